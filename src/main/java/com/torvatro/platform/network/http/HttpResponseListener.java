package com.torvatro.platform.network.http;

import haxe.lang.IHxObject;

/**
 * Receives the outcome of HttpClient.execute, on the core thread: onHttpResponseStart with the
 * status, then the body in chunks (onHttpResponseBytes for statuses below 400,
 * onHttpResponseErrorBytes otherwise), the last one with isLastChunk set; or onHttpResponseError
 * alone when no response arrived.
 */
public interface HttpResponseListener extends IHxObject
{
	public void onHttpResponseStart( int httpCode );
	public void onHttpResponseBytes( byte[] bytes, int count, boolean isLastChunk );
	public void onHttpResponseErrorBytes( byte[] bytes, int count, boolean isLastChunk );
	public void onHttpResponseError( HttpError error );
}
