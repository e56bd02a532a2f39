/*
 * Keeps one process-wide copy of the account's parental settings in memory and mirrors each change
 * to the shared preferences as JSON. The first read loads them from the preferences. Setting or
 * clearing the settings replaces the copy, writes or removes the stored JSON, and tells every
 * registered listener PC_STATE_CHANGED.
 */
package com.torvatro.uimodels.model.parentalcontrol;

import com.torvatro.core.trio.ParentalSettings;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.model.AccountInfoManager;
import com.torvatro.uimodels.model.AppModels;

import haxe.root.Array;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's parental-control settings, as the service login handed them over. They are kept
 * in the shared preferences (as the settings' JSON) so that they outlive the process, and
 * cleared at sign-out. Parental controls are on while the settings lock ratings or hide adult
 * content; the PIN belongs to the account's body, whose id identifies it.
 */
public final class AccountParentalControlModelImpl implements AccountParentalModel
{
	private static final String PREF_PARENTAL_SETTINGS = "accountParentalSettings";

	/** ParentalSettings.hideAdultApcDefault */
	private static final int FIELD_HIDE_ADULT = 363;

	/** ParentalSettings.rating */
	private static final int FIELD_RATING = 1672;

	/**
	 * The instance is created by the first getInstance call, which is synchronized so only one is
	 * ever made.
	 */
	private static AccountParentalControlModelImpl sInstance;

	private ParentalSettings mSettings;

	/**
	 * Once true, the preferences are never read again. Setting or clearing marks the settings as
	 * loaded, so the stored copy cannot later overwrite them.
	 */
	private boolean mLoaded;

	private final List<ParentalControlsResponseListener> mListeners = new ArrayList<>();

	private AccountParentalControlModelImpl()
	{
	}

	public static synchronized AccountParentalControlModelImpl getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new AccountParentalControlModelImpl();
		}
		return sInstance;
	}

	@Override
	public void setParentalSettings(ParentalSettings settings)
	{
		synchronized (this)
		{
			this.mSettings = settings;
			this.mLoaded = true;
			PreferenceStore prefs = AppModels.getSharedPreferences();
			if (prefs != null)
			{
				if (settings == null)
				{
					// Passing null settings removes the stored JSON, just as clearPref does.
					prefs.getEditor().removeByKey(PREF_PARENTAL_SETTINGS).commit();
				}
				else
				{
					prefs.getEditor().putString(PREF_PARENTAL_SETTINGS, settings.toJsonString(null), false).commit();
				}
			}
		}
		// Listeners are told after the lock is released, so their callbacks run without holding
		// this model's monitor.
		notifyListeners(ParentalControlsSettingsResponse.PC_STATE_CHANGED);
	}

	@Override
	public void clearPref()
	{
		synchronized (this)
		{
			this.mSettings = null;
			this.mLoaded = true;
			PreferenceStore prefs = AppModels.getSharedPreferences();
			if (prefs != null)
			{
				prefs.getEditor().removeByKey(PREF_PARENTAL_SETTINGS).commit();
			}
		}
		notifyListeners(ParentalControlsSettingsResponse.PC_STATE_CHANGED);
	}

	private synchronized ParentalSettings getSettings()
	{
		if (!this.mLoaded)
		{
			this.mLoaded = true;
			PreferenceStore prefs = AppModels.getSharedPreferences();
			// With no stored key, the settings stay null. JSON that does not parse to a
			// ParentalSettings also gives null.
			if (prefs != null && prefs.hasKey(PREF_PARENTAL_SETTINGS))
			{
				TrioObject stored = TrioObject.fromJsonString(prefs.getString(PREF_PARENTAL_SETTINGS, null), null);
				this.mSettings = stored instanceof ParentalSettings ? (ParentalSettings) stored : null;
			}
		}
		return this.mSettings;
	}

	/** The account's parental settings (hide adult content, rating limits); null when none are kept. */
	public ParentalSettings getParentalSettings()
	{
		return getSettings();
	}

	@Override
	public ParentalControlState getState()
	{
		ParentalSettings settings = getSettings();
		if (settings == null)
		{
			return ParentalControlState.OFF;
		}
		Object hideAdult = settings.getField(FIELD_HIDE_ADULT);
		Array<Object> ratings = settings.getArrayField(FIELD_RATING);
		// Boolean.TRUE.equals also covers a missing or non-Boolean field. For example, hideAdult
		// true gives ON; no hideAdult with one rating gives ON; no hideAdult with an empty rating
		// array gives OFF.
		boolean locked = Boolean.TRUE.equals(hideAdult) || (ratings != null && ratings.length > 0);
		return locked ? ParentalControlState.ON : ParentalControlState.OFF;
	}

	@Override
	public String getPinIdentifier()
	{
		return AccountInfoManager.getInstance().getPartnerBodyInfoBodyId();
	}

	@Override
	public synchronized void addResponseListener(ParentalControlsResponseListener listener)
	{
		// null and duplicate listeners are ignored, so each listener hears each change once.
		if (listener != null && !this.mListeners.contains(listener))
		{
			this.mListeners.add(listener);
		}
	}

	@Override
	public synchronized void removeResponseListener(ParentalControlsResponseListener listener)
	{
		this.mListeners.remove(listener);
	}

	private void notifyListeners(ParentalControlsSettingsResponse response)
	{
		List<ParentalControlsResponseListener> listeners;
		synchronized (this)
		{
			// Listeners iterate over a snapshot, so a listener that adds or removes listeners
			// during its callback does not disturb the loop.
			listeners = new ArrayList<>(this.mListeners);
		}
		for (ParentalControlsResponseListener listener : listeners)
		{
			listener.onParentalControlResponse(response);
		}
	}
}
