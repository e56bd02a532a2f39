package com.torvatro.core.trio;

/**
 * Trio enum SettingGroup; on the wire each value is its name in lowerCamel (see TrioHelpers).
 */
public enum SettingGroup
{
	AUDIO, BLOCKED_STATIONS_LIST, DISPLAY, FAVORITE_STATIONS_LIST, PARENTAL_CONTROLS, RECORDING, STANDBY_MODE, SYSTEM_INFO, VIDEO;
}
