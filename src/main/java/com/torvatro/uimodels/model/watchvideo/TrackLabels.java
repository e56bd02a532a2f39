package com.torvatro.uimodels.model.watchvideo;

/**
 * Shows the labels of the stream's tracks; told when closed captions become available or go away
 * so the captions control can be shown or hidden.
 */
public interface TrackLabels {
    void onClosedCaptionsAvailabilityChanged();

    /** The player's name for the same notification. */
    default void onCcAvailabilityChanged() {
        this.onClosedCaptionsAvailabilityChanged();
    }
}
