package com.torvatro.uimodels.model.watchvideo;
import com.torvatro.core.ds.KeyValuePair;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.platform.video.VideoBlankingState;
import com.torvatro.platform.video.VideoPlayer;
import com.torvatro.platform.video.VideoPlayerPlayStatus;
import com.torvatro.platform.video.VideoRequestFactory;
import com.torvatro.shared.common.VideoPlayResult;
import com.torvatro.shared.util.DelayedCall;
import com.torvatro.shared.util.Logger;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.PlaybackModelListener;
import com.torvatro.uimodels.model.businessrules.BusinessRuleHandler;
import com.torvatro.uimodels.model.businessrules.WanIpAddressLocationError;
import com.torvatro.uimodels.model.businessrules.WanIpAddressLocationModel;
import com.torvatro.uimodels.model.businessrules.WanIpLocation;
import com.torvatro.uimodels.model.businessrules.WanIpLocationGracePeriodState;
import com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModel;
import com.torvatro.uimodels.model.contentmodel.ParentalControlRestrictionType;
import com.torvatro.uimodels.model.contentmodel.CellularStateModel;
import com.torvatro.uimodels.model.playnext.PlayNextManager;
import com.torvatro.uimodels.model.scheduling.ExecutableAction;
import com.torvatro.uimodels.model.scheduling.TunerConflictModel;
import com.torvatro.uimodels.stream.CellularStreamingPolicy;
import com.torvatro.uimodels.stream.ParentalControlCallback;
import com.torvatro.uimodels.stream.PayPerViewCastingModel;
import com.torvatro.uimodels.stream.RestartStreamSessionReason;
import com.torvatro.uimodels.stream.StreamNetworkStatus;
import com.torvatro.uimodels.stream.StreamingContentType;
import com.torvatro.uimodels.stream.StreamingErrorHandler;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.stream.seachange.SeaChangeUrlParams;
import com.torvatro.uimodels.tracker.TivoTrackerSessionEndReason;
import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Std;
import haxe.root.Type;
import unnamed.StreamingSessionVariantA;
import unnamed.SessionModel;
import unnamed.StreamingSessionVariantB;
import unnamed.StreamingSession;
import unnamed.StreamingSessionVariantD;
import unnamed.StreamingSessionVariantE;
import unnamed.StreamingSession2;

