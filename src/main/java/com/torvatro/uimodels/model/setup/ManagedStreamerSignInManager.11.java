package com.torvatro.uimodels.model.setup;

import com.torvatro.core.trio.DeviceStatus;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.platform.device.DeviceInfo;
import com.torvatro.platform.device.DevicePlatform;
import com.torvatro.platform.device.DeviceType;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.ConfigProperties;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.uimodels.ApplicationModel;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.BackOffType;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.utils.TimeConstants;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;
import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;
import unnamed.FeatureFlags;
import unnamed.NetChangeListener;
import unnamed.RuntimeValuesListenerDelegate;
import unnamed.SignInErrorLogger;

/**
	 * Implements sign in handling. Status of signing in is reported to the
	 * attached SignInListener instances.
	 */
public class ManagedStreamerSignInManager extends HxObject implements NetChangeListener, SessionErrors, CloudCoreContext, AuthDataProvider, SetupHandler, ModelListener, DeviceListener, ConfigurationListener, LicensePlateModel, CommonListener, TimerListener, SetupListener, RpcListener, SetupStateProvider{
	public static DebugEnv gDebugEnv;
	/**
	 * Values stored in mSamlLoginWith to select how the SAML login proceeds.
	 */
	public static int SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
	public SignInListener mApplicationModelSignInListener;
	public RuntimeValuesListenerDelegate mRuntimeValuesListenerDelegate;
	public int mSamlLoginWith;
	public boolean mShouldRetryOnExpiredSamlToken;
	public Array<SignInListener> mSignInListener;
	public SignInRetryModel mSignInRetryModel;
	public com.torvatro.uimodels.model.SignInRetryOperationListener mSignInRetryOperationListener;
	/**
	 * The login mode and sign-in state that a running back-off retries toward. They survive
	 * replacement of the back-off model.
	 */
	public int mSignInRetryTargetSamlLoginWith;
	public SignInState mSignInRetryTargetSignInState;
	public SignInState mSignInState;
	
