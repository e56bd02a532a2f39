package com.torvatro.uimodels.model.setup;

import com.torvatro.core.pf.timers.Timer2;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInDiagnosticLogger;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.utils.SoftwareUpdateListener;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;
import unnamed.GatekeeperCheckListenerDelegate;
import unnamed.QueryRequest;
import unnamed.RuntimeValuesListenerDelegate;

/**
 * Default sign-in manager.
 */
public class DefaultSignInManager extends HxObject implements
		SetupCallback,
		SetupObserver,
		CloudCoreContext,
		AuthDataProvider,
		SetupHandler,
		ModelListener,
		SoftwareUpdateListener,
		DeviceListener,
		ConfigurationListener,
		LicensePlateModel,
		CommonListener,
		TimerListener,
		SetupListener, RpcListener, SetupStateProvider
{
	public static DefaultSignInManager gSignInManager;
	public static Object __meta__;
	public static String TAG;
	public static DebugEnv gDebugEnv;
	public static boolean SAML_LOGIN;
	/**
	 * Mode values compared against mSamlLoginWith. The constructor starts that field at -1, which
	 * is outside this set.
	 */
	public static int SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
	public static int SOFTWARE_CHECK_INTERVAL_IN_MILLIS;
	public static String RATING_SYSTEM_DATA_KEY;
	public static int LOCAL_MODE_RETRIVE_DEVICE_LIST_RETRY_DELAY;
	public static int LOCAL_MODE_RETRIVE_DEVICE_LIST_MAX_RETRIES;
	public static int LOCAL_MODE_RETRIVE_DEVICE_LIST_ELP_MAX_RETRIES;
	public static int DEVICE_BODY_AUTHENTICATE_FAILURE_MAX_RETRIES;
	public static int SLS_BODY_CURRENT_ENDPOINT_RETRY_INTERVAL;
	public static int SLS_BODY_CURRENT_ENDPOINT_MAX_RETRIES;
	public static int SLS_SERVICE_LOGIN_ENDPOINT_SEARCH_RETRY_INTERVAL;
	public static int SLS_SERVICE_LOGIN_ENDPOINT_SEARCH_MAX_RETRIES;
	public static int SLS_SERVICE_ENDPOINT_SEARCH_RETRY_INTERVAL;
	public static int SLS_SERVICE_ENDPOINT_SEARCH_MAX_RETRIES;

	public String LAST_MIND_ENV_PREF_KEY;

	public String mLogoutUrl;
	public boolean mForceReconnectAtStart;
	public boolean mNeedToAdjustStreamingResource;
	
	public String mUserName;
	public String mPassword;
	public String mDomainToken;
	public String mSAMLToken;
	public int mSamlLoginWith;
	public boolean mLastSignInAsLocal;
	public boolean mForcedUpdateInitiatedOnce;

	public int mDeviceBodyAuthenticateFailureRetryCount;
	public int mLocalModeRetriveDeviceListRetries;


	public String mUrl;
	
	public boolean mIsSlsServiceLoginEndpointSearchInProgress;
	
	public PartnerBodyInfo mPartnerBodyInfo;

	/**
	 * Sign-in manager state
	 */
	public SignInState mSignInState ;
	
	public BodyAuthenticateResponse mBodyAuthResponse;
	
	public String mAccessToken;

	public Timer2 mLocalModeRetriveDeviceListRetryTimer;
	// SLS backoff parameters
	public SignInRetryModel mSlsBackoffModel;
	public ModelListener2 mSlsBackoffOperationListener;
	public SignInListener mApplicationModelSignInListener;
	public SignInDiagnosticLogger mSignInDiagnosticLogger;
	
	public Array<SignInAuthenticationConfigurationListener> mSignInAuthenticationConfigurationListener;
	public RuntimeValuesListenerDelegate mRuntimeValuesListenerDelegate;
	public GatekeeperCheckListenerDelegate mGatekeeperCheckListenerDelegate;
	public Array<RenewAccessTokenListener> mRenewAccessTokenListener;
	
	public Array<SignInListener> mSignInListener;
	

	
	public IQueryQuestionAnswer mAuthenticationConfigurationQuery;
	public Array<AuthenticationConfigurationModel> mAuthenticationConfigurationModels;
	
	public Array<AnyBody> mAnyBodyList;
	
	public IQueryQuestionAnswer mMultiFeatureSearchQuery;
	public Array<FeatureListUpdateListener> mFeatureListUpdateListener;
	
	public IQueryQuestionAnswer mSoftClientCertGetQuery;
	public IQueryQuestionAnswer mServiceLoginQuery;
	
	// Last service info used while dealing with saml context
	public ServiceInfo mLastSamlContextServiceInfo;

	/** The current device */
	public Device2 mDevice;
	public String mIssuer;
	public boolean mShouldRetryOnNoSoftTsnFound;
	public boolean mShouldRetryOnCreditialFailed;
	public SignInState mDeviceSignInStateBeforeCollectInfo;
	
	public double mLoginTime;

	static
	{
		// Haxe field metadata: each listed method is tagged as overridable for tests
		DynamicObject getSignInDiagnosticLoggerMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject getNetworkConnectionManagerMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject getDefaultSchemaVersionMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject getDefaultMindVersionMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject getDefaultRemoteMindIdMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject storeRateAppAuthenticationTimeMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject serverSignInDomainTokenMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject getServiceInfoFromContextMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject getCaDeviceIdMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject clearUserAccountInfoMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject setPartnerBodyInfoDataMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject clearAccountParentalControlPrefMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject setParentalSettingsMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject onServiceLoginErrorMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject createDeviceManagementModelMeta = new DynamicObject(new String[]{"test_overidable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject createAndSaveDrmConfigurationModelMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject startAuthenticationConfigurationQueryMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject startServiceLoginMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject getPartnerBusinessRuleModelMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject shouldUseDeviceCertMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject getCertificateManagerMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject setMmaContextSslCertMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject createSlsBodyCurrentEndpointBackoffOperationModelMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject createSlsBackoffModelMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject createSlsServiceLoginEndpointSearchBackoffOperationModelMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject createSlsServiceEndpointSearchBackoffOperationModelMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		DynamicObject getPersistentQueryCacheManagerMeta = new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[0],
				new double[0]);
		// The names array and the values array are read pairwise by index, so both lists must hold
		// the same methods in the same order. They hold 27 entries each, sorted by name. A method
		// added to one list needs its metadata object at the matching position in the other.
		DynamicObject fieldsMeta = new DynamicObject(new String[]{"clearAccountParentalControlPref",
				"clearUserAccountInfo", "createAndSaveDrmConfigurationModel", "createDeviceManagementModel",
				"createSlsBackoffModel", "createSlsBodyCurrentEndpointBackoffOperationModel",
				"createSlsServiceEndpointSearchBackoffOperationModel",
				"createSlsServiceLoginEndpointSearchBackoffOperationModel", "getCaDeviceId", "getCertificateManager",
				"getDefaultMindVersion", "getDefaultRemoteMindId", "getDefaultSchemaVersion",
				"getNetworkConnectionManager", "getPartnerBusinessRuleModel", "getPersistentQueryCacheManager",
				"getServiceInfoFromContext", "getSignInDiagnosticLogger", "onServiceLoginError",
				"serverSignInDomainToken", "setMmaContextSslCert", "setParentalSettings", "setPartnerBodyInfoData",
				"shouldUseDeviceCert", "startAuthenticationConfigurationQuery", "startServiceLogin",
				"storeRateAppAuthenticationTime"},
				new Object[]{clearAccountParentalControlPrefMeta, clearUserAccountInfoMeta,
				createAndSaveDrmConfigurationModelMeta, createDeviceManagementModelMeta, createSlsBackoffModelMeta,
				createSlsBodyCurrentEndpointBackoffOperationModelMeta,
				createSlsServiceEndpointSearchBackoffOperationModelMeta,
				createSlsServiceLoginEndpointSearchBackoffOperationModelMeta, getCaDeviceIdMeta,
				getCertificateManagerMeta, getDefaultMindVersionMeta, getDefaultRemoteMindIdMeta,
				getDefaultSchemaVersionMeta, getNetworkConnectionManagerMeta, getPartnerBusinessRuleModelMeta,
				getPersistentQueryCacheManagerMeta, getServiceInfoFromContextMeta, getSignInDiagnosticLoggerMeta,
				onServiceLoginErrorMeta, serverSignInDomainTokenMeta, setMmaContextSslCertMeta,
				setParentalSettingsMeta, setPartnerBodyInfoDataMeta, shouldUseDeviceCertMeta,
				startAuthenticationConfigurationQueryMeta, startServiceLoginMeta, storeRateAppAuthenticationTimeMeta},
				new String[0], new double[0]);
		// Holds the per-method metadata under the "fields" key, where the Haxe runtime looks for
		// field metadata.
		__meta__ = new DynamicObject(new String[]{"fields"}, new Object[]{fieldsMeta}, new String[0], new double[0]);
		TAG = "DefaultSignInManager";
		// The debug environment is looked up under the class name, the same string as TAG.
		gDebugEnv = DebugEnv.INTERNAL_getDebugEnv("DefaultSignInManager");
		SAML_LOGIN = false;
		SAML_LOGIN_WITH_SAVED_SAML_TOKEN = 2;
		SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET = 3;
		SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE = 4;
		// 7200000 ms is 2 hours (2 × 60 × 60 × 1000).
		SOFTWARE_CHECK_INTERVAL_IN_MILLIS = 7200000;
		RATING_SYSTEM_DATA_KEY = "ratingSystemData";
		LOCAL_MODE_RETRIVE_DEVICE_LIST_RETRY_DELAY = 1000;
		// In the default case the device list is fetched again at most 3 times.
		// LOCAL_MODE_RETRIVE_DEVICE_LIST_ELP_MAX_RETRIES allows 9.
		LOCAL_MODE_RETRIVE_DEVICE_LIST_MAX_RETRIES = 3;
		LOCAL_MODE_RETRIVE_DEVICE_LIST_ELP_MAX_RETRIES = 9;
		// A value of 1 allows a single retry after a body authentication failure before giving up.
		DEVICE_BODY_AUTHENTICATE_FAILURE_MAX_RETRIES = 1;
		SLS_BODY_CURRENT_ENDPOINT_RETRY_INTERVAL = 20;
		SLS_BODY_CURRENT_ENDPOINT_MAX_RETRIES = 5;
		SLS_SERVICE_LOGIN_ENDPOINT_SEARCH_RETRY_INTERVAL = 20;
		SLS_SERVICE_LOGIN_ENDPOINT_SEARCH_MAX_RETRIES = 5;
		SLS_SERVICE_ENDPOINT_SEARCH_RETRY_INTERVAL = 20;
		SLS_SERVICE_ENDPOINT_SEARCH_MAX_RETRIES = 5;
	}
	
	/**
	 * Runs the full constructor body, including init(). Each call therefore builds a fully
	 * initialised manager, separate from the shared one in gSignInManager.
	 */
	public DefaultSignInManager()
	{
		__hx_ctor_com_torvatro_uimodels_model_setup_DefaultSignInManager(this);
	}

	/**
	 * This constructor skips the constructor body and init(). Fields keep Java defaults, such as
	 * null arrays and a null sign-in state, until something fills them in.
	 */
	public DefaultSignInManager(EmptyObject empty)
	{
	}

	/**
	 * The args array is ignored; creation always goes through the full constructor.
	 */
	public static Object __hx_create(Array args)
	{
		return new DefaultSignInManager();
	}

	/**
	 * Used for reflective creation without running the constructor body.
	 */
	public static Object __hx_createEmpty()
	{
		return new DefaultSignInManager(EmptyObject.EMPTY);
	}

	/**
	 * Constructor body; sets the initial state and then calls init().
	 */
	public static void __hx_ctor_com_torvatro_uimodels_model_setup_DefaultSignInManager(DefaultSignInManager instance)
	{
		// The listener and model arrays start empty rather than null, so adding to them or
		// iterating over them right after construction is valid.
		instance.mAuthenticationConfigurationModels = new Array<AuthenticationConfigurationModel>();
		// Retry counters start at zero so the full retry budget in the *_MAX_RETRIES constants is
		// available after construction.
		instance.mDeviceBodyAuthenticateFailureRetryCount = 0;
		instance.mLocalModeRetriveDeviceListRetries = 0;
		instance.mForceReconnectAtStart = false;
		instance.mNeedToAdjustStreamingResource = false;
		// Both retry flags start enabled. Code that clears them has to set them back for later
		// attempts to retry again.
		instance.mShouldRetryOnNoSoftTsnFound = true;
		instance.mShouldRetryOnCreditialFailed = true;
		instance.mApplicationModelSignInListener = null;
		instance.mLogoutUrl= null;
		instance.mIssuer = null;
		instance.mUrl = null;
		// -1 matches none of the SAML_LOGIN_* mode values (2, 3 and 4), so no SAML sign-in mode is
		// selected until one is set.
		instance.mSamlLoginWith = -1;
		instance.mForcedUpdateInitiatedOnce = false;
		instance.mLastSamlContextServiceInfo = null;
		// Every new manager starts in INITIAL, whichever constructor path created it, as long as
		// the constructor body ran.
		instance.mSignInState = SignInState.INITIAL;
		instance.mAccessToken = "";
		instance.mFeatureListUpdateListener = new Array<FeatureListUpdateListener>();
		instance.mSignInAuthenticationConfigurationListener = new Array<SignInAuthenticationConfigurationListener>();
		instance.mSignInListener = new Array<SignInListener>();
		// This is an instance field despite its upper-case name, and it is assigned here rather
		// than at declaration. An instance from __hx_createEmpty leaves it null.
		instance.LAST_MIND_ENV_PREF_KEY = "remoteMindEnviroment";
		// init() runs last, after every field above has its starting value, so it sees non-null
		// listener arrays and the INITIAL state. If it were called earlier, the assignments that
		// follow would overwrite anything init() had set.
		instance.init(); 
	}
	
	/**
	 * Returns the signin manager instance, creating it on first use.
	 * @return signin manager
	 */
	public static DefaultSignInManager getInstance()
	{
		// Created on the first call only; later calls return the same object. The first caller
		// pays for the constructor and init().
		if(gSignInManager == null)
		{
			gSignInManager = new DefaultSignInManager();
		}
		return gSignInManager;
	}
	
	
	
	/**
	 * Test hook; sets the URL without going through sign-in.
	 */
	public void TEST_ONLYsetUrl(String url){
		this.mUrl = url;
	}
	
	
	public void TEST_ONLYsetIssuer(String issuer){
		this.mIssuer = issuer;
	}
	
	public void TEST_ONLYsetSamlSignInWith(int signInWith)
	{
		this.mSamlLoginWith = signInWith;
	}
	
	/**
	 * Test hooks set mSignInState directly through fromServerState. They skip the normal sign-in
	 * steps, so related fields such as tokens and the device keep whatever values they already
	 * had.
	 */
	public void TEST_ONLYsetServerSignInDone()
	{
		this.mSignInState = SignInState.fromServerState(ServerState.SIGNIN_DONE);
	}
	
	public void TEST_ONLYsetServerSignIn()
	{
		this.mSignInState = SignInState.fromServerState(ServerState.SIGNIN);
	}
	
	/**
	 * Exposes the service-login response parser to tests without a live query.
	 */
	public void TEST_ONLYparseServiceLoginResponse(QueryRequest request)
	{
		this.parseServiceLoginResponse(request);
	}
	
	/**
	 * Exposes the domain-token sign-in step to tests.
	 */
	public void TEST_ONLYserverSignInDomainToken(String domainToken)
	{
		this.serverSignInDomainToken(domainToken);
	}
	
	public void TEST_ONLYsetServerSoftTsn()
	{
		this.mSignInState = SignInState.fromServerState(ServerState.SIGNIN_SOFT_TSN);
	}
}
