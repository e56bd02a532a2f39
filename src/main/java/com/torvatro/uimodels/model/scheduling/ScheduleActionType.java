package com.torvatro.uimodels.model.scheduling;

/**
 * What a choice of a tuner-conflict prompt does.
 */
public enum ScheduleActionType
{
	NONE,
	GO_TO_MY_SHOWS,
	GO_TO_TODO_LIST,
	STOP_WATCH_LIVE_TV_THEN_START_RECORDING,
	NO_WATCH_LIVE_AND_CONTINUE_RECORDING,
	CONTINUE_WATCH_LIVE_TV_AND_CANCEL_RECORDING
}
