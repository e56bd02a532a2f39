package com.torvatro.uimodels.stream;

/**
 * Tests the connection to the streaming device (transcoder): reachable, and the bandwidth
 * measured.
 */
public interface TranscoderTestModel {
    void startTest();

    void cancelTest();

    boolean isReachable();

    /** Measured bandwidth, bits per second; 0 before a test has run. */
    double getMeasuredBandwidth();
}
