package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.model.LicensePlateModel;

/**
 * Told about the activation code ("license plate") sign-in: the code to show the user, and that
 * the code was entered on the partner's site (the manager then signs in).
 */
public interface LicensePlateFlowListener {

    void onLicensePlateModelReady(LicensePlateModel model);

    void onLicensePlateReady();
}
