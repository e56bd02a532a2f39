package com.torvatro.uimodels.model.scheduling;

import com.torvatro.uimodels.common.ProgramTitle;

/**
 * The text of a tuner-conflict prompt: its kind, and for a recording about to start, the start
 * time (milliseconds), the programme and the channel number.
 */
public interface TunerConflictBodyTextModel
{
	TunerConflictBodyTextType getBodyTextType();

	double getStartingTime();

	ProgramTitle getTitleModel();

	String getChannelNumber();
}
