/*
 * Shows a live box of playback statistics over the video. The constructor builds a hidden TextView
 * and adds it to the view, or to the view's parent when the view is not a ViewGroup. setPlayer
 * supplies the player and trickplay control that buildText reads. toggleVisible shows or hides the
 * box and starts or stops a refresh loop on the main thread that rewrites the text once a second.
 * The attach listener stops the loop on detach and restarts it on reattach while the box is
 * visible.
 */
package com.torvatro.exoplayer.library;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * The "stats for geeks" overlay of the video view: a text box over the video with the current
 * video and audio format, bitrate, buffer, dropped frames and trickplay speed, refreshed every
 * second while visible. Added to the view given (when it is a ViewGroup, else to its parent).
 */
public class GeekStatsOverlay {
    private static final long REFRESH_MS = 1000;

    private final TextView mText;
    /**
     * Bound to the main looper, so each refresh reads the player and sets the text on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ExoPlayer mPlayer;
    private TrickPlayControl mTrickPlayControl;
    private boolean mVisible;
    /**
     * Reposts itself every REFRESH_MS while the box is visible and attached; once either stops
     * holding, it ends without reposting and needs a fresh post to resume.
     */
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            if (mVisible && mText.isAttachedToWindow()) {
                mText.setText(buildText());
                mHandler.postDelayed(this, REFRESH_MS);
            }
        }
    };

    public GeekStatsOverlay(View view, Context context) {
        this.mText = new TextView(context);
        this.mText.setTextColor(Color.WHITE);
        this.mText.setBackgroundColor(Color.argb(160, 0, 0, 0));
        this.mText.setTextSize(11f);
        this.mText.setPadding(12, 12, 12, 12);
        this.mText.setVisibility(View.GONE);
        this.mText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing before posting keeps at most one refresh loop queued.
                mHandler.removeCallbacks(mRefresh);
                if (mVisible) {
                    mHandler.post(mRefresh);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mHandler.removeCallbacks(mRefresh);
            }
        });
        // With no ViewGroup to host it (a null view, or a parent that is not a ViewGroup), the box
        // is not added and so never appears.
        ViewGroup host = view instanceof ViewGroup ? (ViewGroup) view : (view != null && view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null);
        if (host != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            host.addView(this.mText, lp);
        }
    }

    public void setPlayer(ExoPlayer player, TrickPlayControl trickPlayControl) {
        this.mPlayer = player;
        this.mTrickPlayControl = trickPlayControl;
    }

    public void toggleVisible() {
        this.mVisible = !this.mVisible;
        this.mText.setVisibility(this.mVisible ? View.VISIBLE : View.GONE);
        // Any pending refresh is dropped first, so toggling twice in quick succession does not
        // leave two loops running.
        this.mHandler.removeCallbacks(this.mRefresh);
        if (this.mVisible) {
            this.mHandler.post(this.mRefresh);
        }
    }

    /**
     * One line per item; returns "no player" until setPlayer gives one. A missing format shows as
     * "-", and the dropped-frames and speed lines are left out when there are no decoder counters
     * or no trickplay control.
     */
    String buildText() {
        ExoPlayer player = this.mPlayer;
        if (player == null) {
            return "no player";
        }
        StringBuilder sb = new StringBuilder();
        Format video = player.getVideoFormat();
        Format audio = player.getAudioFormat();
        sb.append("video: ").append(video == null ? "-" : video.width + "x" + video.height + " " + video.codecs + " " + video.bitrate + "bps").append('\n');
        sb.append("audio: ").append(audio == null ? "-" : audio.codecs + " " + audio.channelCount + "ch " + audio.sampleRate + "Hz " + audio.language).append('\n');
        // Milliseconds are divided down to whole seconds, truncating: 65400 ms shows as 65s.
        sb.append("position: ").append(player.getCurrentPosition() / 1000).append("s  buffered: ").append(player.getTotalBufferedDuration() / 1000).append("s\n");
        DecoderCounters counters = player.getVideoDecoderCounters();
        if (counters != null) {
            sb.append("dropped frames: ").append(counters.droppedBufferCount).append('\n');
        }
        if (this.mTrickPlayControl != null) {
            sb.append("speed: ").append(this.mTrickPlayControl.getSpeed());
        }
        return sb.toString();
    }
}
