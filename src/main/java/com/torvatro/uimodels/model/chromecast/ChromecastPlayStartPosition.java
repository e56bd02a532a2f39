package com.torvatro.uimodels.model.chromecast;

/**
 * Where playback on the cast receiver starts.
 */
public enum ChromecastPlayStartPosition
{
	PLAY_FROM_BEGINNING,
	RESUME_FROM_CURRENT_POSITION,
	RESUME_FROM_PREVIOUS_PAUSE_POSITION
}
