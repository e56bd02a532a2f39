package com.torvatro.uimodels.model.setup;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.AuthenticationType;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.platform.logger.PlatformLogger;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.CertificateAliases;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.shared.util.TrioErrorUtil;
import com.torvatro.uimodels.common.BackOffType;
import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.PreferencesEditor;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.net.MrpcServiceManager;

import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;
import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;
import unnamed.ManagedStreamerSignInApi;
import unnamed.SignInLogger;

/**
 * Sign-in manager for managed streamers: server, device and SAML sign-in flows.
 */
public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, SessionErrors,
        CloudCoreContext, AuthDataProvider, SetupHandler, ModelListener, DeviceListener, ConfigurationListener,
        LicensePlateModel, CommonListener, TimerListener, SetupListener, RpcListener, SetupStateProvider {

    public static DebugEnv gDebugEnv;

    // values of mSamlLoginWith
    public static int SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
    public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
    public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
    public static int SAML_LOGIN_AUTHENTICATION_SLS_QUERY;

    public AuthenticationType mAuthenticationType;
    public Array<FeatureListUpdateListener> mFeatureListUpdateListener;
    public boolean mIsNewLicensePlateCodeRequested;
    public String mIssuer;
    /**
     * Service info of the last created SAML context, null when none is in use.
     */
    public ServiceInfo mLastSamlContextServiceInfo;
    public boolean mLastSignInAsLocal;
    public Array<LicensePlateFlowListener> mLicensePlateFlowListeners;
    public String mLogoutUrl;
    public PartnerBodyInfo mPartnerBodyInfo;
    public int mSamlLoginWith;
    public IQueryQuestionAnswer mServiceLoginQuery;
    public boolean mShouldRetryOnExpiredSamlToken;
    public Array<SignInAuthenticationConfigurationListener> mSignInAuthenticationConfigurationListener;
    public Array<SignInListener> mSignInListener;
    public SignInRetryModel mSignInRetryModel;
    public ModelListener2 mSignInRetryOperationListener;
    public int mSignInRetryTargetSamlLoginWith;
    public SignInState mSignInRetryTargetSignInState;
    public SignInState mSignInState;
    public String mUrl;

    public void parseServiceLoginResponse() {
        SignInLogger.getInstance().logParseServiceLoginResponse((ITrioObject) mServiceLoginQuery.get_response(),
                mSignInState, mSamlLoginWith, mSignInRetryModel, mSignInRetryTargetSignInState,
                mSignInRetryTargetSamlLoginWith);
        if (mServiceLoginQuery.get_response() != null) {
            mServiceLoginQuery.get_response().toString();
        }

        assertInconsistentSignInRetryState();

        // A test override consumes the response without the checks below. Clearing
        // mLastSamlContextServiceInfo makes the next requestLicensePlate create a fresh SAML
        // context instead of reusing one.
        if (true == testOverrideServiceLoginResponse()) {
            mLastSamlContextServiceInfo = null;
            return;
        }

        BackOffType backOffType;
        SignInResponseCode signInResponseCode;
        SignInCustomerServiceCode customerServiceCode;
        String errorMessage;
        if (mServiceLoginQuery.get_response() instanceof PartnerBodyInfo) {
            mPartnerBodyInfo = (PartnerBodyInfo) mServiceLoginQuery.get_response();
            setPartnerBodyInfoData(mPartnerBodyInfo);
            savePartnerBodyInfo(mPartnerBodyInfo);

            // the body id is used as TSN by the logger
            mPartnerBodyInfo.mDescriptor.auditGetValue(80, mPartnerBodyInfo.mHasCalled.exists(80),
                    mPartnerBodyInfo.mFields.exists(80));
            // The TSN is set from the body id before the domain token is checked, so it is set
            // even when the login then fails for a missing token.
            PlatformLogger.setTSN(((Id) mPartnerBodyInfo.mFields.get(80)).toString());

            // The field is flagged in mHasCalled before it is tested for null, in the same way the
            // audit calls flag the other fields they read.
            mPartnerBodyInfo.mHasCalled.set(799, Boolean.TRUE);
            if (mPartnerBodyInfo.mFields.get(799) != null) {
                // Retrying on an expired SAML token is re-armed only after a login that returned a
                // domain token.
                mShouldRetryOnExpiredSamlToken = true;
                // This reports success only while a retry is pending and the current state and
                // mSamlLoginWith equal the retry target.
                reportSignInRetrySuccessIfNeeded();

                // record last service login date
                TrioErrorUtil.storeLastServiceLoginDate();

                // record the time when service login is permitted the next time
                TrioErrorUtil.storeStartingTimeServiceLoginIsPermitted();

                // record the previous application version
                TrioErrorUtil.storePreviousApplicationVersion();

                mPartnerBodyInfo.mDescriptor.auditGetValue(799, mPartnerBodyInfo.mHasCalled.exists(799),
                        mPartnerBodyInfo.mFields.exists(799));
                String domainToken = haxe.lang.Runtime.toString(mPartnerBodyInfo.mFields.get(799)); // Domain Token
                serverSignInDomainToken(domainToken);

                mPartnerBodyInfo.mHasCalled.set(567, Boolean.TRUE);
                boolean hasClearConfiguration = mPartnerBodyInfo.mFields.get(567) != null;
                boolean flag;
                if (hasClearConfiguration) {
                    mPartnerBodyInfo.mDescriptor.auditGetValue(567, mPartnerBodyInfo.mHasCalled.exists(567),
                            mPartnerBodyInfo.mFields.exists(567));
                    flag = haxe.lang.Runtime.toBool(mPartnerBodyInfo.mFields.get(567));
                } else {
                    flag = false;
                }
                // Configuration is cleared only when the flag is present and true. An absent flag
                // counts as false.
                if (hasClearConfiguration && flag) {
                    updateClearingConfigurationDataFlag();
                }
                // A successful login returns here and never reaches the back-off handling at the
                // end.
                return;
            }

            String className = Type.getClassName(Type.getClass(this));
            // The log tag is the simple class name, e.g.
            // "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager" gives
            // "ManagedStreamerSignInManager". With no dot, lastIndexOf gives -1, so the start is 0
            // and the whole name is kept.
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            Logger.feedLogger(LogLevel.ERROR, tag,
                    "Service Login succeeded but no Domain Token in response - Failure");

            // The retry target is set to the service-login-done state so a later successful login
            // can be reported to the retry listener.
            setSignInRetryTargetToServiceLoginDone();
            backOffType = BackOffType.SERVICE_LOGIN;
            signInResponseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
            customerServiceCode = SignInCustomerServiceCode.SERVICE_LOGIN_NO_DOMAIN_TOKEN;
            errorMessage = "No Domain Token in response";
        } else {
            // Errors go to onServiceLoginError, which does its own handling, so this path skips
            // the shared back-off call.
            if (mServiceLoginQuery.get_response() instanceof TrioError) {
                TrioError errorCast = (TrioError) mServiceLoginQuery.get_response();
                onServiceLoginError(errorCast);
                return;
            }

            String className = Type.getClassName(Type.getClass(this));
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            Logger.feedLogger(LogLevel.ERROR, tag,
                    "Unexpected serviceLogin response: " + Std.string(mServiceLoginQuery.get_response()));
            setSignInRetryTargetToServiceLoginDone();
            backOffType = BackOffType.SERVICE_LOGIN;
            signInResponseCode = SignInResponseCode.GENERAL_ERROR;
            customerServiceCode = SignInCustomerServiceCode.SERVICE_LOGIN_INVALID_RESPONSE;
            errorMessage = "Invalid response";
        }
        handleLoginFailureAndStartBackOffIfNeeded(backOffType, signInResponseCode, customerServiceCode,
                "SSO Token error", errorMessage, true);
    }

    public void reconnecting() {
        exitFromDisconnectedStateIfNeeded();

        Device2 currentDevice2;
        if (getDeviceManagerInternal().hasCurrentDevice()) {
            currentDevice2 = getDeviceManagerInternal().getCurrentDeviceInternal();
        } else {
            currentDevice2 = null;
        }

        if (currentDevice2 != null) {
            String className = Type.getClassName(Type.getClass(this));
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            LogLevel level = LogLevel.INFO;
            Logger.feedLogger(level, tag, "reconnecting with:");
            Logger.feedLogger(level, tag, "signInState: " + Std.string(mSignInState));

            // These states were interrupted partway through a server or SAML sign-in, so the flow
            // is restarted rather than resumed with the device.
            boolean redoSignIn = haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                    SignInState.SERVER(ServerState.SIGNIN)))
                    || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                    SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN)))
                    || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                    SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))
                    || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                    SignInState.SAML(SamlState.AUTH_CONFIG_GET)))
                    || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                    SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE)));

            // States not matched by any branch here fall through to the closing log lines without
            // starting any sign-in.
            if (!redoSignIn) {
                if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                        SignInState.SERVER(ServerState.SIGNIN_DONE)))) {
                    cancelDeviceSignIn(false);
                    resignInWithDevice(currentDevice2);
                } else if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                        SignInState.DEVICE(DeviceState.SIGNIN)))) {
                    cancelDeviceSignIn(false);
                    resignInWithDevice(currentDevice2);
                } else if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                        SignInState.DEVICE(DeviceState.SIGNIN_DONE)))
                        || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.RESIGNIN))) {
                    CertificateAliases myCert = CertificateAliases.DEVICE(currentDevice2.getBodyId());
                    boolean certIsGood = !getCertificateManager().isCertificateExpired(myCert);

                    // The local or remote mode changed since the last device sign-in, so a full
                    // device sign-in is needed rather than a plain re-sign-in.
                    if (mLastSignInAsLocal != currentDevice2.isLocalMode()) {
                        mSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
                        if (gDebugEnv.INTERNAL_checkLevel(1)) {
                            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                                    "Making  resignInWithDevice. mSignInState: " + Std.string(mSignInState));
                        }
                        resignInWithDevice(currentDevice2);
                    } else if (shouldUseDeviceCert(currentDevice2) && !certIsGood) {
                        mSignInState = SignInState.DEVICE(DeviceState.COLLECT_INFO);
                        Logger.feedLogger(level, tag,
                                "Making  doSignInWithDevice. Certificate expired. mSignInState: "
                                + Std.string(mSignInState));
                        doSignInWithDevice(currentDevice2);
                    } else {
                        mSignInState = SignInState.RESIGNIN;
                        Logger.feedLogger(level, tag,
                                "Making  resignInWithDevice. mSignInState: " + Std.string(mSignInState));
                        resignInWithDevice(currentDevice2);
                    }
                }
            } else if (isSAMLLogin()) {
                if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                        SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))) {
                    Logger.feedLogger(level, tag, "reconnecting and redo SERVER_SIGN_IN_DEVICE_CREATE_STATE");
                    // Device creation is redone by replaying the context response for the service
                    // info. The method returns so that no other branch runs.
                    getDeviceManagerInternal().onContextResponseForServiceInfo(true);
                    return;
                }

                // The MMA context is created only in the SIGNIN state and only if the default SSL
                // certificate could be set. Because of the short-circuit, the certificate is set
                // only in that state.
                if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN)))
                        && setMmaContextSslCert(CertificateAliases.DEFAULT)) {
                    MrpcServiceManager.getInstance().createDefaultMmaContext(this, getDefaultConfigXml(),
                            getSignInServerRequest(), getMiddlemindAuthenticationVersion(), null, null, null);
                    addContextListener();
                    // The default MMA context is not a SAML context, so the stored SAML service
                    // info is dropped.
                    mLastSamlContextServiceInfo = null;
                }

                if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SAML(SamlState.AUTH_CONFIG_GET)))
                        || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                        SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE)))) {
                    // Only the SLS query mode starts the sign-in configuration requests. The chain
                    // below then dispatches on the same mode value.
                    if (mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_SLS_QUERY) {
                        startSignInConfigurationRequests();            // get the sign-in configuration first
                    }

                    if (mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET) {
                        startAuthenticationConfigurationQuery();
                    } else if (mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE) {
                        samlTokenLogin();
                    } else if (mSamlLoginWith == SAML_LOGIN_WITH_SAVED_SAML_TOKEN) {
                        loginWithSavedSamlToken();
                    }
                    return;
                }
            } else {
                // A non-SAML sign-in is cancelled and restarted with the saved credentials. An
                // empty username or password leaves it cancelled.
                cancelServerSignIn();

                String username = getUserName();
                String password = getPassword();

                // no saved credentials to sign in with
                if (username.length() == 0 || password.length() == 0) {
                    return;
                }
                serverSignInInternal(username, password);
            }

            Logger.feedLogger(level, tag, "return without resignInWithDevice(in reconnecting()))");
            Logger.feedLogger(level, tag, "signInState: " + Std.string(mSignInState));
            return;
        }

        // With no current device, a completed server sign-in needs nothing redone.
        if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN_DONE)))) {
            return;
        }
        // With no device, a new SAML context is built from the default configuration. Its service
        // info is recorded so requestLicensePlate reuses this context.
        if (isSAMLLogin()) {
            mLastSignInAsLocal = false;
            MrpcServiceManager.getInstance().createSAMLContextWithConfig(this, getDefaultConfigXml());
            addContextListener();
            mLastSamlContextServiceInfo = getDefaultServiceInfo();
        } else {
            String username = getUserName();
            String password = getPassword();
            if (username.length() != 0 && password.length() != 0) {
                serverSignInInternal(username, password);
            }
        }
    }

    @Override
    public void removeAllConfigurationListener() {
        // The list is replaced with a new array rather than emptied, so a copy taken earlier for
        // iteration still holds the old listeners.
        mSignInAuthenticationConfigurationListener = new Array<>();
    }

    @Override
    public void removeAllFeatureListUpdateListener() {
        mFeatureListUpdateListener = new Array<>();
    }

    @Override
    public void removeAllSignInListener() {
        mSignInListener = new Array<>();
    }

    @Override
    public void removeConfigurationListener(SignInAuthenticationConfigurationListener listener) {
        mSignInAuthenticationConfigurationListener.remove(listener);
    }

    @Override
    public void removeFeatureListUpdateListener(FeatureListUpdateListener listener) {
        mFeatureListUpdateListener.remove(listener);
    }

    @Override
    public void removeLicensePlateFlowListener(LicensePlateFlowListener listener) {
        mLicensePlateFlowListeners.remove(listener);
    }

    @Override
    public void removeListener(SignInAuthenticationConfigurationListener listener) {
        mSignInAuthenticationConfigurationListener.remove(listener);
    }

    @Override
    public void removeRenewAccessTokenListener(RenewAccessTokenListener listener) {}

    @Override
    public void removeSignInListener(SignInListener listener) {
        mSignInListener.remove(listener);
    }

    @Override
    public void renewAccessToken() {}

    public void reportSignInRetrySuccessIfNeeded() {
        assertInconsistentSignInRetryState();
        // Success is reported only when a retry model exists and both the sign-in state and
        // mSamlLoginWith match the recorded retry target.
        if (mSignInRetryModel != null
                && haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, mSignInRetryTargetSignInState))
                && mSamlLoginWith == mSignInRetryTargetSamlLoginWith) {
            if (mSignInRetryOperationListener == null) {
                Asserts.INTERNAL_fail(false, false, "mSignInRetryOperationListener != null",
                        "ManagedStreamerSignInManager - reportSignInRetrySuccessIfNeeded: Can't report back-off failure because mSignInRetryOperationListener is null. mSignInState="
                        + Std.string(mSignInState) + ", mSamlLoginWith=" + mSamlLoginWith + ", current back-off: "
                        + getCurrentSignInRetryDescription(),
                        new DynamicObject(new String[]{"className", "fileName", "methodName"},
                        new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager",
                        "ManagedStreamerSignInManager.hx", "reportSignInRetrySuccessIfNeeded"},
                        new String[]{"lineNumber"}, new double[]{7071.0}));
            }
            mSignInRetryOperationListener.onModelReady();
        }
    }

    @Override
    public void requestClearConfigurationData() {
        PreferencesEditor prefsEditor = AppModels.getSharedPreferences().getEditor();
        // The saved domain token is removed and committed before the clear-configuration flag is
        // updated.
        prefsEditor.removeByKey("domainToken");
        prefsEditor.commit();

        updateClearingConfigurationDataFlag();
    }

    public void requestLicensePlate() {
        SignInLogger.getInstance().logRequestLicensePlate(mIsNewLicensePlateCodeRequested, mSignInState,
                mSamlLoginWith, mSignInRetryModel, mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith);

        // The precondition is the AUTH_CONFIG_GET state with the configuration already done. Any
        // other state triggers an assertion failure.
        if (!haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SAML(SamlState.AUTH_CONFIG_GET)))
                || mSamlLoginWith != SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE) {
            Asserts.INTERNAL_fail(false, false,
                    "Type.enumEq(mSignInState, SignInState.SAML(SamlState.AUTH_CONFIG_GET)) && mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE",
                    "ManagedStreamerSignInManager - requestLicensePlate: Wrong sign-in state: mSignInState="
                    + Std.string(mSignInState) + ", mSamlLoginWith=" + mSamlLoginWith,
                    new DynamicObject(new String[]{"className", "fileName", "methodName"},
                    new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager",
                    "ManagedStreamerSignInManager.hx", "requestLicensePlate"}, new String[]{"lineNumber"},
                    new double[]{4408.0}));
        }

        exitFromDisconnectedStateIfNeeded();
        // An existing SAML context is reused to get a new token. Otherwise a context is created
        // and its service info is remembered for next time.
        if (mLastSamlContextServiceInfo != null) {
            requestNewSamlToken();
        } else {
            MrpcServiceManager.getInstance().createSAMLContextWithConfig(this, getDefaultConfigXml());
            addContextListener();
            mLastSamlContextServiceInfo = getDefaultServiceInfo();
        }
    }

    public void requestNewSamlToken() {
        // A device-assignment IdP fetches the token directly. A SAML 2 web-profile IdP hands the
        // URLs and issuer to listeners for a web login.
        if (mAuthenticationType == AuthenticationType.DEVICE_ASSIGNMENT_IDP) {
            startAuthenticationTokenGet();
        } else if (mAuthenticationType == AuthenticationType.SAML_2_WEB_PROFILE_IDP) {
            // The mode is set before listeners are notified, so a listener that calls
            // requestLicensePlate from its callback passes the state check.
            mSamlLoginWith = SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
            // Listeners are notified from a copy, so a listener that removes itself during the
            // callback does not disturb the loop.
            Array<SignInAuthenticationConfigurationListener> listeners =
                    mSignInAuthenticationConfigurationListener.copy();
            int index = 0;
            while (index < listeners.length) {
                SignInAuthenticationConfigurationListener listener = listeners.__get(index);
                index++;
                listener.onAuthenticationConfigurationReady(mUrl, mIssuer, mLogoutUrl, createDeviceManagementModel(),
                        isIgnoreSslCertErrorFromSamlIdp());
            }
        } else {
            String className = Type.getClassName(Type.getClass(this));
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            Logger.feedLogger(LogLevel.ERROR, tag, "unknown AuthenticationType: " + Std.string(mAuthenticationType));
        }
    }
}
