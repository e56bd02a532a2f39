package com.torvatro.shared.util;

import com.torvatro.core.trio.DeviceConfiguration;

/**
 * The name some classes use for the device-configuration helpers of TrioErrorUtil.
 */
public final class DeviceConfigUtils {

    private DeviceConfigUtils() {
    }

    public static String getProvisioningDomainName() {
        return TrioErrorUtil.getProvisioningDomainName();
    }

    public static DeviceConfiguration createDeviceConfiguration() {
        return TrioErrorUtil.createDeviceConfiguration();
    }
}
