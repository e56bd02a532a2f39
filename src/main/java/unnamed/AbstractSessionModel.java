package unnamed;

import com.torvatro.core.trio.SessionErrorCode;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.Logger;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayDoneReason;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModel;
import com.torvatro.uimodels.model.watchvideo.TrickplayRestrictions;
import com.torvatro.uimodels.model.watchvideo.TrickplayState;
import com.torvatro.uimodels.stream.AudioTrackItem;
import com.torvatro.uimodels.stream.StreamingAnalyticsModel;
import com.torvatro.uimodels.stream.StreamingAnalyticsModelImpl;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.stream.StreamingSessionModelListener;
import com.torvatro.uimodels.stream.TimedMetaDataModel;
import com.torvatro.uimodels.stream.UserActivityHandler;
import com.torvatro.uimodels.stream.VideoModeEnum;
import com.torvatro.uimodels.stream.analytics.StreamingMetricsModel;
import com.torvatro.uimodels.stream.analytics.StreamingMetricsModelImpl;
import com.torvatro.uimodels.stream.drm.DrmConfiguration;
import com.torvatro.uimodels.stream.drm.MobileDrmConfiguration;
import com.torvatro.uimodels.tracker.TivoTrackerSessionEndReason;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Date;

import java.util.ArrayList;
import java.util.List;

/**
 * What every streaming session model shares: the flow and model listeners, the URLs the session
 * can be played from, the bookmark (last reported play position), pause state, end and delete
 * reasons, the session's analytics and quality metrics, and the player events it passes on.
 *
 * A subclass finds the session's URLs in resolveStreamingUrls (null when the session cannot be
 * had), after asking the service in requestStreamingUrls when it must; the created session gets
 * the player's view model from createVideoPlayerViewModel, and the flow listener is told the
 * session exists or why not.
 * Positions are in milliseconds.
 */
public abstract class AbstractSessionModel extends HxObject implements SessionModel, AutoCloseable {
    private static final java.util.Map<Integer, AbstractSessionModel> sById = new java.util.HashMap<>();
    private static int sNextSessionId = 1;

    protected final String mTag;
    protected int mSessionId = -1;
    protected StreamingFlowListener mFlowListener;
    protected StreamingSessionModelListener mModelListener;
    protected final List<String> mUrls = new ArrayList<>();
    protected boolean mCreateResponded;
    protected boolean mCreated;
    protected boolean mDeleted;
    protected int mBookmarkPosition;
    protected boolean mPaused;
    protected String mDeleteReason;
    protected TivoTrackerSessionEndReason mEndReason;
    protected VideoModeEnum mStreamingQuality = VideoModeEnum.AUTOMATIC;
    protected AudioTrackItem mPreferredAudioTrack;
    protected TimedMetaDataModel mTimedMetaData;
    protected TrickplayRestrictions mTrickplayRestrictions;
    protected VideoPlayerViewModel mVideoPlayerViewModel;
    protected UserActivityHandler mUserActivityHandler;
    protected DrmConfiguration mDrmConfiguration;
    protected MobileDrmConfiguration mMobileDrmConfiguration;
    protected String mWbKey;
    protected String mDiagnosticSessionId;
    protected Date mEntitlementStartTime;
    protected Date mEntitlementEndTime;
    protected Date mPlaybackTerminateTime;
    protected SessionErrorCode mPlaybackTerminateTimeReason;
    protected final StreamingAnalyticsModelImpl mAnalytics = new StreamingAnalyticsModelImpl(null);
    protected final StreamingMetricsModelImpl mQualityMetrics = new StreamingMetricsModelImpl();
    protected final StreamingMetricsModelImpl mOperationalMetrics = new StreamingMetricsModelImpl();
    protected String mHttpErrorPayload;

    protected AbstractSessionModel(String tag) {
        super(EmptyObject.EMPTY);
        this.mTag = tag;
    }

    /** The current (signed-in) device, or null while the core has none. */
    protected static Device2 currentDevice() {
        CoreImpl core = CoreImpl.getInstanceInternal();
        return core == null || core.getDeviceManagerInternal() == null ? null : core.getDeviceManagerInternal().getCurrentDeviceInternal();
    }

