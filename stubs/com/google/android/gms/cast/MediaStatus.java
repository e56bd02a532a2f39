// Stand-in for the Google Cast SDK (play-services-cast, not served here): a snapshot of the
// receiver's media player (state, position, active tracks, volume), as RemoteMediaClient keeps it.
package com.google.android.gms.cast;

/**
 * Keeps a player snapshot handed whole to the constructor; the active track ids array is cloned on
 * the way in and again on the way out, so changing a caller's array never alters the snapshot, and
 * null stays null.
 */
public class MediaStatus {
    public static final int PLAYER_STATE_UNKNOWN = 0;
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;
    public static final int PLAYER_STATE_LOADING = 5;

    public static final int IDLE_REASON_NONE = 0;
    public static final int IDLE_REASON_FINISHED = 1;
    public static final int IDLE_REASON_CANCELED = 2;
    public static final int IDLE_REASON_INTERRUPTED = 3;
    public static final int IDLE_REASON_ERROR = 4;

    private final MediaInfo mediaInfo;
    private final int playerState;
    private final int idleReason;
    private final long streamPosition;
    private final double playbackRate;
    private final double streamVolume;
    private final boolean mute;
    private final long[] activeTrackIds;

    public MediaStatus(MediaInfo mediaInfo, int playerState, int idleReason, long streamPosition,
                       double playbackRate, double streamVolume, boolean mute, long[] activeTrackIds) {
        this.mediaInfo = mediaInfo;
        this.playerState = playerState;
        this.idleReason = idleReason;
        this.streamPosition = streamPosition;
        this.playbackRate = playbackRate;
        this.streamVolume = streamVolume;
        this.mute = mute;
        this.activeTrackIds = activeTrackIds == null ? null : activeTrackIds.clone();
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getPlayerState() {
        return playerState;
    }

    public int getIdleReason() {
        return idleReason;
    }

    public long getStreamPosition() {
        return streamPosition;
    }

    public double getPlaybackRate() {
        return playbackRate;
    }

    public double getStreamVolume() {
        return streamVolume;
    }

    public boolean isMute() {
        return mute;
    }

    public long[] getActiveTrackIds() {
        return activeTrackIds == null ? null : activeTrackIds.clone();
    }

    @Override
    public String toString() {
        return "MediaStatus{playerState=" + playerState + ", idleReason=" + idleReason + ", position=" + streamPosition + "}";
    }
}
