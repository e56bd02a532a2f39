package com.torvatro.android.utils;

/**
 * Maps the streaming quality, as a percentage of the best, to the quality widget's levels.
 */
public final class QualityUtils {

    private QualityUtils() {
    }

    /**
     * @return 1 up to 70 percent, 2 up to 90 percent, 3 above
     */
    public static int percentToQuality(int percent) {
        if (percent <= 70) {
            return 1;
        }
        return percent <= 90 ? 2 : 3;
    }
}
