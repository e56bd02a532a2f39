/*
 * Keeps a sign-in diagnostic trail: each public method formats one line of text and passes it to
 * record, which appends it to a bounded in-memory deque and writes it to the feed logger. Two
 * kinds of timing share the object's lock. mQueryStart holds the send time of each tracked request
 * so trackResponse can report its duration. mSignInStart holds the start of the latest timed phase
 * so trackLoginDoneEvent can report the total sign-in time. getInstance creates the single
 * instance lazily.
 */
package com.torvatro.uimodels.common;

import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.Logger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Diagnostics of the sign-in: which phase started when (server, SAML, service login, device,
 * global data collection, reconnection), how long each tracked request took (query sent to
 * response), the errors and the outcome. Each record goes to the app log (tag
 * SignInDiagnostics) and the last MAX_RECORDS stay in memory (getRecords). One shared instance.
 */
public final class SignInDiagnosticLogger {

    /**
     * Once the deque grows past this size, the oldest records are dropped first.
     */
    public static final int MAX_RECORDS = 100;
    private static final String TAG = "SignInDiagnostics";

    private static SignInDiagnosticLogger sInstance;

    private final Deque<String> mRecords = new ArrayDeque<>();
    /**
     * Holds one start time per request kind; tracking the same kind again before its response
     * overwrites the start, so the duration counts from the latest send.
     */
    private final Map<SignInTrackEvent, Long> mQueryStart = new EnumMap<>(SignInTrackEvent.class);
    private SignInTrackEvent mLastQuery;
    /**
     * -1 means no timed phase is open; phase sets it, and the login done and login failed events
     * clear it.
     */
    private long mSignInStart = -1;

    private SignInDiagnosticLogger() {
    }

    public static synchronized SignInDiagnosticLogger getInstance() {
        if (sInstance == null) {
            sInstance = new SignInDiagnosticLogger();
        }
        return sInstance;
    }

    /** The last records, oldest first. */
    public synchronized List<String> getRecords() {
        // Returns a copy, so callers can iterate while other threads keep recording.
        return new ArrayList<>(this.mRecords);
    }

    private void record(String text) {
        synchronized (this) {
            this.mRecords.addLast(text);
            while (this.mRecords.size() > MAX_RECORDS) {
                this.mRecords.removeFirst();
            }
        }
        // Written outside the lock; only the deque needs it.
        Logger.feedLogger(LogLevel.INFO, TAG, text);
    }

    private synchronized void phase(String name) {
        // Only the server, SAML, device and reconnecting starts restart this clock; the service
        // login and data collection phases are recorded without touching it.
        this.mSignInStart = System.currentTimeMillis();
        record("phase " + name);
    }

    public void onServerSignInStart() {
        phase("serverSignIn");
    }

    public void onSamlSignInStart() {
        phase("samlSignIn");
    }

    public void onServiceLoginStart() {
        record("phase serviceLogin");
    }

    public void onDeviceSignInStart() {
        phase("deviceSignIn");
    }

    public void onDeviceSwitch() {
        record("device switch");
    }

    public void onReconnectingStart() {
        phase("reconnecting");
    }

    public void onCollectGlobalDataStart() {
        record("phase collectGlobalData");
    }

    public void onCollectExtraGlobalDataStart() {
        record("phase collectExtraGlobalData");
    }

    public void onShowSamlWebViewRequest() {
        record("show SAML web view");
    }

    public void onSamlTokenReceived() {
        record("SAML token received");
    }

    public void onDomainTokenReceived() {
        record("domain token received");
    }

    /** A tracked request was sent. */
    public void trackQuery(SignInTrackEvent query) {
        synchronized (this) {
            this.mQueryStart.put(query, System.currentTimeMillis());
            this.mLastQuery = query;
        }
        record("query " + query);
    }

    /** The answer of a tracked request arrived (RESPONSE: of the request sent last). */
    public void trackResponse(SignInTrackEvent response) {
        long elapsed = -1;
        SignInTrackEvent query;
        synchronized (this) {
            // RESPONSE stands for the request sent last; when no trackQuery has happened yet,
            // query is null and the line names RESPONSE itself.
            query = response == SignInTrackEvent.RESPONSE ? this.mLastQuery : response;
            // The start is removed, so a second response to the same request is logged without a
            // duration. E.g. trackQuery(SERVICE_LOGIN) at 1000 ms and trackResponse(RESPONSE) at
            // 1250 ms give "response SERVICE_LOGIN after 250 ms".
            Long start = query == null ? null : this.mQueryStart.remove(query);
            if (start != null) {
                elapsed = System.currentTimeMillis() - start;
            }
        }
        record("response " + (query == null ? response : query) + (elapsed >= 0 ? " after " + elapsed + " ms" : ""));
    }

    public void trackEvent(String event, String signInState, String detail) {
        record("event " + event + " state=" + signInState + " " + detail);
    }

    public void trackError(String code, String signInState, String message, boolean clearPassword, boolean clearToken) {
        record("error " + code + " state=" + signInState + " " + message + (clearPassword ? " (password cleared)" : "")
                + (clearToken ? " (token cleared)" : ""));
    }

    public void trackLoginDoneEvent(boolean localConnection) {
        long elapsed;
        synchronized (this) {
            // Because the start is reset, a second done event, or one with no timed phase open, is
            // logged without a duration.
            elapsed = this.mSignInStart < 0 ? -1 : System.currentTimeMillis() - this.mSignInStart;
            this.mSignInStart = -1;
        }
        record("login done " + (localConnection ? "(LAN)" : "(internet)") + (elapsed >= 0 ? " in " + elapsed + " ms" : ""));
    }

    public void trackLoginFailedEvent() {
        synchronized (this) {
            this.mSignInStart = -1;
        }
        record("login failed");
    }

    public void trackSamlTokenClearedEvent(String action, String signInState, String origin, Object tokenAgeMillis) {
        // A null age leaves the age out of the line.
        record("event " + action + " state=" + signInState + " from " + origin + (tokenAgeMillis == null ? "" : " age=" + tokenAgeMillis + " ms"));
    }

    public void trackDomainTokenClearedEvent(String action, String signInState, String origin, double tokenAgeMillis,
            double validateIntervalMillis) {
        // The casts drop fractions of a millisecond, e.g. an age of 1500.9 is logged as 1500.
        record("event " + action + " state=" + signInState + " from " + origin + " age=" + (long) tokenAgeMillis + " ms, validate interval="
                + (long) validateIntervalMillis + " ms");
    }
}
