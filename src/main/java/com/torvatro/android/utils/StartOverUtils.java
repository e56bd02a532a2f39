package com.torvatro.android.utils;

import com.eastlink.tivostream.R;
import com.torvatro.android.TivoApplication;
import com.torvatro.branding.MsoVodDetails;

/**
 * The name the operator gives the "start over" feature.
 */
public final class StartOverUtils {

    private StartOverUtils() {
    }

    /**
     * @param details the operator's VOD details, or null for the app's own name
     */
    public static String getStartOverName(MsoVodDetails details) {
        if (details != null && details.getStartOverName() != null) {
            return details.getStartOverName();
        }
        return TivoApplication.getInstance().getString(R.string.START_OVER_NAME);
    }
}
