package com.torvatro.uimodels.model.mobile.hydrawtw;

/**
 * Told when the What to Watch tabs are loaded, or to be loaded again.
 */
public interface WtwLoadListener
{
    void onLoaded();

    void onRefreshRequested();
}
