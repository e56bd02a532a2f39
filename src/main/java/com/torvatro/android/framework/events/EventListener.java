package com.torvatro.android.framework.events;

/**
 * Told of an event; receives the payload the event was posted with.
 */
public interface EventListener {
    void onEvent(Object payload);
}
