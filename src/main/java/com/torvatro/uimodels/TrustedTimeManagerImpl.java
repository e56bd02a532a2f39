package com.torvatro.uimodels;

import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.MindCurrentTime;
import com.torvatro.core.trio.MindCurrentTimeGet;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.platform.device.DeviceInfo;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.utils.GuideRequestFactory;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;

import java.util.GregorianCalendar;

import unnamed.FeatureFlags;
import unnamed.GlobalPreferences;

/**
 * Keeps a server-provided time and derives the current secure time from it. At each sync it stores
 * three values under separate secure preference keys: the server time, the device time, and the
 * elapsed time since reboot. Each value is written as a string and parsed back as a double.
 */
public class TrustedTimeManagerImpl extends HxObject implements TrustedTimeManager, ApplicationListener
{
	public static Object __meta__;

	static
	{
		// Marks the two preference-store methods as test_overridable. The names in fieldsMeta must
		// match the method names exactly.
		DynamicObject storeMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject getMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject fieldsMeta = new DynamicObject(new String[]{"getSecureDataFromPrefDb", "storeSecurelyToPrefDb"},
				new Object[]{getMeta, storeMeta}, new String[0], new double[0]);
		__meta__ = new DynamicObject(new String[]{"fields"}, new Object[]{fieldsMeta}, new String[0], new double[0]);
	}

	public static String TAG = "TrustedTimeManagerImpl";

	public static DebugEnv gDebugEnv = DebugEnv.INTERNAL_getDebugEnv(TAG);

	public static boolean LOGS_ENABLED = true;

	private static final String SECURE_TIME_FROM_SERVICE = "secureTimeFromService";

	private static final String ELAPSED_TIME_SINCE_BOOT = "elapsedTimeDuringSecureTimeSync";

	private static final String UTC_TIME_IN_MILLIS = "utcTimeDuringSecureTimeSync";

	// Returned when a cached time is missing or cannot be parsed
	public static double INVALID_TIME = -1.0;

	/**
	 * 1000 * 60 * 60 * 24 = 86,400,000 ms. A cache younger than this lets syncSecureTime skip the
	 * server request.
	 */
	public static double TWENTY_FOUR_HOUR = 1000 * 60 * 60 * 24;

	/**
	 * 1000 * 60 = 60,000 ms. This is the largest gap between device time and secure or server time
	 * that still counts as matching.
	 */
	public static int TIME_SANITY_DIFF_MS = 1000 * 60;

	public IQueryQuestionAnswer mQuery;

	private TimeSyncListener mPendingListener;

	public TrustedTimeManagerImpl()
	{
		__hx_ctor_com_torvatro_uimodels_TrustedTimeManagerImpl(this);
	}

	public TrustedTimeManagerImpl(EmptyObject empty)
	{
	}

	public static Object __hx_create(Array args)
	{
		return new TrustedTimeManagerImpl();
	}

	public static Object __hx_createEmpty()
	{
		return new TrustedTimeManagerImpl(EmptyObject.EMPTY);
	}

	public static void __hx_ctor_com_torvatro_uimodels_TrustedTimeManagerImpl(TrustedTimeManagerImpl instance)
	{
		// Registers this instance as an application listener. destroy() removes the registration,
		// so each constructed instance needs a matching destroy().
		AppModels.getCore().getApplicationModel().addListener(instance);
	}

