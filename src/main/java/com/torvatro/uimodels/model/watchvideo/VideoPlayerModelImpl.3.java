package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.AlternateAudioSettingsGet;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.IpVodSessionManagerType;
import com.torvatro.core.trio.IpVodSessionManagerTypeUtils;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.OfferList;
import com.torvatro.core.trio.Station;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.util.LogLevel;
import com.torvatro.platform.video.AudioStream;
import com.torvatro.platform.video.VideoPlayer;
import com.torvatro.shared.common.VideoPlayResult;
import com.torvatro.shared.util.Logger;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.uimodels.ApplicationModel;
import com.torvatro.uimodels.PlaybackModelListener;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.CvmRefreshListener;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.businessrules.BusinessRuleHandler;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.channel.ChannelModel;
import com.torvatro.uimodels.model.clickwrap.ClickwrapAcceptanceStatusModel;
import com.torvatro.uimodels.model.clickwrap.ClickwrapAgreementType;
import com.torvatro.uimodels.model.payperview.BlankingWindowControl;
import com.torvatro.uimodels.stream.PlayLiveTVState;
import com.torvatro.uimodels.stream.StreamLogHelpers;
import com.torvatro.uimodels.stream.StreamingAnalyticsModel;
import com.torvatro.uimodels.stream.StreamingAnalyticsModelImpl;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.stream.analytics.VideoQualityMetricsModel;
import com.torvatro.uimodels.tracker.TivoTrackerSessionEndReason;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.ChannelAvailabilityMonitor;
import unnamed.OnNowSearchFactory;
import unnamed.QueryRequest;
import unnamed.SeaChangeVodSessionModel;
import unnamed.SessionModel;
import unnamed.SodiLiveTvDirectSessionModel;
import unnamed.SodiLiveTvTivoSessionModel;
import unnamed.SodiRecordingDirectSessionModel;
import unnamed.SodiRecordingTivoSessionModel;
import unnamed.SodiVodDirectSessionModel;
import unnamed.SodiVodTivoSessionModel;
import unnamed.StreamingSession;
import unnamed.StreamingSession2;
import unnamed.StreamingSessionVariantB;
import unnamed.StreamingSessionVariantD;
import unnamed.StreamingSessionVariantE;

/**
 * Builds streaming sessions for IP VOD assets and live TV channels. It chooses the session model
 * from the channel or provisioning config and sends play results to mPlayResultListener.
 */
