package com.torvatro.uimodels.model.setup;

import com.torvatro.core.pf.timers.Timer;
import com.torvatro.core.pf.timers.TimerScopeEnum;
import com.torvatro.core.pf.timers.TimerService;
import com.torvatro.core.service.transport.ServiceContextError;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.trio.mindrpc.MindRpcContext;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.CertificateAliases;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.PreferencesEditor;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInDiagnosticLogger;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.common.SignInTrackEvent;
import com.torvatro.uimodels.model.AccountInfoManager;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.net.MrpcServiceManager;
import com.torvatro.uimodels.net.NetworkConnectionManager;
import com.torvatro.uimodels.utils.PreferenceKeys;
import com.torvatro.uimodels.utils.SoftwareUpdateListener;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Std;
import haxe.root.Type;
import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;
import unnamed.FeatureFlags;
import unnamed.SignInLogger;

public class DefaultSignInManager extends HxObject implements AppMigrationListener, SessionErrors, CloudCoreContext, AuthDataProvider, SetupHandler, ModelListener, SoftwareUpdateListener, DeviceListener, ConfigurationListener, LicensePlateModel, CommonListener, TimerListener, SetupListener, RpcListener, SetupStateProvider {
	public static DebugEnv gDebugEnv;
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
	public Device2 mDevice;
	public int mDeviceBodyAuthenticateFailureRetryCount;
	public int mLocalModeRetriveDeviceListRetries;
	public Timer mLocalModeRetriveDeviceListRetryTimer;
	public int mSamlLoginWith;
	public boolean mShouldRetryOnCreditialFailed;
	public SignInDiagnosticLogger mSignInDiagnosticLogger;
	public SignInState mSignInState;

