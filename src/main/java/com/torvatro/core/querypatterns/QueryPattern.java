package com.torvatro.core.querypatterns;

import haxe.ds.StringMap;
import haxe.lang.HxObject;

/**
 * How a query is started: for which body, with which schema version and with which extra
 * headers. A null bodyId means the current body.
 */
public class QueryPattern extends HxObject
{
	public String mBodyId;
	public String mFallbackBodyId;
	public int mMindVersion = -1;
	public boolean mUseServiceVersion;
	public StringMap<String> mHeaders = new StringMap<String>();

	public QueryPattern(String bodyId)
	{
		mBodyId = bodyId;
	}

	public void setBodyId(String bodyId)
	{
		mBodyId = bodyId;
	}

	/** The body used when no body id is set. */
	public void setFallbackBodyId(String bodyId)
	{
		mFallbackBodyId = bodyId;
	}

	public void setMindVersion(int version)
	{
		mMindVersion = version;
	}

	/** Send with the service's schema version rather than the local box's. */
	public void useServiceVersion()
	{
		mUseServiceVersion = true;
	}

	public void addHeader(String name, String value)
	{
		mHeaders.set(name, value);
	}

	/** The headers to send: the extra ones plus BodyId and SchemaVersion when set. */
	public StringMap<String> get_headers()
	{
		StringMap<String> out = mHeaders.copy();
		String body = mBodyId != null ? mBodyId : mFallbackBodyId;
		if (body != null)
			out.set("BodyId", body);
		if (mMindVersion > 0)
			out.set("SchemaVersion", Integer.toString(mMindVersion));
		return out;
	}
}
