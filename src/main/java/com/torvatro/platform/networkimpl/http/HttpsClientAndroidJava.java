/*
 * Builds, from one host certificate, the TLS socket factory used by the wrapped
 * HttpClientAndroidJava, and passes requests and cancellation straight to that client.
 * setSslHostCertificate parses the text as an X.509 certificate and puts it alone in an in-memory
 * key store. It then combines a trust manager for that store with the platform's default trust
 * manager. The combined manager goes into an SSLContext whose socket factory is set on
 * mClient.mSslSocketFactory; when there is no usable certificate, the field is set to null
 * instead.
 */
package com.torvatro.platform.networkimpl.http;

import com.torvatro.platform.network.http.HttpRequest;
import com.torvatro.platform.network.http.HttpResponseListener;
import com.torvatro.platform.network.http.HttpsClient;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The Android HttpsClient: an HttpClientAndroidJava whose TLS connections trust, besides the
 * platform's authorities, the host certificate given to setSslHostCertificate.
 */
public class HttpsClientAndroidJava extends HttpsClient
{
	public HttpsClientAndroidJava()
	{
		this.mClient = new HttpClientAndroidJava();
	}


	/**
	 * Public, so one client instance receives both the socket factory and every execute and cancel
	 * call.
	 */
	public HttpClientAndroidJava mClient;

	@Override
	public void setSslHostCertificate( String certificate )
	{
		// Null or empty text clears the factory, the same outcome as an unparsable certificate
		// below.
		if ( certificate == null || certificate.length() == 0 )
		{
			this.mClient.mSslSocketFactory = null;
			return;
		}

		try
		{
			String text = certificate.trim();
			// Bare Base64 text gets PEM armour so the X.509 factory can parse it: "MIIB..."
			// becomes "-----BEGIN CERTIFICATE-----\nMIIB...\n-----END CERTIFICATE-----\n". Text
			// already starting with "-----BEGIN" is left as it is.
			if ( !text.startsWith("-----BEGIN") )
			{
				text = "-----BEGIN CERTIFICATE-----\n" + text + "\n-----END CERTIFICATE-----\n";
			}

			Certificate hostCertificate = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(text.getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
			KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with null creates an empty store that lives only in memory; the host
			// certificate is its single entry.
			store.load(null, null);
			store.setCertificateEntry("host", hostCertificate);
			TrustManagerFactory hostTrust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			hostTrust.init(store);
			TrustManagerFactory platformTrust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null key store makes this factory use the platform's default trusted authorities.
			platformTrust.init((KeyStore) null);
			final X509TrustManager host = HttpsClientAndroidJava.x509(hostTrust.getTrustManagers());
			final X509TrustManager platform = HttpsClientAndroidJava.x509(platformTrust.getTrustManagers());
			X509TrustManager either = new X509TrustManager()
			{
				@Override
				public void checkClientTrusted( X509Certificate[] chain, String authType ) throws java.security.cert.CertificateException
				{
					platform.checkClientTrusted(chain, authType);
				}


				@Override
				public void checkServerTrusted( X509Certificate[] chain, String authType ) throws java.security.cert.CertificateException
				{
					// A server chain passes if it validates against the host certificate alone.
					// Only when that fails is the platform check run, and its exception is the one
					// the handshake sees.
					try
					{
						host.checkServerTrusted(chain, authType);
					}
					catch ( java.security.cert.CertificateException e )
					{
						platform.checkServerTrusted(chain, authType);
					}

				}


				@Override
				public X509Certificate[] getAcceptedIssuers()
				{
					// Client checks and the advertised issuers come from the platform manager
					// only; the host certificate plays no part in them.
					return platform.getAcceptedIssuers();
				}
			};
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, new TrustManager[]{either}, null);
			this.mClient.mSslSocketFactory = context.getSocketFactory();
		}
		catch ( java.security.GeneralSecurityException | java.io.IOException e )
		{
			// An unusable certificate adds nothing: the platform's authorities still apply.
			this.mClient.mSslSocketFactory = null;
		}

	}


	/**
	 * Returns the first X509TrustManager in the array. The IllegalStateException is a runtime
	 * exception, so it passes out of setSslHostCertificate to its caller.
	 */
	public static X509TrustManager x509( TrustManager[] managers )
	{
		for ( TrustManager manager : managers )
		{
			if ( manager instanceof X509TrustManager )
			{
				return (X509TrustManager) manager;
			}

		}

		throw new IllegalStateException("No X509TrustManager");
	}


	@Override
	public void execute( HttpRequest request, HttpResponseListener listener )
	{
		this.mClient.execute(request, listener);
	}


	@Override
	public void cancel()
	{
		this.mClient.cancel();
	}


}
