package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Trio object "dict": free-form string keys and values (e.g. a push event's payload). On the wire
 * it is a JSON object whose members besides "type" are the entries.
 */
public class Dict extends TrioObject
{
	public final Map<String, Object> mEntries = new LinkedHashMap<>();

	public Dict(EmptyObject empty)
	{
		super(empty);
	}

	public Dict()
	{
		super("dict");
	}

	/** Builds a dict from JSON object text; null or unreadable text gives an empty dict. */
	public Dict(String json)
	{
		this();
		if (json == null)
			return;
		try
		{
			JSONObject o = new JSONObject(json);
			java.util.Iterator<String> keys = o.keys();
			while (keys.hasNext())
			{
				String key = keys.next();
				if (!key.equals("type"))
					mEntries.put(key, o.get(key));
			}
		}
		catch (JSONException e)
		{
			// Not a JSON object: the dict stays empty.
		}
	}

	public void addString(String key, String value)
	{
		mEntries.put(key, value);
	}

	public String getString(String key, String defaultValue)
	{
		Object value = mEntries.get(key);
		return value == null || value == JSONObject.NULL ? defaultValue : value.toString();
	}

	public boolean exists(String key)
	{
		return mEntries.containsKey(key);
	}
}
