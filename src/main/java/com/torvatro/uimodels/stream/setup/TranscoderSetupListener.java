package com.torvatro.uimodels.stream.setup;

/**
 * Told about the steps of setting up the streaming device (transcoder).
 */
public interface TranscoderSetupListener {
    void onTranscoderSetupProgress(int percent);

    void onTranscoderSetupDone(boolean success);
}
