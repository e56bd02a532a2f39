package unnamed;

import haxe.lang.IHxObject;
import haxe.root.Array;

/**
 * The service-location service: finds the endpoint (host and port) of a service for a body.
 */
public interface SlsInstance extends IHxObject
{
	/**
	 * Looks up endpointId (a FavoriteFilterType id) for the first of bodyIds (an empty array: for
	 * no body, as before sign-in). The listener hears once, on the core thread, with an SlsEndpoint
	 * or with a failure.
	 */
	public void queryEndpoint( Array bodyIds, String endpointId, CloudCoreContext listener );
}
