package com.torvatro.platform.network.http;

import haxe.lang.HxObject;

/**
 * Hands out HttpSessions, one per host (scheme, host and port of the request URL), so requests
 * to the same server share a session.
 */
public class HttpSessionManager extends HxObject
{
	public static HttpSessionManager gInstance;

	public static HttpSessionManager getInstance()
	{
		if ( gInstance == null )
		{
			gInstance = new HttpSessionManager();
		}

		return gInstance;
	}


	public java.util.HashMap<String, HttpSession> mSessions = new java.util.HashMap<String, HttpSession>();

	/**
	 * sessionName and options are optional; with a name the session is shared by that name
	 * instead of by host.
	 */
	public HttpSession getHttpSession( HttpRequest request, String sessionName, Object options )
	{
		String key = sessionName;
		if ( key == null )
		{
			key = "";
			try
			{
				java.net.URL url = new java.net.URL(request.requestUrl);
				key = url.getProtocol() + "://" + url.getHost() + ":" + url.getPort();
			}
			catch ( java.net.MalformedURLException | NullPointerException e )
			{
			}

		}

		HttpSession session = this.mSessions.get(key);
		if ( session == null )
		{
			session = new HttpSession();
			this.mSessions.put(key, session);
		}

		return session;
	}


}
