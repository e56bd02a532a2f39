package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.core.ds.Pair;
import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.pf.timers.Timer2;
import com.torvatro.core.pf.timers.TimerService;
import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.StreamingRestrictionsInternal;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.platform.video.VideoPlayer;
import com.torvatro.platform.video.VideoRequestFactory;
import com.torvatro.shared.common.NetworkStateMonitor;
import com.torvatro.shared.common.VideoPlayResult;
import com.torvatro.shared.util.DelayedCall;
import com.torvatro.shared.util.Logger;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.PlaybackModelListener;
import com.torvatro.uimodels.model.businessrules.BusinessRuleHandler;
import com.torvatro.uimodels.model.businessrules.WanIpAddressLocationError;
import com.torvatro.uimodels.model.businessrules.WanIpAddressLocationModel;
import com.torvatro.uimodels.model.businessrules.WanIpLocation;
import com.torvatro.uimodels.model.clickwrap.ClickwrapAcceptanceStatusModel;
import com.torvatro.uimodels.model.payperview.BlankingWindowControl;
import com.torvatro.uimodels.stream.AudioTrackLanguage;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.stream.StreamingRestrictionChecker;
import com.torvatro.uimodels.stream.TextTrackClosedCaptioningService;
import com.torvatro.uimodels.stream.analytics.AnalyticsEventFactory;
import com.torvatro.uimodels.tracker.TivoTrackerSessionEndReason;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.StringExt;
import haxe.root.Std;
import haxe.root.Type;
import unnamed.ChannelAvailabilityMonitor;
import unnamed.CubiwareVodSessionModel;
import unnamed.OnNowSearchFactory;
import unnamed.StreamingSession2;
import unnamed.StreamingSessionVariantA;

/**
 * Drives one playback session at a time. Closing always resets the per-session fields, so a new
 * session never inherits the previous session's queries, timers or end reason.
 */
public class VideoPlayerModelImpl extends BasePlaybackModel implements BusinessRuleHandler, PlaybackModelListener, StreamingFlowListener, VideoPlayerModel {
    public int mSessionCallbackAttempt;
    public ClickwrapAcceptanceStatusModel mTivoPlusStatusModel;
    public VideoPlayer mPlayer;
    public Pair<VideoRequestFactory, PlayResultListener> mQueuedRequest;
    public boolean mIsSessionPlaybackStarted;
    public DelayedCall mSessionCallbackRunner;
    public DelayedCall mDelayedCall;
    public TivoTrackerSessionEndReason mSessionEndReason;
    public VideoPlayResult mPendingError;
    public String mPendingDetails;
    public int mPendingSubcode;
    public PlaybackModelListenerImpl mModelListener;
    public PlayResultListener mPlayResultListener;
    public Timer2 mEntitlementTimer;
    public IQueryQuestionAnswer mAssetQuery;
    public BlankingWindowControl mBlankingWindowControl;
    public NetworkStateMonitor mNetworkStateMonitor;
    public ChannelAvailabilityMonitor mChannelListAvailabilityMonitor;
    public ChannelAvailabilityMonitor mChannelStatusChangeMonitor;
    public AnalyticsLogger mAnalyticsLogger;
    public IQueryQuestionAnswer mClosedCaptionSettingsQuery;
    public StreamMetricsModel mStreamMetricsModel;
    public double mPlaybackStartPosition;
    public TrickplayRestrictions mRestrictions;
    public boolean mIsBuffering;
    public StreamingSession2 mStreamingSession;
    public static DebugEnv gDebugEnv;

