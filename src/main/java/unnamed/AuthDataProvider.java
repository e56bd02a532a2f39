package unnamed;

import haxe.lang.IHxObject;

/**
 * What cloud-core requests need of the signed-in account: the access token sent as their
 * Authorization header. The sign-in managers provide it.
 */
public interface AuthDataProvider extends IHxObject
{
	public String getAccessToken( );
	/**
	 * The token for the newer services; the same token unless the sign-in flow holds a
	 * separate one.
	 */
	public String getAccessTokenForNextGen( );
}
