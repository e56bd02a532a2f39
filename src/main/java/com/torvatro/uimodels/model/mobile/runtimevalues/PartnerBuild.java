package com.torvatro.uimodels.model.mobile.runtimevalues;

/**
 * Whose build the client is: the platform vendor's own retail app, or an operator's (partner's)
 * branded app.
 */
public enum PartnerBuild {
    TIVO,
    PARTNER
}
