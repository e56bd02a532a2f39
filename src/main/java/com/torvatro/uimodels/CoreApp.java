package com.torvatro.uimodels;

import com.torvatro.shared.util.RuntimeValues;
import com.torvatro.shared.util.AppEnvironment;
import com.torvatro.uimodels.model.setup.SetupOptions;

import unnamed.FeatureFlags;
import unnamed.InitParams;
import unnamed.PlatformShimLoader;

/**
 * The core as the application drives it: init (asynchronous, ends in
 * CoreListener.onCoreInitCompleted), start (ends in onCoreStarted) and shutdown.
 */
public interface CoreApp extends Core {

    void init(InitParams initParams, PlatformShimLoader platformShimLoader, String applicationVersion,
              AppEnvironment appDefaultEnv, SetupOptions setupOpt);

    /**
     * Init as the mobile application calls it: with its runtime values, which become the core's
     * (FeatureFlags) before anything else runs, against the production environment.
     */
    default void init(InitParams initParams, PlatformShimLoader platformShimLoader, String applicationVersion,
                      RuntimeValues runtimeValues, SetupOptions setupOpt) {
        FeatureFlags.setRuntimeValues(runtimeValues);
        init(initParams, platformShimLoader, applicationVersion, AppEnvironment.PRODUCTION, setupOpt);
    }

    void start();

    void shutdown();

    void setCoreListener(CoreListener listener);
}
