package com.torvatro.uimodels.model.setup;

import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.pf.timers.Timer2;
import com.torvatro.core.pf.timers.TimerScopeEnum;
import com.torvatro.core.pf.timers.TimerService;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.MindQueryPattern;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.service.transport.ServiceContextError;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.service.transport.TransportContext;
import com.torvatro.core.service.transport.TransportContextManager;
import com.torvatro.core.service.transport.TransportObserver;
import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.AuthenticationConfiguration;
import com.torvatro.core.trio.AuthenticationConfigurationGet;
import com.torvatro.core.trio.AuthenticationConfigurationList;
import com.torvatro.core.trio.AuthenticationConfigurationSearch;
import com.torvatro.core.trio.AuthenticationType;
import com.torvatro.core.trio.BodyAuthenticate;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.DeviceConfiguration;
import com.torvatro.core.trio.DrmType;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ErrorCodeUtils;
import com.torvatro.core.trio.FeatureList;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.MultiFeatureSearch;
import com.torvatro.core.trio.ParentalSettings;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.SchemaConfigConstants;
import com.torvatro.core.trio.ServiceLocationInstruction;
import com.torvatro.core.trio.ServiceLogin;
import com.torvatro.core.trio.SlsEndpoint;
import com.torvatro.core.trio.SoftClientCert;
import com.torvatro.core.trio.SoftClientCertGet;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.trio.mindrpc.MindRpcContext;
import com.torvatro.core.trio.mindrpc.MindRpcContextParams;
import com.torvatro.core.trio.mindrpc.MindRpcDeviceConfigXmlModel;
import com.torvatro.core.trio.mindrpc.MindRpcJsonContextParams;
import com.torvatro.core.trio.mindrpc.QueryTimeoutValue;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.core.util.StringUtil;
import com.torvatro.platform.device.DeviceInfo;
import com.torvatro.platform.device.DevicePlatform;
import com.torvatro.platform.device.DeviceType;
import com.torvatro.platform.logger.PlatformLogger;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.Properties;
import com.torvatro.shared.util.CertificateAliases;
import com.torvatro.shared.util.CertificateManager;
import com.torvatro.shared.util.CertificateManagerImpl;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.SoftwareUpgradeMonitor;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.shared.util.TrioErrorUtil;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.uimodels.ApplicationModel;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.BackoffListener;
import com.torvatro.uimodels.common.BackoffOperationModel;
import com.torvatro.uimodels.common.BackoffState;
import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.MindConfigs;
import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.common.PreferencesEditor;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInDiagnosticLogger;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.common.SignInTrackEvent;
import com.torvatro.uimodels.model.AccountInfoManager;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.CvmRefreshListener;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.DeviceManagerInternal;
import com.torvatro.core.trio.mindrpc.MindVersionType;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.shared.util.NetworkChangeListener;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.model.ServiceInfoImpl;
import com.torvatro.uimodels.model.parentalcontrol.AccountParentalControlModelImpl;
import com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType;
import com.torvatro.uimodels.net.MrpcServiceManager;
import com.torvatro.uimodels.net.NetworkConnectionManager;
import com.torvatro.uimodels.stream.drm.DrmConfigurationModelImpl;
import com.torvatro.uimodels.stream.drm.DrmTypeConverter;
import com.torvatro.uimodels.utils.AuthenticationTimeUtils;
import com.torvatro.uimodels.utils.EncryptionUtils;
import com.torvatro.uimodels.utils.GuideRequestFactory;
import com.torvatro.uimodels.utils.SoftwareUpdateListener;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Lambda;
import haxe.root.Std;
import haxe.root.Type;
import haxe.xml.Parser;
import java.util.GregorianCalendar;
import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;
import unnamed.DeviceManagementModel;
import unnamed.DeviceManagementModelImpl;
import unnamed.FavoriteFilterType;
import unnamed.FeatureFlags;
import unnamed.GatekeeperCheckListenerDelegate;
import unnamed.QueryRequest;
import unnamed.RuntimeValuesListenerDelegate;
import unnamed.ServiceConnectionGatekeeper;
import unnamed.SignInLogger;

/**
 * Default sign-in manager.
 * <p>
 * Holds the shared state fields of the sign-in flow and the by-name lookup that
 * returns field values and method closures.
 * <p>
 * A single instance is registered for every one of these listener and provider roles.
 * <p>
 * Handles sign-in and setup for the model layer and registers as the listener for many sources.
 * Because it implements so many interfaces, the reflective dispatch below must list every method
 * that is called by name, including listener callbacks.
 * <p>
 * Coordinates sign-in state, SLS backoff, service login and token renewal, and notifies the
 * registered listener lists of the outcome.
 * <p>
 * Sign-in coordinator for the shared-preferences credentials, the SAML and domain tokens, device
 * sign-in and the SLS retry models. Cleared tokens become null in memory, while the access token
 * becomes an empty string.
 * <p>
 * Holds the sign-in state, the access and domain tokens, the partner body info and the
 * authentication configuration models, and serves them through the provider interfaces it
 * implements.
 * <p>
 * Central sign-in manager. It builds the service login and body authenticate requests, picks the
 * account body that matches the partner body info id, and reports failures to the sign-in
 * listeners.
 * <p>
 * Sign-in manager that holds the current SignInState and fans sign-in events out to registered
 * SignInListeners. It also receives network, device, preference, migration and connection
 * callbacks through the interfaces it implements.
 * <p>
 * Code that uses the DefaultSignInManager logs into a middle-mind.
 * <p>
 *  Parses the authentication configuration responses and continues the sign-in flow from them.
 * <p>
 * Sign-in manager that moves mSignInState through the server, SAML and device flows and reacts to
 * service login responses, reconnects and token renewals.
 */
