package com.torvatro.platform.video;

/**
 * Makes the platform's VideoPlayer: with the maker the platform layer registered (setMaker), else
 * an ExoPlayer-based player on the application's context. Without either, no player can be made.
 */
public final class VideoPlayerFactory {
    /** Makes one player. */
    public interface Maker {
        VideoPlayer create();
    }

    private static Maker sMaker;

    private VideoPlayerFactory() {
    }

    public static synchronized void setMaker(Maker maker) {
        sMaker = maker;
    }

    public static synchronized VideoPlayer createVideoPlayer() {
        if (sMaker != null) {
            return sMaker.create();
        }
        android.content.Context context = com.torvatro.platform.app.AppInfo.getContext();
        if (context == null) {
            throw new IllegalStateException("No platform video player has been registered and there is no application context");
        }
        return new ExoVideoPlayer(context);
    }
}
