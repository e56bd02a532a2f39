package com.torvatro.uimodels.model;

import com.torvatro.core.trio.Id;
import com.torvatro.uimodels.common.PreferenceStore;

import haxe.lang.Function;

import unnamed.CallbackScheduler;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Device ids per DRM provider, made on this device: a provider asked for without an id gets a
 * new random id at the next refresh, kept in the shared preferences so that it stays the same
 * across runs. The map counts as stale until it was refreshed in this run. The listener hears
 * ready when a refresh is over (on a scheduled callback, as after a query).
 */
public class DrmDeviceIdentifierModelImpl implements DrmDeviceIdentifierModel
{
	private static final String PREF_PREFIX = "drmDeviceId.";

	public final ProvisioningInfoModelImpl mProvisioningInfoModel;

	private final Set<String> mMissingProviders = new LinkedHashSet<>();

	private boolean mRefreshed;

	private ModelListener2 mListener;

	public DrmDeviceIdentifierModelImpl(ProvisioningInfoModelImpl provisioningInfoModel)
	{
		this.mProvisioningInfoModel = provisioningInfoModel;
	}

	@Override
	public synchronized Id getDrmDeviceId(Id providerId)
	{
		if (providerId == null)
		{
			return null;
		}
		PreferenceStore prefs = AppModels.getSharedPreferences();
		String key = PREF_PREFIX + providerId.toString();
		if (prefs != null && prefs.hasKey(key))
		{
			return new Id(prefs.getString(key, null));
		}
		this.mMissingProviders.add(providerId.toString());
		return null;
	}

	@Override
	public synchronized boolean isDrmDeviceMapStale()
	{
		return !this.mRefreshed;
	}

	@Override
	public synchronized void setListener(ModelListener2 listener)
	{
		this.mListener = listener;
	}

	@Override
	public void refresh()
	{
		synchronized (this)
		{
			PreferenceStore prefs = AppModels.getSharedPreferences();
			if (prefs != null)
			{
				for (String provider : this.mMissingProviders)
				{
					prefs.getEditor().putString(PREF_PREFIX + provider, UUID.randomUUID().toString(), true).commit();
				}
			}
			this.mMissingProviders.clear();
			this.mRefreshed = true;
		}
		final DrmDeviceIdentifierModelImpl self = this;
		CallbackScheduler.callBack(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				ModelListener2 listener;
				synchronized (self)
				{
					listener = self.mListener;
				}
				if (listener != null)
				{
					listener.onModelReady();
				}
				return null;
			}
		}, null);
	}
}
