package unnamed;

import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * One SLS lookup of the service-login endpoint (FavoriteFilterType.SERVICE_LOGIN), made before
 * sign-in and so for no body. The listener hears the outcome unless the query was cancelled.
 */
public class SlsServiceLoginEndpointSearchQuery extends HxObject implements CloudCoreContext
{
	public SlsServiceLoginEndpointSearchQuery( CloudCoreContext listener )
	{
		this.mListener = listener;
	}


	public CloudCoreContext mListener;

	public boolean mStarted;

	public void start()
	{
		if ( this.mStarted )
		{
			return;
		}

		this.mStarted = true;
		SlsEndpointService.get().queryEndpoint(new Array<String>(new String[]{}), FavoriteFilterType.SERVICE_LOGIN, this);
	}


	public void cancel()
	{
		this.mListener = null;
	}


	@Override
	public void onSlsEndpointSuccess( String bodyId, String endpointId, QueryRequest endpoint )
	{
		CloudCoreContext listener = this.mListener;
		this.mListener = null;
		if ( listener != null )
		{
			listener.onSlsEndpointSuccess(bodyId, endpointId, endpoint);
		}

	}


	@Override
	public void onSlsEndpointFailure( String bodyId, String endpointId )
	{
		CloudCoreContext listener = this.mListener;
		this.mListener = null;
		if ( listener != null )
		{
			listener.onSlsEndpointFailure(bodyId, endpointId);
		}

	}


}
