package com.torvatro.uimodels.model.contentmodel;

/**
 * What an extended (sub) action really does, as ExtendedActionConverter tells.
 */
public enum ExtendedActionType {
    WATCH_ON_DEVICE,
    WATCH_FROM_PROVIDER,
    WATCH_PREVIEW
}
