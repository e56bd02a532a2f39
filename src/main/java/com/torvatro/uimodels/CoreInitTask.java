package com.torvatro.uimodels;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.platform.app.AppInfo;
import com.torvatro.shared.util.AppEnvironment;
import com.torvatro.uimodels._CoreImpl.ActiveContextState;
import com.torvatro.uimodels.model.setup.SetupOptions;

import haxe.lang.Function;

/**
 * Second half of CoreImpl.init, run on the core thread: creates the application model and its
 * info, the database, the trusted time manager and the settings analytics logger, applies the
 * logging parameters and the shared-preference driven features, then tells the core listener.
 * A failure is reported to the setup options and leaves the core uninitialised.
 */
public class CoreInitTask extends Function {

    private final AppEnvironment appDefaultEnv;
    private final SetupOptions setupOpt;
    private final String applicationVersion;
    private final CoreImpl core;

    public CoreInitTask(AppEnvironment appDefaultEnv, SetupOptions setupOpt, String applicationVersion, CoreImpl core) {
        super(0, 0);
        this.appDefaultEnv = appDefaultEnv;
        this.setupOpt = setupOpt;
        this.applicationVersion = applicationVersion;
        this.core = core;
    }

    @Override
    public Object __hx_invoke0_o() {
        try {
            run();
        } catch (RuntimeException e) {
            LogProvider.get().log(LogLevel.ERROR, CoreImpl.TAG, "core init failed: " + e);
            if (setupOpt != null) {
                setupOpt.onCoreInitFailed(e);
            }
            return null;
        }
        CoreListener listener = core.mCoreListener;
        if (listener != null) {
            listener.onCoreInitCompleted();
        }
        return null;
    }

    private void run() {
        ApplicationModel model = core.getApplicationModel();
        if (model instanceof ApplicationModelImpl) {
            ApplicationModelImpl impl = (ApplicationModelImpl) model;
            if (impl.getApplicationInfo() == null) {
                ApplicationInfo info = core.createApplicationInfo(AppInfo.getAppIdName(), applicationName(), versionNumber());
                impl.setApplicationInfo(info);
            }
        }
        if (model.getApplicationInfo() instanceof ApplicationInfoInternal) {
            core.updateApplicationLocale();
        }
        LogProvider.get().log(LogLevel.INFO, CoreImpl.TAG, "core init: version " + versionNumber()
                + " environment " + appDefaultEnv);
        core.mNewDatabaseNameHelper = core.createSqlDataBase();
        core.mTrustedTimeManager = core.createTrustedTimeManager();
        core.mDeviceSettingsAnalyticsLogger = core.createDeviceSettingsAnalyticsLogger();
        core.setSageParams();
        core.addServiceTaskParamsPreprocessorRules();
        core.doActionsWhenSharedPreferencesReady();
        core.mActiveContextState = ActiveContextState.INITIALIZED;
    }

    private static String applicationName() {
        Context context = AppInfo.getContext();
        if (context == null) {
            return "";
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /**
     * The version as a number: the digits of the version string given to init, or the installed
     * package's version code when none was given.
     */
    private int versionNumber() {
        if (applicationVersion != null) {
            String digits = applicationVersion.replaceAll("[^0-9]", "");
            if (!digits.isEmpty()) {
                try {
                    return Integer.parseInt(digits.length() > 9 ? digits.substring(0, 9) : digits);
                } catch (NumberFormatException ignored) {
                    // falls through to the package version
                }
            }
        }
        Context context = AppInfo.getContext();
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return (int) androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(info);
            } catch (PackageManager.NameNotFoundException ignored) {
                // unknown
            }
        }
        return 0;
    }
}
