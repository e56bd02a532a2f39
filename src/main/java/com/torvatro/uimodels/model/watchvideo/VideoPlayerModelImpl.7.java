package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.core.util.CoreLogFlags;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.TrackerActions;
import com.torvatro.platform.logger.PlatformLogger;
import com.torvatro.platform.video.DrmRequestFactory;
import com.torvatro.platform.video.VideoPlayer;
import com.torvatro.platform.video.VideoRequestFactory;
import com.torvatro.shared.common.NetworkStateMonitor;
import com.torvatro.shared.common.VideoPlayResult;
import com.torvatro.shared.util.Logger;
import com.torvatro.uimodels.PlaybackModelListener;
import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.common.PreferenceStoreRegistry;
import com.torvatro.uimodels.common.PreferencesEditor;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.businessrules.BusinessRuleHandler;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.channel.ChannelModel;
import com.torvatro.uimodels.model.playnext.CLPlayNextModelManager;
import com.torvatro.uimodels.net.NetworkConnectionManager;
import com.torvatro.uimodels.net.NetworkConnectionManager2;
import com.torvatro.uimodels.stream.PlayLiveTVState;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.stream.analytics.AnalyticsEventFactory;
import com.torvatro.uimodels.stream.drm.DrmConfiguration;
import com.torvatro.uimodels.tracker.TivoTrackerSessionEndReason;
import com.torvatro.uimodels.utils.PlayOptions;
import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.Exceptions;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;
import unnamed.ChannelAvailabilityMonitor;
import unnamed.GlobalPreferences;
import unnamed.SessionModel;
import unnamed.StreamingSession;
import unnamed.StreamingSession2;

/**
 * Model class that wraps the video player and manages its streaming sessions.
 */
public class VideoPlayerModelImpl extends BasePlaybackModel implements VideoPlayerModel, BusinessRuleHandler, PlaybackModelListener, StreamingFlowListener {
    public static DebugEnv gDebugEnv;
    public PlaybackAnalyticsLogger mAnalyticsLogger;
    public PlayResultListener mPlayResultListener;
    /**
     * Set when a play error is deferred until the session create response arrives.
     */
    public VideoPlayResult mPendingError;
    public int mPendingSubcode;
    public String mPendingDetails;
    public NetworkStateMonitor mNetworkStateMonitor;
    public ChannelAvailabilityMonitor mChannelListAvailabilityMonitor;
    public VideoPlayer mPlayer;
    public TivoTrackerSessionEndReason mSessionEndReason;
    public StreamingSession2 mStreamingSession;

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
        // Takes the simple class name, for example "a.b.VideoPlayerModelImpl" gives
        // "VideoPlayerModelImpl". With no dot, lastIndexOf returns -1 and the whole name is kept.
        String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        // The channel itself is not logged, only whether one was given.
        Logger.feedLogger(LogLevel.INFO, logTag, "playChannel " + (channelItem != null ? "<?>" : "null"));

        ChannelItemModel _chan = null;
        if (channelItem instanceof ChannelItemModel) {
            _chan = ((ChannelItemModel)(channelItem));
        }
        // A null channel or one that is not a ChannelItemModel passes all nulls, which leads to
        // the default channel.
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

        // Stored even when null, replacing any earlier listener.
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
        // A null URL is rejected before the current session is touched.
        if (url == null) {
            return false;
        }

        // Record the end reason before closing the current session.
        this.mSessionEndReason = TivoTrackerSessionEndReason.ENDED_BY_EAS_MESSAGE;
        // The current session is closed before the alert is played.
        closeSession();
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

