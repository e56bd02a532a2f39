package unnamed;

/**
 * The app settings screen's model: which settings apply to the current account and device.
 */
public interface SettingsModel
{
    /** True when the over-the-air channel settings apply (the device receives OTA channels). */
    boolean shouldPresentOTAChannelSettings();
}
