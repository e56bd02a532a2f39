package com.torvatro.uimodels.common;

import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.platform.network.http.HttpClient;
import com.torvatro.platform.network.http.HttpError;
import com.torvatro.platform.network.http.HttpRequest;
import com.torvatro.platform.network.http.HttpResponseListener;
import com.torvatro.shared.common.ModelErrorCode;
import com.torvatro.shared.common.ModelErrorImpl;
import com.torvatro.uimodels.model.ModelListener2;

import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;

import unnamed.AuthDataProvider;

/**
 * Fetches one JSON document of a cloud service with GET (e.g. {endpoint}/v1/channels) for a body,
 * authorized with the signed-in account's access token. The data version the caller already
 * holds goes out as If-None-Match; the server's version comes back as the document's top-level
 * "dataVersion" member (kept when the document is stored), and a 304 answer means "unchanged"
 * (getDataVersion() then returns the version held). The listener hears onModelReady, or onModelError with a ModelError.
 * After a failure the caller may startRetries(): the fetch is repeated with a growing delay until
 * it succeeds or the fetcher is destroyed.
 */
public class CloudJsonFetcher extends HxObject
{
	public static final double FIRST_RETRY_DELAY_MS = 15000;

	public static final double MAX_RETRY_DELAY_MS = 600000;

	public CloudJsonFetcher( String bodyId, String activityName, String url, String query, String dataVersion )
	{
		this.mBodyId = bodyId;
		this.mActivityName = activityName;
		this.mUrl = ( query == null || query.length() == 0 ) ? url : ( url + ( url.indexOf('?') < 0 ? "?" : "&" ) + query );
		this.mKnownDataVersion = dataVersion;
	}


	public String mBodyId;

	/**
	 * Names the work in logs, e.g. "BackgroundActivity--CloudChannelModel".
	 */
	public String mActivityName;

	public String mUrl;

	public String mKnownDataVersion;

	public String mDataVersion;

	public String mResponseContent;

	public Object mResponseData;

	public ModelListener2 mListener;

	public HttpClient mClient;

	public boolean mDestroyed;

	public boolean mRetrying;

	public double mRetryDelay = FIRST_RETRY_DELAY_MS;

	public Runnable mRetryRunnable;

	public void setListener( ModelListener2 listener )
	{
		this.mListener = listener;
	}


	public void start()
	{
		if ( this.mDestroyed )
		{
			return;
		}

		HttpRequest request = new HttpRequest();
		request.requestMethod = "GET";
		request.requestUrl = this.mUrl;
		request.isHttps = this.mUrl != null && this.mUrl.startsWith("https:");
		request.headerKeys.push("Accept");
		request.headerValues.push("application/json");
		if ( this.mBodyId != null )
		{
			request.headerKeys.push("BodyId");
			request.headerValues.push(this.mBodyId);
		}

		String token = CloudJsonFetcher.accessToken();
		if ( token != null )
		{
			request.headerKeys.push("Authorization");
			request.headerValues.push(token);
		}

		if ( this.mKnownDataVersion != null )
		{
			request.headerKeys.push("If-None-Match");
			request.headerValues.push(this.mKnownDataVersion);
		}

		LogProvider.get().log(LogLevel.INFO, this.mActivityName, "GET " + this.mUrl);
		this.mClient = HttpClient.create();
		this.mClient.execute(request, new FetchListener(this));
	}


	/**
	 * Whose access token authorizes the fetches: the sign-in manager, installed together with the
	 * cloud-core contexts (CloudCoreContextManagerDelegate). Without one, requests go out without
	 * Authorization.
	 */
	public static AuthDataProvider gAuthDataProvider;

	public static String accessToken()
	{
		AuthDataProvider provider = gAuthDataProvider;
		return ( provider != null ) ? provider.getAccessToken() : null;
	}


	public String getResponseContent()
	{
		return this.mResponseContent;
	}


	/**
	 * The parsed document: Haxe anonymous objects and arrays, read with Runtime.getField.
	 */
	public Object getResponseData()
	{
		return this.mResponseData;
	}


