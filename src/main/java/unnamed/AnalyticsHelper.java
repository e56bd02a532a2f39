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

    public static void logEvent(String eventName, StringMap<String> values) {
        AnalyticsLogger.logEvent(eventName, values);
    }

    /** Adds the VOD browse device filter (which devices' offers are shown) to an event's values. */
    public static void addVodDeviceFilterField(StringMap<String> values, com.torvatro.uimodels.model.vodbrowse.VodBrowseDeviceFilter filter) {
        if (values != null && filter != null) {
            values.set("vodDeviceFilter", filter == com.torvatro.uimodels.model.vodbrowse.VodBrowseDeviceFilter.ALL_DEVICES ? "allDevices" : "currentDevice");
        }
    }

    /** The parameters every screen event carries: those of the current device, when there is one. */
    public static StringMap<String> getGlobalParamsMap() {
        if (!com.torvatro.shared.util.AppContext.hasCurrentDevice()) {
            return new StringMap<String>();
        }
        com.torvatro.uimodels.model.Device device = com.torvatro.shared.util.AppContext.get();
        return getTSNParamsMap(device);
    }

    /** The parameters that name a device (TSN) in an analytics event. */
    public static StringMap<String> getTSNParamsMap(com.torvatro.uimodels.model.Device device) {
        StringMap<String> values = new StringMap<String>();
        if (device != null) {
            values.set("tsn", device.getBodyId() == null ? "" : device.getBodyId());
            values.set("deviceName", device.getFriendlyName() == null ? "" : device.getFriendlyName());
            values.set("localMode", String.valueOf(device.isLocalMode()));
        }
        return values;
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
