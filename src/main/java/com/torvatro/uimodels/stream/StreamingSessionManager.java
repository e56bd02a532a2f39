package com.torvatro.uimodels.stream;

/**
 * The streaming sessions the client has open with the service.
 */
public interface StreamingSessionManager {

    /** Number of sessions currently registered. */
    int getActiveSessionCount();

    /** The session model registered under the id (see StreamingFlowListener.onSetStreamingSessionId), or null. */
    StreamingSessionModel getStreamingSessionModelBySessionId(int sessionId);
}
