package com.torvatro.uimodels.model.setup;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.ParentalSettings;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.LogLevel;
import com.torvatro.platform.logger.PlatformLogger;
import com.torvatro.shared.util.CertificateAliases;
import com.torvatro.shared.util.CertificateManagerImpl;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.SoftwareUpgradeChecker;
import com.torvatro.shared.util.TrioErrorUtil;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.net.MrpcServiceManager;

import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.QueryRequest;
import unnamed.FeatureFlags;
import unnamed.CloudCoreContext;
import unnamed.AuthDataProvider;
import unnamed.SignInLogger;

/**
 * Sign-in manager that moves mSignInState through the server, SAML and device flows and reacts to
 * service login responses, reconnects and token renewals.
 */
public class DefaultSignInManager extends HxObject implements com.torvatro.uimodels.model.setup.SetupCallback, com.torvatro.uimodels.model.setup.SetupObserver, CloudCoreContext, AuthDataProvider, com.torvatro.uimodels.model.setup.SetupHandler, com.torvatro.uimodels.model.ModelListener, com.torvatro.uimodels.utils.SoftwareUpdateListener, com.torvatro.uimodels.model.DeviceListener, com.torvatro.shared.util.ConfigurationListener, com.torvatro.uimodels.model.LicensePlateModel, com.torvatro.shared.common.CommonListener, com.torvatro.shared.util.TimerListener, com.torvatro.core.service.transport.SetupListener, com.torvatro.core.trio.mindrpc.RpcListener, SetupStateProvider {
    public static int SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
    public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
    public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
    public com.torvatro.uimodels.common.SignInState mSignInState;
    /**
     * Holds one of the SAML_LOGIN_* values; reconnecting() uses it to choose which SAML step to
     * redo.
     */
    public int mSamlLoginWith;
    public Array<SignInListener> mSignInListener;
    public com.torvatro.uimodels.model.Device2 mDevice;
    public com.torvatro.uimodels.model.ServiceInfo mLastSamlContextServiceInfo;
    public Array<RenewAccessTokenListener> mRenewAccessTokenListener;
    public Array<SignInAuthenticationConfigurationListener> mSignInAuthenticationConfigurationListener;
    public PartnerBodyInfo mPartnerBodyInfo;
    public boolean mLastSignInAsLocal;
    public Array<FeatureListUpdateListener> mFeatureListUpdateListener;
    public com.torvatro.uimodels.common.SignInDiagnosticLogger mSignInDiagnosticLogger;
    /**
     * Set only on the split-app migration path, from field 799 of the partner body info.
     */
    public String mDomainToken;

