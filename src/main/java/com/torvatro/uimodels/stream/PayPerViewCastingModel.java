package com.torvatro.uimodels.stream;

/**
 * A pay-per-view event that may not be cast: the user can play it on this device instead.
 */
public interface PayPerViewCastingModel {
    void playPPVInMobile();
}
