/*
 * Each public method fixes a step name and hands its varargs to log. log formats the step as
 * "step(a, b, ...)", keeps it in a bounded in-memory deque and writes it to the app log at INFO.
 * The single instance is created lazily under the class lock. The deque is touched only while
 * holding the instance lock, while string building and the app-log write happen outside it.
 */
package unnamed;

import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.Logger;

import haxe.root.Std;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The sign-in managers' step log: each call names a step of the sign-in flow and gives what the
 * manager knew then (its sign-in state, SAML step, retry model and target, the response or error,
 * ...). Every entry goes to the app log (tag SignInLogger) and the last MAX_ENTRIES stay in
 * memory for diagnostics (getRecentEntries). Secrets are never passed in: the managers give
 * token lengths, not tokens.
 */
public final class SignInLogger {

    /**
     * The upper bound on kept entries: when a new entry makes 201, the oldest is dropped so that
     * 200 remain.
     */
    public static final int MAX_ENTRIES = 200;
    private static final String TAG = "SignInLogger";

    /**
     * Created on first getInstance; that method is synchronized, so two threads cannot create two
     * instances.
     */
    private static SignInLogger sInstance;

    /**
     * Oldest at the head and newest at the tail; it is read or changed only under this instance's
     * lock.
     */
    private final Deque<String> mEntries = new ArrayDeque<>();

    /**
     * Private, so getInstance is the only way to obtain a logger.
     */
    private SignInLogger() {
    }

    public static synchronized SignInLogger getInstance() {
        if (sInstance == null) {
            sInstance = new SignInLogger();
        }
        return sInstance;
    }

    /** The last entries, oldest first. */
    public synchronized List<String> getRecentEntries() {
        // Returns a copy, so the caller can iterate it while other threads keep logging; the deque
        // iterates head to tail, which gives oldest first.
        return new ArrayList<>(this.mEntries);
    }

    /**
     * With null or empty details the entry is just the step name. For example, details {"SAML", 2}
     * under step "signOut" give "signOut(SAML, 2)".
     */
    private void log(String step, Object[] details) {
        StringBuilder sb = new StringBuilder(step);
        if (details != null && details.length > 0) {
            sb.append('(');
            for (int i = 0; i < details.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                // Std.string gives each detail the runtime's own string form, so objects of that
                // runtime print the same way here as elsewhere in the app.
                sb.append(Std.string(details[i]));
            }
            sb.append(')');
        }
        String entry = sb.toString();
        // Only the deque update is locked. When threads race, the in-memory order can differ from
        // the order in the app log, since each feedLogger call runs after the lock is released.
        synchronized (this) {
            this.mEntries.addLast(entry);
            // Trims from the head until the size is back to MAX_ENTRIES; each call adds one entry,
            // so at most one is removed.
            while (this.mEntries.size() > MAX_ENTRIES) {
                this.mEntries.removeFirst();
            }
        }
        // Every entry reaches the app log, including entries that are later trimmed from memory.
        Logger.feedLogger(LogLevel.INFO, TAG, entry);
    }

    /**
     * A call with no arguments passes an empty array; a single explicit null passes a null array.
     * log handles both and writes just the step name.
     */
    public void logAccessTokenRenewal(Object... details) {
        log("accessTokenRenewal", details);
    }

    public void logCancelSignIn(Object... details) {
        log("cancelSignIn", details);
    }

    public void logCleanupSignInRetryModel(Object... details) {
        log("cleanupSignInRetryModel", details);
    }

    public void logClearSavedSignInData(Object... details) {
        log("clearSavedSignInData", details);
    }

    public void logDoSignInRetry(Object... details) {
        log("doSignInRetry", details);
    }

    public void logDoSignInWithDeviceAfterCheckingMultiFeature(Object... details) {
        log("doSignInWithDeviceAfterCheckingMultiFeature", details);
    }

