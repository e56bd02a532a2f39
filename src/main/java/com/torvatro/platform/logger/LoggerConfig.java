package com.torvatro.platform.logger;

import haxe.lang.Function;

/**
 * App configuration sent with the uploaded events, and the backhaul switch (upload on or off).
 */
public final class LoggerConfig {

    private LoggerConfig() {
    }

    /**
     * Turns the upload of events on or off; onDone (may be null) is called afterwards.
     */
    public static void setBackhaulEnabled(boolean enabled, Function onDone) {
        SageLogger.setBackhaulEnabled(enabled);
        if (onDone != null) {
            onDone.__hx_invoke0_o();
        }
    }

    public static void setAppBranchName(String branch) {
        SageLogger.setConfig("appBranch", branch);
    }

    public static void setAppVersionName(String version) {
        SageLogger.setConfig("appVersion", version);
    }

    public static void setAppPackageName(String packageName) {
        SageLogger.setConfig("appPackage", packageName);
    }
}
