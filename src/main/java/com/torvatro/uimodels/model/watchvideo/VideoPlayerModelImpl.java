package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.StreamingRestrictionsInternal;
import com.torvatro.shared.common.VideoPlayResult;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.PlaybackModelListener;
import com.torvatro.uimodels.model.businessrules.BusinessRuleHandler;
import com.torvatro.uimodels.model.businessrules.WanIpLocation;
import com.torvatro.uimodels.model.businessrules.WanIpLocationGracePeriodState;
import com.torvatro.uimodels.model.contentmodel.ParentalControlRestrictionType;
import com.torvatro.uimodels.model.contentmodel.CellularStateModel;
import com.torvatro.uimodels.stream.AudioTrackLanguage;
import com.torvatro.uimodels.stream.RestartStreamSessionReason;
import com.torvatro.uimodels.stream.StreamNetworkStatus;
import com.torvatro.uimodels.stream.StreamingContentType;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.stream.StreamingSessionModel;
import com.torvatro.uimodels.stream.TextServiceType;
import com.torvatro.uimodels.stream.TextTrackClosedCaptioningService;
import com.torvatro.uimodels.stream.seachange.SeaChangeUrlParams;
import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Date;
import unnamed.SessionModel;

public class VideoPlayerModelImpl extends VideoPlayerModelBase implements BusinessRuleHandler, PlaybackModelListener, StreamingFlowListener, VideoPlayerModel
{
	/**
	 * Adds the names of the instance fields declared in this class to the caller's array, then
	 * lets the superclass add its own. The names are plain strings kept by hand, so a field added
	 * to or renamed in the class must get the same change here or it will be missing from the
	 * list.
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
		
		// The superclass runs last, so this class's names come before the inherited ones in the
		// shared array. Nothing is returned; the caller's array is filled in place.
		super.__hx_getFields(baseArr);
	}
	
	// Invokes a method by its name; names not handled here are passed on to the superclass.
	@Override
	public java.lang.Object __hx_invokeField(java.lang.String field, Array dynargs) {
		// Stays true for every matched name. Only the default branch clears it, and that is what
		// routes a call to the superclass below.
		boolean handled = true;
		// The loop body runs exactly once. A break inside a case leaves only the switch and falls
		// through to the handled check below.
		do {
			// A Java switch on a String compares with equals, so a name must match exactly, case
			// included. A null name throws NullPointerException before any case is tried.
			switch (field) {
				// Methods with no result break out of the switch and end at the final return null.
				case "updateStreamBookmark":
				{
					this.updateStreamBookmark();
					break;
				}
				
				
				// Methods that produce a value return it straight from their case, which skips the
				// superclass fallback.
				case "calcTextTrackScore":
				{
					// Arguments are read by position from dynargs. Extra trailing arguments are
					// never read. Object arguments get a plain cast, so a value of the wrong type
					// throws ClassCastException here rather than inside the target method.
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
					// String and boolean arguments are converted through the runtime helpers too,
					// unlike the Offer in position 0, which is only cast.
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
					return this.createStreamAnalyticsInternal(((StreamingSessionModel) (dynargs.__get(0)) ), ((com.torvatro.uimodels.stream.analytics.StreamAnalyticsLogger) (dynargs.__get(1)) ), ((boolean) (haxe.lang.Runtime.toBool(dynargs.__get(2))) ));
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
					this.setCurrentAudioTrack(((AppMigrationModel) (dynargs.__get(0)) ));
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
					// The index goes through toInt, so whatever numeric value is passed is
					// converted by that helper before the lookup.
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
					this.handlePlaybackEvent(((com.torvatro.platform.video.PlaybackEvent) (dynargs.__get(0)) ));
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
					// The argument is passed on without any cast. The parameter type of
					// checkLocationRestrictions alone decides what is accepted.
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
					// No arguments are read, so anything passed in dynargs is ignored.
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
					// The second argument is cast only to Object, so any value, null included,
					// reaches reportPlayResultLater unchanged.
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
					// Passed on uncast, as with checkLocationRestrictions; the target method's
					// parameter type decides what is accepted.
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
					// Mixes the conversion styles: positions 0 and 1 are cast, position 2 goes
					// through toInt and position 3 through toString.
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
					// Both Date arguments are plain casts, so a null passes straight through to
					// startSession.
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
					// The second argument is cast only to Object, as with reportPlayResultLater,
					// while the third is converted through toString.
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
					// Passed on without a cast, so any value reaches closeSessionInternal.
					this.closeSessionInternal(dynargs.__get(0));
					break;
				}
				
				
				// Any name not listed above ends up here. Nothing is called in this class for it.
				default:
				{
					handled = false;
				}
				
			}
		} while (false);
		
		// Only unmatched names reach the superclass. A name listed in this switch therefore
		// shadows any handling the superclass has for the same name.
		if (!handled) {
			return super.__hx_invokeField(field, dynargs);
		}
		
		// Reached only after a method with no result has run, so the caller gets null. A method
		// that returns null from its own case looks the same to the caller.
		return null;
	}
	
}