	@Override
	public Object __hx_getField(String fieldName, boolean throwErrors, boolean isCheck, boolean useProperties)
	{
		switch (fieldName)
		{
			case "getSecureTrustedTime":
				return new Closure(this, "getSecureTrustedTime");
			case "onResuming":
				return new Closure(this, "onResuming");
			case "requestSecureTime":
				return new Closure(this, "requestSecureTime");
			case "handleErrorResponse":
				return new Closure(this, "handleErrorResponse");
			case "mQuery":
				return mQuery;
			case "onExit":
				return new Closure(this, "onExit");
			case "getSecureDataFromPrefDb":
				return new Closure(this, "getSecureDataFromPrefDb");
			case "syncSecureTime":
				return new Closure(this, "syncSecureTime");
			case "getCacheAgeFromDeviceTime":
				return new Closure(this, "getCacheAgeFromDeviceTime");
			case "storeSecurelyToPrefDb":
				return new Closure(this, "storeSecurelyToPrefDb");
			case "log":
				return new Closure(this, "log");
			case "getCachedDeviceTime":
				return new Closure(this, "getCachedDeviceTime");
			case "hasCache":
				return new Closure(this, "hasCache");
			case "getCachedElapsedTimeSinceReboot":
				return new Closure(this, "getCachedElapsedTimeSinceReboot");
			case "getCacheAgeFromElapsedTime":
				return new Closure(this, "getCacheAgeFromElapsedTime");
			case "handleResponse":
				return new Closure(this, "handleResponse");
			case "onPausing":
				return new Closure(this, "onPausing");
			case "getCachedSecureTime":
				return new Closure(this, "getCachedSecureTime");
			case "onForeground":
				return new Closure(this, "onForeground");
			case "isDeviceTimeAccurate":
				return new Closure(this, "isDeviceTimeAccurate");
			case "notifySyncSuccessful":
				return new Closure(this, "notifySyncSuccessful");
			case "destroy":
				return new Closure(this, "destroy");
			case "notifySyncFailed":
				return new Closure(this, "notifySyncFailed");
			case "forceSyncSecureTime":
				return new Closure(this, "forceSyncSecureTime");
			case "onBackground":
				return new Closure(this, "onBackground");
			default:
				break;
		}
		return super.__hx_getField(fieldName, throwErrors, isCheck, useProperties);
	}

	@Override
	public void __hx_getFields(Array<String> fieldNames)
	{
		fieldNames.push("mQuery");
		super.__hx_getFields(fieldNames);
	}

	@Override
	public Object __hx_invokeField(String fieldName, Array args)
	{
		// Methods that return a value return straight from the switch. Only the void methods clear
		// this flag, so any unknown name falls through to the superclass.
		int unhandled = 1;
		switch (fieldName)
		{
			case "getSecureTrustedTime":
				return getSecureTrustedTime();
			case "onResuming":
				onResuming();
				unhandled = 0;
				break;
			case "requestSecureTime":
				requestSecureTime((TimeSyncListener) args.__get(0));
				unhandled = 0;
				break;
			case "handleErrorResponse":
				handleErrorResponse((TimeSyncListener) args.__get(0));
				unhandled = 0;
				break;
			case "onExit":
				onExit();
				unhandled = 0;
				break;
			case "getSecureDataFromPrefDb":
				return getSecureDataFromPrefDb(haxe.lang.Runtime.toString(args.__get(0)));
			case "syncSecureTime":
				syncSecureTime((TimeSyncListener) args.__get(0));
				unhandled = 0;
				break;
			case "getCacheAgeFromDeviceTime":
				return getCacheAgeFromDeviceTime();
			case "storeSecurelyToPrefDb":
				storeSecurelyToPrefDb(haxe.lang.Runtime.toString(args.__get(0)),
						haxe.lang.Runtime.toString(args.__get(1)));
				unhandled = 0;
				break;
			case "log":
				log(haxe.lang.Runtime.toString(args.__get(0)));
				unhandled = 0;
				break;
			case "getCachedDeviceTime":
				return getCachedDeviceTime();
			case "hasCache":
				return hasCache();
			case "getCachedElapsedTimeSinceReboot":
				return getCachedElapsedTimeSinceReboot();
			case "getCacheAgeFromElapsedTime":
				return getCacheAgeFromElapsedTime();
			case "handleResponse":
				handleResponse((TimeSyncListener) args.__get(0));
				unhandled = 0;
				break;
			case "onPausing":
				onPausing();
				unhandled = 0;
				break;
			case "getCachedSecureTime":
				return getCachedSecureTime();
			case "onForeground":
				onForeground();
				unhandled = 0;
				break;
			case "isDeviceTimeAccurate":
				return isDeviceTimeAccurate();
			case "notifySyncSuccessful":
				notifySyncSuccessful((TimeSyncListener) args.__get(0));
				unhandled = 0;
				break;
			case "destroy":
				destroy();
				unhandled = 0;
				break;
			case "notifySyncFailed":
				notifySyncFailed((TimeSyncListener) args.__get(0));
				unhandled = 0;
				break;
			case "forceSyncSecureTime":
				forceSyncSecureTime((TimeSyncListener) args.__get(0));
				unhandled = 0;
				break;
			case "onBackground":
				onBackground();
				unhandled = 0;
				break;
			default:
				break;
		}
		if (unhandled != 0)
		{
			return super.__hx_invokeField(fieldName, args);
		}
		return null;
	}

