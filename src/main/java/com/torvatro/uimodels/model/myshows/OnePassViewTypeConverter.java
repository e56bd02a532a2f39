/*
 * Provides static, many-to-one mappings between the OnePass list types, the watch-stickiness view
 * types and the episode guide view types, so a round trip can land on a different type. For
 * example, RECORDINGS maps to myEpisodes and comes back as MY_EPISODES.
 */
package com.torvatro.uimodels.model.myshows;

import com.torvatro.core.cloudcore.openapi.watchstickiness.ViewType;
import com.torvatro.core.trio.EpisodeGuideViewType;

/**
 * Converts the OnePass list types to and from the view types of the watch-stickiness service
 * and to the episode guide's view types.
 */
public final class OnePassViewTypeConverter
{
	private OnePassViewTypeConverter()
	{
	}

	/**
	 * null maps to null. Any view type other than myEpisodes, seasons or upcoming maps to
	 * ALL_EPISODES.
	 */
	public static OnePassViewType convertCloudCoreViewTypeToOnePassViewType(ViewType viewType)
	{
		if (viewType == null)
		{
			return null;
		}
		switch (viewType)
		{
			case myEpisodes:
				return OnePassViewType.MY_EPISODES;
			case seasons:
				return OnePassViewType.SEASONS;
			case upcoming:
				return OnePassViewType.UPCOMING;
			case allEpisodes:
			default:
				return OnePassViewType.ALL_EPISODES;
		}
	}

	public static ViewType convertOnePassViewTypeToCloudCoreViewType(OnePassViewType viewType)
	{
		if (viewType == null)
		{
			return null;
		}
		switch (viewType)
		{
			// RECORDINGS shares myEpisodes, and AVAILABLE shares allEpisodes, so neither survives
			// a conversion back.
			case MY_EPISODES:
			case RECORDINGS:
				return ViewType.myEpisodes;
			case SEASONS:
				return ViewType.seasons;
			case UPCOMING:
				return ViewType.upcoming;
			case ALL_EPISODES:
			case AVAILABLE:
			default:
				return ViewType.allEpisodes;
		}
	}

	public static EpisodeGuideViewType convertOnePassViewTypeToEpisodeGuideViewType(OnePassViewType viewType)
	{
		// Unlike the other two methods, null yields ALL rather than null.
		if (viewType == null)
		{
			return EpisodeGuideViewType.ALL;
		}
		switch (viewType)
		{
			case AVAILABLE:
				return EpisodeGuideViewType.AVAILABLE;
			case MY_EPISODES:
				return EpisodeGuideViewType.MY_SHOWS;
			case RECORDINGS:
				return EpisodeGuideViewType.RECORDINGS;
			case ALL_EPISODES:
			case SEASONS:
			case UPCOMING:
			default:
				return EpisodeGuideViewType.ALL;
		}
	}
}
