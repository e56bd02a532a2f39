package com.torvatro.uimodels.model.businessrules;

/**
 * The out-of-home grace period: not begun, running, or used up.
 */
public enum WanIpLocationGracePeriodState
{
	NotStarted,
	Started,
	Stopped
}
