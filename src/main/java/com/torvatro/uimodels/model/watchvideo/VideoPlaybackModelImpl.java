package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.Logger;
import com.torvatro.uimodels.model.channel.CloudChannelItemModelImpl;

import haxe.lang.Function;
import unnamed.QueryRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen playback model. Holds the screen argument model, the "on now" data (an offer or
 * recording list) already fetched for what is about to play, so the player model need not search
 * again, and tells its listeners about partner channel changes and app suspend and resume.
 */
public class VideoPlaybackModelImpl implements VideoPlaybackModel {
    private static final String TAG = "VideoPlaybackModelImpl";

    private Object mScreenArgumentModel;
    private QueryRequest mPendingOnNowData;
    private boolean mSuspended;
    private boolean mPrefetchRequested;
    private final List<Function> mPartnerChannelChangeListeners = new ArrayList<>();

    @Override
    public void cacheScreenArgumentModel(Object screenArgumentModel) {
        this.mScreenArgumentModel = screenArgumentModel;
    }

    @Override
    public Object getScreenArgumentModel() {
        return this.mScreenArgumentModel;
    }

    public QueryRequest getPendingOnNowData() {
        return this.mPendingOnNowData;
    }

    public void setPendingOnNowData(QueryRequest data) {
        this.mPendingOnNowData = data;
    }

    public void purgeOnNowData() {
        this.mPendingOnNowData = null;
    }

    /**
     * Asks for the content information of the session about to start (with null: whatever the
     * screen argument model names); it is fetched once per request, when the screen shows it.
     */
    public void prefetchStreamingSessionContentInfo(Object content) {
        this.mPrefetchRequested = true;
        if (content != null) {
            this.mScreenArgumentModel = content;
        }
    }

    public boolean isPrefetchRequested() {
        return this.mPrefetchRequested;
    }

    public void onAppSuspend() {
        this.mSuspended = true;
        Logger.feedLogger(LogLevel.INFO, TAG, "app suspended");
    }

    public void onAppResume() {
        this.mSuspended = false;
        Logger.feedLogger(LogLevel.INFO, TAG, "app resumed");
    }

    public boolean isSuspended() {
        return this.mSuspended;
    }

    /** Listeners get (before, after) partner channel items; either may be null. */
    public void addPartnerChannelChangeListener(Function listener) {
        if (listener != null && !this.mPartnerChannelChangeListeners.contains(listener)) {
            this.mPartnerChannelChangeListeners.add(listener);
        }
    }

    public void removePartnerChannelChangeListener(Function listener) {
        this.mPartnerChannelChangeListeners.remove(listener);
    }

    /** A partner (app) channel replaced another: the listeners leave the old one's playback. */
    public void handlePartnerChannelChange(CloudChannelItemModelImpl before, CloudChannelItemModelImpl after) {
        Logger.feedLogger(LogLevel.INFO, TAG, "partner channel change " + before + " -> " + after);
        for (Function f : new ArrayList<>(this.mPartnerChannelChangeListeners)) {
            f.__hx_invoke2_o(0.0, before, 0.0, after);
        }
    }
}
