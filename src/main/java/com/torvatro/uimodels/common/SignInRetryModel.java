package com.torvatro.uimodels.common;

/**
 * A back-off: runs its operation again and again, with growing delays, until an attempt
 * succeeds or it is stopped; its listeners hear the outcome of each attempt.
 */
public interface SignInRetryModel {

    void setOperationModel(BackoffOperationModel operationModel);

    void addBackoffListener(BackoffListener listener);

    /** Schedules the first attempt. */
    void start();

    /** Cancels the next attempt; start() begins again from the first. */
    void stop();

    /** Stops and forgets the operation and the listeners. */
    void destroy();

    /** Number of attempts started so far. */
    int getIteration();

    /** The delay (ms) that was waited before the current attempt. */
    int getCurrentDelay();

    /** The kind of back-off of the operation (null when it has none). */
    BackOffType getType();
}