	@Override
	public Object __hx_setField(String fieldName, Object value, boolean useProperties)
	{
		// The hash comparison rejects most names before the string compare. mQuery is the only
		// field this class lets callers set.
		if (fieldName.hashCode() != -1095998373 || !fieldName.equals("mQuery"))
		{
			return super.__hx_setField(fieldName, value, useProperties);
		}
		mQuery = (IQueryQuestionAnswer) value;
		return value;
	}

	@Override
	public void destroy()
	{
		AppModels.getCore().getApplicationModel().removeListener(this);
	}

	/**
	 * This function returns the current secure time
	 * <ul>
	 * <li>If we have secure time from service available we will return most appropriate one.
	 * It is the cached secure time adjusted by how long it ticked since the sync.
	 * <li>If we dont have cache, or the platform uses device time as secure time,
	 * we will return device time as secure time.
	 * </ul>
	 *
	 * @return Current milliseconds since epoch UTC/UNIX Time
	 */
	@Override
	public double getSecureTrustedTime()
	{
		// When the flag is set, the cache is ignored entirely and device time is returned, even if
		// a cache exists.
		if (!FeatureFlags.getBool(RuntimeValueEnum.IS_SECURE_TIME_AS_DEVICE_TIME, null, null) && hasCache())
		{
			double cacheAgeFromDeviceTime = getCacheAgeFromDeviceTime();
			double cacheAgeFromElapsedTime = getCacheAgeFromElapsedTime();

			double cachedSecureTime = getCachedSecureTime();
			if (gDebugEnv.INTERNAL_checkLevel(5) && gDebugEnv.INTERNAL_checkLevel(1))
			{
				((Function) gDebugEnv.INTERNAL_printVarArgs)
						.__hx_invoke1_o(0.0,
						"All time cacheAgeFromDeviceTime: "
						+ haxe.lang.Runtime.toString(Double.valueOf(cacheAgeFromDeviceTime))
						+ " cacheAgeFromElapsedTime: "
						+ haxe.lang.Runtime.toString(Double.valueOf(cacheAgeFromElapsedTime)) + "cachedSecureTime"
						+ haxe.lang.Runtime.toString(Double.valueOf(cachedSecureTime)));
			}
			// Two ages are taken because either clock can move backwards without the other.
			// Example: the sync stored device time 1,000,000 and elapsed time 50,000. After a
			// reboot, device time reads 1,600,000 (age 600,000) and elapsed time reads 20,000 (age
			// -30,000). The larger age, 600,000, is added. A missing value yields -1, so the other
			// age wins.
			double maxCacheAge = Math.max(cacheAgeFromDeviceTime, cacheAgeFromElapsedTime);
			/**
			 * The larger of the two cache ages is added to the cached secure time.
			 * If neither age is positive, the device time or elapsed time was moved back
			 * before the last sync.
			 */
			if (maxCacheAge > 0.0)
			{
				cachedSecureTime += maxCacheAge;
			}
			else
			{
				// If the cached secure time is valid, it is returned unadjusted here, fixed at the
				// value from the last sync.
				log("Gotcha !!! You are trying to trick the time");
				/**
				 * Cached secure time could not be read, so fall back to device time.
				 */
				if (cachedSecureTime == INVALID_TIME)
				{
					Date nowTime = TimeSource.getNowTime();
					// The local calendar is built lazily from utcCalendar. It must exist before
					// getTimeInMillis is read. The same guard appears before every read of a Date
					// in this class.
					if (nowTime.calendar == null)
					{
						(nowTime.calendar = new GregorianCalendar())
								.setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
					}
					cachedSecureTime = haxe.lang.Runtime.toDouble(nowTime.calendar.getTimeInMillis());
				}
			}
			return cachedSecureTime;
		}
		Date nowTime = TimeSource.getNowTime();
		if (nowTime.calendar == null)
		{
			(nowTime.calendar = new GregorianCalendar()).setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
		}
		return haxe.lang.Runtime.toDouble(nowTime.calendar.getTimeInMillis());
	}

	/**
	 * This function is called to check tivo has cached time or not
	 * @return true if all three times are cached
	 * false other wise
	 */
	public boolean hasCache()
	{
		// This checks only for null. An empty or unparsable stored string still counts as cached,
		// and the getters then return INVALID_TIME for it.
		return (getSecureDataFromPrefDb(SECURE_TIME_FROM_SERVICE) != null
				&& getSecureDataFromPrefDb(ELAPSED_TIME_SINCE_BOOT) != null
				&& getSecureDataFromPrefDb(UTC_TIME_IN_MILLIS) != null);
	}

