package com.torvatro.platform.logger;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The platform's event log ("Sage"). Events (diagnostic, operational and numbered platform
 * events) are written to the core log and queued together with the global data, the logging
 * identities and the app configuration current at that moment. flush() uploads the queue as one
 * JSON document (POST) to the endpoint the service announced (setSageEndpointUrl), on a
 * background thread, when backhaul is enabled; otherwise the queue is only kept, up to
 * MAX_QUEUED events (the oldest are dropped).
 */
public final class SageLogger {

    private static final String TAG = "SageLogger";
    static final int MAX_QUEUED = 500;
    private static final int TIMEOUT_MS = 15000;

    private static String sEndpointUrl;
    private static boolean sBackhaulEnabled;
    private static final Map<String, String> sConfig = new LinkedHashMap<>();
    private static final Map<String, String> sIdentity = new LinkedHashMap<>();
    private static final Map<String, String> sGlobals = new LinkedHashMap<>();
    private static final ArrayDeque<JSONObject> sQueue = new ArrayDeque<>();
    private static ExecutorService sUploader;

    private SageLogger() {
    }

    public static synchronized void setSageEndpointUrl(String url) {
        sEndpointUrl = url;
    }

    static synchronized void setBackhaulEnabled(boolean enabled) {
        sBackhaulEnabled = enabled;
    }

    static synchronized void setConfig(String key, String value) {
        put(sConfig, key, value);
    }

    static synchronized void setIdentity(String key, String value) {
        put(sIdentity, key, value);
    }

    static synchronized void setGlobal(String key, String value) {
        put(sGlobals, key, value);
    }

    private static void put(Map<String, String> map, String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    /**
     * Queues one event. type: "diagnostic", "event" or "platform"; data may be null.
     */
    static void log(String type, String level, String name, Map<String, String> data) {
        JSONObject event = new JSONObject();
        try {
            event.put("time", System.currentTimeMillis());
            event.put("type", type);
            event.put("sessionId", LoggerSession.gSessionId);
            if (level != null) {
                event.put("level", level);
            }
            event.put("name", name == null ? "" : name);
            if (data != null && !data.isEmpty()) {
                event.put("data", new JSONObject(data));
            }
            synchronized (SageLogger.class) {
                event.put("globals", new JSONObject(sGlobals));
                event.put("identity", new JSONObject(sIdentity));
                sQueue.addLast(event);
                while (sQueue.size() > MAX_QUEUED) {
                    sQueue.removeFirst();
                }
            }
        } catch (JSONException | RuntimeException e) {
            LogProvider.get().log(LogLevel.WARNING, TAG, "Could not record event " + name + ": " + e);
            return;
        }
        LogProvider.get().log("ERROR".equals(level) ? LogLevel.ERROR : LogLevel._DEBUG, TAG,
                type + " " + name + (data == null || data.isEmpty() ? "" : " " + data));
    }

    /**
     * Uploads the queued events (see the class comment). Events stay queued when there is no
     * endpoint or backhaul is off.
     */
    static void flush() {
        final String url;
        final JSONObject document = new JSONObject();
        synchronized (SageLogger.class) {
            if (!sBackhaulEnabled || sEndpointUrl == null || sQueue.isEmpty()) {
                return;
            }
            url = sEndpointUrl;
            List<JSONObject> events = new ArrayList<>(sQueue);
            sQueue.clear();
            try {
                document.put("config", new JSONObject(sConfig));
                document.put("events", new JSONArray(events));
            } catch (JSONException e) {
                return;
            }
            if (sUploader == null) {
                sUploader = Executors.newSingleThreadExecutor();
            }
        }
        sUploader.execute(new Runnable() {
            @Override
            public void run() {
                upload(url, document.toString());
            }
        });
    }

    private static void upload(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                LogProvider.get().log(LogLevel.WARNING, TAG, "Event upload answered " + status);
            }
        } catch (Exception e) {
            LogProvider.get().log(LogLevel.WARNING, TAG, "Event upload failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
