package unnamed;

import com.torvatro.core.service.transport.ContextManagerDelegate;
import com.torvatro.core.service.transport.ContextParams;
import com.torvatro.core.service.transport.ServiceContext;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.service.transport.TransportParams;

import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * Supplies cloud-core contexts: one CloudCoreContextImpl per API gateway and body, built on first
 * use from the parameters and kept until it is destroyed. Requests are authorized with the
 * access token of the AuthDataProvider (the sign-in manager).
 */
public class CloudCoreContextManagerDelegate extends HxObject implements ContextManagerDelegate
{
	public CloudCoreContextManagerDelegate( AuthDataProvider authDataProvider )
	{
		this.mAuthDataProvider = authDataProvider;
		// The channel service and other plain JSON fetches use the same token.
		com.torvatro.uimodels.common.CloudJsonFetcher.gAuthDataProvider = authDataProvider;
	}


	public AuthDataProvider mAuthDataProvider;

	public java.util.HashMap<String, CloudCoreContextImpl> mContexts = new java.util.HashMap<String, CloudCoreContextImpl>();

	/**
	 * Returns null for parameters that are not cloud-core ones.
	 */
	@Override
	public ServiceContext getContext( ContextParams params )
	{
		if ( !( params instanceof TransportParams ) || !( ((TransportParams) params).config instanceof TransportEndpoint ) )
		{
			return null;
		}

		TransportParams transportParams = (TransportParams) params;
		TransportEndpoint config = (TransportEndpoint) transportParams.config;
		String key = config.get_endpointId() + "|" + config.get_BodyId();
		CloudCoreContextImpl context = this.mContexts.get(key);
		// A context runs one task at a time, so one that is busy with another query's task, or
		// whose endpoint lookup failed, is not shared: a new one replaces it in the map.
		if ( context != null && !context.isDestroyed() && context.mTask == null
				&& !( context.get_isSetupComplete() && ( context.get_config() == null || ((TransportEndpoint) context.get_config()).get_Host() == null ) ) )
		{
			// The new caller's setup listeners hear about the shared context as well; one that
			// is already set up is reported at once.
			Array<SetupListener> listeners = transportParams.setupListeners;
			for ( int i = 0; listeners != null && i < listeners.length; i++ )
			{
				context.addSetupListener(listeners.__get(i));
				if ( context.get_isSetupComplete() && context.get_config() != null && ((TransportEndpoint) context.get_config()).get_Host() != null )
				{
					listeners.__get(i).onContextSetupSuccess();
				}

			}

			return context;
		}

		CloudCoreContextParams contextParams = ( params instanceof CloudCoreContextParams ) ? (CloudCoreContextParams) params : new CloudCoreContextParams(transportParams.setupListeners, transportParams.config);
		context = new CloudCoreContextImpl(contextParams, this.mAuthDataProvider);
		this.mContexts.put(key, context);
		return context;
	}


	@Override
	public void destroyCloudCoreContexts_removeInIptv20661()
	{
		for ( CloudCoreContextImpl context : this.mContexts.values() )
		{
			context.destroy();
		}

		this.mContexts.clear();
	}


}
