package com.torvatro.uimodels.common;

import haxe.lang.DynamicObject;
import haxe.root.Array;

/**
 * JSON text to the values the Haxe-compiled models read: objects become anonymous objects
 * (DynamicObject, read with Runtime.getField), arrays become haxe Arrays, whole numbers that fit
 * become Integer and other numbers Double, null stays null.
 */
public final class JsonData
{
	private JsonData()
	{
	}


	/**
	 * Throws IllegalArgumentException for text that is not JSON.
	 */
	public static Object parse( String text )
	{
		if ( text == null )
		{
			throw new IllegalArgumentException("no JSON text");
		}

		try
		{
			return JsonData.convert(new org.json.JSONTokener(text).nextValue());
		}
		catch ( org.json.JSONException e )
		{
			throw new IllegalArgumentException(e.getMessage(), e);
		}

	}


	public static Object convert( Object value ) throws org.json.JSONException
	{
		if ( value == null || value == org.json.JSONObject.NULL )
		{
			return null;
		}

		if ( value instanceof org.json.JSONObject )
		{
			org.json.JSONObject json = (org.json.JSONObject) value;
			DynamicObject object = new DynamicObject();
			java.util.Iterator<String> keys = json.keys();
			while ( keys.hasNext() )
			{
				String key = keys.next();
				object.__hx_setField(key, JsonData.convert(json.get(key)), false);
			}

			return object;
		}

		if ( value instanceof org.json.JSONArray )
		{
			org.json.JSONArray json = (org.json.JSONArray) value;
			Array<Object> array = new Array<Object>(new Object[]{});
			for ( int i = 0; i < json.length(); i++ )
			{
				array.push(JsonData.convert(json.get(i)));
			}

			return array;
		}

		if ( value instanceof Number && !( value instanceof Integer ) )
		{
			double number = ((Number) value).doubleValue();
			if ( number == Math.rint(number) && Math.abs(number) <= Integer.MAX_VALUE )
			{
				return Integer.valueOf((int) number);
			}

			return Double.valueOf(number);
		}

		return value;
	}


	/**
	 * An ETag without its weak marker and quotes: W/"v12" gives v12.
	 */
	public static String unquote( String etag )
	{
		String text = etag.trim();
		if ( text.startsWith("W/") )
		{
			text = text.substring(2);
		}

		if ( text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"") )
		{
			text = text.substring(1, text.length() - 1);
		}

		return text;
	}


}
