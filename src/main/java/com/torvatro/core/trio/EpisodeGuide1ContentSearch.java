package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "episodeGuide1ContentSearch": asks the service for the episodeGuide1Content objects matching its fields.
 */
public class EpisodeGuide1ContentSearch extends TrioObject implements ISearchFieldsNoAnchoring, IResolveSearchFields
{
	public EpisodeGuide1ContentSearch(EmptyObject empty)
	{
		super(empty);
	}

	public EpisodeGuide1ContentSearch()
	{
		super("episodeGuide1ContentSearch");
	}

	protected EpisodeGuide1ContentSearch(String wireName)
	{
		super(wireName);
	}

	public static EpisodeGuide1ContentSearch create()
	{
		return new EpisodeGuide1ContentSearch();
	}
}
