package com.torvatro.uimodels.model.setup;

/**
 * Told by the app migration model whether the service asks this app to be replaced by another
 * application (its name and id) or not.
 */
public interface SetupCallback {

    void onAppMigrationRequired(String applicationName, String applicationId);

    void onAppMigrationNotRequired();
}
