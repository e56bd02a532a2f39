package unnamed;

import com.torvatro.core.cloudcore.http.CloudCoreContextConfig;
import com.torvatro.core.service.transport.ServiceContextConfig;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.service.transport.TransportParams;

import haxe.root.Array;

/**
 * Parameters of a cloud-core context: its setup listeners and a TransportEndpoint config (a
 * CloudCoreContextConfig). CloudCoreContextManagerDelegate builds a context from them.
 */
public class CloudCoreContextParams extends TransportParams
{
	public CloudCoreContextParams( Array setupListeners, ServiceContextConfig config )
	{
		super(setupListeners, config);
	}


	/**
	 * Parameters for running operations of the given API gateway (apiGatewayId, the SLS endpoint
	 * id) for a body.
	 */
	public static CloudCoreContextParams forGateway( String apiGatewayId, String bodyId, SetupListener setupListener )
	{
		return new CloudCoreContextParams(new Array<SetupListener>(new SetupListener[]{setupListener}), new CloudCoreContextConfig(bodyId, apiGatewayId));
	}


}
