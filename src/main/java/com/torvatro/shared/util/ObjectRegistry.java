package com.torvatro.shared.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects (content view models) from one screen to the next: addObject keeps the object
 * under a new id that fits in an Intent extra; getObject reads it, so a screen the system
 * recreates reads it again; getAndRemoveContentViewModel takes it out once it is no longer needed.
 */
public final class ObjectRegistry {

    private static final Map<Integer, Object> sObjects = new HashMap<>();
    private static int sNextId = 1;

    private ObjectRegistry() {
    }

    /**
     * Keeps the object and returns its id (never -1, which callers use for "none").
     */
    public static synchronized int addObject(Object object) {
        int id = sNextId++;
        if (sNextId == Integer.MAX_VALUE) {
            sNextId = 1;
        }
        sObjects.put(id, object);
        return id;
    }

    /**
     * The object kept under id, left in the registry; null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getObject(int id) {
        return (T) sObjects.get(id);
    }

    /**
     * The object kept under id, removed from the registry; null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getAndRemoveContentViewModel(int id) {
        return (T) sObjects.remove(id);
    }
}
