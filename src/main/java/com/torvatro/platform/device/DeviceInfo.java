package com.torvatro.platform.device;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.platform.app.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URISyntaxException;
import java.util.Locale;
import java.util.TimeZone;

import haxe.lang.Function;

/**
 * Facts about the device and the device actions of the core (launching and installing other
 * apps), answered with the Android APIs through the application Context (AppInfo.getContext()).
 */
public final class DeviceInfo {

    private static final String TAG = "DeviceInfo";

    private DeviceInfo() {
    }

    public static DeviceType getDeviceType() {
        return DeviceType.ofPlatform(DevicePlatform.MOBILE);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The device's hardware serial number, or "" when the app may not read it (only system apps
     * may).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getHardwareSerialNumber() {
        try {
            String serial = Build.getSerial();
            return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    /**
     * A stable id of this app on this device (Settings.Secure.ANDROID_ID), "" without a Context.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceUniqueIdentifier() {
        Context context = AppInfo.getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** ISO 3166 country of the device locale, e.g. "CA". */
    public static String getDeviceCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /** ISO 639 language of the device locale, e.g. "en". */
    public static String getDeviceLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Offset of the device's time zone from UTC now, in milliseconds (daylight saving included).
     */
    public static int getDefaultTimeOffsetOfDevice() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    public static boolean isAirplaneModeOn() {
        Context context = AppInfo.getContext();
        return context != null
                && Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Android has no "not determined" advertising-tracking consent state.
     */
    public static boolean isAdTrackingPermissionNotDetermined() {
        return false;
    }

    /** Milliseconds since the device booted, deep sleep included. */
    public static double getElapsedTimeSinceReboot() {
        return (double) SystemClock.elapsedRealtime();
    }

    /** Milliseconds since the device booted, deep sleep included. */
    public static double elapsedTimeIncludingSleepSinceBoot() {
        return (double) SystemClock.elapsedRealtime();
    }

    /**
     * Opens the store page of the app packageName, for the user to install it.
     */
    public static void installApplication(String packageName) {
        Context context = AppInfo.getContext();
        if (context == null || packageName == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Uri.encode(packageName)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!startActivity(context, intent)) {
            startActivity(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + Uri.encode(packageName)))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Starts another app. launchData is a package name, an intent URI ("intent:..." or any URI),
     * or a JSON object with "packageName" and/or "appUri" (or "uri"). callback (may be null) is
     * then called on the core thread with one argument: true when an activity was started.
     */
    public static void startApplication(String launchData, final Function callback) {
        Context context = AppInfo.getContext();
        boolean started = false;
        if (context != null && launchData != null) {
            Intent intent = launchIntent(context, launchData.trim());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                started = startActivity(context, intent);
            }
        }
        if (!started) {
            LogProvider.get().log(LogLevel.WARNING, TAG, "Could not start application: " + launchData);
        }
        if (callback != null) {
            final boolean result = started;
            CoreThreadDispatcher.transferToCoreThread(new Function(0, 0) {
                @Override
                public Object __hx_invoke0_o() {
                    return callback.__hx_invoke1_o(0.0, result);
                }
            });
        }
    }

    private static Intent launchIntent(Context context, String launchData) {
        String packageName = null;
        String uri = null;
        if (launchData.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(launchData);
                packageName = json.optString("packageName", null);
                uri = json.optString("appUri", json.optString("uri", null));
            } catch (JSONException e) {
                return null;
            }
        } else if (launchData.contains(":")) {
            uri = launchData;
        } else {
            packageName = launchData;
        }
        if (uri != null && !uri.isEmpty()) {
            try {
                Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                if (packageName != null && !packageName.isEmpty() && intent.getPackage() == null) {
                    intent.setPackage(packageName);
                }
                return intent;
            } catch (URISyntaxException e) {
                return null;
            }
        }
        if (packageName != null && !packageName.isEmpty()) {
            return context.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        return null;
    }

    private static boolean startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
