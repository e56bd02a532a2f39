package com.torvatro.uimodels.model;

/**
 * The recording state a guide row shows for its offer (recording, scheduled, conflicting...).
 */
public interface ScheduleStatusIndicator
{
}
