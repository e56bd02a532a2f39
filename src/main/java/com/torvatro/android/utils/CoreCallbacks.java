package com.torvatro.android.utils;

import com.torvatro.uimodels.model.setup.SetupOptions;

/**
 * The application's callbacks into the core's setup: a failed core initialisation is logged and
 * reported as a non-fatal, so it shows in crash reports rather than as a silent hang.
 */
public class CoreCallbacks implements SetupOptions {

    @Override
    public void onCoreInitFailed(Throwable error) {
        TivoLogger.logException("CoreCallbacks", "core initialisation failed", error);
    }
}
