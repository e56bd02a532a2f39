package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.core.ds.KeyValuePair;
import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.pf.timers.Timer2;
import com.torvatro.core.pf.timers.TimerScopeEnum;
import com.torvatro.core.pf.timers.TimerService;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.AlternateAudioSettings;
import com.torvatro.core.trio.AlternateAudioSettingsGet;
import com.torvatro.core.trio.AnalogCaptionSource;
import com.torvatro.core.trio.AnalogCaptionSourceUtils;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.ChannelNumber;
import com.torvatro.core.trio.ClosedCaptionSettings;
import com.torvatro.core.trio.ClosedCaptionSettingsGet;
import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.CloudRecordingList;
import com.torvatro.core.trio.DigitalCaptionSource;
import com.torvatro.core.trio.DigitalCaptionSourceUtils;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.IpVodSessionManagerType;
import com.torvatro.core.trio.IpVodSessionManagerTypeUtils;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.OfferList;
import com.torvatro.core.trio.ProvisioningInfoType;
import com.torvatro.core.trio.SessionErrorCode;
import com.torvatro.core.trio.SessionManagerType;
import com.torvatro.core.trio.SessionManagerTypeUtils;
import com.torvatro.core.trio.Station;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.StreamingRestrictionsInternal;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.util.CoreLogFlags;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.TrackerActions;
import com.torvatro.platform.device.DeviceInfo;
import com.torvatro.platform.logger.PlatformLogger;
import com.torvatro.platform.video.AudioStream;
import com.torvatro.platform.video.DrmRequestFactory;
import com.torvatro.platform.video.TrickplayTimeMapping;
import com.torvatro.platform.video.VideoBlankingState;
import com.torvatro.platform.video.VideoPlayer;
import com.torvatro.platform.video.VideoPlayerPlayStatus;
import com.torvatro.platform.video.VideoRequestFactory;
import com.torvatro.shared.common.NetworkStateListener;
import com.torvatro.shared.common.NetworkStateMonitor;
import com.torvatro.shared.common.VideoPlayResult;
import com.torvatro.shared.util.DelayedAction;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.ApplicationModel;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.PlaybackModelListener;
import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.common.PreferenceStoreRegistry;
import com.torvatro.uimodels.common.PreferencesEditor;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.CvmRefreshListener;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.ModelServices;
import com.torvatro.uimodels.model.businessrules.BusinessRuleHandler;
import com.torvatro.uimodels.model.businessrules.WanIpAddressLocationError;
import com.torvatro.uimodels.model.businessrules.WanIpAddressLocationModel;
import com.torvatro.uimodels.model.businessrules.WanIpLocation;
import com.torvatro.uimodels.model.businessrules.WanIpLocationGracePeriodState;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.channel.ChannelModel;
import com.torvatro.uimodels.model.channel.StreamChannelPlayability;
import com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModel;
import com.torvatro.uimodels.model.clickwrap.ClickwrapAcceptanceStatusModel;
import com.torvatro.uimodels.model.clickwrap.ClickwrapAgreementType;
import com.torvatro.uimodels.model.contentmodel.CellularStateModel;
import com.torvatro.uimodels.model.contentmodel.ParentalControlRestrictionType;
import com.torvatro.uimodels.model.payperview.BlankingWindowControl;
import com.torvatro.uimodels.model.playnext.CLPlayNextModelManager;
import com.torvatro.uimodels.model.playnext.PlayNextManager;
import com.torvatro.uimodels.model.scheduling.ExecutableAction;
import com.torvatro.uimodels.model.scheduling.TunerConflictModel;
import com.torvatro.uimodels.net.NetworkChangeNotifier;
import com.torvatro.uimodels.net.NetworkConnectionManager2;
import com.torvatro.uimodels.net.NetworkConnectionManager;
import com.torvatro.uimodels.stream.AudioTrackLanguage;
import com.torvatro.uimodels.stream.CellularStreamingPolicy;
import com.torvatro.uimodels.stream.CleanupDialogRequest;
import com.torvatro.uimodels.stream.ParentalControlCallback;
import com.torvatro.uimodels.stream.PayPerViewCastingModel;
import com.torvatro.uimodels.stream.PlayLiveTVState;
import com.torvatro.uimodels.stream.RestartStreamSessionReason;
import com.torvatro.uimodels.stream.SessionFlowListener;
import com.torvatro.uimodels.stream.StreamLogHelpers;
import com.torvatro.uimodels.stream.StreamNetworkStatus;
import com.torvatro.uimodels.stream.StreamingAnalyticsModel;
import com.torvatro.uimodels.stream.StreamingAnalyticsModelImpl;
import com.torvatro.uimodels.stream.StreamingContentType;
import com.torvatro.uimodels.stream.StreamingErrorHandler;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.stream.StreamingRestrictionChecker;
import com.torvatro.uimodels.stream.StreamingSessionModel;
import com.torvatro.uimodels.stream.StreamingSessionRequest;
import com.torvatro.uimodels.stream.StreamingUtils;
import com.torvatro.uimodels.stream.TextServiceType;
import com.torvatro.uimodels.stream.TextTrackClosedCaptioningService;
import com.torvatro.uimodels.stream.WatchContentLogger;
import com.torvatro.uimodels.stream.analytics.AnalyticsEventFactory;
import com.torvatro.uimodels.stream.analytics.VideoQualityMetricsModel;
import com.torvatro.uimodels.stream.drm.DrmConfiguration;
import com.torvatro.uimodels.stream.seachange.SeaChangeUrlParams;
import com.torvatro.uimodels.tracker.TivoTrackerSessionEndReason;
import com.torvatro.uimodels.utils.PlayOptions;
import haxe.Log;
import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.Exceptions;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Lambda;
import haxe.root.List;
import haxe.root.Std;
import haxe.root.Type;
import java.util.Calendar;
import java.util.GregorianCalendar;
import unnamed.ChannelAvailabilityMonitor;
import unnamed.ChannelStreamingSession;
import unnamed.CubiwareVodSessionModel;
import unnamed.DownloadStreamingSession;
import unnamed.FeatureFlags;
import unnamed.GlobalPreferences;
import unnamed.IpLinearSessionModel;
import unnamed.OnDemandStreamingSession;
import unnamed.OnNowSearchFactory;
import unnamed.QueryRequest;
import unnamed.RecordingStreamingSession;
import unnamed.SeaChangeVodSessionModel;
import unnamed.SessionModel;
import unnamed.SodiLiveTvDirectSessionModel;
import unnamed.SodiLiveTvTivoSessionModel;
import unnamed.SodiRecordingDirectSessionModel;
import unnamed.SodiRecordingSessionModel;
import unnamed.SodiRecordingTivoSessionModel;
import unnamed.SodiVodDirectSessionModel;
import unnamed.SodiVodSessionModel;
import unnamed.SodiVodTivoSessionModel;
import unnamed.StreamingSession2;
import unnamed.StreamingSession;
import unnamed.StreamingSessionCore;
import unnamed.StreamingSessionVariantA;
import unnamed.StreamingSessionVariantB;
import unnamed.StreamingSessionVariantC;
import unnamed.StreamingSessionVariantD;
import unnamed.StreamingSessionVariantE;
import unnamed.TrackModelFactory;

/**
 * Model class that wraps the video player and manages its streaming sessions.
 *
 * Player model that owns one streaming session and the VideoPlayer it feeds, and gates session
 * start on entitlement time and channel state. mStreamingSession kinds by index: 0 channel, 1
 * recording, 2 on-demand, 3 download, 4 core, 5 SessionModel.
 *
 * Builds streaming sessions for IP VOD assets and live TV channels. It chooses the session model
 * from the channel or provisioning config and sends play results to mPlayResultListener.
 * Builds streaming sessions for IP VOD offers and cloud recordings, schedules session restarts,
 * manages audio tracks and holds one queued play request.
 *
 * Drives one playback session at a time. Closing always resets the per-session fields, so a new
 * session never inherits the previous session's queries, timers or end reason.
 */
public class VideoPlayerModelImpl extends BasePlaybackModel implements BusinessRuleHandler, PlaybackModelListener, StreamingFlowListener, VideoPlayerModel
{
    /**
     * Counts the restarts scheduled by sessionFailOpen and indexes the callback policy.
     * Above zero while a session restart is pending.
     */
    public int mSessionCallbackAttempt;

    /**
     * Set in createLiveTvSession for a TRIO_SODI_TI_VO_PLUS config. startSession skips a channel
     * whose isTivoPlus flag is set unless this model exists and reports isAccepted, so without it
     * such channels never create a stream. closeSessionInternal destroys it and clears the field.
     */
    public ClickwrapAcceptanceStatusModel mTivoPlusStatusModel;

    /**
     * Created by initPlayer during construction. Methods here call it without a null check, so
     * initPlayer must have run before any other method of this object is used.
     */
    public VideoPlayer mPlayer;

    /**
     * Holds at most one request, with its listener, that arrived while another request was in
     * progress: the playback parameters and the listener for its result.
     */
    public KeyValuePair<VideoRequestFactory, PlayResultListener> mQueuedRequest;

    /**
     * Set true in onStreamingSessionCreated just before the URL goes to the player, and cleared by
     * closeSessionInternal. While it is true, onSessionFlowError can treat a non-critical error as
     * non-fatal, and keepSessionOpenUntilSessionCreateResponse can hold a close for a live
     * session.
     */
    public boolean mIsSessionPlaybackStarted;

    /**
     * The pending delayed restart created by sessionFailOpen. A new one destroys the previous one
     * first, so at most one restart is scheduled; closeSessionInternal destroys it as well.
     */
    public DelayedAction mSessionCallbackRunner;

    /**
     * The one zero-delay action set through callBack. While it is non-null, closeSessionLater and
     * both location listener callbacks schedule nothing new, and closeSessionInternal destroys it
     * before any other teardown.
     */
    public DelayedAction mDelayedCall;

    /**
     * Reason handed to the session in shutdownSession and to analytics on close. It is reset to
     * ENDED_BY_USER after every close, on session creation and on play or stop results; a
     * LOST_NETWORK value survives error updates until the network comes back.
     */
    public TivoTrackerSessionEndReason mSessionEndReason;

    /**
     * Play error held back by playRequestCallback while a started live session still waits for its
     * create response; onSessionCreateResponseReceived sends it to mPlayResultListener or drops
     * it. play clears it on every new request.
     */
    public VideoPlayResult mPendingError;

    /**
     * Player logging details stored with mPendingError and passed to the listener with it; cleared
     * together with the error.
     */
    public String mPendingDetails;

    /**
     * Subcode stored with mPendingError. Unlike the error and details it is not cleared by play or
     * after sending, but it is read only when mPendingError is non-null.
     */
    public int mPendingSubcode;

    /**
     * Told onModelChanged when handleClosedCaptionSettingsResponse switches the text track; set
     * through setListener.
     */
    public PlaybackModelListenerImpl mModelListener;

    /**
     * Receives results for session-based playback: dispatchPlayResult, deferred errors and the
     * play calls made from playStream. closeSession clears it, so results raised by a user close
     * go nowhere; playLiveTvInternal keeps the current one when passed null.
     */
    public PlayResultListener mPlayResultListener;

    /**
     * One-shot timer armed by startSession for the entitlement start or end. Any previous timer is
     * stopped and destroyed before a new one is made, and closeSessionInternal does the same.
     */
    public Timer2 mEntitlementTimer;

    /**
     * The outstanding remote search for a cloud recording or IP VOD offer. Its response handlers
     * read the result from this field, so it must stay set until they run; they then destroy and
     * clear it. closeSessionInternal also destroys it.
     */
    public IQueryQuestionAnswer mAssetQuery;

    /**
     * Released in destroy when set; nothing else in this class reads it.
     */
    public BlankingWindowControl mBlankingWindowControl;

    /**
     * Network listener registered by playLiveTvInternal while the connection is down, so the live
     * request can be retried when it returns. removeNetworkStateMonitor, called from
     * closeSessionInternal, unregisters and clears it.
     */
    public NetworkStateMonitor mNetworkStateMonitor;

    /**
     * Channel-model listener added by playLiveTvInternal while it waits for a channel list
     * refresh; its callbacks are built with this object. removeChannelListAvailabilityMonitor
     * removes it, including from handleChannelListAvailability and every close.
     */
    public ChannelAvailabilityMonitor mChannelListAvailabilityMonitor;

    /**
     * Channel-model listener added after a non-jump live session starts, calling
     * verifyCurrentChannelStatus on changes. It is created only when the field is null, so a
     * single listener is registered until closeSessionInternal removes it.
     */
    public ChannelAvailabilityMonitor mChannelStatusChangeMonitor;

    /**
     * Per-session analytics wrapper built by createStreamAnalyticsLogger from the session model's
     * analytics model. closeSessionInternal lets it refine the end reason, then destroys it with
     * that reason; playUri drops it without a reason.
     */
    public AnalyticsLogger mAnalyticsLogger;

    /**
     * The closed caption settings query started by enforcePreferredTextSettings.
     * handleClosedCaptionSettingsResponse reads the result from this field, so the field must
     * still hold the query when the response arrives.
     */
    public IQueryQuestionAnswer mClosedCaptionSettingsQuery;

    /**
     * Built on the first getStreamMetrics call after a play request; play clears it so the next
     * request gets a fresh session label.
     */
    public StreamMetricsModel mStreamMetricsModel;

    /**
     * Start offset of the last request the player accepted with request index 3, taken from that
     * request's third parameter; play resets it to 0 on every call.
     */
    public double mPlaybackStartPosition;

    /**
     * Trickplay restrictions of the current session, copied from the session model when the
     * session is created and cleared on close.
     */
    public TrickplayRestrictions mRestrictions;

    /**
     * Follows the player's buffering start and end events; stopPlayback and closeSessionInternal
     * clear it.
     */
    public boolean mIsBuffering;

    /**
     * The current session, held as an enum value whose index selects the kind. Every kind keeps
     * its model in params[0]; the getters here read params[1] to params[3] by index, so a new kind
     * needs matching cases in each switch.
     */
    public StreamingSession2 mStreamingSession;

    /**
     * Debug print gate; checkLevel(1) guards the verbose traces printed through
     * INTERNAL_printVarArgs in this class.
     */
    public static DebugEnv gDebugEnv;

    static {
        VideoPlayerModelImpl.gDebugEnv = DebugEnv.INTERNAL_getDebugEnv("VideoPlayerModelImpl");
    }

    /**
     * Makes an instance without running the initialiser, for __hx_createEmpty; mPlayer stays null
     * and no listeners are registered until the initialiser runs.
     */
    public VideoPlayerModelImpl(haxe.lang.EmptyObject empty) {
        super(haxe.lang.EmptyObject.EMPTY);
    }

    /**
     * Makes the platform player, listens to its playback events and follows the application's
     * life cycle (foreground, background, exit) until destroy.
     */
    public VideoPlayerModelImpl() {
        super(haxe.lang.EmptyObject.EMPTY);
        VideoPlayerModelImpl.__hx_ctor_com_torvatro_uimodels_model_watchvideo_VideoPlayerModelImpl(this);
    }

    /**
     * Sets the per-session fields to their idle values, then creates the player and subscribes to
     * it. mSessionEndReason starts as null here, not ENDED_BY_USER, until the first close or
     * result sets it.
     */
    public static void __hx_ctor_com_torvatro_uimodels_model_watchvideo_VideoPlayerModelImpl(VideoPlayerModelImpl _hx_this) {
        BasePlaybackModel.__hx_ctor_com_torvatro_uimodels_model_watchvideo_BasePlaybackModel(_hx_this);
        _hx_this.mSessionCallbackAttempt = 0;
        _hx_this.mIsSessionPlaybackStarted = false;
        _hx_this.mIsBuffering = false;
        _hx_this.mPlaybackStartPosition = 0.0;
        _hx_this.mPendingSubcode = 0;
        _hx_this.mStreamingSession = null;
        _hx_this.mQueuedRequest = null;
        _hx_this.mSessionEndReason = null;
        // Must run before the next line, which dereferences mPlayer to add the event handler.
        _hx_this.initPlayer();
        // destroy removes this handler by building a new Closure for the same object and method
        // name.
        _hx_this.mPlayer.get_playbackEventListener().add(new Closure(_hx_this, "handlePlaybackEvent"));
        ApplicationModel am = _hx_this.getApplicationModel();
        // Without an application model the object is not told about foreground, background or
        // exit.
        if (am != null) {
            am.addListener(_hx_this);
        }
    }

    /**
     * Runtime hook that builds an object without running the initialiser.
     */
    public static Object __hx_createEmpty() {
        return new VideoPlayerModelImpl(haxe.lang.EmptyObject.EMPTY);
    }

    /**
     * Runtime hook; the argument array is ignored and the full constructor runs.
     */
    public static Object __hx_create(Array arr) {
        return new VideoPlayerModelImpl();
    }

