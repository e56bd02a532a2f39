package com.torvatro.uimodels.model.setup;

import com.torvatro.core.service.transport.ContextMiddlemindErrorEnum;
import com.torvatro.core.service.transport.ServiceContextError;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.AppContext;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.uimodels.common.BackOffType;
import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Std;
import haxe.root.Type;
import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;
import unnamed.ManagedStreamerSignInApi;
import unnamed.SignInLogger;

/**
 * Drives the managed streamer sign-in. On a sign-in query error it maps the error to a back-off
 * result and, when back-off is supported, rewinds mSignInState and mSamlLoginWith to the step the
 * retry starts from.
 */
public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, DeviceMgmtHandler,
		CloudCoreContext, AuthDataProvider, SetupHandler, ModelListener, DeviceListener, TimerListener,
		LicensePlateModel, CommonListener, ConfigurationListener, SetupListener, RpcListener, SetupStateProvider {

	public static DebugEnv gDebugEnv;

	/**
	 * Possible values of mSamlLoginWith; they select which SAML step a retry starts from.
	 */
	public static int SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
	public static int SAML_LOGIN_AUTHENTICATION_SLS_QUERY;

	public Device2 mDevice;

	/**
	 * Holds one of the SAML_LOGIN_* values, or -1 when the retry restarts from server or device
	 * sign-in.
	 */
	public int mSamlLoginWith;

	public SignInRetryModel mSignInRetryModel;

	public int mSignInRetryTargetSamlLoginWith;

	public SignInState mSignInRetryTargetSignInState;
	public SignInState mSignInState;

	/**
		Callback for sign-in query error.
		If the sign-in was canceled, this function does nothing.

		The error is mapped to a back-off type, a response code, a customer service code, a log text and
		a fallback dialog text. When back-off is supported, the sign-in state is reset to the point the
		retry starts from, before the login failure is handled.
	**/
	public void onSignInQueryError(ServiceContextError error) {
		if (gDebugEnv.INTERNAL_checkLevel(1)) {
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "onSignInQueryError()");
		}

		// Must stay first, so that a canceled sign-in never has its state rewritten or a failure
		// reported.
		if (checkAndHandleCanceledSignIn())
		{
			// sign-in was requested to be canceled, nothing to do
			return;
		}

		boolean backOffSupport = isBackOffSupported();

		// Every error branch below must assign all six mapped values, because all of them are read
		// after the switch.
		String fallbackDialogText;		  // generic

		// ------------ Mapping of error, backoffType, responseCode, logText, fallbackDialogText ------------
		SignInResponseCode signInError;
		SignInCustomerServiceCode signInCustomerServiceCode;
		BackOffType backOffType;
		String logText;
		boolean clearSavedCredential;
		// The branch is chosen by error.index. Index 9 carries a ContextMiddlemindErrorEnum in
		// params[0].
		switch (error.index)
		{
			case 0:
			case 1:
				fallbackDialogText      = "Login failed due to network connection failed";
				logText                 = "Login failed due to network connection failed";
				backOffType             = BackOffType.CONNECTION;
				signInError             = SignInResponseCode.NETWORK_CONNECTION_ERROR;
				signInCustomerServiceCode = SignInCustomerServiceCode.SERVICE_UNREACHABLE;
				clearSavedCredential    = false;
				break;

			case 4:
				logText = "Invalid login or password";
				fallbackDialogText = "Invalid Login";
				backOffType = BackOffType.SERVICE;
				// Under back-off, an invalid login is reported as TEMPORARY_SERVER_ERROR rather
				// than CREDENTIALS_FAILED. The SAML token check further down then chooses where
				// the retry restarts.
				if (!backOffSupport)
				{
					signInError = SignInResponseCode.CREDENTIALS_FAILED;
				}
				else
				{
					signInError = SignInResponseCode.TEMPORARY_SERVER_ERROR;
				}
				signInCustomerServiceCode = SignInCustomerServiceCode.BODY_AUTHENTICATE_AUTHENTICATION_FAILED;
				clearSavedCredential = false;
				break;

			case 9:
			{
				ContextMiddlemindErrorEnum errorType = (ContextMiddlemindErrorEnum) error.params[0];
				fallbackDialogText = "Login failed due to a server error";
				switch (errorType)
				{
					case ROUTE_NOT_AUTHORIZED:
						logText           = "bodyAuthenticate failed due to permission configuration error";
						backOffType       = BackOffType.CONNECTION;
						if (backOffSupport)
						{
							signInError     = SignInResponseCode.NOT_AUTHORIZED;
						}
						else
						{
							signInError     = SignInResponseCode.SERVER_INTERNAL_ERROR;
						}
						signInCustomerServiceCode = SignInCustomerServiceCode.BODY_AUTHENTICATE_PERMISSIONS_ERROR;
						// Only true under back-off. It is acted on in state 6, in the
						// AUTH_CONFIG_GET branch, and by the failure handler.
						clearSavedCredential = backOffSupport;
						break;

					case ROUTE_NOT_FOUND:
						logText           = "bodyAuthenticate failed due to authMindSet is down";
						backOffType       = BackOffType.CONNECTION;
						signInError       = SignInResponseCode.SERVER_INTERNAL_ERROR;
						signInCustomerServiceCode = SignInCustomerServiceCode.BODY_AUTHENTICATE_AUTHMINDSET_UNAVAILABLE;
						clearSavedCredential = backOffSupport;
						break;

					case OTHER:
						logText = "bodyAuthenticate returned the " + Std.string(errorType) + " error";
						backOffType = BackOffType.GENERAL;
						signInError = SignInResponseCode.GENERAL_ERROR;
						signInCustomerServiceCode = SignInCustomerServiceCode.BODY_AUTHENTICATE_UNEXPECTED_MIDDLEMIND_ERROR;
						clearSavedCredential = backOffSupport;
						break;

					// Any other middlemind error leaves the codes null, and the check before the
					// failure handler reports that.
					default:
						logText = "";
						fallbackDialogText = "";
						backOffType = null;
						signInError = null;
						signInCustomerServiceCode = null;
						clearSavedCredential = false;
						break;
				}
				break;
			}

			case 10:
				fallbackDialogText = "TiVo Service is not available";
				logText = "bodyAuthenticate timed out";
				backOffType = BackOffType.SERVICE;
				signInError = SignInResponseCode.MIND_TIMEOUT_ERROR;
				signInCustomerServiceCode = SignInCustomerServiceCode.BODY_AUTHENTICATE_TIMEOUT;
				clearSavedCredential = false;
				break;

			case 13:
				fallbackDialogText      = "Schema exception";
				logText                 = "Request cannot be unmarshaled by schema parser";
				backOffType             = BackOffType.GENERAL;
				signInError             = SignInResponseCode.SCHEMA_EXCEPTION;
				signInCustomerServiceCode = SignInCustomerServiceCode.BODY_AUTHENTICATE_SCHEMA_EXCEPTION;
				clearSavedCredential    = false;
				break;

			case 14:
			{
				String className = Type.getClassName(Type.getClass(this));
				// Keeps the text after the last dot:
				// "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager" gives
				// "ManagedStreamerSignInManager". A name without a dot gives -1 + 1 = 0, so the
				// whole name is kept.
				String loggerPrefix = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
				Logger.feedLogger(LogLevel.INFO, loggerPrefix, "ServiceContextError.NONE received, ignoring.");
				logText = "";
				fallbackDialogText = "";
				backOffType = null;
				signInError = null;
				signInCustomerServiceCode = null;
				clearSavedCredential = false;
				break;
			}

			default:
				logText = "contextError: " + Std.string(error);
				fallbackDialogText = "Login Error";
				backOffType = BackOffType.GENERAL;
				signInError = SignInResponseCode.GENERAL_ERROR;
				signInCustomerServiceCode = SignInCustomerServiceCode.BODY_AUTHENTICATE_UNEXPECTED_CONTEXT_ERROR;
				clearSavedCredential = backOffSupport;
				break;
		}
		// end getting state info from error

		if (backOffSupport)
		{
			// set when the retry starts again from the server or device sign-in
			boolean resetServerOrDeviceSignIn = false;
			// First stage: picks the retry target for the current state and, where the state has
			// its own restart point, rewinds to it.
			switch (mSignInState.index)
			{
				case 1:
					// In both branches the retry target is the end of server sign-in. Only with a
					// non-empty domain token is the server state rewound by the second stage.
					if (getDomainToken() != null && getDomainToken().length() != 0)
					{
						setSignInRetryTargetToServerSignInDone();
						resetServerOrDeviceSignIn = true;
					}
					else
					{
						setSignInRetryTargetToServerSignInDone();
						if (isBackOffSupported())
						{
							// no domain token: start again from the saved saml token
							clearDomainToken();
							mSignInState = SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE);
							mSamlLoginWith = SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
						}
					}
					break;

				case 2:
					setSignInRetryTargetToDeviceSignInDone();
					resetServerOrDeviceSignIn = true;
					break;

				case 6:
					// With a current device, the retry resumes at device sign-in. Without one, it
					// starts over from the SLS query.
					if (AppContext.hasCurrentDevice())
					{
						setSignInRetryTargetToDeviceSignInDone();
						resetServerOrDeviceSignIn = true;
					}
					else
					{
						setSignInRetryTargetToDeviceSignInStart();
						if (isBackOffSupported())
						{
							if (clearSavedCredential)
							{
								clearSavedCredential();
							}
							// no current device: start again from the SLS query
							mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
							mSamlLoginWith = SAML_LOGIN_AUTHENTICATION_SLS_QUERY;
						}
					}
					break;

				case 7:
				{
					SamlState state = (SamlState) mSignInState.params[0];
					switch (state)
					{
						case AUTH_CONFIG_GET:
							// SLS query and configuration get share one target, and configuration
							// done has the next one. Any other mode, such as the saved token or
							// -1, is reported as an invalid state.
							if (mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_SLS_QUERY || mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET)
							{
								setSignInRetryTargetToAuthenticationConfigurationGetDone();
							}
							else if (mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE)
							{
								setSignInRetryTargetToAuthenticationTokenGetDone();
							}
							else
							{
								String className = Type.getClassName(Type.getClass(this));
								String loggerPrefix = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
								LogLevel level = LogLevel.ERROR;
								Logger.feedLogger(level, loggerPrefix, "invalid sign-in state");
								Logger.feedLogger(level, loggerPrefix, "mSignInState: " + Std.string(mSignInState));
								Logger.feedLogger(level, loggerPrefix, "mSamlLoginWith: " + mSamlLoginWith);
								Asserts.INTERNAL_fail(false, false, "false", "ManagedStreamerSignInManager onSignInQueryError: invalid sign-in state: mSignInState=" + Std.string(mSignInState) + ", mSamlLoginWith=" + mSamlLoginWith, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "onSignInQueryError"}, new String[]{"lineNumber"}, new double[]{2410.0}));
							}

							// The restart keeps the mode it failed in: an SLS query retries the
							// SLS query, and every other mode retries the configuration get.
							if (mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_SLS_QUERY)
							{
								if (!isBackOffSupported())
								{
									// Leaves the SamlState switch without rewinding the state.
									break;
								}
								if (clearSavedCredential)
								{
									clearSavedCredential();
								}

								// start again from the SLS query
								mSignInState   = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
								mSamlLoginWith = SAML_LOGIN_AUTHENTICATION_SLS_QUERY;
							}
							else
							{
								if (!isBackOffSupported())
								{
									break;
								}
								if (clearSavedCredential)
								{
									clearSavedCredential();
								}

								// start again from the AuthenticationConfiguration get
								mSignInState   = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
								mSamlLoginWith = SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
							}
							break;

						// The retry reuses the saved SAML token; only the domain token is cleared,
						// so the domain is fetched again.
						case WEBVIEW_LOGIN_DONE:
							setSignInRetryTargetToServiceLoginDone();
							if (!isBackOffSupported())
							{
								break;
							}
							// start again from the saved saml token
							clearDomainToken();
							mSignInState = SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE);
							mSamlLoginWith = SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
							break;

						default:
							break;
					}
					break;
				}

				// These states have no retry point, so the state is left as is and the assertion
				// reports it.
				case 0:
				case 3:
				case 4:
				case 5:
				{
					// no back-off can be provided from this sign-in state
					String className = Type.getClassName(Type.getClass(this));
					String loggerPrefix = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
					Logger.feedLogger(LogLevel.ERROR, loggerPrefix, "unexpected signInState: " + Std.string(mSignInState));
					Asserts.INTERNAL_fail(false, false, "false", "ManagedStreamerSignInManager onSignInQueryError(): Unexpected sign-in state " + Std.string(mSignInState), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "onSignInQueryError"}, new String[]{"lineNumber"}, new double[]{2437.0}));
					break;
				}

				default:
					break;
			}

			// Second stage: a server or device state past its first step is moved back to it. For
			// example SERVER(SIGNIN_DONE) becomes SERVER(SIGNIN) with mSamlLoginWith -1, and
			// DEVICE(COLLECT_INFO) becomes DEVICE(SIGNIN).
			if (resetServerOrDeviceSignIn)
			{
				String className = Type.getClassName(Type.getClass(this));
				String loggerPrefix = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
				Logger.feedLogger(LogLevel.INFO, loggerPrefix, "setSignInRetryStartingPointToServerOrDeviceSignIn()");
				if (isBackOffSupported())
				{
					SignInState retryState = mSignInState;
					switch (retryState.index)
					{
						case 1:
						{
							ServerState serverState = (ServerState) retryState.params[0];
							switch (serverState)
							{
								case SIGNIN:
									// Already at the first server step, so only the SAML mode is
									// cleared.
									mSamlLoginWith = -1;
									break;
								case SIGNIN_SOFT_TSN:
								case COLLECT_DEVICE_INFO:
								case SIGNIN_DONE:
									// start again from SignInState.SERVER(ServerState.SIGNIN)
									mSignInState = SignInState.SERVER(ServerState.SIGNIN);
									mSamlLoginWith = -1;
									break;
								default:
									break;
							}
							break;
						}

						case 2:
						{
							DeviceState deviceState = (DeviceState) retryState.params[0];
							mSamlLoginWith = -1;
							switch (deviceState)
							{
								case COLLECT_INFO:
								case SIGNIN_DONE:
									// DEVICE(SIGNIN) needs mDevice. When it is null, the assertion
									// reports it, but the state is still set below.
									if (mDevice == null)
									{
										Asserts.INTERNAL_fail(false, false, "mDevice != null", "ManagedStreamerSignInManager setSignInRetryStartingPointToServerOrDeviceSignIn(): can't reset sign-in state to SignInState.DEVICE(DeviceState.SIGNIN) (from " + Std.string(mSignInState) + ") because mDevice is null", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "setSignInRetryStartingPointToServerOrDeviceSignIn"}, new String[]{"lineNumber"}, new double[]{6409.0}));
									}
									// start again from SignInState.DEVICE(DeviceState.SIGNIN)
									mSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
									break;
								default:
									break;
							}
							break;
						}

						// State 6 already had its state set by the first stage; it is left
						// unchanged here.
						case 6:
							break;

						default:
							Logger.feedLogger(LogLevel.ERROR, loggerPrefix, "Unexpected sign-in state: " + Std.string(mSignInState));
							Asserts.INTERNAL_fail(false, false, "false", "ManagedStreamerSignInManager setSignInRetryStartingPointToServerOrDeviceSignIn(): Unexpected sign-in state " + Std.string(mSignInState), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "setSignInRetryStartingPointToServerOrDeviceSignIn"}, new String[]{"lineNumber"}, new double[]{6421.0}));
							break;
					}
				}
			}

			// check if the saml token is good to login to streaming service
			int errorIndex = error.index;
			// This runs after the state switch and the server/device rewind, so for error index 4
			// or 5 it overrides the state they set. The SAML token then decides whether the retry
			// reuses it or starts over at the authentication configuration.
			if (errorIndex == 4 || errorIndex == 5)
			{
				// A non-null, non-empty SAML token restarts at WEBVIEW_LOGIN_DONE with the saved
				// token. A null or empty one clears both tokens and restarts at AUTH_CONFIG_GET in
				// CONFIGURATION_DONE mode.
				if (getSamlToken() != null && getSamlToken().length() != 0) {
					// saml token is good
					if (isBackOffSupported())
					{
						// clear the domain token, so that the domain is fetched again
						clearDomainToken();
						mSignInState = SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE);
						mSamlLoginWith = SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
					}
				} else {
					// saml token is null, or empty
					if (gDebugEnv.INTERNAL_checkLevel(1)) {
						((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "SAMLtoken is empty.");
					}
					// remove saml token, domain token and restart the sign-in workflow from SamlState.AUTH_CONFIG_GET
					if (isBackOffSupported()) {
						clearSamlToken();
						clearDomainToken();
						mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
						mSamlLoginWith = SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
					}
				}
			}
		}

		// Logged after every rewind, so the log shows the state and retry target the retry will
		// use.
		SignInLogger.getInstance().logOnSignInQueryError(error,
				mSignInState,
				mSamlLoginWith,
				signInError,
				signInCustomerServiceCode,
				clearSavedCredential,
				mSignInRetryModel,
				mSignInRetryTargetSignInState,
				mSignInRetryTargetSamlLoginWith);

		// The no-error index 14 and unknown middlemind errors leave these null, so they reach this
		// assertion.
		if (signInError == null || backOffType == null || signInCustomerServiceCode == null)
		{
			Asserts.INTERNAL_fail(false, false, "responseCode != null && backOffType != null && customerServiceCode != null", "ManagedStreamerSignInManager onSignInQueryError(): Wrong responseCode=" + Std.string(signInError) + " or backOffType=" + Std.string(backOffType) + " or customerServiceCode=" + Std.string(signInCustomerServiceCode) + " for error=" + Std.string(error), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "onSignInQueryError"}, new String[]{"lineNumber"}, new double[]{2476.0}));
		}

		// Runs whether or not back-off is supported; without it, the sign-in state is left
		// unchanged.
		handleLoginFailureAndStartBackOffIfNeeded(backOffType, signInError, signInCustomerServiceCode, fallbackDialogText, logText, clearSavedCredential);
	}
}
