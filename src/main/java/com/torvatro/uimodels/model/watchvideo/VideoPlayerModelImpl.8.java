package com.torvatro.uimodels.model.watchvideo;
import com.torvatro.core.ds.KeyValuePair;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.ChannelNumber;
import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.IpVodSessionManagerType;
import com.torvatro.core.trio.IpVodSessionManagerTypeUtils;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.ProvisioningInfoType;
import com.torvatro.core.trio.SessionManagerType;
import com.torvatro.core.trio.SessionManagerTypeUtils;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.util.LogLevel;
import com.torvatro.platform.video.PlaybackParams;
import com.torvatro.platform.video.VideoPlayer;
import com.torvatro.shared.common.NetworkStateListener;
import com.torvatro.shared.common.VideoPlayResult;
import com.torvatro.shared.util.DelayedRunner;
import com.torvatro.shared.util.LogHelper;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.ModelObserver;
import com.torvatro.uimodels.model.DeviceModel;
import com.torvatro.uimodels.model.ModelServices;
import com.torvatro.uimodels.model.businessrules.BusinessRulesListener;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.channel.ChannelModel;
import com.torvatro.uimodels.net.NetworkChangeNotifier;
import com.torvatro.uimodels.net.NetworkConnectionManager;
import com.torvatro.uimodels.stream.SessionFlowListener;
import com.torvatro.uimodels.stream.StreamingSessionRequest;
import com.torvatro.uimodels.stream.StreamingUtils;
import com.torvatro.uimodels.tracker.TivoTrackerSessionEndReason;

import haxe.Log;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;
import unnamed.CubiwareVodSessionModel;
import unnamed.SessionModel;
import unnamed.SeaChangeVodSessionModel;
import unnamed.IpLinearSessionModel;
import unnamed.SodiRecordingSessionModel;
import unnamed.StreamingSessionCore;
import unnamed.SodiVodSessionModel;
import unnamed.ChannelAvailabilityMonitor;
import unnamed.StreamingSession;

/**
 * Builds streaming sessions for IP VOD offers and cloud recordings, schedules session restarts,
 * manages audio tracks and holds one queued play request.
 */
public class VideoPlayerModelImpl extends BasePlaybackModel implements BusinessRulesListener, ModelObserver, SessionFlowListener, VideoPlayerModel {
	public ChannelAvailabilityMonitor mChannelListAvailabilityMonitor;
	public ChannelAvailabilityMonitor mChannelStatusChangeMonitor;
	/**
	 * The single pending play request, holding the playback parameters and the listener for its
	 * result.
	 */
	public KeyValuePair<PlaybackParams, PlayResultListener> mQueuedRequest;
	public VideoPlayer mPlayer;
	public StreamingSession mStreamingSession;
	public AnalyticsLogger mAnalyticsLogger;
	public NetworkStateListener mNetworkStateMonitor;
	public DelayedRunner mSessionCallbackRunner;

	/**
	 * Counts the restarts scheduled by sessionFailOpen and indexes the callback policy.
	 */
	public int mSessionCallbackAttempt;

	public void processCloudRecording(CloudRecording cloudRecording, double startFrom) {
		if (this.checkDeviceTypeRestriction(StreamingUtils.getNpvrStreamingRestrictions(cloudRecording))) {
			return;
		}

		DeviceModel device = this.getDevice();
		TrioObject npvrConfiguration = device != null ? device.getProvisioningInfo().getNpvrConfiguration(cloudRecording) : null;
		SessionManagerType smType = null;
		if (npvrConfiguration != null) {
			npvrConfiguration.mDescriptor.auditGetValue(1336, npvrConfiguration.mHasCalled.exists(1336), npvrConfiguration.mFields.exists(1336));
			smType = (SessionManagerType) npvrConfiguration.mFields.get(1336);
		}
		// Without a session manager type no session model can be chosen, so the failure is
		// reported with code 929.
		if (smType == null) {
			String className = Type.getClassName(Type.getClass(this));
			// The log tag is the simple class name:
			// "com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl" gives
			// "VideoPlayerModelImpl".
			String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			LogHelper.feedLogger(LogLevel.ERROR, tag, "V929 SM type unavailable , " + StreamingUtils.cloudRecordingToLogString(cloudRecording));
			this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_SESSION_NOT_FOUND, 929);
			return;
		}
		String className = Type.getClassName(Type.getClass(this));
		String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		LogHelper.feedLogger(LogLevel.INFO, tag, "SM type: " + TrioHelpers.enumNumberFromIndex(Type.enumIndex(smType), SessionManagerTypeUtils.gNumbers));