public class DefaultSignInManager extends HxObject implements
		SetupCallback,
		SetupObserver,
		CloudCoreContext,
		AuthDataProvider,
		SetupHandler,
		NetworkChangeListener,
		SoftwareUpdateListener,
		DeviceListener,
		ConfigurationListener,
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


	
    /**
     * All fields are public and non-final. Before any assignment, references are null, booleans
     * are false, ints are 0 and mLoginTime is 0.0, and the lookup below returns those defaults as
     * they stand. LAST_MIND_ENV_PREF_KEY is an ordinary instance field despite its constant-style
     * name: each instance holds its own value, and it can be reassigned.
     */
    public String LAST_MIND_ENV_PREF_KEY;


	
    // Logout URL and SAML issuer taken from the authentication configuration
    public String mLogoutUrl;

	public boolean mForceReconnectAtStart;

	public boolean mNeedToAdjustStreamingResource;

	
	
    /**
     * Every field declared above has a matching case in __hx_getField. A field added here without
     * a case falls through to the superclass lookup instead of returning this object's value.
     */
    public String mUserName;

	public String mPassword;

	
    /**
     * Set only on the split-app migration path, from field 799 of the partner body info.
     */
    public String mDomainToken;

	public String mSAMLToken;

	
    /**
     * Holds one of the SAML_LOGIN_* values; reconnecting() uses it to choose which SAML step to
     * redo.
     */
    public int mSamlLoginWith;

	public boolean mLastSignInAsLocal;

	
	/**
	 * Set on the first forced-update check, so that check runs at most once per instance.
	 */
	public boolean mForcedUpdateInitiatedOnce;


	
    /**
     * This counter is a plain int that this lookup reads without bounds. Any limit on retries has
     * to be enforced where the count is changed, not here.
     */
    
    /**
     * Renaming any of these four fields means changing its case string in __hx_getField_f and its
     * entry in __hx_getFields as well.
     */
    public int mDeviceBodyAuthenticateFailureRetryCount;

	public int mLocalModeRetriveDeviceListRetries;



	public String mUrl;

	
	
    /** Tracks whether the SLS service login endpoint search is still running */
    public boolean mIsSlsServiceLoginEndpointSearchInProgress;

	
	public PartnerBodyInfo mPartnerBodyInfo;


	/**
	 * Sign-in manager state
	 */
	public SignInState mSignInState ;

	
	public BodyAuthenticateResponse mBodyAuthResponse;

	
	public String mAccessToken;


	
    /**
     * The timer is returned as the stored reference, possibly null. A caller using it directly
     * must check for null first.
     */
    public Timer2 mLocalModeRetriveDeviceListRetryTimer;

	// SLS backoff parameters
	
	/**
	 * This is null whenever no SLS retry sequence is active.
	 */
	public SignInRetryModel mSlsBackoffModel;

	
	/**
	 * This is cleared after the first success notification.
	 */
	public ModelListener2 mSlsBackoffOperationListener;

	public SignInListener mApplicationModelSignInListener;

	public SignInDiagnosticLogger mSignInDiagnosticLogger;

	
	public Array<SignInAuthenticationConfigurationListener> mSignInAuthenticationConfigurationListener;

	public RuntimeValuesListenerDelegate mRuntimeValuesListenerDelegate;

	public GatekeeperCheckListenerDelegate mGatekeeperCheckListenerDelegate;

	
	/**
	 * Notified with onAccessTokenAvailable each time collectDeviceGlobalInfo runs, before global
	 * info is collected.
	 */
	public Array<RenewAccessTokenListener> mRenewAccessTokenListener;

	
	public Array<SignInListener> mSignInListener;

	

	
	
	/**
	 * Both parse methods read the response of this query.
	 */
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
		instance.mSignInState = SignInState.NONE;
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
		this.mSignInState = SignInState.SERVER(ServerState.SIGNIN_DONE);
	}

	
	public void TEST_ONLYsetServerSignIn()
	{
		this.mSignInState = SignInState.SERVER(ServerState.SIGNIN);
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
		this.mSignInState = SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN);
	}


    /**
     * Resolves a name to either the current value of a field or a closure over a method of this
     * object. Matching is exact and case-sensitive, so "musername" or a name with a trailing space
     * matches no case and goes to the superclass.
     */
    @Override
    public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck, final boolean handleProperties) {
        // A Java switch on a String throws NullPointerException when field is null, before the
        // superclass lookup is reached. Labels must be unique or the class will not compile, so
        // the order of the cases carries no meaning.
        switch (field) {
        // A field case returns the stored reference itself, so a caller that changes the returned
        // Array changes this object's list. The same applies to every Array-typed listener list
        // below.
        case "mAnyBodyList": return mAnyBodyList;
        case "LAST_MIND_ENV_PREF_KEY": return LAST_MIND_ENV_PREF_KEY;
        // A boolean field comes back as a Boolean, so false is returned as Boolean.FALSE rather
        // than null.
        case "mNeedToAdjustStreamingResource": return mNeedToAdjustStreamingResource;
        case "mServiceLoginQuery": return mServiceLoginQuery;
        case "mAuthenticationConfigurationQuery": return mAuthenticationConfigurationQuery;
        // The key is the field name exactly as declared, spelling included. A caller asking for a
        // differently spelled name matches no case here and goes to the superclass lookup.
        case "mLocalModeRetriveDeviceListRetryTimer": return mLocalModeRetriveDeviceListRetryTimer;
        // Same rule as above: the label has to match the declared name letter for letter,
        // including "Creditial", or the lookup falls through.
        case "mShouldRetryOnCreditialFailed": return mShouldRetryOnCreditialFailed;
        case "mDomainToken": return mDomainToken;
        case "mForcedUpdateInitiatedOnce": return mForcedUpdateInitiatedOnce;
        case "mLocalModeRetriveDeviceListRetries": return mLocalModeRetriveDeviceListRetries;
        case "mSAMLToken": return mSAMLToken;
        case "mSoftClientCertGetQuery": return mSoftClientCertGetQuery;
        // An int field comes back autoboxed. For example, mSamlLoginWith holding 2 is returned as
        // an Integer with value 2, so a caller casting the result to Double or String gets a
        // ClassCastException.
        case "mSamlLoginWith": return mSamlLoginWith;
        case "mDevice": return mDevice;
        case "mUrl": return mUrl;
        case "mIssuer": return mIssuer;
        case "mLastSamlContextServiceInfo": return mLastSamlContextServiceInfo;
        case "mSignInAuthenticationConfigurationListener": return mSignInAuthenticationConfigurationListener;
        case "mShouldRetryOnNoSoftTsnFound": return mShouldRetryOnNoSoftTsnFound;
        // mLoginTime is a double and comes back as a Double. A stored 0.0 returns Double 0.0, not
        // null, so this lookup cannot tell an unset time from a time of zero.
        case "mLoginTime": return mLoginTime;
        case "mUserName": return mUserName;
        case "mSignInListener": return mSignInListener;
        case "mMultiFeatureSearchQuery": return mMultiFeatureSearchQuery;
        case "mIsSlsServiceLoginEndpointSearchInProgress": return mIsSlsServiceLoginEndpointSearchInProgress;
        case "mLogoutUrl": return mLogoutUrl;
        case "mSignInState": return mSignInState;
        case "mDeviceSignInStateBeforeCollectInfo": return mDeviceSignInStateBeforeCollectInfo;
        case "mApplicationModelSignInListener": return mApplicationModelSignInListener;
        case "mPartnerBodyInfo": return mPartnerBodyInfo;
        case "mSlsBackoffOperationListener": return mSlsBackoffOperationListener;
        case "mAuthenticationConfigurationModels": return mAuthenticationConfigurationModels;
        case "mRenewAccessTokenListener": return mRenewAccessTokenListener;
        case "mSlsBackoffModel": return mSlsBackoffModel;
        case "mRuntimeValuesListenerDelegate": return mRuntimeValuesListenerDelegate;
        case "mBodyAuthResponse": return mBodyAuthResponse;
        case "mGatekeeperCheckListenerDelegate": return mGatekeeperCheckListenerDelegate;
        case "mLastSignInAsLocal": return mLastSignInAsLocal;
        case "mForceReconnectAtStart": return mForceReconnectAtStart;
        case "mSignInDiagnosticLogger": return mSignInDiagnosticLogger;
        case "mDeviceBodyAuthenticateFailureRetryCount": return mDeviceBodyAuthenticateFailureRetryCount;
        // Token, password and other credential strings are returned exactly as stored to any
        // caller that passes the matching name. This lookup applies no masking or copying to them.
        case "mAccessToken": return mAccessToken;
        case "mPassword": return mPassword;
        // This is the last field case; everything after it resolves to a method closure. A name
        // that is both a field and a method would match only the first label, but Java rejects
        // duplicate labels outright.
        case "mFeatureListUpdateListener": return mFeatureListUpdateListener;
        // From here on, each method name yields a new Closure bound to this object on every
        // lookup. Two lookups of the same name give two distinct objects, so a reference
        // comparison between them is always false. This matters when a caller tries to match a
        // closure from an earlier lookup, for example to remove a listener it registered that way.
        case "addConfigurationListener":
            // The name given to the Closure is the same string as the case label. If a method is
            // renamed, both strings have to change together, or the closure carries the old name.
            return new Closure(this, "addConfigurationListener");
        case "addContextListener":
            return new Closure(this, "addContextListener");
        case "addFeatureListUpdateListener":
            return new Closure(this, "addFeatureListUpdateListener");
        case "addLicensePlateFlowListener":
            return new Closure(this, "addLicensePlateFlowListener");
        case "addListener":
            return new Closure(this, "addListener");
        case "addRenewAccessTokenListener":
            return new Closure(this, "addRenewAccessTokenListener");
        case "addSignInListener":
            return new Closure(this, "addSignInListener");
        case "addSoftwareUpgradeListener":
            return new Closure(this, "addSoftwareUpgradeListener");
        case "authenticateWithSameServiceInfo":
            return new Closure(this, "authenticateWithSameServiceInfo");
        case "cancelDeviceSignIn":
            return new Closure(this, "cancelDeviceSignIn");
        case "cancelSamlSignIn":
            return new Closure(this, "cancelSamlSignIn");
        case "cancelServerSignIn":
            return new Closure(this, "cancelServerSignIn");
        case "cancelSignIn":
            return new Closure(this, "cancelSignIn");
        case "cancelSignInIfActive":
            return new Closure(this, "cancelSignInIfActive");
        case "checkAndHandleCanceledSignIn":
            return new Closure(this, "checkAndHandleCanceledSignIn");
        case "checkNetworkAndNotifyListenersIfNeeded":
            return new Closure(this, "checkNetworkAndNotifyListenersIfNeeded");
        case "checkSoftTsnServiceInfo":
            return new Closure(this, "checkSoftTsnServiceInfo");
        case "checkSoftwareUpgradeStateIfNeeded":
            return new Closure(this, "checkSoftwareUpgradeStateIfNeeded");
        case "clearAccountParentalControlPref":
            return new Closure(this, "clearAccountParentalControlPref");
        case "clearConfigurationDataIfNeeded":
            return new Closure(this, "clearConfigurationDataIfNeeded");
        case "clearDomainToken":
            return new Closure(this, "clearDomainToken");
        case "clearSamlToken":
            return new Closure(this, "clearSamlToken");
        case "clearSavedCredential":
            return new Closure(this, "clearSavedCredential");
        case "clearSavedPassword":
            return new Closure(this, "clearSavedPassword");
        case "clearUserAccountInfo":
            return new Closure(this, "clearUserAccountInfo");
        case "closeAndCleanConnection":
            return new Closure(this, "closeAndCleanConnection");
        case "cleanSlsAndExitDisconnectedStateIfNeeded":
            return new Closure(this, "cleanSlsAndExitDisconnectedStateIfNeeded");
        case "cleanSlsBackoffModel":
            return new Closure(this, "cleanSlsBackoffModel");
        case "collectDeviceGlobalInfo":
            return new Closure(this, "collectDeviceGlobalInfo");
        case "contentScreenGlobalInfoReady":
            return new Closure(this, "contentScreenGlobalInfoReady");
        case "createAndSaveDrmConfigurationModel":
            return new Closure(this, "createAndSaveDrmConfigurationModel");
        case "createContextForServiceInfo":
            return new Closure(this, "createContextForServiceInfo");
        case "createDeviceManagementModel":
            return new Closure(this, "createDeviceManagementModel");
        case "createSamlContextWithHostInfo":
            return new Closure(this, "createSamlContextWithHostInfo");
        case "createSlsBackoffModel":
            return new Closure(this, "createSlsBackoffModel");
        case "createSlsBodyCurrentEndpointBackoffOperationModel":
            return new Closure(this, "createSlsBodyCurrentEndpointBackoffOperationModel");
        case "createSlsServiceEndpointSearchBackoffOperationModel":
            return new Closure(this, "createSlsServiceEndpointSearchBackoffOperationModel");
        case "createSlsServiceLoginEndpointSearchBackoffOperationModel":
            return new Closure(this, "createSlsServiceLoginEndpointSearchBackoffOperationModel");
        case "createUserAccountDevices":
            return new Closure(this, "createUserAccountDevices");
        case "deviceChangeToLocal":
            return new Closure(this, "deviceChangeToLocal");
        case "deviceSignInProcessBodyAuthenticateResponse":
            return new Closure(this, "deviceSignInProcessBodyAuthenticateResponse");
        case "doCreateUserAccountDevices":
            return new Closure(this, "doCreateUserAccountDevices");
        case "doesPartnerBodyInfoHasParentalSettings":
            return new Closure(this, "doesPartnerBodyInfoHasParentalSettings");
        case "doOnNetworkChanged":
            return new Closure(this, "doOnNetworkChanged");
        case "doSignInWithDevice":
            return new Closure(this, "doSignInWithDevice");
        case "doSignInWithDeviceAfterCheckingMultiFeature":
            return new Closure(this, "doSignInWithDeviceAfterCheckingMultiFeature");
        case "doStartSamlSignIn":
            return new Closure(this, "doStartSamlSignIn");
        case "encryptPassword":
            return new Closure(this, "encryptPassword");
        case "enterDisconnectedStateIfNeeded":
            return new Closure(this, "enterDisconnectedStateIfNeeded");
        case "exitFromDisconnectedStateIfNeeded":
            return new Closure(this, "exitFromDisconnectedStateIfNeeded");
        case "fireAirplaneMode":
            return new Closure(this, "fireAirplaneMode");
        case "fireLostNetwork":
            return new Closure(this, "fireLostNetwork");
        case "fireSignOutDone":
            return new Closure(this, "fireSignOutDone");
        case "forceScanAndReconnecting":
            return new Closure(this, "forceScanAndReconnecting");
        case "getAccessToken":
            return new Closure(this, "getAccessToken");
        case "getAccessTokenForNextGen":
            return new Closure(this, "getAccessTokenForNextGen");
        case "getAuthenticationConfigurationByIndex":
            return new Closure(this, "getAuthenticationConfigurationByIndex");
        case "getAuthenticationConfigurationCount":
            return new Closure(this, "getAuthenticationConfigurationCount");
        case "getAuthenticationConfigurationDomain":
            return new Closure(this, "getAuthenticationConfigurationDomain");
        case "getAuthenticationConfigurationGetRequest":
            return new Closure(this, "getAuthenticationConfigurationGetRequest");
        case "getAuthenticationConfigurationSearchRequest":
            return new Closure(this, "getAuthenticationConfigurationSearchRequest");
        case "getCaDeviceId":
            return new Closure(this, "getCaDeviceId");
        case "getCertificateManager":
            return new Closure(this, "getCertificateManager");
        case "getCountOfRemoteMinds":
            return new Closure(this, "getCountOfRemoteMinds");
        case "getCurrentLocationServiceInfo":
            return new Closure(this, "getCurrentLocationServiceInfo");
        case "getCurrentUserAuthenticationProviderType":
            return new Closure(this, "getCurrentUserAuthenticationProviderType");
        case "getContextFromManager":
            return new Closure(this, "getContextFromManager");
        case "getDbsAuthenticationConfiguration":
            return new Closure(this, "getDbsAuthenticationConfiguration");
        case "getDefaultConfigXml":
            return new Closure(this, "getDefaultConfigXml");
        case "getDefaultMindVersion":
            return new Closure(this, "getDefaultMindVersion");
        case "getDefaultRemoteMindId":
            return new Closure(this, "getDefaultRemoteMindId");
        case "getDefaultSchemaVersion":
            return new Closure(this, "getDefaultSchemaVersion");
        case "getDefaultServiceInfo":
            return new Closure(this, "getDefaultServiceInfo");
        case "getDomainToken":
            return new Closure(this, "getDomainToken");
        case "getEligibleAnyBodyArray":
            return new Closure(this, "getEligibleAnyBodyArray");
        case "getExternalSsoAuthenticationConfiguration":
            return new Closure(this, "getExternalSsoAuthenticationConfiguration");
        case "getFriendlyUsername":
            return new Closure(this, "getFriendlyUsername");
        case "getLastSelectedRemoteMind":
            return new Closure(this, "getLastSelectedRemoteMind");
        case "getLocalmindAuthenticationVersion":
            return new Closure(this, "getLocalmindAuthenticationVersion");
        case "getMiddlemindAuthenticationVersion":
            return new Closure(this, "getMiddlemindAuthenticationVersion");
        case "getMindVersionForBodyId":
            return new Closure(this, "getMindVersionForBodyId");
        case "getNetworkConnectionManager":
            return new Closure(this, "getNetworkConnectionManager");
        case "getNextDelay":
            return new Closure(this, "getNextDelay");
        case "getNextDelaySlsServiceEndpointSearch":
            return new Closure(this, "getNextDelaySlsServiceEndpointSearch");
        case "getNextDelaySlsServiceLoginEndpointSearch":
            return new Closure(this, "getNextDelaySlsServiceLoginEndpointSearch");
        case "getPartnerBodyInfoBodyId":
            return new Closure(this, "getPartnerBodyInfoBodyId");
        case "getPartnerBusinessRuleModel":
            return new Closure(this, "getPartnerBusinessRuleModel");
        case "getPassword":
            return new Closure(this, "getPassword");
        case "getPersistentQueryCacheManager":
            return new Closure(this, "getPersistentQueryCacheManager");
        case "getProviderType":
            return new Closure(this, "getProviderType");
        case "getRemoteMindAt":
            return new Closure(this, "getRemoteMindAt");
        case "getRemoteMindPreferenceKey":
            return new Closure(this, "getRemoteMindPreferenceKey");
        case "getSamlToken":
            return new Closure(this, "getSamlToken");
        case "getServiceConnectionGatekeeper":
            return new Closure(this, "getServiceConnectionGatekeeper");
        case "getServiceInfoFromContext":
            return new Closure(this, "getServiceInfoFromContext");
        case "getServiceLoginServerRequest":
            return new Closure(this, "getServiceLoginServerRequest");
        case "getSignInDiagnosticLogger":
            return new Closure(this, "getSignInDiagnosticLogger");
        case "getSignInServerRequest":
            return new Closure(this, "getSignInServerRequest");
        case "getSignInWithDeviceRequest":
            return new Closure(this, "getSignInWithDeviceRequest");
        case "getSlsDomain":
            return new Closure(this, "getSlsDomain");
        case "getSoftTsn":
            return new Closure(this, "getSoftTsn");
        case "getTivoSerialNumberForNextGen":
            return new Closure(this, "getTivoSerialNumberForNextGen");
        case "getUserName":
            return new Closure(this, "getUserName");
        case "getUserTypeFromAuthType":
            return new Closure(this, "getUserTypeFromAuthType");
        case "getUsernameTypeBodyAuthenticateRequest":
            return new Closure(this, "getUsernameTypeBodyAuthenticateRequest");
        case "globalExtraInfoReady":
            return new Closure(this, "globalExtraInfoReady");
        case "globalInfoReady":
            return new Closure(this, "globalInfoReady");
        case "handleBodyIdMismatch":
            return new Closure(this, "handleBodyIdMismatch");
        case "handleLoginFailure":
            return new Closure(this, "handleLoginFailure");
        case "hasSignInListenerAttached":
            return new Closure(this, "hasSignInListenerAttached");
        case "hasUiSignInListenerAttached":
            return new Closure(this, "hasUiSignInListenerAttached");
        case "init":
            return new Closure(this, "init");
        case "isAuthenticationConfigurationFieldsExist":
            return new Closure(this, "isAuthenticationConfigurationFieldsExist");
        case "isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED":
            return new Closure(this, "isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED");
        case "isInDeviceSignInState":
            return new Closure(this, "isInDeviceSignInState");
        case "isInMiddleOfSignIn":
            return new Closure(this, "isInMiddleOfSignIn");
        case "isInSamlState":
            return new Closure(this, "isInSamlState");
        case "isInServerState":
            return new Closure(this, "isInServerState");
        case "isIgnoreSslCertErrorFromSamlIdp":
            return new Closure(this, "isIgnoreSslCertErrorFromSamlIdp");
        case "isNetworkConnectionError":
            return new Closure(this, "isNetworkConnectionError");
        case "isSAMLLogin":
            return new Closure(this, "isSAMLLogin");
        case "isTermOfUseSelected":
            return new Closure(this, "isTermOfUseSelected");
        case "isUserAuthenticationProviderTypeSupported":
            return new Closure(this, "isUserAuthenticationProviderTypeSupported");
        case "loginWithSavedSamlToken":
            return new Closure(this, "loginWithSavedSamlToken");
        case "notifySignInInProgress":
            return new Closure(this, "notifySignInInProgress");
        case "notifySignInListeners":
            return new Closure(this, "notifySignInListeners");
        case "obtainDeviceCertOrSignInFor":
            return new Closure(this, "obtainDeviceCertOrSignInFor");
        case "obtainDeviceCertOrSignInWithDevice":
            return new Closure(this, "obtainDeviceCertOrSignInWithDevice");
        case "onAirplaneMode":
            return new Closure(this, "onAirplaneMode");
        case "onAppMigrationNotRequired":
            return new Closure(this, "onAppMigrationNotRequired");
        case "onAppMigrationRequired":
            return new Closure(this, "onAppMigrationRequired");
        case "onBackoffOperationCompleted":
            return new Closure(this, "onBackoffOperationCompleted");
        case "onContextAutoReconnectError":
            return new Closure(this, "onContextAutoReconnectError");
        case "onContextConnectionError":
            return new Closure(this, "onContextConnectionError");
        case "onContextError":
            return new Closure(this, "onContextError");
        case "onContextSetupFailure":
            return new Closure(this, "onContextSetupFailure");
        case "onContextSetupSuccess":
            return new Closure(this, "onContextSetupSuccess");
        case "onDeviceUnavailable":
            return new Closure(this, "onDeviceUnavailable");
        case "onForcedUpdateRequired":
            return new Closure(this, "onForcedUpdateRequired");
        case "onGatekeeperCheckCancelled":
            return new Closure(this, "onGatekeeperCheckCancelled");
        case "onGatekeeperDeniedImmediateServiceConnection":
            return new Closure(this, "onGatekeeperDeniedImmediateServiceConnection");
        case "onLostInternetConnection":
            return new Closure(this, "onLostInternetConnection");
        case "onLostServerConnectivity":
            return new Closure(this, "onLostServerConnectivity");
        case "onMultiFeatureSearchError":
            return new Closure(this, "onMultiFeatureSearchError");
        case "onMultiFeatureSearchResponse":
            return new Closure(this, "onMultiFeatureSearchResponse");
        case "onNetworkChanged":
            return new Closure(this, "onNetworkChanged");
        case "onOptionalUpdateAvailable":
            return new Closure(this, "onOptionalUpdateAvailable");
        case "onRetrySlsBodyCurrentEndpointSearch":
            return new Closure(this, "onRetrySlsBodyCurrentEndpointSearch");
        case "onRetrySlsServiceEndpointSearch":
            return new Closure(this, "onRetrySlsServiceEndpointSearch");
        case "onRetrySlsServiceLoginEndpointSearch":
            return new Closure(this, "onRetrySlsServiceLoginEndpointSearch");
        case "onSamlToken":
            return new Closure(this, "onSamlToken");
        case "onServiceLoginError":
            return new Closure(this, "onServiceLoginError");
        case "onSignInQueryError":
            return new Closure(this, "onSignInQueryError");
        case "onSignInQueryResponse":
            return new Closure(this, "onSignInQueryResponse");
        case "onSlsBodyCurrentEndpointBackoffModelError":
            return new Closure(this, "onSlsBodyCurrentEndpointBackoffModelError");
        case "onSlsEndpointFailure":
            return new Closure(this, "onSlsEndpointFailure");
        case "onSlsEndpointSuccess":
            return new Closure(this, "onSlsEndpointSuccess");
        case "onSlsModelReady":
            return new Closure(this, "onSlsModelReady");
        case "onSlsServiceEndpointSearchBackoffModelError":
            return new Closure(this, "onSlsServiceEndpointSearchBackoffModelError");
        case "onSlsServiceLoginEndpointSearchBackoffModelError":
            return new Closure(this, "onSlsServiceLoginEndpointSearchBackoffModelError");
        case "onSoftClientCertGetError":
            return new Closure(this, "onSoftClientCertGetError");
        case "onSoftClientCertGetResponse":
            return new Closure(this, "onSoftClientCertGetResponse");
        case "onSoftwareIsUpToDate":
            return new Closure(this, "onSoftwareIsUpToDate");
        case "onSoftwareUpdateCheckFailed":
            return new Closure(this, "onSoftwareUpdateCheckFailed");
        case "onSoftwareUpdateFirstRetryStarted":
            return new Closure(this, "onSoftwareUpdateFirstRetryStarted");
        case "onUserAccountDevicesCreated":
            return new Closure(this, "onUserAccountDevicesCreated");
        case "parseAuthenticationConfigurationGetResponse":
            return new Closure(this, "parseAuthenticationConfigurationGetResponse");
        case "parseAuthenticationConfigurationSearchResponse":
            return new Closure(this, "parseAuthenticationConfigurationSearchResponse");
        case "parseServiceLoginResponse":
            return new Closure(this, "parseServiceLoginResponse");
        case "reconnecting":
            return new Closure(this, "reconnecting");
        case "removeAllConfigurationListener":
            return new Closure(this, "removeAllConfigurationListener");
        case "removeAllFeatureListUpdateListener":
            return new Closure(this, "removeAllFeatureListUpdateListener");
        case "removeAllSignInListener":
            return new Closure(this, "removeAllSignInListener");
        case "removeConfigurationListener":
            return new Closure(this, "removeConfigurationListener");
        case "removeFeatureListUpdateListener":
            return new Closure(this, "removeFeatureListUpdateListener");
        case "removeLicensePlateFlowListener":
            return new Closure(this, "removeLicensePlateFlowListener");
        case "removeListener":
            return new Closure(this, "removeListener");
        case "removeRenewAccessTokenListener":
            return new Closure(this, "removeRenewAccessTokenListener");
        case "removeSignInListener":
            return new Closure(this, "removeSignInListener");
        case "removeSoftwareUpgradeListener":
            return new Closure(this, "removeSoftwareUpgradeListener");
        case "renewAccessToken":
            return new Closure(this, "renewAccessToken");
        case "renewAccessTokenInternal":
            return new Closure(this, "renewAccessTokenInternal");
        case "requestClearConfigurationData":
            return new Closure(this, "requestClearConfigurationData");
        case "requestNewSamlToken":
            return new Closure(this, "requestNewSamlToken");
        case "resignInWithDevice":
            return new Closure(this, "resignInWithDevice");
        case "samlTokenLogin":
            return new Closure(this, "samlTokenLogin");
        case "sanitizeBodyId":
            return new Closure(this, "sanitizeBodyId");
        case "savePartnerBodyInfo":
            return new Closure(this, "savePartnerBodyInfo");
        case "serverSignIn":
            return new Closure(this, "serverSignIn");
        case "serverSignInDomainToken":
            return new Closure(this, "serverSignInDomainToken");
        case "serverSignInDone":
            return new Closure(this, "serverSignInDone");
        case "serverSignInInternal":
            return new Closure(this, "serverSignInInternal");
        case "serverSignInProcessBodyAuthenticateResponse":
            return new Closure(this, "serverSignInProcessBodyAuthenticateResponse");
        case "setCurrentUserAuthenticationProviderType":
            return new Closure(this, "setCurrentUserAuthenticationProviderType");
        case "setMmaContextSslCert":
            return new Closure(this, "setMmaContextSslCert");
        case "setParentalSettings":
            return new Closure(this, "setParentalSettings");
        case "setPartnerBodyInfoData":
            return new Closure(this, "setPartnerBodyInfoData");
        case "setProviderType":
            return new Closure(this, "setProviderType");
        case "setTermOfUse":
            return new Closure(this, "setTermOfUse");
        case "shouldIgnoreServiceLocationChange":
            return new Closure(this, "shouldIgnoreServiceLocationChange");
        case "shouldUseDeviceCert":
            return new Closure(this, "shouldUseDeviceCert");
        case "shutdownContext":
            return new Closure(this, "shutdownContext");
        case "signOut":
            return new Closure(this, "signOut");
        case "signOutDevice":
            return new Closure(this, "signOutDevice");
        case "signInWithDevice":
            return new Closure(this, "signInWithDevice");
        case "startAuthenticationConfigurationQuery":
            return new Closure(this, "startAuthenticationConfigurationQuery");
        case "startMultiFeatureSearchQuery":
            return new Closure(this, "startMultiFeatureSearchQuery");
        case "startSamlSignIn":
            return new Closure(this, "startSamlSignIn");
        case "startSamlSignInWhenReady":
            return new Closure(this, "startSamlSignInWhenReady");
        case "startSamlTokenLogin":
            return new Closure(this, "startSamlTokenLogin");
        case "startServiceLogin":
            return new Closure(this, "startServiceLogin");
        case "startSlsAndLoginFlow":
            return new Closure(this, "startSlsAndLoginFlow");
        case "startSlsBodyCurrentEndpointSearch":
            return new Closure(this, "startSlsBodyCurrentEndpointSearch");
        case "startSlsServiceEndpointSearch":
            return new Closure(this, "startSlsServiceEndpointSearch");
        case "startSlsServiceLoginEndpointSearch":
            return new Closure(this, "startSlsServiceLoginEndpointSearch");
        case "startSoftClientCertGetQuery":
            return new Closure(this, "startSoftClientCertGetQuery");
        case "storeRateAppAuthenticationTime":
            return new Closure(this, "storeRateAppAuthenticationTime");
        // "toString" is answered here with a closure over this object, so the superclass lookup is
        // not consulted for that name.
        case "toString":
            return new Closure(this, "toString");
        case "trackDomainTokenClearedEvent":
            return new Closure(this, "trackDomainTokenClearedEvent");
        case "updateClearingConfigurationDataFlag":
            return new Closure(this, "updateClearingConfigurationDataFlag");
        case "updateDevice":
            return new Closure(this, "updateDevice");
        case "updateLoggerUserId":
            return new Closure(this, "updateLoggerUserId");
        case "updateUserCredentials":
            return new Closure(this, "updateUserCredentials");
        // Names starting with TEST_ONLY, and testOverrideServiceLoginResponse, resolve the same
        // way as every other name. The lookup does not filter them out.
        case "TEST_ONLYparseServiceLoginResponse":
            return new Closure(this, "TEST_ONLYparseServiceLoginResponse");
        case "TEST_ONLYserverSignInDomainToken":
            return new Closure(this, "TEST_ONLYserverSignInDomainToken");
        case "testOverrideServiceLoginResponse":
            return new Closure(this, "testOverrideServiceLoginResponse");
        case "TEST_ONLYsetIssuer":
            return new Closure(this, "TEST_ONLYsetIssuer");
        case "TEST_ONLYsetSamlSignInWith":
            return new Closure(this, "TEST_ONLYsetSamlSignInWith");
        case "TEST_ONLYsetServerSignIn":
            return new Closure(this, "TEST_ONLYsetServerSignIn");
        case "TEST_ONLYsetServerSignInDone":
            return new Closure(this, "TEST_ONLYsetServerSignInDone");
        case "TEST_ONLYsetServerSoftTsn":
            return new Closure(this, "TEST_ONLYsetServerSoftTsn");
        case "TEST_ONLYsetUrl":
            return new Closure(this, "TEST_ONLYsetUrl");
        // Leaving the switch here is what routes an unmatched name to the superclass call below.
        // Returning null instead would hide the superclass's fields and methods from this lookup.
        default:
            break;
        }
        // Names with no case here are handed to the superclass lookup with the caller's
        // throwErrors, isCheck and handleProperties flags unchanged. That includes any field or
        // method added later without a matching case. This method never throws or reports an
        // unknown name itself; whatever happens to an unknown name is decided by the superclass.
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    // Reads the numeric fields by name for Haxe reflection.
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean isLimited) {
        switch (field) {
            // The int fields widen to double on return; mLoginTime is the only one already stored
            // as a double.
            case "mLocalModeRetriveDeviceListRetries":
                return this.mLocalModeRetriveDeviceListRetries;

            case "mSamlLoginWith":
                return this.mSamlLoginWith;

            case "mLoginTime":
                return this.mLoginTime;

            case "mDeviceBodyAuthenticateFailureRetryCount":
                return this.mDeviceBodyAuthenticateFailureRetryCount;

            // Names not matched here fall through to the superclass, so each class answers only
            // for the fields it declares itself.
            default:
                return super.__hx_getField_f(field, throwErrors, isLimited);
        }
    }


    // Lists the field names of this class for Haxe reflection.
    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // This list also names fields that __hx_getField_f does not handle; only the four numeric
        // fields are readable through that getter.
        baseArr.push("mBodyAuthResponse");
        baseArr.push("mAnyBodyList");
        baseArr.push("mSlsBackoffOperationListener");
        baseArr.push("mSlsBackoffModel");
        baseArr.push("mIsSlsServiceLoginEndpointSearchInProgress");
        baseArr.push("mAuthenticationConfigurationModels");
        baseArr.push("mDeviceBodyAuthenticateFailureRetryCount");
        baseArr.push("mLocalModeRetriveDeviceListRetries");
        baseArr.push("mLocalModeRetriveDeviceListRetryTimer");
        baseArr.push("mSignInDiagnosticLogger");
        baseArr.push("mForceReconnectAtStart");
        baseArr.push("mNeedToAdjustStreamingResource");
        baseArr.push("mShouldRetryOnNoSoftTsnFound");
        baseArr.push("mShouldRetryOnCreditialFailed");
        baseArr.push("mApplicationModelSignInListener");
        baseArr.push("mPartnerBodyInfo");
        baseArr.push("mLoginTime");
        baseArr.push("mSoftClientCertGetQuery");
        baseArr.push("mMultiFeatureSearchQuery");
        baseArr.push("mAuthenticationConfigurationQuery");
        baseArr.push("mServiceLoginQuery");
        baseArr.push("mLogoutUrl");
        baseArr.push("mIssuer");
        baseArr.push("mUrl");
        baseArr.push("mSamlLoginWith");
        baseArr.push("mGatekeeperCheckListenerDelegate");
        baseArr.push("mForcedUpdateInitiatedOnce");
        baseArr.push("mLastSamlContextServiceInfo");
        baseArr.push("mLastSignInAsLocal");
        baseArr.push("mDeviceSignInStateBeforeCollectInfo");
        baseArr.push("mSignInState");
        baseArr.push("mAccessToken");
        baseArr.push("mDomainToken");
        baseArr.push("mSAMLToken");
        baseArr.push("mPassword");
        baseArr.push("mUserName");
        baseArr.push("mDevice");
        baseArr.push("mFeatureListUpdateListener");
        baseArr.push("mSignInAuthenticationConfigurationListener");
        baseArr.push("mRenewAccessTokenListener");
        baseArr.push("mSignInListener");
        baseArr.push("mRuntimeValuesListenerDelegate");
        baseArr.push("LAST_MIND_ENV_PREF_KEY");
        // Superclass names are appended after this class's own, so the array lists the most
        // derived fields first.
        super.__hx_getFields(baseArr);
    }


    // Reflective dispatch by method name; unknown names go to the superclass.
    @Override
    public Object __hx_invokeField(String fieldName, Array args) {
        // Names match exactly and are case-sensitive. Every case must end in break or return.
        // Otherwise control falls into the next case and silently runs a second, unrelated method
        // with the same argument array.
        switch(fieldName) {
            case "addConfigurationListener":
                // Arguments are read by position from the dynamic array and cast to the parameter
                // type. A wrong type throws ClassCastException here, not inside the method. A null
                // element passes the cast unchanged.
                this.addConfigurationListener((SignInAuthenticationConfigurationListener)args.__get(0));
                break;
            case "addContextListener":
                this.addContextListener();
                break;
            case "addFeatureListUpdateListener":
                this.addFeatureListUpdateListener((FeatureListUpdateListener)args.__get(0));
                break;
            case "addLicensePlateFlowListener":
                this.addLicensePlateFlowListener((LicensePlateFlowListener)args.__get(0));
                break;
            case "addListener":
                // addListener and addConfigurationListener take the same listener type but are
                // separate entries. Each name reaches only its own method, so renaming one does
                // not redirect calls made under the other name.
                this.addListener((SignInAuthenticationConfigurationListener)args.__get(0));
                break;
            case "addRenewAccessTokenListener":
                this.addRenewAccessTokenListener((RenewAccessTokenListener)args.__get(0));
                break;
            case "addSignInListener":
                this.addSignInListener((SignInListener)args.__get(0));
                break;
            case "addSoftwareUpgradeListener":
                this.addSoftwareUpgradeListener();
                break;
            case "authenticateWithSameServiceInfo":
                this.authenticateWithSameServiceInfo();
                break;
            case "cancelDeviceSignIn":
                // Booleans go through Runtime.toBool rather than a plain cast, so the dynamic
                // value is converted instead of being required to arrive as a java.lang.Boolean.
                this.cancelDeviceSignIn(Runtime.toBool(args.__get(0)));
                break;
            case "cancelSamlSignIn":
                this.cancelSamlSignIn();
                break;
            case "cancelServerSignIn":
                this.cancelServerSignIn();
                break;
            case "cancelSignIn":
                this.cancelSignIn();
                break;
            case "cancelSignInIfActive":
                this.cancelSignInIfActive();
                break;
            case "checkAndHandleCanceledSignIn":
                // Methods that produce a value return it straight out of the switch, and primitive
                // results are boxed. No break is needed after a return.
                return this.checkAndHandleCanceledSignIn();
            case "checkNetworkAndNotifyListenersIfNeeded":
                return this.checkNetworkAndNotifyListenersIfNeeded();
            case "checkSoftTsnServiceInfo":
                // Four positional arguments, in the same order as the method's parameters. The
                // response, array, string and request are cast or converted one by one, so a short
                // or reordered argument array fails only at run time.
                this.checkSoftTsnServiceInfo((BodyAuthenticateResponse)args.__get(0), (Array)args.__get(1), Runtime.toString(args.__get(2)), (QueryRequest)args.__get(3));
                break;
            case "checkSoftwareUpgradeStateIfNeeded":
                this.checkSoftwareUpgradeStateIfNeeded();
                break;
            case "clearAccountParentalControlPref":
                this.clearAccountParentalControlPref();
                break;
            case "clearConfigurationDataIfNeeded":
                this.clearConfigurationDataIfNeeded();
                break;
            case "clearDomainToken":
                this.clearDomainToken();
                break;
            case "clearSamlToken":
                this.clearSamlToken();
                break;
            case "clearSavedCredential":
                this.clearSavedCredential();
                break;
            case "clearSavedPassword":
                this.clearSavedPassword();
                break;
            case "clearUserAccountInfo":
                this.clearUserAccountInfo();
                break;
            case "cleanSlsAndExitDisconnectedStateIfNeeded":
                this.cleanSlsAndExitDisconnectedStateIfNeeded();
                break;
            case "cleanSlsBackoffModel":
                // This argument is handed over as a plain Object with no cast or conversion, so no
                // type check happens at this point.
                this.cleanSlsBackoffModel(args.__get(0));
                break;
            case "closeAndCleanConnection":
                this.closeAndCleanConnection();
                break;
            case "collectDeviceGlobalInfo":
                this.collectDeviceGlobalInfo();
                break;
            case "contentScreenGlobalInfoReady":
                this.contentScreenGlobalInfoReady();
                break;
            case "createAndSaveDrmConfigurationModel":
                // The string goes through Runtime.toString and the enum value through a cast. Both
                // must appear in this order in the argument array.
                this.createAndSaveDrmConfigurationModel(Runtime.toString(args.__get(0)), (WatchVideoDrmType)args.__get(1));
                break;
            case "createContextForServiceInfo":
                this.createContextForServiceInfo((ServiceInfo)args.__get(0));
                break;
            case "createDeviceManagementModel":
                return this.createDeviceManagementModel();
            case "createSamlContextWithHostInfo":
                // Host and port-style pair: the first element is converted with Runtime.toString
                // and the second with Runtime.toInt. Swapping them fails only at run time.
                this.createSamlContextWithHostInfo(Runtime.toString(args.__get(0)), Runtime.toInt(args.__get(1)));
                break;
            case "createSlsBackoffModel":
                return this.createSlsBackoffModel();
            case "createSlsBodyCurrentEndpointBackoffOperationModel":
                return this.createSlsBodyCurrentEndpointBackoffOperationModel();
            case "createSlsServiceEndpointSearchBackoffOperationModel":
                return this.createSlsServiceEndpointSearchBackoffOperationModel();
            case "createSlsServiceLoginEndpointSearchBackoffOperationModel":
                return this.createSlsServiceLoginEndpointSearchBackoffOperationModel();
            case "createUserAccountDevices":
                this.createUserAccountDevices((BodyAuthenticateResponse)args.__get(0));
                break;
            case "deviceChangeToLocal":
                this.deviceChangeToLocal();
                break;
            case "deviceSignInProcessBodyAuthenticateResponse":
                this.deviceSignInProcessBodyAuthenticateResponse((BodyAuthenticateResponse)args.__get(0));
                break;
            case "doCreateUserAccountDevices":
                this.doCreateUserAccountDevices((BodyAuthenticateResponse)args.__get(0), (Array)args.__get(1));
                break;
            case "doOnNetworkChanged":
                this.doOnNetworkChanged();
                break;
            case "doSignInWithDevice":
                this.doSignInWithDevice((Device)args.__get(0));
                break;
            case "doSignInWithDeviceAfterCheckingMultiFeature":
                this.doSignInWithDeviceAfterCheckingMultiFeature((Device)args.__get(0));
                break;
            case "doStartSamlSignIn":
                this.doStartSamlSignIn(Runtime.toBool(args.__get(0)));
                break;
            case "doesPartnerBodyInfoHasParentalSettings":
                return this.doesPartnerBodyInfoHasParentalSettings();
            case "encryptPassword":
                return this.encryptPassword(Runtime.toString(args.__get(0)));
            case "enterDisconnectedStateIfNeeded":
                this.enterDisconnectedStateIfNeeded();
                break;
            case "exitFromDisconnectedStateIfNeeded":
                this.exitFromDisconnectedStateIfNeeded();
                break;
            case "fireAirplaneMode":
                this.fireAirplaneMode();
                break;
            case "fireLostNetwork":
                this.fireLostNetwork();
                break;
            case "fireSignOutDone":
                this.fireSignOutDone();
                break;
            case "forceScanAndReconnecting":
                this.forceScanAndReconnecting();
                break;
            case "getAccessToken":
                return this.getAccessToken();
            case "getAccessTokenForNextGen":
                return this.getAccessTokenForNextGen();
            case "getAuthenticationConfigurationByIndex":
                // Integers go through Runtime.toInt rather than an (Integer) cast, so a numeric
                // value boxed in another form is still accepted.
                return this.getAuthenticationConfigurationByIndex(Runtime.toInt(args.__get(0)));
            case "getAuthenticationConfigurationCount":
                return this.getAuthenticationConfigurationCount();
            case "getAuthenticationConfigurationDomain":
                return this.getAuthenticationConfigurationDomain();
            case "getAuthenticationConfigurationGetRequest":
                return this.getAuthenticationConfigurationGetRequest();
            case "getAuthenticationConfigurationSearchRequest":
                return this.getAuthenticationConfigurationSearchRequest();
            case "getCaDeviceId":
                return this.getCaDeviceId();
            case "getCertificateManager":
                return this.getCertificateManager();
            case "getContextFromManager":
                return this.getContextFromManager();
            case "getCountOfRemoteMinds":
                return this.getCountOfRemoteMinds();
            case "getCurrentLocationServiceInfo":
                // Value-returning case with three arguments. The array, string and request must
                // arrive in exactly this order.
                return this.getCurrentLocationServiceInfo((Array)args.__get(0), Runtime.toString(args.__get(1)), (QueryRequest)args.__get(2));
            case "getCurrentUserAuthenticationProviderType":
                return this.getCurrentUserAuthenticationProviderType();
            case "getDbsAuthenticationConfiguration":
                return this.getDbsAuthenticationConfiguration();
            case "getDefaultConfigXml":
                return this.getDefaultConfigXml();
            case "getDefaultMindVersion":
                return this.getDefaultMindVersion();
            case "getDefaultRemoteMindId":
                return this.getDefaultRemoteMindId();
            case "getDefaultSchemaVersion":
                return this.getDefaultSchemaVersion();
            case "getDefaultServiceInfo":
                return this.getDefaultServiceInfo();
            case "getDomainToken":
                return this.getDomainToken();
            case "getEligibleAnyBodyArray":
                return this.getEligibleAnyBodyArray((BodyAuthenticateResponse)args.__get(0));
            case "getExternalSsoAuthenticationConfiguration":
                return this.getExternalSsoAuthenticationConfiguration();
            case "getFriendlyUsername":
                return this.getFriendlyUsername();
            case "getLastSelectedRemoteMind":
                return this.getLastSelectedRemoteMind();
            case "getLocalmindAuthenticationVersion":
                return this.getLocalmindAuthenticationVersion();
            case "getMiddlemindAuthenticationVersion":
                return this.getMiddlemindAuthenticationVersion();
            case "getMindVersionForBodyId":
                return this.getMindVersionForBodyId(Runtime.toString(args.__get(0)));
            case "getNetworkConnectionManager":
                return this.getNetworkConnectionManager();
            case "getNextDelay":
                // The attempt count is converted with Runtime.toInt before the delay lookup. The
                // returned delay is boxed when it comes back through this method.
                return this.getNextDelay(Runtime.toInt(args.__get(0)));
            case "getNextDelaySlsServiceEndpointSearch":
                return this.getNextDelaySlsServiceEndpointSearch(Runtime.toInt(args.__get(0)));
            case "getNextDelaySlsServiceLoginEndpointSearch":
                return this.getNextDelaySlsServiceLoginEndpointSearch(Runtime.toInt(args.__get(0)));
            case "getPartnerBodyInfoBodyId":
                return this.getPartnerBodyInfoBodyId();
            case "getPartnerBusinessRuleModel":
                return this.getPartnerBusinessRuleModel();
            case "getPassword":
                return this.getPassword();
            case "getPersistentQueryCacheManager":
                return this.getPersistentQueryCacheManager();
            case "getProviderType":
                return this.getProviderType();
            case "getRemoteMindAt":
                return this.getRemoteMindAt(Runtime.toInt(args.__get(0)));
            case "getRemoteMindPreferenceKey":
                return this.getRemoteMindPreferenceKey();
            case "getSamlToken":
                return this.getSamlToken();
            case "getServiceConnectionGatekeeper":
                return this.getServiceConnectionGatekeeper();
            case "getServiceInfoFromContext":
                return this.getServiceInfoFromContext();
            case "getServiceLoginServerRequest":
                return this.getServiceLoginServerRequest();
            case "getSignInDiagnosticLogger":
                return this.getSignInDiagnosticLogger();
            case "getSignInServerRequest":
                return this.getSignInServerRequest();
            case "getSignInWithDeviceRequest":
                return this.getSignInWithDeviceRequest();
            case "getSlsDomain":
                return this.getSlsDomain();
            case "getSoftTsn":
                return this.getSoftTsn();
            case "getTivoSerialNumberForNextGen":
                return this.getTivoSerialNumberForNextGen();
            case "getUserName":
                return this.getUserName();
            case "getUserTypeFromAuthType":
                return this.getUserTypeFromAuthType((AuthenticationType)args.__get(0));
            case "getUsernameTypeBodyAuthenticateRequest":
                return this.getUsernameTypeBodyAuthenticateRequest();
            case "globalExtraInfoReady":
                this.globalExtraInfoReady();
                break;
            case "globalInfoReady":
                this.globalInfoReady();
                break;
            case "handleBodyIdMismatch":
                return this.handleBodyIdMismatch(Runtime.toString(args.__get(0)));
            case "handleLoginFailure":
                // Six positional arguments. Elements 3 and 4 are both booleans, and elements 1 and
                // 2 are both strings. If either pair is swapped, the conversion still succeeds and
                // the method runs with the values crossed, with no error raised.
                this.handleLoginFailure((SignInResponseCode)args.__get(0), Runtime.toString(args.__get(1)), Runtime.toString(args.__get(2)), Runtime.toBool(args.__get(3)), Runtime.toBool(args.__get(4)), (SignInCustomerServiceCode)args.__get(5));
                break;
            case "hasSignInListenerAttached":
                return this.hasSignInListenerAttached();
            case "hasUiSignInListenerAttached":
                return this.hasUiSignInListenerAttached();
            case "init":
                this.init();
                break;
            case "isAuthenticationConfigurationFieldsExist":
                return this.isAuthenticationConfigurationFieldsExist((AuthenticationConfiguration)args.__get(0));
            case "isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED":
                return this.isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED();
            case "isIgnoreSslCertErrorFromSamlIdp":
                return this.isIgnoreSslCertErrorFromSamlIdp();
            case "isInDeviceSignInState":
                return this.isInDeviceSignInState();
            case "isInMiddleOfSignIn":
                return this.isInMiddleOfSignIn();
            case "isInSamlState":
                return this.isInSamlState();
            case "isInServerState":
                return this.isInServerState();
            case "isNetworkConnectionError":
                return this.isNetworkConnectionError((ServiceContextError)args.__get(0));
            case "isSAMLLogin":
                return this.isSAMLLogin();
            case "isTermOfUseSelected":
                return this.isTermOfUseSelected();
            case "isUserAuthenticationProviderTypeSupported":
                return this.isUserAuthenticationProviderTypeSupported((UserAuthenticationProviderType)args.__get(0));
            case "loginWithSavedSamlToken":
                this.loginWithSavedSamlToken();
                break;
            case "notifySignInInProgress":
                this.notifySignInInProgress();
                break;
            case "notifySignInListeners":
                this.notifySignInListeners((Function)args.__get(0));
                break;
            case "obtainDeviceCertOrSignInFor":
                this.obtainDeviceCertOrSignInFor((Device2)args.__get(0));
                break;
            case "obtainDeviceCertOrSignInWithDevice":
                this.obtainDeviceCertOrSignInWithDevice();
                break;
            case "onAirplaneMode":
                this.onAirplaneMode();
                break;
            case "onAppMigrationNotRequired":
                this.onAppMigrationNotRequired();
                break;
            case "onAppMigrationRequired":
                // Two strings in a fixed order. Nothing here checks which is which, so callers
                // must keep the order of the method's parameters.
                this.onAppMigrationRequired(Runtime.toString(args.__get(0)), Runtime.toString(args.__get(1)));
                break;
            case "onBackoffOperationCompleted":
                this.onBackoffOperationCompleted((BackoffState)args.__get(0));
                break;
            case "onContextAutoReconnectError":
                this.onContextAutoReconnectError((ServiceContextError)args.__get(0));
                break;
            case "onContextConnectionError":
                this.onContextConnectionError((ServiceContextError)args.__get(0));
                break;
            case "onContextError":
                this.onContextError((ServiceContextError)args.__get(0));
                break;
            case "onContextSetupFailure":
                this.onContextSetupFailure((ServiceContextError)args.__get(0));
                break;
            case "onContextSetupSuccess":
                this.onContextSetupSuccess();
                break;
            case "onDeviceUnavailable":
                this.onDeviceUnavailable();
                break;
            case "onForcedUpdateRequired":
                this.onForcedUpdateRequired(Runtime.toString(args.__get(0)));
                break;
            case "onGatekeeperCheckCancelled":
                this.onGatekeeperCheckCancelled();
                break;
            case "onGatekeeperDeniedImmediateServiceConnection":
                this.onGatekeeperDeniedImmediateServiceConnection();
                break;
            case "onLostInternetConnection":
                this.onLostInternetConnection();
                break;
            case "onLostServerConnectivity":
                this.onLostServerConnectivity();
                break;
            case "onMultiFeatureSearchError":
                this.onMultiFeatureSearchError(Runtime.toString(args.__get(0)));
                break;
            case "onMultiFeatureSearchResponse":
                this.onMultiFeatureSearchResponse(Runtime.toString(args.__get(0)));
                break;
            case "onNetworkChanged":
                this.onNetworkChanged();
                break;
            case "onOptionalUpdateAvailable":
                this.onOptionalUpdateAvailable(Runtime.toString(args.__get(0)), Runtime.toString(args.__get(1)));
                break;
            case "onRetrySlsBodyCurrentEndpointSearch":
                this.onRetrySlsBodyCurrentEndpointSearch((ModelListener2)args.__get(0));
                break;
            case "onRetrySlsServiceEndpointSearch":
                this.onRetrySlsServiceEndpointSearch((ModelListener2)args.__get(0));
                break;
            case "onRetrySlsServiceLoginEndpointSearch":
                this.onRetrySlsServiceLoginEndpointSearch((ModelListener2)args.__get(0));
                break;
            case "onSamlToken":
                this.onSamlToken(Runtime.toString(args.__get(0)));
                break;
            case "onServiceLoginError":
                this.onServiceLoginError((TrioError)args.__get(0));
                break;
            case "onSignInQueryError":
                this.onSignInQueryError((ServiceContextError)args.__get(0));
                break;
            case "onSignInQueryResponse":
                this.onSignInQueryResponse((BodyAuthenticateResponse)args.__get(0));
                break;
            case "onSlsBodyCurrentEndpointBackoffModelError":
                this.onSlsBodyCurrentEndpointBackoffModelError();
                break;
            case "onSlsEndpointFailure":
                this.onSlsEndpointFailure(Runtime.toString(args.__get(0)), Runtime.toString(args.__get(1)));
                break;
            case "onSlsEndpointSuccess":
                // Three arguments: two strings converted with Runtime.toString, then a request
                // cast. The same order rule applies as for the other multi-argument entries.
                this.onSlsEndpointSuccess(Runtime.toString(args.__get(0)), Runtime.toString(args.__get(1)), (QueryRequest)args.__get(2));
                break;
            case "onSlsModelReady":
                this.onSlsModelReady((QueryRequest)args.__get(0));
                break;
            case "onSlsServiceEndpointSearchBackoffModelError":
                this.onSlsServiceEndpointSearchBackoffModelError();
                break;
            case "onSlsServiceLoginEndpointSearchBackoffModelError":
                this.onSlsServiceLoginEndpointSearchBackoffModelError();
                break;
            case "onSoftClientCertGetError":
                this.onSoftClientCertGetError(Runtime.toString(args.__get(0)));
                break;
            case "onSoftClientCertGetResponse":
                this.onSoftClientCertGetResponse((Device2)args.__get(0));
                break;
            case "onSoftwareIsUpToDate":
                this.onSoftwareIsUpToDate();
                break;
            case "onSoftwareUpdateCheckFailed":
                this.onSoftwareUpdateCheckFailed(Runtime.toString(args.__get(0)));
                break;
            case "onSoftwareUpdateFirstRetryStarted":
                this.onSoftwareUpdateFirstRetryStarted();
                break;
            case "onUserAccountDevicesCreated":
                this.onUserAccountDevicesCreated();
                break;
            case "parseAuthenticationConfigurationGetResponse":
                this.parseAuthenticationConfigurationGetResponse();
                break;
            case "parseAuthenticationConfigurationSearchResponse":
                this.parseAuthenticationConfigurationSearchResponse();
                break;
            case "parseServiceLoginResponse":
                this.parseServiceLoginResponse((QueryRequest)args.__get(0));
                break;
            case "reconnecting":
                this.reconnecting();
                break;
            case "removeAllConfigurationListener":
                this.removeAllConfigurationListener();
                break;
            case "removeAllFeatureListUpdateListener":
                this.removeAllFeatureListUpdateListener();
                break;
            case "removeAllSignInListener":
                this.removeAllSignInListener();
                break;
            case "removeConfigurationListener":
                this.removeConfigurationListener((SignInAuthenticationConfigurationListener)args.__get(0));
                break;
            case "removeFeatureListUpdateListener":
                this.removeFeatureListUpdateListener((FeatureListUpdateListener)args.__get(0));
                break;
            case "removeLicensePlateFlowListener":
                this.removeLicensePlateFlowListener((LicensePlateFlowListener)args.__get(0));
                break;
            case "removeListener":
                this.removeListener((SignInAuthenticationConfigurationListener)args.__get(0));
                break;
            case "removeRenewAccessTokenListener":
                this.removeRenewAccessTokenListener((RenewAccessTokenListener)args.__get(0));
                break;
            case "removeSignInListener":
                this.removeSignInListener((SignInListener)args.__get(0));
                break;
            case "removeSoftwareUpgradeListener":
                this.removeSoftwareUpgradeListener();
                break;
            case "renewAccessToken":
                this.renewAccessToken();
                break;
            case "renewAccessTokenInternal":
                this.renewAccessTokenInternal();
                break;
            case "requestClearConfigurationData":
                this.requestClearConfigurationData();
                break;
            case "requestNewSamlToken":
                this.requestNewSamlToken();
                break;
            case "resignInWithDevice":
                this.resignInWithDevice((Device)args.__get(0));
                break;
            case "sanitizeBodyId":
                return this.sanitizeBodyId((Array)args.__get(0));
            case "samlTokenLogin":
                this.samlTokenLogin();
                break;
            case "savePartnerBodyInfo":
                this.savePartnerBodyInfo((PartnerBodyInfo)args.__get(0));
                break;
            case "serverSignIn":
                // Both arguments are strings, so swapping them at the call site goes unnoticed
                // here. The method receives them exactly in array order.
                this.serverSignIn(Runtime.toString(args.__get(0)), Runtime.toString(args.__get(1)));
                break;
            case "serverSignInDomainToken":
                this.serverSignInDomainToken(Runtime.toString(args.__get(0)));
                break;
            case "serverSignInDone":
                this.serverSignInDone();
                break;
            case "serverSignInInternal":
                this.serverSignInInternal(Runtime.toString(args.__get(0)), Runtime.toString(args.__get(1)));
                break;
            case "serverSignInProcessBodyAuthenticateResponse":
                this.serverSignInProcessBodyAuthenticateResponse((BodyAuthenticateResponse)args.__get(0));
                break;
            case "setCurrentUserAuthenticationProviderType":
                this.setCurrentUserAuthenticationProviderType((UserAuthenticationProviderType)args.__get(0));
                break;
            case "setMmaContextSslCert":
                return this.setMmaContextSslCert((CertificateAliases)args.__get(0));
            case "setParentalSettings":
                this.setParentalSettings((ParentalSettings)args.__get(0));
                break;
            case "setPartnerBodyInfoData":
                this.setPartnerBodyInfoData((PartnerBodyInfo)args.__get(0));
                break;
            case "setProviderType":
                this.setProviderType((UserAuthenticationProviderType)args.__get(0));
                break;
            case "setTermOfUse":
                this.setTermOfUse(Runtime.toBool(args.__get(0)));
                break;
            case "shouldIgnoreServiceLocationChange":
                return this.shouldIgnoreServiceLocationChange();
            case "shouldUseDeviceCert":
                return this.shouldUseDeviceCert((Device2)args.__get(0));
            case "shutdownContext":
                this.shutdownContext();
                break;
            case "signInWithDevice":
                this.signInWithDevice((Device)args.__get(0));
                break;
            case "signOut":
                // The boolean flag is converted, not cast, so a missing or non-boolean element is
                // handled by Runtime.toBool rather than by a ClassCastException.
                this.signOut(Runtime.toBool(args.__get(0)));
                break;
            case "signOutDevice":
                this.signOutDevice();
                break;
            case "startAuthenticationConfigurationQuery":
                this.startAuthenticationConfigurationQuery();
                break;
            case "startMultiFeatureSearchQuery":
                this.startMultiFeatureSearchQuery(Runtime.toString(args.__get(0)));
                break;
            case "startSamlSignIn":
                this.startSamlSignIn(Runtime.toBool(args.__get(0)));
                break;
            case "startSamlSignInWhenReady":
                this.startSamlSignInWhenReady();
                break;
            case "startSamlTokenLogin":
                this.startSamlTokenLogin(Runtime.toString(args.__get(0)));
                break;
            case "startServiceLogin":
                this.startServiceLogin();
                break;
            case "startSlsAndLoginFlow":
                this.startSlsAndLoginFlow();
                break;
            case "startSlsBodyCurrentEndpointSearch":
                this.startSlsBodyCurrentEndpointSearch((BodyAuthenticateResponse)args.__get(0), (Array)args.__get(1));
                break;
            case "startSlsServiceEndpointSearch":
                this.startSlsServiceEndpointSearch();
                break;
            case "startSlsServiceLoginEndpointSearch":
                this.startSlsServiceLoginEndpointSearch();
                break;
            case "startSoftClientCertGetQuery":
                this.startSoftClientCertGetQuery((Device2)args.__get(0));
                break;
            case "storeRateAppAuthenticationTime":
                this.storeRateAppAuthenticationTime();
                break;
            case "testOverrideServiceLoginResponse":
                return this.testOverrideServiceLoginResponse();
            case "toString":
                // toString is listed explicitly, so a reflective call by that name reaches this
                // class's own toString instead of being passed to the superclass.
                return this.toString();
            case "trackDomainTokenClearedEvent":
                this.trackDomainTokenClearedEvent();
                break;
            case "updateClearingConfigurationDataFlag":
                this.updateClearingConfigurationDataFlag();
                break;
            case "updateDevice":
                this.updateDevice((Device)args.__get(0));
                break;
            case "updateLoggerUserId":
                this.updateLoggerUserId(Runtime.toString(args.__get(0)));
                break;
            case "updateUserCredentials":
                this.updateUserCredentials(Runtime.toString(args.__get(0)), Runtime.toString(args.__get(1)));
                break;
            case "TEST_ONLYparseServiceLoginResponse":
                // Entries with the TEST_ONLY prefix are reachable by name exactly like every other
                // case. Nothing in this dispatch limits them to tests.
                this.TEST_ONLYparseServiceLoginResponse((QueryRequest)args.__get(0));
                break;
            case "TEST_ONLYserverSignInDomainToken":
                this.TEST_ONLYserverSignInDomainToken(Runtime.toString(args.__get(0)));
                break;
            case "TEST_ONLYsetIssuer":
                this.TEST_ONLYsetIssuer(Runtime.toString(args.__get(0)));
                break;
            case "TEST_ONLYsetSamlSignInWith":
                this.TEST_ONLYsetSamlSignInWith(Runtime.toInt(args.__get(0)));
                break;
            case "TEST_ONLYsetServerSignIn":
                this.TEST_ONLYsetServerSignIn();
                break;
            case "TEST_ONLYsetServerSignInDone":
                this.TEST_ONLYsetServerSignInDone();
                break;
            case "TEST_ONLYsetServerSoftTsn":
                this.TEST_ONLYsetServerSoftTsn();
                break;
            case "TEST_ONLYsetUrl":
                this.TEST_ONLYsetUrl(Runtime.toString(args.__get(0)));
                break;
            default:
                // A new public method that is meant to be callable by name needs its own case
                // above. Without one, the call falls through to the superclass lookup.
                return super.__hx_invokeField(fieldName, args);
        }

        // Methods without a result break out of the switch to here, so the caller always receives
        // null from them. A caller cannot tell a void method from one that returned null.
        return null;
    }


    @Override
    public Object __hx_setField(String fieldName, Object value, boolean handleProperties) {
        switch (fieldName) {
            case "mAnyBodyList":
                mAnyBodyList = (Array) value;
                return value;
            case "LAST_MIND_ENV_PREF_KEY":
                LAST_MIND_ENV_PREF_KEY = haxe.lang.Runtime.toString(value);
                return value;
            case "mNeedToAdjustStreamingResource":
                mNeedToAdjustStreamingResource = haxe.lang.Runtime.toBool(value);
                return value;
            case "mServiceLoginQuery":
                mServiceLoginQuery = (com.torvatro.core.querypatterns.IQueryQuestionAnswer) value;
                return value;
            case "mAuthenticationConfigurationQuery":
                mAuthenticationConfigurationQuery = (com.torvatro.core.querypatterns.IQueryQuestionAnswer) value;
                return value;
            case "mLocalModeRetriveDeviceListRetryTimer":
                mLocalModeRetriveDeviceListRetryTimer = (com.torvatro.core.pf.timers.Timer2) value;
                return value;
            case "mDomainToken":
                mDomainToken = haxe.lang.Runtime.toString(value);
                return value;
            case "mForcedUpdateInitiatedOnce":
                mForcedUpdateInitiatedOnce = haxe.lang.Runtime.toBool(value);
                return value;
            case "mShouldRetryOnCreditialFailed":
                mShouldRetryOnCreditialFailed = haxe.lang.Runtime.toBool(value);
                return value;
            case "mLocalModeRetriveDeviceListRetries":
                mLocalModeRetriveDeviceListRetries = haxe.lang.Runtime.toInt(value);
                return value;
            case "mSlsBackoffOperationListener":
                mSlsBackoffOperationListener = (com.torvatro.uimodels.model.ModelListener2) value;
                return value;
            case "mAuthenticationConfigurationModels":
                mAuthenticationConfigurationModels = (Array) value;
                return value;
            case "mSignInState":
                mSignInState = (com.torvatro.uimodels.common.SignInState) value;
                return value;
            case "mDeviceSignInStateBeforeCollectInfo":
                mDeviceSignInStateBeforeCollectInfo = (com.torvatro.uimodels.common.SignInState) value;
                return value;
            case "mSAMLToken":
                mSAMLToken = haxe.lang.Runtime.toString(value);
                return value;
            case "mSoftClientCertGetQuery":
                mSoftClientCertGetQuery = (com.torvatro.core.querypatterns.IQueryQuestionAnswer) value;
                return value;
            case "mSamlLoginWith":
                mSamlLoginWith = haxe.lang.Runtime.toInt(value);
                return value;
            case "mDevice":
                mDevice = (com.torvatro.uimodels.model.Device2) value;
                return value;
            case "mUrl":
                mUrl = haxe.lang.Runtime.toString(value);
                return value;
            case "mIssuer":
                mIssuer = haxe.lang.Runtime.toString(value);
                return value;
            case "mLastSamlContextServiceInfo":
                mLastSamlContextServiceInfo = (com.torvatro.uimodels.model.ServiceInfo) value;
                return value;
            case "mSignInAuthenticationConfigurationListener":
                mSignInAuthenticationConfigurationListener = (Array) value;
                return value;
            case "mLoginTime":
                mLoginTime = haxe.lang.Runtime.toDouble(value);
                return value;
            case "mUserName":
                mUserName = haxe.lang.Runtime.toString(value);
                return value;
            case "mSignInListener":
                mSignInListener = (Array) value;
                return value;
            case "mIsSlsServiceLoginEndpointSearchInProgress":
                mIsSlsServiceLoginEndpointSearchInProgress = haxe.lang.Runtime.toBool(value);
                return value;
            case "mShouldRetryOnNoSoftTsnFound":
                mShouldRetryOnNoSoftTsnFound = haxe.lang.Runtime.toBool(value);
                return value;
            case "mLogoutUrl":
                mLogoutUrl = haxe.lang.Runtime.toString(value);
                return value;
            case "mApplicationModelSignInListener":
                mApplicationModelSignInListener = (SignInListener) value;
                return value;
            case "mPartnerBodyInfo":
                mPartnerBodyInfo = (PartnerBodyInfo) value;
                return value;
            case "mMultiFeatureSearchQuery":
                mMultiFeatureSearchQuery = (com.torvatro.core.querypatterns.IQueryQuestionAnswer) value;
                return value;
            case "mRenewAccessTokenListener":
                mRenewAccessTokenListener = (Array) value;
                return value;
            case "mFeatureListUpdateListener":
                mFeatureListUpdateListener = (Array) value;
                return value;
            case "mSlsBackoffModel":
                mSlsBackoffModel = (com.torvatro.uimodels.common.SignInRetryModel) value;
                return value;
            case "mRuntimeValuesListenerDelegate":
                mRuntimeValuesListenerDelegate = (RuntimeValuesListenerDelegate) value;
                return value;
            case "mBodyAuthResponse":
                mBodyAuthResponse = (BodyAuthenticateResponse) value;
                return value;
            case "mGatekeeperCheckListenerDelegate":
                mGatekeeperCheckListenerDelegate = (GatekeeperCheckListenerDelegate) value;
                return value;
            case "mLastSignInAsLocal":
                mLastSignInAsLocal = haxe.lang.Runtime.toBool(value);
                return value;
            case "mForceReconnectAtStart":
                mForceReconnectAtStart = haxe.lang.Runtime.toBool(value);
                return value;
            case "mSignInDiagnosticLogger":
                mSignInDiagnosticLogger = (com.torvatro.uimodels.common.SignInDiagnosticLogger) value;
                return value;
            case "mDeviceBodyAuthenticateFailureRetryCount":
                mDeviceBodyAuthenticateFailureRetryCount = haxe.lang.Runtime.toInt(value);
                return value;
            case "mAccessToken":
                mAccessToken = haxe.lang.Runtime.toString(value);
                return value;
            case "mPassword":
                mPassword = haxe.lang.Runtime.toString(value);
                return value;
            default:
                break;
        }
        return super.__hx_setField(fieldName, value, handleProperties);
    }


    @Override
    public double __hx_setField_f(String fieldName, double value, boolean handleProperties) {
        switch (fieldName) {
            case "mLocalModeRetriveDeviceListRetries":
                mLocalModeRetriveDeviceListRetries = (int) value;
                return value;
            case "mSamlLoginWith":
                mSamlLoginWith = (int) value;
                return value;
            case "mLoginTime":
                this.mLoginTime = value;
                return value;
            case "mDeviceBodyAuthenticateFailureRetryCount":
                mDeviceBodyAuthenticateFailureRetryCount = (int) value;
                return value;
            default:
                break;
        }
        return super.__hx_setField_f(fieldName, value, handleProperties);
    }


    @Override
    public void addConfigurationListener(SignInAuthenticationConfigurationListener listener) {
        // No null or duplicate check, so the same listener can appear more than once.
        mSignInAuthenticationConfigurationListener.push(listener);
    }


    /** Registers this manager as listener on the current service transport context */
    public void addContextListener() {
        com.torvatro.core.service.transport.TransportContext context = getContextFromManager();
        if (context == null) {
            Asserts.INTERNAL_fail(false, false, "context != null",
                    "Current context must not be null on setup context listener",
                    new DynamicObject(new String[]{"className", "fileName", "methodName"},
                    new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
                    "addContextListener"}, new String[]{"lineNumber"}, new double[]{5749.0}));
        }
        // When the assertion above does not throw, a null context is logged as an error and no
        // listener is added.
        if (context != null) {
            context.addListener(this);
        } else {
            String className = Type.getClassName(Type.getClass(this));
            // The log tag is the simple class name:
            // "com.torvatro.uimodels.model.setup.DefaultSignInManager" gives "DefaultSignInManager". A
            // name without a dot gives index -1 + 1 = 0, so the whole name is kept.
            String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, logTag,
                    "Current context is null on setup context listener");
        }
    }


    /** Add listener for feature list update received */
    @Override
    public void addFeatureListUpdateListener(FeatureListUpdateListener listener) {
        mFeatureListUpdateListener.push(listener);
    }


    /** Add listener for LicensePlateFlow */
    @Override
    public void addLicensePlateFlowListener(LicensePlateFlowListener listener) {}


    @Override
    public void addListener(SignInAuthenticationConfigurationListener listener) {
        // Null and already-registered listeners are ignored, unlike addConfigurationListener,
        // which pushes without either check.
        if (listener != null && mSignInAuthenticationConfigurationListener.indexOf(listener, null) == -1) {
            mSignInAuthenticationConfigurationListener.push(listener);
        }
    }


    @Override
    public void addRenewAccessTokenListener(RenewAccessTokenListener listener) {
        String className = Type.getClassName(Type.getClass(this));
        String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        // The log line is written before the null check, so a null listener is still logged.
        com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, logTag, "Add renew access token Listener");
        if (listener == null) {
            return;
        }
        // Duplicates are skipped so each listener is notified once per renewal.
        if (mRenewAccessTokenListener.indexOf(listener, null) == -1) {
            mRenewAccessTokenListener.push(listener);
        }
    }


    @Override
    public void addSignInListener(SignInListener listener) {
        Array<SignInListener> mSignInListener = this.mSignInListener;
        // A duplicate is only reported; the listener is still pushed, so it can be registered and
        // notified more than once.
        if (mSignInListener != null && mSignInListener.indexOf(listener, 0) != -1) {
            Asserts.INTERNAL_fail(false, false, "false",
                    "SignInListener already added, make sure its not a coding error!!!",
                    new DynamicObject(new String[]{"className", "fileName", "methodName"},
                    new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
                    "addSignInListener"}, new String[]{"lineNumber"}, new double[]{1787.0}));
        }
        // This pushes to the field directly, so a null mSignInListener array throws here even
        // though the check above tolerated it.
        this.mSignInListener.push(listener);
    }


    /** Add for listening software upgrade state change */
    public void addSoftwareUpgradeListener() {
        // Registers with the shared monitor; each call adds this manager again.
        com.torvatro.shared.util.SoftwareUpgradeMonitor.get().addListener(this);
    }


    public void authenticateWithSameServiceInfo() {
        // The work runs on the core thread; this method returns before authentication starts.
        com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new AuthenticateWithSameServiceInfoTask(this));
    }


    /** Cancel Device Sign In */
    @Override
    public void cancelDeviceSignIn(boolean clearSlsToken) {
        // clearSlsToken is passed through to the task, which runs later on the core thread.
        com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new CancelDeviceSignInTask(clearSlsToken, this));
    }


    /** Cancel Saml Sign In */
    @Override
    public void cancelSamlSignIn() {
        com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new CancelSamlSignInTask(this));
    }


    /** Cancel Server Sign In */
    @Override
    public void cancelServerSignIn() {
        com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new CancelServerSignInTask(this));
    }


    /** Cancel SignIn */
    @Override
    public void cancelSignIn() {
        // The state is logged before cancellation runs, so the log records where sign-in was
        // interrupted.
        SignInLogger.getInstance().logCancelSignIn(mSignInState);
        // Remove the gatekeeper api check listener
        if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_GATEKEEPER_API_CHECK_REMOVE_IN_IPTV_23128, null, null)) {
            getServiceConnectionGatekeeper().removeGatekeeperCheckListener(mGatekeeperCheckListenerDelegate);
            mGatekeeperCheckListenerDelegate = null;
        }
        // The remaining cancellation runs later on the core thread, not within this call.
        com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new CancelSignInTask(this));
    }


    public void cancelSignInIfActive() {
        // Any state other than ACTIVE_DEVICE_SIGN_IN, including UNINITIALIZED, becomes CANCELED;
        // ACTIVE_DEVICE_SIGN_IN is left unchanged.
        if (!haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                com.torvatro.uimodels.common.SignInState.DEVICE(com.torvatro.uimodels.common.DeviceState.SIGNIN_DONE)))) {
            mSignInState = com.torvatro.uimodels.common.SignInState.CANCELED;
        }
    }


    public boolean checkAndHandleCanceledSignIn() {
        // A canceled sign-in goes back to uninitialized so the pending auth call does not continue
        if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, com.torvatro.uimodels.common.SignInState.CANCELED))) {
            String className = Type.getClassName(Type.getClass(this));
            String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, logTag,
                    "DefaultSignInManager checkAndHandleCanceledSignIn(): cancelling sign-in");
            // The state is reset before listeners are notified, so they already see UNINITIALIZED
            // when the canceled event arrives.
            mSignInState = com.torvatro.uimodels.common.SignInState.NONE;
            // One shared SignInCanceledEvent is created lazily and reused for every cancellation.
            SignInCanceledEvent canceledEvent = SignInCanceledEvent.instance;
            if (canceledEvent == null) {
                canceledEvent = new SignInCanceledEvent();
                SignInCanceledEvent.instance = canceledEvent;
            }
            notifySignInListeners(canceledEvent);
            return true;
        }
        return false;
    }


    /**
     * Check the network connection status and if needed, notify the listeners asynchronously.
     */
    public boolean checkNetworkAndNotifyListenersIfNeeded() {
        // Airplane mode is checked before connectivity, so only one notification is scheduled.
        // Listeners are notified later through a timer, not during this call.
        if (com.torvatro.platform.device.DeviceInfo.isAirplaneModeOn()) {
            com.torvatro.core.pf.timers.TimerService.get().callMe(new FireAirplaneModeTask(this),
                    "DefaultSignInManager: async fireAirplaneMode()");
            return false;
        } else if (!getNetworkConnectionManager().checkConnection()) {
            com.torvatro.core.pf.timers.TimerService.get().callMe(new FireLostNetworkTask(this),
                    "DefaultSignInManager: async fireLostNetwork()");
            return false;
        }
        return true;
    }


    public void checkSoftTsnServiceInfo(BodyAuthenticateResponse response, Array<AnyBody> list, String deviceId,
            QueryRequest outstandingQuery) {
        String className = Type.getClassName(Type.getClass(this));
        String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, logTag,
                "checkSoftTsnServiceInfo(). For softtsn, checking if serviceLogin is required");
        com.torvatro.uimodels.model.ServiceInfo loginService =
                getCurrentLocationServiceInfo(list, deviceId, outstandingQuery);
        // Created once and shared by every branch that decides serviceLogin is required; each call
        // passes its own reason text.
        Function serviceLoginRequired = new ServiceLoginRequiredHandler(loginService, this);
        if (loginService != null) {
            RuntimeValueEnum softTsnOnlyMode = RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE;
            // After an app software update, serviceLogin is required and stored login data is cleared
            if (FeatureFlags.getBool(softTsnOnlyMode, null, null)
                    && com.torvatro.shared.util.AppStartInfo.isApplicationSoftwareVersionUpdated()) {
                // The handler gets the reason text, and the return below skips
                // doCreateUserAccountDevices, so stored configuration is cleared instead of
                // devices being created.
                serviceLoginRequired.__hx_invoke1_o(0.0,
                        "checkSoftTsnServiceInfo(). The App s/w version updated so serviceLogin is required");
                if (gDebugEnv.INTERNAL_checkLevel(1)) {
                    ((Function) gDebugEnv.INTERNAL_printVarArgs)
                            .__hx_invoke1_o(0.0, "checkSoftTsnServiceInfo(). Requesting clear configuration data");
                }
                requestClearConfigurationData();
                return;
            }
            com.torvatro.core.service.transport.TransportContext ctx = getContextFromManager();
            // The assertion only reports here; when ctx stays null, the location comparison below
            // is skipped and the reboot check still runs.
            if (ctx == null) {
                Asserts.INTERNAL_fail(false, false, "context != null", "checkSoftTsnServiceInfo(). Context is null",
                        new DynamicObject(new String[]{"className", "fileName", "methodName"},
                        new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
                        "checkSoftTsnServiceInfo"}, new String[]{"lineNumber"}, new double[]{2521.0}));
            }
            // Keyed by deviceId and defaulting to false, so a device with no stored flag counts as
            // not activated via soft TSN.
            boolean bActivatedViaSoftTSN = com.torvatro.uimodels.model.AppModels.getSharedPreferences()
                    .getBool(com.torvatro.uimodels.utils.PreferenceKeys.getActivatedSoftTsnKey(deviceId), false);
            // serviceLogin is required only when location changes are not ignored, a context
            // exists, the device was not activated via soft TSN (or soft-TSN-only mode is on), and
            // the port or host differs. Hosts compare case-insensitively, so "Host.Example:443"
            // matches "host.example:443".
            if (!shouldIgnoreServiceLocationChange() && ctx != null
                    && (!bActivatedViaSoftTSN || FeatureFlags.getBool(softTsnOnlyMode, null, null))
                    && (loginService.getPort() != ctx.get_config().get_Port()
                    || !haxe.lang.Runtime.valEq(loginService.getServer().toLowerCase(),
                    ctx.get_config().get_Host().toLowerCase()))) {
                if (gDebugEnv.INTERNAL_checkLevel(1)) {
                    ((Function) gDebugEnv.INTERNAL_printVarArgs)
                            .__hx_invoke1_o(0.0,
                            "checkSoftTsnServiceInfo(). context(" + ctx.get_config().get_Host() + ":"
                            + ctx.get_config().get_Port() + ")");
                }
                serviceLoginRequired.__hx_invoke1_o(0.0,
                        "checkSoftTsnServiceInfo(). Device serviceLocation does not match signed in serviceInfo, serviceLogin is required");
                return;
            }
            // If the app started for the first time after a reboot, force serviceLogin
            if (FeatureFlags.getBool(softTsnOnlyMode, null, null)
                    && com.torvatro.shared.util.AppStartInfo.isFirstAppStartAfterDeviceReboot()
                    && !com.torvatro.shared.util.AppStartInfo.isServiceLoginFrequencyThresholdExceeded()) {
                serviceLoginRequired.__hx_invoke1_o(0.0,
                        "checkSoftTsnServiceInfo(). This is the first App start after device reboot so serviceLogin is required");
                return;
            }
        }
        // Reached when loginService is null or no check above asked for serviceLogin; every
        // serviceLogin branch returns before this.
        doCreateUserAccountDevices(response, list);
    }


    /**
     * Check for software upgrade only if there hasn't been a check yet or the last check is older than 2 hours.
     */
    public void checkSoftwareUpgradeStateIfNeeded() {
        com.torvatro.shared.util.SoftwareUpgradeMonitor monitor =
                (com.torvatro.shared.util.SoftwareUpgradeMonitor) com.torvatro.shared.util.SoftwareUpgradeMonitor.get();
        Date lastCheck = monitor.getLastCheckDate();
        boolean checkIsNeeded;
        // With no earlier check on record, a check always starts.
        if (lastCheck == null) {
            checkIsNeeded = true;
        } else {
            Date now = com.torvatro.core.ds.TimeSource.getNowTime();
            // The local calendar is built from utcCalendar on first use, because getTimeInMillis
            // below reads calendar and would fail while it is null.
            if (now.calendar == null) {
                (now.calendar = new GregorianCalendar()).setTimeInMillis(now.utcCalendar.getTimeInMillis());
            }
            double nowMillis = haxe.lang.Runtime.toDouble(now.calendar.getTimeInMillis());
            if (lastCheck.calendar == null) {
                (lastCheck.calendar = new GregorianCalendar())
                        .setTimeInMillis(lastCheck.utcCalendar.getTimeInMillis());
            }
            // 7.2E06 ms is two hours, so a check last run at T ms runs again only once now exceeds
            // T + 7,200,000. At exactly T + 7,200,000 the check is still bypassed.
            checkIsNeeded = nowMillis > haxe.lang.Runtime.toDouble(lastCheck.calendar.getTimeInMillis()) + 7.2E06;
        }
        if (checkIsNeeded) {
            monitor.initiateCheck();
        } else {
            String className = Type.getClassName(Type.getClass(this));
            String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, logTag,
                    "DefaultSignInManager: Software update check has been bypassed");
            // Skipped checks are reported to the monitor through bypassCheck instead of being
            // silently dropped.
            monitor.bypassCheck();
        }
    }


    public void cleanSlsAndExitDisconnectedStateIfNeeded() {
        // SLS data is cleared before leaving the disconnected state, so the exit does not see
        // stale backoff data.
        cleanSlsBackoffModel(null);
        exitFromDisconnectedStateIfNeeded();
    }


    /** Stops the SLS backoff model; received data is cleared unless false is passed */
    public void cleanSlsBackoffModel(Object cleanReceivedDataArg) {
        // A null argument means true, so received data is kept only when false is passed
        // explicitly.
        boolean cleanReceivedData = haxe.lang.Runtime.eq(cleanReceivedDataArg, null)
                ? true : haxe.lang.Runtime.toBool(cleanReceivedDataArg);
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "cleanSlsBackoffModel().");
        }
        if (cleanReceivedData) {
            mAnyBodyList = null;
            mBodyAuthResponse = null;
        }
        // stop() runs before destroy(), and the field is nulled afterwards, so a second call finds
        // null and does nothing.
        com.torvatro.uimodels.common.SignInRetryModel mSlsBackoffModel = this.mSlsBackoffModel;
        if (mSlsBackoffModel != null) {
            mSlsBackoffModel.stop();
            this.mSlsBackoffModel.destroy();
            // The backoff listener is dropped with the model so it cannot outlive it.
            mSlsBackoffOperationListener = null;
            this.mSlsBackoffModel = null;
        }
    }


    public void clearAccountParentalControlPref() {
        AccountParentalControlModelImpl.getInstance().clearPref();
    }


    public void clearConfigurationDataIfNeeded( )
    {
		if (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) 
        {
			((haxe.lang.Function) (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv).INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "clearConfigurationDataIfNeeded()");
		}
		
		// The flag is removed only after the cache and rating data are cleared. If a step throws
		// first, the flag stays set and the whole clear runs again next time.
		if ((com.torvatro.uimodels.model.AppModels.getSharedPreferences()).getBool("clientConfigDataClearRequested", false)) 
        {
			// first invalidate related cache data
			com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager pqcManager = this.getPersistentQueryCacheManager();
			if (pqcManager != null) 
            {
				if (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) 
                {
					((haxe.lang.Function) (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv).INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "clearConfigurationDataIfNeeded(). Invalidate PQCM cache");
				}			
				pqcManager.invalidateCache();
			}
			
			if (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) 
            {
				((haxe.lang.Function) (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv).INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "clearConfigurationDataIfNeeded(). Delete RATING_SYSTEM_DATA_KEY");
			}
			
			unnamed.GlobalPreferences.remove("ratingSystemData");
			// Committed on its own, before the request flag is removed.
			unnamed.GlobalPreferences.commit();
			
			// next delete the ClientConfigDataClearRequested preference stored
			if (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) 
            {
				((haxe.lang.Function) (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv).INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "clearConfigurationDataIfNeeded(). Delete CLIENT_CONFIG_DATA_CLEAR_REQUESTED");
			}
			
			(com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor().removeByKey("clientConfigDataClearRequested")).commit();
		}
	}


    @Override
    public 
	void clearDomainToken( )
    {
		String LOGGER_TAG = haxe.root.Type.getClassName(haxe.root.Type.getClass(this));
		// Keeps the text after the last dot, so "a.b.DefaultSignInManager" gives
		// "DefaultSignInManager". A name without a dot gives lastIndexOf -1 + 1 = 0, which keeps
		// the whole name.
		String LOGGER_CLS_NAME = haxe.lang.StringExt.substr(LOGGER_TAG, (haxe.lang.StringExt.lastIndexOf(LOGGER_TAG, ".", null) + 1), null);
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, LOGGER_CLS_NAME, "DefaultSignInManager - clearDomainToken");
		
		// All removals are staged on this editor and written by the single commit at the end.
		com.torvatro.uimodels.common.PreferencesEditor editor = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
		// The key is stored as an empty string rather than removed.
		editor.putString("domainToken", "", true);
		this.mDomainToken = null;
		editor.removeByKey("partnerBodyInfoAccessToken");
		this.mAccessToken = "";
		this.trackDomainTokenClearedEvent();
		editor.removeByKey("domainTokenStoredTime");
		editor.removeByKey("startingTimeServiceLoginIsPermitted");
		// The soft TSN activation flag is per body id, so it is reset only when a device is known.
		if (this.mDevice != null) {
			editor.putBool(com.torvatro.uimodels.utils.PreferenceKeys.getActivatedSoftTsnKey((this.mDevice.getBodyId())), false);
		}
		
		// clear cached provisioning data
		editor.removeByKey("provisioningDataSnapshot");
		
		editor.commit();
	}


    public void clearSamlToken( )
    {
		// A missing timestamp reads as -1, which leaves duration at 0. The stored value is in
		// milliseconds.
		double startTime = AppModels.getSharedPreferences().getFloat("samlTokenStoredTime", -1.0);
		double duration = 0.0;
		if (startTime > 0.0) 
        {
			Date now = TimeSource.getNowTime( );
			// The local calendar is built lazily from the UTC calendar before it is read.
			if (now.calendar == null) {
				(now.calendar = new GregorianCalendar()).setTimeInMillis(now.utcCalendar.getTimeInMillis());
			}
			// A token stored at 1000 and cleared at 4000 gives a duration of 3000 ms.
			duration = (haxe.lang.Runtime.toDouble(now.calendar.getTimeInMillis()) - startTime);
		}
		SignInState signInState = this.mSignInState;
		// The event is logged before the token is removed. The action name depends on whether the
		// current state is SIGNING_OUT.
		String action = ((signInState == SignInState.SIGNING_OUT) ? "DeleteSAMLTokenDueToSignOut" : "DeleteSAMLToken");
		this.mSignInDiagnosticLogger.trackSamlTokenClearedEvent(action, Std.string(signInState), "clearSamlToken", duration);
        
        PreferencesEditor editor = AppModels.getSharedPreferences().getEditor();
		editor.putString("samlToken", "", true);
		editor.removeByKey("samlTokenStoredTime");
		editor.commit();        
			
		this.mSAMLToken = null;
	}


    @Override
    public void clearSavedCredential( )
    {
		AccountInfoManager.getInstance( ).clearPartnerBodyInfoPartnerId( );
		
        PreferencesEditor editor = AppModels.getSharedPreferences().getEditor();
		editor.putString("userName", "", false);
		editor.putString("userFriendlyName", "", false);
		editor.putString("password", "", false);
		editor.putBool("userAgreement", false);
		editor.putString("domainToken", "", true);
		this.mDomainToken = null;
		
		// clear cached partner body info
		editor.removeByKey("partnerBodyInfoAccessToken");
		this.mAccessToken = "";
		editor.removeByKey("domainTokenStoredTime");
		editor.removeByKey("startingTimeServiceLoginIsPermitted");
		if (this.mDevice != null) {
			editor.putBool(com.torvatro.uimodels.utils.PreferenceKeys.getActivatedSoftTsnKey((this.mDevice.getBodyId())), false);
		}
		
		// clear SAML token
		SignInState signInState = this.mSignInState;
		String action = ((signInState == SignInState.SIGNING_OUT) ? "DeleteSAMLTokenDueToSignOut" : "DeleteSAMLToken");
		// No duration is reported here, unlike clearSamlToken.
		this.mSignInDiagnosticLogger.trackSamlTokenClearedEvent(action, Std.string(signInState), "clearSavedCredential", null);
		editor.putString("samlToken", "", true);
		this.mSAMLToken = null;
		editor.removeByKey("samlTokenStoredTime");		
		// Clears the body id as well, which clearDomainToken leaves in place.
		editor.putString("partnerBodyInfoBodyId", "", false);
		
		// clear cached provisioning data
		editor.removeByKey("provisioningDataSnapshot");
		
		editor.commit();
	}


    @Override
    public void clearSavedPassword( )
    {
		AccountInfoManager.getInstance( ).clearPartnerBodyInfoPartnerId( );
		
        PreferencesEditor editor = AppModels.getSharedPreferences().getEditor();
		editor.putString("password", "", false);
		editor.putString("domainToken", "", true);
		this.mDomainToken = null;
		
		// clear cached partner body info
		editor.removeByKey("partnerBodyInfoAccessToken");
		this.mAccessToken = "";
		this.trackDomainTokenClearedEvent();
		editor.removeByKey("domainTokenStoredTime");
		editor.removeByKey("startingTimeServiceLoginIsPermitted");
		if (this.mDevice != null) {
			editor.putBool(com.torvatro.uimodels.utils.PreferenceKeys.getActivatedSoftTsnKey((this.mDevice.getBodyId())), false);
		}
		editor.putString("partnerBodyInfoBodyId", "", false);
		
		// clear cached provisioning data
		editor.removeByKey("provisioningDataSnapshot");
		
		editor.commit();		
	}


	public void clearUserAccountInfo( )
    {
		com.torvatro.uimodels.model.AccountInfoManager.getInstance( ).clearUserAccountInfo( );
	}


    public 
	void closeAndCleanConnection( )
    {
		com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new CloseAndCleanConnectionTask(this));
	}


    public 
	void collectDeviceGlobalInfo( )
    {
		if (this.mDevice == null) {
			com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "mDevice != null", "Sign-in manager must have mDevice set to collect device global info", new haxe.lang.DynamicObject(new String [] {"className", "fileName", "methodName"}, new java.lang.Object [] {"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "collectDeviceGlobalInfo"}, new String [] {"lineNumber"}, new double [] {5716}));
		}
		com.torvatro.core.service.transport.TransportContext context = this.getContextFromManager( );
		if (context == null) {
			com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "context != null", "MMA context must be established to collect device global info", new haxe.lang.DynamicObject(new String [] {"className", "fileName", "methodName"}, new java.lang.Object [] {"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "collectDeviceGlobalInfo"}, new String [] {"lineNumber"}, new double [] {5719}));
		}
		
		if (context.get_config( ) == null) {
			com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "context.config != null", "MMA context config must not be null to collect device global info", new haxe.lang.DynamicObject(new String [] {"className", "fileName", "methodName"}, new java.lang.Object [] {"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "collectDeviceGlobalInfo"}, new String [] {"lineNumber"}, new double [] {5721}));
		}
		
		// The body id goes onto the context config before the configuration data is cleared and
		// the listeners are notified.
		context.get_config( ).set_BodyId(this.mDevice.getBodyId( ));
		
		this.clearConfigurationDataIfNeeded( );
		
		// Iterates a copy, so listeners added or removed during a callback do not disturb this
		// loop.
		haxe.root.Array<RenewAccessTokenListener> li = this.mRenewAccessTokenListener.copy( );
		{
			int _g = 0;
			while (_g < li.length) {
				final RenewAccessTokenListener l = li.__get(_g);
				++_g;
				String LOGGER_TAG = haxe.root.Type.getClassName(haxe.root.Type.getClass(this));
				String LOGGER_CLS_NAME = haxe.lang.StringExt.substr(LOGGER_TAG, (haxe.lang.StringExt.lastIndexOf(LOGGER_TAG, ".", null) + 1), null);
				com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, LOGGER_CLS_NAME, "Inside collectDeviceGlobalInfo sending onAccessTokenAvailable");
				l.onAccessTokenAvailable( );
			}
		}
		// The suspend flag must be set before suspendIfRequired checks it. Global info collection
		// starts only after both calls.
		CoreImpl.getInstanceInternal( ).setIfActiveContextCanbeSuspended(true);
		CoreImpl.getInstanceInternal( ).suspendIfRequired( );	
		this.mDevice.collectGlobalInfo( );
	}


    @Override
	public void contentScreenGlobalInfoReady( )
    {
		com.torvatro.uimodels.net.MrpcServiceManager.getInstance( ).updateContextLocale( );
	}


    public void createAndSaveDrmConfigurationModel( String drmUrl, com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType drmType )
    {
		DrmConfigurationModelImpl mm = new DrmConfigurationModelImpl(drmUrl, drmType, null, null);
		mm.saveToPreferencesAsPrimary( );
	}


    @Override
    public 
	void createContextForServiceInfo( com.torvatro.uimodels.model.ServiceInfo serviceInfo )
    {
		com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new CreateContextForServiceInfoTask(serviceInfo, this));
	}


    public DeviceManagementModel createDeviceManagementModel( )
    {
		return new DeviceManagementModelImpl( );
	}


    public 
	void createSamlContextWithHostInfo( String host, int port )
    {
		com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new CreateSamlContextTask(host, port, this));
	}


    public com.torvatro.uimodels.common.SignInRetryModel createSlsBackoffModel( )
    {
		return new com.torvatro.uimodels.common.SignInRetryModelImpl( );
	}


    public com.torvatro.uimodels.common.BackoffOperationModel createSlsBodyCurrentEndpointBackoffOperationModel( )
    {
        // The retry and delay callbacks are looked up by method name string, so renaming those
        // methods is not caught at compile time.
        return new com.torvatro.uimodels.common.BackoffOperationModelImpl
		(
            new haxe.lang.Closure(this, "onRetrySlsBodyCurrentEndpointSearch"), 
            new haxe.lang.Closure(this, "getNextDelay"), 
            "slsBodyCurrentEndpointSearch is being retried", 
            null
        );
	}


    public com.torvatro.uimodels.common.BackoffOperationModel createSlsServiceEndpointSearchBackoffOperationModel( )
    {
        return new com.torvatro.uimodels.common.BackoffOperationModelImpl
		(
            new haxe.lang.Closure(this, "onRetrySlsServiceEndpointSearch"), 
            new haxe.lang.Closure(this, "getNextDelaySlsServiceEndpointSearch"), 
            "SlsServiceEndpointSearch is being retried", 
            null
        );
	}


    public com.torvatro.uimodels.common.BackoffOperationModel createSlsServiceLoginEndpointSearchBackoffOperationModel( )
    {
        return new com.torvatro.uimodels.common.BackoffOperationModelImpl
		(
            new haxe.lang.Closure(this, "onRetrySlsServiceLoginEndpointSearch"), 
            new haxe.lang.Closure(this, "getNextDelaySlsServiceLoginEndpointSearch"), 
            "SlsServiceLoginEndpointSearch is being retried", 
            null
        );
	}


    public void createUserAccountDevices( BodyAuthenticateResponse bodyAuthenticateResponse )
    {
		if (bodyAuthenticateResponse == null) 
        {
			String LOGGER_TAG = haxe.root.Type.getClassName(haxe.root.Type.getClass(this));
			String LOGGER_CLS_NAME = haxe.lang.StringExt.substr(LOGGER_TAG, (haxe.lang.StringExt.lastIndexOf(LOGGER_TAG, ".", null) + 1), null);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.ERROR, LOGGER_CLS_NAME, "bodyAuthenticateResponse is null");
			// A missing response ends the attempt as NOT_SIGNED_IN.
			this.mSignInState = SignInState.NONE;
			return;
		}
		
		Array<AnyBody> eligibleAnyBodyArray = getEligibleAnyBodyArray(bodyAuthenticateResponse);
		
		// With the search flag on, the search starts only when at least one eligible body exists.
		// checkSoftTsnServiceInfo runs only when the flag is off.
		if( FeatureFlags.getBool(RuntimeValueEnum.SLS_BODY_CURRENT_ENDPOINT_SEARCH_ENABLED, null, null))
		{
			if( eligibleAnyBodyArray != null && eligibleAnyBodyArray.length > 0)
			{
				startSlsBodyCurrentEndpointSearch(bodyAuthenticateResponse, eligibleAnyBodyArray);
				return;
			}
		}
		else 
		{
			checkSoftTsnServiceInfo(bodyAuthenticateResponse, eligibleAnyBodyArray, AccountInfoManager.getInstance().getPartnerBodyInfoBodyId(), null);
		}
	}


    @Override
    public 
	void deviceChangeToLocal( )
    {
		// Returns without doing anything if the last sign-in was already local or a sign-out is in
		// progress.
		if (this.mLastSignInAsLocal) {
			return;
		}
		if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SIGNING_OUT))) {
			// signing-out, nothing to do now
			return;
		}
		String LOGGER_TAG = haxe.root.Type.getClassName(haxe.root.Type.getClass(this));
		String LOGGER_CLS_NAME = haxe.lang.StringExt.substr(LOGGER_TAG, (haxe.lang.StringExt.lastIndexOf(LOGGER_TAG, ".", null) + 1), null);
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, LOGGER_CLS_NAME, "DefaultSignInManager - deviceChangeToLocal");
		this.reconnecting( );
		this.notifySignInInProgress( );
	}


    public 
	void deviceSignInProcessBodyAuthenticateResponse( com.torvatro.core.trio.BodyAuthenticateResponse bodyAuthenticateResponse )
    {
		String LOGGER_TAG = haxe.root.Type.getClassName(haxe.root.Type.getClass(this));
		String LOGGER_CLS_NAME = haxe.lang.StringExt.substr(LOGGER_TAG, (haxe.lang.StringExt.lastIndexOf(LOGGER_TAG, ".", null) + 1), null);
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, LOGGER_CLS_NAME, (((("DefaultSignInManager: deviceSignInProcessBodyAuthenticateResponse: mSignInState:" + Std.string(this.mSignInState)) + ", mDevice is null:") + Std.string(Boolean.valueOf(this.mDevice == null))) + ""));
		// A canceled sign-in is handled and processing stops before any device state changes.
		if (this.checkAndHandleCanceledSignIn( )) {
			return;
		}
		
		if (this.mDevice == null) {
			return;
		}
		this.mSignInDiagnosticLogger.onCollectGlobalDataStart( );
		
		// The device must be made current before its global info is collected.
		CoreImpl.getInstanceInternal( ).getDeviceManagerInternal( ).setCurrentDevice(this.mDevice);
		
		this.collectDeviceGlobalInfo( );
	}


    public 
	void doCreateUserAccountDevices( com.torvatro.core.trio.BodyAuthenticateResponse bodyResponse, haxe.root.Array<com.torvatro.core.trio.AnyBody> eligibleAnyBodyArray )
    {
		// In soft-TSN-only mode there is nothing to create without eligible bodies
		if( FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null) && eligibleAnyBodyArray.length <= 0)
		{
			return;
		}
		
		// The state moves to COLLECT_DEVICE_INFO before the manager starts creating devices. This
		// instance registers as a listener first, so it receives their callbacks.
		this.mSignInState = SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO);
		final DeviceManagerInternal deviceManagerInternal = CoreImpl.getInstanceInternal().getDeviceManagerInternal();
		deviceManagerInternal.addListener(this);
		deviceManagerInternal.setServiceInfoContextHelper( this);
		deviceManagerInternal.createUserAccountDevices(bodyResponse, eligibleAnyBodyArray);
	}


    public 
	void doOnNetworkChanged( )
    {
		boolean hasCurrentDevice = CoreImpl.getInstanceInternal( ).getDeviceManagerInternal( ).hasCurrentDevice( );
		
		String LOGGER_TAG = haxe.root.Type.getClassName(haxe.root.Type.getClass(this));
		String LOGGER_CLS_NAME = haxe.lang.StringExt.substr(LOGGER_TAG, (haxe.lang.StringExt.lastIndexOf(LOGGER_TAG, ".", null) + 1), null);
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel._DEBUG, LOGGER_CLS_NAME, (((("DefaultSignInManager onNetworkChanged(): hasUiSignInListenerAttached? " + Std.string(this.hasUiSignInListenerAttached( ))) + ", hasCurrentDevice ? ") + Std.string(hasCurrentDevice)) + ""));
		// In this case notifySignInInProgress is not called either. The change stays marked
		// unprocessed for later handling.
		if (!this.hasUiSignInListenerAttached( )) {
			// no UI listener yet; leave the network change to be processed later
			getNetworkConnectionManager( ).markNetworkChangedSignalUnprocessed( );
			return;
		}
		this.cleanSlsAndExitDisconnectedStateIfNeeded( );
		
		// Check if a Device was active, then reconnect with network if needed.
		if (hasCurrentDevice) {
			// Any pending device sign-in is canceled before the state becomes RECONNECTING and a
			// forced scan starts.
			this.cancelDeviceSignIn(false);
			mSignInState = SignInState.RECONNECTING;
			this.forceScanAndReconnecting( );
		}
		else {
			String LOGGER_TAG1 = haxe.root.Type.getClassName(haxe.root.Type.getClass(this));
			String LOGGER_CLS_NAME1 = haxe.lang.StringExt.substr(LOGGER_TAG1, (haxe.lang.StringExt.lastIndexOf(LOGGER_TAG1, ".", null) + 1), null);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, LOGGER_CLS_NAME1, "DefaultSignInManager - onNetworkChanged - just scan without reconnect");
			CoreImpl.getInstanceInternal( ).getNetworkScanManagerInternal( ).startDeviceScan(null, false);
		}		
		this.notifySignInInProgress( );
	}


    public 
	void doSignInWithDevice( com.torvatro.uimodels.model.Device device )
    {
		if (this.checkAndHandleCanceledSignIn( )) {
			return;
		}
		// The argument must be a Device, or this cast throws.
		final Device dev = ((Device) (device) );
		
		// Runs on the calling thread before the sign-in task is queued to the core thread.
		CoreImpl.getInstanceInternal( ).prepareForDeviceSignIn(dev);
		CoreThreadDispatcher.transferToCoreThread(new SignInWithDeviceTask(dev, this));
	}


    public 
	void doSignInWithDeviceAfterCheckingMultiFeature( Device device )
    {
		// Logged before the cancel check, so canceled attempts are recorded too.
		SignInLogger.getInstance( ).logDoSignInWithDeviceAfterCheckingMultiFeature(device.getBodyId(), this.mSignInState, null, null, -1);
		
		if (this.checkAndHandleCanceledSignIn( )) {
			return;
		}
		this.mSignInDiagnosticLogger.onDeviceSignInStart( );
		// The device passed in must be a Device.
		final Device dev = ((Device) (device) );
		
		// Perform the actual sign in on the core thread
		CoreThreadDispatcher.transferToCoreThread(new DeviceSignInTask(dev, this));
	}


    public 
	void doStartSamlSignIn( boolean forceReconnect )
    {
		SignInLogger.getInstance( ).logStartSamlSignIn(this.mSignInState, this.mSamlLoginWith, null, null, -1);
		// A state equal to SIGNING_IN is reset so the new SAML sign-in starts from NOT_SIGNED_IN.
		if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.BLOCKED))) {
			this.mSignInState = SignInState.NONE;
		}
		
		// Reset any pending SLS backoff
		this.cleanSlsBackoffModel(null);
		
		// One shared notification instance, created on first use.
		SignInStartedNotification notification = SignInStartedNotification.instance;
		if (notification == null) {
			notification = new SignInStartedNotification( );
			SignInStartedNotification.instance = notification;
		}
		this.notifySignInListeners(notification);
		
		String pcid = AccountInfoManager.getInstance( ).getPartnerCustomerId( );
		// With no partner customer id, the stored domain token is dropped.
		if (pcid == null) {
			if (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
				((haxe.lang.Function) (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv).INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "DefaultSignInManager - UserAccountInfo PCID is null, clearing domain token");
			}
			this.clearDomainToken( );
		}
		// After an application update outside soft-TSN-only mode, the domain token is dropped and
		// configuration data is flagged for clearing.
		if (!FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null) && TrioErrorUtil.isApplicationSoftwareVersionUpdated( )) {
			if (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
				((haxe.lang.Function) (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv).INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "DefaultSignInManager - Application version is updated, clearing domain token");
			}
			this.clearDomainToken( );
			this.updateClearingConfigurationDataFlag( );
		}
		
		// Stored before either branch, so it is already in place when the SLS flow starts later.
		this.mForceReconnectAtStart = forceReconnect;
		// On the first forced-update check, the SLS login flow is not started from here. Later
		// calls, or a disabled check, go straight to startSlsAndLoginFlow.
		if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_FORCED_UPDATE_CHECK, null, null) && !this.mForcedUpdateInitiatedOnce) {
			if (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
				((haxe.lang.Function) (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv).INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "DefaultSignInManager - startSamlSignIn forced upgrade is enabled and initial check");
			}
			this.addSoftwareUpgradeListener( );
			this.checkSoftwareUpgradeStateIfNeeded( );
			this.mForcedUpdateInitiatedOnce = true;
		}
		else {
			this.startSlsAndLoginFlow( );
		}
	}


    /**
     * True when the partner body info carries parental settings (field 570) that either have
     * field 363 set or a non-empty list in field 1672.
     */
    public boolean doesPartnerBodyInfoHasParentalSettings() {
        TrioObject partnerBodyInfo = this.mPartnerBodyInfo;
        // The field is marked as read before the null test, so the read is recorded even when the
        // field is absent.
        partnerBodyInfo.mHasCalled.set(570, Boolean.TRUE);
        if (partnerBodyInfo.mFields.get(570) == null) {
            return false;
        }
        partnerBodyInfo.mDescriptor.auditGetValue(570, partnerBodyInfo.mHasCalled.exists(570),
                partnerBodyInfo.mFields.exists(570));
        TrioObject parentalSettings = (ParentalSettings) partnerBodyInfo.mFields.get(570);
        parentalSettings.mHasCalled.set(363, Boolean.TRUE);
        if (parentalSettings.mFields.get(363) != null) {
            return true;
        }
        // Each access goes back through the partner body info with an audit call rather than
        // reusing the earlier cast.
        partnerBodyInfo.mDescriptor.auditGetValue(570, partnerBodyInfo.mHasCalled.exists(570),
                partnerBodyInfo.mFields.exists(570));
        parentalSettings = (ParentalSettings) partnerBodyInfo.mFields.get(570);
        parentalSettings.mDescriptor.auditGetValue(1672, parentalSettings.mHasCalled.exists(1672),
                parentalSettings.mFields.exists(1672));
        // A missing list gives false, and so does an empty one: 0 entries fails the length > 0
        // test below, 1 entry passes.
        if ((Array) parentalSettings.mFields.get(1672) == null) {
            return false;
        }
        partnerBodyInfo.mDescriptor.auditGetValue(570, partnerBodyInfo.mHasCalled.exists(570),
                partnerBodyInfo.mFields.exists(570));
        parentalSettings = (ParentalSettings) partnerBodyInfo.mFields.get(570);
        parentalSettings.mDescriptor.auditGetValue(1672, parentalSettings.mHasCalled.exists(1672),
                parentalSettings.mFields.exists(1672));
        return ((Array) parentalSettings.mFields.get(1672)).length > 0;
    }


    public String encryptPassword(String password) {
        // For SAML logins the password is only base64 encoded, which can be reversed; other logins
        // go through encryptString.
        if (this.isSAMLLogin()) {
            return EncryptionUtils.base64encodeString(password);
        } else {
            return EncryptionUtils.encryptString(password);
        }
    }


    /**
     * Runs the disconnected-state check on the core thread.
     */
    public void enterDisconnectedStateIfNeeded() {
        // The check itself runs on the core thread, not on the calling one.
        CoreThreadDispatcher.transferToCoreThread(new EnterDisconnectedStateTask(this));
    }


    public void exitFromDisconnectedStateIfNeeded() {
        // check software upgrade state while we are here
        this.checkSoftwareUpgradeStateIfNeeded();
        SignInState signInState = this.mSignInState;
        // index 5 is the DISCONNECTED state, which carries the state it was entered from
        if (signInState.index == 5) {
            // The saved state is read before the network check so the DISCONNECTED parameter is
            // still at hand when the state is restored afterwards.
            SignInState oldState = (SignInState) signInState.params[0];
            // When the network check returns false, the state stays DISCONNECTED and nothing is
            // logged.
            if (!this.checkNetworkAndNotifyListenersIfNeeded()) {
                return;
            }
            // mSignInState is read again after the network check, so NO_NETWORK found here is kept
            // instead of the saved state.
            if (!haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.BLOCKED))) {
                this.mSignInState = oldState;
            }
            String className = Type.getClassName(Type.getClass(this));
            // The tag is the simple class name, e.g.
            // "com.torvatro.uimodels.model.setup.DefaultSignInManager" gives "DefaultSignInManager";
            // with no dot, lastIndexOf gives -1 and the whole name is used.
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            Logger.feedLogger(LogLevel.INFO, tag,
                    "DefaultSignInManager: going from SignInState.DISCONNECTED(" + Std.string(oldState) + ") to "
                    + Std.string(this.mSignInState));
        }
    }


    public void fireAirplaneMode() {
        // The event is created once and stored in a static, so listeners get the same instance on
        // every call.
        AirplaneModeEvent event = AirplaneModeEvent.instance;
        if (event == null) {
            event = new AirplaneModeEvent();
            AirplaneModeEvent.instance = event;
        }
        this.notifySignInListeners(event);
    }


    public void fireLostNetwork() {
        LostNetworkEvent event = LostNetworkEvent.instance;
        if (event == null) {
            event = new LostNetworkEvent();
            LostNetworkEvent.instance = event;
        }
        this.notifySignInListeners(event);
    }


    public void fireSignOutDone() {
        SignOutDoneEvent event = SignOutDoneEvent.instance;
        if (event == null) {
            event = new SignOutDoneEvent();
            SignOutDoneEvent.instance = event;
        }
        this.notifySignInListeners(event);
    }


    @Override
    public void forceScanAndReconnecting() {
        this.cleanSlsAndExitDisconnectedStateIfNeeded();
        CoreImpl.getInstanceInternal().getNetworkScanManagerInternal().startDeviceScan(null, false);

        // The device scan starts in every state, but nothing reconnects while NOT_SIGNED_IN. A
        // pending client config clear replaces the reconnect with a fresh SAML sign-in.
        if (!haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.NONE))) {
            if (com.torvatro.uimodels.model.AppModels.getSharedPreferences().getBool("clientConfigDataClearRequested", false)) {
                this.doStartSamlSignIn(false);
            } else {
                this.reconnecting();
            }
        }
    }


    @Override
    public String getAccessToken() {
        return this.mAccessToken;
    }


    @Override
    public String getAccessTokenForNextGen() {
        return this.getAccessToken();
    }


    @Override
    public AuthenticationConfigurationModel getAuthenticationConfigurationByIndex(int index) {
        // Valid indexes run from 0 to count - 1. Any other index fails the assertion, and null is
        // returned if execution continues.
        if (index >= 0 && index < this.getAuthenticationConfigurationCount()) {
            return this.mAuthenticationConfigurationModels.__get(index);
        }

        Asserts.INTERNAL_fail(false, false, "false", "Trying to get AuthenticationConfigurationModel by wrong index!",
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
                "getAuthenticationConfigurationByIndex"}, new String[]{"lineNumber"}, new double[]{5492.0}));

        return null;
    }


    @Override
    public int getAuthenticationConfigurationCount() {
        return this.mAuthenticationConfigurationModels.length;
    }


    public String getAuthenticationConfigurationDomain() {
        // A non-empty feature flag value wins; a null or empty one falls back to the provisioning
        // domain.
        String domain = FeatureFlags.getString(RuntimeValueEnum.AUTH_GET_DOMAIN, null, null);
        if (domain == null || domain.length() <= 0) {
            domain = TrioErrorUtil.getProvisioningDomainName();
        }
        return domain;
    }


    public AuthenticationConfigurationGet getAuthenticationConfigurationGetRequest() {
        String domainName = this.getAuthenticationConfigurationDomain();

        return GuideRequestFactory.getAuthenticationConfigurationGetRequest(domainName);
    }


    public AuthenticationConfigurationSearch getAuthenticationConfigurationSearchRequest() {
        return GuideRequestFactory.getAuthenticationConfigurationSearchRequest(TrioErrorUtil.createDeviceConfiguration(),
                FeatureFlags.getString(RuntimeValueEnum.MSO_NAME, null, null));
    }


    public String getCaDeviceId() {
        String id = com.torvatro.uimodels.model.AppModels.getGlobalSettingsModel().getDeviceManagementModel().getCaDeviceId();

        // The property override applies only when this flag is on and the property exists; its
        // value defaults to the device id.
        if (FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_DEV_EARLY_INTEGRATION_DELETE_ME_EVENTUALLY, null, null)) {
            // allow the application properties to override the id
            Properties properties = CoreImpl.getInstance().getApplicationModel().getProperties();
            if (properties.has("CA_DEVICE_ID_OVERIDE")) {
                id = properties.getString("CA_DEVICE_ID_OVERIDE", id);
            }
        }

        return id;
    }


    public CertificateManager getCertificateManager() {
        return CertificateManagerImpl.get();
    }


    public TransportContext getContextFromManager() {
        // With the flag off, the current MindRpc context is requested through params. With it on,
        // the manager's current context is returned directly.
        if (!FeatureFlags.getBool(RuntimeValueEnum.DISABLE_CLOUD_CORE_REMOVE_IN_MOBILE_20205, null, null)) {
            // request the current context through the context params
            MindRpcContextParams params = new MindRpcJsonContextParams(new Array<TransportObserver>(new TransportObserver[0]),
                    null, null, null, null, null, null, null, null, null);
            // Set after construction because the constructor takes no such argument.
            params.useCurrentMindRpcContext = true;
            return TransportContextManager.getInternal().getContext(params);
        } else {
            return TransportContextManager.getInternal().get_currentContext();
        }
    }


    @Override
    public int getCountOfRemoteMinds() {
        return RemoteMindEnvironments.getCount();
    }


    /**
     * Uses the SLS endpoint when that search is enabled and an endpoint is given; otherwise uses the
     * service location of the first body when its id matches bodyId.
     */
    public ServiceInfo getCurrentLocationServiceInfo(Array<AnyBody> anybodyList, String bodyId, QueryRequest SLSBodyCurrentEndpoint) {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                    "getCurrentLocationServiceInfo(). anybodyList=" + anybodyList.toString() + ", bodyId=" + bodyId
                    + ", SLSBodyCurrentEndpoint=" + Std.string(SLSBodyCurrentEndpoint));
        }
        ServiceInfoImpl currentLocationServiceInfo = null;

        // An SLS endpoint takes priority over the body list whenever the flag is on and one is
        // given.
        if (FeatureFlags.getBool(RuntimeValueEnum.SLS_BODY_CURRENT_ENDPOINT_SEARCH_ENABLED, null, null)
                && SLSBodyCurrentEndpoint != null) {
            // Anything other than an SlsEndpoint fails the assertion; the cast below still runs on
            // it.
            if (!(SLSBodyCurrentEndpoint instanceof SlsEndpoint)) {
                Asserts.INTERNAL_fail(false, false, "Std.is(slsBodyCurrentEndpoint, SlsEndpoint)",
                        "Endpoint for " + FavoriteFilterType.MRPC_SECURE + ", bodyId: " + bodyId + " is not SlsEndpoint",
                        new DynamicObject(new String[]{"className", "fileName", "methodName"},
                        new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
                        "getCurrentLocationServiceInfo"}, new String[]{"lineNumber"}, new double[]{5848.0}));
            }
            TrioObject slsEndpoint = (SlsEndpoint) SLSBodyCurrentEndpoint;
            if (gDebugEnv.INTERNAL_checkLevel(1)) {
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                        "getCurrentLocationServiceInfo(). setting currentLocationServiceInfo from SLS enpoint");
            }
            slsEndpoint.mDescriptor.auditGetValue(1976, slsEndpoint.mHasCalled.exists(1976), slsEndpoint.mFields.exists(1976));
            String host = haxe.lang.Runtime.toString(slsEndpoint.mFields.get(1976));
            slsEndpoint.mDescriptor.auditGetValue(1295, slsEndpoint.mHasCalled.exists(1295), slsEndpoint.mFields.exists(1295));
            int port = haxe.lang.Runtime.toInt(slsEndpoint.mFields.get(1295));
            currentLocationServiceInfo = new ServiceInfoImpl(host, port);
        } else if (anybodyList.length > 0 && anybodyList.__get(0) != null) {
            TrioObject anyBody = anybodyList.__get(0);
            anyBody.mHasCalled.set(754, Boolean.TRUE);
            String anyBodyId;
            if (anyBody.mFields.get(754) != null) {
                anyBody.mDescriptor.auditGetValue(754, anyBody.mHasCalled.exists(754), anyBody.mFields.exists(754));
                anyBodyId = ((Id) anyBody.mFields.get(754)).toString();
            } else {
                // A body with no id field is compared as an empty string.
                anyBodyId = "";
            }
            boolean sameBody = haxe.lang.Runtime.valEq(bodyId, anyBodyId);
            boolean hasServiceLocationInstruction = false;
            // Field 755 is checked only when the ids match, so another body's service location is
            // never used.
            if (sameBody) {
                anyBody.mHasCalled.set(755, Boolean.TRUE);
                hasServiceLocationInstruction = anyBody.mFields.get(755) != null;
            }
            if (sameBody && hasServiceLocationInstruction) {
                if (gDebugEnv.INTERNAL_checkLevel(1)) {
                    ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                            "getCurrentLocationServiceInfo(). setting currentLocationServiceInfo from anybody[0]");
                }
                anyBody.mDescriptor.auditGetValue(755, anyBody.mHasCalled.exists(755), anyBody.mFields.exists(755));
                TrioObject instruction = (ServiceLocationInstruction) anyBody.mFields.get(755);
                instruction.mDescriptor.auditGetValue(1933, instruction.mHasCalled.exists(1933), instruction.mFields.exists(1933));
                String host = haxe.lang.Runtime.toString(instruction.mFields.get(1933));
                anyBody.mDescriptor.auditGetValue(755, anyBody.mHasCalled.exists(755), anyBody.mFields.exists(755));
                instruction = (ServiceLocationInstruction) anyBody.mFields.get(755);
                instruction.mDescriptor.auditGetValue(1295, instruction.mHasCalled.exists(1295), instruction.mFields.exists(1295));
                int port = haxe.lang.Runtime.toInt(instruction.mFields.get(1295));
                currentLocationServiceInfo = new ServiceInfoImpl(host, port);
            }
        }

        // Null when neither the SLS endpoint nor a matching first body gave a host and port.
        return currentLocationServiceInfo;
    }


    @Override
    public UserAuthenticationProviderType getCurrentUserAuthenticationProviderType() {
        UserAuthenticationProviderType userAuthenticationProviderType = this.getProviderType();
        // A missing provider type is only logged. Null is still returned, so callers must handle
        // it.
        if (userAuthenticationProviderType == null) {
            String className = Type.getClassName(Type.getClass(this));
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            Logger.feedLogger(LogLevel.INFO, tag,
                    "getCurrentUserAuthenticationProviderType: the default UserAuthenticationProviderType not found.");
        }
        return userAuthenticationProviderType;
    }


    @Override
    public AuthenticationConfigurationModel getDbsAuthenticationConfiguration() {
        // Lambda.find returns the first model the predicate accepts, or null when none does.
        DefaultAuthenticationConfigurationPredicate predicate = DefaultAuthenticationConfigurationPredicate.instance;
        if (predicate == null) {
            predicate = new DefaultAuthenticationConfigurationPredicate();
            DefaultAuthenticationConfigurationPredicate.instance = predicate;
        }
        return (AuthenticationConfigurationModel) Lambda.find(this.mAuthenticationConfigurationModels, predicate);
    }


    public String getDefaultConfigXml() {
        return this.getLastSelectedRemoteMind().getConfig();
    }


    public int getDefaultMindVersion() {
        // The config XML of the last selected remote mind is parsed again on every call.
        return MindRpcDeviceConfigXmlModel.createFrom(Parser.parse(this.getDefaultConfigXml(), null)).get_MindVersion();
    }


    @Override
    public String getDefaultRemoteMindId() {
        return RemoteMindEnvironments.getDefaultRemoteMindEnvironment().getId();
    }


    public int getDefaultSchemaVersion() {
        return MindRpcDeviceConfigXmlModel.createFrom(Parser.parse(this.getDefaultConfigXml(), null)).get_ServiceVersion();
    }


    public ServiceInfo getDefaultServiceInfo() {
        RemoteMind defaultRemoteMind = this.getLastSelectedRemoteMind();
        return new ServiceInfoImpl(defaultRemoteMind.getHost(), defaultRemoteMind.getPort());
    }


    @Override
    public String getDomainToken() {
        // A null or empty cached token is reloaded from shared preferences. Because "" is the
        // default there, the lookup repeats on every call until a token is stored.
        if (this.mDomainToken == null || this.mDomainToken.length() == 0) {
            this.mDomainToken = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("domainToken", "");
        }
        return this.mDomainToken;
    }

	
	public  com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager getPersistentQueryCacheManager()
	{
		// Null until a device is set.
		if (( this.mDevice != null )) 
		{
			return this.mDevice.getPersistentQueryCacheManager();
		}
		else 
		{
			return null;
		}
		
	}

	
	
	@Override
	public  void globalInfoReady()
	{
		SignInLogger.getInstance().logGlobalInfoReady(null, null, -1);
		this.mSignInDiagnosticLogger.onCollectExtraGlobalDataStart();
		// Logging and diagnostic collection start on the calling thread, and the rest of the work
		// runs later on the core thread.
		CoreThreadDispatcher.transferToCoreThread(new GlobalInfoReadyTask(this));
	}

	
	
	@Override
	public  void globalExtraInfoReady()
	{
	}

	
	
	@Override
	public  String getTivoSerialNumberForNextGen()
	{
		// Same value as getSoftTsn, the partner body info body id.
		return this.getSoftTsn();
	}

	
	
	public  com.torvatro.uimodels.model.ServiceInfo getServiceInfoFromContext()
	{
		// Assumes the manager already has a service context; a null one would fail here.
		com.torvatro.core.service.transport.TransportContext ctx = this.getContextFromManager();
		String host = ctx.get_config().get_Host();
		int port = ctx.get_config().get_Port();
		return new com.torvatro.uimodels.model.ServiceInfoImpl(host, port);
	}

	
	
	public  com.torvatro.uimodels.net.NetworkConnectionManager getNetworkConnectionManager()
	{
		return ((com.torvatro.uimodels.net.NetworkConnectionManager) (AppModels.getNetworkConnectionManager()) );
	}

	
	
	@SuppressWarnings("unchecked")
	public  Array<AnyBody> getEligibleAnyBodyArray(BodyAuthenticateResponse response)
	{
		Array<AnyBody> eligibleBodies = new Array<AnyBody>();
		response.mDescriptor.auditGetValue(798, response.mHasCalled.exists(798), response.mFields.exists(798));
		
		if ((((Array<AnyBody>) (response.mFields.get(798)) ) != null)) 
		{
			String className = Type.getClassName(Type.getClass(this));
			String clsName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			response.mDescriptor.auditGetValue(798, response.mHasCalled.exists(798), response.mFields.exists(798));
			Array<AnyBody> accountBodies = ((Array<AnyBody>) (response.mFields.get(798)) );
			Logger.feedLogger(LogLevel.INFO, clsName, ("DefaultSignInManager: Number of devices on the account: " + accountBodies.length));
			
			response.mDescriptor.auditGetValue(798, response.mHasCalled.exists(798), response.mFields.exists(798));
			Array<AnyBody> array = ((Array<AnyBody>) (response.mFields.get(798)) );
			int index = 0;
			
			// Ids of the form "tsn:tsn..." lose their leading "tsn:" prefix
			while (( index < array.length ))
			{
				AnyBody body = ((AnyBody) (array.__get(index)) );
				index++;
				// The field is marked as read before its value is checked, here and in the loops
				// below, so the audit records the access even when the id is absent.
				body.mHasCalled.set(754, Boolean.TRUE);
				if (( body.mFields.get(754) != null )) 
				{
					body.mDescriptor.auditGetValue(754, body.mHasCalled.exists(754), body.mFields.exists(754));
					String bodyId = ((Id) (body.mFields.get(754)) ).toString();
					if (( StringExt.indexOf(bodyId, "tsn:tsn", null) != -1 )) 
					{
						// Drops the first four characters, so an id like "tsn:tsn:123" becomes
						// "tsn:123" and can then equal the locally stored body id.
						String insert = StringExt.substring(bodyId, 4, bodyId.length());
						Id id = new Id(haxe.lang.Runtime.toString(insert));
						body.mDescriptor.auditSetValue(754, id);
						body.mFields.set(754, id);
					}
					
				}
				
			}
			
			response.mDescriptor.auditSetValue(798, array);
			response.mFields.set(798, array);
			
			// The partner body info id is the one device this sign-in may use; only a body whose
			// id string equals it exactly is kept.
			String local_DAC = AccountInfoManager.getInstance().getPartnerBodyInfoBodyId();
			if (FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null)) 
			{
				CoreImpl.getInstanceInternal().prepareForServiceSignIn();
				response.mDescriptor.auditGetValue(798, response.mHasCalled.exists(798), response.mFields.exists(798));
				Array<AnyBody> softTsnBodies = ((Array<AnyBody>) (response.mFields.get(798)) );
				AnyBody returnItem = null;
				int current = 0;
				
				// Only the first matching body is taken, so duplicates on the account are ignored.
				while (( current < softTsnBodies.length ))
				{
					AnyBody body = ((AnyBody) (softTsnBodies.__get(current)) );
					current++;
					body.mHasCalled.set(754, Boolean.TRUE);
					boolean hasId = ( body.mFields.get(754) != null );
					boolean matches;
					if (hasId) 
					{
						body.mDescriptor.auditGetValue(754, body.mHasCalled.exists(754), body.mFields.exists(754));
						matches = haxe.lang.Runtime.valEq(local_DAC, ((Id) (body.mFields.get(754)) ).toString());
					}
					else 
					{
						matches = false;
					}
					
					if (!( hasId && matches )) 
					{
						continue;
					}
					
					String className4 = Type.getClassName(Type.getClass(this));
					String clsName2 = StringExt.substr(className4, StringExt.lastIndexOf(className4, ".", null) + 1, null);
					body.mDescriptor.auditGetValue(754, body.mHasCalled.exists(754), body.mFields.exists(754));
					String bodyId = ((Id) (body.mFields.get(754)) ).toString();
					Logger.feedLogger(LogLevel.INFO, clsName2, ("DefaultSignInManager: setting softTsnAnyBody to " + bodyId));
					returnItem = body;
					break;
				}
				
				// In soft TSN only mode a match returns here, so the COLLECT_DEVICE_INFO state at
				// the end is never set on this path.
				if (( returnItem != null )) 
				{
					// Once a matching body has been seen, a later mismatch retries the login
					// instead of failing it.
					this.mShouldRetryOnNoSoftTsnFound = true;
					Array<AnyBody> tmpArray = new Array<AnyBody>();
					tmpArray.insert(0, returnItem);
					return tmpArray;
				}
				else 
				{
					return this.handleBodyIdMismatch(local_DAC);
				}
				
			}
			else 
			{
				CoreImpl.getInstanceInternal().prepareForServiceSignIn();
				response.mDescriptor.auditGetValue(798, response.mHasCalled.exists(798), response.mFields.exists(798));
				Array<AnyBody> candidateBodies = ((Array<AnyBody>) (response.mFields.get(798)) );
				int current = 0;
				
				while (( current < candidateBodies.length ))
				{
					AnyBody body = ((AnyBody) (candidateBodies.__get(current)) );
					current++;
					body.mHasCalled.set(754, Boolean.TRUE);
					boolean hasId = ( body.mFields.get(754) != null );
					boolean matches;
					if (hasId) 
					{
						body.mDescriptor.auditGetValue(754, body.mHasCalled.exists(754), body.mFields.exists(754));
						matches = haxe.lang.Runtime.valEq(local_DAC, ((Id) (body.mFields.get(754)) ).toString());
					}
					else 
					{
						matches = false;
					}
					
					if (!( hasId && matches )) 
					{
						continue;
					}
					
					String className4 = Type.getClassName(Type.getClass(this));
					String clsName2 = StringExt.substr(className4, StringExt.lastIndexOf(className4, ".", null) + 1, null);
					body.mDescriptor.auditGetValue(754, body.mHasCalled.exists(754), body.mFields.exists(754));
					String bodyId = ((Id) (body.mFields.get(754)) ).toString();
					Logger.feedLogger(LogLevel.INFO, clsName2, ("DefaultSignInManager: setting softTsnAnyBody to " + bodyId));
					// Only this path also prepares for device sign-in, after the service sign-in
					// preparation above.
					CoreImpl.getInstanceInternal().prepareForDeviceSignIn(null);
					eligibleBodies.insert(0, body);
					this.mShouldRetryOnNoSoftTsnFound = true;
					break;
				}
				
				// With no match the empty result from handleBodyIdMismatch is returned, and the
				// sign-in state is left as it was.
				if (( eligibleBodies.length == 0 )) 
				{
					return this.handleBodyIdMismatch(local_DAC);
				}
				
			}
			
		}
		
		// Also reached when the response has no body list, which returns an empty array with the
		// state already moved to COLLECT_DEVICE_INFO.
		this.mSignInState = com.torvatro.uimodels.common.SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO);
		return eligibleBodies;
	}

	
	
	/**
	 * Always returns an empty array. Without a prior match the login fails and the saved password
	 * is cleared. With a prior match a SAML login is retried on the core thread, and any other
	 * login only gets the log entries.
	 */
	public  Array<AnyBody> handleBodyIdMismatch(String bodyId)
	{
		String className = Type.getClassName(Type.getClass(this));
		String clsName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.ERROR, clsName, "DefaultSignInManager: bodyAuthenticateResponse does not have matching bodyId");
		SignInLogger.getInstance().logNoMatchingDeviceForSoftTsn(bodyId, this.mSignInState, null, null, -1);
		if (( ! (this.mShouldRetryOnNoSoftTsnFound) )) 
		{
			this.handleLoginFailure(SignInResponseCode.NO_MATCHING_DEVICE_FOR_SOFT_TSN_ERROR, "Login Failed", "bodyAuthenticate response does not contain tsn received in serviceLogin", true, false, null);
		}
		
		if (( ( this.mShouldRetryOnNoSoftTsnFound ) && ( this.isSAMLLogin() ) )) 
		{
			String className5 = Type.getClassName(Type.getClass(this));
			String clsName7 = StringExt.substr(className5, StringExt.lastIndexOf(className5, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.INFO, clsName7, "DefaultSignInManager: retrying login flow");
			CoreThreadDispatcher.transferToCoreThread(new SignInRetryTask(this));
		}
		
		return new Array<AnyBody>();
	}

	
	
	public  void handleLoginFailure(SignInResponseCode code, String title, String message, boolean clearPassword, boolean clearToken, SignInCustomerServiceCode customerServiceCode)
	{
		SignInLogger.getInstance().logHandleLoginFailure(this.mSignInState, this.mSamlLoginWith, false, clearPassword, code, null, null, null, -1);
		SignInLogger.getInstance().logHandleLoginFailureAndStartBackOffIfNeeded(null, code, null, this.mSignInState, this.mSamlLoginWith, clearPassword, null, null, -1);
		// Both failure log entries are written first, so even a canceled sign-in leaves a record,
		// but it is neither tracked nor reported to listeners.
		if (this.checkAndHandleCanceledSignIn()) 
		{
			return;
		}
		
		this.mSignInDiagnosticLogger.trackError(Std.string(code), Std.string(this.mSignInState), message, clearPassword, clearToken);
		this.mSignInDiagnosticLogger.trackLoginFailedEvent();
		// An expired token after the web view login asks for a new SAML token instead of failing
		if (( FeatureFlags.getBool(RuntimeValueEnum.SAML_LOGIN_ENABLED, null, null)
				&& code != SignInResponseCode.SERVER_INTERNAL_ERROR && code != SignInResponseCode.MIND_TIMEOUT_ERROR
				&& code != SignInResponseCode.NETWORK_CONNECTION_ERROR
				&& haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState,
				com.torvatro.uimodels.common.SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE)))
				&& code == SignInResponseCode.AUTHENTICATION_EXPIRED )) 
		{
			this.mSignInDiagnosticLogger.onSamlSignInStart();
			this.requestNewSamlToken();
			return;
		}
		
		// Saved credentials are cleared and the disconnected state entered before listeners are
		// notified, so a listener sees the state after the failure.
		if (clearPassword) 
		{
			this.clearSavedPassword();
		}
		
		if (clearToken) 
		{
			this.clearSamlToken();
		}
		
		this.enterDisconnectedStateIfNeeded();
		SignInFailure errorInfo = new SignInFailure(code, title, message, customerServiceCode);
		this.notifySignInListeners(new NotifySignInFailedFunction(errorInfo));
	}

	
	
	public  boolean hasSignInListenerAttached()
	{
		// Assumes the listener array has been created.
		return this.mSignInListener.length > 0;
	}

	
	
	public  String getSlsDomain()
	{
		String slsDomainFromRuntime = FeatureFlags.getString(RuntimeValueEnum.SLS_DOMAIN_NAME, null, null);
		if (( slsDomainFromRuntime == null || slsDomainFromRuntime.length() <= 0 )) 
		{
			// A null or empty runtime value is flagged through Asserts, and the same value is what
			// gets returned.
			Asserts.INTERNAL_fail(false, false, "false", "SLS domain is not set for this partner", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "getSlsDomain"}, new String[]{"lineNumber"}, new double[]{608.0}));
		}
		
		return slsDomainFromRuntime;
	}

	
	
	public  ServiceLogin getServiceLoginServerRequest()
	{
		String samlToken = this.getSamlToken();
		String caDeviceId = this.getCaDeviceId();
		DeviceConfiguration devCfg = TrioErrorUtil.createDeviceConfiguration();
		String className = Type.getClassName(Type.getClass(this));
		String clsName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.INFO, clsName, ("***** Using caDeviceId: " + caDeviceId + " *****"));
		String provisioningDataResult = AppModels.getSharedPreferences().getString("provisioningDataSnapshot", null);
		String dacResult = AccountInfoManager.getInstance().getPartnerBodyInfoBodyId();
		// An empty or null body id is sent as no id at all rather than as an empty Id.
		Id dacAsId = (StringUtil.isEmpty(dacResult) ? null : new Id(haxe.lang.Runtime.toString(dacResult)));
		return GuideRequestFactory.getServiceLoginRequest(samlToken, TrioErrorUtil.getProvisioningDomainName(), caDeviceId, devCfg, dacAsId, provisioningDataResult);
	}

	
	
	public  BodyAuthenticate getSignInServerRequest()
	{
		// SAML logins send the domain token, not the username and password.
		if (this.isSAMLLogin()) 
		{
			return GuideRequestFactory.getDomainTokenBodyAuthenticateRequest(this.mDomainToken, TrioErrorUtil.getProvisioningDomainName());
		}
		else 
		{
			return this.getUsernameTypeBodyAuthenticateRequest();
		}
		
	}

	
	
	public  BodyAuthenticate getSignInWithDeviceRequest()
	{
		// A device in local mode authenticates with its MAK, and every other case uses the account
		// credentials.
		if (( ( this.mDevice != null ) && ( this.mDevice.isLocalMode() ) )) 
		{
			return GuideRequestFactory.getMakAuthenticationRequest(this.mDevice.getMak());
		}
		else 
		{
			return this.getUsernameTypeBodyAuthenticateRequest();
		}
		
	}

	
	
	public  BodyAuthenticate getUsernameTypeBodyAuthenticateRequest()
	{
		if (this.isSAMLLogin()) 
		{
			return GuideRequestFactory.getDomainTokenBodyAuthenticateRequest(this.mDomainToken, TrioErrorUtil.getProvisioningDomainName());
		}
		else 
		{
			return GuideRequestFactory.getMmaBodyAuthenticateRequest(this.mUserName, this.mPassword);
		}
		
	}

	
	
	@Override
	public  String getSoftTsn()
	{
		return AccountInfoManager.getInstance().getPartnerBodyInfoBodyId();
	}

	
	
	public final  String getPartnerBodyInfoBodyId()
	{
		return AccountInfoManager.getInstance().getPartnerBodyInfoBodyId();
	}

	
	
	@Override
	public  String getUserName()
	{
		return AppModels.getSharedPreferences().getString("userName", "");
	}

	
	
	@Override
	public  String getPassword()
	{
		// SAML logins store the password base64 encoded, others encrypted
		if (this.isSAMLLogin()) 
		{
			return EncryptionUtils.base64decodeString(AppModels.getSharedPreferences().getString("password", ""));
		}
		
		// A value that cannot be decrypted comes back as "" rather than null. The base64 path
		// above has no such fallback.
		String password = EncryptionUtils.decryptString(AppModels.getSharedPreferences().getString("password", ""));
		if (( password == null )) 
		{
			return "";
		}
		
		return password;
	}

	
	
	@Override
	public  String getSamlToken()
	{
		// A non-empty override property always wins over the cached and saved token.
		String tokenOverride = AppModels.getCore().getApplicationModel().getProperties().getString("SAML_TOKEN_OVERRIDE", "");
		if (( ! (StringUtil.isEmpty(tokenOverride)) )) 
		{
			String className = Type.getClassName(Type.getClass(this));
			String clsName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.INFO, clsName, "Using SAML token override");
			return tokenOverride;
		}
		
		// A null or empty cached token is reloaded from preferences on every call, and it can
		// still be "" if nothing was saved.
		if (( this.mSAMLToken == null || this.mSAMLToken.length() == 0 )) 
		{
			this.mSAMLToken = AppModels.getSharedPreferences().getString("samlToken", "");
		}
		
		return this.mSAMLToken;
	}

	
	
	public  int getMindVersionForBodyId(String bodyId)
	{
		if (( bodyId != null )) 
		{
			com.torvatro.uimodels.model.Device2 device = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getDeviceBy(bodyId);
			if (( device != null )) 
			{
				int mindVersion = device.getMindVersion(MindVersionType.BEST);
				// Only a version above 0 and below the default schema version counts. A device
				// that reports the default version itself, or no version, falls through and yields
				// 0.
				if (( mindVersion > 0 && mindVersion < SchemaConfigConstants.getDefaultSchemaMindVersion() )) 
				{
					return mindVersion;
				}
				
			}
			
		}
		
		String className4 = Type.getClassName(Type.getClass(this));
		String clsName2 = StringExt.substr(className4, StringExt.lastIndexOf(className4, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.ERROR, clsName2, "DefaultSignInManager: getMindVersionForBodyId(): mSignInState=" + Std.string(this.mSignInState) + ", mSamlLoginWith=" + this.mSamlLoginWith + ": Can't determine mindVersion for bodyId=\"" + bodyId + "\"");
		return 0;
	}

	
	
	@Override
	public  ExternalSsoAuthenticationConfiguration getExternalSsoAuthenticationConfiguration()
	{
		Array<AuthenticationConfigurationModel> array = this.mAuthenticationConfigurationModels;
		ExternalSsoConfigMatcher matcher = ExternalSsoConfigMatcher.instance;
		
		// The matcher is created lazily and shared through its static field.
		if (( matcher == null )) 
		{
			matcher = new ExternalSsoConfigMatcher();
			ExternalSsoConfigMatcher.instance = matcher;
		}
		
		// The first model the matcher accepts is used, and it yields null unless it is an
		// ExternalSsoAuthenticationConfiguration.
		AuthenticationConfigurationModel model = ((AuthenticationConfigurationModel) (Lambda.find(array, matcher)) );
		
		if (model instanceof ExternalSsoAuthenticationConfiguration) 
		{
			return ((ExternalSsoAuthenticationConfiguration) (model) );
		}
		else 
		{
			return null;
		}
		
	}

	
	
	public  UserAuthenticationProviderType getProviderType()
	{
		return TrioErrorUtil.getCurrentUserAuthenticationProviderType();
	}

	
	
	public  UserAuthenticationProviderType getUserTypeFromAuthType(AuthenticationType authenticationType)
	{
		// A null argument throws NullPointerException at the switch, as Java does for enum
		// switches. Any other unlisted type reaches the assertion and yields null.
		switch (authenticationType){
			case SAML_2_WEB_PROFILE_IDP:
			{
				return UserAuthenticationProviderType.EXTERNAL_SSO;
			}
			
			
			case DEVICE_ASSIGNMENT_IDP:
			{
				return UserAuthenticationProviderType.TIVO_DBS;
			}
			
			
			default:
			{
				Asserts.INTERNAL_fail(true, false, "false", "The AuthenticationType can't be null!", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "getUserTypeFromAuthType"}, new String[]{"lineNumber"}, new double[]{3592.0}));
				return null;
			}
			
		}
		
	}

	
	
	@Override
	public  String getFriendlyUsername()
	{
		if (( this.mPartnerBodyInfo != null )) 
		{
			String className = Type.getClassName(Type.getClass(this));
			String clsName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			PartnerBodyInfo partnerBodyInfo = this.mPartnerBodyInfo;
			partnerBodyInfo.mHasCalled.set(581, Boolean.TRUE);
			String tmp = Std.string(partnerBodyInfo.mFields.get(581) != null);
			String log = ("C_A_N DefaultSignInManager - partnerBodyInfo has user friendly name? " + tmp);
			Logger.feedLogger(LogLevel.INFO, clsName, log);
			
			// With partner body info present, a missing friendly name gives null; preferences are
			// read only when there is no partner body info.
			Object val = this.mPartnerBodyInfo.mFields.get(581);
			if (( val == null )) 
			{
				return null;
			}
			
			return haxe.lang.Runtime.toString(val);
		}
		else 
		{
			return AppModels.getSharedPreferences().getString("userFriendlyName", null);
		}
		
	}

	
	
	public  RemoteMind getLastSelectedRemoteMind()
	{
		// An unknown or stale saved id matches no environment and falls back to the default
		// environment.
		String lastMindEnv = AppModels.getSharedPreferences().getString(this.LAST_MIND_ENV_PREF_KEY, this.getDefaultRemoteMindId());
		int i = 0;
		int count = RemoteMindEnvironments.getCount();
		
		while (( i < count ))
		{
			i++;
			RemoteMind mind = RemoteMindEnvironments.getRemindMindEnvironmentAtIndex(( i - 1 ));
			if (haxe.lang.Runtime.valEq(mind.getId(), lastMindEnv)) 
			{
				return mind;
			}
			
		}
		
		return RemoteMindEnvironments.getDefaultRemoteMindEnvironment();
	}

	
	
	@Override
	public  RemoteMind getRemoteMindAt(int index)
	{
		return RemoteMindEnvironments.getRemindMindEnvironmentAtIndex(index);
	}

	
	
	@Override
	public  String getRemoteMindPreferenceKey()
	{
		return this.LAST_MIND_ENV_PREF_KEY;
	}

	
	
	public  ServiceConnectionGatekeeper getServiceConnectionGatekeeper()
	{
		return CoreImpl.getInstanceInternal().getServiceConnectionGatekeeper();
	}

	
	
	public  SignInListener getPartnerBusinessRuleModel()
	{
		return com.torvatro.uimodels.model.businessrules.WanIpAddressLocationModel.getInstance();
	}

	
	
	public  com.torvatro.uimodels.common.SignInDiagnosticLogger getSignInDiagnosticLogger()
	{
		return com.torvatro.uimodels.common.SignInDiagnosticLogger.getInstance();
	}

	
	
	public  int getMiddlemindAuthenticationVersion()
	{
		// Soft TSN only mode authenticates at the default schema version, and everything else uses
		// 21.
		if (FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null)) 
		{
			return SchemaConfigConstants.getDefaultSchemaMindVersion();
		}
		else 
		{
			int returnValue = 21;
			return returnValue;
		}
		
	}

	
	
	public  int getLocalmindAuthenticationVersion()
	{
		int returnValue = 21;
		return returnValue;
	}

	
	
	/**
	 * The attempt number is ignored, so every retry waits the same 20000 with no back-off; the two
	 * methods below do the same.
	 */
	public  int getNextDelay(int attempt)
	{
		return 20000;
	}

	
	
	public  int getNextDelaySlsServiceLoginEndpointSearch(int attempt)
	{
		return 20000;
	}

	
	
	public  int getNextDelaySlsServiceEndpointSearch(int attempt)
	{
		return 20000;
	}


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
		boolean isInDeviceSignInState = haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.DEVICE(DeviceState.COLLECT_INFO)))
			|| haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.DEVICE(DeviceState.SIGNIN)))
			|| haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.DEVICE(DeviceState.SIGNIN_DONE)));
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
		else if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.DEVICE(DeviceState.COLLECT_INFO)))
			|| haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.DEVICE(DeviceState.SIGNIN))))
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
		return haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SAML(SamlState.AUTH_CONFIG_GET)))
			|| haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE)));
	}


	public boolean isInServerState()
	{
		boolean isInServerState = haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN)))
			|| haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN)))
			|| haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))
			|| haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN_DONE)));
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
				Array<Object> cert = certificateManager.getCertificate(CertificateAliases.forBodyId(bodyId));
				Array<Object> key = certificateManager.getPrivateKey(CertificateAliases.forBodyId(bodyId));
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
				if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.SIGNIN_DONE)))) {
					this.mSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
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
		if (!((haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.NONE)) || isInServerState()) || isInSamlState() || haxe.lang.Runtime.toBool((this.mSignInState.index == 5)))) {
			if (isInDeviceSignInState()) {
				// The result of this comparison is not used
				haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.SIGNIN_DONE)));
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
						if ((!FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null) && haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.SIGNIN_DONE)))) && hasUiSignInListenerAttached()) {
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
				if (this.mShouldRetryOnCreditialFailed && isSAMLLogin() && !haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))) {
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
			} else if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))) {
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

		if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))) {
			if (gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "DefaultSignInManager: onContextSetupSuccess - Context created for service info");
			}

			CoreImpl.getInstanceInternal().getDeviceManagerInternal().onContextResponseForServiceInfo(true);
		} else if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN)))) {
			if (gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "DefaultSignInManager: onContextSetupSuccess - Context created for soft TSN");
			}

			// Soft TSN activation is recorded for the partner body only when a preferences editor
			// is available. Otherwise nothing is stored, and sign-in still goes on.
			PreferencesEditor editor = AppModels.getSharedPreferences().getEditor();
			if (editor != null) {
				editor.putBool(com.torvatro.uimodels.utils.PreferenceKeys.getActivatedSoftTsnKey(AccountInfoManager.getInstance().getPartnerBodyInfoBodyId()), true);
				editor.commit();
			}

			// An existing SAML token is reused. A new one is requested only when the token is null
			// or empty.
			if ((this.getSamlToken() != null) && (this.getSamlToken().length() != 0)) {
				startSamlTokenLogin(this.getSamlToken());
			} else {
				requestNewSamlToken();
			}
		} else if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SAML(SamlState.AUTH_CONFIG_GET)))) {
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
		} else if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE)))) {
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
			if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.COLLECT_INFO))) && (this.mDevice != null)) {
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
				if ((this.mDevice == null) && haxe.lang.Runtime.toBool((this.mSignInState.index == 5))) {
					return;
				}

				// This is a reconnect after a drop. Device info is synced again, and the state is
				// set to SIGNIN_DONE before the listeners are told that sign-in is done.
				if (haxe.lang.Runtime.toBool((this.mSignInState.index == 5))) {
					String _this2 = Type.getClassName(Type.getClass(this));
					Logger.feedLogger(LogLevel.INFO, StringExt.substr(_this2, (StringExt.lastIndexOf(_this2, ".", null) + 1), null), "DefaultSignInManager - onContextSetupSuccess - reconnecting, isLocalMode=" + Std.string(isConnectionLocal));
					this.mDevice.syncDeviceInfoWithDeviceContext();
					if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_HYBRID_IP_LINEAR_TEMP, null, null)) {
						Device2 softBodyDevice = AccountInfoManager.getInstance().getSoftBodyDevice();
						if (softBodyDevice != null) {
							softBodyDevice.syncDeviceInfoWithDeviceContext();
						}
					}

					this.mSignInState = SignInState.DEVICE(DeviceState.SIGNIN_DONE);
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
				} else if (!haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SERVER(ServerState.SIGNIN_DONE))) && !haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.SIGNIN_DONE)))) {
					this.onSignInQueryResponse(bodyAuthenticateObject);
				}
			}
		}
	}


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
			if ((haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN))) || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN)))) || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))) {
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


	/**
	 * Handles a single-configuration response: it stores the urls, issuer, device management url
	 * and DRM settings, then continues sign-in with the best token available.
	 */
	public void parseAuthenticationConfigurationGetResponse() {
        // Only token lengths are logged, and the SAML length is 0 when that token is null or
        // empty.
        SignInLogger.getInstance().logParseAuthenticationConfigurationResponse((ITrioObject) this.mAuthenticationConfigurationQuery.get_response(), this.mSamlLoginWith, this.mSignInState, null, null, -1, ((this.getSamlToken() != null && this.getSamlToken().length() != 0) ? this.getSamlToken().length() : 0), this.getDomainToken().length());
		this.mSignInDiagnosticLogger.trackResponse(SignInTrackEvent.RESPONSE);
		// Log tag is the simple class name
		String className = Type.getClassName(Type.getClass(this));
		// The log tag is the text after the last dot, so
		// "com.torvatro.uimodels.model.setup.DefaultSignInManager" gives "DefaultSignInManager". A
		// name with no dot gives -1 + 1 = 0, so the whole name is kept.
		String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		if (this.mAuthenticationConfigurationQuery.get_response() instanceof AuthenticationConfiguration) {
			final AuthenticationConfiguration authConfiguration = ((AuthenticationConfiguration) (this.mAuthenticationConfigurationQuery.get_response()));

            // If the url is not set in the response we cannot do anything with it.
            authConfiguration.mHasCalled.set(61, Boolean.TRUE);
            // A missing url ends the flow before mUrl, the issuer, preferences or DRM settings are
            // touched.
            if (authConfiguration.mFields.get(61) == null) {
                Logger.feedLogger(LogLevel.INFO, logTag, "************SIGNIN*****PROGRESS*****AUTH_CONFIG_GET URL NOT AVAILABLE************");
                Logger.feedLogger(LogLevel.ERROR, logTag, "DefaultSignInManager - parseAuthenticationConfigurationGetResponse - Failure due to missing authentication URL");
                handleLoginFailure(SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED,
                        "Missing authentication url",
                        "Invalid Response - Missing authentication url",
                        true,
                        true,
                        null);
                return;
            }

			authConfiguration.mDescriptor.auditGetValue(61, authConfiguration.mHasCalled.exists(61), authConfiguration.mFields.exists(61));
			this.mUrl = haxe.lang.Runtime.toString(authConfiguration.mFields.get(61));

			Logger.feedLogger(LogLevel.INFO, logTag, "************SIGNIN*****PROGRESS*****AUTH_CONFIG_GET SUCCEEDED************");

            authConfiguration.mHasCalled.set(72, Boolean.TRUE);
            if (authConfiguration.mFields.get(72) != null) {
                authConfiguration.mDescriptor.auditGetValue(72, authConfiguration.mHasCalled.exists(72), authConfiguration.mFields.exists(72));
                this.mLogoutUrl = haxe.lang.Runtime.toString(authConfiguration.mFields.get(72));
            }

            authConfiguration.mHasCalled.set(59, Boolean.TRUE);
            if (authConfiguration.mFields.get(59) != null) {
                authConfiguration.mDescriptor.auditGetValue(59, authConfiguration.mHasCalled.exists(59), authConfiguration.mFields.exists(59));
                this.mIssuer = haxe.lang.Runtime.toString(authConfiguration.mFields.get(59));
            }
            else {
                // If the response has no issuer, the feature flag default is used, so mIssuer is
                // always reassigned here.
                this.mIssuer = FeatureFlags.getString(RuntimeValueEnum.DEFAULT_SAML_ISSUER, null, null);
            }

			// Save device management URL.
			PreferencesEditor preferences = AppModels.getSharedPreferences().getEditor();
			// Without an editor nothing is stored. Otherwise the value is written even when
			// absent, which replaces any earlier url with null.
			if (preferences != null) {
				Object deviceManagementUrl = authConfiguration.mFields.get(65);
				preferences.putString("deviceManagementUrl", deviceManagementUrl == null ? null : haxe.lang.Runtime.toString(deviceManagementUrl), false);
				preferences.commit();
			}
			WatchVideoDrmType defaultDrmType = DrmTypeConverter.fromInt(FeatureFlags.getInt(RuntimeValueEnum.DEFAULT_DRM_TYPE, null, null));
			Object drmTypeValue = authConfiguration.mFields.get(27);
			DrmType drmType = drmTypeValue == null ? null : (DrmType) drmTypeValue;
			Object drmTokenValue = authConfiguration.mFields.get(779);
			String drmToken = drmTokenValue == null ? null : haxe.lang.Runtime.toString(drmTokenValue);
			// The DRM type from the response is used when present, and the feature flag default
			// when it is absent.
			WatchVideoDrmType currentDrmType = DrmTypeConverter.fromDrmType(drmType, defaultDrmType);
			this.createAndSaveDrmConfigurationModel(drmToken, currentDrmType);
			// Tokens are tried in order: a non-empty domain token first, then a non-empty SAML
			// token, else a new SAML token is requested. An empty string counts the same as null.
			if ((this.getDomainToken() == null) || (this.getDomainToken().length() == 0)) {
				if ((this.getSamlToken() == null) || (this.getSamlToken().length() == 0)) {
					this.requestNewSamlToken();
				}
				else {
					this.startSamlTokenLogin(this.getSamlToken());
				}

			}
			else {
				this.serverSignInDomainToken(this.getDomainToken());
			}

		}
		else {
			Logger.feedLogger(LogLevel.INFO, logTag, "************SIGNIN*****PROGRESS*****AUTH_CONFIG_GET FAILED************");
			SignInResponseCode responseCode = SignInResponseCode.GENERAL_ERROR;
			SignInCustomerServiceCode csCode = SignInCustomerServiceCode.AUTH_CONF_GET_UNEXPECTED_RESPONSE;
			TrioError error;
			// A response that is not a TrioError makes the cast throw. The exception is recorded
			// and error becomes null, so the method reports an unexpected response instead of
			// failing.
			try {
				error = ((TrioError) (this.mAuthenticationConfigurationQuery.get_response()));
			}
			catch (Throwable castFailure) {
				Exceptions.setException(castFailure);
				error = null;
			}
			if (error == null) {
				Logger.feedLogger(LogLevel.ERROR, logTag, ("unexpected response: " + Std.string(this.mAuthenticationConfigurationQuery.get_response())));
			}
			else {
				error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
				// Only BAD_ARGUMENT counts as a bad server configuration. INTERNAL_ERROR is
				// reported as a timeout only when the error is one, and every other code keeps
				// GENERAL_ERROR.
				if ((ErrorCode) error.mFields.get(948) == ErrorCode.BAD_ARGUMENT) {
					responseCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
					csCode = SignInCustomerServiceCode.AUTH_CONF_GET_BAD_SERVER_CONFIG;
				}
				else {
					error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
					boolean isTimeout = false;
					if ((ErrorCode) error.mFields.get(948) == ErrorCode.INTERNAL_ERROR) {
						isTimeout = TrioErrorUtil.isTimeoutError(error);
					}
					if (isTimeout) {
						responseCode = SignInResponseCode.MIND_TIMEOUT_ERROR;
						csCode = SignInCustomerServiceCode.AUTH_CONF_GET_TIMEOUT;
					}
				}
				Logger.feedLogger(LogLevel.ERROR, logTag, ("authenticationConfigurationGet error: " + Std.string(error)));
			}
			Logger.feedLogger(LogLevel.ERROR, logTag, "DefaultSignInManager - parseAuthenticationConfigurationGetResponse - Failure");
			this.handleLoginFailure(responseCode, "No SAML Login Credentials", "Invalid Response - No SAML Login Credentials", true, true, csCode);
		}
	}


	/**
	 * Handles a list of configurations: it builds one model per usable entry, picks the provider
	 * type by priority, stores shared settings and continues sign-in.
	 */
	public void parseAuthenticationConfigurationSearchResponse() {
        SignInLogger.getInstance().logParseAuthenticationConfigurationResponse((ITrioObject) this.mAuthenticationConfigurationQuery.get_response(), this.mSamlLoginWith, this.mSignInState, null, null, -1, ((this.getSamlToken() != null && this.getSamlToken().length() != 0) ? this.getSamlToken().length() : 0), this.getDomainToken().length());
		this.mSignInDiagnosticLogger.trackResponse(SignInTrackEvent.RESPONSE);
		// Log tag is the simple class name
		String className = Type.getClassName(Type.getClass(this));
		String logTag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		if (this.mAuthenticationConfigurationQuery.get_response() instanceof AuthenticationConfigurationList) {
			// The model list is replaced for every search response, so models from an earlier
			// response never mix with these.
			this.mAuthenticationConfigurationModels = new Array<>();
			final AuthenticationConfigurationList list = ((AuthenticationConfigurationList) (this.mAuthenticationConfigurationQuery.get_response()));
			list.mDescriptor.auditGetValue(780, list.mHasCalled.exists(780), list.mFields.exists(780));
			final Array configurations = (Array) list.mFields.get(780);
			Logger.feedLogger(LogLevel.INFO, logTag, (("parseAuthenticationConfigurationSearchResponse: response is AuthenticationConfigurationList, length = " + configurations.length)));
			// Get the current authentication provider type, and verify that the current provider type is in the response.
			UserAuthenticationProviderType oldAuthProviderType = this.getCurrentUserAuthenticationProviderType();
			boolean isCurrentProviderTypeInTheList = false;
			// DRM and device management values come from the last supported configuration.
			DrmType drmType = null;
			String deviceManagementUrl = null;
			String drmToken = null;
			// The lowest priority number wins. The start value is Integer.MAX_VALUE and the
			// comparison is strict, so on a tie the earlier configuration keeps the slot.
			// Priorities 3, 1, 1 select the second entry.
			int currentPriority = 0x7fffffff;
			UserAuthenticationProviderType highestAuthProviderType = null;
			String tempSamlIssuer = null;
			int index = 0;
			while (index < configurations.length) {
				AuthenticationConfiguration configuration = (AuthenticationConfiguration) configurations.__get(index);
				index++;
				// Entries failing the field check are skipped completely. They add no model, no
				// priority and no DRM or device management values.
				if (!this.isAuthenticationConfigurationFieldsExist(configuration)) {
					continue;
				}
				configuration.mDescriptor.auditGetValue(60, configuration.mHasCalled.exists(60), configuration.mFields.exists(60));
				UserAuthenticationProviderType configAuthType = this.getUserTypeFromAuthType((AuthenticationType) configuration.mFields.get(60));
				// For each EXTERNAL_SSO entry mUrl and mLogoutUrl are overwritten, so the last
				// such entry wins. The issuer comes from the last such entry that has one.
				if (configAuthType == UserAuthenticationProviderType.EXTERNAL_SSO) {
					configuration.mDescriptor.auditGetValue(61, configuration.mHasCalled.exists(61), configuration.mFields.exists(61));
					this.mUrl = haxe.lang.Runtime.toString(configuration.mFields.get(61));
					configuration.mDescriptor.auditGetValue(72, configuration.mHasCalled.exists(72), configuration.mFields.exists(72));
					this.mLogoutUrl = haxe.lang.Runtime.toString(configuration.mFields.get(72));

					configuration.mHasCalled.set(59, Boolean.TRUE);
					if (configuration.mFields.get(59) != null) {
						configuration.mDescriptor.auditGetValue(59, configuration.mHasCalled.exists(59), configuration.mFields.exists(59));
						tempSamlIssuer = haxe.lang.Runtime.toString(configuration.mFields.get(59));
					}
				}

				if (oldAuthProviderType == configAuthType) {
					isCurrentProviderTypeInTheList = true;
				}
				configuration.mDescriptor.auditGetValue(68, configuration.mHasCalled.exists(68), configuration.mFields.exists(68));
				int priority = haxe.lang.Runtime.toInt(configuration.mFields.get(68));
				// A configuration whose type maps to null never becomes the highest type, so
				// highestAuthProviderType stays null when every entry maps to null.
				if ((configAuthType != null) && (priority < currentPriority)) {
					highestAuthProviderType = configAuthType;
					currentPriority = priority;
				}
				// DRM type, DRM token and device management url are overwritten by every supported
				// entry, including with null. Only the last supported entry counts.
				if (this.isUserAuthenticationProviderTypeSupported(configAuthType)) {
					Object drmTypeValue = configuration.mFields.get(27);
					drmType = drmTypeValue == null ? null : (DrmType) drmTypeValue;
					Object deviceManagementUrlValue = configuration.mFields.get(65);
					deviceManagementUrl = deviceManagementUrlValue == null ? null : haxe.lang.Runtime.toString(deviceManagementUrlValue);
					Object drmTokenValue = configuration.mFields.get(779);
					drmToken = drmTokenValue == null ? null : haxe.lang.Runtime.toString(drmTokenValue);
				}
				// Only TIVO_DBS builds a DBS model. Every other type, including a null mapping,
				// builds a SAML model.
				AuthenticationConfigurationModel model;
				if (configAuthType == UserAuthenticationProviderType.TIVO_DBS) {
					configuration.mDescriptor.auditGetValue(69, configuration.mHasCalled.exists(69), configuration.mFields.exists(69));
					String authenticationName = haxe.lang.Runtime.toString(configuration.mFields.get(69));
					configuration.mDescriptor.auditGetValue(73, configuration.mHasCalled.exists(73), configuration.mFields.exists(73));
					String authenticationDomain = haxe.lang.Runtime.toString(configuration.mFields.get(73));
					Object configDrmTypeValue = configuration.mFields.get(27);
					DrmType configDrmType = configDrmTypeValue == null ? null : (DrmType) configDrmTypeValue;
					Object usernameValue = configuration.mFields.get(71);
					String username = usernameValue == null ? null : haxe.lang.Runtime.toString(usernameValue);
					model = new DbsAuthenticationConfigurationModel(configAuthType,
							priority,
							authenticationName,
							authenticationDomain,
							configDrmType,
							username);
				}
				else {
					configuration.mDescriptor.auditGetValue(69, configuration.mHasCalled.exists(69), configuration.mFields.exists(69));
					String authenticationName = haxe.lang.Runtime.toString(configuration.mFields.get(69));
					configuration.mDescriptor.auditGetValue(73, configuration.mHasCalled.exists(73), configuration.mFields.exists(73));
					String authenticationDomain = haxe.lang.Runtime.toString(configuration.mFields.get(73));
					Object configDrmTypeValue = configuration.mFields.get(27);
					DrmType configDrmType = configDrmTypeValue == null ? null : (DrmType) configDrmTypeValue;
					configuration.mDescriptor.auditGetValue(61, configuration.mHasCalled.exists(61), configuration.mFields.exists(61));
					String url = haxe.lang.Runtime.toString(configuration.mFields.get(61));
					configuration.mDescriptor.auditGetValue(72, configuration.mHasCalled.exists(72), configuration.mFields.exists(72));
					String logoutUrl = haxe.lang.Runtime.toString(configuration.mFields.get(72));
					Object samlIssuerValue = configuration.mFields.get(59);
					String samlIssuer = samlIssuerValue == null ? null : haxe.lang.Runtime.toString(samlIssuerValue);
					boolean ignoreSslCertErrorFromSamlIdp = this.isIgnoreSslCertErrorFromSamlIdp();
					DeviceManagementModel deviceManagementModel = this.createDeviceManagementModel();
					model = new SamlAuthenticationConfigurationModel(configAuthType,
							priority,
							authenticationName,
							authenticationDomain,
							configDrmType,
							url,
							logoutUrl,
							samlIssuer,
							ignoreSslCertErrorFromSamlIdp,
							deviceManagementModel);
				}
				this.mAuthenticationConfigurationModels.push(model);
			}
			// When no entry passed the field check, the flow fails before the issuer, preferences,
			// DRM settings or provider type are changed.
			if (this.mAuthenticationConfigurationModels.length == 0) {
				Logger.feedLogger(LogLevel.ERROR, logTag, "DefaultSignInManager - parseAuthenticationConfigurationSearchResponse - Failure due to missing correct AuthenticationConfiguration in response!");
				Asserts.INTERNAL_fail(true, false, "false",
						"DefaultSignInManager - parseAuthenticationConfigurationSearchResponse - Failure due to missing correct AuthenticationConfiguration in response!",
						new DynamicObject(new String[]{"className", "fileName", "methodName"},
						new Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx",
						"parseAuthenticationConfigurationSearchResponse"}, new String[]{"lineNumber"},
						new double[]{3482.0}));
		        this.handleLoginFailure(SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED,
		                "Missing required parameters",
		                "Invalid Response - Missing required parameters",
		                true,
		                true,
		                null);
		        return;
			}

			// Use the server specified SAML issuer if it is available, the default value if not.
            this.mIssuer = !StringUtil.isEmpty(tempSamlIssuer) ? tempSamlIssuer : FeatureFlags.getString(RuntimeValueEnum.DEFAULT_SAML_ISSUER, null, null);

			PreferencesEditor preferences = AppModels.getSharedPreferences().getEditor();
			if (preferences != null) {
				// This may write null, which replaces a url saved from an earlier response.
				preferences.putString("deviceManagementUrl", deviceManagementUrl, false);
				preferences.commit();
			}
			WatchVideoDrmType defaultDrmType = DrmTypeConverter.fromInt(FeatureFlags.getInt(RuntimeValueEnum.DEFAULT_DRM_TYPE, null, null));
			WatchVideoDrmType currentDrmType = DrmTypeConverter.fromDrmType(drmType, defaultDrmType);
			this.createAndSaveDrmConfigurationModel(drmToken, currentDrmType);
			// The stored provider type changes only when none was set or the server no longer
			// offers it. It may then be set to null when no entry had a mapped type.
			if ((oldAuthProviderType == null) || (!isCurrentProviderTypeInTheList)) {
				this.setCurrentUserAuthenticationProviderType(highestAuthProviderType);
			}
			// Same token order as the get response: domain token, then SAML token, then a new SAML
			// token request.
			if ((this.getDomainToken() == null) || (this.getDomainToken().length() == 0)) {
				if ((this.getSamlToken() == null) || (this.getSamlToken().length() == 0)) {
					this.requestNewSamlToken();
				}
				else {
					this.startSamlTokenLogin(this.getSamlToken());
				}
			}
			else {
				this.serverSignInDomainToken(this.getDomainToken());
			}
		}
		else {
			SignInResponseCode responseCode = SignInResponseCode.GENERAL_ERROR;
			SignInCustomerServiceCode csCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_UNEXPECTED_RESPONSE;
			String displayMessage = "No SAML Login Credentials";
			String debugMessage = "Invalid Response - No SAML Login Credentials";
			// A response that is neither a list nor a TrioError keeps GENERAL_ERROR and the
			// unexpected-response customer service code.
			if (this.mAuthenticationConfigurationQuery.get_response() instanceof TrioError) {
				TrioError error = ((TrioError) (this.mAuthenticationConfigurationQuery.get_response()));
				error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
				boolean isTimeout = false;
				// The timeout check runs only for INTERNAL_ERROR. A non-timeout INTERNAL_ERROR
				// matches none of the later codes and stays GENERAL_ERROR.
				if ((ErrorCode) error.mFields.get(948) == ErrorCode.INTERNAL_ERROR) {
					isTimeout = TrioErrorUtil.isTimeoutError(error);
				}
				if (isTimeout) {
					responseCode = SignInResponseCode.MIND_TIMEOUT_ERROR;
					csCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_TIMEOUT;
				}
				else {
					error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
					if ((ErrorCode) error.mFields.get(948) == ErrorCode.REQUIRED_DATA_NOT_AVAILABLE) {
						responseCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
						csCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_REQUIRED_DATA_NOT_AVAILABLE;
						displayMessage = "Missing required parameters in the request";
						debugMessage = "AuthenticationConfigurationSearch - Missing required parameters in the request";
					}
					else {
						error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
						if ((ErrorCode) error.mFields.get(948) == ErrorCode.OBJECT_NOT_FOUND) {
							responseCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
							csCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_OBJECT_NOT_FOUND;
							displayMessage = "No matched configuration for input parameter msoName, deviceType, and domain";
							debugMessage = "AuthenticationConfigurationSearch - No matched configuration for input parameter msoName, deviceType, and domain";
						}
						else {
							error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
							if ((ErrorCode) error.mFields.get(948) == ErrorCode.EXTERNAL_ERROR) {
								responseCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
								csCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_EXTERNAL_ERROR;
							}
						}
					}
				}
			}
			Logger.feedLogger(LogLevel.ERROR, logTag, "DefaultSignInManager - parseAuthenticationConfigurationResponse - Failure");
			// Error details can only be read from a TrioError response
			if (this.mAuthenticationConfigurationQuery.get_response() instanceof TrioError) {
				TrioError responseError = (TrioError) this.mAuthenticationConfigurationQuery.get_response();
				responseError.mDescriptor.auditGetValue(948, responseError.mHasCalled.exists(948), responseError.mFields.exists(948));
				String errorCode = Std.string((ErrorCode) responseError.mFields.get(948));
				responseError.mDescriptor.auditGetValue(949, responseError.mHasCalled.exists(949), responseError.mFields.exists(949));
				String errorText = haxe.lang.Runtime.toString(responseError.mFields.get(949));
				Object errorDebug = responseError.mFields.get(1202);
				debugMessage += ("\nerrorCode: " + errorCode +
						"\nerrorText: " + errorText +
						"\nerrorDebug: " + (errorDebug == null ? "<no debug message>" : haxe.lang.Runtime.toString(errorDebug)));
			}
			this.handleLoginFailure(responseCode, displayMessage, debugMessage, true, true, csCode);
		}
	}


    /**
     * Handles the service login response: partner body info saves the body data and signs in with
     * its domain token, a TrioError goes to the error handler, and anything else is reported as a
     * failed saved-SSO-token login.
     */
    public void parseServiceLoginResponse(QueryRequest query) {
        mSignInDiagnosticLogger.trackResponse(com.torvatro.uimodels.common.SignInTrackEvent.SERVICE_LOGIN);
        SignInLogger.getInstance()
            .logParseServiceLoginResponse((ITrioObject)query, mSignInState, mSamlLoginWith, null, null, -1);

        // When the test override reports an error, the response is dropped without any failure
        // handling and the saved SAML context service info is cleared, so nothing after this point
        // runs.
        boolean shouldReturnError = testOverrideServiceLoginResponse();
        if (true == shouldReturnError) {
            mLastSamlContextServiceInfo = null;
            return;
        }

        if (query instanceof PartnerBodyInfo) {
            mPartnerBodyInfo = (PartnerBodyInfo)query;
            Logger.feedLogger(LogLevel.INFO,
                              StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                              "DefaultSignInManager - CAST - success");
            
            // Save the partnerBodyInfo data.
            setPartnerBodyInfoData(mPartnerBodyInfo);
            savePartnerBodyInfo(mPartnerBodyInfo);

            // Field 80 holds the body id.
            mPartnerBodyInfo.mDescriptor.auditGetValue(80, mPartnerBodyInfo.mHasCalled.exists(80),
                    mPartnerBodyInfo.mFields.exists(80));
            Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                    "DefaultSignInManager - bodyId from partnerBodyInfo is: " + Std.string((Id) mPartnerBodyInfo.mFields.get(80)));
            mPartnerBodyInfo.mDescriptor.auditGetValue(80, mPartnerBodyInfo.mHasCalled.exists(80),
                    mPartnerBodyInfo.mFields.exists(80));
            PlatformLogger.setTSN(((Id) mPartnerBodyInfo.mFields.get(80)).toString());
            
            // Field 799 holds the domain token.
            mPartnerBodyInfo.mHasCalled.set(799, Boolean.TRUE);
            boolean hasDomainToken = false;
            if (mPartnerBodyInfo.mFields.get(799) != null) {
                hasDomainToken = true;
            }
            if (hasDomainToken) {
                mSignInDiagnosticLogger.onDomainTokenReceived();

                // These dates and the application version are stored only when a domain token came
                // back.
                TrioErrorUtil.storeLastServiceLoginDate();
                TrioErrorUtil.storeStartingTimeServiceLoginIsPermitted();
                TrioErrorUtil.storePreviousApplicationVersion();

                // On the migration path the token is only kept in mDomainToken and the server
                // sign-in is left to the migration model; the listener is added before start() so
                // any notification raised during start already reaches this manager.
                if (FeatureFlags.getBool(RuntimeValueEnum.SPLIT_APP_MIGRATION_REQUIRED, null, null)) {
                    Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Split App Migration Enabled ");
                    mPartnerBodyInfo.mDescriptor.auditGetValue(799, mPartnerBodyInfo.mHasCalled.exists(799),
                            mPartnerBodyInfo.mFields.exists(799));
                    mDomainToken = Runtime.toString(mPartnerBodyInfo.mFields.get(799));
                    AppMigrationModelImpl.get().addAppMigrationListener(this);
                    AppMigrationModelImpl.get().start();
                } else {
                    mPartnerBodyInfo.mDescriptor.auditGetValue(799, mPartnerBodyInfo.mHasCalled.exists(799),
                            mPartnerBodyInfo.mFields.exists(799));
                    serverSignInDomainToken(Runtime.toString(mPartnerBodyInfo.mFields.get(799)));
                }
           
                // Field 567 holds the clearing configuration data flag.
                mPartnerBodyInfo.mHasCalled.set(567, Boolean.TRUE);
                boolean hasClearingConfigurationData = false;
                if (mPartnerBodyInfo.mFields.get(567) != null) {
                    hasClearingConfigurationData = true;
                }
                // An absent field counts as false, so only a present and true flag triggers the
                // update.
                boolean clearingConfigurationDataFlag = false;
                if (hasClearingConfigurationData) {
                    mPartnerBodyInfo.mDescriptor.auditGetValue(567, mPartnerBodyInfo.mHasCalled.exists(567),
                            mPartnerBodyInfo.mFields.exists(567));
                    clearingConfigurationDataFlag = Runtime.toBool(mPartnerBodyInfo.mFields.get(567));
                }
                if (hasClearingConfigurationData && clearingConfigurationDataFlag) {
                    updateClearingConfigurationDataFlag();
                }
            } else {
                handleLoginFailure(SignInResponseCode.SAVED_SSO_TOKEN_LOGIN_FAILED,
                          "SSO TOKEN FAILURE",
                          "No Domain Token in response",
                          true,
                          true,
                          null);
            }

            // This runs whether or not a domain token was found, so parental settings are applied
            // even after the failure reported above.
            if (mPartnerBodyInfo != null && FeatureFlags.getBool(RuntimeValueEnum.PARENTAL_CONTROL_CHECK_ENABLED, null, null)) {
                // Device-based parental control takes precedence: when it is on, the account
                // preference is cleared and the account-based branch is never checked.
                if (FeatureFlags.getBool(RuntimeValueEnum.DEVICE_BASED_PARENTAL_CONTROL_ENABLED, null, null)) {
                    clearAccountParentalControlPref();
                } else if (FeatureFlags.getBool(RuntimeValueEnum.ACCOUNT_BASED_PARENTAL_CONTROL_ENABLED, null, null)
                        && (doesPartnerBodyInfoHasParentalSettings()
                        || FeatureFlags.getBool(RuntimeValueEnum.PARENTAL_CONTROLS_SETTINGS_HIDE_ADULT_APC_DEFAULT, null, null))) {
                    Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "DefaultSignInManager - Account based PC will be enforced");
                    // Field 570 holds the parental settings.
                    ParentalSettings settings = null;
                    // If field 570 is absent, settings stays null and null is passed on; this
                    // happens when the branch was entered only through the hide-adult default
                    // flag.
                    if (mPartnerBodyInfo.mFields.get(570) != null) {
                        settings = (ParentalSettings) mPartnerBodyInfo.mFields.get(570);
                    }
                    setParentalSettings(settings);
                }
            }
        } else if (query instanceof TrioError) {
            onServiceLoginError((TrioError) query);
        } else {
            Logger.feedLogger(LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                              "DefaultSignInManager - parseServiceLoginResponse - Failure");
            handleLoginFailure(SignInResponseCode.SAVED_SSO_TOKEN_LOGIN_FAILED,
                          "SSO TOKEN FAILURE",
                          "Invalid Response",
                          true,
                          true,
                          null);
        }
    }


    /**
     * Redoes sign-in after a reconnect according to mSignInState, with the current device when
     * there is one and through the SAML or server flow otherwise.
     */
    public void reconnecting() {
        mSignInDiagnosticLogger.onReconnectingStart();
        cleanSlsAndExitDisconnectedStateIfNeeded();

        com.torvatro.uimodels.model.Device2 currentDevice = null;
        if (CoreImpl.getInstanceInternal().getDeviceManagerInternal().hasCurrentDevice()) {
            currentDevice = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
        }

        if(currentDevice != null) {
            Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                              "DefaultSignInManager - Reconnecting with device (" + currentDevice.getServiceInfo().getServer() + "), +" + Std.string(mSignInState));
            // Neither the server nor the SAML flow is in the middle of signing in:
            // sign in with the device again.
            if (!Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN))) &&
                    !Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN))) &&
                    !Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO))) &&
                    !Runtime.toBool(Type.enumEq(mSignInState, SignInState.SAML(SamlState.AUTH_CONFIG_GET))) &&
                    !Runtime.toBool(Type.enumEq(mSignInState, SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE)))) {
                if (Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN_DONE))) ||
                        Runtime.toBool(Type.enumEq(mSignInState, SignInState.DEVICE(DeviceState.SIGNIN)))) {
                    // The pending device sign-in is cancelled first so the new one does not run
                    // beside it.
                    cancelDeviceSignIn(false);
                    resignInWithDevice(currentDevice);
                } else if (Runtime.toBool(Type.enumEq(mSignInState, SignInState.DEVICE(DeviceState.SIGNIN_DONE))) ||
                             Runtime.toBool(Type.enumEq(mSignInState, SignInState.READY_TO_SIGN_IN))) {

                    // Check to make sure if the cert on the device is still valid
                    CertificateAliases aliases = CertificateAliases.forBodyId(currentDevice.getBodyId());
                    // Computed for every device, but only consulted when shouldUseDeviceCert() is
                    // true.
                    boolean certNotExpired = !CertificateManagerImpl.get().isCertificateExpired(aliases);

                    // A switch between local and networked mode is checked first, so it wins over
                    // an expired certificate.
                    if (mLastSignInAsLocal != currentDevice.isLocalMode()) {
                        // Device state changed from local to networked or vice versa.
                        // Re-sign in with device.
                        mSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
                        resignInWithDevice(currentDevice);
                    } else if (shouldUseDeviceCert(currentDevice) && !certNotExpired) {
                        // Certificate has expired: do a full sign-in with the device.
                        mSignInState = SignInState.DEVICE(DeviceState.COLLECT_INFO);
                        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                                          "DefaultSignInManager: doSignInWithDevice. Certificate expired " + Std.string(mSignInState));
                        doSignInWithDevice(currentDevice);
                    } else {
                        mSignInState = SignInState.READY_TO_SIGN_IN; // Device ready to sign in
                        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                                          "DefaultSignInManager: resignInWithDevice(in reconnecting())): " + Std.string(mSignInState));
                        resignInWithDevice(currentDevice);
                    }
                }
            } else {
                // The server or SAML sign-in was interrupted: redo its current step.
                if (isSAMLLogin()) {
                    // A SAML login interrupted while collecting device info is redone by replaying
                    // the context response, and nothing else in this method runs.
                    if (Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))) {
                        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                                          "DefaultSignInManager: Reconnecting() and redo SERVER_SIGN_IN_DEVICE_CREATE_STATE");
                        CoreImpl.getInstanceInternal().getDeviceManagerInternal().onContextResponseForServiceInfo(true);
                        return;
                    }
                    // The context is recreated only if the certificate could be set; in either
                    // case control falls through to the log below without re-signing in with the
                    // device.
                    if (Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN)))) {
                        if (setMmaContextSslCert((CertificateAliases.MMA_CONTEXT))) {
                          MrpcServiceManager.getInstance().createDefaultMmaContext(this, getDefaultConfigXml(), getSignInServerRequest(), getMiddlemindAuthenticationVersion(), null, null, null);
                          addContextListener();
                          mLastSamlContextServiceInfo = null;
                          mSignInDiagnosticLogger.trackQuery(com.torvatro.uimodels.common.SignInTrackEvent.SIGN_IN_CONTEXT);
                        }
                    }
                    if (Runtime.toBool(Type.enumEq(mSignInState, SignInState.SAML(SamlState.AUTH_CONFIG_GET))) || Runtime.toBool(Type.enumEq(mSignInState, SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE)))) {
                        // Any other mSamlLoginWith value redoes nothing but still returns before
                        // the log below.
                        if(mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET) {
                            Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                                                  "DefaultSignInManager: reconnecting() - startAuthenticationConfigurationQuery");
                            startAuthenticationConfigurationQuery();
                        } else if(mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE) {
                            samlTokenLogin();
                        } else if(mSamlLoginWith == SAML_LOGIN_WITH_SAVED_SAML_TOKEN) {
                            loginWithSavedSamlToken();
                        }
                        return;
                    }
                } else {
                    // retry server sign in
                    cancelServerSignIn();

                    String userName = getUserName();
                    String password = getPassword();

                    // Without stored credentials the retry is abandoned silently, skipping the log
                    // below.
                    if (userName.length() == 0 || password.length() == 0) {
                        return;
                    }

                    serverSignInInternal(userName, password);
                }    
            }
            
            Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                          "DefaultSignInManager: reconnecting return without resignInWithDevice(in reconnecting())): " + Std.string(mSignInState));
            return;
        } else if(Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN_DONE)))){
            return;
        } else {
            // SAML login: create a new SAML context.
            if (isSAMLLogin()) {
                // Unlike the server retry above, which clears mLastSamlContextServiceInfo, this
                // path records the default service info as the context's service info.
                mLastSignInAsLocal = false;
                MrpcServiceManager.getInstance().createSAMLContextWithConfig(this, getDefaultConfigXml());
                addContextListener();
                mLastSamlContextServiceInfo = getDefaultServiceInfo();
                mSignInDiagnosticLogger.trackQuery(com.torvatro.uimodels.common.SignInTrackEvent.SIGN_IN_CONTEXT);
            } else {
                // (1) Get the username and password that were provided by the user.
                String userName = getUserName();
                String password = getPassword();

                if (userName.length() == 0 || password.length() == 0) {
                    return;
                }

                // (2) Do the sign-in
                serverSignInInternal(userName, password);
            }
        }
    }


    @Override
    public void removeAllConfigurationListener() {
        // A new array is assigned rather than clearing the old one, so a copy taken in
        // renewAccessToken() keeps its listeners.
        mSignInAuthenticationConfigurationListener = new Array();
    }


    @Override
    public void removeAllFeatureListUpdateListener() {
        mFeatureListUpdateListener = new Array();
    }


    @Override
    public void removeAllSignInListener() {
        mSignInListener = new Array();
    }


    @Override
    public void removeConfigurationListener(SignInAuthenticationConfigurationListener listener) {
        mSignInAuthenticationConfigurationListener.remove(listener);
    }


    @Override
    public void removeFeatureListUpdateListener(FeatureListUpdateListener listener) {
        mFeatureListUpdateListener.remove(listener);
    }


    @Override
    public void removeLicensePlateFlowListener(LicensePlateFlowListener Listener) {

    }


    @Override
    public void removeListener(SignInAuthenticationConfigurationListener listener) {
        if (mSignInAuthenticationConfigurationListener.remove(listener)) {
            listener.onSignInListenerDetached();
        }
    }


    @Override
    public void removeRenewAccessTokenListener(RenewAccessTokenListener listener) {
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                          "Remove renew access token Listener");
        // A null listener is logged but otherwise ignored.
        if (listener == null) {
          return;
        }

        mRenewAccessTokenListener.remove(listener);
    }


    @Override
    public void removeSignInListener(SignInListener listener) {
        mSignInListener.remove(listener);
    }


    public void removeSoftwareUpgradeListener() {
        SoftwareUpgradeMonitor.get().removeListener(this);
    }


    /**
     * Asks for a new access token; which task is queued, or which failure is reported, depends on
     * mSignInState and whether the login uses SAML.
     */
    @Override
    public void renewAccessToken() {
        SignInLogger.getInstance().logAccessTokenRenewal(mSignInState, mSamlLoginWith, mDevice);
        // Listeners are called on a copy with its length fixed up front, so a listener that
        // removes itself or others during its callback cannot disturb this loop.
        Array<RenewAccessTokenListener> joinCompanions = mRenewAccessTokenListener.copy();
        // Every renewal listener is notified before the state is checked, including in the cases
        // below that end in a failure notice.
        for (int i = 0, len = joinCompanions.length; i < len; ++i) {
            joinCompanions.__get(i).onAccessTokenRenewalStarted();
        }
        // SignInState.DISCONNECTED (index 5): only notify the listeners of the failure.
        if (mSignInState.index == 5) {
            Logger.feedLogger(LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null),
                              "DefaultSignInManager - got renewAccessToken() call in " + Std.string(mSignInState) + "; ");
            SignInFailure failure = new SignInFailure(SignInResponseCode.IMPROPER_SIGNIN_STATE_FOR_TOKEN_RENEWAL,
                            "Accesstoken renewal failed",
                            "DefaultSignInManager - renewAccessToken() call in SignInState.DISCONNECTED",
                             null);

            notifySignInListeners(new NotifyDisconnectedFailure(failure));

            return;
        }
        else if (Runtime.toBool(Type.enumEq(mSignInState, SignInState.NONE)) || isInServerState() || isInSamlState() || Runtime.toBool(Type.enumEq(mSignInState, SignInState.READY_TO_SIGN_IN))) {
            // Clear the previous device selection.
            CoreImpl.getInstanceInternal().getDeviceManagerInternal().clearCurrentSelectionDeviceWithoutEvent();
            // SAML renewal is used unless the server is still collecting device info; in that
            // state, or without SAML login, the server task is queued.
            if (isSAMLLogin() && !Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))) {
                CoreThreadDispatcher.transferToCoreThread(new RenewSamlCoreTask(this));
            } else {
                CoreThreadDispatcher.transferToCoreThread(new RenewServerCoreTask(this));

                // This failure is reported on every server-renewal path, independently of the task
                // just queued.
                SignInFailure failure = new SignInFailure(SignInResponseCode.IMPROPER_SIGNIN_STATE_FOR_TOKEN_RENEWAL,
                        "Accesstoken renewal failed",
                        "DefaultSignInManager - renewAccessToken() call in ServerState.COLLECT_DEVICE_INFO",
                         null);

                notifySignInListeners(new NotifyServerRenewFailure(failure));
            }
        }
        else if (isInDeviceSignInState()) {
            // In a device sign-in state without SAML login, nothing is queued and no listener
            // hears of a failure.
            if(isSAMLLogin()) {
                CoreThreadDispatcher.transferToCoreThread(new RenewDeviceSignInTask(this));
            }
        }
        else {
                // Any state not handled above, device states excepted, is reported as a failure
                // without queuing anything.
                SignInFailure failure = new SignInFailure(SignInResponseCode.IMPROPER_SIGNIN_STATE_FOR_TOKEN_RENEWAL,
                        "Accesstoken renewal failed",
                        "DefaultSignInManager - renewAccessToken() call in " + Std.string(mSignInState),
                         null);
                notifySignInListeners(new NotifyFailureFunction(failure));
            }
    }

	
	/**
	 * Before anything is torn down, the context is either held active or resumed. The old context
	 * is then shut down, the domain token is dropped, and a SAML login starts from the saved token
	 * or a fresh one.
	 */
	public void renewAccessTokenInternal() {
		if (com.torvatro.uimodels.CoreImpl.getInstanceInternal().isContextActive()) {
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Inside renewAccessTokenInternal context is active");
			com.torvatro.uimodels.CoreImpl.getInstanceInternal().setIfActiveContextCanbeSuspended(false);
		} else {
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Inside renewAccessTokenInternal context is not active, need to resume");
			com.torvatro.uimodels.CoreImpl.getInstanceInternal().resumeOnNeed();
		}
		this.shutdownContext();
		// This must run before samlTokenLogin so the new login cannot reuse the old domain token.
		this.clearDomainToken();
		this.samlTokenLogin();
	}

	
	
	@Override
	public void requestClearConfigurationData() {
		com.torvatro.uimodels.common.PreferencesEditor preferencesEditor = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
		preferencesEditor.removeByKey("domainToken");
		preferencesEditor.commit();
		// In soft-TSN-only streamer mode, the in-memory domain token survives even though the
		// stored copy is removed.
		if (!unnamed.FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null)) {
			this.mDomainToken = null;
		}
		this.updateClearingConfigurationDataFlag();
	}

	
	
	public void requestNewSamlToken() {
		this.clearSamlToken();
		// Without both a URL and an issuer, the authentication configuration has to be fetched
		// first. Otherwise the listeners get the cached configuration straight away.
		if ((com.torvatro.core.util.StringUtil.isEmpty(this.mUrl) || com.torvatro.core.util.StringUtil.isEmpty(this.mIssuer))) {
			this.mSignInState = com.torvatro.uimodels.common.SignInState.SAML(com.torvatro.uimodels.common.SamlState.AUTH_CONFIG_GET);
			this.mSamlLoginWith = com.torvatro.uimodels.model.setup.DefaultSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
			this.startAuthenticationConfigurationQuery();
		} else {
			this.mSamlLoginWith = com.torvatro.uimodels.model.setup.DefaultSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
			this.mSignInDiagnosticLogger.onShowSamlWebViewRequest();
			// The loop iterates over a copy, so listeners that register or unregister during the
			// callback do not disturb it.
			haxe.root.Array<com.torvatro.uimodels.model.setup.SignInAuthenticationConfigurationListener> config_array = this.mSignInAuthenticationConfigurationListener.copy();
			{
				int i = 0;
				while ((i < config_array.length)) {
					com.torvatro.uimodels.model.setup.SignInAuthenticationConfigurationListener config = config_array.__get(i);
					++i;
					config.onAuthenticationConfigurationSuccessful(this.mUrl, this.mIssuer, this.mLogoutUrl, this.createDeviceManagementModel(), this.isIgnoreSslCertErrorFromSamlIdp());
				}
			}
			this.mSignInDiagnosticLogger.trackEvent("authenticationConfigurationSuccessful", Std.string(this.mSignInState), "samlSignInPageOpened");
		}
	}

	
	
	public void resignInWithDevice(Device device) {
		if (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) ((haxe.lang.Function) com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, (("DefaultSignInManager: resignInWithDevice(before transfer coreThread): " + device.getBodyId()) + ", +") + Std.string(this.mSignInState));
		// The cast throws ClassCastException unless the identity is a Device2.
		com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new com.torvatro.uimodels.model.setup.ResignInWithDeviceTask(((com.torvatro.uimodels.model.Device2) (device)), this));
	}

	
	
	public void samlTokenLogin() {
		// Logs the token length, with 0 for a null or empty token.
		unnamed.SignInLogger.getInstance().logSamlTokenLogin(((this.getSamlToken() != null) ? (((this.getSamlToken().length() != 0)) ? (this.getSamlToken().length()) : 0) : 0), null, null, -1);
		// Only a non-empty saved token is reused. Null or empty requests a new one.
		if (((this.getSamlToken() != null) && (((this.getSamlToken().length() != 0))))) {
			this.loginWithSavedSamlToken();
		} else {
			this.requestNewSamlToken();
		}
	}

	
	
	// Body ids of the form "tsn:tsn..." lose their leading "tsn:" prefix.
	public final haxe.root.Array<com.torvatro.core.trio.AnyBody> sanitizeBodyId(haxe.root.Array<com.torvatro.core.trio.AnyBody> bodies) {
		{
			int i = 0;
			while ((i < bodies.length)) {
				com.torvatro.core.trio.AnyBody body = bodies.__get(i);
				++i;
				((com.torvatro.core.trio.TrioObject) (body)).mHasCalled.set(754, true);
				boolean tmp = (((com.torvatro.core.trio.TrioObject) (body)).mFields.get(754) != null);
				if (tmp) {
					((com.torvatro.core.trio.TrioObject) (body)).mDescriptor.auditGetValue(754, ((com.torvatro.core.trio.TrioObject) (body)).mHasCalled.exists(754), ((com.torvatro.core.trio.TrioObject) (body)).mFields.exists(754));
					java.lang.Object bodyId = ((com.torvatro.core.trio.TrioObject) (body)).mFields.get(754);
					java.lang.String bodyIdStr = ((com.torvatro.core.trio.Id) (bodyId)).toString();
					// The match may sit anywhere in the id, but the first four characters are
					// always dropped. For example, "tsn:tsn123" becomes "tsn123".
					if ((StringExt.indexOf(bodyIdStr, "tsn:tsn", null) != -1)) {
						java.lang.String portableBodyId = StringExt.substring(bodyIdStr, 4, bodyIdStr.length());
						java.lang.Object portableBodyIdFinal = new com.torvatro.core.trio.Id(haxe.lang.Runtime.toString(portableBodyId));
						((com.torvatro.core.trio.TrioObject) (body)).mDescriptor.auditSetValue(754, portableBodyIdFinal);
						((com.torvatro.core.trio.TrioObject) (body)).mFields.set(754, portableBodyIdFinal);
					}
				}
			}
		}
		// The same array is returned, and its bodies are changed in place.
		return bodies;
	}

	
	
	public void savePartnerBodyInfo(com.torvatro.core.trio.PartnerBodyInfo partnerInfo) {
		((com.torvatro.core.trio.TrioObject) (partnerInfo)).mDescriptor.auditGetValue(80, ((com.torvatro.core.trio.TrioObject) (partnerInfo)).mHasCalled.exists(80), ((com.torvatro.core.trio.TrioObject) (partnerInfo)).mFields.exists(80));
		java.lang.Object backendBodyId = ((com.torvatro.core.trio.TrioObject) (partnerInfo)).mFields.get(80);
		java.lang.String storeBodyId = ((com.torvatro.core.trio.Id) (backendBodyId)).toString();
		((com.torvatro.core.trio.TrioObject) (partnerInfo)).mHasCalled.set(39, true);
		boolean hasBodyId = (((com.torvatro.core.trio.TrioObject) (partnerInfo)).mFields.get(39) != null);
		if (hasBodyId) {
			((com.torvatro.core.trio.TrioObject) (partnerInfo)).mDescriptor.auditGetValue(39, ((com.torvatro.core.trio.TrioObject) (partnerInfo)).mHasCalled.exists(39), ((com.torvatro.core.trio.TrioObject) (partnerInfo)).mFields.exists(39));
			((com.torvatro.core.trio.Id) (((com.torvatro.core.trio.TrioObject) (partnerInfo)).mFields.get(39))).toString();
		}
		((com.torvatro.core.trio.TrioObject) (partnerInfo)).mDescriptor.auditGetValue(564, ((com.torvatro.core.trio.TrioObject) (partnerInfo)).mHasCalled.exists(564), ((com.torvatro.core.trio.TrioObject) (partnerInfo)).mFields.exists(564));
		// The server interval is in seconds. Both stored values use milliseconds, so 3600 becomes
		// 3,600,000.
		int domainTokenValidationInterval = haxe.lang.Runtime.toInt(((com.torvatro.core.trio.TrioObject) (partnerInfo)).mFields.get(564));
		com.torvatro.uimodels.common.PreferencesEditor preferencesEditor = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
		// With no editor, nothing is persisted and mAccessToken keeps its previous value.
		if ((preferencesEditor != null)) {
			preferencesEditor.putString("partnerBodyInfoBodyId", storeBodyId, false);
			preferencesEditor.putFloat("DomainTokenValidateInterval", (((double) (domainTokenValidationInterval)) * 1000));
			((com.torvatro.core.trio.TrioObject) (partnerInfo)).mHasCalled.set(1676, true);
			boolean hasAccessToken = (((com.torvatro.core.trio.TrioObject) (partnerInfo)).mFields.get(1676) != null);
			// A missing access token only raises an internal assert. Execution continues and
			// stores an empty token.
			if (!hasAccessToken) {
				com.torvatro.core.util.Asserts.INTERNAL_fail(true, false, "partnerInfo.hasAccessToken()", "serviceLogin did not return access token", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "savePartnerBodyInfo"}, new java.lang.String[]{"lineNumber"}, new double[]{3737.0}));
			}
			((com.torvatro.core.trio.TrioObject) (partnerInfo)).mHasCalled.set(1676, true);
			boolean accessTokenPresent = (((com.torvatro.core.trio.TrioObject) (partnerInfo)).mFields.get(1676) != null);
			if (accessTokenPresent) {
				((com.torvatro.core.trio.TrioObject) (partnerInfo)).mDescriptor.auditGetValue(1676, ((com.torvatro.core.trio.TrioObject) (partnerInfo)).mHasCalled.exists(1676), ((com.torvatro.core.trio.TrioObject) (partnerInfo)).mFields.exists(1676));
				this.mAccessToken = haxe.lang.Runtime.toString(((com.torvatro.core.trio.TrioObject) (partnerInfo)).mFields.get(1676));
			} else {
				this.mAccessToken = "";
			}
			preferencesEditor.putString("partnerBodyInfoAccessToken", this.mAccessToken, true);
			((com.torvatro.core.trio.TrioObject) (partnerInfo)).mHasCalled.set(82, true);
			boolean hasProvisioningData = (((com.torvatro.core.trio.TrioObject) (partnerInfo)).mFields.get(82) != null);
			// An absent snapshot deletes the stored one, so data from an earlier login cannot
			// outlive this one.
			if (hasProvisioningData) {
				((com.torvatro.core.trio.TrioObject) (partnerInfo)).mDescriptor.auditGetValue(82, ((com.torvatro.core.trio.TrioObject) (partnerInfo)).mHasCalled.exists(82), ((com.torvatro.core.trio.TrioObject) (partnerInfo)).mFields.exists(82));
				preferencesEditor.putString("provisioningDataSnapshot", haxe.lang.Runtime.toString(((com.torvatro.core.trio.TrioObject) (partnerInfo)).mFields.get(82)), true);
			} else {
				preferencesEditor.removeByKey("provisioningDataSnapshot");
			}
			// A positive override replaces only the interval used for the expiration time below.
			// DomainTokenValidateInterval has already been written with the server value.
			int bug514565TestExpiration = com.torvatro.uimodels.CoreImpl.getInstance().getApplicationModel().getProperties().getInt("BUG_514565_HACK_DOMAIN_TOKEN_EXPIRATION_INTERVAL", 0);
			if ((bug514565TestExpiration > 0)) {
				domainTokenValidationInterval = bug514565TestExpiration;
			}
			// An interval of zero or less means no expiry, so any old expiration key is removed.
			if ((domainTokenValidationInterval > 0)) {
				haxe.root.Date nowDate = com.torvatro.core.ds.TimeSource.getNowTime();
				// The local calendar is created on first use from the UTC calendar's instant, so
				// both report the same time in milliseconds.
				if (nowDate.calendar == null) {
					(nowDate.calendar = new java.util.GregorianCalendar()).setTimeInMillis(nowDate.utcCalendar.getTimeInMillis());
				}
				double now = haxe.lang.Runtime.toDouble(nowDate.calendar.getTimeInMillis());
				// This is an absolute expiry time. For example, now = 1,000,000 and an interval of
				// 60 gives 1,060,000.
				double expirationTimeMs = (now + ((((double) (domainTokenValidationInterval)) * 1000)));
				preferencesEditor.putFloat("DomainTokenExpirationKey", expirationTimeMs);
			} else {
				preferencesEditor.removeByKey("DomainTokenExpirationKey");
			}
			preferencesEditor.commit();
		}
	}

	
	
	@Override
	public void serverSignIn(java.lang.String userName, java.lang.String password) {
		this.serverSignInInternal(userName, password);
		// Runs once the sign-in has been handed to the core thread, not after it completes.
		this.storeRateAppAuthenticationTime();
	}

	
	
	public void serverSignInDomainToken(java.lang.String domainToken) {
		// A null domainToken throws here, before any cancellation check.
		unnamed.SignInLogger.getInstance().logServerSignInDomainToken(domainToken.length(), this.mSignInState, ("" + Std.string(this.mLastSamlContextServiceInfo)), null, null, -1);
		this.mSignInDiagnosticLogger.onServerSignInStart();
		// A canceled sign-in stops before any work moves to the core thread.
		if (this.checkAndHandleCanceledSignIn()) {
			return ;
		}
		com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new com.torvatro.uimodels.model.setup.ServerSignInDomainTokenTask(domainToken, this));
	}

	
	
	public void serverSignInDone() {
		haxe.root.Date nowDate = com.torvatro.core.ds.TimeSource.getNowTime();
		if (nowDate.calendar == null) {
			(nowDate.calendar = new java.util.GregorianCalendar()).setTimeInMillis(nowDate.utcCalendar.getTimeInMillis());
		}
		// mLoginTime must hold the sign-in start time in milliseconds before this line. Afterwards
		// it holds the elapsed duration, so a second call here would subtract a duration from the
		// current time.
		this.mLoginTime = (haxe.lang.Runtime.toDouble(nowDate.calendar.getTimeInMillis()) - this.mLoginTime);
		this.updateLoggerUserId(this.getFriendlyUsername());
		this.mSignInState = com.torvatro.uimodels.common.SignInState.SERVER(com.torvatro.uimodels.common.ServerState.SIGNIN_DONE);
		com.torvatro.uimodels.model.DeviceManagerInternal deviceManagerInternal = com.torvatro.uimodels.CoreImpl.getInstanceInternal().getDeviceManagerInternal();
		this.updateDevice(deviceManagerInternal.getDeviceBy(deviceManagerInternal.getLastSelectedBodyId()));
		int deviceCount = deviceManagerInternal.getDeviceCount();
		// When no last-selected device exists, several devices stop the flow so the user can
		// choose, and exactly one is taken automatically. Zero devices falls through to the
		// no-device notification below.
		if ((this.mDevice == null)) {
			if ((deviceCount > 1)) {
				MultipleDevicesFoundEvent listener = MultipleDevicesFoundEvent.instance;
				if (listener == null) {
					listener = new MultipleDevicesFoundEvent();
					MultipleDevicesFoundEvent.instance = listener;
				}
				this.notifySignInListeners(listener);
				// Returns without signing in to any device. mSignInState stays at SIGNIN_DONE.
				return ;
			} else if ((deviceCount == 1)) {
				this.updateDevice(deviceManagerInternal.getDeviceAt(0));
			}
		}
		if ((this.mDevice == null)) {
			com.torvatro.uimodels.model.setup.NoDeviceListener listener1 = com.torvatro.uimodels.model.setup.NoDeviceListener.instance;
			if (listener1 == null) {
				listener1 = new com.torvatro.uimodels.model.setup.NoDeviceListener();
				com.torvatro.uimodels.model.setup.NoDeviceListener.instance = listener1;
			}
			this.notifySignInListeners(listener1);
		} else {
			// Switches to device SIGNIN only while the state is still SIGNIN_DONE and the device
			// uses the default service info. Otherwise the current state is kept for
			// doSignInWithDevice.
			if ((haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, com.torvatro.uimodels.common.SignInState.SERVER(com.torvatro.uimodels.common.ServerState.SIGNIN_DONE))) && this.mDevice.getServiceInfo().isEqual(this.getDefaultServiceInfo()))) {
				this.mSignInState = com.torvatro.uimodels.common.SignInState.DEVICE(com.torvatro.uimodels.common.DeviceState.SIGNIN);
			}
			this.doSignInWithDevice(this.mDevice);
		}
	}

	
	
	public void serverSignInInternal(java.lang.String userName, java.lang.String password) {
		this.updateLoggerUserId(userName);
		this.cleanSlsAndExitDisconnectedStateIfNeeded();
		com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new com.torvatro.uimodels.model.setup.ServerSignInInternalTask(userName, password, this));
	}

	
	
	public void serverSignInProcessBodyAuthenticateResponse(com.torvatro.core.trio.BodyAuthenticateResponse response) {
		// A null response sets NO_RESPONSE and notifies a shared listener, which is created on
		// first use. The cancellation check is skipped on this path.
		if ((response == null)) {
			this.mSignInState = com.torvatro.uimodels.common.SignInState.NONE;
			com.torvatro.uimodels.model.setup.NullResponseListener listener = com.torvatro.uimodels.model.setup.NullResponseListener.instance;
			if (listener == null) {
				listener = new com.torvatro.uimodels.model.setup.NullResponseListener();
				com.torvatro.uimodels.model.setup.NullResponseListener.instance = listener;
			}
			this.notifySignInListeners(listener);
			return ;
		}
		if (this.checkAndHandleCanceledSignIn()) {
			return ;
		}
		com.torvatro.uimodels.common.PreferencesEditor preferencesEditor = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
		if ((preferencesEditor != null)) {
			preferencesEditor.putString("userName", this.mUserName, false);
			preferencesEditor.putString("password", this.encryptPassword(this.mPassword), false);
			// Credentials and the domain token are saved together with the time they were stored.
			preferencesEditor.putString("domainToken", this.mDomainToken, true);
			haxe.root.Date nowDate = com.torvatro.core.ds.TimeSource.getNowTime();
			if (nowDate.calendar == null) {
				(nowDate.calendar = new java.util.GregorianCalendar()).setTimeInMillis(nowDate.utcCalendar.getTimeInMillis());
			}
			double now = haxe.lang.Runtime.toDouble(nowDate.calendar.getTimeInMillis());
			preferencesEditor.putFloat("domainTokenStoredTime", now);
			preferencesEditor.commit();
		}
		// Accounts and devices are created even when no preferences editor was available.
		this.createUserAccountDevices(response);
	}

	
	
	@Override
	public void setCurrentUserAuthenticationProviderType(com.torvatro.uimodels.model.setup.UserAuthenticationProviderType type) {
		if ((type != null)) {
			// Setting the type that is already current returns early, and listeners are not
			// notified.
			if ((type == this.getCurrentUserAuthenticationProviderType())) {
				com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), ("setCurrentUserAuthenticationProviderType: type is already current - " + Std.string(type)));
				return ;
			}
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), ("setCurrentUserAuthenticationProviderType: UserAuthenticationProviderType is " + Std.string(type)));
			this.setProviderType(type);
			haxe.root.Array<com.torvatro.uimodels.model.setup.SignInAuthenticationConfigurationListener> config_array = this.mSignInAuthenticationConfigurationListener.copy();
			{
				int i = 0;
				while ((i < config_array.length)) {
					com.torvatro.uimodels.model.setup.SignInAuthenticationConfigurationListener config = config_array.__get(i);
					++i;
					config.onAuthenticationConfigurationChanged();
				}
			}
		} else {
			// A null type only raises an internal assert and changes nothing.
			com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "false", "Trying to set NULL UserAuthenticationProviderType!", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "setCurrentUserAuthenticationProviderType"}, new java.lang.String[]{"lineNumber"}, new double[]{5552.0}));
		}
	}

	
	
	public boolean setMmaContextSslCert(com.torvatro.shared.util.CertificateAliases rfc5280) {
		boolean result = com.torvatro.uimodels.net.MrpcServiceManager.getInstance().setMmaContextSslCredentials(rfc5280);
		// A failed certificate setup also reports a login failure, besides returning false.
		if (!result) {
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), (("DefaultSignInManager: can't set " + Std.string(rfc5280)) + " for MMA context"));
			java.lang.String errorMessage = (("DefaultSignInManager: can't set " + Std.string(rfc5280)) + " for MMA context");
			this.handleLoginFailure(SignInResponseCode.NOT_AUTHORIZED, "Can't configure service connection", errorMessage, true, false, null);
		}
		return result;
	}

	
	
	public void setParentalSettings(com.torvatro.core.trio.ParentalSettings settings) {
		// A missing settings object is replaced by defaults, with hide-adult taken from the
		// runtime flag.
		if ((settings == null)) {
			settings = com.torvatro.core.trio.ParentalSettings.create();
			java.lang.Object hideAdult = unnamed.FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.PARENTAL_CONTROLS_SETTINGS_HIDE_ADULT_APC_DEFAULT, null, null);
			((com.torvatro.core.trio.TrioObject) (settings)).mDescriptor.auditSetValue(363, ((java.lang.Object) (haxe.lang.Runtime.toBool(hideAdult))));
			((com.torvatro.core.trio.TrioObject) (settings)).mFields.set(363, ((java.lang.Object) (haxe.lang.Runtime.toBool(hideAdult))));
		}
		com.torvatro.uimodels.model.parentalcontrol.AccountParentalControlModelImpl.getInstance().setParentalSettings(settings);
	}

	
	
	public void setPartnerBodyInfoData(com.torvatro.core.trio.PartnerBodyInfo partnerInfo) {
		com.torvatro.uimodels.model.AccountInfoManager.getInstance().setPartnerBodyInfoData(partnerInfo);
	}

	
	
	public void setProviderType(com.torvatro.uimodels.model.setup.UserAuthenticationProviderType type) {
		com.torvatro.shared.util.TrioErrorUtil.setCurrentUserAuthenticationProviderType(type);
	}

	
	
	@Override
	public void setTermOfUse(boolean accountHasTermOfUse) {
		com.torvatro.uimodels.common.PreferencesEditor preferencesEditor = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
		preferencesEditor.putBool("userAgreement", accountHasTermOfUse);
		preferencesEditor.commit();
	}

	
	
	public boolean shouldIgnoreServiceLocationChange() {
		com.torvatro.shared.util.Properties properties = com.torvatro.uimodels.model.AppModels.getCore().getApplicationModel().getProperties();
		boolean shouldIgnoreServiceLocationChange = false;
		boolean ignoreLocationChange = properties.getBool("DISABLE_SERVICE_LOGIN_ON_SERVICE_LOCATION_CHANGE", false);
		boolean isStreamerPlatform = unnamed.FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null);
		if (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) ((haxe.lang.Function) com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, (("shouldIgnoreServiceLocationChange(). Is ignore service location change debug override enabled: " + Std.string(ignoreLocationChange)) + ", is Streamer platform: ") + Std.string(isStreamerPlatform));
		// The location change is ignored only when streamer mode and the debug property are both
		// on.
		if ((isStreamerPlatform && ignoreLocationChange)) {
			shouldIgnoreServiceLocationChange = true;
		}
		if (com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) ((haxe.lang.Function) com.torvatro.uimodels.model.setup.DefaultSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, ("shouldIgnoreServiceLocationChange(). result : " + Std.string(shouldIgnoreServiceLocationChange)));
		return shouldIgnoreServiceLocationChange;
	}

	
	
	public boolean shouldUseDeviceCert(com.torvatro.uimodels.model.Device2 device) {
		// The device certificate is used only when the flag is on and the device opts in. A null
		// device always yields false.
		boolean shouldUseDeviceCert = (unnamed.FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.SOFT_CLIENT_USE_DEVICE_CERT_FOR_DEVICE_SIGN_IN, null, null) && ((((device != null) && device.shouldUseDeviceCert())))) ? true : false;
		// In streamer mode, lacking a device certificate is treated as a login failure, and false
		// is still returned.
		if ((!shouldUseDeviceCert && unnamed.FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null))) {
			com.torvatro.core.util.Asserts.INTERNAL_fail(false, false, "false", "Streamers MUST use device certificate", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.DefaultSignInManager", "DefaultSignInManager.hx", "shouldUseDeviceCert"}, new java.lang.String[]{"lineNumber"}, new double[]{5056.0}));
			this.handleLoginFailure(SignInResponseCode.NOT_AUTHORIZED, "Streamers MUST use device certificate", "Streamers MUST use device certificate", true, false, null);
		}
		return shouldUseDeviceCert;
	}

	
	
	public void shutdownContext() {
		com.torvatro.uimodels.net.MrpcServiceManager.getInstance().shutdownContext();
		// Every context shutdown clears the local sign-in marker.
		this.mLastSignInAsLocal = false;
	}

	
	
	@Override
	public void signInWithDevice(com.torvatro.uimodels.model.Device device) {
		// The cancellation check comes before the state changes or any cleanup.
		if (this.checkAndHandleCanceledSignIn()) {
			return ;
		}
		this.mSignInDiagnosticLogger.onDeviceSwitch();
		this.cleanSlsAndExitDisconnectedStateIfNeeded();
		this.mSignInState = com.torvatro.uimodels.common.SignInState.DEVICE(com.torvatro.uimodels.common.DeviceState.SIGNIN);
		this.doSignInWithDevice(device);
		unnamed.AnalyticsHelper.logEvent("selectTSN", unnamed.AnalyticsHelper.getTSNParamsMap(device));
	}

	
	
	@Override
	public void signOut(boolean fullSignOut) {
		unnamed.SignInLogger.getInstance().logSignOut(fullSignOut, com.torvatro.core.trio.AuthenticationType.SAML_2_WEB_PROFILE_IDP);
		com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new com.torvatro.uimodels.model.setup.SignOutTask(fullSignOut, this));
	}

	
	
	@Override
	public void signOutDevice() {
		com.torvatro.uimodels.CoreImpl.getInstanceInternal().getDeviceManagerInternal().clearCurrentSelectionDeviceWithoutEvent();
	}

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
		if(haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.SIGNIN_DONE)))) {
			this.signInWithDevice(this.mDevice);
			return;
		} else if(this.mLastSamlContextServiceInfo != null && haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.SIGNIN)))) {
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

		final Properties ap = CoreImpl.getInstance().getApplicationModel().getProperties();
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
			Date nowTime = TimeSource.getNowTime();
			// Date keeps a lazily built local calendar; it is created from the UTC calendar's
			// millis before use.
			if (nowTime.calendar == null) {
				(nowTime.calendar = new GregorianCalendar()).setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
			}
			// Age is now minus stored time, both in epoch millis. For example, stored 1,000,000
			// and now 1,060,000 give 60,000 ms.
			domainTokenAgeInMillis = haxe.lang.Runtime.toDouble(nowTime.calendar.getTimeInMillis()) - domainTokenStoredTime;
		}
		// This is an identity comparison on the enum value. Only SIGNING_OUT selects the sign-out
		// label.
		final String mode = (this.mSignInState == SignInState.SIGNING_OUT) ? "DomainTokenClearedDueToSignOut" : "DomainTokenCleared";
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
			this.mDevice.removeDeviceAvailabliltyListener(this);
		}
		// dev must be a Device2 or null; any other Device type throws ClassCastException here.
		this.mDevice = ((Device2)(dev));
		
		// add listeners to the new one
		if(this.mDevice != null) {
			this.mDevice.addGlobalInfoListener(this);
			this.mDevice.addDeviceAvailabliltyListener(this);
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
}
