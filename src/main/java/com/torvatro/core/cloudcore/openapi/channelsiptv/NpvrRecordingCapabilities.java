package com.torvatro.core.cloudcore.openapi.channelsiptv;

/**
 * What may be done with a network recording. Constants are named after the schema's values, which are what the JSON carries.
 */
public enum NpvrRecordingCapabilities
{
	allowRecording, allowStreaming, allowDownload
}
