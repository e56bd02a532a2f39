package com.torvatro.uimodels.model.setup;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.MindQueryPattern;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.ds.Clock;
import com.torvatro.core.service.transport.TransportListener;
import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ErrorCodeUtils;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.MultiFeatureSearch;
import com.torvatro.core.trio.ServiceLogin;
import com.torvatro.core.trio.SoftClientCertGet;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.trio.mindrpc.MindRpcListener;
import com.torvatro.core.trio.mindrpc.QueryTimeoutValue;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.platform.device.DeviceInfo;
import com.torvatro.platform.logger.PlatformLogger;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.AppProperties;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.PreferencesEditor;
import com.torvatro.uimodels.common.SignInDiagnosticLogger;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.common.SignInTrackEvent;
import com.torvatro.uimodels.model.AccountInfoManager;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.utils.AuthenticationTimeUtils;
import com.torvatro.uimodels.utils.GuideRequestFactory;
import com.torvatro.uimodels.utils.SoftwareUpdateListener;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;

import java.util.GregorianCalendar;
import unnamed.FavoriteFilterType;
import unnamed.FeatureFlags;
import unnamed.CloudCoreContext;
import unnamed.GatekeeperCheckListenerDelegate;
import unnamed.AuthDataProvider;
import unnamed.SignInLogger;

