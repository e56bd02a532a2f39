package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.TrioJson;
import com.torvatro.core.trio.TrioObject;

import haxe.lang.HxObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The JSON MindRpc marshaller. A request goes out as a MindRpcFrame with these headers, then the
 * request object as Trio JSON (TrioJson, field names from the schema data file):
 * Type: request, RpcId, SchemaVersion, Content-Type: application/json, RequestType (the object's
 * type name), ResponseCount (single, or multiple for persistent queries), BodyId, and the
 * application, criticality, feature-area and query headers. An answer comes back with
 * Type: response, the same RpcId, IsFinal (false for receipts and intermediate answers) and a
 * Trio JSON body.
 */
public class MindRpcJsonMarshaller extends HxObject implements MindRpcMarshaller
{
	public int mVersion;

	public MindRpcJsonMarshaller(int version)
	{
		mVersion = version;
	}

	@Override
	public String marshalRequest(MindRpcRequest request, int schemaVersion, String bodyId, MindRpcContextAppInfo appInfo)
	{
		Map<String, String> h = new LinkedHashMap<>();
		h.put(HeaderName.TYPE, "request");
		h.put(HeaderName.RPC_ID, Integer.toString(request.get_id()));
		h.put(HeaderName.SCHEMA_VERSION, Integer.toString(schemaVersion));
		h.put(HeaderName.CONTENT_TYPE, "application/json");
		h.put(HeaderName.REQUEST_TYPE, request.get_type());
		h.put(HeaderName.RESPONSE_COUNT, request.mPersistent ? "multiple" : "single");
		if (bodyId != null && !bodyId.isEmpty())
			h.put(HeaderName.BODY_ID, bodyId);
		if (appInfo != null)
		{
			h.put(HeaderName.APPLICATION_NAME, appInfo.appName);
			h.put(HeaderName.APPLICATION_VERSION, appInfo.appVersion);
			h.put(HeaderName.APPLICATION_SESSION_ID, appInfo.sessionId);
			h.put(HeaderName.LOCALE, appInfo.locale);
		}
		if (request.mQueryProperties instanceof MindRpcChannel)
		{
			MindRpcChannel channel = (MindRpcChannel) request.mQueryProperties;
			h.put(HeaderName.REQUEST_CRITICALITY, channel.requestCriticality);
			h.put(HeaderName.APPLICATION_FEATURE_AREA, channel.applicationFeatureArea);
		}
		if (request.mQueryHeaders != null)
		{
			haxe.lang.Iterator<String> keys = request.mQueryHeaders.keys();
			while (keys.hasNext())
			{
				String key = keys.next();
				h.put(key, request.mQueryHeaders.get(key));
			}
		}
		String body = request.get_request() instanceof TrioObject ? ((TrioObject) request.get_request()).toJsonString(null) : "{}";
		return MindRpcFrame.encode(h, body);
	}

	@Override
	public String marshalCancel(int rpcId, int schemaVersion)
	{
		Map<String, String> h = new LinkedHashMap<>();
		h.put(HeaderName.TYPE, "cancel");
		h.put(HeaderName.RPC_ID, Integer.toString(rpcId));
		h.put(HeaderName.SCHEMA_VERSION, Integer.toString(schemaVersion));
		return MindRpcFrame.encode(h, "");
	}

	@Override
	public MindRpcResponseHolder unmarshal(MindRpcFrame frame)
	{
		MindRpcResponseHolder holder = new MindRpcResponseHolder();
		holder.headers = frame.headers;
		holder.type = frame.header(HeaderName.TYPE);
		try
		{
			holder.rpcId = Integer.parseInt(frame.header(HeaderName.RPC_ID).trim());
		}
		catch (RuntimeException e)
		{
			holder.error = "missing or bad RpcId";
		}
		String isFinal = frame.header(HeaderName.IS_FINAL);
		holder.isFinal = isFinal == null || !isFinal.trim().equalsIgnoreCase("false");
		if (frame.body != null && !frame.body.trim().isEmpty())
		{
			ITrioObject body = TrioJson.decode(frame.body);
			if (body == null && holder.error == null)
				holder.error = "body is not a Trio object";
			holder.body = body;
		}
		return holder;
	}

	@Override
	public int getRpcId(MindRpcResponseHolder holder)
	{
		return holder == null ? -1 : holder.rpcId;
	}
}
