package com.torvatro.uimodels.stream;

/**
 * Told when the parental control PIN challenge shown for some content succeeded, so the content
 * can be played.
 */
public interface ParentalControlCallback {
    void pinChallengeSucceeded();
}
