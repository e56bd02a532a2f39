/*
 * Builds one ExoPlayer at a time and routes its errors. createPlayer releases any previous player,
 * then builds a new one with its own track selector, HTTP data source, error listener, optional
 * event logger and trickplay control; playUrl makes one lazily when none exists. The error
 * listener passes each ExoPlaybackException to handleError, which seeks back to the live edge,
 * retries network source errors up to MAX_SOURCE_RETRIES, or gives up, reporting each step to the
 * optional error handler listener. Track listing and selection read the current player's tracks
 * and write through its track selector.
 */
package com.torvatro.exoplayer.library;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.torvatro.exoplayer.library.errorhandlers.PlayerErrorHandlerListener;
import com.torvatro.exoplayer.library.tracks.TrackInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * Makes and keeps the app's ExoPlayer: with the app's renderers, track selector, user agent and
 * event logger; plays a URL with its DRM; lists and selects audio and text tracks; and handles
 * player errors, retrying what can be retried (a live stream that fell behind its window, network
 * errors a few times) and reporting each step to the error handler listener.
 */
public class SimpleExoPlayerFactory {
    /** Makes the analytics listener (event logger) of each new player. */
    public interface EventListenerFactory {
        /**
         * Called once per new player, with that player's track selector; returning null leaves the
         * player without an event logger.
         */
        AnalyticsListener createEventLogger(MappingTrackSelector trackSelector);
    }

    /** Builds the factory. */
    public static class Builder {
        private final Context mContext;
        private PlayerErrorHandlerListener mErrorListener;
        private EventListenerFactory mEventListenerFactory;
        private String mUserAgentPrefix = "";

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setPlaybackErrorHandlerListener(PlayerErrorHandlerListener listener) {
            this.mErrorListener = listener;
            return this;
        }

        public Builder setEventListenerFactory(EventListenerFactory factory) {
            this.mEventListenerFactory = factory;
            return this;
        }

        public Builder setUserAgentPrefix(String prefix) {
            // A null prefix becomes empty, so the user agent starts with a space before the
            // ExoPlayer token.
            this.mUserAgentPrefix = prefix == null ? "" : prefix;
            return this;
        }

        public SimpleExoPlayerFactory build() {
            return new SimpleExoPlayerFactory(this);
        }
    }

    /**
     * Network source retries allowed before the player reaches READY again; the count is reset on
     * READY, on playUrl and on release.
     */
    private static final int MAX_SOURCE_RETRIES = 3;

    private final Context mContext;
    private final PlayerErrorHandlerListener mErrorListener;
    private final EventListenerFactory mEventListenerFactory;
    private final String mUserAgent;
    /**
     * Replaced by each createPlayer; selectTrack and setRendererState write their parameters
     * through it.
     */
    private DefaultTrackSelector mTrackSelector;
    private SimpleExoPlayer mPlayer;
    private TrickPlayControl mTrickPlayControl;
    private AnalyticsListener mEventLogger;
    /**
     * Kept so retryPlayback can set the same item again.
     */
    private MediaItem mCurrentItem;
    private int mSourceRetries;

    /**
     * Added to each player made here and removed before that player is released.
     */
    private final Player.Listener mErrorHandler = new Player.Listener() {
        @Override
        public void onPlayerError(PlaybackException error) {
            if (error instanceof ExoPlaybackException) {
                handleError((ExoPlaybackException) error);
            }
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            // Reaching READY ends a failure streak, so later network errors get a fresh retry
            // budget.
            if (state == Player.STATE_READY && mSourceRetries > 0) {
                mSourceRetries = 0;
            }
        }
    };

    SimpleExoPlayerFactory(Builder builder) {
        this.mContext = builder.mContext;
        this.mErrorListener = builder.mErrorListener;
        this.mEventListenerFactory = builder.mEventListenerFactory;
        // The prefix, a space, then the ExoPlayer token: with prefix "MyApp/1" the header is
        // "MyApp/1 ExoPlayer/2.19.1".
        this.mUserAgent = builder.mUserAgentPrefix + " ExoPlayer/2.19.1";
    }

    public SimpleExoPlayer createPlayer(boolean useExtensionRenderers, boolean preferSoftwareDecoders) {
        return this.createPlayer(useExtensionRenderers, preferSoftwareDecoders, null);
    }

