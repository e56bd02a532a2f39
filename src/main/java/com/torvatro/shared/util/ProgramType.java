package com.torvatro.shared.util;

/**
 * Kind of program, as ChannelUtils.computeProgramType derives it from the content's collection
 * type, sport event type and episodic flag.
 */
public enum ProgramType {
    MOVIE,
    EPISODIC_SERIES,
    SERIES,
    SPORTS,
    SPECIAL,
    UNKNOWN
}
