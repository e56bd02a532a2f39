package com.torvatro.uimodels.model.myshows;

/**
 * The special folders of My Shows (passed between screens as an intent extra).
 */
public enum MyShowsFolderType
{
	ALL_SHOWS,
	TV_SHOWS,
	MOVIES,
	SPORTS,
	KIDS,
	STREAMING_MOVIES,
	TIVO_SUGGESTIONS,
	WISHLIST,
	NOT_CURRENTLY_AVAILABLE,
	RECENTLY_DELETED
}