	public void handleLoginFailureAndStartBackOffIfNeeded (BackOffType backOffType, SignInResponseCode responseCode, SignInCustomerServiceCode subCode, String errorMessage, String errorDescription, boolean isBackOffFailure){
		SignInErrorLogger.getInstance().logHandleLoginFailureAndStartBackOffIfNeeded(backOffType, responseCode, subCode, this.mSignInState, this.mSamlLoginWith, isBackOffFailure, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		// When a back-off is already running, this failure always counts as a back-off failure
		// (the override flag). A failure of a different back-off type discards the running model,
		// and a new one is then started with the new type below. A failure of the same type can
		// escalate to a DAILY back-off instead.
		boolean isBackOffFailureOverride = false;
		if (this.isBackOffSupported()) {
			if (this.mSignInRetryModel != null) {
				this.assertInconsistentSignInRetryState();
				String className = Type.getClassName(Type.getClass(this));
				// Logs the class name after its last dot, so "a.b.Foo" becomes "Foo". A name
				// without a dot gives index -1 + 1 = 0, which keeps the whole name.
				Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "overriding isBackOffFailure to true");
				isBackOffFailureOverride = true;
				if (this.mSignInRetryModel.getType() != backOffType) {
					if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
						((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), (((("reinitialize back-off from " + Std.string(this.mSignInRetryModel.getType())) + " with ") + Std.string(backOffType))));
					}
					// The retry target state and login mode are saved before
					// cleanupSignInRetryModel and restored after it, so the replacement back-off
					// still aims at the same state and login mode.
					SignInState tempTargetSignInState = this.mSignInRetryTargetSignInState;
					int tempTargetedMindRpcLogin = this.mSignInRetryTargetSamlLoginWith;
					this.cleanupSignInRetryModel();
					this.mSignInRetryTargetSignInState = tempTargetSignInState;
					this.mSignInRetryTargetSamlLoginWith = tempTargetedMindRpcLogin;
				}
				else {
					ConfigProperties properties = CoreImpl.getInstance().getApplicationModel().getProperties();
					int maxInterval = 0;
					// Only indices 2 and 3 have a cap, read from the logarithmic short and long
					// threshold properties. Every other type gets 0, which skips the escalation
					// check below.
					switch ( this.mSignInRetryModel.getType().index ) {
					
						case 2 
						:
						{
							maxInterval = properties.getInt("SIGN_IN_LOGARITHMIC_SHORT_BACKOFF_THRESHOLD", TimeConstants.FIVE_MINUTES_IN_MILLISECONDS);
							break;
							
						}
						
						
						case 3 
						:
						{
							maxInterval = properties.getInt("SIGN_IN_LOGARITHMIC_LONG_BACKOFF_THRESHOLD", 6 * TimeConstants.MILLIS_PER_HOUR);
							break;
							
						}
						
						
						default 
						:
						{
							maxInterval = 0;
						}
						
					}
					
					int currentInterval = this.mSignInRetryModel.getCurrentDelay();
					// For example, the short type with the default cap of five minutes escalates
					// once the current delay reaches 300000 ms. Escalation discards the model,
					// keeps the targets, and reports an unrecoverable server error as a DAILY
					// back-off failure.
					if ((maxInterval != 0) && (currentInterval >= maxInterval)) {
						if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
							((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), ("falling back to daily call"));
						}
						if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
							((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), ((((("last " + Std.string(this.mSignInRetryModel.getType())) + "'s interval (") + currentInterval) + " ms) exceeded threshold (") + maxInterval + " ms)."));
						}
						SignInState tempTargetSignInState = this.mSignInRetryTargetSignInState;
						int tempTargetSamlLoginWith = this.mSignInRetryTargetSamlLoginWith;
						this.cleanupSignInRetryModel();
						this.mSignInRetryTargetSignInState = tempTargetSignInState;
						this.mSignInRetryTargetSamlLoginWith = tempTargetSamlLoginWith;
						backOffType = BackOffType.DAILY;
						responseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
						errorMessage = "Unrecoverable internal server error";
						isBackOffFailure = true;
					}
				}
				
			}
			
			// This is null either because no back-off was running or because it was discarded
			// above. The first SERVICE_LOGIN_AUTHENTICATION_EXPIRED while
			// mShouldRetryOnExpiredSamlToken is set starts no back-off.
			if (this.mSignInRetryModel == null) {
				if (( (subCode == SignInCustomerServiceCode.SERVICE_LOGIN_AUTHENTICATION_EXPIRED) ) && this.mShouldRetryOnExpiredSamlToken) {
					if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
						((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), ("Do not start back-off. SERVICE_LOGIN_AUTHENTICATION_EXPIRED happened for the first time"));
					}
				}
				else {
					this.startSignInRetry(backOffType);
				}
				
			}
			else {
				if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
					((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), ("Back-off is in progress."));
				}
				if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
					((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), (("Current back-off: " + this.getCurrentSignInRetryDescription())));
				}
				// While a back-off is in progress, the failure is only forwarded to the retry
				// operation listener, with a null error, and no new back-off is started.
				if (this.mSignInRetryOperationListener != null) {
					String className = Type.getClassName(Type.getClass(this));
					Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "Report an error to back-off operation listener.");
					this.mSignInRetryOperationListener.onModelError(null);
				}
				
			}
			
		}
		
		// Runs on every path, including when back-off is unsupported.
		this.handleLoginFailure(responseCode, subCode, errorMessage, errorDescription, isBackOffFailure, isBackOffFailureOverride);
	}
	
	
	/**
	 * Maps a service-login error to a back-off type, response code and customer-service code, then
	 * hands off to the back-off handling. The defaults below apply to any code not matched here.
	 */
	public void handleServiceLoginErrorForDeviceAssignmentIdp (TrioError error){
		if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
			((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), ("handleServiceLoginErrorForDeviceAssignmentIdp()"));
		}
		// field 948 of the error holds its error code, field 949 its description
		if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
			error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
			((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), (("error code: " + Std.string((ErrorCode) error.mFields.get(948)))));
		}
		this.assertInconsistentSignInRetryState();
		error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
		ErrorCode errorCode = (ErrorCode) error.mFields.get(948);
		error.mDescriptor.auditGetValue(949, error.mHasCalled.exists(949), error.mFields.exists(949));
		String errorDescription = haxe.lang.Runtime.toString(error.mFields.get(949));
		BackOffType backOffType = BackOffType.DAILY;
		SignInResponseCode responseCode = SignInResponseCode.GENERAL_ERROR;
		SignInCustomerServiceCode subCode = SignInCustomerServiceCode.SERVICE_LOGIN_DBS_UNEXPECTED_ERROR;
		String errorMessage = "Login failed";
		// A null error code would make this switch throw a NullPointerException.
		switch (errorCode) {
			case AUTHENTICATION_EXPIRED:
			{
				// Expired or failed credentials drop both the SAML and the domain token, so
				// sign-in restarts from fetching the authentication configuration.
				if (this.isBackOffSupported()) {
					this.clearSamlToken();
					this.clearDomainToken();
					this.mSignInState = SignInState.forSamlState(SamlState.AUTH_CONFIG_GET);
					this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
				}
				
				backOffType = BackOffType.SERVICE_LOGIN_ERROR;
				responseCode = SignInResponseCode.TEMPORARY_SERVER_ERROR;
				subCode = SignInCustomerServiceCode.SERVICE_LOGIN_AUTHENTICATION_EXPIRED;
				errorMessage = "Credential expired";
				break;
				
			}
			
			
			case AUTHENTICATION_FAILED:
			{
				if (this.isBackOffSupported()) {
					this.clearSamlToken();
					this.clearDomainToken();
					this.mSignInState = SignInState.forSamlState(SamlState.AUTH_CONFIG_GET);
					this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
				}
				
				backOffType = BackOffType.SERVICE_LOGIN_ERROR;
				responseCode = SignInResponseCode.TEMPORARY_SERVER_ERROR;
				subCode = SignInCustomerServiceCode.SERVICE_LOGIN_AUTHENTICATION_FAILED;
				errorMessage = "Authentication failed";
				break;
				
			}
			
			
			case NOT_AUTHORIZED:
			{
				DeviceStatus dbsDeviceStatus = this.getDbsDeviceStatus();
				String className = Type.getClassName(Type.getClass(this));
				Logger.feedLogger(LogLevel.ERROR, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "deviceStatus is: " + Std.string(this.getDbsDeviceStatus()));
				// A null device status would make this switch throw a NullPointerException.
				switch (dbsDeviceStatus) {
					case UNPROVISIONED:
					{
						if (this.isBackOffSupported()) {
							this.clearSamlToken();
							this.clearDomainToken();
							this.mSignInState = SignInState.forSamlState(SamlState.AUTH_CONFIG_GET);
							this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
						}
						
						backOffType = BackOffType.DBS_INCONSISTENCY;
						responseCode = SignInResponseCode.TEMPORARY_SERVER_ERROR;
						subCode = SignInCustomerServiceCode.SERVICE_LOGIN_DBS_AUTH_MIND_TEMP_INCONCISTENCY;
						break;
						
					}
					
					
					// ACTIVE is handled the same as CANCELED. Without the lockout flag, this falls
					// through to a DAILY back-off that reports USER_ACCOUNT_CANCELLED.
					case ACTIVE:
					case CANCELED:
					{
						responseCode = SignInResponseCode.USER_ACCOUNT_CANCELLED;
						subCode = SignInCustomerServiceCode.SERVICE_LOGIN_DEVICE_CANCELLED;
						if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_ACCOUNT_LOCKOUT, null, null)) {
							String lockoutClassName = Type.getClassName(Type.getClass(this));
							Logger.feedLogger(LogLevel.INFO, StringExt.substr(lockoutClassName, StringExt.lastIndexOf(lockoutClassName, ".", null) + 1, null), "user account cancelled, do not start Back-off");
							// With account lockout enabled, the failure is reported directly and
							// the method returns. The retry target is not set and no back-off is
							// started.
							this.handleLoginFailure(responseCode, subCode, "User account is Not-Authorized", "Stop SignIn, do not start Back-off and go to Accout Lockout screen", true, (Object)(false));
							return;
							
						}
						
						break;
						
					}
					
					
					default:
					{
						break;
					}
					
				}
				
				errorMessage = "Not Authorized error";
				break;
				
			}
			
			
			case INTERNAL_ERROR:
			{
				// Internal and external errors drop only the domain token. Sign-in resumes from
				// the saved SAML token.
				if (this.isBackOffSupported()) {
					this.clearDomainToken();
					this.mSignInState = SignInState.forSamlState(SamlState.WEBVIEW_LOGIN_DONE);
					this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
				}
				
				backOffType = BackOffType.SERVICE_LOGIN_ERROR;
				if (com.torvatro.shared.util.TrioErrorUtil.isTimeoutError(error)) {
					errorMessage = "Timeout error";
					responseCode = SignInResponseCode.MIND_TIMEOUT_ERROR;
					subCode = SignInCustomerServiceCode.SERVICE_LOGIN_DBS_TIMEOUT;
				}
				else {
					errorMessage = "Internal error";
					responseCode = SignInResponseCode.TEMPORARY_SERVER_ERROR;
					subCode = SignInCustomerServiceCode.SERVICE_LOGIN_INTERNAL_ERROR;
				}
				
				break;
				
			}
			
			
			case EXTERNAL_ERROR:
			{
				if (this.isBackOffSupported()) {
					this.clearDomainToken();
					this.mSignInState = SignInState.forSamlState(SamlState.WEBVIEW_LOGIN_DONE);
					this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
				}
				
				backOffType = BackOffType.SERVICE_LOGIN_ERROR;
				errorMessage = "External error";
				responseCode = SignInResponseCode.TEMPORARY_SERVER_ERROR;
				subCode = SignInCustomerServiceCode.SERVICE_LOGIN_EXTERNAL_ERROR;
				break;
				
			}
			
			
			// Keeps the DAILY back-off and GENERAL_ERROR defaults.
			case REQUIRED_DATA_NOT_AVAILABLE:
			{
				errorMessage = "Required data not available error";
				subCode = SignInCustomerServiceCode.SERVICE_LOGIN_CLIENT_ERROR;
				break;
				
			}
			
			
			case TOO_MANY_DEVICES:
			{
				errorMessage = "Too many devices error";
				responseCode = SignInResponseCode.TOO_MANY_DEVICES_ERROR;
				subCode = SignInCustomerServiceCode.SERVICE_LOGIN_TOO_MANY_DEVICES;
				break;
				
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		// The retry target is left unchanged only for AUTHENTICATION_EXPIRED while
		// mShouldRetryOnExpiredSamlToken is set. This matches the case where no back-off is
		// started.
		if ( (((( errorCode != ErrorCode.AUTHENTICATION_EXPIRED) ) || (!this.mShouldRetryOnExpiredSamlToken))) ) {
			this.setSignInRetryTargetToServiceLoginDone();
		}
		
		// isBackOffFailure is true exactly when the type is still DAILY. That covers unmapped
		// codes, REQUIRED_DATA_NOT_AVAILABLE, TOO_MANY_DEVICES and NOT_AUTHORIZED without an
		// UNPROVISIONED device.
		this.handleLoginFailureAndStartBackOffIfNeeded(backOffType, responseCode, subCode, errorMessage, errorDescription, (( (((Object)(backOffType)) == ((Object)(BackOffType.DAILY))) ) ? (true) : (false)) );
	}
	
	
	/**
	 * This path never starts a back-off. Only expired and failed authentication are reported as
	 * back-off failures.
	 */
	public void handleServiceLoginErrorForSamlWebProdileIdp (TrioError error){
		error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
		ErrorCode errorCode = (ErrorCode) error.mFields.get(948);
		if (errorCode == ErrorCode.NOT_AUTHORIZED || errorCode == ErrorCode.NOT_ALLOWED || errorCode == ErrorCode.ROUTING_ERROR) {
			this.handleLoginFailure(SignInResponseCode.MIND_ERROR, null, "The server returned an error", ("Server returned error code= " + Std.string(errorCode)), false, null);
		}
		else if (errorCode == ErrorCode.INTERNAL_ERROR) {
			if (com.torvatro.shared.util.TrioErrorUtil.isTimeoutError(error)) {
				this.handleLoginFailure(SignInResponseCode.MIND_TIMEOUT_ERROR, SignInCustomerServiceCode.SERVICE_LOGIN_SAML_TIMEOUT, "Login Timeout error", "Internal Error", false, null);
			}
			else {
				this.handleLoginFailure(SignInResponseCode.SERVER_INTERNAL_ERROR, null, "Login Error", "Internal Error", false, null);
			}
			
		}
		else if (errorCode == ErrorCode.AUTHENTICATION_EXPIRED) {
			this.handleLoginFailure(SignInResponseCode.AUTHENTICATION_EXPIRED, null, "Credential expired", "Login failed due to credential expired", true, null);
		}
		else if (errorCode == ErrorCode.AUTHENTICATION_FAILED) {
			this.handleLoginFailure(SignInResponseCode.FAILED, null, "Authentication Failed", "Login failed due to authentication failed", true, null);
		}
		else if (errorCode == ErrorCode.TOO_MANY_DEVICES) {
			this.handleLoginFailure(SignInResponseCode.TOO_MANY_DEVICES_ERROR, null, "Login Failed", "Login failed due to too many devices on the account", false, null);
		}
		else {
			this.handleLoginFailure(SignInResponseCode.GENERAL_ERROR, null, "General Error", ("General Error errorCode= " + Std.string(errorCode)), false, null);
		}
		
	}
	
	
	public   boolean hasSignInListenerAttached(){
		{
			// mSignInListener must already be set; a null array throws here.
			return this.mSignInListener.length > 0;
		}
		
		
	}
	
	
	/**
	 * Returns at the first listener that reports itself as a UI listener. Either outcome is
	 * logged.
	 */
	public   boolean hasUiSignInListenerAttached(){
		{
			{
				int _g1 = 0;
				int _g = this.mSignInListener.length;
				while (_g1 < _g) {
					_g1 = _g1 + 1;
					int i = _g1 - 1;
					if (this.mSignInListener.__get(i).onGetIsUiListener()) {
						String className = Type.getClassName(Type.getClass(this));
						Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "UI listener is attached");
						return true;
					}
					
				}
				
			}
			
			String className = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "UI listener is not attached");
			return false;
		}
		
		
	}
	
	
	/**
	 * Registers this manager with the network, device, feature-flag and preference sources, then
	 * attaches the sign-in listeners. The application model is added to the listener list first.
	 */
	public   void init(){
		{
			if (CoreImpl.getInstance().getApplicationModel().isRunningInBackgroundService()) {
				// init is not meant to run inside the background service.
				Asserts.INTERNAL_fail(false, false, "!CoreImpl.getInstance().getApplicationModel().isRunningInBackgroundService()", "running in background service, sign in manager should not be used in background service!!!", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "init"}, new String[]{"lineNumber"}, new double[]{311.0}));
			}
			{
				com.torvatro.uimodels.net.NetworkConnectionManager networkConnectionManager = this.getNetworkConnectionManager();
				networkConnectionManager.addNetworkChangeListener(this);
			}
			
			{
				com.torvatro.uimodels.model.DeviceManagerInternal deviceManager = this.getDeviceManagerInternal();
				deviceManager.addDeviceChangeToLocalListener(this);
			}
			
			// The runtime-values listener is registered only on platforms other than
			// WITHOUT_RUNTIME_VALUES.
			if ( (!(haxe.lang.Runtime.toBool(Type.enumEq(DeviceInfo.getDeviceType(), DeviceType.withPlatform(DevicePlatform.WITHOUT_RUNTIME_VALUES))))) ) {
				{
					this.mRuntimeValuesListenerDelegate = new RuntimeValuesListenerDelegate();
					this.mRuntimeValuesListenerDelegate.runtimeValuesReadyFunc = new RuntimeValuesReadyHandler(this);
					FeatureFlags.addListener(this.mRuntimeValuesListenerDelegate);
				}
				
			}
			
			if ( (!(FeatureFlags.getBool(RuntimeValueEnum.DISABLE_CLOUD_CORE_REMOVE_IN_MOBILE_20205, null, null))) ) {
				com.torvatro.uimodels.common.PreferenceStore sharedPreferences = com.torvatro.uimodels.model.AppModels.getSharedPreferences();
				Function preferenceReadyHandler = new PreferencesReadyHandler(sharedPreferences, this);
				// If preferences are ready, the handler runs immediately. Otherwise it runs once
				// the preference store reports the model ready.
				if ((sharedPreferences.isReady())) {
					preferenceReadyHandler.__hx_invoke0_o();
				}
				else {
					com.torvatro.uimodels.model.CvmRefreshListener cloudCoreModuleReady = new com.torvatro.uimodels.model.CvmRefreshListener(null, null, null);
					cloudCoreModuleReady.modelReadyFunc = new ModelReadyHandler(cloudCoreModuleReady, sharedPreferences, preferenceReadyHandler);
					{
						sharedPreferences.addListener(cloudCoreModuleReady);
					}
					
				}
				
			}
			
			ApplicationModel applicationModel = CoreImpl.getInstance().getApplicationModel();
			// The application model must implement SignInListener; the cast below depends on it.
			if (!(applicationModel instanceof SignInListener)) {
				Asserts.INTERNAL_fail(false, false, "Std.is(applicationModel, ISignInListener)", null, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "init"}, new String[]{"lineNumber"}, new double[]{360.0}));
			}
			this.mApplicationModelSignInListener = ((SignInListener) (applicationModel) );
			this.addSignInListener(this.mApplicationModelSignInListener);
			this.addSignInListener(this.getDeviceManagerInternal());
			this.addSignInListener(this.getPartnerBusinessRuleModel());
			if (this.isBackOffSupported()) {
				// With back-off supported, the feature flag decides whether activity is tracked
				// through the user-activity model or through an application-model listener.
				if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_INCREASE_BACKOFF_INTERVALS_REMOVE_IN_IPTV_23287, null, null)) {
					if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
						((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), ("Add listener to UserActivity"));
					}
					
					unnamed.UserActivityModel userActivityModel = ((unnamed.UserActivityModel) (unnamed.UserActivityFactory.get()) );
					userActivityModel.addUserActivityModelListener(this);
				}
				else {
					if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(5)) {
						((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), ("Add SigninManager as listener to ApplicationModel"));
					}
					applicationModel.addListener(new com.torvatro.uimodels.model.AppMigrationModel(null, new ApplicationModelHandler(this), null, null, null));
				}
				
			}
			
		}
		
		
	}
	
	
}
