package com.torvatro.uimodels.common;

/**
 * Outcome of one back-off attempt: it succeeded (the back-off ends) or failed (the next attempt
 * is scheduled).
 */
public enum BackoffState {
    SUCCESS,
    FAIL
}
