package com.torvatro.uimodels;

import com.torvatro.platform.device.DeviceInfo;

/**
 * The application info: name, description and version given at creation, and the locale derived
 * from the device's language and country. A device locale the application does not support
 * falls back to English in the device's country, then to EN_US.
 */
public class ApplicationInfoModelImpl implements ApplicationInfoInternal {

    private final String applicationDescription;
    private final String applicationName;
    private final int applicationVersion;
    private ApplicationLanguage applicationLocale = ApplicationLanguage.UNSET;

    public ApplicationInfoModelImpl(String applicationDescription, String applicationName, int applicationVersion) {
        this.applicationDescription = applicationDescription;
        this.applicationName = applicationName;
        this.applicationVersion = applicationVersion;
    }

    @Override
    public String getApplicationDescription() {
        return applicationDescription;
    }

    @Override
    public String getApplicationName() {
        return applicationName;
    }

    @Override
    public int getApplicationVersion() {
        return applicationVersion;
    }

    /** The installed package's version name; the version number when the package does not name one. */
    @Override
    public String getApplicationVersionString() {
        String name = com.torvatro.platform.appimpl.AppAndroidJava.getApplicationVersion();
        return name == null || name.isEmpty() ? Integer.toString(applicationVersion) : name;
    }

    @Override
    public synchronized ApplicationLanguage getApplicationLocale() {
        return applicationLocale;
    }

    @Override
    public synchronized void updateApplicationLocale() {
        String language = DeviceInfo.getDeviceLanguageCode();
        String country = DeviceInfo.getDeviceCountryCode();
        ApplicationLanguage locale = ApplicationLanguage.of(language, country);
        if (locale == null) {
            locale = ApplicationLanguage.of("en", country);
        }
        applicationLocale = locale != null ? locale : ApplicationLanguage.EN_US;
    }
}
