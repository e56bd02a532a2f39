package com.torvatro.android.utils;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;
import java.util.Random;

/**
 * The app's log front end. Messages go to logcat under "<app tag>:<caller tag>"; exceptions that
 * callers report are also recorded in Crashlytics (when Firebase is up). Cleartext URL events are
 * logged as warnings and reported, so blocked cleartext traffic is visible in crash reports.
 */
public final class TivoLogger {

    private static final int MAX_TAG_LENGTH = 23;
    private static final Random sampler = new Random();
    /** One report in this many is sent for sampled exceptions. */
    private static final int SAMPLE_RATE = 10;

    private static volatile String appTag = "App";
    private static volatile int minLevel = Log.VERBOSE;

    private TivoLogger() {
    }

    /**
     * Sets the prefix every tag gets. Called once from Application.onCreate.
     */
    public static void init(String applicationTag) {
        if (applicationTag != null && !applicationTag.isEmpty()) {
            appTag = applicationTag;
        }
    }

    /**
     * Messages below this android.util.Log level are dropped.
     */
    public static void setMinLevel(int level) {
        minLevel = level;
    }

    private static String tag(String tag) {
        String t = tag == null ? appTag : appTag + ":" + tag;
        return t.length() > MAX_TAG_LENGTH ? t.substring(0, MAX_TAG_LENGTH) : t;
    }

    private static void write(int level, String tag, String msg, Throwable tr) {
        if (level < minLevel) {
            return;
        }
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(level, tag(tag), text);
    }

    public static void verbose(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable tr) {
        write(Log.INFO, tag, msg, tr);
    }

    /** Same level as debug; kept for callers written against the older name. */
    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void trace(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        write(Log.WARN, tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void exception(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void logVerbose(String tag, String msg) {
        verbose(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    /**
     * Logs the exception and records it as a non-fatal in Crashlytics.
     */
    public static void logException(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
        record(tag, msg, tr, null);
    }

    /**
     * Like logException; with sample set only one call in SAMPLE_RATE is sent to Crashlytics.
     */
    public static void reportException(String tag, String msg, Throwable tr, boolean sample) {
        write(Log.ERROR, tag, msg, tr);
        if (!sample || sampler.nextInt(SAMPLE_RATE) == 0) {
            record(tag, msg, tr, null);
        }
    }

    public static void logExceptionWithProperties(String tag, String msg, Throwable tr, boolean sample, Map<String, String> properties) {
        write(Log.ERROR, tag, msg + (properties == null ? "" : " " + properties), tr);
        if (!sample || sampler.nextInt(SAMPLE_RATE) == 0) {
            record(tag, msg, tr, properties);
        }
    }

    /** A playback URL that the platform refused because it is cleartext. */
    public static void logCleartextUrl(String url) {
        warn("Cleartext", "cleartext url blocked: " + url);
        record("Cleartext", "cleartext url blocked: " + url, new SecurityException("cleartext: " + url), null);
    }

    /** A web view request that used cleartext; reported like logCleartextUrl. */
    public static void reportCleartextUrl(String url) {
        logCleartextUrl(url);
    }

    /** A web view load error caused by cleartext traffic. */
    public static void logCleartextError(String url) {
        error("Cleartext", "cleartext error for url: " + url);
        record("Cleartext", "cleartext error for url: " + url, new SecurityException("cleartext: " + url), null);
    }

    private static void record(String tag, String msg, Throwable tr, Map<String, String> properties) {
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(tag(tag) + ": " + msg);
            if (properties != null) {
                for (Map.Entry<String, String> e : properties.entrySet()) {
                    crashlytics.setCustomKey(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            crashlytics.recordException(tr != null ? tr : new Exception(msg));
        } catch (RuntimeException notReady) {
            // Firebase not initialised in this process (e.g. unit tests): logcat already has it.
            Log.w(tag(tag), "crash report not sent: " + notReady);
        }
    }

    /** Logs an exception; sample tells whether the crash reporter may sample it rather than send each one. */
    public static void logException(String tag, String msg, Throwable tr, boolean sample) {
        logExceptionWithProperties(tag, msg, tr, sample, null);
    }
}
