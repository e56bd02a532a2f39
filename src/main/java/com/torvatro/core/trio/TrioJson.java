package com.torvatro.core.trio;

import haxe.root.Array;
import haxe.root.Date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts Trio objects to and from their JSON form: an object is a JSON object whose "type"
 * member is the wire type name and whose other members are fields by schema name. Values:
 * ids as strings, dates as "yyyy-MM-dd HH:mm:ss" (UTC), enums by their wire name, lists as
 * arrays, list ids (ItemId) as numbers, nested objects likewise. Field kinds come from TrioSchema; members the schema does not
 * know are kept: "f&lt;id&gt;" names by that id, other names under an id made for them.
 */
public final class TrioJson
{
	public static final String PACKAGE = "com.torvatro.core.trio.";

	private TrioJson()
	{
	}

	public static String encode(TrioObject object)
	{
		try
		{
			return toJson(object).toString();
		}
		catch (JSONException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Parses a JSON object into a Trio object; returns null for text that is not one. */
	public static ITrioObject decode(String json)
	{
		try
		{
			return fromJson(new JSONObject(json));
		}
		catch (JSONException e)
		{
			return null;
		}
	}

	public static JSONObject toJson(TrioObject object) throws JSONException
	{
		JSONObject json = new JSONObject();
		json.put("type", object.get_type());
		if (object instanceof Dict)
		{
			for (java.util.Map.Entry<String, Object> e : ((Dict) object).mEntries.entrySet())
				json.put(e.getKey(), e.getValue());
			return json;
		}
		TrioSchema schema = TrioSchema.get();
		for (TrioSchema.Field f : schema.fields())
			put(json, f.name, f.id, object);
		// Fields outside the schema keep their id in the member name.
		for (int id : object.mDescriptor.info.fieldIds)
			if (schema.field(id) == null)
				put(json, "f" + id, id, object);
		return json;
	}

	private static void put(JSONObject json, String name, int id, TrioObject object) throws JSONException
	{
		if (!object.mFields.exists(id))
			return;
		Object value = object.mFields.get(id);
		if (value == null)
			return;
		if (value instanceof Array && ((Array<?>) value).length == 0)
			return;
		json.put(name, encodeValue(value));
	}

	public static Object encodeValue(Object value) throws JSONException
	{
		if (value == null)
			return JSONObject.NULL;
		if (value instanceof TrioObject)
			return toJson((TrioObject) value);
		if (value instanceof Array)
		{
			Array<?> array = (Array<?>) value;
			JSONArray out = new JSONArray();
			for (int i = 0; i < array.length; i++)
				out.put(encodeValue(array.__get(i)));
			return out;
		}
		if (value instanceof Id)
			return value.toString();
		if (value instanceof com.torvatro.core.ds.ItemId)
			return ((com.torvatro.core.ds.ItemId) value).toInt64();
		if (value instanceof Date)
			return formatDate((Date) value);
		if (value instanceof Enum)
			return TrioHelpers.enumWireName((Enum<?>) value);
		if (value instanceof Double && ((Double) value) == Math.rint((Double) value) && Math.abs((Double) value) < 1e15)
			return ((Double) value).longValue();
		return value;
	}

	public static TrioObject fromJson(JSONObject json) throws JSONException
	{
		String type = json.optString("type", "trioObject");
		if (type.equals("dict"))
			return new Dict(json.toString());
		TrioObject object = instantiate(type);
		TrioSchema schema = TrioSchema.get();
		Iterator<String> keys = json.keys();
		while (keys.hasNext())
		{
			String name = keys.next();
			if (name.equals("type"))
				continue;
			TrioSchema.Field f = schema.fieldByName(name);
			int id;
			String kind;
			if (f == null && name.matches("f\\d+"))
			{
				id = Integer.parseInt(name.substring(1));
				kind = "any";
			}
			else
			{
				if (f == null)
					f = schema.fieldForName(name);
				id = f.id;
				kind = f.kind;
			}
			Object value = decodeValue(json.get(name), kind);
			if (value != null)
				object.mFields.set(id, value);
		}
		return object;
	}

	public static Object decodeValue(Object raw, String kind) throws JSONException
	{
		if (raw == null || raw == JSONObject.NULL)
			return null;
		if (raw instanceof JSONArray)
		{
			JSONArray in = (JSONArray) raw;
			String element = kind.startsWith("array:") ? kind.substring(6) : "any";
			Array<Object> out = new Array<Object>(new Object[]{});
			for (int i = 0; i < in.length(); i++)
				out.push(decodeValue(in.get(i), element));
			return out;
		}
		if (raw instanceof JSONObject)
			return fromJson((JSONObject) raw);
		switch (kind)
		{
			case "string":
				return raw.toString();
			case "id":
				return new Id(raw.toString());
			case "int":
				return (raw instanceof Number) ? Integer.valueOf(((Number) raw).intValue()) : Integer.valueOf(Integer.parseInt(raw.toString().trim()));
			case "long":
				return (raw instanceof Number) ? Long.valueOf(((Number) raw).longValue()) : Long.valueOf(Long.parseLong(raw.toString().trim()));
			case "double":
				return (raw instanceof Number) ? Double.valueOf(((Number) raw).doubleValue()) : Double.valueOf(Double.parseDouble(raw.toString().trim()));
			case "bool":
				return (raw instanceof Boolean) ? raw : Boolean.valueOf(raw.toString());
			case "date":
				return parseDate(raw.toString());
			case "itemid":
				return com.torvatro.core.ds.ItemId.fromInt64((raw instanceof Number) ? ((Number) raw).longValue() : Long.parseLong(raw.toString().trim()));
			default:
				break;
		}
		if (kind.startsWith("enum:"))
			return TrioHelpers.enumFromWireName(kind.substring(5), raw.toString());
		if (raw instanceof Number)
		{
			double d = ((Number) raw).doubleValue();
			if (d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE)
				return Integer.valueOf((int) d);
			return Double.valueOf(d);
		}
		return raw;
	}

	/** Makes an empty object of the class named after the wire type, or a plain TrioObject. */
	public static TrioObject instantiate(String wireName)
	{
		if ("error".equals(wireName))
			return new TrioError();
		if (wireName != null && !wireName.isEmpty())
		{
			String className = PACKAGE + Character.toUpperCase(wireName.charAt(0)) + wireName.substring(1);
			try
			{
				Class<?> c = Class.forName(className);
				if (TrioObject.class.isAssignableFrom(c))
					return (TrioObject) c.getConstructor().newInstance();
			}
			catch (ReflectiveOperationException | RuntimeException e)
			{
				// No class for this type: a plain object keeps the fields.
			}
		}
		return new TrioObject(wireName);
	}

	private static SimpleDateFormat dateFormat()
	{
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f;
	}

	public static String formatDate(Date date)
	{
		return dateFormat().format(new java.util.Date((long) date.getTime()));
	}

	public static Date parseDate(String text)
	{
		try
		{
			return Date.fromTime(dateFormat().parse(text).getTime());
		}
		catch (ParseException e)
		{
			return null;
		}
	}
}
