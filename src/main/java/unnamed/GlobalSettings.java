/*
 * Declares, without implementing, the settings calls the settings screens make: log and debug
 * levels, account and device management access, whether parental-control and stream-setup settings
 * show, streaming quality and its change listener, sign-out and teardown.
 */
package unnamed;

import com.torvatro.uimodels.stream.StreamingSessionCallbacks;
import com.torvatro.uimodels.stream.VideoModeEnum;

/**
 * The application-wide settings as the settings screens use them.
 */
public interface GlobalSettings {

    void setRequestResponseLogLevel(int level);

    void setDebugLevel(String debugCategoryName, int debugLevel);

    boolean isHydraWTWSupported();

    String getFriendlyUsername();

    DeviceManagementModel getDeviceManagementModel();

    void onSignOut();

    boolean shouldShowDeviceLevelParentalControlSettings();

    void setStreamingQuality(VideoModeEnum streamingQuality, boolean reload);

    VideoModeEnum getStreamingQuality(boolean refresh);

    void setStreamingQualityChangeListener(StreamingSessionCallbacks listener);

    void onStopProbe();

    boolean shouldShowStreamSetupSetting();

    void destroy();
}
