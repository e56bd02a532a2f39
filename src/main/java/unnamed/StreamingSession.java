/*
 * Declares the operations of a streaming playback session as a Haxe object: creating, restarting
 * and deleting the session, reporting play, pause, seek, buffering and errors, and exposing DRM,
 * analytics, metrics and bookmark data. Most methods are redeclared from a super-interface, marked
 * by @Override; the entitlement and playback terminate times, the terminate reason and
 * hasSessionCreateResponded are declared without it. The interface fixes no call order or
 * threading, so those rules belong to implementations.
 */
package unnamed;

import com.torvatro.core.trio.SessionErrorCode;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayDoneReason;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModel;
import com.torvatro.uimodels.model.watchvideo.TrickplayRestrictions;
import com.torvatro.uimodels.model.watchvideo.TrickplayState;
import com.torvatro.uimodels.stream.AudioTrackItem;
import com.torvatro.uimodels.stream.StreamingAnalyticsModel;
import com.torvatro.uimodels.stream.StreamingFlowListener;
import com.torvatro.uimodels.stream.StreamingSessionModelListener;
import com.torvatro.uimodels.stream.TimedMetaDataModel;
import com.torvatro.uimodels.stream.UserActivityHandler;
import com.torvatro.uimodels.stream.VideoModeEnum;
import com.torvatro.uimodels.stream.analytics.StreamingMetricsModel;
import com.torvatro.uimodels.stream.drm.DrmConfiguration;
import com.torvatro.uimodels.stream.drm.MobileDrmConfiguration;
import com.torvatro.uimodels.tracker.TivoTrackerSessionEndReason;

import haxe.lang.IHxObject;
import haxe.root.Date;

public interface StreamingSession extends IHxObject, BaseStreamingSessionModel {
   @Override
   void createStreamingSession();

   @Override
   void deleteSession();

   @Override
   void destroy();

   /**
    * Paired by name with selectStreamingUrl, which takes an int index; the range of valid indexes
    * is not fixed by this interface.
    */
   @Override
   int geStreamingUrlCount();

   @Override
   int getCurrentBookmarkPosition();

   @Override
   String getDiagnosticSessionIdForUiOnly();

   @Override
   DrmConfiguration getDrmConfiguration();

   /**
    * Returned as haxe.root.Date, not java.util.Date, like the other two times declared here.
    */
   Date getEntitlementEndTime();

   Date getEntitlementStartTime();

   @Override
   MobileDrmConfiguration getMobileDrmConfiguration();

   Date getPlaybackTerminateTime();

   /**
    * Paired by name with getPlaybackTerminateTime, but returns a SessionErrorCode rather than a
    * time.
    */
   SessionErrorCode getPlaybackTerminateTimeReason();

   @Override
   StreamingAnalyticsModel getStreamingAnalyticsModel();

   @Override
   StreamingMetricsModel getStreamingOIModel();

   @Override
   TimedMetaDataModel getTranscoderTimedMetaData();

   @Override
   TrickplayRestrictions getTrickplayRestrictions();

   @Override
   UserActivityHandler getUserActivityHandler();

   @Override
   VideoPlayerViewModel getVideoPlayerViewModel();

   @Override
   StreamingMetricsModel getVideoQualityMetricsModel();

   @Override
   String getWbKey();

   boolean hasSessionCreateResponded();

   @Override
   boolean hasStreamingDiagnosticsInfo();

   @Override
   boolean isTranscoderOnSameNetworkWillRemoveWhenJiraMOBILE8542();

   @Override
   void onBufferingStart();

   @Override
   void onBufferingStop();

   @Override
   void onCurrentPlayTime(int millis, double atClockTime);

   @Override
   void onScreenInBackground();

   @Override
   void onScreenInForegroud();

   /**
    * Error reports carry an enum, an int code and a free-text info string together.
    */
   @Override
   void onVideoPlayerErrorEvent(StreamErrorEnum error, int errorCode, String info);

   /**
    * pause and play both take an int location, the same type as the seek positions and
    * getCurrentBookmarkPosition.
    */
   @Override
   void pause(int atLocation);

   @Override
   void play(int atLocation);

   @Override
   void reportTrickplayState(TrickplayState trickplayState);

   /**
    * Takes the same end-reason type as setSessionEndReason.
    */
   @Override
   void requestSessionRestart(TivoTrackerSessionEndReason streamingSessionEndReason);

   @Override
   void restart(StreamingFlowListener streamingFlowListener);

   @Override
   String selectStreamingUrl(int index);

   @Override
   void sendSeekToEvent(int fromLocation, int toLocation);

   @Override
   void sendVideoPlayerDoneEvent(VideoPlayDoneReason done);

   @Override
   void setHttpErrorPayloadData(String network, String content, String loadType);

   @Override
   void setPreferredAudioTrack(AudioTrackItem track);

   @Override
   void setSessionDeleteReason(String reason);

   @Override
   void setSessionEndReason(TivoTrackerSessionEndReason sessionEndReason);

   @Override
   void setStreamingFlowListener(StreamingFlowListener streamingFlowListener);

   @Override
   void setStreamingQuality(VideoModeEnum videoQuality);

   @Override
   void setStreamingSessionModelListener(StreamingSessionModelListener streamingSessionModelListener);

   /**
    * Setter named to match getTranscoderTimedMetaData; this interface does not require the two to
    * round-trip.
    */
   @Override
   void setTranscoderTimedMetaData(TimedMetaDataModel transcoderTimedMetaData);

   @Override
   void updateStreamBookmark();
}
