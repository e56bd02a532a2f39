/*
 * Forwards the core's analytics to one Segment client built in the constructor. logView becomes a
 * screen call, logEvent a track call that also carries the screen last set through
 * setScreenContext, and flush asks the client to send what it holds. The write key and API host
 * are read from string resources by name, with the package name and a default host as fallbacks.
 * Project settings are fetched over https from that same host.
 */
package com.torvatro.platform.loggerimpl;

import android.content.Context;

import com.segment.analytics.Analytics;
import com.segment.analytics.ConnectionFactory;
import com.segment.analytics.Properties;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Sends the core's analytics to Segment. The write key and the API host come from the build's
 * string resources SEGMENT_WRITE_KEY and SEGMENT_API_HOST; the host defaults to this machine.
 */
public class SegmentAnalyticsLoggerAdapter implements IAnalyticsLoggerAdapter {

    private static final String DEFAULT_HOST = "localhost";

    private final Analytics analytics;
    private volatile String currentScreen;

    public SegmentAnalyticsLoggerAdapter(Context context) {
        // Uses the application context when there is one, else the given context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Without a usable SEGMENT_WRITE_KEY resource, the package name serves as the write key.
        String writeKey = readString(app, "SEGMENT_WRITE_KEY", app.getPackageName());
        final String host = readString(app, "SEGMENT_API_HOST", DEFAULT_HOST);
        this.analytics = new Analytics.Builder(app, writeKey)
                .defaultApiHost(host + "/v1")
                .connectionFactory(new ConnectionFactory() {
                    @Override
                    public HttpURLConnection projectSettings(String key) throws IOException {
                        // The settings URL is built from the same host as the API, so both follow
                        // SEGMENT_API_HOST or its default.
                        HttpURLConnection connection = openConnection("https://" + host + "/v1/projects/" + key + "/settings");
                        connection.setRequestProperty("Content-Type", "application/json");
                        return connection;
                    }
                })
                .build();
    }

    private static String readString(Context context, String name, String fallback) {
        // getIdentifier returns 0 when the package has no string resource of that name, which
        // selects the fallback.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            return fallback;
        }
        String value = context.getString(id);
        // A blank value also falls back; a non-blank one is trimmed, so " key " gives "key".
        return value == null || value.trim().isEmpty() ? fallback : value.trim();
    }

    /** The Segment client this adapter sends through. */
    public Analytics getAnalyticsContext() {
        return analytics;
    }

    private static Properties toProperties(Map<String, String> values) {
        Properties properties = new Properties();
        if (values != null) {
            properties.putAll(values);
        }
        return properties;
    }

    @Override
    public void logView(String screenName, Map<String, String> values) {
        // Screen views pass a null category and do not add the stored screen, unlike logEvent.
        analytics.screen(null, screenName, toProperties(values));
    }

    @Override
    public void logEvent(String eventName, Map<String, String> values) {
        Properties properties = toProperties(values);
        // Runs after putAll, so the stored screen replaces any "screen" entry in the caller's
        // values.
        if (currentScreen != null) {
            properties.putValue("screen", currentScreen);
        }
        analytics.track(eventName, properties);
    }

    @Override
    public void setScreenContext(String screenName) {
        currentScreen = screenName;
    }

    @Override
    public void flush() {
        analytics.flush();
    }
}
