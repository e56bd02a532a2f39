package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.torvatro.uimodels.mediaplayer.MediaPlayerController;
import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModel;

/**
 * The player's trick bar. Progress runs from 0 to getMax() over the whole requested show (or,
 * without a view model, over the player's duration); positions are in milliseconds. While the
 * user drags the thumb, playback updates do not move it.
 */
public class TivoSeekBarWidget extends AppCompatSeekBar {

    private VideoPlayerViewModel videoPlayerViewModel;
    private MediaPlayerController videoPlayerController;
    private boolean dragging;

    public TivoSeekBarWidget(Context context) {
        super(context);
    }

    public TivoSeekBarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TivoSeekBarWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoPlayerViewModel(VideoPlayerViewModel viewModel) {
        videoPlayerViewModel = viewModel;
        invalidate();
    }

    public void setVideoPlayerController(MediaPlayerController controller) {
        videoPlayerController = controller;
        invalidate();
    }

    public void setDragging(boolean isDragging) {
        dragging = isDragging;
    }

    public boolean isDragging() {
        return dragging;
    }

    /** Length in ms that the whole bar stands for; 0 when nothing is known yet. */
    private long getTotalDuration() {
        if (videoPlayerViewModel != null && videoPlayerViewModel.getRequestedShowDuration() > 0) {
            return videoPlayerViewModel.getRequestedShowDuration();
        }
        return videoPlayerController == null ? 0 : Math.max(0, videoPlayerController.getDuration());
    }

    /** Maps a progress value (0..max) to a position in ms. */
    public int progressToPosition(int progress) {
        int max = getMax();
        if (max <= 0) {
            return 0;
        }
        return (int) ((long) progress * getTotalDuration() / max);
    }

    /** Maps a position in ms to a progress value, clamped to 0..max. */
    public int positionToProgress(long positionMs) {
        long total = getTotalDuration();
        if (total <= 0) {
            return 0;
        }
        long progress = positionMs * getMax() / total;
        return (int) Math.max(0, Math.min(getMax(), progress));
    }

    /** Moves the thumb to the playback position (ms), unless the user is dragging it. */
    public void setPlaybackPosition(int positionMs) {
        if (!dragging) {
            setProgress(positionToProgress(positionMs));
        }
    }

    /** The x coordinate of the thumb's centre on the screen. */
    public int getThumbPositionX() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        int thumbCentre = getThumb() == null ? 0 : getThumb().getBounds().centerX();
        return location[0] + getPaddingLeft() - getThumbOffset() + thumbCentre;
    }
}
