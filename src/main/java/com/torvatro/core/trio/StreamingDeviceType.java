package com.torvatro.core.trio;

/**
 * Trio enum StreamingDeviceType; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum StreamingDeviceType
{
	APPLE_TV, MANAGED_ANDROID_TV, NPVR, STB, ANDROID_PHONE, ANDROID_TABLET, ANDROID_TV, FIRE_TV, I_PAD, I_PHONE, ROKU, WEB_PLAYER;
}
