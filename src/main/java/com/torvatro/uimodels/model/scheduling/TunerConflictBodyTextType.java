package com.torvatro.uimodels.model.scheduling;

/**
 * Why a tuner conflict arose: live TV cannot be watched, the tuner is recording, or a recording
 * is about to start.
 */
public enum TunerConflictBodyTextType
{
	CANNOT_WATCH_LIVE_TV,
	CURRENTLY_RECORDING,
	ABOUT_TO_START_RECORDING
}
