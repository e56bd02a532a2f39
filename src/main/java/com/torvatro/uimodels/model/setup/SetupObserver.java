package com.torvatro.uimodels.model.setup;

import com.torvatro.core.service.transport.ServiceContextError;

/**
 * The sign-in manager as the observer of the app's connection to the service: it is told when
 * the service or the network goes away, about airplane mode, and about errors of the open
 * service context; and, as the client configuration data manager, it clears the configuration
 * data the service stored for this client (done at the next sign-in).
 */
public interface SetupObserver {

    void requestClearConfigurationData();

    void onLostServerConnectivity();

    void onAirplaneMode();

    /** The open service context lost its connection. */
    void onContextConnectionError(ServiceContextError error);

    /** The open service context could not reconnect by itself. */
    void onContextAutoReconnectError(ServiceContextError error);
}
