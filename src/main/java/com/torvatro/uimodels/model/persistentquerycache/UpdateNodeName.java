package com.torvatro.uimodels.model.persistentquerycache;

/**
 * One cached query (an update node) of a callback group; the name is also the key of its
 * file in the cache index.
 */
public enum UpdateNodeName
{
	ALL_CHANNELS,
	DIRECT_TUNE_INSTRUCTIONS,
	FCM_TOKEN_REFRESH
}
