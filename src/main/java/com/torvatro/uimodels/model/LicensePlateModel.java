package com.torvatro.uimodels.model;

/**
 * The activation code ("license plate") the user enters on the partner's site to sign this app
 * in: the code, whether it is still valid, and asking for a new one.
 */
public interface LicensePlateModel {

    String getLicensePlateCode();

    boolean isLicensePlateCodeValid();

    /** Asks the sign-in manager for a new code (the old one expired or the user wants another). */
    void requestNewLicensePlateCode();
}
