package com.torvatro.uimodels.stream;

/**
 * Signal strength of the streaming device's tuners, in percent per tuner.
 */
public interface TunerSignalStrengthModel {
    int getTunerCount();

    int getSignalStrength(int tunerIndex);
}
