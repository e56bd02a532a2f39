package com.torvatro.core.util;

import haxe.ds.StringMap;
import haxe.lang.Iterator;

/**
 * Map helpers of the core.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * A new map with the entries of first, then those of second (second wins on equal keys).
     * Either map may be null.
     */
    public static StringMap<String> merge_String_String(StringMap<String> first, StringMap<String> second) {
        StringMap<String> merged = new StringMap<>();
        copyInto(first, merged);
        copyInto(second, merged);
        return merged;
    }

    private static void copyInto(StringMap<String> from, StringMap<String> to) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            to.set(key, from.get(key));
        }
    }
}
