/*
 * Starts the app in both the main UI process and the separate download service process, and holds
 * process-wide state. onCreate sets up Firebase, logging, the TLS context and the platform
 * contexts, then initCore hands the providers to the shared core. The core's init-completed
 * callback starts the core, and its started callback finishes setup on the main thread: receivers,
 * update listening and a process lifecycle observer. That observer and onPostResumeNotify share
 * foregroundPending so that a return to the foreground is reported once. A static stack of weak
 * activity references, newest first, backs getCurrentActivity.
 */
package com.torvatro.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.eastlink.tivostream.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.segment.analytics.Analytics;
import com.torvatro.android.framework.events.InAppEvent;
import com.torvatro.android.framework.events.EventBus;
import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.EasAlertOpener;
import com.torvatro.android.service.BaseDownloadingService;
import com.torvatro.android.utils.Analytics2;
import com.torvatro.android.utils.GenreToColorMapping;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.utils.TivoTvConfig;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.utils.ProcessLogger;
import com.torvatro.android.utils.UserAgentInfo;
import com.torvatro.android.utils.CoreCallbacks;
import com.torvatro.android.utils.RuntimeValuesImpl;
import com.torvatro.android.utils.BrandingNames;
import com.torvatro.branding.BrandingModels;
import com.torvatro.cert.AndroidCertificateProvider;
import com.torvatro.cert.SecureTrustManager;
import com.torvatro.net.NetworkStatusReceiver;
import com.torvatro.net.PasswordCrypto;
import com.torvatro.platform.appimpl.AppAndroidJava;
import com.torvatro.platform.deviceimpl.AppsBridgeAndroidJava;
import com.torvatro.platform.deviceimpl.DeviceAndroidJava;
import com.torvatro.platform.logger.EventLogger;
import com.torvatro.platform.logger.LoggerContext;
import com.torvatro.platform.logger.LoggerSession;
import com.torvatro.platform.loggerimpl.AdobeAnalyticsLoggerAdapter;
import com.torvatro.platform.loggerimpl.AnalyticsLoggerJava;
import com.torvatro.platform.loggerimpl.IAnalyticsLoggerAdapter;
import com.torvatro.platform.loggerimpl.SegmentAnalyticsLoggerAdapter;
import com.torvatro.platform.networkimpl.SslSocketJava;
import com.torvatro.platform.networkimpl.http.HttpClientAndroidJava;
import com.torvatro.platform.persistentstoreimpl.PersistentStoreAndroidJava;
import com.torvatro.platform.voicerecognitionimpl.VoiceRecognitionAndroidJava;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.RuntimeValues;
import com.torvatro.uimodels.CoreApp;
import com.torvatro.uimodels.model.mobile.runtimevalues.MobilePlatform;
import com.torvatro.uimodels.model.ModelFactory;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.utils.SoftwareInfoProvider;
import com.torvatro.uimodels.utils.AppLifecycleNotifier;
import com.torvatro.uimodels.CoreListener;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.AndroidPlatformProvider;
import com.torvatro.util.AndroidResourceProvider;
import com.torvatro.util.PreferenceUtils;

import java.lang.ref.WeakReference;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import unnamed.ActivityLifecycleTracker;
import unnamed.DeviceCapability;
import unnamed.StartupInitializer;
import unnamed.MultiDexInstaller;
import unnamed.DownloadErrorReporter;

@SuppressLint("Registered")
public class TivoApplication extends android.app.Application {
    /**
     * Set first in onCreate and read through getInstance, including by initSslContext during
     * startup.
     */
    private static TivoApplication instance;
    /**
     * Assigned in initContexts. getRuntimeValues passes it on, so any call made before that passes
     * null.
     */
    private static RuntimeValuesImpl appUtils = null;
    /**
     * Index 0 is the newest activity because addActivity pushes to the front. Weak references let
     * finished activities be garbage collected without first being removed.
     */
    private static final LinkedList<WeakReference<Activity>> activityStack = new LinkedList<>();

    /**
     * Non-null only while registered. registerNetworkReceiver replaces it and
     * unregisterNetworkReceiver clears it.
     */
    private BroadcastReceiver networkReceiver = null;

    private BroadcastReceiver timeReceiver = null;

