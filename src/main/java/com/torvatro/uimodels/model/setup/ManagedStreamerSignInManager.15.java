package com.torvatro.uimodels.model.setup;

import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.SlsEndpoint;
import com.torvatro.core.trio.SoftClientCert;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.LogLevel;
import com.torvatro.uimodels.common.BackoffState;
import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.ServerState;

import haxe.lang.DynamicObject;
import haxe.lang.Exceptions;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.FavoriteFilterType;
import unnamed.QueryRequest;
import unnamed.CloudCoreContext;
import unnamed.AuthDataProvider;
import unnamed.UserActivityFactory;
import unnamed.UserActivityListener;
import unnamed.UserActivityModel;
import unnamed.SignInErrorLogger;

public class ManagedStreamerSignInManager extends HxObject implements UserActivityListener, SessionErrors, CloudCoreContext, AuthDataProvider, SetupHandler, com.torvatro.uimodels.model.ModelListener, com.torvatro.uimodels.model.DeviceListener, com.torvatro.shared.util.ConfigurationListener, com.torvatro.uimodels.model.LicensePlateModel, com.torvatro.shared.common.CommonListener, com.torvatro.shared.util.TimerListener, com.torvatro.core.service.transport.SetupListener, com.torvatro.core.trio.mindrpc.RpcListener, SetupStateProvider {

	public static com.torvatro.core.util.DebugEnv gDebugEnv;

	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;

	public com.torvatro.uimodels.model.Device2 mDevice;

	public com.torvatro.core.querypatterns.IQueryQuestionAnswer mDeviceBindingRemoveQuery;

	public com.torvatro.uimodels.model.ServiceInfo mLastSamlContextServiceInfo;

	public boolean mLastSignInAsLocal;

	public int mSamlLoginWith;

	public com.torvatro.uimodels.common.SignInRetryModel mSignInRetryModel;

	public com.torvatro.uimodels.model.ModelListener2 mSignInRetryOperationListener;

	public int mSignInRetryTargetSamlLoginWith;

	public com.torvatro.uimodels.common.SignInState mSignInRetryTargetSignInState;

	public com.torvatro.uimodels.common.SignInState mSignInState;

	public com.torvatro.core.querypatterns.IQueryQuestionAnswer mSoftClientCertGetQuery;


