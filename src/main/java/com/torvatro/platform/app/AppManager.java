package com.torvatro.platform.app;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;

import java.util.ArrayList;
import java.util.List;

import haxe.ds.StringMap;
import haxe.lang.Function;

/**
 * The app's life cycle as the core sees it. The platform layer reports foregrounding and
 * backgrounding (dispatchAppEvent, with the parameters of the transition); every listener, a
 * function of one AppEvent argument, is then called in the order it was added.
 */
public final class AppManager {

    private static final String TAG = "AppManager";
    private static final List<Function> sListeners = new ArrayList<>();
    private static StringMap<String> sAppParams = new StringMap<>();

    private AppManager() {
    }

    public static void addAppEventListener(Function listener) {
        if (listener == null) {
            return;
        }
        synchronized (sListeners) {
            if (!sListeners.contains(listener)) {
                sListeners.add(listener);
            }
        }
    }

    /**
     * The parameters of the latest transition (e.g. AppParamKeys.NAV_DIRECTION). Never null.
     */
    public static synchronized StringMap<String> getAppParams() {
        return sAppParams.copy();
    }

    /**
     * Called by the platform layer: records the transition's parameters (may be null) and tells
     * the listeners.
     */
    public static void dispatchAppEvent(AppEvent event, StringMap<String> params) {
        synchronized (AppManager.class) {
            sAppParams = params == null ? new StringMap<String>() : params.copy();
        }
        List<Function> listeners;
        synchronized (sListeners) {
            listeners = new ArrayList<>(sListeners);
        }
        for (Function listener : listeners) {
            try {
                listener.__hx_invoke1_o(0.0, event);
            } catch (RuntimeException e) {
                LogProvider.get().log(LogLevel.ERROR, TAG, "App event listener failed on " + event + ": " + e);
            }
        }
    }
}
