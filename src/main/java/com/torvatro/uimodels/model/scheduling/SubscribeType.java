package com.torvatro.uimodels.model.scheduling;

/**
 * What a recording or subscription request did, as the confirmation shown afterwards tells it.
 */
public enum SubscribeType
{
	NEW_RECORDING,
	NEW_MANUAL_RECORDING,
	NEW_REPEAT_MANUAL_RECORDING,
	RECORD_AGAIN,
	RECORDING_MODIFIED,
	RECORDING_RECOVERED,
	RECORDING_DELETED_PERMANENTLY,
	RECORDING_DELETE,
	NEW_ONE_PASS,
	ONE_PASS_MODIFIED,
	NEW_STREAMING_ONE_PASS
}
