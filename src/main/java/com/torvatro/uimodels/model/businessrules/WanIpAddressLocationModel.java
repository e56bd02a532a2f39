package com.torvatro.uimodels.model.businessrules;

import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.platform.network.http.HttpClient;
import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.setup.SignInListener;
import com.torvatro.uimodels.model.setup.SignInResult;

import haxe.lang.Function;

import unnamed.CallbackScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the device is, judged from its WAN IP address, for the rules that allow streaming only
 * at home (managed TV devices) or outside a black list (other devices).
 *
 * The address is looked up by WanIpAddressLocationFetcher (directly over HTTP(S), or through the
 * shared MyWanIpAddressModel). The home address is the one seen on the first lookup after a
 * sign-in; it is kept in the shared preferences with the start of the out-of-home grace period.
 * Away from the home address the device is in its grace period for GRACE_PERIOD_MILLIS from the
 * first lookup away, then out of home. This back end has no regional or black-list data, so any
 * known address is in the region and not black-listed. Until an address is known the states are
 * Unknown; a failed lookup puts them in Error. Listeners hear about every change of the in-home
 * state and about the grace period starting and ending.
 *
 * It is also the sign-in manager's business-rule listener: a sign-in result decides whether the
 * location is looked up again or cleared (SignInResultHandler), a network change looks it up
 * again while signed in (SignedInLocationRefresher), and signing out clears it.
 */
public final class WanIpAddressLocationModel implements SignInListener
{
	public static final String TAG = "WanIpAddressLocationModel";

	public static final int IDLE = 0;

	public static final int INPROGRESS = 1;

	public static final int DONE = 2;

	/** How long playback away from home stays allowed after the first lookup away. */
	public static final double GRACE_PERIOD_MILLIS = 30.0 * 24 * 3600 * 1000;

	private static final String PREF_HOME_ADDRESS = "wanIpLocationHomeAddress";

	private static final String PREF_GRACE_START = "wanIpLocationGracePeriodStart";

	public static DebugEnv gDebugEnv = DebugEnv.INTERNAL_getDebugEnv(TAG);

	private static WanIpAddressLocationModel sInstance;

	public HttpClient mHttpClient;

	public int mWanIpAddressLocationInfoState = IDLE;

	private String mWanIpAddress;

	private WanIpLocation mInHomeState = WanIpLocation.Unknown;

	private WanIpLocation mInRegionState = WanIpLocation.Unknown;

	private WanIpLocation mInBlacklistState = WanIpLocation.Unknown;

	private WanIpAddressLocationError mErrorCode = WanIpAddressLocationError.None;

	private final List<BusinessRuleHandler> mListeners = new ArrayList<>();

	private WanIpAddressLocationModel()
	{
	}