public class VideoPlayerModelImpl extends BasePlaybackModel implements BusinessRuleHandler, PlaybackModelListener
		, StreamingFlowListener, VideoPlayerModel
	{
	public AnalyticsLogger mAnalyticsLogger;
	public IQueryQuestionAnswer mAssetQuery;
	public BlankingWindowControl mBlankingWindowControl;
	public ChannelAvailabilityMonitor mChannelStatusChangeMonitor;
	public PlayResultListener mPlayResultListener;
	public VideoPlayer mPlayer;
	public TivoTrackerSessionEndReason mSessionEndReason;
	public StreamingSession2 mStreamingSession;
	public ClickwrapAcceptanceStatusModel mTivoPlusStatusModel;

	public boolean createIpVodSession(String assetId, boolean reuse, boolean preferPrimary) {
		// The current session is closed before anything else, so even an early return leaves no
		// session running.
		closeSessionInternal(null);
		{
			LogLevel level = LogLevel.INFO;
			String str = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(level, StringExt.substr(str, StringExt.lastIndexOf(str, ".", null) + 1, null), "Create IPVOD session with " + (assetId == null ? "null" : "<?>") + " (r=" + Std.string(reuse) + " p=" + Std.string(preferPrimary) + ")");
		}
		// A location restriction counts as handled: the method returns true without querying. The
		// return value is always true; success or failure of the session is reported by
		// IpVodSessionResponseHandler.
		if (this.checkLocationRestrictions(null)) {
			return true;
		}
		Id offerId = new Id(Runtime.toString(assetId));
		boolean assetIdFound = false;
		VideoPlaybackModelImpl pbm = this.getVideoPlaybackModelImpl();
		boolean cachedOnNowDataMatchesRequest = false;
		if (pbm != null) {
			QueryRequest assets = pbm.getPendingOnNowData();
			// Pending on-now data that is not an OfferList is ignored, but is still purged below.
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
			// Cached on-now data is used only if it holds at least one offer and the first offer's
			// field 342 equals the requested id. Any other cached data is purged below so a later
			// request cannot pick up a stale result.
			if (cachedOnNowDataMatchesRequest) {
				{
					LogLevel level1 = LogLevel.INFO;
					String str1 = Type.getClassName(Type.getClass(this));
					Logger.feedLogger(level1, StringExt.substr(str1, StringExt.lastIndexOf(str1, ".", null) + 1, null), "got cached");
				}
				offers2.mDescriptor.auditGetValue(1266, offers2.mHasCalled.exists(1266), offers2.mFields.exists(1266));
				this.processIpVodOffer((Offer) ((Array) offers2.mFields.get(1266)).__get(0), assetId, reuse, preferPrimary);
				return true;
			} else {
				pbm.purgeOnNowData();
			}
		}
		// The two flags are passed as opposites: preferPrimary=true gives (false, true), false
		// gives (true, false).
		TrioObject assets1 = OnNowSearchFactory.createIpVodAssetSearch(this.getBodyId(), offerId, !preferPrimary, preferPrimary);
		StreamingDeviceType streamingDeviceType = StreamingDeviceTypes.getStreamingDeviceTypeForUi();
		assets1.mDescriptor.auditGetValue(67, assets1.mHasCalled.exists(67), assets1.mFields.exists(67));
		((Array) assets1.mFields.get(67)).push(streamingDeviceType);
		IpVodSessionResponseHandler handler = new IpVodSessionResponseHandler(reuse, preferPrimary, assetId, this);
		this.mAssetQuery = QueryFactory.get_factory().createQuestionAnswer(assets1, "VideoPlayerModelImpl", QuiesceActivityLevel.BACKGROUND, MindRpcChannel.STANDARD_REMOTE_QUERY);
		// The same handler takes both the response and the error signal, so it must tell the two
		// apart itself. mAssetQuery is overwritten, so only the latest query is held here.
		this.mAssetQuery.get_responseSignal().add(handler, new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "createIpVodSession"}, new String[] {"lineNumber"}, new double[] {1151.0}));
		this.mAssetQuery.get_errorSignal().add(handler, new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "createIpVodSession"}, new String[] {"lineNumber"}, new double[] {1152.0}));
		this.mAssetQuery.start(null, null);
		return true;
	}
	public PlayLiveTVState createLiveTvSession(String channelNumber, String subChannel) {
		// Done before closing the old session: if a channel session is live and the user ended it,
		// the end reason becomes SWITCH_CHANNEL_REQUESTED, so the close below reports a channel
		// switch rather than a user stop.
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
		// Every failure past this point still returns SUCCESS; the real outcome reaches
		// mPlayResultListener later through reportPlayResultLater. Only missing channel model,
		// empty channel list, unknown channel and missing device come back as a non-success state.
		if (this.checkLocationRestrictions(true)) {
			return PlayLiveTVState.SUCCESS;
		}
		ChannelModel cm = this.getChannelModel();
		if (cm == null) {
			return PlayLiveTVState.CHANNEL_MODEL_NOT_CREATED;
		}
		Array channelList = cm.getAllChannelArrayInternal();
		if (channelList == null || channelList.length == 0) {
			{
				LogLevel level3 = LogLevel.ERROR;
				String str3 = Type.getClassName(Type.getClass(this));
				Logger.feedLogger(level3, StringExt.substr(str3, StringExt.lastIndexOf(str3, ".", null) + 1, null), "Channels not available");
			}
			return PlayLiveTVState.CHANNEL_LIST_EMPTY;
		}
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
		// Jump channels skip the device, station, config and device-type checks and always use the
		// Tivo live TV model. They also start without entitlement times and never register the
		// channel status monitor.
		if (channel.isJump()) {
			StreamingSession streamingSession = this.createSodiLiveTvTivoSessionModel(ch);
			this.mStreamingSession = StreamingSession2.create(streamingSession, channel);
			this.startSession(streamingSession, null, null);
			return PlayLiveTVState.SUCCESS;
		}
		Device2 device = this.getDevice();
		if (device == null) {
			return PlayLiveTVState.DEVICE_NOT_READY;
		}
		Object id = ch.mFields.get(166);
		Station station = device.getStation(id == null ? null : (Id) id);
		if (station == null) {
			{
				LogLevel level5 = LogLevel.ERROR;
				String str5 = Type.getClassName(Type.getClass(this));
				Logger.feedLogger(level5, StringExt.substr(str5, StringExt.lastIndexOf(str5, ".", null) + 1, null), "V931 Station not found, " + StreamLogHelpers.channelToLogString(ch));
			}
			// Reported with code 931, matching the V931 log tag; the unsupported type below uses
			// 927 the same way.
			this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_SESSION_NOT_FOUND, 931);
			return PlayLiveTVState.SUCCESS;
		}
		if (this.checkDeviceTypeRestriction(StreamLogHelpers.getStationLinearStreamingRestrictions(station))) {
			return PlayLiveTVState.SUCCESS;
		}
		TrioObject config = device.getProvisioningInfo().getIpLinearConfiguration(station);
		boolean noConfig = config == null;
		boolean noSessionType = false;
		if (!noConfig) {
			config.mDescriptor.auditGetValue(1336, config.mHasCalled.exists(1336), config.mFields.exists(1336));
			// A config that exists but has no session manager type in field 1336 is treated the
			// same as no config.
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
			switch (smt) {
			case TRIO_SODI_DIRECT:
				{
					streamingSession1[0] = this.createSodiLiveTvDirectSessionModel(ch);
					this.mStreamingSession = StreamingSession2.create(streamingSession1[0], channel);
				}break;
			case TRIO_SODI:
			case TRIO_SODI_TI_VO_PLUS:
				{
					streamingSession1[0] = this.createSodiLiveTvTivoSessionModel(ch);
					this.mStreamingSession = StreamingSession2.create(streamingSession1[0], channel);
					config.mDescriptor.auditGetValue(1336, config.mHasCalled.exists(1336), config.mFields.exists(1336));
					// For TRIO_SODI_TI_VO_PLUS the session is built but not started here. The
					// accept and decline listeners receive the shared array and decide later, so
					// this returns before startSession and before the channel monitor is set up.
					if ((IpVodSessionManagerType) config.mFields.get(1336) == IpVodSessionManagerType.TRIO_SODI_TI_VO_PLUS) {
						this.mTivoPlusStatusModel = AppModels.createClickwrapAcceptanceStatusModel(ClickwrapAgreementType.TIVO_PLUS);
						CvmRefreshListener listener = new CvmRefreshListener(null, new TivoPlusAcceptListener(streamingSession1, this), new TivoPlusDeclineListener(streamingSession1, this));
						this.mTivoPlusStatusModel.setListener(listener);
						this.mTivoPlusStatusModel.start();
						return PlayLiveTVState.SUCCESS;
					}
				}break;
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
		this.startSession(streamingSession1[0], streamingSession1[0].getEntitlementStartTime(), streamingSession1[0].getEntitlementEndTime());
		// Built once and added to the channel model once; later live sessions reuse the same
		// monitor instead of stacking listeners.
		if (this.mChannelStatusChangeMonitor == null) {
			this.mChannelStatusChangeMonitor = new ChannelAvailabilityMonitor(new Closure(this, "verifyCurrentChannelStatus"), null);
			cm.addListener(this.mChannelStatusChangeMonitor);
		}
		return PlayLiveTVState.SUCCESS;
	}
	/**
	 * The create*SessionModel methods are the only places the concrete session classes are
	 * constructed, so a subclass can substitute them.
	 */
	public StreamingSessionVariantB createSeaChangeVodSessionModel(Offer offer, boolean isRpc21WorkAround) {
		return new SeaChangeVodSessionModel(offer, isRpc21WorkAround);
	}
	public StreamingSession createSodiLiveTvDirectSessionModel(Channel channel) {
		return new SodiLiveTvDirectSessionModel(channel);
	}
	public StreamingSession createSodiLiveTvTivoSessionModel(Channel channel) {
		return new SodiLiveTvTivoSessionModel(channel);
	}
	public StreamingSessionVariantD createSodiRecordingDirectSessionModel(CloudRecording recording) {
		return new SodiRecordingDirectSessionModel(recording);
	}
	public StreamingSessionVariantD createSodiRecordingTivoSessionModel(CloudRecording recording) {
		return new SodiRecordingTivoSessionModel(recording);
	}
	public StreamingSessionVariantE createSodiVodDirectSessionModel(Offer offer, boolean useBasicUrl, boolean useExternalSessionMgr) {
		return new SodiVodDirectSessionModel(offer, useBasicUrl, useExternalSessionMgr);
	}
	public StreamingSessionVariantE createSodiVodTivoSessionModel(Offer offer, boolean useBasicUrl, boolean useExternalSessionMgr) {
		return new SodiVodTivoSessionModel(offer, useBasicUrl, useExternalSessionMgr);
	}
	public AnalyticsLogger createStreamAnalyticsInternal(StreamingAnalyticsModelImpl streamAnalyticsModelImpl, VideoQualityMetricsModel videoQualityMetricsModel, boolean isProtected) {
		return new AnalyticsLogger(streamAnalyticsModelImpl, videoQualityMetricsModel, isProtected);
	}
	public void createStreamAnalyticsLogger() {
		// Runs at most once per logger: an existing logger is kept. No logger is made when there
		// is no session or when the analytics model is not a StreamingAnalyticsModelImpl.
		if (this.mAnalyticsLogger != null) {
			return;
		}
		SessionModel session = this.getSessionModel();
		if (session == null) {
			return;
		}
		StreamingAnalyticsModel sam = session.getStreamingAnalyticsModel();
		StreamingAnalyticsModelImpl samImpl = ((sam instanceof StreamingAnalyticsModelImpl )) ? ((StreamingAnalyticsModelImpl)(sam)) : null;
		// Loggers built here always pass isProtected=false.
		if (samImpl != null) { this.mAnalyticsLogger = this.createStreamAnalyticsInternal(samImpl, session.getVideoQualityMetricsModel(), false); }
	}
	public void destroy() {
		// Teardown order: leave the application model, destroy the blanking control, stop playback
		// events, then close the session. The log runs last.
		ApplicationModel am = this.getApplicationModel();
		if (am != null) { am.removeListener(this); }
		if (this.mBlankingWindowControl != null) {
			this.mBlankingWindowControl.destroy();
			this.mBlankingWindowControl = null;
		}
		// mPlayer must be non-null here; there is no null check, unlike the application model and
		// blanking control.
		this.mPlayer.get_playbackEventListener().remove(new Closure(this, "handlePlaybackEvent"));
		this.closeSession();
		{
			LogLevel level = LogLevel.INFO;
			String str = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(level, StringExt.substr(str, StringExt.lastIndexOf(str, ".", null) + 1, null), "DESTROYED");
		}
	}
	public void dispatchPlayResult(VideoPlayResult status, Object code, String errorText) {
		// A null code becomes 0, so listeners always get an int. With no listener set the result
		// is dropped.
		int icode = Runtime.eq(code, null) ? 0 : Runtime.toInt(code);
		if (this.mPlayResultListener != null) { this.mPlayResultListener.onPlayResult(status, icode, errorText); }
	}
	public void enforcePreferredAudioLanguage(int audioFlags) {
		// Only works when bit 32768 is set in audioFlags; otherwise nothing is logged or queried.
		if ((audioFlags & 32768) == 0) {
			return;
		}
		String className = Type.getClassName(Type.getClass(this));
		String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Array<String> str = new Array<String>(new String[] {});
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
			// With fewer than two audio streams there is no alternative to choose, so the settings
			// query is not sent. The track list above is still logged.
			if (total.length < 2) { return; }
		}
		// Uses the local query channel, whereas the asset search uses the remote one.
		// AlternateAudioResponseHandler receives the query object so it can act on the answer.
		IQueryQuestionAnswer qqa = QueryFactory.get_factory().createQuestionAnswer(AlternateAudioSettingsGet.create(), "VideoPlayerModelImpl", QuiesceActivityLevel.BACKGROUND, MindRpcChannel.STANDARD_LOCAL_QUERY);
		AlternateAudioResponseHandler aarh = new AlternateAudioResponseHandler(qqa, this);
		qqa.get_responseSignal().add(aarh, new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "enforcePreferredAudioLanguage"}, new String[] {"lineNumber"}, new double[] {2461.0}));
		qqa.get_errorSignal().add(aarh, new DynamicObject(new String[] {"className", "fileName", "methodName"}, new Object[] {"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "enforcePreferredAudioLanguage"}, new String[] {"lineNumber"}, new double[] {2462.0}));
		qqa.start(null, null);
	}
}
