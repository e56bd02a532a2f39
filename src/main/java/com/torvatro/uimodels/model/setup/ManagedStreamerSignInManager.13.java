package com.torvatro.uimodels.model.setup;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.service.transport.TransportContextListener;
import com.torvatro.core.trio.AuthenticationType;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.FeatureList;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.trio.mindrpc.MindRpcContext;
import com.torvatro.core.trio.mindrpc.MindRpcServerListener;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.common.ConnectivityListener;
import com.torvatro.shared.util.CertificateAliases;
import com.torvatro.shared.util.CoreThreadSetupListener;
import com.torvatro.shared.util.FeatureAvailability;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.uimodels.common.BackoffState;
import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.FeatureAvailabilityListener;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.SamlTokenListener;
import com.torvatro.uimodels.net.MrpcServiceManager;
import haxe.lang.Closure;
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
import unnamed.GatekeeperCheckListenerDelegate;
import unnamed.ManagedStreamerSignInApi;
import unnamed.SignInLogger;

/**
 * Manages the managed-streamer sign-in.
 */
public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, SetupListener,
    CloudCoreContext, AuthDataProvider, CommonListener, DeviceListener, FeatureAvailabilityListener,
    TimerListener, SamlTokenListener, ConnectivityListener, CoreThreadSetupListener, TransportContextListener,
    MindRpcServerListener, LicensePlateFlowProvider {
  public static DebugEnv gDebugEnv;
  public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
  public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;

  public boolean mShouldRetryOnCreditialFailed;

  // Authentication type received from the server.
  public AuthenticationType mAuthenticationType;

  // Saved FeatureAvailability, used to determine if a reconnect is needed.
  public FeatureAvailability mLastReceivedFeatureAvailability;

  // Handle and delegate for the middle-mind gatekeeper feature.
  public GatekeeperCheckListenerDelegate mGatekeeperCheckListenerDelegate;

  // Query used to poll for list of features.
  public IQueryQuestionAnswer mMultiFeatureSearchQuery;

  public ModelListener2 mLicensePlatePollingOperationListener;

  public Array<LicensePlateFlowListener> mLicensePlateFlowListeners;

  public Device2 mDevice;
  public int mSamlLoginWith;
  public SignInRetryModel mSignInRetryModel;
  public int mSignInRetryTargetSamlLoginWith;
  public SignInState mSignInRetryTargetSignInState;
  public SignInState mSignInState;

  @Override
  public void onContextSetupSuccess() {
    BodyAuthenticateResponse authorizationResponse = ((MindRpcContext) getContextFromManager()).getAuthorizationResponse();

    SignInLogger.getInstance().logOnContextSetupSuccess(mSignInState, mSamlLoginWith, mDevice, authorizationResponse, getSamlToken().length(), mSignInRetryModel,
        mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith);

    // A context success in the sign-in state with enum index 5 is unexpected. It is reported and
    // dropped before the retry-state consistency check runs.
    if (mSignInState.index == 5) {
      Asserts.INTERNAL_fail(false, false, "false",
          "ManagedStreamerSignInManager - got onContextSetupSuccess() call in " + Std.string(mSignInState) + "; authorizationResponse:\n" + Std.string(authorizationResponse),
          new DynamicObject(new String[]{"className", "fileName", "methodName"},
              new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "onContextSetupSuccess"},
              new String[]{"lineNumber"}, new double[]{5151.0}));
      return;
    }

    assertInconsistentSignInRetryState();

    if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.ofServerState(ServerState.COLLECT_DEVICE_INFO)))) {
      getDeviceManagerInternal().onContextResponseForServiceInfo(true);
    } else if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.ofServerState(ServerState.SIGNIN_SOFT_TSN)))) {
      String samlToken = getSamlToken();

      // A null or empty saved token starts a request for a new one instead of a login.
      if (samlToken == null || samlToken.length() == 0) {
        requestNewSamlToken();
      } else {
        startSamlTokenLogin(samlToken);
      }
    } else if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.ofSamlState(SamlState.AUTH_CONFIG_GET)))) {
      // Any mSamlLoginWith value other than the two configuration constants starts the sign-in
      // configuration requests.
      if (mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE) {
        samlTokenLogin();
      } else if (mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET) {
        startAuthenticationConfigurationQuery();
      } else {
        startSignInConfigurationRequests();
      }
    } else if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.ofSamlState(SamlState.WEBVIEW_LOGIN_DONE)))) {
      loginWithSavedSamlToken();
    } else if (authorizationResponse != null) {
      // NB: copy desired query property depending on MIND connection mode (local/remote)
      mShouldRetryOnCreditialFailed = true;
      String bodyId;
      boolean isLocalMode;
      if (mDevice != null) {
        bodyId = mDevice.getBodyId();
        isLocalMode = mDevice.isLocalMode();
      } else {
        // The empty body id is never passed on, because its only use requires a non-null device.
        bodyId = "";
        isLocalMode = false;
      }
      // This is set before any further query, including the multi-feature search below. With no
      // device the remote query property is used.
      MindRpcChannel.defaultQueryProperty = isLocalMode ? MindRpcChannel.STANDARD_LOCAL_QUERY : MindRpcChannel.STANDARD_REMOTE_QUERY;

      // A COLLECT_INFO state with no device does not match here and falls through to the later
      // checks.
      if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.ofDeviceState(DeviceState.COLLECT_INFO)))
          && mDevice != null) {
        startMultiFeatureSearchQuery(bodyId);

        return;
      } else if (mDevice == null && haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.RECONNECTING))) {
        Asserts.INTERNAL_fail(false, false, "false",
            "onContextSetupSuccess: authorizationResponse not empty and device is null",
            new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "onContextSetupSuccess"},
                new String[]{"lineNumber"}, new double[]{5237.0}));

        return;
      } else if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.RECONNECTING))) {
        reportSignInRetrySuccessIfNeeded();
        cleanupSignInRetryModel();
        mDevice.syncDeviceInfoWithDeviceContext();

        // The state becomes SIGNIN_DONE before listeners are notified. A later context success
        // with a response then fails the last guard and is not handed to onSignInQueryResponse
        // again.
        mSignInState = SignInState.ofDeviceState(DeviceState.SIGNIN_DONE);

        if (shouldUseDeviceCert(mDevice)) {
          CertificateAliases deviceCertId = CertificateAliases.forBodyId(mDevice.getBodyId());
          MrpcServiceManager mrpcMgr = MrpcServiceManager.getInstance();
          if (!mrpcMgr.checkIfMmaContextSslCredentialsSet(deviceCertId)) {
            Asserts.INTERNAL_fail(false, false, "mrpcMgr.checkIfMmaContextSslCredentialsSet(deviceCertId)",
                "MrpcServiceManager must have the " + Std.string(deviceCertId) + " set when device sign-in completed",
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                    new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "onContextSetupSuccess"},
                    new String[]{"lineNumber"}, new double[]{5252.0}));
          }
        }

        // Clearing the saved availability means a reconnect needs a fresh disconnected-and-lost
        // report before a recovery can trigger it.
        mLastReceivedFeatureAvailability = null;

        notifySignInListeners(new SignInCompletedFunction(isLocalMode, this));
        return;
      } else if (!haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.ofServerState(ServerState.SIGNIN_DONE)))
          && !haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.ofDeviceState(DeviceState.SIGNIN_DONE)))) {
        onSignInQueryResponse(authorizationResponse);
      }
    }
  }

  @Override
  public void onDeviceUnavailable() {
    Asserts.INTERNAL_fail(false, false, "false",
        "This method should not be implemented at ManagedStreamerSignInManager.",
        new DynamicObject(new String[]{"className", "fileName", "methodName"},
            new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "onDeviceUnavailable"},
            new String[]{"lineNumber"}, new double[]{3504.0}));
    // The failure is also logged at ERROR level under the short class name, the part after the
    // last dot.
    String className = Type.getClassName(Type.getClass(this));
    String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
    Logger.feedLogger(LogLevel.ERROR, shortClassName,
        "This method should not be implemented at ManagedStreamerSignInManager.");
  }

  public void onFeatureAvailabilityChanged(FeatureAvailability featureAvailability) {
    // reconnect once the lost service connection is back
    if ((mLastReceivedFeatureAvailability != null && mLastReceivedFeatureAvailability.get_isDisconnected() && mLastReceivedFeatureAvailability.get_isServiceConnectionLost()) &&
        (featureAvailability != null && !featureAvailability.get_isDisconnected() && !featureAvailability.get_isServiceConnectionLost())) {
      if (gDebugEnv.INTERNAL_checkLevel(1)) {
        ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
            "onFeatureAvailabilityChanged: Initiate cleanup retry model and reconnecting.");
      }
      cleanupSignInRetryModel();

      // check if client data clear has been requested.
      if (AppModels.getSharedPreferences().getBool("clientConfigDataClearRequested", false)) {
        mSignInState = SignInState.CLEARING_CLIENT_CONFIG_DATA;
        doStartSamlSignIn(false);
      }
      else {
        mSignInState = SignInState.RECONNECTING;
        reconnecting();
      }
    } else if (((featureAvailability != null && featureAvailability.get_isDisconnected()) && featureAvailability.get_isServiceConnectionLost())
        && !haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.RECONNECTING))) {

      enterDisconnectedStateIfNeeded();
    }
    // The new availability is saved only after the comparison. A reconnect therefore fires only on
    // the step from disconnected with service lost to connected with service present.
    mLastReceivedFeatureAvailability = featureAvailability;
  }

  public void onServiceLoginError(TrioError error) {
    // Only DEVICE_ASSIGNMENT_IDP takes the device path. Every other value, including null, goes to
    // the SAML handler.
    if (mAuthenticationType == AuthenticationType.DEVICE_ASSIGNMENT_IDP) {
      handleServiceLoginErrorForDeviceAssignmentIdp(error);
    } else {
      handleServiceLoginErrorForSamlWebProdileIdp(error);
    }
  }

  @Override
  public void onNetworkChanged() {
    if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_GATEKEEPER_API_CHECK_REMOVE_IN_IPTV_23128, null, null)) {
      // The old delegate is unregistered before it is replaced, so each network change leaves
      // exactly one delegate registered and starts a fresh check.
      getServiceConnectionGatekeeper().removeGatekeeperCheckListener(mGatekeeperCheckListenerDelegate);

      mGatekeeperCheckListenerDelegate = new GatekeeperCheckListenerDelegate();
      mGatekeeperCheckListenerDelegate.onGatekeeperPermittedServiceConnectionFunc = new PermittedServiceConnectionFunction(this);
      mGatekeeperCheckListenerDelegate.onGatekeeperCheckCancelledFunc = new Closure(this, "onGatekeeperCheckCancelled");
      mGatekeeperCheckListenerDelegate.onGatekeeperDeniedImmediateServiceConnectionFunc = new Closure(this, "onGatekeeperDeniedImmediateServiceConnection");
      getServiceConnectionGatekeeper().addGatekeeperCheckListener(mGatekeeperCheckListenerDelegate);
      getServiceConnectionGatekeeper().start();
    } else {
      doOnNetworkChanged();
    }
  }

  public void onGatekeeperCheckCancelled() {
    getServiceConnectionGatekeeper().removeGatekeeperCheckListener(mGatekeeperCheckListenerDelegate);

    // The same delegate is re-registered and the check restarted only while a connection exists.
    // Otherwise the delegate is dropped, and the next network change builds a new one.
    if (getNetworkConnectionManager().checkConnection() && mGatekeeperCheckListenerDelegate != null) {
      getServiceConnectionGatekeeper().addGatekeeperCheckListener(mGatekeeperCheckListenerDelegate);
      getServiceConnectionGatekeeper().start();
    } else {
      mGatekeeperCheckListenerDelegate = null;
    }
  }

  public void onGatekeeperDeniedImmediateServiceConnection() {
    String className = Type.getClassName(Type.getClass(this));
    String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
    Logger.feedLogger(LogLevel.INFO, shortClassName, "Gatekeeper denied connection to middle-mind");
  }

  public void onMultiFeatureSearchResponse(String arg) {
    // A response of any other type is treated the same as no response.
    FeatureList featureListResponse = (mMultiFeatureSearchQuery.get_response() instanceof FeatureList) ? (FeatureList) mMultiFeatureSearchQuery.get_response() : null;

    // test for null or empty response, handle both the same
    boolean nullOrEmpty;
    if (featureListResponse == null) {
      nullOrEmpty = true;
    } else {
      featureListResponse.mDescriptor.auditGetValue(1124, featureListResponse.mHasCalled.exists(1124), featureListResponse.mFields.exists(1124));
      nullOrEmpty = ((Array) featureListResponse.mFields.get(1124)).length == 0;
    }

    if (nullOrEmpty) {
      String className = Type.getClassName(Type.getClass(this));
      String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
      Logger.feedLogger(LogLevel.WARNING, shortClassName, "FeatureList is empty for MultiFeatureSearch!");
    }

    // The list is passed on even when null or empty. The query is destroyed and cleared before
    // sign-in continues, so a later search can create a new one.
    getDeviceManagerInternal().onFeatureListReady(featureListResponse, arg);
    mMultiFeatureSearchQuery.destroy();
    mMultiFeatureSearchQuery = null;
    obtainDeviceCertOrSignInWithDevice();
  }

  public void onMultiFeatureSearchError(String errorMessage) {
    String className = Type.getClassName(Type.getClass(this));
    String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
    Logger.feedLogger(LogLevel.INFO, shortClassName, "onMultiFeatureSearchError()");
    // Errors follow the success path with a null list, so a failed search does not stall sign-in.
    getDeviceManagerInternal().onFeatureListReady(null, errorMessage);
    mMultiFeatureSearchQuery.destroy();
    mMultiFeatureSearchQuery = null;
    obtainDeviceCertOrSignInWithDevice();
  }

  public void onLicensePlatePollOperationCompleted(BackoffState arg) {
    switch (arg) {
      case SUCCESS: {
        // Listeners are notified from a copy, so changes to mLicensePlateFlowListeners made inside
        // onLicensePlateReady do not disturb this loop. Cleanup runs only after every listener has
        // been called.
        Array<LicensePlateFlowListener> licensePlateFlowListenersCopy = mLicensePlateFlowListeners.copy();

        for (int i = 0; i < licensePlateFlowListenersCopy.length; i++) {
          LicensePlateFlowListener licensePlateFlowListener = licensePlateFlowListenersCopy.__get(i);
          licensePlateFlowListener.onLicensePlateReady();
        }
        cleanupLicensePlateModels();
        break;
      }
      case FAIL:
        // On failure only the polling listener is dropped. Flow listeners are not told, and the
        // license plate models are left in place.
        mLicensePlatePollingOperationListener = null;
        break;
      default:
        break;
    }
  }

  @Override
  public void onLostInternetConnection() {
    SignInLogger.getInstance().logOnLostInternetConnection(mSignInState, mSamlLoginWith, mSignInRetryModel, mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith);

    // With no sign-in listener attached, the connection is not closed and nothing is cleaned up.
    if (!hasSignInListenerAttached()) {
      return;
    }

    if (mSignInState.index == 5) {
      return;
    }

    closeAndCleanConnection();
    cleanupLicensePlateModels();
    fireLostNetwork();
  }

  @Override
  public void onLostServerConnectivity() {
    // Handling is moved to the core thread and runs after this call returns.
    CoreThreadDispatcher.transferToCoreThread(new ServerConnectivityLostFunction(this));
  }

  @Override
  public void onSamlToken(String samlToken) {
    SignInLogger.getInstance().logOnSamlToken(mSignInRetryModel, mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith);
    // Cleanup runs before the cancel check, so the retry and license plate models are cleared even
    // when the sign-in was canceled.
    cleanupSignInRetryModel();
    cleanupLicensePlateModels();
    exitFromDisconnectedStateIfNeeded();
    if (checkAndHandleCanceledSignIn()) {
      return;
    }

    // Proceed with the sign-in flow.
    //
    String encodedSamlToken;
    // With the flag on, the token passes through encryptPassword before login. Otherwise it is
    // sent exactly as received.
    if (FeatureFlags.getBool(RuntimeValueEnum.BASE_64_ENCODE_SAML_RESPONSE_FOR_SERVICE_LOGIN, null, null)) {
      encodedSamlToken = encryptPassword(samlToken);
    } else {
      encodedSamlToken = samlToken;
    }
    startSamlTokenLogin(encodedSamlToken);
  }
}
