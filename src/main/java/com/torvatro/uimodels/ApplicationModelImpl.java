/*
 * Holds the application's info, properties and state flags in volatile fields that any thread can
 * read, and fans life-cycle notifications out to the registered listeners. Setters replace values
 * outright, with no check and no notification. The sign-in success callbacks and signOutDone flip
 * the signed-out flag. The remaining SignInListener callbacks do nothing, so this object only
 * tracks whether a user is signed in.
 */
package com.torvatro.uimodels;

import com.torvatro.uimodels.model.setup.SignInListener;
import com.torvatro.uimodels.model.setup.SignInResult;
import com.torvatro.shared.util.Properties;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The core's application model. The info is created by the core at init (setApplicationInfo);
 * the life-cycle notifications come from the core tasks and from the platform's foreground and
 * background events (AppLifecycleNotifier), and are passed to every registered listener in
 * registration order.
 */
public class ApplicationModelImpl implements ApplicationModel, SignInListener {

    /**
     * Each notify loop iterates a snapshot of this list, so a listener that adds or removes
     * listeners inside its callback does not disturb the loop in progress.
     */
    private final CopyOnWriteArrayList<ApplicationListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Null until setApplicationInfo is called, so getApplicationInfo returns null before then.
     */
    private volatile ApplicationInfo applicationInfo;
    private volatile Properties properties;
    private volatile boolean runningInBackgroundService;
    private volatile boolean offlineMode;
    private volatile boolean userSignedOut = true;

    @Override
    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo info) {
        this.applicationInfo = info;
    }

    @Override
    public synchronized Properties getProperties() {
        // The lock makes two threads racing here get the same instance. setProperties is not
        // synchronized and may store null, in which case the next call creates a fresh empty
        // Properties.
        if (properties == null) {
            properties = new Properties();
        }
        return properties;
    }

    public void setProperties(Properties appProperties) {
        this.properties = appProperties;
    }

    @Override
    public boolean isOfflineMode() {
        return offlineMode;
    }

    public void setOfflineMode(boolean offline) {
        this.offlineMode = offline;
    }

    @Override
    public boolean isUserSignedOut() {
        return userSignedOut;
    }

    public void setUserSignedOut(boolean signedOut) {
        this.userSignedOut = signedOut;
    }

    @Override
    public boolean isRunningInBackgroundService() {
        return runningInBackgroundService;
    }

    @Override
    public void setRunningInBackgroundService(boolean runningInBackgroundService) {
        this.runningInBackgroundService = runningInBackgroundService;
    }

    @Override
    public void addListener(ApplicationListener listener) {
        // A null listener is ignored, and addIfAbsent keeps a listener from being registered
        // twice, so it is called once per event.
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    @Override
    public void removeListener(ApplicationListener listener) {
        // Removing a listener that is not registered, or null, changes nothing.
        listeners.remove(listener);
    }

    /**
     * Listeners run on the caller's thread. An exception from one listener propagates out of this
     * loop, and the listeners after it are not called.
     */
    public void notifyForeground() {
        for (ApplicationListener l : listeners) {
            l.onForeground();
        }
    }

    public void notifyBackground() {
        for (ApplicationListener l : listeners) {
            l.onBackground();
        }
    }

    public void notifyPausing() {
        for (ApplicationListener l : listeners) {
            l.onPausing();
        }
    }

    public void notifyResuming() {
        for (ApplicationListener l : listeners) {
            l.onResuming();
        }
    }

    public void notifyExit() {
        for (ApplicationListener l : listeners) {
            l.onExit();
        }
    }

    // The sign-in manager listens on the application model's behalf: a sign-in clears the
    // signed-out state (in which the app starts) and a finished sign-out sets it.
    @Override
    public void signInLanSuccessful(SignInResult result) {
        setUserSignedOut(false);
    }

    @Override
    public void signInWanSuccessful(SignInResult result) {
        setUserSignedOut(false);
    }

    @Override
    public void signInServerSuccessful(SignInResult result) {
        setUserSignedOut(false);
    }

    @Override
    public void signOutDone() {
        setUserSignedOut(true);
    }

    @Override
    public boolean onGetIsUiListener() {
        return false;
    }

    /**
     * These callbacks leave the signed-out flag as it was, so a failed sign-in or sign-out keeps
     * the previous state.
     */
    @Override public void signInFailed(SignInResult result) { }
    @Override public void noDvrFound() { }
    @Override public void onSignOutFailed() { }
    @Override public void onLostNetwork() { }
    @Override public void onNetworkChanged() { }
    @Override public void onAirplaneMode() { }
    @Override public void onReconnectingSuccessful(boolean wanConnection) { }
    @Override public void onSignInAttemptStarted() { }
    @Override public void onSignInCanceled() { }
    @Override public void onSignInBackOffAttemptStarted() { }
    @Override public void onSignInBackOffFailed(SignInResult result) { }
}