    /**
     * Makes a new player (releasing the previous one). Extension renderers are preferred when
     * asked; software decoders may be preferred for devices whose hardware decoders misbehave.
     */
    public SimpleExoPlayer createPlayer(boolean useExtensionRenderers, boolean preferSoftwareDecoders, LoadControl loadControl) {
        // Only one player is kept: the old one's listeners are removed and it is released before
        // the new one is built.
        this.releasePlayer();
        // Decoder fallback lets the renderers try another decoder when the first fails to
        // initialise; it is enabled only together with the software-first selector.
        DefaultRenderersFactory renderers = new DefaultRenderersFactory(this.mContext)
                .setExtensionRendererMode(useExtensionRenderers ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
                .setEnableDecoderFallback(preferSoftwareDecoders);
        if (preferSoftwareDecoders) {
            renderers.setMediaCodecSelector(softwareFirstCodecSelector());
        }
        this.mTrackSelector = new DefaultTrackSelector(this.mContext);
        // Every media item goes through this HTTP source, so each request carries the user agent,
        // and redirects between http and https are followed.
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setUserAgent(this.mUserAgent).setAllowCrossProtocolRedirects(true);
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this.mContext, renderers)
                .setTrackSelector(this.mTrackSelector)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(http));
        if (loadControl != null) {
            builder.setLoadControl(loadControl);
        }
        this.mPlayer = builder.build();
        this.mPlayer.addListener(this.mErrorHandler);
        if (this.mEventListenerFactory != null) {
            // The logger gets the same track selector the player uses, so it can read the
            // selector's mapped tracks.
            this.mEventLogger = this.mEventListenerFactory.createEventLogger(this.mTrackSelector);
            if (this.mEventLogger != null) {
                this.mPlayer.addAnalyticsListener(this.mEventLogger);
            }
        }
        // A new control bound to the new player; a control handed out earlier still points at the
        // released player.
        this.mTrickPlayControl = new TrickPlayControl(this.mPlayer);
        return this.mPlayer;
    }

    private static MediaCodecSelector softwareFirstCodecSelector() {
        return (mimeType, requiresSecureDecoder, requiresTunnelingDecoder) -> {
            List<MediaCodecInfo> infos = new ArrayList<>(MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder));
            // Boolean.compare puts false before true, so software decoders come first; the sort is
            // stable, so the default order is kept within each group: [hwA, swB, hwC] becomes
            // [swB, hwA, hwC].
            Collections.sort(infos, (a, b) -> Boolean.compare(a.hardwareAccelerated, b.hardwareAccelerated));
            return infos;
        };
    }

    public SimpleExoPlayer getCurrentPlayer() {
        return this.mPlayer;
    }

    public TrickPlayControl getCurrentTrickPlayControl() {
        return this.mTrickPlayControl;
    }

    /**
     * Safe to call with no player; it also clears the trickplay control, logger and retry count,
     * but leaves the track selector and current item as they are.
     */
    public void releasePlayer() {
        if (this.mPlayer != null) {
            this.mPlayer.removeListener(this.mErrorHandler);
            if (this.mEventLogger != null) {
                this.mPlayer.removeAnalyticsListener(this.mEventLogger);
            }
            this.mPlayer.release();
        }
        this.mPlayer = null;
        this.mTrickPlayControl = null;
        this.mEventLogger = null;
        this.mSourceRetries = 0;
    }

    /** Plays the URL with its DRM, from seekPositionMs (negative: the default position). */
    public void playUrl(Uri uri, DrmInfo drmInfo, long seekPositionMs) {
        // A player made on demand uses the platform renderers, hardware decoders first and the
        // default load control.
        if (this.mPlayer == null) {
            this.createPlayer(false, false, null);
        }
        MediaItem.Builder item = new MediaItem.Builder().setUri(uri);
        if (drmInfo != null) {
            drmInfo.applyTo(item);
        }
        this.mCurrentItem = item.build();
        this.mSourceRetries = 0;
        if (seekPositionMs >= 0) {
            this.mPlayer.setMediaItem(this.mCurrentItem, seekPositionMs);
        } else {
            this.mPlayer.setMediaItem(this.mCurrentItem);
        }
        // prepare starts loading; until then the new item is not fetched.
        this.mPlayer.prepare();
    }

    /** Prepares the current media again from where it stopped (after a recoverable error). */
    public void retryPlayback() {
        if (this.mPlayer != null && this.mCurrentItem != null) {
            // Resumes where playback stopped, so a retried network error continues rather than
            // restarting from the beginning.
            long position = this.mPlayer.getCurrentPosition();
            this.mPlayer.setMediaItem(this.mCurrentItem, Math.max(0, position));
            this.mPlayer.prepare();
        }
    }

    void handleError(ExoPlaybackException error) {
        // A live stream that fell behind its window is moved to the default position (the live
        // edge) and prepared again; SUCCESS is reported right after prepare is called, before the
        // new preparation has finished.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            this.report(error, PlayerErrorHandlerListener.HandlingStatus.IN_PROGRESS);
            this.mPlayer.seekToDefaultPosition();
            this.mPlayer.prepare();
            this.report(error, PlayerErrorHandlerListener.HandlingStatus.SUCCESS);
            return;
        }
        // Renderer errors are only reported as WARNING; no recovery step is taken.
        if (error.type == ExoPlaybackException.TYPE_RENDERER) {
            this.report(error, PlayerErrorHandlerListener.HandlingStatus.WARNING);
            return;
        }
        // IO error codes lie in the range starting at ERROR_CODE_IO_UNSPECIFIED and ending 999
        // above it; a bad HTTP status and a missing file are left out, so they fall through to
        // FAILED.
        boolean network = error.errorCode >= PlaybackException.ERROR_CODE_IO_UNSPECIFIED && error.errorCode < PlaybackException.ERROR_CODE_IO_UNSPECIFIED + 1000
                && error.errorCode != PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS && error.errorCode != PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND;
        // Three network failures before READY are retried as attempts 1, 2 and 3; a fourth reaches
        // FAILED.
        if (error.type == ExoPlaybackException.TYPE_SOURCE && network && this.mSourceRetries < MAX_SOURCE_RETRIES) {
            this.mSourceRetries++;
            this.report(error, PlayerErrorHandlerListener.HandlingStatus.IN_PROGRESS);
            this.retryPlayback();
            return;
        }
        this.report(error, PlayerErrorHandlerListener.HandlingStatus.FAILED);
    }

    /**
     * Without a listener, errors are handled silently.
     */
    private void report(ExoPlaybackException error, PlayerErrorHandlerListener.HandlingStatus status) {
        if (this.mErrorListener != null) {
            this.mErrorListener.playerErrorProcessed(error, status);
        }
    }

    /**
     * C.TRACK_TYPE_UNKNOWN selects every group. Each track of each matching group becomes a
     * TrackInfo that keeps its group, index, and supported and selected flags, which selectTrack
     * and the filters below use. The list is empty when there is no player.
     */
    private List<TrackInfo> tracksOfType(int type) {
        List<TrackInfo> list = new ArrayList<>();
        if (this.mPlayer == null) {
            return list;
        }
        Tracks tracks = this.mPlayer.getCurrentTracks();
        for (Tracks.Group group : tracks.getGroups()) {
            if (type != C.TRACK_TYPE_UNKNOWN && group.getType() != type) {
                continue;
            }
            for (int i = 0; i < group.length; i++) {
                list.add(new TrackInfo(group.getTrackFormat(i), group.getType(), group.getMediaTrackGroup(), i, group.isTrackSupported(i), group.isTrackSelected(i)));
            }
        }
        return list;
    }

    public List<TrackInfo> getAvailableAudioTracks() {
        return this.tracksOfType(C.TRACK_TYPE_AUDIO);
    }

    public List<TrackInfo> getAvailableTextTracks() {
        return this.tracksOfType(C.TRACK_TYPE_TEXT);
    }

    /** The tracks of the list the device's renderers can play. */
    public List<TrackInfo> getTracksFilteredForRendererSupport(List<TrackInfo> tracks) {
        List<TrackInfo> list = new ArrayList<>();
        if (tracks != null) {
            for (TrackInfo t : tracks) {
                if (t.isSupported) {
                    list.add(t);
                }
            }
        }
        return list;
    }

    /** All tracks (any type) whose format the filter accepts. */
    public List<TrackInfo> getMatchingAvailableTrackInfo(Predicate<Format> filter) {
        List<TrackInfo> list = new ArrayList<>();
        for (TrackInfo t : this.tracksOfType(C.TRACK_TYPE_UNKNOWN)) {
            if (filter == null || filter.test(t.format)) {
                list.add(t);
            }
        }
        return list;
    }

    /** Plays the track instead of the one selected of its type; false when there is no player or track. */
    public boolean selectTrack(TrackInfo track) {
        if (this.mTrackSelector == null || track == null) {
            return false;
        }
        this.mTrackSelector.setParameters(this.mTrackSelector.buildUponParameters()
                .setRendererDisabled(rendererIndexOfType(track.type), false)
                .setOverrideForType(new TrackSelectionOverride(track.group, track.indexInGroup)));
        return true;
    }

    /** Disables (or enables again) a renderer, e.g. the text renderer to hide captions. */
    public void setRendererState(int rendererIndex, boolean disabled) {
        if (this.mTrackSelector != null && rendererIndex >= 0) {
            this.mTrackSelector.setParameters(this.mTrackSelector.buildUponParameters().setRendererDisabled(rendererIndex, disabled));
        }
    }

    /** The index of the player's renderer of a track type (C.TRACK_TYPE_...), -1 when it has none. */
    public int rendererIndexOfType(int type) {
        if (this.mPlayer != null) {
            for (int i = 0; i < this.mPlayer.getRendererCount(); i++) {
                if (this.mPlayer.getRendererType(i) == type) {
                    return i;
                }
            }
        }
        return -1;
    }
}