    public void logGetNextSignInRetryDelay(Object... details) {
        log("getNextSignInRetryDelay", details);
    }

    public void logGlobalInfoReady(Object... details) {
        log("globalInfoReady", details);
    }

    public void logHandleLoginFailure(Object... details) {
        log("handleLoginFailure", details);
    }

    public void logHandleLoginFailureAndStartBackOffIfNeeded(Object... details) {
        log("handleLoginFailureAndStartBackOffIfNeeded", details);
    }

    public void logLoginWithSavedSamlToken(Object... details) {
        log("loginWithSavedSamlToken", details);
    }

    public void logNoMatchingDeviceForSoftTsn(Object... details) {
        log("noMatchingDeviceForSoftTsn", details);
    }

    public void logOnContextError(Object... details) {
        log("onContextError", details);
    }

    public void logOnContextSetupSuccess(Object... details) {
        log("onContextSetupSuccess", details);
    }

    public void logOnLostInternetConnection(Object... details) {
        log("onLostInternetConnection", details);
    }

    public void logOnSamlToken(Object... details) {
        log("onSamlToken", details);
    }

    public void logOnSignInQueryError(Object... details) {
        log("onSignInQueryError", details);
    }

    public void logOnSignInQueryResponse(Object... details) {
        log("onSignInQueryResponse", details);
    }

    public void logOnSignOutDone(Object... details) {
        log("onSignOutDone", details);
    }

    public void logOnSignOutFailed(Object... details) {
        log("onSignOutFailed", details);
    }

    public void logOnSlsModelReadyOrError(Object... details) {
        log("onSlsModelReadyOrError", details);
    }

    public void logOnSoftClientCertGetError(Object... details) {
        log("onSoftClientCertGetError", details);
    }

    public void logOnSoftClientCertGetResponse(Object... details) {
        log("onSoftClientCertGetResponse", details);
    }

    public void logOnUserAccountDevicesCreated(Object... details) {
        log("onUserAccountDevicesCreated", details);
    }

    public void logParseAuthenticationConfigurationResponse(Object... details) {
        log("parseAuthenticationConfigurationResponse", details);
    }

    public void logParseAuthenticationTokenGetResponse(Object... details) {
        log("parseAuthenticationTokenGetResponse", details);
    }

    public void logParseAuthenticationTokenLicensePlate(Object... details) {
        log("parseAuthenticationTokenLicensePlate", details);
    }

    public void logParseServiceLoginResponse(Object... details) {
        log("parseServiceLoginResponse", details);
    }

    public void logRequestLicensePlate(Object... details) {
        log("requestLicensePlate", details);
    }

    public void logSamlTokenLogin(Object... details) {
        log("samlTokenLogin", details);
    }

    public void logServerSignInDomainToken(Object... details) {
        log("serverSignInDomainToken", details);
    }

    public void logSignOut(Object... details) {
        log("signOut", details);
    }

    public void logStartAuthenticationConfigurationQuery(Object... details) {
        log("startAuthenticationConfigurationQuery", details);
    }

    public void logStartAuthenticationTokenGet(Object... details) {
        log("startAuthenticationTokenGet", details);
    }

    public void logStartSamlSignIn(Object... details) {
        log("startSamlSignIn", details);
    }

    public void logStartSamlTokenLogin(Object... details) {
        log("startSamlTokenLogin", details);
    }

    public void logStartSlsServiceEndpointSearch(Object... details) {
        log("startSlsServiceEndpointSearch", details);
    }

    public void logStartSlsServiceLoginEndpointSearch(Object... details) {
        log("startSlsServiceLoginEndpointSearch", details);
    }

    /**
     * The step wrappers differ only in the step name, which is the method name with "log" dropped
     * and the first letter lowercased. log is private, so a new step needs a new wrapper of this
     * same shape.
     */
    public void logStartSoftClientCertGetQuery(Object... details) {
        log("startSoftClientCertGetQuery", details);
    }
}
