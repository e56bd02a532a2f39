package com.torvatro.uimodels.model.setup;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.service.transport.ServiceContextError;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.FeatureList;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.shared.util.TrioErrorUtil;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInDiagnosticLogger;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.common.SignInTrackEvent;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.utils.SoftwareUpdateListener;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;
import unnamed.FeatureFlags;
import unnamed.GatekeeperCheckListenerDelegate;
import unnamed.InternetConnectionListener;
import unnamed.NetworkChangeListener;
import unnamed.SignInLogger;

/**
 * Code that uses the DefaultSignInManager logs into a middle-mind.
 */
public class DefaultSignInManager extends HxObject implements SetupHandler, SamlTokenListener, NetworkChangeListener,
        InternetConnectionListener, ServerConnectivityListener, ModelListener, SoftwareUpdateListener,
        DeviceListener, ConfigurationListener, LicensePlateModel, CommonListener,
        TimerListener, SetupListener, RpcListener, SignInManager {

    public static String TAG;
    public Array<AnyBody> mAnyBodyList;
    public BodyAuthenticateResponse mBodyAuthResponse;
    public GatekeeperCheckListenerDelegate mGatekeeperCheckListenerDelegate;
    public IQueryQuestionAnswer mMultiFeatureSearchQuery;
    public int mSamlLoginWith;
    public SignInDiagnosticLogger mSignInDiagnosticLogger;
    public SignInState mSignInState;
    public ModelListener2 mSlsBackoffOperationListener;

    /**
     * server is unavailable, fail sign in
     */
    @Override
    public void onDeviceUnavailable() {
        // The assert and the error log do not return. On streamers the disconnect and the failure
        // notification below still run.
        if (FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null)) {
            Asserts.INTERNAL_fail(false, false, "false", "This method should not work on Streamers.",
                    new DynamicObject(new String[]{"className", "fileName", "methodName"},
                    new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
                    "onDeviceUnavailable"}, new String[]{"lineNumber"}, new double[]{3012.0}));
            String className = Type.getClassName(Type.getClass(this));
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            Logger.feedLogger(LogLevel.ERROR, tag, "This method should not work on Streamers.");
        }

        // The disconnect step runs before the failure is posted to listeners.
        enterDisconnectedStateIfNeeded();

        // post a failure message
        SignInFailure failure = new SignInFailure(SignInResponseCode.MIND_TIMEOUT_ERROR, "TiVo Service is not available",
                "DeviceGlobalData's default host became unavailable", null);
        notifySignInListeners(new SignInFailureFunction(failure));
    }

    /**
     * A forced update is only logged here. No sign-in step is started or stopped.
     */
    @Override
    public void onForcedUpdateRequired(String reason) {
        String className = Type.getClassName(Type.getClass(this));
        String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "DefaultSignInManager - onForcedUpdateRequired ");
    }

    public void onGatekeeperCheckCancelled() {
        // restart the gatekeeper check only while connected and a delegate is still waiting for it
        getServiceConnectionGatekeeper().removeGatekeeperCheckListener(mGatekeeperCheckListenerDelegate);
        if (getNetworkConnectionManager().checkConnection() && mGatekeeperCheckListenerDelegate != null) {
            getServiceConnectionGatekeeper().addGatekeeperCheckListener(mGatekeeperCheckListenerDelegate);
            getServiceConnectionGatekeeper().start();
        } else {
            // Once the delegate is cleared, a later cancel does not restart the check. Only
            // onNetworkChanged creates a new delegate.
            mGatekeeperCheckListenerDelegate = null;
        }
    }

    public void onGatekeeperDeniedImmediateServiceConnection() {
        haxe.lang.Runtime.callField(LogProvider.get(), "log",
                new Array(new Object[]{LogLevel.INFO, TAG, "Gatekeeper denied connection to middle-mind"}));
    }

    @Override
    public void onLostInternetConnection() {
        // Logging comes before the listener check, so every loss is recorded.
        SignInLogger.getInstance().logOnLostInternetConnection(mSignInState, mSamlLoginWith, null, null, -1);
        // With no sign-in listener attached there is nobody to notify, so the connection is left
        // as it is. The loss has already been logged above.
        if (!hasSignInListenerAttached()) {
            return;
        }
        // In state index 5 a lost connection is only logged. In every other state the connection
        // is closed and cleaned before the lost-network event fires.
        if (mSignInState.index != 5) {
            closeAndCleanConnection();
            fireLostNetwork();
        }
    }

    @Override
    public void onLostServerConnectivity() {
        // The handling runs in LostServerConnectivityRunnable on the core thread, not on the
        // thread that delivered this callback.
        CoreThreadDispatcher.transferToCoreThread(new LostServerConnectivityRunnable(this));
    }

    public void onMultiFeatureSearchResponse(String searchCriteriaHash) {

        mSignInDiagnosticLogger.trackResponse(SignInTrackEvent.MULTI_FEATURE_SEARCH);

        // a missing or empty FeatureList is only logged; sign in continues either way
        FeatureList searchCriteria;
        // A null response and a response of any other type are both treated as having no
        // FeatureList, and null is passed on to onFeatureListReady.
        if (mMultiFeatureSearchQuery.get_response() instanceof FeatureList) {
            searchCriteria = (FeatureList) mMultiFeatureSearchQuery.get_response();
        } else {
            searchCriteria = null;
        }
        boolean isEmpty = searchCriteria == null;
        if (!isEmpty) {
            searchCriteria.mDescriptor.auditGetValue(1124, searchCriteria.mHasCalled.exists(1124),
                    searchCriteria.mFields.exists(1124));
            // A FeatureList whose field 1124 array has length 0 only triggers a warning. The list
            // itself, not null, is still passed on.
            isEmpty = ((Array) searchCriteria.mFields.get(1124)).length == 0;
        }
        if (isEmpty) {
            String className = Type.getClassName(Type.getClass(this));
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            Logger.feedLogger(LogLevel.WARNING, tag, "FeatureList is empty for MultiFeatureSearch!");
        }

        CoreImpl.getInstanceInternal().getDeviceManagerInternal().onFeatureListReady(searchCriteria, searchCriteriaHash);

        // Both this handler and the error handler expect mMultiFeatureSearchQuery to be set on
        // entry. It is destroyed and cleared before the next sign-in step starts.
        mMultiFeatureSearchQuery.destroy();
        mMultiFeatureSearchQuery = null;

        obtainDeviceCertOrSignInWithDevice();
    }

    /**
     * Same sequence as onMultiFeatureSearchResponse but with a null feature list, so a failed
     * search never stops sign in.
     */
    public void onMultiFeatureSearchError(String searchCriteriaHash) {
        mSignInDiagnosticLogger.trackResponse(SignInTrackEvent.MULTI_FEATURE_SEARCH);

        String className = Type.getClassName(Type.getClass(this));
        String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        Logger.feedLogger(LogLevel.ERROR, tag, "onMultiFeatureSearchError");

        // continue anyway
        CoreImpl.getInstanceInternal().getDeviceManagerInternal().onFeatureListReady(null, searchCriteriaHash);

        mMultiFeatureSearchQuery.destroy();
        mMultiFeatureSearchQuery = null;

        obtainDeviceCertOrSignInWithDevice();
    }

    @Override
    public void onNetworkChanged() {
        // With this flag on, a network change does not run doOnNetworkChanged directly. A new
        // delegate is registered and the gatekeeper is started, and its permitted, cancelled and
        // denied callbacks decide what follows.
        if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_GATEKEEPER_API_CHECK_REMOVE_IN_IPTV_23128, null, null)) {
            // The previous delegate, which is null on the first change, is removed before it is
            // replaced, so only the newest delegate of this manager stays registered.
            getServiceConnectionGatekeeper().removeGatekeeperCheckListener(mGatekeeperCheckListenerDelegate);
            mGatekeeperCheckListenerDelegate = new GatekeeperCheckListenerDelegate();
            mGatekeeperCheckListenerDelegate.onGatekeeperPermittedServiceConnectionFunc = new GatekeeperPermittedFunction(this);
            mGatekeeperCheckListenerDelegate.onGatekeeperCheckCancelledFunc = new Closure(this,
                    "onGatekeeperCheckCancelled");
            mGatekeeperCheckListenerDelegate.onGatekeeperDeniedImmediateServiceConnectionFunc = new Closure(this,
                    "onGatekeeperDeniedImmediateServiceConnection");
            getServiceConnectionGatekeeper().addGatekeeperCheckListener(mGatekeeperCheckListenerDelegate);
            getServiceConnectionGatekeeper().start();
        } else {
            doOnNetworkChanged();
        }
    }

    /**
     * An optional update does not hold up sign in: the upgrade listener is removed and the SLS and
     * login flow starts.
     */
    @Override
    public void onOptionalUpdateAvailable(String version, String releaseNotes) {
        String className = Type.getClassName(Type.getClass(this));
        String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        Logger.feedLogger(LogLevel.INFO, tag, "DefaultSignInManager - onOptionalUpdateAvailable ");

        removeSoftwareUpgradeListener();
        startSlsAndLoginFlow();
    }

    //
    // SLS retries
    //

    public void onRetrySlsBodyCurrentEndpointSearch(ModelListener2 operationResultFunc) {
        // The new listener replaces any earlier one, even when it is null. onModelStarted(false)
        // is sent only to a non-null listener.
        this.mSlsBackoffOperationListener = operationResultFunc;
        if (operationResultFunc != null) {
            operationResultFunc.onModelStarted(false);
        }
        // The retry reuses the response and body list kept from the earlier attempt.
        startSlsBodyCurrentEndpointSearch(mBodyAuthResponse, mAnyBodyList);
    }

    public void onRetrySlsServiceEndpointSearch(ModelListener2 operationResultFunc) {
        this.mSlsBackoffOperationListener = operationResultFunc;
        if (operationResultFunc != null) {
            operationResultFunc.onModelStarted(false);
        }
        startSlsServiceEndpointSearch();
    }

    public void onRetrySlsServiceLoginEndpointSearch(ModelListener2 operationResultFunc) {
        this.mSlsBackoffOperationListener = operationResultFunc;
        if (operationResultFunc != null) {
            operationResultFunc.onModelStarted(false);
        }
        startSlsServiceLoginEndpointSearch();
    }

    //
    // SAML Login
    //

    @Override
    public void onSamlToken(String samlToken) {

        SignInLogger.getInstance().logOnSamlToken(null, null, -1);
        mSignInDiagnosticLogger.onSamlTokenReceived();

        // This cleanup runs before the cancel check, so it happens even when sign in has been
        // cancelled.
        cleanSlsAndExitDisconnectedStateIfNeeded();

        if (checkAndHandleCanceledSignIn()) {
            return;
        }

        // With the flag on, the token goes through encryptPassword before login. Otherwise it is
        // sent as received.
        if (FeatureFlags.getBool(RuntimeValueEnum.BASE_64_ENCODE_SAML_RESPONSE_FOR_SERVICE_LOGIN, null, null)) {
            samlToken = encryptPassword(samlToken);
        }

        startSamlTokenLogin(samlToken);
    }

    //
    // Errors
    //

    /**
     * serviceLogin errors
     */
    public void onServiceLoginError(TrioError error) {
        // Field 948 is read twice: first as text for the debug description, then as the ErrorCode
        // that picks the branch below.
        error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
        String errorCode = Std.string((ErrorCode) error.mFields.get(948));
        error.mDescriptor.auditGetValue(949, error.mHasCalled.exists(949), error.mFields.exists(949));
        String errorText = haxe.lang.Runtime.toString(error.mFields.get(949));
        Object debug = error.mFields.get(1202);
        // A missing field 1202 shows as "<no debug message>" in the description.
        String errorDebug = debug == null ? "<no debug message>" : haxe.lang.Runtime.toString(debug);

        // for debug purpose
        String errorDesc = "\nerrorCode = " + errorCode + "\nerrorText ::  " + errorText + "\nerrorDebug :: " + errorDebug;

        error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
        ErrorCode trioErrorCode = (ErrorCode) error.mFields.get(948);

        String className = Type.getClassName(Type.getClass(this));
        String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        Logger.feedLogger(LogLevel.ERROR, tag,
                "DefaultSignInManager - onServiceLoginError - TrioError.code=" + Std.string(trioErrorCode));

        boolean suppressCancelCheck = false;
        boolean displayDialog = false;
        SignInResponseCode resultCode;
        String resultReason;
        String resultUserMessage;
        SignInCustomerServiceCode customerServiceCode = null;

        // Credential problems (NOT_AUTHORIZED, AUTHENTICATION_EXPIRED, AUTHENTICATION_FAILED,
        // TOO_MANY_DEVICES) set both suppressCancelCheck and displayDialog. Server-side and
        // unknown errors leave both false.
        if (trioErrorCode == ErrorCode.NOT_AUTHORIZED) {
            resultCode = SignInResponseCode.NOT_AUTHORIZED;
            resultReason = "Not Authorized" + errorDesc;
            resultUserMessage = "Account not authorized";
            suppressCancelCheck = true;
            displayDialog = true;

        } else if (trioErrorCode == ErrorCode.NOT_ALLOWED || trioErrorCode == ErrorCode.ROUTING_ERROR) {
            resultCode = SignInResponseCode.MIND_ERROR;
            resultReason = "Server returned error " + errorDesc;
            resultUserMessage = "The server returned an error";

        } else if (trioErrorCode == ErrorCode.INTERNAL_ERROR) {
            // timeouts and other internal errors are reported with different codes
            if (TrioErrorUtil.isTimeoutError(error)) {
                resultCode = SignInResponseCode.MIND_TIMEOUT_ERROR;
                resultReason = "Failed ServiceLogin - Timeout error" + errorDesc;
                resultUserMessage = "Timeout error";
                // Only the timeout branch sets a customer service code in this method.
                customerServiceCode = SignInCustomerServiceCode.SERVICE_LOGIN_SAML_TIMEOUT;
            } else {
                resultCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
                resultReason = "Failed ServiceLogin - Internal Error" + errorDesc;
                resultUserMessage = "Login Error";
            }

        } else if (trioErrorCode == ErrorCode.AUTHENTICATION_EXPIRED) {
            resultCode = SignInResponseCode.AUTHENTICATION_EXPIRED;
            resultReason = "Login failed due to credential expired" + errorDesc;
            resultUserMessage = "Credential expired";
            suppressCancelCheck = true;
            displayDialog = true;

        } else if (trioErrorCode == ErrorCode.AUTHENTICATION_FAILED) {
            resultCode = SignInResponseCode.FAILED;
            resultReason = "Login failed due to authentication failed" + errorDesc;
            resultUserMessage = "Authentication Failed";
            suppressCancelCheck = true;
            displayDialog = true;

        } else if (trioErrorCode == ErrorCode.TOO_MANY_DEVICES) {
            resultCode = SignInResponseCode.TOO_MANY_DEVICES_ERROR;
            resultReason = "Login failed due to too many devices on the account" + errorDesc;
            resultUserMessage = "Login Failed";
            suppressCancelCheck = true;
            displayDialog = true;
        } else {
            // Any other code, including a missing one, ends up here, with the code spelled out in
            // the reason.
            resultCode = SignInResponseCode.GENERAL_ERROR;
            resultReason = "General Error" + " errorCode= " + Std.string(trioErrorCode) + errorDesc;
            resultUserMessage = "General Error";
        }

        handleLoginFailure(resultCode, resultUserMessage, resultReason, suppressCancelCheck, displayDialog,
                customerServiceCode);
    }

    /**
     * sign in query errors
     */
    public void onSignInQueryError(ServiceContextError signInQueryError) {
        // The description is built before the cancel check. A cancelled sign in returns without
        // reaching SignInLogger.
        String errorDescription = Std.string(signInQueryError);
        if (checkAndHandleCanceledSignIn()) {
            return;
        }

        boolean suppressCancelCheck = false;
        SignInResponseCode resultCode = null;
        String resultReason = null;
        String resultUserMessage = null;
        boolean displayDialog = false;
        SignInCustomerServiceCode customerServiceCode = null;
        // Indices 11, 12 and 14 (logged as SERVER_NOT_RESOLVED, INVALID_CONTEXT_STATE and NONE)
        // and any unlisted index leave resultCode null. No failure is reported for them, but the
        // SignInLogger call at the end still runs.
        switch (signInQueryError.index) {
            case 0:
            case 1:
                resultCode = SignInResponseCode.NETWORK_CONNECTION_ERROR;
                resultReason = "Login failed due to network connection failed: " + errorDescription;
                resultUserMessage = "Login failed due to network connection failed";
                break;

            case 2:
                resultCode = SignInResponseCode.SERVER_ERROR;
                resultReason = "Invalid Response: " + errorDescription;
                resultUserMessage = "Login Error";
                break;

            case 3:
            case 9:
                resultCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
                resultReason = "Internal Error: " + errorDescription;
                resultUserMessage = "Login Error";
                break;

            case 4:
                resultCode = SignInResponseCode.CREDENTIALS_FAILED;
                resultReason = "Invalid login or password: " + errorDescription;
                resultUserMessage = "Invalid Login";
                suppressCancelCheck = true;
                // A dialog is shown only while in the SAML state.
                displayDialog = isInSamlState();
                break;

            case 5:
                resultCode = SignInResponseCode.AUTHENTICATION_EXPIRED;
                resultReason = "Login failed due to credential expired: " + errorDescription;
                resultUserMessage = "Credential expired";
                suppressCancelCheck = true;
                displayDialog = isInSamlState();
                break;

            // Index 6 reports its failure at once, with no cancel-check suppression and no dialog.
            // It then logs and returns, so the shared report after the switch does not report it a
            // second time.
            case 6: {
                resultCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
                handleLoginFailure(resultCode, "Credential not authorized",
                        "Login failed due to credential not authorized: " + errorDescription, false, false, null);
                String className = Type.getClassName(Type.getClass(this));
                String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                Logger.feedLogger(LogLevel.ERROR, tag, "Got an unexpected response type to TrioError!");
                SignInLogger.getInstance().logOnSignInQueryError(signInQueryError, mSignInState, mSamlLoginWith,
                        resultCode, null, false, null, null, -1);
                return;
            }

            case 7:
                resultCode = SignInResponseCode.FAILURE_RETREIVE_DEVICE_LIST;
                resultReason = "Failure retreive device list: " + errorDescription;
                resultUserMessage = "Failure retreive device list";
                break;

            case 8:
                resultCode = SignInResponseCode.MIND_ERROR;
                resultReason = "Server returned error code: " + errorDescription;
                resultUserMessage = "The server returned an error";
                break;

            case 10:
                resultCode = SignInResponseCode.MIND_TIMEOUT_ERROR;
                // This is the only case that sets a customer service code, and its reason omits
                // errorDescription.
                customerServiceCode = SignInCustomerServiceCode.BODY_AUTHENTICATE_TIMEOUT;
                resultReason = "bodyAuthenticate timed out";
                resultUserMessage = "TiVo Service is not available";
                break;

            case 11: {
                String className = Type.getClassName(Type.getClass(this));
                String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, tag,
                        "ServiceContextError.SERVER_NOT_RESOLVED received in DefaultSignInManager:onSignInQueryError, ignoring.");
                break;
            }

            case 12: {
                String className = Type.getClassName(Type.getClass(this));
                String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, tag,
                        "ServiceContextError.INVALID_CONTEXT_STATE received in DefaultSignInManager:onSignInQueryError, ignoring.");
                break;
            }

            case 13:
                resultCode = SignInResponseCode.SCHEMA_EXCEPTION;
                resultReason = "Request cannot be unmarshaled by schema parser: " + errorDescription;
                resultUserMessage = "Schema exception";
                break;

            case 14: {
                String className = Type.getClassName(Type.getClass(this));
                String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                Logger.feedLogger(LogLevel.INFO, tag,
                        "ServiceContextError.NONE received in DefaultSignInManager:onSignInQueryError, ignoring.");
                break;
            }

            default:
                // not handled
                break;
        }
        // resultCode is still null only for the ignored indices, so nothing is reported for them.
        if (resultCode != null) {
            handleLoginFailure(resultCode, resultUserMessage, resultReason, suppressCancelCheck, displayDialog,
                    customerServiceCode);
        }

        SignInLogger.getInstance().logOnSignInQueryError(signInQueryError, mSignInState, mSamlLoginWith, resultCode,
                customerServiceCode, suppressCancelCheck, null, null, -1);
    }

    public void onSignInQueryResponse(BodyAuthenticateResponse response) {
        SignInLogger.getInstance().logOnSignInQueryResponse(mSignInState);
        // The cancel check comes before the state dispatch, so a cancelled sign in processes no
        // response.
        if (checkAndHandleCanceledSignIn()) {
            return;
        }
        // Only the SIGNIN and SIGNIN_SOFT_TSN server states use server processing. Every other
        // state, including other server states, uses device processing.
        if (!haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN)))
                && !haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN)))) {
            deviceSignInProcessBodyAuthenticateResponse(response);
        } else {
            serverSignInProcessBodyAuthenticateResponse(response);
        }
    }
}
