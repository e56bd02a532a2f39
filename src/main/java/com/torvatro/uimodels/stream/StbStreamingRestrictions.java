package com.torvatro.uimodels.stream;

import com.torvatro.core.trio.Station;
import com.torvatro.core.trio.StreamingRestrictionsInternal;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.shim.stream.StreamErrorEnum;

import haxe.root.Array;

/**
 * Restrictions on streaming a station from the set-top box: by this device's type, and away from
 * home (out of home, OOH).
 */
public final class StbStreamingRestrictions {
    private StbStreamingRestrictions() {
    }

    public static boolean isStbStreamingRestrictedforStationByDeviceType(Station station) {
        return StreamingRestrictionChecker.checkStreamingRestrictedByDeviceType(StreamingUtils.getStationLinearStreamingRestrictions(station),
                StreamingDeviceTypes.getStreamingDeviceTypeForUi()) != StreamErrorEnum.NONE;
    }

    public static boolean isStbStreamingRestrictedforStationOOH(Station station) {
        return hasOutOfHomeRestriction(StreamingUtils.getStationLinearStreamingRestrictions(station));
    }

    /**
     * Whether restrictions include one against streaming out of home: a restriction value (of any
     * of its lists) whose name says out of home.
     */
    static boolean hasOutOfHomeRestriction(StreamingRestrictionsInternal restrictions) {
        if (restrictions == null) {
            return false;
        }
        haxe.lang.Iterator<Object> values = restrictions.mFields.iterator();
        while (values.hasNext()) {
            Object value = values.next();
            if (value instanceof Array) {
                Array<?> list = (Array<?>) value;
                for (int i = 0; i < list.length; i++) {
                    if (isOutOfHome(list.__get(i))) {
                        return true;
                    }
                }
            } else if (isOutOfHome(value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isOutOfHome(Object value) {
        if (!(value instanceof java.lang.Enum)) {
            return false;
        }
        String name = ((java.lang.Enum<?>) value).name().toUpperCase(java.util.Locale.ROOT);
        return name.contains("OUT_OF_HOME") || name.contains("OOH");
    }
}
