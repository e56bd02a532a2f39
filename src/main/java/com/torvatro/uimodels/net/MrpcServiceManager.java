package com.torvatro.uimodels.net;

import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.BodyAuthenticate;
import com.torvatro.core.trio.mindrpc.MarshallerFactory;
import com.torvatro.core.trio.mindrpc.MindRpcContext;
import com.torvatro.core.trio.mindrpc.MindRpcContextAppInfo;
import com.torvatro.core.trio.mindrpc.MindRpcContextManagerDelegate;
import com.torvatro.core.trio.mindrpc.MindRpcJsonContextParams;
import com.torvatro.core.trio.mindrpc.MindRpcXmlConfig;

import haxe.lang.HxObject;
import haxe.root.Array;

import java.util.Locale;

/**
 * Makes the app's MindRpc contexts for sign-in and keeps the current one (through the context
 * manager delegate): the MMA context, authenticated by a bodyAuthenticate request, and the SAML
 * context. Where the service is comes from the config XML of the selected environment (Host,
 * JsonPort, Protocol), which the app's settings provide. Also remembers which TLS client
 * credentials the MMA context is to use.
 */
public class MrpcServiceManager extends HxObject
{
	private static MrpcServiceManager gInstance;

	public MindRpcContextManagerDelegate mDelegate;
	public Object mSslCredentials;

	public MrpcServiceManager(MindRpcContextManagerDelegate delegate)
	{
		mDelegate = delegate;
		gInstance = this;
	}

	public static MrpcServiceManager getInstance()
	{
		return gInstance;
	}

	/**
	 * Makes the MMA context from the config XML, authenticating with bodyAuthenticate (schema
	 * version authVersion), makes it current, and returns it. The listener hears the setup result.
	 */
	public MindRpcContext createDefaultMmaContext(SetupListener listener, String configXml, BodyAuthenticate bodyAuthenticate, int authVersion,
			Object responseDelayMsec, Object lookupMindVersionIfNotSet, Object expirationTime)
	{
		return createContext(listener, configXml, bodyAuthenticate, authVersion, responseDelayMsec, lookupMindVersionIfNotSet, expirationTime);
	}

	/** Makes the SAML context (no bodyAuthenticate; the SAML sign-in runs over it) and makes it current. */
	public MindRpcContext createSAMLContextWithConfig(SetupListener listener, String configXml)
	{
		return createContext(listener, configXml, null, 0, null, null, null);
	}

	private MindRpcContext createContext(SetupListener listener, String configXml, BodyAuthenticate bodyAuthenticate, int authVersion,
			Object responseDelayMsec, Object lookupMindVersionIfNotSet, Object expirationTime)
	{
		MindRpcXmlConfig config = MindRpcXmlConfig.createFrom(configXml);
		Array<SetupListener> listeners = new Array<SetupListener>(new SetupListener[]{});
		if (listener != null)
			listeners.push(listener);
		MindRpcJsonContextParams params = new MindRpcJsonContextParams(listeners, config, null, MarshallerFactory.createMarshaller("json", 2),
				bodyAuthenticate, authVersion, responseDelayMsec, lookupMindVersionIfNotSet, expirationTime, null);
		MindRpcContext context = mDelegate.createContext(params, false);
		updateLocale(context);
		mDelegate.setCurrentContext(context);
		return context;
	}

	/** Remembers the TLS client credentials (a certificate alias) for the MMA context. */
	public boolean setMmaContextSslCredentials(Object credentials)
	{
		if (credentials == null)
			return false;
		mSslCredentials = credentials;
		return true;
	}

	public boolean checkIfMmaContextSslCredentialsSet(Object credentials)
	{
		return mSslCredentials != null && (credentials == null || mSslCredentials.equals(credentials));
	}

	/** Drops the current context (the delegate puts a disconnected one in its place when so configured). */
	public void shutdownContext()
	{
		mDelegate.setCurrentContext(null);
	}

	/** Sends the device's current locale with the current context's requests. */
	public void updateContextLocale()
	{
		updateLocale(mDelegate.mCurrentContext);
	}

	private static void updateLocale(MindRpcContext context)
	{
		if (context == null)
			return;
		MindRpcContextAppInfo info = context.getContextAppInfo();
		if (info != null)
			info.locale = Locale.getDefault().toLanguageTag();
	}
}
