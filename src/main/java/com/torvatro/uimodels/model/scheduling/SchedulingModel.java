package com.torvatro.uimodels.model.scheduling;

/**
 * Schedules, changes and cancels recordings and OnePasses for the lists of the Manage screen.
 */
public interface SchedulingModel
{
	/** Shows the options of a recording or OnePass about to be made, for the user to commit or cancel. */
	void showOptions(com.torvatro.uimodels.model.option.OptionModel optionModel);

	/** A recording or subscription request succeeded; called on the core thread. */
	void onScheduled(RecordingSubscribeModel result);
}
