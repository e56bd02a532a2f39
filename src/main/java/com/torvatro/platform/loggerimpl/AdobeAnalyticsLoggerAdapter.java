/*
 * Records analytics hits into a JSON array stored under one key in private shared preferences.
 * logView and logEvent both go through the synchronized enqueue. Each hit gets a type, a time, the
 * screen last given to setScreenContext and the caller's values; it is appended, only the newest
 * MAX_QUEUED are kept, and it is logged. getQueueSize parses the stored array to count it. flush
 * logs that count and removes the key, so queued hits are discarded, not sent.
 */
package com.torvatro.platform.loggerimpl;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvatro.android.utils.TivoLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Adobe analytics destination. This build carries no Adobe SDK, so the adapter keeps the hits in
 * an offline queue (shared preferences, newest MAX_QUEUED kept) in the Adobe hit form
 * (type, name, context data), and writes each hit to the log; flush empties the queue.
 */
public class AdobeAnalyticsLoggerAdapter implements IAnalyticsLoggerAdapter {

    private static final String TAG = "AdobeAnalytics";
    private static final String PREFS = "adobe_analytics_queue";
    private static final String KEY = "hits";
    /**
     * Cap on stored hits; once an append would go past it, the oldest entries are dropped in the
     * same enqueue.
     */
    private static final int MAX_QUEUED = 200;

    private final SharedPreferences prefs;
    /**
     * Volatile because setScreenContext takes no lock; enqueue reads the latest value written by
     * any thread.
     */
    private volatile String currentScreen;

    public AdobeAnalyticsLoggerAdapter(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private synchronized void enqueue(String type, String name, Map<String, String> values) {
        try {
            JSONObject hit = new JSONObject();
            hit.put("type", type);
            hit.put("name", name);
            hit.put("time", System.currentTimeMillis());
            if (currentScreen != null) {
                hit.put("screen", currentScreen);
            }
            JSONObject data = new JSONObject();
            if (values != null) {
                for (Map.Entry<String, String> e : values.entrySet()) {
                    data.put(e.getKey(), e.getValue());
                }
            }
            hit.put("contextData", data);
            // The whole stored array is read, extended and rewritten on every hit; a stored value
            // that does not parse throws JSONException, so the hit is logged as an error and not
            // queued.
            JSONArray queue = new JSONArray(prefs.getString(KEY, "[]"));
            queue.put(hit);
            JSONArray trimmed = new JSONArray();
            // Copies only the last MAX_QUEUED entries: with 201 after the append, i starts at 1
            // and the oldest hit is dropped; with 200 or fewer, i starts at 0 and all are kept.
            for (int i = Math.max(0, queue.length() - MAX_QUEUED); i < queue.length(); i++) {
                trimmed.put(queue.get(i));
            }
            prefs.edit().putString(KEY, trimmed.toString()).apply();
            TivoLogger.debug(TAG, hit.toString());
        } catch (JSONException e) {
            TivoLogger.error(TAG, "cannot queue hit " + name, e);
        }
    }

    @Override
    public void logView(String screenName, Map<String, String> values) {
        enqueue("state", screenName, values);
    }

    @Override
    public void logEvent(String eventName, Map<String, String> values) {
        enqueue("action", eventName, values);
    }

    @Override
    public void setScreenContext(String screenName) {
        currentScreen = screenName;
    }

    /** Number of hits waiting. */
    public synchronized int getQueueSize() {
        try {
            return new JSONArray(prefs.getString(KEY, "[]")).length();
        } catch (JSONException e) {
            return 0;
        }
    }

    @Override
    public synchronized void flush() {
        TivoLogger.info(TAG, "dropping " + getQueueSize() + " queued hits: no Adobe endpoint in this build");
        prefs.edit().remove(KEY).apply();
    }
}