    /**
     * Handles the service login response: partner body info saves the body data and signs in with
     * its domain token, a TrioError goes to the error handler, and anything else is reported as a
     * failed saved-SSO-token login.
     */
    public void parseServiceLoginResponse(QueryRequest query) {
        mSignInDiagnosticLogger.trackResponse(com.torvatro.uimodels.common.SignInTrackEvent.SERVICE_LOGIN);
        SignInLogger.getInstance()
            .logParseServiceLoginResponse((ITrioObject)query, mSignInState, mSamlLoginWith, null, null, -1);

        // When the test override reports an error, the response is dropped without any failure
        // handling and the saved SAML context service info is cleared, so nothing after this point
        // runs.
        boolean shouldReturnError = testOverrideServiceLoginResponse();
        if (true == shouldReturnError) {
            mLastSamlContextServiceInfo = null;
            return;
        }

        if (query instanceof PartnerBodyInfo) {
            mPartnerBodyInfo = (PartnerBodyInfo)query;
            Logger.feedLogger(LogLevel.INFO,
                              StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                              "DefaultSignInManager - CAST - success");
            
            // Save the partnerBodyInfo data.
            setPartnerBodyInfoData(mPartnerBodyInfo);
            savePartnerBodyInfo(mPartnerBodyInfo);

            // Field 80 holds the body id.
            mPartnerBodyInfo.mDescriptor.auditGetValue(80, mPartnerBodyInfo.mHasCalled.exists(80),
                    mPartnerBodyInfo.mFields.exists(80));
            Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                    "DefaultSignInManager - bodyId from partnerBodyInfo is: " + Std.string((Id) mPartnerBodyInfo.mFields.get(80)));
            mPartnerBodyInfo.mDescriptor.auditGetValue(80, mPartnerBodyInfo.mHasCalled.exists(80),
                    mPartnerBodyInfo.mFields.exists(80));
            PlatformLogger.setTSN(((Id) mPartnerBodyInfo.mFields.get(80)).toString());
            
            // Field 799 holds the domain token.
            mPartnerBodyInfo.mHasCalled.set(799, Boolean.TRUE);
            boolean hasDomainToken = false;
            if (mPartnerBodyInfo.mFields.get(799) != null) {
                hasDomainToken = true;
            }
            if (hasDomainToken) {
                mSignInDiagnosticLogger.onDomainTokenReceived();

                // These dates and the application version are stored only when a domain token came
                // back.
                TrioErrorUtil.storeLastServiceLoginDate();
                TrioErrorUtil.storeStartingTimeServiceLoginIsPermitted();
                TrioErrorUtil.storePreviousApplicationVersion();

                // On the migration path the token is only kept in mDomainToken and the server
                // sign-in is left to the migration model; the listener is added before start() so
                // any notification raised during start already reaches this manager.
                if (FeatureFlags.getBool(RuntimeValueEnum.SPLIT_APP_MIGRATION_REQUIRED, null, null)) {
                    Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Split App Migration Enabled ");
                    mPartnerBodyInfo.mDescriptor.auditGetValue(799, mPartnerBodyInfo.mHasCalled.exists(799),
                            mPartnerBodyInfo.mFields.exists(799));
                    mDomainToken = Runtime.toString(mPartnerBodyInfo.mFields.get(799));
                    AppMigrationModelImpl.get().addAppMigrationListener(this);
                    AppMigrationModelImpl.get().start();
                } else {
                    mPartnerBodyInfo.mDescriptor.auditGetValue(799, mPartnerBodyInfo.mHasCalled.exists(799),
                            mPartnerBodyInfo.mFields.exists(799));
                    serverSignInDomainToken(Runtime.toString(mPartnerBodyInfo.mFields.get(799)));
                }
           
                // Field 567 holds the clearing configuration data flag.
                mPartnerBodyInfo.mHasCalled.set(567, Boolean.TRUE);
                boolean hasClearingConfigurationData = false;
                if (mPartnerBodyInfo.mFields.get(567) != null) {
                    hasClearingConfigurationData = true;
                }
                // An absent field counts as false, so only a present and true flag triggers the
                // update.
                boolean clearingConfigurationDataFlag = false;
                if (hasClearingConfigurationData) {
                    mPartnerBodyInfo.mDescriptor.auditGetValue(567, mPartnerBodyInfo.mHasCalled.exists(567),
                            mPartnerBodyInfo.mFields.exists(567));
                    clearingConfigurationDataFlag = Runtime.toBool(mPartnerBodyInfo.mFields.get(567));
                }
                if (hasClearingConfigurationData && clearingConfigurationDataFlag) {
                    updateClearingConfigurationDataFlag();
                }
            } else {
                handleLoginFailure(SignInResponseCode.SAVED_SSO_TOKEN_LOGIN_FAILED,
                          "SSO TOKEN FAILURE",
                          "No Domain Token in response",
                          true,
                          true,
                          null);
            }

            // This runs whether or not a domain token was found, so parental settings are applied
            // even after the failure reported above.
            if (mPartnerBodyInfo != null && FeatureFlags.getBool(RuntimeValueEnum.PARENTAL_CONTROL_CHECK_ENABLED, null, null)) {
                // Device-based parental control takes precedence: when it is on, the account
                // preference is cleared and the account-based branch is never checked.
                if (FeatureFlags.getBool(RuntimeValueEnum.DEVICE_BASED_PARENTAL_CONTROL_ENABLED, null, null)) {
                    clearAccountParentalControlPref();
                } else if (FeatureFlags.getBool(RuntimeValueEnum.ACCOUNT_BASED_PARENTAL_CONTROL_ENABLED, null, null)
                        && (doesPartnerBodyInfoHasParentalSettings()
                        || FeatureFlags.getBool(RuntimeValueEnum.PARENTAL_CONTROLS_SETTINGS_HIDE_ADULT_APC_DEFAULT, null, null))) {
                    Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "DefaultSignInManager - Account based PC will be enforced");
                    // Field 570 holds the parental settings.
                    ParentalSettings settings = null;
                    // If field 570 is absent, settings stays null and null is passed on; this
                    // happens when the branch was entered only through the hide-adult default
                    // flag.
                    if (mPartnerBodyInfo.mFields.get(570) != null) {
                        settings = (ParentalSettings) mPartnerBodyInfo.mFields.get(570);
                    }
                    setParentalSettings(settings);
                }
            }
        } else if (query instanceof TrioError) {
            onServiceLoginError((TrioError) query);
        } else {
            Logger.feedLogger(LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                              "DefaultSignInManager - parseServiceLoginResponse - Failure");
            handleLoginFailure(SignInResponseCode.SAVED_SSO_TOKEN_LOGIN_FAILED,
                          "SSO TOKEN FAILURE",
                          "Invalid Response",
                          true,
                          true,
                          null);
        }
    }

    /**
     * Redoes sign-in after a reconnect according to mSignInState, with the current device when
     * there is one and through the SAML or server flow otherwise.
     */
    public void reconnecting() {
        mSignInDiagnosticLogger.onReconnectingStart();
        cleanSlsAndExitDisconnectedStateIfNeeded();

        com.torvatro.uimodels.model.Device2 currentDevice = null;
        if (CoreImpl.getInstanceInternal().getDeviceManagerInternal().hasCurrentDevice()) {
            currentDevice = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
        }

        if(currentDevice != null) {
            Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                              "DefaultSignInManager - Reconnecting with device (" + currentDevice.getServiceInfo().getServer() + "), +" + Std.string(mSignInState));
            // Neither the server nor the SAML flow is in the middle of signing in:
            // sign in with the device again.
            if (!Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN))) &&
                    !Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN))) &&
                    !Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO))) &&
                    !Runtime.toBool(Type.enumEq(mSignInState, SignInState.SAML(SamlState.AUTH_CONFIG_GET))) &&
                    !Runtime.toBool(Type.enumEq(mSignInState, SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE)))) {
                if (Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN_DONE))) ||
                        Runtime.toBool(Type.enumEq(mSignInState, SignInState.DEVICE(DeviceState.SIGNIN)))) {
                    // The pending device sign-in is cancelled first so the new one does not run
                    // beside it.
                    cancelDeviceSignIn(false);
                    resignInWithDevice(currentDevice);
                } else if (Runtime.toBool(Type.enumEq(mSignInState, SignInState.DEVICE(DeviceState.SIGNIN_DONE))) ||
                             Runtime.toBool(Type.enumEq(mSignInState, SignInState.READY_TO_SIGN_IN))) {

                    // Check to make sure if the cert on the device is still valid
                    CertificateAliases aliases = CertificateAliases.forBodyId(currentDevice.getBodyId());
                    // Computed for every device, but only consulted when shouldUseDeviceCert() is
                    // true.
                    boolean certNotExpired = !CertificateManagerImpl.get().isCertificateExpired(aliases);

                    // A switch between local and networked mode is checked first, so it wins over
                    // an expired certificate.
                    if (mLastSignInAsLocal != currentDevice.isLocalMode()) {
                        // Device state changed from local to networked or vice versa.
                        // Re-sign in with device.
                        mSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
                        resignInWithDevice(currentDevice);
                    } else if (shouldUseDeviceCert(currentDevice) && !certNotExpired) {
                        // Certificate has expired: do a full sign-in with the device.
                        mSignInState = SignInState.DEVICE(DeviceState.COLLECT_INFO);
                        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                                          "DefaultSignInManager: doSignInWithDevice. Certificate expired " + Std.string(mSignInState));
                        doSignInWithDevice(currentDevice);
                    } else {
                        mSignInState = SignInState.READY_TO_SIGN_IN; // Device ready to sign in
                        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                                          "DefaultSignInManager: resignInWithDevice(in reconnecting())): " + Std.string(mSignInState));
                        resignInWithDevice(currentDevice);
                    }
                }
            } else {
                // The server or SAML sign-in was interrupted: redo its current step.
                if (isSAMLLogin()) {
                    // A SAML login interrupted while collecting device info is redone by replaying
                    // the context response, and nothing else in this method runs.
                    if (Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))) {
                        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                                          "DefaultSignInManager: Reconnecting() and redo SERVER_SIGN_IN_DEVICE_CREATE_STATE");
                        CoreImpl.getInstanceInternal().getDeviceManagerInternal().onContextResponseForServiceInfo(true);
                        return;
                    }
                    // The context is recreated only if the certificate could be set; in either
                    // case control falls through to the log below without re-signing in with the
                    // device.
                    if (Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN)))) {
                        if (setMmaContextSslCert((CertificateAliases.MMA_CONTEXT))) {
                          MrpcServiceManager.getInstance().createDefaultMmaContext(this, getDefaultConfigXml(), getSignInServerRequest(), getMiddlemindAuthenticationVersion(), null, null, null);
                          addContextListener();
                          mLastSamlContextServiceInfo = null;
                          mSignInDiagnosticLogger.trackQuery(com.torvatro.uimodels.common.SignInTrackEvent.SIGN_IN_CONTEXT);
                        }
                    }
                    if (Runtime.toBool(Type.enumEq(mSignInState, SignInState.SAML(SamlState.AUTH_CONFIG_GET))) || Runtime.toBool(Type.enumEq(mSignInState, SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE)))) {
                        // Any other mSamlLoginWith value redoes nothing but still returns before
                        // the log below.
                        if(mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET) {
                            Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                                                  "DefaultSignInManager: reconnecting() - startAuthenticationConfigurationQuery");
                            startAuthenticationConfigurationQuery();
                        } else if(mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE) {
                            samlTokenLogin();
                        } else if(mSamlLoginWith == SAML_LOGIN_WITH_SAVED_SAML_TOKEN) {
                            loginWithSavedSamlToken();
                        }
                        return;
                    }
                } else {
                    // retry server sign in
                    cancelServerSignIn();

                    String userName = getUserName();
                    String password = getPassword();

                    // Without stored credentials the retry is abandoned silently, skipping the log
                    // below.
                    if (userName.length() == 0 || password.length() == 0) {
                        return;
                    }

                    serverSignInInternal(userName, password);
                }    
            }
            
            Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                          "DefaultSignInManager: reconnecting return without resignInWithDevice(in reconnecting())): " + Std.string(mSignInState));
            return;
        } else if(Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN_DONE)))){
            return;
        } else {
            // SAML login: create a new SAML context.
            if (isSAMLLogin()) {
                // Unlike the server retry above, which clears mLastSamlContextServiceInfo, this
                // path records the default service info as the context's service info.
                mLastSignInAsLocal = false;
                MrpcServiceManager.getInstance().createSAMLContextWithConfig(this, getDefaultConfigXml());
                addContextListener();
                mLastSamlContextServiceInfo = getDefaultServiceInfo();
                mSignInDiagnosticLogger.trackQuery(com.torvatro.uimodels.common.SignInTrackEvent.SIGN_IN_CONTEXT);
            } else {
                // (1) Get the username and password that were provided by the user.
                String userName = getUserName();
                String password = getPassword();

                if (userName.length() == 0 || password.length() == 0) {
                    return;
                }

                // (2) Do the sign-in
                serverSignInInternal(userName, password);
            }
        }
    }

    @Override
    public void removeAllConfigurationListener() {
        // A new array is assigned rather than clearing the old one, so a copy taken in
        // renewAccessToken() keeps its listeners.
        mSignInAuthenticationConfigurationListener = new Array();
    }

    @Override
    public void removeAllFeatureListUpdateListener() {
        mFeatureListUpdateListener = new Array();
    }

    @Override
    public void removeAllSignInListener() {
        mSignInListener = new Array();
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
    public void removeLicensePlateFlowListener(LicensePlateFlowListener Listener) {

    }

    @Override
    public void removeListener(SignInAuthenticationConfigurationListener listener) {
        mSignInAuthenticationConfigurationListener.remove(listener);
    }

    @Override
    public void removeRenewAccessTokenListener(RenewAccessTokenListener listener) {
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                          "Remove renew access token Listener");
        // A null listener is logged but otherwise ignored.
        if (listener == null) {
          return;
        }

        mRenewAccessTokenListener.remove(listener);
    }

    @Override
    public void removeSignInListener(SignInListener listener) {
        mSignInListener.remove(listener);
    }

    public void removeSoftwareUpgradeListener() {
        SoftwareUpgradeChecker.get().removeListener(this);
    }

    /**
     * Asks for a new access token; which task is queued, or which failure is reported, depends on
     * mSignInState and whether the login uses SAML.
     */
    @Override
    public void renewAccessToken() {
        SignInLogger.getInstance().logAccessTokenRenewal(mSignInState, mSamlLoginWith, mDevice);
        // Listeners are called on a copy with its length fixed up front, so a listener that
        // removes itself or others during its callback cannot disturb this loop.
        Array<RenewAccessTokenListener> joinCompanions = mRenewAccessTokenListener.copy();
        // Every renewal listener is notified before the state is checked, including in the cases
        // below that end in a failure notice.
        for (int i = 0, len = joinCompanions.length; i < len; ++i) {
            joinCompanions.__get(i).onRenewAccessToken();
        }
        // SignInState.DISCONNECTED (index 5): only notify the listeners of the failure.
        if (mSignInState.index == 5) {
            Logger.feedLogger(LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                              "DefaultSignInManager - got renewAccessToken() call in " + Std.string(mSignInState) + "; ");
            SignInFailure failure = new SignInFailure(SignInResponseCode.IMPROPER_SIGNIN_STATE_FOR_TOKEN_RENEWAL,
                            "Accesstoken renewal failed",
                            "DefaultSignInManager - renewAccessToken() call in SignInState.DISCONNECTED",
                             null);

            notifySignInListeners(new NotifyDisconnectedFailure(failure));

            return;
        }
        else if (Runtime.toBool(Type.enumEq(mSignInState, SignInState.IDLE)) || isInServerState() || isInSamlState() || Runtime.toBool(Type.enumEq(mSignInState, SignInState.READY_TO_SIGN_IN))) {
            // Clear the previous device selection.
            CoreImpl.getInstanceInternal().getDeviceManagerInternal().clearCurrentSelectionDeviceWithoutEvent();
            // SAML renewal is used unless the server is still collecting device info; in that
            // state, or without SAML login, the server task is queued.
            if (isSAMLLogin() && !Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))) {
                CoreThreadDispatcher.transferToCoreThread(new RenewSamlCoreTask(this));
            } else {
                CoreThreadDispatcher.transferToCoreThread(new RenewServerCoreTask(this));

                // This failure is reported on every server-renewal path, independently of the task
                // just queued.
                SignInFailure failure = new SignInFailure(SignInResponseCode.IMPROPER_SIGNIN_STATE_FOR_TOKEN_RENEWAL,
                        "Accesstoken renewal failed",
                        "DefaultSignInManager - renewAccessToken() call in ServerState.COLLECT_DEVICE_INFO",
                         null);

                notifySignInListeners(new NotifyServerRenewFailure(failure));
            }
        }
        else if (isInDeviceSignInState()) {
            // In a device sign-in state without SAML login, nothing is queued and no listener
            // hears of a failure.
            if(isSAMLLogin()) {
                CoreThreadDispatcher.transferToCoreThread(new RenewDeviceSignInTask(this));
            }
        }
        else {
                // Any state not handled above, device states excepted, is reported as a failure
                // without queuing anything.
                SignInFailure failure = new SignInFailure(SignInResponseCode.IMPROPER_SIGNIN_STATE_FOR_TOKEN_RENEWAL,
                        "Accesstoken renewal failed",
                        "DefaultSignInManager - renewAccessToken() call in " + Std.string(mSignInState),
                         null);
                notifySignInListeners(new NotifyFailureFunction(failure));
            }
    }

}
