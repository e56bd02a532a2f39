package com.torvatro.uimodels.model.setup;

import com.torvatro.core.trio.AuthenticationTokenGet;
import com.torvatro.core.trio.MultiFeatureSearch;
import com.torvatro.core.trio.ServiceLogin;
import com.torvatro.core.util.Asserts;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Type;
import unnamed.CallbackScheduler;
import unnamed.FeatureFlags;
import unnamed.GatekeeperCheckListenerDelegate;
import unnamed.SignInLogger;

/**
 * Drives managed-streamer sign-in through its SAML, device and server states. It holds one query
 * per request type and schedules retries after failures.
 */
public class ManagedStreamerSignInManager extends HxObject implements unnamed.ManagedStreamerSignInApi, com.torvatro.uimodels.model.setup.SetupObserver, unnamed.CloudCoreContext, unnamed.AuthDataProvider, com.torvatro.uimodels.model.setup.SetupHandler, com.torvatro.uimodels.model.ModelListener, com.torvatro.uimodels.model.DeviceListener, com.torvatro.shared.util.ConfigurationListener, com.torvatro.uimodels.model.LicensePlateModel, com.torvatro.shared.common.CommonListener, com.torvatro.shared.util.TimerListener, com.torvatro.core.service.transport.SetupListener, com.torvatro.core.trio.mindrpc.RpcListener, com.torvatro.uimodels.model.setup.SetupStateProvider
{
	public com.torvatro.core.querypatterns.IQueryQuestionAnswer mAuthenticationTokenGetQuery;
	
	public com.torvatro.core.querypatterns.IQueryQuestionAnswer mDeviceBindingRemoveQuery;
	
	public com.torvatro.core.querypatterns.IQueryQuestionAnswer mServiceLoginQuery;
	
	public com.torvatro.core.querypatterns.IQueryQuestionAnswer mMultiFeatureSearchQuery;
	
	/**
	 * In the code here, this takes one of the three SAML_LOGIN_* constants.
	 */
	public int mSamlLoginWith;
	
	/**
	 * Non-null once a forced retry has been scheduled by startResignInOnExternalSignal.
	 */
	public Object mForceRetryCallBackId;
	
	public GatekeeperCheckListenerDelegate mGatekeeperCheckListenerDelegate;
	
	public int mSignInRetryTargetSamlLoginWith;
	
	public com.torvatro.uimodels.model.ServiceInfo mLastSamlContextServiceInfo;
	
	public com.torvatro.uimodels.common.SignInRetryModel mSignInRetryModel;
	
	/**
	 * Null means no failure time is recorded, and external signals then trigger no retry.
	 */
	public haxe.root.Date mSigninFailTime;
	
	public com.torvatro.uimodels.common.SignInState mSignInState;
	
