// Stand-in for the Google Cast SDK (play-services-cast-framework, not served here): the media
// control of a Cast session. It keeps the receiver's player in memory: the loaded MediaInfo, the
// player state, a position that advances with the clock while playing, the live seekable window,
// the active tracks; every request updates that state and calls the registered callbacks. A live
// channel loaded without a title plays under the channel's name (its metadata's channelName), as
// the receiver names what it tunes. No network. Results are real PendingResults
// (play-services-base), delivered on the main looper.
package com.google.android.gms.cast.framework.media;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Imitates the SDK's media client with the player state held locally. The SDK requires most calls
 * on the main thread, but this stub accepts any thread and guards its state with the object's lock
 * and a lock on the callback list.
 */
public class RemoteMediaClient {
    private final List<Callback> callbacks = new ArrayList<>();

    private MediaInfo mediaInfo;
    private int playerState = MediaStatus.PLAYER_STATE_UNKNOWN;
    private int idleReason = MediaStatus.IDLE_REASON_NONE;
    private long[] activeTrackIds;
    /**
     * Stays 1.0 because this stub has no setPlaybackRate as the SDK has, so a playing position
     * advances at clock speed.
     */
    private double playbackRate = 1.0;
    /** Position at anchorElapsed; while playing the position advances from there. */
    private long anchorPosition;
    private long anchorElapsed;
    /** For a live stream: when it was loaded, the start of its seekable window. */
    private long liveLoadElapsed;
    private boolean hasSession;

    public RemoteMediaClient() {
    }

