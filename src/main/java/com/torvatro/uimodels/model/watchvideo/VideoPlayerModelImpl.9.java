package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.pf.timers.TimerScopeEnum;
import com.torvatro.core.pf.timers.Timer2;
import com.torvatro.core.pf.timers.TimerService;
import com.torvatro.core.trio.SessionErrorCode;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.platform.device.DeviceInfo;
import com.torvatro.platform.video.TrickplayTimeMapping;
import com.torvatro.platform.video.VideoPlayer;
import com.torvatro.shared.common.VideoPlayResult;
import com.torvatro.shared.util.Logger;
import com.torvatro.uimodels.PlaybackModelListener;
import com.torvatro.uimodels.common.PreferenceStoreRegistry;
import com.torvatro.uimodels.common.PreferencesEditor;
import com.torvatro.uimodels.model.businessrules.BusinessRuleHandler;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.channel.StreamChannelPlayability;
import com.torvatro.uimodels.model.clickwrap.ClickwrapAcceptanceStatusModel;
import com.torvatro.uimodels.stream.CleanupDialogRequest;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.stream.StreamingSessionRequest;
import com.torvatro.uimodels.tracker.TivoTrackerSessionEndReason;
import haxe.lang.Closure;
import haxe.lang.Function;
import haxe.lang.StringExt;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;

import java.util.Calendar;
import java.util.GregorianCalendar;
import unnamed.ChannelStreamingSession;
import unnamed.DownloadStreamingSession;
import unnamed.OnDemandStreamingSession;
import unnamed.RecordingStreamingSession;
import unnamed.SessionModel;
import unnamed.StreamingSession2;
import unnamed.StreamingSessionCore;

/**
 * Player model that owns one streaming session and the VideoPlayer it feeds, and gates session
 * start on entitlement time and channel state. mStreamingSession kinds by index: 0 channel, 1
 * recording, 2 on-demand, 3 download, 4 core, 5 SessionModel.
 */
