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

/**
 * Most methods here have empty bodies. Only the public fields and the two flags below hold state.
 */
public class VideoPlayerOverlayView extends RelativeLayout implements StreamingSessionCallbacks {
    public VideoPlayerViewModel videoPlayerViewModel;
    public MediaPlayerController videoPlayerController;
    /**
     * Milliseconds: 7000 is 7 seconds.
     */
    public int hideDelayMs = 7000;
    public boolean showControls;
    public PlayerControlsListener topControlsListener;
    public AudioManager audioManager;
    public TimedMetaDataModel timedMetaDataModel;
    public BottomControlsView bottomControlsView;
    public ConstraintLayout constraintLayout;


    public final boolean getMIsContentObscured() {
        return this.MIsContentObscured;
    }

    /**
     * This accessor pair and isContentObscured/setContentObscured read and write the same field.
     */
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
        // Always VISIBLE. setVideoControlWidgetVisibility stores nothing.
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
        // A null view model is ignored and the previous one is kept. showControlForPiP is not read
        // here.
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
        // Only this method stores the AudioManager. setAudioManager leaves the field unchanged.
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
}
