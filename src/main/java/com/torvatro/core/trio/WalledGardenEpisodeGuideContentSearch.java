/*
 * Trio search request "walledGardenEpisodeGuideContentSearch"; create() builds one with a partner
 * id and a collection id already set.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "walledGardenEpisodeGuideContentSearch": asks the service for the walledGardenEpisodeGuideContent objects matching its fields.
 */
public class WalledGardenEpisodeGuideContentSearch extends TrioObject
{
	public WalledGardenEpisodeGuideContentSearch(EmptyObject empty)
	{
		super(empty);
	}

	public WalledGardenEpisodeGuideContentSearch()
	{
		super("walledGardenEpisodeGuideContentSearch");
	}

	protected WalledGardenEpisodeGuideContentSearch(String wireName)
	{
		super(wireName);
	}

	/**
	 * Both ids go through setField, so a null id leaves its field unset; further fields can be set
	 * on the returned object.
	 */
	public static WalledGardenEpisodeGuideContentSearch create(Id partnerId, Id collectionId)
	{
		WalledGardenEpisodeGuideContentSearch search = new WalledGardenEpisodeGuideContentSearch();
		search.setField(2376, partnerId);
		search.setField(199, collectionId);
		return search;
	}
}
