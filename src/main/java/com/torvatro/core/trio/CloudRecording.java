/*
 * Object type "cloudRecording", tagged with the IContentFields and ICollectionFields interfaces;
 * construction sets only its wire name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "cloudRecording".
 */
public class CloudRecording extends TrioObject implements IContentFields, ICollectionFields
{
	public CloudRecording(EmptyObject empty)
	{
		super(empty);
	}

	public CloudRecording()
	{
		super("cloudRecording");
	}

	/**
	 * For subclasses that name themselves.
	 */
	protected CloudRecording(String wireName)
	{
		super(wireName);
	}

	public static CloudRecording create()
	{
		return new CloudRecording();
	}
}
