package com.torvatro.uimodels.model.setup;

import com.torvatro.core.pf.timers.Timer2;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.uimodels.common.SignInDiagnosticLogger;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.utils.SoftwareUpdateListener;
import haxe.lang.Closure;
import haxe.lang.HxObject;
import haxe.root.Array;
import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;
import unnamed.GatekeeperCheckListenerDelegate;
import unnamed.RuntimeValuesListenerDelegate;

/*
 * Holds the shared state fields of the sign-in flow and the by-name lookup that
 * returns field values and method closures.
 */
public class DefaultSignInManager extends HxObject implements AppMigrationListener, SessionErrors, CloudCoreContext, AuthDataProvider, SetupHandler, ModelListener, SoftwareUpdateListener, DeviceListener, ConfigurationListener, LicensePlateModel, CommonListener, TimerListener, SetupListener, RpcListener, SetupStateProvider {
    /**
     * All fields are public and non-final. Before any assignment, references are null, booleans
     * are false, ints are 0 and mLoginTime is 0.0, and the lookup below returns those defaults as
     * they stand. LAST_MIND_ENV_PREF_KEY is an ordinary instance field despite its constant-style
     * name: each instance holds its own value, and it can be reassigned.
     */
    public String LAST_MIND_ENV_PREF_KEY;
    public String mAccessToken;
    public Array<AnyBody> mAnyBodyList;
    public SignInListener mApplicationModelSignInListener;
    public Array<AuthenticationConfigurationModel> mAuthenticationConfigurationModels;
    public IQueryQuestionAnswer mAuthenticationConfigurationQuery;
    public BodyAuthenticateResponse mBodyAuthResponse;
    public Device2 mDevice;
    /**
     * This counter is a plain int that this lookup reads without bounds. Any limit on retries has
     * to be enforced where the count is changed, not here.
     */
    public int mDeviceBodyAuthenticateFailureRetryCount;
    public SignInState mDeviceSignInStateBeforeCollectInfo;
    public String mDomainToken;
    public Array<FeatureListUpdateListener> mFeatureListUpdateListener;
    public boolean mForceReconnectAtStart;
    public boolean mForcedUpdateInitiatedOnce;
    public GatekeeperCheckListenerDelegate mGatekeeperCheckListenerDelegate;
    public boolean mIsSlsServiceLoginEndpointSearchInProgress;
    public String mIssuer;
    public ServiceInfo mLastSamlContextServiceInfo;
    public boolean mLastSignInAsLocal;
    public int mLocalModeRetriveDeviceListRetries;
    /**
     * The timer is returned as the stored reference, possibly null. A caller using it directly
     * must check for null first.
     */
    public Timer2 mLocalModeRetriveDeviceListRetryTimer;
    public double mLoginTime;
    public String mLogoutUrl;
    public IQueryQuestionAnswer mMultiFeatureSearchQuery;
    public boolean mNeedToAdjustStreamingResource;
    public PartnerBodyInfo mPartnerBodyInfo;
    public String mPassword;
    public Array<RenewAccessTokenListener> mRenewAccessTokenListener;
    public RuntimeValuesListenerDelegate mRuntimeValuesListenerDelegate;
    public String mSAMLToken;
    public int mSamlLoginWith;
    public IQueryQuestionAnswer mServiceLoginQuery;
    public boolean mShouldRetryOnCreditialFailed;
    public boolean mShouldRetryOnNoSoftTsnFound;
    public Array<SignInAuthenticationConfigurationListener> mSignInAuthenticationConfigurationListener;
    public SignInDiagnosticLogger mSignInDiagnosticLogger;
    public Array<SignInListener> mSignInListener;
    public SignInState mSignInState;
    public SignInRetryModel mSlsBackoffModel;
    public ModelListener2 mSlsBackoffOperationListener;
    public IQueryQuestionAnswer mSoftClientCertGetQuery;
    public String mUrl;
    /**
     * Every field declared above has a matching case in __hx_getField. A field added here without
     * a case falls through to the superclass lookup instead of returning this object's value.
     */
    public String mUserName;

