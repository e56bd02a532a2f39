/*
 * Keeps a map from request id to the HttpClient running that request. execute creates a client,
 * registers it under the next id and wraps the caller's callbacks in a SessionListener. The
 * listener removes the entry on the last body chunk or on an error, then forwards the call. cancel
 * removes the entry and stops the client.
 */
package com.torvatro.platform.network.http;

import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * Runs requests for one kind of traffic, several at a time, each identified by the id execute
 * returns. Each request uses its own HttpClient.
 */
public class HttpSession extends HxObject
{
	public HttpSession()
	{
	}


	/**
	 * Ids start at 1 and grow by one per execute.
	 */
	public int mNextRequestId = 1;

	public java.util.HashMap<Integer, HttpClient> mClients = new java.util.HashMap<Integer, HttpClient>();

	public int execute( final HttpRequest request, final HttpSessionCallbacks callbacks )
	{
		final int requestId = this.mNextRequestId++;
		HttpClient client = HttpClient.create();
		// Registered before the request starts, so cancel and finished can find it by id from the
		// first callback on.
		this.mClients.put(requestId, client);
		client.execute(request, new SessionListener(this, requestId, request, callbacks));
		return requestId;
	}


	public void cancel( int requestId )
	{
		HttpClient client = this.mClients.remove(requestId);
		if ( client != null )
		{
			client.cancel();
		}

	}


	public void finished( int requestId )
	{
		this.mClients.remove(requestId);
	}


	/**
	 * Forwards one client's callbacks to the session callbacks, adding the request.
	 */
	public static class SessionListener extends HxObject implements HttpResponseListener
	{
		public SessionListener( HttpSession session, int requestId, HttpRequest request, HttpSessionCallbacks callbacks )
		{
			this.session = session;
			this.requestId = requestId;
			this.request = request;
			this.callbacks = callbacks;
		}


		public HttpSession session;

		public int requestId;

		public HttpRequest request;

		public HttpSessionCallbacks callbacks;

		@Override
		public void onHttpResponseStart( int httpCode )
		{
			this.callbacks.onStart.__hx_invokeDynamic(new Array<Object>(new Object[]{this.request, httpCode}));
		}


		@Override
		public void onHttpResponseBytes( byte[] bytes, int count, boolean isLastChunk )
		{
			// Only the last chunk ends the request; the entry is removed before the callback runs.
			if ( isLastChunk )
			{
				this.session.finished(this.requestId);
			}

			this.callbacks.onBytes.__hx_invokeDynamic(new Array<Object>(new Object[]{this.request, bytes, count, isLastChunk}));
		}


		@Override
		public void onHttpResponseErrorBytes( byte[] bytes, int count, boolean isLastChunk )
		{
			// Bodies of error statuses reach the same onBytes callback, so session callers can
			// tell them apart only by the status passed to onStart.
			this.onHttpResponseBytes(bytes, count, isLastChunk);
		}


		@Override
		public void onHttpResponseError( HttpError error )
		{
			this.session.finished(this.requestId);
			this.callbacks.onError.__hx_invokeDynamic(new Array<Object>(new Object[]{this.request, error}));
		}


	}


}
