package com.torvatro.uimodels.model.scheduling;

/**
 * Schedules, changes and cancels recordings and OnePasses for the lists of the Manage screen.
 */
public interface SchedulingModel
{
}