    // Assigns a field by its name on behalf of the Haxe runtime.
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        switch (field)
        {
            case "mStreamMetricsModel":
                this.mStreamMetricsModel = ( (StreamMetricsModel)( value ) );
                return value;
            case "mPendingError":
                this.mPendingError = ( (VideoPlayResult)( value ) );
                return value;
            case "mChannelListAvailabilityMonitor":
                this.mChannelListAvailabilityMonitor = ( (ChannelAvailabilityMonitor)( value ) );
                return value;
            case "mSessionCallbackAttempt":
                this.mSessionCallbackAttempt = haxe.lang.Runtime.toInt(value);
                return value;
            case "mModelListener":
                this.mModelListener = ( (PlaybackModelListenerImpl)( value ) );
                return value;
            case "mPlaybackStartPosition":
                this.mPlaybackStartPosition = haxe.lang.Runtime.toDouble(value);
                return value;
            case "mIsSessionPlaybackStarted":
                this.mIsSessionPlaybackStarted = haxe.lang.Runtime.toBool(value);
                return value;
            case "mTivoPlusStatusModel":
                this.mTivoPlusStatusModel = ( (ClickwrapAcceptanceStatusModel)( value ) );
                return value;
            case "mStreamingSession":
                this.mStreamingSession = ( (StreamingSession2)( value ) );
                return value;
            case "mChannelStatusChangeMonitor":
                this.mChannelStatusChangeMonitor = ( (ChannelAvailabilityMonitor)( value ) );
                return value;
            case "mDelayedCall":
                this.mDelayedCall = ( (DelayedCall)( value ) );
                return value;
            case "mNetworkStateMonitor":
                this.mNetworkStateMonitor = ( (NetworkStateMonitor)( value ) );
                return value;
            case "mPendingDetails":
                this.mPendingDetails = haxe.lang.Runtime.toString(value);
                return value;
            case "mAnalyticsLogger":
                this.mAnalyticsLogger = ( (AnalyticsLogger)( value ) );
                return value;
            case "mClosedCaptionSettingsQuery":
                this.mClosedCaptionSettingsQuery = ( (IQueryQuestionAnswer)( value ) );
                return value;
            case "mIsBuffering":
                this.mIsBuffering = haxe.lang.Runtime.toBool(value);
                return value;
            case "mSessionCallbackRunner":
                this.mSessionCallbackRunner = ( (DelayedCall)( value ) );
                return value;
            case "mSessionEndReason":
                this.mSessionEndReason = ( (TivoTrackerSessionEndReason)( value ) );
                return value;
            case "mPendingSubcode":
                this.mPendingSubcode = haxe.lang.Runtime.toInt(value);
                return value;
            case "mPlayer":
                this.mPlayer = ( (VideoPlayer)( value ) );
                return value;
            case "mBlankingWindowControl":
                this.mBlankingWindowControl = ( (BlankingWindowControl)( value ) );
                return value;
            case "mEntitlementTimer":
                this.mEntitlementTimer = ( (Timer2)( value ) );
                return value;
            case "mQueuedRequest":
                this.mQueuedRequest = ( (Pair)( value ) );
                return value;
            case "mRestrictions":
                this.mRestrictions = ( (TrickplayRestrictions)( value ) );
                return value;
            case "mAssetQuery":
                this.mAssetQuery = ( (IQueryQuestionAnswer)( value ) );
                return value;
            case "mPlayResultListener":
                this.mPlayResultListener = ( (PlayResultListener)( value ) );
                return value;
            default:
                break;
        }
        // Names not listed here are passed to the superclass.
        return super.__hx_setField(field, value, handleProperties);
    }

    // Assigns a numeric field by its name on behalf of the Haxe runtime.
    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties)
    {
        // Only these three fields are numeric here. Int fields truncate toward zero, so 2.9 is
        // stored as 2 and -2.9 as -2. Other names go to the superclass.
        switch (field)
        {
            case "mPendingSubcode":
                this.mPendingSubcode = ( (int)( value ) );
                return value;
            case "mPlaybackStartPosition":
                this.mPlaybackStartPosition = value;
                return value;
            case "mSessionCallbackAttempt":
                this.mSessionCallbackAttempt = ( (int)( value ) );
                return value;
            default:
                break;
        }
        return super.__hx_setField_f(field, value, handleProperties);
    }

    // Scores how well a text track matches the preferred language and closed caption services.
    public int calcTextTrackScore(TextTrack track, AudioTrackLanguage preferredTextLanguage, TextTrackClosedCaptioningService preferredClosedCaptionService, TextTrackClosedCaptioningService fallbackClosedCaptionService)
    {
        // Higher scores mean a better match. Same language without captions scores 12. Same
        // language with a caption service scores 10 if the service's enum index is 9 or more,
        // otherwise 9. Another language scores 0, or 2 if its caption service equals the fallback,
        // or 1 if it equals the preferred service.
        int match = 0;
        boolean isCc = track.getClosedCaptionService() != null;
        match = ( (int)( 1 ) );
        if (( track.getLanguage() == preferredTextLanguage ))
        {
            if (isCc)
            {
                if (( Type.enumIndex(( (TextTrackClosedCaptioningService)( track.getClosedCaptionService() ) )) >= 9 ))
                {
                    match = ( (int)( 10 ) );
                }
                else
                {
                    match = ( (int)( 9 ) );
                }
                
            }
            else
            {
                match = ( (int)( 12 ) );
            }
            
        }
        else
        {
            match = ( (int)( 0 ) );
            if (isCc)
            {
                // The fallback service is tested before the preferred one, so a track matching
                // both scores 2, not 1.
                if (( ( fallbackClosedCaptionService != null ) && ( ( ( TextTrackClosedCaptioningService)( track.getClosedCaptionService() ) ) == fallbackClosedCaptionService ) ))
                {
                    match = ( (int)( 2 ) );
                }
                else if (( ( preferredClosedCaptionService != null ) && ( ( ( TextTrackClosedCaptioningService)( track.getClosedCaptionService() ) ) == preferredClosedCaptionService ) ))
                {
                    match = ( (int)( 1 ) );
                }
                
            }
            
        }
        
        return match;
    }

    /**
     * Returns true when this device type may not stream. The restriction is logged and reported
     * before returning. Returns false when the checker reports NONE.
     */
    public boolean checkDeviceTypeRestriction(StreamingRestrictionsInternal restrictions)
    {
        StreamingDeviceType deviceType = this.getStreamingDeviceTypeForUi();
        if (( StreamingRestrictionChecker.checkStreamingRestrictedByDeviceType(restrictions, deviceType) == StreamErrorEnum.NONE ))
        {
            return false;
        }
        String _g_className;
        _g_className = Type.getClassName(Type.getClass(( this )));
        Logger.feedLogger(LogLevel.ERROR, StringExt.substr(_g_className, ( StringExt.lastIndexOf(_g_className, ".", null) + 1 ), null), ( "Streaming prohibited on " + Std.string(deviceType) ));
        this.reportPlayResultLater(VideoPlayResult.RESTRICTED_BY_DEVICE_TYPE, null);
        return true;
    }

    /**
     * Returns true when playback is blocked; a play result has then already been scheduled through
     * reportPlayResultLater. Returns false when playback may proceed.
     */
    public boolean checkLocationRestrictions(Object listenIn)
    {
        // A null argument means do not listen for location changes.
        boolean listen = (( haxe.lang.Runtime.eq(listenIn, null) )?( false ):( haxe.lang.Runtime.toBool(listenIn) ));
        WanIpAddressLocationModel locale = WanIpAddressLocationModel.getInstance();
        if (gDebugEnv.INTERNAL_checkLevel(1))
        {
            (( Function )( gDebugEnv.INTERNAL_printVarArgs )).__hx_invoke1_o(( ( double )( 0 ) ), "checkLocationRestrictions(): called");
        }
        WanIpLocation state;
        if (( this.getStreamingDeviceTypeForUi() == StreamingDeviceType.MANAGED_ANDROID_TV ))
        {
            state = locale.getInHomeState();
            if (gDebugEnv.INTERNAL_checkLevel(1))
            {
                (( Function )( gDebugEnv.INTERNAL_printVarArgs )).__hx_invoke1_o(( ( double )( 0 ) ), ( "checkLocationRestrictions state:" + Std.string(state) ));
            }
            if (( state != WanIpLocation.In ))
            {
                String _g_className;
                _g_className = Type.getClassName(Type.getClass(( this )));
                Logger.feedLogger(LogLevel.INFO, StringExt.substr(_g_className, ( StringExt.lastIndexOf(_g_className, ".", null) + 1 ), null), ( "OOH " + Std.string(state) ));
            }
            if (( state == WanIpLocation.InGracePeriod ))
            {
                // A grace period still allows playback and returns false. With listen set, the
                // model re-subscribes (remove then add, so it is never registered twice) to hear
                // when the grace state changes.
                if (listen)
                {
                    locale.removeWanIpAddressLocationListener(( this ));
                    locale.addWanIpAddressLocationListener(( this ));
                }
                if (gDebugEnv.INTERNAL_checkLevel(1))
                {
                    (( Function )( gDebugEnv.INTERNAL_printVarArgs )).__hx_invoke1_o(( ( double )( 0 ) ), "checkLocationRestrictions:: returning false");
                }
                return false;
            }
            else if (( state == WanIpLocation.Out ))
            {
                this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_NOT_AUTHORIZED_OUT_OF_HOME, null);
                return true;
            }
            else if (( state == WanIpLocation.Error ))
            {
                this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_NOT_AUTHORIZED_OUT_OF_HOME, null);
                return true;
            }
            else if (( state == WanIpLocation.In ))
            {
                // Being in home is not enough on this device type; the region check runs next and
                // its result replaces state.
                state = locale.getInRegionState();
                if (( state != WanIpLocation.In ))
                {
                    String _g1_className;
                    _g1_className = Type.getClassName(Type.getClass(( this )));
                    Logger.feedLogger(LogLevel.INFO, StringExt.substr(_g1_className, ( StringExt.lastIndexOf(_g1_className, ".", null) + 1 ), null), ( "OOR " + Std.string(state) ));
                }
                if (( state == WanIpLocation.Out ))
                {
                    this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_NOT_AUTHORIZED_OUT_OF_REGION, null);
                    return true;
                }
                else if (( state == WanIpLocation.Error ))
                {
                    int subcode = ( ( int )( 0 ) );
                    {
                        WanIpAddressLocationError errorCode = locale.getWanIpAddressLocationErrorCode();
                        String _g2_className;
                        _g2_className = Type.getClassName(Type.getClass(( this )));
                        Logger.feedLogger(LogLevel.ERROR, StringExt.substr(_g2_className, ( StringExt.lastIndexOf(_g2_className, ".", null) + 1 ), null), ( "Location error: " + Std.string(errorCode) ));
                        {
                            // Each location error code maps to its own nonzero subcode in the 415
                            // to 418 range. A null or unlisted code reports subcode 0.
                            if (( errorCode != null ))
                            {
                                switch (errorCode)
                                {
                                    case MyWanIpAddressGet:
                                        subcode = ( ( int )( 417 ) );
                                        break;
                                    case InHomeLocation:
                                        subcode = ( ( int )( 418 ) );
                                        break;
                                    case NoPartnerId:
                                        subcode = ( ( int )( 416 ) );
                                        break;
                                    case NoDevice:
                                        subcode = ( ( int )( 415 ) );
                                        break;
                                    default:
                                        subcode = ( ( int )( 0 ) );
                                        break;
                                }
                                
                            }
                            
                        }
                        
                    }
                    
                    this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_NOT_AUTHORIZED_OUT_OF_REGION, subcode);
                    return true;
                }
                
            }
            
        }
        else
        {
            // Device types other than managed Android TV skip the home and region checks and
            // consult only the blacklist state.
            state = locale.getInBlacklistState();
            if (( ( state == WanIpLocation.Out ) || ( state == WanIpLocation.Error ) ))
            {
                String _g3_className;
                _g3_className = Type.getClassName(Type.getClass(( this )));
                Logger.feedLogger(LogLevel.INFO, StringExt.substr(_g3_className, ( StringExt.lastIndexOf(_g3_className, ".", null) + 1 ), null), ( "InBlacklist " + Std.string(state) ));
                this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_NOT_AUTHORIZED_IN_BLACKLIST, null);
                return true;
            }
            
        }
        
        // Checks whichever state was read last: the region state after an in-home In, or the
        // blacklist state on other device types. An Unknown at any of these steps blocks playback
        // and returns true.
        if (( state == WanIpLocation.Unknown ))
        {
            String _g4_className;
            _g4_className = Type.getClassName(Type.getClass(( this )));
            Logger.feedLogger(LogLevel.INFO, StringExt.substr(_g4_className, ( StringExt.lastIndexOf(_g4_className, ".", null) + 1 ), null), "Unknown location");
            this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_UNKNOWN_LOCATION, null);
            // Remove, refresh, then re-add, so a repeated call leaves this model registered once
            // and hears the location update that the refresh starts.
            if (listen)
            {
                locale.removeWanIpAddressLocationListener(( this ));
                locale.updateWanIpAddressAndLocationInfo();
                locale.addWanIpAddressLocationListener(( this ));
            }
            return true;
        }
        
        return false;
    }

    @Override
    public void closeSession()
    {
        // The result listener is dropped before closing, so results reported during or after this
        // close do not reach it. Internal closes keep the listener.
        this.mPlayResultListener = null;
        this.closeSessionInternal(null);
    }

    public void closeSessionInternal(Object stopPlaybackIn)
    {
        // A null argument means stop playback.
        boolean stopPlayback = (( haxe.lang.Runtime.eq(stopPlaybackIn, null) )?( true ):( haxe.lang.Runtime.toBool(stopPlaybackIn) ));
        if (gDebugEnv.INTERNAL_checkLevel(1))
        {
            (( Function )( gDebugEnv.INTERNAL_printVarArgs )).__hx_invoke1_o(( ( double )( 0 ) ), ( ( ( ( ( "VPMI.closeSessionInternal reason=" + Std.string(this.mSessionEndReason) ) + ", buffering=" ) + Std.string(this.mIsBuffering) ) )));
        }
        if (( this.mAnalyticsLogger != null ))
        {
            // The end reason is refined before it is logged and before it reaches initEndReason
            // and the logger's destroy, so all three see the same value.
            this.mSessionEndReason = this.mAnalyticsLogger.mImpl.refineSessionEndReason(this.mSessionEndReason);
        }
        String _g_className;
        _g_className = Type.getClassName(Type.getClass(( this )));
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(_g_className, ( StringExt.lastIndexOf(_g_className, ".", null) + 1 ), null), ( "close session with " + SessionErrors.toIndexString(this.mSessionEndReason) ));
        // A pending delayed call is destroyed first so that a queued callback, such as a deferred
        // close, cannot fire against the session being torn down.
        if (( this.mDelayedCall != null ))
        {
            this.mDelayedCall.destroy();
            this.mDelayedCall = null;
        }
        this.removeNetworkStateMonitor();
        this.removeChannelListAvailabilityMonitor();
        this.removeChannelStatusChangeMonitor();
        // Removal builds a fresh Closure on this object with the same method name, so it only
        // detaches the listener registered earlier if Closure compares equal by target and method
        // name.
        this.mPlayer.get_trickplay().get_trickplayChangeListener().remove(new Closure(this, "trackPlaybackTerminateTime"));
        this.mPlayer.get_state().get_stateChangeListener().remove(new Closure(this, "enforcePreferredAudioLanguage"));
        this.mPlayer.get_state().get_stateChangeListener().remove(new Closure(this, "enforcePreferredTextSettings"));
        WanIpAddressLocationModel.getInstance().removeWanIpAddressLocationListener(( this ));
        // Passing false tears down session state but leaves the player running, and initEndReason
        // is then not called.
        if (stopPlayback)
        {
            AnalyticsEventFactory.getInstance().initEndReason(this.mSessionEndReason);
            this.stopPlayback(null);
        }
        
        {
            VideoPlaybackModel vp = this.getVideoPlaybackModel();
            if (( vp != null ))
            {
                vp.cacheScreenArgumentModel(null);
            }
            
        }
        
        if (( this.mEntitlementTimer != null ))
        {
            this.mEntitlementTimer.stop();
            TimerService.get().destroyTimer(this.mEntitlementTimer);
            this.mEntitlementTimer = null;
        }
        if (( this.mTivoPlusStatusModel != null ))
        {
            this.mTivoPlusStatusModel.destroy();
            this.mTivoPlusStatusModel = null;
        }
        if (( this.mAssetQuery != null ))
        {
            this.mAssetQuery.destroy();
            this.mAssetQuery = null;
        }
        if (( this.mClosedCaptionSettingsQuery != null ))
        {
            this.mClosedCaptionSettingsQuery.destroy();
            this.mClosedCaptionSettingsQuery = null;
        }
        if (( this.mSessionCallbackRunner != null ))
        {
            this.mSessionCallbackRunner.destroy();
            this.mSessionCallbackRunner = null;
        }
        // The attempt counter restarts at 0 for the next session.
        this.mSessionCallbackAttempt = ( ( int )( 0 ) );
        if (( this.mAnalyticsLogger != null ))
        {
            // The logger receives the end reason before it is reset below.
            this.mAnalyticsLogger.destroy(( this.mSessionEndReason ));
            this.mAnalyticsLogger = null;
        }
        // shutdownSession runs after the player is stopped and all queries, timers and monitors
        // are released.
        this.shutdownSession();
        this.mStreamingSession = null;
        // The end reason reverts to ENDED_BY_USER so the next session ends with that reason unless
        // something sets another.
        this.mSessionEndReason = TivoTrackerSessionEndReason.ENDED_BY_USER;
        this.mIsSessionPlaybackStarted = false;
        this.mIsBuffering = false;
        this.mRestrictions = null;
    }

    public void closeSessionLater()
    {
        boolean defer = this.keepSessionOpenUntilSessionCreateResponse();
        // Closing is skipped when the session must stay open for a pending session-create
        // response, or when any delayed call is already pending, even one that is not a close.
        if (!( ( ( defer == true ) || ( ( this.mDelayedCall != null ) ) ) )) 
        {
            if (gDebugEnv.INTERNAL_checkLevel(1))
            {
                (( Function )( gDebugEnv.INTERNAL_printVarArgs )).__hx_invoke1_o(( ( double )( 0 ) ), "closeSessionLater() called and invoking closeSessionInternal()");
            }
            this.callBack(new CloseSessionLaterCallback(( this )));
        }
        else
        {
            String _g_className;
            _g_className = Type.getClassName(Type.getClass(( this )));
            Logger.feedLogger(LogLevel.INFO, StringExt.substr(_g_className, ( StringExt.lastIndexOf(_g_className, ".", null) + 1 ), null), ( ( ( "Skip session close, " + Std.string(defer) ) + " " ) + Std.string(( this.mDelayedCall != null )) ));
        }
        
    }

    public void callBack(haxe.lang.Function tgt)
    {
        // Only one delayed call is ever pending. Scheduling a new one destroys the previous one,
        // so that earlier callback never runs.
        if (( this.mDelayedCall != null ))
        {
            this.mDelayedCall.destroy();
            this.mDelayedCall = null;
        }
        // A delay of 0 runs the target on a later dispatch rather than inside this call.
        this.mDelayedCall = new DelayedCall(new DelayedCallback(tgt, ( this )), ( ( double )( 0 ) ));
    }

    public boolean createCloudRecordingSession(String recordingId, double playbackStartPosition)
    {
        // Any current session is closed before the new one is created, even when the location
        // check then blocks it.
        this.closeSessionInternal(null);
        String _g_className;
        _g_className = Type.getClassName(Type.getClass(( this )));
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(_g_className, ( StringExt.lastIndexOf(_g_className, ".", null) + 1 ), null), ( "Create NPVR session for " + recordingId ));
        if (this.checkLocationRestrictions(null))
        {
            // Every path returns true: blocked by location, served from the cache, or query
            // started. The return value therefore does not signal that playback will succeed.
            return true;
        }
        Id id = null;
        {
            // A cached recording is processed directly and no query is sent.
            CloudRecording cloudRecording = this.getCloudRecordingById(recordingId);
            if (( cloudRecording != null ))
            {
                String _g1_className;
                _g1_className = Type.getClassName(Type.getClass(( this )));
                Logger.feedLogger(LogLevel.INFO, StringExt.substr(_g1_className, ( StringExt.lastIndexOf(_g1_className, ".", null) + 1 ), null), "got cached");
                this.processCloudRecording(cloudRecording, playbackStartPosition);
                return true;
            }
            
        }
        
        VideoPlaybackModelImpl vpm = this.getVideoPlaybackModelImpl();
        if (( vpm != null ))
        {
            // On Now data is purged only when a query is about to be sent.
            vpm.purgeOnNowData();
        }
        // One listener handles both the response and the error signal, so it must tell the two
        // apart itself.
        haxe.lang.Function assetQueryResponseHandler = new CloudRecordingQueryListener(playbackStartPosition, ( this ));
        id = new Id(recordingId);
        // The query is held in mAssetQuery so closeSessionInternal can destroy it if the session
        // closes before the answer arrives.
        this.mAssetQuery = QueryFactory.get_factory().createQuestionAnswer(OnNowSearchFactory.createCloudRecordingSearch(this.getBodyId(), id), "VideoPlayerModelImpl", QuiesceActivityLevel.BACKGROUND, MindRpcChannel.STANDARD_REMOTE_QUERY);
        this.mAssetQuery.get_responseSignal().add(assetQueryResponseHandler, ( new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "createCloudRecordingSession"}, new String[]{"lineNumber"}, new double[]{1065.0}) ));
        this.mAssetQuery.get_errorSignal().add(assetQueryResponseHandler, ( new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "createCloudRecordingSession"}, new String[]{"lineNumber"}, new double[]{1066.0}) ));
        this.mAssetQuery.start(null, null);
        return true;
    }

    public StreamingSessionVariantA createCubiwareVodSessionModel(Offer off, boolean shouldCreateSessionVanilla)
    {
        return new CubiwareVodSessionModel(off, shouldCreateSessionVanilla);
    }


}