	/**
	 * A canceled sign-in ignores the response entirely. Index 1 carries a ServerState and index 2
	 * a DeviceState; any other state reaches the assert.
	 */
	public void onSignInQueryResponse(BodyAuthenticateResponse response) {
		SignInErrorLogger.getInstance().logOnSignInQueryResponse(mSignInState);
		if (checkAndHandleCanceledSignIn()) {
			return;
		}

		com.torvatro.uimodels.common.SignInState signInState = mSignInState;
		String message;
		DynamicObject posInfo;
		if (signInState.index == 1) {
			ServerState serverState = ((ServerState) (signInState.params[0]));
			switch (serverState) {
				case SIGNIN :
				{
					// Only plain SIGNIN counts as a completed retry. SIGNIN_SOFT_TSN processes the
					// response without reporting retry success.
					reportSignInRetrySuccessIfNeeded();
					serverSignInProcessBodyAuthenticateResponse(response);
					return;
				}
				case SIGNIN_SOFT_TSN :
				{
					serverSignInProcessBodyAuthenticateResponse(response);
					return;
				}
				default:
				{
					message = ("ManagedStreamerSignInManager - onSignInQueryResponse: unexpected sign-in state " + Std.string(mSignInState));
					posInfo = new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "onSignInQueryResponse"}, new String[]{"lineNumber"}, new double[]{2231.0});
					break;
				}
			}

		} else {
			if (signInState.index == 2) {
				DeviceState deviceState = ((DeviceState) (signInState.params[0]));
				// Every device state processes the response, but only SIGNIN reports retry
				// success.
				switch (deviceState) {
					case SIGNIN :
					{
						reportSignInRetrySuccessIfNeeded();
						break;
					}
					default:
					{
						break;
					}
				}

				deviceSignInProcessBodyAuthenticateResponse(response);
				return;
			}

			message = ("ManagedStreamerSignInManager - onSignInQueryResponse: unexpected sign-in state " + Std.string(mSignInState));
			posInfo = new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "onSignInQueryResponse"}, new String[]{"lineNumber"}, new double[]{2247.0});
		}

		Asserts.INTERNAL_fail(false, false, "false", message, posInfo);
	}


	/**
	 * SUCCESS tears down the whole retry model. FAIL drops only the operation listener and keeps
	 * the model for the next scheduled attempt.
	 */
	public void onSignInRetryOperationCompleted(BackoffState state) {
		switch (state) {
			case SUCCESS :
			{
				com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), (StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1), null), "back-off has succeeded for current back-off");
				cleanupSignInRetryModel();
				break;
			}
			case FAIL :
			{
				mSignInRetryOperationListener = null;
				com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), (StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1), null), "back-off has failed for current back-off, waiting for next attempt");
				break;
			}
			default:
			{
				break;
			}
		}

	}


	/**
	 * Saved sign-in data is cleared before sign-out is reported finished.
	 */
	public void onSignOutDone() {
		SignInErrorLogger.getInstance().logOnSignOutDone();
		clearSavedSignInData();
		finishSignOut();
	}


	public void onSignOutFailed() {
		TrioError error = ((TrioError) (mDeviceBindingRemoveQuery.get_response()));
		error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
		ErrorCode loc_errorCode = ((ErrorCode) (error.mFields.get(948)));
		SignInErrorLogger.getInstance().logOnSignOutFailed(loc_errorCode);
		// OBJECT_NOT_FOUND means the binding is already gone, so sign-out completes as if the
		// removal had succeeded. Any other error stops the sign-out.
		if ((mDeviceBindingRemoveQuery.get_response() instanceof TrioError)) {
			TrioError error1 = ((TrioError) (mDeviceBindingRemoveQuery.get_response()));
			error1.mDescriptor.auditGetValue(948, error1.mHasCalled.exists(948), error1.mFields.exists(948));
			if ((((ErrorCode) (error1.mFields.get(948))) == ErrorCode.OBJECT_NOT_FOUND)) {
				onSignOutDone();
			} else {
				com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), (StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1), null), "failed to remove device binding, interrupt signing out.");
				fireOnSignOutFailed();
			}

		}

	}

	@Override
	public void onSlsEndpointFailure(String serviceName, String mindConfig) {
		// SLS lookup failure still proceeds into the SAML configuration step.
		com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), (StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1), null), "SlsServiceLoginEndpointSearch failed. Falling back to hardcoded default environment.");
		onSlsModelReadyOrError(false, null);
	}

	@Override
	public void onSlsEndpointSuccess(String serviceName, String mindConfig, QueryRequest endpoint) {
		onSlsModelReadyOrError(true, endpoint);
	}

	public void onSlsModelReadyOrError(boolean success, QueryRequest endpoint) {
		SignInErrorLogger.getInstance().logOnSlsModelReadyOrError(mSignInState, mSamlLoginWith, mSignInRetryModel, mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith, success, endpoint, ("" + Std.string(mLastSamlContextServiceInfo)));
		SlsEndpoint model = null;
		// The default remote environment is replaced only on a successful lookup. On failure the
		// existing default stays in place.
		if (success) {
			if (!(endpoint instanceof SlsEndpoint)) {
				Asserts.INTERNAL_fail(false, false, "Std.is(endpoint, SlsEndpoint)", (("Endpoint for " + FavoriteFilterType.SERVICE_LOGIN) + " is not SlsEndpoint"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "onSlsModelReadyOrError"}, new String[]{"lineNumber"}, new double[]{4644.0}));
			}

			model = ((SlsEndpoint) (endpoint));
			// field 1976 holds the server, field 1295 the port
			model.mDescriptor.auditGetValue(1976, model.mHasCalled.exists(1976), model.mFields.exists(1976));
			String configServer = haxe.lang.Runtime.toString(model.mFields.get(1976));
			model.mDescriptor.auditGetValue(1295, model.mHasCalled.exists(1295), model.mFields.exists(1295));
			String mindConfig = com.torvatro.uimodels.common.MindConfigs.getMindConfig(configServer, haxe.lang.Runtime.toInt(model.mFields.get(1295)));
			model.mDescriptor.auditGetValue(1976, model.mHasCalled.exists(1976), model.mFields.exists(1976));
			String server = haxe.lang.Runtime.toString(model.mFields.get(1976));
			model.mDescriptor.auditGetValue(1295, model.mHasCalled.exists(1295), model.mFields.exists(1295));
			int port = haxe.lang.Runtime.toInt(model.mFields.get(1295));
			RemoteMindEnvironments.setDefaultRemoteMindEnvironment(com.torvatro.uimodels.model.AppModels.createRemoteMindEnvironment(FavoriteFilterType.SERVICE_LOGIN, server, port, mindConfig));
		}

		// The state moves to SAML AUTH_CONFIG_GET before the branch, so both the new-context path
		// and the direct query start from the same state.
		mSignInState = com.torvatro.uimodels.common.SignInState.ofSaml(SamlState.AUTH_CONFIG_GET);
		mSamlLoginWith = ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
		mLastSignInAsLocal = false;
		// A new SAML context is built when none exists yet, or when the endpoint's server or port
		// differs from the last one. For example, same server with last port 443 and new port 444
		// counts as changed. When the lookup failed, model is null and any existing context is
		// reused.
		boolean hasServerChanged = (mLastSamlContextServiceInfo == null);
		if (!hasServerChanged) {
			if ((model != null) && (mLastSamlContextServiceInfo != null)) {
				String lastServer = mLastSamlContextServiceInfo.getServer();
				model.mDescriptor.auditGetValue(1976, model.mHasCalled.exists(1976), model.mFields.exists(1976));
				boolean serverDiffers = !haxe.lang.Runtime.valEq(lastServer, haxe.lang.Runtime.toString(model.mFields.get(1976)));
				boolean portDiffers = false;
				if (!serverDiffers) {
					int lastPort = mLastSamlContextServiceInfo.getPort();
					model.mDescriptor.auditGetValue(1295, model.mHasCalled.exists(1295), model.mFields.exists(1295));
					portDiffers = (lastPort != haxe.lang.Runtime.toInt(model.mFields.get(1295)));
				}

				hasServerChanged = (serverDiffers || portDiffers);
			}

		}

		if (hasServerChanged) {
			// Order matters here. Prepare the core, then create the context, then listen to it.
			// Only after that is the service info recorded, and the next endpoint result is
			// compared against that info.
			com.torvatro.uimodels.CoreImpl.getInstanceInternal().prepareForServiceSignIn();
			com.torvatro.uimodels.net.MrpcServiceManager.getInstance().createSAMLContextWithConfig(this, this.getDefaultConfigXml());
			addContextListener();
			mLastSamlContextServiceInfo = this.getDefaultServiceInfo();
		} else {
			startAuthenticationConfigurationQuery();
		}

	}


	/**
	 * The failure is logged with its error code only when the response is a TrioError.
	 */
	public void onSoftClientCertGetError(String errorMessage) {
		if ((mSoftClientCertGetQuery.get_response() instanceof TrioError)) {
			TrioError logError = ((TrioError) (mSoftClientCertGetQuery.get_response()));
			logError.mDescriptor.auditGetValue(948, logError.mHasCalled.exists(948), logError.mFields.exists(948));
			SignInErrorLogger.getInstance().logOnSoftClientCertGetError(((ErrorCode) (logError.mFields.get(948))), mSignInRetryModel, mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith);
		}

		assertInconsistentSignInRetryState();
		// The defaults hold when the response is not a TrioError, and the description then is the
		// raw response text.
		SignInResponseCode signInError = SignInResponseCode.GENERAL_ERROR;
		SignInCustomerServiceCode customerServiceCode = SignInCustomerServiceCode.SOFT_CLIENT_CERT_GET_UNEXPECTED_ERROR;
		String serviceLoginErrorContext = "Unexpected error while fetching softClientCert";
		String serviceLoginErrorDescription = Std.string(mSoftClientCertGetQuery.get_response());
		// Only INTERNAL_ERROR is refined, into timeout or server internal error. Every other
		// response keeps the general error codes set above.
		if ((mSoftClientCertGetQuery.get_response() instanceof TrioError)) {
			TrioError error = ((TrioError) (mSoftClientCertGetQuery.get_response()));
			serviceLoginErrorDescription = Std.string(error);
			error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
			ErrorCode loc_errorCode = ((ErrorCode) (error.mFields.get(948)));
			serviceLoginErrorContext = "Error fetching softClientCert";
			switch (loc_errorCode) {
				case INTERNAL_ERROR :
				{
					if (com.torvatro.shared.util.TrioErrorUtil.isTimeoutError(error)) {
						signInError = SignInResponseCode.MIND_TIMEOUT_ERROR;
						customerServiceCode = SignInCustomerServiceCode.SOFT_CLIENT_CERT_GET_TIMEOUT;
						serviceLoginErrorContext = "Timeout fetching softClientCert";
					} else {
						signInError = SignInResponseCode.SERVER_INTERNAL_ERROR;
						customerServiceCode = SignInCustomerServiceCode.DEVICE_SIGN_IN_DEVICE_CERT_FAILURE;
					}

					break;
				}
				default:
				{
					break;
				}
			}

		}

		// The query is destroyed and cleared before the retry is scheduled, so a later attempt
		// never sees this response.
		mSoftClientCertGetQuery.destroy();
		mSoftClientCertGetQuery = null;
		setSignInRetryTargetToDeviceSignInDone();
		com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), (StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1), null), "setSignInRetryStartingPointToServerOrDeviceSignIn()");
		// With back-off, the retry restarts from the start of its phase. Server states past SIGNIN
		// rewind to server SIGNIN. Device COLLECT_INFO and SIGNIN_DONE rewind to device SIGNIN,
		// which needs mDevice. Index 6 keeps its state.
		if (isBackOffSupported()) {
			com.torvatro.uimodels.common.SignInState _g = mSignInState;
			switch (_g.index) {
				case 1 :
				{
					ServerState serverState = ((ServerState) (_g.params[0]));
					switch (serverState) {
						case SIGNIN :
						{
							// Server SIGNIN keeps its state and only clears the SAML login target.
							mSamlLoginWith = -1;
							break;
						}
						case SIGNIN_SOFT_TSN :
						case COLLECT_DEVICE_INFO :
						case SIGNIN_DONE :
						{
							mSignInState = com.torvatro.uimodels.common.SignInState.ofServer(ServerState.SIGNIN);
							mSamlLoginWith = -1;
							break;
						}
						default:
						{
							break;
						}
					}

					break;
				}
				case 2 :
				{
					DeviceState deviceState = ((DeviceState) (_g.params[0]));
					// Every device state clears the SAML login target, even one that is not
					// rewound.
					mSamlLoginWith = -1;
					switch (deviceState) {
						case COLLECT_INFO :
						case SIGNIN_DONE :
						{
							if (mDevice == null) {
								Asserts.INTERNAL_fail(false, false, "mDevice != null", ("ManagedStreamerSignInManager setSignInRetryStartingPointToServerOrDeviceSignIn(): can't reset sign-in state to SignInState.DEVICE(DeviceState.SIGNIN) (from " + Std.string(mSignInState)) + ") because mDevice is null", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "setSignInRetryStartingPointToServerOrDeviceSignIn"}, new String[]{"lineNumber"}, new double[]{6409.0}));
							}

							mSignInState = com.torvatro.uimodels.common.SignInState.ofDevice(DeviceState.SIGNIN);
							break;
						}
						default:
						{
							break;
						}
					}

					break;
				}
				case 6 :
				{
					break;
				}
				default:
				{
					com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), (StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1), null), ("Unexpected sign-in state: " + Std.string(mSignInState)));
					Asserts.INTERNAL_fail(false, false, "false", ("ManagedStreamerSignInManager setSignInRetryStartingPointToServerOrDeviceSignIn(): Unexpected sign-in state " + Std.string(mSignInState)), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "setSignInRetryStartingPointToServerOrDeviceSignIn"}, new String[]{"lineNumber"}, new double[]{6421.0}));
				}
			}

		}

		handleLoginFailureAndStartBackOffIfNeeded(com.torvatro.uimodels.common.BackOffType.LOGIN_FAILURE, signInError, customerServiceCode, serviceLoginErrorContext, serviceLoginErrorDescription, true);
	}


	/**
	 * The certificate must carry a private key and an end time. It is stored with that expiration
	 * under aliases derived from the body ID, before the query is released and device sign-in
	 * continues.
	 */
	public void onSoftClientCertGetResponse(com.torvatro.uimodels.model.Device2 device) {
		SignInErrorLogger.getInstance().logOnSoftClientCertGetResponse(device.getBodyId(), mSignInState, mSamlLoginWith, mSignInRetryModel, mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith);
		String bodyId = device.getBodyId();
		TrioObject softClientCert;
		try {
			softClientCert = ((SoftClientCert) (mSoftClientCertGetQuery.get_response()));
		} catch (Throwable e) {
			Exceptions.setException(e);
			softClientCert = null;
		}

		// field 1987 holds the private key, field 436 the end time, field 1986 the certificate
		softClientCert.mHasCalled.set(1987, Boolean.TRUE);
		if (softClientCert.mFields.get(1987) == null) {
			Asserts.INTERNAL_fail(false, false, "softClientCert.hasPrivateKey()", "softClientCert received without key", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "onSoftClientCertGetResponse"}, new String[]{"lineNumber"}, new double[]{6041.0}));
		}

		softClientCert.mHasCalled.set(436, Boolean.TRUE);
		if (softClientCert.mFields.get(436) == null) {
			Asserts.INTERNAL_fail(false, false, "softClientCert.hasEndTime()", "softClientCert received without end time", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "onSoftClientCertGetResponse"}, new String[]{"lineNumber"}, new double[]{6042.0}));
		}

		com.torvatro.shared.util.CertificateAliases aliases = com.torvatro.shared.util.CertificateAliases.forBodyId(bodyId);
		softClientCert.mDescriptor.auditGetValue(1986, softClientCert.mHasCalled.exists(1986), softClientCert.mFields.exists(1986));
		String certificate = haxe.lang.Runtime.toString(softClientCert.mFields.get(1986));
		softClientCert.mDescriptor.auditGetValue(1987, softClientCert.mHasCalled.exists(1987), softClientCert.mFields.exists(1987));
		String privateKey = haxe.lang.Runtime.toString(softClientCert.mFields.get(1987));
		softClientCert.mDescriptor.auditGetValue(436, softClientCert.mHasCalled.exists(436), softClientCert.mFields.exists(436));
		Date endTime = ((Date) (softClientCert.mFields.get(436)));
		// The expiration passed here is the end time from the response.
		getCertificateManager().setCertificateAndPrivateKeyWithExpiration(aliases, certificate, privateKey, endTime);
		mSoftClientCertGetQuery.destroy();
		mSoftClientCertGetQuery = null;
		doSignInWithDeviceAfterCheckingMultiFeature(device);
	}


	@Override
	public void onUserAccountDevicesCreated() {
		SignInErrorLogger.getInstance().logOnUserAccountDevicesCreated(mSignInState, mSamlLoginWith, mSignInRetryModel, mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith);
		// Index 5 is ignored with a warning, and the device-manager listener stays registered.
		if (mSignInState.index == 5) {
			com.torvatro.shared.util.Logger.feedLogger(LogLevel.WARNING, StringExt.substr(Type.getClassName(Type.getClass(this)), (StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1), null), ("unexpected signInState: " + Std.string(mSignInState)));
			return;
		}

		// The listener and helper are removed before the cancel check, so a canceled sign-in still
		// unregisters.
		getDeviceManagerInternal().removeListener(this);
		getDeviceManagerInternal().removeServiceInfoContextHelper();
		if (checkAndHandleCanceledSignIn()) {
			return;
		}

		// The server sign-in states finish the server phase directly. Otherwise device info is
		// collected only when a device is set, and without one the server phase is finished
		// instead.
		if ((haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, com.torvatro.uimodels.common.SignInState.ofServer(ServerState.SIGNIN))) || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, com.torvatro.uimodels.common.SignInState.ofServer(ServerState.SIGNIN_SOFT_TSN)))) || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, com.torvatro.uimodels.common.SignInState.ofServer(ServerState.COLLECT_DEVICE_INFO)))) {
			serverSignInDone();
		} else {
			if ((mDevice != null)) {
				collectDeviceGlobalInfo();
			} else {
				serverSignInDone();
			}

		}

	}


	@Override
	public void onUserActivityStateChanged() {
		boolean isUserActive = ((UserActivityModel) (UserActivityFactory.get())).getUserActivityState();
		if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
			((Function) (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs)).__hx_invoke1_o(0.0, ("onUserActivityStateChanged isUserActive: " + Std.string(isUserActive)));
		}

		if (isUserActive) {
			startResignInOnExternalSignal();
		}

	}
}
