package unnamed;

import haxe.lang.IHxObject;

/**
 * Listener of an SLS endpoint lookup (SlsInstance.queryEndpoint): told the endpoint object found
 * for a body and endpoint id, or that none could be found.
 */
public interface CloudCoreContext extends IHxObject
{
	public void onSlsEndpointSuccess( String bodyId, String endpointId, QueryRequest endpoint );
	public void onSlsEndpointFailure( String bodyId, String endpointId );
}