	/**
	 * Handles a failed service context. The error is logged and tracked first, then handled
	 * according to the current sign-in state. Retries, callbacks and UI reports are all sent from
	 * here.
	 */
	public void onContextError(ServiceContextError error) {
		SignInLogger.getInstance().logOnContextError(error, mSignInState, mSamlLoginWith, mDevice, mShouldRetryOnCreditialFailed, null, null, -1);
		mSignInDiagnosticLogger.trackResponse(SignInTrackEvent.RESPONSE);
		// A context error is not expected in the sign-in state with index 5
		if (mSignInState.index == 5) {
			Asserts.INTERNAL_fail(false, false, "false", ("DefaultSignInManager - got onContextError() call in " + Std.string(this.mSignInState)) + "; error=" + Std.string(error), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "onContextError"}, new String[]{"lineNumber"}, new double[]{3814.0}));
			return;
		}
		if (error == ServiceContextError.SERVER_NOT_RESOLVED) {
			Asserts.INTERNAL_fail(false, true, "error != ServiceContextError.SERVER_NOT_RESOLVED", "Received ServiceContextError.SERVER_NOT_RESOLVED", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "onContextError"}, new String[]{"lineNumber"}, new double[]{3822.0}));
		}
		if ((error == ServiceContextError.NETWORK_ERROR) || (error == ServiceContextError.NETWORK_UNAVAILABLE)) {
			NetworkConnectionManager netMgr = getNetworkConnectionManager();
			// The current network connection is cleared on any network error, even when the error
			// is then dropped as unstable.
			netMgr.setNetworkConnection(null, -1);
			// Network errors are acted on only when a UI sign-in listener is attached and the
			// network is stable. Otherwise they are logged and dropped.
			if (hasUiSignInListenerAttached() && netMgr.isNetworkStable()) {
				// A completed sign-in is moved back to SIGNIN, because the session has to be
				// signed in again.
				if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.device(DeviceState.SIGNIN_DONE)))) {
					this.mSignInState = SignInState.device(DeviceState.SIGNIN);
				}

				// In local mode the device is marked unreachable over the LAN and a reconnect is
				// started instead of reporting an error.
				if ((this.mDevice != null) && this.mDevice.isLocalMode()) {
					this.mDevice.setLanAccessible(false);
					reconnecting();
					return;
				}

				onSignInQueryError(error);
			} else {
				String _this = Type.getClassName(Type.getClass(this));
				String classname = StringExt.substr(_this, (StringExt.lastIndexOf(_this, ".", null) + 1), null);
				Logger.feedLogger(LogLevel.INFO, classname, "DefaultSignInManager: onContextError Network unstable");
			}

			return;
		}

		// NONE, DISCONNECTED, any server state and any SAML state take the server branch below.
		// Only device sign-in states are handled in this branch.
		if (!((haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.NONE)) || isInServerState()) || isInSamlState() || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DISCONNECTED)))) {
			if (isInDeviceSignInState()) {
				// The result of this comparison is not used
				haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.device(DeviceState.SIGNIN_DONE)));
				if (error == ServiceContextError.CONTEXT_SETUP_TIMEOUT) {
					CoreThreadDispatcher.transferToCoreThread(new DeviceContextTimeoutCallback(this));
				} else if ((error == ServiceContextError.CREDENTIALS_FAILED) || (error == ServiceContextError.CREDENTIALS_EXPIRED)) {
					// A credential failure is retried only when a retry is armed and the login is
					// SAML. The retry is armed in onContextSetupSuccess once a body authenticate
					// response arrives.
					if (this.mShouldRetryOnCreditialFailed && isSAMLLogin()) {
						if (error == ServiceContextError.CREDENTIALS_FAILED) {
							this.mSignInDiagnosticLogger.trackEvent("DomainTokenFailedRetry", Std.string(this.mSignInState), "Failed and retry signIn!");
						}

						if (error == ServiceContextError.CREDENTIALS_EXPIRED) {
							this.mSignInDiagnosticLogger.trackEvent("DomainTokenExpiredRetry", Std.string(this.mSignInState), "Failed and retry signIn!");
						}

						// The UI is told that sign-in is in progress again only when a completed
						// sign-in is being redone, soft-TSN-only mode is off, and a listener is
						// attached.
						if ((!FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null) && haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.device(DeviceState.SIGNIN_DONE)))) && hasUiSignInListenerAttached()) {
							notifySignInInProgress();
						}

						CoreThreadDispatcher.transferToCoreThread(new DeviceCredentialsRetryCallback(this));
						return;
					}

					if (isSAMLLogin()) {
						if (error == ServiceContextError.CREDENTIALS_FAILED) {
							this.mSignInDiagnosticLogger.trackEvent("DomainTokenFailedRetryFailed", Std.string(this.mSignInState), "Failed cancel signIn and NOT retry. please contact service!");
						}

						if (error == ServiceContextError.CREDENTIALS_EXPIRED) {
							this.mSignInDiagnosticLogger.trackEvent("DomainTokenExpiredRetryFailed", Std.string(this.mSignInState), "Failed cancel signIn and NOT retry. please contact service!");
						}
					}

					CoreThreadDispatcher.transferToCoreThread(new DeviceCredentialsFailedCallback(this));
				}

				// The local-mode retry and the bodyAuthenticate retry below are skipped when no
				// device is selected.
				if (this.mDevice != null) {
					// More retries are allowed once a wake-up of the device was attempted
					int retryThreshold = 3;
					if ((error == ServiceContextError.DEVICE_UNREACHABLE) && this.mDevice.isLocalMode()) {
						if (this.mDevice.isDeviceWakeUpAttemptMade()) {
							retryThreshold = 9;
						}

						if (this.mLocalModeRetriveDeviceListRetries < retryThreshold) {
							// Wait one second and try to fetch the device list again, leaving the
							// error unreported for now. Retries continue while the counter is
							// below the threshold: 0, 1 and 2 for a threshold of 3, or up to 8
							// once a wake-up was attempted.
							this.mLocalModeRetriveDeviceListRetryTimer = TimerService.get().createRunningTimer(TimerScopeEnum.APP, new LocalModeDeviceListRetryCallback(this), false, "DelayLocalModeRetriveDeviceList", 1000.0, 1);
							return;
						}

						// Retries are used up. The counter is reset so the next series starts from
						// zero, and the device is marked as not reachable over the LAN before the
						// error handling below runs.
						this.mLocalModeRetriveDeviceListRetries = 0;
						this.mDevice.setLanAccessible(false);
					}

					// A body authenticate error is reported at once and is never retried.
					if (error == ServiceContextError.BODY_AUTHENTICATE_ERROR) {
						onSignInQueryError(error);
						return;
					}

					// Timeout and credential errors were already handed to a core-thread callback
					// above. They skip this retry and fall through to the final report at the end.
					if ((error != ServiceContextError.CONTEXT_SETUP_TIMEOUT) && (error != ServiceContextError.CREDENTIALS_FAILED) && (error != ServiceContextError.CREDENTIALS_EXPIRED)) {
						// Only one bodyAuthenticate retry with the same service info is made. The
						// counter goes from 0 to 1 here, so a second failure of this kind is
						// reported through onSignInQueryError.
						if (this.mDeviceBodyAuthenticateFailureRetryCount < 1) {
							authenticateWithSameServiceInfo();
							(this.mDeviceBodyAuthenticateFailureRetryCount)++;
							String _this1 = Type.getClassName(Type.getClass(this));
							String classname1 = StringExt.substr(_this1, (StringExt.lastIndexOf(_this1, ".", null) + 1), null);
							Logger.feedLogger(LogLevel.INFO, classname1, "onContextError() retrying bodyAuthenticate call.");
						} else {
							onSignInQueryError(error);
						}

						return;
					}
				}
			}
		} else {
			// On the server path the current device selection is dropped without an event, before
			// the error is handled.
			CoreImpl.getInstanceInternal().getDeviceManagerInternal().clearCurrentSelectionDeviceWithoutEvent();
			if (error == ServiceContextError.CONTEXT_SETUP_TIMEOUT) {
				CoreThreadDispatcher.transferToCoreThread(new ServerContextTimeoutCallback(this));
			} else if ((error == ServiceContextError.CREDENTIALS_FAILED) || (error == ServiceContextError.CREDENTIALS_EXPIRED)) {
				// A server credential retry is never made while collecting device info.
				if (this.mShouldRetryOnCreditialFailed && isSAMLLogin() && !haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.server(ServerState.COLLECT_DEVICE_INFO)))) {
					if (isInSamlState()) {
						if (error == ServiceContextError.CREDENTIALS_FAILED) {
							this.mSignInDiagnosticLogger.trackEvent("SAMLTokenFailedRetry", Std.string(this.mSignInState), "Failed and retry signIn!");
						}

						if (error == ServiceContextError.CREDENTIALS_EXPIRED) {
							this.mSignInDiagnosticLogger.trackEvent("SAMLTokenExpiredRetry", Std.string(this.mSignInState), "Failed and retry signIn!");
						}
					} else {
						if (error == ServiceContextError.CREDENTIALS_FAILED) {
							this.mSignInDiagnosticLogger.trackEvent("DomainTokenFailedRetry", Std.string(this.mSignInState), "Failed and retry signIn!");
						}

						if (error == ServiceContextError.CREDENTIALS_EXPIRED) {
							this.mSignInDiagnosticLogger.trackEvent("DomainTokenExpiredRetry", Std.string(this.mSignInState), "Failed and retry signIn!");
						}
					}

					CoreThreadDispatcher.transferToCoreThread(new ServerCredentialsRetryCallback(this));
					return;
				}

				if (isSAMLLogin()) {
					if (isInSamlState()) {
						if (error == ServiceContextError.CREDENTIALS_FAILED) {
							this.mSignInDiagnosticLogger.trackEvent("SAMLTokenFailedRetryFailed", Std.string(this.mSignInState), "Failed and NOT retry. please contact service!");
						}

						if (error == ServiceContextError.CREDENTIALS_EXPIRED) {
							this.mSignInDiagnosticLogger.trackEvent("SAMLTokenExpiredRetryFailed", Std.string(this.mSignInState), "Failed and NOT retry. please contact service!");
						}
					} else {
						if (error == ServiceContextError.CREDENTIALS_FAILED) {
							this.mSignInDiagnosticLogger.trackEvent("DomainTokenFailedRetryFailed", Std.string(this.mSignInState), "Failed and NOT retry. please contact service!");
						}

						if (error == ServiceContextError.CREDENTIALS_EXPIRED) {
							this.mSignInDiagnosticLogger.trackEvent("DomainTokenExpiredRetryFailed", Std.string(this.mSignInState), "Failed and NOT retry. please contact service!");
						}
					}
				}

				CoreThreadDispatcher.transferToCoreThread(new ServerCredentialsFailedCallback(this));
			} else if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.server(ServerState.COLLECT_DEVICE_INFO)))) {
				CoreImpl.getInstanceInternal().getDeviceManagerInternal().onContextResponseForServiceInfo(false);
				return;
			}
		}

		// Errors that reach this point are shown only when a UI sign-in listener is attached.
		if (hasUiSignInListenerAttached()) {
			onSignInQueryError(error);
		}
	}

	@Override
	public void onContextSetupFailure(ServiceContextError error) {
		String _this = Type.getClassName(Type.getClass(this));
		String classname = StringExt.substr(_this, (StringExt.lastIndexOf(_this, ".", null) + 1), null);
		Logger.feedLogger(LogLevel.INFO, classname, "onContextSetupFailure()");
		onContextError(error);
	}

	@Override
	public void onContextSetupSuccess() {
		// Continues sign-in once the service context is up. The next step depends on the current
		// sign-in state.
		MindRpcContext context = ((MindRpcContext)(this.getContextFromManager()));
		BodyAuthenticateResponse bodyAuthenticateObject = context.getAuthorizationResponse();
		// The SAML token length is logged as 0 when the token is null or empty.
		SignInLogger.getInstance().logOnContextSetupSuccess(mSignInState, mSamlLoginWith, mDevice, bodyAuthenticateObject, (((this.getSamlToken() != null) && (this.getSamlToken().length() != 0)) ? this.getSamlToken().length() : 0), null, null, -1);
		mSignInDiagnosticLogger.trackResponse(SignInTrackEvent.RESPONSE);
		// A context setup success is not expected in the sign-in state with index 5
		if (mSignInState.index == 5) {
			Asserts.INTERNAL_fail(false, false, "false", ("DefaultSignInManager - got onContextSetupSuccess() call in " + Std.string(this.mSignInState)) + "; authorizationResponse:\n" + Std.string(bodyAuthenticateObject), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "onContextSetupSuccess"}, new String[]{"lineNumber"}, new double[]{4181.0}));
			return;
		}

		if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.server(ServerState.COLLECT_DEVICE_INFO)))) {
			if (gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "DefaultSignInManager: onContextSetupSuccess - Context created for service info");
			}

			CoreImpl.getInstanceInternal().getDeviceManagerInternal().onContextResponseForServiceInfo(true);
		} else if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.server(ServerState.SIGNIN_SOFT_TSN)))) {
			if (gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "DefaultSignInManager: onContextSetupSuccess - Context created for soft TSN");
			}

			// Soft TSN activation is recorded for the partner body only when a preferences editor
			// is available. Otherwise nothing is stored, and sign-in still goes on.
			PreferencesEditor editor = AppModels.getSharedPreferences().getEditor();
			if (editor != null) {
				editor.putBool(PreferenceKeys.getActivatedSoftTsnKey(AccountInfoManager.getInstance().getPartnerBodyInfoBodyId()), true);
				editor.commit();
			}

			// An existing SAML token is reused. A new one is requested only when the token is null
			// or empty.
			if ((this.getSamlToken() != null) && (this.getSamlToken().length() != 0)) {
				startSamlTokenLogin(this.getSamlToken());
			} else {
				requestNewSamlToken();
			}
		} else if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.saml(SamlState.AUTH_CONFIG_GET)))) {
			// With this flag on and a saved token present, the authentication configuration query
			// is skipped. A domain token is tried before the saved SAML token.
			if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_OPTIMIZE_AUTHENTICATION_CONFIGURATION_GET_AT_SIGN_IN, null, null) && (((this.getDomainToken() != null) && (this.getDomainToken().length() != 0)) || ((this.getSamlToken() != null) && (this.getSamlToken().length() != 0)))) {
				if ((this.getDomainToken() != null) && (this.getDomainToken().length() != 0)) {
					serverSignInDomainToken(this.getDomainToken());
				} else {
					loginWithSavedSamlToken();
				}
			} else if (this.mSamlLoginWith == DefaultSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE) {
				samlTokenLogin();
			} else {
				if (gDebugEnv.INTERNAL_checkLevel(1)) {
					((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "DefaultSignInManager: onContextSetupSuccess - startAuthenticationConfigurationQuery");
				}

				startAuthenticationConfigurationQuery();
			}
		} else if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.saml(SamlState.WEBVIEW_LOGIN_DONE)))) {
			if (gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "DefaultSignInManager: onContextSetupSuccess - reusing Saved SAML token as domain token may have expired");
			}

			loginWithSavedSamlToken();
		} else if (bodyAuthenticateObject != null) {
			// Arms a single credential retry for later context errors.
			this.mShouldRetryOnCreditialFailed = true;
			boolean isConnectionLocal = false;
			String deviceId = "";
			if (this.mDevice != null) {
				isConnectionLocal = this.mDevice.isLocalMode();
				deviceId = this.mDevice.getBodyId();
			}

			// This is a static default, so it sets the query property for every channel that reads
			// it afterwards.
			MindRpcChannel.defaultQueryProperty = (isConnectionLocal ? MindRpcChannel.STANDARD_LOCAL_QUERY : MindRpcChannel.STANDARD_REMOTE_QUERY);
			// In COLLECT_INFO with a device selected, the response is not treated as a sign-in.
			// The multi-feature search query for that device starts instead.
			if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.device(DeviceState.COLLECT_INFO))) && (this.mDevice != null)) {
				String _this = Type.getClassName(Type.getClass(this));
				String classname = StringExt.substr(_this, (StringExt.lastIndexOf(_this, ".", null) + 1), null);
				Logger.feedLogger(LogLevel.INFO, classname, ("DefaultSignInManager - startMultiFeatureSearchQuery(" + deviceId) + ")");
				this.startMultiFeatureSearchQuery(deviceId);
			} else {
				String _this1 = Type.getClassName(Type.getClass(this));
				String classname1 = StringExt.substr(_this1, (StringExt.lastIndexOf(_this1, ".", null) + 1), null);
				Logger.feedLogger(LogLevel.INFO, classname1, (("DefaultSignInManager - onContextSetupSuccess:" + deviceId) + ", localMode=") + Std.string(isConnectionLocal));
				// With no device selected there is nothing to reconnect to, so a DISCONNECTED
				// state is left as it is.
				if ((this.mDevice == null) && haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DISCONNECTED))) {
					return;
				}

				// This is a reconnect after a drop. Device info is synced again, and the state is
				// set to SIGNIN_DONE before the listeners are told that sign-in is done.
				if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DISCONNECTED))) {
					String _this2 = Type.getClassName(Type.getClass(this));
					Logger.feedLogger(LogLevel.INFO, StringExt.substr(_this2, (StringExt.lastIndexOf(_this2, ".", null) + 1), null), "DefaultSignInManager - onContextSetupSuccess - reconnecting, isLocalMode=" + Std.string(isConnectionLocal));
					this.mDevice.syncDeviceInfoWithDeviceContext();
					if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_HYBRID_IP_LINEAR_TEMP, null, null)) {
						Device2 softBodyDevice = AccountInfoManager.getInstance().getSoftBodyDevice();
						if (softBodyDevice != null) {
							softBodyDevice.syncDeviceInfoWithDeviceContext();
						}
					}

					this.mSignInState = SignInState.device(DeviceState.SIGNIN_DONE);
					// When device certificates are in use, the device certificate must already be
					// set on the MRPC context at this point. If it is not, only an assertion fails
					// and sign-in still completes.
					if (this.shouldUseDeviceCert(this.mDevice)) {
						CertificateAliases deviceCertId = CertificateAliases.deviceCert(this.mDevice.getBodyId());
						MrpcServiceManager mrpcMgr = MrpcServiceManager.getInstance();
						if (!mrpcMgr.checkIfMmaContextSslCredentialsSet(deviceCertId)) {
							Asserts.INTERNAL_fail(false, false, "mrpcMgr.checkIfMmaContextSslCredentialsSet(deviceCertId)", "MrpcServiceManager must have the " + Std.string(deviceCertId) + " set when device sign-in completed", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "onContextSetupSuccess"}, new String[]{"lineNumber"}, new double[]{4313.0}));
						}
					}

					this.mSignInDiagnosticLogger.trackLoginDoneEvent(isConnectionLocal);
					this.notifySignInListeners(new SignInDoneNotifier(isConnectionLocal));
				} else if (!haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.server(ServerState.SIGNIN_DONE))) && !haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.device(DeviceState.SIGNIN_DONE)))) {
					this.onSignInQueryResponse(bodyAuthenticateObject);
				}
			}
		}
	}

}
