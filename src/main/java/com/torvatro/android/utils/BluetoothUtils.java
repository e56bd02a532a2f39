package com.torvatro.android.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Checks the Bluetooth permission the app needs to route audio to Bluetooth devices.
 */
public final class BluetoothUtils {

    private BluetoothUtils() {
    }

    /**
     * @return whether the app may connect to Bluetooth devices; always true before Android 12,
     * where no runtime permission is asked
     */
    public static boolean isConnectPermissionGranted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Same as {@link #isConnectPermissionGranted(Context)}. */
    public static boolean hasBluetoothConnectPermission(Context context) {
        return isConnectPermissionGranted(context);
    }

    /** Same as {@link #isConnectPermissionGranted(Context)}. */
    public static boolean hasConnectPermission(Context context) {
        return isConnectPermissionGranted(context);
    }
}
