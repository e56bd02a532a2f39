package com.torvatro.shared.util;

import com.torvatro.core.trio.TunerStateEvent;

/**
 * Compares tuner states of a device.
 */
public final class TunerStateUtil {

    private TunerStateUtil() {
    }

    /**
     * True when the tuners' state (what they record) differs between the two events: one is
     * missing and the other not, or their contents differ.
     */
    public static boolean tunerRecordingsAreChanged(TunerStateEvent before, TunerStateEvent after) {
        if (before == null || after == null) {
            return before != after;
        }
        String a = before.toJsonString(null);
        String b = after.toJsonString(null);
        return a == null ? b != null : !a.equals(b);
    }
}
