package unnamed;

import com.torvatro.core.service.transport.SetupListener;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Zero-argument callback scheduled by CloudCoreContextImpl. The context was given a config that is not a TransportEndpoint, so no endpoint can be looked up: setup ends as a failure, as after a failed SLS lookup.
 */
public class ConfigFallbackCallback extends Function
{
	public CloudCoreContextImpl context;

	public ConfigFallbackCallback( CloudCoreContextImpl context )
	{
		super(0, 0);
		this.context = context;
	}


	@Override
	public Object __hx_invoke0_o()
	{
		new SetupCompleteFunction(this.context).__hx_invoke0_o();
		return null;
	}


}
