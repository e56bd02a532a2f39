package com.torvatro.uimodels;

/**
 * What the application tells the service about itself.
 */
public interface ApplicationInfo {

    String getApplicationDescription();

    String getApplicationName();

    int getApplicationVersion();

    /** The version as the service is told it (the installed package's version name). */
    String getApplicationVersionString();

    ApplicationLanguage getApplicationLocale();
}