    /**
     * Observes the whole process moving to the foreground or background, not single activities. In
     * the service process it skips the network receiver and the backgrounding notice.
     */
    private class TivoProcessLifeCycleListener implements DefaultLifecycleObserver {

        private final boolean serviceProcess;

        TivoProcessLifeCycleListener(boolean serviceProcess) {
            this.serviceProcess = serviceProcess;
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            TivoLogger.debug("TivoApplication", "App moved to foreground");

            PreferenceUtils.onAppForeground(getApplicationContext());

            if (!serviceProcess) {
                registerNetworkReceiver();
            }

            EventBus.INSTANCE.post(InAppEvent.EVENT_APP_MOVED_TO_FOREGROUND, this);
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            PreferenceUtils.onAppBackground(getApplicationContext());
            TivoLogger.debug("TivoApplication", "App moved to background");
            if (!serviceProcess) {
                AppAndroidJava.notifyBackgrounding();
                unregisterNetworkReceiver();
                // Makes the next onPostResumeNotify send a foregrounding notice, pairing it with
                // the backgrounding notice sent above.
                foregroundPending = true;
            }

            EventBus.INSTANCE.post(InAppEvent.EVENT_APP_MOVED_TO_BACKGROUND, this);
        }
    }

    private TivoProcessLifeCycleListener lifeCycleListener;

    /**
     * Captured in onCreate from AppModels.getCore. isGlobalCoreCurrent compares it with the
     * current global core.
     */
    private CoreApp core = null;

    /**
     * Becomes true only at the very end of handleCoreStarted, after all post-start setup has run.
     */
    private boolean coreStarted = false;

    private boolean foregroundPending;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDexInstaller.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            Context appContext = this.getApplicationContext().getApplicationContext();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
            // The last seen language is kept under the "Locale" key, and when nothing is stored
            // any language counts as a change. For example, stored "en" and a new "fr" locale
            // reset the genre colours and store "fr".
            String currentLocale = prefs.getString("Locale", null);

