package com.torvatro.platform.network.http;

/**
 * An HttpClient that accepts, besides the app's trusted chains, a server whose certificate is
 * the one given (PEM or Base64 DER), for hosts that present their own certificate.
 */
public abstract class HttpsClient extends HttpClient
{
	public static final String IMPLEMENTATION_CLASS = "com.torvatro.platform.networkimpl.http.HttpsClientAndroidJava";

	public static HttpsClient create()
	{
		return (HttpsClient) HttpClient.createImplementation(IMPLEMENTATION_CLASS);
	}


	public abstract void setSslHostCertificate( String certificate );

}
