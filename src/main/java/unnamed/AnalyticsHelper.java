package unnamed;

import com.torvatro.core.trio.UiLaunchPoint;
import com.torvatro.platform.logger.AnalyticsLogger;

import haxe.ds.StringMap;

/**
 * Analytics events the core logs for the application.
 */
public final class AnalyticsHelper {

    public static final String APP_LAUNCH_EVENT = "appLaunch";

    private AnalyticsHelper() {
    }

    /** A third-party app launched from the client, with where it was launched from. */
    public static void logAppLaunchEvent(String appId, UiLaunchPoint launchPoint, StringMap<String> extraValues) {
        StringMap<String> values = extraValues != null ? extraValues : new StringMap<String>();
        values.set("appId", appId == null ? "" : appId);
        if (launchPoint != null) {
            values.set("launchPoint", launchPoint.toString());
        }
        AnalyticsLogger.logEvent(APP_LAUNCH_EVENT, values);
    }
}
