package com.torvatro.android.adapter;

/**
 * Told how far a list has scrolled, so a screen can move or fade what sits above it.
 */
public interface ScrollDistanceListener {

    /**
     * @param dy the last scroll step, in pixels
     * @param scrollDistance the distance scrolled from the top, in pixels
     */
    void onScrollDistanceChanged(int dy, int scrollDistance);
}
