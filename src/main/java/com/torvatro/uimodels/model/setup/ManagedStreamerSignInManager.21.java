package com.torvatro.uimodels.model.setup;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryPatternsFactory;
import com.torvatro.core.querypatterns.QueryStartOptions;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.AuthenticationType;
import com.torvatro.core.trio.ParentalSettings;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.CertificateAliases;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.shared.util.TrioErrorUtil;
import com.torvatro.uimodels.common.BackOffType;
import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SharedPreferencesEditor;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelEnvironment;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.SelectableDevice;
import com.torvatro.uimodels.model.UserAccountInfoManager;
import com.torvatro.uimodels.model.parentalcontrol.AccountParentalControlModelImpl;
import com.torvatro.uimodels.net.MrpcServiceManager;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Std;
import haxe.root.Type;
import unnamed.AnalyticsHelper;
import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;
import unnamed.FeatureFlags;
import unnamed.ManagedStreamerSignInApi;
import unnamed.QuerySignals;
import unnamed.SignInLogger;

/**
 * Drives server, device and SAML sign-in and their back off. A retry position is always a pair: a
 * SignInState plus a SAML step (mSamlLoginWith), with -1 as the step outside SAML. Most retry
 * setters do nothing when back off is not supported.
 */
public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, SessionErrors, CloudCoreContext, AuthDataProvider, SetupHandler, ModelListener, DeviceListener, ConfigurationListener, LicensePlateModel, CommonListener, TimerListener, SetupListener, RpcListener, SetupStateProvider
{
	/**
		Backoff model provides back off handling for all sign in timeout/failure cases.
	**/
	public  SignInRetryModel mSignInRetryModel;

	/**
	 * Reset to false by shutdownContext.
	 */
	public  boolean mLastSignInAsLocal;

	public  SignInState mSignInState;

	/**
	 * Must be non-null whenever device sign-in is reset to its start.
	 */
	public  Device2 mDevice;

	/**
		Which authentication API the user has been signed in with, or the type of authentication that is currently being attempted.
	**/
	public  AuthenticationType mAuthenticationType;

	/**
		The SAML sign-in step to start from when retrying.
		One of SAML_LOGIN_WITH_SAVED_SAML_TOKEN,
			   SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET,
			   SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE,
			   SAML_LOGIN_AUTHENTICATION_SLS_QUERY,
		or -1.
	**/
	public  int mSamlLoginWith;

	/**
		When backing off, remember the sign-in state that we need to back off to.
	**/
	public  SignInState mSignInRetryTargetSignInState;

	/**
		When backing off, remember the sign-in step (mSamlLoginWith) that we need to back off to.
		One of SAML_LOGIN_WITH_SAVED_SAML_TOKEN,
			   SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET,
			   SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE,
			   SAML_LOGIN_AUTHENTICATION_SLS_QUERY,
		or -1.
	**/
	public  int mSignInRetryTargetSamlLoginWith;

	/**
	 * Stores the provider type in TrioErrorUtil, not on this instance.
	 */
	public  void setProviderType( UserAuthenticationProviderType type)
	{
		TrioErrorUtil.setCurrentUserAuthenticationProviderType(type);
	}

	public  boolean setMmaContextSslCert( CertificateAliases certificateAlias)
	{
		{
			String className = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "setMmaContextSslCert()");
		}
		// On success the sign-in state is left untouched and true is returned. On failure the
		// caller gets false after back off has been started.
		final  boolean setMmaContextSslCredentialsSucceeded = MrpcServiceManager.getInstance().setMmaContextSslCredentials(certificateAlias);
		if (!setMmaContextSslCredentialsSucceeded)
		{
			{
				String className1 = Type.getClassName(Type.getClass(this));
				Logger.feedLogger(LogLevel.ERROR, StringExt.substr(className1, StringExt.lastIndexOf(className1, ".", null) + 1, null), "can't set certificate identifier for MMA context");
			}
			this.assertInconsistentSignInRetryState();
			final  String errorMessageStr = "ManagedStreamerSignInManager: can't set " + Std.string(certificateAlias) + " for MMA context";
			// The retry target must be chosen from the current state before
			// setSignInRetryStartingPointToServerOrDeviceSignIn below rewrites mSignInState.
			// Swapping these steps would derive the target from the reset state.
			final  SignInState signInState = this.mSignInState;
			switch(signInState.index)
			{
				/**
					device sign-in is done so restart back off for device sign-in
				**/
				case 2:
				{
					this.setSignInRetryTargetToDeviceSignInDone();
					break;
				}
				
				/**
					server sign-in is done so restart back off for server sign-in
				**/
				case 1:
				{
					this.setSignInRetryTargetToServerSignInDone();
					break;
				}
				
				/**
					SAML login sign-in state
				**/
				case 6:
				{
					this.setSignInRetryTargetToDeviceSignInDone();
					break;
				}
				
				default:
				{
					{
						String className2 = Type.getClassName(Type.getClass(this));
						Logger.feedLogger(LogLevel.ERROR, StringExt.substr(className2, StringExt.lastIndexOf(className2, ".", null) + 1, null), "Unexpected sign-in state: " + Std.string(this.mSignInState));
					}
					{
						String className3 = Type.getClassName(Type.getClass(this));
						Logger.feedLogger(LogLevel.ERROR, StringExt.substr(className3, StringExt.lastIndexOf(className3, ".", null) + 1, null), "mSamlLoginWith: " + this.mSamlLoginWith);
					}
					Asserts.INTERNAL_fail(false, false, "false", "ManagedStreamerSignInManager setMmaContextSslCert: Unexpected sign-in state " + Std.string(this.mSignInState) + " (mSamlLoginWith=" + this.mSamlLoginWith + ")", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "setMmaContextSslCert"}, new String[]{"lineNumber"}, new double[]{6154}));
				}
				
			}
			//change the StartingPoint of retry state and restart back off
			this.setSignInRetryStartingPointToServerOrDeviceSignIn();
			// The target and starting point must already be set here, since this call starts the
			// back off from them.
			this.handleLoginFailureAndStartBackOffIfNeeded(BackOffType.SERVICE_CONNECTION, SignInResponseCode.NOT_AUTHORIZED, SignInCustomerServiceCode.SET_SSL_CERTIFICATE_FAILURE, "Can't configure service connection", errorMessageStr, true);
		}
		return setMmaContextSslCredentialsSucceeded;
	}

	public  void setParentalSettings( ParentalSettings parentalSettings)
	{
		// A null argument is replaced by new settings carrying only the hide-adult default from
		// the feature flag, so the parental-control model never receives null.
		if (null == parentalSettings)
		{
			parentalSettings = ParentalSettings.create();
			final  Boolean hideAdultApcDefault = FeatureFlags.getBool(RuntimeValueEnum.PARENTAL_CONTROLS_SETTINGS_HIDE_ADULT_APC_DEFAULT, null, null);
			// field 363 holds the hide-adult APC flag
			parentalSettings.mDescriptor.auditSetValue(363, hideAdultApcDefault);
			// The value goes through both the descriptor audit and the field map, matching the two
			// writes a set field needs here.
			parentalSettings.mFields.set(363, hideAdultApcDefault);
		}
		AccountParentalControlModelImpl.getInstance().setParentalSettings(parentalSettings);
	}

	public  void setPartnerBodyInfoData( PartnerBodyInfo partnerBodyInfo)
	{
		UserAccountInfoManager.getInstance().setPartnerBodyInfoData(partnerBodyInfo);
	}

	/**
		Sets the sign-in retry starting point to the authentication configuration get step.
		
		@param resignInRequiredBySessionErrors true to clear the saved credential first
	**/
	public final  void setSignInRetryStartingPointToAuthenticationConfigurationGet( boolean resignInRequiredBySessionErrors)
	{
		// When back off is unsupported this returns before clearing anything, so the saved
		// credential survives even if resignInRequiredBySessionErrors is true.
		if (!this.isBackOffSupported())
		{
			return;
		}
		if (resignInRequiredBySessionErrors)
		{
			this.clearSavedCredential();
		}
		// Three starting points share SamlState.AUTH_CONFIG_GET. Only mSamlLoginWith tells them
		// apart, so the two fields must always be set together.
		this.mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
		this.mSamlLoginWith = SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
	}

	/**
		Sets the sign-in retry starting point to the authentication token get step, clearing the saved SAML and domain tokens.
	**/
	public final  void setSignInRetryStartingPointToAuthenticationTokenGet()
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		// Both tokens are dropped so the retry cannot reuse a token from the failed attempt.
		this.clearSamlToken();
		this.clearDomainToken();
		//start authentication config get
		this.mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
		// The state is still AUTH_CONFIG_GET. The step CONFIGURATION_DONE is what makes the retry
		// fetch the token again instead of re-querying.
		this.mSamlLoginWith = SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
	}

	/**
		Resets the sign-in state to the start of server or device sign-in.
		Sign-in state index 1 is server, 2 is device and 6 is SAML login.
	**/
	public final  void setSignInRetryStartingPointToServerOrDeviceSignIn()
	{
		{
			String className = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "setSignInRetryStartingPointToServerOrDeviceSignIn()");
		}
		// The log line above is written even when back off is unsupported and nothing changes.
		if (!this.isBackOffSupported())
		{
			return;
		}
		final  SignInState signInState = this.mSignInState;
		switch(signInState.index)
		{
			case 1:
			{
				final  ServerState serverState = (ServerState) signInState.params[0];
				// SIGNIN is already the start and is kept. The three later server states are reset
				// to SIGNIN. Any other server state returns early and leaves mSamlLoginWith
				// unchanged.
				switch(serverState)
				{
					case SIGNIN:
						break;
					case SIGNIN_SOFT_TSN:
					case COLLECT_DEVICE_INFO:
					case SIGNIN_DONE:
						this.mSignInState = SignInState.SERVER(ServerState.SIGNIN);
						break;
					default:
						return;
				}
				this.mSamlLoginWith = -1;
				break;
			}
			
			case 2:
			{
				final  DeviceState deviceState = (DeviceState) signInState.params[0];
				// For device sign-in the SAML step is cleared for every device substate, including
				// those whose state is not reset.
				this.mSamlLoginWith = -1;
				switch(deviceState)
				{
					case COLLECT_INFO:
					case SIGNIN_DONE:
						// Resetting to DEVICE(SIGNIN) needs a device to sign in with, so a null
						// mDevice is reported first.
						if (this.mDevice == null)
						{
							Asserts.INTERNAL_fail(false, false, "mDevice != null", "ManagedStreamerSignInManager setSignInRetryStartingPointToServerOrDeviceSignIn(): can't reset sign-in state to SignInState.DEVICE(DeviceState.SIGNIN) (from " + Std.string(this.mSignInState) + ") because mDevice is null", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "setSignInRetryStartingPointToServerOrDeviceSignIn"}, new String[]{"lineNumber"}, new double[]{6409}));
						}
						this.mSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
						break;
					default:
						break;
				}
				break;
			}
			
			case 6:
			{
				// SAML login keeps both its state and its step. The SAML starting points are set
				// by the other setters.
				break;
			}
			
			default:
			{
				{
					String className1 = Type.getClassName(Type.getClass(this));
					Logger.feedLogger(LogLevel.ERROR, StringExt.substr(className1, StringExt.lastIndexOf(className1, ".", null) + 1, null), "Unexpected sign-in state: " + Std.string(this.mSignInState));
				}
				Asserts.INTERNAL_fail(false, false, "false", "ManagedStreamerSignInManager setSignInRetryStartingPointToServerOrDeviceSignIn(): Unexpected sign-in state " + Std.string(this.mSignInState), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "setSignInRetryStartingPointToServerOrDeviceSignIn"}, new String[]{"lineNumber"}, new double[]{6421}));
			}
			
		}
	}

	/**
		Sets the sign-in retry starting point to the service login with the saved SAML token, clearing the domain token.
	**/
	public final  void setSignInRetryStartingPointToServiceLogin()
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		// Only the domain token is cleared. The saved SAML token is kept, since this step starts
		// from it.
		this.clearDomainToken();
		this.mSignInState = SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE);
		this.mSamlLoginWith = SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
	}

	/**
		Sets the sign-in retry starting point to the SLS query.
		
		@param resignInRequiredBySessionErrors true to clear the saved credential first
	**/
	public final  void setSignInRetryStartingPointToSlsQuery( boolean resignInRequiredBySessionErrors)
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		if (resignInRequiredBySessionErrors)
		{
			this.clearSavedCredential();
		}
		this.mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
		this.mSamlLoginWith = SAML_LOGIN_AUTHENTICATION_SLS_QUERY;
	}

	/**
	 * Each retry-target setter writes the target state and step as a pair. Non-SAML targets use
	 * step -1.
	 */
	public  void setSignInRetryTargetToAuthenticationConfigurationGetDone()
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		this.mSignInRetryTargetSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
		this.mSignInRetryTargetSamlLoginWith = SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
	}

	public  void setSignInRetryTargetToAuthenticationTokenGetDone()
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		this.mSignInRetryTargetSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
		this.mSignInRetryTargetSamlLoginWith = SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
	}

	public  void setSignInRetryTargetToDeviceSignInDone()
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		this.mSignInRetryTargetSignInState = SignInState.DEVICE(DeviceState.SIGNIN_DONE);
		this.mSignInRetryTargetSamlLoginWith = -1;
	}

	public  void setSignInRetryTargetToDeviceSignInStart()
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		this.mSignInRetryTargetSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
		this.mSignInRetryTargetSamlLoginWith = -1;
	}

	public  void setSignInRetryTargetToServerSignInDone()
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		this.mSignInRetryTargetSignInState = SignInState.SERVER(ServerState.SIGNIN_DONE);
		this.mSignInRetryTargetSamlLoginWith = -1;
	}

	public  void setSignInRetryTargetToServiceLoginDone()
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		this.mSignInRetryTargetSignInState = SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE);
		this.mSignInRetryTargetSamlLoginWith = SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
	}

	@Override
	public  void setTermOfUse( boolean accepted)
	{
		final  SharedPreferencesEditor editor = ModelEnvironment.getSharedPreferences().getEditor();
		editor.putBool("userAgreement", accepted);
		// Committed at once, so the acceptance persists in shared preferences under
		// "userAgreement".
		editor.commit();
	}

	public  boolean shouldIgnoreServiceLocationChange()
	{
		// The property defaults to false, so location changes are honoured unless it is set.
		final  boolean ignoreServiceLocationChange = ModelEnvironment.getCore().getApplicationModel().getProperties().getBool("DISABLE_SERVICE_LOGIN_ON_SERVICE_LOCATION_CHANGE", false);
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "shouldIgnoreServiceLocationChange(). Is ignore service location change debug override enabled: " + Std.string(ignoreServiceLocationChange));
		}
		return ignoreServiceLocationChange;
	}

	public  boolean shouldUseDeviceCert( Device2 device)
	{
		// All three must hold: the feature flag, a non-null device and the device opting in. A
		// null device always yields false.
		final  boolean useDeviceCert = FeatureFlags.getBool(RuntimeValueEnum.SOFT_CLIENT_USE_DEVICE_CERT_FOR_DEVICE_SIGN_IN, null, null) && device != null && device.shouldUseDeviceCert();
		// In soft-TSN-only mode a false result is a failure. Back off toward device sign-in done
		// starts here, and false is still returned.
		if (!useDeviceCert && FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null))
		{
			Asserts.INTERNAL_fail(false, false, "false", "Streamers MUST use device certificate", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "shouldUseDeviceCert"}, new String[]{"lineNumber"}, new double[]{5984}));
			this.setSignInRetryTargetToDeviceSignInDone();
			this.handleLoginFailureAndStartBackOffIfNeeded(BackOffType.DEVICE_SIGN_IN, SignInResponseCode.NOT_AUTHORIZED, SignInCustomerServiceCode.SOFT_CLIENT_CERT_MUST_USE_CERT, "Streamers MUST use device certificate", "Streamers MUST use device certificate", true);
		}
		return useDeviceCert;
	}

	public  void shutdownContext()
	{
		MrpcServiceManager.getInstance().shutdownContext();
		// The local sign-in flag is reset together with the context shutdown.
		this.mLastSignInAsLocal = false;
	}

	@Override
	public  void signInWithDevice( SelectableDevice device)
	{
		// Retry and license plate state from an earlier attempt is cleared before the new sign-in
		// starts.
		this.cleanupSignInRetryModel();
		this.cleanupLicensePlateModels();
		this.exitFromDisconnectedStateIfNeeded();
		// The state must be DEVICE(SIGNIN) before doSignInWithDevice runs. The analytics event is
		// logged only after sign-in has been started.
		this.mSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
		this.doSignInWithDevice(device);
		AnalyticsHelper.logEvent("selectTSN", AnalyticsHelper.getTSNParamsMap(device));
	}

	@Override
	public  void signOut( boolean clearSignInData)
	{
		SignInLogger.getInstance().logSignOut(clearSignInData, this.mAuthenticationType);
		if (this.mAuthenticationType == AuthenticationType.DEVICE_ASSIGNMENT_IDP)
		{
			// With DEVICE_ASSIGNMENT_IDP and no data clearing, sign-out finishes directly and
			// saved sign-in data is kept.
			if (clearSignInData)
			{
				// sign-out continues once the device binding has been removed
				if (!this.startDeviceBindingRemove())
				{
					{
						String className = Type.getClassName(Type.getClass(this));
						Logger.feedLogger(LogLevel.ERROR, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "Can't remove device binding, interrupt signing out");
					}
					// If the binding removal can't start, sign-out stops here and finishSignOut is
					// never called.
					this.fireOnSignOutFailed();
				}
				return;
			}
		}
		else if (clearSignInData)
		{
			// Other authentication types clear saved data synchronously before finishing.
			this.clearSavedSignInData();
		}
		this.finishSignOut();
	}

	@Override
	public  void signOutDevice()
	{
		this.getDeviceManagerInternal().clearCurrentSelectionDeviceWithoutEvent();
	}

	/**
		Starts the authentication configuration query, using the search request when the feature flag is set and the get request otherwise.
	**/
	public  void startAuthenticationConfigurationQuery()
	{
		SignInLogger.getInstance().logStartAuthenticationConfigurationQuery(this.mSignInState, this.mSamlLoginWith, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		// The previous query is destroyed before being replaced, so its handlers cannot fire for a
		// stale request.
		if (this.mAuthenticationConfigurationQuery != null)
		{
			this.mAuthenticationConfigurationQuery.destroy();
		}
		final  QuerySignals errorSignal;
		final  Function errorHandler;
		final  DynamicObject errorPosInfo;
		if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_CONFIGURATION_SEARCH_REMOVE_IN_JIRA_IPTV_6992, null, null))
		{
			this.mAuthenticationConfigurationQuery = QueryPatternsFactory.get_factory().createQuestionAnswer(this.getAuthenticationConfigurationSearchRequest(), TAG, null, null);
			this.mAuthenticationConfigurationQuery.get_responseSignal().add(new AuthenticationConfigurationSearchResponseHandler(this), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startAuthenticationConfigurationQuery"}, new String[]{"lineNumber"}, new double[]{4703}));
			errorSignal = this.mAuthenticationConfigurationQuery.get_errorSignal();
			errorHandler = new AuthenticationConfigurationSearchErrorHandler(this);
			errorPosInfo = new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startAuthenticationConfigurationQuery"}, new String[]{"lineNumber"}, new double[]{4706});
		}
		else
		{
			this.mAuthenticationConfigurationQuery = QueryPatternsFactory.get_factory().createQuestionAnswer(this.getAuthenticationConfigurationGetRequest(), TAG, null, null);
			this.mAuthenticationConfigurationQuery.get_responseSignal().add(new AuthenticationConfigurationGetResponseHandler(this), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startAuthenticationConfigurationQuery"}, new String[]{"lineNumber"}, new double[]{4714}));
			errorSignal = this.mAuthenticationConfigurationQuery.get_errorSignal();
			errorHandler = new AuthenticationConfigurationGetErrorHandler(this);
			errorPosInfo = new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startAuthenticationConfigurationQuery"}, new String[]{"lineNumber"}, new double[]{4717});
		}
		// Whichever error handler was chosen is attached here, after its response handler.
		errorSignal.add(errorHandler, errorPosInfo);
		final  QueryStartOptions startOptions = new QueryStartOptions(haxe.lang.Runtime.toString(null));
		// The query runs against the default schema version.
		startOptions.setMindVersion(this.getDefaultSchemaVersion());
		this.mAuthenticationConfigurationQuery.start(startOptions, null);
	}

	/**
	 * Holds at most one configuration query. Each start destroys and replaces it.
	 */
	public  IQueryQuestionAnswer mAuthenticationConfigurationQuery;

	public static  String TAG;

	public static  DebugEnv gDebugEnv;

	/**
		Indicates that the app should retry by starting with the saved SAML token to get domain (skipping query).
	**/
	public static  int SAML_LOGIN_WITH_SAVED_SAML_TOKEN;

	/**
		Indicates that the app should retry by starting from authentication query.
	**/
	public static  int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;

	/**
		Indicates that the app should retry by getting the authentication token again.
	**/
	public static  int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;

	/**
		Indicates that the app should retry by starting from SLS query.
	**/
	public static  int SAML_LOGIN_AUTHENTICATION_SLS_QUERY;

}