public class VideoPlayerModelImpl extends BasePlaybackModel implements BusinessRuleHandler, PlaybackModelListener,
        StreamingFlowListener, VideoPlayerModel {
    public static DebugEnv gDebugEnv;
    public AnalyticsLogger mAnalyticsLogger;
    public Timer2 mEntitlementTimer;
    public boolean mIsBuffering;
    public PlaybackModelListenerImpl mModelListener;
    public PlayResultListener mPlayResultListener;
    public VideoPlayer mPlayer;
    public TrickplayRestrictions mRestrictions;
    public TivoTrackerSessionEndReason mSessionEndReason;
    public StreamingSession2 mStreamingSession;
    public ClickwrapAcceptanceStatusModel mTivoPlusStatusModel;

    @Override
    public void setCurrentTextTrack(TextTrack track) {
        // Tag is the simple class name, the text after the last '.'. For example,
        // "a.b.VideoPlayerModelImpl" gives "VideoPlayerModelImpl".
        String tag =
        StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "Change text to " + Std.string(track.getLanguage()));
        // The analytics session is restarted before the text service changes, so the switch ends
        // the old tracked session.
        if (this.mAnalyticsLogger != null) {
            this.mAnalyticsLogger.processSessionRestart(TivoTrackerSessionEndReason.TEXT_TRACK_CHANGED);
        }
        this.mPlayer.get_state().set_textServiceId(track.getId());
    }

    @Override
    public void setListener(PlaybackModelListenerImpl list) {
        mModelListener = list;
    }

    @Override
    public void setPlayResultListener(PlayResultListener listener) {
        String tag =
        StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
        String id;
        if (listener == null) {
            id = "null";
        } else {
            // Logs only the listener's simple class name, or "null" when the listener is cleared.
            String tag1 =
            StringExt.substr(Type.getClassName(Type.getClass(listener)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(listener)), ".", null) + 1, null);
            id = tag1;
        }
        Logger.feedLogger(LogLevel.INFO, tag, "listener: " + id);
        mPlayResultListener = listener;
    }

    public void setSessionDeleteReason(String reason) {
        if (mStreamingSession == null) {
            return;
        }
        // Only channel, recording and on-demand sessions take a delete reason. Other kinds fall to
        // default unchanged.
        switch (mStreamingSession.index) {
            case 0:
            {
                ChannelStreamingSession session = (ChannelStreamingSession) mStreamingSession.params[0];
                if (session != null) {
                    session.setSessionDeleteReason(reason);
                }
                break;
            }
            case 1:
            {
                RecordingStreamingSession session = (RecordingStreamingSession) mStreamingSession.params[0];
                if (session != null) {
                    session.setSessionDeleteReason(reason);
                }
                break;
            }
            case 2:
            {
                OnDemandStreamingSession session = (OnDemandStreamingSession) mStreamingSession.params[0];
                if (session != null) {
                    session.setSessionDeleteReason(reason);
                }
                break;
            }
            default:
        }
    }

    @Override
    public void showCleanupDialog(CleanupDialogRequest request) {
    }

    /**
     * For every kind, the listener is detached first so events raised by deleteSession or destroy
     * do not come back into this model. The end reason is set before deleteSession so the deletion
     * carries it. mSessionEndReason may still be null here.
     */
    public void shutdownSession() {
        if (mStreamingSession != null) {
            switch (mStreamingSession.index) {
                case 0:
                {
                    ChannelStreamingSession session = (ChannelStreamingSession) mStreamingSession.params[0];
                    if (session != null) {
                        session.setStreamingFlowListener(null);
                        session.setSessionEndReason(mSessionEndReason);
                        session.deleteSession();
                        session.destroy();
                    }
                    break;
                }
                case 1:
                {
                    RecordingStreamingSession session = (RecordingStreamingSession) mStreamingSession.params[0];
                    if (session != null) {
                        session.setStreamingFlowListener(null);
                        session.setSessionEndReason(mSessionEndReason);
                        session.deleteSession();
                        session.destroy();
                    }
                    break;
                }
                case 2:
                {
                    OnDemandStreamingSession session = (OnDemandStreamingSession) mStreamingSession.params[0];
                    if (session != null) {
                        session.setStreamingFlowListener(null);
                        session.setSessionEndReason(mSessionEndReason);
                        session.deleteSession();
                        session.destroy();
                    }
                    break;
                }
                case 3:
                {
                    DownloadStreamingSession session = (DownloadStreamingSession) mStreamingSession.params[0];
                    if (session != null) {
                        session.setStreamingFlowListener(null);
                        session.setSessionEndReason(mSessionEndReason);
                        session.deleteSession();
                        session.destroy();
                    }
                    break;
                }
                case 4:
                {
                    StreamingSessionCore session = (StreamingSessionCore) mStreamingSession.params[0];
                    if (session != null) {
                        session.setStreamingFlowListener(null);
                        session.setSessionEndReason(mSessionEndReason);
                        session.deleteSession();
                        session.destroy();
                    }
                    break;
                }
                case 5:
                {
                    SessionModel session = (SessionModel) mStreamingSession.params[0];
                    if (session != null) {
                        session.setStreamingFlowListener(null);
                        session.setSessionEndReason(mSessionEndReason);
                        session.deleteSession();
                        session.destroy();
                    }
                    break;
                }
                default:
            }
        }
    }

    /**
     * The request gets this model as its flow listener before any early return, so a session
     * created later by EntitlementStartCallback still reports here.
     */
    public void startSession(StreamingSessionRequest request, Date requestEntitlementStartTime, Date requestEntitlementEndTime) {
        {
            VideoPlaybackModelImpl mePlaybackModel = this.getVideoPlaybackModelImpl();
            if (mePlaybackModel != null) {
                mePlaybackModel.prefetchStreamingSessionContentInfo(null);
            }
        }
        request.setStreamingFlowListener(this);
        // At most one entitlement timer is pending. Any earlier start or end timer is stopped and
        // destroyed before a new one can be armed.
        if (this.mEntitlementTimer != null) {
            this.mEntitlementTimer.stop();
            TimerService.get().destroyTimer(this.mEntitlementTimer);
            this.mEntitlementTimer = null;
        }
        Date now = TimeSource.getNowTime();
        // The Date's local calendar is built lazily from its UTC calendar. Every Date read below
        // follows the same pattern.
        if (now.calendar == null) {
            (now.calendar = new GregorianCalendar()).setTimeInMillis(now.utcCalendar.getTimeInMillis());
        }
        double nowMillis = haxe.lang.Runtime.toDouble(now.calendar.getTimeInMillis());
        boolean startsLater = false;
        double startMillis = 0.0;
        if (requestEntitlementStartTime != null) {
            if (requestEntitlementStartTime.calendar == null) {
                (requestEntitlementStartTime.calendar = new GregorianCalendar())
                        .setTimeInMillis(requestEntitlementStartTime.utcCalendar.getTimeInMillis());
            }
            startMillis = haxe.lang.Runtime.toDouble(requestEntitlementStartTime.calendar.getTimeInMillis());
            startsLater = startMillis > nowMillis;
        }
        // Entitlement has not started yet: start the session when it does and stop playback until then
        if (startsLater) {
            String tag =
            StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
            Logger.feedLogger(LogLevel.INFO, tag, "Entitlement start " + Std.string(requestEntitlementStartTime));
            EntitlementStartCallback esc = new EntitlementStartCallback(request, this);
            // Delay is the milliseconds until entitlement starts. For example, a start 90 s ahead
            // gives 90000.
            this.mEntitlementTimer = TimerService.get().createRunningTimer(
                    TimerScopeEnum.APP,
                    esc,
                    false,
                    "VideoPlayerModelImpl",
                    startMillis - nowMillis,
                    1);
            // Playback stops and no session is created now. The timer callback starts it later.
            this.stopPlayback(null);
            return;
        }
        // Only entitlement ends before the year after next are watched
        boolean endWatched = false;
        if (requestEntitlementEndTime != null) {
            if (requestEntitlementEndTime.calendar == null) {
                (requestEntitlementEndTime.calendar = new GregorianCalendar())
                        .setTimeInMillis(requestEntitlementEndTime.utcCalendar.getTimeInMillis());
            }
            int endYear = requestEntitlementEndTime.calendar.get(Calendar.YEAR);
            Date yearNow = TimeSource.getNowTime();
            if (yearNow.calendar == null) {
                (yearNow.calendar = new GregorianCalendar()).setTimeInMillis(yearNow.utcCalendar.getTimeInMillis());
            }
            // For current year Y, an end in Y+1 or earlier is timed. Ends in Y+2 and later are
            // treated as open-ended, and no end timer is set.
            endWatched = endYear < yearNow.calendar.get(Calendar.YEAR) + 2;
        }
        if (endWatched) {
            double endMillis = haxe.lang.Runtime.toDouble(requestEntitlementEndTime.calendar.getTimeInMillis());
            // Entitlement ends within the next 5 seconds
            if (endMillis < nowMillis + 5000.0) {
                String tag =
                StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, tag, "Entitlement ended: " + Std.string(requestEntitlementEndTime));
                this.stopPlayback(null);
                return;
            }
            String tag =
            StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
            Logger.feedLogger(LogLevel.INFO, tag, "Entitlement end: " + Std.string(requestEntitlementEndTime));
            EntitlementEndCallback eec = new EntitlementEndCallback(this);
            this.mEntitlementTimer = TimerService.get().createRunningTimer(
                    TimerScopeEnum.APP,
                    eec,
                    false,
                    "VideoPlayerModelImpl",
                    endMillis - nowMillis,
                    1);
        }
        ChannelItemModel channel = this.getSessionChannelInternal();
        if (channel != null) {
            // Jump channels return without creating a session and without writing the last-watched
            // channel.
            if (channel.isJump()) {
                String tag =
                StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, tag, "Skipped on jump");
                return;
            }
            // In each refusal below, the last-watched channel is stored without persisting the
            // channel number, and no session is created.
            if (!channel.isEntitled()) {
                String tag =
                StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, tag, "Skipped on unentitled");
                this.storeDefaultSessionChannel(null);
                return;
            }
            if (channel.isTivoPlus()) {
                // A missing status model counts the same as terms not accepted.
                if ((mTivoPlusStatusModel == null) || !mTivoPlusStatusModel.isAccepted()) {
                    String tag =
                    StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
                    Logger.feedLogger(LogLevel.INFO, tag, "Skipped on TiVo+");
                    this.storeDefaultSessionChannel(null);
                    return;
                } else if (DeviceInfo.isAdTrackingPermissionNotDetermined()) {
                    String tag =
                    StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
                    Logger.feedLogger(LogLevel.INFO, tag, "Ad Tracking requested");
                    this.storeDefaultSessionChannel(null);
                    return;
                }
            }
            if (channel.getStreamPlayability() != StreamChannelPlayability.PLAYABLE) {
                String tag =
                StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, tag, "Skipped for bad config");
                this.storeDefaultSessionChannel(null);
                return;
            }
        }
        // The analytics logger is created only once a session has been requested, so no early
        // return creates one.
        request.createStreamingSession();
        this.createStreamAnalyticsLogger();
    }

    @Override
    public boolean stopPlayback(PlayResultListener listener) {
        String tag =
        StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "Stop");
        mIsBuffering = false;
        // Stop is a play request with no item. The buffering flag is cleared first.
        return this.play(listener, null);
    }

    public void stopRequestCallback(PlayResultListener callback) {
        String tag =
        StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "Playback stopped");
        // A completed stop request is recorded as a user-ended session. A given callback gets
        // SUCCEEDED with code 0 before any queued request is sent.
        mSessionEndReason = TivoTrackerSessionEndReason.ENDED_BY_USER;
        if (callback != null) {
            callback.onPlayResult(VideoPlayResult.SUCCEEDED, 0, null);
        }
        this.sendQueuedRequest();
    }

    public void storeDefaultSessionChannel(Object persistNumber) {
        // A null argument means do not persist. Any other value is converted with Haxe's boolean
        // conversion.
        boolean persist = !haxe.lang.Runtime.eq(persistNumber, null)
                ? haxe.lang.Runtime.toBool(persistNumber)
                : false;
        ChannelItemModel sessionChannelInternal = getSessionChannelInternal();
        if ((sessionChannelInternal != null) && !sessionChannelInternal.isJump()) {
            String id = sessionChannelInternal.getChannelIdString();
            // The last-watched channel is written only for a non-jump channel with a non-empty id.
            // Persisting the number depends only on the flag, not on the id.
            if ((id != null) && (id.length() != 0)) {
                PreferencesEditor editor = PreferenceStoreRegistry.get().getEditor();
                editor.putString("lastWatchedChannel", id, false);
                editor.commit();
                String tag =
                StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, tag, "LWC updated");
            }
            if (persist) {
                sessionChannelInternal.persistChannelNumber();
            }
        }
    }

    /**
     * Only callbacks with bit 0x10 set are handled, and only for channel sessions (index 0) that
     * report a terminate time.
     */
    public void trackPlaybackTerminateTime(int callbackType) {
        if ((callbackType & 0x10) == 0) {
            return;
        }
        if ((mStreamingSession == null) || (mStreamingSession.index != 0)) {
            return;
        }
        ChannelStreamingSession session = (ChannelStreamingSession) mStreamingSession.params[0];
        Date timeToStop = null;
        SessionErrorCode reason = null;
        if (session != null) {
            timeToStop = session.getPlaybackTerminateTime();
            reason = session.getPlaybackTerminateTimeReason();
        }
        if (timeToStop == null) {
            return;
        }
        final double newTime = mPlayer.get_trickplay().get_position();
        TrickplayTimeMapping mapping = mPlayer.get_trickplay().get_realTimeBaseMapping();
        double videoPos;
        // Mapping index 0 carries the offset from trickplay position to real time. For example,
        // position 30 s with offset D gives (D + 30) * 1000 ms after the scale below. Without a
        // mapping, the raw position is used.
        if (mapping.index == 0) {
            double realTimeDelta = haxe.lang.Runtime.toDouble(mapping.params[0]);
            videoPos = newTime + realTimeDelta;
        } else {
            videoPos = newTime;
        }
        // Trickplay positions are in seconds. Date millis are in milliseconds.
        videoPos *= 1000; // Convert to milliseconds
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                    "trackPlaybackTerminateTime: playPos = " + Std.string(Date.fromTime(videoPos)) + ", " + "timeToStop = " + Std.string(timeToStop));
        }
        if (timeToStop.calendar == null) {
            (timeToStop.calendar = new GregorianCalendar()).setTimeInMillis(timeToStop.utcCalendar.getTimeInMillis());
        }
        if (videoPos >= haxe.lang.Runtime.toDouble(timeToStop.calendar.getTimeInMillis())) {
            String tag =
            StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
            Logger.feedLogger(LogLevel.INFO, tag, "Terminate Time reached");
            // This check is detached from trickplay changes so the terminate path runs once and
            // does not run again on later position updates.
            mPlayer.get_trickplay().get_trickplayChangeListener().remove(new Closure(this, "trackPlaybackTerminateTime"));
            // The delete reason is set before the flow error so the session carries it when the
            // error tears the session down.
            setSessionDeleteReason("policy");
            this.onSessionFlowError(WatchVideoUtil.toStreamError(reason), -1, "Playback Terminate Time", null, null);
        }
    }

    public void updateStreamBookmark() {
        SessionModel session = this.getSessionModel();
        if (session != null) {
            session.updateStreamBookmark();
        }
    }

    public void updateTrickplayRestrictions(TrickplayRestrictions restrictions) {
        String tag =
        StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "TP restrict: " + Std.string(restrictions));
        mRestrictions = restrictions;
    }

    public void verifyCurrentChannelStatus() {
        if ((mStreamingSession == null) || (mStreamingSession.index != 0)) {
            return;
        }
        // For a channel session, params[1] holds the channel the session was started on.
        ChannelItemModel sessionChannel = (ChannelItemModel) mStreamingSession.params[1];
        if (sessionChannel.isJump()) {
            return;
        }
        String tag =
        StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "Check channel status");
        // The channel is looked up again by station id in the current channel model. If it is not
        // found, nothing happens.
        ChannelItemModel currentChannel = WatchVideoUtil.getChannelByStationId(this.getChannelModel(), sessionChannel.getStationIdString());
        // Channel entitlement status changed
        if ((currentChannel != null) && currentChannel.isEntitled() != sessionChannel.isEntitled()) {
            playChannel(mPlayResultListener, currentChannel);
        }
    }
}