    public PlayLiveTVState playLiveTvInternal(PlayResultListener playResultListener, String channelNumber, String guideServiceId, String stbChannelIdString) {
        // Held in one-element arrays so they can be shared with the deferred network callback
        String[] wguideServiceId = {guideServiceId};
        String[] wchannelNumber = {channelNumber};

        // Cleared on every call, including calls that then return an error or defer.
        CLPlayNextModelManager.get().clear();

        if (this.getDevice() == null) {
            return PlayLiveTVState.DEVICE_NOT_READY;
        }

        ChannelModel channelModel = this.getChannelModel();
        if (channelModel == null) {
            return PlayLiveTVState.CHANNEL_MODEL_NOT_CREATED;
        }
        // Only a warning. Whether to wait for the list is decided below.
        if (channelModel.getAllChannelArrayInternal() == null || channelModel.getAllChannelArrayInternal().length == 0) {
            String className = Type.getClassName(Type.getClass(this));
            String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            Logger.feedLogger(LogLevel.WARNING, logTag, "Channel list unavailable");
        }

        // A null listener keeps the previous one, unlike playCloudRecording and playIpVod, which
        // overwrite it with null.
        if (playResultListener != null) {
            mPlayResultListener = playResultListener;
        }

        // Network and channel-list waiting apply only when the listener is not familiar to
        // SessionErrors. Otherwise play proceeds even with an empty channel list.
        if (!SessionErrors.isFamiliar(mPlayResultListener)) {
            NetworkConnectionManager nm = null;
            NetworkConnectionManager2 nms = AppModels.getNetworkConnectionManager();
            if (nms instanceof NetworkConnectionManager) {
                nm = ((NetworkConnectionManager) nms);
            }

            // A manager that is not a NetworkConnectionManager skips the connectivity check.
            if ((nm != null) && !nm.checkConnection()) {
                String className = Type.getClassName(Type.getClass(this));
                String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, logTag, "Deferred while network lost");
                // SUCCESS is returned although nothing plays yet. The current session is closed
                // and play resumes from the network callback.
                closeSessionInternal(null);
                mNetworkStateMonitor = new NetworkStateMonitor();
                // The callback gets the arrays rather than the strings, so it sees the same
                // holders this call uses.
                mNetworkStateMonitor.networkChangedFunc = new NetworkRestoredCallback(stbChannelIdString, wguideServiceId,nm,wchannelNumber,this);
                nm.addNetworkChangeListener(mNetworkStateMonitor);
                return PlayLiveTVState.SUCCESS;
            }
            // Same condition as the warning above. Here the call waits for the channel list
            // instead of failing, and returns SUCCESS.
            if (channelModel.getAllChannelArrayInternal() == null || channelModel.getAllChannelArrayInternal().length == 0) {
                String className = Type.getClassName(Type.getClass(this));
                String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, logTag, "Waiting for channel availability");
                closeSessionInternal(null);
                mChannelListAvailabilityMonitor = new ChannelAvailabilityMonitor(new ChannelAvailableCallback(this), new ChannelUnavailableCallback(this));
                channelModel.addListener(mChannelListAvailabilityMonitor);
                // Forces a channel fetch so the availability monitor can fire.
                channelModel.refreshForSearch();
                return PlayLiveTVState.SUCCESS;
            }
        }

        // A null channel number picks the default channel and replaces any station ID the caller
        // gave.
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

        return createLiveTvSession(wchannelNumber[0], wguideServiceId[0]);
    }

    public void playRequestCallback(PlayResultListener listener, VideoPlayResult result, int subcode, String details) {
        String className = Type.getClassName(Type.getClass(this));
        String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, logTag, "Play res: " + Std.string(result));

        // ENDED_BY_USER is the default reason for this result. Only the error path with an open
        // session overrides it, and the check below depends on that.
        this.mSessionEndReason = TivoTrackerSessionEndReason.ENDED_BY_USER;
        if (result == VideoPlayResult.SUCCEEDED) {
            if (CoreLogFlags.gPlatformLogEvents) {
                PlatformLogger.log(3300);
            }
            if (CoreLogFlags.gTraceLogEvents) {
                CoreLogFlags.traceLog(3300, new Array<>(new Object[0]));
            }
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

                // FAILED_NOT_READY closes the session but keeps the last-watched channel.
                if (result != VideoPlayResult.FAILED_NOT_READY) {
                    PreferenceStore prefs = PreferenceStoreRegistry.get();
                    ChannelItemModel channel = this.getSessionChannelInternal();
                    // The stored channel is reset only when it matches the failing session
                    // channel, so the next call without a channel number does not pick it again.
                    // It is overwritten with an empty string, not removed.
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
            // Read after closeSessionLater has been requested, so it reflects the player's state
            // at this point.
            String resultDetails = this.mPlayer.getCurrentPlayResultLoggingDetails();
            // The error is parked in the pending fields instead of reaching the listener now. This
            // happens only when this call took the error path with an open session, because only
            // that path sets VIDEOPLAYER_ERROR.
            if (this.mSessionEndReason == TivoTrackerSessionEndReason.VIDEOPLAYER_ERROR && this.keepSessionOpenUntilSessionCreateResponse()) {
                Logger.feedLogger(LogLevel.INFO, logTag, "Defer play error:" + Std.string(result) + ", subcode:" + subcode);
                mPendingError = result;
                mPendingSubcode = subcode;
                mPendingDetails = resultDetails;
            } else {
                if (gDebugEnv.INTERNAL_checkLevel(1)) {((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(((double)(0)), "play result being passed to listener (either not error or session already created");
                }
                listener.onPlayResult(result, subcode, resultDetails);
            }
        }

        // Runs after every result, including errors and deferred errors.
        sendQueuedRequest();
    }

    public void playStream(String uri) {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(((double)(0)), "playStream: " + uri);
        }
        String className = Type.getClassName(Type.getClass(this));
        String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        // Unlike playUri, this keeps the current session and analytics logger and starts from the
        // session's stream start position.
        if (this.playUriInternal(mPlayResultListener, uri, haxe.lang.Runtime.toDouble(this.getStreamStartPosition()))) {
            if (this.mAnalyticsLogger != null) {
                this.mAnalyticsLogger.processMediaEvent(TrackerActions.MEDIA_OPEN);
            }

            // Remove-then-add keeps a single registration across repeated playStream calls,
            // provided remove matches a new Closure on the same object and method name.
            this.mPlayer.get_state().get_stateChangeListener().remove(new Closure(this, "enforcePreferredAudioLanguage"));
            this.mPlayer.get_state().get_stateChangeListener().add(new Closure(this, "enforcePreferredAudioLanguage"));

            this.mPlayer.get_state().get_stateChangeListener().remove(new Closure(this, "enforcePreferredTextSettings"));
            this.mPlayer.get_state().get_stateChangeListener().add(new Closure(this, "enforcePreferredTextSettings"));

            // Always detached, then reattached only when the current session has a terminate time.
            this.mPlayer.get_trickplay().get_trickplayChangeListener().remove(new Closure(this, "trackPlaybackTerminateTime"));
            StreamingSession streamingSession;
            // Only the variant with index 0 carries a StreamingSession in params[0]. Any other
            // variant gets no terminate-time tracking.
            if (mStreamingSession == null || mStreamingSession.index != 0) {
                streamingSession = null;
            } else {
                streamingSession = (StreamingSession) mStreamingSession.params[0];
            }
            if (streamingSession != null) {
                Date terminateTime = streamingSession.getPlaybackTerminateTime();
                if (terminateTime != null) {
                    Logger.feedLogger(LogLevel.INFO, logTag, "Terminate Time: " + Std.string(terminateTime));
                    this.mPlayer.get_trickplay().get_trickplayChangeListener().add(new Closure(this, "trackPlaybackTerminateTime"));
                }
            }
        } else {
            Logger.feedLogger(LogLevel.INFO, logTag, "Play failed");

            if (this.mStreamingSession != null) {
                if (this.mAnalyticsLogger != null) {
                    // The URI is passed as the details of the failure.
                    this.mAnalyticsLogger.processPlayResult(VideoPlayResult.FAILED_UNKNOWN_REASON, 0, uri, null);
                }

                this.mSessionEndReason = TivoTrackerSessionEndReason.VIDEOPLAYER_ERROR;
                this.setSessionDeleteReason("playbackInitiationError");
                this.closeSessionLater();
            }
            // Dispatched even when there is no session to close.
            this.dispatchPlayResult(VideoPlayResult.FAILED_UNKNOWN_REASON, null, null);
        }
    }

    @Override
    public boolean playUri(PlayResultListener playResultListener, String uri, double offset) {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(((double)(0)), (("playUri: " + uri) + ", ") + haxe.lang.Runtime.toString(Double.valueOf(offset)));
        }
        // Both the session and the analytics logger are dropped before playing a bare URI, so
        // nothing from the previous session carries over.
        if (this.mStreamingSession != null) {
            this.closeSession();
        }

        if (this.mAnalyticsLogger != null) {
            this.mAnalyticsLogger.destroy(null);
            this.mAnalyticsLogger = null;
        }

        return this.playUriInternal(playResultListener, uri, offset);
    }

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
                // Without a server URL no factory is built and the stored configuration is neither
                // read nor written.
                if (drmServerUrl != null) {
                    WatchVideoDrmType drmServerType = drmConfig.getDrmServerType();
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

                        // Any other DRM type leaves the factory null, which sends the code into
                        // the stored-configuration reuse branch below.
                        default:
                    }

                    // The stored configuration lets a later play reuse the last DRM setup. When
                    // both the stored and new values exist and differ, the new one replaces the
                    // stored one. When no factory could be built, the stored one is deserialized
                    // and reused. When nothing is stored, the new serialized form is saved.
                    String prevDrmConfig = GlobalPreferences.getString("StoredDrmConfiguration", null);
                    String nextDrmConfig = null;
                    if (drmRequestFactory != null) {
                        try {
                            Serializer serializer = new Serializer();
                            serializer.serialize(drmRequestFactory);
                            nextDrmConfig = serializer.toString();
                        } catch(Throwable caught) {
                            // The caught throwable is recorded, and a HaxeException is unwrapped
                            // so the log shows its payload.
                            Exceptions.setException(caught);
                            Object ex = caught;
                            if (ex instanceof HaxeException) {
                                ex = ((HaxeException) (ex) ).obj;
                            }
                            Logger.feedLogger(LogLevel.ERROR, logTag, "DRM: failed to serialize DRM configuration: " + Std.string(drmRequestFactory) + " because: " + Std.string(ex));
                        }

                    }
                    if (prevDrmConfig == null) {
                        if (nextDrmConfig != null) {
                            GlobalPreferences.storeString("StoredDrmConfiguration", nextDrmConfig);
                            Logger.feedLogger(LogLevel.INFO, logTag, "DRM: stored new DRM configuration: " + nextDrmConfig);
                        }
                    } else if (drmRequestFactory == null) {
                        try {
                            Unserializer unserializer = new Unserializer(haxe.lang.Runtime.toString(prevDrmConfig));
                            Object reusedConfig = unserializer.unserialize();
                            // A null from unserialize is treated like a parse failure, so it is
                            // logged in the catch below and the factory stays null.
                            if (reusedConfig == null) {
                                throw HaxeException.wrap("Failed to deserialize");
                            }
                            // A stored value of another type fails this cast, lands in the same
                            // catch, and leaves playback without DRM.
                            drmRequestFactory = (DrmRequestFactory) reusedConfig;
                            Logger.feedLogger(LogLevel.INFO, logTag, "DRM: re-used stored DRM configuration: " + Std.string(drmRequestFactory));
                        } catch(Throwable caught) {
                            // The caught throwable is recorded, and a HaxeException is unwrapped
                            // so the log shows its payload.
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

        // Offsets of zero or below are passed as null rather than 0, so the request carries no
        // explicit start position.
        return this.play(playResultListener, VideoRequestFactory.create(uri, false, ((offset > ((double)(0))) ? Double.valueOf(offset) : null),false,null,drmRequestFactory,new Closure(this, "resetStreamingSessionDuringPlaybackRetry")));
    }

}
