/*
 * Trio object episodeGuide1Info; create() is equivalent to the parameterless constructor, giving
 * an instance tagged with that wire name and no fields set here.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "episodeGuide1Info".
 */
public class EpisodeGuide1Info extends TrioObject
{
	public EpisodeGuide1Info(EmptyObject empty)
	{
		super(empty);
	}

	public EpisodeGuide1Info()
	{
		super("episodeGuide1Info");
	}

	protected EpisodeGuide1Info(String wireName)
	{
		super(wireName);
	}

	public static EpisodeGuide1Info create()
	{
		return new EpisodeGuide1Info();
	}
}
