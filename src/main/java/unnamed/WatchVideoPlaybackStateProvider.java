package unnamed;

/**
 * The part of the video player that UserActivity asks about the playback state (a playing
 * full-screen video counts as user activity).
 */
public interface WatchVideoPlaybackStateProvider {
}
