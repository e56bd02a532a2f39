/*
 * Extends the library's event logger so that, on top of its own logging, player callbacks also
 * feed the app's playback analytics, the streaming session, the player listener and an optional
 * download-speed listener. Format changes update the indicated bitrate. Completed loads add to the
 * download size, the download time and a running average speed. State changes mark the start and
 * end of buffering or the end of playback, and the first rendered frame ends the loading state.
 * All counters are fields of this one instance, and the diagnostics model is read from the player
 * again at each use and skipped when null.
 */
package com.torvatro.android.media;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.EventLogger;
import com.torvatro.android.utils.Analytics;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.core.util.TrackerActions;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayDoneReason;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayPauseReason;
import com.torvatro.uimodels.mediaplayer.MediaPlayerListener;
import com.torvatro.uimodels.stream.analytics.PlaybackAnalytics;
import com.torvatro.uimodels.stream.analytics.VideoPlaybackSpeed;
import com.torvatro.uimodels.stream.StreamingSessionModel;

import java.io.IOException;

/**
 * PlaybackEventLogger extends EventLogger from exoplayer to log specific events.
 */
public final class PlaybackEventLogger extends EventLogger {
   public static final Companion Companion = new Companion();
   /**
    * Player that supplies the diagnostics model, the listener and the streaming session, and that
    * receives the pause, loading and analytics calls.
    */
   private final ExoPlayerMediaPlayer player;
   /**
    * Running totals that grow with each counted load; after every such load they are pushed to the
    * diagnostics model.
    */
   private float downloadSizeKb;
   private float downloadTimeSecs;
   /**
    * Starts at -1, so the first real bitrate always counts as a change.
    */
   private int lastBitrate;
   /**
    * Together with averageSpeed this holds a running mean of per-load speed, and only loads with a
    * non-zero duration are counted in it.
    */
   private int sampleCount;
   private float averageSpeed;
   /**
    * Optional; while it is null no speed is reported.
    */
   private PlaybackEventLogger.DownloadListener downloadListener;
   private int retryCount;

 public PlaybackEventLogger(MappingTrackSelector trackSelector, ExoPlayerMediaPlayer player) {
      super(trackSelector);
      this.player = player;
      this.lastBitrate = -1;
 }

   /**
    * Read from the player on every call, so a model that is set or cleared later is picked up;
    * callers must check for null.
    */
   private final PlaybackAnalytics getAnalytics() {
      return this.player.getDiagnosticsModel();
   }

   /**
    * Stops each of the four named timers only if it is running; it is called once the first frame
    * has rendered.
    */
   private final void clearPlayingTimers() {
      if (Analytics.isTimerRunning("player_guide_selected_channel_playing_time")) {
         Analytics.stopTimer("player_guide_selected_channel_playing_time", true);
      }

      if (Analytics.isTimerRunning("video_player_start_over_playing_time")) {
         Analytics.stopTimer("video_player_start_over_playing_time", true);
      }

      if (Analytics.isTimerRunning("content_screen_playback_playing_time")) {
         Analytics.stopTimer("content_screen_playback_playing_time", true);
      }

      if (Analytics.isTimerRunning("fast_tune_playing_time")) {
         Analytics.stopTimer("fast_tune_playing_time", true);
      }
   }

   /**
    * Replaces any previous listener; passing null stops speed reports.
    */
   public final void setDownloadListener(PlaybackEventLogger.DownloadListener listener) {
      this.downloadListener = listener;
   }

