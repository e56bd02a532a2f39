package com.torvatro.uimodels;

/**
 * What a playback model follows of the application: its life cycle (foreground, background,
 * pausing, resuming, exit), to suspend and resume its streaming session.
 */
public interface PlaybackModelListener extends ApplicationListener {
}
