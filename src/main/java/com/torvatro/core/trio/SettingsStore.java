/*
 * Builds the Trio request "settingsStore" from a setting group and a settings object.
 */
package com.torvatro.core.trio;

import haxe.lang.EmptyObject;

/**
 * Trio request "settingsStore": stores settings.
 */
public class SettingsStore extends TrioObject
{
	public SettingsStore(EmptyObject empty)
	{
		super(empty);
	}

	public SettingsStore()
	{
		super("settingsStore");
	}

	protected SettingsStore(String wireName)
	{
		super(wireName);
	}

	/**
	 * Puts the group in field 125 and the settings in 126; a null argument leaves that field out
	 * of the JSON.
	 */
	public static SettingsStore create(SettingGroup settingGroup, ITrioObject settings)
	{
		SettingsStore store = new SettingsStore();
		store.setField(125, settingGroup);
		store.setField(126, settings);
		return store;
	}
}
