package com.torvatro.uimodels.common;

/** TODO */
public class PreferenceStoreRegistry {
}
