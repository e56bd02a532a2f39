package unnamed;

import com.torvatro.core.trio.DisplaySettings;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.ParentalControlsSettings;
import com.torvatro.core.trio.RecordingSettings;
import com.torvatro.core.trio.SettingGroup;
import com.torvatro.core.trio.TrioObject;

/**
 * The settings the device answers itself for the local settingsGet and settingsStore requests
 * (home package com.torvatro.shared.rpchandlers). Display, parental-controls and system-info
 * settings are device-level and always answered here (defaults until stored). Recording settings
 * belong to the account: they are answered from here only once known (stored from the service's
 * answer or a store), otherwise the request goes to the service.
 */
public class SettingsProvider
{
	private static SettingsProvider gInstance;

	private DisplaySettings mDisplaySettings;
	private ParentalControlsSettings mParentalControlsSettings;
	private TrioObject mSystemInfoSettings;
	private RecordingSettings mRecordingSettings;

	public static synchronized SettingsProvider get()
	{
		if (gInstance == null)
			gInstance = new SettingsProvider();
		return gInstance;
	}

	/** Whether the group's settings belong to the account (kept by the service). */
	public static boolean isAccountLevelSetting(SettingGroup group)
	{
		return group == SettingGroup.RECORDING;
	}

	/** The known settings of an account-level group, or null when the service must be asked. */
	public static ITrioObject getDataForAccountLevelSetting(SettingGroup group)
	{
		if (group == SettingGroup.RECORDING)
			return get().mRecordingSettings;
		return null;
	}

	public synchronized DisplaySettings get_displaySettings()
	{
		if (mDisplaySettings == null)
			mDisplaySettings = DisplaySettings.create();
		return mDisplaySettings;
	}

	public synchronized DisplaySettings set_displaySettings(DisplaySettings settings)
	{
		return mDisplaySettings = settings;
	}

	public synchronized ParentalControlsSettings get_parentalControlsSettings()
	{
		if (mParentalControlsSettings == null)
			mParentalControlsSettings = ParentalControlsSettings.create();
		return mParentalControlsSettings;
	}

	public synchronized ParentalControlsSettings set_parentalControlsSettings(ParentalControlsSettings settings)
	{
		return mParentalControlsSettings = settings;
	}

	public synchronized ITrioObject get_systemInfoSettings()
	{
		if (mSystemInfoSettings == null)
			mSystemInfoSettings = new TrioObject("systemInfoSettings");
		return mSystemInfoSettings;
	}

	/** The recording settings: the known ones, or new defaults (which are not kept). */
	public synchronized RecordingSettings get_recordingSettings()
	{
		if (mRecordingSettings == null)
			return RecordingSettings.create();
		return mRecordingSettings;
	}

	public synchronized RecordingSettings set_recordingSettings(RecordingSettings settings)
	{
		return mRecordingSettings = settings;
	}
}
