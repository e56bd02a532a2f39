package com.torvatro.core.trio;

/**
 * Trio enum EpisodeGuideType; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum EpisodeGuideType
{
	NONE, SEASON, YEAR;
}
