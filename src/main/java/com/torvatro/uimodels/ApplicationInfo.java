package com.torvatro.uimodels;

/**
 * What the application tells the service about itself.
 */
public interface ApplicationInfo {

    String getApplicationDescription();

    String getApplicationName();

    int getApplicationVersion();

    ApplicationLanguage getApplicationLocale();
}
