package com.torvatro.android.widget;

/**
 * What the player's bottom controls (trick bar, skip, volume, quality, subtitles and audio) ask of
 * the screen that shows them; the controls take it through
 * VideoPlayerOverlayView.setBottomControlsEventListener.
 */
public interface BottomControlsEventListener extends PlayerControlsListener {
}
