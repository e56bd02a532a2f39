package com.torvatro.uimodels.common;

/**
 * Title of a program as shown: the title, the episode subtitle and a movie's year (0 when not a
 * movie).
 */
public interface ProgramTitle
{
    String getTitle();

    String getSubtitle();

    int getMovieYear();
}
