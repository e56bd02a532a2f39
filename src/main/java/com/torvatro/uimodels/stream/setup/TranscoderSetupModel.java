package com.torvatro.uimodels.stream.setup;

/**
 * Sets up the streaming device (transcoder), reporting to its listener.
 */
public interface TranscoderSetupModel {
    void start();

    void cancel();
}