	public static synchronized WanIpAddressLocationModel getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new WanIpAddressLocationModel();
		}
		return sInstance;
	}

	// ---- listeners ----

	public synchronized void addWanIpAddressLocationListener(BusinessRuleHandler listener)
	{
		if (listener != null && !this.mListeners.contains(listener))
		{
			this.mListeners.add(listener);
		}
	}

	public synchronized void removeWanIpAddressLocationListener(BusinessRuleHandler listener)
	{
		this.mListeners.remove(listener);
	}

	private synchronized List<BusinessRuleHandler> listeners()
	{
		return new ArrayList<>(this.mListeners);
	}

	// ---- states ----

	public synchronized WanIpLocation getInHomeState()
	{
		return this.mInHomeState;
	}

	public synchronized WanIpLocation getInRegionState()
	{
		return this.mInRegionState;
	}

	public synchronized WanIpLocation getInBlacklistState()
	{
		return this.mInBlacklistState;
	}

	/**
	 * The WAN IP address of the last lookup, or null before one answered.
	 */
	public synchronized String getCurrentIpAddress()
	{
		return this.mWanIpAddress;
	}

	public synchronized WanIpAddressLocationError getWanIpAddressLocationErrorCode()
	{
		return this.mErrorCode;
	}

	// ---- lookups ----

	/**
	 * Starts a new lookup of the address (on a scheduled callback); the states change when it
	 * answers.
	 */
	public void updateWanIpAddressAndLocationInfo()
	{
		CallbackScheduler.callBack(new WanIpAddressLocationFetcher(this), null);
	}

	/**
	 * Stops a lookup that is still running.
	 */
	public void destroyQueries()
	{
		if (this.mHttpClient != null)
		{
			this.mHttpClient.cancel();
			this.mHttpClient = null;
		}
	}

	public void onIpAddressReceived(String wanIpAddress)
	{
		if (wanIpAddress == null || wanIpAddress.isEmpty())
		{
			setLocationInfoError(WanIpAddressLocationError.MyWanIpAddressGet);
			return;
		}
		WanIpLocation previous;
		WanIpLocationGracePeriodState graceChange = null;
		synchronized (this)
		{
			previous = this.mInHomeState;
			this.mWanIpAddress = wanIpAddress;
			this.mErrorCode = WanIpAddressLocationError.None;
			this.mWanIpAddressLocationInfoState = DONE;
			PreferenceStore prefs = AppModels.getSharedPreferences();
			String home = prefs == null ? null : prefs.getString(PREF_HOME_ADDRESS, null);
			if (home == null)
			{
				home = wanIpAddress;
				if (prefs != null)
				{
					prefs.getEditor().putString(PREF_HOME_ADDRESS, home, true).commit();
				}
			}
			if (home.equals(wanIpAddress))
			{
				this.mInHomeState = WanIpLocation.In;
			}
			else
			{
				double now = TimeSource.getNowTime().getTime();
				double graceStart = prefs == null ? 0 : prefs.getFloat(PREF_GRACE_START, 0);
				if (graceStart <= 0)
				{
					graceStart = now;
					if (prefs != null)
					{
						prefs.getEditor().putFloat(PREF_GRACE_START, graceStart).commit();
					}
					graceChange = WanIpLocationGracePeriodState.Started;
				}
				if (now - graceStart < GRACE_PERIOD_MILLIS)
				{
					this.mInHomeState = WanIpLocation.InGracePeriod;
				}
				else
				{
					if (previous == WanIpLocation.InGracePeriod)
					{
						graceChange = WanIpLocationGracePeriodState.Stopped;
					}
					this.mInHomeState = WanIpLocation.Out;
				}
			}
			this.mInRegionState = WanIpLocation.In;
			this.mInBlacklistState = WanIpLocation.In;
		}
		notifyChanges(previous, graceChange);
	}

	public void setLocationInfoError(WanIpAddressLocationError error)
	{
		WanIpLocation previous;
		synchronized (this)
		{
			previous = this.mInHomeState;
			this.mErrorCode = error;
			this.mWanIpAddressLocationInfoState = DONE;
			this.mInHomeState = WanIpLocation.Error;
			this.mInRegionState = WanIpLocation.Error;
			this.mInBlacklistState = WanIpLocation.Error;
		}
		notifyChanges(previous, null);
	}

	/**
	 * Forgets the location and the home address (sign-in failed or the user signed out).
	 */
	public void clearLocationInfo()
	{
		destroyQueries();
		synchronized (this)
		{
			this.mWanIpAddress = null;
			this.mErrorCode = WanIpAddressLocationError.None;
			this.mWanIpAddressLocationInfoState = IDLE;
			this.mInHomeState = WanIpLocation.Unknown;
			this.mInRegionState = WanIpLocation.Unknown;
			this.mInBlacklistState = WanIpLocation.Unknown;
			PreferenceStore prefs = AppModels.getSharedPreferences();
			if (prefs != null)
			{
				prefs.getEditor().removeByKey(PREF_HOME_ADDRESS).commit();
			}
		}
	}

	/**
	 * Ends the grace period bookkeeping (the user just signed in): the next lookup takes its
	 * address as the home address.
	 */
	public void deleteGracePeriodInfo()
	{
		PreferenceStore prefs = AppModels.getSharedPreferences();
		if (prefs != null)
		{
			prefs.getEditor().removeByKey(PREF_GRACE_START).removeByKey(PREF_HOME_ADDRESS).commit();
		}
	}

	private void notifyChanges(WanIpLocation previous, WanIpLocationGracePeriodState graceChange)
	{
		WanIpLocation current = getInHomeState();
		for (BusinessRuleHandler listener : listeners())
		{
			if (graceChange != null)
			{
				listener.onInHomeGracePeriodInfoChanged(graceChange, current);
			}
			if (previous != current)
			{
				listener.onLocationInfoChanged(previous, previous, current);
			}
		}
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Location " + previous + " -> " + current);
		}
	}

	// ---- sign-in events ----

	private void onSignInResult(SignInResult result)
	{
		CallbackScheduler.callBack(new SignInResultHandler(result, this), null);
	}

	@Override
	public void signInLanSuccessful(SignInResult result)
	{
		onSignInResult(result);
	}

	@Override
	public void signInWanSuccessful(SignInResult result)
	{
		onSignInResult(result);
	}

	@Override
	public void signInServerSuccessful(SignInResult result)
	{
		onSignInResult(result);
	}

	@Override
	public void signInFailed(SignInResult result)
	{
		onSignInResult(result);
	}

	@Override
	public void onSignInBackOffFailed(SignInResult result)
	{
		onSignInResult(result);
	}

	@Override
	public void signOutDone()
	{
		clearLocationInfo();
		deleteGracePeriodInfo();
	}

	@Override
	public void onNetworkChanged()
	{
		CallbackScheduler.callBack(new SignedInLocationRefresher(this), null);
	}

	@Override
	public void onReconnectingSuccessful(boolean wanConnection)
	{
		CallbackScheduler.callBack(new SignedInLocationRefresher(this), null);
	}

	@Override
	public void noDvrFound()
	{
	}

	@Override
	public void onSignOutFailed()
	{
	}

	@Override
	public void onLostNetwork()
	{
	}

	@Override
	public void onAirplaneMode()
	{
	}

	@Override
	public void onSignInAttemptStarted()
	{
	}

	@Override
	public void onSignInCanceled()
	{
	}

	@Override
	public void onSignInBackOffAttemptStarted()
	{
	}

	/**
	 * Not a screen: sign-in does not wait for this listener to show anything.
	 */
	@Override
	public boolean onGetIsUiListener()
	{
		return false;
	}
}
