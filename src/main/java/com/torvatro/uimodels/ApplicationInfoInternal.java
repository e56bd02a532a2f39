package com.torvatro.uimodels;

/**
 * The core's side of ApplicationInfo: re-deriving the locale after a language change.
 */
public interface ApplicationInfoInternal extends ApplicationInfo {

    void updateApplicationLocale();
}
