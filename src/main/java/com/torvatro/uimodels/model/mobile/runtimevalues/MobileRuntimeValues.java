package com.torvatro.uimodels.model.mobile.runtimevalues;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.shared.util.RuntimeValues;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.RuntimeValuesHandler;

/**
 * The runtime values of a mobile client: the platform's handler answers them; a key the handler
 * cannot answer (no handler yet, or nothing defined for the key) gives false, or the caller's
 * missString for strings. Also carries the client's user agent and platform.
 */
public class MobileRuntimeValues implements RuntimeValues {

    private static final String TAG = "MobileRuntimeValues";

    private final String userAgent;
    private final MobilePlatform platform;
    private final RuntimeValuesHandler handler;

    public MobileRuntimeValues(String userAgent, MobilePlatform platform, RuntimeValuesHandler handler) {
        this.userAgent = userAgent;
        this.platform = platform;
        this.handler = handler;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public MobilePlatform getPlatform() {
        return platform;
    }

    public RuntimeValuesHandler getHandler() {
        return handler;
    }

    @Override
    public boolean onGetBool(RuntimeValueEnum key, int id, String missString) {
        if (key == RuntimeValueEnum.SUPPORTS_MOBILE_RUNTIME_VALUE) {
            return true;
        }
        if (handler == null) {
            return false;
        }
        try {
            return handler.onGetBool(key, id, missString);
        } catch (RuntimeException notDefined) {
            missing(key, notDefined);
            return false;
        }
    }

    @Override
    public String onGetString(RuntimeValueEnum key, int id, String missString) {
        if (handler == null) {
            return missString;
        }
        try {
            String value = handler.onGetString(key, id, missString);
            return value != null ? value : missString;
        } catch (RuntimeException notDefined) {
            missing(key, notDefined);
            return missString;
        }
    }

    /** An int value; defaultValue when it is missing or not a number. */
    public int onGetInt(RuntimeValueEnum key, int id, int defaultValue) {
        if (handler == null) {
            return defaultValue;
        }
        try {
            return handler.onGetInt(key, id, null);
        } catch (RuntimeException notDefined) {
            missing(key, notDefined);
            return defaultValue;
        }
    }

    private static void missing(RuntimeValueEnum key, RuntimeException e) {
        LogProvider.get().log(LogLevel.WARNING, TAG, "no value for " + key + ": " + e.getClass().getSimpleName());
    }
}
