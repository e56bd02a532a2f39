package com.torvatro.platform.network.http;

import haxe.lang.HxObject;

/**
 * Sends one HTTP request at a time and reports to a listener. create() gives the platform's
 * implementation (com.torvatro.platform.networkimpl.http.HttpClientAndroidJava on Android).
 */
public abstract class HttpClient extends HxObject
{
	public static final String IMPLEMENTATION_CLASS = "com.torvatro.platform.networkimpl.http.HttpClientAndroidJava";

	public static HttpClient create()
	{
		return (HttpClient) HttpClient.createImplementation(IMPLEMENTATION_CLASS);
	}


	public static Object createImplementation( String className )
	{
		try
		{
			return Class.forName(className).getDeclaredConstructor().newInstance();
		}
		catch ( ReflectiveOperationException e )
		{
			throw new IllegalStateException("No HTTP client implementation " + className, e);
		}

	}


	/**
	 * Starts the request; the listener hears about it later, on the core thread.
	 */
	public abstract void execute( HttpRequest request, HttpResponseListener listener );

	/**
	 * Gives up the running request. The listener is told nothing more, except CANCELLED when the
	 * implementation reports it.
	 */
	public abstract void cancel();

}
