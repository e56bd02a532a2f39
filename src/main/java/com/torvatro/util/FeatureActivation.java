/*
 * Resolves each feature flag on every call. isEnabled reads the default shared preferences first
 * and falls back to buildValue only when no override key exists there. buildValue looks up the
 * feature's bool resource once per feature and caches the answer. setOverride writes or removes
 * the same key that isEnabled reads, so an override counts on the next call without touching the
 * cache. getInstance keeps one instance per process, built from the first caller's context.
 */
package com.torvatro.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.EnumMap;
import java.util.Map;

/**
 * Answers whether a client feature is on. The answer is, in order: a test override stored in the
 * default shared preferences under "feature_" + lower-case name, the build's bool resource
 * "FEATURE_" + name, the feature's default.
 */
public final class FeatureActivation {

    /**
     * The suppression covers the static Context holder; the constructor keeps the application
     * context when there is one.
     */
    @SuppressLint("StaticFieldLeak")
    private static FeatureActivation instance;

    private final Context context;
    /**
     * Holds only resource or default answers, never overrides, and is read and filled inside
     * synchronized buildValue.
     */
    private final Map<FeatureActivationValue, Boolean> buildValues = new EnumMap<>(FeatureActivationValue.class);

    private FeatureActivation(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Synchronized so two first callers cannot build two instances; the context of any later call
     * is ignored.
     */
    public static synchronized FeatureActivation getInstance(Context context) {
        if (instance == null) {
            instance = new FeatureActivation(context);
        }
        return instance;
    }

    private static String overrideKey(FeatureActivationValue value) {
        // For example, PICTURE_IN_PICTURE_MODE gives "feature_picture_in_picture_mode".
        return "feature_" + value.name().toLowerCase();
    }

    public boolean isEnabled(FeatureActivationValue value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String key = overrideKey(value);
        // The contains check lets a stored false win over a resource of true; getBoolean alone
        // cannot tell a stored value from a missing one.
        if (prefs.contains(key)) {
            return prefs.getBoolean(key, value.getDefaultValue());
        }
        return buildValue(value);
    }

    public boolean isActivated(FeatureActivationValue value) {
        return isEnabled(value);
    }

    /** Stores a test override; null removes it. */
    public void setOverride(FeatureActivationValue value, Boolean enabled) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (enabled == null) {
            editor.remove(overrideKey(value));
        } else {
            editor.putBoolean(overrideKey(value), enabled);
        }
        // apply updates the in-memory preferences at once, so the next isEnabled sees the change
        // before the disk write ends.
        editor.apply();
    }

    private synchronized boolean buildValue(FeatureActivationValue value) {
        Boolean cached = buildValues.get(value);
        if (cached == null) {
            Resources res = context.getResources();
            // getIdentifier returns 0 when the build has no such bool; PICTURE_IN_PICTURE_MODE
            // then falls back to its default, true.
            int id = res.getIdentifier(value.getResourceName(), "bool", context.getPackageName());
            cached = id != 0 ? res.getBoolean(id) : value.getDefaultValue();
            buildValues.put(value, cached);
        }
        return cached;
    }
}
