package com.torvatro.android.screens;

import com.torvatro.android.utils.Analytics2;
import com.torvatro.android.utils.TivoLogger;

/**
 * Reports which screen the user looks at and for how long: the time between the screen's
 * onResume and onPause is traced under the screen's analytics name.
 */
public class ScreenTracker {

    private static final String TAG = "ScreenTracker";

    private final BaseActivity activity;
    private String traceName;

    public ScreenTracker(BaseActivity activity) {
        this.activity = activity;
    }

    public void onResume() {
        String screenName = activity.getAnalyticsScreenName();
        traceName = "screen_" + screenName;
        TivoLogger.info(TAG, "screen shown: " + screenName);
        Analytics2.startTimer(traceName);
    }

    public void onPause() {
        if (traceName != null) {
            Analytics2.stopTimer(traceName, true);
            traceName = null;
        }
    }
}
