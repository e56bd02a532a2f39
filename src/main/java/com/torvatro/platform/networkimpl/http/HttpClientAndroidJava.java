/*
 * Runs each request on a background thread from one shared cached pool of daemon threads, and
 * hands every result to the main looper through one shared Handler. A generation counter ties work
 * to the request that started it. execute and cancel each increment it, and both the read loop and
 * every posted callback compare their captured generation with the current one, so output of a
 * cancelled or superseded request is dropped. perform opens the connection, applies method,
 * timeouts, headers and body, then posts the status, the body in pieces of up to CHUNK_SIZE and an
 * empty last chunk, or a single error mapped by errorFor.
 */
package com.torvatro.platform.networkimpl.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvatro.platform.network.http.HttpClient;
import com.torvatro.platform.network.http.HttpError;
import com.torvatro.platform.network.http.HttpRequest;
import com.torvatro.platform.network.http.HttpResponseListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * The Android HttpClient: java.net.HttpURLConnection on a shared pool of background threads, with
 * every listener callback posted to the core thread (the main looper) in order. The host is
 * whatever the request URL names.
 */
public class HttpClientAndroidJava extends HttpClient
{
	public static final int DEFAULT_TIMEOUT_MS = 30000;

	/**
	 * Upper bound of each body chunk; a read may return fewer bytes, so chunk sizes vary.
	 */
	public static final int CHUNK_SIZE = 16 * 1024;

	public static Context sContext;

	public static ExecutorService sExecutor;

	public static Handler sCoreHandler;

	public static void setContext( Context context )
	{
		sContext = context;
	}


	/**
	 * Created on first use under the class lock; the cached pool starts threads as requests need
	 * them and reuses idle ones.
	 */
	public static synchronized ExecutorService executor()
	{
		if ( sExecutor == null )
		{
			sExecutor = Executors.newCachedThreadPool(new ThreadFactory()
			{
				@Override
				public Thread newThread( Runnable runnable )
				{
					Thread thread = new Thread(runnable, "HttpClientAndroidJava");
					// Daemon threads do not keep the process's JVM alive for a pending request.
					thread.setDaemon(true);
					return thread;
				}
			});
		}

		return sExecutor;
	}


	/**
	 * Every callback goes through this one main-looper handler, so callbacks run in the order they
	 * were posted.
	 */
	public static synchronized Handler coreHandler()
	{
		if ( sCoreHandler == null )
		{
			sCoreHandler = new Handler(Looper.getMainLooper());
		}

		return sCoreHandler;
	}


	public static SSLSocketFactory sPlatformSocketFactory;

	public static String sPlatformTrustStore;

	/**
	 * TLS with the platform's trusted authorities as they are now (the device's store, which may
	 * change while the app runs: re-read when the javax.net.ssl.trustStore setting changes), the
	 * host name checked by HttpsURLConnection as usual.
	 */
	public static synchronized SSLSocketFactory platformSocketFactory() throws IOException
	{
		String trustStore = System.getProperty("javax.net.ssl.trustStore", "");
		// Rebuilt when none exists yet or when the trustStore property differs from the value at
		// the last build.
		if ( sPlatformSocketFactory == null || !trustStore.equals(sPlatformTrustStore) )
		{
			try
			{
				javax.net.ssl.TrustManagerFactory trust = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
				// A null KeyStore makes the factory use the platform's default trusted
				// authorities.
				trust.init((java.security.KeyStore) null);
				javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
				// No key managers, so these connections present no client certificate.
				context.init(null, trust.getTrustManagers(), null);
				sPlatformSocketFactory = context.getSocketFactory();
				sPlatformTrustStore = trustStore;
			}
			catch ( java.security.GeneralSecurityException e )
			{
				// SSLException is an IOException, so perform catches it and errorFor maps it to
				// SSL_ERROR.
				throw new javax.net.ssl.SSLException("No platform TLS: " + e, e);
			}

		}

		return sPlatformSocketFactory;
	}


	public HttpClientAndroidJava()
	{
	}


