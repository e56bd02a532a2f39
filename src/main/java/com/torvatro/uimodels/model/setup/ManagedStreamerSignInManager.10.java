package com.torvatro.uimodels.model.setup;
import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.trio.AuthenticationType;
import com.torvatro.core.trio.BodyAuthenticate;
import com.torvatro.core.trio.DeviceConfiguration;
import com.torvatro.core.trio.ServiceLogin;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.businessrules.WanIpAddressLocationModel;
import com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager;
import com.torvatro.uimodels.utils.CryptoUtils;
import com.torvatro.uimodels.utils.GuideRequestFactory;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;

import java.util.GregorianCalendar;
import unnamed.FeatureFlags;
import unnamed.CloudCoreContext;
import unnamed.ServiceConnectionGatekeeper;
import unnamed.AuthDataProvider;
import unnamed.ManagedStreamerSignInApi;
import unnamed.SignInLogger;

public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, SignInManager,
        CloudCoreContext, AuthDataProvider, SignInCredentialsProvider, com.torvatro.uimodels.model.DeviceManagerListener,
        com.torvatro.uimodels.model.StreamerManager, com.torvatro.shared.util.NetworkStateListener,
        com.torvatro.uimodels.model.RemoteMindProvider, com.torvatro.shared.common.CommonListener,
        com.torvatro.shared.util.RuntimeValueListener, com.torvatro.core.service.transport.TransportListener,
        com.torvatro.core.trio.mindrpc.MindRpcListener, SignInRetryHandler {
    public static com.torvatro.core.util.DebugEnvironment gDebugEnv;
    public String LAST_MIND_ENV_PREF_KEY;
    public com.torvatro.uimodels.model.DeviceModel mDevice;
    public String mDomainToken;
    public boolean mIsNewLicensePlateCodeRequested;
    public String mPassword;
    public String mSAMLToken;
    public int mSamlLoginWith;
    public int mServiceLoginRequestCounter;
    public boolean mShouldRetryOnExpiredSamlToken;
    public SignInRetryModel mSignInRetryModel;
    public int mSignInRetryTargetSamlLoginWith;
    public SignInState mSignInRetryTargetSignInState;
    public SignInState mSignInState;
    public Date mSigninFailTime;
    public String mUserName;

    /**
     * Picks the next back-off delay from the active retry model's type. The result is logged
     * before it is checked, so a zero or negative delay still reaches the sign-in log, then trips
     * the positive-delay assertion.
     */
    public int getNextSignInRetryDelay(int currentDelay)
    {
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)),
            StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "getNextSignInRetryDelay()");
        
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)),
            StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "signInState: " + Std.string(this.mSignInState));
        
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)),
            StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "mSamlLoginWith: " + this.mSamlLoginWith);
        
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)),
            StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "currentDelay: " + currentDelay);
        
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)),
            StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "current back-off: " + this.getCurrentSignInRetryDescription());
        
        // Runs the consistency check before anything reads the retry model or the retry target
        // state.
        assertInconsistentSignInRetryState();
        if (!(this.mSignInRetryModel != null))
        {
            Asserts.INTERNAL_fail(false, false, "mSignInRetryModel != null", "ManagedStreamerSignInManager getNextSignInRetryDelay(): mSignInRetryModel is null", new DynamicObject(
                new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager","ManagedStreamerSignInManager.hx","getNextSignInRetryDelay"}, new String[]{"lineNumber"}, new double[]{6906}));
        }
        
        int resultDelay = 0;
        
        switch (this.mSignInRetryModel.getType().index)
        {
            case 1: 
            {
                // General back-off
                
                resultDelay = this.getNextGeneralBackOffDelay(currentDelay);
            }
            break;
            
            
            // Types 2 and 3 share the logarithmic schedule. Only index 1 uses the general back-off
            // and only index 4 the daily call.
            case 2:case 3: 
            {
                // Logarithmic back-off
                
                resultDelay = this.getNextLogarithmicBackOffDelay(currentDelay);
            }
            break;
            
            
            case 4: 
            {
                // Daily call back off
                
                resultDelay = this.getNextDailyCallBackOffDelay();
            }
            break;
            
            
            default:
            Asserts.INTERNAL_fail(false, false, "false", "ManagedStreamerSignInManager getNextSignInRetryDelay(): unexpected " + Std.string(this.mSignInRetryModel.getType()), new DynamicObject(
                new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager","ManagedStreamerSignInManager.hx","getNextSignInRetryDelay"}, new String[]{"lineNumber"}, new double[]{6921}));
            break;
        }
        
        
        SignInLogger.getInstance().logGetNextSignInRetryDelay(mSignInState, mSamlLoginWith, mSignInRetryModel, mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith, resultDelay);
        
        // Callers rely on a strictly positive delay. A delay of 0 would retry at once with no
        // back-off.
        if (!(resultDelay > 0))
        {
            Asserts.INTERNAL_fail(false, false, "nextDelay > 0", "ManagedStreamerSignInManager getNextSignInRetryDelay(): nextDelay is " + resultDelay + " for current back-off: " + this.getCurrentSignInRetryDescription(), new DynamicObject(new String[]{
                "className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager","ManagedStreamerSignInManager.hx","getNextSignInRetryDelay"}, new String[]{"lineNumber"}, new double[]{6931}));
        }
        
        return resultDelay;
    }
    
    
    public final String getPartnerBodyInfoBodyId()
    {
        return com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("partnerBodyInfoBodyId", "");
    }
    
    
    public SignInListener getPartnerBusinessRuleModel()
    {
        return WanIpAddressLocationModel.getInstance();
    }
    
    
    /**
     * The stored password is decoded according to the current login kind. It is base64 for SAML
     * login and encrypted otherwise. A failed decryption yields "" rather than null.
     */
    @Override
    public String getPassword()
    {
        if (isSAMLLogin())
        {
            return CryptoUtils.base64decodeString(com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("password", ""));
        }
        else
        {
            final String decryptString = CryptoUtils.decryptString(com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("password", ""));
            
            return Runtime.eq(decryptString, null) ? "" : decryptString;
        }
    }
    
    
    public PersistentQueryCacheManager getPersistentQueryCacheManager()
    {
        if (Runtime.eq(this.mDevice, null))
        {
            return null;
        }
        else
        {
            return this.mDevice.getPersistentQueryCacheManager();
        }
    }
    
    
    /**
     * Returns the UserAuthenticationProviderType;
     */
    public UserAuthenticationProviderType getProviderType()
    {
        return com.torvatro.shared.util.TrioErrorUtil.getCurrentUserAuthenticationProviderType();
    }
    
    
    /**
     * Unlike the body id, a missing snapshot comes back as null, not "".
     */
    public String getProvisioningDataSnapshot()
    {
        return com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("provisioningDataSnapshot", null);
    }
    
    
    /**
     * Returns the remote mind environment for the given index.
     */
    @Override
    public RemoteMind getRemoteMindAt(int index)
    {
        return RemoteMindEnvironments.getRemindMindEnvironmentAtIndex(index);
    }
    
    
    @Override
    public String getRemoteMindPreferenceKey()
    {
        return LAST_MIND_ENV_PREF_KEY;
    }
    
    
    /**
     * A non-empty SAML_TOKEN_OVERRIDE property always wins over any stored token.
     */
    @Override
    public String getSamlToken()
    {
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)),
            StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "getSamlToken()");
        
        String samlToken = com.torvatro.uimodels.model.AppModels.getCore().getApplicationModel().getProperties().getString("SAML_TOKEN_OVERRIDE", "");
        
        if (!com.torvatro.core.util.StringUtil.isEmpty(samlToken))
        {
            // a SAML token override is configured
            return samlToken;
        }
        
        PreferenceStore persistProps = com.torvatro.uimodels.model.AppModels.getSharedPreferences();
        
        // The stored expiration time is compared in milliseconds. -1 is only a default, because a
        // missing key is handled separately below.
        double mSamlTokenExpirationTime = persistProps.getFloat("samlTokenExpirationTime", -1);
        boolean isExpired = !persistProps.hasKey("samlTokenExpirationTime");
        
        if (!isExpired)
        {
            Date nowTime = TimeSource.getNowTime();
            
            // The local calendar is built lazily from the UTC calendar so that getTimeInMillis()
            // can be read from it.
            if (nowTime.calendar == null)
            {
                nowTime.calendar = new GregorianCalendar();
                ((GregorianCalendar)(nowTime.calendar)).setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
            }
            
            // isExpired becomes true when the stored expiration time is later than now.
            isExpired = mSamlTokenExpirationTime > Runtime.toDouble(nowTime.calendar.getTimeInMillis());
        }
        
        
        // The cached token is used when the expiration key is absent or the comparison above is
        // true. It is loaded from preferences only when the in-memory copy is null or empty. In
        // every other case "" is returned.
        if (isExpired)
        {
            if (Runtime.eq(this.mSAMLToken, null) || this.mSAMLToken.length() == 0)
            {
                this.mSAMLToken = persistProps.getString("samlToken", "");
            }
            
            return this.mSAMLToken;
        }
        else
        {
            if (gDebugEnv.INTERNAL_checkLevel(1))
            {
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "SAMLtoken expired: " + Std.string(Date.fromTime(mSamlTokenExpirationTime)));
            }
        }
        return "";
    }
    
    
    public ServiceConnectionGatekeeper getServiceConnectionGatekeeper()
    {
        return CoreImpl.getInstanceInternal().getServiceConnectionGatekeeper();
    }
    
    
    /**
     * A request for signing in to the provisioning service.
     */
    public ServiceLogin getServiceLoginServerRequest()
    {
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)),
            StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "getServiceLoginServerRequest()");
        
        final String samlToken = getSamlToken();
        final String caDeviceId = getCaDeviceId();
        
        final DeviceConfiguration deviceConfiguration = com.torvatro.shared.util.TrioErrorUtil.createDeviceConfiguration();
        
        final String provisioningDataSnapshot = getProvisioningDataSnapshot();
        
        final String bodyId = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("partnerBodyInfoBodyId", "");
        
        // A null or empty stored body id becomes a null Id, so the request carries no partner body
        // id.
        final com.torvatro.core.trio.Id partnerBodyInfoBodyId = Runtime.eq(bodyId, null) || Runtime.valEq(bodyId, "") ? null :
            new com.torvatro.core.trio.Id(Runtime.toString(bodyId));
        
        if (!com.torvatro.core.util.StringUtil.isEmpty(samlToken))
        {
            Logger.feedLogger(LogLevel._DEBUG, StringExt.substr(Type.getClassName(Type.getClass(this)),
                StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "using samlToken.");
            
            // At debug level 5 only markers and the token length are printed, never the token
            // text.
            if (gDebugEnv.INTERNAL_checkLevel(5))
            {
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "samlToken: BEGIN");
            }
            
            if (gDebugEnv.INTERNAL_checkLevel(5))
            {
                // the token itself is a credential and is not written to the log
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "<redacted, length " + samlToken.length() + ">");
            }
            
            if (gDebugEnv.INTERNAL_checkLevel(5))
            {
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "samlToken: END");
            }
        }
        else 
        {
            Logger.feedLogger(LogLevel._DEBUG, StringExt.substr(Type.getClassName(Type.getClass(this)),
                StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "no samlToken available.");
        }
        
        this.mServiceLoginRequestCounter += 1;
        
        return GuideRequestFactory.getServiceLoginRequest(samlToken, com.torvatro.shared.util.TrioErrorUtil.getProvisioningDomainName(), caDeviceId, deviceConfiguration, partnerBodyInfoBodyId, provisioningDataSnapshot);
    }
    
    
    /**
     * SAML login authenticates with the domain token. Every other login falls back to the
     * username/password request.
     */
    public BodyAuthenticate getSignInServerRequest()
    {
        if (isSAMLLogin())
        {
            return GuideRequestFactory.getDomainTokenBodyAuthenticateRequest(this.mDomainToken, com.torvatro.shared.util.TrioErrorUtil.getProvisioningDomainName());
        }
        
        return getUsernameTypeBodyAuthenticateRequest();
    }
    
    
    public BodyAuthenticate getSignInWithDeviceRequest()
    {
        // A device in local mode authenticates with its MAK. Without a device, or outside local
        // mode, the username-type request is used.
        if (!Runtime.eq(this.mDevice, null) && this.mDevice.isLocalMode())
        {
            return GuideRequestFactory.getMakAuthenticationRequest(this.mDevice.getMak());
        }
        
        return getUsernameTypeBodyAuthenticateRequest();
    }
    
    
    public String getSlsDomain()
    {
        final String slsDomain = FeatureFlags.getString(RuntimeValueEnum.SLS_DOMAIN_NAME, null, null);
        // A null or empty SLS domain fails the assertion. The value is still returned as is if the
        // assertion returns.
        if (slsDomain==null || slsDomain.length()<=0)
        {
            Asserts.INTERNAL_fail(false, false, "false", "SLS domain is not set for this partner", new DynamicObject(
                new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager","ManagedStreamerSignInManager.hx","getSlsDomain"}, new String[]{"lineNumber"}, new double[]{811}));
        }
        
        return slsDomain;
    }
    
    
    @Override
    public String getSoftTsn()
    {
        return "";
    }
    
    
    /**
     * Delegates to getSoftTsn(), which in this class always returns "".
     */
    @Override
    public String getTivoSerialNumberForNextGen()
    {
         return getSoftTsn();
    }
    
    
    @Override
    public String getUserName()
    {
        return com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("userName", "");
    }
    
    
    /**
     * Only the two identity-provider types map to a provider type. Any other value reaches the
     * assertion, and if that returns, the method yields null.
     */
    public UserAuthenticationProviderType getUserTypeFromAuthType(AuthenticationType authenticationType)
    {
        switch(authenticationType)
        {
            case DEVICE_ASSIGNMENT_IDP:
            {
                return UserAuthenticationProviderType.TIVO_DBS;
            }
            
            
            case SAML_2_WEB_PROFILE_IDP:
            {
                return UserAuthenticationProviderType.EXTERNAL_SSO;
            }
            
            
            default:
            Asserts.INTERNAL_fail(true, false, "false", "The AuthenticationType can't be null!", new DynamicObject(
                new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager","ManagedStreamerSignInManager.hx","getUserTypeFromAuthType"}, new String[]{"lineNumber"}, new double[]{3989}));
            break;
        }
        
        
        return null;
    }
    
    
    /**
     * @return BodyAuthenticate request built from the domain token for SAML login, else from the mma username and password.
     */
    public BodyAuthenticate getUsernameTypeBodyAuthenticateRequest()
    {
        if (isSAMLLogin())
        {
            return GuideRequestFactory.getDomainTokenBodyAuthenticateRequest(this.mDomainToken, com.torvatro.shared.util.TrioErrorUtil.getProvisioningDomainName());
        }
        
        return GuideRequestFactory.getMmaBodyAuthenticateRequest(this.mUserName, this.mPassword);
    }
    
    
    @Override
    public void globalExtraInfoReady()
    {
    }
    
    
    @Override
    public void globalInfoReady()
    {
        // The listener may be called on another thread, so the work is handed to the core thread.
        CoreThreadDispatcher.transferToCoreThread(new GlobalInfoReadyTask(this));
    }
    
    
    /**
     * The old polling model is torn down first so that it cannot keep running alongside the newly
     * requested code. The flag is set before the request so the request sees it.
     */
    public void handleExplicitRequestToGetNewLicensePlateCode()
    {
        cleanupLicensePlatePollingModel();
        mIsNewLicensePlateCodeRequested = true;
        requestLicensePlate();
    }
    
    
    /**
     * handle the Sign in error.
     *
     * @param code -- SignInResponseCode
     * @param customerServiceCode - SignInCustomerServiceCode
     * @param url -- hint that may be returned with the error.
     * @param errorMessageFromServer - error message from server
     * @param shouldClearPassword -- flag used to decide if password should be cleared.
     * @param shouldRetryOnExpiredSamlToken -- optional flag, false when null.
     */
    public void handleLoginFailure(SignInResponseCode code, SignInCustomerServiceCode customerServiceCode, String url, String errorMessageFromServer, boolean shouldClearPassword, Object shouldRetryOnExpiredSamlToken)
    {
        // This local shadows the field of the same name. It holds the caller's flag, and a null
        // flag counts as false. The field is read below only through "this.".
        final boolean mShouldRetryOnExpiredSamlToken = Runtime.eq(shouldRetryOnExpiredSamlToken, null) ? false : Runtime.toBool(shouldRetryOnExpiredSamlToken);
        
        SignInLogger.getInstance().logHandleLoginFailure(mSignInState, this.mSamlLoginWith, mShouldRetryOnExpiredSamlToken, shouldClearPassword, code, customerServiceCode,
                                                         this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
        
        // Cancellation is checked before any cleanup, so a canceled sign-in leaves the license
        // plate models and the saved password untouched.
        if (checkAndHandleCanceledSignIn())
        {
            // Sign in has been canceled and checkAndHandleCanceledSignIn() has handled it,
            // so there's nothing left for us to do.
            Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)),
                StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "cancel signin handled");
            return;
        }
        
        cleanupLicensePlateModels();
        
        // SAML recovery is tried in two cases. The first is when back-off is unsupported, SAML
        // login is enabled, and the code is not transient or account-related. The second is when
        // back-off is supported, the caller did not ask for a retry, the server reports an expired
        // service-login authentication, and the instance flag still allows one retry.
        if ((!isBackOffSupported() && FeatureFlags.getBool(RuntimeValueEnum.SAML_LOGIN_ENABLED, null, null) &&
             (code != SignInResponseCode.SERVER_INTERNAL_ERROR) &&
             (code != SignInResponseCode.MIND_TIMEOUT_ERROR) &&
             (code != SignInResponseCode.NETWORK_CONNECTION_ERROR) &&
             (code != SignInResponseCode.DEVICE_NOT_ACTIVATED) &&
             (code != SignInResponseCode.USER_ACCOUNT_CANCELLED)) || 
                (!mShouldRetryOnExpiredSamlToken && isBackOffSupported() &&
                 (code == SignInResponseCode.TEMPORARY_SERVER_ERROR) &&
                 (customerServiceCode == SignInCustomerServiceCode.SERVICE_LOGIN_AUTHENTICATION_EXPIRED) &&
                 this.mShouldRetryOnExpiredSamlToken))
        {
            // In AUTH_CONFIG_GET the flow restarts with a new token. Clearing the instance flag
            // limits the expired-token retry to one attempt.
            if (Runtime.toBool(Type.enumEq(this.mSignInState,SignInState.samlState(SamlState.AUTH_CONFIG_GET))))
            {
                // request a fresh SAML token
                this.requestNewSamlToken();
                this.mShouldRetryOnExpiredSamlToken = false;
                return;
            }
            else 
            if (Runtime.toBool(Type.enumEq(this.mSignInState,SignInState.samlState(SamlState.WEBVIEW_LOGIN_DONE))))
            {
                // After the webview login the token is cleared either way. Only
                // AUTHENTICATION_EXPIRED requests a new one. Other codes fall through to the
                // normal failure path.
                this.clearSamlToken();
                if (code == SignInResponseCode.AUTHENTICATION_EXPIRED)
                {
                    // request a fresh SAML token
                    this.requestNewSamlToken();
                    return;
                }
            }
        }
        
        // The password is cleared only when the caller asks, and only after the SAML recovery
        // paths have returned.
        if (shouldClearPassword)
        {
            this.clearSavedPassword();
        }
        
        enterDisconnectedStateIfNeeded();
        // The failure time is stamped after the disconnected-state transition.
        mSigninFailTime = TimeSource.getNowTime();
        
        final SignInFailure signInFailure = new SignInFailure(code, url, errorMessageFromServer, customerServiceCode);
        // The caller's retry flag picks the notifier. When it is true, listeners get the success
        // notifier, which still carries the failure details.
        final Function signInNotifier = mShouldRetryOnExpiredSamlToken ?
            new SuccessfulSignInNotifier(signInFailure) :
            new FailedSignInNotifier(signInFailure);
        
        notifySignInListeners(signInNotifier);
    }
}
