package com.torvatro.uimodels.stream;

/**
 * A streaming session that can be asked for: the player model gives it its flow listener, then
 * has it create the session on the service.
 */
public interface StreamingSessionRequest {
    void createStreamingSession();

    void setStreamingFlowListener(StreamingFlowListener streamingFlowListener);
}