	/**
	 * Used for https URLs when set (HttpsClientAndroidJava sets it); otherwise the platform
	 * default.
	 */
	public SSLSocketFactory mSslSocketFactory;

	/**
	 * The connection of the request in flight, kept so cancel on another thread can disconnect it.
	 */
	public volatile HttpURLConnection mConnection;

	/** Bumped by each request and by cancel: work of an older generation is dropped. */
	public volatile int mGeneration;

	@Override
	public void execute( final HttpRequest request, final HttpResponseListener listener )
	{
		// Each call claims a new generation, which also silences callbacks of any earlier request
		// on this client.
		final int generation = ++this.mGeneration;
		// An unusable request is reported through a posted callback like any other outcome, never
		// from inside execute.
		if ( request == null || request.requestUrl == null || request.requestUrl.length() == 0 )
		{
			this.post(new Runnable()
			{
				@Override
				public void run()
				{
					listener.onHttpResponseError(HttpError.INVALID_REQUEST);
				}
			}, generation);
			return;
		}

		HttpClientAndroidJava.executor().execute(new Runnable()
		{
			@Override
			public void run()
			{
				HttpClientAndroidJava.this.perform(request, listener, generation);
			}
		});
	}


	@Override
	public void cancel()
	{
		// Bumping the generation drops every callback not yet run; disconnect closes the
		// connection, so the worker's pending I/O ends in an exception that perform does not
		// report once cancelled.
		++this.mGeneration;
		HttpURLConnection connection = this.mConnection;
		if ( connection != null )
		{
			connection.disconnect();
		}

	}


	private boolean isCancelled( int generation )
	{
		// Any later execute or cancel makes this true for the older generation.
		return generation != this.mGeneration;
	}


	/**
	 * Posts to the core thread; dropped once the client is cancelled or has started a newer request.
	 */
	public void post( final Runnable callback, final int generation )
	{
		HttpClientAndroidJava.coreHandler().post(new Runnable()
		{
			@Override
			public void run()
			{
				// Checked again on the core thread, so a cancel between posting and running still
				// drops the callback.
				if ( !HttpClientAndroidJava.this.isCancelled(generation) )
				{
					callback.run();
				}

			}
		});
	}


	public void perform( HttpRequest request, final HttpResponseListener listener, final int generation )
	{
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) new URL(request.requestUrl).openConnection();
			// A cancel during opening ends the work before mConnection is set; finally still
			// disconnects the connection.
			if ( this.isCancelled(generation) )
			{
				return;
			}

			this.mConnection = connection;
			// Only https URLs get a socket factory: the client's own when set, else the shared
			// platform one, which may throw SSLException.
			if ( connection instanceof HttpsURLConnection )
			{
				((HttpsURLConnection) connection).setSSLSocketFactory(( this.mSslSocketFactory != null ) ? this.mSslSocketFactory : HttpClientAndroidJava.platformSocketFactory());
			}

			String method = request.requestMethod;
			// No method means POST when a body is present, else GET.
			if ( method == null || method.length() == 0 )
			{
				method = ( request.requestBody != null ) ? "POST" : "GET";
			}

			// Upper-cased with the root locale, so "get" becomes "GET" whatever the device
			// language.
			connection.setRequestMethod(method.toUpperCase(java.util.Locale.ROOT));
			// A negative timeout selects DEFAULT_TIMEOUT_MS; 0 is passed on, which
			// HttpURLConnection treats as no timeout.
			connection.setConnectTimeout(( request.connectionTimeout >= 0 ) ? request.connectionTimeout : DEFAULT_TIMEOUT_MS);
			connection.setReadTimeout(( request.readTimeout >= 0 ) ? request.readTimeout : DEFAULT_TIMEOUT_MS);
			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(true);
			if ( request.headerKeys != null )
			{
				for ( int i = 0; i < request.headerKeys.length; i++ )
				{
					String key = request.headerKeys.__get(i);
					// Headers pair by index; a key with no value at its index, or a null key or
					// value, is skipped.
					String value = ( request.headerValues != null && i < request.headerValues.length ) ? request.headerValues.__get(i) : null;
					if ( key != null && value != null )
					{
						// addRequestProperty keeps repeated keys as separate values rather than
						// replacing earlier ones.
						connection.addRequestProperty(key, value);
					}

				}

			}

