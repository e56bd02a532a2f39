package unnamed;

import com.torvatro.core.trio.SlsEndpoint;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.platform.network.http.HttpClient;
import com.torvatro.platform.network.http.HttpError;
import com.torvatro.platform.network.http.HttpRequest;
import com.torvatro.platform.network.http.HttpResponseListener;
import com.torvatro.shared.util.RuntimeValueEnum;

import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * The app's SlsInstance: asks the service-location service, whose base URL is the setting
 * SLS_ENDPOINT_URL, where an endpoint id lives for a body:
 *   GET {SLS_ENDPOINT_URL}/v1/slsEndpoint?endpointId=..&bodyId=..&deviceType=..
 * answered with {"endpointId": .., "host": .., "port": ..} (or the same inside "endpoint"). The
 * answer becomes an SlsEndpoint (host in field 1976, port in 1295) and is kept for the life of
 * the process, so later lookups of the same id and body are answered from memory (not the service
 * login's: each sign-in asks for its current endpoint). Concurrent lookups of the same id and body
 * share one request.
 */
public class DebugFlags extends HxObject implements SlsInstance
{
	/**
	 * With this debug environment present, a failed lookup of the guide gateway falls back to
	 * GuideFallbackEndpointFunction's endpoint.
	 */
	public static final String DEBUG_OPENAPI_GUIDE_FALLBACK_ENDPOINT_ENABLED = "DebugOpenApiGuideFallbackEndpointEnabled";

	public static final String TAG = "SlsEndpointService";

	public static final String LOOKUP_PATH = "/v1/slsEndpoint";

	public DebugFlags( String deviceType )
	{
		this.mDeviceType = deviceType;
	}


	/**
	 * Name of this device's streaming device type, sent along so the service can answer per
	 * device kind. May be null.
	 */
	public String mDeviceType;

	public java.util.HashMap<String, SlsEndpoint> mCache = new java.util.HashMap<String, SlsEndpoint>();

	public java.util.HashMap<String, java.util.ArrayList<CloudCoreContext>> mPending = new java.util.HashMap<String, java.util.ArrayList<CloudCoreContext>>();

	@Override
	public void queryEndpoint( Array bodyIds, final String endpointId, final CloudCoreContext listener )
	{
		final String bodyId = ( bodyIds != null && bodyIds.length > 0 && bodyIds.__get(0) != null ) ? haxe.lang.Runtime.toString(bodyIds.__get(0)) : "";
		final String key = endpointId + "|" + bodyId;
		final SlsEndpoint cached = FavoriteFilterType.SERVICE_LOGIN.equals(endpointId) ? null : this.mCache.get(key);
		if ( cached != null )
		{
			CoreThreadDispatcher.transferToCoreThread(new Function(0, 0)
			{
				@Override
				public Object __hx_invoke0_o()
				{
					listener.onSlsEndpointSuccess(bodyId, endpointId, (QueryRequest) (Object) cached);
					return null;
				}
			});
			return;
		}

		java.util.ArrayList<CloudCoreContext> waiting = this.mPending.get(key);
		if ( waiting != null )
		{
			waiting.add(listener);
			return;
		}

		waiting = new java.util.ArrayList<CloudCoreContext>();
		waiting.add(listener);
		this.mPending.put(key, waiting);
		String base = FeatureFlags.getString(RuntimeValueEnum.SLS_ENDPOINT_URL, null, null);
		if ( base == null || base.length() == 0 )
		{
			LogProvider.get().log(LogLevel.ERROR, TAG, "SLS_ENDPOINT_URL is not set; cannot look up " + endpointId);
			CoreThreadDispatcher.transferToCoreThread(new Function(0, 0)
			{
				@Override
				public Object __hx_invoke0_o()
				{
					DebugFlags.this.complete(key, bodyId, endpointId, null);
					return null;
				}
			});
			return;
		}

		HttpRequest request = new HttpRequest();
		request.requestMethod = "GET";
		request.requestUrl = DebugFlags.lookupUrl(base, endpointId, bodyId, this.mDeviceType);
		request.isHttps = request.requestUrl.startsWith("https:");
		request.headerKeys.push("Accept");
		request.headerValues.push("application/json");
		HttpClient.create().execute(request, new LookupListener(this, key, bodyId, endpointId));
	}


	public static String lookupUrl( String base, String endpointId, String bodyId, String deviceType )
	{
		String trimmed = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
		StringBuilder url = new StringBuilder(trimmed).append(LOOKUP_PATH).append("?endpointId=").append(DebugFlags.encode(endpointId));
		if ( bodyId != null && bodyId.length() > 0 )
		{
			url.append("&bodyId=").append(DebugFlags.encode(bodyId));
		}

		if ( deviceType != null && deviceType.length() > 0 )
		{
			url.append("&deviceType=").append(DebugFlags.encode(deviceType));
		}

		return url.toString();
	}


	public static String encode( String value )
	{
		try
		{
			return java.net.URLEncoder.encode(value, "UTF-8");
		}
		catch ( java.io.UnsupportedEncodingException e )
		{
			return value;
		}

	}


	/**
	 * Reads host and port from the lookup answer; null when it holds none.
	 */
	public static SlsEndpoint parseEndpoint( String body )
	{
		try
		{
			org.json.JSONObject json = new org.json.JSONObject(body);
			if ( json.has("endpoint") )
			{
				json = json.getJSONObject("endpoint");
			}

			String host = json.optString("host", null);
			int port = json.optInt("port", -1);
			if ( host == null || host.length() == 0 || port <= 0 )
			{
				return null;
			}

			return DebugFlags.endpointOf(host, port);
		}
		catch ( org.json.JSONException e )
		{
			return null;
		}

	}


	public static SlsEndpoint endpointOf( String host, int port )
	{
		return SlsEndpoint.create(host, port);
	}


	/**
	 * Tells every listener waiting for key; a null endpoint is a failure (after the guide's debug
	 * fallback, when enabled).
	 */
	public void complete( String key, String bodyId, String endpointId, SlsEndpoint endpoint )
	{
		if ( endpoint == null && FavoriteFilterType.CLOUDCORE_GUIDE.equals(endpointId) && DebugEnv.INTERNAL_isExisting(DEBUG_OPENAPI_GUIDE_FALLBACK_ENDPOINT_ENABLED) )
		{
			if ( GuideFallbackEndpointFunction.instance == null )
			{
				GuideFallbackEndpointFunction.instance = new GuideFallbackEndpointFunction();
			}

			endpoint = (SlsEndpoint) GuideFallbackEndpointFunction.instance.__hx_invoke0_o();
		}

		if ( endpoint != null )
		{
			this.mCache.put(key, endpoint);
		}

		java.util.ArrayList<CloudCoreContext> waiting = this.mPending.remove(key);
		if ( waiting == null )
		{
			return;
		}

		for ( CloudCoreContext listener : waiting )
		{
			if ( endpoint != null )
			{
				listener.onSlsEndpointSuccess(bodyId, endpointId, (QueryRequest) (Object) endpoint);
			}
			else
			{
				listener.onSlsEndpointFailure(bodyId, endpointId);
			}

		}

	}


	/**
	 * Collects the lookup answer and completes the lookup with it.
	 */
	public static class LookupListener extends HxObject implements HttpResponseListener
	{
		public LookupListener( DebugFlags service, String key, String bodyId, String endpointId )
		{
			this.service = service;
			this.key = key;
			this.bodyId = bodyId;
			this.endpointId = endpointId;
		}


		public DebugFlags service;

		public String key;

		public String bodyId;

		public String endpointId;

		public int status;

		public java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();

		@Override
		public void onHttpResponseStart( int httpCode )
		{
			this.status = httpCode;
		}


		@Override
		public void onHttpResponseBytes( byte[] bytes, int count, boolean isLastChunk )
		{
			this.body.write(bytes, 0, count);
			if ( isLastChunk )
			{
				SlsEndpoint endpoint = ( this.status == 200 ) ? DebugFlags.parseEndpoint(new String(this.body.toByteArray(), java.nio.charset.StandardCharsets.UTF_8)) : null;
				if ( endpoint == null )
				{
					LogProvider.get().log(LogLevel.ERROR, TAG, "No endpoint for " + this.endpointId + " (status " + this.status + ")");
				}

				this.service.complete(this.key, this.bodyId, this.endpointId, endpoint);
			}

		}


		@Override
		public void onHttpResponseErrorBytes( byte[] bytes, int count, boolean isLastChunk )
		{
			if ( isLastChunk )
			{
				LogProvider.get().log(LogLevel.ERROR, TAG, "Lookup of " + this.endpointId + " failed with status " + this.status);
				this.service.complete(this.key, this.bodyId, this.endpointId, null);
			}

		}


		@Override
		public void onHttpResponseError( HttpError error )
		{
			LogProvider.get().log(LogLevel.ERROR, TAG, "Lookup of " + this.endpointId + " failed: " + error);
			this.service.complete(this.key, this.bodyId, this.endpointId, null);
		}


	}


}