	/**
	 * This function is called to encrypt a string and store it in secure/shared
	 * pref db
	 * @param key with which encrypted data will be stored in pref db
	 * @param data which needs to be encrypted to store it into pref db
	 */
	public void storeSecurelyToPrefDb(String key, String data)
	{
		// stored in global preferences
		GlobalPreferences.storeSecureString(key, data);
		// Commits after every single store. One sync therefore performs three separate commits.
		GlobalPreferences.commit();
	}

	/**
	 * This function returns the decrypted data from secure/shared pref db
	 * @param key for which the data is being asked
	 * @return decrypted data from pref db if key is present
	 * null otherwise
	 */
	public String getSecureDataFromPrefDb(String key)
	{
		// read from global preferences
		return GlobalPreferences.getSecureString(key, null);
	}

	/**
	 * This function gets secure time from cache
	 * @return cached secure time
	 * otherwise INVALID_TIME if cached time can not be decrypted from cache
	 */
	public double getCachedSecureTime()
	{
		String dataInPref = getSecureDataFromPrefDb(SECURE_TIME_FROM_SERVICE);
		if (dataInPref != null && dataInPref.length() > 0)
		{
			if (gDebugEnv.INTERNAL_checkLevel(5) && gDebugEnv.INTERNAL_checkLevel(1))
			{
				((Function) gDebugEnv.INTERNAL_printVarArgs)
						.__hx_invoke1_o(0.0, "Secure Time (Decrypted):: " + dataInPref);
			}
			// A string that does not parse gives NaN, which is turned into INVALID_TIME rather
			// than returned.
			double secureTime = Std.parseFloat(dataInPref);
			if (!Double.isNaN(secureTime))
			{
				return secureTime;
			}
		}
		return INVALID_TIME;
	}

	/**
	 * This function gets elapsed time from cache
	 * @return cached elapsed time
	 * otherwise INVALID_TIME if cached time can not be decrypted from cache
	 */
	public double getCachedElapsedTimeSinceReboot()
	{
		String dataInPref = getSecureDataFromPrefDb(ELAPSED_TIME_SINCE_BOOT);
		if (dataInPref != null && dataInPref.length() > 0)
		{
			if (gDebugEnv.INTERNAL_checkLevel(5) && gDebugEnv.INTERNAL_checkLevel(1))
			{
				((Function) gDebugEnv.INTERNAL_printVarArgs)
						.__hx_invoke1_o(0.0, "Elapsed Time (Decrypted):: " + dataInPref);
			}
			double elapsedTime = Std.parseFloat(dataInPref);
			if (!Double.isNaN(elapsedTime))
			{
				return elapsedTime;
			}
		}

		return INVALID_TIME;
	}

	/**
	 * Get the device time stored during the last time stamp sync
	 * @return cached device time
	 * otherwise INVALID_TIME if cached time can not be decrypted from cache
	 */
	public double getCachedDeviceTime()
	{
		String dataInPref = getSecureDataFromPrefDb(UTC_TIME_IN_MILLIS);
		if (dataInPref != null && dataInPref.length() > 0)
		{
			if (gDebugEnv.INTERNAL_checkLevel(5) && gDebugEnv.INTERNAL_checkLevel(1))
			{
				((Function) gDebugEnv.INTERNAL_printVarArgs)
						.__hx_invoke1_o(0.0, "Device Time (Decrypted):: " + dataInPref);
			}
			double deviceTime = Std.parseFloat(dataInPref);
			if (!Double.isNaN(deviceTime))
			{
				return deviceTime;
			}
		}
		return INVALID_TIME;
	}

