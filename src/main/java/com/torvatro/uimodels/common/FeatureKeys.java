package com.torvatro.uimodels.common;

/** TODO */
public class FeatureKeys {
    public static final int CONNECTED = 0; // TODO
    public static final int FETCH_ITEMS = 0; // TODO
    public static final int GUIDE_FETCH = 0; // TODO
    public static final int GUIDE_NORMAL_STATE = 0; // TODO
}