    /**
     * The URLs to play the session from, best first; null when the session cannot be had, with
     * the reason in sessionError.
     */
    protected abstract List<String> resolveStreamingUrls(StreamErrorEnum[] sessionError);

    @Override
    public void createStreamingSession() {
        StreamingFlowListener listener = this.mFlowListener;
        if (listener != null) {
            listener.onStreamingSessionCreationStarted();
        }
        this.requestStreamingUrls();
    }

    /**
     * Finds the session's URLs and then calls onStreamingUrlsResolved; by default at once, from
     * resolveStreamingUrls. A subclass that has to ask the service answers later.
     */
    protected void requestStreamingUrls() {
        StreamErrorEnum[] error = {StreamErrorEnum.FAILED_TO_CREATE_SESSION};
        List<String> urls = this.resolveStreamingUrls(error);
        this.onStreamingUrlsResolved(urls, error[0]);
    }

    /**
     * The player's view model of the created session (what the video screen shows and allows), or
     * null when the session has none.
     */
    protected VideoPlayerViewModel createVideoPlayerViewModel() {
        return null;
    }

    /** The session's URLs are known (urls, best first), or the session cannot be had (error). */
    protected void onStreamingUrlsResolved(List<String> urls, StreamErrorEnum error) {
        StreamingFlowListener listener = this.mFlowListener;
        this.mCreateResponded = true;
        this.mUrls.clear();
        if (urls == null || urls.isEmpty()) {
            Logger.feedLogger(LogLevel.ERROR, this.mTag, "session not created: " + error);
            if (listener != null) {
                listener.onSessionCreateResponseReceived();
                listener.onSessionFlowError(error, -1, this.mTag + ": no session", null, this.mDiagnosticSessionId);
            }
            return;
        }
        this.mUrls.addAll(urls);
        this.mCreated = true;
        this.mDeleted = false;
        if (this.mVideoPlayerViewModel == null) {
            this.mVideoPlayerViewModel = this.createVideoPlayerViewModel();
        }
        this.passFlowListenerToViewModel();
        Logger.feedLogger(LogLevel.INFO, this.mTag, "session created with " + urls.size() + " URL(s)");
        if (listener != null) {
            listener.onSessionCreateResponseReceived();
            listener.onStreamingSessionCreated();
        }
        if (this.mModelListener != null) {
            this.mModelListener.onStreamingSessionModelReady();
        }
    }

    @Override
    public boolean hasSessionCreateResponded() {
        return this.mCreateResponded;
    }

    @Override
    public void deleteSession() {
        if (this.mCreated && !this.mDeleted) {
            this.mDeleted = true;
            this.mCreated = false;
            Logger.feedLogger(LogLevel.INFO, this.mTag, "session deleted" + (this.mDeleteReason != null ? " (" + this.mDeleteReason + ")" : ""));
            if (this.mModelListener != null) {
                this.mModelListener.onStreamingSessionReleased();
            }
        }
    }

    @Override
    public void destroy() {
        this.deleteSession();
        if (this.mVideoPlayerViewModel != null) {
            this.mVideoPlayerViewModel.destroy();
            this.mVideoPlayerViewModel = null;
        }
        this.mFlowListener = null;
        this.mModelListener = null;
        synchronized (sById) {
            sById.values().remove(this);
        }
        com.torvatro.uimodels.stream.StreamingSessionRegistry.getInstance().unregister(this);
    }

    /**
     * Gives the session its id (the one the video screen finds it by) and registers it for the
     * shutdown of the core. Returns the id; a session keeps its first id.
     */
    public int registerSession() {
        synchronized (sById) {
            if (this.mSessionId < 0) {
                this.mSessionId = sNextSessionId++;
                sById.put(this.mSessionId, this);
            }
        }
        com.torvatro.uimodels.stream.StreamingSessionRegistry.getInstance().register(this);
        return this.mSessionId;
    }

    /** The registered session of the id, or null (unknown or destroyed). */
    public static AbstractSessionModel findBySessionId(int sessionId) {
        synchronized (sById) {
            return sById.get(sessionId);
        }
    }

    /** Closing (e.g. at core shutdown) deletes the session on the service and drops the listeners. */
    @Override
    public void close() {
        this.destroy();
    }