			if ( request.requestBody != null )
			{
				connection.setDoOutput(true);
				// Fixed-length streaming sends the body with its exact length instead of buffering
				// it first.
				connection.setFixedLengthStreamingMode(request.requestBody.length);
				OutputStream out = connection.getOutputStream();
				try
				{
					out.write(request.requestBody);
				}
				finally
				{
					out.close();
				}

			}

			// Blocks until the status line arrives; connecting, sending and following redirects
			// all complete here.
			final int status = connection.getResponseCode();
			if ( this.isCancelled(generation) )
			{
				return;
			}

			this.post(new Runnable()
			{
				@Override
				public void run()
				{
					listener.onHttpResponseStart(status);
				}
			}, generation);
			// Statuses of 400 and above, such as 404, read the error stream and go to the
			// error-bytes callbacks.
			final boolean isError = status >= 400;
			InputStream in = isError ? connection.getErrorStream() : connection.getInputStream();
			// getErrorStream may return null when the response has no body; then only the last
			// chunk is posted.
			if ( in != null )
			{
				try
				{
					byte[] buffer = new byte[CHUNK_SIZE];
					int count;
					while ( !this.isCancelled(generation) && ( count = in.read(buffer) ) > 0 )
					{
						// Each chunk gets its own copy because the buffer is reused by the next
						// read while the post waits for the core thread.
						this.postChunk(listener, isError, java.util.Arrays.copyOf(buffer, count), count, false, generation);
					}

				}
				finally
				{
					in.close();
				}

			}

			// The end is always signalled by an empty chunk with count 0 and isLastChunk set.
			this.postChunk(listener, isError, new byte[0], 0, true, generation);
		}
		catch ( final IOException | RuntimeException e )
		{
			// Exceptions after a cancel come from the disconnect and are not reported.
			if ( !this.isCancelled(generation) )
			{
				final HttpError error = HttpClientAndroidJava.errorFor(e);
				this.post(new Runnable()
				{
					@Override
					public void run()
					{
						listener.onHttpResponseError(error);
					}
				}, generation);
			}

		}
		finally
		{
			if ( connection != null )
			{
				connection.disconnect();
			}

			// Left alone when a newer request on this client has since stored its own connection.
			if ( this.mConnection == connection )
			{
				this.mConnection = null;
			}
		}

	}


	public void postChunk( final HttpResponseListener listener, final boolean isError, final byte[] bytes, final int count, final boolean isLastChunk, final int generation )
	{
		this.post(new Runnable()
		{
			@Override
			public void run()
			{
				if ( isError )
				{
					listener.onHttpResponseErrorBytes(bytes, count, isLastChunk);
				}
				else
				{
					listener.onHttpResponseBytes(bytes, count, isLastChunk);
				}

			}
		}, generation);
	}


	/**
	 * Maps an exception from perform to an HttpError by type; anything not listed, such as a plain
	 * IOException from a broken stream, becomes NETWORK_ERROR.
	 */
	public static HttpError errorFor( Exception e )
	{
		if ( e instanceof java.net.UnknownHostException )
		{
			return HttpError.HOST_NOT_FOUND;
		}

		if ( e instanceof java.net.SocketTimeoutException )
		{
			return HttpError.TIMEOUT;
		}

		if ( e instanceof java.net.ConnectException || e instanceof java.net.NoRouteToHostException )
		{
			return HttpError.CONNECTION_FAILED;
		}

		if ( e instanceof javax.net.ssl.SSLException )
		{
			return HttpError.SSL_ERROR;
		}

		// ProtocolException is what setRequestMethod throws for an unknown method, and
		// ClassCastException what the cast in perform throws for a non-HTTP URL such as file:.
		if ( e instanceof java.net.MalformedURLException || e instanceof java.net.ProtocolException || e instanceof IllegalArgumentException || e instanceof ClassCastException )
		{
			return HttpError.INVALID_REQUEST;
		}

		return HttpError.NETWORK_ERROR;
	}


}
