package com.torvatro.uimodels.model.scheduling;

/**
 * A choice offered when scheduling collides with watching: what it does, and doing it.
 */
public interface ScheduleActionItem extends ExecutableAction
{
	ScheduleActionType getActionType();
}
