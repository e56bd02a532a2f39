package com.torvatro.uimodels.model.setup;
import com.torvatro.core.service.transport.ServiceContextError;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.AuthenticationConfiguration;
import com.torvatro.core.trio.AuthenticationType;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.CertificateAliases;
import com.torvatro.shared.util.CertificateManager;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.DeviceManagerInternal;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.net.NetworkConnectionManager;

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
import unnamed.ManagedStreamerSignInApi;
import unnamed.SignInLogger;

public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, SetupObserver, CloudCoreContext, AuthDataProvider, SetupHandler, ModelListener, DeviceListener, ConfigurationListener, LicensePlateModel, CommonListener, TimerListener, SetupListener, RpcListener, SetupStateProvider {
	public static DebugEnv gDebugEnv;

	//--------------------------------------------------------------------------
	//   Data fields
	//--------------------------------------------------------------------------

	public Device2 mDevice;

	public ServiceInfo mLastSamlContextServiceInfo;

	public AuthenticationType mAuthenticationType;

	public int mSamlLoginWith;

	public Array<SignInListener> mSignInListener;

	public SignInState mSignInState;

	public SignInRetryModel mSignInRetryModel;

	public SignInState mSignInRetryTargetSignInState;

	public int mSignInRetryTargetSamlLoginWith;

	public boolean mShouldRetryOnCreditialFailed;

	public String LAST_MIND_ENV_PREF_KEY;

	/**
	 * Validates that a fetched authentication configuration has the fields sign-in needs. Every
	 * field is marked in mHasCalled before it is read. A missing required field clears the result
	 * but the remaining checks still run, so one call logs every missing field. A null
	 * configuration throws NullPointerException.
	 */
	public boolean isAuthenticationConfigurationFieldsExist(AuthenticationConfiguration authenticationConfiguration) {
		boolean valid = true;
		String className = Type.getClassName(Type.getClass(this));
		Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "isAuthenticationConfigurationFieldsExist()");
		authenticationConfiguration.mHasCalled.set(60, Boolean.TRUE);
		if (authenticationConfiguration.mFields.get(60) == null) {
			valid = false;
			String className1 = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(LogLevel.WARNING, StringExt.substr(className1, StringExt.lastIndexOf(className1, ".", null) + 1, null), "field authenticationType is missing!");
		}
		authenticationConfiguration.mHasCalled.set(68, Boolean.TRUE);
		if (authenticationConfiguration.mFields.get(68) == null) {
			valid = false;
			String className2 = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(LogLevel.WARNING, StringExt.substr(className2, StringExt.lastIndexOf(className2, ".", null) + 1, null), "field displayRank is missing!");
		}
		authenticationConfiguration.mHasCalled.set(69, Boolean.TRUE);
		if (authenticationConfiguration.mFields.get(69) == null) {
			valid = false;
			String className3 = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(LogLevel.WARNING, StringExt.substr(className3, StringExt.lastIndexOf(className3, ".", null) + 1, null), "field domain is missing!");
		}
		authenticationConfiguration.mHasCalled.set(73, Boolean.TRUE);
		if (authenticationConfiguration.mFields.get(73) == null) {
			valid = false;
			String className4 = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(LogLevel.WARNING, StringExt.substr(className4, StringExt.lastIndexOf(className4, ".", null) + 1, null), "field msoName is missing!");
		}
		authenticationConfiguration.mHasCalled.set(27, Boolean.TRUE);
		// drmType is optional: it is missing only logs a warning and leaves the result valid.
		if (authenticationConfiguration.mFields.get(27) == null) {
			String className5 = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(LogLevel.WARNING, StringExt.substr(className5, StringExt.lastIndexOf(className5, ".", null) + 1, null), "field drmType is missing!");
		}
		// The type field is marked and read again here because its value, not just its presence,
		// decides which URL fields are required.
		authenticationConfiguration.mHasCalled.set(60, Boolean.TRUE);
		boolean hasAuthenticationType = authenticationConfiguration.mFields.get(60) != null;
		boolean isDeviceAssignment = false;
		if (hasAuthenticationType) {
			// The read is audited before the stored value is cast and compared.
			authenticationConfiguration.mDescriptor.auditGetValue(60, authenticationConfiguration.mHasCalled.exists(60), authenticationConfiguration.mFields.exists(60));
			isDeviceAssignment = (AuthenticationType) authenticationConfiguration.mFields.get(60) == AuthenticationType.DEVICE_ASSIGNMENT_IDP;
		}
		// Device assignment configurations need no SAML login fields
		if (!(hasAuthenticationType && isDeviceAssignment)) {
			authenticationConfiguration.mHasCalled.set(61, Boolean.TRUE);
			if (authenticationConfiguration.mFields.get(61) == null) {
				valid = false;
				String className6 = Type.getClassName(Type.getClass(this));
				Logger.feedLogger(LogLevel.WARNING, StringExt.substr(className6, StringExt.lastIndexOf(className6, ".", null) + 1, null), "field authenticationUrl is missing!");
			}
			authenticationConfiguration.mHasCalled.set(72, Boolean.TRUE);
			if (authenticationConfiguration.mFields.get(72) == null) {
				valid = false;
				String className7 = Type.getClassName(Type.getClass(this));
				Logger.feedLogger(LogLevel.WARNING, StringExt.substr(className7, StringExt.lastIndexOf(className7, ".", null) + 1, null), "field logoutServiceUrl is missing!");
			}
			authenticationConfiguration.mHasCalled.set(59, Boolean.TRUE);
			// The request issuer is optional and only logs a warning, unlike the two URL fields
			// above.
			if (authenticationConfiguration.mFields.get(59) == null) {
				String className8 = Type.getClassName(Type.getClass(this));
				Logger.feedLogger(LogLevel.WARNING, StringExt.substr(className8, StringExt.lastIndexOf(className8, ".", null) + 1, null), "field authenticationRequestIssuer is missing!");
			}
		}
		return valid;
	}

	/**
	 * The feature flag chooses whether back-off is decided by the user's provider type or by the
	 * stored authentication type. In both branches an unknown (null) type counts as supported.
	 */
	public boolean isBackOffSupported() {
		if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_CONFIGURATION_SEARCH_REMOVE_IN_JIRA_IPTV_6992, null, null)) {
			if (null == this.getCurrentUserAuthenticationProviderType()) {
				return true;
			}
			return this.getCurrentUserAuthenticationProviderType() == UserAuthenticationProviderType.TIVO_DBS;
		} else {
			if (null == this.mAuthenticationType) {
				return true;
			}
			return this.mAuthenticationType == AuthenticationType.DEVICE_ASSIGNMENT_IDP;
		}
	}

	@Override
	public boolean isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED() {
		return this.isBackOffSupported();
	}

	public boolean isIgnoreSslCertErrorFromSamlIdp() {
		// Uses the last saved mind environment, or the default remote mind id when none has been
		// saved.
		return RemoteMindEnvironments.isIgnoreSAMLSslCertErrorForRemoteMindEnvironment(AppModels.getSharedPreferences().getString(this.LAST_MIND_ENV_PREF_KEY, this.getDefaultRemoteMindId()));
	}

	public boolean isInDeviceSignInState() {
		return ((haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.Device(DeviceState.COLLECT_INFO))) || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.Device(DeviceState.SIGNIN)))) || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.Device(DeviceState.SIGNIN_DONE))));
	}

	@Override
	public boolean isInMiddleOfSignIn() {
		// Device SIGNIN_DONE is excluded here, but server SIGNIN_DONE is included through
		// isInServerState().
		return ((this.isInServerState() || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.Device(DeviceState.COLLECT_INFO)))) || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.Device(DeviceState.SIGNIN)))) || this.isInSamlState();
	}

	public boolean isInSamlState() {
		return haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.Saml(SamlState.AUTH_CONFIG_GET))) || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.Saml(SamlState.WEBVIEW_LOGIN_DONE)));
	}

	public boolean isInServerState() {
		return ((haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.Server(ServerState.SIGNIN))) || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.Server(ServerState.SIGNIN_SOFT_TSN)))) || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.Server(ServerState.COLLECT_DEVICE_INFO)))) || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.Server(ServerState.SIGNIN_DONE)));
	}

	/**
	 * Tells whether err is a network connection error.
	 * 
	 * @param err a failure error
	 * @return true if err is a network connection error, false otherwise
	 */
	public boolean isNetworkConnectionError(ServiceContextError err) {
		return      err == ServiceContextError.CANNOT_CONNECT ||      err == ServiceContextError.CONNECTION_TIMEOUT;
	}

	/**
	 * @return true if SAML login is enabled
	 */
	public boolean isSAMLLogin() {
		return FeatureFlags.getBool(RuntimeValueEnum.SAML_LOGIN_ENABLED, null, null);
	}

	@Override
	public boolean isTermOfUseSelected() {
		return AppModels.getSharedPreferences().getBool("userAgreement", false);
	}

	@Override
	public boolean isUserAuthenticationProviderTypeSupported(UserAuthenticationProviderType type) {
		return type == UserAuthenticationProviderType.TIVO_DBS;
	}

	public boolean isValidSignInState() {
		String className = Type.getClassName(Type.getClass(this));
		Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "isValidSignInState()");
		// index 5 is the disconnected state
		if (this.mSignInState.index != 5) {
			// Every state other than disconnected returns true. States outside the server, device
			// and SAML groups, such as Idle, also raise the assertion.
			if (!this.isInServerState() && !this.isInDeviceSignInState() && !this.isInSamlState()) {
				Asserts.INTERNAL_fail(false, false, "isInServerState() || isInDeviceSignInState() || isInSamlState()", "Invalid sign-in state: mSignInState=" + Std.string(this.mSignInState) + " , mSamlLoginWith=" + this.mSamlLoginWith, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "isValidSignInState"}, new String[]{"lineNumber"}, new double[]{2007.0}));
			}
			return true;
		} else {
			String className1 = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(LogLevel.ERROR, StringExt.substr(className1, StringExt.lastIndexOf(className1, ".", null) + 1, null), "Can't send deviceBindingRemove - disconnected state");
			String className2 = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(LogLevel.ERROR, StringExt.substr(className2, StringExt.lastIndexOf(className2, ".", null) + 1, null), "signInState: " + Std.string(this.mSignInState));
			return false;
		}
	}

	public void loginWithSavedSamlToken() {
		// The retry context is logged before the SAML precondition is asserted. The login itself
		// runs later on the core thread.
		SignInLogger.getInstance().logLoginWithSavedSamlToken("" + Std.string(this.mLastSamlContextServiceInfo), this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		if (!this.isSAMLLogin()) {
			Asserts.INTERNAL_fail(false, false, "isSAMLLogin()", "ManagedStreamerSignInManager, loginWithSavedSamlToken(): isSAMLLogin() must be true", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "loginWithSavedSamlToken"}, new String[]{"lineNumber"}, new double[]{6177.0}));
		}
		CoreThreadDispatcher.transferToCoreThread(new SavedSamlTokenLoginTask(this));
	}

	public void notifySignInListeners(Function callback) {
		// Iterates over a copy, so listeners added or removed during a callback do not change this
		// pass. Each listener is called once, in array order.
		Array<SignInListener> listeners = this.mSignInListener.copy();
		int index = 0;
		while (index < listeners.length) {
			SignInListener listener = listeners.__get(index);
			index++;
			callback.__hx_invoke1_o(0.0, listener);
		}
	}

	/**
	 * Gets a device certificate when one is needed, or else starts device sign-in. A null device
	 * fails the assertion, and getBodyId() then throws if execution continues.
	 */
	public void obtainDeviceCertOrSignInFor(Device2 device) {
		if (null == device) {
			Asserts.INTERNAL_fail(false, false, "device != null", "Device must not be null while getting a device certificate", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "obtainDeviceCertOrSignInFor"}, new String[]{"lineNumber"}, new double[]{5948.0}));
		}
		String deviceId = device.getBodyId();
		CertificateManager certificateManager = this.getCertificateManager();
		if (this.shouldUseDeviceCert(device)) {
			Array<Object> cert = certificateManager.getCertificate(CertificateAliases.forBodyId(deviceId));
			Array<Object> key = certificateManager.getPrivateKey(CertificateAliases.forBodyId(deviceId));
			// Both the certificate and the private key are required. If either is missing, a soft
			// client certificate is requested and sign-in waits for it.
			boolean hasCertAndKey = null != cert && null != key;
			if (!hasCertAndKey) {
				this.startSoftClientCertGetQuery(device);
				return;
			}
		} else if (null != this.mSignInRetryModel) {
			String className = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "do not call doSignInWithDeviceAfterCheckingMultiFeature since SignInRetryModel != null");
			return;
		}
		this.doSignInWithDeviceAfterCheckingMultiFeature(device);
	}

	public void obtainDeviceCertOrSignInWithDevice() {
		this.obtainDeviceCertOrSignInFor(this.mDevice);
	}

	@Override
	public void onAirplaneMode() {
		// The connection is closed before airplane-mode listeners are notified.
		this.closeAndCleanConnection();
		this.fireAirplaneMode();
	}

	@Override
	public void onContextAutoReconnectError(ServiceContextError err) {
		this.onContextError(err);
	}

	@Override
	public void onContextConnectionError(ServiceContextError err) {
		this.onContextError(err);
	}

	/**
	 * Responds to service context errors according to <code>mSignInState</code>.
	 * 
	 * @param err	an error from context
	 */
	public void onContextError(ServiceContextError err) {
		SignInLogger.getInstance().logOnContextError(err, this.mSignInState, this.mSamlLoginWith, this.mDevice, this.mShouldRetryOnCreditialFailed, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		if (this.mSignInState.index != 5) {
			if (err == ServiceContextError.SERVER_NOT_RESOLVED) {
				// SERVER_NOT_RESOLVED is asserted but is still handled by the branches below.
				Asserts.INTERNAL_fail(false, true, "error != ServiceContextError.SERVER_NOT_RESOLVED", "Received ServiceContextError.SERVER_NOT_RESOLVED", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "onContextError"}, new String[]{"lineNumber"}, new double[]{4925.0}));
			}
			if (this.isNetworkConnectionError(err)) {
				NetworkConnectionManager mgr = this.getNetworkConnectionManager();
				// Clears the recorded network connection.
				mgr.setNetworkConnection(null, -1);
				// A connection error reaches the UI only when a UI listener is attached and the
				// network is reported stable. In every case this path returns before the general
				// notification below.
				if (this.hasUiSignInListenerAttached() && mgr.isNetworkStable()) {
					if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.Device(DeviceState.SIGNIN_DONE)))) {
						// Moving SIGNIN_DONE back to SIGNIN makes the device sign-in count as in
						// progress again for isInMiddleOfSignIn().
						this.mSignInState = SignInState.Device(DeviceState.SIGNIN);
					}
					this.onSignInQueryError(err);
				} else {
					String className = Type.getClassName(Type.getClass(this));
					Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "network unstable");
				}
				return;
			} else if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.Server(ServerState.COLLECT_DEVICE_INFO)))) {
				// A failure while collecting device info goes to the device manager as a failed
				// service-info response, with no UI error.
				this.getDeviceManagerInternal().onContextResponseForServiceInfo(false);
				return;
			} else if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.Idle)) || ((this.isInServerState() || this.isInSamlState()))) {
				this.getDeviceManagerInternal().clearCurrentSelectionDeviceWithoutEvent();
				if (err == ServiceContextError.CERTIFICATE_ERROR) {
					Function handler = new ServerCertificateErrorTask(this);
					CoreThreadDispatcher.transferToCoreThread(handler);
				} else if (err == ServiceContextError.CREDENTIALS_FAILED || err == ServiceContextError.AUTHORIZATION_FAILED) {
					// A SAML retry happens only when retrying is enabled and SAML login is on. It
					// returns early, so the UI is not told about the failure.
					if (this.mShouldRetryOnCreditialFailed && this.isSAMLLogin()) {
						CoreThreadDispatcher.transferToCoreThread(new ServerSamlRetryTask(this));
						return;
					}
					Function handler = new ServerCredentialsFailedTask(this);
					CoreThreadDispatcher.transferToCoreThread(handler);
				}
			} else if (this.isInDeviceSignInState()) {
				haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.Device(DeviceState.SIGNIN_DONE)));
				if (err == ServiceContextError.CERTIFICATE_ERROR) {
					Function handler = new DeviceCertificateErrorTask(this);
					CoreThreadDispatcher.transferToCoreThread(handler);
				} else if (err == ServiceContextError.CREDENTIALS_FAILED || err == ServiceContextError.AUTHORIZATION_FAILED) {
					if (this.mShouldRetryOnCreditialFailed && this.isSAMLLogin()) {
						CoreThreadDispatcher.transferToCoreThread(new DeviceSamlRetryTask(this));
						return;
					}
					Function handler = new DeviceCredentialsFailedTask(this);
					CoreThreadDispatcher.transferToCoreThread(handler);
				}
				if (null != this.mDevice) {
					// An unreachable server in local mode marks the device as not reachable over
					// the LAN.
					if (err == ServiceContextError.SERVER_UNREACHABLE && this.mDevice.isLocalMode()) {
						this.mDevice.setLanAccessible(false);
					}
					// Without back-off, every error not handled above schedules a device sign-in
					// retry and skips the UI notification.
					if (!this.isBackOffSupported() && err != ServiceContextError.CERTIFICATE_ERROR && err != ServiceContextError.CREDENTIALS_FAILED && err != ServiceContextError.AUTHORIZATION_FAILED) {
						CoreThreadDispatcher.transferToCoreThread(new DeviceSignInRetryTask(this));
						return;
					}
				}
			} else if ((haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.Connected)) || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SignedIn)))) {
				// Here only CREDENTIALS_FAILED re-issues the SAML token. AUTHORIZATION_FAILED
				// falls through to the UI notification.
				if (err == ServiceContextError.CREDENTIALS_FAILED && this.mShouldRetryOnCreditialFailed && this.isSAMLLogin()) {
					if (gDebugEnv.INTERNAL_checkLevel(1)) {
						Function printVarArgs = (Function) gDebugEnv.INTERNAL_printVarArgs;
						printVarArgs.__hx_invoke1_o(0.0, "re-issue Saml token login");
					}
					CoreThreadDispatcher.transferToCoreThread(new SamlTokenReissueTask(this));
					return;
				}
			}
			if (this.hasUiSignInListenerAttached()) {
				this.onSignInQueryError(err);
			}
		} else {
			// An error while disconnected is unexpected and is only reported by the assertion.
			Asserts.INTERNAL_fail(false, false, "false", "ManagedStreamerSignInManager - got onContextError() call in " + Std.string(this.mSignInState) + "; error=" + Std.string(err), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "onContextError"}, new String[]{"lineNumber"}, new double[]{4917.0}));
		}
	}

	@Override
	public void onContextSetupFailure(ServiceContextError err) {
		this.onContextError(err);
	}
}
