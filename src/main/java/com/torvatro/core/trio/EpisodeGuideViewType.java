package com.torvatro.core.trio;

/**
 * Trio enum EpisodeGuideViewType; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum EpisodeGuideViewType
{
	ALL, AVAILABLE, MY_SHOWS, RECORDINGS;
}
