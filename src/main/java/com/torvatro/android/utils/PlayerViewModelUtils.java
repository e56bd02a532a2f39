package com.torvatro.android.utils;

import com.torvatro.uimodels.model.mediaplayer.VideoPlayerViewModel;

/**
 * Questions about the player's view model that the player screen asks.
 */
public final class PlayerViewModelUtils {

    private PlayerViewModelUtils() {
    }

    /**
     * Content that is only previewed here (it cannot be streamed as live TV from this model): a
     * channel picked from the list is not tuned.
     */
    public static boolean isPreviewOnly(VideoPlayerViewModel model) {
        return model != null && !model.supportLinearStreaming();
    }
}
