package com.torvatro.android.utils;

import android.content.Context;

import com.torvatro.shared.util.ResolutionType;

/**
 * The resolution badge of the channel settings rows; see {@link ResolutionUtils}.
 */
public final class VideoResolutionUtils {

    private VideoResolutionUtils() {
    }

    /**
     * @return the name of the badge's drawable, or null when there is no badge
     */
    public static String getResolutionIconName(ResolutionType type) {
        return ResolutionUtils.getIconName(type);
    }

    public static String getResolutionDescription(Context context, ResolutionType type) {
        return ResolutionUtils.getLabel(context, type);
    }
}
