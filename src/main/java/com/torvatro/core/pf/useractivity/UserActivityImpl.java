/*
 * Tracks whether the user counts as active, which is true while either the foreground flag or the
 * full-screen video flag is set. The application model's callbacks set the foreground flag and the
 * player's reports flip the video flag. Each change captures the combined state before writing,
 * under the object's lock. notifyIfChanged then compares it with the state after and calls the
 * listeners outside the lock.
 */
package com.torvatro.core.pf.useractivity;

import com.torvatro.platform.appimpl.AppAndroidJava;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.setup.ApplicationListenerDelegate;

import haxe.lang.Function;
import haxe.lang.HxObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserActivityModel;
import unnamed.UserActivityModelListener;
import unnamed.WatchVideoPlaybackStateProvider;

/**
 * Whether the user is active in the app (UserActivityFactory creates it by this class name): while
 * the app is in the foreground, or while a full-screen video is shown (the player reports each
 * start and stop through onFullScreenWatchVideoActivityChanged). Listeners are told when the
 * state changes.
 */
public class UserActivityImpl extends HxObject implements UserActivityModel {

    /**
     * Guarded by this object's lock; nulls and duplicates are refused on add.
     */
    private final List<UserActivityModelListener> mListeners = new ArrayList<>();
    private boolean mForeground;
    private boolean mFullScreenVideo;
    private WatchVideoPlaybackStateProvider mPlaybackStateProvider;

    public UserActivityImpl() {
        // Seeds the flag from the app's current state rather than waiting for the first callback.
        this.mForeground = AppAndroidJava.isInForeground();
        // The first callback marks the app foreground and the second background; the other
        // delegate slots are null.
        CoreImpl.getInstance().getApplicationModel().addListener(new ApplicationListenerDelegate(new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                setForeground(true);
                return null;
            }
        }, new Function(0, 0) {
            @Override
            public Object __hx_invoke0_o() {
                setForeground(false);
                return null;
            }
        }, null, null, null));
    }

    private void setForeground(boolean foreground) {
        boolean before;
        synchronized (this) {
            before = getUserActivityState();
            this.mForeground = foreground;
        }
        notifyIfChanged(before);
    }

    /**
     * Example: with the video flag set, the app going to background leaves the state true, so no
     * listener is called.
     */
    private void notifyIfChanged(boolean before) {
        List<UserActivityModelListener> listeners;
        synchronized (this) {
            if (before == getUserActivityState()) {
                return;
            }
            // Listeners are copied under the lock and called after it, so a listener may add or
            // remove listeners during its callback.
            listeners = new ArrayList<>(this.mListeners);
        }
        for (UserActivityModelListener listener : listeners) {
            listener.onUserActivityStateChanged();
        }
    }

    @Override
    public synchronized void addUserActivityModelListener(UserActivityModelListener listener) {
        if (listener != null && !this.mListeners.contains(listener)) {
            this.mListeners.add(listener);
        }
    }

    @Override
    public synchronized void removeUserActivityModelListener(UserActivityModelListener listener) {
        this.mListeners.remove(listener);
    }

    @Override
    public synchronized boolean getUserActivityState() {
        return this.mForeground || this.mFullScreenVideo;
    }

    @Override
    public void onFullScreenWatchVideoActivityChanged() {
        boolean before;
        synchronized (this) {
            before = getUserActivityState();
            // Flips rather than sets the flag, so start and stop reports must alternate; two
            // starts in a row would read as a stop.
            this.mFullScreenVideo = !this.mFullScreenVideo;
        }
        notifyIfChanged(before);
    }

    @Override
    public synchronized void setWatchVideoPlaybackStateProvider(WatchVideoPlaybackStateProvider provider) {
        this.mPlaybackStateProvider = provider;
    }
}