    @Override
    public void restart(StreamingFlowListener streamingFlowListener) {
        this.setSessionDeleteReason("restart");
        this.deleteSession();
        if (streamingFlowListener != null) {
            this.mFlowListener = streamingFlowListener;
        }
        this.createStreamingSession();
        if (this.mCreated && this.mFlowListener != null) {
            this.mFlowListener.onStreamingSessionRestarted();
        }
    }

    @Override
    public void requestSessionRestart(TivoTrackerSessionEndReason streamingSessionEndReason) {
        this.mEndReason = streamingSessionEndReason;
        if (this.mFlowListener != null) {
            this.mFlowListener.onStreamingSessionRestartRequired(com.torvatro.uimodels.stream.RestartStreamSessionReason.SESSION_ENDED);
        }
    }

    @Override
    public int geStreamingUrlCount() {
        return this.mUrls.size();
    }

    @Override
    public String selectStreamingUrl(int index) {
        return index >= 0 && index < this.mUrls.size() ? this.mUrls.get(index) : null;
    }

    @Override
    public int getCurrentBookmarkPosition() {
        return this.mBookmarkPosition;
    }

    @Override
    public void updateStreamBookmark() {
        Logger.feedLogger(LogLevel.INFO, this.mTag, "bookmark " + this.mBookmarkPosition);
    }

    @Override
    public String getDiagnosticSessionIdForUiOnly() {
        return this.mDiagnosticSessionId;
    }

    @Override
    public boolean hasStreamingDiagnosticsInfo() {
        return this.mDiagnosticSessionId != null;
    }

    @Override
    public DrmConfiguration getDrmConfiguration() {
        return this.mDrmConfiguration;
    }

    @Override
    public MobileDrmConfiguration getMobileDrmConfiguration() {
        return this.mMobileDrmConfiguration;
    }

    @Override
    public Date getEntitlementStartTime() {
        return this.mEntitlementStartTime;
    }

    @Override
    public Date getEntitlementEndTime() {
        return this.mEntitlementEndTime;
    }

    @Override
    public Date getPlaybackTerminateTime() {
        return this.mPlaybackTerminateTime;
    }

    @Override
    public SessionErrorCode getPlaybackTerminateTimeReason() {
        return this.mPlaybackTerminateTimeReason;
    }

    @Override
    public StreamingAnalyticsModel getStreamingAnalyticsModel() {
        return this.mAnalytics;
    }

    @Override
    public StreamingMetricsModel getStreamingOIModel() {
        return this.mOperationalMetrics;
    }

    @Override
    public StreamingMetricsModel getVideoQualityMetricsModel() {
        return this.mQualityMetrics;
    }

    @Override
    public TimedMetaDataModel getTranscoderTimedMetaData() {
        return this.mTimedMetaData;
    }

    @Override
    public void setTranscoderTimedMetaData(TimedMetaDataModel transcoderTimedMetaData) {
        this.mTimedMetaData = transcoderTimedMetaData;
    }

    @Override
    public TrickplayRestrictions getTrickplayRestrictions() {
        return this.mTrickplayRestrictions;
    }

    @Override
    public UserActivityHandler getUserActivityHandler() {
        return this.mUserActivityHandler;
    }

    @Override
    public VideoPlayerViewModel getVideoPlayerViewModel() {
        return this.mVideoPlayerViewModel;
    }

    @Override
    public String getWbKey() {
        return this.mWbKey;
    }

    @Override
    public boolean isTranscoderOnSameNetworkWillRemoveWhenJiraMOBILE8542() {
        return false;
    }

    @Override
    public void onBufferingStart() {
        this.mQualityMetrics.onBufferingStart(System.currentTimeMillis());
    }

    @Override
    public void onBufferingStop() {
        this.mQualityMetrics.onBufferingEnd(System.currentTimeMillis());
    }

    @Override
    public void onCurrentPlayTime(int millis, double atClockTime) {
        this.mBookmarkPosition = millis;
    }

    @Override
    public void onScreenInBackground() {
        this.mAnalytics.trackMediaEvents(com.torvatro.core.util.TrackerActions.MEDIA_PAUSE, com.torvatro.uimodels.model.mediaplayer.VideoPlayPauseReason.APP_IS_IN_BACKGROUND);
    }

