package com.torvatro.core.trio;

/**
 * Trio enum CloudRecordingState; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum CloudRecordingState
{
	IN_PROGRESS, SCHEDULED, COMPLETE, FAILED, CANCELLED, DELETED;
}
