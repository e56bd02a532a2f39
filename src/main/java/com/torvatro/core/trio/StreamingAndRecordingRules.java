/*
 * Models the Trio type "streamingAndRecordingRules"; decoding turns that name into this class name
 * by capitalising the first letter and loading it from this package.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "streamingAndRecordingRules".
 */
public class StreamingAndRecordingRules extends TrioObject
{
	public StreamingAndRecordingRules(EmptyObject empty)
	{
		super(empty);
	}

	public StreamingAndRecordingRules()
	{
		super("streamingAndRecordingRules");
	}

	protected StreamingAndRecordingRules(String wireName)
	{
		super(wireName);
	}

	public static StreamingAndRecordingRules create()
	{
		return new StreamingAndRecordingRules();
	}
}
