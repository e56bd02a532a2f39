package com.torvatro.uimodels.model.setup;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.AuthenticationType;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.FeatureAvailability;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.uimodels.common.SignInDiagnosticLogger;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.DeviceModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.ModelStateListener;
import com.torvatro.uimodels.model.OperationListener;
import com.torvatro.uimodels.model.ServiceInfo;
import haxe.lang.Closure;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Date;
import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;
import unnamed.GatekeeperCheckListenerDelegate;
import unnamed.ManagedStreamerSignInApi;
import unnamed.RuntimeValuesListenerDelegate;
import unnamed.SlsServiceLoginEndpointSearchQuery;

/**
 * Sign-in manager that is registered under many listener, provider and handler interfaces, so one
 * instance receives all of those callbacks. Because it extends HxObject, every field and method
 * listed in __hx_getField can also be reached by its name as a string.
 */
public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, SessionErrors, CloudCoreContext, AuthDataProvider , SetupHandler , ModelListener , DeviceListener , ConfigurationListener , ModelStateListener , CommonListener , TimerListener , SetupListener , RpcListener , SetupStateProvider{

	/**
	 * This is a non-final instance field despite its upper-case name. Each instance has its own
	 * value, it can be reassigned, and the lookup below returns whatever it holds at that moment.
	 */
	public String LAST_MIND_ENV_PREF_KEY;

	/**
	 * Internal states
	 */
	public SignInState mSignInState;
	public SignInState mDeviceSignInStateBeforeCollectInfo;
	public SignInState mSignInRetryTargetSignInState;
	public DeviceModel mDevice;
	/**
	 * These account, URL and token strings are public and are also returned by name from
	 * __hx_getField, so any holder of this object can read or replace them.
	 */
	public String mUrl;
	public String mUserName;
	public String mPassword;
	public String mDomainToken;
	public String mAccessToken;
	/**
	 * This is a primitive double. When read by name it comes back boxed as a Double, never null.
	 */
	public double mLoginTime;
	public String mLogoutUrl;
	public String mSAMLToken;
	public Date mSigninFailTime;
	/**
	 * Typed Object, so the lookup returns it unconverted and a caller must cast it to whatever was
	 * stored.
	 */
	public Object mForceRetryCallBackId;
	public boolean mNeedToAdjustStreamingResource;
	public SlsServiceLoginEndpointSearchQuery mSlsServiceLoginEndpointSearchQuery;
	/**
	 * Query fields are returned by reference. A caller holding one sees later changes to that same
	 * object, but not a different query assigned to the field afterwards.
	 */
	public IQueryQuestionAnswer mServiceLoginQuery;
	public IQueryQuestionAnswer mAuthenticationConfigurationQuery;
	public IQueryQuestionAnswer mAuthenticationTokenGetQuery;
	public IQueryQuestionAnswer mDeviceBindingRemoveQuery;
	public IQueryQuestionAnswer mMultiFeatureSearchQuery;
	public IQueryQuestionAnswer mSoftClientCertGetQuery;
	/**
	 * Listener lists are returned by reference from the lookup, not copied. Adding to or clearing
	 * a returned list changes the listeners this manager holds.
	 */
	public Array<SignInListener> mSignInListener;
	public Array<SignInAuthenticationConfigurationListener> mSignInAuthenticationConfigurationListener;
	public RuntimeValuesListenerDelegate mRuntimeValuesListenerDelegate;
	public GatekeeperCheckListenerDelegate mGatekeeperCheckListenerDelegate;
	public SignInListener mApplicationModelSignInListener;
	public Array<FeatureListUpdateListener> mFeatureListUpdateListener;
	/**
	 * An int counter. Read by name it is boxed as an Integer, never null.
	 */
	public int mServiceLoginRequestCounter;
	public int mSamlLoginWith;
	/**
	 * The retry flags are primitive booleans. Read by name they come back as Boolean values.
	 */
	public boolean mShouldRetryOnExpiredSamlToken;
	public boolean mShouldRetryOnCreditialFailed;
	public boolean mShouldRetryOnNoSoftTsnFound;
	public int mSignInRetryTargetSamlLoginWith;
	public Array<com.torvatro.uimodels.model.setup.LicensePlateFlowListener> mLicensePlateFlowListeners;
	public boolean mIsNewLicensePlateCodeRequested;
	public FeatureAvailability mLastReceivedFeatureAvailability;
	public Array<AuthenticationConfigurationModel> mAuthenticationConfigurationModels;
	public String mIssuer;
	public AuthenticationType mAuthenticationType;
	public boolean mLastSignInAsLocal;
	public SignInDiagnosticLogger mSignInDiagnosticLogger;
	public PartnerBodyInfo mPartnerBodyInfo;
	public ServiceInfo mLastSamlContextServiceInfo;
	public SignInRetryModel mSignInRetryModel;
	public OperationListener mSignInRetryOperationListener;
	public SignInRetryModel mLicensePlatePollingModel;
	public LicensePlateModel mLicensePlateModel;
	public OperationListener mLicensePlatePollingOperationListener;
	public int mLicensePlatePollingInterval;

	/**
	 * Resolves a field or method by name to its current value or to a closure bound to this object.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Names are matched exactly and case-sensitively. A field name yields the field's value at
		// the moment of the call. A method name yields a Closure, and the method itself is not
		// run. A null field makes the String switch throw NullPointerException before the
		// superclass fallback is reached. Java forbids duplicate labels, so fields and methods
		// share one namespace here: a field and a method with the same name could not both be
		// listed.
		switch (field) {
			case "checkIfSoftTsnMode":
				// Every lookup of a method name builds a new Closure bound to this object. Two
				// lookups of the same name therefore give distinct objects, and an identity
				// comparison between them is false. The case label and the string passed to
				// Closure must both equal the method's exact name. If a method is renamed without
				// changing both, access by name breaks while ordinary Java calls still compile.
				return new Closure(this, "checkIfSoftTsnMode");
			case "getRemoteMindPreferenceKey":
				return new Closure(this, "getRemoteMindPreferenceKey");
			case "onServiceLoginError":
				return new Closure(this, "onServiceLoginError");
			case "setSignInRetryStartingPointToAuthenticationTokenGet":
				return new Closure(this, "setSignInRetryStartingPointToAuthenticationTokenGet");
			case "onMultiFeatureSearchError":
				return new Closure(this, "onMultiFeatureSearchError");
			case "handleServiceLoginErrorForDeviceAssignmentIdp":
				return new Closure(this, "handleServiceLoginErrorForDeviceAssignmentIdp");
			case "parseAuthenticationConfigurationSearchResponse":
				return new Closure(this, "parseAuthenticationConfigurationSearchResponse");
			case "doOnNetworkChanged":
				return new Closure(this, "doOnNetworkChanged");
			case "cleanupLicensePlateModels":
				return new Closure(this, "cleanupLicensePlateModels");
			case "deviceSignInProcessBodyAuthenticateResponse":
				return new Closure(this, "deviceSignInProcessBodyAuthenticateResponse");
			case "LAST_MIND_ENV_PREF_KEY":
				// Returned as its current value. A later reassignment is not seen by a caller that
				// already holds the result.
				return this.LAST_MIND_ENV_PREF_KEY;
			case "getAuthenticationConfigurationCount":
				return new Closure(this, "getAuthenticationConfigurationCount");
			case "handleLoginFailure":
				return new Closure(this, "handleLoginFailure");
			case "mNeedToAdjustStreamingResource":
				// The boolean is autoboxed to Boolean, so a caller must unbox it. It never gets
				// null from this branch.
				return this.mNeedToAdjustStreamingResource;
			case "storeRateAppAuthenticationTime":
				return new Closure(this, "storeRateAppAuthenticationTime");
			case "sanitizeBodyId":
				return new Closure(this, "sanitizeBodyId");
			case "getNetworkConnectionManager":
				return new Closure(this, "getNetworkConnectionManager");
			case "createSignInRetryModel":
				return new Closure(this, "createSignInRetryModel");
			case "createLicensePlatePollingModel":
				return new Closure(this, "createLicensePlatePollingModel");
			case "handleServiceLoginErrorForSamlWebProdileIdp":
				return new Closure(this, "handleServiceLoginErrorForSamlWebProdileIdp");
			case "doStartSamlSignIn":
				return new Closure(this, "doStartSamlSignIn");
			case "serverSignInInternal":
				return new Closure(this, "serverSignInInternal");
			case "mServiceLoginQuery":
				return this.mServiceLoginQuery;
			case "getCurrentSignInRetryDescription":
				return new Closure(this, "getCurrentSignInRetryDescription");
			case "cancelSignIn":
				return new Closure(this, "cancelSignIn");
			case "isNetworkConnectionError":
				return new Closure(this, "isNetworkConnectionError");
			case "fireSignOutDone":
				return new Closure(this, "fireSignOutDone");
			// Even toString is returned as a Closure rather than called, like every other method
			// name.
			case "toString":
				return new Closure(this, "toString");
			case "signInWithDevice":
				return new Closure(this, "signInWithDevice");
			case "startSignInConfigurationRequests":
				return new Closure(this, "startSignInConfigurationRequests");
			case "isBackOffSupported":
				return new Closure(this, "isBackOffSupported");
			case "createDeviceManagementModel":
				return new Closure(this, "createDeviceManagementModel");
			case "doLicensePlatePoll":
				return new Closure(this, "doLicensePlatePoll");
			case "setSignInRetryTargetToServiceLoginDone":
				return new Closure(this, "setSignInRetryTargetToServiceLoginDone");
			case "onContextSetupFailure":
				return new Closure(this, "onContextSetupFailure");
			case "getDeviceBindingRemoveRequest":
				return new Closure(this, "getDeviceBindingRemoveRequest");
			case "handleExplicitRequestToGetNewLicensePlateCode":
				return new Closure(this, "handleExplicitRequestToGetNewLicensePlateCode");
			case "tryBackOffDeviceSignIn":
				return new Closure(this, "tryBackOffDeviceSignIn");
			case "addSignInListener":
				return new Closure(this, "addSignInListener");
			case "getAccessToken":
				return new Closure(this, "getAccessToken");
			case "mAuthenticationConfigurationQuery":
				return this.mAuthenticationConfigurationQuery;
			case "getSignInWithDeviceRequest":
				return new Closure(this, "getSignInWithDeviceRequest");
			case "onSignOutDone":
				return new Closure(this, "onSignOutDone");
			case "getUserTypeFromAuthType":
				return new Closure(this, "getUserTypeFromAuthType");
			case "mLicensePlateModel":
				return this.mLicensePlateModel;
			case "onDeviceUnavailable":
				return new Closure(this, "onDeviceUnavailable");
			case "doSignInRetryInternal":
				return new Closure(this, "doSignInRetryInternal");
			// Members whose names start with TEST_ONLY are reachable here like any other member.
			// This lookup places no restriction on them.
			case "TEST_ONLYserverSignInDomainToken":
				return new Closure(this, "TEST_ONLYserverSignInDomainToken");
			case "removeAllSignInListener":
				return new Closure(this, "removeAllSignInListener");
			case "onGatekeeperCheckCancelled":
				return new Closure(this, "onGatekeeperCheckCancelled");
			case "checkSoftTsnServiceInfo":
				return new Closure(this, "checkSoftTsnServiceInfo");
			case "removeLicensePlateFlowListener":
				return new Closure(this, "removeLicensePlateFlowListener");
			case "updateLoggerUserId":
				return new Closure(this, "updateLoggerUserId");
			case "getDefaultSchemaVersion":
				return new Closure(this, "getDefaultSchemaVersion");
			case "getSlsDomain":
				return new Closure(this, "getSlsDomain");
			case "TEST_ONLYsetReconnectingSignIn":
				return new Closure(this, "TEST_ONLYsetReconnectingSignIn");
			case "updateDevice":
				return new Closure(this, "updateDevice");
			case "startServerResignInOnForeground":
				return new Closure(this, "startServerResignInOnForeground");
			case "isInDeviceSignInState":
				return new Closure(this, "isInDeviceSignInState");
			case "getLastSelectedRemoteMind":
				return new Closure(this, "getLastSelectedRemoteMind");
			case "getDefaultMindVersion":
				return new Closure(this, "getDefaultMindVersion");
			case "mDomainToken":
				return this.mDomainToken;
			case "getCountOfRemoteMinds":
				return new Closure(this, "getCountOfRemoteMinds");
			case "isSAMLLogin":
				return new Closure(this, "isSAMLLogin");
			case "loginWithSavedSamlToken":
				return new Closure(this, "loginWithSavedSamlToken");
			case "serverSignInDone":
				return new Closure(this, "serverSignInDone");
			case "mLicensePlatePollingOperationListener":
				return this.mLicensePlatePollingOperationListener;
			case "onSlsModelReadyOrError":
				return new Closure(this, "onSlsModelReadyOrError");
			case "onSignInRetryOperationCompleted":
				return new Closure(this, "onSignInRetryOperationCompleted");
			case "checkSoftwareUpgradeStateIfNeeded":
				return new Closure(this, "checkSoftwareUpgradeStateIfNeeded");
			case "getContextFromManager":
				return new Closure(this, "getContextFromManager");
			case "serverSignInProcessBodyAuthenticateResponse":
				return new Closure(this, "serverSignInProcessBodyAuthenticateResponse");
			case "testOverrideServiceLoginResponse":
				return new Closure(this, "testOverrideServiceLoginResponse");
			case "fireAirplaneMode":
				return new Closure(this, "fireAirplaneMode");
			case "mDeviceBindingRemoveQuery":
				return this.mDeviceBindingRemoveQuery;
			case "onContextError":
				return new Closure(this, "onContextError");
			case "onAirplaneMode":
				return new Closure(this, "onAirplaneMode");
			case "createAndSaveDrmConfigurationModel":
				return new Closure(this, "createAndSaveDrmConfigurationModel");
			case "getCurrentUserAuthenticationProviderType":
				return new Closure(this, "getCurrentUserAuthenticationProviderType");
			case "parseAuthenticationConfigurationGetResponse":
				return new Closure(this, "parseAuthenticationConfigurationGetResponse");
			case "addLicensePlateFlowListener":
				return new Closure(this, "addLicensePlateFlowListener");
			case "clearAccountParentalControlPref":
				return new Closure(this, "clearAccountParentalControlPref");
			case "mShouldRetryOnCreditialFailed":
				return this.mShouldRetryOnCreditialFailed;
			case "updateUserCredentials":
				return new Closure(this, "updateUserCredentials");
			case "startAuthenticationConfigurationQuery":
				return new Closure(this, "startAuthenticationConfigurationQuery");
			case "assertInconsistentSignInRetryState":
				return new Closure(this, "assertInconsistentSignInRetryState");
			case "setSignInRetryStartingPointToServerOrDeviceSignIn":
				return new Closure(this, "setSignInRetryStartingPointToServerOrDeviceSignIn");
			case "TEST_ONLYsetSamlSignInWith":
				return new Closure(this, "TEST_ONLYsetSamlSignInWith");
			case "getNextSignInRetryDelay":
				return new Closure(this, "getNextSignInRetryDelay");
			case "getNextGeneralBackOffDelay":
				return new Closure(this, "getNextGeneralBackOffDelay");
			case "getPassword":
				return new Closure(this, "getPassword");
			case "getSoftTsn":
				return new Closure(this, "getSoftTsn");
			case "renewAccessToken":
				return new Closure(this, "renewAccessToken");
			case "TEST_ONLYsetServerSoftTsn":
				return new Closure(this, "TEST_ONLYsetServerSoftTsn");
			case "startSamlResignInOnForeground":
				return new Closure(this, "startSamlResignInOnForeground");
			case "onLicensePlatePollOperationCompleted":
				return new Closure(this, "onLicensePlatePollOperationCompleted");
			case "getCertificateManager":
				return new Closure(this, "getCertificateManager");
			case "createDeviceBindingRemoveQuery":
				return new Closure(this, "createDeviceBindingRemoveQuery");
			case "setCurrentUserAuthenticationProviderType":
				return new Closure(this, "setCurrentUserAuthenticationProviderType");
			case "setSignInRetryTargetToServerSignInDone":
				return new Closure(this, "setSignInRetryTargetToServerSignInDone");
			case "cancelDeviceSignIn":
				return new Closure(this, "cancelDeviceSignIn");
			case "testOverrideDeviceStatus":
				return new Closure(this, "testOverrideDeviceStatus");
			case "clearSavedSignInData":
				return new Closure(this, "clearSavedSignInData");
			case "parseAuthenticationTokenGetResponse":
				return new Closure(this, "parseAuthenticationTokenGetResponse");
			case "setMmaContextSslCert":
				return new Closure(this, "setMmaContextSslCert");
			case "addFeatureListUpdateListener":
				return new Closure(this, "addFeatureListUpdateListener");
			case "getProvisioningDataSnapshot":
				return new Closure(this, "getProvisioningDataSnapshot");
			case "addConfigurationListener":
				return new Closure(this, "addConfigurationListener");
			case "setTermOfUse":
				return new Closure(this, "setTermOfUse");
			case "startMultiFeatureSearchQuery":
				return new Closure(this, "startMultiFeatureSearchQuery");
			case "removeAllConfigurationListener":
				return new Closure(this, "removeAllConfigurationListener");
			case "getExternalSsoAuthenticationConfiguration":
				return new Closure(this, "getExternalSsoAuthenticationConfiguration");
			case "onSignInQueryError":
				return new Closure(this, "onSignInQueryError");
			case "getPartnerBodyInfoBodyId":
				return new Closure(this, "getPartnerBodyInfoBodyId");
			case "startSoftClientCertGetQuery":
				return new Closure(this, "startSoftClientCertGetQuery");
			case "getFriendlyUsername":
				return new Closure(this, "getFriendlyUsername");
			case "isInServerState":
				return new Closure(this, "isInServerState");
			case "createSamlContextWithHostInfo":
				return new Closure(this, "createSamlContextWithHostInfo");
			case "fireNetworkChanged":
				return new Closure(this, "fireNetworkChanged");
			case "getAuthenticationConfigurationSearchRequest":
				return new Closure(this, "getAuthenticationConfigurationSearchRequest");
			case "signOutDevice":
				return new Closure(this, "signOutDevice");
			case "getCaDeviceId":
				return new Closure(this, "getCaDeviceId");
			case "mAuthenticationConfigurationModels":
				return this.mAuthenticationConfigurationModels;
			case "startResignInOnExternalSignal":
				return new Closure(this, "startResignInOnExternalSignal");
			case "closeAndCleanConnection":
				return new Closure(this, "closeAndCleanConnection");
			case "shutdownContext":
				return new Closure(this, "shutdownContext");
			case "setSignInRetryTargetToAuthenticationConfigurationGetDone":
				return new Closure(this, "setSignInRetryTargetToAuthenticationConfigurationGetDone");
			case "getMindVersionForBodyId":
				return new Closure(this, "getMindVersionForBodyId");
			case "mSignInState":
				return this.mSignInState;
			case "getDomainToken":
				return new Closure(this, "getDomainToken");
			case "setSignInRetryTargetToAuthenticationTokenGetDone":
				return new Closure(this, "setSignInRetryTargetToAuthenticationTokenGetDone");
			case "onSignInQueryResponse":
				return new Closure(this, "onSignInQueryResponse");
			case "removeConfigurationListener":
				return new Closure(this, "removeConfigurationListener");
			case "startAuthenticationTokenGet":
				return new Closure(this, "startAuthenticationTokenGet");
			case "getPersistentQueryCacheManager":
				return new Closure(this, "getPersistentQueryCacheManager");
			case "getDefaultServiceInfo":
				return new Closure(this, "getDefaultServiceInfo");
			case "createLicensePlatePollingOperationModel":
				return new Closure(this, "createLicensePlatePollingOperationModel");
			case "mDeviceSignInStateBeforeCollectInfo":
				return this.mDeviceSignInStateBeforeCollectInfo;
			case "requestClearConfigurationData":
				return new Closure(this, "requestClearConfigurationData");
			case "getDefaultConfigXml":
				return new Closure(this, "getDefaultConfigXml");
			case "TEST_ONLYsetSamlAuthConfigGet":
				return new Closure(this, "TEST_ONLYsetSamlAuthConfigGet");
			case "mSAMLToken":
				return this.mSAMLToken;
			case "doStartNextSignInAttempt":
				return new Closure(this, "doStartNextSignInAttempt");
			case "clearSamlToken":
				return new Closure(this, "clearSamlToken");
			case "getAuthenticationConfigurationByIndex":
				return new Closure(this, "getAuthenticationConfigurationByIndex");
			case "encryptPassword":
				return new Closure(this, "encryptPassword");
			case "onMultiFeatureSearchResponse":
				return new Closure(this, "onMultiFeatureSearchResponse");
			case "mSoftClientCertGetQuery":
				return this.mSoftClientCertGetQuery;
			case "cancelSamlSignIn":
				return new Closure(this, "cancelSamlSignIn");
			case "startSignInRetry":
				return new Closure(this, "startSignInRetry");
			case "onContextAutoReconnectError":
				return new Closure(this, "onContextAutoReconnectError");
			case "removeRenewAccessTokenListener":
				return new Closure(this, "removeRenewAccessTokenListener");
			case "mSamlLoginWith":
				// int fields such as this one come back as Integer. The same holds for
				// mServiceLoginRequestCounter, mSignInRetryTargetSamlLoginWith and
				// mLicensePlatePollingInterval.
				return this.mSamlLoginWith;
			case "isTermOfUseSelected":
				return new Closure(this, "isTermOfUseSelected");
			case "onUserAccountDevicesCreated":
				return new Closure(this, "onUserAccountDevicesCreated");
			case "removeListener":
				return new Closure(this, "removeListener");
			case "checkNetworkAndNotifyListenersIfNeeded":
				return new Closure(this, "checkNetworkAndNotifyListenersIfNeeded");
			case "setParentalSettings":
				return new Closure(this, "setParentalSettings");
			case "resignInWithDevice":
				return new Closure(this, "resignInWithDevice");
			case "onUserActivityStateChanged":
				return new Closure(this, "onUserActivityStateChanged");
			case "doSignInWithDeviceAfterCheckingMultiFeature":
				return new Closure(this, "doSignInWithDeviceAfterCheckingMultiFeature");
			case "onNetworkChanged":
				return new Closure(this, "onNetworkChanged");
			case "createSignInRetryOperationModel":
				return new Closure(this, "createSignInRetryOperationModel");
			case "getNextDailyCallBackOffDelay":
				return new Closure(this, "getNextDailyCallBackOffDelay");
			case "mSignInRetryTargetSignInState":
				return this.mSignInRetryTargetSignInState;
			case "parseServiceLoginResponse":
				return new Closure(this, "parseServiceLoginResponse");
			case "isInMiddleOfSignIn":
				return new Closure(this, "isInMiddleOfSignIn");
			case "reconnecting":
				return new Closure(this, "reconnecting");
			case "forceScanAndReconnecting":
				return new Closure(this, "forceScanAndReconnecting");
			case "isIgnoreSslCertErrorFromSamlIdp":
				return new Closure(this, "isIgnoreSslCertErrorFromSamlIdp");
			case "setSignInRetryStartingPointToAuthenticationConfigurationGet":
				return new Closure(this, "setSignInRetryStartingPointToAuthenticationConfigurationGet");
			case "parseAuthenticationTokenLicensePlate":
				return new Closure(this, "parseAuthenticationTokenLicensePlate");
			case "onFeatureAvailabilityChanged":
				return new Closure(this, "onFeatureAvailabilityChanged");
			case "mDevice":
				return this.mDevice;
			case "init":
				return new Closure(this, "init");
			case "mUrl":
				return this.mUrl;
			case "setSignInRetryTargetToDeviceSignInStart":
				return new Closure(this, "setSignInRetryTargetToDeviceSignInStart");
			case "addRenewAccessTokenListener":
				return new Closure(this, "addRenewAccessTokenListener");
			case "onLostInternetConnection":
				return new Closure(this, "onLostInternetConnection");
			case "setSignInRetryStartingPointToSlsQuery":
				return new Closure(this, "setSignInRetryStartingPointToSlsQuery");
			case "reportSignInRetrySuccessIfNeeded":
				return new Closure(this, "reportSignInRetrySuccessIfNeeded");
			case "onLostServerConnectivity":
				return new Closure(this, "onLostServerConnectivity");
			case "globalInfoReady":
				return new Closure(this, "globalInfoReady");
			case "mLicensePlatePollingInterval":
				return this.mLicensePlatePollingInterval;
			case "exitFromDisconnectedStateIfNeeded":
				return new Closure(this, "exitFromDisconnectedStateIfNeeded");
			case "mIssuer":
				return this.mIssuer;
			case "shouldIgnoreServiceLocationChange":
				return new Closure(this, "shouldIgnoreServiceLocationChange");
			case "finishSignOut":
				return new Closure(this, "finishSignOut");
			case "mLastSamlContextServiceInfo":
				return this.mLastSamlContextServiceInfo;
			case "onContextConnectionError":
				return new Closure(this, "onContextConnectionError");
			case "mSignInAuthenticationConfigurationListener":
				return this.mSignInAuthenticationConfigurationListener;
			case "collectDeviceGlobalInfo":
				return new Closure(this, "collectDeviceGlobalInfo");
			case "getUsernameTypeBodyAuthenticateRequest":
				return new Closure(this, "getUsernameTypeBodyAuthenticateRequest");
			case "onSignOutFailed":
				return new Closure(this, "onSignOutFailed");
			case "mSignInRetryModel":
				return this.mSignInRetryModel;
			case "serverSignInDomainToken":
				return new Closure(this, "serverSignInDomainToken");
			case "clearSavedCredential":
				return new Closure(this, "clearSavedCredential");
			case "enterDisconnectedStateIfNeeded":
				return new Closure(this, "enterDisconnectedStateIfNeeded");
			case "notifySignInListeners":
				return new Closure(this, "notifySignInListeners");
			case "getLocalmindAuthenticationVersion":
				return new Closure(this, "getLocalmindAuthenticationVersion");
			case "mLoginTime":
				// The double login time is boxed to Double here. A caller must unbox it before
				// arithmetic.
				return this.mLoginTime;
			case "getSignInServerRequest":
				return new Closure(this, "getSignInServerRequest");
			case "mUserName":
				return this.mUserName;
			case "assertOnNoFamListening":
				return new Closure(this, "assertOnNoFamListening");
			case "addListener":
				return new Closure(this, "addListener");
			case "mForceRetryCallBackId":
				return this.mForceRetryCallBackId;
			case "mSignInListener":
				// Returns the listener Array itself, so a change made through the result reaches
				// the manager's own list.
				return this.mSignInListener;
			case "doesPartnerBodyInfoHasParentalSettings":
				return new Closure(this, "doesPartnerBodyInfoHasParentalSettings");
			case "removeAllFeatureListUpdateListener":
				return new Closure(this, "removeAllFeatureListUpdateListener");
			case "TEST_ONLYsetServerSignInDone":
				return new Closure(this, "TEST_ONLYsetServerSignInDone");
			case "clearConfigurationDataIfNeeded":
				return new Closure(this, "clearConfigurationDataIfNeeded");
			case "doSignInRetry":
				return new Closure(this, "doSignInRetry");
			case "updateClearingConfigurationDataFlag":
				return new Closure(this, "updateClearingConfigurationDataFlag");
			case "startNextSignInAttempt":
				return new Closure(this, "startNextSignInAttempt");
			case "parseAuthenticationTokenSamlToken":
				return new Closure(this, "parseAuthenticationTokenSamlToken");
			case "mShouldRetryOnNoSoftTsnFound":
				return this.mShouldRetryOnNoSoftTsnFound;
			case "setSignInRetryStartingPointToServiceLogin":
				return new Closure(this, "setSignInRetryStartingPointToServiceLogin");
			case "mLogoutUrl":
				return this.mLogoutUrl;
			case "getTivoSerialNumberForNextGen":
				return new Closure(this, "getTivoSerialNumberForNextGen");
			case "getMiddlemindAuthenticationVersion":
				return new Closure(this, "getMiddlemindAuthenticationVersion");
			case "deviceChangeToLocal":
				return new Closure(this, "deviceChangeToLocal");
			case "clearSavedPassword":
				return new Closure(this, "clearSavedPassword");
			case "doSignInWithDevice":
				return new Closure(this, "doSignInWithDevice");
			case "TEST_ONLYsetServerSignIn":
				return new Closure(this, "TEST_ONLYsetServerSignIn");
			case "mSignInRetryTargetSamlLoginWith":
				return this.mSignInRetryTargetSamlLoginWith;
			case "mIsNewLicensePlateCodeRequested":
				return this.mIsNewLicensePlateCodeRequested;
			case "requestNewSamlToken":
				return new Closure(this, "requestNewSamlToken");
			case "cancelForceRetryCallBack":
				return new Closure(this, "cancelForceRetryCallBack");
			case "mApplicationModelSignInListener":
				return this.mApplicationModelSignInListener;
			case "getAuthenticationConfigurationGetRequest":
				return new Closure(this, "getAuthenticationConfigurationGetRequest");
			case "getLicensePlatePollingInterval":
				return new Closure(this, "getLicensePlatePollingInterval");
			case "removeFeatureListUpdateListener":
				return new Closure(this, "removeFeatureListUpdateListener");
			case "onSlsEndpointSuccess":
				return new Closure(this, "onSlsEndpointSuccess");
			case "mPartnerBodyInfo":
				return this.mPartnerBodyInfo;
			case "savePartnerBodyInfo":
				return new Closure(this, "savePartnerBodyInfo");
			case "obtainDeviceCertOrSignInWithDevice":
				return new Closure(this, "obtainDeviceCertOrSignInWithDevice");
			case "onSoftClientCertGetResponse":
				return new Closure(this, "onSoftClientCertGetResponse");
			case "getDbsAuthenticationConfiguration":
				return new Closure(this, "getDbsAuthenticationConfiguration");
			case "getServiceConnectionGatekeeper":
				return new Closure(this, "getServiceConnectionGatekeeper");
			case "removeSignInListener":
				return new Closure(this, "removeSignInListener");
			case "getServiceLoginServerRequest":
				return new Closure(this, "getServiceLoginServerRequest");
			case "mMultiFeatureSearchQuery":
				return this.mMultiFeatureSearchQuery;
			case "onSamlToken":
				return new Closure(this, "onSamlToken");
			case "getSamlToken":
				return new Closure(this, "getSamlToken");
			case "globalExtraInfoReady":
				return new Closure(this, "globalExtraInfoReady");
			case "requestLicensePlate":
				return new Closure(this, "requestLicensePlate");
			case "mFeatureListUpdateListener":
				return this.mFeatureListUpdateListener;
			case "createUserAccountDevices":
				return new Closure(this, "createUserAccountDevices");
			case "getDefaultRemoteMindId":
				return new Closure(this, "getDefaultRemoteMindId");
			case "tryBackOffServerSignIn":
				return new Closure(this, "tryBackOffServerSignIn");
			case "startServiceLogin":
				return new Closure(this, "startServiceLogin");
			case "contentScreenGlobalInfoReady":
				return new Closure(this, "contentScreenGlobalInfoReady");
			case "setPartnerBodyInfoData":
				return new Closure(this, "setPartnerBodyInfoData");
			case "getProviderType":
				return new Closure(this, "getProviderType");
			case "mLicensePlateFlowListeners":
				return this.mLicensePlateFlowListeners;
			case "mRuntimeValuesListenerDelegate":
				return this.mRuntimeValuesListenerDelegate;
			case "getAuthenticationTokenGetRequest":
				return new Closure(this, "getAuthenticationTokenGetRequest");
			case "addContextListener":
				return new Closure(this, "addContextListener");
			case "obtainDeviceCertOrSignInFor":
				return new Closure(this, "obtainDeviceCertOrSignInFor");
			case "mGatekeeperCheckListenerDelegate":
				return this.mGatekeeperCheckListenerDelegate;
			case "isUserAuthenticationProviderTypeSupported":
				return new Closure(this, "isUserAuthenticationProviderTypeSupported");
			case "fireLostNetwork":
				return new Closure(this, "fireLostNetwork");
			case "mLastSignInAsLocal":
				return this.mLastSignInAsLocal;
			case "fireOnSignOutFailed":
				return new Closure(this, "fireOnSignOutFailed");
			case "createContextForServiceInfo":
				return new Closure(this, "createContextForServiceInfo");
			case "clearUserAccountInfo":
				return new Closure(this, "clearUserAccountInfo");
			case "getRemoteMindAt":
				return new Closure(this, "getRemoteMindAt");
			case "getAccessTokenForNextGen":
				return new Closure(this, "getAccessTokenForNextGen");
			case "startSlsServiceLoginEndpointSearch":
				return new Closure(this, "startSlsServiceLoginEndpointSearch");
			case "checkAndHandleCanceledSignIn":
				return new Closure(this, "checkAndHandleCanceledSignIn");
			case "onGatekeeperDeniedImmediateServiceConnection":
				return new Closure(this, "onGatekeeperDeniedImmediateServiceConnection");
			case "mSignInDiagnosticLogger":
				return this.mSignInDiagnosticLogger;
			case "startSamlTokenLogin":
				return new Closure(this, "startSamlTokenLogin");
			case "onSlsEndpointFailure":
				return new Closure(this, "onSlsEndpointFailure");
			case "tryBackOffSamlSignIn":
				return new Closure(this, "tryBackOffSamlSignIn");
			case "isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED":
				return new Closure(this, "isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED");
			case "handleLoginFailureAndStartBackOffIfNeeded":
				return new Closure(this, "handleLoginFailureAndStartBackOffIfNeeded");
			case "getPartnerBusinessRuleModel":
				return new Closure(this, "getPartnerBusinessRuleModel");
			case "setSignInRetryTargetToDeviceSignInDone":
				return new Closure(this, "setSignInRetryTargetToDeviceSignInDone");
			case "mAuthenticationType":
				return this.mAuthenticationType;
			case "cleanupSignInRetryModel":
				return new Closure(this, "cleanupSignInRetryModel");
			case "isValidSignInState":
				return new Closure(this, "isValidSignInState");
			case "isInSamlState":
				return new Closure(this, "isInSamlState");
			case "cleanupLicensePlatePollingModel":
				return new Closure(this, "cleanupLicensePlatePollingModel");
			case "samlTokenLogin":
				return new Closure(this, "samlTokenLogin");
			case "onContextSetupSuccess":
				return new Closure(this, "onContextSetupSuccess");
			case "mAccessToken":
				return this.mAccessToken;
			case "getUserName":
				return new Closure(this, "getUserName");
			case "getDbsDeviceStatus":
				return new Closure(this, "getDbsDeviceStatus");
			case "mSlsServiceLoginEndpointSearchQuery":
				return this.mSlsServiceLoginEndpointSearchQuery;
			case "mPassword":
				return this.mPassword;
			case "getNextLogarithmicBackOffDelay":
				return new Closure(this, "getNextLogarithmicBackOffDelay");
			case "getDeviceManagerInternal":
				return new Closure(this, "getDeviceManagerInternal");
			case "mServiceLoginRequestCounter":
				return this.mServiceLoginRequestCounter;
			case "serverSignIn":
				return new Closure(this, "serverSignIn");
			case "hasUiSignInListenerAttached":
				return new Closure(this, "hasUiSignInListenerAttached");
			case "startDeviceBindingRemove":
				return new Closure(this, "startDeviceBindingRemove");
			case "clearDomainToken":
				return new Closure(this, "clearDomainToken");
			case "mSigninFailTime":
				return this.mSigninFailTime;
			case "mLastReceivedFeatureAvailability":
				return this.mLastReceivedFeatureAvailability;
			case "mLicensePlatePollingModel":
				return this.mLicensePlatePollingModel;
			case "cancelServerSignIn":
				return new Closure(this, "cancelServerSignIn");
			case "mSignInRetryOperationListener":
				return this.mSignInRetryOperationListener;
			case "onSoftClientCertGetError":
				return new Closure(this, "onSoftClientCertGetError");
			case "isAuthenticationConfigurationFieldsExist":
				return new Closure(this, "isAuthenticationConfigurationFieldsExist");
			case "startSamlSignIn":
				return new Closure(this, "startSamlSignIn");
			case "mAuthenticationTokenGetQuery":
				return this.mAuthenticationTokenGetQuery;
			case "signOut":
				return new Closure(this, "signOut");
			case "shouldUseDeviceCert":
				return new Closure(this, "shouldUseDeviceCert");
			case "mShouldRetryOnExpiredSamlToken":
				return this.mShouldRetryOnExpiredSamlToken;
			case "setProviderType":
				return new Closure(this, "setProviderType");
			case "hasSignInListenerAttached":
				return new Closure(this, "hasSignInListenerAttached");
		}
		// Only names not matched above reach HxObject's lookup, and only there do throwErrors,
		// isCheck and handleProperties take effect. A matched name never throws, whatever those
		// flags say.
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
}