public class DefaultSignInManager extends HxObject implements SetupCallback
,SetupObserver
,CloudCoreContext
,AuthDataProvider
,SetupHandler
,ModelListener
,SoftwareUpdateListener
,DeviceListener
,ConfigurationListener
,LicensePlateModel
,CommonListener
,TimerListener
,TransportListener
,MindRpcListener
, SetupStateProvider
{
	/**
	 * Only one configuration query is kept. A previous query is destroyed before the field is
	 * replaced.
	 */
	public void startAuthenticationConfigurationQuery() {
		SignInLogger.getInstance().logStartAuthenticationConfigurationQuery(mSignInState, mSamlLoginWith, null, null, -1);
		// if there is an existing query, kill it and start a new one
		if (this.mAuthenticationConfigurationQuery != null) {
			this.mAuthenticationConfigurationQuery.destroy();
		}

		// The flag picks the search or the get request. Each request is paired with its own
		// response and error handler classes, so switching one without the other mismatches them.
		boolean useQuestionAnswer = FeatureFlags.getBool(RuntimeValueEnum.ENABLE_CONFIGURATION_SEARCH_REMOVE_IN_JIRA_IPTV_6992, null, null);
		if (useQuestionAnswer) {
			this.mAuthenticationConfigurationQuery = QueryFactory.get_factory().createQuestionAnswer(this.getAuthenticationConfigurationSearchRequest(), DefaultSignInManager.TAG, null, null);
			this.mAuthenticationConfigurationQuery.get_responseSignal().add(new AuthConfigSearchResponse(this), new DynamicObject(new String[]{"className","fileName","methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "startAuthenticationConfigurationQuery"}, new String[]{"lineNumber"}, new double[]{3674}));;
			this.mAuthenticationConfigurationQuery.get_errorSignal().add(new AuthConfigSearchError(this), new DynamicObject(new String[]{"className","fileName","methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "startAuthenticationConfigurationQuery"}, new String[]{"lineNumber"}, new double[]{3677}));;
		} else {
			this.mAuthenticationConfigurationQuery = QueryFactory.get_factory().createQuestionAnswer(this.getAuthenticationConfigurationGetRequest(), DefaultSignInManager.TAG, null, null);
			this.mAuthenticationConfigurationQuery.get_responseSignal().add(new AuthConfigGetResponse(this), new DynamicObject(new String[]{"className","fileName","methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "startAuthenticationConfigurationQuery"}, new String[]{"lineNumber"}, new double[]{3685}));;
			this.mAuthenticationConfigurationQuery.get_errorSignal().add(new AuthConfigGetError(this), new DynamicObject(new String[]{"className","fileName","methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "startAuthenticationConfigurationQuery"}, new String[]{"lineNumber"}, new double[]{3688}));;
		}

		// Set MIND version to the schema version
		MindQueryPattern qp = new MindQueryPattern(haxe.lang.Runtime.toString(null));
		// The schema version is applied here even when it is not positive, unlike in
		// startSoftClientCertGetQuery.
		qp.setMindVersion(this.getDefaultSchemaVersion());
		mSignInDiagnosticLogger.trackQuery(SignInTrackEvent.AUTHENTICATION_CONFIGURATION);
		this.mAuthenticationConfigurationQuery.start(qp, null);
	}


	public void startMultiFeatureSearchQuery(String query) {
		// prepare the search request
		MultiFeatureSearch mfs = GuideRequestFactory.createMultiFeatureSearchRequest(query, StreamingDeviceTypes.getStreamingDeviceTypeForUi());
		
		// prepare and execute query
		this.mMultiFeatureSearchQuery = QueryFactory.get_factory().createQuestionAnswer(mfs, DefaultSignInManager.TAG, null, null);
		this.mMultiFeatureSearchQuery.get_responseSignal().add(new MultiFeatureSearchResponse(query, this), new DynamicObject(new String[]{"className","fileName","methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "startMultiFeatureSearchQuery"}, new String[]{"lineNumber"}, new double[]{4963}));;
		this.mMultiFeatureSearchQuery.get_errorSignal().add(new MultiFeatureSearchError(query, this), new DynamicObject(new String[]{"className","fileName","methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "startMultiFeatureSearchQuery"}, new String[]{"lineNumber"}, new double[]{4967}));;
		mSignInDiagnosticLogger.trackQuery(SignInTrackEvent.MULTI_FEATURE_SEARCH);
		this.mMultiFeatureSearchQuery.start(null, null);
	}


    // When the gatekeeper check is enabled, SAML sign-in starts only once the service connection
    // gatekeeper permits it; otherwise it starts right away.
    @Override
    public void startSamlSignIn(boolean forceReconnectEveryTime) {

        // The previous delegate is removed before a new one is built, so repeated calls never
        // leave more than one delegate of this manager registered.
        if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_GATEKEEPER_API_CHECK_REMOVE_IN_IPTV_23128, null, null)) {
            getServiceConnectionGatekeeper().removeGatekeeperCheckListener(this.mGatekeeperCheckListenerDelegate);
            this.mGatekeeperCheckListenerDelegate = new GatekeeperCheckListenerDelegate();
            this.mGatekeeperCheckListenerDelegate.onGatekeeperPermittedServiceConnectionFunc = new GatekeeperPermittedHandler(forceReconnectEveryTime, this);
            this.mGatekeeperCheckListenerDelegate.onGatekeeperCheckCancelledFunc = new Closure(this, "onGatekeeperCheckCancelled");
            this.mGatekeeperCheckListenerDelegate.onGatekeeperDeniedImmediateServiceConnectionFunc = new Closure(this, "onGatekeeperDeniedImmediateServiceConnection");
            // The delegate is registered before start() so the check's outcome is delivered to it.
            getServiceConnectionGatekeeper().addGatekeeperCheckListener(this.mGatekeeperCheckListenerDelegate);
            // Permitted, cancelled and denied outcomes each have a handler on the delegate. Only
            // the permitted path carries forceReconnectEveryTime.
            getServiceConnectionGatekeeper().start();
        } else {
            this.doStartSamlSignIn(forceReconnectEveryTime);
        }
    }
	


	// Starts SAML sign-in once the client is ready for it
	public void startSamlSignInWhenReady() {
		// Generate sign-in diagnostic event
		mSignInDiagnosticLogger.onSamlSignInStart();

		// This must run before the state checks below, which read mSignInState.
		this.cleanSlsAndExitDisconnectedStateIfNeeded();

		String tsn = AccountInfoManager.getInstance().getPartnerBodyInfoBodyId();
		// An empty body id is not passed to the platform logger, so an earlier TSN is kept.
		if(!haxe.lang.Runtime.valEq(tsn, "")) {
			PlatformLogger.setTSN(tsn);
		}

		// A cancelled sign-in stops here, before any of the paths below can start.
		if(this.checkAndHandleCanceledSignIn()) {
			return;
		}

		Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null)+1, null), ((("DefaultSignInManager: startSamlSignin: mSignInState before is: " + Std.string(this.mSignInState)) + ", mLastSamlContextServiceInfo=") + Std.string(this.mLastSamlContextServiceInfo)));

		// A completed sign-in goes straight to the device. No SAML exchange is done.
		if(haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.fromDeviceState(DeviceState.SIGNIN_DONE)))) {
			this.signInWithDevice(this.mDevice);
			return;
		} else if(this.mLastSamlContextServiceInfo != null && haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.fromDeviceState(DeviceState.SIGNIN)))) {
			if(this.getDomainToken() != null && this.getDomainToken().length() != 0) {
				this.serverSignInDomainToken(this.getDomainToken());
				return;
			}
		}

		// continue asynchronously on the core thread
		CoreThreadDispatcher.transferToCoreThread(new CoreThreadSignInStart(this));
	}
		
	// Starts the SAML token login on the core thread; an empty token is rejected.
	public void startSamlTokenLogin(String samlToken) {
		
		// Only the token length is logged, never the token. A null token logs 0.
		SignInLogger.getInstance().logStartSamlTokenLogin(mSignInState, mSamlLoginWith, samlToken != null ? samlToken.length() : 0,
			"" + Std.string(mLastSamlContextServiceInfo), null, null, -1);

		// A null or empty token is rejected with an assert and never reaches the core thread.
		if(samlToken == null || haxe.lang.Runtime.valEq(samlToken, "")) {
			Logger.feedLogger(LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null)+1, null), "DefaultSignInManager: samlToken cant be null or empty!");
			Asserts.INTERNAL_fail(false, false, "false", "SAML token string is null or empty.", new DynamicObject(new String[]{"className","fileName","methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "startSamlTokenLogin"}, new String[]{"lineNumber"}, new double[]{980}));
			return;
		}
		CoreThreadDispatcher.transferToCoreThread(new SamlTokenLoginTask(samlToken, this));
	}
	
	// Sends the ServiceLogin request that completes sign-in
	public void startServiceLogin() {

		// if there is an existing query, kill it and start a new one
		if (this.mServiceLoginQuery != null) {
			this.mServiceLoginQuery.destroy();
		}

		// prepare the request
		ServiceLogin login = this.getServiceLoginServerRequest();

		// prepare and execute query
		this.mServiceLoginQuery = QueryFactory.get_factory().createQuestionAnswer(login, DefaultSignInManager.TAG, null, new MindRpcChannel(Boolean.TRUE, Integer.valueOf(0), QueryTimeoutValue.SERVICE_LOGIN, null, null));
		this.mServiceLoginQuery.get_responseSignal().add(new ServiceLoginResponse(this), new DynamicObject(new String[]{"className","fileName","methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "startServiceLogin"}, new String[]{"lineNumber"}, new double[]{3713}));
		this.mServiceLoginQuery.get_errorSignal().add(new ServiceLoginError(this), new DynamicObject(new String[]{"className","fileName","methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "startServiceLogin"}, new String[]{"lineNumber"}, new double[]{3716}));

		// Generate sign-in diagnostic event
		mSignInDiagnosticLogger.onServiceLoginStart();
		mSignInDiagnosticLogger.trackQuery(SignInTrackEvent.SERVICE_LOGIN);

		this.mServiceLoginQuery.start(null, null);
	}

	/*
	 * Starts flow to get the current, most up to date endpoint url, then continues with the SAML flow
	 */
	public void startSlsAndLoginFlow () {
		final boolean slsEnabled = FeatureFlags.getBool(RuntimeValueEnum.SLS_SERVICE_LOGIN_ENDPOINT_SEARCH_ENABLED, null, null);
		final String loggerClass = StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null)+1, null);
		final LogLevel infoLevel = LogLevel.INFO;
		Logger.feedLogger(infoLevel, loggerClass, "DefaultSignInManager - startSlsAndLoginFlow: SLS enabled? " + Std.string(slsEnabled));
		// With SLS on, SAML sign-in is not started here. It is left to the step that follows the
		// endpoint search.
		if (slsEnabled) {
			// search for the current service login endpoint first
			this.startSlsServiceLoginEndpointSearch();
		} else {
			this.startSamlSignInWhenReady();
		}
	}

	public void startSlsBodyCurrentEndpointSearch (BodyAuthenticateResponse bodyAuthResp, Array<AnyBody> anyBodyList) {
		// query SLS for the body's current secure MRPC endpoint
		this.mAnyBodyList = anyBodyList;
		this.mBodyAuthResponse = bodyAuthResp;
		// This manager is the SLS listener for this search and for the other two below.
		CoreImpl.getInstanceInternal().getSls().queryEndpoint(new Array<>(new String[]{
			AccountInfoManager.getInstance().getPartnerBodyInfoBodyId()
		}), FavoriteFilterType.MRPC_SECURE, this);
	}

	public void startSlsServiceEndpointSearch () {
		  SignInLogger.getInstance().logStartSlsServiceEndpointSearch(mSignInState, mSamlLoginWith, null, null, -1);
		  CoreImpl.getInstanceInternal().getSls().queryEndpoint(new Array<>(new String[]{
			AccountInfoManager.getInstance().getPartnerBodyInfoBodyId()
		}), FavoriteFilterType.MRPC_SECURE, this);
	}

	public void startSlsServiceLoginEndpointSearch () {
		SignInLogger.getInstance().logStartSlsServiceLoginEndpointSearch(mSignInState, mSamlLoginWith, null, null, -1);
		// The flag is set before the query so that the shared SLS callback can tell a
		// service-login search apart from the body endpoint searches.
		this.mIsSlsServiceLoginEndpointSearchInProgress = true;
		// The service-login search passes an empty body id list, unlike the MRPC searches that
		// pass the partner body id.
		CoreImpl.getInstanceInternal().getSls().queryEndpoint(new Array<>(new String[0]), FavoriteFilterType.SERVICE_LOGIN, this);
	}

	/**
	 * device must be non-null, because its body id is read for both the log and the request.
	 */
	public void startSoftClientCertGetQuery (Device2 device) {
		  // request a soft client certificate for the device
		  SignInLogger.getInstance().logStartSoftClientCertGetQuery(device.getBodyId(), mSignInState, mSamlLoginWith, null, null, -1);

		  final SoftClientCertGet getQuery = SoftClientCertGet.create(new Id(haxe.lang.Runtime.toString(device.getBodyId())));
		  this.mSoftClientCertGetQuery = QueryFactory.get_factory().createQuestionAnswer(getQuery, DefaultSignInManager.TAG, null, null);
		  // The device is handed to both handlers so the result can be tied back to the device
		  // that asked.
		  this.mSoftClientCertGetQuery.get_responseSignal().add(new SoftClientCertResponse(device, this), new DynamicObject(new String[]{"className","fileName","methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "startSoftClientCertGetQuery"}, new String[]{"lineNumber"}, new double[]{5075}));;
		  this.mSoftClientCertGetQuery.get_errorSignal().add(new SoftClientCertError(device, this), new DynamicObject(new String[]{"className","fileName","methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "startSoftClientCertGetQuery"}, new String[]{"lineNumber"}, new double[]{5078}));;
		  final MindQueryPattern qp = new MindQueryPattern(haxe.lang.Runtime.toString(null));
		  final int schemaVersion = this.getDefaultSchemaVersion();
		  // A schema version of zero or below leaves the pattern's MIND version unset.
		  if (schemaVersion > 0) {
			qp.setMindVersion(schemaVersion);
		  }

		  mSignInDiagnosticLogger.trackQuery(SignInTrackEvent.SOFT_CLIENT_CERT_GET);
		  this.mSoftClientCertGetQuery.start(qp, null);
	}
	
	public void storeRateAppAuthenticationTime() {
		AuthenticationTimeUtils.storeAuthenticationTime();
	}
	
	/**
	 * Returns true only when SERVICE_LOGIN_ERROR_OVERRIDE holds a non-empty name that yields an
	 * error; that error then goes through onServiceLoginError just as a real failure would. A
	 * missing property returns false without logging.
	 */
	public boolean testOverrideServiceLoginResponse() {

		final AppProperties ap = CoreImpl.getInstance().getApplicationModel().getProperties();
		if (ap.has("SERVICE_LOGIN_ERROR_OVERRIDE")) {
		  final String errCode = ap.getString("SERVICE_LOGIN_ERROR_OVERRIDE", "");
		  if(null != errCode && errCode.length() != 0) {
			  // The override value is a name: it is mapped to its wire number, then to an enum
			  // index, then to the ErrorCode constant, using the ErrorCodeUtils tables.
			  final ErrorCode errorCode = (ErrorCode) Type.createEnumIndex(ErrorCode.class, TrioHelpers.enumIndexFromNumber(TrioHelpers.enumNumberFromName(errCode, ErrorCodeUtils.gNameToNumber, "com.torvatro.core.trio.ErrorCode.fromString() - unknown string:"), ErrorCodeUtils.gNumbers, "com.torvatro.core.trio.ErrorCode.fromString() - unknown index:"), null);
			  final TrioError error = (errorCode != null) ? TrioError.create(errorCode, "test override of serviceLoginResponse") : null;

			  if (null != error) {
				  final String loggerClass = StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null)+1, null);
				  // Field 948 is audited before it is read straight from the field map, then cast
				  // to ErrorCode for the log line.
				  error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
				  final String errStr = Std.string((ErrorCode) error.mFields.get(948));
				  Logger.feedLogger(LogLevel.INFO, loggerClass, "Test override SERVICE_LOGIN_ERROR_OVERRIDE ServiceLogin response " + errStr);
				  this.onServiceLoginError(error);
				  return true;
			  }
		  }

		  // Reached when the property is set but empty or yields no error; this is logged and
		  // false is returned.
		  final String loggerClass2 = StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null)+1, null);
		  Logger.feedLogger(LogLevel.INFO, loggerClass2, "Invalid value in test override SERVICE_LOGIN_ERROR_OVERRIDE: \"" + errCode + "\"");
		  return false;
		} else {
			return false;
		}
	}
	
	@Override
	public String toString() {return "DefaultSignInManager";}
	
	public void trackDomainTokenClearedEvent () {
		// Both prefs default to -1.0. A stored time that is not positive leaves the age at 0, so
		// "never stored" reports age 0 instead of a negative value.
		final double validateInterval = AppModels.getSharedPreferences().getFloat("DomainTokenValidateInterval", -1.0);
		final double domainTokenStoredTime = AppModels.getSharedPreferences().getFloat("domainTokenStoredTime", -1.0);
		double domainTokenAgeInMillis = 0.0;
		if (domainTokenStoredTime > 0.0) {
			Date nowTime = Clock.getNowTime();
			// Date keeps a lazily built local calendar; it is created from the UTC calendar's
			// millis before use.
			if (nowTime.calendar == null) {
				(nowTime.calendar = new GregorianCalendar()).setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
			}
			// Age is now minus stored time, both in epoch millis. For example, stored 1,000,000
			// and now 1,060,000 give 60,000 ms.
			domainTokenAgeInMillis = haxe.lang.Runtime.toDouble(nowTime.calendar.getTimeInMillis()) - domainTokenStoredTime;
		}
		// This is an identity comparison on the enum value. Only SIGNED_OUT selects the sign-out
		// label.
		final String mode = (this.mSignInState == SignInState.SIGNED_OUT) ? "DomainTokenClearedDueToSignOut" : "DomainTokenCleared";
		mSignInDiagnosticLogger.trackDomainTokenClearedEvent(mode,  Std.string(this.mSignInState), "clearDomainToken", domainTokenAgeInMillis, validateInterval);
	}
	
	public void updateClearingConfigurationDataFlag () {

		// Prints only at debug level 1 or above.
		if(DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
			((Function)(DefaultSignInManager.gDebugEnv.INTERNAL_printVarArgs)).__hx_invoke1_o(0.0, "updateClearingConfigurationDataFlag(). Setting CLIENT_CONFIG_DATA_CLEAR_REQUESTED");
		}

		// mark the stored client configuration data for clearing
		final PreferencesEditor editor = AppModels.getSharedPreferences().getEditor();
		// The flag is persisted on commit, so it outlives this process.
		editor.putBool("clientConfigDataClearRequested", true);
		editor.commit();
	}

	public void updateDevice(Device dev) {
		
		// remove listeners from old device
		if(this.mDevice != null) {
			this.mDevice.removeGlobalInfoListener(this);
			this.mDevice.removeDeviceAvailabilityListener(this);
		}
		// dev must be a Device2 or null; any other Device type throws ClassCastException here.
		this.mDevice = ((Device2)(dev));
		
		// add listeners to the new one
		if(this.mDevice != null) {
			this.mDevice.addGlobalInfoListener(this);
			this.mDevice.addDeviceAvailabilityListener(this);
			// The logger user id is only refreshed when a device is set. Passing null keeps the
			// previous id.
			this.updateLoggerUserId(this.getFriendlyUsername());
		}
	}

	// Unless the app provides its own user identifier, the logger user id is the device body id,
	// or the device's unique identifier when there is no body id.
	public void updateLoggerUserId(String username) {
		// The username argument is not used. The id comes from the device body id, then the device
		// unique identifier, and nothing is set when both are null.
		if (!FeatureFlags.getBool(RuntimeValueEnum.APP_PROVIDES_USER_IDENTIFIER_TO_SAGE_LOGGER, null, null)) {
			String id = null;
			if (this.mDevice != null && this.mDevice.getBodyId() != null) {
				id = this.mDevice.getBodyId();
			} else {
				id = DeviceInfo.getDeviceUniqueIdentifier();
			}
			if (id != null) {
				PlatformLogger.setUserId(id);
			}
		}
	}
	
	@Override
	public void updateUserCredentials(String un, String pw) {
		Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null)+1, null), "DefaultSignInManager - updateUserCredentials");
		
		// Both values are required. A partial update is ignored, as is a null editor.
		if(un != null && pw != null) {
			PreferencesEditor editor = AppModels.getSharedPreferences().getEditor();
			
			if(editor != null) {
				Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null)+1, null), "DefaultSignInManager updating credentials");
				editor.putString("userName", un, false);
				// Only the encrypted password is stored. Neither value is flushed to storage until
				// commit.
				editor.putString("password", this.encryptPassword(pw), false);
				editor.commit();
			}
		}
	}

	public Array<AnyBody> mAnyBodyList;
	public BodyAuthenticateResponse mBodyAuthResponse;
	public GatekeeperCheckListenerDelegate mGatekeeperCheckListenerDelegate;
	public boolean mIsSlsServiceLoginEndpointSearchInProgress;
	public int mSamlLoginWith;
	public ServiceInfo mLastSamlContextServiceInfo;
    public SignInState mSignInState;
    public SignInDiagnosticLogger mSignInDiagnosticLogger;
	public IQueryQuestionAnswer mAuthenticationConfigurationQuery;
	public IQueryQuestionAnswer mMultiFeatureSearchQuery;
	public IQueryQuestionAnswer mServiceLoginQuery;
	public IQueryQuestionAnswer mSoftClientCertGetQuery;
	public Device2 mDevice;
	public static DebugEnv gDebugEnv;
    public static String TAG;
}
