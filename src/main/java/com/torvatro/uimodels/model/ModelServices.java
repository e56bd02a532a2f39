package com.torvatro.uimodels.model;

import com.torvatro.uimodels.net.NetworkConnectionManager;
import com.torvatro.uimodels.net.NetworkConnectionManager2;

/**
 * Services the models share, reached without a device: the network connection manager with its
 * change notifications.
 */
public final class ModelServices
{
	private ModelServices()
	{
	}

	/**
	 * The app's network connection manager, or null when the one in use offers no change
	 * notifications.
	 */
	public static NetworkConnectionManager getNetworkConnectionManager()
	{
		NetworkConnectionManager2 manager = AppModels.getNetworkConnectionManager();
		return manager instanceof NetworkConnectionManager ? (NetworkConnectionManager) manager : null;
	}
}
