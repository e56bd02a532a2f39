package com.torvatro.platform.device;

import haxe.lang.ParamEnum;

/**
 * The device type: a device of a DevicePlatform. Two values are equal (Type.enumEq) when their
 * platforms are; ofPlatform and withPlatform build the same value.
 */
public final class DeviceType extends ParamEnum {

    private DeviceType(DevicePlatform platform) {
        super(0, new Object[]{platform});
    }

    @Override
    public String getTag() {
        return "PLATFORM";
    }

    public static DeviceType ofPlatform(DevicePlatform platform) {
        return new DeviceType(platform);
    }

    public static DeviceType withPlatform(DevicePlatform platform) {
        return new DeviceType(platform);
    }
}
