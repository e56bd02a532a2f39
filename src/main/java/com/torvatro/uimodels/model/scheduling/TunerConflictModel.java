package com.torvatro.uimodels.model.scheduling;

/**
 * A conflict between watching live TV and recording on the tuners: what to tell the user and
 * the two choices offered.
 */
public interface TunerConflictModel
{
	TunerConflictBodyTextModel getBodyTextModel();

	ScheduleActionItem getPositiveAction();

	ScheduleActionItem getNegativeAction();
}
