/*
 * Looks up the restricted device types (field 2051) of a restrictions object and returns
 * STREAMING_NOT_PERMITTED_BY_DEVICE_TYPE when the given device type is among them, NONE otherwise.
 */
package com.torvatro.uimodels.stream;

import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.StreamingRestrictionsInternal;
import com.torvatro.shim.stream.StreamErrorEnum;

import haxe.root.Array;

/**
 * Checks streaming restrictions (field 2051: the device types that may not stream) against a
 * device type.
 */
public final class StreamingRestrictionChecker {
    private static final int RESTRICTED_DEVICE_TYPES = 2051;

    private StreamingRestrictionChecker() {
    }

    @SuppressWarnings("unchecked")
    public static StreamErrorEnum checkStreamingRestrictedByDeviceType(StreamingRestrictionsInternal restrictions, StreamingDeviceType deviceType) {
        // Missing restrictions or a missing device type count as no restriction.
        if (restrictions == null || deviceType == null) {
            return StreamErrorEnum.NONE;
        }
        // Records the read of field 2051 with the descriptor before the field is fetched.
        restrictions.mDescriptor.auditGetValue(RESTRICTED_DEVICE_TYPES, restrictions.mHasCalled.exists(RESTRICTED_DEVICE_TYPES), restrictions.mFields.exists(RESTRICTED_DEVICE_TYPES));
        Array<Object> restricted = (Array<Object>) restrictions.mFields.get(RESTRICTED_DEVICE_TYPES);
        if (restricted != null) {
            for (int i = 0; i < restricted.length; i++) {
                // Compares by reference, so only the same StreamingDeviceType instance matches.
                if (restricted.__get(i) == deviceType) {
                    return StreamErrorEnum.STREAMING_NOT_PERMITTED_BY_DEVICE_TYPE;
                }
            }
        }
        return StreamErrorEnum.NONE;
    }
}
