package com.torvatro.uimodels.model.scheduling;

import com.torvatro.uimodels.common.ProgramTitle;

/**
 * A recording (scheduled or done) with the actions it offers.
 */
public interface ScheduledRecordingModel
{
	ProgramTitle getTivoTitleModel();

	ExecutableAction getAction(int index);
}
