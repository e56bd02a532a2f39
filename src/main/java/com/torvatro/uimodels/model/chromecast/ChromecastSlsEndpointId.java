/*
 * Defines five fixed endpoint identifiers with no attached data or behavior.
 */
package com.torvatro.uimodels.model.chromecast;

public enum ChromecastSlsEndpointId {
    SESSION_MANAGER,

    VIEWED_POSITION_SYNC,

    LIVE_LOGGING,

    CASTING_DRM_DEVICE,
    
    CLOUDCORE_GUIDE
}
