package com.torvatro.uimodels.model.setup;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.SlsEndpoint;
import com.torvatro.core.trio.SoftClientCert;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.CertificateAliases;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.shared.util.TrioErrorUtil;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.BackoffListener;
import com.torvatro.uimodels.common.BackoffOperationModel;
import com.torvatro.uimodels.common.MindConfigs;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInDiagnosticLogger;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.common.SignInTrackEvent;
import com.torvatro.uimodels.model.AccountInfoManager;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.utils.SoftwareUpdateListener;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.Exceptions;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;
import unnamed.FavoriteFilterType;
import unnamed.FeatureFlags;
import unnamed.QueryRequest;
import unnamed.SignInLogger;

public class DefaultSignInManager extends HxObject implements SetupCallback, SetupObserver, CloudCoreContext, AuthDataProvider, SetupHandler, ModelListener, SoftwareUpdateListener, DeviceListener, ConfigurationListener, LicensePlateModel, CommonListener, TimerListener, SetupListener, RpcListener, SetupStateProvider
{
	/**
	 * With the retry flag on, listeners see a temporary WAITING_FOR_PROVISIONING failure on every
	 * attempt, and the search is retried through the shared backoff model. With the flag off, the
	 * first failure goes straight to the soft-TSN check with no endpoint.
	 */
	public void onSlsBodyCurrentEndpointBackoffModelError() {
		if (FeatureFlags.getBool(RuntimeValueEnum.SHOULD_RETRY_SLS_BODY_CURRENT_ENDPOINT_SEARCH_REMOVE_IN_JIRA_IPTV_10655, null, null)) {
			SignInFailure signInFailure = new SignInFailure(SignInResponseCode.TEMPORARY_SERVER_ERROR, "Sign-in waiting for provisioning", "slsBodyCurrentEndpointSearch is waiting for a valid response, will retry." , SignInCustomerServiceCode.WAITING_FOR_PROVISIONING);
			notifySignInListeners(new SignInFailureFunction(signInFailure));

			// The backoff model is created only on the first failure and reused on later ones, so
			// its iteration count carries across failures. The same field also serves the
			// service-endpoint and service-login searches, so only one SLS retry sequence can be
			// active at a time.
			if (mSlsBackoffModel == null) {
				BackoffOperationModel operationModel = createSlsBodyCurrentEndpointBackoffOperationModel();
				mSlsBackoffModel = createSlsBackoffModel();
				mSlsBackoffModel.setOperationModel(operationModel);
				mSlsBackoffModel.addBackoffListener(new BackoffListener(new Closure(this, "onBackoffOperationCompleted")));
				mSlsBackoffModel.start();
			}

			// Retries continue while the iteration count is below 5. Once it reaches 5, the search
			// gives up and sign-in continues without an SLS endpoint.
			if (mSlsBackoffModel.getIteration() < 5) {
				if (DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
					((Function) DefaultSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "SlsBodyCurrentEndpointSearch failed, starting repeat timer, counter - " + mSlsBackoffModel.getIteration());
				}
				// The retry signal is sent only if an operation listener is currently set. With no
				// listener, this failure is counted but nothing is re-run from here.
				if (mSlsBackoffOperationListener != null) {
					mSlsBackoffOperationListener.onModelError(null);
				}
			}
			else {
				if (DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
					((Function) DefaultSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "SlsBodyCurrentEndpointSearch failed after " + mSlsBackoffModel.getIteration() + " retries");
				}
				// Continues with the partner body id and a null endpoint, as the flag-off branch
				// does, so sign-in goes on even though the search found nothing.
				checkSoftTsnServiceInfo(mBodyAuthResponse, mAnyBodyList, AccountInfoManager.getInstance().getPartnerBodyInfoBodyId(), null);
				// Clearing the model here means the next failure builds a fresh one and the count
				// starts again.
				cleanSlsBackoffModel(null);
			}
		}
		else {
			haxe.lang.Runtime.callField(LogProvider.get(), "log", (new haxe.root.Array<java.lang.Object>(new Object[]{LogLevel.INFO, DefaultSignInManager.TAG, "slsBodyCurrentEndpointSearch failed."})));
			checkSoftTsnServiceInfo(mBodyAuthResponse, mAnyBodyList, AccountInfoManager.getInstance().getPartnerBodyInfoBodyId(), null);
		}
	}

