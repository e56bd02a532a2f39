/*
 * Holds what the video player view models share: one view-model listener, two listener lists, the
 * streaming-flow listener, the rating-level map, the chosen streaming quality and the time values
 * the player reports. Subclasses supply the timeline bounds. start and
 * notifyStreamingQualityChange notify the single view-model listener. destroy stops the model and
 * drops that listener and both lists, so it notifies nobody until listeners are set again. The
 * cached content range and player time are only stored here, for subclasses to read.
 */
package com.torvatro.uimodels.model.mediaplayer;

import com.torvatro.uimodels.stream.ConditionalVideoDisplayListener;
import com.torvatro.uimodels.stream.PayPerViewVideoPromptListener;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.stream.VideoDisplayConditionEnum;
import com.torvatro.uimodels.stream.VideoModeEnum;

import haxe.ds.StringMap;

import java.util.ArrayList;
import java.util.List;

/**
 * What the video player view models share: their listeners, the flow listener of their streaming
 * session, the content's internal rating levels and the notifications to the listeners.
 */
public abstract class BaseVideoPlayerViewModel implements VideoPlayerViewModel {
    /**
     * The single view-model listener; setting another replaces it, and while it is null start and
     * quality changes notify nobody.
     */
    protected VideoPlayerViewModelListener mListener;
    protected final List<PayPerViewVideoPromptListener> mPayPerViewListeners = new ArrayList<>();
    protected final List<ConditionalVideoDisplayListener> mDisplayListeners = new ArrayList<>();
    protected StreamingFlowListener mStreamingFlowListener;
    protected StringMap<Object> mInternalRatingTypeToLevelMap = new StringMap<>();
    protected VideoModeEnum mStreamingQuality = VideoModeEnum.AUTOMATIC;
    protected boolean mStarted;

    @Override
    public void start() {
        this.mStarted = true;
        if (this.mListener != null) {
            this.mListener.onVideoPlayerViewModelChanged(true);
        }
    }

    @Override
    public void stop() {
        this.mStarted = false;
    }

    @Override
    public void destroy() {
        // stop runs first, so mStarted is already false when the listeners are dropped.
        this.stop();
        this.mListener = null;
        this.mPayPerViewListeners.clear();
        this.mDisplayListeners.clear();
    }

    @Override
    public void setVideoPlayerViewModelListener(VideoPlayerViewModelListener listener) {
        this.mListener = listener;
    }

    @Override
    public void addPayPerViewVideoPromptListener(PayPerViewVideoPromptListener listener) {
        // Null and duplicate listeners are ignored, so each listener hears an event at most once
        // and a single remove takes it out.
        if (listener != null && !this.mPayPerViewListeners.contains(listener)) {
            this.mPayPerViewListeners.add(listener);
        }
    }

    @Override
    public void removePayPerViewVideoPromptListener(PayPerViewVideoPromptListener listener) {
        this.mPayPerViewListeners.remove(listener);
    }

    @Override
    public void addConditionalVideoDisplayListener_move_in_jira_MOBILE_14286(ConditionalVideoDisplayListener listener) {
        if (listener != null && !this.mDisplayListeners.contains(listener)) {
            this.mDisplayListeners.add(listener);
        }
    }

    @Override
    public void removeConditionalVideoDisplayListener_move_in_jira_MOBILE_14286(ConditionalVideoDisplayListener listener) {
        this.mDisplayListeners.remove(listener);
    }

    /** Tells the display listeners the video must be blanked for (or shown despite) a condition. */
    protected void notifyVideoDisplayCondition(VideoDisplayConditionEnum condition) {
        // Loops over a copy, so a listener that removes itself or another during the call does not
        // break the iteration with a ConcurrentModificationException.
        for (ConditionalVideoDisplayListener l : new ArrayList<>(this.mDisplayListeners)) {
            l.onVideoDisplayConditionChanged(condition);
        }
    }

    public void setStreamingFlowListener(StreamingFlowListener listener) {
        this.mStreamingFlowListener = listener;
    }

    @Override
    public StreamingFlowListener getStreamingFlowlListener() {
        return this.mStreamingFlowListener;
    }

    public StringMap<Object> getInternalRatingTypeToLevelMap() {
        return this.mInternalRatingTypeToLevelMap;
    }

    public void setInternalRatingTypeToLevelMap(StringMap<Object> map) {
        // Null becomes an empty map, so the getter does not return null after this call; a
        // non-null map is kept as passed.
        this.mInternalRatingTypeToLevelMap = map == null ? new StringMap<>() : map;
    }

    @Override
    public void notifyStreamingQualityChange(VideoModeEnum mode, boolean manual) {
        // A null mode falls back to AUTOMATIC, the starting value; the manual flag is not stored.
        this.mStreamingQuality = mode == null ? VideoModeEnum.AUTOMATIC : mode;
        if (this.mListener != null) {
            this.mListener.onControlsUpdateRequested();
        }
    }

    protected double mCachedContentStart;
    protected double mCachedContentEnd;
    protected double mCurrentPlayerTime;

    @Override
    public double getTimelineStart() {
        // Widens the subclass's long start to a double; for example, a start of 1000 ms returns
        // 1000.0.
        return (double) this.getDeviceLocalTimelineStart();
    }

    @Override
    public void updateCachedContent(double start, double end) {
        // Kept as given; the linear subclass treats an end above 0 as reported, so an end of 0
        // keeps its session-start and current-time fallbacks.
        this.mCachedContentStart = start;
        this.mCachedContentEnd = end;
    }

    @Override
    public void updateCurrentPlayerTime(double time) {
        this.mCurrentPlayerTime = time;
    }
}