		SodiRecordingSessionModel sessionModel = null;
		// Every type except TRIO_SODI_DIRECT, including any later enum value, gets the
		// TiVo-mediated recording session.
		switch (smType) {
		case TRIO_SODI_DIRECT:
			sessionModel = this.createSodiRecordingDirectSessionModel(cloudRecording);
			break;
		default:
			sessionModel = this.createSodiRecordingTivoSessionModel(cloudRecording);
			break;
		}
		cloudRecording.mDescriptor.auditGetValue(197, cloudRecording.mHasCalled.exists(197), cloudRecording.mFields.exists(197));
		// The recording id in field 197 becomes the session id, and startFrom is the start offset.
		this.mStreamingSession = StreamingSession.d(sessionModel, ((Id) cloudRecording.mFields.get(197)).toString(), (double) startFrom);
		this.startSession(sessionModel, null, null);
	}

	public void processIpVodOffer(Offer offer, String title, boolean resume, boolean fromStuff) {
		Offer leaf = offer;
		// For offers opened from the My Shows list, the nested offer in field 417, when present,
		// is used only for the playability check. Session creation below still uses the outer
		// offer.
		if (fromStuff) {
			Object o = offer.mFields.get(417);
			if (o != null) {
				leaf = (Offer) o;
			}
		}

		// A failed playability check is routed through the session-flow error path, not the
		// delayed play result.
		StreamErrorEnum err = this.hasCdnVodStreamingError(leaf);
		if (err != StreamErrorEnum.NONE) {
			this.onSessionFlowError(err, -1, "Playability check failed", null, null);
			return;
		}

		DeviceModel device = this.getDevice();
		TrioObject ipVodConfiguration = device != null ? device.getProvisioningInfo().getIpVodConfiguration(offer) : null;
		IpVodSessionManagerType smType = null;
		if (ipVodConfiguration != null) {
			ipVodConfiguration.mDescriptor.auditGetValue(1336, ipVodConfiguration.mHasCalled.exists(1336), ipVodConfiguration.mFields.exists(1336));
			smType = (IpVodSessionManagerType) ipVodConfiguration.mFields.get(1336);
		}
		if (smType == null) {
			String className = Type.getClassName(Type.getClass(this));
			String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			LogHelper.feedLogger(LogLevel.ERROR, tag, "V930 SM type unavailable , " + StreamingUtils.offerToLogString(offer));
			this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_SESSION_NOT_FOUND, 930);
			return;
		}
		String className = Type.getClassName(Type.getClass(this));
		String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		LogHelper.feedLogger(LogLevel.INFO, tag, "SM type: " + TrioHelpers.enumNumberFromIndex(Type.enumIndex(smType), IpVodSessionManagerTypeUtils.gNumbers));

		boolean sodi = smType == IpVodSessionManagerType.TRIO_SODI || smType == IpVodSessionManagerType.TRIO_SODI_DIRECT;
		boolean hasChannel = false;
		boolean missingChannelNumber = false;
		boolean hasStationId = false;
		if (sodi) {
			// The field is marked as read before a raw get, so a missing channel gives false
			// rather than an audited read.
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
		// This is true only for TRIO_SODI and TRIO_SODI_DIRECT offers whose channel has a station
		// id but no channel number. The CUBI_AUTH variants never set it.
		boolean boo = sodi && hasChannel && missingChannelNumber && hasStationId;
		if (boo) {
			// The offer's channel has a station id but no channel number: resolve it from the local channel list
			ChannelModel channelModelKnowledge = this.getChannelModel();
			offer.mDescriptor.auditGetValue(196, offer.mHasCalled.exists(196), offer.mFields.exists(196));
			Channel offerChannel = (Channel) offer.mFields.get(196);
			offerChannel.mDescriptor.auditGetValue(166, offerChannel.mHasCalled.exists(166), offerChannel.mFields.exists(166));
			ChannelItemModel item = ChannelLookup.getChannelByStationId(channelModelKnowledge, ((Id) offerChannel.mFields.get(166)).toString());
			if (item != null) {
				Channel obj = item.getChannel();
				// This replaces the channel inside the caller's offer, so later users of this
				// offer see the locally known channel.
				offer.mDescriptor.auditSetValue(196, obj);
				offer.mFields.set(196, obj);
				offer.mDescriptor.auditGetValue(196, offer.mHasCalled.exists(196), offer.mFields.exists(196));
				Channel updatedChannel = (Channel) offer.mFields.get(196);
				updatedChannel.mDescriptor.auditGetValue(166, updatedChannel.mHasCalled.exists(166), updatedChannel.mFields.exists(166));
				String stationId = Std.string((Id) updatedChannel.mFields.get(166));
				offer.mDescriptor.auditGetValue(196, offer.mHasCalled.exists(196), offer.mFields.exists(196));
				Object channelNumber = ((Channel) offer.mFields.get(196)).mFields.get(163);
				LogHelper.feedLogger(LogLevel.INFO, tag, "SOCU " + stationId + " -> " + Std.string(channelNumber == null ? null : (ChannelNumber) channelNumber));
			} else {
				offer.mDescriptor.auditGetValue(196, offer.mHasCalled.exists(196), offer.mFields.exists(196));
				Channel unresolvedChannel = (Channel) offer.mFields.get(196);
				unresolvedChannel.mDescriptor.auditGetValue(166, unresolvedChannel.mHasCalled.exists(166), unresolvedChannel.mFields.exists(166));
				LogHelper.feedLogger(LogLevel.INFO, tag, "SOCU " + Std.string((Id) unresolvedChannel.mFields.get(166)) + " -> none");
			}
		}

		StreamingSessionRequest request = null;
		switch (smType) {
		case TRIO_SODI:
		case TRIO_SODI_CUBI_AUTH:
			SodiVodSessionModel sodiSessionModel = this.createSodiVodTivoSessionModel(offer, fromStuff, boo);
			request = sodiSessionModel;
			if (resume) {
				// Bookmarks are in milliseconds and the session start is in seconds, so 90500
				// becomes 90.5.
				this.mStreamingSession = StreamingSession.e(sodiSessionModel, title, (double) (sodiSessionModel.getCurrentBookmarkPosition() / 1000.0), fromStuff);
				break;
			}
			this.mStreamingSession = StreamingSession.e(sodiSessionModel, title, 0.0, fromStuff);
			break;
		case TRIO_SODI_DIRECT:
		case TRIO_SODI_DIRECT_CUBI_AUTH:
			SodiVodSessionModel sodiDirectSessionModel = this.createSodiVodDirectSessionModel(offer, fromStuff, boo);
			request = sodiDirectSessionModel;
			if (resume) {
				this.mStreamingSession = StreamingSession.e(sodiDirectSessionModel, title, (double) sodiDirectSessionModel.getCurrentBookmarkPosition() / 1000.0, fromStuff);
				break;
			}
			this.mStreamingSession = StreamingSession.e(sodiDirectSessionModel, title, 0.0, fromStuff);
			break;
		case CUBIWARE:
			CubiwareVodSessionModel cubiwareSessionModel = this.createCubiwareVodSessionModel(offer, fromStuff);
			request = cubiwareSessionModel;
			if (resume) {
				this.mStreamingSession = StreamingSession.a(cubiwareSessionModel, title, (double) (cubiwareSessionModel.getCurrentBookmarkPosition() / 1000.0), fromStuff);
				break;
			}
			this.mStreamingSession = StreamingSession.a(cubiwareSessionModel, title, 0.0, fromStuff);
			break;
		case ADRENALIN_TRAXIS_5J:
			SeaChangeVodSessionModel seaChangeSessionModel = this.createSeaChangeVodSessionModel(offer, fromStuff);
			request = seaChangeSessionModel;
			if (resume) {
				this.mStreamingSession = StreamingSession.b(seaChangeSessionModel, title, (double) (seaChangeSessionModel.getCurrentBookmarkPosition() / 1000.0), fromStuff);
				break;
			}
			this.mStreamingSession = StreamingSession.b(seaChangeSessionModel, title, 0.0, fromStuff);
			break;
		// Any other session manager type is reported with code 928 and no session is created.
		default:
			LogHelper.feedLogger(LogLevel.ERROR, tag, "V928 Unsupported SM type SM type:" + TrioHelpers.enumNumberFromIndex(Type.enumIndex(smType), IpVodSessionManagerTypeUtils.gNumbers) + ", " + StreamingUtils.offerToLogString(offer));
			this.reportPlayResultLater(VideoPlayResult.SESSION_ERROR_SESSION_NOT_FOUND, 928);
			return;
		}
		this.startSession(request, null, null);
	}

	public void removeChannelListAvailabilityMonitor() {
		if (this.mChannelListAvailabilityMonitor != null) {
			ChannelModel model = this.getChannelModel();
			if (model != null) {
				model.removeListener(this.mChannelListAvailabilityMonitor);
			}

			// The field is cleared even when no channel model exists, so repeated calls do
			// nothing.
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

	public void removeNetworkStateMonitor() {
		if (this.mNetworkStateMonitor != null) {
			NetworkConnectionManager connectionManager = ModelServices.getNetworkConnectionManager();
			NetworkChangeNotifier eaConnectionManager = connectionManager instanceof NetworkChangeNotifier ? (NetworkChangeNotifier) connectionManager : null;
			if (eaConnectionManager != null) {
				eaConnectionManager.removeNetworkChangeListener(this.mNetworkStateMonitor);
			}

			// The field is cleared even if the connection manager cannot notify, so repeated calls
			// do nothing.
			this.mNetworkStateMonitor = null;
		}
	}

	/**
	 * A zero delay delivers the result after the current call returns, never from inside it. A
	 * null errCode is sent as 0. The runner is not kept, so it cannot be cancelled.
	 */
	public void reportPlayResultLater(VideoPlayResult playResult, Object errCode) {
		int code = haxe.lang.Runtime.eq(errCode, null) ? 0 : haxe.lang.Runtime.toInt(errCode);
		new DelayedRunner(new PlayResultReporter(playResult, this, code), 0.0);
	}

	public void reportTrickplayState(TrickplayState trickplayState) {
		SessionModel model = this.getSessionModel();
		if (model != null) {
			model.reportTrickplayState(trickplayState);
		}
	}

	/**
	 * Every known session kind continues the retry with the callback, including index 5, which is
	 * only logged as unexpected. An index outside 0 to 5 returns without ever invoking the
	 * callback.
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
			case 5:
				Log.trace.__hx_invoke2_o(0.0, "Unexpected streaming session during error retry: " + Std.string(this.mStreamingSession), 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "resetStreamingSessionDuringPlaybackRetry"}, new String[]{"lineNumber"}, new double[]{591}));
				callback.__hx_invoke2_o((double)(0), true, (double)(0), false);
				return;
			default:
				return;
			}

		}
		// When there is no session the retry still goes ahead.
		callback.__hx_invoke2_o((double)(0), true, (double)(0), false);
	}

	@Override
	public boolean rotateAudioTracks() {
		int numAudioTracks = this.getAudioTrackCount();
		// With zero or one track there is nothing to switch to, so the player is left untouched.
		if (numAudioTracks < 2) {
			return false; // nothing to rotate
		}
		// If the current track is missing or not found, the index stays -1 and rotation picks
		// track 0.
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
		LogHelper.feedLogger(LogLevel.INFO, tag, "Rotating audio tracks");
		// This wraps around: with 3 tracks and the current one at index 2, the next is (2 + 1) % 3
		// = 0.
		this.setCurrentAudioTrack(this.getAudioTrackModel((currentIndex + 1) % numAudioTracks));
		return true;
	}

	public void sendQueuedRequest() {
		KeyValuePair<PlaybackParams, PlayResultListener> request = this.mQueuedRequest;
		if (request == null) {
			return;
		} else {
			PlaybackParams requestParams = request.key;
			PlayResultListener listener = request.value;
			// The queue is cleared before play so that play can queue a new request without that
			// request being wiped here. Only one request is ever held.
			this.mQueuedRequest = null;
			String className = Type.getClassName(Type.getClass(this));
			String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			LogHelper.feedLogger(LogLevel.INFO, tag, "Unqueued");
			this.play(listener, requestParams);
		}
	}

	/**
	 * Schedules a delayed restart of the current session by following the provisioned callback
	 * policy. It returns false when there is no session, when the session is not an IP linear,
	 * recording or SODI VOD session (indexes 0 to 2), or when the policy is used up.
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

		DeviceModel device = this.getDevice();
		Array policyInSeconds = null;
		if (device != null && device.getProvisioningInfo() != null) {
			TrioObject callbackSeconds = device.getProvisioningInfo().getCallbackSeconds(provisioningInfoProp);
			callbackSeconds.mDescriptor.auditGetValue(916, callbackSeconds.mHasCalled.exists(916), callbackSeconds.mFields.exists(916));
			policyInSeconds = (Array) callbackSeconds.mFields.get(916);
			String className = Type.getClassName(Type.getClass(this));
			String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			LogHelper.feedLogger(LogLevel.INFO, tag, "Callback policy: " + Std.string(policyInSeconds));
		}

		if (policyInSeconds == null) {
			int[] ff = new int[]{60, 240, 720, 1000, 2000, 4000};
			policyInSeconds = new Array(new Object[]{ff[0], ff[1], ff[2], ff[3], ff[4], ff[5]});
			String className = Type.getClassName(Type.getClass(this));
			String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			LogHelper.feedLogger(LogLevel.INFO, tag, "Fallback callback policy: " + Std.string(policyInSeconds));
		}

		// An empty provisioned policy means no restart is ever scheduled.
		if (this.mSessionCallbackAttempt >= policyInSeconds.length) {
			return false;
		}

		// Post-increment, so the policy entry is read at the old count while the log shows a
		// 1-based count. With the fallback policy, the first call waits 60 s and logs "(attempt 1
		// of 6)", the sixth waits 4000 s, and a seventh call returns false at the check above.
		int secondsToNextCallback = haxe.lang.Runtime.toInt(policyInSeconds.__get(this.mSessionCallbackAttempt++));
		String attempt = "(attempt " + this.mSessionCallbackAttempt + " of " + policyInSeconds.length + ")";
		String className = Type.getClassName(Type.getClass(this));
		String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		LogHelper.feedLogger(LogLevel.INFO, tag, "will restart session " + secondsToNextCallback + " sec later " + attempt);
		// Only one restart may be pending, so the previous runner is destroyed before a new one
		// replaces it.
		if (this.mSessionCallbackRunner != null) {
			this.mSessionCallbackRunner.destroy();
			this.mSessionCallbackRunner = null;
		}

		// The policy is in seconds and DelayedRunner takes milliseconds here, so 60 becomes 60000.
		this.mSessionCallbackRunner = new DelayedRunner(new SessionRestartTask(session, attempt, this), secondsToNextCallback * 1000);
		return true;
	}

	@Override
	public void setCurrentAudioTrack(AudioTrackModel track) {
		String className = Type.getClassName(Type.getClass(this));
		String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		LogHelper.feedLogger(LogLevel.INFO, tag, "Change audio to " + track.getId() + "/" + Std.string(track.getLanguage()));
		if (this.mAnalyticsLogger != null) {
			this.mAnalyticsLogger.processSessionRestart(TivoTrackerSessionEndReason.AUDIO_TRACK_CHANGED);
		}

		this.mPlayer.get_state().set_audioStreamPid(track.getId());
	}
}
