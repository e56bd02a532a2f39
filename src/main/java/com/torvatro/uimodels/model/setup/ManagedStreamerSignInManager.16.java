package com.torvatro.uimodels.model.setup;
import com.torvatro.core.querypatterns.QueryPattern;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.AuthenticationConfiguration;
import com.torvatro.core.trio.AuthenticationConfigurationList;
import com.torvatro.core.trio.AuthenticationType;
import com.torvatro.core.trio.DrmType;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.StringUtil;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.shared.util.TrioErrorUtil;
import com.torvatro.uimodels.common.BackOffType;
import com.torvatro.uimodels.common.PreferencesEditor;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType;
import com.torvatro.uimodels.stream.drm.DrmTypeConverter;

import haxe.lang.DynamicObject;
import haxe.lang.Exceptions;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.FeatureFlags;
import unnamed.CloudCoreContext;
import unnamed.DeviceManagementModel;
import unnamed.AuthDataProvider;
import unnamed.ManagedStreamerSignInApi;
import unnamed.SignInLogger;

/**
 * Turns authentication configuration responses into the authentication type, SAML URLs, device
 * management URL and DRM configuration. It then starts sign-in with whatever token is available,
 * or enters the failure and back-off path.
 */
public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, SessionErrors, CloudCoreContext, AuthDataProvider, SetupHandler, ModelListener, DeviceListener, ConfigurationListener, LicensePlateModel, CommonListener, TimerListener, SetupListener, RpcListener, SetupStateProvider
{
	public static DebugEnv gDebugEnv;
	/**
	 * Written to mSamlLoginWith whenever a configuration response fails and back-off is supported.
	 */
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
	/**
	 * Filled only by the search response handler, in response order.
	 */
	public Array<AuthenticationConfigurationModel> mAuthenticationConfigurationModels;
	public QueryPattern mAuthenticationConfigurationQuery;
	public AuthenticationType mAuthenticationType;
	public String mIssuer;
	public String mLogoutUrl;
	public int mSamlLoginWith;
	public SignInRetryModel mSignInRetryModel;
	public int mSignInRetryTargetSamlLoginWith;
	public SignInState mSignInRetryTargetSignInState;
	public SignInState mSignInState;
	public String mUrl;
	
	/**
	 * Handles the response to a single-configuration get. On success it fills the SAML fields and
	 * starts sign-in. Any other response goes through error classification and back-off.
	 */
	public void parseAuthenticationConfigurationGetResponse()
	{
		{
			if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1))
			{
				((Function) (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "parseAuthenticationConfigurationGetResponse()");
			}
			
			SignInLogger.getInstance().logParseAuthenticationConfigurationResponse(((ITrioObject) (this.mAuthenticationConfigurationQuery.get_response()) ), this.mSamlLoginWith, this.mSignInState, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith, this.getSamlToken().length(), this.getDomainToken().length());
			this.assertInconsistentSignInRetryState();
			boolean canCodeRun2 = (this.mAuthenticationConfigurationQuery.get_response() instanceof AuthenticationConfiguration);
			if (canCodeRun2)
			{
				// Retry success is reported as soon as the response has the expected type, before
				// any field is read.
				this.reportSignInRetrySuccessIfNeeded();
				AuthenticationConfiguration authenticationConfiguration = ((AuthenticationConfiguration) (this.mAuthenticationConfigurationQuery.get_response()) );
				Object object = authenticationConfiguration.mFields.get(60);
				AuthenticationType type = null;
				// A configuration without an authentication type is treated as SAML web profile,
				// so the URL, logout URL and issuer are read.
				if (object == null)
				{
					type = AuthenticationType.SAML_2_WEB_PROFILE_IDP;
				}
				else
				{
					type = ((AuthenticationType) (object) );
				}
				
				this.mAuthenticationType = type;
				if (this.mAuthenticationType == AuthenticationType.SAML_2_WEB_PROFILE_IDP)
				{
					int field = (int) (61);
					authenticationConfiguration.mHasCalled.set(field, true);
					// URL and logout URL are assigned only when present, so a response without
					// them leaves the values from an earlier response in place.
					if (authenticationConfiguration.mFields.get(field) != null)
					{
						authenticationConfiguration.mDescriptor.auditGetValue(field, authenticationConfiguration.mHasCalled.exists(field), authenticationConfiguration.mFields.exists(field));
						this.mUrl = haxe.lang.Runtime.toString(authenticationConfiguration.mFields.get(field));
					}
					
					int field1 = (int) (72);
					authenticationConfiguration.mHasCalled.set(field1, true);
					if (authenticationConfiguration.mFields.get(field1) != null)
					{
						authenticationConfiguration.mDescriptor.auditGetValue(field1, authenticationConfiguration.mHasCalled.exists(field1), authenticationConfiguration.mFields.exists(field1));
						this.mLogoutUrl = haxe.lang.Runtime.toString(authenticationConfiguration.mFields.get(field1));
					}
					
					int field2 = (int) (59);
					authenticationConfiguration.mHasCalled.set(field2, true);
					boolean canCodeRun = (authenticationConfiguration.mFields.get(field2) == null);
					String issuer;
					if (!canCodeRun)
					{
						authenticationConfiguration.mDescriptor.auditGetValue(field2, authenticationConfiguration.mHasCalled.exists(field2), authenticationConfiguration.mFields.exists(field2));
						issuer = haxe.lang.Runtime.toString(authenticationConfiguration.mFields.get(field2));
					}
					else
					{
						issuer = FeatureFlags.getString(RuntimeValueEnum.DEFAULT_SAML_ISSUER, null, null);
					}
					
					this.mIssuer = issuer;
				}
				
				PreferencesEditor editor = AppModels.getSharedPreferences().getEditor();
				if (editor != null)
				{
					object = authenticationConfiguration.mFields.get(65);
					String deviceConfigurationUrl = ((object == null?null:haxe.lang.Runtime.toString(object)));
					// The key is written even when the response has no device management URL, so a
					// stale URL is replaced by null.
					editor.putString("deviceManagementUrl", deviceConfigurationUrl, false);
					editor.commit();
				}
				
				WatchVideoDrmType drmFromConfig = DrmTypeConverter.fromInt(FeatureFlags.getInt(RuntimeValueEnum.DEFAULT_DRM_TYPE, null, null));
				object = authenticationConfiguration.mFields.get(27);
				DrmType object2 = ((object == null?null:(( (DrmType) (object) ))));
				object = authenticationConfiguration.mFields.get(779);
				String drmConfigUrl = ((object == null?null:haxe.lang.Runtime.toString(object)));
				// The configured default DRM type is passed alongside the response's DRM type,
				// which may be null.
				createAndSaveDrmConfigurationModel(drmConfigUrl, DrmTypeConverter.fromDrmType(object2, drmFromConfig));
				// prefer the domain token, then the SAML token, else ask for a new SAML token
				String samlToken = this.getSamlToken();
				if (this.getDomainToken() == null || this.getDomainToken().length() == 0)
				{
					if (samlToken == null || samlToken.length() == 0)
					{
						this.requestNewSamlToken();
					}
					else
					{
						this.startSamlTokenLogin(samlToken);
					}
					
				}
				else
				{
					this.serverSignInDomainToken(this.getDomainToken());
				}
				
			}
			else
			{
				BackOffType backOffType = BackOffType.GENERAL;
				SignInResponseCode responseCode = SignInResponseCode.GENERAL_ERROR;
				SignInCustomerServiceCode serviceCode = SignInCustomerServiceCode.AUTH_CONF_GET_UNEXPECTED_RESPONSE;
				TrioError trioError = null;
				try
				{
					// A response that is neither an AuthenticationConfiguration nor a TrioError
					// makes this cast throw, and the catch turns that into null. A null response
					// also gives null here. Both cases log "unexpected response" and keep the
					// general back-off with the unexpected-response service code.
					trioError = ((TrioError) (this.mAuthenticationConfigurationQuery.get_response()) );
				}
				catch (Throwable ex)
				{
					Exceptions.setException(ex);
					if (ex instanceof HaxeException)
					{
						HaxeException haxeException = ((HaxeException) (ex));
					}
					
					trioError = null;
				}
				
				if (trioError == null)
				{
					String value = Type.getClassName(Type.getClass(this));
					String value1 = StringExt.substr(value, StringExt.lastIndexOf(value, ".", null) + 1, null);
					Logger.feedLogger(LogLevel.ERROR, value1, "unexpected response: " + Std.string(this.mAuthenticationConfigurationQuery.get_response()));
				}
				else
				{
					int field = (int) (948);
					trioError.mDescriptor.auditGetValue(field, trioError.mHasCalled.exists(field), trioError.mFields.exists(field));
					// Only BAD_ARGUMENT and an internal error that is a timeout switch to the
					// known-error back-off. Every other error code keeps the general back-off and
					// the unexpected-response service code.
					if (((ErrorCode) (trioError.mFields.get(field))) == ErrorCode.BAD_ARGUMENT)
					{
						backOffType = BackOffType.KNOWN_ERROR;
						responseCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
						serviceCode = SignInCustomerServiceCode.AUTH_CONF_GET_BAD_SERVER_CONFIG;
					}
					else
					{
						trioError.mDescriptor.auditGetValue(field, trioError.mHasCalled.exists(field), trioError.mFields.exists(field));
						boolean isInternalError = (((ErrorCode) (trioError.mFields.get(field))) == ErrorCode.INTERNAL_ERROR);
						boolean isTimeoutError = isInternalError && TrioErrorUtil.isTimeoutError(trioError);
						if (isInternalError && isTimeoutError)
						{
							backOffType = BackOffType.KNOWN_ERROR;
							responseCode = SignInResponseCode.MIND_TIMEOUT_ERROR;
							serviceCode = SignInCustomerServiceCode.AUTH_CONF_GET_TIMEOUT;
						}
						
					}
					
					String value0 = Type.getClassName(Type.getClass(this));
					String value11 = StringExt.substr(value0, StringExt.lastIndexOf(value0, ".", null) + 1, null);
					Logger.feedLogger(LogLevel.ERROR, value11, "authenticationConfigurationGet error: " + Std.string(trioError));
				}
				
				// When back-off is supported, the saved credential is cleared and the sign-in
				// state is rewound to the configuration-get step before the failure is handled.
				// The retry target is set whether or not back-off is supported.
				if (this.isBackOffSupported())
				{
					this.clearSavedCredential();
					this.mSignInState = (SignInState.fromSamlState(SamlState.AUTH_CONFIG_GET));
					this.mSamlLoginWith = (ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET);
				}
				
				this.setSignInRetryTargetToAuthenticationConfigurationGetDone();
				this.handleLoginFailureAndStartBackOffIfNeeded(backOffType, responseCode, serviceCode, "No Authentication Configuration error", "Invalid response", true);
			}
			
		}
		
	}
	
	
	/**
	 * Handles the response to a configuration search. It builds one model per valid entry, picks a
	 * provider, then starts sign-in. An empty result or any other response goes through failure
	 * handling and back-off.
	 */
	public void parseAuthenticationConfigurationSearchResponse()
	{
		{
			if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1))
			{
				((Function) (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "parseAuthenticationConfigurationSearchResponse()");
			}
			
			SignInLogger.getInstance().logParseAuthenticationConfigurationResponse(((ITrioObject) (this.mAuthenticationConfigurationQuery.get_response()) ), this.mSamlLoginWith, this.mSignInState, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith, this.getSamlToken().length(), this.getDomainToken().length());
			this.assertInconsistentSignInRetryState();
			boolean canCodeRun2 = (this.mAuthenticationConfigurationQuery.get_response() instanceof AuthenticationConfigurationList);
			if (canCodeRun2)
			{
				// The model list is rebuilt on every successful search response, so models from an
				// earlier response are dropped.
				this.mAuthenticationConfigurationModels = new Array<AuthenticationConfigurationModel>();
				AuthenticationConfigurationList authenticationConfigurationList = ((AuthenticationConfigurationList) (this.mAuthenticationConfigurationQuery.get_response()) );
				int field = (int) (780);
				authenticationConfigurationList.mDescriptor.auditGetValue(field, authenticationConfigurationList.mHasCalled.exists(field), authenticationConfigurationList.mFields.exists(field));
				Array<Object> authenticationConfigurations = ((Array<Object>) (authenticationConfigurationList.mFields.get(field)) );
				if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1))
				{
					((Function) (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "response is AuthenticationConfigurationList, length: " + authenticationConfigurations.length);
				}
				
				UserAuthenticationProviderType currentProviderType = this.getCurrentUserAuthenticationProviderType();
				UserAuthenticationProviderType selectedProviderType = null;
				String deviceManagementUrl = null;
				String deviceConfigurationUrl = null;
				DrmType drmType = null;
				boolean isCurrentProviderExists = false;
				int minPriority = 2147483647;
				{
					int index = 0;
					while (index < authenticationConfigurations.length)
					{
						AuthenticationConfiguration object = ((AuthenticationConfiguration) (authenticationConfigurations.__get(index)) );
						index = index + 1;
						// Entries that fail the field check are skipped entirely: they neither
						// match the current provider nor take part in priority selection.
						if (this.isAuthenticationConfigurationFieldsExist(object))
						{
							Object object1;
							int field1 = (int) (60);
							object.mDescriptor.auditGetValue(field1, object.mHasCalled.exists(field1), object.mFields.exists(field1));
							UserAuthenticationProviderType userAuthenticationProviderType = this.getUserTypeFromAuthType(((AuthenticationType) (object.mFields.get(field1)) ));
							if (currentProviderType == userAuthenticationProviderType)
							{
								isCurrentProviderExists = true;
							}
							
							field1 = (int) (68);
							object.mDescriptor.auditGetValue(field1, object.mHasCalled.exists(field1), object.mFields.exists(field1));
							int priority = haxe.lang.Runtime.toInt(object.mFields.get(field1));
							// The lowest priority value wins, and ties keep the earlier entry
							// because the comparison is strict. Entries with no provider type
							// never win. Example: priorities 3, 1, 1 select the second entry.
							// minPriority starts at the largest int, so the first valid entry with
							// a type is always taken.
							if (userAuthenticationProviderType != null && priority < minPriority)
							{
								minPriority = priority;
								selectedProviderType = userAuthenticationProviderType;
							}
							
							// The DRM type and both URLs are overwritten by every supported entry,
							// so they end up coming from the last supported entry in list order,
							// not from the entry chosen by priority. A supported entry that lacks
							// one of these fields resets that value to null.
							if (this.isUserAuthenticationProviderTypeSupported(userAuthenticationProviderType))
							{
								object1 = object.mFields.get(27);
								drmType = (((( object1 == null?null:(( (DrmType) (object1) ))) )));
								object1 = object.mFields.get(65);
								deviceManagementUrl = ((object1 == null?null:haxe.lang.Runtime.toString(object1)));
								object1 = object.mFields.get(779);
								deviceConfigurationUrl = ((object1 == null?null:haxe.lang.Runtime.toString(object1)));
							}
							
							BaseAuthenticationConfigurationModel localModel = null;
							// Only TIVO_DBS builds a DBS model with a site id. Every other
							// provider type, null included, builds an external IdP model.
							if (userAuthenticationProviderType == UserAuthenticationProviderType.TIVO_DBS)
							{
								field1 = (int) (69);
								object.mDescriptor.auditGetValue(field1, object.mHasCalled.exists(field1), object.mFields.exists(field1));
								String grantType = haxe.lang.Runtime.toString(object.mFields.get(field1));
								field1 = (int) (73);
								object.mDescriptor.auditGetValue(field1, object.mHasCalled.exists(field1), object.mFields.exists(field1));
								String signOutUrl = haxe.lang.Runtime.toString(object.mFields.get(field1));
								object1 = object.mFields.get(27);
								DrmType drmType0 = (((( object1 == null?null:(( (DrmType) (object1) ))) )));
								object1 = object.mFields.get(71);
								String mdsSiteId = ((object1 == null?null:haxe.lang.Runtime.toString(object1)));
								localModel = new TivoDbsAuthenticationConfiguration(userAuthenticationProviderType, priority, grantType, signOutUrl, drmType0, mdsSiteId);
							}
							else
							{
								field1 = (int) (69);
								object.mDescriptor.auditGetValue(field1, object.mHasCalled.exists(field1), object.mFields.exists(field1));
								String grantType1 = haxe.lang.Runtime.toString(object.mFields.get(field1));
								field1 = (int) (73);
								object.mDescriptor.auditGetValue(field1, object.mHasCalled.exists(field1), object.mFields.exists(field1));
								String signOutUrl1 = haxe.lang.Runtime.toString(object.mFields.get(field1));
								object1 = object.mFields.get(27);
								DrmType drmType1 = (((( object1 == null?null:(( (DrmType) (object1) ))) )));
								field1 = (int) (61);
								object.mDescriptor.auditGetValue(field1, object.mHasCalled.exists(field1), object.mFields.exists(field1));
								String externalAuthenticationServiceUrl = haxe.lang.Runtime.toString(object.mFields.get(field1));
								field1 = (int) (72);
								object.mDescriptor.auditGetValue(field1, object.mHasCalled.exists(field1), object.mFields.exists(field1));
								String externalLogoutServiceUrl = haxe.lang.Runtime.toString(object.mFields.get(field1));
								object1 = object.mFields.get(59);
								String defaultAuthenticationIssuer = ((object1 == null?null:haxe.lang.Runtime.toString(object1)));
								// Certificate-skipping comes from this manager's setting, not from
								// the response.
								boolean skipSamlCertificateVerification = this.isIgnoreSslCertErrorFromSamlIdp();
								DeviceManagementModel deviceManagementModel = this.createDeviceManagementModel();
								localModel = new ExternalIdpAuthenticationConfiguration(userAuthenticationProviderType, priority, grantType1, signOutUrl1, drmType1, externalAuthenticationServiceUrl, externalLogoutServiceUrl, defaultAuthenticationIssuer, skipSamlCertificateVerification, deviceManagementModel);
							}
							
							this.mAuthenticationConfigurationModels.push(localModel);
						}
						
					}
				}
				
				if (this.mAuthenticationConfigurationModels.length == 0)
				{
					String value = Type.getClassName(Type.getClass(this));
					String value1 = StringExt.substr(value, StringExt.lastIndexOf(value, ".", null) + 1, null);
					Logger.feedLogger(LogLevel.ERROR, value1, "Failure due to missing correct AuthenticationConfiguration in response!");
					Asserts.INTERNAL_fail(true, false, "false", "ManagedStreamerSignInManager - parseAuthenticationConfigurationSearchResponse - Failure due to missing correct AuthenticationConfiguration in response!", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationConfigurationSearchResponse"}, new String[]{"lineNumber"}, new double[]{3858.0}));
					if (this.isBackOffSupported())
					{
						this.clearSavedCredential();
						this.mSignInState = (SignInState.fromSamlState(SamlState.AUTH_CONFIG_GET));
						this.mSamlLoginWith = (ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET);
					}
					
					this.setSignInRetryTargetToAuthenticationConfigurationGetDone();
					this.handleLoginFailureAndStartBackOffIfNeeded(BackOffType.KNOWN_ERROR, SignInResponseCode.GENERAL_ERROR, SignInCustomerServiceCode.AUTH_CONF_GET_INVALID_CONFIGS_LIST, "Authentication Configuration error", "Invalid response", true);
					// Returning here skips provider selection, the preference and DRM updates, and
					// the sign-in attempt.
					return;
				}
				
				// keep the current provider if the response offers it, else switch to the one with the lowest priority value
				AuthenticationType selectedAuthType = null;
				// The current provider is kept only when it is set and at least one valid entry
				// maps to it. Otherwise the provider with the lowest priority value is stored, and
				// that is null when no entry produced a provider type.
				if (currentProviderType != null && isCurrentProviderExists)
				{
					UserAuthenticationProviderType providerType = currentProviderType;
					// Every provider other than EXTERNAL_SSO, including null, maps to
					// DEVICE_ASSIGNMENT_IDP.
					selectedAuthType = ((providerType != UserAuthenticationProviderType.EXTERNAL_SSO) ? AuthenticationType.DEVICE_ASSIGNMENT_IDP : AuthenticationType.SAML_2_WEB_PROFILE_IDP);
				}
				else
				{
					this.setCurrentUserAuthenticationProviderType(selectedProviderType);
					UserAuthenticationProviderType providerType = selectedProviderType;
					selectedAuthType = ((providerType != UserAuthenticationProviderType.EXTERNAL_SSO) ? AuthenticationType.DEVICE_ASSIGNMENT_IDP : AuthenticationType.SAML_2_WEB_PROFILE_IDP);
				}
				
				this.mAuthenticationType = selectedAuthType;
				if (this.mAuthenticationType == AuthenticationType.SAML_2_WEB_PROFILE_IDP)
				{
					ExternalSsoAuthenticationConfiguration externalSsoAuthenticationConfiguration = ((ExternalSsoAuthenticationConfiguration) (this.mAuthenticationConfigurationModels.__get(0)) );
					this.mUrl = externalSsoAuthenticationConfiguration.getAuthenticationUrl();
					this.mLogoutUrl = externalSsoAuthenticationConfiguration.getLogoutServiceUrl();
					this.mIssuer = externalSsoAuthenticationConfiguration.getAuthenticationRequestIssuer();
					// This path falls back to the default issuer when the parsed issuer is empty.
					// The get path falls back only when the issuer field is absent, so an empty
					// issuer string is kept there.
					if (StringUtil.isEmpty(this.mIssuer))
					{
						this.mIssuer = FeatureFlags.getString(RuntimeValueEnum.DEFAULT_SAML_ISSUER, null, null);
					}
					
				}
				
				PreferencesEditor editor = AppModels.getSharedPreferences().getEditor();
				if (editor != null)
				{
					editor.putString("deviceManagementUrl", deviceManagementUrl, false);
					editor.commit();
				}
				
				this.createAndSaveDrmConfigurationModel(deviceConfigurationUrl, DrmTypeConverter.fromDrmType(drmType, DrmTypeConverter.fromInt(FeatureFlags.getInt(RuntimeValueEnum.DEFAULT_DRM_TYPE, null, null))));
				// This uses the same precedence as the get path: the domain token first, then the
				// stored SAML token, otherwise a new SAML token request.
				if (this.getDomainToken() == null || this.getDomainToken().length() == 0)
				{
					if (this.getSamlToken() == null || this.getSamlToken().length() == 0)
					{
						this.requestNewSamlToken();
					}
					else
					{
						this.startSamlTokenLogin(this.getSamlToken());
					}
					
				}
				else
				{
					this.serverSignInDomainToken(this.getDomainToken());
				}
				
			}
			else
			{
				BackOffType backOffType = BackOffType.GENERAL;
				SignInResponseCode responseCode = SignInResponseCode.GENERAL_ERROR;
				SignInCustomerServiceCode serviceCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_UNEXPECTED_RESPONSE;
				TrioError trioError = null;
				try
				{
					trioError = ((TrioError) (this.mAuthenticationConfigurationQuery.get_response()) );
				}
				catch (Throwable ex)
				{
					Exceptions.setException(ex);
					if (ex instanceof HaxeException)
					{
						HaxeException haxeException = ((HaxeException) (ex));
					}
					
					trioError = null;
				}
				
				if (trioError == null)
				{
					String value = Type.getClassName(Type.getClass(this));
					String value1 = StringExt.substr(value, StringExt.lastIndexOf(value, ".", null) + 1, null);
					Logger.feedLogger(LogLevel.ERROR, value1, "unexpected response: " + Std.string(this.mAuthenticationConfigurationQuery.get_response()));
				}
				else
				{
					int field1 = (int) (948);
					trioError.mDescriptor.auditGetValue(field1, trioError.mHasCalled.exists(field1), trioError.mFields.exists(field1));
					boolean isInternalError = (((ErrorCode) (trioError.mFields.get(field1))) == ErrorCode.INTERNAL_ERROR);
					boolean isTimeoutError = isInternalError && TrioErrorUtil.isTimeoutError(trioError);
					if (isInternalError && isTimeoutError)
					{
						backOffType = BackOffType.KNOWN_ERROR;
						responseCode = SignInResponseCode.MIND_TIMEOUT_ERROR;
						serviceCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_TIMEOUT;
					}
					else
					{
						trioError.mDescriptor.auditGetValue(field1, trioError.mHasCalled.exists(field1), trioError.mFields.exists(field1));
						ErrorCode error = ((ErrorCode) (trioError.mFields.get(field1)) );
						ErrorCode code3 = ErrorCode.REQUIRED_DATA_NOT_AVAILABLE;
						// Missing required data gets its own response and service codes but keeps
						// the general back-off. Object-not-found and external errors switch to the
						// known-error back-off.
						if (error == code3)
						{
							backOffType = BackOffType.GENERAL;
							responseCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
							serviceCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_REQUIRED_DATA_NOT_AVAILABLE;
						}
						else
						{
							trioError.mDescriptor.auditGetValue(field1, trioError.mHasCalled.exists(field1), trioError.mFields.exists(field1));
							ErrorCode error1 = ((ErrorCode) (trioError.mFields.get(field1)) );
							ErrorCode code4 = ErrorCode.OBJECT_NOT_FOUND;
							if (error1 == code4)
							{
								backOffType = BackOffType.KNOWN_ERROR;
								responseCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
								serviceCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_OBJECT_NOT_FOUND;
							}
							else
							{
								trioError.mDescriptor.auditGetValue(field1, trioError.mHasCalled.exists(field1), trioError.mFields.exists(field1));
								ErrorCode error2 = ((ErrorCode) (trioError.mFields.get(field1)) );
								ErrorCode code5 = ErrorCode.EXTERNAL_ERROR;
								if (error2 == code5)
								{
									backOffType = BackOffType.KNOWN_ERROR;
									responseCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
									serviceCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_EXTERNAL_ERROR;
								}
								
							}
							
						}
						
					}
					
					String value0 = Type.getClassName(Type.getClass(this));
					String value11 = StringExt.substr(value0, StringExt.lastIndexOf(value0, ".", null) + 1, null);
					Logger.feedLogger(LogLevel.ERROR, value11, "authenticationConfigurationSearch error: " + Std.string(trioError));
				}
				
				if (this.isBackOffSupported())
				{
					this.clearSavedCredential();
					this.mSignInState = (SignInState.fromSamlState(SamlState.AUTH_CONFIG_GET));
					this.mSamlLoginWith = (ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET);
				}
				
				this.setSignInRetryTargetToAuthenticationConfigurationGetDone();
				this.handleLoginFailureAndStartBackOffIfNeeded(backOffType, responseCode, serviceCode, "No Authentication Configuration error", "Invalid response", true);
			}
			
		}
		
	}
	
	
}
