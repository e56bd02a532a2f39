package com.torvatro.uimodels.stream;

/**
 * How a streaming error goes on once the user has seen it: try streaming again, or give up.
 */
public interface StreamingErrorHandler {
    void tryStreamingAgain();

    void cancelStreamingOnError();
}
