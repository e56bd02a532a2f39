package unnamed;

/**
 * Follows whether the user is active in the app (the back-off of sign-in retries grows while the
 * user is not): told when full-screen video starts or stops, and asked through the playback
 * state provider whether video is playing.
 */
public interface UserActivity {

    void onFullScreenWatchVideoActivityChanged();

    void setWatchVideoPlaybackStateProvider(WatchVideoPlaybackStateProvider provider);
}