	@Override
	public void onSlsEndpointFailure(String bodyId, String serviceName) {
		SignInLogger.getInstance().logOnSlsModelReadyOrError(mSignInState, mSamlLoginWith, null, null, -1, false, null, "" + Std.string(mLastSamlContextServiceInfo));
		// Which recovery path runs depends on the service name and on the disaster-recovery flag.
		// Names other than these two are only logged above.
		if (haxe.lang.Runtime.valEq(serviceName, FavoriteFilterType.MRPC_SECURE)) {
			if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_SERVICE_DISASTER_RECOVERY_SUPPORT_REMOVE_IN_IPTV_23308, null, null)) {
				onSlsServiceEndpointSearchBackoffModelError();
			}
			else {
				onSlsBodyCurrentEndpointBackoffModelError();
			}
		}
		else if (haxe.lang.Runtime.valEq(serviceName, FavoriteFilterType.SERVICE_LOGIN)) {
			if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_SERVICE_DISASTER_RECOVERY_SUPPORT_REMOVE_IN_IPTV_23308, null, null)) {
				onSlsServiceLoginEndpointSearchBackoffModelError();
			}
			else {
				String className = Type.getClassName(Type.getClass(this));
				String p = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
				Logger.feedLogger(LogLevel.ERROR, p, "SlsServiceLoginEndpointSearch failed. Falling back to hardcoded default environment.");
				// The in-progress flag is cleared before SAML sign-in is started, so the search no
				// longer counts as running when that call checks readiness.
				mIsSlsServiceLoginEndpointSearchInProgress = false;
				startSamlSignInWhenReady();
			}
		}
	}

	@Override
	public void onSlsEndpointSuccess(String bodyId, String serviceName, QueryRequest endpoint) {
		SignInLogger.getInstance().logOnSlsModelReadyOrError(mSignInState, mSamlLoginWith, null, null, -1, true, endpoint, "" + Std.string(mLastSamlContextServiceInfo));
		// The listener is notified once and then dropped, so a later success or failure callback
		// cannot signal the same operation again.
		if (mSlsBackoffOperationListener != null) {
			mSlsBackoffOperationListener.onModelReady();
			mSlsBackoffOperationListener = null;
		}

		// A secure MRPC endpoint feeds the soft-TSN check. A service-login endpoint instead
		// becomes the default remote environment before SAML sign-in starts. Any other service
		// name is only logged.
		if (haxe.lang.Runtime.valEq(serviceName, FavoriteFilterType.MRPC_SECURE)) {
			checkSoftTsnServiceInfo(mBodyAuthResponse, mAnyBodyList, bodyId, endpoint);
		}
		else if (haxe.lang.Runtime.valEq(serviceName, FavoriteFilterType.SERVICE_LOGIN)) {
			mIsSlsServiceLoginEndpointSearchInProgress = false;
			onSlsModelReady(endpoint);
		}
	}

	public void onSlsModelReady(QueryRequest endpoint) {
		// If the assertion does not stop execution, the cast below throws ClassCastException for
		// any non-null endpoint that is not an SlsEndpoint.
		if (!(endpoint instanceof SlsEndpoint)) {
			Asserts.INTERNAL_fail(false, false, "Std.is(endpoint, SlsEndpoint)", (("Endpoint for ") + Std.string(FavoriteFilterType.SERVICE_LOGIN)) + (" is not SlsEndpoint"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "onSlsModelReady"}, new String[]{"lineNumber"}, new double[]{5382.}));
		}

		SlsEndpoint slsEndpoint = ((SlsEndpoint) (endpoint));
		// Field 1976 holds the endpoint host, field 1295 its port
		slsEndpoint.mDescriptor.auditGetValue(1976, slsEndpoint.mHasCalled.exists(1976), slsEndpoint.mFields.exists(1976));
		String host = haxe.lang.Runtime.toString(slsEndpoint.mFields.get(1976));
		slsEndpoint.mDescriptor.auditGetValue(1295, slsEndpoint.mHasCalled.exists(1295), slsEndpoint.mFields.exists(1295));
		// The mind config is derived from the same host and port that are passed into the
		// environment created below.
		String mindConfig = MindConfigs.getMindConfig(host, haxe.lang.Runtime.toInt(slsEndpoint.mFields.get(1295)));
		slsEndpoint.mDescriptor.auditGetValue(1976, slsEndpoint.mHasCalled.exists(1976), slsEndpoint.mFields.exists(1976));
		String environmentHost = haxe.lang.Runtime.toString(slsEndpoint.mFields.get(1976));
		slsEndpoint.mDescriptor.auditGetValue(1295, slsEndpoint.mHasCalled.exists(1295), slsEndpoint.mFields.exists(1295));
		int environmentPort = haxe.lang.Runtime.toInt(slsEndpoint.mFields.get(1295));
		RemoteMindEnvironments.setDefaultRemoteMindEnvironment(AppModels.createRemoteMindEnvironment(FavoriteFilterType.SERVICE_LOGIN, environmentHost, environmentPort, mindConfig));
		startSamlSignInWhenReady();
	}

	/**
	 * This has the same retry pattern as the body search. After 5 iterations it only logs and
	 * cleans up, with no fallback continuation.
	 */
	public void onSlsServiceEndpointSearchBackoffModelError() {
		if (mSlsBackoffModel == null) {
			mSlsBackoffModel = createSlsBackoffModel();
			mSlsBackoffModel.setOperationModel(createSlsServiceEndpointSearchBackoffOperationModel());
			mSlsBackoffModel.addBackoffListener(new BackoffListener(new Closure(this, "onBackoffOperationCompleted")));
			mSlsBackoffModel.start();
		}

		if (mSlsBackoffModel.getIteration() < 5) {
			if (DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) DefaultSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "SlsServiceEndpointSearch failed, starting repeat timer, counter - " + mSlsBackoffModel.getIteration());
			}
			if (mSlsBackoffOperationListener != null) {
				mSlsBackoffOperationListener.onModelError(null);
			}
		}
		else {
			if (DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) DefaultSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "SlsServiceEndpointSearch failed after " + mSlsBackoffModel.getIteration() + " retries");
			}
			// The backoff model is logged before cleanup, which may discard it.
			SignInLogger.getInstance().logOnSlsModelReadyOrError(mSignInState, mSamlLoginWith, mSlsBackoffModel, null, -1, false, null, "" + Std.string(mLastSamlContextServiceInfo));
			cleanSlsBackoffModel(false);
		}
	}

	public void onSlsServiceLoginEndpointSearchBackoffModelError() {
		if (mSlsBackoffModel == null) {
			mSlsBackoffModel = createSlsBackoffModel();
			mSlsBackoffModel.setOperationModel(createSlsServiceLoginEndpointSearchBackoffOperationModel());
			mSlsBackoffModel.addBackoffListener(new BackoffListener(new Closure(this, "onBackoffOperationCompleted")));
			mSlsBackoffModel.start();
		}

		if (mSlsBackoffModel.getIteration() < 5) {
			if (DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) DefaultSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "SlsServiceLoginEndpointSearch failed, starting repeat timer, counter - " + mSlsBackoffModel.getIteration());
			}
			if (mSlsBackoffOperationListener != null) {
				mSlsBackoffOperationListener.onModelError(null);
			}
		}
		else {
			if (DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) DefaultSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "SlsServiceLoginEndpointSearch failed after " + mSlsBackoffModel.getIteration() + " retries");
			}
			SignInLogger.getInstance().logOnSlsModelReadyOrError(mSignInState, mSamlLoginWith, mSlsBackoffModel, null, -1, false, null, "" + Std.string(mLastSamlContextServiceInfo));
			cleanSlsBackoffModel(null);
		}
	}

	/**
	 * The response code defaults to NOT_AUTHORIZED. A Trio timeout maps to MIND_TIMEOUT_ERROR with
	 * its own customer-service code. Other Trio errors keep NOT_AUTHORIZED with no
	 * customer-service code. A response that is not a TrioError is passed on as text in
	 * errorResponse.
	 */
	public void onSoftClientCertGetError(String bodyId) {
		TrioError error = null;
		if (mSoftClientCertGetQuery.get_response() instanceof TrioError) {
			error = ((TrioError) (mSoftClientCertGetQuery.get_response()));
			// Field 948 holds the error code
			error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
			ErrorCode errorCode = ((ErrorCode) (error.mFields.get(948)));
			SignInLogger.getInstance().logOnSoftClientCertGetError(errorCode, null, null, -1);
		}

		mSignInDiagnosticLogger.trackResponse(SignInTrackEvent.RESPONSE);
		String className = Type.getClassName(Type.getClass(this));
		String p = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.ERROR, p, (("onSoftClientCertGetError") + ((((" for ") + Std.string(bodyId)) + ": ") + Std.string(mSoftClientCertGetQuery.get_response()))));
		SignInResponseCode responseCode = SignInResponseCode.NOT_AUTHORIZED;
		SignInCustomerServiceCode customerServiceCode = null;
		String errorResponse = "";
		String errorDetails = "";
		if (mSoftClientCertGetQuery.get_response() instanceof TrioError) {
			if (TrioErrorUtil.isTimeoutError(((TrioError) (mSoftClientCertGetQuery.get_response())))) {
				responseCode = SignInResponseCode.MIND_TIMEOUT_ERROR;
				customerServiceCode = SignInCustomerServiceCode.SOFT_CLIENT_CERT_GET_TIMEOUT;
				errorDetails = "Timeout fetching softClientCert";
			}
			else {
				errorDetails = ("Error fetching softClientCert") + " for bodyId=" + Std.string(bodyId);
				String detailClassName = Type.getClassName(Type.getClass(this));
				String detailTag = StringExt.substr(detailClassName, StringExt.lastIndexOf(detailClassName, ".", null) + 1, null);
				Logger.feedLogger(LogLevel.ERROR, detailTag, (("DefaultSignInManager") + (((": " + Std.string(errorDetails)) + " \n Response: ") + "")));
			}
		}
		else {
			errorResponse = "" + Std.string(mSoftClientCertGetQuery.get_response());
			errorDetails = (("Unexpected error while fetching softClientCert") + " for bodyId=") + Std.string(bodyId) + ".";
			String detailClassName = Type.getClassName(Type.getClass(this));
			String detailTag = StringExt.substr(detailClassName, StringExt.lastIndexOf(detailClassName, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.ERROR, detailTag, (("DefaultSignInManager") + (((((": " + Std.string(errorDetails)) + " \n  Response: ") + Std.string(errorResponse))) + "")));
		}

		// The query is destroyed and its field cleared before the failure is handled, so any retry
		// starts from a null query.
		mSoftClientCertGetQuery.destroy();
		mSoftClientCertGetQuery = null;
		handleLoginFailure(responseCode, errorDetails, errorResponse, true, false, customerServiceCode);
	}

	/**
	 * Stores the fetched certificate and key, with their expiry, under aliases for this body id
	 * before sign-in continues with the device.
	 */
	public void onSoftClientCertGetResponse(Device2 device) {
		SignInLogger.getInstance().logOnSoftClientCertGetResponse(device.getBodyId(), mSignInState, mSamlLoginWith, null, null, -1);
		mSignInDiagnosticLogger.trackResponse(SignInTrackEvent.RESPONSE);
		String bodyId = device.getBodyId();
		String className = Type.getClassName(Type.getClass(this));
		String p = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.INFO, p, (("onSoftClientCertGetResponse") + (((" for ") + Std.string(bodyId)) + "")));
		SoftClientCert softClientCert = null;
		try {
			softClientCert = ((SoftClientCert) (mSoftClientCertGetQuery.get_response()));
		}
		catch (java.lang.Throwable e) {
			Exceptions.setException(e);
			softClientCert = null;
		}

		// Field 1987 holds the private key, 1986 the certificate, 436 the end time
		softClientCert.mHasCalled.set(1987, true);
		// The key and end time are asserted present because both are stored together below.
		if (softClientCert.mFields.get(1987) == null) {
			Asserts.INTERNAL_fail(false, false, "softClientCert.hasPrivateKey()", ("softClientCert received") + " without key", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "onSoftClientCertGetResponse"}, new String[]{"lineNumber"}, new double[]{5112.}));
		}

		softClientCert.mHasCalled.set(436, true);
		if (softClientCert.mFields.get(436) == null) {
			Asserts.INTERNAL_fail(false, false, "softClientCert.hasEndTime()", ("softClientCert received") + " without end time", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "onSoftClientCertGetResponse"}, new String[]{"lineNumber"}, new double[]{5113.}));
		}

		// Aliases are derived from the body id, so each body keeps its own certificate entry.
		CertificateAliases certificateAliases = CertificateAliases.forBodyId(bodyId);
		softClientCert.mDescriptor.auditGetValue(1986, softClientCert.mHasCalled.exists(1986), softClientCert.mFields.exists(1986));
		String certPem = haxe.lang.Runtime.toString(softClientCert.mFields.get(1986));
		softClientCert.mDescriptor.auditGetValue(1987, softClientCert.mHasCalled.exists(1987), softClientCert.mFields.exists(1987));
		String keyPem = haxe.lang.Runtime.toString(softClientCert.mFields.get(1987));
		softClientCert.mDescriptor.auditGetValue(436, softClientCert.mHasCalled.exists(436), softClientCert.mFields.exists(436));
		Date endTime = ((Date) (softClientCert.mFields.get(436)));
		getCertificateManager().setCertificateAndPrivateKeyWithExpiration(certificateAliases, certPem, keyPem, endTime);
		// The query is released before sign-in continues, so the field is non-null only while a
		// fetch is outstanding.
		mSoftClientCertGetQuery.destroy();
		mSoftClientCertGetQuery = null;
		doSignInWithDeviceAfterCheckingMultiFeature(device);
	}

	@Override
	public void onSoftwareIsUpToDate() {
		String className = Type.getClassName(Type.getClass(this));
		String p = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.INFO, p, (("DefaultSignInManager") + (" - onSoftwareIsUpToDate ")));
		// The listener is removed first so that later update callbacks do not start the flow a
		// second time.
		removeSoftwareUpgradeListener();
		startSlsAndLoginFlow();
	}

	@Override
	public void onSoftwareUpdateCheckFailed(String reason) {
		
	}

	@Override
	public void onSoftwareUpdateFirstRetryStarted() {
		String className = Type.getClassName(Type.getClass(this));
		String p = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.INFO, p, (("DefaultSignInManager") + (" - onSoftwareUpdateFirstRetryStarted ")));
		removeSoftwareUpgradeListener();
		startSlsAndLoginFlow();
	}

	@Override
	public void onUserAccountDevicesCreated() {
		SignInLogger.getInstance().logOnUserAccountDevicesCreated(mSignInState, mSamlLoginWith, null, null, -1);
		// When the state index is 5, the callback is only logged as a warning and nothing else
		// happens.
		if (mSignInState.index != ((int) (5))) {
			// The device-manager listener and helper are detached before the cancellation check,
			// so they are removed even when sign-in was canceled.
			CoreImpl.getInstanceInternal().getDeviceManagerInternal().removeListener(this);
			CoreImpl.getInstanceInternal().getDeviceManagerInternal().removeServiceInfoContextHelper();
			if (checkAndHandleCanceledSignIn()) {
				return;
			}

			// In the SIGNIN, SIGNIN_SOFT_TSN and COLLECT_DEVICE_INFO states, server sign-in
			// finishes directly. In other states, global device info is collected first, but only
			// if a device is known.
			if ((haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.forServerState(ServerState.SIGNIN))) || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.forServerState(ServerState.SIGNIN_SOFT_TSN)))) || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.forServerState(ServerState.COLLECT_DEVICE_INFO)))) {
				serverSignInDone();
			}
			else if (mDevice != null) {
				mSignInDiagnosticLogger.onCollectGlobalDataStart();
				collectDeviceGlobalInfo();
			}
			else {
				serverSignInDone();
			}
		}
		else {
			String className = Type.getClassName(Type.getClass(this));
			String p = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.WARNING, p, (("DefaultSignInManager") + (" - got onUserAccountDevicesCreated() call in ") + "" + Std.string(mSignInState)));
		}
	}

	public static String TAG;
	public static DebugEnv gDebugEnv;
	/**
	 * This is null whenever no SLS retry sequence is active.
	 */
	public SignInRetryModel mSlsBackoffModel;
	/**
	 * This is cleared after the first success notification.
	 */
	public ModelListener2 mSlsBackoffOperationListener;
	public boolean mIsSlsServiceLoginEndpointSearchInProgress;
	public ServiceInfo mLastSamlContextServiceInfo;
	public SignInState mSignInState;
	public int mSamlLoginWith;
	public SignInDiagnosticLogger mSignInDiagnosticLogger;
	public BodyAuthenticateResponse mBodyAuthResponse;
	public Array<AnyBody> mAnyBodyList;
	public IQueryQuestionAnswer mSoftClientCertGetQuery;
	public Device2 mDevice;
}