    public void registerCallback(Callback callback) {
        if (callback != null) {
            synchronized (callbacks) {
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback);
                }
            }
        }
    }

    public void unregisterCallback(Callback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /**
     * Completes at once from local state and no request reaches a receiver, so a bad content URL
     * never fails here as it can in the SDK.
     */
    public PendingResult<MediaChannelResult> load(MediaInfo info, MediaLoadOptions options) {
        if (info == null) {
            throw new IllegalArgumentException("mediaInfo can't be null");
        }
        MediaLoadOptions opts = options != null ? options : new MediaLoadOptions.Builder().build();
        dispatchSending();
        long now = SystemClock.elapsedRealtime();
        MediaMetadata metadata = info.getMetadata();
        // The receiver names a live channel that came without a title.
        if (info.getStreamType() == MediaInfo.STREAM_TYPE_LIVE && metadata != null && TextUtils.isEmpty(metadata.getString(MediaMetadata.KEY_TITLE))) {
            metadata.putString(MediaMetadata.KEY_TITLE, metadata.getString("channelName"));
        }
        if (info.getStreamType() == MediaInfo.STREAM_TYPE_LIVE && info.getStartAbsoluteTime() == MediaInfo.UNKNOWN_START_ABSOLUTE_TIME) {
            // The receiver reports where position 0 of a live stream lies on the wall clock.
            MediaInfo.Builder b = new MediaInfo.Builder(info.getContentId())
                    .setStreamType(info.getStreamType())
                    .setContentType(info.getContentType())
                    .setContentUrl(info.getContentUrl())
                    .setMetadata(info.getMetadata())
                    .setStreamDuration(info.getStreamDuration())
                    .setStartAbsoluteTime(System.currentTimeMillis())
                    .setMediaTracks(info.getMediaTracks())
                    .setCustomData(info.getCustomData());
            info = b.build();
        }
        synchronized (this) {
            mediaInfo = info;
            hasSession = true;
            liveLoadElapsed = now;
            anchorElapsed = now;
            anchorPosition = clamp(opts.getPlayPosition(), now);
            // Goes straight to PLAYING or PAUSED, with no BUFFERING state in between as a real
            // receiver may report.
            playerState = opts.getAutoplay() ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED;
            idleReason = MediaStatus.IDLE_REASON_NONE;
            activeTrackIds = opts.getActiveTrackIds();
        }
        dispatchMetadata();
        dispatchStatus();
        return success(opts.getCustomData());
    }

    public PendingResult<MediaChannelResult> play() {
        return play(null);
    }

    public PendingResult<MediaChannelResult> play(JSONObject customData) {
        return setPlaying(true, customData);
    }

    public PendingResult<MediaChannelResult> pause() {
        return pause(null);
    }

    public PendingResult<MediaChannelResult> pause(JSONObject customData) {
        return setPlaying(false, customData);
    }

    /** Plays when paused and pauses when playing or buffering; does nothing without media. */
    public void togglePlayback() {
        int state = getPlayerState();
        if (state == MediaStatus.PLAYER_STATE_PLAYING || state == MediaStatus.PLAYER_STATE_BUFFERING) {
            pause();
        } else {
            play();
        }
    }

    public PendingResult<MediaChannelResult> stop() {
        return stop(null);
    }

    public PendingResult<MediaChannelResult> stop(JSONObject customData) {
        synchronized (this) {
            if (!hasSession) {
                return failure(customData);
            }
        }
        dispatchSending();
        synchronized (this) {
            anchorPosition = currentPosition(SystemClock.elapsedRealtime());
            playerState = MediaStatus.PLAYER_STATE_IDLE;
            idleReason = MediaStatus.IDLE_REASON_CANCELED;
            hasSession = false;
        }
        dispatchStatus();
        return success(customData);
    }

    public PendingResult<MediaChannelResult> seek(MediaSeekOptions options) {
        synchronized (this) {
            if (!hasSession) {
                return failure(options.getCustomData());
            }
        }
        dispatchSending();
        synchronized (this) {
            long now = SystemClock.elapsedRealtime();
            long target = options.isSeekToInfinite() ? Long.MAX_VALUE : options.getPosition();
            anchorPosition = clamp(target, now);
            anchorElapsed = now;
            if (options.getResumeState() == MediaSeekOptions.RESUME_STATE_PLAY) {
                playerState = MediaStatus.PLAYER_STATE_PLAYING;
            } else if (options.getResumeState() == MediaSeekOptions.RESUME_STATE_PAUSE) {
                playerState = MediaStatus.PLAYER_STATE_PAUSED;
            }
        }
        dispatchStatus();
        return success(options.getCustomData());
    }

    /** An empty array turns every track off; ids not in the media's track list are an error. */
    public PendingResult<MediaChannelResult> setActiveMediaTracks(long[] trackIds) {
        if (trackIds == null) {
            throw new IllegalArgumentException("trackIds cannot be null");
        }
        synchronized (this) {
            if (!hasSession) {
                return failure(null);
            }
            List<MediaTrack> tracks = mediaInfo.getMediaTracks();
            for (long id : trackIds) {
                boolean known = false;
                if (tracks != null) {
                    for (MediaTrack t : tracks) {
                        known |= t.getId() == id;
                    }
                }
                if (!known) {
                    return result(new Status(CommonStatusCodes.DEVELOPER_ERROR, "Unknown track id " + id), null, null);
                }
            }
        }
        dispatchSending();
        synchronized (this) {
            activeTrackIds = trackIds.clone();
        }
        dispatchStatus();
        return success(null);
    }

    public synchronized boolean hasMediaSession() {
        return hasSession;
    }

    public synchronized MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Builds a new status on each call, with the position extrapolated to now, whereas the SDK
     * returns the last status the receiver sent.
     */
    public synchronized MediaStatus getMediaStatus() {
        if (mediaInfo == null) {
            return null;
        }
        return new MediaStatus(mediaInfo, playerState, idleReason, currentPosition(SystemClock.elapsedRealtime()),
                playbackRate, 1.0, false, activeTrackIds);
    }

    public synchronized int getPlayerState() {
        return playerState;
    }

    public synchronized int getIdleReason() {
        return idleReason;
    }

    public synchronized boolean isPlaying() {
        return hasSession && playerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public synchronized boolean isPaused() {
        return hasSession && playerState == MediaStatus.PLAYER_STATE_PAUSED;
    }

    public synchronized boolean isBuffering() {
        return hasSession && playerState == MediaStatus.PLAYER_STATE_BUFFERING;
    }

    public synchronized boolean isLiveStream() {
        return mediaInfo != null && mediaInfo.getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
    }

    public synchronized long getApproximateStreamPosition() {
        return hasSession ? currentPosition(SystemClock.elapsedRealtime()) : 0L;
    }

    public synchronized long getStreamDuration() {
        return mediaInfo == null ? 0L : mediaInfo.getStreamDuration();
    }

    /** Start of a live stream's seekable window; -1 for other streams. */
    public synchronized long getApproximateLiveSeekableRangeStart() {
        return hasSession && isLiveStream() ? 0L : -1L;
    }

    /** End of a live stream's seekable window (its live edge); -1 for other streams. */
    public synchronized long getApproximateLiveSeekableRangeEnd() {
        return hasSession && isLiveStream() ? liveEdge(SystemClock.elapsedRealtime()) : -1L;
    }

    private PendingResult<MediaChannelResult> setPlaying(boolean playing, JSONObject customData) {
        synchronized (this) {
            if (!hasSession) {
                return failure(customData);
            }
        }
        dispatchSending();
        synchronized (this) {
            long now = SystemClock.elapsedRealtime();
            anchorPosition = currentPosition(now);
            anchorElapsed = now;
            playerState = playing ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED;
        }
        dispatchStatus();
        return success(customData);
    }

    private long liveEdge(long now) {
        return Math.max(0L, now - liveLoadElapsed);
    }

    private long currentPosition(long now) {
        long position = anchorPosition;
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            position += (long) ((now - anchorElapsed) * playbackRate);
        }
        return clamp(position, now);
    }

    private long clamp(long position, long now) {
        long p = Math.max(0L, position);
        if (mediaInfo != null && mediaInfo.getStreamType() == MediaInfo.STREAM_TYPE_LIVE) {
            p = Math.min(p, liveEdge(now));
        } else if (mediaInfo != null && mediaInfo.getStreamDuration() > 0) {
            p = Math.min(p, mediaInfo.getStreamDuration());
        }
        return p;
    }

    private List<Callback> snapshot() {
        synchronized (callbacks) {
            return new ArrayList<>(callbacks);
        }
    }

    private void dispatchSending() {
        for (Callback c : snapshot()) {
            c.onSendingRemoteMediaRequest();
        }
    }

    private void dispatchMetadata() {
        for (Callback c : snapshot()) {
            c.onMetadataUpdated();
        }
    }

    private void dispatchStatus() {
        for (Callback c : snapshot()) {
            c.onStatusUpdated();
        }
    }

    private static PendingResult<MediaChannelResult> success(JSONObject customData) {
        return result(Status.RESULT_SUCCESS, customData, null);
    }

    private static PendingResult<MediaChannelResult> failure(JSONObject customData) {
        return result(new Status(CommonStatusCodes.API_NOT_CONNECTED, "No current media session"), customData, null);
    }

    private static PendingResult<MediaChannelResult> result(Status status, JSONObject customData, MediaError error) {
        return PendingResults.immediatePendingResult((MediaChannelResult) new ChannelResult(status, customData, error));
    }

    /** The outcome of one media request. */
    public interface MediaChannelResult extends com.google.android.gms.common.api.Result {
        JSONObject getCustomData();

        MediaError getMediaError();
    }

    private static final class ChannelResult implements MediaChannelResult {
        private final Status status;
        private final JSONObject customData;
        private final MediaError error;

        ChannelResult(Status status, JSONObject customData, MediaError error) {
            this.status = status;
            this.customData = customData;
            this.error = error;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public JSONObject getCustomData() {
            return customData;
        }

        @Override
        public MediaError getMediaError() {
            return error;
        }
    }

    /** Media status callbacks; every method does nothing unless overridden. */
    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onMetadataUpdated() {
        }

        /**
         * This stub never calls onQueueStatusUpdated, onPreloadStatusUpdated,
         * onAdBreakStatusUpdated or onMediaError, while the SDK calls them as receiver messages
         * arrive.
         */
        public void onQueueStatusUpdated() {
        }

        public void onPreloadStatusUpdated() {
        }

        public void onSendingRemoteMediaRequest() {
        }

        public void onAdBreakStatusUpdated() {
        }

        public void onMediaError(MediaError error) {
        }
    }
}
