package com.torvatro.uimodels.model.mobile.hydrawtw;

/**
 * Told when the What to Watch data for the settings dialog is loaded (with its size) or failed.
 */
public interface HydraWhatToWatchListener
{
    void onWhatToWatchReady(int size);

    void onWhatToWatchError();
}