            if (newConfig != null
                    && newConfig.locale != null
                    && newConfig.locale.getLanguage() != null
                    && !newConfig.locale.getLanguage().equals(currentLocale)) {

                GenreToColorMapping.reset();

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("Locale", newConfig.locale.getLanguage());
                editor.apply();
            }
        } catch (Exception e) {
            // Any failure here is only logged, so a configuration change never throws out of this
            // method.
            TivoLogger.logException("TivoApplication", " onConfigurationChanged ", e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else because initSslContext reads it through getInstance.
        instance = this;

        initFirebase2();
        TivoLogger.init("TivoApplication");

        initSslContext();
        // Must run before anything calls getRuntimeValues, because it assigns appUtils, which core
        // initialisation later relies on.
        initContexts();
        initProcessLogger();
        // Kept so that isGlobalCoreCurrent can later tell whether the global core has been
        // replaced.
        this.core = AppModels.getCore();

        if (isServiceProcess()) {
            TivoLogger.debug("TivoApplication", "service process is running");
            // Flagged before initCore, so the background-service mode is already set when
            // core.init runs.
            this.core.getApplicationModel().setRunningInBackgroundService(true);
        }
        initCore();
    }

    public static boolean isFirebaseEnabled() {
        // Always true, so Firebase is always initialised. Whether traces start still depends on
        // the process.
        return true;
    }

    private boolean shouldInitFirebase(boolean serviceProcess) {
        return !serviceProcess;
    }

    /**
     * Starts three app-start performance traces only in the UI process. The service process gets
     * the Firebase app but no traces.
     */
    private void initFirebase2() {
        if (isFirebaseEnabled()) {
            FirebaseApp.initializeApp(this);

            if (shouldInitFirebase(isServiceProcess())) {

                Analytics2.startTrace("app_start_to_splash_screen");
                Analytics2.startTrace("app_start_to_login_screen");
                Analytics2.startTrace("app_start_to_root_screen");

                // Tags the root-screen trace with a launch-type attribute whose name and value
                // come from string resources.
                Analytics2.putTraceAttribute("app_start_to_root_screen",
                        getString(R.string.FIREBASE_PERFORMANCE_TRACE_ATTRIBUTE_APP_LAUNCH),
                        getString(R.string.FIREBASE_PERFORMANCE_TRACE_VALUE_APP_LAUNCH_SUBSEQUENT));
            }
        }

        TivoLogger.debug("TivoApplication", "initFirebase() enabled: " + isFirebaseEnabled());
    }

    private void initContexts() {
        appUtils = RuntimeValuesImpl.getInstance(this.getApplicationContext());

        // The analytics logger and voice recognition get a context only in the UI process. The
        // four platform bridges below get one in every process.
        if (!isServiceProcess()) {
            // createAnalyticsAdapter reads runtime values, so this call depends on appUtils having
            // been assigned above.
            AnalyticsLoggerJava.setAnalyticsLogger(createAnalyticsAdapter());
            AnalyticsLoggerJava.setAppContext(this.getApplicationContext());
            VoiceRecognitionAndroidJava.setContext(this.getApplicationContext());
        }

        AppsBridgeAndroidJava.setContext(this.getApplicationContext());
        PersistentStoreAndroidJava.setContext(this.getApplicationContext());
        DeviceAndroidJava.setContext(this.getApplicationContext());
        AppAndroidJava.setContext(this.getApplicationContext());
    }

    private void initSslContext() {
        // setup key store, etc
        SSLContext sslContext;
        // Builds a TLS context from the key store loaded by the certificate provider and a
        // SecureTrustManager, then hands it to SslSocketJava. Any exception skips the remaining
        // steps and is only logged, so startup continues.
        try {
            AndroidCertificateProvider androidKeyProvider = new AndroidCertificateProvider(AndroidCertificateProvider.CertificateType.MIND_CERT);
            KeyStore keyStore = androidKeyProvider.loadKeyStore(getApplicationContext());
            String defaultLinup = TivoTvConfig.getDefaultChannelLineUp();
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, defaultLinup.toCharArray());

            SecureTrustManager androidTrustManager = new SecureTrustManager(null);

            String protocol = "TLS";
            sslContext = SSLContext.getInstance(protocol);
            sslContext.init(keyManagerFactory.getKeyManagers(), new TrustManager[]{androidTrustManager}, null);
            // Uses the instance stored at the start of onCreate.
            SslSocketJava.setContext(getInstance());
            SslSocketJava.setSSLContext(sslContext);
        } catch (Exception e) {
            TivoLogger.logException("TivoApplication", "initSslContext ", e);
        }
    }

    private boolean isServiceProcess() {
        // Check if the current process is the download service.
        String currentProcess = AndroidDeviceUtils.getProcessName(getApplicationContext(), android.os.Process.myPid());
        String serviceProcess = com.torvatro.android.service.BaseDownloadingService.getServiceClass().getName();
        // True only when this process's name equals the full class name of the download service.
        // Any other process, the UI process included, gives false.
        return (serviceProcess.equals(currentProcess));
    }

    private void initProcessLogger() {
        // Process logging is set up only in the UI process.
        if (!isServiceProcess()) {
            ProcessLogger.INSTANCE.init();
        }
    }

    /**
     * Installs the core listener and then calls core.init. Init completion triggers core.start,
     * and start completion triggers handleCoreStarted. The service-process flag is computed once
     * here and captured by the listener.
     */
    public void initCore() {
        final boolean serviceProcess = isServiceProcess();
        core.setCoreListener(new CoreListener() {
            private void handleCoreInitCompleted() {
                TivoLogger.debug("TivoApplication", " onCoreInitCompleted ");
                HttpClientAndroidJava.setContext(getApplicationContext());
                core.start();
            }

            private void handleCoreStarted(boolean serviceProcess) {
                TivoLogger.debug("TivoApplication", " onCoreStarted ");
                if(!serviceProcess) {
                    if (isFirebaseEnabled()) {
                        FirebaseCrashlytics.getInstance().setCustomKey("SessionId", LoggerSession.gSessionId);
                        TivoLogger.debug("TivoApplication", " Sage SessionId " + LoggerSession.gSessionId);
                        FirebaseCrashlytics.getInstance().setUserId(DeviceAndroidJava.getDeviceUniqueIdentifierForLogging());
                    }
                }
                String propertiesFileUrl = AppModels.getSharedPreferences().
                        getString(getString(R.string.PROPERTIES_FILE_URL_PREF_KEY), "");
                // An empty stored URL, which is the default when the key is missing, skips the
                // callback.
                if (propertiesFileUrl.length() > 0) {
                    onPropertiesUrlLoaded(propertiesFileUrl);
                }

                // Set USER ID
                LoggerContext.setUserId(DeviceAndroidJava.getDeviceUniqueIdentifierForLogging());

                // Without a shim loader the "connection" global data stays unset. Otherwise it is
                // set to one of three values from the network monitor.
                if (core.get_shimLoader() != null) {
                    if (core.get_shimLoader().getNetworkMonitor().isConnected()) {
                        if (core.get_shimLoader().getNetworkMonitor().isCellular()) {
                            EventLogger.setGlobalData("connection", "Cellular");
                        } else {
                            EventLogger.setGlobalData("connection", "Wifi");
                        }
                    } else {
                        EventLogger.setGlobalData("connection", "No Connection");
                    }
                }

                if (!serviceProcess) {
                    BrandingNames.setAppContext(getApplicationContext());
                    initBranding();
                }

                if (!serviceProcess) {
                    registerTimeReceiver();
                    // The cast manager follows the cast sessions from the app's start.
                    com.torvatro.android.cast.CastManager.getInstance(getApplicationContext());
                }
                // Migrate preferences if needed
                migratePreferences();

                AppLifecycleNotifier.onApplicationCreate();

                PreferenceUtils.initDefaults(TivoApplication.this.getApplicationContext());
                PreferenceUtils.loadSettings(TivoApplication.this.getApplicationContext());
                PreferenceUtils.applySettings(TivoApplication.this.getApplicationContext());

                AbstractNavigationActivity.setStreamSetupDismissed(false);

                BaseDownloadingService.setAppContext(getApplicationContext());

                // Can run in the service process too. registerNetworkReceiver drops any earlier
                // receiver first, so a later foreground registration does not add a second one.
                if (getRuntimeValues().onGetBool(RuntimeValueEnum.SILVER_STREAK_DOWNLOAD_ENABLED, -1, null)) {
                    registerNetworkReceiver();
                }

                // The update listener and software info provider are installed only when the
                // forced update check runtime value is on. Otherwise the status changes only
                // through setCurrentStatus.
                if (TivoApplication.this.getRuntimeValues().onGetBool(RuntimeValueEnum.ENABLE_FORCED_UPDATE_CHECK, -1, null)) {
                    SoftwareUpdateCheckStatus.listenForUpdates();
                    configureSoftwareInfo();
                    TivoApplication.this.onUpdateCheckReady();
                }

                if (!serviceProcess) {
                    StartupInitializer.init();
                    // The service's emergency alerts open the alert screen over any screen.
                    AppModels.getEamModel().start(new EasAlertOpener(getApplicationContext()));
                }

                lifeCycleListener = new TivoProcessLifeCycleListener(serviceProcess);
                // Added near the end of setup. If the process is already in the foreground, the
                // observer's onStart runs immediately on adding, which registers the network
                // receiver in the UI process.
                ProcessLifecycleOwner.get().getLifecycle().addObserver(lifeCycleListener);

                TivoLogger.info("TivoApplication", "Starting app ....done");

                // Set just before posting, so listeners of EVENT_GLOBAL_CORE_INIT_DONE see
                // isCoreStarted as true.
                TivoApplication.this.coreStarted = true;
                EventBus.INSTANCE.post(InAppEvent.EVENT_GLOBAL_CORE_INIT_DONE, this);
            }

            // Both callbacks are posted to the main looper, so init completion and post-start
            // setup run on the main thread whichever thread the core calls back on.
            @Override
            public void onCoreStarted() {
                (new Handler(Looper.getMainLooper())).post(() -> handleCoreStarted(serviceProcess));
            }

            @Override
            public void onCoreInitCompleted() {
                (new Handler(Looper.getMainLooper())).post(() -> handleCoreInitCompleted());
            }
        });

        // The listener is already set above, so it is in place for the callbacks that follow init.
        core.init(
                new AndroidPlatformProvider(this.getApplicationContext()),
                new AndroidResourceProvider(this.getApplicationContext()),
                null,
                getRuntimeValues(),
                new CoreCallbacks());

        // Enabled in every process, but the callbacks are registered only in the UI process below.
        ActivityLifecycleTracker.setEnabled(true);

        if (!serviceProcess) {
            registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

            //noinspection PointlessBooleanExpression
            if (true == getResources().getBoolean(R.bool.QUICK_APP_RATING_ENABLED)) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // Counts UI-process launches when quick app rating is on. A missing count reads as
                // 0, so the first launch stores 1.
                int launchCount = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("appLaunchCount", 0 /* default value */);
                pref.edit().putInt("appLaunchCount", ++launchCount).apply();
            }
        }
    }


    /**
     * Remove the activity back stack reference for a particular activity.
     *
     * @param act the activity to remove, or null to remove references that have been cleared
     */
    public static void removeActivity(Activity act) {
        Iterator<WeakReference<Activity>> iter = activityStack.iterator();
        while (iter.hasNext()) {
            Activity stackAct = iter.next().get();
            // Every match is removed, not just the first, so an activity added twice leaves no
            // entry behind.
            if (act == stackAct) {
                iter.remove();
            }
        }
    }

    private static void pruneActivities() {
        // Remove pointers to any objects that have been garbage collected or
        // are null
        removeActivity(null);
    }

    public static void addActivity(Activity act) {
        // Caps the stack at 10 entries. If pruning still leaves 10, the entry at index 8, the
        // second oldest, is removed and finished, and the push below brings the size back to 10.
        if (activityStack.size() >= 10) {
            pruneActivities();
            if (activityStack.size() >= 10) {
                // divert the callstack to an earlier point in the stack.
                int toFinish = activityStack.size() - 2;
                WeakReference<Activity> old = activityStack.remove(toFinish);
                Activity oldAct = old.get();
                if (oldAct != null) {
                    oldAct.finish();
                }
            }
        }
        // push adds at the front, which makes the newest activity index 0.
        activityStack.push(new WeakReference<>(act));
    }

    /**
     * Stored versions from 2 to 16706 clear the database and all preferences, keeping the email
     * and decrypted password so they can be re-saved afterwards. Any other version below 28435057,
     * including -1 for none stored, only records 28435057. For example, a stored 5 goes through
     * the full reset, while -1 only gains the version.
     */
    private void migratePreferences() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        final int defaultVersion = -1;
        int version = sharedPrefs.getInt("appVersion", defaultVersion);

        // Check if any migration is required
        String email = null;
        String password = null;

        if (version > 1 && version < 16707) {
            SharedPreferences.Editor editor;

            email = sharedPrefs.getString("tivoEmail", "");
            password = getDecryptedPassword();

            // clear database
            this.deleteDatabase("tivo.db");

            // delete all the previous preferences
            editor = sharedPrefs.edit();
            editor.clear();

            editor.putInt("appVersion", 28435057);

            editor.apply();
        } else if (version <= 1 || version < 28435057) {
            SharedPreferences.Editor editor;
            editor = sharedPrefs.edit();
            editor.putInt("appVersion", 28435057);
            editor.apply();
        }

        // Credentials are re-saved only after the reset branch, and only when both values are
        // non-empty.
        if (StringUtils.isNotEmpty(email) && StringUtils.isNotEmpty(password)) {
            AppModels.getSignInManager().updateUserCredentials(email, password);
        }
    }

    /**
     * Create an adapter for logging analytics to a particular destination based on runtime values.
     */
    private IAnalyticsLoggerAdapter createAnalyticsAdapter() {
        RuntimeValues runtimeValues = getRuntimeValues();
        boolean segmentAnalyticsEnabled = runtimeValues.onGetBool(RuntimeValueEnum.TRACKING_SEGMENT_ANALYTICS_ENABLED, -1, null);
        boolean adobeAnalyticsEnabled = DeviceCapability.isAdobeAnalyticsEnabled();

        // Segment and the Adobe adapter cannot both be active. When both are enabled an error is
        // reported and null is returned, and null is also returned when neither is enabled.
        IAnalyticsLoggerAdapter adapter = null;
        if (segmentAnalyticsEnabled && adobeAnalyticsEnabled) {
            DownloadErrorReporter.report("Adobe and Segment analytics can't be both enabled at the same time!");
        } else if (segmentAnalyticsEnabled) {
            // If the Segment adapter's constructor throws IllegalStateException, the adapter stays
            // null.
            try {
                adapter = new SegmentAnalyticsLoggerAdapter(getApplicationContext());
                try {
                    // Setting the Segment singleton throws IllegalStateException when one already
                    // exists. In that case the adapter is still returned.
                    Analytics.setSingletonInstance(((SegmentAnalyticsLoggerAdapter) adapter).getAnalyticsContext());
                } catch (IllegalStateException e) {
                    TivoLogger.info("TivoApplication", "Segment already initialised.");
                }
            } catch (IllegalStateException e) {
                TivoLogger.info("TivoApplication", "Segment already initialised.");
            }

        } else if (adobeAnalyticsEnabled) {
            adapter = new AdobeAnalyticsLoggerAdapter(getApplicationContext());
        }

        return adapter;
    }

    private void initBranding() {
        BrandingModels.getBrandingUiBundleModel();
    }

    public static TivoApplication getInstance() {
        return instance;
    }

    public static RuntimeValues getRuntimeValues() {
        // Combines the user agent, the Android platform value and appUtils, so appUtils must
        // already be set by initContexts.
        return ModelFactory.getMobileRuntimeValues(UserAgentInfo.getUserAgent(), MobilePlatform.ANDROID, appUtils);
    }

    /**
     * Retrieve the decrypted password.
     *
     * @return Decrypted password string if available, else return null
     */
    private String getDecryptedPassword() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        String encryptedPassword = sharedPrefs.getString("encryptedPassword", "");
        // An empty or missing stored value returns null without calling decrypt.
        return StringUtils.isNotEmpty(encryptedPassword) ? PasswordCrypto.decrypt(encryptedPassword) : null;
    }

    public static Activity getCurrentActivity() {
        // Walks from newest to oldest and returns the first activity that has not been collected.
        // Returns null when the stack is empty or every entry has been cleared.
        for (int i = 0; i < activityStack.size(); i++) {
            WeakReference<Activity> current = activityStack.get(i);
            if (current.get() != null) {
                return current.get();
            }
        }
        return null;
    }

    private void registerTimeReceiver() {
        // Unregisters the previous receiver so that repeated calls keep only one registration.
        if (timeReceiver != null) {
            unregisterReceiver(timeReceiver);
        }

        timeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A system time change and a time zone change both send the same notice.
                if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())
                        || Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                    AppAndroidJava.notifyTimezoneChanged();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(timeReceiver, filter);
    }

    private void registerNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        networkReceiver = new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        TivoLogger.debug("TivoApplication", "registering network status listener");
    }

    private void unregisterNetworkReceiver() {
        TivoLogger.debug("TivoApplication", "unregistering network status listener");
        unregisterReceiver(networkReceiver);
        // Clearing the field stops the next registerNetworkReceiver from unregistering it a second
        // time.
        networkReceiver = null;
    }

    public boolean isGlobalCoreCurrent() {
        final CoreApp core = AppModels.getCore();

        // True only when both cores are non-null and are the same object. A replaced or missing
        // core is logged as an error.
        final boolean result = this.core != null && core != null && this.core == core;

        if (!result) {
            TivoLogger.error("TivoApplication", "mGlobalCore " + this.core
                    + " Core.getInstance() " + core
                    + " global core matches " + (this.core == core));
        }
        return result;
    }

    public boolean isCoreStarted() {
        return coreStarted;
    }

    private void configureSoftwareInfo() {
        SoftwareInfoProvider infoProvider = new SoftwareInfoProvider() {
            @Override
            public String getSoftwareVersion() {
                String deviceName = AppAndroidJava.getAppIdName();
                String version = AppAndroidJava.getApplicationVersion();
                // For example, an id name "app" and a version "3.1" give "app-3.1".
                return deviceName + "-" + version;
            }

            @Override
            public String getBuildType() {
                // The build type is always reported as release.
                return "release";
            }
        };
        AppModels.getSoftwareUpgradeManager().setSoftwareInfoProvider(infoProvider);
    }

    private void onUpdateCheckReady() {
    }

    public void onPropertiesUrlLoaded(String url) {
    }

    public void onAppReady() {
    }

    public void onPostResumeNotify() {
        TivoLogger.debug("TivoApplication", "onPostResume + " + foregroundPending);
        // Sends the foregrounding notice only after a UI-process stop has set foregroundPending.
        // The first resume after launch therefore sends nothing, and each trip to the background
        // produces one notice.
        if (foregroundPending) {
            AppAndroidJava.notifyForegrounding();
            foregroundPending = false;
        }
    }
}
