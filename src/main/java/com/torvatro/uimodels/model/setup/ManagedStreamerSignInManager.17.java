package com.torvatro.uimodels.model.setup;
import com.torvatro.core.trio.AuthenticationToken;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.LicensePlate;
import com.torvatro.core.trio.SamlToken;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.LogLevel;
import com.torvatro.uimodels.common.SamlState;

import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Std;
import haxe.root.Type;
import unnamed.CloudCoreContext;
import unnamed.AuthDataProvider;
import unnamed.ManagedStreamerSignInApi;
import unnamed.SignInErrorLogger;

public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, com.torvatro.uimodels.model.setup.SessionErrors, CloudCoreContext, AuthDataProvider, com.torvatro.uimodels.model.setup.SetupHandler, com.torvatro.uimodels.model.ModelListener, com.torvatro.uimodels.model.DeviceListener, com.torvatro.shared.util.ConfigurationListener, com.torvatro.uimodels.model.LicensePlateModel, com.torvatro.shared.common.CommonListener, com.torvatro.shared.util.TimerListener, com.torvatro.core.service.transport.SetupListener, com.torvatro.core.trio.mindrpc.RpcListener, com.torvatro.uimodels.model.setup.SetupStateProvider {
	public static com.torvatro.core.util.DebugEnv gDebugEnv;
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
	public com.torvatro.core.querypatterns.IQueryQuestionAnswer mAuthenticationTokenGetQuery;
	public int mSamlLoginWith;
	public com.torvatro.uimodels.common.SignInRetryModel mSignInRetryModel;
	public int mSignInRetryTargetSamlLoginWith;
	public com.torvatro.uimodels.common.SignInState mSignInRetryTargetSignInState;
	public com.torvatro.uimodels.common.SignInState mSignInState;
	
	/**
	 * Classifies the authenticationTokenGet response. A license plate or SAML token is handed to
	 * its parser. A TrioError, an empty token or any other response is mapped to a back-off type,
	 * response code and customer service code, then passed to failure handling with the retry
	 * target set to the authenticationTokenGet step.
	 */
	public void parseAuthenticationTokenGetResponse() {
		
		if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
			Function printVarArgs = ((Function) (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs));
			printVarArgs.__hx_invoke1_o(0.0, "parseAuthenticationTokenGetResponse()");
		}
		
		
		SignInErrorLogger.getInstance().logParseAuthenticationTokenGetResponse(this.mSamlLoginWith, this.mSignInState, ((ITrioObject) (this.mAuthenticationTokenGetQuery.get_response())), this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		
		
		// The retry state is checked before anything is changed, and a canceled sign-in returns at
		// once with no state change. The log call above still runs for canceled attempts.
		this.assertInconsistentSignInRetryState();
		
		
		if (this.checkAndHandleCanceledSignIn()) {
			return;
		}
		
		{
			// All three stay null unless a branch records a failure.
			com.torvatro.uimodels.common.BackOffType backoffType = null;
			SignInResponseCode signInResponseCode = null;
			SignInCustomerServiceCode customerServiceCode = null;
			String errorMessage = "";
			String clientMessage = "";
			if (this.mAuthenticationTokenGetQuery.get_response() instanceof AuthenticationToken) {
				
				{
					AuthenticationToken data = ((AuthenticationToken) (this.mAuthenticationTokenGetQuery.get_response()));
					// field 781 holds the license plate, field 783 the SAML token
					data.mHasCalled.set(781, Boolean.TRUE);
					boolean whereThereIsLicensePlate = data.mFields.get(781) != null;
					clientMessage = "";
					if (whereThereIsLicensePlate) {
						
						{
							boolean noAuthForHospitality = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getBool("EnableHospitalityMode", false);
							// In hospitality mode a license plate reply counts as a transient
							// failure rather than a sign-in step. It returns early, skipping the
							// consistency check below.
							if (noAuthForHospitality) {
								// Keeps only the simple class name for the log tag. For example,
								// "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager"
								// becomes "ManagedStreamerSignInManager". With no dot, lastIndexOf
								// gives -1 and the whole name is kept.
								String className = Type.getClassName(Type.getClass(this));
								int lastIndexOfDot = StringExt.lastIndexOf(className, ".", null);
								className = StringExt.substr(className, lastIndexOfDot + 1, null);
								com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, className, "Hospitality mode if authenticationToken contains licensePlate code");
								
								backoffType = com.torvatro.uimodels.common.BackOffType.TRANSIENT_ERROR;
								signInResponseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
								customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_LICENSE_PLATE_HOSPITALITY;
								
								// When back-off is supported, the saved credential is dropped and
								// the state is rewound to the auth configuration step. The retry
								// then starts from AUTH_CONFIG_GET instead of repeating this
								// request.
								if (this.isBackOffSupported()) {
									this.clearSavedCredential();
									this.mSignInState = com.torvatro.uimodels.common.SignInState.fromSamlState(SamlState.AUTH_CONFIG_GET);
									this.mSamlLoginWith = ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
								}
								
								// As in the general failure path, the retry target is set before
								// the failure is handled.
								this.setSignInRetryTargetToAuthenticationTokenGetDone();
								this.handleLoginFailureAndStartBackOffIfNeeded(backoffType, signInResponseCode, customerServiceCode, "Hospitality mode", "Hospitality mode", true);
								return;
							}
							
						}
						
						data.mDescriptor.auditGetValue(781, data.mHasCalled.exists(781), data.mFields.exists(781));
						LicensePlate licensePlateData = (LicensePlate) data.mFields.get(781);
						
						this.parseAuthenticationTokenLicensePlate(licensePlateData);
						// Clearing these marks the outcome as success, so the block at the end
						// does not start a failure.
						signInResponseCode = null;
						customerServiceCode = null;
						errorMessage = "";
					} else {
						
						data.mHasCalled.set(783, Boolean.TRUE);
						
						// Neither the license plate nor the SAML token is present. After the
						// assert this falls through as a server error.
						if (data.mFields.get(783) == null) {
							Asserts.INTERNAL_fail(true, false, "false", "Neither SAML token nor LicensePlate object is received", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenGetResponse"}, new String[]{"lineNumber"}, new double[]{4109.0}));
							
							String className = Type.getClassName(Type.getClass(this));
							int lastIndexOfDot = StringExt.lastIndexOf(className, ".", null);
							className = StringExt.substr(className, lastIndexOfDot + 1, null);
							com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, className, "Neither SAML token nor LicensePlate object is received");
							
							backoffType = com.torvatro.uimodels.common.BackOffType.SERVER_ERROR;
							signInResponseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
							customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_BOTH_SAML_AND_LP_MISSING;
							
							clientMessage = "Neither SAML token nor LicensePlate object is received";
							errorMessage = "Empty Authentication Token error";
						} else {
							data.mDescriptor.auditGetValue(783, data.mHasCalled.exists(783), data.mFields.exists(783));
							this.parseAuthenticationTokenSamlToken((SamlToken) data.mFields.get(783));
							signInResponseCode = null;
							customerServiceCode = null;
							errorMessage = "";
						}
					}
					
				}
				
			} else if (this.mAuthenticationTokenGetQuery.get_response() instanceof TrioError) {
				
				TrioError errorData = ((TrioError) (this.mAuthenticationTokenGetQuery.get_response()));
				errorData.mDescriptor.auditGetValue(948, errorData.mHasCalled.exists(948), errorData.mFields.exists(948));
				clientMessage = "authenticationTokenGet response error:" + Std.string(errorData.mFields.get(948));
				
				{
					errorData.mDescriptor.auditGetValue(948, errorData.mHasCalled.exists(948), errorData.mFields.exists(948));
					ErrorCode error = (ErrorCode) errorData.mFields.get(948);
					// The cases match ErrorCode ordinals, not named constants. Reordering or
					// inserting ErrorCode values silently changes which failure each code maps to.
					switch ((error).ordinal()) {
						case 3:
						{
							backoffType = com.torvatro.uimodels.common.BackOffType.CLIENT_ERROR;
							signInResponseCode = SignInResponseCode.GENERAL_ERROR;
							customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_CLIENT_ERROR;
							break;
						}
						
						
						case 10:
						{
							backoffType = com.torvatro.uimodels.common.BackOffType.SERVER_ERROR;
							signInResponseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
							customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_SERVICE_COMPONENT_UNAVAILABLE;
							break;
						}
						
						
						// This one code is split by TrioErrorUtil.isTimeoutError. A timeout is
						// transient and retried as such; any other error with this code is a
						// server error.
						case 11:
						{
							
							boolean whereThereIsTimeout2 = com.torvatro.shared.util.TrioErrorUtil.isTimeoutError(errorData);
							if (whereThereIsTimeout2) {
								backoffType = com.torvatro.uimodels.common.BackOffType.TRANSIENT_ERROR;
								signInResponseCode = SignInResponseCode.MIND_TIMEOUT_ERROR;
								customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_TIMEOUT;
							} else {
								backoffType = com.torvatro.uimodels.common.BackOffType.SERVER_ERROR;
								signInResponseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
								customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_INTERNAL_ERROR;
							}
							
							break;
						}
						
						
						case 14:
						{
							backoffType = com.torvatro.uimodels.common.BackOffType.CLIENT_ERROR;
							signInResponseCode = SignInResponseCode.DEVICE_NOT_ACTIVATED;
							customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_NO_BINDING;
							break;
						}
						
						
						case 17:
						{
							backoffType = com.torvatro.uimodels.common.BackOffType.SERVER_ERROR;
							signInResponseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
							customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_OBJECT_NOT_FOUND;
							break;
						}
						
						
						case 4:
						{
							backoffType = com.torvatro.uimodels.common.BackOffType.SERVER_ERROR;
							signInResponseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
							customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_BAD_SERVER_CONFIG;
							break;
						}
						
						
						case 9:
						{
							backoffType = com.torvatro.uimodels.common.BackOffType.SERVER_ERROR;
							signInResponseCode = SignInResponseCode.OUT_OF_HOME_ERROR;
							customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_OOH;
							break;
						}
						
						
						// Any unlisted code asserts and then still fails as a client error, so
						// builds that do not stop on the assert keep going.
						default:
						{
							Asserts.INTERNAL_fail(true, false, "false", clientMessage, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenGetResponse"}, new String[]{"lineNumber"}, new double[]{4163.0}));
							
							backoffType = com.torvatro.uimodels.common.BackOffType.CLIENT_ERROR;
							signInResponseCode = SignInResponseCode.GENERAL_ERROR;
							customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_UNEXPECTED_ERROR;
							break;
						}
						
						
					}
					
				}
				
				
				errorMessage = "authenticationTokenGet response error";
			} else {
				
				String className = Type.getClassName(Type.getClass(this));
				int lastIndexOfDot = StringExt.lastIndexOf(className, ".", null);
				className = StringExt.substr(className, lastIndexOfDot + 1, null);
				
				com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, className, "unexpected response: " + Std.string(this.mAuthenticationTokenGetQuery.get_response()));
				
				
				errorMessage = "Unexpected response";
				clientMessage = "authenticationTokenGet unexpected response";
				backoffType = com.torvatro.uimodels.common.BackOffType.SERVER_ERROR;
				signInResponseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
				customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_INVALID_RESPONSE;
			}
			
			
			// The three outcome values must be all null (a token was parsed) or all set (a failure
			// was classified). A mix means a branch above set only part of them.
			if ( ! ( ( ( (backoffType == null) && (signInResponseCode == null) ) && (customerServiceCode == null) ) || ( ( (backoffType != null) && (signInResponseCode != null) ) && (customerServiceCode != null) ) )) {
				Asserts.INTERNAL_fail(true, false, "(backoffType == null && signInResponseCode == null && customerServiceCode == null) || (backoffType != null && signInResponseCode != null && customerServiceCode != null)", "Inconsistency of required parameters.", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenGetResponse"}, new String[]{"lineNumber"}, new double[]{4179.0}));
			}
			
			
			// Only a classified failure reaches the retry and back-off path. The success branches
			// leave all three null, so nothing more happens here for them.
			if (( ( (backoffType != null) && (signInResponseCode != null) ) && (customerServiceCode != null) )) {
				this.setSignInRetryTargetToAuthenticationTokenGetDone();
				this.handleLoginFailureAndStartBackOffIfNeeded(backoffType, signInResponseCode, customerServiceCode, clientMessage, errorMessage, true);
			}
			
		}
		
	}
	
	
}
