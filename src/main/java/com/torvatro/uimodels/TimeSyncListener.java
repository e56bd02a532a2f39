package com.torvatro.uimodels;

/**
 * Told whether a secure time synchronisation with the service succeeded.
 */
public interface TimeSyncListener {

    void onTimeSyncSuccessful();

    void onTimeSyncFailed();
}
