package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.common.MindConfigs;

import java.util.ArrayList;
import java.util.List;

/**
 * The service environments the app knows. The first one comes from settings: the system
 * properties mind.env (its id, "default" when unset), mind.host (the service login host, this
 * machine's loopback name when unset), mind.port (MindRpc port, MindConfigs.DEFAULT_PORT when
 * unset) and mind.ignoreSamlSslCertErrors. The sign-in managers may replace the default one with
 * the service login endpoint the SLS lookup found.
 */
public final class RemoteMindEnvironments {

    private static final List<RemoteMind> sEnvironments = new ArrayList<>();
    private static RemoteMind sDefault;

    private RemoteMindEnvironments() {
    }

    private static synchronized void ensureLoaded() {
        if (sDefault != null) {
            return;
        }
        String id = System.getProperty("mind.env", "default");
        String host = MindConfigs.getSettingsHost();
        int port = MindConfigs.getSettingsPort();
        boolean ignoreSaml = Boolean.parseBoolean(System.getProperty("mind.ignoreSamlSslCertErrors", "false"));
        sDefault = new RemoteMind(id, host, port, MindConfigs.getMindConfig(host, port), ignoreSaml);
        sEnvironments.add(sDefault);
    }

    public static synchronized int getCount() {
        ensureLoaded();
        return sEnvironments.size();
    }

    /** The environment at index (0 ... getCount()-1), null outside. */
    public static synchronized RemoteMind getRemindMindEnvironmentAtIndex(int index) {
        ensureLoaded();
        return index >= 0 && index < sEnvironments.size() ? sEnvironments.get(index) : null;
    }

    public static synchronized RemoteMind getDefaultRemoteMindEnvironment() {
        ensureLoaded();
        return sDefault;
    }

    /**
     * Makes environment the default one; it replaces a known environment of the same id, or is
     * added first.
     */
    public static synchronized void setDefaultRemoteMindEnvironment(RemoteMind environment) {
        if (environment == null) {
            return;
        }
        ensureLoaded();
        for (int i = 0; i < sEnvironments.size(); i++) {
            if (sEnvironments.get(i).getId().equals(environment.getId())) {
                sEnvironments.remove(i);
                break;
            }
        }
        sEnvironments.add(0, environment);
        sDefault = environment;
    }

    /** Whether the environment of that id asks to ignore the SAML identity provider's certificate errors. */
    public static synchronized boolean isIgnoreSAMLSslCertErrorForRemoteMindEnvironment(String id) {
        ensureLoaded();
        for (RemoteMind mind : sEnvironments) {
            if (mind.getId().equals(id)) {
                return mind.isIgnoreSamlSslCertError();
            }
        }
        return false;
    }
}
