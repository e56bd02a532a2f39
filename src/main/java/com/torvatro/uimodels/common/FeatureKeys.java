package com.torvatro.uimodels.common;

/**
 * Sets of feature requirements a device checks (BodyModel.checkFeatureRequirements) before a
 * model does network work: connected to the service, able to fetch list items, able to fetch
 * the guide, and the guide in its normal (fully available) state.
 */
public enum FeatureKeys {
    CONNECTED,
    FETCH_ITEMS,
    GUIDE_FETCH,
    GUIDE_NORMAL_STATE
}
