package com.torvatro.platform.video;

/**
 * Makes the platform's VideoPlayer. The platform layer registers its maker at start-up (setMaker);
 * until it has, no player can be made.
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
        if (sMaker == null) {
            throw new IllegalStateException("No platform video player has been registered");
        }
        return sMaker.create();
    }
}
