package com.torvatro.shim.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.platform.app.AppInfo;

import java.util.UUID;

/**
 * What kind of streaming client this device is, and the application identity sent with streaming
 * requests. A phone or tablet is told apart by its smallest screen width (600 dp and more is a
 * tablet); a TV-mode device is an Android TV.
 */
public final class StreamingDeviceTypes {

    private static final String ORIGIN_REQUEST_ID = UUID.randomUUID().toString();

    private StreamingDeviceTypes() {
    }

    public static StreamingDeviceType getStreamingDeviceTypeForUi() {
        Context context = AppInfo.getContext();
        if (context == null) {
            return StreamingDeviceType.ANDROID_PHONE;
        }
        android.content.res.Configuration config = context.getResources().getConfiguration();
        if ((config.uiMode & android.content.res.Configuration.UI_MODE_TYPE_MASK)
                == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION) {
            return StreamingDeviceType.ANDROID_TV;
        }
        return config.smallestScreenWidthDp >= 600 ? StreamingDeviceType.ANDROID_TABLET : StreamingDeviceType.ANDROID_PHONE;
    }

    /** The type the streaming host is asked to serve: the UI's own type. */
    public static StreamingDeviceType getStreamingDeviceTypeForHost() {
        return getStreamingDeviceTypeForUi();
    }

    /** The type a streaming session is opened for. */
    public static com.torvatro.core.trio.SessionDeviceType geSessionDeviceType() {
        return com.torvatro.core.trio.SessionDeviceType.valueOf(getStreamingDeviceTypeForUi().name());
    }

    public static boolean isMobileDevice() {
        StreamingDeviceType t = getStreamingDeviceTypeForUi();
        return t == StreamingDeviceType.ANDROID_PHONE || t == StreamingDeviceType.ANDROID_TABLET;
    }

    /** The application id (package name). */
    public static String getApplicationName() {
        return AppInfo.getAppIdName();
    }

    /** The installed version name, "" when unknown. */
    public static String getApplicationVersionName() {
        Context context = AppInfo.getContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Identifies this run of the application in requests' origin headers. */
    public static String getOriginRequestId() {
        return ORIGIN_REQUEST_ID;
    }
}