	/**
	 * Get cache age in milli seconds by subtracting previous cache device time with
	 * out current device time
	 * @return -1 if we dont have cached device time otherwise age
	 */
	public double getCacheAgeFromDeviceTime()
	{
		double cachedDeviceTime = getCachedDeviceTime();
		if (cachedDeviceTime == INVALID_TIME)
		{
			return cachedDeviceTime;
		}

		Date currentDeviceTime = TimeSource.getNowTime();
		if (currentDeviceTime.calendar == null)
		{
			(currentDeviceTime.calendar = new GregorianCalendar())
					.setTimeInMillis(currentDeviceTime.utcCalendar.getTimeInMillis());
		}
		// Example: cached device time 1,000,000 and now 1,300,000 gives an age of 300,000 ms. The
		// result is negative if the device clock was set back before the sync time.
		double cacheAge = haxe.lang.Runtime.toDouble(currentDeviceTime.calendar.getTimeInMillis()) - cachedDeviceTime;
		if (gDebugEnv.INTERNAL_checkLevel(5) && gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) gDebugEnv.INTERNAL_printVarArgs)
					.__hx_invoke1_o(0.0,
					"Cache age using device time:: " + haxe.lang.Runtime.toString(Double.valueOf(cacheAge)));
		}
		return cacheAge;
	}

	/**
	 * Get cache age in milli seconds by subtracting previous cache elapsed time with
	 * out current elapsed time
	 * @return -1 if we dont have cached elapsed time otherwise age
	 */
	public double getCacheAgeFromElapsedTime()
	{
		double cachedElapsedTimeFromReboot = getCachedElapsedTimeSinceReboot();
		if (cachedElapsedTimeFromReboot == INVALID_TIME)
		{
			return cachedElapsedTimeFromReboot;
		}

		// Elapsed time restarts at reboot, so after a reboot this age is usually negative.
		double elapsedTime = DeviceInfo.getElapsedTimeSinceReboot() - cachedElapsedTimeFromReboot;
		if (gDebugEnv.INTERNAL_checkLevel(5) && gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) gDebugEnv.INTERNAL_printVarArgs)
					.__hx_invoke1_o(0.0,
					"Cache age is using elapsed time:: " + haxe.lang.Runtime.toString(Double.valueOf(elapsedTime)));
		}
		return elapsedTime;
	}

	/**
	 * Is current device time is accurate, remember this task is to find out if device time is accurate
	 * it is not about updating the time with current secure time, if your secure time is wrong then
	 * you are feed the wrong secure time.
	 * @return true if device time is not changed, false otherwise
	 */
	@Override
	public boolean isDeviceTimeAccurate()
	{
		double trustedTime = getSecureTrustedTime();
		Date nowDate = TimeSource.getNowTime();
		if (nowDate.calendar == null)
		{
			(nowDate.calendar = new GregorianCalendar()).setTimeInMillis(nowDate.utcCalendar.getTimeInMillis());
		}
		// now could be little away from secure so do some sanity check.
		if (Math.abs(haxe.lang.Runtime.toDouble(Long.valueOf(nowDate.calendar.getTimeInMillis())) - trustedTime)
				> TIME_SANITY_DIFF_MS)
		{
			log("Device time has been changed and is not secure.");
			haxe.lang.Runtime.callField(LogProvider.get(), "log",
					new Array(new Object[]{LogLevel.INFO, "TrustedTimeManagerImpl",
					"Trusted nowTime: " + Std.string(Date.fromTime(trustedTime)) + " | Device nowTime: "
					+ Std.string(nowDate)}));
			return false;
		}
		return true;
	}

	/**
	 * This function is called to request secure time sync with TiVo server
	 */
	@Override
	public void syncSecureTime(TimeSyncListener listener)
	{
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "syncSecureTime called ...");
		}
		if (FeatureFlags.getBool(RuntimeValueEnum.IS_SECURE_TIME_AS_DEVICE_TIME, null, null))
		{
			if (gDebugEnv.INTERNAL_checkLevel(1))
			{
				((Function) gDebugEnv.INTERNAL_printVarArgs)
						.__hx_invoke1_o(0.0, "Device time is secure time. notyfing success.");
			}
			notifySyncSuccessful(listener);
			return;
		}

		// Without a connection the listener is failed at once and no query is created.
		if (!AppModels.getNetworkConnectionManager().checkConnection()) // If we are not on a network do not even try
		{
			if (gDebugEnv.INTERNAL_checkLevel(1))
			{
				((Function) gDebugEnv.INTERNAL_printVarArgs)
						.__hx_invoke1_o(0.0, "Not connected to internet, can not get time ...");
			}
			notifySyncFailed(listener);
			return;
		}

		// The ages are computed before hasCache is checked. With no cache both are -1, so the
		// condition below fails anyway.
		double maxCacheAge = Math.max(getCacheAgeFromDeviceTime(), getCacheAgeFromElapsedTime());

		// The larger of the device time age and elapsed time age is used, since
		// elapsed time restarts on reboot
		if (hasCache() && maxCacheAge > 0.0 && maxCacheAge < TWENTY_FOUR_HOUR)
		{
			notifySyncSuccessful(listener);
			if (gDebugEnv.INTERNAL_checkLevel(1))
			{
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Cache is less then 24 hour old ...");
			}
			return;
		}

		requestSecureTime(listener);
	}

	/**
	 * This function is called to force secure time sync with TiVo server
	 */
	@Override
	public void forceSyncSecureTime(TimeSyncListener listener)
	{
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "forceSyncSecureTime called ...");
		}
		requestSecureTime(listener);
	}

	/**
	 * Callback for successful time sync
	 */
	public void notifySyncSuccessful(TimeSyncListener listener)
	{
		// A null listener is allowed; onForeground passes null.
		if (listener != null)
		{
			listener.onTimeSyncSuccessful();
		}
	}

	/**
	 * Callback for time sync fail
	 */
	public void notifySyncFailed(TimeSyncListener listener)
	{
		if (listener != null)
		{
			listener.onTimeSyncFailed();
		}
	}

	/**
	 * This function is called to encrypt secure time along with current time and elapsed
	 * time since reboot and store it in pref db
	 * @param listener is notified of the sync result
	 */
	public void handleResponse(TimeSyncListener listener)
	{
		// If no query is pending, nothing happens and the listener is not notified.
		if (mQuery != null)
		{
			if (mQuery.get_response() != null && mQuery.get_response() instanceof MindCurrentTime)
			{
				if (gDebugEnv.INTERNAL_checkLevel(1))
				{
					((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "handleResponse for Secure time");
				}
				TrioObject data = (MindCurrentTime) mQuery.get_response();
				// Time we got in server date
				data.mDescriptor.auditGetValue(1434, data.mHasCalled.exists(1434), data.mFields.exists(1434));
				Date serverTime = (Date) data.mFields.get(1434);
				if (serverTime.calendar == null)
				{
					(serverTime.calendar = new GregorianCalendar())
							.setTimeInMillis(serverTime.utcCalendar.getTimeInMillis());
				}

				// The server time is stored first. Device time and elapsed time are stored after
				// it.
				storeSecurelyToPrefDb(SECURE_TIME_FROM_SERVICE,
						Std.string(haxe.lang.Runtime.toDouble(serverTime.calendar.getTimeInMillis())));

				// current device time
				Date nowDate = TimeSource.getNowTime();
				if (nowDate.calendar == null)
				{
					(nowDate.calendar = new GregorianCalendar()).setTimeInMillis(nowDate.utcCalendar.getTimeInMillis());
				}
				double utcTimeDuringSecureTimeSync = haxe.lang.Runtime.toDouble(nowDate.calendar.getTimeInMillis());

				data.mDescriptor.auditGetValue(1434, data.mHasCalled.exists(1434), data.mFields.exists(1434));
				Date serverTimeForCheck = (Date) data.mFields.get(1434);
				if (serverTimeForCheck.calendar == null)
				{
					(serverTimeForCheck.calendar = new GregorianCalendar())
							.setTimeInMillis(serverTimeForCheck.utcCalendar.getTimeInMillis());
				}
				// If device time and server time differ by more than 60,000 ms at sync, the gap is
				// logged. The device time is still stored as the cached device time, so the
				// device-time age measures only the time that passed on the device clock.
				if (Math.abs(utcTimeDuringSecureTimeSync
						- haxe.lang.Runtime.toDouble(Long.valueOf(serverTimeForCheck.calendar.getTimeInMillis())))
						> TIME_SANITY_DIFF_MS)
				{
					data.mDescriptor.auditGetValue(1434, data.mHasCalled.exists(1434), data.mFields.exists(1434));
					Date serverTimeForStore = (Date) data.mFields.get(1434);
					if (serverTimeForStore.calendar == null)
					{
						(serverTimeForStore.calendar = new GregorianCalendar())
								.setTimeInMillis(serverTimeForStore.utcCalendar.getTimeInMillis());
					}
					log("Device time differs from server time during secure time sync. Server time: "
							+ Std.string(haxe.lang.Runtime.toDouble(serverTimeForStore.calendar.getTimeInMillis())));
				}

				storeSecurelyToPrefDb(UTC_TIME_IN_MILLIS, Std.string(utcTimeDuringSecureTimeSync));

				// elapsed time since reboot at the time of the sync
				storeSecurelyToPrefDb(ELAPSED_TIME_SINCE_BOOT, Std.string(DeviceInfo.getElapsedTimeSinceReboot()));

				// Success is reported only after all three values are stored.
				notifySyncSuccessful(listener);
			}
			else // error
			{
				// Any response that is not a MindCurrentTime, including null, is treated as a
				// failure.
				haxe.lang.Runtime.callField(LogProvider.get(), "log",
						new Array(new Object[]{LogLevel.ERROR, "TrustedTimeManagerImpl",
						"Got an unexpected response for MindCurrentTimeGet! " + Std.string(mQuery.get_response())}));

				notifySyncFailed(listener);

				boolean isTrioError = mQuery.get_response() instanceof TrioError;
			}

			// cleanup
			mQuery.destroy();
			// Clearing mQuery makes any later call to this method or handleErrorResponse skip the
			// query handling.
			mQuery = null;
		}
	}

	/**
	 * This function is called to error out request secure time sync with TiVo server
	 * @param listener is notified of the failure
	 */
	public void handleErrorResponse(TimeSyncListener listener)
	{
		haxe.lang.Runtime.callField(LogProvider.get(), "log",
				new Array(new Object[]{LogLevel.ERROR, "TrustedTimeManagerImpl",
				"Got an error response for MindCurrentTimeGet!"}));

		// The listener is failed even when no query is pending.
		notifySyncFailed(listener);

		if (mQuery != null)
		{
			boolean isTrioError = mQuery.get_response() instanceof TrioError;

			// Cleanup
			mQuery.destroy();
			mQuery = null;
		}
	}

	/**
	 * This function is called when the application comes to foreground
	 */
	@Override
	public void onForeground()
	{
		// Every return to foreground asks the server, bypassing the 24-hour cache check, and has
		// no listener to notify.
		requestSecureTime(null);
	}

	/**
	 * This function is called to request secure time sync with TiVo server
	 */
	public void requestSecureTime(TimeSyncListener listener)
	{
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Getting Secure time.");
		}

		if (mQuery != null)
		{
			// A pending request is replaced by the new one, whose answer both listeners are told.
			mQuery.destroy();
			final TimeSyncListener earlier = mPendingListener;
			final TimeSyncListener later = listener;
			listener = new TimeSyncListener()
			{
				@Override
				public void onTimeSyncSuccessful()
				{
					notifySyncSuccessful(earlier);
					notifySyncSuccessful(later);
				}

				@Override
				public void onTimeSyncFailed()
				{
					notifySyncFailed(earlier);
					notifySyncFailed(later);
				}
			};
		}
		mPendingListener = listener;

		MindCurrentTimeGet time = GuideRequestFactory.createTimeStampGetRequest();
		// mQuery always refers to the latest request, and handleResponse reads its answer from
		// mQuery.
		mQuery = QueryFactory.get_factory().createQuestionAnswer(time, TAG, // for logs
				QuiesceActivityLevel.FOREGROUND, new MindRpcChannel(Boolean.TRUE, null, null, null, null));

		// The caller's listener and this manager are captured in both the response handler and the
		// error handler.
		mQuery.get_responseSignal().add(new ResponseListener(listener, this),
				new DynamicObject(new String[]{"className", "fileName", "methodName"},
				new Object[]{"com.torvatro.uimodels.TrustedTimeManagerImpl", "TrustedTimeManagerImpl.hx",
				"requestSecureTime"}, new String[]{"lineNumber"}, new double[]{204.0}));
		mQuery.get_errorSignal().add(new ErrorListener(listener, this),
				new DynamicObject(new String[]{"className", "fileName", "methodName"},
				new Object[]{"com.torvatro.uimodels.TrustedTimeManagerImpl", "TrustedTimeManagerImpl.hx",
				"requestSecureTime"}, new String[]{"lineNumber"}, new double[]{205.0}));
		mQuery.start(null, null); // two nulls since we only have one query
	}

	@Override
	public void onBackground() {}

	@Override
	public void onPausing() {}

	@Override
	public void onResuming() {}

	@Override
	public void onExit() {}

	public void log(String msg)
	{
		haxe.lang.Runtime.callField(LogProvider.get(), "log",
				new Array(new Object[]{LogLevel.INFO, "TrustedTimeManagerImpl", msg}));
	}
}
