package com.torvatro.uimodels.model.contentmodel;

/**
 * Why a channel cannot be tuned in its partner app.
 */
public enum DirectTuneErrorReason {
    UNKNOWN,
    MISSING_PARTNER_INFO,
    MISSING_CHANNEL_NETWORK_INFO,
    MISSING_APP_LAUNCH_DETAILS,
    MISSING_UI_DESTINATION_ID,
    MISSING_OR_INVALID_APPLICATION_PARAMETER
}
