/*
 * Holds the state a video player overlay works with: the view model, the media player controller,
 * the audio manager, timed metadata and the controls listeners. It also offers the operations the
 * player screen calls on its controls. The concrete behaviour here covers the play/pause toggle,
 * skipping forward and back with the position clamped to the content, showing or hiding the whole
 * control panel, and the content-obscured and SOCU-offer flags. Play/pause and skipping act only
 * once a controller has been set with setVideoPlayerController, and the skip checks consult the
 * view model when one is bound.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvatro.uimodels.mediaplayer.MediaPlayerController;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModel;
import com.torvatro.uimodels.stream.StreamingSessionCallbacks;
import com.torvatro.uimodels.stream.TimedMetaDataModel;
import com.torvatro.uimodels.stream.VideoModeEnum;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VideoPlayerOverlayView extends RelativeLayout implements StreamingSessionCallbacks {
    public VideoPlayerViewModel videoPlayerViewModel;
    public MediaPlayerController videoPlayerController;
    /**
     * Instance copy of the hide delay, with the same 7000 ms as HIDE_DELAY_MS. The two are
     * separate values, and changing this one leaves the constant untouched.
     */
    public int hideDelayMs = 7000;
    public boolean showControls;
    public PlayerControlsListener topControlsListener;
    public AudioManager audioManager;
    public TimedMetaDataModel timedMetaDataModel;
    public BottomControlsView bottomControlsView;
    public ConstraintLayout constraintLayout;


    /**
     * getMIsContentObscured/setMIsContentObscured and isContentObscured/setContentObscured read
     * and write the same field, as do the two SOCU accessor pairs.
     */
    public final boolean getMIsContentObscured() {
        return this.MIsContentObscured;
    }

    public final void setMIsContentObscured(boolean value) {
        this.MIsContentObscured = value;
    }

    public final boolean getMIsSocuOfferAvailable() {
        return this.MIsSocuOfferAvailable;
    }

    public final void setMIsSocuOfferAvailable(boolean value) {
        this.MIsSocuOfferAvailable = value;
    }

    private boolean MIsContentObscured;
    private boolean MIsSocuOfferAvailable;

    public VideoPlayerOverlayView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStreamingQualityChanged(@NotNull VideoModeEnum newVideoMode, boolean isHd) {
    }

    public void hideAllControls() {
    }

    public void onViewModelChanged(@Nullable VideoPlayerViewModel viewModel) {
    }

    public void setControlsVisible(boolean isVisible) {
    }

    public int getVideoControlWidgetVisibility() {
        // This class always reports VISIBLE.
        return View.VISIBLE;
    }

    public void setTopControlsVisible(boolean isVisible) {
    }

    public void hideBottomControls() {
    }

    public void hideSubtitleControls() {
    }

    public void onSeekProgress(int seekPercent) {
    }

    public void hideTopControls() {
    }

    public void hideTrickPlayControls() {
    }

    public void resetHideTimer() {
    }

    public void showBottomControls() {
    }

    public void showLoadingIndicator() {
    }

    public void showSubtitleControls() {
    }

    public void setAudioManager(@NotNull AudioManager audioManager) {
    }

    public void showTopControls() {
    }

    public void showTrickPlayControls() {
    }

    public void setTrickPlayVisible(boolean isVisible) {
    }

    public void updateControlsState(boolean showLivePlayer, boolean isRestricted) {
    }

    public void updateButtonsState(boolean showLivePlayer, boolean isRestricted) {
    }

    public boolean isContentObscured() {
        return this.MIsContentObscured;
    }

    public void setContentObscured(boolean obscured) {
        this.MIsContentObscured = obscured;
    }

    public void setPlayerTime(long playerTime) {
    }

    public void setTimedMetaDataModel(@NotNull TimedMetaDataModel timedMetaDataModel) {
        this.timedMetaDataModel = timedMetaDataModel;
    }

    public void setBottomControlsEventListener(@NotNull PlayerControlsListener bottomControlsEventListener) {
    }

    public void setTrickPlayControlVisibility(boolean isVisible) {
    }

    public void setVideoControlWidgetVisibility(int visible) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void bindViewModel(@Nullable VideoPlayerViewModel videoPlayerViewModel, boolean showControlForPiP) {
        // A null view model is ignored and the one already bound is kept.
        if (videoPlayerViewModel != null) {
            this.videoPlayerViewModel = videoPlayerViewModel;
        }
    }

    public void setVideoPlayerViewModel(@Nullable VideoPlayerViewModel videoPlayerViewModel) {
        if (videoPlayerViewModel != null) {
            this.videoPlayerViewModel = videoPlayerViewModel;
        }
    }

    public void setVolumeIcon(@NotNull AudioManager mAudioManager) {
        // Stores the manager that refreshVolume later passes back in.
        audioManager = mAudioManager;
    }

    public void setTopControlsListener(@NotNull PlayerControlsListener listener) {
        topControlsListener = listener;
    }

    public void setVideoPlayerController(@NotNull MediaPlayerController videoPlayerController) {
        this.videoPlayerController = videoPlayerController;
    }

    public boolean isSocuOfferAvailable() {
        return MIsSocuOfferAvailable;
    }
    public void setSocuOfferAvailable(boolean value) {
        MIsSocuOfferAvailable = value;
    }

    // What the player screen drives through the overlay; the controls override what they show.

    /** Milliseconds the controls stay up after the last touch. */
    public static final int HIDE_DELAY_MS = 7000;
    /** The volume control of the overlay (set by the subclass's layout). */
    protected View volumeWidget;
    /** Set while the volume popup is open. */
    protected boolean volumePopupShown;
    /** Set while the whole control panel is shown. */
    public boolean allControlsVisible;

    public void initControls() {
    }

    public void onVideoStarted() {
    }

    public void onPlaybackResumed() {
    }

    public void onPlaybackPaused() {
    }

    public void onControlsVisibilityChanged(boolean isVisible) {
    }

    public void showControlPanel() {
        // The flag is set before setControlsVisible so that an override can read the new state;
        // hideControlPanel follows the same order.
        this.allControlsVisible = true;
        setControlsVisible(true);
    }

    public void hideControlPanel() {
        this.allControlsVisible = false;
        setControlsVisible(false);
    }

    /** Pauses playing content (by the user) or resumes paused content. */
    public void togglePlayPause() {
        // Without a controller the toggle does nothing.
        if (this.videoPlayerController == null) {
            return;
        }
        if (this.videoPlayerController.isPlaying()) {
            // The controller is paused or resumed first, and the matching hook runs afterwards,
            // once the playback state has changed.
            this.videoPlayerController.pause(com.torvatro.uimodels.model.mediaplayer.VideoPlayPauseReason.PAUSED_BY_USER);
            onPlaybackPaused();
        } else {
            this.videoPlayerController.resume();
            onPlaybackResumed();
        }
    }

    /**
     * Skips ahead: 30 s, or 60 s for a long press; nothing when the content forbids fast forward.
     */
    public void fastForward(boolean longPress, boolean fromKey) {
        // With no view model bound the skip goes ahead; only a bound model that reports it cannot
        // fast-forward stops it. rewind checks isRewindable the same way.
        if (this.videoPlayerViewModel != null && !this.videoPlayerViewModel.isFastForwardable()) {
            return;
        }
        skipBy(longPress ? 60000 : 30000);
    }

    /**
     * Skips back: 8 s, or 30 s for a long press; nothing when the content forbids rewind.
     */
    public void rewind(boolean longPress, boolean fromKey) {
        if (this.videoPlayerViewModel != null && !this.videoPlayerViewModel.isRewindable()) {
            return;
        }
        skipBy(longPress ? -30000 : -8000);
    }

    private void skipBy(int deltaMs) {
        if (this.videoPlayerController == null) {
            return;
        }
        // The target is clamped to [0, duration]. At 10000 ms a 30 s rewind gives max(0, -20000) =
        // 0, and at 3590000 ms of 3600000 a 30 s skip gives 3600000. A duration of 0 or less skips
        // the upper clamp.
        int target = Math.max(0, this.videoPlayerController.getCurrentPosition() + deltaMs);
        int duration = this.videoPlayerController.getDuration();
        if (duration > 0) {
            target = Math.min(target, duration);
        }
        this.videoPlayerController.seekTo(target, true, false);
    }

    public void refreshVolume() {
        if (this.audioManager != null) {
            // Re-runs setVolumeIcon with the stored manager; does nothing before one has been
            // stored.
            setVolumeIcon(this.audioManager);
        }
    }

    public void showVolumeOverlay(@NotNull AudioManager audioManager) {
        // The manager is stored either way, but the widget is shown only once volumeWidget has
        // been set.
        setVolumeIcon(audioManager);
        if (this.volumeWidget != null) {
            this.volumeWidget.setVisibility(View.VISIBLE);
        }
    }

    /** Closes the subtitle/audio and volume popups; finishing tells that the screen goes away. */
    public void dismissPopups(boolean finishing) {
        // Hides the subtitle controls and clears the volume-popup flag.
        hideSubtitleControls();
        this.volumePopupShown = false;
    }

    public void updateViewModel(@Nullable VideoPlayerViewModel viewModel, boolean showControlForPiP) {
        // Delegates to bindViewModel, so a null model leaves the bound one in place.
        bindViewModel(viewModel, showControlForPiP);
    }

    public void refreshViewModel(@Nullable VideoPlayerViewModel viewModel) {
        onViewModelChanged(viewModel);
    }

    /** The playback position (milliseconds) moved. */
    public void updateProgress(int position) {
    }

    public void refreshControls() {
        // Re-runs the view-model change hook with the model already bound.
        onViewModelChanged(this.videoPlayerViewModel);
    }

    /** Measured download speed of the stream (PlaybackEventLogger.DownloadListener). */
    public void onDownloadSpeed(int sizeInBytesPerSec) {
    }
}