	public String getDataVersion()
	{
		return this.mDataVersion;
	}


	public boolean isRetrying()
	{
		return this.mRetrying;
	}


	/**
	 * Schedules the next attempt; each failed attempt doubles the delay, up to ten minutes.
	 */
	public void startRetries()
	{
		if ( this.mDestroyed || this.mRetryRunnable != null )
		{
			return;
		}

		this.mRetrying = true;
		double delay = this.mRetryDelay;
		this.mRetryDelay = Math.min(delay * 2, MAX_RETRY_DELAY_MS);
		this.mRetryRunnable = CoreThreadDispatcher.transferToCoreThreadDelayed(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				CloudJsonFetcher.this.mRetryRunnable = null;
				CloudJsonFetcher.this.start();
				return null;
			}
		}, (long) delay);
	}


	public void destroy()
	{
		this.mDestroyed = true;
		this.mListener = null;
		this.mRetrying = false;
		if ( this.mRetryRunnable != null )
		{
			CoreThreadDispatcher.cancel(this.mRetryRunnable);
			this.mRetryRunnable = null;
		}

		if ( this.mClient != null )
		{
			this.mClient.cancel();
			this.mClient = null;
		}

	}


	public void onFetched( int status, String etag, String content )
	{
		this.mClient = null;
		if ( this.mDestroyed )
		{
			return;
		}

		if ( status == 304 )
		{
			this.mDataVersion = this.mKnownDataVersion;
			this.mResponseContent = null;
			this.mResponseData = null;
		}
		else if ( status >= 200 && status < 300 )
		{
			Object data;
			try
			{
				data = JsonData.parse(content);
			}
			catch ( RuntimeException e )
			{
				this.onFailed("Bad JSON from " + this.mUrl + ": " + e.getMessage());
				return;
			}

			this.mResponseContent = content;
			this.mResponseData = data;
			Object version = ( data instanceof DynamicObject ) ? haxe.lang.Runtime.getField(data, "dataVersion", false) : null;
			this.mDataVersion = ( version != null ) ? haxe.lang.Runtime.toString(version) : ( ( etag != null ) ? JsonData.unquote(etag) : null );
		}
		else
		{
			this.onFailed("HTTP status " + status + " from " + this.mUrl);
			return;
		}

		this.mRetrying = false;
		this.mRetryDelay = FIRST_RETRY_DELAY_MS;
		if ( this.mListener != null )
		{
			this.mListener.onModelReady();
		}

	}


	public void onFailed( String message )
	{
		this.mClient = null;
		if ( this.mDestroyed )
		{
			return;
		}

		LogProvider.get().log(LogLevel.ERROR, this.mActivityName, message);
		if ( this.mRetrying )
		{
			// A retry failed: keep retrying without bothering the listener again.
			this.startRetries();
			return;
		}

		if ( this.mListener != null )
		{
			this.mListener.onModelError(new ModelErrorImpl(ModelErrorCode.RESOURCE_UNAVAILABLE, message, message));
		}

	}


	/**
	 * Gathers the HTTP answer and hands it to the fetcher when complete.
	 */
	public static class FetchListener extends HxObject implements HttpResponseListener
	{
		public FetchListener( CloudJsonFetcher fetcher )
		{
			this.fetcher = fetcher;
		}


		public CloudJsonFetcher fetcher;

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
				this.fetcher.onFetched(this.status, null, new String(this.body.toByteArray(), java.nio.charset.StandardCharsets.UTF_8));
			}

		}


		@Override
		public void onHttpResponseErrorBytes( byte[] bytes, int count, boolean isLastChunk )
		{
			if ( isLastChunk )
			{
				this.fetcher.onFetched(this.status, null, null);
			}

		}


		@Override
		public void onHttpResponseError( HttpError error )
		{
			this.fetcher.onFailed("GET " + this.fetcher.mUrl + " failed: " + error);
		}


	}


}
