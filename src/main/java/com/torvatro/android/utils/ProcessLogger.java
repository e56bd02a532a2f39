package com.torvatro.android.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.torvatro.platform.app.AppInfo;

/**
 * Logs, once per process start, what the process is running on: process id and name, OS and
 * device, and the memory class, so a log from the field shows the environment it came from.
 */
public final class ProcessLogger {

    public static final ProcessLogger INSTANCE = new ProcessLogger();

    private static final String TAG = "ProcessLogger";
    private boolean done;

    private ProcessLogger() {
    }

    public synchronized void init() {
        if (done) {
            return;
        }
        done = true;
        Context app = AppInfo.getContext();
        StringBuilder sb = new StringBuilder();
        sb.append("pid=").append(Process.myPid());
        if (app != null) {
            sb.append(" process=").append(com.torvatro.util.AndroidDeviceUtils.getProcessName(app, Process.myPid()));
            ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                sb.append(" memoryClassMb=").append(am.getMemoryClass());
                sb.append(" lowRam=").append(am.isLowRamDevice());
            }
        }
        sb.append(" sdk=").append(Build.VERSION.SDK_INT)
                .append(" release=").append(Build.VERSION.RELEASE)
                .append(" device=").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(" abi=").append(Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "?");
        TivoLogger.info(TAG, sb.toString());
    }
}
