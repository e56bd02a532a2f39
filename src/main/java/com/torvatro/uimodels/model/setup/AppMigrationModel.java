package com.torvatro.uimodels.model.setup;

/**
 * Finds out whether the service wants this app replaced by another application, and tells its
 * listeners (SetupCallback) the answer.
 */
public interface AppMigrationModel {

    void addAppMigrationListener(SetupCallback listener);

    void removeAppMigrationListener(SetupCallback listener);

    /** Finds out the answer; the listeners hear it on the core thread. */
    void start();

    /** Stops and forgets the listeners. */
    void destroy();
}
