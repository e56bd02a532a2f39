/*
 * List response "cloudRecordingList", marked by ITrioObjectList; create() returns an instance with
 * only the wire name set.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "cloudRecordingList": a list of cloudRecording objects.
 */
public class CloudRecordingList extends TrioObject implements ITrioObjectList
{
	public CloudRecordingList(EmptyObject empty)
	{
		super(empty);
	}

	public CloudRecordingList()
	{
		super("cloudRecordingList");
	}

	/**
	 * Subclass hook taking another wire name.
	 */
	protected CloudRecordingList(String wireName)
	{
		super(wireName);
	}

	public static CloudRecordingList create()
	{
		return new CloudRecordingList();
	}
}