public class VideoPlayerModelImpl
        extends BasePlaybackModel
        implements BusinessRuleHandler, PlaybackModelListener, StreamingFlowListener, VideoPlayerModel {

    // Above zero while a session restart is pending
    public int mSessionCallbackAttempt;

    public VideoPlayer mPlayer;

    public PlayResultListener mPlayResultListener;
    public AnalyticsLogger mAnalyticsLogger;
    public StreamMetricsModel mStreamMetricsModel;
    public double mPlaybackStartPosition;
    /**
     * Holds at most one request, with its listener, that arrived while another request was in
     * progress.
     */
    public KeyValuePair<VideoRequestFactory, PlayResultListener> mQueuedRequest;
    public StreamingSession2 mStreamingSession;
    public TivoTrackerSessionEndReason mSessionEndReason;
    /**
     * Once true, non-critical session flow errors are no longer fatal.
     */
    public boolean mIsSessionPlaybackStarted;
    public VideoPlayResult mPendingError;
    public int mPendingSubcode;
    public String mPendingDetails;
    /**
     * While set, location and grace-period changes schedule no callback.
     */
    public DelayedCall mDelayedCall;
    public static DebugEnv gDebugEnv;

    @Override
    public void onBackground() {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                    (Object) (("onBackground: mStreamingSession = " + Std.string(this.mStreamingSession))));
        }
        // The bookmark is updated only while video is not blanked.
        if (this.mPlayer.get_state().get_blanking() == VideoBlankingState.NOT_BLANKED) {
            updateStreamBookmark();
        }
        VideoPlaybackModelImpl playbackModelImpl = getVideoPlaybackModelImpl();
        if (playbackModelImpl != null) {
            playbackModelImpl.onAppSuspend();
        }
        // onSuspend is sent only when no streaming session is open.
        if (this.mStreamingSession == null && this.mAnalyticsLogger != null) {
            this.mAnalyticsLogger.onSuspend();
        }
        // This runs after the bookmark update and onAppSuspend, so those calls still see the open
        // session.
        closeSessionInternal(null);
        PlayNextManager.get().clear();
    }

    @Override
    public void onCellularStreamingNotAllowed(CellularStateModel model) {
    }

    @Override
    public void onChannelChangeFailed(StreamErrorEnum e) {
    }

    @Override
    public void onCleanupRequired(String deviceId, boolean resync) {
    }

    @Override
    public void onContentSwitchStarted(StreamingContentType currentContentType2) {
    }

    @Override
    public void onContentSwitched(StreamingContentType currentContentType2) {
    }

    @Override
    public void onDeleteExpiredSideload(StreamErrorEnum errType, int errorId, String offerId, ExecutableAction dueToEvent) {
    }

    public void onDeviceNotRegistered() {
    }

    @Override
    public void onExit() {
        // Exit is handled exactly like going to background.
        onBackground();
    }

    @Override
    public void onForeground() {
        // Resuming does not reopen the session closed in onBackground. It only notifies the
        // playback model and the analytics logger.
        VideoPlaybackModelImpl pm = getVideoPlaybackModelImpl();
        if (pm != null) {
            pm.onAppResume();
        }
        if (this.mAnalyticsLogger != null) {
            this.mAnalyticsLogger.onResume();
        }
    }

    @Override
    public void onHandleDeepLinkUrl(SeaChangeUrlParams streamUrl) {
    }

    @Override
    public void onInHomeGracePeriodInfoChanged(WanIpLocationGracePeriodState state, WanIpLocation wanIpLocation) {
        LogLevel logLevel = LogLevel.INFO;
        // Keeps only the simple class name for the log tag, so "a.b.VideoPlayerModelImpl" becomes
        // "VideoPlayerModelImpl". With no dot, lastIndexOf gives -1 and the whole name is kept.
        String str = Type.getClassName(Type.getClass(this));
        String substr = StringExt.substr(str, StringExt.lastIndexOf(str, ".", null) + 1, null);
        Logger.feedLogger(logLevel, substr, "GracePeriod changed");
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                    (Object) (("onInHomeGracePeriodInfoChanged:" + Std.string(state))));
        }
        // While a delayed call is pending, grace-period changes are ignored. Otherwise only
        // Started and Stopped schedule GracePeriodCallback.
        if (this.mDelayedCall == null) {
            WanIpLocationGracePeriodState wanIpLocationGracePeriodState = state;
            if (wanIpLocationGracePeriodState == WanIpLocationGracePeriodState.Started || wanIpLocationGracePeriodState == WanIpLocationGracePeriodState.Stopped) {
                callBack(new GracePeriodCallback(this));
            }
        }
    }

    @Override
    public void onLocationInfoChanged(WanIpLocation previousWanIpLocation, WanIpLocation currentWanIpLocation, WanIpLocation newWanIpLocation) {
        LogLevel logLevel = LogLevel.INFO;
        String str = Type.getClassName(Type.getClass(this));
        String substr = StringExt.substr(str, StringExt.lastIndexOf(str, ".", null) + 1, null);
        Logger.feedLogger(logLevel, substr, "Location changed");
        WanIpAddressLocationModel wanIpAddressLocationModelInstance = WanIpAddressLocationModel.getInstance();
        // The listener is removed on the first location change it receives, so later changes do
        // not reach this method.
        wanIpAddressLocationModelInstance.removeWanIpAddressLocationListener(this);
        // The callback runs only when no delayed call is pending and the location lookup reports
        // no error.
        if (this.mDelayedCall == null && wanIpAddressLocationModelInstance.getWanIpAddressLocationErrorCode() == WanIpAddressLocationError.None) {
            callBack(new LocationCallback(this));
        }
    }

    @Override
    public void onParentalControlRestrictedDueToAccount(String assetId) {
    }

    @Override
    public void onParentalControlRestrictedDueToHideAdult(ParentalControlRestrictionType type, ParentalControlCallback pcCallback) {
    }

    @Override
    public void onParentalControlRestrictedDueToPIN(String rating, ParentalControlCallback pcCallback) {
    }

    @Override
    public void onPausing() {
    }

    @Override
    public void onPayPerViewCastingNotAllowed(PayPerViewCastingModel result) {
    }

    @Override
    public void onReadyForCasting(ChromecastSessionDataModel castSession) {
    }

    @Override
    public void onResuming() {
    }

    /**
     * Sends the error kept while the session create request was pending, or drops it when
     * there is no result listener.
     */
    @Override
    public void onSessionCreateResponseReceived() {
        if (this.mPendingError == null) {
            return;
        }
        // The session close is requested before the pending error is either delivered or dropped.
        closeSessionLater();
        if (this.mPlayResultListener != null) {
            LogLevel logLevel = LogLevel.INFO;
            String str = Type.getClassName(Type.getClass(this));
            String substr = StringExt.substr(str, StringExt.lastIndexOf(str, ".", null) + 1, null);
            StringBuilder sb = new StringBuilder();
            sb.append("Send pending error ");
            sb.append(Std.string(this.mPendingError));
            sb.append(", ");
            sb.append(this.mPendingSubcode);
            Logger.feedLogger(logLevel, substr, sb.toString());
            this.mPlayResultListener.onPlayResult(this.mPendingError, this.mPendingSubcode, this.mPendingDetails);
        } else {
            LogLevel logLevel2 = LogLevel.INFO;
            String str2 = Type.getClassName(Type.getClass(this));
            String substr2 = StringExt.substr(str2, StringExt.lastIndexOf(str2, ".", null) + 1, null);
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Drop pending error ");
            sb2.append(Std.string(this.mPendingError));
            Logger.feedLogger(logLevel2, substr2, sb2.toString());
        }
        // Cleared on both paths, so one pending error is delivered at most once.
        this.mPendingError = null;
        this.mPendingDetails = null;
    }

    @Override
    public void onSessionFlowError(StreamErrorEnum errType, int code, String message, StreamingErrorHandler wrongHandler, String wumSessId) {
        boolean fatalError;
        boolean failOpenCandidate;
        // FAILED_TO_DELETE_SESSION is ignored entirely. No end reason is set, no analytics are
        // sent and no result is reported.
        if (errType != StreamErrorEnum.FAILED_TO_DELETE_SESSION) {
            // An end reason of LOST_NETWORK is kept
            if (this.mSessionEndReason != TivoTrackerSessionEndReason.LOST_NETWORK) {
                this.mSessionEndReason = TivoTrackerSessionEndReason.ENDED_BY_SESSION_FLOW_ERROR;
            }
            // Before playback has started, every flow error is fatal. After that, only errors that
            // SessionErrors classes as critical are fatal.
            if (this.mIsSessionPlaybackStarted && !SessionErrors.isCriticalSessionError(errType)) {
                fatalError = false;
            } else {
                fatalError = true;
            }
            boolean cond1 = !fatalError;
            boolean cond2 = false;
            // A non-fatal error may be absorbed by fail-open. It qualifies only with code 13, 8024
            // or 8025, or when the current session has index 0.
            if (cond1) {
                boolean sessionLostCode = true;
                if (!(code == 13 || code == 8024 || code == 8025)) {
                    sessionLostCode = false;
                }
                boolean bind = false;
                if (!sessionLostCode) {
                    StreamingSession2 streamingSession = this.mStreamingSession;
                    bind = streamingSession != null && streamingSession.index == 0;
                }
                failOpenCandidate = sessionLostCode || bind;
                if (failOpenCandidate) {
                    // sessionFailOpen is called only for qualifying non-fatal errors, never for
                    // fatal ones.
                    cond2 = sessionFailOpen();
                }
            } else {
                failOpenCandidate = false;
            }
            // The error is reported unless fail-open was both tried and returned true. A
            // successful fail-open only logs with "(FO)" and leaves the session open.
            if (!(cond1 && failOpenCandidate && cond2)) {
                if (this.mAnalyticsLogger != null) {
                    LogLevel logLevel = LogLevel.ERROR;
                    String str = Type.getClassName(Type.getClass(this));
                    String substr = StringExt.substr(str, StringExt.lastIndexOf(str, ".", null) + 1, null);
                    StringBuilder sb = new StringBuilder();
                    sb.append("Session error ");
                    sb.append(Std.string(errType));
                    Logger.feedLogger(logLevel, substr, sb.toString());
                    // fatalError is passed through, so non-fatal errors that did not fail open are
                    // still recorded, marked as non-fatal.
                    this.mAnalyticsLogger.processSessionError(fatalError, errType, code, message, null);
                } else {
                    LogLevel logLevel2 = LogLevel.ERROR;
                    String str2 = Type.getClassName(Type.getClass(this));
                    String substr2 = StringExt.substr(str2, StringExt.lastIndexOf(str2, ".", null) + 1, null);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Session error ");
                    sb2.append(Std.string(errType));
                    sb2.append("/");
                    sb2.append(code);
                    sb2.append(" ");
                    sb2.append(message);
                    Logger.feedLogger(logLevel2, substr2, sb2.toString());
                }
                // With no result listener, nothing is reported and the session is closed at once.
                if (this.mPlayResultListener == null) {
                    closeSessionInternal(null);
                    return;
                }
                // An errType not mapped below with no listed code gives FAILED_UNKNOWN_REASON with
                // subcode 0.
                VideoPlayResult videoPlayResult = VideoPlayResult.FAILED_UNKNOWN_REASON;
                int subcode = 0;
                switch (errType) {
                    case TOO_MANY_SESSIONS_FOR_ACCOUNT:
                        videoPlayResult = VideoPlayResult.SESSION_ERROR_TOO_MANY_SESSIONS_FOR_ACCOUNT;
                        break;
                    case TOO_MANY_SESSIONS_FOR_RESOURCE:
                        videoPlayResult = VideoPlayResult.SESSION_ERROR_TOO_MANY_STREAMS_FOR_RESOURCE;
                        break;
                    case IP_LINEAR_AUTHENTICATION_EXPIRED:
                        videoPlayResult = VideoPlayResult.SESSION_ERROR_AUTHENTICATION_EXPIRED;
                        break;
                    case IP_LINEAR_NOT_AUTHENTICATED:
                        videoPlayResult = VideoPlayResult.SESSION_ERROR_NOT_AUTHENTICATED;
                        break;
                    case IP_LINEAR_NOT_REGISTERED:
                        videoPlayResult = VideoPlayResult.SESSION_ERROR_NOT_REGISTERED;
                        break;
                    case IP_LINEAR_NOT_AUTHORIZED:
                        videoPlayResult = VideoPlayResult.SESSION_ERROR_NOT_AUTHORIZED;
                        break;
                    case IP_LINEAR_NOT_AUTHORIZED_OOH:
                    case IP_VOD_OOH_STREAMING_BLOCKED:
                        videoPlayResult = VideoPlayResult.SESSION_ERROR_NOT_AUTHORIZED_OUT_OF_HOME;
                        break;
                    case IP_LINEAR_NOT_AUTHORIZED_OUT_OF_REGION:
                    case IP_VOD_NOT_AUTHORIZED_OUT_OF_REGION:
                        videoPlayResult = VideoPlayResult.SESSION_ERROR_NOT_AUTHORIZED_OUT_OF_REGION;
                        break;
                    case IP_LINEAR_UNKNOWN_LOCATION:
                        videoPlayResult = VideoPlayResult.SESSION_ERROR_UNKNOWN_LOCATION;
                        break;
                    case STREAMING_SESSION_NOT_FOUND:
                        videoPlayResult = VideoPlayResult.SESSION_ERROR_SESSION_NOT_FOUND;
                        subcode = 922;
                        break;
                    case FAILED_TO_CREATE_SESSION:
                        videoPlayResult = VideoPlayResult.SESSION_ERROR_SESSION_NOT_FOUND;
                        // Codes 8001 through 8016 map to subcodes 901 through 916, which is code
                        // minus 7100 (8005 gives 905). Any other code leaves subcode 0.
                        if (code == 8001) {
                            subcode = 901;
                        } else if (code == 8002) {
                            subcode = 902;
                        } else if (code == 8003) {
                            subcode = 903;
                        } else if (code == 8004) {
                            subcode = 904;
                        } else if (code == 8005) {
                            subcode = 905;
                        } else if (code == 8006) {
                            subcode = 906;
                        } else if (code == 8007) {
                            subcode = 907;
                        } else if (code == 8008) {
                            subcode = 908;
                        } else if (code == 8009) {
                            subcode = 909;
                        } else if (code == 8010) {
                            subcode = 910;
                        } else if (code == 8011) {
                            subcode = 911;
                        } else if (code == 8012) {
                            subcode = 912;
                        } else if (code == 8013) {
                            subcode = 913;
                        } else if (code == 8014) {
                            subcode = 914;
                        } else if (code == 8015) {
                            subcode = 915;
                        } else if (code == 8016) {
                            subcode = 916;
                        }
                        break;
                    case KEEP_ALIVE_FAILED:
                        videoPlayResult = VideoPlayResult.SESSION_ERROR_SESSION_NOT_FOUND;
                        // Codes 8018 to 8020 follow the same minus-7100 rule, but 8024 maps to 917
                        // here, not to 924 as in the default branch.
                        if (code == 8018) {
                            subcode = 918;
                        } else if (code == 8019) {
                            subcode = 919;
                        } else if (code == 8020) {
                            subcode = 920;
                        } else if (code == 8024) {
                            subcode = 917;
                        }
                        break;
                    case LOST_NETWORK_CONNECTION:
                        videoPlayResult = VideoPlayResult.SESSION_ERROR_SESSION_NOT_FOUND;
                        subcode = 921;
                        break;
                    case OFFER_PURCHASE_ERROR:
                        videoPlayResult = VideoPlayResult.VOD_OFFER_PURCHASE_ERROR;
                        break;
                    case STREAMING_NOT_PERMITTED_BY_DEVICE_TYPE:
                        videoPlayResult = VideoPlayResult.RESTRICTED_BY_DEVICE_TYPE;
                        break;
                    case IP_VOD_OFFER_CONFIG_INSTRUCTIONS_NOT_FOUND:
                        videoPlayResult = VideoPlayResult.IP_VOD_OFFER_CONFIG_ERROR;
                        break;
                    case SESSION_INTERNAL_ERROR:
                        videoPlayResult = VideoPlayResult.SESSION_ERROR_INTERNAL_ERROR;
                        break;
                    case SESSION_BAD_ARGUMENT:
                        videoPlayResult = VideoPlayResult.SESSION_ERROR_BAD_ARGUMENT;
                        break;
                    default:
                        // Code 13 gives SESSION_NOT_FOUND with subcode 0, while 8024 and 8025
                        // carry 924 and 925.
                        if (code == 13) {
                            videoPlayResult = VideoPlayResult.SESSION_ERROR_SESSION_NOT_FOUND;
                        } else if (code == 8024) {
                            videoPlayResult = VideoPlayResult.SESSION_ERROR_SESSION_NOT_FOUND;
                            subcode = 924;
                        } else if (code == 8025) {
                            videoPlayResult = VideoPlayResult.SESSION_ERROR_SESSION_NOT_FOUND;
                            subcode = 925;
                        }
                        break;
                }
                // The session is closed before reportPlayResultLater is called, not after.
                if (this.mStreamingSession != null) {
                    closeSessionInternal(null);
                }
                reportPlayResultLater(videoPlayResult, subcode);
            } else {
                LogLevel logLevel3 = LogLevel.ERROR;
                String str3 = Type.getClassName(Type.getClass(this));
                String substr3 = StringExt.substr(str3, StringExt.lastIndexOf(str3, ".", null) + 1, null);
                StringBuilder sb3 = new StringBuilder();
                sb3.append("session error (FO) ");
                sb3.append(Std.string(errType));
                sb3.append("/");
                sb3.append(code);
                Logger.feedLogger(logLevel3, substr3, sb3.toString());
            }
        }
    }

    @Override
    public void onSetStreamingSessionId(int sessionId) {
    }

    @Override
    public void onStreamingNetworkChangedToCellular(CellularStreamingPolicy cellularStreamingPolicy) {
    }

    @Override
    public void onStreamingNetworkStatusUpdate(StreamNetworkStatus status) {
        LogLevel logLevel = LogLevel.INFO;
        String str = Type.getClassName(Type.getClass(this));
        String substr = StringExt.substr(str, StringExt.lastIndexOf(str, ".", null) + 1, null);
        StringBuilder sb = new StringBuilder();
        sb.append("Network changed: ");
        sb.append(Std.string(status));
        Logger.feedLogger(logLevel, substr, sb.toString());
        // Network loss only records the end reason. The session is not closed here.
        if (status == StreamNetworkStatus.NETWORK_LOST) {
            this.mSessionEndReason = TivoTrackerSessionEndReason.LOST_NETWORK;
            return;
        }
        // Network is back: a LOST_NETWORK end reason is reset
        if (this.mSessionEndReason == TivoTrackerSessionEndReason.LOST_NETWORK) {
            this.mSessionEndReason = TivoTrackerSessionEndReason.ENDED_BY_USER;
        }
    }

    @Override
    public void onStreamingSessionCreated() {
        // A create callback that arrives while a restart is pending is handled as that restart,
        // and playStream is not called again.
        if (this.mSessionCallbackAttempt > 0) {
            onStreamingSessionRestarted();
            return;
        }
        LogLevel logLevel = LogLevel.INFO;
        String str = Type.getClassName(Type.getClass(this));
        String substr = StringExt.substr(str, StringExt.lastIndexOf(str, ".", null) + 1, null);
        StringBuilder sb = new StringBuilder();
        sb.append("Created session ");
        StreamingSession2 streamingSession2 = this.mStreamingSession;
        sb.append(streamingSession2 == null ? "null" : Type.enumConstructor(streamingSession2));
        Logger.feedLogger(logLevel, substr, sb.toString());
        String url = null;
        StreamingSession2 streamingSession = this.mStreamingSession;
        // Each variant index from 0 to 5 picks its first streaming URL. Any other index leaves url
        // null, and null is passed to playStream as is.
        switch (streamingSession.index) {
            case 0:
                url = ((StreamingSession) streamingSession.params[0]).selectStreamingUrl(0);
                break;
            case 1:
                url = ((StreamingSessionVariantD) streamingSession.params[0]).selectStreamingUrl(0);
                break;
            case 2:
                url = ((StreamingSessionVariantE) streamingSession.params[0]).selectStreamingUrl(0);
                break;
            case 3:
                url = ((StreamingSessionVariantB) streamingSession.params[0]).selectStreamingUrl(0);
                break;
            case 4:
                url = ((StreamingSessionVariantA) streamingSession.params[0]).selectStreamingUrl(0);
                break;
            case 5:
                url = ((SessionModel) streamingSession.params[0]).selectStreamingUrl(0);
                break;
        }
        LogLevel logLevel2 = LogLevel.INFO;
        String str2 = Type.getClassName(Type.getClass(this));
        String substr2 = StringExt.substr(str2, StringExt.lastIndexOf(str2, ".", null) + 1, null);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("URL: ");
        // The URL itself is never logged, only whether it is null.
        sb2.append(url != null ? "<?>" : "null");
        Logger.feedLogger(logLevel2, substr2, sb2.toString());
        // Each new session starts with ENDED_BY_USER as its end reason, until a flow error or
        // network loss replaces it.
        this.mSessionEndReason = TivoTrackerSessionEndReason.ENDED_BY_USER;
        SessionModel sessionModel = getSessionModel();
        // Without a SessionModel, the trickplay restrictions and the analytics logger are left as
        // they were.
        if (sessionModel != null) {
            updateTrickplayRestrictions(sessionModel.getTrickplayRestrictions());
            createStreamAnalyticsLogger();
        }
        // This is set before playStream, so from here on flow errors are non-fatal unless they are
        // critical.
        this.mIsSessionPlaybackStarted = true;
        playStream(url);
    }

    @Override
    public void onStreamingSessionCreationStarted() {
    }

    @Override
    public void onStreamingSessionModelCreated(boolean sessionCreated) {
    }

    @Override
    public void onStreamingSessionModelDone() {
    }

    @Override
    public void onStreamingSessionReleased(String bookmarkedOfferId) {
    }

    @Override
    public void onStreamingSessionRequired(String streamingSessionId) {
    }

    @Override
    public void onStreamingSessionRestartRequired(RestartStreamSessionReason reason) {
    }

    @Override
    public void onStreamingSessionRestarted() {
        // Ignored unless a restart is pending. Resetting the counter makes the next create
        // callback count as a new session.
        if (this.mSessionCallbackAttempt > 0) {
            LogLevel logLevel = LogLevel.INFO;
            String str = Type.getClassName(Type.getClass(this));
            String substr = StringExt.substr(str, StringExt.lastIndexOf(str, ".", null) + 1, null);
            Logger.feedLogger(logLevel, substr, "Session restarted");
            this.mSessionCallbackAttempt = 0;
            createStreamAnalyticsLogger();
        }
    }

    @Override
    public void onTranscoderCellularStreamingNotAllowed() {
    }

    @Override
    public void onTranscoderLiveTvCellularStreamingNotAllowed() {
    }

    @Override
    public void onTunerConflict(TunerConflictModel conflict) {
    }

    /**
     * Starts, stops or queues playback. Returns false only for an unsupported request. Returns
     * true when stopping, initiated, queued or for any other status.
     */
    public boolean play(PlayResultListener playResultListener, VideoRequestFactory request) {
        this.mPendingError = null;
        this.mPendingDetails = null;
        this.mStreamMetricsModel = null;
        this.mPlaybackStartPosition = 0.0d;
        KeyValuePair<VideoRequestFactory, PlayResultListener> queuedRequest = this.mQueuedRequest;
        // Only one request can wait. A waiting request is dropped and its listener, if any, gets
        // SUPERCEDED with subcode 0. This happens even when the new request is null.
        if (queuedRequest != null) {
            if (queuedRequest.value != null) {
                ((PlayResultListener) queuedRequest.value).onPlayResult(VideoPlayResult.SUPERCEDED, 0, null);
            }
            this.mQueuedRequest = null;
        }
        // A null request means stop. The listener is handed to StopPlayingCallback instead of
        // being called here.
        if (request == null) {
            LogLevel logLevel = LogLevel.INFO;
            String str = Type.getClassName(Type.getClass(this));
            Logger.feedLogger(logLevel, StringExt.substr(str, StringExt.lastIndexOf(str, ".", null) + 1, null), "Stopping playback");
            this.mPlayer.stopPlaying(new StopPlayingCallback(playResultListener, this));
            return true;
        }
        LogLevel logLevel2 = LogLevel.INFO;
        String str2 = Type.getClassName(Type.getClass(this));
        String substr = StringExt.substr(str2, StringExt.lastIndexOf(str2, ".", null) + 1, null);
        StringBuilder sb = new StringBuilder();
        sb.append("Play req: ");
        sb.append(Type.enumConstructor(request));
        Logger.feedLogger(logLevel2, substr, sb.toString());
        VideoPlayerPlayStatus videoPlayerPlayStatus = this.mPlayer.play(request, new AppMigrationListener(playResultListener, this));
        switch (videoPlayerPlayStatus) {
            case INITIATED:
                // Only request variant 3 carries a start position, in params[2]. If that is null,
                // the position stays 0 as reset above.
                if (request.index == 3) {
                    Object start = request.params[2];
                    if (!Runtime.eq(start, null)) {
                        this.mPlaybackStartPosition = Runtime.toDouble(start);
                    }
                }
                return true;
            case REQUEST_ALREADY_IN_PROGRESS:
                // The slot was cleared above, so at most one request is ever queued.
                this.mQueuedRequest = new KeyValuePair<>(request, playResultListener);
                LogLevel logLevel3 = LogLevel.INFO;
                String str3 = Type.getClassName(Type.getClass(this));
                Logger.feedLogger(logLevel3, StringExt.substr(str3, StringExt.lastIndexOf(str3, ".", null) + 1, null), "Queued");
                return true;
            case UNSUPPORTED_REQUEST:
                LogLevel logLevel4 = LogLevel.INFO;
                String str4 = Type.getClassName(Type.getClass(this));
                String substr2 = StringExt.substr(str4, StringExt.lastIndexOf(str4, ".", null) + 1, null);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Unsupported: ");
                sb2.append(Std.string(request));
                Logger.feedLogger(logLevel4, substr2, sb2.toString());
                return false;
            default:
                return true;
        }
    }

}
