package com.torvatro.platform.video;

import haxe.lang.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of listener functions of the player (state changes, trickplay changes, playback events).
 * A function is added at most once; equal closures (same object and method) count as the same
 * listener, so remove(new Closure(this, "x")) undoes add(new Closure(this, "x")).
 */
public class VideoSignal {
    private final List<Function> listeners = new ArrayList<>();

    public void add(Function listener) {
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void remove(Function listener) {
        this.listeners.remove(listener);
    }

    public boolean has(Function listener) {
        return this.listeners.contains(listener);
    }

    public void removeAll() {
        this.listeners.clear();
    }

    /** Calls every listener with no argument; a listener may remove itself while being called. */
    public void dispatch() {
        for (Function f : new ArrayList<>(this.listeners)) {
            f.__hx_invoke0_o();
        }
    }

    /** Calls every listener with one number (e.g. the flags of what changed). */
    public void dispatchNumber(double value) {
        for (Function f : new ArrayList<>(this.listeners)) {
            f.__hx_invoke1_o(value, haxe.lang.Runtime.undefined);
        }
    }

    /** Calls every listener with one argument. */
    public void dispatch(Object arg) {
        for (Function f : new ArrayList<>(this.listeners)) {
            f.__hx_invoke1_o(0.0, arg);
        }
    }
}
