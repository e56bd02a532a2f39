package com.torvatro.uimodels.stream;

/**
 * Takes the user's activity during a streaming session, so the session can tell when nobody has
 * been watching for too long.
 */
public interface UserActivityHandler {
    void onUserActivity();
}
