package com.torvatro.uimodels.common;

/**
 * A length of time, read in the unit a caller needs.
 */
public interface DurationModel
{
    double getSeconds();

    double getMilliSeconds();
}
