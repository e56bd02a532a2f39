package com.torvatro.core.cloudcore.openapi.previewsservice;

/**
 * Recording state of an offer for this account. Constants are named after the schema's values, which are what the JSON carries.
 */
public enum RecordingStatus
{
	notScheduled, scheduled, recording, recorded, failed
}
