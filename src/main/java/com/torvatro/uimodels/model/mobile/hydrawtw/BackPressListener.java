package com.torvatro.uimodels.model.mobile.hydrawtw;

/**
 * Told when the What to Watch model handled a back press and the screen should go back.
 */
public interface BackPressListener
{
    void onBackRequested();
}
