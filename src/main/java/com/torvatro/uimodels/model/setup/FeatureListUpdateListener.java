package com.torvatro.uimodels.model.setup;

/**
 * A party registered with the sign-in manager for the account's feature list updates (the
 * feature searches after sign-in); the device manager receives the list itself.
 */
public interface FeatureListUpdateListener {
}