    @Override
    public void onScreenInForegroud() {
        this.mAnalytics.trackMediaEvents(com.torvatro.core.util.TrackerActions.MEDIA_RESUME, null);
    }

    @Override
    public void onVideoPlayerErrorEvent(StreamErrorEnum error, int errorCode, String info) {
        Logger.feedLogger(LogLevel.ERROR, this.mTag, "player error " + error + "/" + errorCode + (info != null ? " " + info : "")
                + (this.mHttpErrorPayload != null ? " " + this.mHttpErrorPayload : ""));
        if (this.mFlowListener != null) {
            this.mFlowListener.onSessionFlowError(error, errorCode, info, null, this.mDiagnosticSessionId);
        }
    }

    @Override
    public void pause(int atLocation) {
        this.mPaused = true;
        this.mBookmarkPosition = atLocation;
    }

    @Override
    public void play(int atLocation) {
        this.mPaused = false;
        this.mBookmarkPosition = atLocation;
    }

    @Override
    public void reportTrickplayState(TrickplayState trickplayState) {
        this.mPaused = trickplayState == TrickplayState.PAUSE;
    }

    @Override
    public void sendSeekToEvent(int fromLocation, int toLocation) {
        this.mBookmarkPosition = toLocation;
    }

    @Override
    public void sendVideoPlayerDoneEvent(VideoPlayDoneReason done) {
        Logger.feedLogger(LogLevel.INFO, this.mTag, "player done: " + done);
        this.updateStreamBookmark();
        // The player is done with the session: its screen's flow closes the screen.
        if (this.mFlowListener != null) {
            this.mFlowListener.onStreamingSessionModelDone();
        }
    }

    @Override
    public void setHttpErrorPayloadData(String network, String content, String loadType) {
        this.mHttpErrorPayload = "[" + network + "/" + loadType + "] " + content;
    }

    @Override
    public void setPreferredAudioTrack(AudioTrackItem track) {
        this.mPreferredAudioTrack = track;
    }

    @Override
    public void setSessionDeleteReason(String reason) {
        this.mDeleteReason = reason;
    }

    @Override
    public void setSessionEndReason(TivoTrackerSessionEndReason sessionEndReason) {
        this.mEndReason = sessionEndReason;
    }

    @Override
    public void setStreamingFlowListener(StreamingFlowListener streamingFlowListener) {
        this.mFlowListener = streamingFlowListener;
        this.passFlowListenerToViewModel();
        // A listener given to a registered session learns the id the video screen finds it by.
        if (streamingFlowListener != null && this.mSessionId >= 0) {
            streamingFlowListener.onSetStreamingSessionId(this.mSessionId);
        }
    }

    /** The player's view model reports to the session's current flow listener. */
    private void passFlowListenerToViewModel() {
        if (this.mVideoPlayerViewModel instanceof com.torvatro.uimodels.model.mediaplayer.BaseVideoPlayerViewModel) {
            ((com.torvatro.uimodels.model.mediaplayer.BaseVideoPlayerViewModel) this.mVideoPlayerViewModel).setStreamingFlowListener(this.mFlowListener);
        }
    }

    @Override
    public void setStreamingQuality(VideoModeEnum videoQuality) {
        this.mStreamingQuality = videoQuality == null ? VideoModeEnum.AUTOMATIC : videoQuality;
        if (this.mFlowListener instanceof com.torvatro.uimodels.stream.StreamingSessionCallbacks) {
            ((com.torvatro.uimodels.stream.StreamingSessionCallbacks) this.mFlowListener).onStreamingQualityChanged(this.mStreamingQuality, false);
        }
    }

    @Override
    public void setStreamingSessionModelListener(StreamingSessionModelListener streamingSessionModelListener) {
        this.mModelListener = streamingSessionModelListener;
        // A listener that comes after the session was created (the player of the video screen)
        // is told at once that the session can be played.
        if (streamingSessionModelListener != null && this.mCreated && !this.mDeleted) {
            streamingSessionModelListener.onStreamingSessionModelReady();
        }
    }
}