    /**
     * Resolves a name to either the current value of a field or a closure over a method of this
     * object. Matching is exact and case-sensitive, so "musername" or a name with a trailing space
     * matches no case and goes to the superclass.
     */
    @Override
    public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck, final boolean handleProperties) {
        // A Java switch on a String throws NullPointerException when field is null, before the
        // superclass lookup is reached. Labels must be unique or the class will not compile, so
        // the order of the cases carries no meaning.
        switch (field) {
        // A field case returns the stored reference itself, so a caller that changes the returned
        // Array changes this object's list. The same applies to every Array-typed listener list
        // below.
        case "mAnyBodyList": return mAnyBodyList;
        case "LAST_MIND_ENV_PREF_KEY": return LAST_MIND_ENV_PREF_KEY;
        // A boolean field comes back as a Boolean, so false is returned as Boolean.FALSE rather
        // than null.
        case "mNeedToAdjustStreamingResource": return mNeedToAdjustStreamingResource;
        case "mServiceLoginQuery": return mServiceLoginQuery;
        case "mAuthenticationConfigurationQuery": return mAuthenticationConfigurationQuery;
        // The key is the field name exactly as declared, spelling included. A caller asking for a
        // differently spelled name matches no case here and goes to the superclass lookup.
        case "mLocalModeRetriveDeviceListRetryTimer": return mLocalModeRetriveDeviceListRetryTimer;
        // Same rule as above: the label has to match the declared name letter for letter,
        // including "Creditial", or the lookup falls through.
        case "mShouldRetryOnCreditialFailed": return mShouldRetryOnCreditialFailed;
        case "mDomainToken": return mDomainToken;
        case "mForcedUpdateInitiatedOnce": return mForcedUpdateInitiatedOnce;
        case "mLocalModeRetriveDeviceListRetries": return mLocalModeRetriveDeviceListRetries;
        case "mSAMLToken": return mSAMLToken;
        case "mSoftClientCertGetQuery": return mSoftClientCertGetQuery;
        // An int field comes back autoboxed. For example, mSamlLoginWith holding 2 is returned as
        // an Integer with value 2, so a caller casting the result to Double or String gets a
        // ClassCastException.
        case "mSamlLoginWith": return mSamlLoginWith;
        case "mDevice": return mDevice;
        case "mUrl": return mUrl;
        case "mIssuer": return mIssuer;
        case "mLastSamlContextServiceInfo": return mLastSamlContextServiceInfo;
        case "mSignInAuthenticationConfigurationListener": return mSignInAuthenticationConfigurationListener;
        case "mShouldRetryOnNoSoftTsnFound": return mShouldRetryOnNoSoftTsnFound;
        // mLoginTime is a double and comes back as a Double. A stored 0.0 returns Double 0.0, not
        // null, so this lookup cannot tell an unset time from a time of zero.
        case "mLoginTime": return mLoginTime;
        case "mUserName": return mUserName;
        case "mSignInListener": return mSignInListener;
        case "mMultiFeatureSearchQuery": return mMultiFeatureSearchQuery;
        case "mIsSlsServiceLoginEndpointSearchInProgress": return mIsSlsServiceLoginEndpointSearchInProgress;
        case "mLogoutUrl": return mLogoutUrl;
        case "mSignInState": return mSignInState;
        case "mDeviceSignInStateBeforeCollectInfo": return mDeviceSignInStateBeforeCollectInfo;
        case "mApplicationModelSignInListener": return mApplicationModelSignInListener;
        case "mPartnerBodyInfo": return mPartnerBodyInfo;
        case "mSlsBackoffOperationListener": return mSlsBackoffOperationListener;
        case "mAuthenticationConfigurationModels": return mAuthenticationConfigurationModels;
        case "mRenewAccessTokenListener": return mRenewAccessTokenListener;
        case "mSlsBackoffModel": return mSlsBackoffModel;
        case "mRuntimeValuesListenerDelegate": return mRuntimeValuesListenerDelegate;
        case "mBodyAuthResponse": return mBodyAuthResponse;
        case "mGatekeeperCheckListenerDelegate": return mGatekeeperCheckListenerDelegate;
        case "mLastSignInAsLocal": return mLastSignInAsLocal;
        case "mForceReconnectAtStart": return mForceReconnectAtStart;
        case "mSignInDiagnosticLogger": return mSignInDiagnosticLogger;
        case "mDeviceBodyAuthenticateFailureRetryCount": return mDeviceBodyAuthenticateFailureRetryCount;
        // Token, password and other credential strings are returned exactly as stored to any
        // caller that passes the matching name. This lookup applies no masking or copying to them.
        case "mAccessToken": return mAccessToken;
        case "mPassword": return mPassword;
        // This is the last field case; everything after it resolves to a method closure. A name
        // that is both a field and a method would match only the first label, but Java rejects
        // duplicate labels outright.
        case "mFeatureListUpdateListener": return mFeatureListUpdateListener;
        // From here on, each method name yields a new Closure bound to this object on every
        // lookup. Two lookups of the same name give two distinct objects, so a reference
        // comparison between them is always false. This matters when a caller tries to match a
        // closure from an earlier lookup, for example to remove a listener it registered that way.
        case "addConfigurationListener":
            // The name given to the Closure is the same string as the case label. If a method is
            // renamed, both strings have to change together, or the closure carries the old name.
            return new Closure(this, "addConfigurationListener");
        case "addContextListener":
            return new Closure(this, "addContextListener");
        case "addFeatureListUpdateListener":
            return new Closure(this, "addFeatureListUpdateListener");
        case "addLicensePlateFlowListener":
            return new Closure(this, "addLicensePlateFlowListener");
        case "addListener":
            return new Closure(this, "addListener");
        case "addRenewAccessTokenListener":
            return new Closure(this, "addRenewAccessTokenListener");
        case "addSignInListener":
            return new Closure(this, "addSignInListener");
        case "addSoftwareUpgradeListener":
            return new Closure(this, "addSoftwareUpgradeListener");
        case "authenticateWithSameServiceInfo":
            return new Closure(this, "authenticateWithSameServiceInfo");
        case "cancelDeviceSignIn":
            return new Closure(this, "cancelDeviceSignIn");
        case "cancelSamlSignIn":
            return new Closure(this, "cancelSamlSignIn");
        case "cancelServerSignIn":
            return new Closure(this, "cancelServerSignIn");
        case "cancelSignIn":
            return new Closure(this, "cancelSignIn");
        case "cancelSignInIfActive":
            return new Closure(this, "cancelSignInIfActive");
        case "checkAndHandleCanceledSignIn":
            return new Closure(this, "checkAndHandleCanceledSignIn");
        case "checkNetworkAndNotifyListenersIfNeeded":
            return new Closure(this, "checkNetworkAndNotifyListenersIfNeeded");
        case "checkSoftTsnServiceInfo":
            return new Closure(this, "checkSoftTsnServiceInfo");
        case "checkSoftwareUpgradeStateIfNeeded":
            return new Closure(this, "checkSoftwareUpgradeStateIfNeeded");
        case "clearAccountParentalControlPref":
            return new Closure(this, "clearAccountParentalControlPref");
        case "clearConfigurationDataIfNeeded":
            return new Closure(this, "clearConfigurationDataIfNeeded");
        case "clearDomainToken":
            return new Closure(this, "clearDomainToken");
        case "clearSamlToken":
            return new Closure(this, "clearSamlToken");
        case "clearSavedCredential":
            return new Closure(this, "clearSavedCredential");
        case "clearSavedPassword":
            return new Closure(this, "clearSavedPassword");
        case "clearUserAccountInfo":
            return new Closure(this, "clearUserAccountInfo");
        case "closeAndCleanConnection":
            return new Closure(this, "closeAndCleanConnection");
        case "cleanSlsAndExitDisconnectedStateIfNeeded":
            return new Closure(this, "cleanSlsAndExitDisconnectedStateIfNeeded");
        case "cleanSlsBackoffModel":
            return new Closure(this, "cleanSlsBackoffModel");
        case "collectDeviceGlobalInfo":
            return new Closure(this, "collectDeviceGlobalInfo");
        case "contentScreenGlobalInfoReady":
            return new Closure(this, "contentScreenGlobalInfoReady");
        case "createAndSaveDrmConfigurationModel":
            return new Closure(this, "createAndSaveDrmConfigurationModel");
        case "createContextForServiceInfo":
            return new Closure(this, "createContextForServiceInfo");
        case "createDeviceManagementModel":
            return new Closure(this, "createDeviceManagementModel");
        case "createSamlContextWithHostInfo":
            return new Closure(this, "createSamlContextWithHostInfo");
        case "createSlsBackoffModel":
            return new Closure(this, "createSlsBackoffModel");
        case "createSlsBodyCurrentEndpointBackoffOperationModel":
            return new Closure(this, "createSlsBodyCurrentEndpointBackoffOperationModel");
        case "createSlsServiceEndpointSearchBackoffOperationModel":
            return new Closure(this, "createSlsServiceEndpointSearchBackoffOperationModel");
        case "createSlsServiceLoginEndpointSearchBackoffOperationModel":
            return new Closure(this, "createSlsServiceLoginEndpointSearchBackoffOperationModel");
        case "createUserAccountDevices":
            return new Closure(this, "createUserAccountDevices");
        case "deviceChangeToLocal":
            return new Closure(this, "deviceChangeToLocal");
        case "deviceSignInProcessBodyAuthenticateResponse":
            return new Closure(this, "deviceSignInProcessBodyAuthenticateResponse");
        case "doCreateUserAccountDevices":
            return new Closure(this, "doCreateUserAccountDevices");
        case "doesPartnerBodyInfoHasParentalSettings":
            return new Closure(this, "doesPartnerBodyInfoHasParentalSettings");
        case "doOnNetworkChanged":
            return new Closure(this, "doOnNetworkChanged");
        case "doSignInWithDevice":
            return new Closure(this, "doSignInWithDevice");
        case "doSignInWithDeviceAfterCheckingMultiFeature":
            return new Closure(this, "doSignInWithDeviceAfterCheckingMultiFeature");
        case "doStartSamlSignIn":
            return new Closure(this, "doStartSamlSignIn");
        case "encryptPassword":
            return new Closure(this, "encryptPassword");
        case "enterDisconnectedStateIfNeeded":
            return new Closure(this, "enterDisconnectedStateIfNeeded");
        case "exitFromDisconnectedStateIfNeeded":
            return new Closure(this, "exitFromDisconnectedStateIfNeeded");
        case "fireAirplaneMode":
            return new Closure(this, "fireAirplaneMode");
        case "fireLostNetwork":
            return new Closure(this, "fireLostNetwork");
        case "fireSignOutDone":
            return new Closure(this, "fireSignOutDone");
        case "forceScanAndReconnecting":
            return new Closure(this, "forceScanAndReconnecting");
        case "getAccessToken":
            return new Closure(this, "getAccessToken");
        case "getAccessTokenForNextGen":
            return new Closure(this, "getAccessTokenForNextGen");
        case "getAuthenticationConfigurationByIndex":
            return new Closure(this, "getAuthenticationConfigurationByIndex");
        case "getAuthenticationConfigurationCount":
            return new Closure(this, "getAuthenticationConfigurationCount");
        case "getAuthenticationConfigurationDomain":
            return new Closure(this, "getAuthenticationConfigurationDomain");
        case "getAuthenticationConfigurationGetRequest":
            return new Closure(this, "getAuthenticationConfigurationGetRequest");
        case "getAuthenticationConfigurationSearchRequest":
            return new Closure(this, "getAuthenticationConfigurationSearchRequest");
        case "getCaDeviceId":
            return new Closure(this, "getCaDeviceId");
        case "getCertificateManager":
            return new Closure(this, "getCertificateManager");
        case "getCountOfRemoteMinds":
            return new Closure(this, "getCountOfRemoteMinds");
        case "getCurrentLocationServiceInfo":
            return new Closure(this, "getCurrentLocationServiceInfo");
        case "getCurrentUserAuthenticationProviderType":
            return new Closure(this, "getCurrentUserAuthenticationProviderType");
        case "getContextFromManager":
            return new Closure(this, "getContextFromManager");
        case "getDbsAuthenticationConfiguration":
            return new Closure(this, "getDbsAuthenticationConfiguration");
        case "getDefaultConfigXml":
            return new Closure(this, "getDefaultConfigXml");
        case "getDefaultMindVersion":
            return new Closure(this, "getDefaultMindVersion");
        case "getDefaultRemoteMindId":
            return new Closure(this, "getDefaultRemoteMindId");
        case "getDefaultSchemaVersion":
            return new Closure(this, "getDefaultSchemaVersion");
        case "getDefaultServiceInfo":
            return new Closure(this, "getDefaultServiceInfo");
        case "getDomainToken":
            return new Closure(this, "getDomainToken");
        case "getEligibleAnyBodyArray":
            return new Closure(this, "getEligibleAnyBodyArray");
        case "getExternalSsoAuthenticationConfiguration":
            return new Closure(this, "getExternalSsoAuthenticationConfiguration");
        case "getFriendlyUsername":
            return new Closure(this, "getFriendlyUsername");
        case "getLastSelectedRemoteMind":
            return new Closure(this, "getLastSelectedRemoteMind");
        case "getLocalmindAuthenticationVersion":
            return new Closure(this, "getLocalmindAuthenticationVersion");
        case "getMiddlemindAuthenticationVersion":
            return new Closure(this, "getMiddlemindAuthenticationVersion");
        case "getMindVersionForBodyId":
            return new Closure(this, "getMindVersionForBodyId");
        case "getNetworkConnectionManager":
            return new Closure(this, "getNetworkConnectionManager");
        case "getNextDelay":
            return new Closure(this, "getNextDelay");
        case "getNextDelaySlsServiceEndpointSearch":
            return new Closure(this, "getNextDelaySlsServiceEndpointSearch");
        case "getNextDelaySlsServiceLoginEndpointSearch":
            return new Closure(this, "getNextDelaySlsServiceLoginEndpointSearch");
        case "getPartnerBodyInfoBodyId":
            return new Closure(this, "getPartnerBodyInfoBodyId");
        case "getPartnerBusinessRuleModel":
            return new Closure(this, "getPartnerBusinessRuleModel");
        case "getPassword":
            return new Closure(this, "getPassword");
        case "getPersistentQueryCacheManager":
            return new Closure(this, "getPersistentQueryCacheManager");
        case "getProviderType":
            return new Closure(this, "getProviderType");
        case "getRemoteMindAt":
            return new Closure(this, "getRemoteMindAt");
        case "getRemoteMindPreferenceKey":
            return new Closure(this, "getRemoteMindPreferenceKey");
        case "getSamlToken":
            return new Closure(this, "getSamlToken");
        case "getServiceConnectionGatekeeper":
            return new Closure(this, "getServiceConnectionGatekeeper");
        case "getServiceInfoFromContext":
            return new Closure(this, "getServiceInfoFromContext");
        case "getServiceLoginServerRequest":
            return new Closure(this, "getServiceLoginServerRequest");
        case "getSignInDiagnosticLogger":
            return new Closure(this, "getSignInDiagnosticLogger");
        case "getSignInServerRequest":
            return new Closure(this, "getSignInServerRequest");
        case "getSignInWithDeviceRequest":
            return new Closure(this, "getSignInWithDeviceRequest");
        case "getSlsDomain":
            return new Closure(this, "getSlsDomain");
        case "getSoftTsn":
            return new Closure(this, "getSoftTsn");
        case "getTivoSerialNumberForNextGen":
            return new Closure(this, "getTivoSerialNumberForNextGen");
        case "getUserName":
            return new Closure(this, "getUserName");
        case "getUserTypeFromAuthType":
            return new Closure(this, "getUserTypeFromAuthType");
        case "getUsernameTypeBodyAuthenticateRequest":
            return new Closure(this, "getUsernameTypeBodyAuthenticateRequest");
        case "globalExtraInfoReady":
            return new Closure(this, "globalExtraInfoReady");
        case "globalInfoReady":
            return new Closure(this, "globalInfoReady");
        case "handleBodyIdMismatch":
            return new Closure(this, "handleBodyIdMismatch");
        case "handleLoginFailure":
            return new Closure(this, "handleLoginFailure");
        case "hasSignInListenerAttached":
            return new Closure(this, "hasSignInListenerAttached");
        case "hasUiSignInListenerAttached":
            return new Closure(this, "hasUiSignInListenerAttached");
        case "init":
            return new Closure(this, "init");
        case "isAuthenticationConfigurationFieldsExist":
            return new Closure(this, "isAuthenticationConfigurationFieldsExist");
        case "isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED":
            return new Closure(this, "isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED");
        case "isInDeviceSignInState":
            return new Closure(this, "isInDeviceSignInState");
        case "isInMiddleOfSignIn":
            return new Closure(this, "isInMiddleOfSignIn");
        case "isInSamlState":
            return new Closure(this, "isInSamlState");
        case "isInServerState":
            return new Closure(this, "isInServerState");
        case "isIgnoreSslCertErrorFromSamlIdp":
            return new Closure(this, "isIgnoreSslCertErrorFromSamlIdp");
        case "isNetworkConnectionError":
            return new Closure(this, "isNetworkConnectionError");
        case "isSAMLLogin":
            return new Closure(this, "isSAMLLogin");
        case "isTermOfUseSelected":
            return new Closure(this, "isTermOfUseSelected");
        case "isUserAuthenticationProviderTypeSupported":
            return new Closure(this, "isUserAuthenticationProviderTypeSupported");
        case "loginWithSavedSamlToken":
            return new Closure(this, "loginWithSavedSamlToken");
        case "notifySignInInProgress":
            return new Closure(this, "notifySignInInProgress");
        case "notifySignInListeners":
            return new Closure(this, "notifySignInListeners");
        case "obtainDeviceCertOrSignInFor":
            return new Closure(this, "obtainDeviceCertOrSignInFor");
        case "obtainDeviceCertOrSignInWithDevice":
            return new Closure(this, "obtainDeviceCertOrSignInWithDevice");
        case "onAirplaneMode":
            return new Closure(this, "onAirplaneMode");
        case "onAppMigrationNotRequired":
            return new Closure(this, "onAppMigrationNotRequired");
        case "onAppMigrationRequired":
            return new Closure(this, "onAppMigrationRequired");
        case "onBackoffOperationCompleted":
            return new Closure(this, "onBackoffOperationCompleted");
        case "onContextAutoReconnectError":
            return new Closure(this, "onContextAutoReconnectError");
        case "onContextConnectionError":
            return new Closure(this, "onContextConnectionError");
        case "onContextError":
            return new Closure(this, "onContextError");
        case "onContextSetupFailure":
            return new Closure(this, "onContextSetupFailure");
        case "onContextSetupSuccess":
            return new Closure(this, "onContextSetupSuccess");
        case "onDeviceUnavailable":
            return new Closure(this, "onDeviceUnavailable");
        case "onForcedUpdateRequired":
            return new Closure(this, "onForcedUpdateRequired");
        case "onGatekeeperCheckCancelled":
            return new Closure(this, "onGatekeeperCheckCancelled");
        case "onGatekeeperDeniedImmediateServiceConnection":
            return new Closure(this, "onGatekeeperDeniedImmediateServiceConnection");
        case "onLostInternetConnection":
            return new Closure(this, "onLostInternetConnection");
        case "onLostServerConnectivity":
            return new Closure(this, "onLostServerConnectivity");
        case "onMultiFeatureSearchError":
            return new Closure(this, "onMultiFeatureSearchError");
        case "onMultiFeatureSearchResponse":
            return new Closure(this, "onMultiFeatureSearchResponse");
        case "onNetworkChanged":
            return new Closure(this, "onNetworkChanged");
        case "onOptionalUpdateAvailable":
            return new Closure(this, "onOptionalUpdateAvailable");
        case "onRetrySlsBodyCurrentEndpointSearch":
            return new Closure(this, "onRetrySlsBodyCurrentEndpointSearch");
        case "onRetrySlsServiceEndpointSearch":
            return new Closure(this, "onRetrySlsServiceEndpointSearch");
        case "onRetrySlsServiceLoginEndpointSearch":
            return new Closure(this, "onRetrySlsServiceLoginEndpointSearch");
        case "onSamlToken":
            return new Closure(this, "onSamlToken");
        case "onServiceLoginError":
            return new Closure(this, "onServiceLoginError");
        case "onSignInQueryError":
            return new Closure(this, "onSignInQueryError");
        case "onSignInQueryResponse":
            return new Closure(this, "onSignInQueryResponse");
        case "onSlsBodyCurrentEndpointBackoffModelError":
            return new Closure(this, "onSlsBodyCurrentEndpointBackoffModelError");
        case "onSlsEndpointFailure":
            return new Closure(this, "onSlsEndpointFailure");
        case "onSlsEndpointSuccess":
            return new Closure(this, "onSlsEndpointSuccess");
        case "onSlsModelReady":
            return new Closure(this, "onSlsModelReady");
        case "onSlsServiceEndpointSearchBackoffModelError":
            return new Closure(this, "onSlsServiceEndpointSearchBackoffModelError");
        case "onSlsServiceLoginEndpointSearchBackoffModelError":
            return new Closure(this, "onSlsServiceLoginEndpointSearchBackoffModelError");
        case "onSoftClientCertGetError":
            return new Closure(this, "onSoftClientCertGetError");
        case "onSoftClientCertGetResponse":
            return new Closure(this, "onSoftClientCertGetResponse");
        case "onSoftwareIsUpToDate":
            return new Closure(this, "onSoftwareIsUpToDate");
        case "onSoftwareUpdateCheckFailed":
            return new Closure(this, "onSoftwareUpdateCheckFailed");
        case "onSoftwareUpdateFirstRetryStarted":
            return new Closure(this, "onSoftwareUpdateFirstRetryStarted");
        case "onUserAccountDevicesCreated":
            return new Closure(this, "onUserAccountDevicesCreated");
        case "parseAuthenticationConfigurationGetResponse":
            return new Closure(this, "parseAuthenticationConfigurationGetResponse");
        case "parseAuthenticationConfigurationSearchResponse":
            return new Closure(this, "parseAuthenticationConfigurationSearchResponse");
        case "parseServiceLoginResponse":
            return new Closure(this, "parseServiceLoginResponse");
        case "reconnecting":
            return new Closure(this, "reconnecting");
        case "removeAllConfigurationListener":
            return new Closure(this, "removeAllConfigurationListener");
        case "removeAllFeatureListUpdateListener":
            return new Closure(this, "removeAllFeatureListUpdateListener");
        case "removeAllSignInListener":
            return new Closure(this, "removeAllSignInListener");
        case "removeConfigurationListener":
            return new Closure(this, "removeConfigurationListener");
        case "removeFeatureListUpdateListener":
            return new Closure(this, "removeFeatureListUpdateListener");
        case "removeLicensePlateFlowListener":
            return new Closure(this, "removeLicensePlateFlowListener");
        case "removeListener":
            return new Closure(this, "removeListener");
        case "removeRenewAccessTokenListener":
            return new Closure(this, "removeRenewAccessTokenListener");
        case "removeSignInListener":
            return new Closure(this, "removeSignInListener");
        case "removeSoftwareUpgradeListener":
            return new Closure(this, "removeSoftwareUpgradeListener");
        case "renewAccessToken":
            return new Closure(this, "renewAccessToken");
        case "renewAccessTokenInternal":
            return new Closure(this, "renewAccessTokenInternal");
        case "requestClearConfigurationData":
            return new Closure(this, "requestClearConfigurationData");
        case "requestNewSamlToken":
            return new Closure(this, "requestNewSamlToken");
        case "resignInWithDevice":
            return new Closure(this, "resignInWithDevice");
        case "samlTokenLogin":
            return new Closure(this, "samlTokenLogin");
        case "sanitizeBodyId":
            return new Closure(this, "sanitizeBodyId");
        case "savePartnerBodyInfo":
            return new Closure(this, "savePartnerBodyInfo");
        case "serverSignIn":
            return new Closure(this, "serverSignIn");
        case "serverSignInDomainToken":
            return new Closure(this, "serverSignInDomainToken");
        case "serverSignInDone":
            return new Closure(this, "serverSignInDone");
        case "serverSignInInternal":
            return new Closure(this, "serverSignInInternal");
        case "serverSignInProcessBodyAuthenticateResponse":
            return new Closure(this, "serverSignInProcessBodyAuthenticateResponse");
        case "setCurrentUserAuthenticationProviderType":
            return new Closure(this, "setCurrentUserAuthenticationProviderType");
        case "setMmaContextSslCert":
            return new Closure(this, "setMmaContextSslCert");
        case "setParentalSettings":
            return new Closure(this, "setParentalSettings");
        case "setPartnerBodyInfoData":
            return new Closure(this, "setPartnerBodyInfoData");
        case "setProviderType":
            return new Closure(this, "setProviderType");
        case "setTermOfUse":
            return new Closure(this, "setTermOfUse");
        case "shouldIgnoreServiceLocationChange":
            return new Closure(this, "shouldIgnoreServiceLocationChange");
        case "shouldUseDeviceCert":
            return new Closure(this, "shouldUseDeviceCert");
        case "shutdownContext":
            return new Closure(this, "shutdownContext");
        case "signOut":
            return new Closure(this, "signOut");
        case "signOutDevice":
            return new Closure(this, "signOutDevice");
        case "signInWithDevice":
            return new Closure(this, "signInWithDevice");
        case "startAuthenticationConfigurationQuery":
            return new Closure(this, "startAuthenticationConfigurationQuery");
        case "startMultiFeatureSearchQuery":
            return new Closure(this, "startMultiFeatureSearchQuery");
        case "startSamlSignIn":
            return new Closure(this, "startSamlSignIn");
        case "startSamlSignInWhenReady":
            return new Closure(this, "startSamlSignInWhenReady");
        case "startSamlTokenLogin":
            return new Closure(this, "startSamlTokenLogin");
        case "startServiceLogin":
            return new Closure(this, "startServiceLogin");
        case "startSlsAndLoginFlow":
            return new Closure(this, "startSlsAndLoginFlow");
        case "startSlsBodyCurrentEndpointSearch":
            return new Closure(this, "startSlsBodyCurrentEndpointSearch");
        case "startSlsServiceEndpointSearch":
            return new Closure(this, "startSlsServiceEndpointSearch");
        case "startSlsServiceLoginEndpointSearch":
            return new Closure(this, "startSlsServiceLoginEndpointSearch");
        case "startSoftClientCertGetQuery":
            return new Closure(this, "startSoftClientCertGetQuery");
        case "storeRateAppAuthenticationTime":
            return new Closure(this, "storeRateAppAuthenticationTime");
        // "toString" is answered here with a closure over this object, so the superclass lookup is
        // not consulted for that name.
        case "toString":
            return new Closure(this, "toString");
        case "trackDomainTokenClearedEvent":
            return new Closure(this, "trackDomainTokenClearedEvent");
        case "updateClearingConfigurationDataFlag":
            return new Closure(this, "updateClearingConfigurationDataFlag");
        case "updateDevice":
            return new Closure(this, "updateDevice");
        case "updateLoggerUserId":
            return new Closure(this, "updateLoggerUserId");
        case "updateUserCredentials":
            return new Closure(this, "updateUserCredentials");
        // Names starting with TEST_ONLY, and testOverrideServiceLoginResponse, resolve the same
        // way as every other name. The lookup does not filter them out.
        case "TEST_ONLYparseServiceLoginResponse":
            return new Closure(this, "TEST_ONLYparseServiceLoginResponse");
        case "TEST_ONLYserverSignInDomainToken":
            return new Closure(this, "TEST_ONLYserverSignInDomainToken");
        case "testOverrideServiceLoginResponse":
            return new Closure(this, "testOverrideServiceLoginResponse");
        case "TEST_ONLYsetIssuer":
            return new Closure(this, "TEST_ONLYsetIssuer");
        case "TEST_ONLYsetSamlSignInWith":
            return new Closure(this, "TEST_ONLYsetSamlSignInWith");
        case "TEST_ONLYsetServerSignIn":
            return new Closure(this, "TEST_ONLYsetServerSignIn");
        case "TEST_ONLYsetServerSignInDone":
            return new Closure(this, "TEST_ONLYsetServerSignInDone");
        case "TEST_ONLYsetServerSoftTsn":
            return new Closure(this, "TEST_ONLYsetServerSoftTsn");
        case "TEST_ONLYsetUrl":
            return new Closure(this, "TEST_ONLYsetUrl");
        // Leaving the switch here is what routes an unmatched name to the superclass call below.
        // Returning null instead would hide the superclass's fields and methods from this lookup.
        default:
            break;
        }
        // Names with no case here are handed to the superclass lookup with the caller's
        // throwErrors, isCheck and handleProperties flags unchanged. That includes any field or
        // method added later without a matching case. This method never throws or reports an
        // unknown name itself; whatever happens to an unknown name is decided by the superclass.
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }
}
