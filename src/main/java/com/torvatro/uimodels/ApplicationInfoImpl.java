package com.torvatro.uimodels;

/**
 * The application info the core creates (CoreImpl.createApplicationInfo); the behaviour is that
 * of ApplicationInfoModelImpl, which other models cast it to.
 */
public class ApplicationInfoImpl extends ApplicationInfoModelImpl {

    public ApplicationInfoImpl(String applicationDescription, String applicationName, int applicationVersion) {
        super(applicationDescription, applicationName, applicationVersion);
    }
}
