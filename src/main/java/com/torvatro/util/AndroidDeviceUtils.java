package com.torvatro.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.eastlink.tivostream.R;
import com.torvatro.platform.app.AppInfo;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.shared.util.AppContext;

import java.util.Date;
import java.util.List;

/**
 * Facts about the device and screen the app runs on, and small UI helpers built on them.
 */
public final class AndroidDeviceUtils {

    private static final String TAG = "AndroidDeviceUtils";
    /** Smallest screen width, in dp, from which the tablet layouts are used. */
    private static final int TABLET_MIN_WIDTH_DP = 600;
    /** Smallest screen width, in dp, from which two panes are shown side by side. */
    private static final int TWO_PANE_MIN_WIDTH_DP = 720;

    /**
     * STANDALONE_MODE: an IP-only build with no DVR; DVR_MODE: the app works with a DVR.
     */
    public enum DeviceMode { STANDALONE_MODE, DVR_MODE }

    private AndroidDeviceUtils() {
    }

    // ---- device kind ----

    public static int getSmallestWidth(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp;
    }

    public static boolean isTablet(Context context) {
        return getSmallestWidth(context) >= TABLET_MIN_WIDTH_DP;
    }

    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    public static boolean isTwoPaneLayout(Context context) {
        return getSmallestWidth(context) >= TWO_PANE_MIN_WIDTH_DP
                || (isTablet(context) && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /** Phones play video full screen; tablets show it inside the layout. */
    public static boolean isFullscreenDevice(Context context) {
        return isPhone(context);
    }

    public static boolean isAndroidTv() {
        Context context = AppInfo.getContext();
        if (context == null) {
            return false;
        }
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static boolean isAmazonDevice() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * A device that can only play (a TV box): it has no touch screen, so controls meant for a
     * phone or tablet are not shown.
     */
    public static boolean isPlayOnlyDevice(Context context) {
        return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) || isAndroidTv();
    }

    /** The user-visible device name, e.g. "Google Pixel 8". */
    public static String getDeviceName(Context context) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    public static boolean hasCellularNetwork(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && cm.getActiveNetwork() != null) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        }
        return false;
    }

    /** STANDALONE_MODE for IP-only builds (R.bool.IP_ONLY_SUPPORTED), DVR_MODE otherwise. */
    public static DeviceMode getDeviceMode() {
        Context context = AppInfo.getContext();
        if (context != null && context.getResources().getBoolean(R.bool.IP_ONLY_SUPPORTED)) {
            return DeviceMode.STANDALONE_MODE;
        }
        return DeviceMode.DVR_MODE;
    }

    /** True while the signed-in device is reached over the local network. */
    public static boolean isLocalMode() {
        return AppContext.hasCurrentDevice() && AppContext.get().isLocalMode();
    }

    /** Name of the process with the given pid, or null if it is not one of this app's. */
    public static String getProcessName(Context context, int pid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && pid == android.os.Process.myPid()) {
            String name = android.app.Application.getProcessName();
            if (name != null) {
                return name;
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        return null;
    }

    // ---- screen and resources ----

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A dimension resource in whole pixels, truncated. */
    public static int getDimension(Context context, int dimenId) {
        return (int) context.getResources().getDimension(dimenId);
    }

    /** A dimension resource in whole pixels, rounded as for a size. */
    public static int getDimensionPixelSize(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public static int getDimenPixels(Context context, int dimenId) {
        return getDimensionPixelSize(context, dimenId);
    }

    public static int getPixelSize(Context context, int dimenId) {
        return getDimensionPixelSize(context, dimenId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /** A drawable found by resource name, or null if the build has none of that name. */
    public static Drawable getDrawableByName(Context context, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    /** The current time as the user's clock shows it (12 or 24 hours). */
    public static String getCurrentTimeText(Context context) {
        return DateFormat.getTimeFormat(context).format(new Date());
    }

    // ---- UI helpers ----

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Clears the query and closes an expanded search view. */
    public static void collapseSearchView(SearchView searchView) {
        if (searchView == null) {
            return;
        }
        searchView.setQuery("", false);
        searchView.clearFocus();
        searchView.setIconified(true);
    }

    // ---- other apps ----

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts an intent for another app; false when no app handles it. */
    public static boolean launchImplicitIntent(Context context, Intent intent) {
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            TivoLogger.warn(TAG, "no activity for " + intent);
            return false;
        }
    }

    /** The store page of an app: the store app when present, otherwise the web page. */
    public static void openPlayStore(Context context, String packageName) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!launchImplicitIntent(context, market)) {
            launchImplicitIntent(context, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** Opens a store listing given by its URL. */
    public static void openStoreListing(Context context, String url) {
        if (url == null || url.isEmpty()) {
            openPlayStore(context, context.getPackageName());
            return;
        }
        launchImplicitIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Starts another app from a text: a URI (scheme:...) is viewed, anything else is taken as an
     * intent action; false when no app handles it.
     */
    public static boolean launchImplicitIntent(Context context, String intent) {
        if (context == null || intent == null || intent.isEmpty()) {
            return false;
        }
        Intent i = intent.contains(":") ? new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(intent)) : new Intent(intent);
        return launchImplicitIntent(context, i);
    }
}
