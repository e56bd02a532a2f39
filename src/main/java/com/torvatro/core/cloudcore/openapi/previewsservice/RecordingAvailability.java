package com.torvatro.core.cloudcore.openapi.previewsservice;

/**
 * Whether an offer can be recorded. Constants are named after the schema's values, which are what the JSON carries.
 */
public enum RecordingAvailability
{
	recordingAvailable, recordingNotAvailable, recordingRestricted
}