	/**
	 * Logged with each attempt, together with the retry model and mSignInRetryTargetSamlLoginWith.
	 */
	public com.torvatro.uimodels.common.SignInState mSignInRetryTargetSignInState;
	
	
	public void startAuthenticationTokenGet() {
		SignInLogger.getInstance().logStartAuthenticationTokenGet(this.mSignInState, com.torvatro.shared.util.TrioErrorUtil.getProvisioningDomainName(), this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		// The SAML mode is set to configuration done before the serial check, so it holds even
		// when the request is never sent.
		this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
		// The previous query is torn down before the field is replaced, so a running query is
		// never dropped without destroy().
		if (( (this.mAuthenticationTokenGetQuery != null) )) {
			this.mAuthenticationTokenGetQuery.destroy();
		}
		
		String serialNumber = com.torvatro.platform.device.DeviceInfo.getHardwareSerialNumber();
		// The request needs a hardware serial number unless the app lacks system level permissions
		if (( ((serialNumber != null) && serialNumber.length() != 0) || ( ! (com.torvatro.platform.app.AppPermissions.hasSystemLevelPermissions()) ) )) {
			AuthenticationTokenGet msg = this.getAuthenticationTokenGetRequest();
			this.mAuthenticationTokenGetQuery = com.torvatro.core.querypatterns.QueryFactory.get_factory().createQuestionAnswer(msg, com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.TAG, null, null);
			this.mAuthenticationTokenGetQuery.get_responseSignal().add(new com.torvatro.uimodels.model.setup.AuthenticationTokenGetResponseHandler(this), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startAuthenticationTokenGet"}, new java.lang.String[]{"lineNumber"}, new double[]{4761.0}));
			this.mAuthenticationTokenGetQuery.get_errorSignal().add(new com.torvatro.uimodels.model.setup.AuthenticationTokenGetErrorHandler(this), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startAuthenticationTokenGet"}, new java.lang.String[]{"lineNumber"}, new double[]{4765.0}));
			com.torvatro.core.querypatterns.MrpcPayload mrpcPayload = new com.torvatro.core.querypatterns.MrpcPayload(haxe.lang.Runtime.toString(null));
			// The payload carries the default schema version for this request.
			mrpcPayload.setMindVersion(this.getDefaultSchemaVersion());
			this.mAuthenticationTokenGetQuery.start(mrpcPayload, null);
		} else {
			String classPath = Type.getClassName(Type.getClass(this));
			String className = StringExt.substr(classPath, StringExt.lastIndexOf(classPath, ".", null) + 1, null);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.ERROR, className, "Hardware Serial Number (HSN) is absent for authenticationTokenGet request");
			// With no serial number, no request is sent. Instead the attempt goes straight into
			// DEVICE_ERROR back-off, with the retry target at authentication token get done.
			this.setSignInRetryTargetToAuthenticationTokenGetDone();
			this.handleLoginFailureAndStartBackOffIfNeeded(com.torvatro.uimodels.common.BackOffType.DEVICE_ERROR, SignInResponseCode.DEVICE_ERROR, SignInCustomerServiceCode.AUTH_TOKEN_GET_NO_HSN, "Hardware Serial Number (HSN) not found", "HSN not found for authenticationTokenGet request", true);
		}
		
	}
	
	
	/**
	 *  Remove the device binding on server for current HSN if any
	 *  @return true if the device binding remove request was started, false otherwise
	 */
	public boolean startDeviceBindingRemove() {
		// With an invalid sign-in state, return before touching any existing query.
		if (( ! (this.isValidSignInState()) )) {
			return false;
		}
		
		if (( (this.mDeviceBindingRemoveQuery != null) )) {
			this.mDeviceBindingRemoveQuery.destroy();
		}
		
		String serialNumber = com.torvatro.platform.device.DeviceInfo.getHardwareSerialNumber();
		// The request needs a hardware serial number unless the app lacks system level permissions
		if (( ((serialNumber != null) && serialNumber.length() != 0) || ( ! (com.torvatro.platform.app.AppPermissions.hasSystemLevelPermissions()) ) )) {
			this.mDeviceBindingRemoveQuery = this.createDeviceBindingRemoveQuery();
			this.mDeviceBindingRemoveQuery.get_responseSignal().add(new haxe.lang.Closure(this, "onSignOutDone"), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startDeviceBindingRemove"}, new java.lang.String[]{"lineNumber"}, new double[]{1979.0}));
			this.mDeviceBindingRemoveQuery.get_errorSignal().add(new haxe.lang.Closure(this, "onSignOutFailed"), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startDeviceBindingRemove"}, new java.lang.String[]{"lineNumber"}, new double[]{1980.0}));
			this.mDeviceBindingRemoveQuery.start(null, null);
		} else {
			String classPath = Type.getClassName(Type.getClass(this));
			String className = StringExt.substr(classPath, StringExt.lastIndexOf(classPath, ".", null) + 1, null);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.ERROR, className, "Hardware Serial Number (HSN) is absent for device binding remove request");
			// Unlike startAuthenticationTokenGet, a missing serial number here raises an assertion
			// and returns false rather than entering back-off.
			Asserts.INTERNAL_fail(true, false, "false", "Hardware Serial Number (HSN) is absent for device binding remove request", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startDeviceBindingRemove"}, new java.lang.String[]{"lineNumber"}, new double[]{1973.0}));
			return false;
		}
		
		// Reaching here means the request was started, not that the binding was removed.
		// onSignOutDone or onSignOutFailed reports the outcome.
		return true;
	}
	
	
	/**
	 *  This will trigger a multiSearch query
	 *  @param searchText the text to search for
	 */
	public void startMultiFeatureSearchQuery(String searchText) {
		MultiFeatureSearch request = com.torvatro.uimodels.utils.GuideRequestFactory.createMultiFeatureSearchRequest(searchText, com.torvatro.shim.net.StreamingDeviceTypes.getStreamingDeviceTypeForUi());
		this.mMultiFeatureSearchQuery = com.torvatro.core.querypatterns.QueryFactory.get_factory().createQuestionAnswer(request, com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.TAG, null, null);
		// The search text goes to both handlers, so each result can be matched to the text that
		// produced it.
		this.mMultiFeatureSearchQuery.get_responseSignal().add(new com.torvatro.uimodels.model.setup.MultiFeatureSearchResponseHandler(searchText, this), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startMultiFeatureSearchQuery"}, new java.lang.String[]{"lineNumber"}, new double[]{5903.0}));
		this.mMultiFeatureSearchQuery.get_errorSignal().add(new com.torvatro.uimodels.model.setup.MultiFeatureSearchErrorHandler(searchText, this), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startMultiFeatureSearchQuery"}, new java.lang.String[]{"lineNumber"}, new double[]{5906.0}));
		this.mMultiFeatureSearchQuery.start(null, null);
	}
	
	
	public void startNextSignInAttempt() {
		// The old delegate is removed before a new one is registered, so only one delegate per
		// attempt stays on the gatekeeper. The attempt itself runs from
		// GatekeeperPermittedHandler. The listener is added before start() so a result reported
		// during start reaches it.
		if (FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.ENABLE_GATEKEEPER_API_CHECK_REMOVE_IN_IPTV_23128, null, null)) {
			this.getServiceConnectionGatekeeper().removeGatekeeperCheckListener(this.mGatekeeperCheckListenerDelegate);
			this.mGatekeeperCheckListenerDelegate = new GatekeeperCheckListenerDelegate();
			this.mGatekeeperCheckListenerDelegate.onGatekeeperPermittedServiceConnectionFunc = new com.torvatro.uimodels.model.setup.GatekeeperPermittedHandler(this);
			this.mGatekeeperCheckListenerDelegate.onGatekeeperCheckCancelledFunc = new haxe.lang.Closure(this, "onGatekeeperCheckCancelled");
			this.mGatekeeperCheckListenerDelegate.onGatekeeperDeniedImmediateServiceConnectionFunc = new haxe.lang.Closure(this, "onGatekeeperDeniedImmediateServiceConnection");
			this.getServiceConnectionGatekeeper().addGatekeeperCheckListener(this.mGatekeeperCheckListenerDelegate);
			this.getServiceConnectionGatekeeper().start();
		} else {
			this.doStartNextSignInAttempt();
		}
		
	}
	
	
	/**
	 *  Check if we need to re-signin if signout or background for a while.
	 */
	public void startResignInOnExternalSignal() {
		String classPath = Type.getClassName(Type.getClass(this));
		String className = StringExt.substr(classPath, StringExt.lastIndexOf(classPath, ".", null) + 1, null);
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, className, "startResignInOnExternalSignal(). SignInState:" + haxe.root.Std.string(this.mSignInState));
		// Only act when not in any of the three signed-in states: device done, signedIn or server
		// done.
		if (( ( ! (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, com.torvatro.uimodels.common.SignInState.device(com.torvatro.uimodels.common.DeviceState.SIGNIN_DONE)))) ) && ( ! (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, com.torvatro.uimodels.common.SignInState.signedIn))) ) && ( ! (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, com.torvatro.uimodels.common.SignInState.server(com.torvatro.uimodels.common.ServerState.SIGNIN_DONE)))) ) )) {
			haxe.root.Date signinFailTime = this.mSigninFailTime;
			// With no recorded failure time, there is nothing to retry.
			if (signinFailTime != null) {
				// Retry at once if the last failure is over 120 seconds old, else schedule a single retry
				if (com.torvatro.core.ds.TimeSource.diffInTwoDates(signinFailTime, com.torvatro.core.ds.TimeSource.getNowTime(), com.torvatro.core.ds.DatesPrecision.SECS) > 120.0) {
					this.startNextSignInAttempt();
				} else if (haxe.lang.Runtime.eq(this.mForceRetryCallBackId, null)) {
					this.mForceRetryCallBackId = CallbackScheduler.callBackLater(new com.torvatro.uimodels.model.setup.ForceRetryCallback(this), 120.0, null);
					final com.torvatro.core.util.DebugEnv gDebugEnv = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.gDebugEnv;
					if (gDebugEnv.INTERNAL_checkLevel(5)) {
						java.lang.Object printVarArgs = gDebugEnv.INTERNAL_printVarArgs;
						((haxe.lang.Function) (printVarArgs)).__hx_invoke1_o(0.0, haxe.lang.Runtime.toString("onExternalSignal: set callBackLater( ") + haxe.lang.Runtime.toString(this.mForceRetryCallBackId) + " )");
					}
					
				}
				
			}
			
		}
		
	}
	
	
	/**
	 *  Restore the SAML sign-in state and create a SAML context
	 *  with the default config.
	 */
	public void startSamlResignInOnForeground() {
		// getSamlToken must not return null, because its length is read below. An empty string
		// means no token is saved.
		String samlToken = this.getSamlToken();
		boolean domainTokenSaved = com.torvatro.shared.util.TrioErrorUtil.isProvisioningDomainNameExist();
		String classPath = Type.getClassName(Type.getClass(this));
		String className = StringExt.substr(classPath, StringExt.lastIndexOf(classPath, ".", null) + 1, null);
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, className, "startSamlResignInOnForeground(). SamlToken len:" + samlToken.length() + ", ProvisioningDomainName exist:" + haxe.root.Std.string(domainTokenSaved));
		// The domain check wins: with no saved domain name, restart at configuration get even if a
		// SAML token exists. With a domain name but an empty token, keep the configuration and
		// redo the token step. With both, reuse the saved token.
		if (( (domainTokenSaved == false) )) {
			this.mSignInState = com.torvatro.uimodels.common.SignInState.saml(com.torvatro.uimodels.common.SamlState.AUTH_CONFIG_GET);
			this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
		} else if (samlToken.length() == 0) {
			this.mSignInState = com.torvatro.uimodels.common.SignInState.saml(com.torvatro.uimodels.common.SamlState.AUTH_CONFIG_GET);
			this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
		} else {
			this.mSignInState = com.torvatro.uimodels.common.SignInState.saml(com.torvatro.uimodels.common.SamlState.WEBVIEW_LOGIN_DONE);
			this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
		}
		
		// The context is built from the default config. Its service info is kept so
		// startSamlTokenLogin can log which context the token is used with.
		com.torvatro.uimodels.net.MrpcServiceManager.getInstance().createSAMLContextWithConfig(this, this.getDefaultConfigXml());
		this.addContextListener();
		this.mLastSamlContextServiceInfo = this.getDefaultServiceInfo();
	}
	
	
	/**
	 *  SAML sign-in TiVo service directly without using loginMSO URL in WebView.
	 */
	@Override
	public void startSamlSignIn(boolean removeCredentialsOnFailure) {
		// Same gatekeeper sequence as startNextSignInAttempt. removeCredentialsOnFailure is
		// carried to doStartSamlSignIn through the permitted handler.
		if (FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.ENABLE_GATEKEEPER_API_CHECK_REMOVE_IN_IPTV_23128, null, null)) {
			this.getServiceConnectionGatekeeper().removeGatekeeperCheckListener(this.mGatekeeperCheckListenerDelegate);
			this.mGatekeeperCheckListenerDelegate = new GatekeeperCheckListenerDelegate();
			this.mGatekeeperCheckListenerDelegate.onGatekeeperPermittedServiceConnectionFunc = new com.torvatro.uimodels.model.setup.SamlSignInGatekeeperPermittedHandler(removeCredentialsOnFailure, this);
			this.mGatekeeperCheckListenerDelegate.onGatekeeperCheckCancelledFunc = new haxe.lang.Closure(this, "onGatekeeperCheckCancelled");
			this.mGatekeeperCheckListenerDelegate.onGatekeeperDeniedImmediateServiceConnectionFunc = new haxe.lang.Closure(this, "onGatekeeperDeniedImmediateServiceConnection");
			this.getServiceConnectionGatekeeper().addGatekeeperCheckListener(this.mGatekeeperCheckListenerDelegate);
			this.getServiceConnectionGatekeeper().start();
		} else {
			this.doStartSamlSignIn(removeCredentialsOnFailure);
		}
		
	}
	
	
	/**
	 *  login to TiVo service using SAML TOKEN
	 */
	public void startSamlTokenLogin(String samlToken) {
		// samlToken must be non-null, because length() is read here. So only the empty string
		// reaches the else branch below. Only the length is logged, never the token.
		SignInLogger.getInstance().logStartSamlTokenLogin(this.mSignInState, this.mSamlLoginWith, samlToken.length(), "" + haxe.root.Std.string(this.mLastSamlContextServiceInfo), this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		final com.torvatro.core.util.DebugEnv gDebugEnv = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.gDebugEnv;
		if (gDebugEnv.INTERNAL_checkLevel(1)) {
			java.lang.Object printVarArgs = gDebugEnv.INTERNAL_printVarArgs;
			((haxe.lang.Function) (printVarArgs)).__hx_invoke1_o(0.0, "startSamlTokenLogin()");
		}
		
		if (( ! (haxe.lang.Runtime.valEq(samlToken, "")) )) {
			// The login runs later on the core thread, so this method returns before any result.
			com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new SamlTokenLoginTask(samlToken, this));
		} else {
			String classPath = Type.getClassName(Type.getClass(this));
			String className = StringExt.substr(classPath, StringExt.lastIndexOf(classPath, ".", null) + 1, null);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.ERROR, className, "samlToken is null or empty!");
			Asserts.INTERNAL_fail(false, false, "false", "samlToken is null or empty.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startSamlTokenLogin"}, new java.lang.String[]{"lineNumber"}, new double[]{1151.0}));
			// With back-off support, drop both saved tokens and fall back to configuration get.
			// That way the retry fetches fresh tokens instead of reusing the one that failed.
			if (this.isBackOffSupported()) {
				this.clearSamlToken();
				this.clearDomainToken();
				this.mSignInState = com.torvatro.uimodels.common.SignInState.saml(com.torvatro.uimodels.common.SamlState.AUTH_CONFIG_GET);
				this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
			}
			
			// The retry target is set before failure handling, the same order as the missing-HSN
			// path in startAuthenticationTokenGet.
			this.setSignInRetryTargetToAuthenticationTokenGetDone();
			this.handleLoginFailureAndStartBackOffIfNeeded(com.torvatro.uimodels.common.BackOffType.SERVER_ERROR, SignInResponseCode.SERVER_INTERNAL_ERROR, SignInCustomerServiceCode.START_SAML_TOKEN_LOGIN_TOKEN_EMPTY, "startSamlTokenLogin called with empty samlToken", "SamlToken is empty", true);
		}
		
	}
	
	
	/**
	 *  Continue to login TiVo service with the saved domain token if any,
	 *  if not then continue with startSamlResignInOnForeground()
	 */
	public void startServerResignInOnForeground(String domainToken) {
		String classPath = Type.getClassName(Type.getClass(this));
		String className = StringExt.substr(classPath, StringExt.lastIndexOf(classPath, ".", null) + 1, null);
		// domainToken must be non-null, because its length is read here. An empty string falls
		// back to SAML re-sign-in.
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, className, "startServerResignInOnForeground(). DomainToken len:" + domainToken.length());
		if (( domainToken.length() == 0 )) {
			this.startSamlResignInOnForeground();
		} else {
			// The state moves to server sign-in before the request, so handlers see the right
			// state.
			this.mSignInState = com.torvatro.uimodels.common.SignInState.server(com.torvatro.uimodels.common.ServerState.SIGNIN);
			this.serverSignInDomainToken(domainToken);
		}
		
	}
	
	
	/**
	 *  start the service login request
	 */
	public void startServiceLogin() {
		if (( (this.mServiceLoginQuery != null) )) {
			this.mServiceLoginQuery.destroy();
		}
		
		ServiceLogin msg = this.getServiceLoginServerRequest();
		// Service login gets its own channel with the SERVICE_LOGIN timeout, unlike the other
		// queries here, which use the factory default.
		com.torvatro.core.trio.mindrpc.MindRpcChannel mrpcChannel = new com.torvatro.core.trio.mindrpc.MindRpcChannel(Boolean.TRUE, Integer.valueOf(0), com.torvatro.core.trio.mindrpc.QueryTimeoutValue.SERVICE_LOGIN, null, null);
		this.mServiceLoginQuery = com.torvatro.core.querypatterns.QueryFactory.get_factory().createQuestionAnswer(msg, com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.TAG, null, mrpcChannel);
		this.mServiceLoginQuery.get_responseSignal().add(new com.torvatro.uimodels.model.setup.ServiceLoginResponseHandler(this), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startServiceLogin"}, new java.lang.String[]{"lineNumber"}, new double[]{4786.0}));
		this.mServiceLoginQuery.get_errorSignal().add(new com.torvatro.uimodels.model.setup.ServiceLoginErrorHandler(this), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startServiceLogin"}, new java.lang.String[]{"lineNumber"}, new double[]{4789.0}));
		this.mServiceLoginQuery.start(null, null);
	}
	
	
	/**
	 *  start the authentication tokenget or slsServiceLogin endpoint  search next in sequence
	 */
	public void startSignInConfigurationRequests() {
		// The flag picks exactly one of the two configuration paths.
		if (FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.SLS_SERVICE_LOGIN_ENDPOINT_SEARCH_ENABLED, null, null)) {
			this.startSlsServiceLoginEndpointSearch();
		} else {
			this.startAuthenticationConfigurationQuery();
		}
		
	}
	
	
	public static java.lang.String TAG;
	
	public static int SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
	
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
	
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
	
	public static com.torvatro.core.util.DebugEnv gDebugEnv;
	
}
