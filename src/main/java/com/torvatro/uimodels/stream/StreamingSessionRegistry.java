package com.torvatro.uimodels.stream;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The open streaming sessions of the process, so they can all be closed when the core shuts down
 * (a session left open keeps a stream reserved on the service).
 */
public final class StreamingSessionRegistry {

    private static final StreamingSessionRegistry INSTANCE = new StreamingSessionRegistry();

    private final List<AutoCloseable> sessions = new ArrayList<>();

    private StreamingSessionRegistry() {
    }

    public static StreamingSessionRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(AutoCloseable session) {
        if (!sessions.contains(session)) {
            sessions.add(session);
        }
    }

    public synchronized void unregister(AutoCloseable session) {
        sessions.remove(session);
    }

    public synchronized int size() {
        return sessions.size();
    }

    /** Closes every registered session, newest first, and forgets them. */
    public void shutdown() {
        List<AutoCloseable> toClose;
        synchronized (this) {
            toClose = new ArrayList<>(sessions);
            sessions.clear();
        }
        for (int i = toClose.size() - 1; i >= 0; i--) {
            try {
                toClose.get(i).close();
            } catch (Exception e) {
                LogProvider.get().log(LogLevel.WARNING, "StreamingSessionRegistry", "closing a session failed: " + e);
            }
        }
    }
}
