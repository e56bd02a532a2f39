package com.torvatro.uimodels.model.setup;

import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.model.parentalcontrol.AccountParentalControlModelImpl;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Type;

import java.util.GregorianCalendar;

import unnamed.AppObserver;
import unnamed.FeatureFlagManager;
import unnamed.GatekeeperCheckListenerDelegate;
import unnamed.PfLifecycleListener;
import unnamed.QueryRequest;
import unnamed.RuntimeValuesListenerDelegate;
import unnamed.SignInErrorLogger;

/**
 * Coordinates sign-in state, SLS backoff, service login and token renewal, and notifies the
 * registered listener lists of the outcome.
 */
public class DefaultSignInManager extends HxObject implements SignInManager, SetupHandler, PfLifecycleListener,
        AppObserver, SetupObserver, com.torvatro.uimodels.model.SignInStatusProvider,
        com.torvatro.uimodels.utils.NetworkChangeListener, com.torvatro.uimodels.model.ServiceLocationListener,
        com.torvatro.shared.util.SoftwareUpgradeListener, com.torvatro.uimodels.model.AccessTokenProvider,
        com.torvatro.shared.common.Disposable, com.torvatro.shared.util.PreferenceChangeListener,
        com.torvatro.core.service.transport.ContextListener, com.torvatro.core.trio.mindrpc.MindRpcListener,
        DeviceSignInListener {
    public static com.torvatro.core.util.DebugEnv gDebugEnv;
    public String LAST_MIND_ENV_PREF_KEY;
    public String mAccessToken;
    public Array<AnyBody> mAnyBodyList;
    public SignInListener mApplicationModelSignInListener;
    public Array<AuthenticationConfigurationModel> mAuthenticationConfigurationModels;
    public com.torvatro.core.querypatterns.QPNQueryCtx mAuthenticationConfigurationQuery;
    public BodyAuthenticateResponse mBodyAuthResponse;
    public com.torvatro.uimodels.model.Device mDevice;
    public int mDeviceBodyAuthenticateFailureRetryCount;
    public com.torvatro.uimodels.common.SignInState mDeviceSignInStateBeforeCollectInfo;
    public String mDomainToken;
    public Array<FeatureListUpdateListener> mFeatureListUpdateListener;
    public boolean mForceReconnectAtStart;
    public boolean mForcedUpdateInitiatedOnce;
    public GatekeeperCheckListenerDelegate mGatekeeperCheckListenerDelegate;
    /** Tracks whether the SLS service login endpoint search is still running */
    public boolean mIsSlsServiceLoginEndpointSearchInProgress;
    public String mIssuer;
    public com.torvatro.uimodels.model.ServiceInfo mLastSamlContextServiceInfo;
    public boolean mLastSignInAsLocal;
    public int mLocalModeRetriveDeviceListRetries;
    public com.torvatro.core.pf.timers.TimerFunction mLocalModeRetriveDeviceListRetryTimer;
    public double mLoginTime;
    public String mLogoutUrl;
    public com.torvatro.core.querypatterns.QPNQueryCtx mMultiFeatureSearchQuery;
    public boolean mNeedToAdjustStreamingResource;
    public PartnerBodyInfo mPartnerBodyInfo;
    public String mPassword;
    public Array<RenewAccessTokenListener> mRenewAccessTokenListener;
    public RuntimeValuesListenerDelegate mRuntimeValuesListenerDelegate;
    public String mSAMLToken;
    public int mSamlLoginWith;
    public com.torvatro.core.querypatterns.QPNQueryCtx mServiceLoginQuery;
    public boolean mShouldRetryOnCreditialFailed;
    public boolean mShouldRetryOnNoSoftTsnFound;
    public Array<SignInAuthenticationConfigurationListener> mSignInAuthenticationConfigurationListener;
    public com.torvatro.uimodels.common.SignInDiagnosticLogger mSignInDiagnosticLogger;
    public Array<SignInListener> mSignInListener;
    public com.torvatro.uimodels.common.SignInState mSignInState;
    public com.torvatro.uimodels.common.SlsBackoffModel mSlsBackoffModel;
    public com.torvatro.uimodels.model.SlsBackoffOperationListener mSlsBackoffOperationListener;
    public com.torvatro.core.querypatterns.QPNQueryCtx mSoftClientCertGetQuery;
    public String mUrl;
    public String mUserName;

    @Override
    public Object __hx_setField(String fieldName, Object value, boolean handleProperties) {
        switch (fieldName) {
            case "mAnyBodyList":
                mAnyBodyList = (Array) value;
                return value;
            case "LAST_MIND_ENV_PREF_KEY":
                LAST_MIND_ENV_PREF_KEY = haxe.lang.Runtime.toString(value);
                return value;
            case "mNeedToAdjustStreamingResource":
                mNeedToAdjustStreamingResource = haxe.lang.Runtime.toBool(value);
                return value;
            case "mServiceLoginQuery":
                mServiceLoginQuery = (com.torvatro.core.querypatterns.QPNQueryCtx) value;
                return value;
            case "mAuthenticationConfigurationQuery":
                mAuthenticationConfigurationQuery = (com.torvatro.core.querypatterns.QPNQueryCtx) value;
                return value;
            case "mLocalModeRetriveDeviceListRetryTimer":
                mLocalModeRetriveDeviceListRetryTimer = (com.torvatro.core.pf.timers.TimerFunction) value;
                return value;
            case "mDomainToken":
                mDomainToken = haxe.lang.Runtime.toString(value);
                return value;
            case "mForcedUpdateInitiatedOnce":
                mForcedUpdateInitiatedOnce = haxe.lang.Runtime.toBool(value);
                return value;
            case "mShouldRetryOnCreditialFailed":
                mShouldRetryOnCreditialFailed = haxe.lang.Runtime.toBool(value);
                return value;
            case "mLocalModeRetriveDeviceListRetries":
                mLocalModeRetriveDeviceListRetries = haxe.lang.Runtime.toInt(value);
                return value;
            case "mSlsBackoffOperationListener":
                mSlsBackoffOperationListener = (com.torvatro.uimodels.model.SlsBackoffOperationListener) value;
                return value;
            case "mAuthenticationConfigurationModels":
                mAuthenticationConfigurationModels = (Array) value;
                return value;
            case "mSignInState":
                mSignInState = (com.torvatro.uimodels.common.SignInState) value;
                return value;
            case "mDeviceSignInStateBeforeCollectInfo":
                mDeviceSignInStateBeforeCollectInfo = (com.torvatro.uimodels.common.SignInState) value;
                return value;
            case "mSAMLToken":
                mSAMLToken = haxe.lang.Runtime.toString(value);
                return value;
            case "mSoftClientCertGetQuery":
                mSoftClientCertGetQuery = (com.torvatro.core.querypatterns.QPNQueryCtx) value;
                return value;
            case "mSamlLoginWith":
                mSamlLoginWith = haxe.lang.Runtime.toInt(value);
                return value;
            case "mDevice":
                mDevice = (com.torvatro.uimodels.model.Device) value;
                return value;
            case "mUrl":
                mUrl = haxe.lang.Runtime.toString(value);
                return value;
            case "mIssuer":
                mIssuer = haxe.lang.Runtime.toString(value);
                return value;
            case "mLastSamlContextServiceInfo":
                mLastSamlContextServiceInfo = (com.torvatro.uimodels.model.ServiceInfo) value;
                return value;
            case "mSignInAuthenticationConfigurationListener":
                mSignInAuthenticationConfigurationListener = (Array) value;
                return value;
            case "mLoginTime":
                mLoginTime = haxe.lang.Runtime.toDouble(value);
                return value;
            case "mUserName":
                mUserName = haxe.lang.Runtime.toString(value);
                return value;
            case "mSignInListener":
                mSignInListener = (Array) value;
                return value;
            case "mIsSlsServiceLoginEndpointSearchInProgress":
                mIsSlsServiceLoginEndpointSearchInProgress = haxe.lang.Runtime.toBool(value);
                return value;
            case "mShouldRetryOnNoSoftTsnFound":
                mShouldRetryOnNoSoftTsnFound = haxe.lang.Runtime.toBool(value);
                return value;
            case "mLogoutUrl":
                mLogoutUrl = haxe.lang.Runtime.toString(value);
                return value;
            case "mApplicationModelSignInListener":
                mApplicationModelSignInListener = (SignInListener) value;
                return value;
            case "mPartnerBodyInfo":
                mPartnerBodyInfo = (PartnerBodyInfo) value;
                return value;
            case "mMultiFeatureSearchQuery":
                mMultiFeatureSearchQuery = (com.torvatro.core.querypatterns.QPNQueryCtx) value;
                return value;
            case "mRenewAccessTokenListener":
                mRenewAccessTokenListener = (Array) value;
                return value;
            case "mFeatureListUpdateListener":
                mFeatureListUpdateListener = (Array) value;
                return value;
            case "mSlsBackoffModel":
                mSlsBackoffModel = (com.torvatro.uimodels.common.SlsBackoffModel) value;
                return value;
            case "mRuntimeValuesListenerDelegate":
                mRuntimeValuesListenerDelegate = (RuntimeValuesListenerDelegate) value;
                return value;
            case "mBodyAuthResponse":
                mBodyAuthResponse = (BodyAuthenticateResponse) value;
                return value;
            case "mGatekeeperCheckListenerDelegate":
                mGatekeeperCheckListenerDelegate = (GatekeeperCheckListenerDelegate) value;
                return value;
            case "mLastSignInAsLocal":
                mLastSignInAsLocal = haxe.lang.Runtime.toBool(value);
                return value;
            case "mForceReconnectAtStart":
                mForceReconnectAtStart = haxe.lang.Runtime.toBool(value);
                return value;
            case "mSignInDiagnosticLogger":
                mSignInDiagnosticLogger = (com.torvatro.uimodels.common.SignInDiagnosticLogger) value;
                return value;
            case "mDeviceBodyAuthenticateFailureRetryCount":
                mDeviceBodyAuthenticateFailureRetryCount = haxe.lang.Runtime.toInt(value);
                return value;
            case "mAccessToken":
                mAccessToken = haxe.lang.Runtime.toString(value);
                return value;
            case "mPassword":
                mPassword = haxe.lang.Runtime.toString(value);
                return value;
            default:
                break;
        }
        return super.__hx_setField(fieldName, value, handleProperties);
    }

    @Override
    public double __hx_setField_f(String fieldName, double value, boolean handleProperties) {
        switch (fieldName) {
            case "mLocalModeRetriveDeviceListRetries":
                mLocalModeRetriveDeviceListRetries = (int) value;
                return value;
            case "mSamlLoginWith":
                mSamlLoginWith = (int) value;
                return value;
            case "mLoginTime":
                this.mLoginTime = value;
                return value;
            case "mDeviceBodyAuthenticateFailureRetryCount":
                mDeviceBodyAuthenticateFailureRetryCount = (int) value;
                return value;
            default:
                break;
        }
        return super.__hx_setField_f(fieldName, value, handleProperties);
    }

    @Override
    public void addConfigurationListener(SignInAuthenticationConfigurationListener listener) {
        // No null or duplicate check, so the same listener can appear more than once.
        mSignInAuthenticationConfigurationListener.push(listener);
    }

    /** Registers this manager as listener on the current service transport context */
    public void addContextListener() {
        com.torvatro.core.service.transport.TransportContext context = getContextFromManager();
        if (context == null) {
            Asserts.INTERNAL_fail(false, false, "context != null",
                    "Current context must not be null on setup context listener",
                    new DynamicObject(new String[]{"className", "fileName", "methodName"},
                    new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
                    "addContextListener"}, new String[]{"lineNumber"}, new double[]{5749.0}));
        }
        // When the assertion above does not throw, a null context is logged as an error and no
        // listener is added.
        if (context != null) {
            context.addListener(this);
        } else {
            String className = Type.getClassName(Type.getClass(this));
            // The log tag is the simple class name:
            // "com.torvatro.uimodels.model.setup.DefaultSignInManager" gives "DefaultSignInManager". A
            // name without a dot gives index -1 + 1 = 0, so the whole name is kept.
            String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            com.torvatro.shared.util.LogFeeder.feedLogger(LogLevel.ERROR, logTag,
                    "Current context is null on setup context listener");
        }
    }

    /** Add listener for feature list update received */
    @Override
    public void addFeatureListUpdateListener(FeatureListUpdateListener listener) {
        mFeatureListUpdateListener.push(listener);
    }

    /** Add listener for LicensePlateFlow */
    @Override
    public void addLicensePlateFlowListener(LicensePlateFlowListener listener) {}

    @Override
    public void addListener(SignInAuthenticationConfigurationListener listener) {
        // Null and already-registered listeners are ignored, unlike addConfigurationListener,
        // which pushes without either check.
        if (listener != null && mSignInAuthenticationConfigurationListener.indexOf(listener, null) == -1) {
            mSignInAuthenticationConfigurationListener.push(listener);
        }
    }

    @Override
    public void addRenewAccessTokenListener(RenewAccessTokenListener listener) {
        String className = Type.getClassName(Type.getClass(this));
        String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        // The log line is written before the null check, so a null listener is still logged.
        com.torvatro.shared.util.LogFeeder.feedLogger(LogLevel.INFO, logTag, "Add renew access token Listener");
        if (listener == null) {
            return;
        }
        // Duplicates are skipped so each listener is notified once per renewal.
        if (mRenewAccessTokenListener.indexOf(listener, null) == -1) {
            mRenewAccessTokenListener.push(listener);
        }
    }

    @Override
    public void addSignInListener(SignInListener listener) {
        Array<SignInListener> mSignInListener = this.mSignInListener;
        // A duplicate is only reported; the listener is still pushed, so it can be registered and
        // notified more than once.
        if (mSignInListener != null && mSignInListener.indexOf(listener, 0) != -1) {
            Asserts.INTERNAL_fail(false, false, "false",
                    "SignInListener already added, make sure its not a coding error!!!",
                    new DynamicObject(new String[]{"className", "fileName", "methodName"},
                    new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
                    "addSignInListener"}, new String[]{"lineNumber"}, new double[]{1787.0}));
        }
        // This pushes to the field directly, so a null mSignInListener array throws here even
        // though the check above tolerated it.
        this.mSignInListener.push(listener);
    }

    /** Add for listening software upgrade state change */
    public void addSoftwareUpgradeListener() {
        // Registers with the shared monitor; each call adds this manager again.
        com.torvatro.shared.util.SoftwareUpgradeMonitor.get().addListener(this);
    }

    public void authenticateWithSameServiceInfo() {
        // The work runs on the core thread; this method returns before authentication starts.
        com.torvatro.core.util.CoreThread.transferToCoreThread(new AuthenticateWithSameServiceInfoTask(this));
    }

    /** Cancel Device Sign In */
    @Override
    public void cancelDeviceSignIn(boolean clearSlsToken) {
        // clearSlsToken is passed through to the task, which runs later on the core thread.
        com.torvatro.core.util.CoreThread.transferToCoreThread(new CancelDeviceSignInTask(clearSlsToken, this));
    }

    /** Cancel Saml Sign In */
    @Override
    public void cancelSamlSignIn() {
        com.torvatro.core.util.CoreThread.transferToCoreThread(new CancelSamlSignInTask(this));
    }

    /** Cancel Server Sign In */
    @Override
    public void cancelServerSignIn() {
        com.torvatro.core.util.CoreThread.transferToCoreThread(new CancelServerSignInTask(this));
    }

    /** Cancel SignIn */
    @Override
    public void cancelSignIn() {
        // The state is logged before cancellation runs, so the log records where sign-in was
        // interrupted.
        SignInErrorLogger.getInstance().logCancelSignIn(mSignInState);
        // Remove the gatekeeper api check listener
        if (FeatureFlagManager.getBool(RuntimeValueEnum.ENABLE_GATEKEEPER_API_CHECK_REMOVE_IN_IPTV_23128, null, null)) {
            getServiceConnectionGatekeeper().removeGatekeeperCheckListener(mGatekeeperCheckListenerDelegate);
            mGatekeeperCheckListenerDelegate = null;
        }
        // The remaining cancellation runs later on the core thread, not within this call.
        com.torvatro.core.util.CoreThread.transferToCoreThread(new CancelSignInTask(this));
    }

    public void cancelSignInIfActive() {
        // Any state other than ACTIVE_DEVICE_SIGN_IN, including UNINITIALIZED, becomes CANCELED;
        // ACTIVE_DEVICE_SIGN_IN is left unchanged.
        if (!haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                com.torvatro.uimodels.common.SignInState.ACTIVE_DEVICE_SIGN_IN))) {
            mSignInState = com.torvatro.uimodels.common.SignInState.CANCELED;
        }
    }

    public boolean checkAndHandleCanceledSignIn() {
        // A canceled sign-in goes back to uninitialized so the pending auth call does not continue
        if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, com.torvatro.uimodels.common.SignInState.CANCELED))) {
            String className = Type.getClassName(Type.getClass(this));
            String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            com.torvatro.shared.util.LogFeeder.feedLogger(LogLevel.INFO, logTag,
                    "DefaultSignInManager checkAndHandleCanceledSignIn(): cancelling sign-in");
            // The state is reset before listeners are notified, so they already see UNINITIALIZED
            // when the canceled event arrives.
            mSignInState = com.torvatro.uimodels.common.SignInState.UNINITIALIZED;
            // One shared SignInCanceledEvent is created lazily and reused for every cancellation.
            SignInCanceledEvent canceledEvent = SignInCanceledEvent.instance;
            if (canceledEvent == null) {
                canceledEvent = new SignInCanceledEvent();
                SignInCanceledEvent.instance = canceledEvent;
            }
            notifySignInListeners(canceledEvent);
            return true;
        }
        return false;
    }

    /**
     * Check the network connection status and if needed, notify the listeners asynchronously.
     */
    public boolean checkNetworkAndNotifyListenersIfNeeded() {
        // Airplane mode is checked before connectivity, so only one notification is scheduled.
        // Listeners are notified later through a timer, not during this call.
        if (com.torvatro.platform.device.DeviceInfo.isAirplaneModeOn()) {
            com.torvatro.core.pf.timers.TimerFactory.get().callMe(new FireAirplaneModeTask(this),
                    "DefaultSignInManager: async fireAirplaneMode()");
            return false;
        } else if (!getNetworkConnectionManager().checkConnection()) {
            com.torvatro.core.pf.timers.TimerFactory.get().callMe(new FireLostNetworkTask(this),
                    "DefaultSignInManager: async fireLostNetwork()");
            return false;
        }
        return true;
    }

    public void checkSoftTsnServiceInfo(BodyAuthenticateResponse response, Array<AnyBody> list, String deviceId,
            QueryRequest outstandingQuery) {
        String className = Type.getClassName(Type.getClass(this));
        String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        com.torvatro.shared.util.LogFeeder.feedLogger(LogLevel.INFO, logTag,
                "checkSoftTsnServiceInfo(). For softtsn, checking if serviceLogin is required");
        com.torvatro.uimodels.model.ServiceInfo loginService =
                getCurrentLocationServiceInfo(list, deviceId, outstandingQuery);
        // Created once and shared by every branch that decides serviceLogin is required; each call
        // passes its own reason text.
        Function serviceLoginRequired = new ServiceLoginRequiredHandler(loginService, this);
        if (loginService != null) {
            RuntimeValueEnum softTsnOnlyMode = RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE;
            // After an app software update, serviceLogin is required and stored login data is cleared
            if (FeatureFlagManager.getBool(softTsnOnlyMode, null, null)
                    && com.torvatro.shared.util.AppStartInfo.isApplicationSoftwareVersionUpdated()) {
                // The handler gets the reason text, and the return below skips
                // doCreateUserAccountDevices, so stored configuration is cleared instead of
                // devices being created.
                serviceLoginRequired.__hx_invoke1_o(0.0,
                        "checkSoftTsnServiceInfo(). The App s/w version updated so serviceLogin is required");
                if (gDebugEnv.INTERNAL_checkLevel(1)) {
                    ((Function) gDebugEnv.INTERNAL_printVarArgs)
                            .__hx_invoke1_o(0.0, "checkSoftTsnServiceInfo(). Requesting clear configuration data");
                }
                requestClearConfigurationData();
                return;
            }
            com.torvatro.core.service.transport.TransportContext ctx = getContextFromManager();
            // The assertion only reports here; when ctx stays null, the location comparison below
            // is skipped and the reboot check still runs.
            if (ctx == null) {
                Asserts.INTERNAL_fail(false, false, "context != null", "checkSoftTsnServiceInfo(). Context is null",
                        new DynamicObject(new String[]{"className", "fileName", "methodName"},
                        new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
                        "checkSoftTsnServiceInfo"}, new String[]{"lineNumber"}, new double[]{2521.0}));
            }
            // Keyed by deviceId and defaulting to false, so a device with no stored flag counts as
            // not activated via soft TSN.
            boolean bActivatedViaSoftTSN = com.torvatro.uimodels.model.SharedPreferencesProvider.getSharedPreferences()
                    .getBool(com.torvatro.uimodels.utils.PreferenceKeys.getActivatedSoftTsnKey(deviceId), false);
            // serviceLogin is required only when location changes are not ignored, a context
            // exists, the device was not activated via soft TSN (or soft-TSN-only mode is on), and
            // the port or host differs. Hosts compare case-insensitively, so "Host.Example:443"
            // matches "host.example:443".
            if (!shouldIgnoreServiceLocationChange() && ctx != null
                    && (!bActivatedViaSoftTSN || FeatureFlagManager.getBool(softTsnOnlyMode, null, null))
                    && (loginService.getPort() != ctx.get_config().get_Port()
                    || !haxe.lang.Runtime.valEq(loginService.getServer().toLowerCase(),
                    ctx.get_config().get_Host().toLowerCase()))) {
                if (gDebugEnv.INTERNAL_checkLevel(1)) {
                    ((Function) gDebugEnv.INTERNAL_printVarArgs)
                            .__hx_invoke1_o(0.0,
                            "checkSoftTsnServiceInfo(). context(" + ctx.get_config().get_Host() + ":"
                            + ctx.get_config().get_Port() + ")");
                }
                serviceLoginRequired.__hx_invoke1_o(0.0,
                        "checkSoftTsnServiceInfo(). Device serviceLocation does not match signed in serviceInfo, serviceLogin is required");
                return;
            }
            // If the app started for the first time after a reboot, force serviceLogin
            if (FeatureFlagManager.getBool(softTsnOnlyMode, null, null)
                    && com.torvatro.shared.util.AppStartInfo.isFirstAppStartAfterDeviceReboot()
                    && !com.torvatro.shared.util.AppStartInfo.isServiceLoginFrequencyThresholdExceeded()) {
                serviceLoginRequired.__hx_invoke1_o(0.0,
                        "checkSoftTsnServiceInfo(). This is the first App start after device reboot so serviceLogin is required");
                return;
            }
        }
        // Reached when loginService is null or no check above asked for serviceLogin; every
        // serviceLogin branch returns before this.
        doCreateUserAccountDevices(response, list);
    }

    /**
     * Check for software upgrade only if there hasn't been a check yet or the last check is older than 2 hours.
     */
    public void checkSoftwareUpgradeStateIfNeeded() {
        com.torvatro.shared.util.SoftwareUpgradeMonitor monitor =
                (com.torvatro.shared.util.SoftwareUpgradeMonitor) com.torvatro.shared.util.SoftwareUpgradeMonitor.get();
        Date lastCheck = monitor.getLastCheckDate();
        boolean checkIsNeeded;
        // With no earlier check on record, a check always starts.
        if (lastCheck == null) {
            checkIsNeeded = true;
        } else {
            Date now = com.torvatro.core.ds.TimeSource.getNowTime();
            // The local calendar is built from utcCalendar on first use, because getTimeInMillis
            // below reads calendar and would fail while it is null.
            if (now.calendar == null) {
                (now.calendar = new GregorianCalendar()).setTimeInMillis(now.utcCalendar.getTimeInMillis());
            }
            double nowMillis = haxe.lang.Runtime.toDouble(now.calendar.getTimeInMillis());
            if (lastCheck.calendar == null) {
                (lastCheck.calendar = new GregorianCalendar())
                        .setTimeInMillis(lastCheck.utcCalendar.getTimeInMillis());
            }
            // 7.2E06 ms is two hours, so a check last run at T ms runs again only once now exceeds
            // T + 7,200,000. At exactly T + 7,200,000 the check is still bypassed.
            checkIsNeeded = nowMillis > haxe.lang.Runtime.toDouble(lastCheck.calendar.getTimeInMillis()) + 7.2E06;
        }
        if (checkIsNeeded) {
            monitor.initiateCheck();
        } else {
            String className = Type.getClassName(Type.getClass(this));
            String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            com.torvatro.shared.util.LogFeeder.feedLogger(LogLevel.INFO, logTag,
                    "DefaultSignInManager: Software update check has been bypassed");
            // Skipped checks are reported to the monitor through bypassCheck instead of being
            // silently dropped.
            monitor.bypassCheck();
        }
    }

    public void cleanSlsAndExitDisconnectedStateIfNeeded() {
        // SLS data is cleared before leaving the disconnected state, so the exit does not see
        // stale backoff data.
        cleanSlsBackoffModel(null);
        exitFromDisconnectedStateIfNeeded();
    }

    /** Stops the SLS backoff model; received data is cleared unless false is passed */
    public void cleanSlsBackoffModel(Object cleanReceivedDataArg) {
        // A null argument means true, so received data is kept only when false is passed
        // explicitly.
        boolean cleanReceivedData = haxe.lang.Runtime.eq(cleanReceivedDataArg, null)
                ? true : haxe.lang.Runtime.toBool(cleanReceivedDataArg);
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "cleanSlsBackoffModel().");
        }
        if (cleanReceivedData) {
            mAnyBodyList = null;
            mBodyAuthResponse = null;
        }
        // stop() runs before destroy(), and the field is nulled afterwards, so a second call finds
        // null and does nothing.
        com.torvatro.uimodels.common.SlsBackoffModel mSlsBackoffModel = this.mSlsBackoffModel;
        if (mSlsBackoffModel != null) {
            mSlsBackoffModel.stop();
            this.mSlsBackoffModel.destroy();
            // The backoff listener is dropped with the model so it cannot outlive it.
            mSlsBackoffOperationListener = null;
            this.mSlsBackoffModel = null;
        }
    }

    public void clearAccountParentalControlPref() {
        AccountParentalControlModelImpl.getInstance().clearPref();
    }
}