	/**
	 * Reflection list of instance field names; this class's names are pushed first, then the
	 * superclass appends its own.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		{
			baseArr.push("mPendingDetails");
		}
		
		{
			baseArr.push("mPendingSubcode");
		}
		
		{
			baseArr.push("mPendingError");
		}
		
		{
			baseArr.push("mNetworkStateMonitor");
		}
		
		{
			baseArr.push("mTivoPlusStatusModel");
		}
		
		{
			baseArr.push("mIsSessionPlaybackStarted");
		}
		
		{
			baseArr.push("mChannelStatusChangeMonitor");
		}
		
		{
			baseArr.push("mChannelListAvailabilityMonitor");
		}
		
		{
			baseArr.push("mClosedCaptionSettingsQuery");
		}
		
		{
			baseArr.push("mBlankingWindowControl");
		}
		
		{
			baseArr.push("mAnalyticsLogger");
		}
		
		{
			baseArr.push("mDelayedCall");
		}
		
		{
			baseArr.push("mPlaybackStartPosition");
		}
		
		{
			baseArr.push("mSessionCallbackRunner");
		}
		
		{
			baseArr.push("mSessionCallbackAttempt");
		}
		
		{
			baseArr.push("mEntitlementTimer");
		}
		
		{
			baseArr.push("mStreamMetricsModel");
		}
		
		{
			baseArr.push("mQueuedRequest");
		}
		
		{
			baseArr.push("mRestrictions");
		}
		
		{
			baseArr.push("mAssetQuery");
		}
		
		{
			baseArr.push("mIsBuffering");
		}
		
		{
			baseArr.push("mSessionEndReason");
		}
		
		{
			baseArr.push("mModelListener");
		}
		
		{
			baseArr.push("mPlayResultListener");
		}
		
		{
			baseArr.push("mStreamingSession");
		}
		
		{
			baseArr.push("mPlayer");
		}
		
		super.__hx_getFields(baseArr);
	}

	
	// Invokes a method by its name; names not handled here are passed on to the superclass.
	@Override
	public java.lang.Object __hx_invokeField(java.lang.String field, Array dynargs) {
		// handled stays true unless the default case runs. The do/while(false) lets each void case
		// break to the final return null, while cases with a result return directly.
		boolean handled = true;
		do {
			switch (field) {
				case "updateStreamBookmark":
				{
					this.updateStreamBookmark();
					break;
				}
				
				
				case "calcTextTrackScore":
				{
					return this.calcTextTrackScore(((TextTrackModel) (dynargs.__get(0)) ), ((AudioTrackLanguage) (dynargs.__get(1)) ), ((TextTrackClosedCaptioningService) (dynargs.__get(2)) ), ((TextTrackClosedCaptioningService) (dynargs.__get(3)) ));
				}
				
				
				case "handleCloudRecordingSearchResponse":
				{
					this.handleCloudRecordingSearchResponse(((double) (haxe.lang.Runtime.toDouble(dynargs.__get(0))) ));
					break;
				}
				
				
				case "getSessionChannel":
				{
					return this.getSessionChannel();
				}
				
				
				case "getVideoPlaybackModelImpl":
				{
					return this.getVideoPlaybackModelImpl();
				}
				
				
				case "getSupportedTextServiceType":
				{
					return this.getSupportedTextServiceType();
				}
				
				
				case "processIpVodOffer":
				{
					this.processIpVodOffer(((Offer) (dynargs.__get(0)) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(1))) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(2))) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(3))) ));
					break;
				}
				
				
				case "createIpVodSession":
				{
					return this.createIpVodSession(((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(0))) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(1))) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(2))) ));
				}
				
				
				case "createLiveTvSession":
				{
					return this.createLiveTvSession(((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(0))) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(1))) ));
				}
				
				
				case "getFirstValidChannel":
				{
					return this.getFirstValidChannel();
				}
				
				
				case "playIpEam":
				{
					return this.playIpEam(((PlayResultListener) (dynargs.__get(0)) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(1))) ));
				}
				
				
				case "playIpVod":
				{
					return this.playIpVod(((PlayResultListener) (dynargs.__get(0)) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(1))) ), ((MediaStreamingType) (dynargs.__get(2)) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(3))) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(4))) ), ((WatchVideoDrmType) (dynargs.__get(5)) ), ((com.torvatro.uimodels.utils.PlayOptions) (dynargs.__get(6)) ));
				}
				
				
				case "resetStreamingSessionDuringPlaybackRetry":
				{
					this.resetStreamingSessionDuringPlaybackRetry(((Function) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "onResuming":
				{
					this.onResuming();
					break;
				}
				
				
				case "getDefaultChannel":
				{
					return this.getDefaultChannel();
				}
				
				
				case "getStreamingRecordingBookmarkInterval":
				{
					return this.getStreamingRecordingBookmarkInterval();
				}
				
				
				case "onHandleDeepLinkUrl":
				{
					this.onHandleDeepLinkUrl(((SeaChangeUrlParams) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "showCleanupDialog":
				{
					this.showCleanupDialog(((com.torvatro.uimodels.stream.CleanupDialogRequest) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "onStreamingSessionReleased":
				{
					this.onStreamingSessionReleased(((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(0))) ));
					break;
				}
				
				
				case "processCloudRecording":
				{
					this.processCloudRecording(((CloudRecording) (dynargs.__get(0)) ), ((double) (haxe.lang.Runtime.toDouble(dynargs.__get(1))) ));
					break;
				}
				
				
				case "onSessionCreateResponseReceived":
				{
					this.onSessionCreateResponseReceived();
					break;
				}
				
				
				case "removeNetworkStateMonitor":
				{
					this.removeNetworkStateMonitor();
					break;
				}
				
				
				case "onParentalControlRestrictedDueToAccount":
				{
					this.onParentalControlRestrictedDueToAccount(((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(0))) ));
					break;
				}
				
				
				case "onStreamingSessionCreationStarted":
				{
					this.onStreamingSessionCreationStarted();
					break;
				}
				
				
				case "rotateAudioTracks":
				{
					return this.rotateAudioTracks();
				}
				
				
				case "onStreamingSessionRequired":
				{
					this.onStreamingSessionRequired(((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(0))) ));
					break;
				}
				
				
				case "getApplicationModel":
				{
					return this.getApplicationModel();
				}
				
				
				case "onTranscoderLiveTvCellularStreamingNotAllowed":
				{
					this.onTranscoderLiveTvCellularStreamingNotAllowed();
					break;
				}
				
				
				case "onContentSwitchStarted":
				{
					this.onContentSwitchStarted(((StreamingContentType) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "onCellularStreamingNotAllowed":
				{
					this.onCellularStreamingNotAllowed(((CellularStateModel) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "getTrickplayRestrictions":
				{
					return this.getTrickplayRestrictions();
				}
				
				
				case "getCurrentTextTrack":
				{
					return this.getCurrentTextTrack();
				}
				
				
				case "getSessionVodAssetId":
				{
					return this.getSessionVodAssetId();
				}
				
				
				case "onParentalControlRestrictedDueToPIN":
				{
					this.onParentalControlRestrictedDueToPIN(((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(0))) ), ((com.torvatro.uimodels.stream.ParentalControlCallback) (dynargs.__get(1)) ));
					break;
				}
				
				
				case "getLastWatchedChannel":
				{
					return this.getLastWatchedChannel();
				}
				
				
				case "removeChannelListAvailabilityMonitor":
				{
					this.removeChannelListAvailabilityMonitor();
					break;
				}
				
				
				case "createSeaChangeVodSessionModel":
				{
					return this.createSeaChangeVodSessionModel(((Offer) (dynargs.__get(0)) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(1))) ));
				}
				
				
				case "createStreamAnalyticsInternal":
				{
					return this.createStreamAnalyticsInternal(((StreamingAnalyticsModelImpl) (dynargs.__get(0)) ), ((VideoQualityMetricsModel) (dynargs.__get(1)) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(2))) ));
				}
				
				
				case "createCubiwareVodSessionModel":
				{
					return this.createCubiwareVodSessionModel(((Offer) (dynargs.__get(0)) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(1))) ));
				}
				
				
				case "checkDeviceTypeRestriction":
				{
					return this.checkDeviceTypeRestriction(((StreamingRestrictionsInternal) (dynargs.__get(0)) ));
				}
				
				
				case "verifyCurrentChannelStatus":
				{
					this.verifyCurrentChannelStatus();
					break;
				}
				
				
				case "closeSessionLater":
				{
					this.closeSessionLater();
					break;
				}
				
				
				case "handleChannelListAvailability":
				{
					this.handleChannelListAvailability(((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(0))) ));
					break;
				}
				
				
				case "setCurrentAudioTrack":
				{
					this.setCurrentAudioTrack(((AudioTrackModel) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "onExit":
				{
					this.onExit();
					break;
				}
				
				
				case "onTranscoderCellularStreamingNotAllowed":
				{
					this.onTranscoderCellularStreamingNotAllowed();
					break;
				}
				
				
				case "setListener":
				{
					this.setListener(((PlaybackModelListenerImpl) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "getAudioTrackCount":
				{
					return this.getAudioTrackCount();
				}
				
				
				case "getAudioTrackModel":
				{
					return this.getAudioTrackModel(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ));
				}
				
				
				case "playLiveTvInternal":
				{
					return this.playLiveTvInternal(((PlayResultListener) (dynargs.__get(0)) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(1))) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(2))) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(3))) ));
				}
				
				
				case "getSessionChannelInternal":
				{
					return this.getSessionChannelInternal();
				}
				
				
				case "playUriInternal":
				{
					return this.playUriInternal(((PlayResultListener) (dynargs.__get(0)) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(1))) ), ((double) (haxe.lang.Runtime.toDouble(dynargs.__get(2))) ));
				}
				
				
				case "handlePlaybackEvent":
				{
					this.handlePlaybackEvent(((com.torvatro.platform.video.PlayerEvent) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "getWatchContentLogger":
				{
					return this.getWatchContentLogger();
				}
				
				
				case "onStreamingSessionCreated":
				{
					this.onStreamingSessionCreated();
					break;
				}
				
				
				case "onStreamingSessionRestartRequired":
				{
					this.onStreamingSessionRestartRequired(((RestartStreamSessionReason) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "onDeleteExpiredSideload":
				{
					this.onDeleteExpiredSideload(((StreamErrorEnum) (dynargs.__get(0)) ), ((int) (haxe.lang.Runtime.toInt(dynargs.__get(1))) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(2))) ), ((com.torvatro.uimodels.model.scheduling.ExecutableAction) (dynargs.__get(3)) ));
					break;
				}
				
				
				case "checkLocationRestrictions":
				{
					// The raw argument is passed on, so a missing value keeps the method's null
					// default of not listening.
					return this.checkLocationRestrictions(dynargs.__get(0));
				}
				
				
				case "onAuthenticationErrorOccured":
				{
					this.onAuthenticationErrorOccured();
					break;
				}
				
				
				case "createSodiRecordingDirectSessionModel":
				{
					return this.createSodiRecordingDirectSessionModel(((CloudRecording) (dynargs.__get(0)) ));
				}
				
				
				case "TESTONLY_createAndSetTestUrlStreamingSession":
				{
					this.TESTONLY_createAndSetTestUrlStreamingSession(((SessionModel) (dynargs.__get(0)) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(1))) ));
					break;
				}
				
				
				case "keepSessionOpenUntilSessionCreateResponse":
				{
					return this.keepSessionOpenUntilSessionCreateResponse();
				}
				
				
				case "updateTrickplayRestrictions":
				{
					this.updateTrickplayRestrictions(((TrickplayRestrictions) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "onSessionFlowError":
				{
					this.onSessionFlowError(((StreamErrorEnum) (dynargs.__get(0)) ), ((int) (haxe.lang.Runtime.toInt(dynargs.__get(1))) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(2))) ), ((com.torvatro.uimodels.stream.StreamingErrorHandler) (dynargs.__get(3)) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(4))) ));
					break;
				}
				
				
				case "getStreamingDeviceTypeForUi":
				{
					return this.getStreamingDeviceTypeForUi();
				}
				
				
				case "playUri":
				{
					return this.playUri(((PlayResultListener) (dynargs.__get(0)) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(1))) ), ((double) (haxe.lang.Runtime.toDouble(dynargs.__get(2))) ));
				}
				
				
				case "getCurrentAudioTrack":
				{
					return this.getCurrentAudioTrack();
				}
				
				
				case "onInHomeGracePeriodInfoChanged":
				{
					this.onInHomeGracePeriodInfoChanged(((WanIpLocationGracePeriodState) (dynargs.__get(0)) ), ((WanIpLocation) (dynargs.__get(1)) ));
					break;
				}
				
				
				case "onStreamingNetworkChangedToCellular":
				{
					this.onStreamingNetworkChangedToCellular(((com.torvatro.uimodels.stream.CellularStreamingPolicy) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "createStreamAnalyticsLogger":
				{
					this.createStreamAnalyticsLogger();
					break;
				}
				
				
				case "enforcePreferredAudioLanguage":
				{
					this.enforcePreferredAudioLanguage(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ));
					break;
				}
				
				
				case "sessionFailOpen":
				{
					return this.sessionFailOpen();
				}
				
				
				case "getSessionRecordingId":
				{
					return this.getSessionRecordingId();
				}
				
				
				case "callBack":
				{
					this.callBack(((Function) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "reportPlayResultLater":
				{
					this.reportPlayResultLater(((VideoPlayResult) (dynargs.__get(0)) ), ((java.lang.Object) (dynargs.__get(1)) ));
					break;
				}
				
				
				case "onSetStreamingSessionId":
				{
					this.onSetStreamingSessionId(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ));
					break;
				}
				
				
				case "play":
				{
					return this.play(((PlayResultListener) (dynargs.__get(0)) ), ((com.torvatro.platform.video.VideoRequestFactory) (dynargs.__get(1)) ));
				}
				
				
				case "getPlaybackStartPosition":
				{
					return this.getPlaybackStartPosition();
				}
				
				
				case "trackPlaybackTerminateTime":
				{
					this.trackPlaybackTerminateTime(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ));
					break;
				}
				
				
				case "playChannel":
				{
					return this.playChannel(((PlayResultListener) (dynargs.__get(0)) ), ((com.torvatro.uimodels.model.channel.ChannelItem) (dynargs.__get(1)) ));
				}
				
				
				case "initPlayer":
				{
					this.initPlayer();
					break;
				}
				
				
				case "onTunerConflict":
				{
					this.onTunerConflict(((com.torvatro.uimodels.model.scheduling.TunerConflictModel) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "handleClosedCaptionSettingsResponse":
				{
					this.handleClosedCaptionSettingsResponse();
					break;
				}
				
				
				case "removeChannelStatusChangeMonitor":
				{
					this.removeChannelStatusChangeMonitor();
					break;
				}
				
				
				case "getStreamMetrics":
				{
					return this.getStreamMetrics();
				}
				
				
				case "noDefaultChannelError":
				{
					return this.noDefaultChannelError();
				}
				
				
				case "enforcePreferredTextSettings":
				{
					this.enforcePreferredTextSettings(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ));
					break;
				}
				
				
				case "shutdownSession":
				{
					this.shutdownSession();
					break;
				}
				
				
				case "onLocationInfoChanged":
				{
					this.onLocationInfoChanged(((WanIpLocation) (dynargs.__get(0)) ), ((WanIpLocation) (dynargs.__get(1)) ), ((WanIpLocation) (dynargs.__get(2)) ));
					break;
				}
				
				
				case "onPausing":
				{
					this.onPausing();
					break;
				}
				
				
				case "onCleanupRequired":
				{
					this.onCleanupRequired(((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(0))) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(1))) ));
					break;
				}
				
				
				case "closeSession":
				{
					this.closeSession();
					break;
				}
				
				
				case "reportTrickplayState":
				{
					this.reportTrickplayState(((TrickplayState) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "sendQueuedRequest":
				{
					this.sendQueuedRequest();
					break;
				}
				
				
				case "setPlayResultListener":
				{
					this.setPlayResultListener(((PlayResultListener) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "stopPlayback":
				{
					return this.stopPlayback(((PlayResultListener) (dynargs.__get(0)) ));
				}
				
				
				case "getCCServiceFromCaptionSourceStr":
				{
					return this.getCCServiceFromCaptionSourceStr(((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(0))) ));
				}
				
				
				case "getTextTrackCount":
				{
					return this.getTextTrackCount(((TextServiceType) (dynargs.__get(0)) ));
				}
				
				
				case "getTextTrackModel":
				{
					return this.getTextTrackModel(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ), ((TextServiceType) (dynargs.__get(1)) ));
				}
				
				
				case "onContentSwitched":
				{
					this.onContentSwitched(((StreamingContentType) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "playCloudRecording":
				{
					return this.playCloudRecording(((PlayResultListener) (dynargs.__get(0)) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(1))) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(2))) ), ((double) (haxe.lang.Runtime.toDouble(dynargs.__get(3))) ));
				}
				
				
				case "getSessionModel":
				{
					return this.getSessionModel();
				}
				
				
				case "getCloudRecordingById":
				{
					return this.getCloudRecordingById(((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(0))) ));
				}
				
				
				case "getVideoPlaybackModel":
				{
					return this.getVideoPlaybackModel();
				}
				
				
				case "onDeviceNotRegistered":
				{
					this.onDeviceNotRegistered();
					break;
				}
				
				
				case "onParentalControlRestrictedDueToHideAdult":
				{
					this.onParentalControlRestrictedDueToHideAdult(((ParentalControlRestrictionType) (dynargs.__get(0)) ), ((com.torvatro.uimodels.stream.ParentalControlCallback) (dynargs.__get(1)) ));
					break;
				}
				
				
				case "onForeground":
				{
					this.onForeground();
					break;
				}
				
				
				case "onStreamingSessionModelCreated":
				{
					this.onStreamingSessionModelCreated(((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(0))) ));
					break;
				}
				
				
				case "isStreamingSession":
				{
					return this.isStreamingSession();
				}
				
				
				case "createSodiVodTivoSessionModel":
				{
					return this.createSodiVodTivoSessionModel(((Offer) (dynargs.__get(0)) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(1))) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(2))) ));
				}
				
				
				case "setSessionDeleteReason":
				{
					this.setSessionDeleteReason(((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(0))) ));
					break;
				}
				
				
				case "isVodPreview":
				{
					return this.isVodPreview();
				}
				
				
				case "isBuffering":
				{
					return this.isBuffering();
				}
				
				
				case "handleIpVodOfferSearchResponse":
				{
					this.handleIpVodOfferSearchResponse(((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(0))) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(1))) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(2))) ));
					break;
				}
				
				
				case "setCurrentTextTrack":
				{
					this.setCurrentTextTrack(((TextTrackModel) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "playLiveTv":
				{
					return this.playLiveTv(((PlayResultListener) (dynargs.__get(0)) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(1))) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(2))) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(3))) ));
				}
				
				
				case "onStreamingNetworkStatusUpdate":
				{
					this.onStreamingNetworkStatusUpdate(((StreamNetworkStatus) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "getStreamStartPosition":
				{
					return this.getStreamStartPosition();
				}
				
				
				case "createSodiLiveTvDirectSessionModel":
				{
					return this.createSodiLiveTvDirectSessionModel(((Channel) (dynargs.__get(0)) ));
				}
				
				
				case "onStreamingSessionModelDone":
				{
					this.onStreamingSessionModelDone();
					break;
				}
				
				
				case "destroy":
				{
					this.destroy();
					break;
				}
				
				
				case "storeDefaultSessionChannel":
				{
					// The raw argument is passed on, so a missing value keeps the method's null
					// default of false.
					this.storeDefaultSessionChannel(dynargs.__get(0));
					break;
				}
				
				
				case "createSodiRecordingTivoSessionModel":
				{
					return this.createSodiRecordingTivoSessionModel(((CloudRecording) (dynargs.__get(0)) ));
				}
				
				
				case "playStream":
				{
					this.playStream(((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(0))) ));
					break;
				}
				
				
				case "createSodiLiveTvTivoSessionModel":
				{
					return this.createSodiLiveTvTivoSessionModel(((Channel) (dynargs.__get(0)) ));
				}
				
				
				case "onStreamingSessionRestarted":
				{
					this.onStreamingSessionRestarted();
					break;
				}
				
				
				case "getWatchContentLoggerImpl":
				{
					return this.getWatchContentLoggerImpl();
				}
				
				
				case "hasCdnVodStreamingError":
				{
					return this.hasCdnVodStreamingError(((Offer) (dynargs.__get(0)) ));
				}
				
				
				case "onReadyForCasting":
				{
					this.onReadyForCasting(((com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModel) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "createSodiVodDirectSessionModel":
				{
					return this.createSodiVodDirectSessionModel(((Offer) (dynargs.__get(0)) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(1))) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(2))) ));
				}
				
				
				case "playRequestCallback":
				{
					this.playRequestCallback(((PlayResultListener) (dynargs.__get(0)) ), ((VideoPlayResult) (dynargs.__get(1)) ), ((int) (haxe.lang.Runtime.toInt(dynargs.__get(2))) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(3))) ));
					break;
				}
				
				
				case "handleAlternateAudioSettingsResponse":
				{
					this.handleAlternateAudioSettingsResponse(((com.torvatro.core.querypatterns.IQueryQuestionAnswer) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "startSession":
				{
					this.startSession(((com.torvatro.uimodels.stream.StreamingSessionRequest) (dynargs.__get(0)) ), ((Date) (dynargs.__get(1)) ), ((Date) (dynargs.__get(2)) ));
					break;
				}
				
				
				case "onChannelChangeFailed":
				{
					this.onChannelChangeFailed(((StreamErrorEnum) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "stopRequestCallback":
				{
					this.stopRequestCallback(((PlayResultListener) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "dispatchPlayResult":
				{
					this.dispatchPlayResult(((VideoPlayResult) (dynargs.__get(0)) ), ((java.lang.Object) (dynargs.__get(1)) ), ((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(2))) ));
					break;
				}
				
				
				case "onPayPerViewCastingNotAllowed":
				{
					this.onPayPerViewCastingNotAllowed(((com.torvatro.uimodels.stream.PayPerViewCastingModel) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "createCloudRecordingSession":
				{
					return this.createCloudRecordingSession(((java.lang.String) (haxe.lang.Runtime.toString(dynargs.__get(0))) ), ((double) (haxe.lang.Runtime.toDouble(dynargs.__get(1))) ));
				}
				
				
				case "onBackground":
				{
					this.onBackground();
					break;
				}
				
				
				case "closeSessionInternal":
				{
					// The raw argument is passed on, so a missing value keeps the method's null
					// default of stopping playback.
					this.closeSessionInternal(dynargs.__get(0));
					break;
				}
				
				
				// Names not handled here go to the superclass's dispatcher below.
				default:
				{
					handled = false;
				}
				
			}
		} while (false);
		
		if (!handled) {
			return super.__hx_invokeField(field, dynargs);
		}
		
		return null;
	}


    // Assigns a field by its name on behalf of the Haxe runtime.
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        // Assigns by name and returns the value as given. Numeric and boolean fields go through
        // Runtime converters; reference fields are cast, which throws ClassCastException for a
        // value of the wrong type. Unknown names go to the superclass.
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
                this.mDelayedCall = ( (DelayedAction)( value ) );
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
                this.mSessionCallbackRunner = ( (DelayedAction)( value ) );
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
                this.mQueuedRequest = ( (KeyValuePair)( value ) );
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
        return super.__hx_setField(field, value, handleProperties);
    }


    // Assigns a numeric field by its name on behalf of the Haxe runtime.
    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties)
    {
        // Fast path for the three numeric fields only. The int fields truncate the double, e.g.
        // 2.9 stores 2; any other name goes to the superclass.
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
        int match = 0;
        boolean isCc = track.getClosedCaptionService() != null;
        // This starting value never survives: both branches below assign match.
        match = ( (int)( 1 ) );
        // Languages are compared by reference. Same language: a non-caption track scores 12, a
        // caption track 10 or 9 by its service. Other language: 2 for the fallback service, 1 for
        // the preferred one, else 0. A score of 0 is never chosen, since
        // handleClosedCaptionSettingsResponse starts its best score at 0.
        if (( track.getLanguage() == preferredTextLanguage ))
        {
            if (isCc)
            {
                // The service's enum position decides: position 9 or later scores 10, earlier
                // positions 9.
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
                // The fallback is tested first, so it wins when both services are equal.
                // handleClosedCaptionSettingsResponse passes the digital service as fallback and
                // the analog one as preferred, so a digital match in another language scores 2 and
                // an analog match 1.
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
     * Returns true when the UI device type is barred from streaming content with these
     * restrictions, after queuing RESTRICTED_BY_DEVICE_TYPE through reportPlayResultLater. Callers
     * stop their flow on true, so the result reaches the listener later with no session created.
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
        // The result is delivered later, after the caller has returned true and unwound.
        this.reportPlayResultLater(VideoPlayResult.RESTRICTED_BY_DEVICE_TYPE, null);
        return true;
    }


    /**
     * Returns true when playback must not start, having already queued the matching error result;
     * false lets the caller go on. MANAGED_ANDROID_TV devices check the in-home state and then the
     * in-region state, while other device types check only the blacklist state.
     */
    public boolean checkLocationRestrictions(Object listenIn)
    {
        // A null argument means false, so no location listener is registered.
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
            // Any in-home state other than In is logged before the branches below decide.
            if (( state != WanIpLocation.In ))
            {
                String _g_className;
                _g_className = Type.getClassName(Type.getClass(( this )));
                Logger.feedLogger(LogLevel.INFO, StringExt.substr(_g_className, ( StringExt.lastIndexOf(_g_className, ".", null) + 1 ), null), ( "OOH " + Std.string(state) ));
            }
            // A grace period lets play go ahead. With listen, the listener is removed before being
            // added so it is never registered twice, and onInHomeGracePeriodInfoChanged hears when
            // the grace period starts or stops.
            if (( state == WanIpLocation.InGracePeriod ))
            {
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
                // Out and Error are both reported as out of home, with no subcode.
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
                // Inside the home, state is replaced by the in-region state, so the Unknown check
                // further down tests the region for these devices.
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
                    // The location error maps to a subcode: MyWanIpAddressGet 417, InHomeLocation
                    // 418, NoPartnerId 416, NoDevice 415; a null or other error keeps 0.
                    int subcode = ( ( int )( 0 ) );
                    {
                        WanIpAddressLocationError errorCode = locale.getWanIpAddressLocationErrorCode();
                        String _g2_className;
                        _g2_className = Type.getClassName(Type.getClass(( this )));
                        Logger.feedLogger(LogLevel.ERROR, StringExt.substr(_g2_className, ( StringExt.lastIndexOf(_g2_className, ".", null) + 1 ), null), ( "Location error: " + Std.string(errorCode) ));
                        {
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
            // Devices that are not managed check only the blacklist; Out or Error blocks play.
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
        
        // Unknown from whichever lookup ran last blocks play. With listen, a fresh location lookup
        // is started between remove and add, so this object hears the update and can retry.
        if (( state == WanIpLocation.Unknown ))
        {
            String _g4_className;
            _g4_className = Type.getClassName(Type.getClass(( this )));
            Logger.feedLogger(LogLevel.INFO, StringExt.substr(_g4_className, ( StringExt.lastIndexOf(_g4_className, ".", null) + 1 ), null), "Unknown location");
            this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_UNKNOWN_LOCATION, null);
            if (listen)
            {
                locale.removeWanIpAddressLocationListener(( this ));
                locale.updateWanIpAddressAndLocationInfo();
                locale.addWanIpAddressLocationListener(( this ));
            }
            return true;
        }
        
        // Other states allow play, e.g. In at every level or an in-region grace period.
        return false;
    }


    @Override
    public void closeSession()
    {
        // The listener is dropped before teardown, so results caused by this close do not reach
        // the previous caller.
        this.mPlayResultListener = null;
        this.closeSessionInternal(null);
    }


    /**
     * Tears down the current session and everything tied to it. closeSession, every session
     * creator, onBackground and the error paths go through here, so each new session starts with
     * no old queries, timers, listeners, analytics or end reason.
     */
    public void closeSessionInternal(Object stopPlaybackIn)
    {
        // A null argument means true; only the test hook passes false to keep the player running.
        boolean stopPlayback = (( haxe.lang.Runtime.eq(stopPlaybackIn, null) )?( true ):( haxe.lang.Runtime.toBool(stopPlaybackIn) ));
        if (gDebugEnv.INTERNAL_checkLevel(1))
        {
            (( Function )( gDebugEnv.INTERNAL_printVarArgs )).__hx_invoke1_o(( ( double )( 0 ) ), ( ( ( ( ( "VPMI.closeSessionInternal reason=" + Std.string(this.mSessionEndReason) ) + ", buffering=" ) + Std.string(this.mIsBuffering) ) )));
        }
        // The analytics logger may rewrite the end reason before it is logged, handed to analytics
        // and passed to the session.
        if (( this.mAnalyticsLogger != null ))
        {
            this.mSessionEndReason = this.mAnalyticsLogger.mImpl.refineSessionEndReason(this.mSessionEndReason);
        }
        String _g_className;
        _g_className = Type.getClassName(Type.getClass(( this )));
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(_g_className, ( StringExt.lastIndexOf(_g_className, ".", null) + 1 ), null), ( "close session with " + SessionErrors.toIndexString(this.mSessionEndReason) ));
        // Destroyed first so a queued close or location callback cannot run against the next
        // session.
        if (( this.mDelayedCall != null ))
        {
            this.mDelayedCall.destroy();
            this.mDelayedCall = null;
        }
        // Each remove helper is a no-op when its monitor is unset.
        this.removeNetworkStateMonitor();
        this.removeChannelListAvailabilityMonitor();
        this.removeChannelStatusChangeMonitor();
        // Listeners are removed with new Closures for the same names that playStream added.
        this.mPlayer.get_trickplay().get_trickplayChangeListener().remove(new Closure(this, "trackPlaybackTerminateTime"));
        this.mPlayer.get_state().get_stateChangeListener().remove(new Closure(this, "enforcePreferredAudioLanguage"));
        this.mPlayer.get_state().get_stateChangeListener().remove(new Closure(this, "enforcePreferredTextSettings"));
        WanIpAddressLocationModel.getInstance().removeWanIpAddressLocationListener(( this ));
        if (stopPlayback)
        {
            // The end reason goes to the analytics factory before the stop request.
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
        
        // A pending entitlement start or end timer must not fire for the next session.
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
        // Forgets earlier restart attempts, so a new session starts from the first policy delay.
        this.mSessionCallbackAttempt = ( ( int )( 0 ) );
        if (( this.mAnalyticsLogger != null ))
        {
            // Destroyed after the end reason is final, and given that reason.
            this.mAnalyticsLogger.destroy(( this.mSessionEndReason ));
            this.mAnalyticsLogger = null;
        }
        // shutdownSession reads mStreamingSession and mSessionEndReason, so it must run before the
        // lines below reset both.
        this.shutdownSession();
        this.mStreamingSession = null;
        // The next session starts with ENDED_BY_USER unless something changes it.
        this.mSessionEndReason = TivoTrackerSessionEndReason.ENDED_BY_USER;
        this.mIsSessionPlaybackStarted = false;
        this.mIsBuffering = false;
        this.mRestrictions = null;
    }


    /**
     * Schedules a close for later through callBack, unless a started live session still waits for
     * its create response or another delayed action is already pending; in those cases it only
     * logs. A held close comes back through onSessionCreateResponseReceived when an error was
     * deferred.
     */
    public void closeSessionLater()
    {
        boolean defer = this.keepSessionOpenUntilSessionCreateResponse();
        if (!( ( ( defer == true ) || ( ( this.mDelayedCall != null ) ) ) )) 
        {
            if (gDebugEnv.INTERNAL_checkLevel(1))
            {
                (( Function )( gDebugEnv.INTERNAL_printVarArgs )).__hx_invoke1_o(( ( double )( 0 ) ), "closeSessionLater() called and invoking closeSessionInternal()");
            }
            // callBack would replace a pending action, but the guard above ensures none exists
            // here.
            this.callBack(new CloseSessionLaterCallback(( this )));
        }
        else
        {
            String _g_className;
            _g_className = Type.getClassName(Type.getClass(( this )));
            Logger.feedLogger(LogLevel.INFO, StringExt.substr(_g_className, ( StringExt.lastIndexOf(_g_className, ".", null) + 1 ), null), ( ( ( "Skip session close, " + Std.string(defer) ) + " " ) + Std.string(( this.mDelayedCall != null )) ));
        }
        
    }


    /**
     * Holds a single deferred function: any pending action is destroyed, then tgt is wrapped in a
     * DelayedCallback with a zero delay and kept in mDelayedCall.
     */
    public void callBack(haxe.lang.Function tgt)
    {
        if (( this.mDelayedCall != null ))
        {
            this.mDelayedCall.destroy();
            this.mDelayedCall = null;
        }
        this.mDelayedCall = new DelayedAction(new DelayedCallback(tgt, ( this )), ( ( double )( 0 ) ));
    }


    /**
     * Always returns true, even when blocked or when the recording must be fetched; every failure
     * reaches the listener as a result instead.
     */
    public boolean createCloudRecordingSession(String recordingId, double playbackStartPosition)
    {
        // Closing first also destroys any earlier asset query, so mAssetQuery is free for the
        // search below.
        this.closeSessionInternal(null);
        String _g_className;
        _g_className = Type.getClassName(Type.getClass(( this )));
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(_g_className, ( StringExt.lastIndexOf(_g_className, ".", null) + 1 ), null), ( "Create NPVR session for " + recordingId ));
        // A blocked location has already queued its error result.
        if (this.checkLocationRestrictions(null))
        {
            return true;
        }
        Id id = null;
        {
            // Cached on-now data is used only when its first recording has exactly this id.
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
        
        // Non-matching cached data is purged before the remote search.
        VideoPlaybackModelImpl vpm = this.getVideoPlaybackModelImpl();
        if (( vpm != null ))
        {
            vpm.purgeOnNowData();
        }
        // A single handler object takes both the response and the error signal and carries the
        // requested start position.
        haxe.lang.Function assetQueryResponseHandler = new CloudRecordingQueryListener(playbackStartPosition, ( this ));
        id = new Id(recordingId);
        // A background-level remote search for the recording by body id and recording Id.
        this.mAssetQuery = QueryFactory.get_factory().createQuestionAnswer(OnNowSearchFactory.createCloudRecordingSearch(this.getBodyId(), id), "VideoPlayerModelImpl", QuiesceActivityLevel.BACKGROUND, MindRpcChannel.STANDARD_REMOTE_QUERY);
        // The DynamicObject is position info (class, file, method, line) attached to the
        // registration.
        this.mAssetQuery.get_responseSignal().add(assetQueryResponseHandler, ( new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "createCloudRecordingSession"}, new String[]{"lineNumber"}, new double[]{1065.0}) ));
        this.mAssetQuery.get_errorSignal().add(assetQueryResponseHandler, ( new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "createCloudRecordingSession"}, new String[]{"lineNumber"}, new double[]{1066.0}) ));
        // Both arguments are null, so the query runs with its defaults.
        this.mAssetQuery.start(null, null);
        return true;
    }


    /**
     * Factory for the model stored as session index 4 by processIpVodOffer.
     */
    public StreamingSessionVariantA createCubiwareVodSessionModel(Offer off, boolean shouldCreateSessionVanilla)
    {
        return new CubiwareVodSessionModel(off, shouldCreateSessionVanilla);
    }


	/**
	 * Always returns true; results arrive through the listener. playIpVod fills reuse from
	 * startAtSavedPlayPosition and preferPrimary from isPreview, and both flow on to
	 * processIpVodOffer as resume and fromStuff, while assetId becomes its title.
	 */
	public boolean createIpVodSession(String assetId, boolean reuse, boolean preferPrimary) {
		closeSessionInternal(null);
		{
			LogLevel level = LogLevel.INFO;
			String str = Type.getClassName(Type.getClass(this));
			// The asset id is logged only as present or null.
			Logger.feedLogger(level, StringExt.substr(str, StringExt.lastIndexOf(str, ".", null) + 1, null), "Create IPVOD session with " + (assetId == null ? "null" : "<?>") + " (r=" + Std.string(reuse) + " p=" + Std.string(preferPrimary) + ")");
		}
		if (this.checkLocationRestrictions(null)) {
			return true;
		}
		Id offerId = new Id(Runtime.toString(assetId));
		boolean assetIdFound = false;
		VideoPlaybackModelImpl pbm = this.getVideoPlaybackModelImpl();
		boolean cachedOnNowDataMatchesRequest = false;
		if (pbm != null) {
			QueryRequest assets = pbm.getPendingOnNowData();
			// A cache hit needs pending on-now data that is an OfferList with at least one offer
			// whose Id-valued field equals the requested Id; only the first offer is compared.
			OfferList offers2 = (assets instanceof OfferList) ? ((OfferList)(assets)) : null;
			boolean gotOffers = offers2 != null;
			boolean cachedOnNowDataContainsOffers = false;
			if (gotOffers) {
				offers2.mDescriptor.auditGetValue(1266, offers2.mHasCalled.exists(1266), offers2.mFields.exists(1266));
				cachedOnNowDataContainsOffers = (((Array) offers2.mFields.get(1266)).length > 0);
			}
			if (gotOffers && cachedOnNowDataContainsOffers) {
				offers2.mDescriptor.auditGetValue(1266, offers2.mHasCalled.exists(1266), offers2.mFields.exists(1266));
				Offer offer = (Offer) ((Array) offers2.mFields.get(1266)).__get(0);
				Object cachedOfferId = offer.mFields.get(342);
				assetIdFound = offerId.isEqual(cachedOfferId == null ? null : (Id) cachedOfferId);
			}
			cachedOnNowDataMatchesRequest = (gotOffers && cachedOnNowDataContainsOffers && assetIdFound);
			if (cachedOnNowDataMatchesRequest) {
				{
					LogLevel level1 = LogLevel.INFO;
					String str1 = Type.getClassName(Type.getClass(this));
					Logger.feedLogger(level1, StringExt.substr(str1, StringExt.lastIndexOf(str1, ".", null) + 1, null), "got cached");
				}
				offers2.mDescriptor.auditGetValue(1266, offers2.mHasCalled.exists(1266), offers2.mFields.exists(1266));
				// The cached first offer is used directly and no query is made.
				this.processIpVodOffer((Offer) ((Array) offers2.mFields.get(1266)).__get(0), assetId, reuse, preferPrimary);
				return true;
			} else {
				// A miss purges the cached data so it cannot satisfy a later request.
				pbm.purgeOnNowData();
			}
		}
		// The two flags passed to the search are opposite values of preferPrimary.
		TrioObject assets1 = OnNowSearchFactory.createIpVodAssetSearch(this.getBodyId(), offerId, !preferPrimary, preferPrimary);
		StreamingDeviceType streamingDeviceType = StreamingDeviceTypes.getStreamingDeviceTypeForUi();
		// Appends the UI streaming device type to an array field of the search object before the
		// query is built.
		assets1.mDescriptor.auditGetValue(67, assets1.mHasCalled.exists(67), assets1.mFields.exists(67));
		((Array) assets1.mFields.get(67)).push(streamingDeviceType);
		// The handler carries reuse, preferPrimary and assetId to the response handling, which
		// ends in processIpVodOffer.
		IpVodSessionResponseHandler handler = new IpVodSessionResponseHandler(reuse, preferPrimary, assetId, this);
		this.mAssetQuery = QueryFactory.get_factory().createQuestionAnswer(assets1, "VideoPlayerModelImpl", QuiesceActivityLevel.BACKGROUND, MindRpcChannel.STANDARD_REMOTE_QUERY);
		this.mAssetQuery.get_responseSignal().add(handler, new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "createIpVodSession"}, new String[] {"lineNumber"}, new double[] {1151.0}));
		this.mAssetQuery.get_errorSignal().add(handler, new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "createIpVodSession"}, new String[] {"lineNumber"}, new double[] {1152.0}));
		this.mAssetQuery.start(null, null);
		return true;
	}

	/**
	 * SUCCESS is also returned when an error result has been queued or an acceptance check was
	 * started; the other states mean nothing was attempted and no result will be reported.
	 */
	public PlayLiveTVState createLiveTvSession(String channelNumber, String subChannel) {
		// A user close while a channel is playing is relabelled as a channel switch before
		// closing, so the old session and analytics receive SWITCH_CHANNEL_REQUESTED.
		if (this.mSessionEndReason == TivoTrackerSessionEndReason.ENDED_BY_USER) {
			if (this.getSessionChannelInternal() != null) {
				this.mSessionEndReason = TivoTrackerSessionEndReason.SWITCH_CHANNEL_REQUESTED;
			}
		}
		this.closeSessionInternal(null);
		{
			LogLevel level2 = LogLevel.INFO;
			String str2 = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(level2, StringExt.substr(str2, StringExt.lastIndexOf(str2, ".", null) + 1, null), "Create session for " + (channelNumber == null ? "null" : "<?>") + " / " + (subChannel == null ? "null" : "<?>"));
		}
		// true registers the location listener when a grace period or unknown location is found.
		if (this.checkLocationRestrictions(true)) {
			return PlayLiveTVState.SUCCESS;
		}
		ChannelModel cm = this.getChannelModel();
		if (cm == null) {
			return PlayLiveTVState.CHANNEL_MODEL_NOT_CREATED;
		}
		// An empty list returns CHANNEL_LIST_EMPTY here; playLiveTvInternal waits for the list
		// only for listeners that SessionErrors.isFamiliar rejects.
		Array channelList = cm.getAllChannelArrayInternal();
		if (channelList == null || channelList.length == 0) {
			{
				LogLevel level3 = LogLevel.ERROR;
				String str3 = Type.getClassName(Type.getClass(this));
				Logger.feedLogger(level3, StringExt.substr(str3, StringExt.lastIndexOf(str3, ".", null) + 1, null), "Channels not available");
			}
			return PlayLiveTVState.CHANNEL_LIST_EMPTY;
		}
		// playLiveTvInternal passes the station id string as subChannel.
		ChannelItemModel channel = SessionErrors.getChannelByNumber(channelList, channelNumber, subChannel);
		if (channel == null) {
			{
				LogLevel level4 = LogLevel.ERROR;
				String str4 = Type.getClassName(Type.getClass(this));
				Logger.feedLogger(level4, StringExt.substr(str4, StringExt.lastIndexOf(str4, ".", null) + 1, null), "Channel not found");
			}
			return PlayLiveTVState.CHANNEL_NOT_FOUND;
		}
		Channel ch = channel.getChannel();
		// Jump channels skip the device, station and config checks and always use the live model
		// built by createSodiLiveTvTivoSessionModel. startSession then reaches its jump check and
		// returns, so no stream is created for them.
		if (channel.isJump()) {
			StreamingSession streamingSession = this.createSodiLiveTvTivoSessionModel(ch);
			this.mStreamingSession = StreamingSession2.LiveTvSession(streamingSession, channel);
			this.startSession(streamingSession, null, null);
			return PlayLiveTVState.SUCCESS;
		}
		// Non-jump channels need the device for the station lookup and provisioning config.
		Device2 device = this.getDevice();
		if (device == null) {
			return PlayLiveTVState.DEVICE_NOT_READY;
		}
		// The channel's Id-valued field is used for the station lookup.
		Object id = ch.mFields.get(166);
		Station station = device.getStation(id == null ? null : (Id) id);
		if (station == null) {
			{
				LogLevel level5 = LogLevel.ERROR;
				String str5 = Type.getClassName(Type.getClass(this));
				Logger.feedLogger(level5, StringExt.substr(str5, StringExt.lastIndexOf(str5, ".", null) + 1, null), "V931 Station not found, " + StreamLogHelpers.channelToLogString(ch));
			}
			// The subcode matches the V931 tag in the log.
			this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_SESSION_NOT_FOUND, 931);
			return PlayLiveTVState.SUCCESS;
		}
		// The station's linear restrictions decide the device-type check; a block has already
		// queued its result.
		if (this.checkDeviceTypeRestriction(StreamLogHelpers.getStationLinearStreamingRestrictions(station))) {
			return PlayLiveTVState.SUCCESS;
		}
		TrioObject config = device.getProvisioningInfo().getIpLinearConfiguration(station);
		boolean noConfig = config == null;
		boolean noSessionType = false;
		if (!noConfig) {
			config.mDescriptor.auditGetValue(1336, config.mHasCalled.exists(1336), config.mFields.exists(1336));
			// A config whose session manager type is null is treated like a missing config.
			noSessionType = (IpVodSessionManagerType) config.mFields.get(1336) == null;
		}
		if (noConfig || noSessionType) {
			{
				LogLevel level6 = LogLevel.ERROR;
				String str6 = Type.getClassName(Type.getClass(this));
				Object lppId = station.mFields.get(1333);
				Logger.feedLogger(level6, StringExt.substr(str6, StringExt.lastIndexOf(str6, ".", null) + 1, null), "IpLinear config unavailable, LPPID=" + Std.string(lppId == null ? null : (Id) lppId));
			}
			this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_CONFIG_NOT_FOUND, null);
			return PlayLiveTVState.SUCCESS;
		}
		{
			LogLevel level7 = LogLevel.INFO;
			String str7 = Type.getClassName(Type.getClass(this));
			config.mDescriptor.auditGetValue(1336, config.mHasCalled.exists(1336), config.mFields.exists(1336));
			Logger.feedLogger(level7, StringExt.substr(str7, StringExt.lastIndexOf(str7, ".", null) + 1, null), "SM type: " + TrioHelpers.enumNumberFromIndex(Type.enumIndex((IpVodSessionManagerType) config.mFields.get(1336)), IpVodSessionManagerTypeUtils.gNumbers));
		}
		// Held in an array so the TiVo+ acceptance listeners share the same session model.
		StreamingSession[] streamingSession1 = new StreamingSession[1];
		config.mDescriptor.auditGetValue(1336, config.mHasCalled.exists(1336), config.mFields.exists(1336));
		{
			IpVodSessionManagerType smt = (IpVodSessionManagerType) config.mFields.get(1336);
			// A null type would throw on this switch, but the check above returns before that.
			switch (smt) {
			// TRIO_SODI_DIRECT gets the direct model; TRIO_SODI and TRIO_SODI_TI_VO_PLUS get the
			// model from createSodiLiveTvTivoSessionModel.
			case TRIO_SODI_DIRECT:
				{
					streamingSession1[0] = this.createSodiLiveTvDirectSessionModel(ch);
					this.mStreamingSession = StreamingSession2.LiveTvSession(streamingSession1[0], channel);
				}break;
			case TRIO_SODI:
			case TRIO_SODI_TI_VO_PLUS:
				{
					streamingSession1[0] = this.createSodiLiveTvTivoSessionModel(ch);
					this.mStreamingSession = StreamingSession2.LiveTvSession(streamingSession1[0], channel);
					config.mDescriptor.auditGetValue(1336, config.mHasCalled.exists(1336), config.mFields.exists(1336));
					// For TRIO_SODI_TI_VO_PLUS the method returns before startSession. The accept
					// and decline listeners share the one-element array, so they start or drop the
					// same model, and the channel status monitor is not added on this path.
					if ((IpVodSessionManagerType) config.mFields.get(1336) == IpVodSessionManagerType.TRIO_SODI_TI_VO_PLUS) {
						this.mTivoPlusStatusModel = AppModels.createClickwrapAcceptanceStatusModel(ClickwrapAgreementType.TIVO_PLUS);
						CvmRefreshListener listener = new CvmRefreshListener(null, new TivoPlusAcceptListener(streamingSession1, this), new TivoPlusDeclineListener(streamingSession1, this));
						this.mTivoPlusStatusModel.setListener(listener);
						this.mTivoPlusStatusModel.start();
						return PlayLiveTVState.SUCCESS;
					}
				}break;
			// Any other type logs V927 and queues SESSION_NOT_FOUND with subcode 927.
			default:
				{
					{
						LogLevel level8 = LogLevel.ERROR;
						String str8 = Type.getClassName(Type.getClass(this));
						config.mDescriptor.auditGetValue(1336, config.mHasCalled.exists(1336), config.mFields.exists(1336));
						int method = TrioHelpers.enumNumberFromIndex(Type.enumIndex((IpVodSessionManagerType) config.mFields.get(1336)), IpVodSessionManagerTypeUtils.gNumbers);
						Logger.feedLogger(level8, StringExt.substr(str8, StringExt.lastIndexOf(str8, ".", null) + 1, null), "V927 Unsupported SM type SM type:" + method + ", " + StreamLogHelpers.stationToLogString(station) + ", " + StreamLogHelpers.channelToLogString(ch));
					}
					this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_SESSION_NOT_FOUND, 927);
					return PlayLiveTVState.SUCCESS;
				}
			}
		}
		// Within this class, live sessions are the only ones started with entitlement times;
		// recordings and VOD pass null for both.
		this.startSession(streamingSession1[0], streamingSession1[0].getEntitlementStartTime(), streamingSession1[0].getEntitlementEndTime());
		// Added only once; later live sessions reuse the registered monitor until a close removes
		// it.
		if (this.mChannelStatusChangeMonitor == null) {
			this.mChannelStatusChangeMonitor = new ChannelAvailabilityMonitor(new Closure(this, "verifyCurrentChannelStatus"), null);
			cm.addListener(this.mChannelStatusChangeMonitor);
		}
		return PlayLiveTVState.SUCCESS;
	}

	/**
	 * Factory for the model stored as session index 3 by processIpVodOffer; the second argument is
	 * processIpVodOffer's fromStuff flag.
	 */
	public StreamingSessionVariantB createSeaChangeVodSessionModel(Offer offer, boolean isRpc21WorkAround) {
		return new SeaChangeVodSessionModel(offer, isRpc21WorkAround);
	}

	/**
	 * The live model factories return a new model; createLiveTvSession wraps it in a live session
	 * value and passes it to startSession.
	 */
	public StreamingSession createSodiLiveTvDirectSessionModel(Channel channel) {
		return new SodiLiveTvDirectSessionModel(channel);
	}

	public StreamingSession createSodiLiveTvTivoSessionModel(Channel channel) {
		return new SodiLiveTvTivoSessionModel(channel);
	}

	/**
	 * The recording factories are chosen by processCloudRecording from the session manager type of
	 * the nPVR config.
	 */
	public StreamingSessionVariantD createSodiRecordingDirectSessionModel(CloudRecording recording) {
		return new SodiRecordingDirectSessionModel(recording);
	}

	public StreamingSessionVariantD createSodiRecordingTivoSessionModel(CloudRecording recording) {
		return new SodiRecordingTivoSessionModel(recording);
	}

	/**
	 * The VOD factories get the offer, fromStuff as useBasicUrl and the station-resolution flag as
	 * useExternalSessionMgr.
	 */
	public StreamingSessionVariantE createSodiVodDirectSessionModel(Offer offer, boolean useBasicUrl, boolean useExternalSessionMgr) {
		return new SodiVodDirectSessionModel(offer, useBasicUrl, useExternalSessionMgr);
	}

	public StreamingSessionVariantE createSodiVodTivoSessionModel(Offer offer, boolean useBasicUrl, boolean useExternalSessionMgr) {
		return new SodiVodTivoSessionModel(offer, useBasicUrl, useExternalSessionMgr);
	}

	/**
	 * Within this class isProtected is always false, since createStreamAnalyticsLogger is the only
	 * caller shown.
	 */
	public AnalyticsLogger createStreamAnalyticsInternal(StreamingAnalyticsModelImpl streamAnalyticsModelImpl, VideoQualityMetricsModel videoQualityMetricsModel, boolean isProtected) {
		return new AnalyticsLogger(streamAnalyticsModelImpl, videoQualityMetricsModel, isProtected);
	}

	/**
	 * Does nothing when a logger already exists, when there is no session model, or when the
	 * model's analytics model is not a StreamingAnalyticsModelImpl. It is called on session
	 * creation, restart and at the end of startSession, and the first call that succeeds wins.
	 */
	public void createStreamAnalyticsLogger() {
		if (this.mAnalyticsLogger != null) {
			return;
		}
		SessionModel session = this.getSessionModel();
		if (session == null) {
			return;
		}
		StreamingAnalyticsModel sam = session.getStreamingAnalyticsModel();
		StreamingAnalyticsModelImpl samImpl = ((sam instanceof StreamingAnalyticsModelImpl )) ? ((StreamingAnalyticsModelImpl)(sam)) : null;
		if (samImpl != null) { this.mAnalyticsLogger = this.createStreamAnalyticsInternal(samImpl, session.getVideoQualityMetricsModel(), false); }
	}

	/**
	 * After this the object hears no application or player events, and the session is closed with
	 * its listener dropped.
	 */
	public void destroy() {
		ApplicationModel am = this.getApplicationModel();
		if (am != null) { am.removeListener(this); }
		if (this.mBlankingWindowControl != null) {
			this.mBlankingWindowControl.destroy();
			this.mBlankingWindowControl = null;
		}
		// Removed with a new Closure for the same object and name as the one the initialiser
		// added.
		this.mPlayer.get_playbackEventListener().remove(new Closure(this, "handlePlaybackEvent"));
		this.closeSession();
		{
			LogLevel level = LogLevel.INFO;
			String str = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(level, StringExt.substr(str, StringExt.lastIndexOf(str, ".", null) + 1, null), "DESTROYED");
		}
	}

	/**
	 * Reports immediately, unlike reportPlayResultLater. A null code becomes 0, and the result is
	 * dropped when no listener is set.
	 */
	public void dispatchPlayResult(VideoPlayResult status, Object code, String errorText) {
		int icode = Runtime.eq(code, null) ? 0 : Runtime.toInt(code);
		if (this.mPlayResultListener != null) { this.mPlayResultListener.onPlayResult(status, icode, errorText); }
	}

	/**
	 * Player state-change handler added by playStream. It returns unless bit 32768 is set, logs
	 * the audio tracks, and with two or more streams starts a local query whose handler applies
	 * the preferred language. The query is held only by its handler, not by a field, so
	 * closeSessionInternal does not cancel it.
	 */
	public void enforcePreferredAudioLanguage(int audioFlags) {
		if ((audioFlags & 32768) == 0) {
			return;
		}
		String className = Type.getClassName(Type.getClass(this));
		String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Array<String> str = new Array<String>(new String[] {});
		// Each track is logged as {language/type/pid}.
		Array l = this.mPlayer.get_state().get_availableAudioStreams();
		{
			int index = 0;
			while (index < l.length) {
				AudioStream i = (AudioStream) l.__get(index);
				++index;
				str.push("{" + Std.string(i.get_language()) + "/" + Std.string(i.get_type()) + "/" + i.get_pid() + "}");
			}
		}
		Logger.feedLogger(LogLevel.INFO, logTag, "Audio tracks: " + Std.string(str));
		{
			Array total = this.mPlayer.get_state().get_availableAudioStreams();
			// With a single stream there is nothing to choose.
			if (total.length < 2) { return; }
		}
		IQueryQuestionAnswer qqa = QueryFactory.get_factory().createQuestionAnswer(AlternateAudioSettingsGet.create(), "VideoPlayerModelImpl", QuiesceActivityLevel.BACKGROUND, MindRpcChannel.STANDARD_LOCAL_QUERY);
		// The handler gets the query itself, and handleAlternateAudioSettingsResponse destroys it
		// when done.
		AlternateAudioResponseHandler aarh = new AlternateAudioResponseHandler(qqa, this);
		qqa.get_responseSignal().add(aarh, new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "enforcePreferredAudioLanguage"}, new String[] {"lineNumber"}, new double[] {2461.0}));
		qqa.get_errorSignal().add(aarh, new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "enforcePreferredAudioLanguage"}, new String[] {"lineNumber"}, new double[] {2462.0}));
		qqa.start(null, null);
	}


	  /**
	   * Player state-change handler added by playStream. It returns unless bit 8192 is set, logs
	   * every text service, and with two or more supported tracks asks for the closed caption
	   * settings; handleClosedCaptionSettingsResponse then picks the track.
	   */
	  public void enforcePreferredTextSettings(int gencycle)
	  {
		if (((gencycle & 8192) == 0))
		{
			return;
		}
		String className = Type.getClassName(Type.getClass(this));
		String cname = haxe.lang.StringExt.substr(className, (haxe.lang.StringExt.lastIndexOf(className, ".", null) + 1), null);
		Array<String> textTracks = new Array<String>(new String[]{});
		{
			// Caption services are logged as CC:{id/language/service}, others as
			// Sub:{id/language}.
			Array<com.torvatro.platform.video.ITextServiceInfo> textServices = this.mPlayer.get_state().get_availableTextServices();
			int i = 0;
			while (( i < textServices.length ))
			{
				com.torvatro.platform.video.ITextServiceInfo tt = (com.torvatro.platform.video.ITextServiceInfo) textServices.__get(i);
				++i;
				TextTrackModelImpl track = TextTrackModelImpl.fromITextServiceInfo(tt);
				if (tt instanceof com.torvatro.platform.video.IClosedCaptionServiceInfo)
				{
					textTracks.push(((("CC:{" + track.getId()) + "/") + Std.string(track.getLanguage())) + "/" + Std.string(track.getClosedCaptionService()) + "}");
				}
				else
				{
					textTracks.push((((("Sub:{" + track.getId()) + "/") + Std.string(track.getLanguage())) + "}"));
				}
			}
		}
		String tracksStr = Std.string(textTracks);
		Logger.feedLogger(LogLevel.INFO, cname, ("Text tracks: " + tracksStr));
		// Counted with the supported service type, so with selective switching off only subtitles
		// count; e.g. one subtitle and two caption services give 1, and nothing is enforced.
		int numTextTracks = this.getTextTrackCount(this.getSupportedTextServiceType());
		if (( numTextTracks < 2 ))
		{
			return;
		}
		// Registered for both response and error, so the handler must check get_isError.
		Closure query = new Closure(this, "handleClosedCaptionSettingsResponse");
		// Any earlier query is destroyed before the field is overwritten, so it holds only the
		// most recent query.
		if (( this.mClosedCaptionSettingsQuery != null ))
		{
			this.mClosedCaptionSettingsQuery.destroy();
			this.mClosedCaptionSettingsQuery = null;
		}
		this.mClosedCaptionSettingsQuery = QueryFactory.get_factory().createQuestionAnswer(ClosedCaptionSettingsGet.create(), "VideoPlayerModelImpl", QuiesceActivityLevel.BACKGROUND, MindRpcChannel.STANDARD_LOCAL_QUERY);
		this.mClosedCaptionSettingsQuery.get_responseSignal().add(query, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "enforcePreferredTextSettings"}, new String[]{"lineNumber"}, new double[]{2585.0}));
		this.mClosedCaptionSettingsQuery.get_errorSignal().add(query, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "enforcePreferredTextSettings"}, new String[]{"lineNumber"}, new double[]{2586.0}));
		this.mClosedCaptionSettingsQuery.start(null, null);
	  }

	  
	  /**
	   * Read from the core singleton on each call rather than kept.
	   */
	  public ApplicationModel getApplicationModel()
	  {
		return CoreImpl.getInstance().getApplicationModel();
	  }

	  
	  @Override
	  public int getAudioTrackCount()
	  {
		return this.mPlayer.get_state().get_availableAudioStreams().length;
	  }

	  
	  @Override
	  public AudioTrackModel getAudioTrackModel(int index)
	  {
		// No range check is made; index must lie in 0 to getAudioTrackCount() minus 1.
		com.torvatro.platform.video.IAudioStreamInfo track = (com.torvatro.platform.video.IAudioStreamInfo) this.mPlayer.get_state().get_availableAudioStreams().__get(index);
		return TrackModelFactory.fromAudioStreamInfo(track);
	  }

	  
	  /**
	   * Maps caption source names: cc1 to cc4 to analog captions, dtvcc1 to dtvcc6 to digital
	   * ones, tt1 to tt4 to analog text and xds. Any other name, including null, is logged and
	   * gives null, which calcTextTrackScore treats as no preferred service.
	   */
	  public TextTrackClosedCaptioningService getCCServiceFromCaptionSourceStr(String captionSourceStr)
	  {
		if (( captionSourceStr != null ))
		{
			switch (captionSourceStr)
			{
				case "cc1":
				{
					return TextTrackClosedCaptioningService.ANALOG_CC_1;
				}
				case "cc2":
				{
					return TextTrackClosedCaptioningService.ANALOG_CC_2;
				}
				case "cc3":
				{
					return TextTrackClosedCaptioningService.ANALOG_CC_3;
				}
				case "cc4":
				{
					return TextTrackClosedCaptioningService.ANALOG_CC_4;
				}
				case "dtvcc1":
				{
					return TextTrackClosedCaptioningService.DIGITAL_DTVCC_1;
				}
				case "dtvcc2":
				{
					return TextTrackClosedCaptioningService.DIGITAL_DTVCC_2;
				}
				case "dtvcc3":
				{
					return TextTrackClosedCaptioningService.DIGITAL_DTVCC_3;
				}
				case "dtvcc4":
				{
					return TextTrackClosedCaptioningService.DIGITAL_DTVCC_4;
				}
				case "dtvcc5":
				{
					return TextTrackClosedCaptioningService.DIGITAL_DTVCC_5;
				}
				case "dtvcc6":
				{
					return TextTrackClosedCaptioningService.DIGITAL_DTVCC_6;
				}
				case "tt1":
				{
					return TextTrackClosedCaptioningService.ANALOG_TEXT_1;
				}
				case "tt2":
				{
					return TextTrackClosedCaptioningService.ANALOG_TEXT_2;
				}
				case "tt3":
				{
					return TextTrackClosedCaptioningService.ANALOG_TEXT_3;
				}
				case "tt4":
				{
					return TextTrackClosedCaptioningService.ANALOG_TEXT_4;
				}
				case "xds":
				{
					return TextTrackClosedCaptioningService.ANALOG_XDS;
				}
				default:
				{
					break;
				}
			}
		}
		String className = Type.getClassName(Type.getClass(this));
		String logPrefix = haxe.lang.StringExt.substr(className, (haxe.lang.StringExt.lastIndexOf(className, ".", null) + 1), null);
		Logger.feedLogger(LogLevel.INFO, logPrefix, (("CC \"" + captionSourceStr) + "\" not mapped"));
		return null;
	  }

	  
	  /**
	   * Returns the cached recording only when the pending on-now data is a CloudRecordingList
	   * whose first recording's id string equals recordingId; otherwise null, and
	   * createCloudRecordingSession then queries.
	   */
	  public CloudRecording getCloudRecordingById(String recordingId)
	  {
		VideoPlaybackModelImpl videoPlaybackModel = this.getVideoPlaybackModelImpl();
		if (( videoPlaybackModel != null ))
		{
			QueryRequest pendingOnNowData = videoPlaybackModel.getPendingOnNowData();
			CloudRecordingList onNowDataAsRecordingList = (( (( (pendingOnNowData instanceof CloudRecordingList) )) ? ((CloudRecordingList) pendingOnNowData) : null ));
			boolean gottenSubscribers = (onNowDataAsRecordingList != null);
			boolean hadOne = false;
			boolean matchesId = false;
			if (gottenSubscribers)
			{
				// field 969 holds the list's recordings, field 197 a recording's id
				onNowDataAsRecordingList.mDescriptor.auditGetValue(969, onNowDataAsRecordingList.mHasCalled.exists(969), onNowDataAsRecordingList.mFields.exists(969));
				hadOne = (((Array) onNowDataAsRecordingList.mFields.get(969)).length > 0);
				if (hadOne)
				{
					onNowDataAsRecordingList.mDescriptor.auditGetValue(969, onNowDataAsRecordingList.mHasCalled.exists(969), onNowDataAsRecordingList.mFields.exists(969));
					CloudRecording firstRecording = (CloudRecording) ((Array) onNowDataAsRecordingList.mFields.get(969)).__get(0);
					firstRecording.mDescriptor.auditGetValue(197, firstRecording.mHasCalled.exists(197), firstRecording.mFields.exists(197));
					// Compared as strings, so the Id is converted with toString first.
					matchesId = haxe.lang.Runtime.valEq(((Id) firstRecording.mFields.get(197)).toString(), recordingId);
				}
			}
			if ((gottenSubscribers && hadOne && matchesId))
			{
				onNowDataAsRecordingList.mDescriptor.auditGetValue(969, onNowDataAsRecordingList.mHasCalled.exists(969), onNowDataAsRecordingList.mFields.exists(969));
				return ((CloudRecording) ((Array) onNowDataAsRecordingList.mFields.get(969)).__get(0));
			}
		}
		return null;
	  }

	  
	  @Override
	  public AudioTrackModel getCurrentAudioTrack()
	  {
		Array<com.torvatro.platform.video.IAudioStreamInfo> audioStreams = this.mPlayer.get_state().get_availableAudioStreams();
		AudioStreamPredicate f = new AudioStreamPredicate(this);
		// Lambda.find gives the first stream the predicate accepts, or null, which is passed on to
		// the factory.
		com.torvatro.platform.video.IAudioStreamInfo track = ((com.torvatro.platform.video.IAudioStreamInfo) (Lambda.find(audioStreams, f)));
		return TrackModelFactory.fromAudioStreamInfo(track);
	  }

	  
	  @Override
	  public TextTrackModel getCurrentTextTrack()
	  {
		com.torvatro.platform.video.ITextServiceInfo info;
		{
			Array<com.torvatro.platform.video.ITextServiceInfo> textServices = this.mPlayer.get_state().get_availableTextServices();
			ActiveTextServicePredicate f = new ActiveTextServicePredicate(this);
			info = ((com.torvatro.platform.video.ITextServiceInfo) (Lambda.find(textServices, f)));
		}
		// The first text service the predicate accepts is converted; with no match, null goes to
		// the factory.
		return TextTrackModelImpl.fromITextServiceInfo(info);
	  }

	  
	  /**
	   * Starts from the last watched channel and falls back to the first valid channel when it is
	   * missing or a jump channel. The result is returned only when it has a channel number
	   * string, since playLiveTvInternal needs one.
	   */
	  public com.torvatro.uimodels.model.channel.ChannelItemModel getDefaultChannel()
	  {
		com.torvatro.uimodels.model.channel.ChannelItemModel channel = this.getLastWatchedChannel();
		// True when channel is null or is a jump channel.
		if (( ( ( channel != null ) ? (( (( channel != null ) ? (channel.isJump()) : ((boolean) (false)) )) ) : ((boolean) (true)) ) ))
		{
			channel = this.getFirstValidChannel();
			String className = Type.getClassName(Type.getClass(this));
			String logPrefix = haxe.lang.StringExt.substr(className, (haxe.lang.StringExt.lastIndexOf(className, ".", null) + 1), null);
			Logger.feedLogger(LogLevel.INFO, logPrefix, ("First valid: " + Std.string(channel)));
		}
		if (( ( channel != null ) ? (( (( channel != null ) ? (channel.getChannelNumberString()) : null) != null )) : ((boolean) (false)) ))
		{
			return channel;
		}
		return null;
	  }

	  
	  /**
	   * Prefers the channel model's own channel array and falls back to all channels when that is
	   * null or empty. Returns the first channel DeviceChannelPredicate accepts for this device,
	   * or null when the model, list or device is missing.
	   */
	  public com.torvatro.uimodels.model.channel.ChannelItemModel getFirstValidChannel()
	  {
		com.torvatro.uimodels.model.channel.ChannelModel channelModel = this.getChannelModel();
		if (( channelModel == null ))
		{
			return null;
		}
		else
		{
			Array<com.torvatro.uimodels.model.channel.ChannelItemModel> favoritesChannels = channelModel.getChannelArrayInternal();
			if (( (( favoritesChannels == null ) || ((( favoritesChannels.length == 0 ))) )))
			{
				favoritesChannels = channelModel.getAllChannelArrayInternal();
			}
			if (( (( favoritesChannels == null ) || ((( favoritesChannels.length == 0 ))) )))
			{
				return null;
			}
			else
			{
				com.torvatro.uimodels.model.Device2 device = this.getDevice();
				if (( device == null ))
				{
					return null;
				}
				else
				{
					DeviceChannelPredicate pred = new DeviceChannelPredicate(device);
					return ((com.torvatro.uimodels.model.channel.ChannelItemModel) (Lambda.find(favoritesChannels, pred)));
				}
			}
		}
	  }

	  
	  /**
	   * Looks up the stored channel id among all channels for this device. An empty stored string
	   * counts as unset, which is how playRequestCallback resets it; null is returned when the
	   * model, list or device is missing.
	   */
	  public com.torvatro.uimodels.model.channel.ChannelItemModel getLastWatchedChannel()
	  {
		// Key shared with storeDefaultSessionChannel, which writes it, and playRequestCallback,
		// which clears it.
		String saved = PreferenceStoreRegistry.get().getString("lastWatchedChannel", null);
		if (( ( ( saved != null ) ? ((( saved.length() != 0 ))) : ((boolean) (false)) ) ))
		{
			com.torvatro.uimodels.model.channel.ChannelModel channelModel = this.getChannelModel();
			if (( channelModel == null ))
			{
				return null;
			}
			else
			{
				Array<com.torvatro.uimodels.model.channel.ChannelItemModel> allChannels = channelModel.getAllChannelArrayInternal();
				if (( allChannels == null ))
				{
					return null;
				}
				else
				{
					com.torvatro.uimodels.model.Device2 device = this.getDevice();
					if (( device == null ))
					{
						return null;
					}
					else
					{
						// The stored id alone is logged only as present or null.
						StoredChannelPredicate pred = new StoredChannelPredicate(device, saved);
						com.torvatro.uimodels.model.channel.ChannelItemModel result = ((com.torvatro.uimodels.model.channel.ChannelItemModel) (Lambda.find(allChannels, pred)));
						String className = Type.getClassName(Type.getClass(this));
						String logPrefix = haxe.lang.StringExt.substr(className, (haxe.lang.StringExt.lastIndexOf(className, ".", null) + 1), null);
						Logger.feedLogger(LogLevel.INFO, logPrefix, ("Stored " + ( (( result != null ) ? "<?>" : "null") )));
						return result;
					}
				}
			}
		}
		else
		{
			String className1 = Type.getClassName(Type.getClass(this));
			String logPrefix1 = haxe.lang.StringExt.substr(className1, (haxe.lang.StringExt.lastIndexOf(className1, ".", null) + 1), null);
			Logger.feedLogger(LogLevel.INFO, logPrefix1, "LWC not set");
		}
		return null;
	  }

	  
	  public double getPlaybackStartPosition()
	  {
		return this.mPlaybackStartPosition;
	  }

	  
	  @Override
	  public com.torvatro.uimodels.model.channel.ChannelItem getSessionChannel()
	  {
		return this.getSessionChannelInternal();
	  }

	  
	  /**
	   * Only index 0 sessions carry a channel, in params[1]; every other kind returns null.
	   */
	  public com.torvatro.uimodels.model.channel.ChannelItemModel getSessionChannelInternal()
	  {
		if (( this.mStreamingSession == null ))
		{
			return null;
		}
		else
		{
			StreamingSession2 e = this.mStreamingSession;
			if (( e.index != 0 ))
			{
				return null;
			}
			else
			{
				return ((com.torvatro.uimodels.model.channel.ChannelItemModel) e.params[1]);
			}
		}
	  }

	  
	  public SessionModel getSessionModel()
	  {
		if (( this.mStreamingSession == null ))
		{
			return null;
		}
		else
		{
			StreamingSession2 ee = this.mStreamingSession;
			// Each kind keeps its model in params[0]; the cast varies by index, but every one is
			// returned as a SessionModel.
			switch (ee.index)
			{
				case 0:
				{
					return ((StreamingSessionVariantC) ee.params[0]);
				}
				case 1:
				{
					return ((StreamingSessionVariantD) ee.params[0]);
				}
				case 2:
				{
					return ((StreamingSessionVariantE) ee.params[0]);
				}
				case 3:
				{
					return ((StreamingSessionVariantB) ee.params[0]);
				}
				case 4:
				{
					return ((StreamingSessionVariantA) ee.params[0]);
				}
				case 5:
				{
					return ((SessionModel) ee.params[0]);
				}
				default:
				{
					return null;
				}
				
			}
			
		}
	  }

	  
	  @Override
	  public java.lang.String getSessionRecordingId()
	  {
		if (( this.mStreamingSession == null ))
		{
			return null;
		}
		else
		{
			StreamingSession2 value = this.mStreamingSession;
			// Only index 1 carries a recording id; processCloudRecording stores the recording's Id
			// string in params[1].
			if (( value.index != 1 ))
			{
				return null;
			}
			else
			{
				return haxe.lang.Runtime.toString(value.params[1]);
			}
		}
	  }

	  
	  @Override
	  public java.lang.String getSessionVodAssetId()
	  {
		if (( this.mStreamingSession == null ))
		{
			return null;
		}
		else
		{
			StreamingSession2 ee = this.mStreamingSession;
			// Indices 2, 3 and 4 keep the asset id in params[1]; processIpVodOffer stores its
			// title argument there, which createIpVodSession fills with the asset id.
			switch (ee.index)
			{
				case 2:
				{
					Object value = ee.params[1];
					return haxe.lang.Runtime.toString(value);
				}
				case 3:
				{
					Object value1 = ee.params[1];
					return haxe.lang.Runtime.toString(value1);
				}
				case 4:
				{
					Object value2 = ee.params[1];
					return haxe.lang.Runtime.toString(value2);
				}
				default:
				{
					return null;
				}
				
			}
			
		}
	  }

	  
	  @Override
	  public StreamMetrics getStreamMetrics()
	  {
		// The model is built only on the first call, so the label and source are fixed then. A
		// later change of session is not reflected. Extraction and then analytics population run
		// on every call (the session's buffering count replaces the player's, which has none).
		if (( this.mStreamMetricsModel == null ))
		{
			String sessionLabel = null;
			String playbackSource = null;
			com.torvatro.platform.video.PlaybackState playback = this.mPlayer.get_state().get_playback();
			// A source string is taken only when the playback state is index 1 and its source is
			// index 2.
			if (( playback.index == 1 ))
			{
				com.torvatro.platform.video.PlaybackSource e = (com.torvatro.platform.video.PlaybackSource) playback.params[0];
				if (( e.index == 2 ))
				{
					playbackSource = haxe.lang.Runtime.toString(e.params[0]);
				}
			}
			if (( this.mStreamingSession != null ))
			{
				StreamingSession2 ee = this.mStreamingSession;
				switch (ee.index)
				{
					case 0:
					{
						com.torvatro.uimodels.model.channel.ChannelItemModel channel = (com.torvatro.uimodels.model.channel.ChannelItemModel) ee.params[1];
						// The label joins number and call sign, e.g. "5" and "ABCD" give "5 ABCD";
						// without a call sign it is the number alone.
						if (( channel != null ))
						{
							sessionLabel = channel.getChannelNumberString();
							if (( ( ( sessionLabel != null ) ? ((( channel.getChannelCallSign() != null ))) : ((boolean) (false)) ) ))
							{
								sessionLabel = (sessionLabel + " ") + channel.getChannelCallSign();
							}
						}
						break;
					}
					case 1:
					{
						Object value = ee.params[1];
						sessionLabel = haxe.lang.Runtime.toString(value);
						break;
					}
					case 2:
					{
						Object value1 = ee.params[1];
						sessionLabel = haxe.lang.Runtime.toString(value1);
						break;
					}
					case 3:
					{
						Object value2 = ee.params[1];
						sessionLabel = haxe.lang.Runtime.toString(value2);
						break;
					}
					case 4:
					{
						Object value3 = ee.params[1];
						sessionLabel = haxe.lang.Runtime.toString(value3);
						break;
					}
					case 5:
					{
						Object value4 = ee.params[1];
						sessionLabel = haxe.lang.Runtime.toString(value4);
						break;
					}
					default:
					{
					}
					
				}
				
			}
			this.mStreamMetricsModel = new StreamMetricsModel(sessionLabel, playbackSource);
		}
		// Player metrics are extracted into the model on every call.
		this.mStreamMetricsModel.extract(this.mPlayer.getPlaybackMetrics(), this.mPlayer.get_state());
		if (( this.mAnalyticsLogger != null ))
		{
			// Analytics values are added after extraction, so they replace what the player gave.
			this.mAnalyticsLogger.populateStreamMetrics(this.mStreamMetricsModel);
		}
		return this.mStreamMetricsModel;
	  }

	  
	  /**
	   * Start position handed by playStream to playUriInternal. Live sessions return positive
	   * infinity; recording and VOD kinds return params[2], which processCloudRecording and
	   * processIpVodOffer fill in seconds; other kinds return null.
	   */
	  public java.lang.Object getStreamStartPosition()
	  {
		if (( this.mStreamingSession == null ))
		{
			return null;
		}
		else
		{
			StreamingSession2 ee = this.mStreamingSession;
			switch (ee.index)
			{
				// Infinity is greater than zero, so playUriInternal passes it to the player as the
				// offset.
				case 0:
				{
					return Double.POSITIVE_INFINITY;
				}
				case 1:
				{
					return ee.params[2];
				}
				case 2:
				{
					return ee.params[2];
				}
				case 3:
				{
					return ee.params[2];
				}
				case 4:
				{
					return ee.params[2];
				}
				default:
				{
					return null;
				}
				
			}
			
		}
	  }

	  
	  public StreamingDeviceType getStreamingDeviceTypeForUi()
	  {
		return com.torvatro.shim.net.StreamingDeviceTypes.getStreamingDeviceTypeForUi();
	  }

	  
	  /**
	   * 300 by default. For a recording session with an nPVR config, the config's integer field
	   * 1605 replaces it.
	   */
	  @Override
	  public int getStreamingRecordingBookmarkInterval()
	  {
		int bookmarkInterval = 300;
		if (( ( this.mStreamingSession != null ) ? (( this.mStreamingSession.index == 1 )) : ((boolean) (false)) ))
		{
			StreamingSessionVariantD session = ((StreamingSessionVariantD) (this.mStreamingSession.params[0]));
			TrioObject npvrConfig = (( (session != null) ) ? session.getNpvrConfiguration() : null );
			if (( npvrConfig != null ))
			{
				TrioObject trioObject = npvrConfig;
				trioObject.mDescriptor.auditGetValue(1605, trioObject.mHasCalled.exists(1605), trioObject.mFields.exists(1605));
				bookmarkInterval = haxe.lang.Runtime.toInt(trioObject.mFields.get(1605));
			}
		}
		return bookmarkInterval;
	  }

	  
	  public TextServiceType getSupportedTextServiceType()
	  {
		// The feature flag decides whether captions and subtitles are offered together or
		// subtitles alone.
		boolean selectiveSwitchingEnabled = FeatureFlags.getBool(RuntimeValueEnum.ENABLE_SELECTIVE_SWITCHING_BETWEEN_CC_AND_SUBTITLES_REMOVE_IN_JIRA_WSIPCL_6000, null, null);
		if (selectiveSwitchingEnabled)
		{
			return TextServiceType.ALL;
		}
		else
		{
			return TextServiceType.SUBTITLES;
		}
	  }

	  
	  /**
	   * Counts the player's text services: ALL counts them all; CLOSED_CAPTIONS and SUBTITLES
	   * count with shared predicates built on first use. Any other value logs an error and gives
	   * 0.
	   */
	  @Override
	  public int getTextTrackCount(TextServiceType textType)
	  {
		// The do/while(false) wrapper runs once; every branch returns.
		do
		{
			if (( textType == TextServiceType.ALL ))
			{
				return this.mPlayer.get_state().get_availableTextServices().length;
			}
			else
			{
				if (( textType == TextServiceType.CLOSED_CAPTIONS ))
				{
					Array<com.torvatro.platform.video.ITextServiceInfo> textServices = this.mPlayer.get_state().get_availableTextServices();
					// The counter is kept in a static and created only when absent.
					ClosedCaptionCounter f = ClosedCaptionCounter.instance;
					if (( f == null ))
					{
						f = new ClosedCaptionCounter();
						ClosedCaptionCounter.instance = f;
					}
					return Lambda.count(textServices, f);
				}
				else
				{
					if (( textType == TextServiceType.SUBTITLES ))
					{
						Array<com.torvatro.platform.video.ITextServiceInfo> textServices1 = this.mPlayer.get_state().get_availableTextServices();
						SubtitleCounter f1 = SubtitleCounter.instance;
						if (( f1 == null ))
						{
							f1 = new SubtitleCounter();
							SubtitleCounter.instance = f1;
						}
						return Lambda.count(textServices1, f1);
					}
					else
					{
						String className = Type.getClassName(Type.getClass(this));
						String logPrefix = haxe.lang.StringExt.substr(className, (haxe.lang.StringExt.lastIndexOf(className, ".", null) + 1), null);
						Logger.feedLogger(LogLevel.ERROR, logPrefix, (("Bad text service " + Std.string(textType))));
						return 0;
					}
				}
			}
		}
		while(false);
	  }

	  
	  /**
	   * index is the position among tracks of the requested kind, e.g. with services [caption,
	   * subtitle, caption], CLOSED_CAPTIONS index 1 gives the third service. The bound is checked
	   * against the full list, so an index past the filtered count leaves info null and that null
	   * goes to the factory.
	   */
	  @Override
	  public TextTrackModel getTextTrackModel(int index, TextServiceType textType)
	  {
		boolean indexInRange = (( (( index >= 0 ) && (( index < this.mPlayer.get_state().get_availableTextServices().length )) ) ));
		if (indexInRange)
		{
			com.torvatro.platform.video.ITextServiceInfo info = null;
			// ALL indexes the full list directly.
			if (( textType == TextServiceType.ALL ))
			{
				info = (com.torvatro.platform.video.ITextServiceInfo) this.mPlayer.get_state().get_availableTextServices().__get(index);
			}
			else
			{
				if (( textType == TextServiceType.CLOSED_CAPTIONS ))
				{
					int count = 0;
					{
						Array<com.torvatro.platform.video.ITextServiceInfo> textServices = this.mPlayer.get_state().get_availableTextServices();
						int i = 0;
						while (i < textServices.length)
						{
							com.torvatro.platform.video.ITextServiceInfo tt = (com.torvatro.platform.video.ITextServiceInfo) textServices.__get(i);
							++i;
							if (tt instanceof com.torvatro.platform.video.IClosedCaptionServiceInfo)
							{
								// Only services of the requested kind advance count, so it gives
								// the position within that kind.
								if (( count == index ))
								{
									info = tt;
									break;
								}
								++count;
							}
						}
					}
				}
				else
				{
					if (( textType == TextServiceType.SUBTITLES ))
					{
						int count1 = 0;
						{
							Array<com.torvatro.platform.video.ITextServiceInfo> textServices1 = this.mPlayer.get_state().get_availableTextServices();
							int i1 = 0;
							while (i1 < textServices1.length)
							{
								com.torvatro.platform.video.ITextServiceInfo tt1 = (com.torvatro.platform.video.ITextServiceInfo) textServices1.__get(i1);
								++i1;
								if (!(tt1 instanceof com.torvatro.platform.video.IClosedCaptionServiceInfo))
								{
									if (( count1 == index ))
									{
										info = tt1;
										break;
									}
									++count1;
								}
							}
						}
					}
					else
					{
						String className = Type.getClassName(Type.getClass(this));
						String logPrefix = haxe.lang.StringExt.substr(className, (haxe.lang.StringExt.lastIndexOf(className, ".", null) + 1), null);
						Logger.feedLogger(LogLevel.ERROR, logPrefix, (("Bad text service " + Std.string(textType))));
					}
				}
			}
			return TextTrackModelImpl.fromITextServiceInfo(info);
		}
		return null;
	  }

    
    /**
     * Nothing is done for authentication errors here.
     */
    @Override
    public void onAuthenticationErrorOccured() {
    }

    
    
    /**
     * Null until a session is created and again after close.
     */
    public com.torvatro.uimodels.model.watchvideo.TrickplayRestrictions getTrickplayRestrictions() {
        return mRestrictions;
    }

    
    
    /**
     * Fetched from the factory on each call, so it may be null.
     */
    public com.torvatro.uimodels.model.watchvideo.VideoPlaybackModel getVideoPlaybackModel() {
        return com.torvatro.uimodels.model.AssetSubtitleFactory.getVideoPlaybackModel();
    }

    
    
    /**
     * Null when the playback model is absent or of another type; callers check for that before
     * use.
     */
    public com.torvatro.uimodels.model.watchvideo.VideoPlaybackModelImpl getVideoPlaybackModelImpl() {
        com.torvatro.uimodels.model.watchvideo.VideoPlaybackModel videoModel = getVideoPlaybackModel();
        if (videoModel instanceof com.torvatro.uimodels.model.watchvideo.VideoPlaybackModelImpl) {
            return (com.torvatro.uimodels.model.watchvideo.VideoPlaybackModelImpl) videoModel;
        }
        return null;
    }

    
    
    /**
     * Null whenever there is no analytics logger.
     */
    @Override
    public StreamingAnalyticsModel getWatchContentLogger() {
        return getWatchContentLoggerImpl();
    }

    
    
    public WatchContentLogger getWatchContentLoggerImpl() {
        return mAnalyticsLogger != null
        ? mAnalyticsLogger.getWatchContentLogger()
        : null;
    }

    
    
    /**
     * True only for a live session whose playback has started while its create request has not yet
     * responded; a null model counts as responded. closeSessionLater uses true to hold a close,
     * and playRequestCallback uses it to defer an error.
     */
    public boolean keepSessionOpenUntilSessionCreateResponse() {
        if (mStreamingSession != null) {
            StreamingSession2 streamingSession = mStreamingSession;
            switch(streamingSession.index) {
                case 0:
                {
                    StreamingSession session = ((StreamingSession)(streamingSession.params[0]));
                    boolean sessionCreateResponded = session != null
                    ? session.hasSessionCreateResponded()
                    : true;
                    if (gDebugEnv.INTERNAL_checkLevel(1)) {
                        ((Function)(gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "keepSessionOpenUntilSessionCreateResponse() called.sessionCreateResponded=" + Std.string(sessionCreateResponded));
                    }
                    if (mIsSessionPlaybackStarted && ! ((sessionCreateResponded)) ) {
                        if (gDebugEnv.INTERNAL_checkLevel(1)) {
                            ((Function)(gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "keepSessionOpenUntilSessionCreateResponse() true");
                        }
                        return true;
                    }
                    break;
                }
                
                
                default:
                {
                    break;
                }
                
            }
            
        }
        
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function)(gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "keepSessionOpenUntilSessionCreateResponse() false");
        }
        return false;
    }

    
    
    /**
     * params[3] holds processIpVodOffer's fromStuff, which playIpVod fills from isPreview.
     */
    @Override
    public boolean isVodPreview() {
        if (mStreamingSession != null) {
            StreamingSession2 session = mStreamingSession;
            // the preview flag sits at the same position for every VOD session kind
            switch(session.index) {
                case 2:
                {
                    return haxe.lang.Runtime.toBool(session.params[3]);
                }
                
                
                case 3:
                {
                    return haxe.lang.Runtime.toBool(session.params[3]);
                }
                
                
                case 4:
                {
                    return haxe.lang.Runtime.toBool(session.params[3]);
                }
                
                
                default:
                {
                    break;
                }
                
            }
            
        }
        
        return false;
    }

    
    
    /**
     * Reflects the last buffering start or end event.
     */
    @Override
    public boolean isBuffering() {
        return mIsBuffering;
    }

    
    
    /**
     * True from the moment a session value is stored, before its stream exists.
     */
    @Override
    public boolean isStreamingSession() {
        return mStreamingSession != null;
    }

    
    
    /**
     * Tries the first and then the second preferred language from the settings. For each mapped
     * language it looks for a matching stream, switches to it when it is not current, and stops at
     * the first language that has a stream. Unmapped or missing codes are skipped, and the query
     * is destroyed on every path.
     */
    public void handleAlternateAudioSettingsResponse(com.torvatro.core.querypatterns.IQueryQuestionAnswer query) {
        // An error response only logs; no track changes.
        if (! ((query.get_isError()) )) {
            if (query.get_response() instanceof AlternateAudioSettings) {
                TrioObject alternateAudioSettings = (AlternateAudioSettings) query.get_response();
                // The two language codes, either of which may be absent.
                Object firstLangValue = alternateAudioSettings.mFields.get(743);
                String firstLang = firstLangValue == null ? null : haxe.lang.Runtime.toString(firstLangValue);
                Object secondLangValue = alternateAudioSettings.mFields.get(744);
                String secondLang = secondLangValue == null ? null : haxe.lang.Runtime.toString(secondLangValue);
                Array availLang = new Array<>(new String[]{firstLang, secondLang});
                com.torvatro.platform.video.AudioStream audioStream = null;
                int langIndex = 0;
                while (langIndex < availLang.length) {
                    String lang2 = (String) availLang.__get(langIndex);
                    ++langIndex;
                    com.torvatro.platform.video.AudioLanguage audioStreamCriteria = null;
                    // Codes are matched exactly, e.g. "eng" maps and "en" does not.
                    if (lang2 != null) {
                        switch(haxe.lang.Runtime.toString(lang2)) {
                            case "ara":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.ARABIC;
                                break;
                            }
                            
                            
                            case "cat":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.CATALAN;
                                break;
                            }
                            
                            
                            case "cym":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.WELSH;
                                break;
                            }
                            
                            
                            case "dan":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.DANISH;
                                break;
                            }
                            
                            
                            case "deu":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.GERMAN;
                                break;
                            }
                            
                            
                            case "eng":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.ENGLISH;
                                break;
                            }
                            
                            
                            case "est":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.ESTONIAN;
                                break;
                            }
                            
                            
                            case "eus":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.BASQUE;
                                break;
                            }
                            
                            
                            case "fin":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.FINNISH;
                                break;
                            }
                            
                            
                            case "fre":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.FRENCH;
                                break;
                            }
                            
                            
                            case "gla":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.SCOTTISH_GAELIC;
                                break;
                            }
                            
                            
                            case "glg":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.GALICIAN;
                                break;
                            }
                            
                            
                            case "hin":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.HINDI;
                                break;
                            }
                            
                            
                            case "ita":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.ITALIAN;
                                break;
                            }
                            
                            
                            case "jpn":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.JAPANESE;
                                break;
                            }
                            
                            
                            case "kor":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.KOREAN;
                                break;
                            }
                            
                            
                            case "mao":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.MAORI;
                                break;
                            }
                            
                            
                            case "mul":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.MULTIPLE;
                                break;
                            }
                            
                            
                            case "nar":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.NAR;
                                break;
                            }
                            
                            
                            case "nor":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.NORWEGIAN;
                                break;
                            }
                            
                            
                            case "per":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.PERSIAN;
                                break;
                            }
                            
                            
                            case "por":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.PORTUGUESE;
                                break;
                            }
                            
                            
                            case "qaa":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.QAA;
                                break;
                            }
                            
                            
                            case "qab":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.QAB;
                                break;
                            }
                            
                            
                            case "rus":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.RUSSIAN;
                                break;
                            }
                            
                            
                            case "spa":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.SPANISH;
                                break;
                            }
                            
                            
                            case "swe":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.SWEDISH;
                                break;
                            }
                            
                            
                            case "tur":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.TURKISH;
                                break;
                            }
                            
                            
                            case "urd":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.URDU;
                                break;
                            }
                            
                            
                            case "zho":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.CHINESE;
                                break;
                            }
                            
                            
                            default:
                            {
                                audioStreamCriteria = null;
                                // The runtime class name is cut after its last dot, e.g.
                                // "com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl"
                                // becomes "VideoPlayerModelImpl". A name without a dot gives -1 +
                                // 1 = 0 and is kept whole.
                                String className = Type.getClassName(Type.getClass(this));
                                String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                                com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, shortClassName, "Lang \"" + lang2 + "\" not mapped");
                                break;
                            }
                            
                        }
                        
                    }
                    
                    // Unmapped or missing codes move on to the next preferred language.
                    if (audioStreamCriteria == null) {
                        continue;
                    }
                    
                    // Spanish first tries a shared predicate built on first use; if it finds
                    // nothing, the plain language predicate below runs.
                    if (audioStreamCriteria == com.torvatro.platform.video.AudioLanguage.SPANISH) {
                        Array<com.torvatro.platform.video.AudioStream> availableStreams = mPlayer.get_state().get_availableAudioStreams();
                        com.torvatro.uimodels.model.watchvideo.SpanishAudioStreamPredicate spanishPredicate = com.torvatro.uimodels.model.watchvideo.SpanishAudioStreamPredicate.instance;
                        if (spanishPredicate == null) {
                            spanishPredicate = new com.torvatro.uimodels.model.watchvideo.SpanishAudioStreamPredicate();
                            com.torvatro.uimodels.model.watchvideo.SpanishAudioStreamPredicate.instance = spanishPredicate;
                        }
                        audioStream = ((com.torvatro.platform.video.AudioStream) (Lambda.find(availableStreams, spanishPredicate)) );
                    }
                    
                    // A found stream always ends the loop, so audioStream is null at the start of
                    // each pass.
                    if (audioStream == null) {
                        audioStream = ((com.torvatro.platform.video.AudioStream) (Lambda.find(mPlayer.get_state().get_availableAudioStreams(), new com.torvatro.uimodels.model.watchvideo.LanguageAudioStreamPredicate(audioStreamCriteria))) );
                    }
                    
                    if (audioStream != null) {
                        // Only a change of pid switches the track.
                        if (mPlayer.get_state().get_audioStreamPid() != audioStream.get_pid()) {
                            mPlayer.get_state().set_audioStreamPid(audioStream.get_pid());
                            String className = Type.getClassName(Type.getClass(this));
                            String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                            com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, shortClassName, "Enforced audio \"" + lang2 + "\"");
                            query.destroy();
                            return;
                        }
                        
                        // The stream is already playing: stop without switching, so the second
                        // language is not tried.
                        break;
                    }
                    
                }
                
            }
            
        }
        else {
            String className = Type.getClassName(Type.getClass(this));
            String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, shortClassName, "AlternateAudioSettingsGet failed: " + Std.string(query.get_response()));
        }
        
        query.destroy();
    }

    
    
    /**
     * Reads the caption language and the analog and digital sources, scores each supported text
     * track with calcTextTrackScore, keeps the first track with the highest score above 0, and
     * switches to it when it is not current. The query in mClosedCaptionSettingsQuery is destroyed
     * and cleared at the end, on success or error.
     */
    public void handleClosedCaptionSettingsResponse() {
        if (! ((mClosedCaptionSettingsQuery.get_isError()) )) {
            if (mClosedCaptionSettingsQuery.get_response() instanceof ClosedCaptionSettings) {
                TrioObject closedCaptionSettings = (ClosedCaptionSettings) mClosedCaptionSettingsQuery.get_response();
                Object langCode = closedCaptionSettings.mFields.get(1018);
                // The caption language is looked up as an audio track language so
                // calcTextTrackScore can compare them by reference.
                AudioTrackLanguage audioLangObj = com.torvatro.uimodels.stream.AudioTrackLanguageLookup.getAudioTrackLanguageForLangcode(langCode == null ? null : haxe.lang.Runtime.toString(langCode));
                closedCaptionSettings.mDescriptor.auditGetValue(1010, closedCaptionSettings.mHasCalled.exists(1010), closedCaptionSettings.mFields.exists(1010));
                // Enum value to number to name to service, e.g. a source named "cc1" gives
                // ANALOG_CC_1; a name with no mapping gives null.
                TextTrackClosedCaptioningService analogCCService = getCCServiceFromCaptionSourceStr(TrioHelpers.enumNameFromNumber(TrioHelpers.enumNumberFromIndex(Type.enumIndex((AnalogCaptionSource) closedCaptionSettings.mFields.get(1010)),
                        AnalogCaptionSourceUtils.gNumbers), AnalogCaptionSourceUtils.gNumberToName));
                closedCaptionSettings.mDescriptor.auditGetValue(1015, closedCaptionSettings.mHasCalled.exists(1015), closedCaptionSettings.mFields.exists(1015));
                TextTrackClosedCaptioningService digitalCCService = getCCServiceFromCaptionSourceStr(TrioHelpers.enumNameFromNumber(TrioHelpers.enumNumberFromIndex(Type.enumIndex((DigitalCaptionSource) closedCaptionSettings.mFields.get(1015)),
                        DigitalCaptionSourceUtils.gNumbers), DigitalCaptionSourceUtils.gNumberToName));
                com.torvatro.uimodels.model.watchvideo.TextTrackModel newTextTrack = null;
                // Starting at 0 means a track must score at least 1 to be chosen.
                int bestScore = 0;
                {
                    // The same service type as enforcePreferredTextSettings, so indexes line up
                    // with the tracks counted there.
                    TextServiceType serviceType = getSupportedTextServiceType();
                    int numTracks = getTextTrackCount(serviceType);
                    {
                        int trackIndex = 0;
                        while (trackIndex < numTracks) {
                            int idx = trackIndex++;
                            com.torvatro.uimodels.model.watchvideo.TextTrackModel candidate = getTextTrackModel(idx, serviceType);
                            int score = calcTextTrackScore(candidate, audioLangObj, analogCCService, digitalCCService);
                            // Strictly greater, so on a tie the earlier track is kept.
                            if (score > bestScore) {
                                bestScore = score;
                                newTextTrack = candidate;
                            }
                            
                        }
                        
                    }
                    
                }
                
                if (newTextTrack != null) {
                    // Already showing this track: no switch and no listener call.
                    if (! ((mPlayer.get_state().get_textServiceId() == newTextTrack.getId())) ) {
                        setCurrentTextTrack(newTextTrack);
                        String className = Type.getClassName(Type.getClass(this));
                        String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                        com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, shortClassName, "Enforced text " + newTextTrack.getId());
                        // The model listener hears only about switches made here.
                        if (mModelListener != null) {
                            mModelListener.onModelChanged();
                        }
                        
                    }
                    
                }
                
            }
            
        }
        else {
            // An error response only logs; no track changes.
            String className = Type.getClassName(Type.getClass(this));
            String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, shortClassName, "ClosedCaptionSettingsGet failed: " + Std.string(mClosedCaptionSettingsQuery.get_response()));
        }
        
        if (mClosedCaptionSettingsQuery != null) {
            mClosedCaptionSettingsQuery.destroy();
            mClosedCaptionSettingsQuery = null;
        }
        
    }

    
    
    /**
     * Uses the first recording of the response list; an empty list, a non-list or an error
     * response reports CLOUD_RECORDING_SEARCH_FAILED at once through dispatchPlayResult. The query
     * is cleared last, after processCloudRecording has run.
     */
    public void handleCloudRecordingSearchResponse(double bookmarkSeconds) {
        // The response is read from the field, so the query must still be in mAssetQuery when this
        // runs.
        QueryRequest response = mAssetQuery.get_response();
        CloudRecordingList cloudRecordingList = response instanceof CloudRecordingList ? ((CloudRecordingList) (response) ) : null;
        if (cloudRecordingList != null) {
            cloudRecordingList.mDescriptor.auditGetValue(969, cloudRecordingList.mHasCalled.exists(969), cloudRecordingList.mFields.exists(969));
            if (((Array) cloudRecordingList.mFields.get(969)).length > 0) {
                cloudRecordingList.mDescriptor.auditGetValue(969, cloudRecordingList.mHasCalled.exists(969), cloudRecordingList.mFields.exists(969));
                // Only the first recording is used; the carried start position comes from
                // playCloudRecording.
                processCloudRecording((CloudRecording) ((Array) cloudRecordingList.mFields.get(969)).__get(0), bookmarkSeconds);
            }
            else {
                String className = Type.getClassName(Type.getClass(this));
                String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, shortClassName, "Cloud recording not found");
                dispatchPlayResult(VideoPlayResult.CLOUD_RECORDING_SEARCH_FAILED, null, null);
            }
            
        }
        else {
            String className = Type.getClassName(Type.getClass(this));
            String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, shortClassName, "Cloud recording search failed: " + Std.string(mAssetQuery.get_response()));
            dispatchPlayResult(VideoPlayResult.CLOUD_RECORDING_SEARCH_FAILED, null, null);
        }
        
        if (mAssetQuery != null) {
            mAssetQuery.destroy();
            mAssetQuery = null;
        }
        
    }

    
    
    /**
     * The offer list is cached as pending on-now data, so a repeat request for the same asset in
     * createIpVodSession skips the query. startMode goes on as processIpVodOffer's title, which
     * becomes the session's asset id.
     */
    public void handleIpVodOfferSearchResponse(java.lang.String startMode, boolean allowBookmark, boolean allowSubtitle) {
        // Error responses leave a non-OfferList here and take the failure branch.
        QueryRequest response = mAssetQuery.get_response();
        OfferList offerList = response instanceof OfferList ? ((OfferList) (response) ) : null;
        if (offerList == null) {
            String className = Type.getClassName(Type.getClass(this));
            String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, shortClassName, "Offer search failed: " + Std.string(mAssetQuery.get_response()));
            dispatchPlayResult(VideoPlayResult.VOD_OFFER_SEARCH_FAILED, null, null);
        }
        else {
            offerList.mDescriptor.auditGetValue(1266, offerList.mHasCalled.exists(1266), offerList.mFields.exists(1266));
            if (((Array) offerList.mFields.get(1266)).length > 0) {
                com.torvatro.uimodels.model.watchvideo.VideoPlaybackModelImpl videoPlaybackModelImpl = getVideoPlaybackModelImpl();
                if (videoPlaybackModelImpl != null) {
                    // Cached before processing, so a retry of the same asset finds it.
                    videoPlaybackModelImpl.setPendingOnNowData(offerList);
                }
                
                offerList.mDescriptor.auditGetValue(1266, offerList.mHasCalled.exists(1266), offerList.mFields.exists(1266));
                processIpVodOffer((Offer) ((Array) offerList.mFields.get(1266)).__get(0), startMode, allowBookmark, allowSubtitle);
            }
            else {
                String className = Type.getClassName(Type.getClass(this));
                String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, shortClassName, "Offer not found");
                dispatchPlayResult(VideoPlayResult.VOD_OFFER_SEARCH_FAILED, null, null);
            }
            
        }
        
        // Cleared after processIpVodOffer, which does not use mAssetQuery.
        if (mAssetQuery != null) {
            mAssetQuery.destroy();
            mAssetQuery = null;
        }
        
    }

    
    
    /**
     * Ends the wait begun in playLiveTvInternal. On success the saved listener replays live TV
     * with no channel, so playLiveTvInternal falls back to the default channel; on failure
     * FAILED_UNKNOWN_REASON is reported at once.
     */
    public void handleChannelListAvailability(boolean success) {
        String className = Type.getClassName(Type.getClass(this));
        String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, shortClassName, "handleChannelListAvailability: " + Std.string(success));
        // Removed first so the replay below can register a new monitor if the list is still empty.
        removeChannelListAvailabilityMonitor();
        if (success) {
            playLiveTv(mPlayResultListener, null, null, null);
        }
        else {
            dispatchPlayResult(VideoPlayResult.FAILED_UNKNOWN_REASON, null, null);
        }
        
    }

    
    
    /**
     * Player event handler registered by the initialiser. It updates buffering and end-of-content
     * state, forwards every event to analytics, and on an error event while a session exists sets
     * the end reason and schedules a close.
     */
    public void handlePlaybackEvent(com.torvatro.platform.video.PlayerEvent playerEvent) {
        String className = Type.getClassName(Type.getClass(this));
        String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, shortClassName, "Event " + Std.string(playerEvent));
        // 0: end of content, 45: buffering started, 46: buffering ended
        switch(((int) (playerEvent.index) )) {
            case 0:
            {
                mSessionEndReason = TivoTrackerSessionEndReason.END_OF_CONTENT;
                break;
            }
            
            
            case 45:
            {
                mIsBuffering = true;
                break;
            }
            
            
            case 46:
            {
                mIsBuffering = false;
                break;
            }
            
            
            default:
            {
                break;
            }
            
        }
        
        // Analytics sees every event, including those handled above.
        if (mAnalyticsLogger != null) {
            mAnalyticsLogger.processPlayerEvent(playerEvent, mPlayer.getCurrentPlaybackEventLoggingDetails());
        }
        
        // Error events with no session only log, since nothing needs closing.
        if (mStreamingSession != null && com.torvatro.uimodels.model.watchvideo.SessionErrors.isErrorEvent(playerEvent)) {
            // A lost network stays the recorded reason even when the player then fails.
            if (mSessionEndReason != TivoTrackerSessionEndReason.LOST_NETWORK) {
                mSessionEndReason = TivoTrackerSessionEndReason.VIDEOPLAYER_ERROR;
            }
            
            // The delete reason is set before the close so the session receives it in
            // shutdownSession.
            setSessionDeleteReason("playbackAbnormalityError");
            closeSessionLater();
        }
        
    }

    
    
    /**
     * Replaces any existing player without stopping it; the initialiser calls it once before
     * subscribing.
     */
    public void initPlayer() {
        mPlayer = com.torvatro.platform.video.VideoPlayerFactory.createVideoPlayer();
    }

    
    
    public StreamErrorEnum hasCdnVodStreamingError(Offer offer) {
        return com.torvatro.uimodels.stream.StreamingErrors.hasCdnVodStreamingError(offer);
    }

    
    
    /**
     * Finds out why no default channel exists, checking in order: channel model, channel lists
     * (own array, then all), device, at least one entitled channel, and an entitled channel this
     * device accepts. When every check passes it returns NO_DEFAULT_CHANNEL.
     */
    public PlayLiveTVState noDefaultChannelError() {
        com.torvatro.uimodels.model.channel.ChannelModel channelModel = getChannelModel();
        if (channelModel == null) {
            return PlayLiveTVState.CHANNEL_MODEL_NOT_CREATED;
        }
        
        Array channelArray = channelModel.getChannelArrayInternal();
        if ((((channelArray == null) || ((channelArray.length == 0))) )) {
            channelArray = channelModel.getAllChannelArrayInternal();
            if ((((channelArray == null) || ((channelArray.length == 0))) )) {
                return PlayLiveTVState.CHANNEL_LIST_EMPTY;
            }
            
        }
        
        com.torvatro.uimodels.model.Device2 device = getDevice();
        if (device == null) {
            return PlayLiveTVState.DEVICE_NOT_READY;
        }
        
        // The filter is kept in a static and created only when absent.
        com.torvatro.uimodels.model.watchvideo.EntitledChannelFilter entitledFilter = com.torvatro.uimodels.model.watchvideo.EntitledChannelFilter.instance;
        if (entitledFilter == null) {
            entitledFilter = new com.torvatro.uimodels.model.watchvideo.EntitledChannelFilter();
            com.torvatro.uimodels.model.watchvideo.EntitledChannelFilter.instance = entitledFilter;
        }
        List entitledChannels = Lambda.filter(channelArray, entitledFilter);
        if ((entitledChannels.length == 0)) {
            return PlayLiveTVState.NO_CHANNELS_ENTITLED;
        }
        
        // Entitled channels exist but none match the device.
        if (! (haxe.lang.Runtime.toBool(Lambda.exists(entitledChannels, new DeviceChannelPredicate(device)))) ) {
            return PlayLiveTVState.CHANNEL_STATION_MISMATCH;
        }
        
        return PlayLiveTVState.NO_DEFAULT_CHANNEL;
    }


    /**
     * Saves the bookmark only when the picture is not blanked, suspends the playback model, closes
     * the session with playback stopped and clears the play-next list. onExit does the same, and
     * onForeground starts nothing again.
     */
    @Override
    public void onBackground() {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                    (Object) (("onBackground: mStreamingSession = " + Std.string(this.mStreamingSession))));
        }
        if (this.mPlayer.get_state().get_blanking() == VideoBlankingState.NOT_BLANKED) {
            updateStreamBookmark();
        }
        VideoPlaybackModelImpl playbackModelImpl = getVideoPlaybackModelImpl();
        if (playbackModelImpl != null) {
            playbackModelImpl.onAppSuspend();
        }
        // Only without a session is the logger told to suspend; with a session, the close below
        // destroys the logger.
        if (this.mStreamingSession == null && this.mAnalyticsLogger != null) {
            this.mAnalyticsLogger.onSuspend();
        }
        // Null stops playback as well.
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


    /**
     * Exit is handled exactly like going to the background.
     */
    @Override
    public void onExit() {
        onBackground();
    }


    /**
     * Resumes the playback model and analytics only; no session is started here.
     */
    @Override
    public void onForeground() {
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


    /**
     * Schedules GracePeriodCallback when the grace period starts or stops, unless another delayed
     * call is pending; other changes only log.
     */
    @Override
    public void onInHomeGracePeriodInfoChanged(WanIpLocationGracePeriodState state, WanIpLocation wanIpLocation) {
        LogLevel logLevel = LogLevel.INFO;
        String str = Type.getClassName(Type.getClass(this));
        String substr = StringExt.substr(str, StringExt.lastIndexOf(str, ".", null) + 1, null);
        Logger.feedLogger(logLevel, substr, "GracePeriod changed");
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                    (Object) (("onInHomeGracePeriodInfoChanged:" + Std.string(state))));
        }
        if (this.mDelayedCall == null) {
            WanIpLocationGracePeriodState wanIpLocationGracePeriodState = state;
            if (wanIpLocationGracePeriodState == WanIpLocationGracePeriodState.Started || wanIpLocationGracePeriodState == WanIpLocationGracePeriodState.Stopped) {
                callBack(new GracePeriodCallback(this));
            }
        }
    }


    /**
     * Stops listening, then schedules LocationCallback only when no delayed call is pending and
     * the location model reports no error.
     */
    @Override
    public void onLocationInfoChanged(WanIpLocation previousWanIpLocation, WanIpLocation currentWanIpLocation, WanIpLocation newWanIpLocation) {
        LogLevel logLevel = LogLevel.INFO;
        String str = Type.getClassName(Type.getClass(this));
        String substr = StringExt.substr(str, StringExt.lastIndexOf(str, ".", null) + 1, null);
        Logger.feedLogger(logLevel, substr, "Location changed");
        WanIpAddressLocationModel wanIpAddressLocationModelInstance = WanIpAddressLocationModel.getInstance();
        // Removed first so the callback can register again without doubling the listener.
        wanIpAddressLocationModelInstance.removeWanIpAddressLocationListener(this);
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
        // The close is requested before the error goes out.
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
            // The held error goes to the listener that is current now, which may differ from the
            // one that made the request.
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
        // Cleared so the same error is not sent twice.
        this.mPendingError = null;
        this.mPendingDetails = null;
    }


    /**
     * Decides whether a session error is fatal, can be ridden out by a delayed restart, or must be
     * reported. FAILED_TO_DELETE_SESSION is ignored entirely; every other error sets the end
     * reason and is either logged as fail-open or mapped to a play result.
     */
    @Override
    public void onSessionFlowError(StreamErrorEnum errType, int code, String message, StreamingErrorHandler wrongHandler, String wumSessId) {
        boolean fatalError;
        boolean failOpenCandidate;
        if (errType != StreamErrorEnum.FAILED_TO_DELETE_SESSION) {
            // An end reason of LOST_NETWORK is kept
            if (this.mSessionEndReason != TivoTrackerSessionEndReason.LOST_NETWORK) {
                this.mSessionEndReason = TivoTrackerSessionEndReason.ENDED_BY_SESSION_FLOW_ERROR;
            }
            // Non-fatal only when playback has started and SessionErrors.isCriticalSessionError
            // rejects the type.
            if (this.mIsSessionPlaybackStarted && !SessionErrors.isCriticalSessionError(errType)) {
                fatalError = false;
            } else {
                fatalError = true;
            }
            boolean cond1 = !fatalError;
            boolean cond2 = false;
            if (cond1) {
                // Codes 13, 8024 and 8025 qualify for a restart with any session kind.
                boolean sessionLostCode = true;
                if (!(code == 13 || code == 8024 || code == 8025)) {
                    sessionLostCode = false;
                }
                // Other codes qualify only on a live (index 0) session.
                boolean bind = false;
                if (!sessionLostCode) {
                    StreamingSession2 streamingSession = this.mStreamingSession;
                    bind = streamingSession != null && streamingSession.index == 0;
                }
                failOpenCandidate = sessionLostCode || bind;
                if (failOpenCandidate) {
                    // sessionFailOpen returns true when it scheduled a restart, and false when the
                    // kind has no policy or every attempt is used.
                    cond2 = sessionFailOpen();
                }
            } else {
                failOpenCandidate = false;
            }
            // Reported unless a restart was scheduled; e.g. a started live session with a
            // non-critical error and attempts left only logs and keeps the session.
            if (!(cond1 && failOpenCandidate && cond2)) {
                if (this.mAnalyticsLogger != null) {
                    LogLevel logLevel = LogLevel.ERROR;
                    String str = Type.getClassName(Type.getClass(this));
                    String substr = StringExt.substr(str, StringExt.lastIndexOf(str, ".", null) + 1, null);
                    StringBuilder sb = new StringBuilder();
                    sb.append("Session error ");
                    sb.append(Std.string(errType));
                    Logger.feedLogger(logLevel, substr, sb.toString());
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
                // Without a listener the session is closed quietly and no result is queued.
                if (this.mPlayResultListener == null) {
                    closeSessionInternal(null);
                    return;
                }
                // Unlisted types keep FAILED_UNKNOWN_REASON with subcode 0.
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
                        // Codes 8001 to 8016 map to subcodes 901 to 916 (code minus 7100); other
                        // codes keep 0.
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
                        // Codes 8018 to 8020 map to 918 to 920, and 8024 to 917.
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
                    // Unlisted types still map codes 13, 8024 and 8025 to SESSION_NOT_FOUND, with
                    // subcodes 0, 924 and 925.
                    default:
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
                // The session is closed before the result is queued, so the listener hears of it
                // after teardown.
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
        // A lost network is only recorded; nothing else happens here.
        if (status == StreamNetworkStatus.NETWORK_LOST) {
            this.mSessionEndReason = TivoTrackerSessionEndReason.LOST_NETWORK;
            return;
        }
        // Network is back: a LOST_NETWORK end reason is reset
        if (this.mSessionEndReason == TivoTrackerSessionEndReason.LOST_NETWORK) {
            this.mSessionEndReason = TivoTrackerSessionEndReason.ENDED_BY_USER;
        }
    }


    /**
     * Runs when the session model reports its stream is created. It picks the model's first URL,
     * stores the trickplay restrictions, builds analytics, marks playback started and plays the
     * URL. A creation during a pending restart goes to onStreamingSessionRestarted instead and
     * plays nothing.
     */
    @Override
    public void onStreamingSessionCreated() {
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
        // The switch has no default case, so url stays null for any other index.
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
        sb2.append(url != null ? "<?>" : "null");
        Logger.feedLogger(logLevel2, substr2, sb2.toString());
        // Earlier error reasons from creation are discarded once the session exists.
        this.mSessionEndReason = TivoTrackerSessionEndReason.ENDED_BY_USER;
        SessionModel sessionModel = getSessionModel();
        if (sessionModel != null) {
            updateTrickplayRestrictions(sessionModel.getTrickplayRestrictions());
            createStreamAnalyticsLogger();
        }
        // Set before playStream, so a failure inside it finds playback started when
        // closeSessionLater checks whether to hold the close.
        this.mIsSessionPlaybackStarted = true;
        // The player takes over from here; its result comes back through playRequestCallback.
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


    /**
     * Ends a pending restart: the counter goes back to 0 so the next failure waits the first
     * policy delay again.
     */
    @Override
    public void onStreamingSessionRestarted() {
        if (this.mSessionCallbackAttempt > 0) {
            LogLevel logLevel = LogLevel.INFO;
            String str = Type.getClassName(Type.getClass(this));
            String substr = StringExt.substr(str, StringExt.lastIndexOf(str, ".", null) + 1, null);
            Logger.feedLogger(logLevel, substr, "Session restarted");
            this.mSessionCallbackAttempt = 0;
            // Builds analytics only if there is none.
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
     * Single entry to the player. It clears per-request state, supersedes any queued request, then
     * stops (null request) or starts playback. The player's status decides: started, queued into
     * the one slot, or unsupported (false).
     */
    public boolean play(PlayResultListener playResultListener, VideoRequestFactory request) {
        // Clearing mStreamMetricsModel makes getStreamMetrics rebuild its session label for the
        // new request.
        this.mPendingError = null;
        this.mPendingDetails = null;
        this.mStreamMetricsModel = null;
        this.mPlaybackStartPosition = 0.0d;
        // A waiting request is told SUPERCEDED and dropped, since only the newest one may wait.
        KeyValuePair<VideoRequestFactory, PlayResultListener> queuedRequest = this.mQueuedRequest;
        if (queuedRequest != null) {
            if (queuedRequest.value != null) {
                ((PlayResultListener) queuedRequest.value).onPlayResult(VideoPlayResult.SUPERCEDED, 0, null);
            }
            this.mQueuedRequest = null;
        }
        // A null request means stop; the player answers through StopPlayingCallback.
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
        // The listener wrapper receives the player's answer.
        VideoPlayerPlayStatus videoPlayerPlayStatus = this.mPlayer.play(request, new AppMigrationListener(playResultListener, this));
        switch (videoPlayerPlayStatus) {
            case INITIATED:
                // For request index 3 the third parameter is the start offset, e.g.
                // playUriInternal with offset 42.0 records 42.0.
                if (request.index == 3) {
                    Object start = request.params[2];
                    if (!Runtime.eq(start, null)) {
                        this.mPlaybackStartPosition = Runtime.toDouble(start);
                    }
                }
                return true;
            // The request waits in the single slot; sendQueuedRequest replays it after the current
            // request's result.
            case REQUEST_ALREADY_IN_PROGRESS:
                this.mQueuedRequest = new KeyValuePair<>(request, playResultListener);
                LogLevel logLevel3 = LogLevel.INFO;
                String str3 = Type.getClassName(Type.getClass(this));
                Logger.feedLogger(logLevel3, StringExt.substr(str3, StringExt.lastIndexOf(str3, ".", null) + 1, null), "Queued");
                return true;
            // Only this status returns false.
            case UNSUPPORTED_REQUEST:
                LogLevel logLevel4 = LogLevel.INFO;
                String str4 = Type.getClassName(Type.getClass(this));
                String substr2 = StringExt.substr(str4, StringExt.lastIndexOf(str4, ".", null) + 1, null);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Unsupported: ");
                sb2.append(Std.string(request));
                Logger.feedLogger(logLevel4, substr2, sb2.toString());
                return false;
            // Any other status counts as accepted.
            default:
                return true;
        }
    }


    /**
     * Play a live TV channel
     *
     * @param  channelItem for the desired channel
     *
     * @return SUCCESS if successful, any other value means error
     */
    @Override
    public PlayLiveTVState playChannel(PlayResultListener playResultListener, ChannelItem channelItem) {
        String className = Type.getClassName(Type.getClass(this));
        String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, logTag, "playChannel " + (channelItem != null ? "<?>" : "null"));

        ChannelItemModel _chan = null;
        // A ChannelItem that is not a ChannelItemModel gives all nulls, so playLiveTvInternal
        // falls back to the default channel.
        if (channelItem instanceof ChannelItemModel) {
            _chan = ((ChannelItemModel)(channelItem));
        }
        // Station id and STB channel id travel with the number; playLiveTvInternal hands the
        // station id to createLiveTvSession.
        return playLiveTvInternal(playResultListener, _chan != null ? _chan.getChannelNumberString() : null, _chan != null ? _chan.getStationIdString() : null, _chan != null ? _chan.getStbChannelIdString() : null);
    }


    /**
     * Play a cloud recording
     * 
     * @param recordingId ID of the cloud recording.
     * @param isInProgress Is this an in-progress recording.
     * @param startPosition Start playback position (offset) to start playing from.
     * @return True if started playback.
     */
    @Override
    public boolean playCloudRecording(PlayResultListener playResultListener, String recordingId, boolean isInProgress, double startPosition) {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(((double)(0)), (((("playCloudRecording: recordingId = " + recordingId) + ", isInProgress = ") + Std.string(isInProgress)) + ", startPosition = ") + haxe.lang.Runtime.toString(Double.valueOf(startPosition)));
        }

        // Set before the session starts, so every result and error of the new session goes to this
        // listener.
        this.mPlayResultListener = playResultListener;
        return createCloudRecordingSession(recordingId, startPosition);
    }


    /**
     * Play an EAS/EAM
     *
     * @return True if started playback.
     */
    @Override
    public boolean playIpEam(PlayResultListener playResultListener, String url) {
        String className = Type.getClassName(Type.getClass(this));
        String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, logTag, "IP EAM " + url);
        // Without a URL nothing is closed or played.
        if (url == null) {
            return false;
        }

        // Record the end reason before closing the current session.
        this.mSessionEndReason = TivoTrackerSessionEndReason.ENDED_BY_EAS_MESSAGE;
        // closeSession also drops the previous listener before the new play call.
        closeSession();
        // The fourth create argument is true here, while playUriInternal passes false.
        return play(playResultListener, VideoRequestFactory.create(url,false,null,true,null,null,null));
    }


    /**
     * Request an TiVo IP stream
     *
     * @param  assetId containing the unique identifier
     * @param  streamingType the media streaming type
     * @param  isPreview indicates a preview is requested
     * @param  startAtSavedPlayPosition indicates start at saved play position
     * @param  drmType the DRM type
     * 
     * @return the result of creating the IP VOD session
     */
    @Override
    public boolean playIpVod(PlayResultListener playResultListener, String assetId, MediaStreamingType streamingType, boolean isPreview, boolean startAtSavedPlayPosition, WatchVideoDrmType drmType, PlayOptions playbackOptions) {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(((double)(0)), (((((((((("playIpVod: assetId = " + assetId) + ", streamingType = ") + Std.string(streamingType)) + ", isPreview = ") + Std.string(isPreview)) + ", startAtSavedPlayPosition = ") + Std.string(startAtSavedPlayPosition)) + ", drmType = ") + Std.string(drmType)) + ""));
        }

        this.mPlayResultListener = playResultListener;
        // startAtSavedPlayPosition becomes reuse and isPreview becomes preferPrimary;
        // streamingType, drmType and playbackOptions are only traced.
        return createIpVodSession(assetId, startAtSavedPlayPosition, isPreview);
    }


    /**
     * Play a live TV channel
     *
     * @param  channelNumber The channel number
     * @param  guideServiceId The station ID
     * @param  stbChannelIdString The STB channel id
     *
     * @return SUCCESS if successful, any other value means error
     */
    @Override
    public PlayLiveTVState playLiveTv(PlayResultListener playResultListener, String channelNumber, String guideServiceId, String stbChannelIdString) {
        String className = Type.getClassName(Type.getClass(this));
        String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, logTag, "playLiveTv " + (channelNumber != null ? "<?>" : "null") + " / " + (guideServiceId != null ? "<?>" : "null") + " / " + (stbChannelIdString != null ? "<?>" : "null"));

        return playLiveTvInternal(playResultListener, channelNumber, guideServiceId, stbChannelIdString);
    }


    /**
     * Shared by playChannel, playLiveTv and the wait callbacks. It returns an error state only for
     * a missing device, channel model or default channel; waits for network or channel list return
     * SUCCESS after closing the current session.
     */
    public PlayLiveTVState playLiveTvInternal(PlayResultListener playResultListener, String channelNumber, String guideServiceId, String stbChannelIdString) {
        // Held in one-element arrays so they can be shared with the deferred network callback
        String[] wguideServiceId = {guideServiceId};
        // A null channel number is filled below from the default channel, which the network
        // callback can read through the arrays.
        String[] wchannelNumber = {channelNumber};

        // Any play-next state is cleared before a live request.
        CLPlayNextModelManager.get().clear();

        if (this.getDevice() == null) {
            return PlayLiveTVState.DEVICE_NOT_READY;
        }

        ChannelModel channelModel = this.getChannelModel();
        if (channelModel == null) {
            return PlayLiveTVState.CHANNEL_MODEL_NOT_CREATED;
        }
        // Only a warning; the wait for the list happens below, and only for listeners that
        // isFamiliar rejects.
        if (channelModel.getAllChannelArrayInternal() == null || channelModel.getAllChannelArrayInternal().length == 0) {
            String className = Type.getClassName(Type.getClass(this));
            String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            Logger.feedLogger(LogLevel.WARNING, logTag, "Channel list unavailable");
        }

        // A null listener keeps the current one, which lets handleChannelListAvailability replay
        // with the saved listener.
        if (playResultListener != null) {
            mPlayResultListener = playResultListener;
        }

        // The network and channel list waits apply only to listeners that SessionErrors.isFamiliar
        // rejects.
        if (!SessionErrors.isFamiliar(mPlayResultListener)) {
            NetworkConnectionManager nm = null;
            NetworkConnectionManager2 nms = AppModels.getNetworkConnectionManager();
            if (nms instanceof NetworkConnectionManager) {
                nm = ((NetworkConnectionManager) nms);
            }

            // A missing manager skips the check; a manager that reports no connection makes the
            // request wait.
            if ((nm != null) && !nm.checkConnection()) {
                String className = Type.getClassName(Type.getClass(this));
                String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, logTag, "Deferred while network lost");
                closeSessionInternal(null);
                mNetworkStateMonitor = new NetworkStateMonitor();
                // The callback keeps the STB id and the shared arrays so it can retry this request
                // when the network returns.
                mNetworkStateMonitor.networkChangedFunc = new NetworkRestoredCallback(stbChannelIdString, wguideServiceId,nm,wchannelNumber,this);
                nm.addNetworkChangeListener(mNetworkStateMonitor);
                return PlayLiveTVState.SUCCESS;
            }
            if (channelModel.getAllChannelArrayInternal() == null || channelModel.getAllChannelArrayInternal().length == 0) {
                String className = Type.getClassName(Type.getClass(this));
                String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, logTag, "Waiting for channel availability");
                closeSessionInternal(null);
                // Two callbacks, one for a loaded list and one for a failed refresh.
                mChannelListAvailabilityMonitor = new ChannelAvailabilityMonitor(new ChannelAvailableCallback(this), new ChannelUnavailableCallback(this));
                channelModel.addListener(mChannelListAvailabilityMonitor);
                // Asks the model to reload; the monitor hears the outcome.
                channelModel.refreshForSearch();
                return PlayLiveTVState.SUCCESS;
            }
        }

        // No channel given: use the default channel's number and station id.
        if (wchannelNumber[0] == null) {
            // play the lastWatched / default channel
            ChannelItemModel _chan = this.getDefaultChannel();
            if (_chan == null) {
                String className = Type.getClassName(Type.getClass(this));
                String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                Logger.feedLogger(LogLevel.ERROR, logTag, "No default channel");
                return this.noDefaultChannelError();
            }
            wchannelNumber[0] = _chan.getChannelNumberString();
            wguideServiceId[0] = _chan.getStationIdString();
        }

        // The station id goes in as createLiveTvSession's subChannel.
        return createLiveTvSession(wchannelNumber[0], wguideServiceId[0]);
    }


    /**
     * Player answer to a play request. Success stores the channel, logs first frame and starts the
     * watch event. A failure other than SUPERCEDED logs, sets VIDEOPLAYER_ERROR and schedules a
     * close while a session exists, and may clear the stored channel. The listener then gets the
     * result now, or later when it is deferred, and the queued request is replayed last.
     */
    public void playRequestCallback(PlayResultListener listener, VideoPlayResult result, int subcode, String details) {
        String className = Type.getClassName(Type.getClass(this));
        String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, logTag, "Play res: " + Std.string(result));

        // Reset first, so only the error branch below leaves VIDEOPLAYER_ERROR for the checks
        // further down.
        this.mSessionEndReason = TivoTrackerSessionEndReason.ENDED_BY_USER;
        if (result == VideoPlayResult.SUCCEEDED) {
            if (CoreLogFlags.gPlatformLogEvents) {
                PlatformLogger.log(3300);
            }
            if (CoreLogFlags.gTraceLogEvents) {
                CoreLogFlags.traceLog(3300, new Array<>(new Object[0]));
            }
            // true also calls persistChannelNumber on the session channel.
            this.storeDefaultSessionChannel(true);

            // send info to the analytics
            if (this.mAnalyticsLogger != null) {
                this.mAnalyticsLogger.processMediaEvent(TrackerActions.MEDIA_FIRST_FRAME);
            }

            AnalyticsEventFactory.getInstance().createWatchStartedEventMap();
        } else if (result != VideoPlayResult.SUPERCEDED) {
            if (this.mAnalyticsLogger != null) {
                this.mAnalyticsLogger.processPlayResult(result, subcode, details, this.mPlayer.getCurrentPlayResultLoggingDetails());
            }

            if (this.mStreamingSession != null) {
                this.mSessionEndReason = TivoTrackerSessionEndReason.VIDEOPLAYER_ERROR;
                this.setSessionDeleteReason("playbackInitiationError");
                if (gDebugEnv.INTERNAL_checkLevel(1)) {((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(((double)(0)), "play result was an error, so calling closeSessionLater()");
                }
                this.closeSessionLater();

                // Except for FAILED_NOT_READY, a failed channel that is the stored last-watched
                // one is set to empty, so getLastWatchedChannel treats it as unset and
                // getDefaultChannel falls back to the first valid channel.
                if (result != VideoPlayResult.FAILED_NOT_READY) {
                    PreferenceStore prefs = PreferenceStoreRegistry.get();
                    ChannelItemModel channel = this.getSessionChannelInternal();
                    if (haxe.lang.Runtime.valEq(channel != null ? channel.getChannelIdString() : null,prefs.getString("lastWatchedChannel", null))) {
                        Logger.feedLogger(LogLevel.INFO, logTag, "LWC reset");
                        PreferencesEditor editor = prefs.getEditor();
                        editor.putString("lastWatchedChannel", "", false);
                        editor.commit();
                    }
                }
            }
        }

        if (listener != null) {
            String resultDetails = this.mPlayer.getCurrentPlayResultLoggingDetails();
            // Deferred only after a session error above while a started live session has not had
            // its create response; onSessionCreateResponseReceived sends it later.
            if (this.mSessionEndReason == TivoTrackerSessionEndReason.VIDEOPLAYER_ERROR && this.keepSessionOpenUntilSessionCreateResponse()) {
                Logger.feedLogger(LogLevel.INFO, logTag, "Defer play error:" + Std.string(result) + ", subcode:" + subcode);
                mPendingError = result;
                mPendingSubcode = subcode;
                mPendingDetails = resultDetails;
            } else {
                if (gDebugEnv.INTERNAL_checkLevel(1)) {((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(((double)(0)), "play result being passed to listener (either not error or session already created");
                }
                // Logging details are taken from the player at this point, not from the failing
                // session.
                listener.onPlayResult(result, subcode, resultDetails);
            }
        }

        // Runs after every result, so a request queued behind this one starts now.
        sendQueuedRequest();
    }


    /**
     * Plays a session's URL from the session's start position. On success it registers the audio,
     * text and trickplay listeners, each removed first so they are never doubled; on failure it
     * schedules a close and reports FAILED_UNKNOWN_REASON at once.
     */
    public void playStream(String uri) {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(((double)(0)), "playStream: " + uri);
        }
        String className = Type.getClassName(Type.getClass(this));
        String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        // mPlayResultListener is used, so results reach the caller that started the session.
        if (this.playUriInternal(mPlayResultListener, uri, haxe.lang.Runtime.toDouble(this.getStreamStartPosition()))) {
            if (this.mAnalyticsLogger != null) {
                this.mAnalyticsLogger.processMediaEvent(TrackerActions.MEDIA_OPEN);
            }

            // The state listeners are added after a successful request; closeSessionInternal
            // removes them.
            this.mPlayer.get_state().get_stateChangeListener().remove(new Closure(this, "enforcePreferredAudioLanguage"));
            this.mPlayer.get_state().get_stateChangeListener().add(new Closure(this, "enforcePreferredAudioLanguage"));

            this.mPlayer.get_state().get_stateChangeListener().remove(new Closure(this, "enforcePreferredTextSettings"));
            this.mPlayer.get_state().get_stateChangeListener().add(new Closure(this, "enforcePreferredTextSettings"));

            // Removed every time; added back only for a live session with a terminate time.
            this.mPlayer.get_trickplay().get_trickplayChangeListener().remove(new Closure(this, "trackPlaybackTerminateTime"));
            StreamingSession streamingSession;
            if (mStreamingSession == null || mStreamingSession.index != 0) {
                streamingSession = null;
            } else {
                streamingSession = (StreamingSession) mStreamingSession.params[0];
            }
            if (streamingSession != null) {
                Date terminateTime = streamingSession.getPlaybackTerminateTime();
                // The terminate time is read once here; trackPlaybackTerminateTime reads it again
                // on each change.
                if (terminateTime != null) {
                    Logger.feedLogger(LogLevel.INFO, logTag, "Terminate Time: " + Std.string(terminateTime));
                    this.mPlayer.get_trickplay().get_trickplayChangeListener().add(new Closure(this, "trackPlaybackTerminateTime"));
                }
            }
        } else {
            Logger.feedLogger(LogLevel.INFO, logTag, "Play failed");

            // Without a session only the failure is reported.
            if (this.mStreamingSession != null) {
                if (this.mAnalyticsLogger != null) {
                    this.mAnalyticsLogger.processPlayResult(VideoPlayResult.FAILED_UNKNOWN_REASON, 0, uri, null);
                }

                this.mSessionEndReason = TivoTrackerSessionEndReason.VIDEOPLAYER_ERROR;
                this.setSessionDeleteReason("playbackInitiationError");
                this.closeSessionLater();
            }
            // Reported now, unlike the later reports used for location and configuration errors.
            this.dispatchPlayResult(VideoPlayResult.FAILED_UNKNOWN_REASON, null, null);
        }
    }


    /**
     * Plays a bare URI with no session. Any session is closed with its listener dropped, and
     * analytics is destroyed, so the URI plays with no session model and therefore no DRM factory.
     */
    @Override
    public boolean playUri(PlayResultListener playResultListener, String uri, double offset) {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(((double)(0)), (("playUri: " + uri) + ", ") + haxe.lang.Runtime.toString(Double.valueOf(offset)));
        }
        if (this.mStreamingSession != null) {
            this.closeSession();
        }

        if (this.mAnalyticsLogger != null) {
            this.mAnalyticsLogger.destroy(null);
            this.mAnalyticsLogger = null;
        }

        // The given listener goes straight to play; mPlayResultListener stays null after the
        // close.
        return this.playUriInternal(playResultListener, uri, offset);
    }


    /**
     * Builds the DRM factory from the session model's DRM config, keeps it in global preferences,
     * and sends the request to play. Without a session model or config the request carries no DRM
     * factory.
     */
    public boolean playUriInternal(PlayResultListener playResultListener, String uri, double offset) {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(((double)(0)), (("playUriInternal: " + uri) + ", ") + haxe.lang.Runtime.toString(Double.valueOf(offset)));
        }
        DrmRequestFactory drmRequestFactory = null;
        SessionModel session = this.getSessionModel();
        if (session != null) {
            DrmConfiguration drmConfig = session.getDrmConfiguration();
            if (drmConfig != null) {
                String drmServerUrl = drmConfig.getDrmServerUrl();
                String className = Type.getClassName(Type.getClass(this));
                String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, logTag, "DRM: " + Std.string(drmConfig.getDrmServerType()));
                StringMap<String> drmHeaders = drmConfig.getDrmCustomHeaders();
                // A config with no server URL adds no DRM and leaves the stored one alone.
                if (drmServerUrl != null) {
                    WatchVideoDrmType drmServerType = drmConfig.getDrmServerType();
                    // Only the three server types build a factory; any other leaves it null.
                    switch(drmServerType) {
                        case FAIR_PLAY:
                            drmRequestFactory = DrmRequestFactory.createFairPlay(drmServerUrl, drmHeaders);
                            break;

                        case VERIMATRIX:
                            drmRequestFactory = DrmRequestFactory.createVerimatrix(drmServerUrl, drmHeaders);
                            break;

                        case WIDEVINE:
                            drmRequestFactory = DrmRequestFactory.createWidevine(drmServerUrl, drmHeaders);
                            break;

                        default:
                    }

                    // The last factory is kept serialized. It is stored when none is saved, reused
                    // when this session builds no factory, and replaced when the new one differs.
                    String prevDrmConfig = GlobalPreferences.getString("StoredDrmConfiguration", null);
                    String nextDrmConfig = null;
                    // A serialization error only logs and leaves nextDrmConfig null.
                    if (drmRequestFactory != null) {
                        try {
                            Serializer serializer = new Serializer();
                            serializer.serialize(drmRequestFactory);
                            nextDrmConfig = serializer.toString();
                        } catch(Throwable caught) {
                            Exceptions.setException(caught);
                            Object ex = caught;
                            if (ex instanceof HaxeException) {
                                ex = ((HaxeException) (ex) ).obj;
                            }
                            Logger.feedLogger(LogLevel.ERROR, logTag, "DRM: failed to serialize DRM configuration: " + Std.string(drmRequestFactory) + " because: " + Std.string(ex));
                        }

                    }
                    // Nothing saved: store the new one if it serialized.
                    if (prevDrmConfig == null) {
                        if (nextDrmConfig != null) {
                            GlobalPreferences.storeString("StoredDrmConfiguration", nextDrmConfig);
                            Logger.feedLogger(LogLevel.INFO, logTag, "DRM: stored new DRM configuration: " + nextDrmConfig);
                        }
                    } else if (drmRequestFactory == null) {
                        try {
                            Unserializer unserializer = new Unserializer(haxe.lang.Runtime.toString(prevDrmConfig));
                            Object reusedConfig = unserializer.unserialize();
                            // A null result is turned into an error so the catch below logs it and
                            // no DRM is used.
                            if (reusedConfig == null) {
                                throw HaxeException.wrap("Failed to deserialize");
                            }
                            drmRequestFactory = (DrmRequestFactory) reusedConfig;
                            Logger.feedLogger(LogLevel.INFO, logTag, "DRM: re-used stored DRM configuration: " + Std.string(drmRequestFactory));
                        } catch(Throwable caught) {
                            Exceptions.setException(caught);
                            Object ex = caught;
                            if (ex instanceof HaxeException) {
                                ex = ((HaxeException) (ex) ).obj;
                            }
                            Logger.feedLogger(LogLevel.ERROR, logTag, "DRM: failed to re-use stored DRM configuration: " + prevDrmConfig + " because: " + Std.string(ex));
                        }

                    } else if (!haxe.lang.Runtime.valEq(prevDrmConfig,nextDrmConfig)) {
                        GlobalPreferences.storeString("StoredDrmConfiguration", nextDrmConfig);
                        Logger.feedLogger(LogLevel.INFO, logTag, "DRM: stored updated DRM configuration: " + nextDrmConfig);
                    }
                }

            }
        }

        // Offsets of 0 or less are passed as null, while positive ones, including infinity for
        // live, go through; e.g. 12.5 starts at 12.5. The player's retry hook is
        // resetStreamingSessionDuringPlaybackRetry.
        return this.play(playResultListener, VideoRequestFactory.create(uri, false, ((offset > ((double)(0))) ? Double.valueOf(offset) : null),false,null,drmRequestFactory,new Closure(this, "resetStreamingSessionDuringPlaybackRetry")));
    }


	/**
	 * Turns a resolved cloud recording into a recording session. It runs the device-type check,
	 * reads the session manager type from the nPVR config, builds the matching model, stores it
	 * with the recording id and start position, and starts it without entitlement times.
	 */
	public void processCloudRecording(CloudRecording cloudRecording, double startFrom) {
		if (this.checkDeviceTypeRestriction(StreamingUtils.getNpvrStreamingRestrictions(cloudRecording))) {
			return;
		}

		Device2 device = this.getDevice();
		// A missing device gives no config, which is reported as V929 below.
		TrioObject npvrConfiguration = device != null ? device.getProvisioningInfo().getNpvrConfiguration(cloudRecording) : null;
		SessionManagerType smType = null;
		if (npvrConfiguration != null) {
			npvrConfiguration.mDescriptor.auditGetValue(1336, npvrConfiguration.mHasCalled.exists(1336), npvrConfiguration.mFields.exists(1336));
			smType = (SessionManagerType) npvrConfiguration.mFields.get(1336);
		}
		if (smType == null) {
			String className = Type.getClassName(Type.getClass(this));
			// The log tag is the simple class name:
			// "com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl" gives
			// "VideoPlayerModelImpl".
			String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.ERROR, tag, "V929 SM type unavailable , " + StreamingUtils.cloudRecordingToLogString(cloudRecording));
			// The subcode matches the V929 log tag.
			this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_SESSION_NOT_FOUND, 929);
			return;
		}
		String className = Type.getClassName(Type.getClass(this));
		String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.INFO, tag, "SM type: " + TrioHelpers.enumNumberFromIndex(Type.enumIndex(smType), SessionManagerTypeUtils.gNumbers));

		SodiRecordingSessionModel sessionModel = null;
		// TRIO_SODI_DIRECT gets the direct model; every other type gets the model from
		// createSodiRecordingTivoSessionModel.
		switch (smType) {
		case TRIO_SODI_DIRECT:
			sessionModel = this.createSodiRecordingDirectSessionModel(cloudRecording);
			break;
		default:
			sessionModel = this.createSodiRecordingTivoSessionModel(cloudRecording);
			break;
		}
		cloudRecording.mDescriptor.auditGetValue(197, cloudRecording.mHasCalled.exists(197), cloudRecording.mFields.exists(197));
		// Recording sessions hold model, recording id string and start position in params 0 to 2,
		// which getSessionRecordingId and getStreamStartPosition read.
		this.mStreamingSession = StreamingSession2.RecordingSession(sessionModel, ((Id) cloudRecording.mFields.get(197)).toString(), (double) startFrom);
		this.startSession(sessionModel, null, null);
	}


	/**
	 * Turns an IP VOD offer into a VOD session. It checks CDN playability, reads the session
	 * manager type from the IP VOD config, may fill the offer's channel from the local list,
	 * builds the model for that type, and stores it with title, start position and fromStuff
	 * before startSession.
	 */
	public void processIpVodOffer(Offer offer, String title, boolean resume, boolean fromStuff) {
		Offer leaf = offer;
		// With fromStuff, the offer held in field 417 (when present) is the one checked for CDN
		// errors; the session still uses the outer offer.
		if (fromStuff) {
			Object o = offer.mFields.get(417);
			if (o != null) {
				leaf = (Offer) o;
			}
		}

		StreamErrorEnum err = this.hasCdnVodStreamingError(leaf);
		if (err != StreamErrorEnum.NONE) {
			// Reported as a session flow error with code -1, so it follows the fatal, restart or
			// report rules there.
			this.onSessionFlowError(err, -1, "Playability check failed", null, null);
			return;
		}

		Device2 device = this.getDevice();
		// The config is looked up for the outer offer.
		TrioObject ipVodConfiguration = device != null ? device.getProvisioningInfo().getIpVodConfiguration(offer) : null;
		IpVodSessionManagerType smType = null;
		if (ipVodConfiguration != null) {
			ipVodConfiguration.mDescriptor.auditGetValue(1336, ipVodConfiguration.mHasCalled.exists(1336), ipVodConfiguration.mFields.exists(1336));
			smType = (IpVodSessionManagerType) ipVodConfiguration.mFields.get(1336);
		}
		if (smType == null) {
			String className = Type.getClassName(Type.getClass(this));
			String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.ERROR, tag, "V930 SM type unavailable , " + StreamingUtils.offerToLogString(offer));
			this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_SESSION_NOT_FOUND, 930);
			return;
		}
		String className = Type.getClassName(Type.getClass(this));
		String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.INFO, tag, "SM type: " + TrioHelpers.enumNumberFromIndex(Type.enumIndex(smType), IpVodSessionManagerTypeUtils.gNumbers));

		// Station resolution applies only to TRIO_SODI and TRIO_SODI_DIRECT; the CUBI_AUTH
		// variants leave boo false.
		boolean sodi = smType == IpVodSessionManagerType.TRIO_SODI || smType == IpVodSessionManagerType.TRIO_SODI_DIRECT;
		boolean hasChannel = false;
		boolean missingChannelNumber = false;
		boolean hasStationId = false;
		if (sodi) {
			offer.mHasCalled.set(196, true);
			hasChannel = offer.mFields.get(196) != null;
			if (hasChannel) {
				offer.mDescriptor.auditGetValue(196, offer.mHasCalled.exists(196), offer.mFields.exists(196));
				Channel channel = (Channel) offer.mFields.get(196);
				channel.mHasCalled.set(163, true);
				missingChannelNumber = channel.mFields.get(163) == null;
				if (missingChannelNumber) {
					offer.mDescriptor.auditGetValue(196, offer.mHasCalled.exists(196), offer.mFields.exists(196));
					Channel stationChannel = (Channel) offer.mFields.get(196);
					stationChannel.mHasCalled.set(166, true);
					hasStationId = stationChannel.mFields.get(166) != null;
				}
			}
		}
		// All four must hold before the channel is replaced; boo is also passed to the SODI models
		// as useExternalSessionMgr.
		boolean boo = sodi && hasChannel && missingChannelNumber && hasStationId;
		if (boo) {
			// The offer's channel has a station id but no channel number: resolve it from the local channel list
			ChannelModel channelModelKnowledge = this.getChannelModel();
			offer.mDescriptor.auditGetValue(196, offer.mHasCalled.exists(196), offer.mFields.exists(196));
			Channel offerChannel = (Channel) offer.mFields.get(196);
			offerChannel.mDescriptor.auditGetValue(166, offerChannel.mHasCalled.exists(166), offerChannel.mFields.exists(166));
			ChannelItemModel item = ChannelLookup.getChannelByStationId(channelModelKnowledge, ((Id) offerChannel.mFields.get(166)).toString());
			// When no local channel matches, the offer is left as it was.
			if (item != null) {
				Channel obj = item.getChannel();
				offer.mDescriptor.auditSetValue(196, obj);
				offer.mFields.set(196, obj);
				offer.mDescriptor.auditGetValue(196, offer.mHasCalled.exists(196), offer.mFields.exists(196));
				Channel updatedChannel = (Channel) offer.mFields.get(196);
				updatedChannel.mDescriptor.auditGetValue(166, updatedChannel.mHasCalled.exists(166), updatedChannel.mFields.exists(166));
				String stationId = Std.string((Id) updatedChannel.mFields.get(166));
				offer.mDescriptor.auditGetValue(196, offer.mHasCalled.exists(196), offer.mFields.exists(196));
				Object channelNumber = ((Channel) offer.mFields.get(196)).mFields.get(163);
				Logger.feedLogger(LogLevel.INFO, tag, "SOCU " + stationId + " -> " + Std.string(channelNumber == null ? null : (ChannelNumber) channelNumber));
			} else {
				offer.mDescriptor.auditGetValue(196, offer.mHasCalled.exists(196), offer.mFields.exists(196));
				Channel unresolvedChannel = (Channel) offer.mFields.get(196);
				unresolvedChannel.mDescriptor.auditGetValue(166, unresolvedChannel.mHasCalled.exists(166), unresolvedChannel.mFields.exists(166));
				Logger.feedLogger(LogLevel.INFO, tag, "SOCU " + Std.string((Id) unresolvedChannel.mFields.get(166)) + " -> none");
			}
		}

		StreamingSessionRequest request = null;
		switch (smType) {
		case TRIO_SODI:
		case TRIO_SODI_CUBI_AUTH:
			SodiVodSessionModel sodiSessionModel = this.createSodiVodTivoSessionModel(offer, fromStuff, boo);
			request = sodiSessionModel;
			// Resuming starts at the model's bookmark divided by 1000, e.g. 90500 gives 90.5;
			// otherwise the start is 0.
			if (resume) {
				this.mStreamingSession = StreamingSession2.SodiVodSession(sodiSessionModel, title, (double) (sodiSessionModel.getCurrentBookmarkPosition() / 1000.0), fromStuff);
				break;
			}
			this.mStreamingSession = StreamingSession2.SodiVodSession(sodiSessionModel, title, 0.0, fromStuff);
			break;
		case TRIO_SODI_DIRECT:
		case TRIO_SODI_DIRECT_CUBI_AUTH:
			SodiVodSessionModel sodiDirectSessionModel = this.createSodiVodDirectSessionModel(offer, fromStuff, boo);
			request = sodiDirectSessionModel;
			if (resume) {
				this.mStreamingSession = StreamingSession2.SodiVodSession(sodiDirectSessionModel, title, (double) sodiDirectSessionModel.getCurrentBookmarkPosition() / 1000.0, fromStuff);
				break;
			}
			this.mStreamingSession = StreamingSession2.SodiVodSession(sodiDirectSessionModel, title, 0.0, fromStuff);
			break;
		// The remaining types use their own models and session values, with the same position
		// rule.
		case CUBIWARE:
			StreamingSessionVariantA cubiwareSessionModel = this.createCubiwareVodSessionModel(offer, fromStuff);
			request = cubiwareSessionModel;
			if (resume) {
				this.mStreamingSession = StreamingSession2.CubiwareVodSession(cubiwareSessionModel, title, (double) (cubiwareSessionModel.getCurrentBookmarkPosition() / 1000.0), fromStuff);
				break;
			}
			this.mStreamingSession = StreamingSession2.CubiwareVodSession(cubiwareSessionModel, title, 0.0, fromStuff);
			break;
		case ADRENALIN_TRAXIS_5J:
			StreamingSessionVariantB seaChangeSessionModel = this.createSeaChangeVodSessionModel(offer, fromStuff);
			request = seaChangeSessionModel;
			if (resume) {
				this.mStreamingSession = StreamingSession2.SeaChangeVodSession(seaChangeSessionModel, title, (double) (seaChangeSessionModel.getCurrentBookmarkPosition() / 1000.0), fromStuff);
				break;
			}
			this.mStreamingSession = StreamingSession2.SeaChangeVodSession(seaChangeSessionModel, title, 0.0, fromStuff);
			break;
		// Unsupported types log V928 and queue SESSION_NOT_FOUND with subcode 928.
		default:
			Logger.feedLogger(LogLevel.ERROR, tag, "V928 Unsupported SM type SM type:" + TrioHelpers.enumNumberFromIndex(Type.enumIndex(smType), IpVodSessionManagerTypeUtils.gNumbers) + ", " + StreamingUtils.offerToLogString(offer));
			this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_SESSION_NOT_FOUND, 928);
			return;
		}
		// request is always set when this line is reached, since the default case returns.
		this.startSession(request, null, null);
	}


	/**
	 * Does nothing when no monitor is set; the field is cleared even when the channel model is
	 * unavailable.
	 */
	public void removeChannelListAvailabilityMonitor() {
		if (this.mChannelListAvailabilityMonitor != null) {
			ChannelModel model = this.getChannelModel();
			if (model != null) {
				model.removeListener(this.mChannelListAvailabilityMonitor);
			}

			this.mChannelListAvailabilityMonitor = null;
		}
	}


	public void removeChannelStatusChangeMonitor() {
		if (this.mChannelStatusChangeMonitor != null) {
			ChannelModel model = this.getChannelModel();
			if (model != null) {
				model.removeListener(this.mChannelStatusChangeMonitor);
			}

			this.mChannelStatusChangeMonitor = null;
		}
	}


	/**
	 * The monitor is removed only through a manager that is a NetworkChangeNotifier; the field is
	 * cleared either way.
	 */
	public void removeNetworkStateMonitor() {
		if (this.mNetworkStateMonitor != null) {
			NetworkConnectionManager connectionManager = ModelServices.getNetworkConnectionManager();
			NetworkChangeNotifier eaConnectionManager = connectionManager instanceof NetworkChangeNotifier ? (NetworkChangeNotifier) connectionManager : null;
			if (eaConnectionManager != null) {
				eaConnectionManager.removeNetworkChangeListener(this.mNetworkStateMonitor);
			}

			this.mNetworkStateMonitor = null;
		}
	}


	/**
	 * Delivers the result through a zero-delay DelayedAction and PlayResultReporter. The action is
	 * not kept, so closeSessionInternal does not cancel it; a null code becomes 0.
	 */
	public void reportPlayResultLater(VideoPlayResult playResult, Object errCode) {
		int code = haxe.lang.Runtime.eq(errCode, null) ? 0 : haxe.lang.Runtime.toInt(errCode);
		new DelayedAction(new PlayResultReporter(playResult, this, code), 0.0);
	}


	/**
	 * Does nothing without a session model.
	 */
	public void reportTrickplayState(TrickplayState trickplayState) {
		SessionModel model = this.getSessionModel();
		if (model != null) {
			model.reportTrickplayState(trickplayState);
		}
	}


	/**
	 * Player retry hook passed by playUriInternal. Session kinds 0 to 5 end by calling callback
	 * with (true, false); an unrecognised index returns without calling it, and no session at all
	 * also calls back.
	 */
	public void resetStreamingSessionDuringPlaybackRetry(Function callback) {
		if (this.mStreamingSession == null) {
			Log.trace.__hx_invoke2_o(0.0, "No streaming session to reset during error retry; so continuing as normal", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "resetStreamingSessionDuringPlaybackRetry"}, new String[]{"lineNumber"}, new double[]{585}));
		} else {
			switch(this.mStreamingSession.index) {
			case 0:
				IpLinearSessionModel linearSession = (IpLinearSessionModel) this.mStreamingSession.params[0];
				break;
			case 1:
				Object startPosition = this.mStreamingSession.params[2];
				String sessionId = haxe.lang.Runtime.toString(this.mStreamingSession.params[1]);
				SodiRecordingSessionModel recordingSession = (SodiRecordingSessionModel) this.mStreamingSession.params[0];
				break;
			case 2:
				boolean b = haxe.lang.Runtime.toBool(this.mStreamingSession.params[3]);
				startPosition = this.mStreamingSession.params[2];
				sessionId = haxe.lang.Runtime.toString(this.mStreamingSession.params[1]);
				SodiVodSessionModel sodiVodSession = (SodiVodSessionModel) this.mStreamingSession.params[0];
				break;
			case 3:
				b = haxe.lang.Runtime.toBool(this.mStreamingSession.params[3]);
				startPosition = this.mStreamingSession.params[2];
				sessionId = haxe.lang.Runtime.toString(this.mStreamingSession.params[1]);
				SeaChangeVodSessionModel sodiSession = (SeaChangeVodSessionModel) this.mStreamingSession.params[0];
				break;
			case 4:
				b = haxe.lang.Runtime.toBool(this.mStreamingSession.params[3]);
				startPosition = this.mStreamingSession.params[2];
				sessionId = haxe.lang.Runtime.toString(this.mStreamingSession.params[1]);
				CubiwareVodSessionModel cubiSession = (CubiwareVodSessionModel) this.mStreamingSession.params[0];
				break;
			// Kind 5 is traced as unexpected but still answered.
			case 5:
				Log.trace.__hx_invoke2_o(0.0, "Unexpected streaming session during error retry: " + Std.string(this.mStreamingSession), 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "resetStreamingSessionDuringPlaybackRetry"}, new String[]{"lineNumber"}, new double[]{591}));
				callback.__hx_invoke2_o((double)(0), true, (double)(0), false);
				return;
			default:
				return;
			}

		}
		callback.__hx_invoke2_o((double)(0), true, (double)(0), false);
	}


	/**
	 * Moves to the next track by position, wrapping round; e.g. with 3 tracks and the current at
	 * position 2 it selects position 0. When the current track is not found, currentIndex stays -1
	 * and position 0 is chosen.
	 */
	@Override
	public boolean rotateAudioTracks() {
		int numAudioTracks = this.getAudioTrackCount();
		// With fewer than two tracks nothing changes and false is returned.
		if (numAudioTracks < 2) {
			return false; // nothing to rotate
		}
		int currentIndex = -1;
		AudioTrackModel current = this.getCurrentAudioTrack();
		if (current != null) {
			for (int i = 0; i < numAudioTracks; i++) {
				if (this.getAudioTrackModel(i).getId() == current.getId()) {
					currentIndex = i;
					break;
				}
			}
		}

		String className = Type.getClassName(Type.getClass(this));
		String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.INFO, tag, "Rotating audio tracks");
		this.setCurrentAudioTrack(this.getAudioTrackModel((currentIndex + 1) % numAudioTracks));
		return true;
	}


	/**
	 * Replays the single waiting request, if any, with its own listener.
	 */
	public void sendQueuedRequest() {
		KeyValuePair<VideoRequestFactory, PlayResultListener> request = this.mQueuedRequest;
		if (request == null) {
			return;
		} else {
			VideoRequestFactory requestParams = request.key;
			PlayResultListener listener = request.value;
			// Cleared before play, which would otherwise report SUPERCEDED to this same waiting
			// listener.
			this.mQueuedRequest = null;
			String className = Type.getClassName(Type.getClass(this));
			String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.INFO, tag, "Unqueued");
			this.play(listener, requestParams);
		}
	}


	/**
	 * Schedules a delayed restart of the current session and returns true, or false when the kind
	 * has no policy or every delay is used. Kinds 0, 1 and 2 have policies; the Nth failure waits
	 * the Nth delay, e.g. with the fallback list the first waits 60 s and the seventh finds none
	 * left.
	 */
	public boolean sessionFailOpen() {
		StreamingSessionCore session = null;
		ProvisioningInfoType provisioningInfoProp = null;
		if (this.mStreamingSession != null) {
			switch(this.mStreamingSession.index) {
			case 0:
				session = (IpLinearSessionModel) this.mStreamingSession.params[0];
				provisioningInfoProp = ProvisioningInfoType.IP_LINEAR_CONFIGURATION_LIST;
				break;
			case 1:
				session = (SodiRecordingSessionModel) this.mStreamingSession.params[0];
				provisioningInfoProp = ProvisioningInfoType.NPVR_CONFIGURATION_LIST;
				break;
			case 2:
				session = (SodiVodSessionModel) this.mStreamingSession.params[0];
				provisioningInfoProp = ProvisioningInfoType.IP_VOD_CONFIGURATION_LIST;
				break;
			}
		}

		if (session == null) {
			return false;
		}

		Device2 device = this.getDevice();
		Array policyInSeconds = null;
		// A device without provisioning info falls to the fallback list.
		if (device != null && device.getProvisioningInfo() != null) {
			TrioObject callbackSeconds = device.getProvisioningInfo().getCallbackSeconds(provisioningInfoProp);
			callbackSeconds.mDescriptor.auditGetValue(916, callbackSeconds.mHasCalled.exists(916), callbackSeconds.mFields.exists(916));
			policyInSeconds = (Array) callbackSeconds.mFields.get(916);
			String className = Type.getClassName(Type.getClass(this));
			String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.INFO, tag, "Callback policy: " + Std.string(policyInSeconds));
		}

		// The fallback list has six delays in seconds.
		if (policyInSeconds == null) {
			int[] ff = new int[]{60, 240, 720, 1000, 2000, 4000};
			policyInSeconds = new Array(new Object[]{ff[0], ff[1], ff[2], ff[3], ff[4], ff[5]});
			String className = Type.getClassName(Type.getClass(this));
			String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.INFO, tag, "Fallback callback policy: " + Std.string(policyInSeconds));
		}

		// Once every delay has been used, no further restart is scheduled until
		// onStreamingSessionRestarted or a close resets the counter.
		if (this.mSessionCallbackAttempt >= policyInSeconds.length) {
			return false;
		}

		// The counter is read then incremented, so the log reads "attempt 1 of 6" for the first
		// restart.
		int secondsToNextCallback = haxe.lang.Runtime.toInt(policyInSeconds.__get(this.mSessionCallbackAttempt++));
		String attempt = "(attempt " + this.mSessionCallbackAttempt + " of " + policyInSeconds.length + ")";
		String className = Type.getClassName(Type.getClass(this));
		String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.INFO, tag, "will restart session " + secondsToNextCallback + " sec later " + attempt);
		// Only one restart may be pending.
		if (this.mSessionCallbackRunner != null) {
			this.mSessionCallbackRunner.destroy();
			this.mSessionCallbackRunner = null;
		}

		// The policy is in seconds and DelayedAction takes milliseconds here, so 60 becomes 60000.
		this.mSessionCallbackRunner = new DelayedAction(new SessionRestartTask(session, attempt, this), secondsToNextCallback * 1000);
		return true;
	}


	/**
	 * Analytics records a restart with AUDIO_TRACK_CHANGED before the pid switch.
	 */
	@Override
	public void setCurrentAudioTrack(AudioTrackModel track) {
		String className = Type.getClassName(Type.getClass(this));
		String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.INFO, tag, "Change audio to " + track.getId() + "/" + Std.string(track.getLanguage()));
		if (this.mAnalyticsLogger != null) {
			this.mAnalyticsLogger.processSessionRestart(TivoTrackerSessionEndReason.AUDIO_TRACK_CHANGED);
		}

		this.mPlayer.get_state().set_audioStreamPid(track.getId());
	}


    /**
     * Analytics records a restart with TEXT_TRACK_CHANGED before the player's text service id
     * changes.
     */
    @Override
    public void setCurrentTextTrack(TextTrack track) {
        String tag =
        StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "Change text to " + Std.string(track.getLanguage()));
        if (this.mAnalyticsLogger != null) {
            this.mAnalyticsLogger.processSessionRestart(TivoTrackerSessionEndReason.TEXT_TRACK_CHANGED);
        }
        this.mPlayer.get_state().set_textServiceId(track.getId());
    }


    @Override
    public void setListener(PlaybackModelListenerImpl list) {
        mModelListener = list;
    }


    /**
     * Logs only the listener's short class name, then replaces the current listener.
     */
    @Override
    public void setPlayResultListener(PlayResultListener listener) {
        String tag =
        StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
        String id;
        if (listener == null) {
            id = "null";
        } else {
            String tag1 =
            StringExt.substr(Type.getClassName(Type.getClass(listener)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(listener)), ".", null) + 1, null);
            id = tag1;
        }
        Logger.feedLogger(LogLevel.INFO, tag, "listener: " + id);
        mPlayResultListener = listener;
    }


    /**
     * Only kinds 0, 1 and 2 take a delete reason; other kinds ignore it. Callers set it before a
     * close, and the session sees it when shutdownSession deletes it.
     */
    public void setSessionDeleteReason(String reason) {
        if (mStreamingSession == null) {
            return;
        }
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
     * For every kind: detach the flow listener, hand over the end reason, delete the session and
     * destroy it. The flow listener is detached first, so callbacks during delete and destroy no
     * longer reach this object.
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
     * Last gate before the stream is created. It cancels the old entitlement timer, waits for a
     * future entitlement start, stops when entitlement has ended, arms an end timer, and checks
     * the session channel's flags. A skipped channel still becomes last watched, since
     * storeDefaultSessionChannel with null only skips persistChannelNumber.
     */
    public void startSession(StreamingSessionRequest request, Date requestEntitlementStartTime, Date requestEntitlementEndTime) {
        {
            VideoPlaybackModelImpl mePlaybackModel = this.getVideoPlaybackModelImpl();
            if (mePlaybackModel != null) {
                // Content info is prefetched before any gate, even for requests that end up
                // skipped.
                mePlaybackModel.prefetchStreamingSessionContentInfo(null);
            }
        }
        // Registered first, so the model's callbacks reach onStreamingSessionCreated and
        // onSessionFlowError.
        request.setStreamingFlowListener(this);
        if (this.mEntitlementTimer != null) {
            this.mEntitlementTimer.stop();
            TimerService.get().destroyTimer(this.mEntitlementTimer);
            this.mEntitlementTimer = null;
        }
        Date now = TimeSource.getNowTime();
        // A missing local calendar is built from the UTC one before reading milliseconds.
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
            // A start in the future delays the session; a past or null start does not.
            startsLater = startMillis > nowMillis;
        }
        // Entitlement has not started yet: start the session when it does and stop playback until then
        if (startsLater) {
            String tag =
            StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
            Logger.feedLogger(LogLevel.INFO, tag, "Entitlement start " + Std.string(requestEntitlementStartTime));
            EntitlementStartCallback esc = new EntitlementStartCallback(request, this);
            // One-shot timer that fires after the gap, e.g. a start 90 s away gives 90000 ms; its
            // callback gets the same request to start later.
            this.mEntitlementTimer = TimerService.get().createRunningTimer(
                    TimerScopeEnum.APP,
                    esc,
                    false,
                    "VideoPlayerModelImpl",
                    startMillis - nowMillis,
                    1);
            // Playback stops while waiting for the start.
            this.stopPlayback(null);
            return;
        }
        // Only entitlement ends before the year after next are watched
        boolean endWatched = false;
        // A null end time arms no end timer.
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
            // For current year Y, ends in Y or Y+1 are watched, and Y+2 or later are treated as
            // open.
            endWatched = endYear < yearNow.calendar.get(Calendar.YEAR) + 2;
        }
        if (endWatched) {
            double endMillis = haxe.lang.Runtime.toDouble(requestEntitlementEndTime.calendar.getTimeInMillis());
            // Entitlement ends within the next 5 seconds
            if (endMillis < nowMillis + 5000.0) {
                String tag =
                StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, tag, "Entitlement ended: " + Std.string(requestEntitlementEndTime));
                // A session that would end within 5 s is not started.
                this.stopPlayback(null);
                return;
            }
            String tag =
            StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
            Logger.feedLogger(LogLevel.INFO, tag, "Entitlement end: " + Std.string(requestEntitlementEndTime));
            EntitlementEndCallback eec = new EntitlementEndCallback(this);
            // The end timer fires after the remaining time, e.g. an end 10 minutes away gives
            // 600000 ms.
            this.mEntitlementTimer = TimerService.get().createRunningTimer(
                    TimerScopeEnum.APP,
                    eec,
                    false,
                    "VideoPlayerModelImpl",
                    endMillis - nowMillis,
                    1);
        }
        // Only live sessions have a channel; recording and VOD requests skip these checks.
        ChannelItemModel channel = this.getSessionChannelInternal();
        if (channel != null) {
            // Jump channels never create a stream here.
            if (channel.isJump()) {
                String tag =
                StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, tag, "Skipped on jump");
                return;
            }
            // An unentitled channel is skipped; verifyCurrentChannelStatus replays it if its
            // entitlement changes.
            if (!channel.isEntitled()) {
                String tag =
                StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, tag, "Skipped on unentitled");
                this.storeDefaultSessionChannel(null);
                return;
            }
            if (channel.isTivoPlus()) {
                // A channel whose isTivoPlus flag is set needs an accepted acceptance model, and
                // the ad tracking question must already be settled.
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
            // Any playability other than PLAYABLE is skipped.
            if (channel.getStreamPlayability() != StreamChannelPlayability.PLAYABLE) {
                String tag =
                StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, tag, "Skipped for bad config");
                this.storeDefaultSessionChannel(null);
                return;
            }
        }
        // The model now creates its stream and reports back through the flow listener methods.
        request.createStreamingSession();
        // Built after creation is requested; a logger that already exists is kept.
        this.createStreamAnalyticsLogger();
    }


    /**
     * Stops through play with a null request after clearing the buffering flag; the listener is
     * answered by stopRequestCallback.
     */
    @Override
    public boolean stopPlayback(PlayResultListener listener) {
        String tag =
        StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "Stop");
        mIsBuffering = false;
        return this.play(listener, null);
    }


    /**
     * Player answer to a stop: reset the end reason, report SUCCEEDED with code 0 to the given
     * listener, and replay any queued request.
     */
    public void stopRequestCallback(PlayResultListener callback) {
        String tag =
        StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "Playback stopped");
        mSessionEndReason = TivoTrackerSessionEndReason.ENDED_BY_USER;
        if (callback != null) {
            callback.onPlayResult(VideoPlayResult.SUCCEEDED, 0, null);
        }
        this.sendQueuedRequest();
    }


    /**
     * Stores the live session channel as last watched when it is not a jump channel and has an id,
     * then persists its number when asked. Nothing happens for other session kinds.
     */
    public void storeDefaultSessionChannel(Object persistNumber) {
        // A null argument means false.
        boolean persist = !haxe.lang.Runtime.eq(persistNumber, null)
                ? haxe.lang.Runtime.toBool(persistNumber)
                : false;
        ChannelItemModel sessionChannelInternal = getSessionChannelInternal();
        if ((sessionChannelInternal != null) && !sessionChannelInternal.isJump()) {
            String id = sessionChannelInternal.getChannelIdString();
            if ((id != null) && (id.length() != 0)) {
                PreferencesEditor editor = PreferenceStoreRegistry.get().getEditor();
                editor.putString("lastWatchedChannel", id, false);
                editor.commit();
                String tag =
                StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, tag, "LWC updated");
            }
            // Persisting does not depend on whether an id was stored.
            if (persist) {
                sessionChannelInternal.persistChannelNumber();
            }
        }
    }


    /**
     * Trickplay-change handler added by playStream for a live session with a terminate time. It
     * acts only when bit 0x10 is set, converts the play position to wall-clock milliseconds and
     * compares it with the terminate time. Reaching it stops listening and raises a session flow
     * error built from the terminate reason.
     */
    public void trackPlaybackTerminateTime(int callbackType) {
        if ((callbackType & 0x10) == 0) {
            return;
        }
        // Only live sessions have a terminate time.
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
        // Mapping index 0 adds its real-time offset, e.g. position 30 s plus offset 3570 s gives
        // 3600 s; otherwise the position is used unchanged.
        if (mapping.index == 0) {
            double realTimeDelta = haxe.lang.Runtime.toDouble(mapping.params[0]);
            videoPos = newTime + realTimeDelta;
        } else {
            videoPos = newTime;
        }
        // 3600 s becomes 3600000 ms, the unit the terminate time is compared in.
        videoPos *= 1000; // Convert to milliseconds
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                    "trackPlaybackTerminateTime: playPos = " + Std.string(Date.fromTime(videoPos)) + ", " + "timeToStop = " + Std.string(timeToStop));
        }
        if (timeToStop.calendar == null) {
            (timeToStop.calendar = new GregorianCalendar()).setTimeInMillis(timeToStop.utcCalendar.getTimeInMillis());
        }
        // Reached or passed counts, so a seek past the time also ends the session.
        if (videoPos >= haxe.lang.Runtime.toDouble(timeToStop.calendar.getTimeInMillis())) {
            String tag =
            StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
            Logger.feedLogger(LogLevel.INFO, tag, "Terminate Time reached");
            // Removed first so later trickplay changes cannot raise the error again.
            mPlayer.get_trickplay().get_trickplayChangeListener().remove(new Closure(this, "trackPlaybackTerminateTime"));
            setSessionDeleteReason("policy");
            // Code -1 is not one of the restart codes, so on a live session whether it is fatal
            // depends on SessionErrors.isCriticalSessionError.
            this.onSessionFlowError(WatchVideoUtil.toStreamError(reason), -1, "Playback Terminate Time", null, null);
        }
    }


    /**
     * Does nothing without a session model; onBackground calls it before closing.
     */
    public void updateStreamBookmark() {
        SessionModel session = this.getSessionModel();
        if (session != null) {
            session.updateStreamBookmark();
        }
    }


    /**
     * Logs and stores the restrictions; getTrickplayRestrictions returns them.
     */
    public void updateTrickplayRestrictions(TrickplayRestrictions restrictions) {
        String tag =
        StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "TP restrict: " + Std.string(restrictions));
        mRestrictions = restrictions;
    }


    /**
     * Channel-model listener callback for live sessions. When the current entitlement of the
     * session's channel differs from the session's copy, the channel is replayed, e.g. a channel
     * that lost entitlement is replayed and startSession then skips it as unentitled.
     */
    public void verifyCurrentChannelStatus() {
        if ((mStreamingSession == null) || (mStreamingSession.index != 0)) {
            return;
        }
        // The session's channel, as stored when the session was created.
        ChannelItemModel sessionChannel = (ChannelItemModel) mStreamingSession.params[1];
        if (sessionChannel.isJump()) {
            return;
        }
        String tag =
        StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "Check channel status");
        // Looked up again by station id to get the channel's current state.
        ChannelItemModel currentChannel = WatchVideoUtil.getChannelByStationId(this.getChannelModel(), sessionChannel.getStationIdString());
        // Channel entitlement status changed
        if ((currentChannel != null) && currentChannel.isEntitled() != sessionChannel.isEntitled()) {
            // Replays through the saved listener, which closes and rebuilds the session.
            playChannel(mPlayResultListener, currentChannel);
        }
    }

    /**
     * Dynamic access by name: fields give their value, methods a closure bound to this. A new
     * field or method must also be added here, in __hx_invokeField and in __hx_setField.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        // Fields return their current value and methods a new closure bound to this object;
        // unknown names go to the superclass.
        switch (field) {
            case "mPendingDetails":
                return this.mPendingDetails;
            case "mPendingSubcode":
                return this.mPendingSubcode;
            case "mPendingError":
                return this.mPendingError;
            case "mNetworkStateMonitor":
                return this.mNetworkStateMonitor;
            case "mTivoPlusStatusModel":
                return this.mTivoPlusStatusModel;
            case "mIsSessionPlaybackStarted":
                return this.mIsSessionPlaybackStarted;
            case "mChannelStatusChangeMonitor":
                return this.mChannelStatusChangeMonitor;
            case "mChannelListAvailabilityMonitor":
                return this.mChannelListAvailabilityMonitor;
            case "mClosedCaptionSettingsQuery":
                return this.mClosedCaptionSettingsQuery;
            case "mBlankingWindowControl":
                return this.mBlankingWindowControl;
            case "mAnalyticsLogger":
                return this.mAnalyticsLogger;
            case "mDelayedCall":
                return this.mDelayedCall;
            case "mPlaybackStartPosition":
                return this.mPlaybackStartPosition;
            case "mSessionCallbackRunner":
                return this.mSessionCallbackRunner;
            case "mSessionCallbackAttempt":
                return this.mSessionCallbackAttempt;
            case "mEntitlementTimer":
                return this.mEntitlementTimer;
            case "mStreamMetricsModel":
                return this.mStreamMetricsModel;
            case "mQueuedRequest":
                return this.mQueuedRequest;
            case "mRestrictions":
                return this.mRestrictions;
            case "mAssetQuery":
                return this.mAssetQuery;
            case "mIsBuffering":
                return this.mIsBuffering;
            case "mSessionEndReason":
                return this.mSessionEndReason;
            case "mModelListener":
                return this.mModelListener;
            case "mPlayResultListener":
                return this.mPlayResultListener;
            case "mStreamingSession":
                return this.mStreamingSession;
            case "mPlayer":
                return this.mPlayer;
            case "updateStreamBookmark":
                return new Closure(this, "updateStreamBookmark");
            case "calcTextTrackScore":
                return new Closure(this, "calcTextTrackScore");
            case "handleCloudRecordingSearchResponse":
                return new Closure(this, "handleCloudRecordingSearchResponse");
            case "getSessionChannel":
                return new Closure(this, "getSessionChannel");
            case "getVideoPlaybackModelImpl":
                return new Closure(this, "getVideoPlaybackModelImpl");
            case "getSupportedTextServiceType":
                return new Closure(this, "getSupportedTextServiceType");
            case "processIpVodOffer":
                return new Closure(this, "processIpVodOffer");
            case "createIpVodSession":
                return new Closure(this, "createIpVodSession");
            case "createLiveTvSession":
                return new Closure(this, "createLiveTvSession");
            case "getFirstValidChannel":
                return new Closure(this, "getFirstValidChannel");
            case "playIpEam":
                return new Closure(this, "playIpEam");
            case "playIpVod":
                return new Closure(this, "playIpVod");
            case "resetStreamingSessionDuringPlaybackRetry":
                return new Closure(this, "resetStreamingSessionDuringPlaybackRetry");
            case "onResuming":
                return new Closure(this, "onResuming");
            case "getDefaultChannel":
                return new Closure(this, "getDefaultChannel");
            case "getStreamingRecordingBookmarkInterval":
                return new Closure(this, "getStreamingRecordingBookmarkInterval");
            case "onHandleDeepLinkUrl":
                return new Closure(this, "onHandleDeepLinkUrl");
            case "showCleanupDialog":
                return new Closure(this, "showCleanupDialog");
            case "onStreamingSessionReleased":
                return new Closure(this, "onStreamingSessionReleased");
            case "processCloudRecording":
                return new Closure(this, "processCloudRecording");
            case "onSessionCreateResponseReceived":
                return new Closure(this, "onSessionCreateResponseReceived");
            case "removeNetworkStateMonitor":
                return new Closure(this, "removeNetworkStateMonitor");
            case "onParentalControlRestrictedDueToAccount":
                return new Closure(this, "onParentalControlRestrictedDueToAccount");
            case "onStreamingSessionCreationStarted":
                return new Closure(this, "onStreamingSessionCreationStarted");
            case "rotateAudioTracks":
                return new Closure(this, "rotateAudioTracks");
            case "onStreamingSessionRequired":
                return new Closure(this, "onStreamingSessionRequired");
            case "getApplicationModel":
                return new Closure(this, "getApplicationModel");
            case "onTranscoderLiveTvCellularStreamingNotAllowed":
                return new Closure(this, "onTranscoderLiveTvCellularStreamingNotAllowed");
            case "onContentSwitchStarted":
                return new Closure(this, "onContentSwitchStarted");
            case "onCellularStreamingNotAllowed":
                return new Closure(this, "onCellularStreamingNotAllowed");
            case "getTrickplayRestrictions":
                return new Closure(this, "getTrickplayRestrictions");
            case "getCurrentTextTrack":
                return new Closure(this, "getCurrentTextTrack");
            case "getSessionVodAssetId":
                return new Closure(this, "getSessionVodAssetId");
            case "onParentalControlRestrictedDueToPIN":
                return new Closure(this, "onParentalControlRestrictedDueToPIN");
            case "getLastWatchedChannel":
                return new Closure(this, "getLastWatchedChannel");
            case "removeChannelListAvailabilityMonitor":
                return new Closure(this, "removeChannelListAvailabilityMonitor");
            case "createSeaChangeVodSessionModel":
                return new Closure(this, "createSeaChangeVodSessionModel");
            case "createStreamAnalyticsInternal":
                return new Closure(this, "createStreamAnalyticsInternal");
            case "createCubiwareVodSessionModel":
                return new Closure(this, "createCubiwareVodSessionModel");
            case "checkDeviceTypeRestriction":
                return new Closure(this, "checkDeviceTypeRestriction");
            case "verifyCurrentChannelStatus":
                return new Closure(this, "verifyCurrentChannelStatus");
            case "closeSessionLater":
                return new Closure(this, "closeSessionLater");
            case "handleChannelListAvailability":
                return new Closure(this, "handleChannelListAvailability");
            case "setCurrentAudioTrack":
                return new Closure(this, "setCurrentAudioTrack");
            case "onExit":
                return new Closure(this, "onExit");
            case "onTranscoderCellularStreamingNotAllowed":
                return new Closure(this, "onTranscoderCellularStreamingNotAllowed");
            case "setListener":
                return new Closure(this, "setListener");
            case "getAudioTrackCount":
                return new Closure(this, "getAudioTrackCount");
            case "getAudioTrackModel":
                return new Closure(this, "getAudioTrackModel");
            case "playLiveTvInternal":
                return new Closure(this, "playLiveTvInternal");
            case "getSessionChannelInternal":
                return new Closure(this, "getSessionChannelInternal");
            case "playUriInternal":
                return new Closure(this, "playUriInternal");
            case "handlePlaybackEvent":
                return new Closure(this, "handlePlaybackEvent");
            case "getWatchContentLogger":
                return new Closure(this, "getWatchContentLogger");
            case "onStreamingSessionCreated":
                return new Closure(this, "onStreamingSessionCreated");
            case "onStreamingSessionRestartRequired":
                return new Closure(this, "onStreamingSessionRestartRequired");
            case "onDeleteExpiredSideload":
                return new Closure(this, "onDeleteExpiredSideload");
            case "checkLocationRestrictions":
                return new Closure(this, "checkLocationRestrictions");
            case "onAuthenticationErrorOccured":
                return new Closure(this, "onAuthenticationErrorOccured");
            case "createSodiRecordingDirectSessionModel":
                return new Closure(this, "createSodiRecordingDirectSessionModel");
            case "TESTONLY_createAndSetTestUrlStreamingSession":
                return new Closure(this, "TESTONLY_createAndSetTestUrlStreamingSession");
            case "keepSessionOpenUntilSessionCreateResponse":
                return new Closure(this, "keepSessionOpenUntilSessionCreateResponse");
            case "updateTrickplayRestrictions":
                return new Closure(this, "updateTrickplayRestrictions");
            case "onSessionFlowError":
                return new Closure(this, "onSessionFlowError");
            case "getStreamingDeviceTypeForUi":
                return new Closure(this, "getStreamingDeviceTypeForUi");
            case "playUri":
                return new Closure(this, "playUri");
            case "getCurrentAudioTrack":
                return new Closure(this, "getCurrentAudioTrack");
            case "onInHomeGracePeriodInfoChanged":
                return new Closure(this, "onInHomeGracePeriodInfoChanged");
            case "onStreamingNetworkChangedToCellular":
                return new Closure(this, "onStreamingNetworkChangedToCellular");
            case "createStreamAnalyticsLogger":
                return new Closure(this, "createStreamAnalyticsLogger");
            case "enforcePreferredAudioLanguage":
                return new Closure(this, "enforcePreferredAudioLanguage");
            case "sessionFailOpen":
                return new Closure(this, "sessionFailOpen");
            case "getSessionRecordingId":
                return new Closure(this, "getSessionRecordingId");
            case "callBack":
                return new Closure(this, "callBack");
            case "reportPlayResultLater":
                return new Closure(this, "reportPlayResultLater");
            case "onSetStreamingSessionId":
                return new Closure(this, "onSetStreamingSessionId");
            case "play":
                return new Closure(this, "play");
            case "getPlaybackStartPosition":
                return new Closure(this, "getPlaybackStartPosition");
            case "trackPlaybackTerminateTime":
                return new Closure(this, "trackPlaybackTerminateTime");
            case "playChannel":
                return new Closure(this, "playChannel");
            case "initPlayer":
                return new Closure(this, "initPlayer");
            case "onTunerConflict":
                return new Closure(this, "onTunerConflict");
            case "handleClosedCaptionSettingsResponse":
                return new Closure(this, "handleClosedCaptionSettingsResponse");
            case "removeChannelStatusChangeMonitor":
                return new Closure(this, "removeChannelStatusChangeMonitor");
            case "getStreamMetrics":
                return new Closure(this, "getStreamMetrics");
            case "noDefaultChannelError":
                return new Closure(this, "noDefaultChannelError");
            case "enforcePreferredTextSettings":
                return new Closure(this, "enforcePreferredTextSettings");
            case "shutdownSession":
                return new Closure(this, "shutdownSession");
            case "onLocationInfoChanged":
                return new Closure(this, "onLocationInfoChanged");
            case "onPausing":
                return new Closure(this, "onPausing");
            case "onCleanupRequired":
                return new Closure(this, "onCleanupRequired");
            case "closeSession":
                return new Closure(this, "closeSession");
            case "reportTrickplayState":
                return new Closure(this, "reportTrickplayState");
            case "sendQueuedRequest":
                return new Closure(this, "sendQueuedRequest");
            case "setPlayResultListener":
                return new Closure(this, "setPlayResultListener");
            case "stopPlayback":
                return new Closure(this, "stopPlayback");
            case "getCCServiceFromCaptionSourceStr":
                return new Closure(this, "getCCServiceFromCaptionSourceStr");
            case "getTextTrackCount":
                return new Closure(this, "getTextTrackCount");
            case "getTextTrackModel":
                return new Closure(this, "getTextTrackModel");
            case "onContentSwitched":
                return new Closure(this, "onContentSwitched");
            case "playCloudRecording":
                return new Closure(this, "playCloudRecording");
            case "getSessionModel":
                return new Closure(this, "getSessionModel");
            case "getCloudRecordingById":
                return new Closure(this, "getCloudRecordingById");
            case "getVideoPlaybackModel":
                return new Closure(this, "getVideoPlaybackModel");
            case "onDeviceNotRegistered":
                return new Closure(this, "onDeviceNotRegistered");
            case "onParentalControlRestrictedDueToHideAdult":
                return new Closure(this, "onParentalControlRestrictedDueToHideAdult");
            case "onForeground":
                return new Closure(this, "onForeground");
            case "onStreamingSessionModelCreated":
                return new Closure(this, "onStreamingSessionModelCreated");
            case "isStreamingSession":
                return new Closure(this, "isStreamingSession");
            case "createSodiVodTivoSessionModel":
                return new Closure(this, "createSodiVodTivoSessionModel");
            case "setSessionDeleteReason":
                return new Closure(this, "setSessionDeleteReason");
            case "isVodPreview":
                return new Closure(this, "isVodPreview");
            case "isBuffering":
                return new Closure(this, "isBuffering");
            case "handleIpVodOfferSearchResponse":
                return new Closure(this, "handleIpVodOfferSearchResponse");
            case "setCurrentTextTrack":
                return new Closure(this, "setCurrentTextTrack");
            case "playLiveTv":
                return new Closure(this, "playLiveTv");
            case "onStreamingNetworkStatusUpdate":
                return new Closure(this, "onStreamingNetworkStatusUpdate");
            case "getStreamStartPosition":
                return new Closure(this, "getStreamStartPosition");
            case "createSodiLiveTvDirectSessionModel":
                return new Closure(this, "createSodiLiveTvDirectSessionModel");
            case "onStreamingSessionModelDone":
                return new Closure(this, "onStreamingSessionModelDone");
            case "destroy":
                return new Closure(this, "destroy");
            case "storeDefaultSessionChannel":
                return new Closure(this, "storeDefaultSessionChannel");
            case "createSodiRecordingTivoSessionModel":
                return new Closure(this, "createSodiRecordingTivoSessionModel");
            case "playStream":
                return new Closure(this, "playStream");
            case "createSodiLiveTvTivoSessionModel":
                return new Closure(this, "createSodiLiveTvTivoSessionModel");
            case "onStreamingSessionRestarted":
                return new Closure(this, "onStreamingSessionRestarted");
            case "getWatchContentLoggerImpl":
                return new Closure(this, "getWatchContentLoggerImpl");
            case "hasCdnVodStreamingError":
                return new Closure(this, "hasCdnVodStreamingError");
            case "onReadyForCasting":
                return new Closure(this, "onReadyForCasting");
            case "createSodiVodDirectSessionModel":
                return new Closure(this, "createSodiVodDirectSessionModel");
            case "playRequestCallback":
                return new Closure(this, "playRequestCallback");
            case "handleAlternateAudioSettingsResponse":
                return new Closure(this, "handleAlternateAudioSettingsResponse");
            case "startSession":
                return new Closure(this, "startSession");
            case "onChannelChangeFailed":
                return new Closure(this, "onChannelChangeFailed");
            case "stopRequestCallback":
                return new Closure(this, "stopRequestCallback");
            case "dispatchPlayResult":
                return new Closure(this, "dispatchPlayResult");
            case "onPayPerViewCastingNotAllowed":
                return new Closure(this, "onPayPerViewCastingNotAllowed");
            case "createCloudRecordingSession":
                return new Closure(this, "createCloudRecordingSession");
            case "onBackground":
                return new Closure(this, "onBackground");
            case "closeSessionInternal":
                return new Closure(this, "closeSessionInternal");
            default:
                break;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    /**
     * Numeric fast path for the number fields.
     */
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        // Int fields are widened to double; other names go to the superclass.
        switch (field) {
            case "mPendingSubcode":
                return ((double) (this.mPendingSubcode));
            case "mPlaybackStartPosition":
                return ((double) (this.mPlaybackStartPosition));
            case "mSessionCallbackAttempt":
                return ((double) (this.mSessionCallbackAttempt));
            default:
                break;
        }
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    /**
     * Test hook: plays a test URL as a session of the given model, without asking the service.
     */
    public void TESTONLY_createAndSetTestUrlStreamingSession(SessionModel session, String url) {
        // false skips stopPlayback and the analytics end reason, so the player keeps running.
        this.closeSessionInternal(false);
        // A single-parameter session value, so the getters that read params[1] or later have
        // nothing to read for this kind.
        this.mStreamingSession = StreamingSession2.UrlSession(session);
        // Registered directly; startSession, createStreamingSession and the entitlement and
        // channel gates are not run.
        session.setStreamingFlowListener(this);
        // playStream reads getStreamStartPosition, which gives null for this kind.
        this.playStream(url);
    }
}
