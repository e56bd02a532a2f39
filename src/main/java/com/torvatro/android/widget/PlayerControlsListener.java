package com.torvatro.android.widget;

import com.torvatro.uimodels.model.mediaplayer.VideoPlayPauseReason;
import com.torvatro.uimodels.stream.AudioTrackItem;

/**
 * Operations a player-controls widget can invoke on the player, plus queries for seekability and
 * the current pause reason.
 */
public interface PlayerControlsListener {
   void onSeekTo(int pos);

   boolean isSeekable(int pos);

   void onClose();

   /** The start-over button: play the content again from its start. */
   void onStartOver();

   void onReplay();

   default void onPrevious() {
   }

   void onNext();

   void onSkip(int i);

   default void setControlsVisible(boolean visible) {
   }

   void setFullscreen(boolean isFullscreen);

   void setVideoQuality(AudioTrackItem quality);

   void setMuted(boolean isMuted);
   
   /** The info panel is shown (true) or hidden over the playing video. */
   default void setPlaying(boolean playing) {
   }

   void setQualityWidget(VideoQualityWidget qualityWidget);

   VideoPlayPauseReason getPlayPauseReason();

   /** The subtitle/audio popup paused (true) or resumes (false) playback. */
   default void setPausedForPopup(boolean paused) {
   }

   /** Whether the audio track at this row may be chosen now. */
   default boolean canSelectAudioTrack(int index) {
      return true;
   }
}
