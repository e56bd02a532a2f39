package unnamed;

import com.torvatro.core.service.transport.SetupListener;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Zero-argument callback scheduled by CloudCoreContextImpl. The SLS lookup gave host and port: setup is complete, the setup listeners are told, and a task created meanwhile is sent.
 */
public class EndpointSuccessCallback extends Function
{
	public CloudCoreContextImpl context;

	public EndpointSuccessCallback( CloudCoreContextImpl context )
	{
		super(0, 0);
		this.context = context;
	}


	@Override
	public Object __hx_invoke0_o()
	{
		CloudCoreContextImpl context = this.context;
		if ( context.isDestroyed() )
		{
			return null;
		}

		context.mIsSetupComplete = true;
		// A copy, so listeners may remove themselves from inside the callback.
		Array listeners = context.mSetupListeners.copy();
		for ( int i = 0; i < listeners.length; i++ )
		{
			((SetupListener) listeners.__get(i)).onContextSetupSuccess();
		}

		context.sendRequestIfNeeded();
		return null;
	}


}
