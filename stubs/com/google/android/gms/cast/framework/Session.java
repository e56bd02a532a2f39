// Stand-in for the Google Cast SDK (play-services-cast-framework, not served here): one session
// with a receiver, with its connection state kept in memory.
package com.google.android.gms.cast.framework;

public abstract class Session {
    static final int STATE_DISCONNECTED = 0;
    static final int STATE_CONNECTING = 1;
    static final int STATE_CONNECTED = 2;
    static final int STATE_SUSPENDED = 3;

    private final String sessionId;
    private int state = STATE_DISCONNECTED;

    protected Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public boolean isConnecting() {
        return state == STATE_CONNECTING;
    }

    public boolean isDisconnected() {
        return state == STATE_DISCONNECTED;
    }

    public boolean isSuspended() {
        return state == STATE_SUSPENDED;
    }

    void setState(int state) {
        this.state = state;
    }

    /** Called when the session ends; a subclass releases what it holds. */
    protected void onEnded(boolean stopCasting) {
    }
}
