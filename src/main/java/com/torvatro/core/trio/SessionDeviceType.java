package com.torvatro.core.trio;

/**
 * Trio enum SessionDeviceType; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum SessionDeviceType
{
	ANDROID_PHONE, ANDROID_TABLET, ANDROID_TV, ANDROID_TV_SONY, APPLE_TV, FIRE_TV, I_PAD, I_PHONE, ROKU, ROKU_TV, STB, WEB_PLAYER, MANAGED_ANDROID_TV;
}
