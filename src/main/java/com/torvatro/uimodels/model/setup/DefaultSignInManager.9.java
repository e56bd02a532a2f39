package com.torvatro.uimodels.model.setup;
import com.torvatro.core.service.transport.ServiceContextError;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.AuthenticationConfiguration;
import com.torvatro.core.trio.AuthenticationType;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.platform.device.DeviceInfo;
import com.torvatro.platform.device.DevicePlatform;
import com.torvatro.platform.device.DeviceType;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.CertificateKey;
import com.torvatro.shared.util.CertificateManager;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.uimodels.ApplicationModel;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.BackoffState;
import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInDiagnosticLogger;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.CvmRefreshListener;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.utils.SoftwareUpdateListener;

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
import unnamed.RuntimeValuesListenerDelegate;
import unnamed.SignInLogger;

/**
 * Sign-in manager that holds the current SignInState and fans sign-in events out to registered
 * SignInListeners. It also receives network, device, preference, migration and connection
 * callbacks through the interfaces it implements.
 */
public class DefaultSignInManager extends HxObject implements AppMigrationListener, SetupObserver, CloudCoreContext, AuthDataProvider, SetupHandler, ModelListener, SoftwareUpdateListener, DeviceListener, ConfigurationListener, LicensePlateModel, CommonListener, TimerListener, SetupListener, RpcListener, SetupStateProvider
{
	public static DebugEnv gDebugEnv;

	public SignInState mSignInState;
	public SignInListener mApplicationModelSignInListener;
	public Array<SignInListener> mSignInListener;
	public Array<RenewAccessTokenListener> mRenewAccessTokenListener;
	public PartnerBodyInfo mPartnerBodyInfo;
	public String LAST_MIND_ENV_PREF_KEY;
	public ServiceInfo mLastSamlContextServiceInfo;
	public RuntimeValuesListenerDelegate mRuntimeValuesListenerDelegate;
	public boolean mIsSlsServiceLoginEndpointSearchInProgress;
	public SignInDiagnosticLogger mSignInDiagnosticLogger;
	public Device2 mDevice;

