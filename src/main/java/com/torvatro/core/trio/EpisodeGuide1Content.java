/*
 * Trio object episodeGuide1Content; through IContentFields and ICollectionFields it gets default
 * getters that read content and collection fields from itself by numeric id.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio object "episodeGuide1Content".
 */
public class EpisodeGuide1Content extends TrioObject implements IContentFields, ICollectionFields
{
	public EpisodeGuide1Content(EmptyObject empty)
	{
		super(empty);
	}

	public EpisodeGuide1Content()
	{
		super("episodeGuide1Content");
	}

	protected EpisodeGuide1Content(String wireName)
	{
		super(wireName);
	}

	public static EpisodeGuide1Content create()
	{
		return new EpisodeGuide1Content();
	}
}
