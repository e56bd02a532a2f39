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

   void onStop();

   void onReplay();

   void onPrevious();

   void onNext();

   void onSkip(int i);

   void setControlsVisible(boolean visible);

   void setFullscreen(boolean isFullscreen);

   void setVideoQuality(AudioTrackItem quality);

   void setMuted(boolean isMuted);
   
   void setPlaying(boolean playing);

   void setQualityWidget(VideoQualityWidget qualityWidget);

   VideoPlayPauseReason getPlayPauseReason();
}