	/**
	 * Returns true at the first listener that reports itself as a UI listener. An empty listener
	 * list gives false. Each outcome is logged once.
	 */
	public boolean hasUiSignInListenerAttached()
	{
		int length = mSignInListener.length;
		for (int index = 0; index < length; index++)
		{
			if (mSignInListener.__get(index).onGetIsUiListener())
			{
				String className = Type.getClassName(Type.getClass(this));
				String loggerName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
				Logger.feedLogger(LogLevel.INFO, loggerName, "UI listener is attached");
				return true;
			}
		}
		String className = Type.getClassName(Type.getClass(this));
		String loggerName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.INFO, loggerName, "UI listener is not attached");
		return false;
	}

	/**
	 * Wires the manager into network, device, runtime-value and preference notifications, then
	 * registers the application model as a sign-in listener. It asserts that it is not running
	 * inside the background service.
	 */
	public void init()
	{
		if (CoreImpl.getInstance().getApplicationModel().isRunningInBackgroundService())
		{
			Asserts.INTERNAL_fail(false, false,
					"!CoreImpl.getInstance().getApplicationModel().isRunningInBackgroundService()",
					"running in background service, sign in manager should not be used in background service!!!",
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
					new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
					"init"}, new String[]{"lineNumber"}, new double[]{316.0}));
		}

		getNetworkConnectionManager().addNetworkChangeListener(this);
		CoreImpl.getInstanceInternal().getDeviceManagerInternal().addDeviceChangeToLocalListener(this);

		// Runtime values are listened to on every device type but this one
		if (!haxe.lang.Runtime.toBool(Type.enumEq(DeviceInfo.getDeviceType(),
				DeviceType.ofPlatform(DevicePlatform.SECONDARY))))
		{
			mRuntimeValuesListenerDelegate = new RuntimeValuesListenerDelegate();
			mRuntimeValuesListenerDelegate.runtimeValuesReadyFunc = new RuntimeValuesReadyHandler(this);
			FeatureFlags.addListener(mRuntimeValuesListenerDelegate);
		}

		PreferenceStore localPrefs0 = AppModels.getSharedPreferences();
		Function cvmLoadedFunc = new SharedPreferencesReadyHandler(localPrefs0, this);

		// When preferences are already ready, the handler runs synchronously here. That is before
		// the listeners below are added and before mRenewAccessTokenListener is created, so the
		// handler sees both in their earlier state.
		if (localPrefs0.isReady())
		{
			cvmLoadedFunc.__hx_invoke0_o();
		}
		else
		{
			// Otherwise the handler is deferred until the preference store reports its model
			// ready.
			CvmRefreshListener cvmRefreshListener = new CvmRefreshListener(null, null, null);
			cvmRefreshListener.modelReadyFunc = new SharedPreferencesModelReadyHandler(cvmRefreshListener, localPrefs0, cvmLoadedFunc);
			localPrefs0.addListener(cvmRefreshListener);
		}

		ApplicationModel applicationModel = CoreImpl.getInstance().getApplicationModel();
		// The cast below needs the application model to be a SignInListener. If the assertion does
		// not stop execution, that cast throws ClassCastException.
		if (!(applicationModel instanceof SignInListener))
		{
			Asserts.INTERNAL_fail(false, false, "Std.is(applicationModel, ISignInListener)", null,
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
					new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
					"init"}, new String[]{"lineNumber"}, new double[]{362.0}));
		}
		this.mApplicationModelSignInListener = (SignInListener) applicationModel;
		addSignInListener(this.mApplicationModelSignInListener);
		addSignInListener(this.getPartnerBusinessRuleModel());

		// Keeps a diagnostic logger that was set before init instead of replacing it.
		if (mSignInDiagnosticLogger == null)
		{
			mSignInDiagnosticLogger = this.getSignInDiagnosticLogger();
		}
		// Each init call starts with a fresh empty list and drops any earlier registrations.
		mRenewAccessTokenListener = new Array<>();
	}

	// Trio field ids: 60 authenticationType, 68 displayRank, 69 domain, 73 msoName, 27 drmType,
	// 61 authenticationUrl, 72 logoutServiceUrl, 59 authenticationRequestIssuer
	public boolean isAuthenticationConfigurationFieldsExist(AuthenticationConfiguration authConfig)
	{
		// Every field read is first marked in mHasCalled. The result is false if
		// authenticationType, displayRank, domain or msoName is missing. A missing drmType or
		// authenticationRequestIssuer is only logged and never changes the result.
		Boolean calledFlag = Boolean.TRUE;
		boolean authenticationConfigurationExists = true;
		authConfig.mHasCalled.set(60, calledFlag);
		if (authConfig.mFields.get(60) == null)
		{
			String className = Type.getClassName(Type.getClass(this));
			String loggerName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.WARNING, loggerName, "AuthenticationConfiguration: field authenticationType is missing!");
			authenticationConfigurationExists = false;
		}

		authConfig.mHasCalled.set(68, calledFlag);
		if (authConfig.mFields.get(68) == null)
		{
			String className = Type.getClassName(Type.getClass(this));
			String loggerName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.WARNING, loggerName, "AuthenticationConfiguration: field displayRank is missing!");
			authenticationConfigurationExists = false;
		}

		authConfig.mHasCalled.set(69, calledFlag);
		if (authConfig.mFields.get(69) == null)
		{
			String className = Type.getClassName(Type.getClass(this));
			String loggerName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.WARNING, loggerName, "AuthenticationConfiguration: field domain is missing!");
			authenticationConfigurationExists = false;
		}

		authConfig.mHasCalled.set(73, calledFlag);
		if (authConfig.mFields.get(73) == null)
		{
			String className = Type.getClassName(Type.getClass(this));
			String loggerName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.WARNING, loggerName, "AuthenticationConfiguration: field msoName is missing!");
			authenticationConfigurationExists = false;
		}

		// drmType is optional: a warning is logged, but the result is not cleared.
		authConfig.mHasCalled.set(27, calledFlag);
		if (authConfig.mFields.get(27) == null)
		{
			String className = Type.getClassName(Type.getClass(this));
			String loggerName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.WARNING, loggerName, "AuthenticationConfiguration: field drmType is missing!");
		}

		// A DEVICE_ASSIGNMENT_IDP configuration needs none of the fields checked below
		authConfig.mHasCalled.set(60, calledFlag);
		// If authenticationType is absent, the configuration is not treated as
		// DEVICE_ASSIGNMENT_IDP, so the URL checks below still apply.
		boolean hasAuthenticationType = authConfig.mFields.get(60) != null;
		boolean isDeviceAssignmentIdp = false;
		if (hasAuthenticationType)
		{
			// The read is audited before the value is taken from mFields.
			authConfig.mDescriptor.auditGetValue(60, authConfig.mHasCalled.exists(60), authConfig.mFields.exists(60));
			isDeviceAssignmentIdp = (AuthenticationType) authConfig.mFields.get(60) == AuthenticationType.DEVICE_ASSIGNMENT_IDP;
		}
		// Example: a config with authenticationType = DEVICE_ASSIGNMENT_IDP and displayRank,
		// domain and msoName present returns true even without authenticationUrl or
		// logoutServiceUrl.
		if (hasAuthenticationType && isDeviceAssignmentIdp)
		{
			return authenticationConfigurationExists;
		}

		authConfig.mHasCalled.set(61, calledFlag);
		if (authConfig.mFields.get(61) == null)
		{
			String className = Type.getClassName(Type.getClass(this));
			String loggerName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.WARNING, loggerName, "AuthenticationConfiguration: field authenticationUrl is missing!");
			authenticationConfigurationExists = false;
		}

		authConfig.mHasCalled.set(72, calledFlag);
		if (authConfig.mFields.get(72) == null)
		{
			String className = Type.getClassName(Type.getClass(this));
			String loggerName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.WARNING, loggerName, "AuthenticationConfiguration: field logoutServiceUrl is missing!");
			authenticationConfigurationExists = false;
		}

		// authenticationRequestIssuer is optional: a warning is logged, but the result is not
		// cleared.
		authConfig.mHasCalled.set(59, calledFlag);
		if (authConfig.mFields.get(59) == null)
		{
			String className = Type.getClassName(Type.getClass(this));
			String loggerName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.WARNING, loggerName, "AuthenticationConfiguration: field authenticationRequestIssuer is missing!");
		}

		return authenticationConfigurationExists;
	}

	@Override
	public boolean isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED()
	{
		// Always false, so this manager never reports back-off as supported.
		return false;
	}

	public boolean isIgnoreSslCertErrorFromSamlIdp()
	{
		PreferenceStore localPrefs = AppModels.getSharedPreferences();
		// Falls back to the default remote mind id when no environment has been stored.
		String lastEnvironmentId = localPrefs.getString(LAST_MIND_ENV_PREF_KEY, getDefaultRemoteMindId());
		return RemoteMindEnvironments.isIgnoreSAMLSslCertErrorForRemoteMindEnvironment(lastEnvironmentId);
	}

	/**
	 * Unlike isInMiddleOfSignIn, device SIGNIN_DONE counts here.
	 */
	public boolean isInDeviceSignInState()
	{
		boolean isInDeviceSignInState = haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.device(DeviceState.COLLECT_INFO)))
			|| haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.device(DeviceState.SIGNIN)))
			|| haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.device(DeviceState.SIGNIN_DONE)));
		return isInDeviceSignInState;
	}

	/**
	 * True for every server state including SIGNIN_DONE, for device COLLECT_INFO and SIGNIN (but
	 * not device SIGNIN_DONE), and for the two SAML states. It is also true while an SLS login
	 * endpoint search is running.
	 */
	@Override
	public boolean isInMiddleOfSignIn()
	{
		boolean isInMiddleOfSignIn = false;
		if (isInServerState())
		{
			isInMiddleOfSignIn = true;
		}
		else if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.device(DeviceState.COLLECT_INFO)))
			|| haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.device(DeviceState.SIGNIN))))
		{
			isInMiddleOfSignIn = true;
		}
		else
		{
			if (isInSamlState())
			{
				isInMiddleOfSignIn = true;
			}
			else if (mIsSlsServiceLoginEndpointSearchInProgress)
			{
				isInMiddleOfSignIn = true;
			}
		}
		return isInMiddleOfSignIn;
	}

	public boolean isInSamlState()
	{
		// Only AUTH_CONFIG_GET and WEBVIEW_LOGIN_DONE count as SAML states.
		return haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.saml(SamlState.AUTH_CONFIG_GET)))
			|| haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.saml(SamlState.WEBVIEW_LOGIN_DONE)));
	}

	public boolean isInServerState()
	{
		boolean isInServerState = haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.server(ServerState.SIGNIN)))
			|| haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.server(ServerState.SIGNIN_SOFT_TSN)))
			|| haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.server(ServerState.COLLECT_DEVICE_INFO)))
			|| haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.server(ServerState.SIGNIN_DONE)));
		return isInServerState;
	}

	public boolean isNetworkConnectionError(ServiceContextError error)
	{
		// Only lost and failed connections count as network errors. All other ServiceContextError
		// values return false.
		return error == ServiceContextError.CONNECTION_LOST || error == ServiceContextError.CONNECTION_FAILED;
	}

	public boolean isSAMLLogin()
	{
		return FeatureFlags.getBool(RuntimeValueEnum.SAML_LOGIN_ENABLED, null, null);
	}

	@Override
	public boolean isTermOfUseSelected()
	{
		PreferenceStore localPrefs = AppModels.getSharedPreferences();
		// False until the user agreement has been stored as accepted.
		boolean agreementAccepted = localPrefs.getBool("userAgreement", false);
		return agreementAccepted;
	}

	@Override
	public boolean isUserAuthenticationProviderTypeSupported(UserAuthenticationProviderType type)
	{
		// Only EXTERNAL_SSO is supported. Every other provider type returns false.
		return type == UserAuthenticationProviderType.EXTERNAL_SSO;
	}

	public void loginWithSavedSamlToken()
	{
		// Logged before the SAML flag check, so the attempt is recorded even when the assertion
		// fires.
		SignInLogger.getInstance().logLoginWithSavedSamlToken("" + Std.string(mLastSamlContextServiceInfo), null, null, -1);
		if (!isSAMLLogin())
		{
			Asserts.INTERNAL_fail(false, false, "isSAMLLogin()",
					"DefaultSignInManager, loginWithSavedSamlToken(): isSAMLLogin() must be true",
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
					new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
					"loginWithSavedSamlToken"}, new String[]{"lineNumber"}, new double[]{5201.0}));
		}
		// The login runs on the core thread, so this method returns before the login happens.
		CoreThreadDispatcher.transferToCoreThread(new SavedSamlTokenLoginTask(this));
	}

	public void notifySignInInProgress()
	{
		// One notifier instance is created lazily and then shared by all calls.
		SignInInProgressNotifier notifier = SignInInProgressNotifier.instance;
		if (notifier == null)
		{
			notifier = new SignInInProgressNotifier();
			SignInInProgressNotifier.instance = notifier;
		}
		notifySignInListeners(notifier);
	}

	public void notifySignInListeners(Function notifier)
	{
		// Iterates a copy, so listeners added or removed during notification do not affect the
		// current pass.
		Array<SignInListener> listeners = mSignInListener.copy();
		int index = 0;
		while (index < listeners.length)
		{
			SignInListener listener = listeners.__get(index);
			++index;
			notifier.__hx_invoke1_o(0.0, listener);
		}
	}

	/**
	 * With a null device, login failure is reported as GENERAL_ERROR. When the device needs a
	 * device certificate and either the certificate or the private key is missing, a certificate
	 * query starts and sign-in does not proceed here. Otherwise sign-in continues directly.
	 */
	public void obtainDeviceCertOrSignInFor(Device2 device)
	{
		if (device == null)
		{
			Asserts.INTERNAL_fail(false, false, "device != null",
					"Device must not be null while getting a device certificate",
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
					new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
					"obtainDeviceCertOrSignInFor"}, new String[]{"lineNumber"}, new double[]{5013.0}));
		}
		if (device != null)
		{
			String bodyId = device.getBodyId();
			String className = Type.getClassName(Type.getClass(this));
			String loggerName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.INFO, loggerName, "obtainDeviceCertOrSignInFor: " + bodyId + " shouldUseDeviceCert: " + Std.string(device.shouldUseDeviceCert()));
			CertificateManager certificateManager = getCertificateManager();

			if (shouldUseDeviceCert(device))
			{
				Array<Object> cert = certificateManager.getCertificate(CertificateKey.forBodyId(bodyId));
				Array<Object> key = certificateManager.getPrivateKey(CertificateKey.forBodyId(bodyId));
				// Both the certificate and the private key are required. If either is absent, a
				// new certificate query is started.
				if (cert == null || key == null)
				{
					startSoftClientCertGetQuery(device);
					return;
				}
			}

			doSignInWithDeviceAfterCheckingMultiFeature(device);
		}
		else
		{
			handleLoginFailure(SignInResponseCode.GENERAL_ERROR, "Can't sign in device", "DefaultSignInManager: the device is null to obtain device cert", false, false, null);
		}
	}

	public void obtainDeviceCertOrSignInWithDevice()
	{
		obtainDeviceCertOrSignInFor(mDevice);
	}

	@Override
	public void onAirplaneMode()
	{
		// The connection is closed and cleaned before listeners hear about airplane mode.
		closeAndCleanConnection();
		fireAirplaneMode();
	}

	@Override
	public void onAppMigrationNotRequired()
	{
		String className = Type.getClassName(Type.getClass(this));
		int lastIndexOfDotDelmiter = StringExt.lastIndexOf(className, ".", null);
		LogLevel traceLevel = LogLevel.INFO;
		Logger.feedLogger(traceLevel, StringExt.substr(className, lastIndexOfDotDelmiter + 1, null), "DefaultSignInManager - onAppMigrationNotRequired ");
		// Unregisters before destroying the migration model.
		AppMigrationModelImpl.get().removeAppMigrationListener(this);
		AppMigrationModelImpl.get().destroy();

		if (mPartnerBodyInfo == null)
		{
			Asserts.INTERNAL_fail(false, false, "mPartnerBodyInfo != null",
					"DefaultSignInManager -  mPartnerBodyInfo is not expected to be null in onAppMigrationNotRequired()",
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
					new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
					"onAppMigrationNotRequired"}, new String[]{"lineNumber"}, new double[]{3085.0}));
		}

		// Guarded again because the assertion above may not stop execution. Without a domain
		// token, no sign-in is started here.
		if (mPartnerBodyInfo != null)
		{
			// Field 799 is the partner body's domain token
			mPartnerBodyInfo.mHasCalled.set(799, Boolean.TRUE);
			if (mPartnerBodyInfo.mFields.get(799) == null)
			{
				Asserts.INTERNAL_fail(false, false, "mPartnerBodyInfo.hasDomainToken() == true",
						"DefaultSignInManager - \u00a0mPartnerBodyInfo.domainToken is expected to be present in onAppMigrationNotRequired()",
						new DynamicObject(new String[]{"className", "fileName", "methodName"},
						new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
						"onAppMigrationNotRequired"}, new String[]{"lineNumber"}, new double[]{3088.0}));
			}

			// Sign in with the partner's domain token
			mPartnerBodyInfo.mHasCalled.set(799, Boolean.TRUE);
			if (mPartnerBodyInfo.mFields.get(799) != null)
			{
				mPartnerBodyInfo.mDescriptor.auditGetValue(799, mPartnerBodyInfo.mHasCalled.exists(799),
						mPartnerBodyInfo.mFields.exists(799));
				serverSignInDomainToken(haxe.lang.Runtime.toString(mPartnerBodyInfo.mFields.get(799)));
			}
		}
	}

	@Override
	public void onAppMigrationRequired(String migrationInfo, String migrationDetails)
	{
		String className = Type.getClassName(Type.getClass(this));
		int lastIndexOfDotDelmiter = StringExt.lastIndexOf(className, ".", null);
		LogLevel traceLevel = LogLevel.WARNING;
		Logger.feedLogger(traceLevel, StringExt.substr(className, lastIndexOfDotDelmiter + 1, null), "DefaultSignInManager - onAppMigrationRequired ");

		AppMigrationModelImpl.get().removeAppMigrationListener(this);
		AppMigrationModelImpl.get().destroy();
		// Tracks the state from before the change below, because mSignInState is overwritten only
		// after this line.
		mSignInDiagnosticLogger.trackEvent("appMigrationRequired", Std.string(mSignInState), "App Migration required to get new application");

		// Saved password and SAML token are cleared, so a later sign-in cannot reuse them.
		clearSavedPassword();
		clearSamlToken();
		mSignInState = SignInState.APP_MIGRATION_REQUIRED;
	}

	public void onBackoffOperationCompleted(BackoffState newState)
	{
		// Printed only when the debug level check for 1 passes.
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			Function printVarArgs = (Function) gDebugEnv.INTERNAL_printVarArgs;
			printVarArgs.__hx_invoke1_o(0.0, "onBackoffOperationCompleted(). newState= " + Std.string(newState));
		}
		// Only SUCCESS cleans the SLS back-off model. Any other state leaves it in place.
		if (newState == BackoffState.SUCCESS)
		{
			cleanSlsBackoffModel(Boolean.FALSE);
		}
	}

	/**
	 * Logs that the error came from auto-reconnect, then uses the same handling as a connection
	 * error.
	 */
	@Override
	public void onContextAutoReconnectError(ServiceContextError error)
	{
		String className = Type.getClassName(Type.getClass(this));
		String loggerName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.INFO, loggerName, "onContextAutoReconnectError()");
		onContextError(error);
	}

	/**
	 * Logs that the error came from the connection, then uses the same handling as an
	 * auto-reconnect error.
	 */
	@Override
	public void onContextConnectionError(ServiceContextError error)
	{
		String className = Type.getClassName(Type.getClass(this));
		String loggerName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.INFO, loggerName, "onContextConnectionError()");
		onContextError(error);
	}

}
