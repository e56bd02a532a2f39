/*
 * Response object episodeGuide1ContentList, read as a list through ITrioObjectList; create() and
 * the parameterless constructor both produce an instance tagged with that wire name.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio response "episodeGuide1ContentList": a list of episodeGuide1Content objects.
 */
public class EpisodeGuide1ContentList extends TrioObject implements ITrioObjectList
{
	public EpisodeGuide1ContentList(EmptyObject empty)
	{
		super(empty);
	}

	public EpisodeGuide1ContentList()
	{
		super("episodeGuide1ContentList");
	}

	protected EpisodeGuide1ContentList(String wireName)
	{
		super(wireName);
	}

	public static EpisodeGuide1ContentList create()
	{
		return new EpisodeGuide1ContentList();
	}
}
