package com.torvatro.platform.network.http;

import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * One HTTP request as the clients take it: URL, method text, headers as two parallel arrays
 * (a key may repeat), an optional body and timeouts in milliseconds (negative: the client's
 * default).
 */
public class HttpRequest extends HxObject
{
	public HttpRequest()
	{
		this.headerKeys = new Array<String>(new String[]{});
		this.headerValues = new Array<String>(new String[]{});
	}


	public String requestUrl;

	/**
	 * "GET", "POST", ...; null means GET, or POST when there is a body.
	 */
	public String requestMethod;

	public Array<String> headerKeys;

	public Array<String> headerValues;

	public byte[] requestBody;

	/**
	 * Whether the URL is meant to be https; the URL's own scheme is what is used.
	 */
	public boolean isHttps;

	public int connectionTimeout = -1;

	public int readTimeout = -1;

	/**
	 * The value of the first header with the given name (case-insensitive), or null.
	 */
	public String getHeader( String name )
	{
		for ( int i = 0; i < this.headerKeys.length; i++ )
		{
			if ( name.equalsIgnoreCase(this.headerKeys.__get(i)) )
			{
				return ( i < this.headerValues.length ) ? this.headerValues.__get(i) : null;
			}

		}

		return null;
	}


	@Override
	public String toString()
	{
		return ( ( this.requestMethod == null ) ? "GET" : this.requestMethod ) + " " + this.requestUrl;
	}


}
