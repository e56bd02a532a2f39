package com.torvatro.uimodels.model.setup;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.trio.AuthenticationConfiguration;
import com.torvatro.core.trio.AuthenticationConfigurationList;
import com.torvatro.core.trio.AuthenticationType;
import com.torvatro.core.trio.DrmType;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.StringUtil;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TrioErrorUtil;
import com.torvatro.uimodels.common.PreferencesEditor;
import com.torvatro.uimodels.common.SignInDiagnosticLogger;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.common.SignInTrackEvent;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType;
import com.torvatro.uimodels.stream.drm.DrmTypeConverter;
import com.torvatro.uimodels.utils.SoftwareUpdateListener;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.mindrpc.RpcListener;

import haxe.lang.DynamicObject;
import haxe.lang.Exceptions;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;
import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;
import unnamed.DeviceManagementModel;
import unnamed.FeatureFlags;
import unnamed.SignInLogger;

// Parses the authentication configuration responses and continues the sign-in flow from them.
public class DefaultSignInManager extends HxObject
	implements AppMigrationListener, SessionErrors, CloudCoreContext,
		AuthDataProvider, SetupHandler, ModelListener, SoftwareUpdateListener,
		DeviceListener, ConfigurationListener, LicensePlateModel, CommonListener, 
		TimerListener, SetupListener, RpcListener, SetupStateProvider {
	public Array<AuthenticationConfigurationModel> mAuthenticationConfigurationModels;

    // Logout URL and SAML issuer taken from the authentication configuration
    public String mLogoutUrl;
    public String mIssuer;

	/**
	 * Both parse methods read the response of this query.
	 */
	public IQueryQuestionAnswer mAuthenticationConfigurationQuery;
	public SignInDiagnosticLogger mSignInDiagnosticLogger;
	public SignInState mSignInState;
	public String mUrl;

    public int mSamlLoginWith;

	/**
	 * Handles a single-configuration response: it stores the urls, issuer, device management url
	 * and DRM settings, then continues sign-in with the best token available.
	 */
	public void parseAuthenticationConfigurationGetResponse() {
        // Only token lengths are logged, and the SAML length is 0 when that token is null or
        // empty.
        SignInLogger.getInstance().logParseAuthenticationConfigurationResponse((ITrioObject) this.mAuthenticationConfigurationQuery.get_response(), this.mSamlLoginWith, this.mSignInState, null, null, -1, ((this.getSamlToken() != null && this.getSamlToken().length() != 0) ? this.getSamlToken().length() : 0), this.getDomainToken().length());
		this.mSignInDiagnosticLogger.trackResponse(SignInTrackEvent.RESPONSE);
		// Log tag is the simple class name
		String className = Type.getClassName(Type.getClass(this));
		// The log tag is the text after the last dot, so
		// "com.torvatro.uimodels.model.setup.DefaultSignInManager" gives "DefaultSignInManager". A
		// name with no dot gives -1 + 1 = 0, so the whole name is kept.
		String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		if (this.mAuthenticationConfigurationQuery.get_response() instanceof AuthenticationConfiguration) {
			final AuthenticationConfiguration authConfiguration = ((AuthenticationConfiguration) (this.mAuthenticationConfigurationQuery.get_response()));

            // If the url is not set in the response we cannot do anything with it.
            authConfiguration.mHasCalled.set(61, Boolean.TRUE);
            // A missing url ends the flow before mUrl, the issuer, preferences or DRM settings are
            // touched.
            if (authConfiguration.mFields.get(61) == null) {
                Logger.feedLogger(LogLevel.INFO, logTag, "************SIGNIN*****PROGRESS*****AUTH_CONFIG_GET URL NOT AVAILABLE************");
                Logger.feedLogger(LogLevel.ERROR, logTag, "DefaultSignInManager - parseAuthenticationConfigurationGetResponse - Failure due to missing authentication URL");
                handleLoginFailure(SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED,
                        "Missing authentication url",
                        "Invalid Response - Missing authentication url",
                        true,
                        true,
                        null);
                return;
            }

			authConfiguration.mDescriptor.auditGetValue(61, authConfiguration.mHasCalled.exists(61), authConfiguration.mFields.exists(61));
			this.mUrl = haxe.lang.Runtime.toString(authConfiguration.mFields.get(61));

			Logger.feedLogger(LogLevel.INFO, logTag, "************SIGNIN*****PROGRESS*****AUTH_CONFIG_GET SUCCEEDED************");

            authConfiguration.mHasCalled.set(72, Boolean.TRUE);
            if (authConfiguration.mFields.get(72) != null) {
                authConfiguration.mDescriptor.auditGetValue(72, authConfiguration.mHasCalled.exists(72), authConfiguration.mFields.exists(72));
                this.mLogoutUrl = haxe.lang.Runtime.toString(authConfiguration.mFields.get(72));
            }

            authConfiguration.mHasCalled.set(59, Boolean.TRUE);
            if (authConfiguration.mFields.get(59) != null) {
                authConfiguration.mDescriptor.auditGetValue(59, authConfiguration.mHasCalled.exists(59), authConfiguration.mFields.exists(59));
                this.mIssuer = haxe.lang.Runtime.toString(authConfiguration.mFields.get(59));
            }
            else {
                // If the response has no issuer, the feature flag default is used, so mIssuer is
                // always reassigned here.
                this.mIssuer = FeatureFlags.getString(RuntimeValueEnum.DEFAULT_SAML_ISSUER, null, null);
            }

			// Save device management URL.
			PreferencesEditor preferences = AppModels.getSharedPreferences().getEditor();
			// Without an editor nothing is stored. Otherwise the value is written even when
			// absent, which replaces any earlier url with null.
			if (preferences != null) {
				Object deviceManagementUrl = authConfiguration.mFields.get(65);
				preferences.putString("deviceManagementUrl", deviceManagementUrl == null ? null : haxe.lang.Runtime.toString(deviceManagementUrl), false);
				preferences.commit();
			}
			WatchVideoDrmType defaultDrmType = DrmTypeConverter.fromInt(FeatureFlags.getInt(RuntimeValueEnum.DEFAULT_DRM_TYPE, null, null));
			Object drmTypeValue = authConfiguration.mFields.get(27);
			DrmType drmType = drmTypeValue == null ? null : (DrmType) drmTypeValue;
			Object drmTokenValue = authConfiguration.mFields.get(779);
			String drmToken = drmTokenValue == null ? null : haxe.lang.Runtime.toString(drmTokenValue);
			// The DRM type from the response is used when present, and the feature flag default
			// when it is absent.
			WatchVideoDrmType currentDrmType = DrmTypeConverter.fromDrmType(drmType, defaultDrmType);
			this.createAndSaveDrmConfigurationModel(drmToken, currentDrmType);
			// Tokens are tried in order: a non-empty domain token first, then a non-empty SAML
			// token, else a new SAML token is requested. An empty string counts the same as null.
			if ((this.getDomainToken() == null) || (this.getDomainToken().length() == 0)) {
				if ((this.getSamlToken() == null) || (this.getSamlToken().length() == 0)) {
					this.requestNewSamlToken();
				}
				else {
					this.startSamlTokenLogin(this.getSamlToken());
				}

			}
			else {
				this.serverSignInDomainToken(this.getDomainToken());
			}

		}
		else {
			Logger.feedLogger(LogLevel.INFO, logTag, "************SIGNIN*****PROGRESS*****AUTH_CONFIG_GET FAILED************");
			SignInResponseCode responseCode = SignInResponseCode.GENERAL_ERROR;
			SignInCustomerServiceCode csCode = SignInCustomerServiceCode.AUTH_CONF_GET_UNEXPECTED_RESPONSE;
			TrioError error;
			// A response that is not a TrioError makes the cast throw. The exception is recorded
			// and error becomes null, so the method reports an unexpected response instead of
			// failing.
			try {
				error = ((TrioError) (this.mAuthenticationConfigurationQuery.get_response()));
			}
			catch (Throwable castFailure) {
				Exceptions.setException(castFailure);
				error = null;
			}
			if (error == null) {
				Logger.feedLogger(LogLevel.ERROR, logTag, ("unexpected response: " + Std.string(this.mAuthenticationConfigurationQuery.get_response())));
			}
			else {
				error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
				// Only BAD_ARGUMENT counts as a bad server configuration. INTERNAL_ERROR is
				// reported as a timeout only when the error is one, and every other code keeps
				// GENERAL_ERROR.
				if ((ErrorCode) error.mFields.get(948) == ErrorCode.BAD_ARGUMENT) {
					responseCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
					csCode = SignInCustomerServiceCode.AUTH_CONF_GET_BAD_SERVER_CONFIG;
				}
				else {
					error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
					boolean isTimeout = false;
					if ((ErrorCode) error.mFields.get(948) == ErrorCode.INTERNAL_ERROR) {
						isTimeout = TrioErrorUtil.isTimeoutError(error);
					}
					if (isTimeout) {
						responseCode = SignInResponseCode.MIND_TIMEOUT_ERROR;
						csCode = SignInCustomerServiceCode.AUTH_CONF_GET_TIMEOUT;
					}
				}
				Logger.feedLogger(LogLevel.ERROR, logTag, ("authenticationConfigurationGet error: " + Std.string(error)));
			}
			Logger.feedLogger(LogLevel.ERROR, logTag, "DefaultSignInManager - parseAuthenticationConfigurationGetResponse - Failure");
			this.handleLoginFailure(responseCode, "No SAML Login Credentials", "Invalid Response - No SAML Login Credentials", true, true, csCode);
		}
	}

	/**
	 * Handles a list of configurations: it builds one model per usable entry, picks the provider
	 * type by priority, stores shared settings and continues sign-in.
	 */
	public void parseAuthenticationConfigurationSearchResponse() {
        SignInLogger.getInstance().logParseAuthenticationConfigurationResponse((ITrioObject) this.mAuthenticationConfigurationQuery.get_response(), this.mSamlLoginWith, this.mSignInState, null, null, -1, ((this.getSamlToken() != null && this.getSamlToken().length() != 0) ? this.getSamlToken().length() : 0), this.getDomainToken().length());
		this.mSignInDiagnosticLogger.trackResponse(SignInTrackEvent.RESPONSE);
		// Log tag is the simple class name
		String className = Type.getClassName(Type.getClass(this));
		String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		if (this.mAuthenticationConfigurationQuery.get_response() instanceof AuthenticationConfigurationList) {
			// The model list is replaced for every search response, so models from an earlier
			// response never mix with these.
			this.mAuthenticationConfigurationModels = new Array<>();
			final AuthenticationConfigurationList list = ((AuthenticationConfigurationList) (this.mAuthenticationConfigurationQuery.get_response()));
			list.mDescriptor.auditGetValue(780, list.mHasCalled.exists(780), list.mFields.exists(780));
			final Array configurations = (Array) list.mFields.get(780);
			Logger.feedLogger(LogLevel.INFO, logTag, (("parseAuthenticationConfigurationSearchResponse: response is AuthenticationConfigurationList, length = " + configurations.length)));
			// Get the current authentication provider type, and verify that the current provider type is in the response.
			UserAuthenticationProviderType oldAuthProviderType = this.getCurrentUserAuthenticationProviderType();
			boolean isCurrentProviderTypeInTheList = false;
			// DRM and device management values come from the last supported configuration.
			DrmType drmType = null;
			String deviceManagementUrl = null;
			String drmToken = null;
			// The lowest priority number wins. The start value is Integer.MAX_VALUE and the
			// comparison is strict, so on a tie the earlier configuration keeps the slot.
			// Priorities 3, 1, 1 select the second entry.
			int currentPriority = 0x7fffffff;
			UserAuthenticationProviderType highestAuthProviderType = null;
			String tempSamlIssuer = null;
			int index = 0;
			while (index < configurations.length) {
				AuthenticationConfiguration configuration = (AuthenticationConfiguration) configurations.__get(index);
				index++;
				// Entries failing the field check are skipped completely. They add no model, no
				// priority and no DRM or device management values.
				if (!this.isAuthenticationConfigurationFieldsExist(configuration)) {
					continue;
				}
				configuration.mDescriptor.auditGetValue(60, configuration.mHasCalled.exists(60), configuration.mFields.exists(60));
				UserAuthenticationProviderType configAuthType = this.getUserTypeFromAuthType((AuthenticationType) configuration.mFields.get(60));
				// For each EXTERNAL_SSO entry mUrl and mLogoutUrl are overwritten, so the last
				// such entry wins. The issuer comes from the last such entry that has one.
				if (configAuthType == UserAuthenticationProviderType.EXTERNAL_SSO) {
					configuration.mDescriptor.auditGetValue(61, configuration.mHasCalled.exists(61), configuration.mFields.exists(61));
					this.mUrl = haxe.lang.Runtime.toString(configuration.mFields.get(61));
					configuration.mDescriptor.auditGetValue(72, configuration.mHasCalled.exists(72), configuration.mFields.exists(72));
					this.mLogoutUrl = haxe.lang.Runtime.toString(configuration.mFields.get(72));

					configuration.mHasCalled.set(59, Boolean.TRUE);
					if (configuration.mFields.get(59) != null) {
						configuration.mDescriptor.auditGetValue(59, configuration.mHasCalled.exists(59), configuration.mFields.exists(59));
						tempSamlIssuer = haxe.lang.Runtime.toString(configuration.mFields.get(59));
					}
				}

				if (oldAuthProviderType == configAuthType) {
					isCurrentProviderTypeInTheList = true;
				}
				configuration.mDescriptor.auditGetValue(68, configuration.mHasCalled.exists(68), configuration.mFields.exists(68));
				int priority = haxe.lang.Runtime.toInt(configuration.mFields.get(68));
				// A configuration whose type maps to null never becomes the highest type, so
				// highestAuthProviderType stays null when every entry maps to null.
				if ((configAuthType != null) && (priority < currentPriority)) {
					highestAuthProviderType = configAuthType;
					currentPriority = priority;
				}
				// DRM type, DRM token and device management url are overwritten by every supported
				// entry, including with null. Only the last supported entry counts.
				if (this.isUserAuthenticationProviderTypeSupported(configAuthType)) {
					Object drmTypeValue = configuration.mFields.get(27);
					drmType = drmTypeValue == null ? null : (DrmType) drmTypeValue;
					Object deviceManagementUrlValue = configuration.mFields.get(65);
					deviceManagementUrl = deviceManagementUrlValue == null ? null : haxe.lang.Runtime.toString(deviceManagementUrlValue);
					Object drmTokenValue = configuration.mFields.get(779);
					drmToken = drmTokenValue == null ? null : haxe.lang.Runtime.toString(drmTokenValue);
				}
				// Only TIVO_DBS builds a DBS model. Every other type, including a null mapping,
				// builds a SAML model.
				SignInConfigurationModel model;
				if (configAuthType == UserAuthenticationProviderType.TIVO_DBS) {
					configuration.mDescriptor.auditGetValue(69, configuration.mHasCalled.exists(69), configuration.mFields.exists(69));
					String authenticationName = haxe.lang.Runtime.toString(configuration.mFields.get(69));
					configuration.mDescriptor.auditGetValue(73, configuration.mHasCalled.exists(73), configuration.mFields.exists(73));
					String authenticationDomain = haxe.lang.Runtime.toString(configuration.mFields.get(73));
					Object configDrmTypeValue = configuration.mFields.get(27);
					DrmType configDrmType = configDrmTypeValue == null ? null : (DrmType) configDrmTypeValue;
					Object usernameValue = configuration.mFields.get(71);
					String username = usernameValue == null ? null : haxe.lang.Runtime.toString(usernameValue);
					model = new DbsAuthenticationConfigurationModel(configAuthType,
							priority,
							authenticationName,
							authenticationDomain,
							configDrmType,
							username);
				}
				else {
					configuration.mDescriptor.auditGetValue(69, configuration.mHasCalled.exists(69), configuration.mFields.exists(69));
					String authenticationName = haxe.lang.Runtime.toString(configuration.mFields.get(69));
					configuration.mDescriptor.auditGetValue(73, configuration.mHasCalled.exists(73), configuration.mFields.exists(73));
					String authenticationDomain = haxe.lang.Runtime.toString(configuration.mFields.get(73));
					Object configDrmTypeValue = configuration.mFields.get(27);
					DrmType configDrmType = configDrmTypeValue == null ? null : (DrmType) configDrmTypeValue;
					configuration.mDescriptor.auditGetValue(61, configuration.mHasCalled.exists(61), configuration.mFields.exists(61));
					String url = haxe.lang.Runtime.toString(configuration.mFields.get(61));
					configuration.mDescriptor.auditGetValue(72, configuration.mHasCalled.exists(72), configuration.mFields.exists(72));
					String logoutUrl = haxe.lang.Runtime.toString(configuration.mFields.get(72));
					Object samlIssuerValue = configuration.mFields.get(59);
					String samlIssuer = samlIssuerValue == null ? null : haxe.lang.Runtime.toString(samlIssuerValue);
					boolean ignoreSslCertErrorFromSamlIdp = this.isIgnoreSslCertErrorFromSamlIdp();
					DeviceManagementModel deviceManagementModel = this.createDeviceManagementModel();
					model = new SamlAuthenticationConfigurationModel(configAuthType,
							priority,
							authenticationName,
							authenticationDomain,
							configDrmType,
							url,
							logoutUrl,
							samlIssuer,
							ignoreSslCertErrorFromSamlIdp,
							deviceManagementModel);
				}
				this.mAuthenticationConfigurationModels.push(model);
			}
			// When no entry passed the field check, the flow fails before the issuer, preferences,
			// DRM settings or provider type are changed.
			if (this.mAuthenticationConfigurationModels.length == 0) {
				Logger.feedLogger(LogLevel.ERROR, logTag, "DefaultSignInManager - parseAuthenticationConfigurationSearchResponse - Failure due to missing correct AuthenticationConfiguration in response!");
				Asserts.INTERNAL_fail(true, false, "false",
						"DefaultSignInManager - parseAuthenticationConfigurationSearchResponse - Failure due to missing correct AuthenticationConfiguration in response!",
						new DynamicObject(new String[]{"className", "fileName", "methodName"},
						new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
						"parseAuthenticationConfigurationSearchResponse"}, new String[]{"lineNumber"},
						new double[]{3482.0}));
		        this.handleLoginFailure(SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED,
		                "Missing required parameters",
		                "Invalid Response - Missing required parameters",
		                true,
		                true,
		                null);
		        return;
			}

			// Use the server specified SAML issuer if it is available, the default value if not.
            this.mIssuer = !StringUtil.isEmpty(tempSamlIssuer) ? tempSamlIssuer : FeatureFlags.getString(RuntimeValueEnum.DEFAULT_SAML_ISSUER, null, null);

			PreferencesEditor preferences = AppModels.getSharedPreferences().getEditor();
			if (preferences != null) {
				// This may write null, which replaces a url saved from an earlier response.
				preferences.putString("deviceManagementUrl", deviceManagementUrl, false);
				preferences.commit();
			}
			WatchVideoDrmType defaultDrmType = DrmTypeConverter.fromInt(FeatureFlags.getInt(RuntimeValueEnum.DEFAULT_DRM_TYPE, null, null));
			WatchVideoDrmType currentDrmType = DrmTypeConverter.fromDrmType(drmType, defaultDrmType);
			this.createAndSaveDrmConfigurationModel(drmToken, currentDrmType);
			// The stored provider type changes only when none was set or the server no longer
			// offers it. It may then be set to null when no entry had a mapped type.
			if ((oldAuthProviderType == null) || (!isCurrentProviderTypeInTheList)) {
				this.setCurrentUserAuthenticationProviderType(highestAuthProviderType);
			}
			// Same token order as the get response: domain token, then SAML token, then a new SAML
			// token request.
			if ((this.getDomainToken() == null) || (this.getDomainToken().length() == 0)) {
				if ((this.getSamlToken() == null) || (this.getSamlToken().length() == 0)) {
					this.requestNewSamlToken();
				}
				else {
					this.startSamlTokenLogin(this.getSamlToken());
				}
			}
			else {
				this.serverSignInDomainToken(this.getDomainToken());
			}
		}
		else {
			SignInResponseCode responseCode = SignInResponseCode.GENERAL_ERROR;
			SignInCustomerServiceCode csCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_UNEXPECTED_RESPONSE;
			String displayMessage = "No SAML Login Credentials";
			String debugMessage = "Invalid Response - No SAML Login Credentials";
			// A response that is neither a list nor a TrioError keeps GENERAL_ERROR and the
			// unexpected-response customer service code.
			if (this.mAuthenticationConfigurationQuery.get_response() instanceof TrioError) {
				TrioError error = ((TrioError) (this.mAuthenticationConfigurationQuery.get_response()));
				error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
				boolean isTimeout = false;
				// The timeout check runs only for INTERNAL_ERROR. A non-timeout INTERNAL_ERROR
				// matches none of the later codes and stays GENERAL_ERROR.
				if ((ErrorCode) error.mFields.get(948) == ErrorCode.INTERNAL_ERROR) {
					isTimeout = TrioErrorUtil.isTimeoutError(error);
				}
				if (isTimeout) {
					responseCode = SignInResponseCode.MIND_TIMEOUT_ERROR;
					csCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_TIMEOUT;
				}
				else {
					error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
					if ((ErrorCode) error.mFields.get(948) == ErrorCode.REQUIRED_DATA_NOT_AVAILABLE) {
						responseCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
						csCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_REQUIRED_DATA_NOT_AVAILABLE;
						displayMessage = "Missing required parameters in the request";
						debugMessage = "AuthenticationConfigurationSearch - Missing required parameters in the request";
					}
					else {
						error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
						if ((ErrorCode) error.mFields.get(948) == ErrorCode.OBJECT_NOT_FOUND) {
							responseCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
							csCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_OBJECT_NOT_FOUND;
							displayMessage = "No matched configuration for input parameter msoName, deviceType, and domain";
							debugMessage = "AuthenticationConfigurationSearch - No matched configuration for input parameter msoName, deviceType, and domain";
						}
						else {
							error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
							if ((ErrorCode) error.mFields.get(948) == ErrorCode.EXTERNAL_ERROR) {
								responseCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
								csCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_EXTERNAL_ERROR;
							}
						}
					}
				}
			}
			Logger.feedLogger(LogLevel.ERROR, logTag, "DefaultSignInManager - parseAuthenticationConfigurationResponse - Failure");
			// Error details can only be read from a TrioError response
			if (this.mAuthenticationConfigurationQuery.get_response() instanceof TrioError) {
				TrioError responseError = (TrioError) this.mAuthenticationConfigurationQuery.get_response();
				responseError.mDescriptor.auditGetValue(948, responseError.mHasCalled.exists(948), responseError.mFields.exists(948));
				String errorCode = Std.string((ErrorCode) responseError.mFields.get(948));
				responseError.mDescriptor.auditGetValue(949, responseError.mHasCalled.exists(949), responseError.mFields.exists(949));
				String errorText = haxe.lang.Runtime.toString(responseError.mFields.get(949));
				Object errorDebug = responseError.mFields.get(1202);
				debugMessage += ("\nerrorCode: " + errorCode +
						"\nerrorText: " + errorText +
						"\nerrorDebug: " + (errorDebug == null ? "<no debug message>" : haxe.lang.Runtime.toString(errorDebug)));
			}
			this.handleLoginFailure(responseCode, displayMessage, debugMessage, true, true, csCode);
		}
	}

}
