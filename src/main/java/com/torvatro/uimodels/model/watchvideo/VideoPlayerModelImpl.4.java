package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.ClosedCaptionSettingsGet;
import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.CloudRecordingList;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.ApplicationModel;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.PreferenceStoreRegistry;
import com.torvatro.uimodels.stream.TextServiceType;
import com.torvatro.uimodels.stream.TextTrackClosedCaptioningService;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.QueryRequest;
import unnamed.FeatureFlags;
import unnamed.StreamingSessionVariantA;
import unnamed.SessionModel;
import unnamed.StreamingSessionVariantB;
import unnamed.StreamingSessionVariantC;
import unnamed.StreamingSessionVariantD;
import unnamed.TrackModelFactory;
import unnamed.StreamingSessionVariantE;
import unnamed.StreamingSession;

public class VideoPlayerModelImpl extends BasePlaybackModel implements com.torvatro.uimodels.model.businessrules.BusinessRuleHandler, com.torvatro.uimodels.PlaybackModelListener
		, com.torvatro.uimodels.stream.StreamingFlowListener, VideoPlayerModel
{
	  public AnalyticsLogger mAnalyticsLogger;
	  public com.torvatro.core.querypatterns.QuestionAnswerQuery mClosedCaptionSettingsQuery;
	  public double mPlaybackStartPosition;
	  public com.torvatro.platform.video.VideoPlayer mPlayer;
	  public StreamMetricsModel mStreamMetricsModel;
	  public StreamingSession mStreamingSession;

	  /**
	   * Runs only when the 8192 bit of gencycle is set; any other bits are ignored. Every
	   * available text track is logged, but the settings query starts only when at least two
	   * tracks of the supported type exist.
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
			Array<com.torvatro.platform.video.ITextServiceInfo> textServices = this.mPlayer.get_state().get_availableTextServices();
			int i = 0;
			while (( i < textServices.length ))
			{
				com.torvatro.platform.video.ITextServiceInfo tt = (com.torvatro.platform.video.ITextServiceInfo) textServices.__get(i);
				++i;
				TextTrackModelImpl track = TextTrackModelImpl.fromITextServiceInfo(tt);
				if (tt instanceof com.torvatro.platform.video.IClosedCaptionServiceInfo)
				{
					// Builds entries such as "CC:{id/lang/service}" for closed-caption tracks and
					// "Sub:{id/lang}" for all other text tracks.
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
		// This counts only the type from getSupportedTextServiceType, so with the flag off only
		// subtitles count, even though captions were logged above.
		int numTextTracks = this.getTextTrackCount(this.getSupportedTextServiceType());
		if (( numTextTracks < 2 ))
		{
			return;
		}
		// One closure serves both the response and the error signal, so
		// handleClosedCaptionSettingsResponse runs on either outcome.
		Closure query = new Closure(this, "handleClosedCaptionSettingsResponse");
		// The field is overwritten on every qualifying call, so it holds only the most recent
		// query.
		this.mClosedCaptionSettingsQuery = QueryFactory.get_factory().createQuestionAnswer(ClosedCaptionSettingsGet.create(), "VideoPlayerModelImpl", QuiesceActivityLevel.BACKGROUND, MindRpcChannel.STANDARD_LOCAL_QUERY);
		this.mClosedCaptionSettingsQuery.get_responseSignal().add(query, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "enforcePreferredTextSettings"}, new String[]{"lineNumber"}, new double[]{2585.0}));
		this.mClosedCaptionSettingsQuery.get_errorSignal().add(query, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl", "VideoPlayerModelImpl.hx", "enforcePreferredTextSettings"}, new String[]{"lineNumber"}, new double[]{2586.0}));
		this.mClosedCaptionSettingsQuery.start(null, null);
	  }
	  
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
	  public AppMigrationModel getAudioTrackModel(int index)
	  {
		com.torvatro.platform.video.IAudioStreamInfo track = (com.torvatro.platform.video.IAudioStreamInfo) this.mPlayer.get_state().get_availableAudioStreams().__get(index);
		return TrackModelFactory.fromAudioStreamInfo(track);
	  }
	  
	  public TextTrackClosedCaptioningService getCCServiceFromCaptionSourceStr(String captionSourceStr)
	  {
		// Matching is exact and case-sensitive, so "CC1" or " cc1" falls through. Null and unknown
		// strings are logged and give null.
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
	  
	  public CloudRecording getCloudRecordingById(String recordingId)
	  {
		VideoPlaybackModelImpl videoPlaybackModel = this.getVideoPlaybackModelImpl();
		// The result is the first recording of the pending on-now data, and only when that data is
		// a non-empty CloudRecordingList whose first recording's id string equals recordingId.
		// Later entries are never checked.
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
				// Every read of mFields here comes right after an auditGetValue call for the same
				// field; keep each pair together and in that order.
				hadOne = (((Array) onNowDataAsRecordingList.mFields.get(969)).length > 0);
				if (hadOne)
				{
					onNowDataAsRecordingList.mDescriptor.auditGetValue(969, onNowDataAsRecordingList.mHasCalled.exists(969), onNowDataAsRecordingList.mFields.exists(969));
					CloudRecording firstRecording = (CloudRecording) ((Array) onNowDataAsRecordingList.mFields.get(969)).__get(0);
					firstRecording.mDescriptor.auditGetValue(197, firstRecording.mHasCalled.exists(197), firstRecording.mFields.exists(197));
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
	  public AppMigrationModel getCurrentAudioTrack()
	  {
		Array<com.torvatro.platform.video.IAudioStreamInfo> audioStreams = this.mPlayer.get_state().get_availableAudioStreams();
		AudioStreamPredicate f = new AudioStreamPredicate(this);
		// Lambda.find returns null when no stream matches, and that null is passed to the factory
		// as is.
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
		return TextTrackModelImpl.fromITextServiceInfo(info);
	  }
	  
	  public com.torvatro.uimodels.model.channel.ChannelItemModel getDefaultChannel()
	  {
		com.torvatro.uimodels.model.channel.ChannelItemModel channel = this.getLastWatchedChannel();
		// Falls back to the first valid channel when there is no last-watched channel or it is a
		// jump channel.
		if (( ( ( channel != null ) ? (( (( channel != null ) ? (channel.isJump()) : ((boolean) (false)) )) ) : ((boolean) (true)) ) ))
		{
			channel = this.getFirstValidChannel();
			String className = Type.getClassName(Type.getClass(this));
			String logPrefix = haxe.lang.StringExt.substr(className, (haxe.lang.StringExt.lastIndexOf(className, ".", null) + 1), null);
			Logger.feedLogger(LogLevel.INFO, logPrefix, ("First valid: " + Std.string(channel)));
		}
		// A channel without a number string is never returned, even when it was found above.
		if (( ( channel != null ) ? (( (( channel != null ) ? (channel.getChannelNumberString()) : null) != null )) : ((boolean) (false)) ))
		{
			return channel;
		}
		return null;
	  }
	  
	  public com.torvatro.uimodels.model.channel.ChannelItemModel getFirstValidChannel()
	  {
		com.torvatro.uimodels.model.channel.ChannelModel channelModel = this.getChannelModel();
		if (( channelModel == null ))
		{
			return null;
		}
		else
		{
			// The favorites list is preferred. The full channel list is used only when favorites
			// are null or empty.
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
					// This returns the first channel that DeviceChannelPredicate accepts for this
					// device, or null.
					return ((com.torvatro.uimodels.model.channel.ChannelItemModel) (Lambda.find(favoritesChannels, pred)));
				}
			}
		}
	  }
	  
	  public com.torvatro.uimodels.model.channel.ChannelItemModel getLastWatchedChannel()
	  {
		String saved = PreferenceStoreRegistry.get().getString("lastWatchedChannel", null);
		// An empty saved string counts as unset, the same as null.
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
						StoredChannelPredicate pred = new StoredChannelPredicate(device, saved);
						com.torvatro.uimodels.model.channel.ChannelItemModel result = ((com.torvatro.uimodels.model.channel.ChannelItemModel) (Lambda.find(allChannels, pred)));
						String className = Type.getClassName(Type.getClass(this));
						String logPrefix = haxe.lang.StringExt.substr(className, (haxe.lang.StringExt.lastIndexOf(className, ".", null) + 1), null);
						// The log records only whether a channel was found, not which one.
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
	  
	  public com.torvatro.uimodels.model.channel.ChannelItemModel getSessionChannelInternal()
	  {
		if (( this.mStreamingSession == null ))
		{
			return null;
		}
		else
		{
			StreamingSession e = this.mStreamingSession;
			// Only session index 0 carries a channel, in params[1]; every other kind returns null.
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
			StreamingSession ee = this.mStreamingSession;
			// Indices 0 to 5 all keep their session model in params[0]. Any new session kind must
			// be added here and to the switches below.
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
			StreamingSession value = this.mStreamingSession;
			// Only session index 1 carries a recording id, in params[1].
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
			StreamingSession ee = this.mStreamingSession;
			switch (ee.index)
			{
				// Indices 2, 3 and 4 carry a VOD asset id in params[1]; every other kind returns
				// null.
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
		// later change of session is not reflected. Analytics population and extraction run on
		// every call.
		if (( this.mStreamMetricsModel == null ))
		{
			String sessionLabel = null;
			String playbackSource = null;
			com.torvatro.platform.video.PlaybackState playback = this.mPlayer.get_state().get_playback();
			// A playback source string is taken only when playback is index 1 and its source is
			// index 2; otherwise it stays null.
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
				StreamingSession ee = this.mStreamingSession;
				switch (ee.index)
				{
					case 0:
					{
						com.torvatro.uimodels.model.channel.ChannelItemModel channel = (com.torvatro.uimodels.model.channel.ChannelItemModel) ee.params[1];
						if (( channel != null ))
						{
							sessionLabel = channel.getChannelNumberString();
							// The call sign is appended only when a number exists. For example,
							// number "702" with a call sign gives "702 " followed by the call
							// sign, while a missing number leaves the label null.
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
		if (( this.mAnalyticsLogger != null ))
		{
			this.mAnalyticsLogger.populateStreamMetrics(this.mStreamMetricsModel);
		}
		this.mStreamMetricsModel.extract(this.mPlayer.getPlaybackMetrics(), this.mPlayer.get_state());
		return this.mStreamMetricsModel;
	  }
	  
	  public java.lang.Object getStreamStartPosition()
	  {
		if (( this.mStreamingSession == null ))
		{
			return null;
		}
		else
		{
			StreamingSession ee = this.mStreamingSession;
			switch (ee.index)
			{
				// Index 0 returns positive infinity rather than a stored position. Indices 1 to 4
				// return params[2] unconverted; index 5 and unknown kinds return null.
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
	  
	  @Override
	  public int getStreamingRecordingBookmarkInterval()
	  {
		// This default of 300 holds unless the session is index 1 with an npvr configuration. In
		// that case field 1605 replaces it after toInt conversion.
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
		// With the flag off, only subtitles are offered, and closed captions are left out of the
		// track counts that use this value.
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
	  
	  @Override
	  public int getTextTrackCount(TextServiceType textType)
	  {
		// The do/while(false) runs once; every branch returns inside it.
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
					// The counter predicates are stateless singletons, created on first use and
					// reused after that.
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
						// An unrecognized type is logged as an error and counts as zero tracks.
						Logger.feedLogger(LogLevel.ERROR, logPrefix, (("Bad text service " + Std.string(textType))));
						return 0;
					}
				}
			}
		}
		while(false);
	  }
	  
	  @Override
	  public TextTrackModel getTextTrackModel(int index, TextServiceType textType)
	  {
		// The range check uses the full text-service list. For CLOSED_CAPTIONS and SUBTITLES,
		// index is a position among tracks of that type only. An index past the last match leaves
		// info null, and that null is passed to fromITextServiceInfo.
		boolean indexInRange = (( (( index >= 0 ) && (( index < this.mPlayer.get_state().get_availableTextServices().length )) ) ));
		if (indexInRange)
		{
			com.torvatro.platform.video.ITextServiceInfo info = null;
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
								// Break leaves the scan at the index-th caption track, counting
								// from zero. For example, with tracks [sub, cc, cc], index 1
								// selects the third entry.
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
						// An unrecognized type is logged, and info stays null before it is
						// converted below.
						Logger.feedLogger(LogLevel.ERROR, logPrefix, (("Bad text service " + Std.string(textType))));
					}
				}
			}
			return TextTrackModelImpl.fromITextServiceInfo(info);
		}
		return null;
	  }
}
