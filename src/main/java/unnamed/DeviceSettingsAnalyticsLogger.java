package unnamed;

import com.torvatro.platform.device.DeviceInfo;
import com.torvatro.platform.logger.AnalyticsLogger;

import haxe.ds.StringMap;

/**
 * Logs the device's settings (language, country, model) as an analytics event once per core
 * initialisation; destroy stops it from logging again.
 */
public class DeviceSettingsAnalyticsLogger {

    public static final String EVENT = "deviceSettings";

    private boolean destroyed;

    public DeviceSettingsAnalyticsLogger() {
        logSettings();
    }

    public synchronized void logSettings() {
        if (destroyed) {
            return;
        }
        StringMap<String> values = new StringMap<>();
        values.set("language", DeviceInfo.getDeviceLanguageCode());
        values.set("country", DeviceInfo.getDeviceCountryCode());
        values.set("model", DeviceInfo.getDeviceModel());
        AnalyticsLogger.logEvent(EVENT, values);
    }

    public synchronized void destroy() {
        destroyed = true;
    }
}