   @Override
   public void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, com.google.android.exoplayer2.decoder.DecoderReuseEvaluation reuse) {
      super.onVideoInputFormatChanged(eventTime, format, reuse);
      // Sends video format changes to the shared handler with the video track type.
      this.onDecoderInputFormatChanged(eventTime, com.google.android.exoplayer2.C.TRACK_TYPE_VIDEO, format);
   }

   /**
    * Counts as a change only when the format declares a bitrate other than -1 that differs from
    * the last one. For example, 3000000 after 3000000 does nothing, but a later 1500000 updates
    * analytics and sends one bitrate-changed event.
    */
   public void onDecoderInputFormatChanged(AnalyticsListener.EventTime eventTime, int trackType, Format format) {
      TivoLogger.info("ExoPlayerEventListenerForLogging", " ***** PLAYBACK **** onDecoderInputFormatChanged trackType : " + trackType);
      int bitrate = format.bitrate;
      if (bitrate != -1 && bitrate != this.lastBitrate) {
         this.lastBitrate = bitrate;
         PlaybackAnalytics analytics = this.getAnalytics();
         if (analytics != null) {
            analytics.setIndicatedBitrate(this.lastBitrate);
         }

         this.player.trackAnalyticsEvent(TrackerActions.MEDIA_BITRATE_CHANGED, null);
      }

   }

   @Override
   public void onLoadCanceled(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
      TivoLogger.warn("ExoPlayerEventListenerForLogging", " ***** PLAYBACK **** onLoadCanceled " + loadEventInfo.uri);
   }

   @Override
   public void onLoadCompleted(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
      TivoLogger.info("ExoPlayerEventListenerForLogging", "onLoadCompleted " + loadEventInfo.uri);
      // A load whose start or end media time equals this constant is skipped entirely, so it adds
      // nothing to the totals or to the average.
      if (mediaLoadData.mediaStartTimeMs != -9223372036854775807L && mediaLoadData.mediaEndTimeMs != -9223372036854775807L) {
         // The long division truncates before the conversion to float, so 1000 bytes give 7, not
         // 7.8125.
         float challengeSize = (float)(loadEventInfo.bytesLoaded / 128);
         // A load that took 0 ms still adds to the totals but is kept out of the average below.
         float sampleDownloadTimeSecs = (float)loadEventInfo.loadDurationMs / 1000.0F;
         this.downloadSizeKb += challengeSize;
         this.downloadTimeSecs += sampleDownloadTimeSecs;
         // running average of the download speed over all samples with a non-zero load time
         if (sampleDownloadTimeSecs > 0.0F) {
            float previousAverage = this.averageSpeed;
            int sampleNumber = this.sampleCount;
            // Rebuilds the previous sum as mean times count, adds the new speed and divides by the
            // new count. For example, an average of 40 over 2 samples plus a new speed of 100
            // gives (80 + 100) / 3 = 60.
            this.averageSpeed = previousAverage * (float)sampleNumber;
            this.averageSpeed += challengeSize / sampleDownloadTimeSecs;
            ++sampleNumber;
            this.sampleCount = sampleNumber;
            this.averageSpeed /= (float)sampleNumber;
         }
         PlaybackAnalytics analytics = this.getAnalytics();
         if (analytics != null) {
            analytics.setDownloadSizeKb(this.downloadSizeKb);
         }

         analytics = this.getAnalytics();
         if (analytics != null) {
            analytics.setDownloadTimeSecs(this.downloadTimeSecs);
         }

         PlaybackEventLogger.DownloadListener listener = this.downloadListener;
         if (listener != null) {
            // The cast applies before the multiplication, so an average of 60.7 is passed as
            // 60000.
            listener.onDownloadSpeed((int)this.averageSpeed * 1000);
         }

         TivoLogger.debug("ExoPlayerEventListenerForLogging", "DownloadSizeKb " + this.downloadSizeKb + ", DownloadTime " + this.downloadTimeSecs);
      }

   }

   @Override
   public void onLoadError(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
      TivoLogger.error("ExoPlayerEventListenerForLogging", " ***** PLAYBACK **** onLoadError " + loadEventInfo.uri + " error: " + error.getMessage() + " wasCanceled: " + wasCanceled);
   }

   @Override
   public void onLoadStarted(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
      TivoLogger.info("ExoPlayerEventListenerForLogging", "onLoadStarted " + loadEventInfo.uri);
   }

   @Override
   public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int state) {
      // States 1 to 4 match the names in the log lines; any other value does nothing.
      switch(state) {
         case 1:
            TivoLogger.info("ExoPlayerEventListenerForLogging", " ***** PLAYBACK **** onPlayerStateChanged STATE_IDLE: " + state);
            break;
         // Buffering start goes to the listener and the session, is sent as an analytics event,
         // and opens a stall in the diagnostics model.
         case 2:
            TivoLogger.info("ExoPlayerEventListenerForLogging", " ***** PLAYBACK **** onPlayerStateChanged STATE_BUFFERING: " + state);
            MediaPlayerListener listener = this.player.getPlayerListener();
            if (listener != null) {
               listener.onBufferingStart();
            }

            StreamingSessionModel streamingSession = this.player.getStreamingSessionModel();
            if (streamingSession != null) {
               streamingSession.onBufferingStart();
            }

            this.player.trackAnalyticsEvent(TrackerActions.MEDIA_BUFFERING_START, null);
            PlaybackAnalytics analytics = this.getAnalytics();
            if (analytics != null) {
               analytics.stallBegin();
            }
            break;
         // Ready closes the stall opened at buffering and notifies the same receivers.
         case 3:
            TivoLogger.info("ExoPlayerEventListenerForLogging", " ***** PLAYBACK **** onPlayerStateChanged STATE_READY: " + state);
            listener = this.player.getPlayerListener();
            if (listener != null) {
               listener.onBufferingStop();
            }

            StreamingSessionModel session = this.player.getStreamingSessionModel();
            if (session != null) {
               session.onBufferingStop();
            }

            analytics = this.getAnalytics();
            if (analytics != null) {
               analytics.stallEnd();
            }

            this.player.trackAnalyticsEvent(TrackerActions.MEDIA_BUFFERING_END, null);
            break;
         // The end of content pauses the player, sends the session's done event, notifies the
         // listener and pauses the analytics.
         case 4:
            TivoLogger.info("ExoPlayerEventListenerForLogging", " ***** PLAYBACK **** onPlayerStateChanged STATE_ENDED: " + state);
            this.player.pause(VideoPlayPauseReason.END_OF_CONTENT);
            session = this.player.getStreamingSessionModel();
            if (session != null) {
               session.sendVideoPlayerDoneEvent(VideoPlayDoneReason.END_OF_CONTENT);
            }

            listener = this.player.getPlayerListener();
            if (listener != null) {
               listener.onPlaybackEnded();
            }

            analytics = this.getAnalytics();
            if (analytics != null) {
               analytics.pause();
            }
      }

   }

   @Override
   public void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, Object surface, long renderTimeMs) {
      TivoLogger.info("ExoPlayerEventListenerForLogging", " ***** PLAYBACK **** onRenderedFirstFrame");
      this.player.onFirstFrameRendered();
      this.player.setLoading(false);
      this.player.hideLoadingIndicator();
      this.player.onPlaybackStarted();
      PlaybackAnalytics analytics = this.getAnalytics();
      if (analytics != null) {
         analytics.render();
      }

      analytics = this.getAnalytics();
      if (analytics != null) {
         analytics.trickplayChange(VideoPlaybackSpeed.PLAY);
      }

      analytics = this.getAnalytics();
      if (analytics != null) {
         analytics.firstFrameRendered();
      }

      this.player.trackAnalyticsEvent(TrackerActions.MEDIA_FIRST_FRAME, null);
      this.retryCount = 0;
      this.clearPlayingTimers();
   }

   @Override
   public void onTracksChanged(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.Tracks trackSelections) {
      super.onTracksChanged(eventTime, trackSelections);
      TivoLogger.info("ExoPlayerEventListenerForLogging", " ***** PLAYBACK **** onTracksChanged at media time " + eventTime.eventPlaybackPositionMs);
   }

  public static final class Companion {
      private Companion() {
      }
   }

   /**
    * Receives the truncated average speed multiplied by 1000, as computed in onLoadCompleted.
    */
   public interface DownloadListener {
      void onDownloadSpeed(int sizeInBytesPerSec);
   }
}
