package com.torvatro.platform.network.http;

import haxe.lang.Function;
import haxe.lang.HxObject;

/**
 * The three callbacks of one HttpSession request: onStart(request, status),
 * onBytes(request, bytes, count, isLastChunk) for the body whatever the status, and
 * onError(request, error).
 */
public class HttpSessionCallbacks extends HxObject
{
	public HttpSessionCallbacks( Function onStart, Function onBytes, Function onError )
	{
		this.onStart = onStart;
		this.onBytes = onBytes;
		this.onError = onError;
	}


	public Function onStart;

	public Function onBytes;

	public Function onError;

}
