package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.common.SignInRetryModelImpl;
import com.torvatro.uimodels.common.BackoffOperationModel;
import com.torvatro.uimodels.common.BackoffOperationModelImpl;
import com.torvatro.uimodels.common.SignInTrackEvent;

import com.torvatro.core.ds.DatesPrecision;
import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryPatterns;
import com.torvatro.core.querypatterns.QueryPatternsFactory;
import com.torvatro.uimodels.common.BackoffListener;
import com.torvatro.uimodels.utils.AuthenticationTimeUtils;
import com.torvatro.core.trio.ErrorCodeUtils;
import com.torvatro.core.trio.SoftClientCertGet;
import com.torvatro.core.querypatterns.MindQueryPattern;
import com.torvatro.shared.util.Properties;
import com.torvatro.core.querypatterns.QueryStartOptions;
import com.torvatro.core.querypatterns.QuestionAnswer;
import com.torvatro.core.service.transport.ContextMiddlemindErrorEnum;
import com.torvatro.core.service.transport.ServiceContextError;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.AuthenticationConfiguration;
import com.torvatro.core.trio.AuthenticationConfigurationGet;
import com.torvatro.core.trio.AuthenticationConfigurationList;
import com.torvatro.core.trio.AuthenticationConfigurationSearch;
import com.torvatro.core.trio.AuthenticationToken;
import com.torvatro.core.trio.AuthenticationTokenGet;
import com.torvatro.core.trio.AuthenticationType;
import com.torvatro.core.trio.BodyAuthenticate;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.DeviceBindingRemove;
import com.torvatro.core.trio.DeviceConfiguration;
import com.torvatro.core.trio.DeviceStatus;
import com.torvatro.core.trio.DeviceStatusUtils;
import com.torvatro.core.trio.DrmType;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.FeatureList;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.LicensePlate;
import com.torvatro.core.trio.MultiFeatureSearch;
import com.torvatro.core.trio.ParentalSettings;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.SamlToken;
import com.torvatro.core.trio.SchemaConfigConstants;
import com.torvatro.core.trio.ServiceLocationInstruction;
import com.torvatro.core.trio.ServiceLogin;
import com.torvatro.core.trio.SlsEndpoint;
import com.torvatro.core.trio.SoftClientCert;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.trio.mindrpc.MindRpcContext;
import com.torvatro.core.trio.mindrpc.MindRpcJsonContextParams;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.StringUtil;
import com.torvatro.platform.app.AppPermissions;
import com.torvatro.platform.app.PlatformAppUtils;
import com.torvatro.platform.device.DeviceInfo;
import com.torvatro.platform.device.DevicePlatform;
import com.torvatro.platform.device.DeviceType;
import com.torvatro.platform.logger.PlatformLogger;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.AppContext;
import com.torvatro.shared.util.CertificateAliases;
import com.torvatro.shared.util.CertificateManager;
import com.torvatro.shared.util.CertificateManagerImpl;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.FeatureAvailability;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.shared.util.TrioErrorUtil;
import com.torvatro.uimodels.ApplicationModel;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.BackOffType;
import com.torvatro.uimodels.common.BackoffState;
import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.common.PreferencesEditor;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInDiagnosticLogger;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.AccountInfoManager;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.DeviceManagerInternal;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.core.trio.mindrpc.MindVersionType;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.shared.util.NetworkChangeListener;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.model.businessrules.WanIpAddressLocationModel;
import com.torvatro.uimodels.model.parentalcontrol.AccountParentalControlModelImpl;
import com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager;
import com.torvatro.uimodels.model.vodbrowse.VodBrowseStickyData;
import com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType;
import com.torvatro.uimodels.net.MrpcServiceManager;
import com.torvatro.uimodels.net.NetworkConnectionManager;
import com.torvatro.uimodels.net.NetworkContextManager;
import com.torvatro.uimodels.stream.drm.DrmConfigurationModelImpl;
import com.torvatro.uimodels.stream.drm.DrmTypeConverter;
import com.torvatro.uimodels.utils.EncryptionUtils;
import com.torvatro.uimodels.utils.GuideRequestFactory;
import com.torvatro.uimodels.utils.TimeConstants;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Lambda;
import haxe.root.Reflect;
import haxe.root.Std;
import haxe.root.Type;
import haxe.xml.Parser;
import java.util.GregorianCalendar;
import unnamed.AnalyticsHelper;
import unnamed.AuthDataProvider;
import unnamed.CallbackScheduler;
import unnamed.CloudCoreContext;
import unnamed.DeviceManagementModel;
import unnamed.DeviceManagementModelImpl;
import unnamed.FavoriteFilterType;
import unnamed.FeatureFlags;
import unnamed.GatekeeperCheckListenerDelegate;
import unnamed.ManagedStreamerSignInApi;
import unnamed.QueryRequest;
import unnamed.QuerySignals;
import unnamed.RuntimeValuesListenerDelegate;
import unnamed.ServiceConnectionGatekeeper;
import unnamed.SignInLogger;
import unnamed.SlsServiceLoginEndpointSearchQuery;
import unnamed.UserActivityFactory;
import unnamed.UserActivityModel;

/**
 * Sign-in manager for managed streamers.
 * <p>
 * Sign-in manager that is registered under many listener, provider and handler interfaces, so one
 * instance receives all of those callbacks. Because it extends HxObject, every field and method
 * listed in __hx_getField can also be reached by its name as a string.
 * <p>
 * Reflective field access by name and the listing of the class's field names.
 * <p>
 * This class holds the managed-streamer sign-in state in mSignInState. It also owns the retry
 * model, the license plate model and the license plate polling model, and the cleanup methods
 * destroy and null each of them.
 * <p>
 * Drives managed streamer sign-in. It builds the authentication, token and device binding
 * requests, keeps the domain token, and computes retry back-off delays.
 * <p>
 * Implements sign in handling. Status of signing in is reported to the
 * attached SignInListener instances.
 * <p>
 * Manages the managed-streamer sign-in.
 * <p>
 * Drives the managed streamer sign-in. On a sign-in query error it maps the error to a back-off
 * result and, when back-off is supported, rewinds mSignInState and mSamlLoginWith to the step the
 * retry starts from.
 * <p>
 * Turns authentication configuration responses into the authentication type, SAML URLs, device
 * management URL and DRM configuration. It then starts sign-in with whatever token is available,
 * or enters the failure and back-off path.
 * <p>
 * Sign-in manager for managed streamers: server, device and SAML sign-in flows.
 * <p>
 * Drives server, device and SAML sign-in and their back off. A retry position is always a pair: a
 * SignInState plus a SAML step (mSamlLoginWith), with -1 as the step outside SAML. Most retry
 * setters do nothing when back off is not supported.
 * <p>
 * Drives managed-streamer sign-in through its SAML, device and server states. It holds one query
 * per request type and schedules retries after failures.
 */
public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, SetupObserver,
		CloudCoreContext, AuthDataProvider, SetupHandler, NetworkChangeListener, DeviceListener,
		ConfigurationListener, CommonListener, TimerListener, SetupListener, RpcListener,
		SetupStateProvider {

	/**
	 * Holds the shared instance; getInstance() fills it on first use.
	 */
	public static ManagedStreamerSignInManager gSignInManager;

	public static Object __meta__;

	public static String TAG;

	public static DebugEnv gDebugEnv;

	public static boolean SAML_LOGIN;

	public static String RATING_SYSTEM_DATA_KEY;

	public static int MIN_LICENSE_PLATE_POLLING_INTERVAL;

	/**
	 * The SAML login-path codes must stay distinct from each other and from -1, the value meaning
	 * "unset".
	 */
	
	/**
	 * Values stored in mSamlLoginWith to select how the SAML login proceeds.
	 */
	
	/**
	 * Possible values of mSamlLoginWith; they select which SAML step a retry starts from.
	 */
	
    // values of mSamlLoginWith
    
	/**
		Indicates that the app should retry by starting with the saved SAML token to get domain (skipping query).
	**/
	public static int SAML_LOGIN_WITH_SAVED_SAML_TOKEN;

	
	/**
	 * Written to mSamlLoginWith whenever a configuration response fails and back-off is supported.
	 */
	
	/**
		Indicates that the app should retry by starting from authentication query.
	**/
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;

	
	/**
		Indicates that the app should retry by getting the authentication token again.
	**/
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;

	
	/**
		Indicates that the app should retry by starting from SLS query.
	**/
	public static int SAML_LOGIN_AUTHENTICATION_SLS_QUERY;

	public static int SOFTWARE_CHECK_INTERVAL;

	public static int BACKOFF_RESTART_INTERVAL;

	
	/**
	 * This is a non-final instance field despite its upper-case name. Each instance has its own
	 * value, it can be reassigned, and the lookup below returns whatever it holds at that moment.
	 */
	
    /**
     * Preferences key holding the id of the last selected remote mind.
     */
    public String LAST_MIND_ENV_PREF_KEY;

	public String mAccessToken;

	public SignInListener mApplicationModelSignInListener;

	
	/**
	 * Filled only by the search response handler, in response order.
	 */
	public Array<AuthenticationConfigurationModel> mAuthenticationConfigurationModels;

	
	/**
	 * Holds at most one configuration query. Each start destroys and replaces it.
	 */
	public IQueryQuestionAnswer mAuthenticationConfigurationQuery;

	public IQueryQuestionAnswer mAuthenticationTokenGetQuery;

	
  // Authentication type received from the server.
  
	/**
		Which authentication API the user has been signed in with, or the type of authentication that is currently being attempted.
	**/
	public AuthenticationType mAuthenticationType;

	
	//--------------------------------------------------------------------------
	//   Data fields
	//--------------------------------------------------------------------------

	
	/**
	 * Must be non-null whenever device sign-in is reset to its start.
	 */
	public Device2 mDevice;

	public IQueryQuestionAnswer mDeviceBindingRemoveQuery;

	public SignInState mDeviceSignInStateBeforeCollectInfo;

	
    /**
     * In-memory copy of the "domainToken" preference, filled lazily by getDomainToken.
     */
    public String mDomainToken;

	public Array<FeatureListUpdateListener> mFeatureListUpdateListener;

	
	/**
	 * Typed Object, so the lookup returns it unconverted and a caller must cast it to whatever was
	 * stored.
	 */
	
	
	/**
	 * Typed Object so it can hold null for "no pending callback". It can also hold a boxed double
	 * written through __hx_setField_f.
	 */
	
	
	/**
	 * Non-null once a forced retry has been scheduled by startResignInOnExternalSignal.
	 */
	public Object mForceRetryCallBackId;

	
  // Handle and delegate for the middle-mind gatekeeper feature.
  public GatekeeperCheckListenerDelegate mGatekeeperCheckListenerDelegate;

	
    /**
     * One-shot flag: getAuthenticationTokenGetRequest reads it and resets it to false.
     */
    public boolean mIsNewLicensePlateCodeRequested;

	public String mIssuer;

	
  // Saved FeatureAvailability, used to determine if a reconnect is needed.
  public FeatureAvailability mLastReceivedFeatureAvailability;

	
    /**
     * Service info of the last created SAML context, null when none is in use.
     */
    public ServiceInfo mLastSamlContextServiceInfo;

	
	/**
	 * Reset to false by shutdownContext.
	 */
	public boolean mLastSignInAsLocal;

	public Array<LicensePlateFlowListener> mLicensePlateFlowListeners;

	public LicensePlateModel mLicensePlateModel;

	public int mLicensePlatePollingInterval;

	public SignInRetryModel mLicensePlatePollingModel;

	public ModelListener2 mLicensePlatePollingOperationListener;

	
	/**
	 * This is a primitive double. When read by name it comes back boxed as a Double, never null.
	 */
	public double mLoginTime;

	public String mLogoutUrl;

	
  // Query used to poll for list of features.
  public IQueryQuestionAnswer mMultiFeatureSearchQuery;

	public boolean mNeedToAdjustStreamingResource;

	public PartnerBodyInfo mPartnerBodyInfo;

	public String mPassword;

	public RuntimeValuesListenerDelegate mRuntimeValuesListenerDelegate;

	public String mSAMLToken;

	
	/**
	 * Holds one of the SAML_LOGIN_* values, or -1 when the retry restarts from server or device
	 * sign-in.
	 */
	
	/**
		The SAML sign-in step to start from when retrying.
		One of SAML_LOGIN_WITH_SAVED_SAML_TOKEN,
			   SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET,
			   SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE,
			   SAML_LOGIN_AUTHENTICATION_SLS_QUERY,
		or -1.
	**/
	
	
	/**
	 * In the code here, this takes one of the three SAML_LOGIN_* constants.
	 */
	public int mSamlLoginWith;

	
	/**
	 * Query fields are returned by reference. A caller holding one sees later changes to that same
	 * object, but not a different query assigned to the field afterwards.
	 */
	public IQueryQuestionAnswer mServiceLoginQuery;

	
	/**
	 * An int counter. Read by name it is boxed as an Integer, never null.
	 */
	public int mServiceLoginRequestCounter;

	public boolean mShouldRetryOnCreditialFailed;

	
	/**
	 * The retry flags are primitive booleans. Read by name they come back as Boolean values.
	 */
	public boolean mShouldRetryOnExpiredSamlToken;

	
	/**
	 * This is set to true only when a soft TSN device match is found.
	 */
	public boolean mShouldRetryOnNoSoftTsnFound;

	public Array<SignInAuthenticationConfigurationListener> mSignInAuthenticationConfigurationListener;

	public SignInDiagnosticLogger mSignInDiagnosticLogger;

	
	/**
	 * Listener lists are returned by reference from the lookup, not copied. Adding to or clearing
	 * a returned list changes the listeners this manager holds.
	 */
	public Array<SignInListener> mSignInListener;

	
	
	/**
	 * Must stay consistent with mSignInRetryTargetSignInState; see
	 * assertInconsistentSignInRetryState.
	 */
	
	/**
		Backoff model provides back off handling for all sign in timeout/failure cases.
	**/
	public SignInRetryModel mSignInRetryModel;

	public ModelListener2 mSignInRetryOperationListener;

	
	
	/**
	 * Paired with mSignInRetryTargetSignInState; -1 means unset, which is not allowed while that
	 * target state has index 7.
	 */
	
	/**
	 * The login mode and sign-in state that a running back-off retries toward. They survive
	 * replacement of the back-off model.
	 */
	
	/**
		When backing off, remember the sign-in step (mSamlLoginWith) that we need to back off to.
		One of SAML_LOGIN_WITH_SAVED_SAML_TOKEN,
			   SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET,
			   SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE,
			   SAML_LOGIN_AUTHENTICATION_SLS_QUERY,
		or -1.
	**/
	public int mSignInRetryTargetSamlLoginWith;

	
	/**
		When backing off, remember the sign-in state that we need to back off to.
	**/
	
	
	/**
	 * Logged with each attempt, together with the retry model and mSignInRetryTargetSamlLoginWith.
	 */
	public SignInState mSignInRetryTargetSignInState;

	
	/**
	 * Internal states
	 */
	public SignInState mSignInState;

	
	
	/**
	 * Null means no failure time is recorded, and external signals then trigger no retry.
	 */
	public Date mSigninFailTime;

	public SlsServiceLoginEndpointSearchQuery mSlsServiceLoginEndpointSearchQuery;

	public IQueryQuestionAnswer mSoftClientCertGetQuery;

	
	/**
	 * These account, URL and token strings are public and are also returned by name from
	 * __hx_getField, so any holder of this object can read or replace them.
	 */
	public String mUrl;

	public String mUserName;


	static {
		// Metadata marking the methods that tests may override
		DynamicObject networkConnectionManagerMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject defaultSchemaVersionMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject defaultMindVersionMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject defaultRemoteMindIdMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject storeRateAppAuthenticationTimeMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject doSignInWithDeviceMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject resignInWithDeviceMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject dbsDeviceStatusMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject caDeviceIdMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject clearUserAccountInfoMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject setPartnerBodyInfoDataMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject clearAccountParentalControlPrefMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject setParentalSettingsMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject createDeviceManagementModelMeta = new DynamicObject(new String[]{"test_overidable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject createAndSaveDrmConfigurationModelMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject startServiceLoginMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject partnerBusinessRuleModelMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject shouldUseDeviceCertMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject certificateManagerMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject setMmaContextSslCertMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject createSignInRetryModelMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject createSignInRetryOperationModelMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		DynamicObject persistentQueryCacheManagerMeta = new DynamicObject(new String[]{"test_overridable"},
				new Object[]{null}, new String[0], new double[0]);
		// The two arrays are matched by position, so each method name must sit at the same index
		// as its metadata object (for example, "getCaDeviceId" is the eighth name and
		// caDeviceIdMeta the eighth value). Adding or reordering one without the other attaches
		// the metadata to the wrong method.
		DynamicObject fieldsMeta = new DynamicObject(new String[]{"clearAccountParentalControlPref",
				"clearUserAccountInfo", "createAndSaveDrmConfigurationModel", "createDeviceManagementModel",
				"createSignInRetryModel", "createSignInRetryOperationModel", "doSignInWithDevice", "getCaDeviceId",
				"getCertificateManager", "getDbsDeviceStatus", "getDefaultMindVersion", "getDefaultRemoteMindId",
				"getDefaultSchemaVersion", "getNetworkConnectionManager", "getPartnerBusinessRuleModel",
				"getPersistentQueryCacheManager", "resignInWithDevice", "setMmaContextSslCert", "setParentalSettings",
				"setPartnerBodyInfoData", "shouldUseDeviceCert", "startServiceLogin", "storeRateAppAuthenticationTime"},
				new Object[]{clearAccountParentalControlPrefMeta, clearUserAccountInfoMeta,
				createAndSaveDrmConfigurationModelMeta, createDeviceManagementModelMeta, createSignInRetryModelMeta,
				createSignInRetryOperationModelMeta, doSignInWithDeviceMeta, caDeviceIdMeta, certificateManagerMeta,
				dbsDeviceStatusMeta, defaultMindVersionMeta, defaultRemoteMindIdMeta, defaultSchemaVersionMeta,
				networkConnectionManagerMeta, partnerBusinessRuleModelMeta, persistentQueryCacheManagerMeta,
				resignInWithDeviceMeta, setMmaContextSslCertMeta, setParentalSettingsMeta, setPartnerBodyInfoDataMeta,
				shouldUseDeviceCertMeta, startServiceLoginMeta, storeRateAppAuthenticationTimeMeta},
				new String[0], new double[0]);
		// The class metadata holds a single "fields" entry, which maps method names to their
		// per-method markers.
		__meta__ = new DynamicObject(new String[]{"fields"}, new Object[]{fieldsMeta}, new String[0], new double[0]);
		TAG = "ManagedStreamerSignInManager";
		gDebugEnv = DebugEnv.INTERNAL_getDebugEnv("ManagedStreamerSignInManager");
		SAML_LOGIN = false;
		RATING_SYSTEM_DATA_KEY = "ratingSystemData";
		MIN_LICENSE_PLATE_POLLING_INTERVAL = 1000;
		SAML_LOGIN_WITH_SAVED_SAML_TOKEN = 2;
		SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET = 3;
		SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE = 4;
		SAML_LOGIN_AUTHENTICATION_SLS_QUERY = 5;
		SOFTWARE_CHECK_INTERVAL = 7200;
		BACKOFF_RESTART_INTERVAL = 120;
	}


	public ManagedStreamerSignInManager() {
		__hx_ctor_com_torvatro_uimodels_model_setup_ManagedStreamerSignInManager(this);
	}


	/**
	 * This constructor skips all initialization and does not call init(). The listener arrays stay
	 * null, mSignInState and LAST_MIND_ENV_PREF_KEY stay null, and mSamlLoginWith is 0 instead of
	 * -1.
	 */
	public ManagedStreamerSignInManager(EmptyObject empty) {
	}


	/**
	 * The array argument is ignored; every instance created this way runs the full default
	 * constructor.
	 */
	public static Object __hx_create(Array array) {
		return new ManagedStreamerSignInManager();
	}


	/**
	 * Returns a bare instance from the empty constructor, with every field at its JVM default.
	 */
	public static Object __hx_createEmpty() {
		return new ManagedStreamerSignInManager(EmptyObject.EMPTY);
	}


	/**
	 * Every field is assigned before init() runs, so init() already sees empty listener arrays and
	 * the NOT_SIGNED_IN state. Moving the init() call earlier would expose it to null arrays.
	 */
	public static void __hx_ctor_com_torvatro_uimodels_model_setup_ManagedStreamerSignInManager(ManagedStreamerSignInManager self) {
		self.mServiceLoginRequestCounter = 0;
		self.mAuthenticationConfigurationModels = new Array<>();
		self.mForceRetryCallBackId = null;
		self.mSigninFailTime = null;
		// -1 matches none of the SAML_LOGIN_* constants, which run from 2 to 5, so it reads as "no
		// retry target chosen".
		self.mSignInRetryTargetSamlLoginWith = -1;
		self.mSignInRetryTargetSignInState = null;
		self.mSignInRetryOperationListener = null;
		self.mSignInRetryModel = null;
		self.mNeedToAdjustStreamingResource = false;
		// All three retry-on-failure flags start enabled, so the first failure of each kind is
		// eligible for a retry.
		self.mShouldRetryOnNoSoftTsnFound = true;
		self.mShouldRetryOnExpiredSamlToken = true;
		self.mShouldRetryOnCreditialFailed = true;
		self.mApplicationModelSignInListener = null;
		self.mLogoutUrl = null;
		self.mIssuer = null;
		self.mUrl = null;
		self.mAuthenticationType = null;
		// -1 means no SAML login path is selected yet, and it is distinct from every SAML_LOGIN_*
		// value.
		self.mSamlLoginWith = -1;
		self.mLastSamlContextServiceInfo = null;
		// Every new instance starts signed out, whatever state an earlier instance reached.
		self.mSignInState = SignInState.NONE;
		self.mAccessToken = "";
		self.mIsNewLicensePlateCodeRequested = false;
		self.mLicensePlatePollingOperationListener = null;
		self.mLicensePlatePollingInterval = 0;
		self.mLicensePlatePollingModel = null;
		self.mLicensePlateModel = null;
		// This array is empty just like the others, even though it is built from a zero-length
		// typed array.
		self.mLicensePlateFlowListeners = new Array<>(new LicensePlateFlowListener[0]);
		self.mFeatureListUpdateListener = new Array<>();
		self.mSignInAuthenticationConfigurationListener = new Array<>();
		self.mSignInListener = new Array<>();
		self.mSignInDiagnosticLogger = SignInDiagnosticLogger.getInstance();
		// This is an instance field, so each instance sets its own preference key here; an
		// instance made by the empty constructor leaves it null.
		self.LAST_MIND_ENV_PREF_KEY = "remoteMindEnviroment";
		self.init();
	}


	/**
	 * The instance is created on the first call and the same one is returned afterwards. If
	 * gSignInManager is reset to null, the next call builds a fresh instance with fresh state.
	 */
	public static ManagedStreamerSignInManager getInstance() {
		if (gSignInManager == null) {
			gSignInManager = new ManagedStreamerSignInManager();
		}
		return gSignInManager;
	}


	/**
	 * Gives tests a direct way into the domain-token server sign-in path without going through the
	 * earlier stages.
	 */
	public void TEST_ONLYserverSignInDomainToken(String domainToken) {
		serverSignInDomainToken(domainToken);
	}


	/**
	 * The TEST_ONLY setters write mSignInState directly. They skip the normal sign-in flow and
	 * notify no listeners.
	 */
	public void TEST_ONLYsetReconnectingSignIn() {
		mSignInState = SignInState.RECONNECTING;
	}


	public void TEST_ONLYsetSamlAuthConfigGet() {
		mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
	}


	/**
	 * The parameter shadows the field, so "this." is needed to assign the field rather than the
	 * parameter.
	 */
	public void TEST_ONLYsetSamlSignInWith(int mSamlLoginWith) {
		this.mSamlLoginWith = mSamlLoginWith;
	}


	public void TEST_ONLYsetServerSignIn() {
		mSignInState = SignInState.SERVER(ServerState.SIGNIN);
	}


	public void TEST_ONLYsetServerSignInDone() {
		mSignInState = SignInState.SERVER(ServerState.SIGNIN_DONE);
	}


	public void TEST_ONLYsetServerSoftTsn() {
		mSignInState = SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN);
	}


	/**
	 * Resolves a field or method by name to its current value or to a closure bound to this object.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Names are matched exactly and case-sensitively. A field name yields the field's value at
		// the moment of the call. A method name yields a Closure, and the method itself is not
		// run. A null field makes the String switch throw NullPointerException before the
		// superclass fallback is reached. Java forbids duplicate labels, so fields and methods
		// share one namespace here: a field and a method with the same name could not both be
		// listed.
		switch (field) {
			case "checkIfSoftTsnMode":
				// Every lookup of a method name builds a new Closure bound to this object. Two
				// lookups of the same name therefore give distinct objects, and an identity
				// comparison between them is false. The case label and the string passed to
				// Closure must both equal the method's exact name. If a method is renamed without
				// changing both, access by name breaks while ordinary Java calls still compile.
				return new Closure(this, "checkIfSoftTsnMode");
			case "getRemoteMindPreferenceKey":
				return new Closure(this, "getRemoteMindPreferenceKey");
			case "onServiceLoginError":
				return new Closure(this, "onServiceLoginError");
			case "setSignInRetryStartingPointToAuthenticationTokenGet":
				return new Closure(this, "setSignInRetryStartingPointToAuthenticationTokenGet");
			case "onMultiFeatureSearchError":
				return new Closure(this, "onMultiFeatureSearchError");
			case "handleServiceLoginErrorForDeviceAssignmentIdp":
				return new Closure(this, "handleServiceLoginErrorForDeviceAssignmentIdp");
			case "parseAuthenticationConfigurationSearchResponse":
				return new Closure(this, "parseAuthenticationConfigurationSearchResponse");
			case "doOnNetworkChanged":
				return new Closure(this, "doOnNetworkChanged");
			case "cleanupLicensePlateModels":
				return new Closure(this, "cleanupLicensePlateModels");
			case "deviceSignInProcessBodyAuthenticateResponse":
				return new Closure(this, "deviceSignInProcessBodyAuthenticateResponse");
			case "LAST_MIND_ENV_PREF_KEY":
				// Returned as its current value. A later reassignment is not seen by a caller that
				// already holds the result.
				return this.LAST_MIND_ENV_PREF_KEY;
			case "getAuthenticationConfigurationCount":
				return new Closure(this, "getAuthenticationConfigurationCount");
			case "handleLoginFailure":
				return new Closure(this, "handleLoginFailure");
			case "mNeedToAdjustStreamingResource":
				// The boolean is autoboxed to Boolean, so a caller must unbox it. It never gets
				// null from this branch.
				return this.mNeedToAdjustStreamingResource;
			case "storeRateAppAuthenticationTime":
				return new Closure(this, "storeRateAppAuthenticationTime");
			case "sanitizeBodyId":
				return new Closure(this, "sanitizeBodyId");
			case "getNetworkConnectionManager":
				return new Closure(this, "getNetworkConnectionManager");
			case "createSignInRetryModel":
				return new Closure(this, "createSignInRetryModel");
			case "createLicensePlatePollingModel":
				return new Closure(this, "createLicensePlatePollingModel");
			case "handleServiceLoginErrorForSamlWebProdileIdp":
				return new Closure(this, "handleServiceLoginErrorForSamlWebProdileIdp");
			case "doStartSamlSignIn":
				return new Closure(this, "doStartSamlSignIn");
			case "serverSignInInternal":
				return new Closure(this, "serverSignInInternal");
			case "mServiceLoginQuery":
				return this.mServiceLoginQuery;
			case "getCurrentSignInRetryDescription":
				return new Closure(this, "getCurrentSignInRetryDescription");
			case "cancelSignIn":
				return new Closure(this, "cancelSignIn");
			case "isNetworkConnectionError":
				return new Closure(this, "isNetworkConnectionError");
			case "fireSignOutDone":
				return new Closure(this, "fireSignOutDone");
			// Even toString is returned as a Closure rather than called, like every other method
			// name.
			case "toString":
				return new Closure(this, "toString");
			case "signInWithDevice":
				return new Closure(this, "signInWithDevice");
			case "startSignInConfigurationRequests":
				return new Closure(this, "startSignInConfigurationRequests");
			case "isBackOffSupported":
				return new Closure(this, "isBackOffSupported");
			case "createDeviceManagementModel":
				return new Closure(this, "createDeviceManagementModel");
			case "doLicensePlatePoll":
				return new Closure(this, "doLicensePlatePoll");
			case "setSignInRetryTargetToServiceLoginDone":
				return new Closure(this, "setSignInRetryTargetToServiceLoginDone");
			case "onContextSetupFailure":
				return new Closure(this, "onContextSetupFailure");
			case "getDeviceBindingRemoveRequest":
				return new Closure(this, "getDeviceBindingRemoveRequest");
			case "handleExplicitRequestToGetNewLicensePlateCode":
				return new Closure(this, "handleExplicitRequestToGetNewLicensePlateCode");
			case "tryBackOffDeviceSignIn":
				return new Closure(this, "tryBackOffDeviceSignIn");
			case "addSignInListener":
				return new Closure(this, "addSignInListener");
			case "getAccessToken":
				return new Closure(this, "getAccessToken");
			case "mAuthenticationConfigurationQuery":
				return this.mAuthenticationConfigurationQuery;
			case "getSignInWithDeviceRequest":
				return new Closure(this, "getSignInWithDeviceRequest");
			case "onSignOutDone":
				return new Closure(this, "onSignOutDone");
			case "getUserTypeFromAuthType":
				return new Closure(this, "getUserTypeFromAuthType");
			case "mLicensePlateModel":
				return this.mLicensePlateModel;
			case "onDeviceUnavailable":
				return new Closure(this, "onDeviceUnavailable");
			case "doSignInRetryInternal":
				return new Closure(this, "doSignInRetryInternal");
			// Members whose names start with TEST_ONLY are reachable here like any other member.
			// This lookup places no restriction on them.
			case "TEST_ONLYserverSignInDomainToken":
				return new Closure(this, "TEST_ONLYserverSignInDomainToken");
			case "removeAllSignInListener":
				return new Closure(this, "removeAllSignInListener");
			case "onGatekeeperCheckCancelled":
				return new Closure(this, "onGatekeeperCheckCancelled");
			case "checkSoftTsnServiceInfo":
				return new Closure(this, "checkSoftTsnServiceInfo");
			case "removeLicensePlateFlowListener":
				return new Closure(this, "removeLicensePlateFlowListener");
			case "updateLoggerUserId":
				return new Closure(this, "updateLoggerUserId");
			case "getDefaultSchemaVersion":
				return new Closure(this, "getDefaultSchemaVersion");
			case "getSlsDomain":
				return new Closure(this, "getSlsDomain");
			case "TEST_ONLYsetReconnectingSignIn":
				return new Closure(this, "TEST_ONLYsetReconnectingSignIn");
			case "updateDevice":
				return new Closure(this, "updateDevice");
			case "startServerResignInOnForeground":
				return new Closure(this, "startServerResignInOnForeground");
			case "isInDeviceSignInState":
				return new Closure(this, "isInDeviceSignInState");
			case "getLastSelectedRemoteMind":
				return new Closure(this, "getLastSelectedRemoteMind");
			case "getDefaultMindVersion":
				return new Closure(this, "getDefaultMindVersion");
			case "mDomainToken":
				return this.mDomainToken;
			case "getCountOfRemoteMinds":
				return new Closure(this, "getCountOfRemoteMinds");
			case "isSAMLLogin":
				return new Closure(this, "isSAMLLogin");
			case "loginWithSavedSamlToken":
				return new Closure(this, "loginWithSavedSamlToken");
			case "serverSignInDone":
				return new Closure(this, "serverSignInDone");
			case "mLicensePlatePollingOperationListener":
				return this.mLicensePlatePollingOperationListener;
			case "onSlsModelReadyOrError":
				return new Closure(this, "onSlsModelReadyOrError");
			case "onSignInRetryOperationCompleted":
				return new Closure(this, "onSignInRetryOperationCompleted");
			case "checkSoftwareUpgradeStateIfNeeded":
				return new Closure(this, "checkSoftwareUpgradeStateIfNeeded");
			case "getContextFromManager":
				return new Closure(this, "getContextFromManager");
			case "serverSignInProcessBodyAuthenticateResponse":
				return new Closure(this, "serverSignInProcessBodyAuthenticateResponse");
			case "testOverrideServiceLoginResponse":
				return new Closure(this, "testOverrideServiceLoginResponse");
			case "fireAirplaneMode":
				return new Closure(this, "fireAirplaneMode");
			case "mDeviceBindingRemoveQuery":
				return this.mDeviceBindingRemoveQuery;
			case "onContextError":
				return new Closure(this, "onContextError");
			case "onAirplaneMode":
				return new Closure(this, "onAirplaneMode");
			case "createAndSaveDrmConfigurationModel":
				return new Closure(this, "createAndSaveDrmConfigurationModel");
			case "getCurrentUserAuthenticationProviderType":
				return new Closure(this, "getCurrentUserAuthenticationProviderType");
			case "parseAuthenticationConfigurationGetResponse":
				return new Closure(this, "parseAuthenticationConfigurationGetResponse");
			case "addLicensePlateFlowListener":
				return new Closure(this, "addLicensePlateFlowListener");
			case "clearAccountParentalControlPref":
				return new Closure(this, "clearAccountParentalControlPref");
			case "mShouldRetryOnCreditialFailed":
				return this.mShouldRetryOnCreditialFailed;
			case "updateUserCredentials":
				return new Closure(this, "updateUserCredentials");
			case "startAuthenticationConfigurationQuery":
				return new Closure(this, "startAuthenticationConfigurationQuery");
			case "assertInconsistentSignInRetryState":
				return new Closure(this, "assertInconsistentSignInRetryState");
			case "setSignInRetryStartingPointToServerOrDeviceSignIn":
				return new Closure(this, "setSignInRetryStartingPointToServerOrDeviceSignIn");
			case "TEST_ONLYsetSamlSignInWith":
				return new Closure(this, "TEST_ONLYsetSamlSignInWith");
			case "getNextSignInRetryDelay":
				return new Closure(this, "getNextSignInRetryDelay");
			case "getNextGeneralBackOffDelay":
				return new Closure(this, "getNextGeneralBackOffDelay");
			case "getPassword":
				return new Closure(this, "getPassword");
			case "getSoftTsn":
				return new Closure(this, "getSoftTsn");
			case "renewAccessToken":
				return new Closure(this, "renewAccessToken");
			case "TEST_ONLYsetServerSoftTsn":
				return new Closure(this, "TEST_ONLYsetServerSoftTsn");
			case "startSamlResignInOnForeground":
				return new Closure(this, "startSamlResignInOnForeground");
			case "onLicensePlatePollOperationCompleted":
				return new Closure(this, "onLicensePlatePollOperationCompleted");
			case "getCertificateManager":
				return new Closure(this, "getCertificateManager");
			case "createDeviceBindingRemoveQuery":
				return new Closure(this, "createDeviceBindingRemoveQuery");
			case "setCurrentUserAuthenticationProviderType":
				return new Closure(this, "setCurrentUserAuthenticationProviderType");
			case "setSignInRetryTargetToServerSignInDone":
				return new Closure(this, "setSignInRetryTargetToServerSignInDone");
			case "cancelDeviceSignIn":
				return new Closure(this, "cancelDeviceSignIn");
			case "testOverrideDeviceStatus":
				return new Closure(this, "testOverrideDeviceStatus");
			case "clearSavedSignInData":
				return new Closure(this, "clearSavedSignInData");
			case "parseAuthenticationTokenGetResponse":
				return new Closure(this, "parseAuthenticationTokenGetResponse");
			case "setMmaContextSslCert":
				return new Closure(this, "setMmaContextSslCert");
			case "addFeatureListUpdateListener":
				return new Closure(this, "addFeatureListUpdateListener");
			case "getProvisioningDataSnapshot":
				return new Closure(this, "getProvisioningDataSnapshot");
			case "addConfigurationListener":
				return new Closure(this, "addConfigurationListener");
			case "setTermOfUse":
				return new Closure(this, "setTermOfUse");
			case "startMultiFeatureSearchQuery":
				return new Closure(this, "startMultiFeatureSearchQuery");
			case "removeAllConfigurationListener":
				return new Closure(this, "removeAllConfigurationListener");
			case "getExternalSsoAuthenticationConfiguration":
				return new Closure(this, "getExternalSsoAuthenticationConfiguration");
			case "onSignInQueryError":
				return new Closure(this, "onSignInQueryError");
			case "getPartnerBodyInfoBodyId":
				return new Closure(this, "getPartnerBodyInfoBodyId");
			case "startSoftClientCertGetQuery":
				return new Closure(this, "startSoftClientCertGetQuery");
			case "getFriendlyUsername":
				return new Closure(this, "getFriendlyUsername");
			case "isInServerState":
				return new Closure(this, "isInServerState");
			case "createSamlContextWithHostInfo":
				return new Closure(this, "createSamlContextWithHostInfo");
			case "fireNetworkChanged":
				return new Closure(this, "fireNetworkChanged");
			case "getAuthenticationConfigurationSearchRequest":
				return new Closure(this, "getAuthenticationConfigurationSearchRequest");
			case "signOutDevice":
				return new Closure(this, "signOutDevice");
			case "getCaDeviceId":
				return new Closure(this, "getCaDeviceId");
			case "mAuthenticationConfigurationModels":
				return this.mAuthenticationConfigurationModels;
			case "startResignInOnExternalSignal":
				return new Closure(this, "startResignInOnExternalSignal");
			case "closeAndCleanConnection":
				return new Closure(this, "closeAndCleanConnection");
			case "shutdownContext":
				return new Closure(this, "shutdownContext");
			case "setSignInRetryTargetToAuthenticationConfigurationGetDone":
				return new Closure(this, "setSignInRetryTargetToAuthenticationConfigurationGetDone");
			case "getMindVersionForBodyId":
				return new Closure(this, "getMindVersionForBodyId");
			case "mSignInState":
				return this.mSignInState;
			case "getDomainToken":
				return new Closure(this, "getDomainToken");
			case "setSignInRetryTargetToAuthenticationTokenGetDone":
				return new Closure(this, "setSignInRetryTargetToAuthenticationTokenGetDone");
			case "onSignInQueryResponse":
				return new Closure(this, "onSignInQueryResponse");
			case "removeConfigurationListener":
				return new Closure(this, "removeConfigurationListener");
			case "startAuthenticationTokenGet":
				return new Closure(this, "startAuthenticationTokenGet");
			case "getPersistentQueryCacheManager":
				return new Closure(this, "getPersistentQueryCacheManager");
			case "getDefaultServiceInfo":
				return new Closure(this, "getDefaultServiceInfo");
			case "createLicensePlatePollingOperationModel":
				return new Closure(this, "createLicensePlatePollingOperationModel");
			case "mDeviceSignInStateBeforeCollectInfo":
				return this.mDeviceSignInStateBeforeCollectInfo;
			case "requestClearConfigurationData":
				return new Closure(this, "requestClearConfigurationData");
			case "getDefaultConfigXml":
				return new Closure(this, "getDefaultConfigXml");
			case "TEST_ONLYsetSamlAuthConfigGet":
				return new Closure(this, "TEST_ONLYsetSamlAuthConfigGet");
			case "mSAMLToken":
				return this.mSAMLToken;
			case "doStartNextSignInAttempt":
				return new Closure(this, "doStartNextSignInAttempt");
			case "clearSamlToken":
				return new Closure(this, "clearSamlToken");
			case "getAuthenticationConfigurationByIndex":
				return new Closure(this, "getAuthenticationConfigurationByIndex");
			case "encryptPassword":
				return new Closure(this, "encryptPassword");
			case "onMultiFeatureSearchResponse":
				return new Closure(this, "onMultiFeatureSearchResponse");
			case "mSoftClientCertGetQuery":
				return this.mSoftClientCertGetQuery;
			case "cancelSamlSignIn":
				return new Closure(this, "cancelSamlSignIn");
			case "startSignInRetry":
				return new Closure(this, "startSignInRetry");
			case "onContextAutoReconnectError":
				return new Closure(this, "onContextAutoReconnectError");
			case "removeRenewAccessTokenListener":
				return new Closure(this, "removeRenewAccessTokenListener");
			case "mSamlLoginWith":
				// int fields such as this one come back as Integer. The same holds for
				// mServiceLoginRequestCounter, mSignInRetryTargetSamlLoginWith and
				// mLicensePlatePollingInterval.
				return this.mSamlLoginWith;
			case "isTermOfUseSelected":
				return new Closure(this, "isTermOfUseSelected");
			case "onUserAccountDevicesCreated":
				return new Closure(this, "onUserAccountDevicesCreated");
			case "removeListener":
				return new Closure(this, "removeListener");
			case "checkNetworkAndNotifyListenersIfNeeded":
				return new Closure(this, "checkNetworkAndNotifyListenersIfNeeded");
			case "setParentalSettings":
				return new Closure(this, "setParentalSettings");
			case "resignInWithDevice":
				return new Closure(this, "resignInWithDevice");
			case "onUserActivityStateChanged":
				return new Closure(this, "onUserActivityStateChanged");
			case "doSignInWithDeviceAfterCheckingMultiFeature":
				return new Closure(this, "doSignInWithDeviceAfterCheckingMultiFeature");
			case "onNetworkChanged":
				return new Closure(this, "onNetworkChanged");
			case "createSignInRetryOperationModel":
				return new Closure(this, "createSignInRetryOperationModel");
			case "getNextDailyCallBackOffDelay":
				return new Closure(this, "getNextDailyCallBackOffDelay");
			case "mSignInRetryTargetSignInState":
				return this.mSignInRetryTargetSignInState;
			case "parseServiceLoginResponse":
				return new Closure(this, "parseServiceLoginResponse");
			case "isInMiddleOfSignIn":
				return new Closure(this, "isInMiddleOfSignIn");
			case "reconnecting":
				return new Closure(this, "reconnecting");
			case "forceScanAndReconnecting":
				return new Closure(this, "forceScanAndReconnecting");
			case "isIgnoreSslCertErrorFromSamlIdp":
				return new Closure(this, "isIgnoreSslCertErrorFromSamlIdp");
			case "setSignInRetryStartingPointToAuthenticationConfigurationGet":
				return new Closure(this, "setSignInRetryStartingPointToAuthenticationConfigurationGet");
			case "parseAuthenticationTokenLicensePlate":
				return new Closure(this, "parseAuthenticationTokenLicensePlate");
			case "onFeatureAvailabilityChanged":
				return new Closure(this, "onFeatureAvailabilityChanged");
			case "mDevice":
				return this.mDevice;
			case "init":
				return new Closure(this, "init");
			case "mUrl":
				return this.mUrl;
			case "setSignInRetryTargetToDeviceSignInStart":
				return new Closure(this, "setSignInRetryTargetToDeviceSignInStart");
			case "addRenewAccessTokenListener":
				return new Closure(this, "addRenewAccessTokenListener");
			case "onLostInternetConnection":
				return new Closure(this, "onLostInternetConnection");
			case "setSignInRetryStartingPointToSlsQuery":
				return new Closure(this, "setSignInRetryStartingPointToSlsQuery");
			case "reportSignInRetrySuccessIfNeeded":
				return new Closure(this, "reportSignInRetrySuccessIfNeeded");
			case "onLostServerConnectivity":
				return new Closure(this, "onLostServerConnectivity");
			case "globalInfoReady":
				return new Closure(this, "globalInfoReady");
			case "mLicensePlatePollingInterval":
				return this.mLicensePlatePollingInterval;
			case "exitFromDisconnectedStateIfNeeded":
				return new Closure(this, "exitFromDisconnectedStateIfNeeded");
			case "mIssuer":
				return this.mIssuer;
			case "shouldIgnoreServiceLocationChange":
				return new Closure(this, "shouldIgnoreServiceLocationChange");
			case "finishSignOut":
				return new Closure(this, "finishSignOut");
			case "mLastSamlContextServiceInfo":
				return this.mLastSamlContextServiceInfo;
			case "onContextConnectionError":
				return new Closure(this, "onContextConnectionError");
			case "mSignInAuthenticationConfigurationListener":
				return this.mSignInAuthenticationConfigurationListener;
			case "collectDeviceGlobalInfo":
				return new Closure(this, "collectDeviceGlobalInfo");
			case "getUsernameTypeBodyAuthenticateRequest":
				return new Closure(this, "getUsernameTypeBodyAuthenticateRequest");
			case "onSignOutFailed":
				return new Closure(this, "onSignOutFailed");
			case "mSignInRetryModel":
				return this.mSignInRetryModel;
			case "serverSignInDomainToken":
				return new Closure(this, "serverSignInDomainToken");
			case "clearSavedCredential":
				return new Closure(this, "clearSavedCredential");
			case "enterDisconnectedStateIfNeeded":
				return new Closure(this, "enterDisconnectedStateIfNeeded");
			case "notifySignInListeners":
				return new Closure(this, "notifySignInListeners");
			case "getLocalmindAuthenticationVersion":
				return new Closure(this, "getLocalmindAuthenticationVersion");
			case "mLoginTime":
				// The double login time is boxed to Double here. A caller must unbox it before
				// arithmetic.
				return this.mLoginTime;
			case "getSignInServerRequest":
				return new Closure(this, "getSignInServerRequest");
			case "mUserName":
				return this.mUserName;
			case "assertOnNoFamListening":
				return new Closure(this, "assertOnNoFamListening");
			case "addListener":
				return new Closure(this, "addListener");
			case "mForceRetryCallBackId":
				return this.mForceRetryCallBackId;
			case "mSignInListener":
				// Returns the listener Array itself, so a change made through the result reaches
				// the manager's own list.
				return this.mSignInListener;
			case "doesPartnerBodyInfoHasParentalSettings":
				return new Closure(this, "doesPartnerBodyInfoHasParentalSettings");
			case "removeAllFeatureListUpdateListener":
				return new Closure(this, "removeAllFeatureListUpdateListener");
			case "TEST_ONLYsetServerSignInDone":
				return new Closure(this, "TEST_ONLYsetServerSignInDone");
			case "clearConfigurationDataIfNeeded":
				return new Closure(this, "clearConfigurationDataIfNeeded");
			case "doSignInRetry":
				return new Closure(this, "doSignInRetry");
			case "updateClearingConfigurationDataFlag":
				return new Closure(this, "updateClearingConfigurationDataFlag");
			case "startNextSignInAttempt":
				return new Closure(this, "startNextSignInAttempt");
			case "parseAuthenticationTokenSamlToken":
				return new Closure(this, "parseAuthenticationTokenSamlToken");
			case "mShouldRetryOnNoSoftTsnFound":
				return this.mShouldRetryOnNoSoftTsnFound;
			case "setSignInRetryStartingPointToServiceLogin":
				return new Closure(this, "setSignInRetryStartingPointToServiceLogin");
			case "mLogoutUrl":
				return this.mLogoutUrl;
			case "getTivoSerialNumberForNextGen":
				return new Closure(this, "getTivoSerialNumberForNextGen");
			case "getMiddlemindAuthenticationVersion":
				return new Closure(this, "getMiddlemindAuthenticationVersion");
			case "deviceChangeToLocal":
				return new Closure(this, "deviceChangeToLocal");
			case "clearSavedPassword":
				return new Closure(this, "clearSavedPassword");
			case "doSignInWithDevice":
				return new Closure(this, "doSignInWithDevice");
			case "TEST_ONLYsetServerSignIn":
				return new Closure(this, "TEST_ONLYsetServerSignIn");
			case "mSignInRetryTargetSamlLoginWith":
				return this.mSignInRetryTargetSamlLoginWith;
			case "mIsNewLicensePlateCodeRequested":
				return this.mIsNewLicensePlateCodeRequested;
			case "requestNewSamlToken":
				return new Closure(this, "requestNewSamlToken");
			case "cancelForceRetryCallBack":
				return new Closure(this, "cancelForceRetryCallBack");
			case "mApplicationModelSignInListener":
				return this.mApplicationModelSignInListener;
			case "getAuthenticationConfigurationGetRequest":
				return new Closure(this, "getAuthenticationConfigurationGetRequest");
			case "getLicensePlatePollingInterval":
				return new Closure(this, "getLicensePlatePollingInterval");
			case "removeFeatureListUpdateListener":
				return new Closure(this, "removeFeatureListUpdateListener");
			case "onSlsEndpointSuccess":
				return new Closure(this, "onSlsEndpointSuccess");
			case "mPartnerBodyInfo":
				return this.mPartnerBodyInfo;
			case "savePartnerBodyInfo":
				return new Closure(this, "savePartnerBodyInfo");
			case "obtainDeviceCertOrSignInWithDevice":
				return new Closure(this, "obtainDeviceCertOrSignInWithDevice");
			case "onSoftClientCertGetResponse":
				return new Closure(this, "onSoftClientCertGetResponse");
			case "getDbsAuthenticationConfiguration":
				return new Closure(this, "getDbsAuthenticationConfiguration");
			case "getServiceConnectionGatekeeper":
				return new Closure(this, "getServiceConnectionGatekeeper");
			case "removeSignInListener":
				return new Closure(this, "removeSignInListener");
			case "getServiceLoginServerRequest":
				return new Closure(this, "getServiceLoginServerRequest");
			case "mMultiFeatureSearchQuery":
				return this.mMultiFeatureSearchQuery;
			case "onSamlToken":
				return new Closure(this, "onSamlToken");
			case "getSamlToken":
				return new Closure(this, "getSamlToken");
			case "globalExtraInfoReady":
				return new Closure(this, "globalExtraInfoReady");
			case "requestLicensePlate":
				return new Closure(this, "requestLicensePlate");
			case "mFeatureListUpdateListener":
				return this.mFeatureListUpdateListener;
			case "createUserAccountDevices":
				return new Closure(this, "createUserAccountDevices");
			case "getDefaultRemoteMindId":
				return new Closure(this, "getDefaultRemoteMindId");
			case "tryBackOffServerSignIn":
				return new Closure(this, "tryBackOffServerSignIn");
			case "startServiceLogin":
				return new Closure(this, "startServiceLogin");
			case "contentScreenGlobalInfoReady":
				return new Closure(this, "contentScreenGlobalInfoReady");
			case "setPartnerBodyInfoData":
				return new Closure(this, "setPartnerBodyInfoData");
			case "getProviderType":
				return new Closure(this, "getProviderType");
			case "mLicensePlateFlowListeners":
				return this.mLicensePlateFlowListeners;
			case "mRuntimeValuesListenerDelegate":
				return this.mRuntimeValuesListenerDelegate;
			case "getAuthenticationTokenGetRequest":
				return new Closure(this, "getAuthenticationTokenGetRequest");
			case "addContextListener":
				return new Closure(this, "addContextListener");
			case "obtainDeviceCertOrSignInFor":
				return new Closure(this, "obtainDeviceCertOrSignInFor");
			case "mGatekeeperCheckListenerDelegate":
				return this.mGatekeeperCheckListenerDelegate;
			case "isUserAuthenticationProviderTypeSupported":
				return new Closure(this, "isUserAuthenticationProviderTypeSupported");
			case "fireLostNetwork":
				return new Closure(this, "fireLostNetwork");
			case "mLastSignInAsLocal":
				return this.mLastSignInAsLocal;
			case "fireOnSignOutFailed":
				return new Closure(this, "fireOnSignOutFailed");
			case "createContextForServiceInfo":
				return new Closure(this, "createContextForServiceInfo");
			case "clearUserAccountInfo":
				return new Closure(this, "clearUserAccountInfo");
			case "getRemoteMindAt":
				return new Closure(this, "getRemoteMindAt");
			case "getAccessTokenForNextGen":
				return new Closure(this, "getAccessTokenForNextGen");
			case "startSlsServiceLoginEndpointSearch":
				return new Closure(this, "startSlsServiceLoginEndpointSearch");
			case "checkAndHandleCanceledSignIn":
				return new Closure(this, "checkAndHandleCanceledSignIn");
			case "onGatekeeperDeniedImmediateServiceConnection":
				return new Closure(this, "onGatekeeperDeniedImmediateServiceConnection");
			case "mSignInDiagnosticLogger":
				return this.mSignInDiagnosticLogger;
			case "startSamlTokenLogin":
				return new Closure(this, "startSamlTokenLogin");
			case "onSlsEndpointFailure":
				return new Closure(this, "onSlsEndpointFailure");
			case "tryBackOffSamlSignIn":
				return new Closure(this, "tryBackOffSamlSignIn");
			case "isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED":
				return new Closure(this, "isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED");
			case "handleLoginFailureAndStartBackOffIfNeeded":
				return new Closure(this, "handleLoginFailureAndStartBackOffIfNeeded");
			case "getPartnerBusinessRuleModel":
				return new Closure(this, "getPartnerBusinessRuleModel");
			case "setSignInRetryTargetToDeviceSignInDone":
				return new Closure(this, "setSignInRetryTargetToDeviceSignInDone");
			case "mAuthenticationType":
				return this.mAuthenticationType;
			case "cleanupSignInRetryModel":
				return new Closure(this, "cleanupSignInRetryModel");
			case "isValidSignInState":
				return new Closure(this, "isValidSignInState");
			case "isInSamlState":
				return new Closure(this, "isInSamlState");
			case "cleanupLicensePlatePollingModel":
				return new Closure(this, "cleanupLicensePlatePollingModel");
			case "samlTokenLogin":
				return new Closure(this, "samlTokenLogin");
			case "onContextSetupSuccess":
				return new Closure(this, "onContextSetupSuccess");
			case "mAccessToken":
				return this.mAccessToken;
			case "getUserName":
				return new Closure(this, "getUserName");
			case "getDbsDeviceStatus":
				return new Closure(this, "getDbsDeviceStatus");
			case "mSlsServiceLoginEndpointSearchQuery":
				return this.mSlsServiceLoginEndpointSearchQuery;
			case "mPassword":
				return this.mPassword;
			case "getNextLogarithmicBackOffDelay":
				return new Closure(this, "getNextLogarithmicBackOffDelay");
			case "getDeviceManagerInternal":
				return new Closure(this, "getDeviceManagerInternal");
			case "mServiceLoginRequestCounter":
				return this.mServiceLoginRequestCounter;
			case "serverSignIn":
				return new Closure(this, "serverSignIn");
			case "hasUiSignInListenerAttached":
				return new Closure(this, "hasUiSignInListenerAttached");
			case "startDeviceBindingRemove":
				return new Closure(this, "startDeviceBindingRemove");
			case "clearDomainToken":
				return new Closure(this, "clearDomainToken");
			case "mSigninFailTime":
				return this.mSigninFailTime;
			case "mLastReceivedFeatureAvailability":
				return this.mLastReceivedFeatureAvailability;
			case "mLicensePlatePollingModel":
				return this.mLicensePlatePollingModel;
			case "cancelServerSignIn":
				return new Closure(this, "cancelServerSignIn");
			case "mSignInRetryOperationListener":
				return this.mSignInRetryOperationListener;
			case "onSoftClientCertGetError":
				return new Closure(this, "onSoftClientCertGetError");
			case "isAuthenticationConfigurationFieldsExist":
				return new Closure(this, "isAuthenticationConfigurationFieldsExist");
			case "startSamlSignIn":
				return new Closure(this, "startSamlSignIn");
			case "mAuthenticationTokenGetQuery":
				return this.mAuthenticationTokenGetQuery;
			case "signOut":
				return new Closure(this, "signOut");
			case "shouldUseDeviceCert":
				return new Closure(this, "shouldUseDeviceCert");
			case "mShouldRetryOnExpiredSamlToken":
				return this.mShouldRetryOnExpiredSamlToken;
			case "setProviderType":
				return new Closure(this, "setProviderType");
			case "hasSignInListenerAttached":
				return new Closure(this, "hasSignInListenerAttached");
		}
		// Only names not matched above reach HxObject's lookup, and only there do throwErrors,
		// isCheck and handleProperties take effect. A matched name never throws, whatever those
		// flags say.
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


    // Returns numeric fields by name; unknown names go to the superclass.
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        // Matching is exact and case-sensitive. A null field name throws NullPointerException
        // here, because a Java string switch does not accept null.
        switch(field) {
            case "mSamlLoginWith":
                return  (this.mSamlLoginWith);
            case "mLicensePlatePollingInterval":
                return  (this.mLicensePlatePollingInterval);
            case "mLoginTime":
                return  (this.mLoginTime);
            case "mForceRetryCallBackId":
                // The callback id is held as an untyped Object, so it goes through the runtime's
                // numeric conversion instead of being widened directly like the int and double
                // fields.
                return  (haxe.lang.Runtime.toDouble(this.mForceRetryCallBackId));
            case "mSignInRetryTargetSamlLoginWith":
                return  (this.mSignInRetryTargetSamlLoginWith);
            case "mServiceLoginRequestCounter":
                return  (this.mServiceLoginRequestCounter);
        }
        // Names not matched above, including this class's non-numeric fields, are passed to the
        // superclass along with the same flags.
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }


    /**
     * Appends this class's field names to the caller's array without clearing it. A field added or
     * renamed in the class needs its name updated here, or name-based listing will not match it.
     */
    @Override
    public void __hx_getFields(Array<java.lang.String> baseArr) {
        baseArr.push("mServiceLoginRequestCounter");
        baseArr.push("mLastReceivedFeatureAvailability");
        baseArr.push("mAuthenticationConfigurationModels");
        baseArr.push("mSignInDiagnosticLogger");
        baseArr.push("mForceRetryCallBackId");
        baseArr.push("mSigninFailTime");
        baseArr.push("mSignInRetryTargetSamlLoginWith");
        baseArr.push("mSignInRetryTargetSignInState");
        baseArr.push("mSignInRetryOperationListener");
        baseArr.push("mSignInRetryModel");
        baseArr.push("mNeedToAdjustStreamingResource");
        baseArr.push("mShouldRetryOnNoSoftTsnFound");
        baseArr.push("mShouldRetryOnExpiredSamlToken");
        baseArr.push("mShouldRetryOnCreditialFailed");
        baseArr.push("mApplicationModelSignInListener");
        baseArr.push("mPartnerBodyInfo");
        baseArr.push("mLoginTime");
        baseArr.push("mDeviceBindingRemoveQuery");
        baseArr.push("mSoftClientCertGetQuery");
        baseArr.push("mMultiFeatureSearchQuery");
        baseArr.push("mAuthenticationTokenGetQuery");
        baseArr.push("mAuthenticationConfigurationQuery");
        baseArr.push("mServiceLoginQuery");
        baseArr.push("mSlsServiceLoginEndpointSearchQuery");
        baseArr.push("mLogoutUrl");
        baseArr.push("mIssuer");
        baseArr.push("mUrl");
        baseArr.push("mAuthenticationType");
        baseArr.push("mSamlLoginWith");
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
        baseArr.push("mGatekeeperCheckListenerDelegate");
        baseArr.push("mIsNewLicensePlateCodeRequested");
        baseArr.push("mLicensePlatePollingOperationListener");
        baseArr.push("mLicensePlatePollingInterval");
        baseArr.push("mLicensePlatePollingModel");
        baseArr.push("mLicensePlateModel");
        baseArr.push("mLicensePlateFlowListeners");
        baseArr.push("mFeatureListUpdateListener");
        baseArr.push("mSignInAuthenticationConfigurationListener");
        baseArr.push("mSignInListener");
        baseArr.push("mRuntimeValuesListenerDelegate");
        baseArr.push("LAST_MIND_ENV_PREF_KEY");
        // The superclass is called last, so this class's names come before the inherited ones in
        // the array.
        super.__hx_getFields(baseArr);
    }


	// Routes Haxe dynamic calls by member name; unknown names fall through to the superclass.
	@Override
	public    Object __hx_invokeField(String field, Array dynargs) {
		{
			// The flag starts true so that only a name matched by no case reaches the superclass;
			// every case clears it before calling its method.
			boolean executeDefault = true;
			// A Java String switch compares with equals, so a case only matches a name spelled
			// exactly the same, letter case included. If a method is renamed and its case string
			// is not, dynamic calls under either name go to the superclass instead of to this
			// class.
			switch (field) {
			case "checkIfSoftTsnMode": {
				executeDefault = false;
				// The argument is cast, not converted, so a value of any other type throws
				// ClassCastException here instead of reaching the method. A case that returns
				// leaves the method at once, so clearing the flag beforehand has no effect on the
				// result.
				return this.checkIfSoftTsnMode(((BodyAuthenticateResponse) (dynargs.__get(0)) ) );
			}
			
			case "getRemoteMindPreferenceKey": {
				executeDefault = false;
				return this.getRemoteMindPreferenceKey();
			}
			
			case "onServiceLoginError": {
				executeDefault = false;
				this.onServiceLoginError(((TrioError) (dynargs.__get(0)) ) );
				break;
			}
			
			case "setSignInRetryStartingPointToAuthenticationTokenGet": {
				executeDefault = false;
				this.setSignInRetryStartingPointToAuthenticationTokenGet();
				break;
			}
			
			case "onMultiFeatureSearchError": {
				executeDefault = false;
				// String parameters go through Runtime.toString rather than a cast, so the dynamic
				// value does not have to be a Java String already.
				this.onMultiFeatureSearchError(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "handleServiceLoginErrorForDeviceAssignmentIdp": {
				executeDefault = false;
				this.handleServiceLoginErrorForDeviceAssignmentIdp(((TrioError) (dynargs.__get(0)) ) );
				break;
			}
			
			case "parseAuthenticationConfigurationSearchResponse": {
				executeDefault = false;
				this.parseAuthenticationConfigurationSearchResponse();
				break;
			}
			
			case "doOnNetworkChanged": {
				executeDefault = false;
				this.doOnNetworkChanged();
				break;
			}
			
			case "cleanupLicensePlateModels": {
				executeDefault = false;
				this.cleanupLicensePlateModels();
				break;
			}
			
			case "deviceSignInProcessBodyAuthenticateResponse": {
				executeDefault = false;
				this.deviceSignInProcessBodyAuthenticateResponse(((BodyAuthenticateResponse) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getAuthenticationConfigurationCount": {
				executeDefault = false;
				return this.getAuthenticationConfigurationCount();
			}
			
			case "handleLoginFailure": {
				executeDefault = false;
				// The positions in dynargs must follow the parameter order exactly: response code,
				// customer service code, two strings, a boolean, then a sixth value passed on as a
				// plain Object with no cast. Adding, removing or reordering parameters of
				// handleLoginFailure needs the same change here.
				this.handleLoginFailure(((SignInResponseCode) (dynargs.__get(0)) ), ((SignInCustomerServiceCode) (dynargs.__get(1)) ), haxe.lang.Runtime.toString(dynargs.__get(2)), haxe.lang.Runtime.toString(dynargs.__get(3)), haxe.lang.Runtime.toBool(dynargs.__get(4)), dynargs.__get(5));
				break;
			}
			
			case "storeRateAppAuthenticationTime": {
				executeDefault = false;
				this.storeRateAppAuthenticationTime();
				break;
			}
			
			case "sanitizeBodyId": {
				executeDefault = false;
				// The Haxe Array is cast without type arguments, so the element type is not
				// checked at this point.
				return this.sanitizeBodyId(((Array) (dynargs.__get(0)) ));
			}
			
			case "getNetworkConnectionManager": {
				executeDefault = false;
				return this.getNetworkConnectionManager();
			}
			
			case "createSignInRetryModel": {
				executeDefault = false;
				return this.createSignInRetryModel();
			}
			
			case "createLicensePlatePollingModel": {
				executeDefault = false;
				return this.createLicensePlatePollingModel();
			}
			
			// The case string has to match the method name character for character, as it is
			// written, for the call to be dispatched here.
			case "handleServiceLoginErrorForSamlWebProdileIdp": {
				executeDefault = false;
				this.handleServiceLoginErrorForSamlWebProdileIdp(((TrioError) (dynargs.__get(0)) ) );
				break;
			}
			
			case "doStartSamlSignIn": {
				executeDefault = false;
				// Boolean parameters go through Runtime.toBool rather than a cast to Boolean.
				this.doStartSamlSignIn(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			case "serverSignInInternal": {
				executeDefault = false;
				this.serverSignInInternal(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			case "getCurrentSignInRetryDescription": {
				executeDefault = false;
				return this.getCurrentSignInRetryDescription();
			}
			
			case "cancelSignIn": {
				executeDefault = false;
				this.cancelSignIn();
				break;
			}
			
			case "isNetworkConnectionError": {
				executeDefault = false;
				return this.isNetworkConnectionError(((ServiceContextError) (dynargs.__get(0)) ) );
			}
			
			case "fireSignOutDone": {
				executeDefault = false;
				this.fireSignOutDone();
				break;
			}
			
			// Routing toString here means a dynamic call by that name gets this class's own
			// toString rather than the superclass's handling.
			case "toString": {
				executeDefault = false;
				return this.toString();
			}
			
			case "signInWithDevice": {
				executeDefault = false;
				this.signInWithDevice(((Device) (dynargs.__get(0)) ) );
				break;
			}
			
			case "startSignInConfigurationRequests": {
				executeDefault = false;
				this.startSignInConfigurationRequests();
				break;
			}
			
			case "isBackOffSupported": {
				executeDefault = false;
				return this.isBackOffSupported();
			}
			
			case "createDeviceManagementModel": {
				executeDefault = false;
				return this.createDeviceManagementModel();
			}
			
			case "doLicensePlatePoll": {
				executeDefault = false;
				// The listener is cast to ModelListener2, so a caller that holds only a
				// ModelListener fails here.
				this.doLicensePlatePoll(((ModelListener2) (dynargs.__get(0)) ));
				break;
			}
			
			case "setSignInRetryTargetToServiceLoginDone": {
				executeDefault = false;
				this.setSignInRetryTargetToServiceLoginDone();
				break;
			}
			
			case "onContextSetupFailure": {
				executeDefault = false;
				this.onContextSetupFailure(((ServiceContextError) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getDeviceBindingRemoveRequest": {
				executeDefault = false;
				return this.getDeviceBindingRemoveRequest();
			}
			
			case "handleExplicitRequestToGetNewLicensePlateCode": {
				executeDefault = false;
				this.handleExplicitRequestToGetNewLicensePlateCode();
				break;
			}
			
			case "tryBackOffDeviceSignIn": {
				executeDefault = false;
				return this.tryBackOffDeviceSignIn(((DeviceState) (dynargs.__get(0)) ));
			}
			
			case "addSignInListener": {
				executeDefault = false;
				this.addSignInListener(((SignInListener) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getAccessToken": {
				executeDefault = false;
				return this.getAccessToken();
			}
			
			case "getSignInWithDeviceRequest": {
				executeDefault = false;
				return this.getSignInWithDeviceRequest();
			}
			
			case "onSignOutDone": {
				executeDefault = false;
				this.onSignOutDone();
				break;
			}
			
			case "getUserTypeFromAuthType": {
				executeDefault = false;
				return this.getUserTypeFromAuthType(((AuthenticationType) (dynargs.__get(0)) ) );
			}
			
			case "onDeviceUnavailable": {
				executeDefault = false;
				this.onDeviceUnavailable();
				break;
			}
			
			case "doSignInRetryInternal": {
				executeDefault = false;
				this.doSignInRetryInternal(((ModelListener2) (dynargs.__get(0)) ) );
				break;
			}
			
			// Methods marked TEST_ONLY are listed like any other, so they can also be reached by
			// name at runtime through this path.
			case "TEST_ONLYserverSignInDomainToken": {
				executeDefault = false;
				this.TEST_ONLYserverSignInDomainToken(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "removeAllSignInListener": {
				executeDefault = false;
				this.removeAllSignInListener();
				break;
			}
			
			case "onGatekeeperCheckCancelled": {
				executeDefault = false;
				this.onGatekeeperCheckCancelled();
				break;
			}
			
			case "checkSoftTsnServiceInfo": {
				executeDefault = false;
				// There are two positional arguments: the body at index 0 and a raw Array at index
				// 1.
				return this.checkSoftTsnServiceInfo(((AnyBody) (dynargs.__get(0)) ), ((Array) (dynargs.__get(1)) ));
			}
			
			case "removeLicensePlateFlowListener": {
				executeDefault = false;
				this.removeLicensePlateFlowListener(((LicensePlateFlowListener) (dynargs.__get(0)) ) );
				break;
			}
			
			case "updateLoggerUserId": {
				executeDefault = false;
				this.updateLoggerUserId(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "getDefaultSchemaVersion": {
				executeDefault = false;
				return this.getDefaultSchemaVersion();
			}
			
			case "getSlsDomain": {
				executeDefault = false;
				return this.getSlsDomain();
			}
			
			case "TEST_ONLYsetReconnectingSignIn": {
				executeDefault = false;
				this.TEST_ONLYsetReconnectingSignIn();
				break;
			}
			
			case "updateDevice": {
				executeDefault = false;
				this.updateDevice(((Device) (dynargs.__get(0)) ) );
				break;
			}
			
			case "startServerResignInOnForeground": {
				executeDefault = false;
				this.startServerResignInOnForeground(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "isInDeviceSignInState": {
				executeDefault = false;
				return this.isInDeviceSignInState();
			}
			
			case "getLastSelectedRemoteMind": {
				executeDefault = false;
				return this.getLastSelectedRemoteMind();
			}
			
			case "getDefaultMindVersion": {
				executeDefault = false;
				return this.getDefaultMindVersion();
			}
			
			case "getCountOfRemoteMinds": {
				executeDefault = false;
				return this.getCountOfRemoteMinds();
			}
			
			case "isSAMLLogin": {
				executeDefault = false;
				return this.isSAMLLogin();
			}
			
			case "loginWithSavedSamlToken": {
				executeDefault = false;
				this.loginWithSavedSamlToken();
				break;
			}
			
			case "serverSignInDone": {
				executeDefault = false;
				this.serverSignInDone();
				break;
			}
			
			case "onSlsModelReadyOrError": {
				executeDefault = false;
				// The boolean comes first at index 0 and the query request second; swapping them
				// would fail the cast.
				this.onSlsModelReadyOrError(haxe.lang.Runtime.toBool(dynargs.__get(0)), ((QueryRequest) (dynargs.__get(1)) ));
				break;
			}
			
			case "onSignInRetryOperationCompleted": {
				executeDefault = false;
				this.onSignInRetryOperationCompleted(((BackoffState) (dynargs.__get(0)) ));
				break;
			}
			
			case "checkSoftwareUpgradeStateIfNeeded": {
				executeDefault = false;
				this.checkSoftwareUpgradeStateIfNeeded();
				break;
			}
			
			case "getContextFromManager": {
				executeDefault = false;
				return this.getContextFromManager();
			}
			
			case "serverSignInProcessBodyAuthenticateResponse": {
				executeDefault = false;
				this.serverSignInProcessBodyAuthenticateResponse(((BodyAuthenticateResponse) (dynargs.__get(0)) ) );
				break;
			}
			
			case "testOverrideServiceLoginResponse": {
				executeDefault = false;
				return this.testOverrideServiceLoginResponse();
			}
			
			case "fireAirplaneMode": {
				executeDefault = false;
				this.fireAirplaneMode();
				break;
			}
			
			case "onContextError": {
				executeDefault = false;
				this.onContextError(((ServiceContextError) (dynargs.__get(0)) ) );
				break;
			}
			
			case "onAirplaneMode": {
				executeDefault = false;
				this.onAirplaneMode();
				break;
			}
			
			case "createAndSaveDrmConfigurationModel": {
				executeDefault = false;
				// The string is at index 0 and the DRM type at index 1.
				this.createAndSaveDrmConfigurationModel(haxe.lang.Runtime.toString(dynargs.__get(0)), ((WatchVideoDrmType) (dynargs.__get(1)) ));
				break;
			}
			
			case "getCurrentUserAuthenticationProviderType": {
				executeDefault = false;
				return this.getCurrentUserAuthenticationProviderType();
			}
			
			case "parseAuthenticationConfigurationGetResponse": {
				executeDefault = false;
				this.parseAuthenticationConfigurationGetResponse();
				break;
			}
			
			case "addLicensePlateFlowListener": {
				executeDefault = false;
				this.addLicensePlateFlowListener(((LicensePlateFlowListener) (dynargs.__get(0)) ) );
				break;
			}
			
			case "clearAccountParentalControlPref": {
				executeDefault = false;
				this.clearAccountParentalControlPref();
				break;
			}
			
			case "updateUserCredentials": {
				executeDefault = false;
				this.updateUserCredentials(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			case "startAuthenticationConfigurationQuery": {
				executeDefault = false;
				this.startAuthenticationConfigurationQuery();
				break;
			}
			
			case "assertInconsistentSignInRetryState": {
				executeDefault = false;
				this.assertInconsistentSignInRetryState();
				break;
			}
			
			case "setSignInRetryStartingPointToServerOrDeviceSignIn": {
				executeDefault = false;
				this.setSignInRetryStartingPointToServerOrDeviceSignIn();
				break;
			}
			
			case "TEST_ONLYsetSamlSignInWith": {
				executeDefault = false;
				// Int parameters go through Runtime.toInt rather than a cast, so the boxed value
				// does not have to be an Integer.
				this.TEST_ONLYsetSamlSignInWith(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				break;
			}
			
			case "getNextSignInRetryDelay": {
				executeDefault = false;
				// The value at index 0 is converted to int before the delay is computed, and the
				// result is returned boxed.
				return this.getNextSignInRetryDelay(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			case "getNextGeneralBackOffDelay": {
				executeDefault = false;
				return this.getNextGeneralBackOffDelay(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			case "getPassword": {
				executeDefault = false;
				return this.getPassword();
			}
			
			case "getSoftTsn": {
				executeDefault = false;
				return this.getSoftTsn();
			}
			
			case "renewAccessToken": {
				executeDefault = false;
				this.renewAccessToken();
				break;
			}
			
			case "TEST_ONLYsetServerSoftTsn": {
				executeDefault = false;
				this.TEST_ONLYsetServerSoftTsn();
				break;
			}
			
			case "startSamlResignInOnForeground": {
				executeDefault = false;
				this.startSamlResignInOnForeground();
				break;
			}
			
			case "onLicensePlatePollOperationCompleted": {
				executeDefault = false;
				this.onLicensePlatePollOperationCompleted(((BackoffState) (dynargs.__get(0)) ));
				break;
			}
			
			case "getCertificateManager": {
				executeDefault = false;
				return this.getCertificateManager();
			}
			
			case "createDeviceBindingRemoveQuery": {
				executeDefault = false;
				return this.createDeviceBindingRemoveQuery();
			}
			
			case "setCurrentUserAuthenticationProviderType": {
				executeDefault = false;
				this.setCurrentUserAuthenticationProviderType(((UserAuthenticationProviderType) (dynargs.__get(0)) ));
				break;
			}
			
			case "setSignInRetryTargetToServerSignInDone": {
				executeDefault = false;
				this.setSignInRetryTargetToServerSignInDone();
				break;
			}
			
			case "cancelDeviceSignIn": {
				executeDefault = false;
				this.cancelDeviceSignIn(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			case "testOverrideDeviceStatus": {
				executeDefault = false;
				this.testOverrideDeviceStatus();
				break;
			}
			
			case "clearSavedSignInData": {
				executeDefault = false;
				this.clearSavedSignInData();
				break;
			}
			
			case "parseAuthenticationTokenGetResponse": {
				executeDefault = false;
				this.parseAuthenticationTokenGetResponse();
				break;
			}
			
			case "setMmaContextSslCert": {
				executeDefault = false;
				// This is a setter whose result is returned, so the dynamic caller sees the
				// method's return value rather than null.
				return this.setMmaContextSslCert(((CertificateAliases) (dynargs.__get(0)) ));
			}
			
			case "addFeatureListUpdateListener": {
				executeDefault = false;
				this.addFeatureListUpdateListener(((FeatureListUpdateListener) (dynargs.__get(0)) ));
				break;
			}
			
			case "getProvisioningDataSnapshot": {
				executeDefault = false;
				return this.getProvisioningDataSnapshot();
			}
			
			case "addConfigurationListener": {
				executeDefault = false;
				this.addConfigurationListener(((SignInAuthenticationConfigurationListener) (dynargs.__get(0)) ));
				break;
			}
			
			case "setTermOfUse": {
				executeDefault = false;
				this.setTermOfUse(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			case "startMultiFeatureSearchQuery": {
				executeDefault = false;
				this.startMultiFeatureSearchQuery(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "removeAllConfigurationListener": {
				executeDefault = false;
				this.removeAllConfigurationListener();
				break;
			}
			
			case "getExternalSsoAuthenticationConfiguration": {
				executeDefault = false;
				return this.getExternalSsoAuthenticationConfiguration();
			}
			
			case "onSignInQueryError": {
				executeDefault = false;
				this.onSignInQueryError(((ServiceContextError) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getPartnerBodyInfoBodyId": {
				executeDefault = false;
				return this.getPartnerBodyInfoBodyId();
			}
			
			case "startSoftClientCertGetQuery": {
				executeDefault = false;
				this.startSoftClientCertGetQuery(((Device2) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getFriendlyUsername": {
				executeDefault = false;
				return this.getFriendlyUsername();
			}
			
			case "isInServerState": {
				executeDefault = false;
				return this.isInServerState();
			}
			
			case "createSamlContextWithHostInfo": {
				executeDefault = false;
				// The host string is at index 0 and the int at index 1.
				this.createSamlContextWithHostInfo(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
				break;
			}
			
			case "fireNetworkChanged": {
				executeDefault = false;
				this.fireNetworkChanged();
				break;
			}
			
			case "getAuthenticationConfigurationSearchRequest": {
				executeDefault = false;
				return this.getAuthenticationConfigurationSearchRequest();
			}
			
			case "signOutDevice": {
				executeDefault = false;
				this.signOutDevice();
				break;
			}
			
			case "getCaDeviceId": {
				executeDefault = false;
				return this.getCaDeviceId();
			}
			
			case "startResignInOnExternalSignal": {
				executeDefault = false;
				this.startResignInOnExternalSignal();
				break;
			}
			
			case "closeAndCleanConnection": {
				executeDefault = false;
				this.closeAndCleanConnection();
				break;
			}
			
			case "shutdownContext": {
				executeDefault = false;
				this.shutdownContext();
				break;
			}
			
			case "setSignInRetryTargetToAuthenticationConfigurationGetDone": {
				executeDefault = false;
				this.setSignInRetryTargetToAuthenticationConfigurationGetDone();
				break;
			}
			
			case "getMindVersionForBodyId": {
				executeDefault = false;
				return this.getMindVersionForBodyId(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			case "getDomainToken": {
				executeDefault = false;
				return this.getDomainToken();
			}
			
			case "setSignInRetryTargetToAuthenticationTokenGetDone": {
				executeDefault = false;
				this.setSignInRetryTargetToAuthenticationTokenGetDone();
				break;
			}
			
			case "onSignInQueryResponse": {
				executeDefault = false;
				this.onSignInQueryResponse(((BodyAuthenticateResponse) (dynargs.__get(0)) ) );
				break;
			}
			
			case "removeConfigurationListener": {
				executeDefault = false;
				this.removeConfigurationListener(((SignInAuthenticationConfigurationListener) (dynargs.__get(0)) ));
				break;
			}
			
			case "startAuthenticationTokenGet": {
				executeDefault = false;
				this.startAuthenticationTokenGet();
				break;
			}
			
			case "getPersistentQueryCacheManager": {
				executeDefault = false;
				return this.getPersistentQueryCacheManager();
			}
			
			case "getDefaultServiceInfo": {
				executeDefault = false;
				return this.getDefaultServiceInfo();
			}
			
			case "createLicensePlatePollingOperationModel": {
				executeDefault = false;
				return this.createLicensePlatePollingOperationModel(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			case "requestClearConfigurationData": {
				executeDefault = false;
				this.requestClearConfigurationData();
				break;
			}
			
			case "getDefaultConfigXml": {
				executeDefault = false;
				return this.getDefaultConfigXml();
			}
			
			case "TEST_ONLYsetSamlAuthConfigGet": {
				executeDefault = false;
				this.TEST_ONLYsetSamlAuthConfigGet();
				break;
			}
			
			case "doStartNextSignInAttempt": {
				executeDefault = false;
				this.doStartNextSignInAttempt();
				break;
			}
			
			case "clearSamlToken": {
				executeDefault = false;
				this.clearSamlToken();
				break;
			}
			
			case "getAuthenticationConfigurationByIndex": {
				executeDefault = false;
				// The index argument is converted to int. Whatever the method returns for an index
				// out of range is passed through unchanged.
				return this.getAuthenticationConfigurationByIndex(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			case "encryptPassword": {
				executeDefault = false;
				return this.encryptPassword(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			case "onMultiFeatureSearchResponse": {
				executeDefault = false;
				this.onMultiFeatureSearchResponse(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "cancelSamlSignIn": {
				executeDefault = false;
				this.cancelSamlSignIn();
				break;
			}
			
			case "startSignInRetry": {
				executeDefault = false;
				this.startSignInRetry(((BackOffType) (dynargs.__get(0)) ));
				break;
			}
			
			case "onContextAutoReconnectError": {
				executeDefault = false;
				this.onContextAutoReconnectError(((ServiceContextError) (dynargs.__get(0)) ) );
				break;
			}
			
			case "removeRenewAccessTokenListener": {
				executeDefault = false;
				this.removeRenewAccessTokenListener(((RenewAccessTokenListener) (dynargs.__get(0)) ) );
				break;
			}
			
			case "isTermOfUseSelected": {
				executeDefault = false;
				return this.isTermOfUseSelected();
			}
			
			case "onUserAccountDevicesCreated": {
				executeDefault = false;
				this.onUserAccountDevicesCreated();
				break;
			}
			
			case "removeListener": {
				executeDefault = false;
				this.removeListener(((SignInAuthenticationConfigurationListener) (dynargs.__get(0)) ));
				break;
			}
			
			case "checkNetworkAndNotifyListenersIfNeeded": {
				executeDefault = false;
				// The result of the check is returned to the dynamic caller, so this case leaves
				// the method before the flag is tested.
				return this.checkNetworkAndNotifyListenersIfNeeded();
			}
			
			case "setParentalSettings": {
				executeDefault = false;
				this.setParentalSettings(((ParentalSettings) (dynargs.__get(0)) ));
				break;
			}
			
			case "resignInWithDevice": {
				executeDefault = false;
				this.resignInWithDevice(((com.torvatro.uimodels.model.Device) (dynargs.__get(0)) ));
				break;
			}
			
			case "onUserActivityStateChanged": {
				executeDefault = false;
				this.onUserActivityStateChanged();
				break;
			}
			
			case "doSignInWithDeviceAfterCheckingMultiFeature": {
				executeDefault = false;
				this.doSignInWithDeviceAfterCheckingMultiFeature(((Device) (dynargs.__get(0)) ));
				break;
			}
			
			case "onNetworkChanged": {
				executeDefault = false;
				this.onNetworkChanged();
				break;
			}
			
			case "createSignInRetryOperationModel": {
				executeDefault = false;
				return this.createSignInRetryOperationModel(((BackOffType) (dynargs.__get(0)) ));
			}
			
			case "getNextDailyCallBackOffDelay": {
				executeDefault = false;
				return this.getNextDailyCallBackOffDelay();
			}
			
			case "parseServiceLoginResponse": {
				executeDefault = false;
				this.parseServiceLoginResponse();
				break;
			}
			
			case "isInMiddleOfSignIn": {
				executeDefault = false;
				return this.isInMiddleOfSignIn();
			}
			
			case "reconnecting": {
				executeDefault = false;
				this.reconnecting();
				break;
			}
			
			case "forceScanAndReconnecting": {
				executeDefault = false;
				this.forceScanAndReconnecting();
				break;
			}
			
			case "isIgnoreSslCertErrorFromSamlIdp": {
				executeDefault = false;
				return this.isIgnoreSslCertErrorFromSamlIdp();
			}
			
			case "setSignInRetryStartingPointToAuthenticationConfigurationGet": {
				executeDefault = false;
				this.setSignInRetryStartingPointToAuthenticationConfigurationGet(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			case "parseAuthenticationTokenLicensePlate": {
				executeDefault = false;
				this.parseAuthenticationTokenLicensePlate(((LicensePlate) (dynargs.__get(0)) ) );
				break;
			}
			
			case "onFeatureAvailabilityChanged": {
				executeDefault = false;
				this.onFeatureAvailabilityChanged(((FeatureAvailability) (dynargs.__get(0)) ));
				break;
			}
			
			case "init": {
				executeDefault = false;
				this.init();
				break;
			}
			
			case "setSignInRetryTargetToDeviceSignInStart": {
				executeDefault = false;
				this.setSignInRetryTargetToDeviceSignInStart();
				break;
			}
			
			case "addRenewAccessTokenListener": {
				executeDefault = false;
				this.addRenewAccessTokenListener(((RenewAccessTokenListener) (dynargs.__get(0)) ) );
				break;
			}
			
			case "onLostInternetConnection": {
				executeDefault = false;
				this.onLostInternetConnection();
				break;
			}
			
			case "setSignInRetryStartingPointToSlsQuery": {
				executeDefault = false;
				this.setSignInRetryStartingPointToSlsQuery(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			case "reportSignInRetrySuccessIfNeeded": {
				executeDefault = false;
				this.reportSignInRetrySuccessIfNeeded();
				break;
			}
			
			case "onLostServerConnectivity": {
				executeDefault = false;
				this.onLostServerConnectivity();
				break;
			}
			
			case "globalInfoReady": {
				executeDefault = false;
				this.globalInfoReady();
				break;
			}
			
			case "exitFromDisconnectedStateIfNeeded": {
				executeDefault = false;
				this.exitFromDisconnectedStateIfNeeded();
				break;
			}
			
			case "shouldIgnoreServiceLocationChange": {
				executeDefault = false;
				return this.shouldIgnoreServiceLocationChange();
			}
			
			case "finishSignOut": {
				executeDefault = false;
				this.finishSignOut();
				break;
			}
			
			case "onContextConnectionError": {
				executeDefault = false;
				this.onContextConnectionError(((ServiceContextError) (dynargs.__get(0)) ) );
				break;
			}
			
			case "collectDeviceGlobalInfo": {
				executeDefault = false;
				this.collectDeviceGlobalInfo();
				break;
			}
			
			case "getUsernameTypeBodyAuthenticateRequest": {
				executeDefault = false;
				return this.getUsernameTypeBodyAuthenticateRequest();
			}
			
			case "onSignOutFailed": {
				executeDefault = false;
				this.onSignOutFailed();
				break;
			}
			
			case "serverSignInDomainToken": {
				executeDefault = false;
				this.serverSignInDomainToken(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "clearSavedCredential": {
				executeDefault = false;
				this.clearSavedCredential();
				break;
			}
			
			case "enterDisconnectedStateIfNeeded": {
				executeDefault = false;
				this.enterDisconnectedStateIfNeeded();
				break;
			}
			
			case "notifySignInListeners": {
				executeDefault = false;
				// The callback is cast to haxe.lang.Function, so a plain Java functional object of
				// another type is rejected by the cast.
				this.notifySignInListeners(((Function) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getLocalmindAuthenticationVersion": {
				executeDefault = false;
				return this.getLocalmindAuthenticationVersion();
			}
			
			case "getSignInServerRequest": {
				executeDefault = false;
				return this.getSignInServerRequest();
			}
			
			case "assertOnNoFamListening": {
				executeDefault = false;
				this.assertOnNoFamListening();
				break;
			}
			
			case "addListener": {
				executeDefault = false;
				this.addListener(((SignInAuthenticationConfigurationListener) (dynargs.__get(0)) ));
				break;
			}
			
			case "doesPartnerBodyInfoHasParentalSettings": {
				executeDefault = false;
				return this.doesPartnerBodyInfoHasParentalSettings(((PartnerBodyInfo) (dynargs.__get(0)) ) );
			}
			
			case "removeAllFeatureListUpdateListener": {
				executeDefault = false;
				this.removeAllFeatureListUpdateListener();
				break;
			}
			
			case "TEST_ONLYsetServerSignInDone": {
				executeDefault = false;
				this.TEST_ONLYsetServerSignInDone();
				break;
			}
			
			case "clearConfigurationDataIfNeeded": {
				executeDefault = false;
				this.clearConfigurationDataIfNeeded();
				break;
			}
			
			case "doSignInRetry": {
				executeDefault = false;
				this.doSignInRetry(((ModelListener2) (dynargs.__get(0)) ) );
				break;
			}
			
			case "updateClearingConfigurationDataFlag": {
				executeDefault = false;
				this.updateClearingConfigurationDataFlag();
				break;
			}
			
			case "startNextSignInAttempt": {
				executeDefault = false;
				this.startNextSignInAttempt();
				break;
			}
			
			case "parseAuthenticationTokenSamlToken": {
				executeDefault = false;
				this.parseAuthenticationTokenSamlToken(((SamlToken) (dynargs.__get(0)) ) );
				break;
			}
			
			case "setSignInRetryStartingPointToServiceLogin": {
				executeDefault = false;
				this.setSignInRetryStartingPointToServiceLogin();
				break;
			}
			
			case "getTivoSerialNumberForNextGen": {
				executeDefault = false;
				return this.getTivoSerialNumberForNextGen();
			}
			
			case "getMiddlemindAuthenticationVersion": {
				executeDefault = false;
				return this.getMiddlemindAuthenticationVersion();
			}
			
			case "deviceChangeToLocal": {
				executeDefault = false;
				this.deviceChangeToLocal();
				break;
			}
			
			case "clearSavedPassword": {
				executeDefault = false;
				this.clearSavedPassword();
				break;
			}
			
			case "doSignInWithDevice": {
				executeDefault = false;
				this.doSignInWithDevice(((Device) (dynargs.__get(0)) ) );
				break;
			}
			
			case "TEST_ONLYsetServerSignIn": {
				executeDefault = false;
				this.TEST_ONLYsetServerSignIn();
				break;
			}
			
			case "requestNewSamlToken": {
				executeDefault = false;
				this.requestNewSamlToken();
				break;
			}
			
			case "cancelForceRetryCallBack": {
				executeDefault = false;
				this.cancelForceRetryCallBack();
				break;
			}
			
			case "getAuthenticationConfigurationGetRequest": {
				executeDefault = false;
				return this.getAuthenticationConfigurationGetRequest();
			}
			
			case "getLicensePlatePollingInterval": {
				executeDefault = false;
				return this.getLicensePlatePollingInterval(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			case "removeFeatureListUpdateListener": {
				executeDefault = false;
				this.removeFeatureListUpdateListener(((FeatureListUpdateListener) (dynargs.__get(0)) ));
				break;
			}
			
			case "onSlsEndpointSuccess": {
				executeDefault = false;
				// There are three positional arguments: two strings at indexes 0 and 1, then the
				// query request at index 2.
				this.onSlsEndpointSuccess(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)), ((QueryRequest) (dynargs.__get(2)) ));
				break;
			}
			
			case "savePartnerBodyInfo": {
				executeDefault = false;
				this.savePartnerBodyInfo(((PartnerBodyInfo) (dynargs.__get(0)) ) );
				break;
			}
			
			case "obtainDeviceCertOrSignInWithDevice": {
				executeDefault = false;
				this.obtainDeviceCertOrSignInWithDevice();
				break;
			}
			
			case "onSoftClientCertGetResponse": {
				executeDefault = false;
				this.onSoftClientCertGetResponse(((Device2) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getDbsAuthenticationConfiguration": {
				executeDefault = false;
				return this.getDbsAuthenticationConfiguration();
			}
			
			case "getServiceConnectionGatekeeper": {
				executeDefault = false;
				return this.getServiceConnectionGatekeeper();
			}
			
			case "removeSignInListener": {
				executeDefault = false;
				this.removeSignInListener(((SignInListener) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getServiceLoginServerRequest": {
				executeDefault = false;
				return this.getServiceLoginServerRequest();
			}
			
			case "onSamlToken": {
				executeDefault = false;
				this.onSamlToken(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "getSamlToken": {
				executeDefault = false;
				return this.getSamlToken();
			}
			
			case "globalExtraInfoReady": {
				executeDefault = false;
				this.globalExtraInfoReady();
				break;
			}
			
			case "requestLicensePlate": {
				executeDefault = false;
				this.requestLicensePlate();
				break;
			}
			
			case "createUserAccountDevices": {
				executeDefault = false;
				this.createUserAccountDevices(((BodyAuthenticateResponse) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getDefaultRemoteMindId": {
				executeDefault = false;
				return this.getDefaultRemoteMindId();
			}
			
			case "tryBackOffServerSignIn": {
				executeDefault = false;
				return this.tryBackOffServerSignIn(((ServerState) (dynargs.__get(0)) ));
			}
			
			case "startServiceLogin": {
				executeDefault = false;
				this.startServiceLogin();
				break;
			}
			
			case "contentScreenGlobalInfoReady": {
				executeDefault = false;
				this.contentScreenGlobalInfoReady();
				break;
			}
			
			case "setPartnerBodyInfoData": {
				executeDefault = false;
				this.setPartnerBodyInfoData(((PartnerBodyInfo) (dynargs.__get(0)) ) );
				break;
			}
			
			case "getProviderType": {
				executeDefault = false;
				return this.getProviderType();
			}
			
			case "getAuthenticationTokenGetRequest": {
				executeDefault = false;
				return this.getAuthenticationTokenGetRequest();
			}
			
			case "addContextListener": {
				executeDefault = false;
				this.addContextListener();
				break;
			}
			
			case "obtainDeviceCertOrSignInFor": {
				executeDefault = false;
				this.obtainDeviceCertOrSignInFor(((Device2) (dynargs.__get(0)) ) );
				break;
			}
			
			case "isUserAuthenticationProviderTypeSupported": {
				executeDefault = false;
				// The provider type is cast to UserAuthenticationProviderType before the check.
				// The boolean result comes back boxed to the dynamic caller.
				return this.isUserAuthenticationProviderTypeSupported(((UserAuthenticationProviderType) (dynargs.__get(0)) ) );
			}
			
			case "fireLostNetwork": {
				executeDefault = false;
				this.fireLostNetwork();
				break;
			}
			
			case "fireOnSignOutFailed": {
				executeDefault = false;
				this.fireOnSignOutFailed();
				break;
			}
			
			case "createContextForServiceInfo": {
				executeDefault = false;
				this.createContextForServiceInfo(((ServiceInfo) (dynargs.__get(0)) ) );
				break;
			}
			
			case "clearUserAccountInfo": {
				executeDefault = false;
				this.clearUserAccountInfo();
				break;
			}
			
			case "getRemoteMindAt": {
				executeDefault = false;
				// The position argument is converted to int before lookup.
				return this.getRemoteMindAt(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			case "getAccessTokenForNextGen": {
				executeDefault = false;
				return this.getAccessTokenForNextGen();
			}
			
			case "startSlsServiceLoginEndpointSearch": {
				executeDefault = false;
				this.startSlsServiceLoginEndpointSearch();
				break;
			}
			
			case "checkAndHandleCanceledSignIn": {
				executeDefault = false;
				// The result of the check is returned to the dynamic caller, so this case leaves
				// the method before the flag is tested.
				return this.checkAndHandleCanceledSignIn();
			}
			
			case "onGatekeeperDeniedImmediateServiceConnection": {
				executeDefault = false;
				this.onGatekeeperDeniedImmediateServiceConnection();
				break;
			}
			
			case "startSamlTokenLogin": {
				executeDefault = false;
				this.startSamlTokenLogin(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "onSlsEndpointFailure": {
				executeDefault = false;
				// The two string arguments keep their order, index 0 then index 1. Both are
				// converted rather than cast.
				this.onSlsEndpointFailure(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			case "tryBackOffSamlSignIn": {
				executeDefault = false;
				return this.tryBackOffSamlSignIn(((SamlState) (dynargs.__get(0)) ));
			}
			
			case "isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED": {
				executeDefault = false;
				return this.isBackOffSupported_REMOVE_WHEN_JIRA_11861_COMPLETED();
			}
			
			case "handleLoginFailureAndStartBackOffIfNeeded": {
				executeDefault = false;
				// There are six positional arguments: the back-off type at index 0, then response
				// code, customer service code, two strings and a boolean. Unlike
				// handleLoginFailure, no untyped trailing value is passed.
				this.handleLoginFailureAndStartBackOffIfNeeded(((BackOffType) (dynargs.__get(0)) ), ((SignInResponseCode) (dynargs.__get(1)) ), ((SignInCustomerServiceCode) (dynargs.__get(2)) ), haxe.lang.Runtime.toString(dynargs.__get(3)), haxe.lang.Runtime.toString(dynargs.__get(4)), haxe.lang.Runtime.toBool(dynargs.__get(5)));
				break;
			}
			
			case "getPartnerBusinessRuleModel": {
				executeDefault = false;
				return this.getPartnerBusinessRuleModel();
			}
			
			case "setSignInRetryTargetToDeviceSignInDone": {
				executeDefault = false;
				this.setSignInRetryTargetToDeviceSignInDone();
				break;
			}
			
			case "cleanupSignInRetryModel": {
				executeDefault = false;
				this.cleanupSignInRetryModel();
				break;
			}
			
			case "isValidSignInState": {
				executeDefault = false;
				return this.isValidSignInState();
			}
			
			case "isInSamlState": {
				executeDefault = false;
				return this.isInSamlState();
			}
			
			case "cleanupLicensePlatePollingModel": {
				executeDefault = false;
				this.cleanupLicensePlatePollingModel();
				break;
			}
			
			case "samlTokenLogin": {
				executeDefault = false;
				this.samlTokenLogin();
				break;
			}
			
			case "onContextSetupSuccess": {
				executeDefault = false;
				this.onContextSetupSuccess();
				break;
			}
			
			case "getUserName": {
				executeDefault = false;
				return this.getUserName();
			}
			
			case "getDbsDeviceStatus": {
				executeDefault = false;
				return this.getDbsDeviceStatus();
			}
			
			case "getNextLogarithmicBackOffDelay": {
				executeDefault = false;
				return this.getNextLogarithmicBackOffDelay(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			case "getDeviceManagerInternal": {
				executeDefault = false;
				return this.getDeviceManagerInternal();
			}
			
			case "serverSignIn": {
				executeDefault = false;
				// serverSignIn and serverSignInInternal both take two string arguments in the same
				// positions, so the two cases share an argument layout.
				this.serverSignIn(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			case "hasUiSignInListenerAttached": {
				executeDefault = false;
				return this.hasUiSignInListenerAttached();
			}
			
			case "startDeviceBindingRemove": {
				executeDefault = false;
				// startDeviceBindingRemove returns a value, so unlike the other start methods its
				// case returns rather than breaking.
				return this.startDeviceBindingRemove();
			}
			
			case "clearDomainToken": {
				executeDefault = false;
				this.clearDomainToken();
				break;
			}
			
			case "cancelServerSignIn": {
				executeDefault = false;
				this.cancelServerSignIn();
				break;
			}
			
			case "onSoftClientCertGetError": {
				executeDefault = false;
				this.onSoftClientCertGetError(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "isAuthenticationConfigurationFieldsExist": {
				executeDefault = false;
				return this.isAuthenticationConfigurationFieldsExist(((AuthenticationConfiguration) (dynargs.__get(0)) ) );
			}
			
			case "startSamlSignIn": {
				executeDefault = false;
				this.startSamlSignIn(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			case "signOut": {
				executeDefault = false;
				this.signOut(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			case "shouldUseDeviceCert": {
				executeDefault = false;
				return this.shouldUseDeviceCert(((Device2) (dynargs.__get(0)) ) );
			}
			
			case "setProviderType": {
				executeDefault = false;
				this.setProviderType(((UserAuthenticationProviderType) (dynargs.__get(0)) ));
				break;
			}
			
			case "hasSignInListenerAttached": {
				executeDefault = false;
				return this.hasSignInListenerAttached();
			}
			
			default:
			{
				// Keeping the flag true is what sends an unknown name to the superclass below.
				executeDefault = true;
			}
			}
			
			// Only the default branch leaves the flag true. Cases that return a value have already
			// left the method, and cases that break have cleared the flag.
			if (executeDefault) {
				// Names not listed above, including any handled further up the hierarchy, are
				// resolved by the superclass with the same argument array.
				return super.__hx_invokeField(field, dynargs);
			}
			else {
				// Cases for void methods break out of the switch and land here, so a dynamic
				// caller always receives null from them.
				return null;
			}
		}
		
	}

	/**
	 * Unlike addListener, this push does not filter null or duplicates, so the same listener can
	 * be stored more than once.
	 */
	@Override public void addConfigurationListener (SignInAuthenticationConfigurationListener listener)
	{
		this.mSignInAuthenticationConfigurationListener.push(listener);
	}

	public void addContextListener ()
	{
		com.torvatro.core.service.transport.ServiceContext context = this.getContextFromManager();
		// A null context is asserted and then logged instead of dereferenced. In that case this
		// object is never registered as a context listener.
		if (context == null )
		{
			Asserts.INTERNAL_fail(false,false,"context != null",(( "Current context must not be null on setup context listener" )),((DynamicObject)( new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "addContextListener" }, new String[]{ "lineNumber" }, new double[]{ 7464.000000 } ))));
		}
		
		if (context != null )
		{
			context.addListener(this);
		}
		else
		{
			// Same short-name derivation as in assertOnNoFamListening: everything after the last
			// '.'.
			String className = Type.getClassName(Type.getClass(this));
			String className1 = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.ERROR,className1, "Current context is null on setup context listener");
		}
		
	}

	@Override public void addFeatureListUpdateListener (FeatureListUpdateListener listener)
	{
		this.mFeatureListUpdateListener.push(listener);
	}

	@Override public void addLicensePlateFlowListener (LicensePlateFlowListener listener)
	{
		// Null and already-present listeners are ignored, so repeated registration leaves a single
		// entry.
		if (( listener != null ) && ( this.mLicensePlateFlowListeners.indexOf(listener, null) < 0 )) 
		{
			this.mLicensePlateFlowListeners.push(listener);
		}
		
	}

	@Override public void addListener (SignInAuthenticationConfigurationListener listener)
	{
		// Same rule as addLicensePlateFlowListener: null and duplicates are dropped.
		if (( listener != null ) && ( this.mSignInAuthenticationConfigurationListener.indexOf(listener, null) == -1 )) 
		{
			this.mSignInAuthenticationConfigurationListener.push(listener);
		}
		
	}

	@Override public void addRenewAccessTokenListener (RenewAccessTokenListener listener)
	{
	}

	@Override public void addSignInListener (SignInListener listener)
	{
		boolean checkStatement = this.mSignInListener != null;
		// A duplicate only triggers the assertion. The push below still runs whenever the
		// assertion returns, which leaves the listener in the list twice.
		if (( checkStatement ) && ( this.mSignInListener.indexOf(listener, 0) != -1 )) 
		{
			Asserts.INTERNAL_fail(false,false,"false","SignInListener already added, make sure its not a coding error!!!",((DynamicObject)( new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "addSignInListener" }, new String[]{ "lineNumber" }, new double[]{ 2146.000000 } ))));
		}
		
		this.mSignInListener.push(listener);
	}

	public void assertInconsistentSignInRetryState ()
	{
		// Retry-state rule: either the retry model, its type and the target state are all
		// non-null, or the model and the target state are both null. A model with a null type, a
		// target state without a model, or a model without a target state all trip the assertion
		// below.
		if ((( ( this.mSignInRetryModel == null ) || ( this.mSignInRetryModel.getType() == null ) || ( this.mSignInRetryTargetSignInState == null ) ) && ( ( this.mSignInRetryModel != null ) || ( this.mSignInRetryTargetSignInState != null ) ))) 
		{
			Asserts.INTERNAL_fail(false,false,"(mSignInRetryModel != null && mSignInRetryModel.getType() != null && mSignInRetryTargetSignInState != null) || (mSignInRetryModel == null && mSignInRetryTargetSignInState == null)",( "ManagedStreamerSignInManager - Inconsistent back-off state:mSignInRetryModel=" + Std.string(this.mSignInRetryModel) + ", mSignInRetryTargetSignInState=" + Std.string(this.mSignInRetryTargetSignInState) ),((DynamicObject)( new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "assertInconsistentSignInRetryState" }, new String[]{ "lineNumber" }, new double[]{ 7081.000000 } ))));
		}
		
		// A retry targeting the state with ordinal 7 must also carry a SAML login-with value. -1
		// is treated as "not set", so the pair (index 7, -1) is rejected.
		if ((( ( ( this.mSignInRetryTargetSignInState != null ) && ( ( this.mSignInRetryTargetSignInState.index == 7 ) ) ) && ( ( this.mSignInRetryTargetSamlLoginWith == -1 ) ) ))) 
		{
			Asserts.INTERNAL_fail(false,false,"mSignInRetryTargetSamlLoginWith != -1",( "ManagedStreamerSignInManager - Inconsistent back-off state:mSignInRetryTargetSignInState is " + Std.string(this.mSignInRetryTargetSignInState) + " but mSignInRetryTargetSamlLoginWith is -1" ),((DynamicObject)( new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "assertInconsistentSignInRetryState" }, new String[]{ "lineNumber" }, new double[]{ 7090.000000 } ))));
		}
		
	}

	//assert necessary listener dependencies
	public void assertOnNoFamListening ()
	{
		// This check runs only when a device is present. It reads the signal's "mFunctions" list
		// reflectively and searches it for a new Closure, so a match depends on Closure equality
		// comparing the target object and method name, not identity.
		if (( this.mDevice != null ) && ( ((Array)Reflect.getProperty(this.mDevice.getFeatureAvailabilityModel().get_featureAvailabilityChangeSignal(), "mFunctions")).indexOf(new Closure(this, "onFeatureAvailabilityChanged"), null) == -1 )) 
		{
			// The assertion is followed by an error log, so the problem is still recorded whenever
			// the assertion returns.
			Asserts.INTERNAL_fail(true,false,"false","ManagedStreamerSignInManager doesn't listen to featureAvailabilityChangeSignal!",((DynamicObject)( new DynamicObject(new String[]{ "className", "fileName", "methodName" }, new Object[]{ "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "assertOnNoFamListening" }, new String[]{ "lineNumber" }, new double[]{ 3482.000000 } ))));
			// Short class name is the text after the last '.'. For example
			// "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager" becomes
			// "ManagedStreamerSignInManager". A name with no '.' gives lastIndexOf -1, then start
			// 0, so the whole name is kept.
			String className1 = Type.getClassName(Type.getClass(this));
			String className2 = StringExt.substr(className1, StringExt.lastIndexOf(className1, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.ERROR,className2, "ManagedStreamerSignInManager doesn't listen to onFeatureAvailabilityChanged!");
		}
		
	}

	/**
	 * Returns immediately. The cancel itself runs later on the core thread, so state seen right
	 * after this call may still be the pre-cancel state.
	 */
	@Override public void cancelDeviceSignIn (boolean fullSignOut)
	{
		CoreThreadDispatcher.transferToCoreThread(new DeviceSignInCanceller(fullSignOut, this));
	}

	/**
	 * Calling this twice is harmless: the id is cleared after cancelling, so the second call finds
	 * null and does nothing.
	 */
	public void cancelForceRetryCallBack ()
	{
		if (!( haxe.lang.Runtime.eq(this.mForceRetryCallBackId, null) )) 
		{
			// The level check comes first so the message string is only built when level 5 output
			// is enabled.
			if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(5)) 
			{
				((Function)ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.,( "cancel callBackLater( " + haxe.lang.Runtime.toString(this.mForceRetryCallBackId) + " )" ));
			}
			
			// The id may arrive as a double from the reflective setter, so it is converted to an
			// int before being handed to the scheduler.
			CallbackScheduler.cancelCallBack(((int)(haxe.lang.Runtime.toInt(this.mForceRetryCallBackId))));
			this.mForceRetryCallBackId = null;
		}
		
	}

	/**
	 * Returns before the cancel has run; the work happens on the core thread.
	 */
	@Override public void cancelSamlSignIn ()
	{
		CoreThreadDispatcher.transferToCoreThread(new SamlSignInCanceller(this));
	}

	/**
	 * Returns before the cancel has run; the work happens on the core thread.
	 */
	@Override public void cancelServerSignIn ()
	{
		CoreThreadDispatcher.transferToCoreThread(new ServerSignInCanceller(this));
	}

	
	@Override public void cancelSignIn ()
	{
		// The current state is logged before anything changes, so the log records the state the
		// cancel started from.
		SignInLogger.getInstance().logCancelSignIn(this.mSignInState);
		// Under this flag the gatekeeper listener is removed on the calling thread, before the
		// core-thread cancel is queued. The delegate is then nulled so it cannot be removed twice.
		if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_GATEKEEPER_API_CHECK_REMOVE_IN_IPTV_23128, null, null)) 
		{
			this.getServiceConnectionGatekeeper().removeGatekeeperCheckListener(this.mGatekeeperCheckListenerDelegate);
			this.mGatekeeperCheckListenerDelegate = null;
		}
		
		// Everything else in the cancel happens asynchronously on the core thread.
		CoreThreadDispatcher.transferToCoreThread(new SignInCanceller(this));
	}

	//returns true when a pending cancel was handled and the sign-in listeners were notified
	public boolean checkAndHandleCanceledSignIn ()
	{
		// Only state d is handled here. The state is switched to b before the listeners run, so
		// any listener that reads mSignInState sees b and not d.
		if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.CANCELED))) 
		{
			String className = Type.getClassName(Type.getClass(this));
			String className1 = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.INFO,className1, "cancelling sign-in");
			this.mSignInState = SignInState.NONE;
			// The notifier is a shared instance created on first use and reused by every later
			// cancel.
			SignInCanceledNotifier this1 = SignInCanceledNotifier.instance;
			if (this1 == null )
			{
				this1 = new SignInCanceledNotifier();
				SignInCanceledNotifier.instance = this1;
			}
			
			this.notifySignInListeners(this1);
			return true;
		}
		
		return false;
	}

	
	
	/**
	 * Reflective setter: the case labels must match the field names exactly. Any name not listed
	 * falls through to the superclass. String fields are converted with Runtime.toString, int
	 * fields with Runtime.toInt, and object fields are cast without any conversion.
	 */
	@Override public Object __hx_setField( String field, Object value, boolean handleProperties )
	{
		switch (field)
		{
			case "LAST_MIND_ENV_PREF_KEY":
			{
				this.LAST_MIND_ENV_PREF_KEY = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "mNeedToAdjustStreamingResource":
			{
				this.mNeedToAdjustStreamingResource = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "mServiceLoginQuery":
			{
				this.mServiceLoginQuery = ((IQueryQuestionAnswer) (value) );
				return value;
			}
			
			
			case "mAuthenticationConfigurationQuery":
			{
				this.mAuthenticationConfigurationQuery = ((IQueryQuestionAnswer) (value) );
				return value;
			}
			
			
			case "mLicensePlateModel":
			{
				this.mLicensePlateModel = ((LicensePlateModel) (value) );
				return value;
			}
			
			
			case "mDomainToken":
			{
				this.mDomainToken = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "mLicensePlatePollingOperationListener":
			{
				this.mLicensePlatePollingOperationListener = ((ModelListener2) (value) );
				return value;
			}
			
			
			case "mDeviceBindingRemoveQuery":
			{
				this.mDeviceBindingRemoveQuery = ((IQueryQuestionAnswer) (value) );
				return value;
			}
			
			
			case "mShouldRetryOnCreditialFailed":
			{
				this.mShouldRetryOnCreditialFailed = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "mAuthenticationConfigurationModels":
			{
				this.mAuthenticationConfigurationModels = ((Array<AuthenticationConfigurationModel>) (value) );
				return value;
			}
			
			
			case "mSignInState":
			{
				this.mSignInState = ((SignInState) (value) );
				return value;
			}
			
			
			case "mDeviceSignInStateBeforeCollectInfo":
			{
				this.mDeviceSignInStateBeforeCollectInfo = ((SignInState) (value) );
				return value;
			}
			
			
			case "mSAMLToken":
			{
				this.mSAMLToken = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "mSoftClientCertGetQuery":
			{
				this.mSoftClientCertGetQuery = ((IQueryQuestionAnswer) (value) );
				return value;
			}
			
			
			case "mSamlLoginWith":
			{
				this.mSamlLoginWith = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "mSignInRetryTargetSignInState":
			{
				this.mSignInRetryTargetSignInState = ((SignInState) (value) );
				return value;
			}
			
			
			case "mDevice":
			{
				this.mDevice = ((com.torvatro.uimodels.model.Device2) (value) );
				return value;
			}
			
			
			case "mUrl":
			{
				this.mUrl = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "mLicensePlatePollingInterval":
			{
				this.mLicensePlatePollingInterval = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "mIssuer":
			{
				this.mIssuer = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "mLastSamlContextServiceInfo":
			{
				this.mLastSamlContextServiceInfo = ((ServiceInfo) (value) );
				return value;
			}
			
			
			case "mSignInAuthenticationConfigurationListener":
			{
				this.mSignInAuthenticationConfigurationListener = ((Array<SignInAuthenticationConfigurationListener>) (value) );
				return value;
			}
			
			
			case "mSignInRetryModel":
			{
				this.mSignInRetryModel = ((SignInRetryModel) (value) );
				return value;
			}
			
			
			case "mLoginTime":
			{
				this.mLoginTime = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "mUserName":
			{
				this.mUserName = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			// Stored as-is, with no conversion, so any boxed value ends up in the field.
			case "mForceRetryCallBackId":
			{
				this.mForceRetryCallBackId = value;
				return value;
			}
			
			
			case "mSignInListener":
			{
				this.mSignInListener = ((Array<SignInListener>) (value) );
				return value;
			}
			
			
			case "mShouldRetryOnNoSoftTsnFound":
			{
				this.mShouldRetryOnNoSoftTsnFound = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "mLogoutUrl":
			{
				this.mLogoutUrl = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "mSignInRetryTargetSamlLoginWith":
			{
				this.mSignInRetryTargetSamlLoginWith = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "mIsNewLicensePlateCodeRequested":
			{
				this.mIsNewLicensePlateCodeRequested = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "mApplicationModelSignInListener":
			{
				this.mApplicationModelSignInListener = ((SignInListener) (value) );
				return value;
			}
			
			
			case "mPartnerBodyInfo":
			{
				this.mPartnerBodyInfo = ((PartnerBodyInfo) (value) );
				return value;
			}
			
			
			case "mMultiFeatureSearchQuery":
			{
				this.mMultiFeatureSearchQuery = ((IQueryQuestionAnswer) (value) );
				return value;
			}
			
			
			case "mFeatureListUpdateListener":
			{
				this.mFeatureListUpdateListener = ((Array<FeatureListUpdateListener>) (value) );
				return value;
			}
			
			
			case "mLicensePlateFlowListeners":
			{
				this.mLicensePlateFlowListeners = ((Array<LicensePlateFlowListener>) (value) );
				return value;
			}
			
			
			case "mRuntimeValuesListenerDelegate":
			{
				this.mRuntimeValuesListenerDelegate = ((RuntimeValuesListenerDelegate) (value) );
				return value;
			}
			
			
			case "mGatekeeperCheckListenerDelegate":
			{
				this.mGatekeeperCheckListenerDelegate = ((GatekeeperCheckListenerDelegate) (value) );
				return value;
			}
			
			
			case "mLastSignInAsLocal":
			{
				this.mLastSignInAsLocal = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "mSignInDiagnosticLogger":
			{
				this.mSignInDiagnosticLogger = ((SignInDiagnosticLogger) (value) );
				return value;
			}
			
			
			case "mAuthenticationType":
			{
				this.mAuthenticationType = ((AuthenticationType) (value) );
				return value;
			}
			
			
			case "mAccessToken":
			{
				this.mAccessToken = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "mSlsServiceLoginEndpointSearchQuery":
			{
				this.mSlsServiceLoginEndpointSearchQuery = ((SlsServiceLoginEndpointSearchQuery) (value) );
				return value;
			}
			
			
			case "mPassword":
			{
				this.mPassword = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "mServiceLoginRequestCounter":
			{
				this.mServiceLoginRequestCounter = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "mSigninFailTime":
			{
				this.mSigninFailTime = ((Date) (value) );
				return value;
			}
			
			
			case "mLastReceivedFeatureAvailability":
			{
				this.mLastReceivedFeatureAvailability = ((FeatureAvailability) (value) );
				return value;
			}
			
			
			case "mLicensePlatePollingModel":
			{
				this.mLicensePlatePollingModel = ((SignInRetryModel) (value) );
				return value;
			}
			
			
			case "mSignInRetryOperationListener":
			{
				this.mSignInRetryOperationListener = ((ModelListener2) (value) );
				return value;
			}
			
			
			case "mAuthenticationTokenGetQuery":
			{
				this.mAuthenticationTokenGetQuery = ((IQueryQuestionAnswer) (value) );
				return value;
			}
			
			
			case "mShouldRetryOnExpiredSamlToken":
			{
				this.mShouldRetryOnExpiredSamlToken = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}

	
	
	/**
	 * Numeric fast path of the reflective setter. Int fields are cast straight from the double,
	 * which truncates: 2.9 becomes 2 and -0.5 becomes 0. Non-numeric fields are absent here and go
	 * to the superclass.
	 */
	@Override public double __hx_setField_f( String field, double value, boolean handleProperties )
	{
		switch (field)
		{
			case "mSamlLoginWith":
			{
				this.mSamlLoginWith = ((int) (value) );
				return value;
			}
			
			
			case "mLicensePlatePollingInterval":
			{
				this.mLicensePlatePollingInterval = ((int) (value) );
				return value;
			}
			
			
			case "mLoginTime":
			{
				this.mLoginTime = value;
				return value;
			}
			
			
			// The double is kept boxed. cancelForceRetryCallBack therefore converts it back to an
			// int before use.
			case "mForceRetryCallBackId":
			{
				this.mForceRetryCallBackId = value;
				return value;
			}
			
			
			case "mSignInRetryTargetSamlLoginWith":
			{
				this.mSignInRetryTargetSamlLoginWith = ((int) (value) );
				return value;
			}
			
			
			case "mServiceLoginRequestCounter":
			{
				this.mServiceLoginRequestCounter = ((int) (value) );
				return value;
			}
			
			
			// Covers names without a numeric case here, including numeric fields declared in a
			// superclass.
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}

	
	
	/**
	 * This returns the account's STB and NPVR devices, with the partner body id match, if any,
	 * placed first. When the response has no device list, it returns an empty list and moves to
	 * COLLECT_DEVICE_INFO.
	 */
	public   Array<AnyBody> checkIfSoftTsnMode(BodyAuthenticateResponse response) {
		String className = Type.getClassName(Type.getClass(this));
		// For "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager" this yields
		// "ManagedStreamerSignInManager". A name with no dot gives index -1 + 1 = 0, which keeps
		// the whole name.
		String simpleClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, simpleClassName, "checkIfSoftTsnMode()");
		Array<AnyBody> pcdrDeviceList = new Array<>();
		com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
		response.mDescriptor.auditGetValue(798, response.mHasCalled.exists(798), response.mFields.exists(798));
		if (response.mFields.get(798) != null) {
			response.mDescriptor.auditGetValue(798, response.mHasCalled.exists(798), response.mFields.exists(798));
			Array deviceList = (Array) response.mFields.get(798);
			int index = 0;
			while (index < deviceList.length) {
				AnyBody device = (AnyBody) deviceList.__get(index);
				index++;
				device.mHasCalled.set(754, Boolean.TRUE);
				if (device.mFields.get(754) != null) {
					device.mDescriptor.auditGetValue(754, device.mHasCalled.exists(754), device.mFields.exists(754));
					String tsnString = ((Id) device.mFields.get(754)).toString();
					// ids containing "tsn:tsn" lose their first four characters
					if (StringExt.indexOf(tsnString, "tsn:tsn", null) != -1) {
						String tsn = StringExt.substring(tsnString, 4, tsnString.length());
						Id id = new Id(haxe.lang.Runtime.toString(tsn));
						device.mDescriptor.auditSetValue(754, id);
						device.mFields.set(754, id);
					}
				}
			}
			// The list is written back only after every id has been trimmed. Both partner body id
			// searches below then compare against the trimmed form, so this pass must run before
			// them.
			response.mDescriptor.auditSetValue(798, deviceList);
			response.mFields.set(798, deviceList);
			String partnerBodyId = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("partnerBodyInfoBodyId", "");
			// Service sign-in is prepared before the search, and this branch always returns before
			// mSignInState is set to COLLECT_DEVICE_INFO.
			if (FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null)) {
				com.torvatro.uimodels.CoreImpl.getInstanceInternal().prepareForServiceSignIn();
				response.mDescriptor.auditGetValue(798, response.mHasCalled.exists(798), response.mFields.exists(798));
				Array softTsnDeviceList = (Array) response.mFields.get(798);
				int softTsnIndex = 0;
				AnyBody softTsnAnyBody;
				while (true) {
					if (softTsnIndex >= softTsnDeviceList.length) {
						softTsnAnyBody = null;
						break;
					}
					softTsnAnyBody = (AnyBody) softTsnDeviceList.__get(softTsnIndex);
					softTsnIndex++;
					softTsnAnyBody.mHasCalled.set(754, Boolean.TRUE);
					boolean hasBodyId = softTsnAnyBody.mFields.get(754) != null;
					boolean matchesPartnerBodyId;
					if (hasBodyId) {
						softTsnAnyBody.mDescriptor.auditGetValue(754, softTsnAnyBody.mHasCalled.exists(754), softTsnAnyBody.mFields.exists(754));
						matchesPartnerBodyId = haxe.lang.Runtime.valEq(partnerBodyId, ((Id) softTsnAnyBody.mFields.get(754)).toString());
					}
					else {
						matchesPartnerBodyId = false;
					}
					
					// The loop stops at the first device whose id equals the partner body id. A
					// missing device type is only logged and does not reject the match.
					if (!(hasBodyId && matchesPartnerBodyId)) {
						continue;
					}
					
					softTsnAnyBody.mHasCalled.set(67, Boolean.TRUE);
					if (softTsnAnyBody.mFields.get(67) == null) {
						String warnClassName = Type.getClassName(Type.getClass(this));
						String warnSimpleClassName = StringExt.substr(warnClassName, StringExt.lastIndexOf(warnClassName, ".", null) + 1, null);
						com.torvatro.shared.util.Logger.feedLogger(LogLevel.WARNING, warnSimpleClassName, "softTsnAnyBody does not contain deviceType!");
					}
					
					break;
				}
				
				if (softTsnAnyBody != null) {
					this.mShouldRetryOnNoSoftTsnFound = true;
					// In soft-TSN-only mode the result holds just the matched device, because an
					// empty list is passed in. Setting the flag here is the only way a later miss
					// can schedule a SoftTsnRetryTask.
					return this.checkSoftTsnServiceInfo(softTsnAnyBody, new Array<>());
				}
				
				String errorClassName = Type.getClassName(Type.getClass(this));
				String errorSimpleClassName = StringExt.substr(errorClassName, StringExt.lastIndexOf(errorClassName, ".", null) + 1, null);
				com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, errorSimpleClassName, "Didn't find a matching device for soft TSN");
				SignInLogger.getInstance().logNoMatchingDeviceForSoftTsn(partnerBodyId, this.mSignInState, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
				Asserts.INTERNAL_fail(true, false, "false", "Did not find a matching device for soft TSN: " + partnerBodyId, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "checkIfSoftTsnMode"}, new String[]{"lineNumber"}, new double[]{2694.0}));
				// A retry is queued on the core thread only if an earlier call already found a
				// match and the login is SAML. In every case this path returns an empty list and
				// leaves mSignInState unchanged.
				if (this.mShouldRetryOnNoSoftTsnFound && this.isSAMLLogin()) {
					com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new SoftTsnRetryTask(this));
				}
				
				return new Array<>();
			}
			
			response.mDescriptor.auditGetValue(798, response.mHasCalled.exists(798), response.mFields.exists(798));
			Array stbDeviceList = (Array) response.mFields.get(798);
			int stbIndex = 0;
			while (stbIndex < stbDeviceList.length) {
				AnyBody device = (AnyBody) stbDeviceList.__get(stbIndex);
				stbIndex++;
				device.mHasCalled.set(67, Boolean.TRUE);
				// Devices without a device type are never added. Only the STB and NPVR types are
				// kept.
				boolean hasDeviceType = device.mFields.get(67) != null;
				boolean isStbOrNpvr;
				if (hasDeviceType) {
					device.mDescriptor.auditGetValue(67, device.mHasCalled.exists(67), device.mFields.exists(67));
					boolean isStb = haxe.lang.Runtime.toBool(Type.enumEq((StreamingDeviceType) device.mFields.get(67), StreamingDeviceType.STB));
					boolean isNpvr;
					if (!isStb) {
						device.mDescriptor.auditGetValue(67, device.mHasCalled.exists(67), device.mFields.exists(67));
						isNpvr = haxe.lang.Runtime.toBool(Type.enumEq((StreamingDeviceType) device.mFields.get(67), StreamingDeviceType.NPVR));
					}
					else {
						isNpvr = false;
					}
					
					isStbOrNpvr = isStb || isNpvr;
				}
				else {
					isStbOrNpvr = false;
				}
				
				if (hasDeviceType && isStbOrNpvr) {
					pcdrDeviceList.push(device);
				}
			}
			
			response.mDescriptor.auditGetValue(798, response.mHasCalled.exists(798), response.mFields.exists(798));
			Array matchDeviceList = (Array) response.mFields.get(798);
			int matchIndex = 0;
			while (matchIndex < matchDeviceList.length) {
				AnyBody device = (AnyBody) matchDeviceList.__get(matchIndex);
				matchIndex++;
				device.mHasCalled.set(754, Boolean.TRUE);
				boolean hasBodyId = device.mFields.get(754) != null;
				boolean matchesPartnerBodyId;
				if (hasBodyId) {
					device.mDescriptor.auditGetValue(754, device.mHasCalled.exists(754), device.mFields.exists(754));
					matchesPartnerBodyId = haxe.lang.Runtime.valEq(partnerBodyId, ((Id) device.mFields.get(754)).toString());
				}
				else {
					matchesPartnerBodyId = false;
				}
				
				if (hasBodyId && matchesPartnerBodyId) {
					// On a match this branch returns at once, so COLLECT_DEVICE_INFO is not set
					// here. checkSoftTsnServiceInfo decides the state instead.
					com.torvatro.uimodels.CoreImpl.getInstanceInternal().prepareForDeviceSignIn(null);
					// The matched device is put at index 0 of the STB/NPVR list. If it is itself
					// an STB or NPVR, it appears both there and at its earlier position.
					return this.checkSoftTsnServiceInfo(device, pcdrDeviceList);
				}
			}
			
			if (pcdrDeviceList.length == 0) {
				String errorClassName = Type.getClassName(Type.getClass(this));
				String errorSimpleClassName = StringExt.substr(errorClassName, StringExt.lastIndexOf(errorClassName, ".", null) + 1, null);
				com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, errorSimpleClassName, "No STBs found in device list on account");
				Asserts.INTERNAL_fail(true, false, "false", "No STBs found in device list on account, and did not find a matching device for soft TSN: " + partnerBodyId, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "checkIfSoftTsnMode"}, new String[]{"lineNumber"}, new double[]{2752.0}));
			}
			
			// This is reached only when no device matched the partner body id. It runs whether or
			// not any STB or NPVR was found.
			com.torvatro.uimodels.CoreImpl.getInstanceInternal().prepareForServiceSignIn();
		}
		
		// This is reached when the response had no device list, or when no device matched in the
		// mixed mode.
		this.mSignInState = com.torvatro.uimodels.common.SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO);
		return pcdrDeviceList;
	}

	
	
	public   boolean checkNetworkAndNotifyListenersIfNeeded() {
		com.torvatro.core.pf.timers.ITimerService timerService;
		Function callback;
		String description;
		// Airplane mode is tested first, so the connection is not checked while it is on. In both
		// failure cases the listeners are notified later through the timer service, after this
		// method has already returned false.
		if (com.torvatro.platform.device.DeviceInfo.isAirplaneModeOn()) {
			timerService = com.torvatro.core.pf.timers.TimerService.get();
			callback = new AirplaneModeCheckFunction(this);
			description = "ManagedStreamerSignInManager: async fireAirplaneMode()";
		}
		else {
			// True is returned only when airplane mode is off and the connection check passes.
			// Nothing is scheduled in that case.
			if (this.getNetworkConnectionManager().checkConnection()) {
				return true;
			}
			
			timerService = com.torvatro.core.pf.timers.TimerService.get();
			callback = new LostNetworkCheckFunction(this);
			description = "ManagedStreamerSignInManager: async fireLostNetwork()";
		}
		
		timerService.callMe(callback, description);
		return false;
	}

	
	
	/**
	 * This decides whether a fresh service login is needed for the soft TSN device. When one is
	 * needed it sets SIGNIN_SOFT_TSN.
	 */
	public   Array<AnyBody> checkSoftTsnServiceInfo(AnyBody softTsnAnyBody, Array<AnyBody> pcdrDeviceList) {
		String className = Type.getClassName(Type.getClass(this));
		String simpleClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		LogLevel level = LogLevel.INFO;
		com.torvatro.shared.util.Logger.feedLogger(level, simpleClassName, "checkSoftTsnServiceInfo(). In soft TSN mode, checking if serviceLogin is required");
		// This mutates the caller's array, so the soft TSN device is always first in the returned
		// list. The same array instance is returned on every path.
		pcdrDeviceList.insert(0, softTsnAnyBody);
		// A software update takes precedence over the location and reboot checks. It forces
		// SIGNIN_SOFT_TSN and a configuration clear, then returns without looking at the service
		// location.
		if (com.torvatro.shared.util.TrioErrorUtil.isApplicationSoftwareVersionUpdated()) {
			String updateClassName = Type.getClassName(Type.getClass(this));
			com.torvatro.shared.util.Logger.feedLogger(level, StringExt.substr(updateClassName, StringExt.lastIndexOf(updateClassName, ".", null) + 1, null), "checkSoftTsnServiceInfo(). The App s/w version updated so serviceLogin is required");
			this.mSignInState = com.torvatro.uimodels.common.SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN);
			if (gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "checkSoftTsnServiceInfo(). Requesting clear configuration data");
			}
			
			this.requestClearConfigurationData();
			return pcdrDeviceList;
		}
		
		com.torvatro.core.service.transport.ServiceContext context = this.getContextFromManager();
		// When the context is null, the location check below is skipped entirely. Only the reboot
		// check can then change mSignInState.
		if (context == null) {
			Asserts.INTERNAL_fail(false, false, "context != null", "checkSoftTsnServiceInfo(). Context is null", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "checkSoftTsnServiceInfo"}, new String[]{"lineNumber"}, new double[]{2806.0}));
		}
		
		boolean shouldCheckLocation = !this.shouldIgnoreServiceLocationChange();
		boolean hasContext;
		boolean hasServiceLocation;
		boolean forceServiceLoginForServiceLocation;
		if (shouldCheckLocation) {
			hasContext = context != null;
			if (hasContext) {
				softTsnAnyBody.mHasCalled.set(755, Boolean.TRUE);
				hasServiceLocation = softTsnAnyBody.mFields.get(755) != null;
				if (hasServiceLocation) {
					softTsnAnyBody.mDescriptor.auditGetValue(755, softTsnAnyBody.mHasCalled.exists(755), softTsnAnyBody.mFields.exists(755));
					ServiceLocationInstruction instruction = (ServiceLocationInstruction) softTsnAnyBody.mFields.get(755);
					instruction.mDescriptor.auditGetValue(1295, instruction.mHasCalled.exists(1295), instruction.mFields.exists(1295));
					// The host is compared only when the ports are equal, and case is ignored. For
					// example, "Example.COM" on port 443 matches "example.com:443", so no service
					// login is forced.
					boolean portDiffers = haxe.lang.Runtime.toInt(instruction.mFields.get(1295)) != context.get_config().get_Port();
					boolean hostDiffers;
					if (!portDiffers) {
						softTsnAnyBody.mDescriptor.auditGetValue(755, softTsnAnyBody.mHasCalled.exists(755), softTsnAnyBody.mFields.exists(755));
						ServiceLocationInstruction hostInstruction = (ServiceLocationInstruction) softTsnAnyBody.mFields.get(755);
						hostInstruction.mDescriptor.auditGetValue(1933, hostInstruction.mHasCalled.exists(1933), hostInstruction.mFields.exists(1933));
						hostDiffers = !haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(hostInstruction.mFields.get(1933)).toLowerCase(), context.get_config().get_Host().toLowerCase());
					}
					else {
						hostDiffers = false;
					}
					
					forceServiceLoginForServiceLocation = portDiffers || hostDiffers;
				}
				else {
					forceServiceLoginForServiceLocation = false;
				}
			}
			else {
				forceServiceLoginForServiceLocation = false;
				hasServiceLocation = false;
			}
		}
		else {
			forceServiceLoginForServiceLocation = false;
			hasContext = false;
			hasServiceLocation = false;
		}
		
		if (shouldCheckLocation && hasContext && hasServiceLocation && forceServiceLoginForServiceLocation) {
			if (gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "checkSoftTsnServiceInfo(). context(" + context.get_config().get_Host() + ":" + context.get_config().get_Port() + ")");
			}
			
			String locationClassName = Type.getClassName(Type.getClass(this));
			com.torvatro.shared.util.Logger.feedLogger(level, StringExt.substr(locationClassName, StringExt.lastIndexOf(locationClassName, ".", null) + 1, null), "checkSoftTsnServiceInfo(). Device serviceLocation does not match signed in serviceInfo, serviceLogin is required");
			this.mSignInState = com.torvatro.uimodels.common.SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN);
			return pcdrDeviceList;
		}
		
		// The reboot rule is skipped once the service login frequency threshold is exceeded. If no
		// rule applies, mSignInState keeps whatever value it had on entry.
		if (com.torvatro.shared.util.TrioErrorUtil.isFirstAppStartAfterDeviceReboot() && !com.torvatro.shared.util.TrioErrorUtil.isServiceLoginFrequencyThresholdExceeded()) {
			String rebootClassName = Type.getClassName(Type.getClass(this));
			com.torvatro.shared.util.Logger.feedLogger(level, StringExt.substr(rebootClassName, StringExt.lastIndexOf(rebootClassName, ".", null) + 1, null), "checkSoftTsnServiceInfo(). This is the first App start after device reboot so serviceLogin is required");
			this.mSignInState = com.torvatro.uimodels.common.SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN);
		}
		
		return pcdrDeviceList;
	}

	
	
	public   void checkSoftwareUpgradeStateIfNeeded() {
		com.torvatro.shared.util.SoftwareUpgradeMonitor softwareUpgradeChecker = (com.torvatro.shared.util.SoftwareUpgradeMonitor) com.torvatro.shared.util.SoftwareUpgradeMonitor.get();
		Date lastCheckDate = softwareUpgradeChecker.getLastCheckDate();
		// A null last check date always triggers an immediate check.
		boolean neverChecked = lastCheckDate == null;
		boolean checkIsDue;
		if (!neverChecked) {
			Date nowTime = com.torvatro.core.ds.TimeSource.getNowTime();
			// The local calendar is built lazily from the UTC calendar before its millisecond
			// value is read. The same applies to lastCheckDate below.
			if (nowTime.calendar == null) {
				(nowTime.calendar = new GregorianCalendar()).setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
			}
			
			double nowMillis = haxe.lang.Runtime.toDouble(nowTime.calendar.getTimeInMillis());
			if (lastCheckDate.calendar == null) {
				(lastCheckDate.calendar = new GregorianCalendar()).setTimeInMillis(lastCheckDate.utcCalendar.getTimeInMillis());
			}
			
			// Both sides are getTimeInMillis values, so the margin is 7200 milliseconds (7.2
			// seconds). For example, a last check at 1,000,000 ms becomes due at 1,007,201 ms. At
			// exactly 1,007,200 ms it is not due, because the comparison is strict.
			checkIsDue = nowMillis > haxe.lang.Runtime.toDouble(lastCheckDate.calendar.getTimeInMillis()) + 7200.0;
		}
		else {
			checkIsDue = false;
		}
		
		if (neverChecked || checkIsDue) {
			softwareUpgradeChecker.initiateCheck();
		}
	}

	
	
	public   void cleanupLicensePlateModels() {
		String className = Type.getClassName(Type.getClass(this));
		String simpleClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		LogLevel level = LogLevel.INFO;
		com.torvatro.shared.util.Logger.feedLogger(level, simpleClassName, "cleanupLicensePlateModels()");
		String stateClassName = Type.getClassName(Type.getClass(this));
		com.torvatro.shared.util.Logger.feedLogger(level, StringExt.substr(stateClassName, StringExt.lastIndexOf(stateClassName, ".", null) + 1, null), "signInState: " + Std.string(this.mSignInState));
		String samlClassName = Type.getClassName(Type.getClass(this));
		com.torvatro.shared.util.Logger.feedLogger(level, StringExt.substr(samlClassName, StringExt.lastIndexOf(samlClassName, ".", null) + 1, null), "mSamlLoginWith: " + this.mSamlLoginWith);
		LicensePlateModel licensePlateModel = this.mLicensePlateModel;
		// This assumes the model is a LicensePlateModelImpl; any other LicensePlateModel
		// implementation would fail the cast. A repeated call finds null and only logs.
		if (licensePlateModel != null) {
			((LicensePlateModelImpl) licensePlateModel).destroy();
			this.mLicensePlateModel = null;
		}
		
		this.mIsNewLicensePlateCodeRequested = false;
		// Polling state is cleared whether or not a license plate model existed.
		this.cleanupLicensePlatePollingModel();
	}

	
	
	public   void cleanupLicensePlatePollingModel() {
		String className = Type.getClassName(Type.getClass(this));
		String simpleClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		LogLevel level = LogLevel.INFO;
		com.torvatro.shared.util.Logger.feedLogger(level, simpleClassName, "cleanupLicensePlatePollingModel()");
		String stateClassName = Type.getClassName(Type.getClass(this));
		com.torvatro.shared.util.Logger.feedLogger(level, StringExt.substr(stateClassName, StringExt.lastIndexOf(stateClassName, ".", null) + 1, null), "signInState: " + Std.string(this.mSignInState));
		String samlClassName = Type.getClassName(Type.getClass(this));
		com.torvatro.shared.util.Logger.feedLogger(level, StringExt.substr(samlClassName, StringExt.lastIndexOf(samlClassName, ".", null) + 1, null), "mSamlLoginWith: " + this.mSamlLoginWith);
		com.torvatro.uimodels.common.SignInRetryModel licensePlatePollingModel = this.mLicensePlatePollingModel;
		if (licensePlatePollingModel != null) {
			licensePlatePollingModel.destroy();
			this.mLicensePlatePollingModel = null;
		}
		
		this.mLicensePlatePollingOperationListener = null;
		this.mLicensePlatePollingInterval = 0;
	}

	
	
	public   void cleanupSignInRetryModel() {
		// The state is logged before anything is destroyed, so the log shows the retry target that
		// is being dropped.
		SignInLogger.getInstance().logCleanupSignInRetryModel(this.mSignInState, this.mSamlLoginWith, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		if (this.mSignInRetryModel != null) {
			if (gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "signInState: " + Std.string(this.mSignInState));
			}
			
			if (gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "mSamlLoginWith: " + this.mSamlLoginWith);
			}
			
			if (gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "mSignInRetryTargetSignInState: " + Std.string(this.mSignInRetryTargetSignInState));
			}
			
			if (gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "mSignInRetryTargetSamlLoginWith: " + this.mSignInRetryTargetSamlLoginWith);
			}
			
			if (gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "current back-off: " + this.getCurrentSignInRetryDescription());
			}
			
			this.mSignInRetryModel.destroy();
			this.mSignInRetryModel = null;
		}
		else if (gDebugEnv.INTERNAL_checkLevel(1)) {
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "retryModel is empty");
		}
		
		// The listener and the retry targets are reset even when no retry model existed. -1 is the
		// reset value for the target SAML login.
		this.mSignInRetryOperationListener = null;
		this.mSignInRetryTargetSignInState = null;
		this.mSignInRetryTargetSamlLoginWith = -1;
	}

	
	
	public   void clearAccountParentalControlPref() {
		AccountParentalControlModelImpl.getInstance().clearPref();
	}


	public void clearConfigurationDataIfNeeded() {
		if (gDebugEnv.INTERNAL_checkLevel(1)) {
			( (Function) gDebugEnv.INTERNAL_printVarArgs ).__hx_invoke1_o(0.0, "clearConfigurationDataIfNeeded()");
		}

		// Does nothing unless the clear flag is set in shared preferences.
		if (com.torvatro.uimodels.model.AppModels.getSharedPreferences().getBool("clientConfigDataClearRequested", false)) {
			PersistentQueryCacheManager pqcm = getPersistentQueryCacheManager();
			// A missing cache manager only skips the cache invalidation. The rating data is still
			// removed and the flag is still cleared.
			if (pqcm != null) {
				if (gDebugEnv.INTERNAL_checkLevel(1)) {
					( (Function) gDebugEnv.INTERNAL_printVarArgs ).__hx_invoke1_o(0.0,
							("clearConfigurationDataIfNeeded(). Invalidate PQCM cache"));
				}

				pqcm.invalidateCache();
			}

			if (gDebugEnv.INTERNAL_checkLevel(1)) {
				( (Function) gDebugEnv.INTERNAL_printVarArgs ).__hx_invoke1_o(0.0, (("clearConfigurationDataIfNeeded()"
						+ ". Delete RATING_SYSTEM_DATA_KEY")));
			}

			com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor().removeByKey("ratingSystemData").commit();
			if (gDebugEnv.INTERNAL_checkLevel(1)) {
				( (Function) gDebugEnv.INTERNAL_printVarArgs ).__hx_invoke1_o(0.0, (("clearConfigurationDataIfNeeded()"
						+ ". Delete CLIENT_CONFIG_DATA_CLEAR_REQUESTED")));
			}

			// The flag is removed last, after the rating data commit. If the run stops before this
			// point, the clear runs again on the next call.
			com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor().removeByKey("clientConfigDataClearRequested")
					.commit();
		}
	}


	@Override
	public void clearDomainToken() {
		if (gDebugEnv.INTERNAL_checkLevel(1)) {
			( (Function) gDebugEnv.INTERNAL_printVarArgs ).__hx_invoke1_o(0.0, "clearDomainToken()");
		}

		{
			// The domain token and the partner access token are cleared together in one commit.
			// The in-memory fields are reset to match.
			PreferencesEditor editor = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
			editor.putString("domainToken", "", true);
			editor.removeByKey("partnerBodyInfoAccessToken");
			mAccessToken = "";
			editor.removeByKey("startingTimeServiceLoginIsPermitted");
			editor.commit();
			mDomainToken = "";
		}
	}


	public void clearSamlToken() {
		if (gDebugEnv.INTERNAL_checkLevel(1)) {
			( (Function) gDebugEnv.INTERNAL_printVarArgs ).__hx_invoke1_o(0.0, "clearSamlToken()");
		}

		{
			// Clears only the persisted SAML token, its expiration time and the device binding
			// status.
			PreferencesEditor editor = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
			editor.putString("samlToken", "", true);
			editor.removeByKey("samlTokenExpirationTime");
			editor.putString("DeviceBindingServiceDeviceStatus", "", false);
			editor.commit();
		}
	}


	@Override
	public void clearSavedCredential() {
		if (gDebugEnv.INTERNAL_checkLevel(1)) {
			( (Function) gDebugEnv.INTERNAL_printVarArgs ).__hx_invoke1_o(0.0, "clearSavedCredential()");
		}

		{
			AccountInfoManager.getInstance().clearPartnerBodyInfoPartnerId();
			PreferencesEditor editor = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
			editor.putString("userName", "", false);
			editor.putString("userFriendlyName", "", false);
			editor.putString("password", "", false);
			editor.putBool("userAgreement", false);
			editor.putString("domainToken", "", true);
			editor.removeByKey("startingTimeServiceLoginIsPermitted");
			editor.removeByKey("partnerBodyInfoAccessToken");
			mAccessToken = "";
			editor.putString("samlToken", "", true);
			editor.removeByKey("samlTokenExpirationTime");
			editor.putString("DeviceBindingServiceDeviceStatus", "", false);
			editor.commit();
		}
	}


	@Override
	public void clearSavedPassword() {
		if (gDebugEnv.INTERNAL_checkLevel(1)) {
			( (Function) gDebugEnv.INTERNAL_printVarArgs ).__hx_invoke1_o(0.0, "clearSavedPassword()");
		}

		{
			AccountInfoManager.getInstance().clearPartnerBodyInfoPartnerId();
			PreferencesEditor editor = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
			editor.putString("password", "", false);
			editor.putString("domainToken", "", true);
			editor.removeByKey("startingTimeServiceLoginIsPermitted");
			editor.removeByKey("partnerBodyInfoAccessToken");
			mAccessToken = "";
			editor.putString("samlToken", "", true);
			mSAMLToken = "";
			editor.removeByKey("samlTokenExpirationTime");
			editor.putString("DeviceBindingServiceDeviceStatus", "", false);
			editor.commit();
		}
	}


	/**
	 * Clears the stored sign-in data and the user account information.
	 **/

	public void clearSavedSignInData() {
		SignInLogger.getInstance().logClearSavedSignInData();
		clearUserAccountInfo();
		clearAccountParentalControlPref();
		VodBrowseStickyData.clearStickyData();
		// The device selection is cleared without firing an event. Saved credentials and cookies
		// are cleared after it.
		getDeviceManagerInternal().clearCurrentSelectionDeviceWithoutEvent();
		clearSavedCredential();
		PlatformAppUtils.clearCookies();
	}


	/**
	 * Removes the stored user account information.
	 **/

	public void clearUserAccountInfo() {
		AccountInfoManager.getInstance().clearUserAccountInfo();
	}


	public void closeAndCleanConnection() {
		// The cleanup runs on the core thread, so it may not be done when this returns.
		CoreThreadDispatcher.transferToCoreThread(new CloseAndCleanConnectionTask(this));
	}


	/**
	 * Sets the device's body id on the MMA context and collects the device's global info.
	 **/

	public void collectDeviceGlobalInfo() {
		// Preconditions: mDevice is set, and the MMA context and its config exist.
		if (this.mDevice == null) {
			Asserts.INTERNAL_fail(false, false, "mDevice != null",
					"Sign-in manager must have mDevice set to collect device global info", new DynamicObject(
							new String[] { "className", "fileName", "methodName" },
							new Object[] { "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager",
									"ManagedStreamerSignInManager.hx", "collectDeviceGlobalInfo" },
							new String[] { "lineNumber" }, new double[] { 7370.0 }));
		}

		com.torvatro.core.service.transport.ServiceContext context = getContextFromManager();
		if (context == null) {
			Asserts.INTERNAL_fail(false, false, "context != null",
					"MMA context must be established to collect device global info", new DynamicObject(
							new String[] { "className", "fileName", "methodName" },
							new Object[] { "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager",
									"ManagedStreamerSignInManager.hx", "collectDeviceGlobalInfo" },
							new String[] { "lineNumber" }, new double[] { 7373.0 }));
		}

		if (context.get_config() == null) {
			Asserts.INTERNAL_fail(false, false, "context.config != null",
					"MMA context config must not be null to collect device global info", new DynamicObject(
							new String[] { "className", "fileName", "methodName" },
							new Object[] { "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager",
									"ManagedStreamerSignInManager.hx", "collectDeviceGlobalInfo" },
							new String[] { "lineNumber" }, new double[] { 7375.0 }));
		}

		// The body id must be on the context config before global info is collected. The client
		// configuration clear runs between these two steps, so the new info is not mixed with old
		// cached data.
		context.get_config().set_BodyId(this.mDevice.getBodyId());

		// Clear the client configuration data if a clear was requested
		clearConfigurationDataIfNeeded();

		this.mDevice.collectGlobalInfo();
	}


	@Override
	public void contentScreenGlobalInfoReady() {
		NetworkContextManager.getInstance().updateContextLocale();
	}


	/**
	 * Creates a DRM configuration model and saves it as the primary one.
	 */

	public void createAndSaveDrmConfigurationModel(String url, WatchVideoDrmType drmType) {
		new DrmConfigurationModelImpl(url, drmType, null, null).saveToPreferencesAsPrimary();
	}


	/**
	 * Creates an MMA context for the given {@link ServiceInfo} on the core thread.
	 **/

	@Override
	public void createContextForServiceInfo(ServiceInfo si) {
		// Runs on the core thread, so the context may not exist yet when this returns.
		CoreThreadDispatcher.transferToCoreThread(new CreateContextTask(si, this));
	}


	public QuestionAnswer createDeviceBindingRemoveQuery() {
		DeviceBindingRemove remove = getDeviceBindingRemoveRequest();

		QuestionAnswer result = QueryPatterns.get_factory()
				.createQuestionAnswer(remove, TAG, null, null);
		return result;
	}


	/**
	 * Override to create a Device Management model specific to this domain.
	 *
	 * @return a Device Management model.
	 **/

	public DeviceManagementModel createDeviceManagementModel() {
		return new DeviceManagementModelImpl();
	}


	public SignInRetryModel createLicensePlatePollingModel() {
		return new SignInRetryModelImpl();
	}


	public BackoffOperationModel createLicensePlatePollingOperationModel(String host) {
		// The closures are bound by method name. Renaming doLicensePlatePoll or
		// getLicensePlatePollingInterval breaks this binding at runtime and not at compile time.
		return new BackoffOperationModelImpl(new Closure(this, "doLicensePlatePoll"),
				new Closure(this, "getLicensePlatePollingInterval"), host, null);
	}


	/**
	 * Establishes a SAML context with the given host and port on the core thread.
	 **/

	public void createSamlContextWithHostInfo(String host, int port) {
		// Runs on the core thread, so the context may not exist yet when this returns.
		CoreThreadDispatcher.transferToCoreThread(new CreateSamlContextTask(host, port, this));
	}


	/**
	 * Create model to schedule next sign in retry.
	 **/

	public SignInRetryModel createSignInRetryModel() {
		return new SignInRetryModelImpl();
	}


	/**
	 * backOffType must not be null. The assertion message includes the current state so the
	 * failure can be traced.
	 */
	public BackoffOperationModel createSignInRetryOperationModel(BackOffType backOffType) {
		if (backOffType == null) {
			Asserts.INTERNAL_fail(false, false, "backOffType != null",
					((("ManagedStreamerSignInManager: attempt to create back-off for with invalid configuration" + ": ")
							+ "backOffType=") + Std.string(backOffType)) + (", mSignInState=" + Std.string(mSignInState))
							+ (", mSamlLoginWith=" + mSamlLoginWith),
					new DynamicObject(
							new String[] { "className", "fileName", "methodName" },
							new Object[] { "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager",
									"ManagedStreamerSignInManager.hx", "createSignInRetryOperationModel" },
							new String[] { "lineNumber" }, new double[] { 6666.0 }));
		}

		// The closures are bound by method name, as above. The description records the start and
		// the target of the retry. For example, with mSamlLoginWith 0 and a target of 1 it reads
		// "Sign-in backOffType=..., starting point: (..., 0), target: (..., 1)".
		return new BackoffOperationModelImpl(new Closure(this, "doSignInRetry"),
				new Closure(this, "getNextSignInRetryDelay"),
				(((((("Sign-in backOffType=" + Std.string(backOffType)) + ", starting point: (")
						+ Std.string(mSignInState)) + ", ")
						+ mSamlLoginWith) + "), target: (") + Std.string(mSignInRetryTargetSignInState)
						+ ", " + mSignInRetryTargetSamlLoginWith + ")",
				backOffType);
	}


	/**
	 * Connects to the soft TSN service location when signing in in soft TSN mode,
	 * otherwise creates the user account devices from the authenticate response.
	 **/

	public void createUserAccountDevices(BodyAuthenticateResponse bar) {
		// A null response marks the sign-in as ERROR and leaves the device manager listener
		// unchanged.
		if (bar == null) {
			// Logs under the simple class name. For example,
			// "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager" becomes
			// "ManagedStreamerSignInManager".
			String className = Type.getClassName(Type.getClass(this));
			String simpleClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.ERROR, simpleClassName, "bodyAuthenticateResponse is null");

			this.mSignInState = SignInState.NONE;
			return;
		}
		DeviceManagerInternal manager = getDeviceManagerInternal();
		Array<AnyBody> softTsnDevices = checkIfSoftTsnMode(bar);
		// The soft TSN path needs both at least one soft TSN device in the response and the state
		// SERVER(SIGNIN_SOFT_TSN). Only the first soft TSN device is used, and only if its field
		// 755 holds a ServiceLocationInstruction.
		if (softTsnDevices.length > 0 && Runtime
				.toBool(Type.enumEq(this.mSignInState, SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN)))) {
			AnyBody device = (AnyBody) softTsnDevices.__get(0);
			device.mHasCalled.set(755, true);
			if ((device.mFields.get(755) == null ? false : true)) {
				// This path switches to a SAML context instead of creating devices, so this
				// manager stops listening to the device manager. The path below registers it
				// again.
				manager.removeListener(this);

				device.mDescriptor.auditGetValue(755, device.mHasCalled.exists(755), device.mFields.exists(755));
				ServiceLocationInstruction slInstruction = (ServiceLocationInstruction) device.mFields.get(755);
				slInstruction.mDescriptor.auditGetValue(1933, slInstruction.mHasCalled.exists(1933),
						slInstruction.mFields.exists(1933));
				String host = Runtime.toString(slInstruction.mFields.get(1933));
				device.mDescriptor.auditGetValue(755, device.mHasCalled.exists(755), device.mFields.exists(755));
				ServiceLocationInstruction slInstruction1 = (ServiceLocationInstruction) device.mFields.get(755);
				slInstruction1.mDescriptor.auditGetValue(1295, slInstruction1.mHasCalled.exists(1295),
						slInstruction1.mFields.exists(1295));
				int port = Runtime.toInt(slInstruction1.mFields.get(1295));
				createSamlContextWithHostInfo(host, port);
				// Returns without changing mSignInState and without creating user account devices.
				return;
			}
		}
		// In soft-TSN-only mode, devices are created only when the response has soft TSN devices.
		// For example, with the flag true and zero soft TSN devices, nothing happens and
		// mSignInState keeps its previous value.
		boolean streamersSoftTsnOnlyMode = FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null);
		if (!streamersSoftTsnOnlyMode || softTsnDevices.length > 0) {
			// The state is set before the listener and the helper are registered and the devices
			// are created, so callbacks from device creation see COLLECT_DEVICE_INFO.
			this.mSignInState = SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO);
			manager.addListener(this);

			manager.setServiceInfoContextHelper(this);

			manager.createUserAccountDevices(bar, softTsnDevices);
		}
	}


	@Override
	public void deviceChangeToLocal() {
		String className = Type.getClassName(Type.getClass(this));
		String simpleClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.INFO, simpleClassName, ("deviceChangeToLocal()"));

		// Does nothing if the last sign-in was local or the manager is idle. Otherwise it
		// reconnects and then notifies listeners of the network change.
		if (this.mLastSignInAsLocal) {
			return;
		}
		if (Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.NONE))) {
			return;
		}
		reconnecting();
		fireNetworkChanged();
	}


	/**
	 * Collects the device's global info unless the sign-in was canceled or no
	 * device is set.
	 **/

	public void deviceSignInProcessBodyAuthenticateResponse(BodyAuthenticateResponse response) {
		// A canceled sign-in, or one with no device, stops here before global info is collected.
		if (checkAndHandleCanceledSignIn()) {
			return;
		}

		if (this.mDevice == null) {
			return;
		}

		collectDeviceGlobalInfo();
	}


	/**
	 * Stores the polling listener and triggers a license plate request.
	 **/

	public void doLicensePlatePoll(ModelListener2 licensePlatePollingOperationListener) {
		String className = Type.getClassName(Type.getClass(this));
		String simpleClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(LogLevel.INFO, simpleClassName, ("doLicensePlatePoll()"));

		if (this.mLicensePlatePollingModel == null) {
			Asserts.INTERNAL_fail(false, false, "mLicensePlatePollingModel != null",
					"ManagedStreamerSignInManager - doLicensePlatePoll: Wrong License Plate polling config: mLicensePlatePollingModel is null",
					new DynamicObject(
							new String[] { "className", "fileName", "methodName" },
							new Object[] { "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager",
									"ManagedStreamerSignInManager.hx", "doLicensePlatePoll" },
							new String[] { "lineNumber" }, new double[] { 4448.0 }));
		}
		// Only one license plate poll may be outstanding. The previous listener must be cleared
		// before the next poll.
		if (this.mLicensePlatePollingOperationListener != null) {
			Asserts.INTERNAL_fail(false, false, "mLicensePlatePollingOperationListener == null",
					"ManagedStreamerSignInManager - doLicensePlatePoll: Wrong License Plate polling config: mLicensePlatePollingOperationListener is not null",
					new DynamicObject(
							new String[] { "className", "fileName", "methodName" },
							new Object[] { "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager",
									"ManagedStreamerSignInManager.hx", "doLicensePlatePoll" },
							new String[] { "lineNumber" }, new double[] { 4452.0 }));
		}

		// The listener is stored before the request is sent, so it is already set whenever the
		// response arrives.
		this.mLicensePlatePollingOperationListener = licensePlatePollingOperationListener;
		requestLicensePlate();
	}


	/**
	 * Handles a network change.
	 * <p>
	 * Without an attached UI sign-in listener the change is only marked as
	 * unprocessed; otherwise the current device is reconnected, or a device scan
	 * is started when there is no current device.
	 **/

	public void doOnNetworkChanged() {
		// hasDevice is read before exitFromDisconnectedStateIfNeeded runs. The branch below uses
		// this earlier value.
		boolean hasDevice = getDeviceManagerInternal().hasCurrentDevice();
		LogLevel level = LogLevel.INFO;

		String className = Type.getClassName(Type.getClass(this));
		String simpleClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		Logger.feedLogger(level, simpleClassName, "onNetworkChanged()");

		String className1 = Type.getClassName(Type.getClass(this));
		Logger.feedLogger(level,
				StringExt.substr(className1, StringExt.lastIndexOf(className1, ".", null) + 1, null),
				"hasUiSignInListenerAttached: " + Std.string(hasUiSignInListenerAttached()));

		String className2 = Type.getClassName(Type.getClass(this));
		Logger.feedLogger(level,
				StringExt.substr(className2, StringExt.lastIndexOf(className2, ".", null) + 1, null),
				"hasCurrentDevice: " + Std.string(hasDevice));

		// With no UI sign-in listener attached, the change is only marked unprocessed. It is not
		// acted on here, and no network-changed event is fired.
		if (!hasUiSignInListenerAttached()) {
			getNetworkConnectionManager().markNetworkChangedSignalUnprocessed();
		} else {

			exitFromDisconnectedStateIfNeeded();

			if (hasDevice) {
				// Any sign-in in progress is canceled before the reconnect starts. The failure
				// time is reset so the new attempt starts without the old failure.
				cancelDeviceSignIn(false);
				this.mSignInState = SignInState.RECONNECTING;
				this.mSigninFailTime = null;
				forceScanAndReconnecting();
			} else {

				String className3 = Type.getClassName(Type.getClass(this));
				Logger.feedLogger(level,
						StringExt.substr(className3, StringExt.lastIndexOf(className3, ".", null) + 1, null),
						("just scan without reconnect"));

				// Without a current device there is nothing to reconnect, so only a device scan is
				// started.
				CoreImpl.getInstanceInternal().getNetworkScanManagerInternal().startDeviceScan(null, false);
			}
			// Fired only when a UI sign-in listener is attached.
			fireNetworkChanged();
		}
	}


	/**
	 * Retries the sign-in. When the gatekeeper check is enabled, the retry waits
	 * for the service connection gatekeeper to permit the connection.
	 **/

	public void doSignInRetry(ModelListener2 signInRetryOperationListener) {
		// When the runtime gatekeeper flag is set, the retry waits for the gatekeeper. Otherwise
		// it runs at once.
		if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_GATEKEEPER_API_CHECK_REMOVE_IN_IPTV_23128, null, null)) {
			// The previous delegate is removed before a new one is made, so only one delegate from
			// this manager listens at a time.
			getServiceConnectionGatekeeper().removeGatekeeperCheckListener(this.mGatekeeperCheckListenerDelegate);

			this.mGatekeeperCheckListenerDelegate = new GatekeeperCheckListenerDelegate();
			// The retry's listener is carried into the permitted callback, so the retry can
			// continue once the gatekeeper permits the connection.
			this.mGatekeeperCheckListenerDelegate.onGatekeeperPermittedServiceConnectionFunc = new GatekeeperPermittedConnectionFunc(
					signInRetryOperationListener, this);
			this.mGatekeeperCheckListenerDelegate.onGatekeeperCheckCancelledFunc = new Closure(this,
					"onGatekeeperCheckCancelled");

			this.mGatekeeperCheckListenerDelegate.onGatekeeperDeniedImmediateServiceConnectionFunc = new Closure(this,
					"onGatekeeperDeniedImmediateServiceConnection");

			getServiceConnectionGatekeeper().addGatekeeperCheckListener(this.mGatekeeperCheckListenerDelegate);

			// The gatekeeper is started only after the delegate is added, so no callback is sent
			// before this manager is listening.
			getServiceConnectionGatekeeper().start();
		} else {
			doSignInRetryInternal(signInRetryOperationListener);
		}
	}

	
	
	public  void doSignInRetryInternal(ModelListener2 listener) {
		SignInLogger.getInstance().logDoSignInRetry(this.mSignInState, this.mSamlLoginWith, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		this.assertInconsistentSignInRetryState();
		if (this.mSignInRetryModel == null) {
			Asserts.INTERNAL_fail(false, false, "mSignInRetryModel != null", "ManagedStreamerSignInManager doSignInRetry(): mSignInRetryModel is null", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "doSignInRetryInternal"}, new String[]{"lineNumber"}, new double[]{6713.0}));
		}
		
		if (this.mSignInRetryOperationListener != null) {
			Asserts.INTERNAL_fail(false, false, "mSignInRetryOperationListener == null", "ManagedStreamerSignInManager: doSignInRetry(): mSignInRetryOperationListener is NOT null. mSignInState=" + Std.string(this.mSignInState) + ", mSamlLoginWith=" + this.mSamlLoginWith + ", current backoff: " + this.getCurrentSignInRetryDescription(), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "doSignInRetryInternal"}, new String[]{"lineNumber"}, new double[]{6716.0}));
		}
		
		if (this.mSignInRetryTargetSignInState == null) {
			Asserts.INTERNAL_fail(false, false, "mSignInRetryTargetSignInState != null", "ManagedStreamerSignInManager - doSignInRetry: mSignInRetryTargetSignInState is null", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "doSignInRetryInternal"}, new String[]{"lineNumber"}, new double[]{6723.0}));
		}
		
		// index 7 is the SAML sign-in state, which needs a target login step
		if (this.mSignInRetryTargetSignInState != null && this.mSignInRetryTargetSignInState.index == 7 && this.mSignInRetryTargetSamlLoginWith == -1) {
			Asserts.INTERNAL_fail(false, false, "mSignInRetryTargetSamlLoginWith != -1", ( ("ManagedStreamerSignInManager - doSignInRetry: mSignInRetryTargetSignInState is " + Std.string(this.mSignInRetryTargetSignInState)) + " but mSignInRetryTargetSamlLoginWith is -1" ), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "doSignInRetryInternal"}, new String[]{"lineNumber"}, new double[]{6728.0}));
		}
		
		// Clearing the failure time marks that a new attempt is under way; fireAirplaneMode and
		// fireLostNetwork set it again on failure.
		this.mSigninFailTime = null;
		if (RetryStartedEvent.instance == null) {
			RetryStartedEvent.instance = new RetryStartedEvent();
		}
		
		this.notifySignInListeners(RetryStartedEvent.instance);
		
		// The listener is stored before leaving the disconnected state, so anything that call
		// triggers already sees the pending retry operation.
		this.mSignInRetryOperationListener = listener;
		this.exitFromDisconnectedStateIfNeeded();
		// A daily-call back-off restarts SAML from the configuration fetch with the SLS query
		// step, but only when back-off is supported; the log line is written either way.
		if (this.mSignInRetryModel.getType() == BackOffType.DAILY_CALL) {
			if (this.isBackOffSupported()) {
				this.clearSavedCredential();
				this.mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
				this.mSamlLoginWith = ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_SLS_QUERY;
			}
			
			String s = Type.getClassName(Type.getClass(this));
			String tag = StringExt.substr(s, ( StringExt.lastIndexOf(s, ".", null) + 1 ), null);
			Logger.feedLogger(LogLevel.INFO, tag, "DAILY_CALL: reset sign-in flow before next sign-in attempt");
		}
		
		boolean isValidSignInState;
		{
			SignInState signInState = this.mSignInState;
			int stateIndex = signInState.index;
			switch (stateIndex) {
				// Re-sign-in for this state needs a current device, so its absence is reported
				// before the device is fetched.
				case 6:{
					DeviceManagerInternal dm = this.getDeviceManagerInternal();
					if (!dm.hasCurrentDevice()) {
						Asserts.INTERNAL_fail(false, false, "deviceManager.hasCurrentDevice()", "ManagedStreamerSignInManager doSignInRetry(): no current device", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "doSignInRetryInternal"}, new String[]{"lineNumber"}, new double[]{6765.0}));
					}
					
					this.resignInWithDevice(dm.getCurrentDeviceInternal());
					isValidSignInState = true;
					break;
				}
				
				// Still disconnected after the exit attempt means the network check failed; this
				// attempt is skipped but still counts as valid, so no failure is reported.
				case 5:{
					SignInState oldState = ((SignInState) (signInState.params[0]) );
					String s1 = Type.getClassName(Type.getClass(this));
					String tag1 = StringExt.substr(s1, ( StringExt.lastIndexOf(s1, ".", null) + 1 ), null);
					Logger.feedLogger(LogLevel.INFO, tag1, "still in disconnected state - ignore this back-off attempt (wait till next iteration)");
					isValidSignInState = true;
					break;
				}
				
				// For states 1, 2 and 7 the back-off helper decides whether the stage it was given
				// can be retried; its result drives the assertion below.
				case 2:{
					DeviceState deviceSignInStage = ((DeviceState) (signInState.params[0]) );
					isValidSignInState = this.tryBackOffDeviceSignIn(deviceSignInStage);
					break;
				}
				
				case 1:{
					ServerState serverSignInStage = ((ServerState) (signInState.params[0]) );
					isValidSignInState = this.tryBackOffServerSignIn(serverSignInStage);
					break;
				}
				
				case 7:{
					SamlState samlSignInStage = ((SamlState) (signInState.params[0]) );
					isValidSignInState = this.tryBackOffSamlSignIn(samlSignInStage);
					break;
				}
				
				default:{
					isValidSignInState = false;
					break;
				}
				
			}
			
		}
		
		// Any state outside 1, 2, 5, 6 and 7, or a stage the helpers reject, lands here.
		if (!isValidSignInState) {
			Asserts.INTERNAL_fail(false, false, "isValidSignInState", "ManagedStreamerSignInManager: doSignInRetry(): invalid mSignInState=" + Std.string(this.mSignInState) + ", mSamlLoginWith=" + this.mSamlLoginWith + ", current backoff: " + this.getCurrentSignInRetryDescription(), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "doSignInRetryInternal"}, new String[]{"lineNumber"}, new double[]{6776.0}));
		}
		
	}


	
	public  void doSignInWithDevice(Device device) {
		// The caller must pass a Device2; any other Device fails this cast.
		Device2 device2 = ((Device2) (device) );
		// Core state is prepared on the calling thread before the sign-in task is queued to the
		// core thread.
		CoreImpl.getInstanceInternal().prepareForDeviceSignIn(null);
		CoreThreadDispatcher.transferToCoreThread(new DeviceSignInTask(device2, this));
	}


	
	public  void doSignInWithDeviceAfterCheckingMultiFeature(Device device) {
		SignInLogger.getInstance().logDoSignInWithDeviceAfterCheckingMultiFeature(device.getBodyId(), this.mSignInState, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		Device2 device2 = ((Device2) (device) );
		CoreThreadDispatcher.transferToCoreThread(new DeviceSignInAfterMultiFeatureCheckTask(device2, this));
	}


	
	public  void doStartNextSignInAttempt() {
		String s = Type.getClassName(Type.getClass(this));
		String tag = StringExt.substr(s, ( StringExt.lastIndexOf(s, ".", null) + 1 ), null);
		Logger.feedLogger(LogLevel.INFO, tag, ( "startNextSignInAttempt(). SignInState:" + Std.string(this.mSignInState) ));
		// A pending request to clear client config data overrides everything else: the state goes
		// back to INITIAL and a full SAML sign-in starts, without the cleanup below.
		if (AppModels.getSharedPreferences().getBool("clientConfigDataClearRequested", false)) {
			this.mSignInState = SignInState.NONE;
			this.doStartSamlSignIn(false);
			return;
		}
		
		this.exitFromDisconnectedStateIfNeeded();
		this.cleanupSignInRetryModel();
		this.mSigninFailTime = null;
		
		String domainToken = this.getDomainToken();
		String samlToken = this.getSamlToken();
		boolean provisioningDomainExist = TrioErrorUtil.isProvisioningDomainNameExist();
		String s1 = Type.getClassName(Type.getClass(this));
		Logger.feedLogger(LogLevel.INFO, StringExt.substr(s1, ( StringExt.lastIndexOf(s1, ".", null) + 1 ), null), "startNextSignInAttempt(). DomainToken len:" + domainToken.length() + ", " + "SamlToken len:" + samlToken.length() + ", " + "ProvisioningDomainName exist:" + Std.string(provisioningDomainExist) + ", Device exist:" + Std.string((this.mDevice != null)));
		if (this.mDevice != null) {
			// The feature-availability handler is detached before a new attempt so that a device
			// reached later does not keep the old subscription.
			this.mDevice.getFeatureAvailabilityModel().get_featureAvailabilityChangeSignal().remove(new Closure(this, "onFeatureAvailabilityChanged"), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "doStartNextSignInAttempt"}, new String[]{"lineNumber"}, new double[]{481.0}));
		}
		
		// Without both tokens and a provisioning domain name nothing can be resumed, so SAML
		// re-sign-in runs whatever the current state is.
		if ((domainToken.length() == 0) || (samlToken.length() == 0) || !provisioningDomainExist) {
			this.startSamlResignInOnForeground();
			return;
		}
		
		switch (this.mSignInState.index) {
			case 1:{
				this.startServerResignInOnForeground(domainToken);
				return;
			}
			
			// In these states the known device is signed into directly; with no device, sign-in
			// falls back to the server using the domain token.
			case 2:case 4:case 6:{
				if (this.mDevice != null) {
					this.mSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
					this.doSignInWithDevice(this.mDevice);
				}
				else {
					this.startServerResignInOnForeground(domainToken);
				}
				
				return;
			}
			
			case 7:{
				this.startSamlResignInOnForeground();
				return;
			}
			
			default:{
				break;
			}
			
		}
		
		// any other state starts over with a full SAML sign-in
		this.doStartSamlSignIn(false);
	}


	
	public  void doStartSamlSignIn(boolean forceSignin) {
		SignInLogger.getInstance().logStartSamlSignIn(this.mSignInState, this.mSamlLoginWith, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
			( (Function) (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "startSamlSignin()");
		}
		
		this.cleanupSignInRetryModel();
		this.cleanupLicensePlateModels();
		this.exitFromDisconnectedStateIfNeeded();
		// SAML sign-in proceeds when a hardware serial number is present, or when the app lacks
		// system-level permissions; only a privileged app without an HSN takes the failure path.
		if (( ( DeviceInfo.getHardwareSerialNumber() != null ) && ( DeviceInfo.getHardwareSerialNumber().length() != 0 )) || !AppPermissions.hasSystemLevelPermissions()) {
			String savedTsn = AppModels.getSharedPreferences().getString("partnerBodyInfoBodyId", "");
			// A saved body ID is given to the platform logger before sign-in, so logs carry it
			// from the start; an empty value leaves the logger unchanged.
			if (!haxe.lang.Runtime.valEq(savedTsn, "")) {
				PlatformLogger.setTSN(savedTsn);
			}
			
			// A cancelled sign-in returns before the started event, so listeners never see a start
			// without an outcome.
			if (this.checkAndHandleCanceledSignIn()) {
				return;
			}
			
			this.mSigninFailTime = null;
			if (SignInStartedEvent.instance == null) {
				SignInStartedEvent.instance = new SignInStartedEvent();
			}
			
			this.notifySignInListeners(SignInStartedEvent.instance);
			
			if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
				( (Function) (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, ( "mSignInState before: " + Std.string(this.mSignInState) ));
			}
			
			if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
				( (Function) (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, ( "mLastSamlContextServiceInfo: " + Std.string(this.mLastSamlContextServiceInfo) ));
			}
			
			if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
				( (Function) (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, ( "forceReconnect: " + Std.string(forceSignin) ));
			}
			
			// A device sign-in that already finished is repeated on the same device; a device
			// sign-in still in progress with a saved SAML context and a domain token goes back to
			// server sign-in; anything else runs a fresh SAML sign-in on the core thread.
			if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.SIGNIN_DONE)))) {
				this.signInWithDevice(this.mDevice);
			}
			else if (( this.mLastSamlContextServiceInfo != null ) && haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.SIGNIN))) && ( (this.getDomainToken() != null) && (this.getDomainToken().length() != 0) )) {
				this.serverSignInDomainToken(this.getDomainToken());
			}
			else {
				CoreThreadDispatcher.transferToCoreThread(new SamlSignInTask(forceSignin, this));
			}
			
		}
		else {
			String s = Type.getClassName(Type.getClass(this));
			String tag = StringExt.substr(s, ( StringExt.lastIndexOf(s, ".", null) + 1 ), null);
			Logger.feedLogger(LogLevel.ERROR, tag, "Hardware Serial Number (HSN) is absent for saml sign in");
			// With no HSN the flow resets to the configuration fetch step and a login-failure
			// back-off starts, so a later retry begins SAML from the start.
			if (this.isBackOffSupported()) {
				this.clearSavedCredential();
				this.mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
				this.mSamlLoginWith = ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
			}
			
			this.setSignInRetryTargetToAuthenticationConfigurationGetDone();
			this.handleLoginFailureAndStartBackOffIfNeeded(BackOffType.LOGIN_FAILURE, SignInResponseCode.DEVICE_ERROR, SignInCustomerServiceCode.SAML_SIGN_IN_NO_HSN, "Hardware Serial Number (HSN) not found", "HSN not found for saml sign in", true);
		}
		
	}


	
	public  boolean doesPartnerBodyInfoHasParentalSettings(PartnerBodyInfo partnerBodyInfo) {
		// Field 570 is marked as requested before it is read, and each later read of 570 or 1672
		// is audited first, so every access goes through the descriptor's audit.
		partnerBodyInfo.mHasCalled.set(570, Boolean.TRUE);
		boolean hasParentalSettings = partnerBodyInfo.mFields.get(570) != null;
		boolean hasAnySetting = false;
		if (hasParentalSettings) {
			partnerBodyInfo.mDescriptor.auditGetValue(570, partnerBodyInfo.mHasCalled.exists(570), partnerBodyInfo.mFields.exists(570));
			ParentalSettings value = ( (ParentalSettings) (partnerBodyInfo.mFields.get(570)) );
			value.mHasCalled.set(363, Boolean.TRUE);
			boolean hasField363 = value.mFields.get(363) != null;
			boolean hasRatings = false;
			if (!hasField363) {
				partnerBodyInfo.mDescriptor.auditGetValue(570, partnerBodyInfo.mHasCalled.exists(570), partnerBodyInfo.mFields.exists(570));
				ParentalSettings parentalSettings = ( (ParentalSettings) (partnerBodyInfo.mFields.get(570)) );
				parentalSettings.mDescriptor.auditGetValue(1672, parentalSettings.mHasCalled.exists(1672), parentalSettings.mFields.exists(1672));
				boolean ratingsExist = ( (Array) (parentalSettings.mFields.get(1672)) ) != null;
				boolean ratingsNotEmpty = false;
				if (ratingsExist) {
					partnerBodyInfo.mDescriptor.auditGetValue(570, partnerBodyInfo.mHasCalled.exists(570), partnerBodyInfo.mFields.exists(570));
					ParentalSettings settings = ( (ParentalSettings) (partnerBodyInfo.mFields.get(570)) );
					settings.mDescriptor.auditGetValue(1672, settings.mHasCalled.exists(1672), settings.mFields.exists(1672));
					ratingsNotEmpty = ( (Array) (settings.mFields.get(1672)) ).length > 0;
				}
				
				hasRatings = ratingsExist && ratingsNotEmpty;
			}
			
			hasAnySetting = hasField363 || hasRatings;
		}
		
		// True only when field 570 is present and either field 363 on it is set or its 1672 array
		// exists with at least one entry; an empty 1672 array counts as no setting.
		return hasParentalSettings && hasAnySetting;
	}


	
	public  String encryptPassword(String password) {
		// SAML logins only base64-encode the password; other logins go through encryptString.
		boolean isSaml = this.isSAMLLogin();
		if (isSaml) {
			return EncryptionUtils.base64encodeString(password);
		}
		else {
			return EncryptionUtils.encryptString(password);
		}
		
	}


	
	public  void enterDisconnectedStateIfNeeded() {
		CoreThreadDispatcher.transferToCoreThread(new EnterDisconnectedStateTask(this));
	}


	
	public  void exitFromDisconnectedStateIfNeeded() {
		this.cancelForceRetryCallBack();
		this.checkSoftwareUpgradeStateIfNeeded();
		// index 5 is the disconnected state; its parameter is the state it interrupted
		if (this.mSignInState.index != 5) {
			return;
		}
		
		SignInState stateWhenDisconnected = ((SignInState) (this.mSignInState.params[0]) );
		boolean created = this.checkNetworkAndNotifyListenersIfNeeded();
		// If the network check reports nothing, the state stays disconnected and the caller sees
		// no change.
		if (!created) {
			return;
		}
		
		// This state was disconnected a moment ago, so BLOCKED here can only come from the network
		// check above; that state must not be overwritten by the interrupted one.
		if (!haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.BLOCKED))) {
			this.mSignInState = stateWhenDisconnected;
		}
		
		String s = Type.getClassName(Type.getClass(this));
		String tag = StringExt.substr(s, ( StringExt.lastIndexOf(s, ".", null) + 1 ), null);
		Logger.feedLogger(LogLevel.INFO, tag, ( (((("going from SignInState.DISCONNECTED(" + Std.string(stateWhenDisconnected)) + ") to ")) + Std.string(this.mSignInState)) ));
	}


	
	public  void finishSignOut() {
		if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
			( (Function) (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "finishSignOut()");
		}
		
		// The sign-out task is queued, but the state change and the done event happen in this call
		// regardless of when the task runs.
		CoreThreadDispatcher.transferToCoreThread(new FinishSignOutTask(this));
		this.getDeviceManagerInternal().resetNeedCheckMutiFeatureForNotSupportOnePassBox();
		this.mSignInState = SignInState.NONE;
		this.fireSignOutDone();
	}


	
	public  void fireAirplaneMode() {
		this.mSigninFailTime = TimeSource.getNowTime();
		// Event objects are created once and then shared by every later notification.
		if (AirplaneModeEvent.instance == null) {
			AirplaneModeEvent.instance = new AirplaneModeEvent();
		}
		
		this.notifySignInListeners(AirplaneModeEvent.instance);
	}


	
	public  void fireLostNetwork() {
		this.mSigninFailTime = TimeSource.getNowTime();
		if (LostNetworkEvent.instance == null) {
			LostNetworkEvent.instance = new LostNetworkEvent();
		}
		
		this.notifySignInListeners(LostNetworkEvent.instance);
	}


	
	public  void fireNetworkChanged() {
		if (NetworkChangedEvent.instance == null) {
			NetworkChangedEvent.instance = new NetworkChangedEvent();
		}
		
		this.notifySignInListeners(NetworkChangedEvent.instance);
	}


	
	public  void fireOnSignOutFailed() {
		if (SignOutFailedEvent.instance == null) {
			SignOutFailedEvent.instance = new SignOutFailedEvent();
		}
		
		this.notifySignInListeners(SignOutFailedEvent.instance);
	}


	
	public  void fireSignOutDone() {
		if (SignOutDoneEvent.instance == null) {
			SignOutDoneEvent.instance = new SignOutDoneEvent();
		}
		
		this.notifySignInListeners(SignOutDoneEvent.instance);
	}


	
	@Override
	public  void forceScanAndReconnecting() {
		this.cleanupSignInRetryModel();
		this.cleanupLicensePlateModels();
		this.exitFromDisconnectedStateIfNeeded();
		CoreImpl.getInstanceInternal().getNetworkScanManagerInternal().startDeviceScan(null, false);
		// The device scan always starts, but a signed-out manager stays signed out and does not
		// reconnect.
		if (!haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.NONE))) {
			if (AppModels.getSharedPreferences().getBool("clientConfigDataClearRequested", false)) {
				this.mSignInState = SignInState.NONE;
				this.doStartSamlSignIn(false);
			}
			else {
				this.reconnecting();
			}
			
		}
		
	}


	
	@Override
	public  String getAccessToken() {
		return this.mAccessToken;
	}


	
	@Override
	public  String getAccessTokenForNextGen() {
		// Next-gen callers get the same token as getAccessToken.
		return this.getAccessToken();
	}


    @Override
    public AuthenticationConfigurationModel getAuthenticationConfigurationByIndex(int index) {
        // Valid indexes are 0 to count minus one. If the assertion does not stop execution,
        // callers receive null.
        if (index >= 0 && index < getAuthenticationConfigurationCount()) {
            return mAuthenticationConfigurationModels.__get(index);
        }
        Asserts.INTERNAL_fail(false, false, "false", "Trying to get AuthenticationConfigurationModel by wrong index!",
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager",
                "ManagedStreamerSignInManager.hx", "getAuthenticationConfigurationByIndex"}, new String[]{"lineNumber"},
                new double[]{7240.0}));
        return null;
    }


    @Override
    public int getAuthenticationConfigurationCount() {
        return mAuthenticationConfigurationModels.length;
    }


    public AuthenticationConfigurationGet getAuthenticationConfigurationGetRequest() {
        return com.torvatro.uimodels.utils.GuideRequestFactory.getAuthenticationConfigurationGetRequest(
                com.torvatro.shared.util.TrioErrorUtil.getProvisioningDomainName());
    }


    public AuthenticationConfigurationSearch getAuthenticationConfigurationSearchRequest() {
        return com.torvatro.uimodels.utils.GuideRequestFactory.getAuthenticationConfigurationSearchRequest(
                com.torvatro.shared.util.TrioErrorUtil.createDeviceConfiguration(),
                FeatureFlags.getString(RuntimeValueEnum.MSO_NAME, null, null));
    }


    public AuthenticationTokenGet getAuthenticationTokenGetRequest() {
        String className = Type.getClassName(Type.getClass(this));
        String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, tag, "getAuthenticationTokenGetRequest()");
        String caDeviceId = getCaDeviceId();
        String provisioningDomainName = com.torvatro.shared.util.TrioErrorUtil.getProvisioningDomainName();
        String hardwareSerialNumber = com.torvatro.platform.device.DeviceInfo.getHardwareSerialNumber();
        StreamingDeviceType streamingDeviceTypeForUi = com.torvatro.shim.net.StreamingDeviceTypes.getStreamingDeviceTypeForUi();
        // The request for a new license plate code is consumed by this request
        boolean isNewLicensePlateCodeRequested = this.mIsNewLicensePlateCodeRequested;
        // Clearing before the request is built means a later request asks for a new code only if
        // the flag is set again.
        this.mIsNewLicensePlateCodeRequested = false;
        return com.torvatro.uimodels.utils.GuideRequestFactory.getAuthenticationTokenGetRequest(caDeviceId,
                streamingDeviceTypeForUi, provisioningDomainName, hardwareSerialNumber, isNewLicensePlateCodeRequested);
    }


    public String getCaDeviceId() {
        String caDeviceId = com.torvatro.uimodels.model.AppModels.getGlobalSettingsModel().getDeviceManagementModel()
                .getCaDeviceId();
        // Early integration builds may override the CA device id from the application properties
        if (FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_DEV_EARLY_INTEGRATION_DELETE_ME_EVENTUALLY, null, null)) {
            com.torvatro.shared.util.Properties properties = com.torvatro.uimodels.CoreImpl.getInstance()
                    .getApplicationModel().getProperties();
            if (properties.has("CA_DEVICE_ID_OVERIDE")) {
                caDeviceId = properties.getString("CA_DEVICE_ID_OVERIDE", caDeviceId);
            }
        }
        return caDeviceId;
    }


    public com.torvatro.shared.util.CertificateManager getCertificateManager() {
        return CertificateManagerImpl.get();
    }


    public com.torvatro.core.service.transport.ServiceContext getContextFromManager() {
        // Unless the flag disables it, a fresh context is requested with no setup listeners and
        // useCurrentMindRpcContext set. Otherwise the manager's current context is returned as is.
        if (!FeatureFlags.getBool(RuntimeValueEnum.DISABLE_CLOUD_CORE_REMOVE_IN_MOBILE_20205, null, null)) {
            com.torvatro.core.trio.mindrpc.MindRpcContextParams contextParams = new MindRpcJsonContextParams(
                    new Array<com.torvatro.core.service.transport.SetupListener>(
                    new com.torvatro.core.service.transport.SetupListener[0]),
                    null, null, null, null, null, null, null, null, null);
            contextParams.useCurrentMindRpcContext = true;
            return com.torvatro.core.service.transport.ContextManager.getInternal().getContext(contextParams);
        }
        return com.torvatro.core.service.transport.ContextManager.getInternal().get_currentContext();
    }


    @Override
    public int getCountOfRemoteMinds() {
        return RemoteMindEnvironments.getCount();
    }


    public String getCurrentSignInRetryDescription() {
        // Checks the retry state before its string form is used.
        assertInconsistentSignInRetryState();
        return Std.string(mSignInRetryModel);
    }


    @Override
    public UserAuthenticationProviderType getCurrentUserAuthenticationProviderType() {
        UserAuthenticationProviderType providerType = getProviderType();
        // A missing provider type is only logged. Callers receive null.
        if (providerType == null) {
            String className = Type.getClassName(Type.getClass(this));
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, tag, "default UserAuthenticationProviderType not found");
        }
        return providerType;
    }


    @Override
    public AuthenticationConfigurationModel getDbsAuthenticationConfiguration() {
        Array<AuthenticationConfigurationModel> mAuthenticationConfigurationModels = this.mAuthenticationConfigurationModels;
        // Lazily create the shared predicate
        DefaultAuthenticationConfigurationPredicate predicate = DefaultAuthenticationConfigurationPredicate.instance;
        if (predicate == null) {
            predicate = new DefaultAuthenticationConfigurationPredicate();
            DefaultAuthenticationConfigurationPredicate.instance = predicate;
        }
        // Returns the first configuration accepted by the predicate, or null when none matches.
        return (AuthenticationConfigurationModel) Lambda.find(mAuthenticationConfigurationModels, predicate);
    }


    public DeviceStatus getDbsDeviceStatus() {
        String deviceStatusName = com.torvatro.uimodels.model.AppModels.getSharedPreferences()
                .getString("DeviceBindingServiceDeviceStatus", "");
        // A missing or empty stored name means UNPROVISIONED. A non-empty name that matches no
        // DeviceStatus goes through the TrioHelpers lookup and its error messages, not this
        // fallback.
        if (deviceStatusName != null && deviceStatusName.length() != 0) {
            return (DeviceStatus) Type.createEnumIndex(DeviceStatus.class,
                    TrioHelpers.enumIndexFromNumber(TrioHelpers.enumNumberFromName(deviceStatusName,
                    DeviceStatusUtils.gNameToNumber, "com.torvatro.core.trio.DeviceStatus.fromString() - unknown string:"),
                    DeviceStatusUtils.gNumbers, "com.torvatro.core.trio.DeviceStatus.fromString() - unknown index:"), null);
        }
        return DeviceStatus.UNPROVISIONED;
    }


    public String getDefaultConfigXml() {
        return getLastSelectedRemoteMind().getConfig();
    }


    public int getDefaultMindVersion() {
        // The last selected mind's config XML is parsed again on every call.
        return com.torvatro.core.trio.mindrpc.MindRpcXmlConfig.createFrom(Parser.parse(getDefaultConfigXml(), null))
                .get_MindVersion();
    }


    @Override
    public String getDefaultRemoteMindId() {
        return RemoteMindEnvironments.getDefaultRemoteMindEnvironment().getId();
    }


    public int getDefaultSchemaVersion() {
        return com.torvatro.core.trio.mindrpc.MindRpcXmlConfig.createFrom(Parser.parse(getDefaultConfigXml(), null))
                .get_ServiceVersion();
    }


    public com.torvatro.uimodels.model.ServiceInfo getDefaultServiceInfo() {
        RemoteMind lastSelectedRemoteMind = getLastSelectedRemoteMind();
        return new com.torvatro.uimodels.model.ServiceInfoImpl(lastSelectedRemoteMind.getHost(),
                lastSelectedRemoteMind.getPort());
    }


    public DeviceBindingRemove getDeviceBindingRemoveRequest() {
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "getDeviceBindingRemoveRequest()");
        }
        String caDeviceId = getCaDeviceId();
        String hardwareSerialNumber = com.torvatro.platform.device.DeviceInfo.getHardwareSerialNumber();
        String provisioningDomainName = com.torvatro.shared.util.TrioErrorUtil.getProvisioningDomainName();
        String partnerCustomerId = AccountInfoManager.getInstance().getPartnerCustomerId();
        DeviceBindingRemove remove = DeviceBindingRemove.create();
        // Each value is written twice, first to the descriptor audit and then to the field map.
        // Both writes use the same field number and must stay paired.
        remove.mDescriptor.auditSetValue(69, provisioningDomainName);
        remove.mFields.set(69, provisioningDomainName);
        remove.mDescriptor.auditSetValue(81, caDeviceId);
        remove.mFields.set(81, caDeviceId);
        remove.mDescriptor.auditSetValue(784, hardwareSerialNumber);
        remove.mFields.set(784, hardwareSerialNumber);
        remove.mDescriptor.auditSetValue(573, partnerCustomerId);
        remove.mFields.set(573, partnerCustomerId);
        // This request always forces the removal.
        Boolean forceRemove = Boolean.TRUE;
        remove.mDescriptor.auditSetValue(1109, forceRemove);
        remove.mFields.set(1109, forceRemove);
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs)
                    .__hx_invoke1_o(0.0, "Created mind request to remove device binding.");
        }
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "forceRemove: " + Std.string(forceRemove));
        }
        return remove;
    }


    public com.torvatro.uimodels.model.DeviceManagerInternal getDeviceManagerInternal() {
        return com.torvatro.uimodels.CoreImpl.getInstanceInternal().getDeviceManagerInternal();
    }


    @Override
    public String getDomainToken() {
        com.torvatro.uimodels.common.PreferenceStore sharedPreferences = com.torvatro.uimodels.model.AppModels
                .getSharedPreferences();
        double expiration = sharedPreferences.getFloat("DomainTokenExpirationKey", -1.0);
        Date nowTime = com.torvatro.core.ds.TimeSource.getNowTime();
        // The local calendar may be unset, so it is built from the UTC calendar's instant before
        // the millisecond comparison.
        if (nowTime.calendar == null) {
            (nowTime.calendar = new GregorianCalendar()).setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
        }
        // Expiration is stored as epoch milliseconds. The missing-key default of -1 is always in
        // the past, so an absent expiration reads as expired.
        if (expiration > haxe.lang.Runtime.toDouble(nowTime.calendar.getTimeInMillis())) {
            String mDomainToken = this.mDomainToken;
            // The cached token is reloaded from preferences only when empty. An expired token is
            // not cleared from the field; this method just returns "" for it.
            if (mDomainToken == null || mDomainToken.length() == 0) {
                this.mDomainToken = sharedPreferences.getString("domainToken", "");
            }
            return this.mDomainToken;
        }
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs)
                    .__hx_invoke1_o(0.0, "DomainToken expired: " + haxe.lang.Runtime.toString(Double.valueOf(expiration)));
        }
        return "";
    }


    @Override
    public ExternalSsoAuthenticationConfiguration getExternalSsoAuthenticationConfiguration() {
        Array<AuthenticationConfigurationModel> mAuthenticationConfigurationModels = this.mAuthenticationConfigurationModels;
        // Lazily create the shared predicate
        ExternalSsoConfigMatcher predicate = ExternalSsoConfigMatcher.instance;
        if (predicate == null) {
            predicate = new ExternalSsoConfigMatcher();
            ExternalSsoConfigMatcher.instance = predicate;
        }
        AuthenticationConfigurationModel configuration = (AuthenticationConfigurationModel) Lambda
                .find(mAuthenticationConfigurationModels, predicate);
        // A match that is not an ExternalSsoAuthenticationConfiguration is treated like no match.
        if (configuration instanceof ExternalSsoAuthenticationConfiguration) {
            return (ExternalSsoAuthenticationConfiguration) configuration;
        }
        return null;
    }


    @Override
    public String getFriendlyUsername() {
        String className = Type.getClassName(Type.getClass(this));
        String noName = null;
        int lastIndexOf = StringExt.lastIndexOf(className, ".", null);
        boolean hasName = true;
        String tag = StringExt.substr(className, lastIndexOf + 1, null);
        LogLevel level = LogLevel.INFO;
        com.torvatro.shared.util.Logger.feedLogger(level, tag, "getFriendlyUsername()");
        // Once partner body info exists, its friendly name is returned even when it is null. The
        // shared preference value is used only when there is no partner body info.
        if (this.mPartnerBodyInfo != null) {
            String className1 = Type.getClassName(Type.getClass(this));
            String tag1 = StringExt.substr(className1, StringExt.lastIndexOf(className1, ".", null) + 1, null);
            TrioObject mPartnerBodyInfo = this.mPartnerBodyInfo;
            // The field is marked as accessed before it is read.
            mPartnerBodyInfo.mHasCalled.set(581, Boolean.TRUE);
            com.torvatro.shared.util.Logger.feedLogger(level, tag1,
                    "has partnerBodyInfo a user friendly name: "
                    + Std.string(mPartnerBodyInfo.mFields.get(581) == null ? false : hasName));
            Object friendlyName = this.mPartnerBodyInfo.mFields.get(581);
            return friendlyName != null ? haxe.lang.Runtime.toString(friendlyName) : noName;
        }
        return com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("userFriendlyName", null);
    }


    public RemoteMind getLastSelectedRemoteMind() {
        // The stored id falls back to the default mind id. If the stored id matches no current
        // environment, the default environment is returned as well.
        String id = com.torvatro.uimodels.model.AppModels.getSharedPreferences()
                .getString(LAST_MIND_ENV_PREF_KEY, getDefaultRemoteMindId());
        int count = RemoteMindEnvironments.getCount();
        int next;
        for (int index = 0; index < count; index = next) {
            next = index + 1;
            RemoteMind remoteMind = RemoteMindEnvironments.getRemindMindEnvironmentAtIndex(index);
            if (haxe.lang.Runtime.valEq(remoteMind.getId(), id)) {
                return remoteMind;
            }
        }
        return RemoteMindEnvironments.getDefaultRemoteMindEnvironment();
    }


    public int getLicensePlatePollingInterval(int defaultValue) {
        return mLicensePlatePollingInterval;
    }


    public int getLocalmindAuthenticationVersion() {
        return 21;
    }


    public int getMiddlemindAuthenticationVersion() {
        // In soft TSN only mode the default schema mind version is used instead of 21.
        if (FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null)) {
            return SchemaConfigConstants.getDefaultSchemaMindVersion();
        }
        return 21;
    }


    public int getMindVersionForBodyId(String bodyId) {
        String className = Type.getClassName(Type.getClass(this));
        String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, tag, "serverSignInInternal()");
        if (bodyId != null) {
            com.torvatro.uimodels.model.Device device = getDeviceManagerInternal().getDeviceBy(bodyId);
            if (device != null) {
                int mindVersion = device.getMindVersion(MindVersionType.BEST);
                // A device version is used only when it is positive and below the default schema
                // mind version. Any other case falls through to the error logs and returns 0.
                if (mindVersion > 0 && mindVersion < SchemaConfigConstants.getDefaultSchemaMindVersion()) {
                    return mindVersion;
                }
            }
        }
        String className1 = Type.getClassName(Type.getClass(this));
        String tag1 = StringExt.substr(className1, StringExt.lastIndexOf(className1, ".", null) + 1, null);
        LogLevel level = LogLevel.ERROR;
        com.torvatro.shared.util.Logger.feedLogger(level, tag1, "Can't determine mindVersion");
        String className2 = Type.getClassName(Type.getClass(this));
        com.torvatro.shared.util.Logger.feedLogger(level,
                StringExt.substr(className2, StringExt.lastIndexOf(className2, ".", null) + 1, null),
                "signInState: " + Std.string(mSignInState));
        String className3 = Type.getClassName(Type.getClass(this));
        com.torvatro.shared.util.Logger.feedLogger(level,
                StringExt.substr(className3, StringExt.lastIndexOf(className3, ".", null) + 1, null),
                "mSamlLoginWith: " + mSamlLoginWith);
        return 0;
    }


    public com.torvatro.uimodels.net.NetworkConnectionManager getNetworkConnectionManager() {
        return (com.torvatro.uimodels.net.NetworkConnectionManager) com.torvatro.uimodels.model.AppModels
                .getNetworkConnectionManager();
    }


    public int getNextDailyCallBackOffDelay() {
        com.torvatro.shared.util.Properties properties = com.torvatro.uimodels.CoreImpl.getInstance().getApplicationModel()
                .getProperties();
        // With the defaults this is 16 hours plus up to 8 hours of random spreading. The result
        // falls between 16 hours and just under 24 hours.
        return properties.getInt("SIGN_IN_DAILY_CALL_BACKOFF_INTERVAL",
                com.torvatro.uimodels.utils.TimeConstants.MILLIS_PER_HOUR * 16)
                + (int) Math.floor(properties.getInt("SIGN_IN_DAILY_CALL_BACKOFF_INTERVAL_SPREADING",
                com.torvatro.uimodels.utils.TimeConstants.MILLIS_PER_HOUR * 8) * Math.random());
    }


    public int getNextGeneralBackOffDelay(int previousDelay) {
        // The retry model's iteration picks the back-off tier. previousDelay does not affect this
        // schedule.
        int iteration = mSignInRetryModel.getIteration();
        com.torvatro.shared.util.Properties properties = com.torvatro.uimodels.CoreImpl.getInstance().getApplicationModel()
                .getProperties();
        int delay;
        // While the flag is on and the user is inactive, every iteration waits 20 to 40 minutes.
        // This replaces the iteration tiers below.
        if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_INCREASE_BACKOFF_INTERVALS_REMOVE_IN_IPTV_23287, null, null)
                && !((UserActivityModel) UserActivityFactory.get()).getUserActivityState()) {
            int twentyMinutes = com.torvatro.uimodels.utils.TimeConstants.TWENTY_MINUTES_IN_MILLISECONDS;
            delay = twentyMinutes + (int) Math.floor(twentyMinutes * Math.random());
            if (gDebugEnv.INTERNAL_checkLevel(1)) {
                ((Function) gDebugEnv.INTERNAL_printVarArgs)
                        .__hx_invoke1_o(0.0, "User is inactive. Next GeneralBackOffDelay: " + delay);
            }
        } else if (iteration <= 6) {
            delay = properties.getInt("SIGN_IN_GENERAL_BACKOFF_INTERVAL_1",
                    com.torvatro.uimodels.utils.TimeConstants.TEN_SECONDS_IN_MILLISECONDS);
        } else {
            int baseInterval;
            int defaultSpreading;
            String spreadingKey;
            if (iteration <= 12) {
                baseInterval = properties.getInt("SIGN_IN_GENERAL_BACKOFF_INTERVAL_2",
                        com.torvatro.uimodels.utils.TimeConstants.FIVE_MINUTES_IN_MILLISECONDS);
                defaultSpreading = com.torvatro.uimodels.utils.TimeConstants.FIVE_MINUTES_IN_MILLISECONDS;
                spreadingKey = "SIGN_IN_GENERAL_BACKOFF_INTERVAL_2_SPREADING";
            } else {
                baseInterval = properties.getInt("SIGN_IN_GENERAL_BACKOFF_INTERVAL_3",
                        com.torvatro.uimodels.utils.TimeConstants.TEN_MINUTES_IN_MILLISECONDS);
                defaultSpreading = com.torvatro.uimodels.utils.TimeConstants.FIVE_MINUTES_IN_MILLISECONDS;
                spreadingKey = "SIGN_IN_GENERAL_BACKOFF_INTERVAL_3_SPREADING";
            }
            delay = baseInterval + (int) Math.floor(properties.getInt(spreadingKey, defaultSpreading) * Math.random());
        }
        return delay;
    }


    public int getNextLogarithmicBackOffDelay(int previousDelay) {
        com.torvatro.shared.util.Properties properties = com.torvatro.uimodels.CoreImpl.getInstance().getApplicationModel()
                .getProperties();
        int baseInterval = properties.getInt("SIGN_IN_LOGARITHMIC_BACKOFF_INTERVAL",
                com.torvatro.uimodels.utils.TimeConstants.MILLIS_PER_MINUTE);
        // The delay doubles from the previous delay, not from the configured interval. Only a
        // previousDelay of zero or less restarts from the property value.
        if (previousDelay > 0) {
            baseInterval = previousDelay * 2;
        }
        // For an inactive user the base is lifted to 20 to 40 minutes, but only while it is under
        // 40 minutes. Longer bases keep doubling unchanged. A 30 minute override base therefore
        // ends as a 30 to 60 minute delay.
        if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_INCREASE_BACKOFF_INTERVALS_REMOVE_IN_IPTV_23287, null, null)
                && !((UserActivityModel) UserActivityFactory.get()).getUserActivityState()
                && baseInterval < com.torvatro.uimodels.utils.TimeConstants.FORTY_MINUTES_IN_MILLISECONDS) {
            int twentyMinutes = com.torvatro.uimodels.utils.TimeConstants.TWENTY_MINUTES_IN_MILLISECONDS;
            baseInterval = (int) Math.floor(twentyMinutes * Math.random()) + twentyMinutes;
            if (gDebugEnv.INTERNAL_checkLevel(1)) {
                ((Function) gDebugEnv.INTERNAL_printVarArgs)
                        .__hx_invoke1_o(0.0, "User is inactive. Override base interval to: " + baseInterval);
            }
        }
        // The spreading defaults to the base interval itself, so the delay falls between one and
        // two base intervals. With the defaults and no previous delay, 60 s plus up to 60 s gives,
        // say, 90 s. Passing that back yields a 180 s base and a 180 to 360 s delay.
        int delay = baseInterval + (int) Math.floor(properties.getInt("SIGN_IN_LOGARITHMIC_BACKOFF_INTERVAL_SPREADING",
                baseInterval) * Math.random());
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Next LogarithmicBackOffDelay: " + delay);
        }
        return delay;
    }


    /**
     * Picks the next back-off delay from the active retry model's type. The result is logged
     * before it is checked, so a zero or negative delay still reaches the sign-in log, then trips
     * the positive-delay assertion.
     */
    public int getNextSignInRetryDelay(int currentDelay)
    {
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)),
            StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "getNextSignInRetryDelay()");
        
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)),
            StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "signInState: " + Std.string(this.mSignInState));
        
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)),
            StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "mSamlLoginWith: " + this.mSamlLoginWith);
        
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)),
            StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "currentDelay: " + currentDelay);
        
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)),
            StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "current back-off: " + this.getCurrentSignInRetryDescription());
        
        // Runs the consistency check before anything reads the retry model or the retry target
        // state.
        assertInconsistentSignInRetryState();
        if (!(this.mSignInRetryModel != null))
        {
            Asserts.INTERNAL_fail(false, false, "mSignInRetryModel != null", "ManagedStreamerSignInManager getNextSignInRetryDelay(): mSignInRetryModel is null", new DynamicObject(
                new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager","ManagedStreamerSignInManager.hx","getNextSignInRetryDelay"}, new String[]{"lineNumber"}, new double[]{6906}));
        }
        
        int resultDelay = 0;
        
        switch (this.mSignInRetryModel.getType().index)
        {
            case 1: 
            {
                // General back-off
                
                resultDelay = this.getNextGeneralBackOffDelay(currentDelay);
            }
            break;
            
            
            // Types 2 and 3 share the logarithmic schedule. Only index 1 uses the general back-off
            // and only index 4 the daily call.
            case 2:case 3: 
            {
                // Logarithmic back-off
                
                resultDelay = this.getNextLogarithmicBackOffDelay(currentDelay);
            }
            break;
            
            
            case 4: 
            {
                // Daily call back off
                
                resultDelay = this.getNextDailyCallBackOffDelay();
            }
            break;
            
            
            default:
            Asserts.INTERNAL_fail(false, false, "false", "ManagedStreamerSignInManager getNextSignInRetryDelay(): unexpected " + Std.string(this.mSignInRetryModel.getType()), new DynamicObject(
                new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager","ManagedStreamerSignInManager.hx","getNextSignInRetryDelay"}, new String[]{"lineNumber"}, new double[]{6921}));
            break;
        }
        
        
        SignInLogger.getInstance().logGetNextSignInRetryDelay(mSignInState, mSamlLoginWith, mSignInRetryModel, mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith, resultDelay);
        
        // Callers rely on a strictly positive delay. A delay of 0 would retry at once with no
        // back-off.
        if (!(resultDelay > 0))
        {
            Asserts.INTERNAL_fail(false, false, "nextDelay > 0", "ManagedStreamerSignInManager getNextSignInRetryDelay(): nextDelay is " + resultDelay + " for current back-off: " + this.getCurrentSignInRetryDescription(), new DynamicObject(new String[]{
                "className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager","ManagedStreamerSignInManager.hx","getNextSignInRetryDelay"}, new String[]{"lineNumber"}, new double[]{6931}));
        }
        
        return resultDelay;
    }

    
    
    public final String getPartnerBodyInfoBodyId()
    {
        return com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("partnerBodyInfoBodyId", "");
    }

    
    
    public SignInListener getPartnerBusinessRuleModel()
    {
        return WanIpAddressLocationModel.getInstance();
    }

    
    
    /**
     * The stored password is decoded according to the current login kind. It is base64 for SAML
     * login and encrypted otherwise. A failed decryption yields "" rather than null.
     */
    @Override
    public String getPassword()
    {
        if (isSAMLLogin())
        {
            return EncryptionUtils.base64decodeString(com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("password", ""));
        }
        else
        {
            final String decryptString = EncryptionUtils.decryptString(com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("password", ""));
            
            return Runtime.eq(decryptString, null) ? "" : decryptString;
        }
    }

    
    
    public PersistentQueryCacheManager getPersistentQueryCacheManager()
    {
        if (Runtime.eq(this.mDevice, null))
        {
            return null;
        }
        else
        {
            return this.mDevice.getPersistentQueryCacheManager();
        }
    }

    
    
    /**
     * Returns the UserAuthenticationProviderType;
     */
    public UserAuthenticationProviderType getProviderType()
    {
        return com.torvatro.shared.util.TrioErrorUtil.getCurrentUserAuthenticationProviderType();
    }

    
    
    /**
     * Unlike the body id, a missing snapshot comes back as null, not "".
     */
    public String getProvisioningDataSnapshot()
    {
        return com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("provisioningDataSnapshot", null);
    }

    
    
    /**
     * Returns the remote mind environment for the given index.
     */
    @Override
    public RemoteMind getRemoteMindAt(int index)
    {
        return RemoteMindEnvironments.getRemindMindEnvironmentAtIndex(index);
    }

    
    
    @Override
    public String getRemoteMindPreferenceKey()
    {
        return LAST_MIND_ENV_PREF_KEY;
    }

    
    
    /**
     * A non-empty SAML_TOKEN_OVERRIDE property always wins over any stored token.
     */
    @Override
    public String getSamlToken()
    {
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)),
            StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "getSamlToken()");
        
        String samlToken = com.torvatro.uimodels.model.AppModels.getCore().getApplicationModel().getProperties().getString("SAML_TOKEN_OVERRIDE", "");
        
        if (!com.torvatro.core.util.StringUtil.isEmpty(samlToken))
        {
            // a SAML token override is configured
            return samlToken;
        }
        
        PreferenceStore persistProps = com.torvatro.uimodels.model.AppModels.getSharedPreferences();
        
        // The stored expiration time is compared in milliseconds. -1 is only a default, because a
        // missing key is handled separately below.
        double mSamlTokenExpirationTime = persistProps.getFloat("samlTokenExpirationTime", -1);
        boolean isExpired = !persistProps.hasKey("samlTokenExpirationTime");
        
        if (!isExpired)
        {
            Date nowTime = TimeSource.getNowTime();
            
            // The local calendar is built lazily from the UTC calendar so that getTimeInMillis()
            // can be read from it.
            if (nowTime.calendar == null)
            {
                nowTime.calendar = new GregorianCalendar();
                ((GregorianCalendar)(nowTime.calendar)).setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
            }
            
            // isExpired becomes true when the stored expiration time is later than now.
            isExpired = mSamlTokenExpirationTime > Runtime.toDouble(nowTime.calendar.getTimeInMillis());
        }
        
        
        // The cached token is used when the expiration key is absent or the comparison above is
        // true. It is loaded from preferences only when the in-memory copy is null or empty. In
        // every other case "" is returned.
        if (isExpired)
        {
            if (Runtime.eq(this.mSAMLToken, null) || this.mSAMLToken.length() == 0)
            {
                this.mSAMLToken = persistProps.getString("samlToken", "");
            }
            
            return this.mSAMLToken;
        }
        else
        {
            if (gDebugEnv.INTERNAL_checkLevel(1))
            {
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "SAMLtoken expired: " + Std.string(Date.fromTime(mSamlTokenExpirationTime)));
            }
        }
        return "";
    }

    
    
    public ServiceConnectionGatekeeper getServiceConnectionGatekeeper()
    {
        return CoreImpl.getInstanceInternal().getServiceConnectionGatekeeper();
    }

    
    
    /**
     * A request for signing in to the provisioning service.
     */
    public ServiceLogin getServiceLoginServerRequest()
    {
        Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)),
            StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "getServiceLoginServerRequest()");
        
        final String samlToken = getSamlToken();
        final String caDeviceId = getCaDeviceId();
        
        final DeviceConfiguration deviceConfiguration = com.torvatro.shared.util.TrioErrorUtil.createDeviceConfiguration();
        
        final String provisioningDataSnapshot = getProvisioningDataSnapshot();
        
        final String bodyId = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("partnerBodyInfoBodyId", "");
        
        // A null or empty stored body id becomes a null Id, so the request carries no partner body
        // id.
        final com.torvatro.core.trio.Id partnerBodyInfoBodyId = Runtime.eq(bodyId, null) || Runtime.valEq(bodyId, "") ? null :
            new com.torvatro.core.trio.Id(Runtime.toString(bodyId));
        
        if (!com.torvatro.core.util.StringUtil.isEmpty(samlToken))
        {
            Logger.feedLogger(LogLevel._DEBUG, StringExt.substr(Type.getClassName(Type.getClass(this)),
                StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "using samlToken.");
            
            // At debug level 5 only markers and the token length are printed, never the token
            // text.
            if (gDebugEnv.INTERNAL_checkLevel(5))
            {
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "samlToken: BEGIN");
            }
            
            if (gDebugEnv.INTERNAL_checkLevel(5))
            {
                // the token itself is a credential and is not written to the log
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "<redacted, length " + samlToken.length() + ">");
            }
            
            if (gDebugEnv.INTERNAL_checkLevel(5))
            {
                ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "samlToken: END");
            }
        }
        else 
        {
            Logger.feedLogger(LogLevel._DEBUG, StringExt.substr(Type.getClassName(Type.getClass(this)),
                StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "no samlToken available.");
        }
        
        this.mServiceLoginRequestCounter += 1;
        
        return GuideRequestFactory.getServiceLoginRequest(samlToken, com.torvatro.shared.util.TrioErrorUtil.getProvisioningDomainName(), caDeviceId, deviceConfiguration, partnerBodyInfoBodyId, provisioningDataSnapshot);
    }

    
    
    /**
     * SAML login authenticates with the domain token. Every other login falls back to the
     * username/password request.
     */
    public BodyAuthenticate getSignInServerRequest()
    {
        if (isSAMLLogin())
        {
            return GuideRequestFactory.getDomainTokenBodyAuthenticateRequest(this.mDomainToken, com.torvatro.shared.util.TrioErrorUtil.getProvisioningDomainName());
        }
        
        return getUsernameTypeBodyAuthenticateRequest();
    }

    
    
    public BodyAuthenticate getSignInWithDeviceRequest()
    {
        // A device in local mode authenticates with its MAK. Without a device, or outside local
        // mode, the username-type request is used.
        if (!Runtime.eq(this.mDevice, null) && this.mDevice.isLocalMode())
        {
            return GuideRequestFactory.getMakAuthenticationRequest(this.mDevice.getMak());
        }
        
        return getUsernameTypeBodyAuthenticateRequest();
    }

    
    
    public String getSlsDomain()
    {
        final String slsDomain = FeatureFlags.getString(RuntimeValueEnum.SLS_DOMAIN_NAME, null, null);
        // A null or empty SLS domain fails the assertion. The value is still returned as is if the
        // assertion returns.
        if (slsDomain==null || slsDomain.length()<=0)
        {
            Asserts.INTERNAL_fail(false, false, "false", "SLS domain is not set for this partner", new DynamicObject(
                new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager","ManagedStreamerSignInManager.hx","getSlsDomain"}, new String[]{"lineNumber"}, new double[]{811}));
        }
        
        return slsDomain;
    }

    
    
    @Override
    public String getSoftTsn()
    {
        return "";
    }

    
    
    /**
     * Delegates to getSoftTsn(), which in this class always returns "".
     */
    @Override
    public String getTivoSerialNumberForNextGen()
    {
         return getSoftTsn();
    }

    
    
    @Override
    public String getUserName()
    {
        return com.torvatro.uimodels.model.AppModels.getSharedPreferences().getString("userName", "");
    }

    
    
    /**
     * Only the two identity-provider types map to a provider type. Any other value reaches the
     * assertion, and if that returns, the method yields null.
     */
    public UserAuthenticationProviderType getUserTypeFromAuthType(AuthenticationType authenticationType)
    {
        switch(authenticationType)
        {
            case DEVICE_ASSIGNMENT_IDP:
            {
                return UserAuthenticationProviderType.TIVO_DBS;
            }
            
            
            case SAML_2_WEB_PROFILE_IDP:
            {
                return UserAuthenticationProviderType.EXTERNAL_SSO;
            }
            
            
            default:
            Asserts.INTERNAL_fail(true, false, "false", "The AuthenticationType can't be null!", new DynamicObject(
                new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager","ManagedStreamerSignInManager.hx","getUserTypeFromAuthType"}, new String[]{"lineNumber"}, new double[]{3989}));
            break;
        }
        
        
        return null;
    }

    
    
    /**
     * @return BodyAuthenticate request built from the domain token for SAML login, else from the mma username and password.
     */
    public BodyAuthenticate getUsernameTypeBodyAuthenticateRequest()
    {
        if (isSAMLLogin())
        {
            return GuideRequestFactory.getDomainTokenBodyAuthenticateRequest(this.mDomainToken, com.torvatro.shared.util.TrioErrorUtil.getProvisioningDomainName());
        }
        
        return GuideRequestFactory.getMmaBodyAuthenticateRequest(this.mUserName, this.mPassword);
    }

    
    
    @Override
    public void globalExtraInfoReady()
    {
    }

    
    
    @Override
    public void globalInfoReady()
    {
        // The listener may be called on another thread, so the work is handed to the core thread.
        CoreThreadDispatcher.transferToCoreThread(new GlobalInfoReadyTask(this));
    }

    
    
    /**
     * The old polling model is torn down first so that it cannot keep running alongside the newly
     * requested code. The flag is set before the request so the request sees it.
     */
    public void handleExplicitRequestToGetNewLicensePlateCode()
    {
        cleanupLicensePlatePollingModel();
        mIsNewLicensePlateCodeRequested = true;
        requestLicensePlate();
    }

    
    
    /**
     * handle the Sign in error.
     *
     * @param code -- SignInResponseCode
     * @param customerServiceCode - SignInCustomerServiceCode
     * @param url -- hint that may be returned with the error.
     * @param errorMessageFromServer - error message from server
     * @param shouldClearPassword -- flag used to decide if password should be cleared.
     * @param shouldRetryOnExpiredSamlToken -- optional flag, false when null.
     */
    public void handleLoginFailure(SignInResponseCode code, SignInCustomerServiceCode customerServiceCode, String url, String errorMessageFromServer, boolean shouldClearPassword, Object shouldRetryOnExpiredSamlToken)
    {
        // This local shadows the field of the same name. It holds the caller's flag, and a null
        // flag counts as false. The field is read below only through "this.".
        final boolean mShouldRetryOnExpiredSamlToken = Runtime.eq(shouldRetryOnExpiredSamlToken, null) ? false : Runtime.toBool(shouldRetryOnExpiredSamlToken);
        
        SignInLogger.getInstance().logHandleLoginFailure(mSignInState, this.mSamlLoginWith, mShouldRetryOnExpiredSamlToken, shouldClearPassword, code, customerServiceCode,
                                                         this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
        
        // Cancellation is checked before any cleanup, so a canceled sign-in leaves the license
        // plate models and the saved password untouched.
        if (checkAndHandleCanceledSignIn())
        {
            // Sign in has been canceled and checkAndHandleCanceledSignIn() has handled it,
            // so there's nothing left for us to do.
            Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)),
                StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "cancel signin handled");
            return;
        }
        
        cleanupLicensePlateModels();
        
        // SAML recovery is tried in two cases. The first is when back-off is unsupported, SAML
        // login is enabled, and the code is not transient or account-related. The second is when
        // back-off is supported, the caller did not ask for a retry, the server reports an expired
        // service-login authentication, and the instance flag still allows one retry.
        if ((!isBackOffSupported() && FeatureFlags.getBool(RuntimeValueEnum.SAML_LOGIN_ENABLED, null, null) &&
             (code != SignInResponseCode.SERVER_INTERNAL_ERROR) &&
             (code != SignInResponseCode.MIND_TIMEOUT_ERROR) &&
             (code != SignInResponseCode.NETWORK_CONNECTION_ERROR) &&
             (code != SignInResponseCode.DEVICE_NOT_ACTIVATED) &&
             (code != SignInResponseCode.USER_ACCOUNT_CANCELLED)) || 
                (!mShouldRetryOnExpiredSamlToken && isBackOffSupported() &&
                 (code == SignInResponseCode.TEMPORARY_SERVER_ERROR) &&
                 (customerServiceCode == SignInCustomerServiceCode.SERVICE_LOGIN_AUTHENTICATION_EXPIRED) &&
                 this.mShouldRetryOnExpiredSamlToken))
        {
            // In AUTH_CONFIG_GET the flow restarts with a new token. Clearing the instance flag
            // limits the expired-token retry to one attempt.
            if (Runtime.toBool(Type.enumEq(this.mSignInState,SignInState.SAML(SamlState.AUTH_CONFIG_GET))))
            {
                // request a fresh SAML token
                this.requestNewSamlToken();
                this.mShouldRetryOnExpiredSamlToken = false;
                return;
            }
            else 
            if (Runtime.toBool(Type.enumEq(this.mSignInState,SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE))))
            {
                // After the webview login the token is cleared either way. Only
                // AUTHENTICATION_EXPIRED requests a new one. Other codes fall through to the
                // normal failure path.
                this.clearSamlToken();
                if (code == SignInResponseCode.AUTHENTICATION_EXPIRED)
                {
                    // request a fresh SAML token
                    this.requestNewSamlToken();
                    return;
                }
            }
        }
        
        // The password is cleared only when the caller asks, and only after the SAML recovery
        // paths have returned.
        if (shouldClearPassword)
        {
            this.clearSavedPassword();
        }
        
        enterDisconnectedStateIfNeeded();
        // The failure time is stamped after the disconnected-state transition.
        mSigninFailTime = TimeSource.getNowTime();
        
        final SignInFailure signInFailure = new SignInFailure(code, url, errorMessageFromServer, customerServiceCode);
        // The caller's retry flag picks the notifier. When it is true, listeners get the success
        // notifier, which still carries the failure details.
        final Function signInNotifier = mShouldRetryOnExpiredSamlToken ?
            new SuccessfulSignInNotifier(signInFailure) :
            new FailedSignInNotifier(signInFailure);
        
        notifySignInListeners(signInNotifier);
    }

	
	public void handleLoginFailureAndStartBackOffIfNeeded (BackOffType backOffType, SignInResponseCode responseCode, SignInCustomerServiceCode subCode, String errorMessage, String errorDescription, boolean isBackOffFailure){
		SignInLogger.getInstance().logHandleLoginFailureAndStartBackOffIfNeeded(backOffType, responseCode, subCode, this.mSignInState, this.mSamlLoginWith, isBackOffFailure, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		// When a back-off is already running, this failure always counts as a back-off failure
		// (the override flag). A failure of a different back-off type discards the running model,
		// and a new one is then started with the new type below. A failure of the same type can
		// escalate to a DAILY back-off instead.
		boolean isBackOffFailureOverride = false;
		if (this.isBackOffSupported()) {
			if (this.mSignInRetryModel != null) {
				this.assertInconsistentSignInRetryState();
				String className = Type.getClassName(Type.getClass(this));
				// Logs the class name after its last dot, so "a.b.Foo" becomes "Foo". A name
				// without a dot gives index -1 + 1 = 0, which keeps the whole name.
				Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "overriding isBackOffFailure to true");
				isBackOffFailureOverride = true;
				if (this.mSignInRetryModel.getType() != backOffType) {
					if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
						((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), (((("reinitialize back-off from " + Std.string(this.mSignInRetryModel.getType())) + " with ") + Std.string(backOffType))));
					}
					// The retry target state and login mode are saved before
					// cleanupSignInRetryModel and restored after it, so the replacement back-off
					// still aims at the same state and login mode.
					SignInState tempTargetSignInState = this.mSignInRetryTargetSignInState;
					int tempTargetedMindRpcLogin = this.mSignInRetryTargetSamlLoginWith;
					this.cleanupSignInRetryModel();
					this.mSignInRetryTargetSignInState = tempTargetSignInState;
					this.mSignInRetryTargetSamlLoginWith = tempTargetedMindRpcLogin;
				}
				else {
					Properties properties = CoreImpl.getInstance().getApplicationModel().getProperties();
					int maxInterval = 0;
					// Only indices 2 and 3 have a cap, read from the logarithmic short and long
					// threshold properties. Every other type gets 0, which skips the escalation
					// check below.
					switch ( this.mSignInRetryModel.getType().index ) {
					
						case 2 
						:
						{
							maxInterval = properties.getInt("SIGN_IN_LOGARITHMIC_SHORT_BACKOFF_THRESHOLD", TimeConstants.FIVE_MINUTES_IN_MILLISECONDS);
							break;
							
						}
						
						
						case 3 
						:
						{
							maxInterval = properties.getInt("SIGN_IN_LOGARITHMIC_LONG_BACKOFF_THRESHOLD", 6 * TimeConstants.MILLIS_PER_HOUR);
							break;
							
						}
						
						
						default 
						:
						{
							maxInterval = 0;
						}
						
					}
					
					int currentInterval = this.mSignInRetryModel.getCurrentDelay();
					// For example, the short type with the default cap of five minutes escalates
					// once the current delay reaches 300000 ms. Escalation discards the model,
					// keeps the targets, and reports an unrecoverable server error as a DAILY
					// back-off failure.
					if ((maxInterval != 0) && (currentInterval >= maxInterval)) {
						if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
							((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), ("falling back to daily call"));
						}
						if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
							((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), ((((("last " + Std.string(this.mSignInRetryModel.getType())) + "'s interval (") + currentInterval) + " ms) exceeded threshold (") + maxInterval + " ms)."));
						}
						SignInState tempTargetSignInState = this.mSignInRetryTargetSignInState;
						int tempTargetSamlLoginWith = this.mSignInRetryTargetSamlLoginWith;
						this.cleanupSignInRetryModel();
						this.mSignInRetryTargetSignInState = tempTargetSignInState;
						this.mSignInRetryTargetSamlLoginWith = tempTargetSamlLoginWith;
						backOffType = BackOffType.DAILY;
						responseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
						errorMessage = "Unrecoverable internal server error";
						isBackOffFailure = true;
					}
				}
				
			}
			
			// This is null either because no back-off was running or because it was discarded
			// above. The first SERVICE_LOGIN_AUTHENTICATION_EXPIRED while
			// mShouldRetryOnExpiredSamlToken is set starts no back-off.
			if (this.mSignInRetryModel == null) {
				if (( (subCode == SignInCustomerServiceCode.SERVICE_LOGIN_AUTHENTICATION_EXPIRED) ) && this.mShouldRetryOnExpiredSamlToken) {
					if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
						((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), ("Do not start back-off. SERVICE_LOGIN_AUTHENTICATION_EXPIRED happened for the first time"));
					}
				}
				else {
					this.startSignInRetry(backOffType);
				}
				
			}
			else {
				if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
					((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), ("Back-off is in progress."));
				}
				if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
					((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), (("Current back-off: " + this.getCurrentSignInRetryDescription())));
				}
				// While a back-off is in progress, the failure is only forwarded to the retry
				// operation listener, with a null error, and no new back-off is started.
				if (this.mSignInRetryOperationListener != null) {
					String className = Type.getClassName(Type.getClass(this));
					Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "Report an error to back-off operation listener.");
					this.mSignInRetryOperationListener.onModelError(null);
				}
				
			}
			
		}
		
		// Runs on every path, including when back-off is unsupported.
		this.handleLoginFailure(responseCode, subCode, errorMessage, errorDescription, isBackOffFailure, isBackOffFailureOverride);
	}

	
	
	/**
	 * Maps a service-login error to a back-off type, response code and customer-service code, then
	 * hands off to the back-off handling. The defaults below apply to any code not matched here.
	 */
	public void handleServiceLoginErrorForDeviceAssignmentIdp (TrioError error){
		if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
			((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), ("handleServiceLoginErrorForDeviceAssignmentIdp()"));
		}
		// field 948 of the error holds its error code, field 949 its description
		if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
			error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
			((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), (("error code: " + Std.string((ErrorCode) error.mFields.get(948)))));
		}
		this.assertInconsistentSignInRetryState();
		error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
		ErrorCode errorCode = (ErrorCode) error.mFields.get(948);
		error.mDescriptor.auditGetValue(949, error.mHasCalled.exists(949), error.mFields.exists(949));
		String errorDescription = haxe.lang.Runtime.toString(error.mFields.get(949));
		BackOffType backOffType = BackOffType.DAILY;
		SignInResponseCode responseCode = SignInResponseCode.GENERAL_ERROR;
		SignInCustomerServiceCode subCode = SignInCustomerServiceCode.SERVICE_LOGIN_DBS_UNEXPECTED_ERROR;
		String errorMessage = "Login failed";
		// A null error code would make this switch throw a NullPointerException.
		switch (errorCode) {
			case AUTHENTICATION_EXPIRED:
			{
				// Expired or failed credentials drop both the SAML and the domain token, so
				// sign-in restarts from fetching the authentication configuration.
				if (this.isBackOffSupported()) {
					this.clearSamlToken();
					this.clearDomainToken();
					this.mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
					this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
				}
				
				backOffType = BackOffType.SERVICE_LOGIN_ERROR;
				responseCode = SignInResponseCode.TEMPORARY_SERVER_ERROR;
				subCode = SignInCustomerServiceCode.SERVICE_LOGIN_AUTHENTICATION_EXPIRED;
				errorMessage = "Credential expired";
				break;
				
			}
			
			
			case AUTHENTICATION_FAILED:
			{
				if (this.isBackOffSupported()) {
					this.clearSamlToken();
					this.clearDomainToken();
					this.mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
					this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
				}
				
				backOffType = BackOffType.SERVICE_LOGIN_ERROR;
				responseCode = SignInResponseCode.TEMPORARY_SERVER_ERROR;
				subCode = SignInCustomerServiceCode.SERVICE_LOGIN_AUTHENTICATION_FAILED;
				errorMessage = "Authentication failed";
				break;
				
			}
			
			
			case NOT_AUTHORIZED:
			{
				DeviceStatus dbsDeviceStatus = this.getDbsDeviceStatus();
				String className = Type.getClassName(Type.getClass(this));
				Logger.feedLogger(LogLevel.ERROR, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "deviceStatus is: " + Std.string(this.getDbsDeviceStatus()));
				// A null device status would make this switch throw a NullPointerException.
				switch (dbsDeviceStatus) {
					case UNPROVISIONED:
					{
						if (this.isBackOffSupported()) {
							this.clearSamlToken();
							this.clearDomainToken();
							this.mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
							this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
						}
						
						backOffType = BackOffType.DBS_INCONSISTENCY;
						responseCode = SignInResponseCode.TEMPORARY_SERVER_ERROR;
						subCode = SignInCustomerServiceCode.SERVICE_LOGIN_DBS_AUTH_MIND_TEMP_INCONCISTENCY;
						break;
						
					}
					
					
					// ACTIVE is handled the same as CANCELED. Without the lockout flag, this falls
					// through to a DAILY back-off that reports USER_ACCOUNT_CANCELLED.
					case ACTIVE:
					case CANCELED:
					{
						responseCode = SignInResponseCode.USER_ACCOUNT_CANCELLED;
						subCode = SignInCustomerServiceCode.SERVICE_LOGIN_DEVICE_CANCELLED;
						if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_ACCOUNT_LOCKOUT, null, null)) {
							String lockoutClassName = Type.getClassName(Type.getClass(this));
							Logger.feedLogger(LogLevel.INFO, StringExt.substr(lockoutClassName, StringExt.lastIndexOf(lockoutClassName, ".", null) + 1, null), "user account cancelled, do not start Back-off");
							// With account lockout enabled, the failure is reported directly and
							// the method returns. The retry target is not set and no back-off is
							// started.
							this.handleLoginFailure(responseCode, subCode, "User account is Not-Authorized", "Stop SignIn, do not start Back-off and go to Accout Lockout screen", true, (Object)(false));
							return;
							
						}
						
						break;
						
					}
					
					
					default:
					{
						break;
					}
					
				}
				
				errorMessage = "Not Authorized error";
				break;
				
			}
			
			
			case INTERNAL_ERROR:
			{
				// Internal and external errors drop only the domain token. Sign-in resumes from
				// the saved SAML token.
				if (this.isBackOffSupported()) {
					this.clearDomainToken();
					this.mSignInState = SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE);
					this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
				}
				
				backOffType = BackOffType.SERVICE_LOGIN_ERROR;
				if (com.torvatro.shared.util.TrioErrorUtil.isTimeoutError(error)) {
					errorMessage = "Timeout error";
					responseCode = SignInResponseCode.MIND_TIMEOUT_ERROR;
					subCode = SignInCustomerServiceCode.SERVICE_LOGIN_DBS_TIMEOUT;
				}
				else {
					errorMessage = "Internal error";
					responseCode = SignInResponseCode.TEMPORARY_SERVER_ERROR;
					subCode = SignInCustomerServiceCode.SERVICE_LOGIN_INTERNAL_ERROR;
				}
				
				break;
				
			}
			
			
			case EXTERNAL_ERROR:
			{
				if (this.isBackOffSupported()) {
					this.clearDomainToken();
					this.mSignInState = SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE);
					this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
				}
				
				backOffType = BackOffType.SERVICE_LOGIN_ERROR;
				errorMessage = "External error";
				responseCode = SignInResponseCode.TEMPORARY_SERVER_ERROR;
				subCode = SignInCustomerServiceCode.SERVICE_LOGIN_EXTERNAL_ERROR;
				break;
				
			}
			
			
			// Keeps the DAILY back-off and GENERAL_ERROR defaults.
			case REQUIRED_DATA_NOT_AVAILABLE:
			{
				errorMessage = "Required data not available error";
				subCode = SignInCustomerServiceCode.SERVICE_LOGIN_CLIENT_ERROR;
				break;
				
			}
			
			
			case TOO_MANY_DEVICES:
			{
				errorMessage = "Too many devices error";
				responseCode = SignInResponseCode.TOO_MANY_DEVICES_ERROR;
				subCode = SignInCustomerServiceCode.SERVICE_LOGIN_TOO_MANY_DEVICES;
				break;
				
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		// The retry target is left unchanged only for AUTHENTICATION_EXPIRED while
		// mShouldRetryOnExpiredSamlToken is set. This matches the case where no back-off is
		// started.
		if ( (((( errorCode != ErrorCode.AUTHENTICATION_EXPIRED) ) || (!this.mShouldRetryOnExpiredSamlToken))) ) {
			this.setSignInRetryTargetToServiceLoginDone();
		}
		
		// isBackOffFailure is true exactly when the type is still DAILY. That covers unmapped
		// codes, REQUIRED_DATA_NOT_AVAILABLE, TOO_MANY_DEVICES and NOT_AUTHORIZED without an
		// UNPROVISIONED device.
		this.handleLoginFailureAndStartBackOffIfNeeded(backOffType, responseCode, subCode, errorMessage, errorDescription, (( (((Object)(backOffType)) == ((Object)(BackOffType.DAILY))) ) ? (true) : (false)) );
	}

	
	
	/**
	 * This path never starts a back-off. Only expired and failed authentication are reported as
	 * back-off failures.
	 */
	public void handleServiceLoginErrorForSamlWebProdileIdp (TrioError error){
		error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
		ErrorCode errorCode = (ErrorCode) error.mFields.get(948);
		if (errorCode == ErrorCode.NOT_AUTHORIZED || errorCode == ErrorCode.NOT_ALLOWED || errorCode == ErrorCode.ROUTING_ERROR) {
			this.handleLoginFailure(SignInResponseCode.MIND_ERROR, null, "The server returned an error", ("Server returned error code= " + Std.string(errorCode)), false, null);
		}
		else if (errorCode == ErrorCode.INTERNAL_ERROR) {
			if (com.torvatro.shared.util.TrioErrorUtil.isTimeoutError(error)) {
				this.handleLoginFailure(SignInResponseCode.MIND_TIMEOUT_ERROR, SignInCustomerServiceCode.SERVICE_LOGIN_SAML_TIMEOUT, "Login Timeout error", "Internal Error", false, null);
			}
			else {
				this.handleLoginFailure(SignInResponseCode.SERVER_INTERNAL_ERROR, null, "Login Error", "Internal Error", false, null);
			}
			
		}
		else if (errorCode == ErrorCode.AUTHENTICATION_EXPIRED) {
			this.handleLoginFailure(SignInResponseCode.AUTHENTICATION_EXPIRED, null, "Credential expired", "Login failed due to credential expired", true, null);
		}
		else if (errorCode == ErrorCode.AUTHENTICATION_FAILED) {
			this.handleLoginFailure(SignInResponseCode.FAILED, null, "Authentication Failed", "Login failed due to authentication failed", true, null);
		}
		else if (errorCode == ErrorCode.TOO_MANY_DEVICES) {
			this.handleLoginFailure(SignInResponseCode.TOO_MANY_DEVICES_ERROR, null, "Login Failed", "Login failed due to too many devices on the account", false, null);
		}
		else {
			this.handleLoginFailure(SignInResponseCode.GENERAL_ERROR, null, "General Error", ("General Error errorCode= " + Std.string(errorCode)), false, null);
		}
		
	}

	
	
	public   boolean hasSignInListenerAttached(){
		{
			// mSignInListener must already be set; a null array throws here.
			return this.mSignInListener.length > 0;
		}
		
		
	}

	
	
	/**
	 * Returns at the first listener that reports itself as a UI listener. Either outcome is
	 * logged.
	 */
	public   boolean hasUiSignInListenerAttached(){
		{
			{
				int _g1 = 0;
				int _g = this.mSignInListener.length;
				while (_g1 < _g) {
					_g1 = _g1 + 1;
					int i = _g1 - 1;
					if (this.mSignInListener.__get(i).onGetIsUiListener()) {
						String className = Type.getClassName(Type.getClass(this));
						Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "UI listener is attached");
						return true;
					}
					
				}
				
			}
			
			String className = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "UI listener is not attached");
			return false;
		}
		
		
	}

	
	
	/**
	 * Registers this manager with the network, device, feature-flag and preference sources, then
	 * attaches the sign-in listeners. The application model is added to the listener list first.
	 */
	public   void init(){
		{
			if (CoreImpl.getInstance().getApplicationModel().isRunningInBackgroundService()) {
				// init is not meant to run inside the background service.
				Asserts.INTERNAL_fail(false, false, "!CoreImpl.getInstance().getApplicationModel().isRunningInBackgroundService()", "running in background service, sign in manager should not be used in background service!!!", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "init"}, new String[]{"lineNumber"}, new double[]{311.0}));
			}
			{
				com.torvatro.uimodels.net.NetworkConnectionManager networkConnectionManager = this.getNetworkConnectionManager();
				networkConnectionManager.addNetworkChangeListener(this);
			}
			
			{
				com.torvatro.uimodels.model.DeviceManagerInternal deviceManager = this.getDeviceManagerInternal();
				deviceManager.addDeviceChangeToLocalListener(this);
			}
			
			// The runtime-values listener is registered only on platforms other than
			// WITHOUT_RUNTIME_VALUES.
			if ( (!(haxe.lang.Runtime.toBool(Type.enumEq(DeviceInfo.getDeviceType(), DeviceType.withPlatform(DevicePlatform.WITHOUT_RUNTIME_VALUES))))) ) {
				{
					this.mRuntimeValuesListenerDelegate = new RuntimeValuesListenerDelegate();
					this.mRuntimeValuesListenerDelegate.runtimeValuesReadyFunc = new RuntimeValuesReadyHandler(this);
					FeatureFlags.addListener(this.mRuntimeValuesListenerDelegate);
				}
				
			}
			
			if ( (!(FeatureFlags.getBool(RuntimeValueEnum.DISABLE_CLOUD_CORE_REMOVE_IN_MOBILE_20205, null, null))) ) {
				com.torvatro.uimodels.common.PreferenceStore sharedPreferences = com.torvatro.uimodels.model.AppModels.getSharedPreferences();
				Function preferenceReadyHandler = new PreferencesReadyHandler(sharedPreferences, this);
				// If preferences are ready, the handler runs immediately. Otherwise it runs once
				// the preference store reports the model ready.
				if ((sharedPreferences.isReady())) {
					preferenceReadyHandler.__hx_invoke0_o();
				}
				else {
					com.torvatro.uimodels.model.CvmRefreshListener cloudCoreModuleReady = new com.torvatro.uimodels.model.CvmRefreshListener(null, null, null);
					cloudCoreModuleReady.modelReadyFunc = new ModelReadyHandler(cloudCoreModuleReady, sharedPreferences, preferenceReadyHandler);
					{
						sharedPreferences.addListener(cloudCoreModuleReady);
					}
					
				}
				
			}
			
			ApplicationModel applicationModel = CoreImpl.getInstance().getApplicationModel();
			// The application model must implement SignInListener; the cast below depends on it.
			if (!(applicationModel instanceof SignInListener)) {
				Asserts.INTERNAL_fail(false, false, "Std.is(applicationModel, ISignInListener)", null, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "init"}, new String[]{"lineNumber"}, new double[]{360.0}));
			}
			this.mApplicationModelSignInListener = ((SignInListener) (applicationModel) );
			this.addSignInListener(this.mApplicationModelSignInListener);
			this.addSignInListener(this.getDeviceManagerInternal());
			this.addSignInListener(this.getPartnerBusinessRuleModel());
			if (this.isBackOffSupported()) {
				// With back-off supported, the feature flag decides whether activity is tracked
				// through the user-activity model or through an application-model listener.
				if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_INCREASE_BACKOFF_INTERVALS_REMOVE_IN_IPTV_23287, null, null)) {
					if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
						((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), ("Add listener to UserActivity"));
					}
					
					unnamed.UserActivityModel userActivityModel = ((unnamed.UserActivityModel) (unnamed.UserActivityFactory.get()) );
					userActivityModel.addUserActivityModelListener(this);
				}
				else {
					if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(5)) {
						((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o((double)(0.0), ("Add SigninManager as listener to ApplicationModel"));
					}
					applicationModel.addListener(new ApplicationListenerDelegate(null, new ApplicationModelHandler(this), null, null, null));
				}
				
			}
			
		}
		
		
	}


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
		return ((haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.COLLECT_INFO))) || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.SIGNIN)))) || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.SIGNIN_DONE))));
	}


	@Override
	public boolean isInMiddleOfSignIn() {
		// Device SIGNIN_DONE is excluded here, but server SIGNIN_DONE is included through
		// isInServerState().
		return ((this.isInServerState() || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.COLLECT_INFO)))) || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.SIGNIN)))) || this.isInSamlState();
	}


	public boolean isInSamlState() {
		return haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SAML(SamlState.AUTH_CONFIG_GET))) || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE)));
	}


	public boolean isInServerState() {
		return ((haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SERVER(ServerState.SIGNIN))) || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN)))) || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))) || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SERVER(ServerState.SIGNIN_DONE)));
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
					if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.SIGNIN_DONE)))) {
						// Moving SIGNIN_DONE back to SIGNIN makes the device sign-in count as in
						// progress again for isInMiddleOfSignIn().
						this.mSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
					}
					this.onSignInQueryError(err);
				} else {
					String className = Type.getClassName(Type.getClass(this));
					Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "network unstable");
				}
				return;
			} else if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))) {
				// A failure while collecting device info goes to the device manager as a failed
				// service-info response, with no UI error.
				this.getDeviceManagerInternal().onContextResponseForServiceInfo(false);
				return;
			} else if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.NONE)) || ((this.isInServerState() || this.isInSamlState()))) {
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
				haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.SIGNIN_DONE)));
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
			} else if ((haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.DEVICE(DeviceState.SIGNIN_DONE))) || haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SERVER(ServerState.SIGNIN_DONE))))) {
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

    if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))) {
      getDeviceManagerInternal().onContextResponseForServiceInfo(true);
    } else if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN)))) {
      String samlToken = getSamlToken();

      // A null or empty saved token starts a request for a new one instead of a login.
      if (samlToken == null || samlToken.length() == 0) {
        requestNewSamlToken();
      } else {
        startSamlTokenLogin(samlToken);
      }
    } else if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SAML(SamlState.AUTH_CONFIG_GET)))) {
      // Any mSamlLoginWith value other than the two configuration constants starts the sign-in
      // configuration requests.
      if (mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE) {
        samlTokenLogin();
      } else if (mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET) {
        startAuthenticationConfigurationQuery();
      } else {
        startSignInConfigurationRequests();
      }
    } else if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE)))) {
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
      if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.DEVICE(DeviceState.COLLECT_INFO)))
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
        mSignInState = SignInState.DEVICE(DeviceState.SIGNIN_DONE);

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
      } else if (!haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN_DONE)))
          && !haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.DEVICE(DeviceState.SIGNIN_DONE)))) {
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



	/**
	 * A canceled sign-in ignores the response entirely. Index 1 carries a ServerState and index 2
	 * a DeviceState; any other state reaches the assert.
	 */
	public void onSignInQueryResponse(BodyAuthenticateResponse response) {
		SignInLogger.getInstance().logOnSignInQueryResponse(mSignInState);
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
		SignInLogger.getInstance().logOnSignOutDone();
		clearSavedSignInData();
		finishSignOut();
	}



	public void onSignOutFailed() {
		TrioError error = ((TrioError) (mDeviceBindingRemoveQuery.get_response()));
		error.mDescriptor.auditGetValue(948, error.mHasCalled.exists(948), error.mFields.exists(948));
		ErrorCode loc_errorCode = ((ErrorCode) (error.mFields.get(948)));
		SignInLogger.getInstance().logOnSignOutFailed(loc_errorCode);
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
		SignInLogger.getInstance().logOnSlsModelReadyOrError(mSignInState, mSamlLoginWith, mSignInRetryModel, mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith, success, endpoint, ("" + Std.string(mLastSamlContextServiceInfo)));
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
		mSignInState = com.torvatro.uimodels.common.SignInState.SAML(SamlState.AUTH_CONFIG_GET);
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
			SignInLogger.getInstance().logOnSoftClientCertGetError(((ErrorCode) (logError.mFields.get(948))), mSignInRetryModel, mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith);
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
							mSignInState = com.torvatro.uimodels.common.SignInState.SERVER(ServerState.SIGNIN);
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

							mSignInState = com.torvatro.uimodels.common.SignInState.DEVICE(DeviceState.SIGNIN);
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
		SignInLogger.getInstance().logOnSoftClientCertGetResponse(device.getBodyId(), mSignInState, mSamlLoginWith, mSignInRetryModel, mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith);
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
		SignInLogger.getInstance().logOnUserAccountDevicesCreated(mSignInState, mSamlLoginWith, mSignInRetryModel, mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith);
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
		if ((haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, com.torvatro.uimodels.common.SignInState.SERVER(ServerState.SIGNIN))) || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, com.torvatro.uimodels.common.SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN)))) || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, com.torvatro.uimodels.common.SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))) {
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

	
	/**
	 * Handles the response to a single-configuration get. On success it fills the SAML fields and
	 * starts sign-in. Any other response goes through error classification and back-off.
	 */
	public void parseAuthenticationConfigurationGetResponse()
	{
		{
			if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1))
			{
				((Function) (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "parseAuthenticationConfigurationGetResponse()");
			}
			
			SignInLogger.getInstance().logParseAuthenticationConfigurationResponse(((ITrioObject) (this.mAuthenticationConfigurationQuery.get_response()) ), this.mSamlLoginWith, this.mSignInState, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith, this.getSamlToken().length(), this.getDomainToken().length());
			this.assertInconsistentSignInRetryState();
			boolean canCodeRun2 = (this.mAuthenticationConfigurationQuery.get_response() instanceof AuthenticationConfiguration);
			if (canCodeRun2)
			{
				// Retry success is reported as soon as the response has the expected type, before
				// any field is read.
				this.reportSignInRetrySuccessIfNeeded();
				AuthenticationConfiguration authenticationConfiguration = ((AuthenticationConfiguration) (this.mAuthenticationConfigurationQuery.get_response()) );
				Object object = authenticationConfiguration.mFields.get(60);
				AuthenticationType type = null;
				// A configuration without an authentication type is treated as SAML web profile,
				// so the URL, logout URL and issuer are read.
				if (object == null)
				{
					type = AuthenticationType.SAML_2_WEB_PROFILE_IDP;
				}
				else
				{
					type = ((AuthenticationType) (object) );
				}
				
				this.mAuthenticationType = type;
				if (this.mAuthenticationType == AuthenticationType.SAML_2_WEB_PROFILE_IDP)
				{
					int field = (int) (61);
					authenticationConfiguration.mHasCalled.set(field, true);
					// URL and logout URL are assigned only when present, so a response without
					// them leaves the values from an earlier response in place.
					if (authenticationConfiguration.mFields.get(field) != null)
					{
						authenticationConfiguration.mDescriptor.auditGetValue(field, authenticationConfiguration.mHasCalled.exists(field), authenticationConfiguration.mFields.exists(field));
						this.mUrl = haxe.lang.Runtime.toString(authenticationConfiguration.mFields.get(field));
					}
					
					int field1 = (int) (72);
					authenticationConfiguration.mHasCalled.set(field1, true);
					if (authenticationConfiguration.mFields.get(field1) != null)
					{
						authenticationConfiguration.mDescriptor.auditGetValue(field1, authenticationConfiguration.mHasCalled.exists(field1), authenticationConfiguration.mFields.exists(field1));
						this.mLogoutUrl = haxe.lang.Runtime.toString(authenticationConfiguration.mFields.get(field1));
					}
					
					int field2 = (int) (59);
					authenticationConfiguration.mHasCalled.set(field2, true);
					boolean canCodeRun = (authenticationConfiguration.mFields.get(field2) == null);
					String issuer;
					if (!canCodeRun)
					{
						authenticationConfiguration.mDescriptor.auditGetValue(field2, authenticationConfiguration.mHasCalled.exists(field2), authenticationConfiguration.mFields.exists(field2));
						issuer = haxe.lang.Runtime.toString(authenticationConfiguration.mFields.get(field2));
					}
					else
					{
						issuer = FeatureFlags.getString(RuntimeValueEnum.DEFAULT_SAML_ISSUER, null, null);
					}
					
					this.mIssuer = issuer;
				}
				
				PreferencesEditor editor = AppModels.getSharedPreferences().getEditor();
				if (editor != null)
				{
					object = authenticationConfiguration.mFields.get(65);
					String deviceConfigurationUrl = ((object == null?null:haxe.lang.Runtime.toString(object)));
					// The key is written even when the response has no device management URL, so a
					// stale URL is replaced by null.
					editor.putString("deviceManagementUrl", deviceConfigurationUrl, false);
					editor.commit();
				}
				
				WatchVideoDrmType drmFromConfig = DrmTypeConverter.fromInt(FeatureFlags.getInt(RuntimeValueEnum.DEFAULT_DRM_TYPE, null, null));
				object = authenticationConfiguration.mFields.get(27);
				DrmType object2 = ((object == null?null:(( (DrmType) (object) ))));
				object = authenticationConfiguration.mFields.get(779);
				String drmConfigUrl = ((object == null?null:haxe.lang.Runtime.toString(object)));
				// The configured default DRM type is passed alongside the response's DRM type,
				// which may be null.
				createAndSaveDrmConfigurationModel(drmConfigUrl, DrmTypeConverter.fromDrmType(object2, drmFromConfig));
				// prefer the domain token, then the SAML token, else ask for a new SAML token
				String samlToken = this.getSamlToken();
				if (this.getDomainToken() == null || this.getDomainToken().length() == 0)
				{
					if (samlToken == null || samlToken.length() == 0)
					{
						this.requestNewSamlToken();
					}
					else
					{
						this.startSamlTokenLogin(samlToken);
					}
					
				}
				else
				{
					this.serverSignInDomainToken(this.getDomainToken());
				}
				
			}
			else
			{
				BackOffType backOffType = BackOffType.GENERAL;
				SignInResponseCode responseCode = SignInResponseCode.GENERAL_ERROR;
				SignInCustomerServiceCode serviceCode = SignInCustomerServiceCode.AUTH_CONF_GET_UNEXPECTED_RESPONSE;
				TrioError trioError = null;
				try
				{
					// A response that is neither an AuthenticationConfiguration nor a TrioError
					// makes this cast throw, and the catch turns that into null. A null response
					// also gives null here. Both cases log "unexpected response" and keep the
					// general back-off with the unexpected-response service code.
					trioError = ((TrioError) (this.mAuthenticationConfigurationQuery.get_response()) );
				}
				catch (Throwable ex)
				{
					Exceptions.setException(ex);
					if (ex instanceof HaxeException)
					{
						HaxeException haxeException = ((HaxeException) (ex));
					}
					
					trioError = null;
				}
				
				if (trioError == null)
				{
					String value = Type.getClassName(Type.getClass(this));
					String value1 = StringExt.substr(value, StringExt.lastIndexOf(value, ".", null) + 1, null);
					Logger.feedLogger(LogLevel.ERROR, value1, "unexpected response: " + Std.string(this.mAuthenticationConfigurationQuery.get_response()));
				}
				else
				{
					int field = (int) (948);
					trioError.mDescriptor.auditGetValue(field, trioError.mHasCalled.exists(field), trioError.mFields.exists(field));
					// Only BAD_ARGUMENT and an internal error that is a timeout switch to the
					// known-error back-off. Every other error code keeps the general back-off and
					// the unexpected-response service code.
					if (((ErrorCode) (trioError.mFields.get(field))) == ErrorCode.BAD_ARGUMENT)
					{
						backOffType = BackOffType.KNOWN_ERROR;
						responseCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
						serviceCode = SignInCustomerServiceCode.AUTH_CONF_GET_BAD_SERVER_CONFIG;
					}
					else
					{
						trioError.mDescriptor.auditGetValue(field, trioError.mHasCalled.exists(field), trioError.mFields.exists(field));
						boolean isInternalError = (((ErrorCode) (trioError.mFields.get(field))) == ErrorCode.INTERNAL_ERROR);
						boolean isTimeoutError = isInternalError && TrioErrorUtil.isTimeoutError(trioError);
						if (isInternalError && isTimeoutError)
						{
							backOffType = BackOffType.KNOWN_ERROR;
							responseCode = SignInResponseCode.MIND_TIMEOUT_ERROR;
							serviceCode = SignInCustomerServiceCode.AUTH_CONF_GET_TIMEOUT;
						}
						
					}
					
					String value0 = Type.getClassName(Type.getClass(this));
					String value11 = StringExt.substr(value0, StringExt.lastIndexOf(value0, ".", null) + 1, null);
					Logger.feedLogger(LogLevel.ERROR, value11, "authenticationConfigurationGet error: " + Std.string(trioError));
				}
				
				// When back-off is supported, the saved credential is cleared and the sign-in
				// state is rewound to the configuration-get step before the failure is handled.
				// The retry target is set whether or not back-off is supported.
				if (this.isBackOffSupported())
				{
					this.clearSavedCredential();
					this.mSignInState = (SignInState.SAML(SamlState.AUTH_CONFIG_GET));
					this.mSamlLoginWith = (ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET);
				}
				
				this.setSignInRetryTargetToAuthenticationConfigurationGetDone();
				this.handleLoginFailureAndStartBackOffIfNeeded(backOffType, responseCode, serviceCode, "No Authentication Configuration error", "Invalid response", true);
			}
			
		}
		
	}

	
	
	/**
	 * Handles the response to a configuration search. It builds one model per valid entry, picks a
	 * provider, then starts sign-in. An empty result or any other response goes through failure
	 * handling and back-off.
	 */
	public void parseAuthenticationConfigurationSearchResponse()
	{
		{
			if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1))
			{
				((Function) (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "parseAuthenticationConfigurationSearchResponse()");
			}
			
			SignInLogger.getInstance().logParseAuthenticationConfigurationResponse(((ITrioObject) (this.mAuthenticationConfigurationQuery.get_response()) ), this.mSamlLoginWith, this.mSignInState, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith, this.getSamlToken().length(), this.getDomainToken().length());
			this.assertInconsistentSignInRetryState();
			boolean canCodeRun2 = (this.mAuthenticationConfigurationQuery.get_response() instanceof AuthenticationConfigurationList);
			if (canCodeRun2)
			{
				// The model list is rebuilt on every successful search response, so models from an
				// earlier response are dropped.
				this.mAuthenticationConfigurationModels = new Array<AuthenticationConfigurationModel>();
				AuthenticationConfigurationList authenticationConfigurationList = ((AuthenticationConfigurationList) (this.mAuthenticationConfigurationQuery.get_response()) );
				int field = (int) (780);
				authenticationConfigurationList.mDescriptor.auditGetValue(field, authenticationConfigurationList.mHasCalled.exists(field), authenticationConfigurationList.mFields.exists(field));
				Array<Object> authenticationConfigurations = ((Array<Object>) (authenticationConfigurationList.mFields.get(field)) );
				if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1))
				{
					((Function) (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "response is AuthenticationConfigurationList, length: " + authenticationConfigurations.length);
				}
				
				UserAuthenticationProviderType currentProviderType = this.getCurrentUserAuthenticationProviderType();
				UserAuthenticationProviderType selectedProviderType = null;
				String deviceManagementUrl = null;
				String deviceConfigurationUrl = null;
				DrmType drmType = null;
				boolean isCurrentProviderExists = false;
				int minPriority = 2147483647;
				{
					int index = 0;
					while (index < authenticationConfigurations.length)
					{
						AuthenticationConfiguration object = ((AuthenticationConfiguration) (authenticationConfigurations.__get(index)) );
						index = index + 1;
						// Entries that fail the field check are skipped entirely: they neither
						// match the current provider nor take part in priority selection.
						if (this.isAuthenticationConfigurationFieldsExist(object))
						{
							Object object1;
							int field1 = (int) (60);
							object.mDescriptor.auditGetValue(field1, object.mHasCalled.exists(field1), object.mFields.exists(field1));
							UserAuthenticationProviderType userAuthenticationProviderType = this.getUserTypeFromAuthType(((AuthenticationType) (object.mFields.get(field1)) ));
							if (currentProviderType == userAuthenticationProviderType)
							{
								isCurrentProviderExists = true;
							}
							
							field1 = (int) (68);
							object.mDescriptor.auditGetValue(field1, object.mHasCalled.exists(field1), object.mFields.exists(field1));
							int priority = haxe.lang.Runtime.toInt(object.mFields.get(field1));
							// The lowest priority value wins, and ties keep the earlier entry
							// because the comparison is strict. Entries with no provider type
							// never win. Example: priorities 3, 1, 1 select the second entry.
							// minPriority starts at the largest int, so the first valid entry with
							// a type is always taken.
							if (userAuthenticationProviderType != null && priority < minPriority)
							{
								minPriority = priority;
								selectedProviderType = userAuthenticationProviderType;
							}
							
							// The DRM type and both URLs are overwritten by every supported entry,
							// so they end up coming from the last supported entry in list order,
							// not from the entry chosen by priority. A supported entry that lacks
							// one of these fields resets that value to null.
							if (this.isUserAuthenticationProviderTypeSupported(userAuthenticationProviderType))
							{
								object1 = object.mFields.get(27);
								drmType = (((( object1 == null?null:(( (DrmType) (object1) ))) )));
								object1 = object.mFields.get(65);
								deviceManagementUrl = ((object1 == null?null:haxe.lang.Runtime.toString(object1)));
								object1 = object.mFields.get(779);
								deviceConfigurationUrl = ((object1 == null?null:haxe.lang.Runtime.toString(object1)));
							}
							
							BaseAuthenticationConfigurationModel localModel = null;
							// Only TIVO_DBS builds a DBS model with a site id. Every other
							// provider type, null included, builds an external IdP model.
							if (userAuthenticationProviderType == UserAuthenticationProviderType.TIVO_DBS)
							{
								field1 = (int) (69);
								object.mDescriptor.auditGetValue(field1, object.mHasCalled.exists(field1), object.mFields.exists(field1));
								String grantType = haxe.lang.Runtime.toString(object.mFields.get(field1));
								field1 = (int) (73);
								object.mDescriptor.auditGetValue(field1, object.mHasCalled.exists(field1), object.mFields.exists(field1));
								String signOutUrl = haxe.lang.Runtime.toString(object.mFields.get(field1));
								object1 = object.mFields.get(27);
								DrmType drmType0 = (((( object1 == null?null:(( (DrmType) (object1) ))) )));
								object1 = object.mFields.get(71);
								String mdsSiteId = ((object1 == null?null:haxe.lang.Runtime.toString(object1)));
								localModel = new DbsAuthenticationConfigurationModel(userAuthenticationProviderType, priority, grantType, signOutUrl, drmType0, mdsSiteId);
							}
							else
							{
								field1 = (int) (69);
								object.mDescriptor.auditGetValue(field1, object.mHasCalled.exists(field1), object.mFields.exists(field1));
								String grantType1 = haxe.lang.Runtime.toString(object.mFields.get(field1));
								field1 = (int) (73);
								object.mDescriptor.auditGetValue(field1, object.mHasCalled.exists(field1), object.mFields.exists(field1));
								String signOutUrl1 = haxe.lang.Runtime.toString(object.mFields.get(field1));
								object1 = object.mFields.get(27);
								DrmType drmType1 = (((( object1 == null?null:(( (DrmType) (object1) ))) )));
								field1 = (int) (61);
								object.mDescriptor.auditGetValue(field1, object.mHasCalled.exists(field1), object.mFields.exists(field1));
								String externalAuthenticationServiceUrl = haxe.lang.Runtime.toString(object.mFields.get(field1));
								field1 = (int) (72);
								object.mDescriptor.auditGetValue(field1, object.mHasCalled.exists(field1), object.mFields.exists(field1));
								String externalLogoutServiceUrl = haxe.lang.Runtime.toString(object.mFields.get(field1));
								object1 = object.mFields.get(59);
								String defaultAuthenticationIssuer = ((object1 == null?null:haxe.lang.Runtime.toString(object1)));
								// Certificate-skipping comes from this manager's setting, not from
								// the response.
								boolean skipSamlCertificateVerification = this.isIgnoreSslCertErrorFromSamlIdp();
								DeviceManagementModel deviceManagementModel = this.createDeviceManagementModel();
								localModel = new SamlAuthenticationConfigurationModel(userAuthenticationProviderType, priority, grantType1, signOutUrl1, drmType1, externalAuthenticationServiceUrl, externalLogoutServiceUrl, defaultAuthenticationIssuer, skipSamlCertificateVerification, deviceManagementModel);
							}
							
							this.mAuthenticationConfigurationModels.push(localModel);
						}
						
					}
				}
				
				if (this.mAuthenticationConfigurationModels.length == 0)
				{
					String value = Type.getClassName(Type.getClass(this));
					String value1 = StringExt.substr(value, StringExt.lastIndexOf(value, ".", null) + 1, null);
					Logger.feedLogger(LogLevel.ERROR, value1, "Failure due to missing correct AuthenticationConfiguration in response!");
					Asserts.INTERNAL_fail(true, false, "false", "ManagedStreamerSignInManager - parseAuthenticationConfigurationSearchResponse - Failure due to missing correct AuthenticationConfiguration in response!", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationConfigurationSearchResponse"}, new String[]{"lineNumber"}, new double[]{3858.0}));
					if (this.isBackOffSupported())
					{
						this.clearSavedCredential();
						this.mSignInState = (SignInState.SAML(SamlState.AUTH_CONFIG_GET));
						this.mSamlLoginWith = (ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET);
					}
					
					this.setSignInRetryTargetToAuthenticationConfigurationGetDone();
					this.handleLoginFailureAndStartBackOffIfNeeded(BackOffType.KNOWN_ERROR, SignInResponseCode.GENERAL_ERROR, SignInCustomerServiceCode.AUTH_CONF_GET_INVALID_CONFIGS_LIST, "Authentication Configuration error", "Invalid response", true);
					// Returning here skips provider selection, the preference and DRM updates, and
					// the sign-in attempt.
					return;
				}
				
				// keep the current provider if the response offers it, else switch to the one with the lowest priority value
				AuthenticationType selectedAuthType = null;
				// The current provider is kept only when it is set and at least one valid entry
				// maps to it. Otherwise the provider with the lowest priority value is stored, and
				// that is null when no entry produced a provider type.
				if (currentProviderType != null && isCurrentProviderExists)
				{
					UserAuthenticationProviderType providerType = currentProviderType;
					// Every provider other than EXTERNAL_SSO, including null, maps to
					// DEVICE_ASSIGNMENT_IDP.
					selectedAuthType = ((providerType != UserAuthenticationProviderType.EXTERNAL_SSO) ? AuthenticationType.DEVICE_ASSIGNMENT_IDP : AuthenticationType.SAML_2_WEB_PROFILE_IDP);
				}
				else
				{
					this.setCurrentUserAuthenticationProviderType(selectedProviderType);
					UserAuthenticationProviderType providerType = selectedProviderType;
					selectedAuthType = ((providerType != UserAuthenticationProviderType.EXTERNAL_SSO) ? AuthenticationType.DEVICE_ASSIGNMENT_IDP : AuthenticationType.SAML_2_WEB_PROFILE_IDP);
				}
				
				this.mAuthenticationType = selectedAuthType;
				if (this.mAuthenticationType == AuthenticationType.SAML_2_WEB_PROFILE_IDP)
				{
					ExternalSsoAuthenticationConfiguration externalSsoAuthenticationConfiguration = ((ExternalSsoAuthenticationConfiguration) (this.mAuthenticationConfigurationModels.__get(0)) );
					this.mUrl = externalSsoAuthenticationConfiguration.getUrl();
					this.mLogoutUrl = externalSsoAuthenticationConfiguration.getLogoutUrl();
					this.mIssuer = externalSsoAuthenticationConfiguration.getSamlIssuer();
					// This path falls back to the default issuer when the parsed issuer is empty.
					// The get path falls back only when the issuer field is absent, so an empty
					// issuer string is kept there.
					if (StringUtil.isEmpty(this.mIssuer))
					{
						this.mIssuer = FeatureFlags.getString(RuntimeValueEnum.DEFAULT_SAML_ISSUER, null, null);
					}
					
				}
				
				PreferencesEditor editor = AppModels.getSharedPreferences().getEditor();
				if (editor != null)
				{
					editor.putString("deviceManagementUrl", deviceManagementUrl, false);
					editor.commit();
				}
				
				this.createAndSaveDrmConfigurationModel(deviceConfigurationUrl, DrmTypeConverter.fromDrmType(drmType, DrmTypeConverter.fromInt(FeatureFlags.getInt(RuntimeValueEnum.DEFAULT_DRM_TYPE, null, null))));
				// This uses the same precedence as the get path: the domain token first, then the
				// stored SAML token, otherwise a new SAML token request.
				if (this.getDomainToken() == null || this.getDomainToken().length() == 0)
				{
					if (this.getSamlToken() == null || this.getSamlToken().length() == 0)
					{
						this.requestNewSamlToken();
					}
					else
					{
						this.startSamlTokenLogin(this.getSamlToken());
					}
					
				}
				else
				{
					this.serverSignInDomainToken(this.getDomainToken());
				}
				
			}
			else
			{
				BackOffType backOffType = BackOffType.GENERAL;
				SignInResponseCode responseCode = SignInResponseCode.GENERAL_ERROR;
				SignInCustomerServiceCode serviceCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_UNEXPECTED_RESPONSE;
				TrioError trioError = null;
				try
				{
					trioError = ((TrioError) (this.mAuthenticationConfigurationQuery.get_response()) );
				}
				catch (Throwable ex)
				{
					Exceptions.setException(ex);
					if (ex instanceof HaxeException)
					{
						HaxeException haxeException = ((HaxeException) (ex));
					}
					
					trioError = null;
				}
				
				if (trioError == null)
				{
					String value = Type.getClassName(Type.getClass(this));
					String value1 = StringExt.substr(value, StringExt.lastIndexOf(value, ".", null) + 1, null);
					Logger.feedLogger(LogLevel.ERROR, value1, "unexpected response: " + Std.string(this.mAuthenticationConfigurationQuery.get_response()));
				}
				else
				{
					int field1 = (int) (948);
					trioError.mDescriptor.auditGetValue(field1, trioError.mHasCalled.exists(field1), trioError.mFields.exists(field1));
					boolean isInternalError = (((ErrorCode) (trioError.mFields.get(field1))) == ErrorCode.INTERNAL_ERROR);
					boolean isTimeoutError = isInternalError && TrioErrorUtil.isTimeoutError(trioError);
					if (isInternalError && isTimeoutError)
					{
						backOffType = BackOffType.KNOWN_ERROR;
						responseCode = SignInResponseCode.MIND_TIMEOUT_ERROR;
						serviceCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_TIMEOUT;
					}
					else
					{
						trioError.mDescriptor.auditGetValue(field1, trioError.mHasCalled.exists(field1), trioError.mFields.exists(field1));
						ErrorCode error = ((ErrorCode) (trioError.mFields.get(field1)) );
						ErrorCode code3 = ErrorCode.REQUIRED_DATA_NOT_AVAILABLE;
						// Missing required data gets its own response and service codes but keeps
						// the general back-off. Object-not-found and external errors switch to the
						// known-error back-off.
						if (error == code3)
						{
							backOffType = BackOffType.GENERAL;
							responseCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
							serviceCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_REQUIRED_DATA_NOT_AVAILABLE;
						}
						else
						{
							trioError.mDescriptor.auditGetValue(field1, trioError.mHasCalled.exists(field1), trioError.mFields.exists(field1));
							ErrorCode error1 = ((ErrorCode) (trioError.mFields.get(field1)) );
							ErrorCode code4 = ErrorCode.OBJECT_NOT_FOUND;
							if (error1 == code4)
							{
								backOffType = BackOffType.KNOWN_ERROR;
								responseCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
								serviceCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_OBJECT_NOT_FOUND;
							}
							else
							{
								trioError.mDescriptor.auditGetValue(field1, trioError.mHasCalled.exists(field1), trioError.mFields.exists(field1));
								ErrorCode error2 = ((ErrorCode) (trioError.mFields.get(field1)) );
								ErrorCode code5 = ErrorCode.EXTERNAL_ERROR;
								if (error2 == code5)
								{
									backOffType = BackOffType.KNOWN_ERROR;
									responseCode = SignInResponseCode.AUTHENTICATION_CONFIGURATION_FAILED;
									serviceCode = SignInCustomerServiceCode.AUTH_CONF_SEARCH_EXTERNAL_ERROR;
								}
								
							}
							
						}
						
					}
					
					String value0 = Type.getClassName(Type.getClass(this));
					String value11 = StringExt.substr(value0, StringExt.lastIndexOf(value0, ".", null) + 1, null);
					Logger.feedLogger(LogLevel.ERROR, value11, "authenticationConfigurationSearch error: " + Std.string(trioError));
				}
				
				if (this.isBackOffSupported())
				{
					this.clearSavedCredential();
					this.mSignInState = (SignInState.SAML(SamlState.AUTH_CONFIG_GET));
					this.mSamlLoginWith = (ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET);
				}
				
				this.setSignInRetryTargetToAuthenticationConfigurationGetDone();
				this.handleLoginFailureAndStartBackOffIfNeeded(backOffType, responseCode, serviceCode, "No Authentication Configuration error", "Invalid response", true);
			}
			
		}
		
	}

	
	/**
	 * Classifies the authenticationTokenGet response. A license plate or SAML token is handed to
	 * its parser. A TrioError, an empty token or any other response is mapped to a back-off type,
	 * response code and customer service code, then passed to failure handling with the retry
	 * target set to the authenticationTokenGet step.
	 */
	public void parseAuthenticationTokenGetResponse() {
		
		if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
			Function printVarArgs = ((Function) (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs));
			printVarArgs.__hx_invoke1_o(0.0, "parseAuthenticationTokenGetResponse()");
		}
		
		
		SignInLogger.getInstance().logParseAuthenticationTokenGetResponse(this.mSamlLoginWith, this.mSignInState, ((ITrioObject) (this.mAuthenticationTokenGetQuery.get_response())), this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		
		
		// The retry state is checked before anything is changed, and a canceled sign-in returns at
		// once with no state change. The log call above still runs for canceled attempts.
		this.assertInconsistentSignInRetryState();
		
		
		if (this.checkAndHandleCanceledSignIn()) {
			return;
		}
		
		{
			// All three stay null unless a branch records a failure.
			com.torvatro.uimodels.common.BackOffType backoffType = null;
			SignInResponseCode signInResponseCode = null;
			SignInCustomerServiceCode customerServiceCode = null;
			String errorMessage = "";
			String clientMessage = "";
			if (this.mAuthenticationTokenGetQuery.get_response() instanceof AuthenticationToken) {
				
				{
					AuthenticationToken data = ((AuthenticationToken) (this.mAuthenticationTokenGetQuery.get_response()));
					// field 781 holds the license plate, field 783 the SAML token
					data.mHasCalled.set(781, Boolean.TRUE);
					boolean whereThereIsLicensePlate = data.mFields.get(781) != null;
					clientMessage = "";
					if (whereThereIsLicensePlate) {
						
						{
							boolean noAuthForHospitality = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getBool("EnableHospitalityMode", false);
							// In hospitality mode a license plate reply counts as a transient
							// failure rather than a sign-in step. It returns early, skipping the
							// consistency check below.
							if (noAuthForHospitality) {
								// Keeps only the simple class name for the log tag. For example,
								// "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager"
								// becomes "ManagedStreamerSignInManager". With no dot, lastIndexOf
								// gives -1 and the whole name is kept.
								String className = Type.getClassName(Type.getClass(this));
								int lastIndexOfDot = StringExt.lastIndexOf(className, ".", null);
								className = StringExt.substr(className, lastIndexOfDot + 1, null);
								com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, className, "Hospitality mode if authenticationToken contains licensePlate code");
								
								backoffType = com.torvatro.uimodels.common.BackOffType.TRANSIENT_ERROR;
								signInResponseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
								customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_LICENSE_PLATE_HOSPITALITY;
								
								// When back-off is supported, the saved credential is dropped and
								// the state is rewound to the auth configuration step. The retry
								// then starts from AUTH_CONFIG_GET instead of repeating this
								// request.
								if (this.isBackOffSupported()) {
									this.clearSavedCredential();
									this.mSignInState = com.torvatro.uimodels.common.SignInState.SAML(SamlState.AUTH_CONFIG_GET);
									this.mSamlLoginWith = ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
								}
								
								// As in the general failure path, the retry target is set before
								// the failure is handled.
								this.setSignInRetryTargetToAuthenticationTokenGetDone();
								this.handleLoginFailureAndStartBackOffIfNeeded(backoffType, signInResponseCode, customerServiceCode, "Hospitality mode", "Hospitality mode", true);
								return;
							}
							
						}
						
						data.mDescriptor.auditGetValue(781, data.mHasCalled.exists(781), data.mFields.exists(781));
						LicensePlate licensePlateData = (LicensePlate) data.mFields.get(781);
						
						this.parseAuthenticationTokenLicensePlate(licensePlateData);
						// Clearing these marks the outcome as success, so the block at the end
						// does not start a failure.
						signInResponseCode = null;
						customerServiceCode = null;
						errorMessage = "";
					} else {
						
						data.mHasCalled.set(783, Boolean.TRUE);
						
						// Neither the license plate nor the SAML token is present. After the
						// assert this falls through as a server error.
						if (data.mFields.get(783) == null) {
							Asserts.INTERNAL_fail(true, false, "false", "Neither SAML token nor LicensePlate object is received", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenGetResponse"}, new String[]{"lineNumber"}, new double[]{4109.0}));
							
							String className = Type.getClassName(Type.getClass(this));
							int lastIndexOfDot = StringExt.lastIndexOf(className, ".", null);
							className = StringExt.substr(className, lastIndexOfDot + 1, null);
							com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, className, "Neither SAML token nor LicensePlate object is received");
							
							backoffType = com.torvatro.uimodels.common.BackOffType.SERVER_ERROR;
							signInResponseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
							customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_BOTH_SAML_AND_LP_MISSING;
							
							clientMessage = "Neither SAML token nor LicensePlate object is received";
							errorMessage = "Empty Authentication Token error";
						} else {
							data.mDescriptor.auditGetValue(783, data.mHasCalled.exists(783), data.mFields.exists(783));
							this.parseAuthenticationTokenSamlToken((SamlToken) data.mFields.get(783));
							signInResponseCode = null;
							customerServiceCode = null;
							errorMessage = "";
						}
					}
					
				}
				
			} else if (this.mAuthenticationTokenGetQuery.get_response() instanceof TrioError) {
				
				TrioError errorData = ((TrioError) (this.mAuthenticationTokenGetQuery.get_response()));
				errorData.mDescriptor.auditGetValue(948, errorData.mHasCalled.exists(948), errorData.mFields.exists(948));
				clientMessage = "authenticationTokenGet response error:" + Std.string(errorData.mFields.get(948));
				
				{
					errorData.mDescriptor.auditGetValue(948, errorData.mHasCalled.exists(948), errorData.mFields.exists(948));
					ErrorCode error = (ErrorCode) errorData.mFields.get(948);
					// The cases match ErrorCode ordinals, not named constants. Reordering or
					// inserting ErrorCode values silently changes which failure each code maps to.
					switch ((error).ordinal()) {
						case 3:
						{
							backoffType = com.torvatro.uimodels.common.BackOffType.CLIENT_ERROR;
							signInResponseCode = SignInResponseCode.GENERAL_ERROR;
							customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_CLIENT_ERROR;
							break;
						}
						
						
						case 10:
						{
							backoffType = com.torvatro.uimodels.common.BackOffType.SERVER_ERROR;
							signInResponseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
							customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_SERVICE_COMPONENT_UNAVAILABLE;
							break;
						}
						
						
						// This one code is split by TrioErrorUtil.isTimeoutError. A timeout is
						// transient and retried as such; any other error with this code is a
						// server error.
						case 11:
						{
							
							boolean whereThereIsTimeout2 = com.torvatro.shared.util.TrioErrorUtil.isTimeoutError(errorData);
							if (whereThereIsTimeout2) {
								backoffType = com.torvatro.uimodels.common.BackOffType.TRANSIENT_ERROR;
								signInResponseCode = SignInResponseCode.MIND_TIMEOUT_ERROR;
								customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_TIMEOUT;
							} else {
								backoffType = com.torvatro.uimodels.common.BackOffType.SERVER_ERROR;
								signInResponseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
								customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_INTERNAL_ERROR;
							}
							
							break;
						}
						
						
						case 14:
						{
							backoffType = com.torvatro.uimodels.common.BackOffType.CLIENT_ERROR;
							signInResponseCode = SignInResponseCode.DEVICE_NOT_ACTIVATED;
							customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_NO_BINDING;
							break;
						}
						
						
						case 17:
						{
							backoffType = com.torvatro.uimodels.common.BackOffType.SERVER_ERROR;
							signInResponseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
							customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_OBJECT_NOT_FOUND;
							break;
						}
						
						
						case 4:
						{
							backoffType = com.torvatro.uimodels.common.BackOffType.SERVER_ERROR;
							signInResponseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
							customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_BAD_SERVER_CONFIG;
							break;
						}
						
						
						case 9:
						{
							backoffType = com.torvatro.uimodels.common.BackOffType.SERVER_ERROR;
							signInResponseCode = SignInResponseCode.OUT_OF_HOME_ERROR;
							customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_OOH;
							break;
						}
						
						
						// Any unlisted code asserts and then still fails as a client error, so
						// builds that do not stop on the assert keep going.
						default:
						{
							Asserts.INTERNAL_fail(true, false, "false", clientMessage, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenGetResponse"}, new String[]{"lineNumber"}, new double[]{4163.0}));
							
							backoffType = com.torvatro.uimodels.common.BackOffType.CLIENT_ERROR;
							signInResponseCode = SignInResponseCode.GENERAL_ERROR;
							customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_UNEXPECTED_ERROR;
							break;
						}
						
						
					}
					
				}
				
				
				errorMessage = "authenticationTokenGet response error";
			} else {
				
				String className = Type.getClassName(Type.getClass(this));
				int lastIndexOfDot = StringExt.lastIndexOf(className, ".", null);
				className = StringExt.substr(className, lastIndexOfDot + 1, null);
				
				com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, className, "unexpected response: " + Std.string(this.mAuthenticationTokenGetQuery.get_response()));
				
				
				errorMessage = "Unexpected response";
				clientMessage = "authenticationTokenGet unexpected response";
				backoffType = com.torvatro.uimodels.common.BackOffType.SERVER_ERROR;
				signInResponseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
				customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_INVALID_RESPONSE;
			}
			
			
			// The three outcome values must be all null (a token was parsed) or all set (a failure
			// was classified). A mix means a branch above set only part of them.
			if ( ! ( ( ( (backoffType == null) && (signInResponseCode == null) ) && (customerServiceCode == null) ) || ( ( (backoffType != null) && (signInResponseCode != null) ) && (customerServiceCode != null) ) )) {
				Asserts.INTERNAL_fail(true, false, "(backoffType == null && signInResponseCode == null && customerServiceCode == null) || (backoffType != null && signInResponseCode != null && customerServiceCode != null)", "Inconsistency of required parameters.", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenGetResponse"}, new String[]{"lineNumber"}, new double[]{4179.0}));
			}
			
			
			// Only a classified failure reaches the retry and back-off path. The success branches
			// leave all three null, so nothing more happens here for them.
			if (( ( (backoffType != null) && (signInResponseCode != null) ) && (customerServiceCode != null) )) {
				this.setSignInRetryTargetToAuthenticationTokenGetDone();
				this.handleLoginFailureAndStartBackOffIfNeeded(backoffType, signInResponseCode, customerServiceCode, clientMessage, errorMessage, true);
			}
			
		}
		
	}


	/**
	 * Handles a LicensePlate returned by authenticationTokenGet. It either refreshes the code
	 * model and (re)starts polling, or reports a login failure. Every failure path first sets the
	 * retry target to the authenticationTokenGet-done state and then reports ERROR backoff with
	 * SERVER_INTERNAL_ERROR and its own customer service code.
	 */
	public void parseAuthenticationTokenLicensePlate(LicensePlate licensePlate) {
		SignInLogger.getInstance().logParseAuthenticationTokenLicensePlate(licensePlate, this.getCaDeviceId(), this.mLicensePlatePollingModel, this.mSamlLoginWith, this.mSignInState, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		// An absent device id on the plate skips this check. Only a present, different value is a
		// failure.
		licensePlate.mHasCalled.set(81, Boolean.TRUE);
		com.torvatro.uimodels.common.BackOffType backOffType;
		SignInResponseCode responseCode;
		SignInCustomerServiceCode customerServiceCode;
		java.lang.String logMessage;
		java.lang.String error;
		if(licensePlate.mFields.get(81) != null) {
			java.lang.String caDeviceId = this.getCaDeviceId();
			licensePlate.mDescriptor.auditGetValue(81, licensePlate.mHasCalled.exists(81), licensePlate.mFields.exists(81));
			java.lang.String licensePlateCaDeviceId = haxe.lang.Runtime.toString(licensePlate.mFields.get(81));
			// A mismatch returns before any model or polling state is touched, so nothing from
			// this plate reaches listeners.
			if(!haxe.lang.Runtime.valEq(licensePlateCaDeviceId, caDeviceId)) {
				java.lang.String caDeviceIdError = "caDeviceId mismatch - device.caDeviceId: " + caDeviceId + " vs. licensePlate.caDeviceId: " + licensePlateCaDeviceId + ")";
				if(!haxe.lang.Runtime.valEq(licensePlateCaDeviceId, caDeviceId)) {
					Asserts.INTERNAL_fail(true, false, "licensePlateCaDeviceId == caDeviceId", caDeviceIdError, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenLicensePlate"}, new String[]{"lineNumber"}, new double[]{4214.0}));
				}
				this.setSignInRetryTargetToAuthenticationTokenGetDone();
				this.handleLoginFailureAndStartBackOffIfNeeded(com.torvatro.uimodels.common.BackOffType.ERROR, SignInResponseCode.SERVER_INTERNAL_ERROR, SignInCustomerServiceCode.AUTH_TOKEN_GET_LICENSE_PLATE_ID_MISMATCH, "authenticationTokenGet returned LicensePlate with CaDeviceId mismatch", "LicensePlate CaDeviceId mismatch", true);
				return;
			}
		}
		// Same rule for the hardware serial number: absent skips the check, and a present,
		// different value fails with HSN_MISMATCH.
		licensePlate.mHasCalled.set(784, Boolean.TRUE);
		if(licensePlate.mFields.get(784) != null) {
			java.lang.String hsn = com.torvatro.platform.device.DeviceInfo.getHardwareSerialNumber();
			licensePlate.mDescriptor.auditGetValue(784, licensePlate.mHasCalled.exists(784), licensePlate.mFields.exists(784));
			java.lang.String licensePlateHsn = haxe.lang.Runtime.toString(licensePlate.mFields.get(784));
			if(!haxe.lang.Runtime.valEq(licensePlateHsn, hsn)) {
				java.lang.String hsnError = "HSN mismatch - device.HSN: " + hsn + " vs. licensePlate.hardwareSerialNumber: " + licensePlateHsn + ")";
				if(!haxe.lang.Runtime.valEq(licensePlateHsn, hsn)) {
					Asserts.INTERNAL_fail(true, false, "licensePlateHsn == hsn", hsnError, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenLicensePlate"}, new String[]{"lineNumber"}, new double[]{4238.0}));
				}
				this.setSignInRetryTargetToAuthenticationTokenGetDone();
				this.handleLoginFailureAndStartBackOffIfNeeded(com.torvatro.uimodels.common.BackOffType.ERROR, SignInResponseCode.SERVER_INTERNAL_ERROR, SignInCustomerServiceCode.AUTH_TOKEN_GET_LICENSE_PLATE_HSN_MISMATCH, "authenticationTokenGet returned LicensePlate with HSN mismatch", "LicensePlate HSN mismatch", true);
				return;
			}
		}
		licensePlate.mDescriptor.auditGetValue(1379, licensePlate.mHasCalled.exists(1379), licensePlate.mFields.exists(1379));
		int licensePlatePollingInterval = haxe.lang.Runtime.toInt(licensePlate.mFields.get(1379));
		licensePlate.mDescriptor.auditGetValue(1376, licensePlate.mHasCalled.exists(1376), licensePlate.mFields.exists(1376));
		// A missing expiration time is a failure. This branch only sets the failure details, which
		// are reported at the end of the method.
		if((Date) licensePlate.mFields.get(1376) == null) {
			String className = Type.getClassName(Type.getClass(this));
			String loggerId = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, loggerId, "licensePlate expiration time is absent");
			licensePlate.mDescriptor.auditGetValue(1376, licensePlate.mHasCalled.exists(1376), licensePlate.mFields.exists(1376));
			if((Date) licensePlate.mFields.get(1376) != null) {
				Asserts.INTERNAL_fail(true, false, "licensePlate.expirationTime == null", "licensePlate expiration time is absent", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenLicensePlate"}, new String[]{"lineNumber"}, new double[]{4257.0}));
			}
			this.setSignInRetryTargetToAuthenticationTokenGetDone();
			backOffType = com.torvatro.uimodels.common.BackOffType.ERROR;
			responseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
			customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_LICENSE_PLATE_EXP_TIME_EMPTY;
			logMessage = "authenticationTokenGet returned empty LicensePlate expiration time";
			error = "licensePlate expiration time is absent";
		} else {
			Date currentTime = com.torvatro.core.ds.TimeSource.getNowTime();
			licensePlate.mDescriptor.auditGetValue(1376, licensePlate.mHasCalled.exists(1376), licensePlate.mFields.exists(1376));
			// The code is still valid only if it expires later than one polling interval from now.
			boolean isValidCode = com.torvatro.core.ds.TimeSource.diffInTwoDates(currentTime, (Date) licensePlate.mFields.get(1376), DatesPrecision.SECS) > licensePlatePollingInterval;
			licensePlate.mDescriptor.auditGetValue(785, licensePlate.mHasCalled.exists(785), licensePlate.mFields.exists(785));
			java.lang.String licensePlateCode = haxe.lang.Runtime.toString(licensePlate.mFields.get(785));
			// The plate gives the interval in whole seconds, and polling runs in milliseconds. The
			// check below needs more than 1000 ms, so a 1 s interval (1000 ms) is rejected and 2 s
			// (2000 ms) is the smallest accepted value.
			int pollingIntervalMilliSecs = licensePlatePollingInterval * 1000;
			// A null or empty code fails with CODE_EMPTY.
			if(licensePlateCode != null && licensePlateCode.length() != 0) {
				if(pollingIntervalMilliSecs > 1000) {
					// The first usable plate creates the code model and announces it. Later plates
					// update the same model in place, so listeners only get
					// onLicensePlateModelReady once per model.
					if(this.mLicensePlateModel == null) {
						// Rule: while no model exists, polling has no operation listener and the
						// stored interval is 0.
						if(!(this.mLicensePlatePollingOperationListener == null) || !(this.mLicensePlatePollingInterval == 0)) {
							Asserts.INTERNAL_fail(false, false, "mLicensePlatePollingOperationListener == null && mLicensePlatePollingInterval == 0", "ManagedStreamerSignInManager - parseAuthenticationTokenLicensePlate: mLicensePlateModel is null but: mLicensePlatePollingModel=" + Std.string(this.mLicensePlatePollingModel) + ", mLicensePlatePollingOperationListener=" + Std.string(this.mLicensePlatePollingOperationListener) + ", mLicensePlatePollingInterval=" + this.mLicensePlatePollingInterval, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenLicensePlate"}, new String[]{"lineNumber"}, new double[]{4316.0}));
						}
						// The closure finds its target by the method-name string. Renaming
						// handleExplicitRequestToGetNewLicensePlateCode means changing this string
						// too.
						this.mLicensePlateModel = new LicensePlateModelImpl(licensePlateCode, new Closure(this, "handleExplicitRequestToGetNewLicensePlateCode"), Boolean.valueOf(isValidCode));
						// Listeners are called from a copy, so one that adds or removes a listener
						// during its callback does not disturb this loop.
						Array<LicensePlateFlowListener> listeners = this.mLicensePlateFlowListeners.copy();
						int index = 0;
						while(index < listeners.length) {
							LicensePlateFlowListener listener = listeners.__get(index);
							index++;
							listener.onLicensePlateModelReady(this.mLicensePlateModel);
						}
					} else {
						// Rule: once a model exists, the operation listener and a positive
						// interval are either both set or both cleared.
						if(!((this.mLicensePlatePollingOperationListener != null && this.mLicensePlatePollingInterval > 0) || (this.mLicensePlatePollingOperationListener == null && this.mLicensePlatePollingInterval == 0))) {
							Asserts.INTERNAL_fail(false, false, "mLicensePlatePollingOperationListener != null && mLicensePlatePollingInterval > 0 || mLicensePlatePollingOperationListener == null && mLicensePlatePollingInterval == 0", "ManagedStreamerSignInManager - parseAuthenticationTokenLicensePlate: mLicensePlateModel is NOT null but: mLicensePlatePollingOperationListener=" + Std.string(this.mLicensePlatePollingOperationListener) + ", mLicensePlatePollingInterval=" + this.mLicensePlatePollingInterval, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenLicensePlate"}, new String[]{"lineNumber"}, new double[]{4338.0}));
						}
						((LicensePlateModelImpl) this.mLicensePlateModel).updateModelData(licensePlateCode, isValidCode);
					}
					// This runs after the model update, so listeners already hold the newest code
					// even when sign-in was cancelled. Only polling is torn down.
					if(haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, com.torvatro.uimodels.common.SignInState.CANCELED))) {
						if(ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
							((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "Signin has been cancelled while parsing LicensePlate so no need to start a new LicensePlate polling.");
						}
						this.cleanupLicensePlatePollingModel();
						return;
					}
					// An expired code still reaches the model (flagged invalid) but stops polling.
					// Example: a 5 s interval with expiry 4 s away counts as expired.
					if(!isValidCode) {
						if(ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
							((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "LicensePlate code expired.");
						}
						this.cleanupLicensePlatePollingModel();
						return;
					}
					// Stored in milliseconds, unlike the seconds read from the plate.
					this.mLicensePlatePollingInterval = pollingIntervalMilliSecs;
					// Only the first valid plate builds and starts a polling model. When one
					// already runs it is not recreated, and the current operation is reported as
					// an error with no payload.
					if(this.mLicensePlatePollingModel == null) {
						if(ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
							((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "parseAuthenticationTokenLicensePlate(). Create a new LicensePlatePollingModel");
						}
						this.mLicensePlatePollingModel = this.createLicensePlatePollingModel();
						// The completion callback is also bound by method name.
						this.mLicensePlatePollingModel.addBackoffListener(new com.torvatro.uimodels.common.BackoffListener(new Closure(this, "onLicensePlatePollOperationCompleted")));
						com.torvatro.uimodels.common.BackoffOperationModel operationModel = this.createLicensePlatePollingOperationModel("Sign-In Licence Plate polling: licensePlateCode=" + licensePlateCode + ", pollingIntervalMilliseconds=" + pollingIntervalMilliSecs);
						this.mLicensePlatePollingModel.setOperationModel(operationModel);
						this.mLicensePlatePollingModel.start();
					} else {
						this.mLicensePlatePollingOperationListener.onModelError(null);
					}
					return;
				}
				// Reached when the interval is 1 s or less, including 0 and negative values.
				error = "LicensePlate polling interval less than expected";
				String className = Type.getClassName(Type.getClass(this));
				String loggerId = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
				com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, loggerId, "LicensePlate polling interval less than expected");
				Asserts.INTERNAL_fail(true, false, "false", "LicensePlate polling interval less than expected", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenLicensePlate"}, new String[]{"lineNumber"}, new double[]{4303.0}));
				this.setSignInRetryTargetToAuthenticationTokenGetDone();
				backOffType = com.torvatro.uimodels.common.BackOffType.ERROR;
				responseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
				customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_LICENSE_PLATE_BAD_INTERVAL;
				logMessage = "authenticationTokenGet returned bad licensePlate polling interval";
			} else {
				error = "LicensePlate Code is empty";
				String className = Type.getClassName(Type.getClass(this));
				String loggerId = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
				com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, loggerId, "LicensePlate Code is empty");
				Asserts.INTERNAL_fail(true, false, "false", "LicensePlate Code is empty", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "parseAuthenticationTokenLicensePlate"}, new String[]{"lineNumber"}, new double[]{4288.0}));
				this.setSignInRetryTargetToAuthenticationTokenGetDone();
				backOffType = com.torvatro.uimodels.common.BackOffType.ERROR;
				responseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
				customerServiceCode = SignInCustomerServiceCode.AUTH_TOKEN_GET_LICENSE_PLATE_CODE_EMPTY;
				logMessage = "authenticationTokenGet returned empty licensePlate code";
			}
		}
		// Shared failure report for the missing-expiry, bad-interval and empty-code paths. Every
		// other path has already returned.
		this.handleLoginFailureAndStartBackOffIfNeeded(backOffType, responseCode, customerServiceCode, logMessage, error, true);
	}


	/**
	 * Handles a SamlToken returned by authenticationTokenGet. A null token, or a null or empty
	 * token string, fails with SAML_TOKEN_EMPTY. Otherwise the device status and an expiration
	 * time are saved to shared preferences. Then the polling listener is told, retry success is
	 * reported and SAML login starts with the token string.
	 */
	public void parseAuthenticationTokenSamlToken(SamlToken samlToken) {
		String className = Type.getClassName(Type.getClass(this));
		java.lang.String id = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		LogLevel level = LogLevel.INFO;
		com.torvatro.shared.util.Logger.feedLogger(level, id, "parseAuthenticationTokenSamlToken()");
		// Null is checked first, so the field reads below never run on a null token.
		boolean samlTokenError = (samlToken == null);
		if(!samlTokenError) {
			samlToken.mDescriptor.auditGetValue(1151, samlToken.mHasCalled.exists(1151), samlToken.mFields.exists(1151));
			samlTokenError = (haxe.lang.Runtime.toString(samlToken.mFields.get(1151)) == null);
			if(!samlTokenError) {
				samlToken.mDescriptor.auditGetValue(1151, samlToken.mHasCalled.exists(1151), samlToken.mFields.exists(1151));
				samlTokenError = (haxe.lang.Runtime.toString(samlToken.mFields.get(1151)).length() == 0);
			}
		}
		if(samlTokenError) {
			this.setSignInRetryTargetToAuthenticationTokenGetDone();
			this.handleLoginFailureAndStartBackOffIfNeeded(com.torvatro.uimodels.common.BackOffType.ERROR, SignInResponseCode.SERVER_INTERNAL_ERROR, SignInCustomerServiceCode.AUTH_TOKEN_GET_SAML_TOKEN_EMPTY, "authenticationTokenGet returned empty samlToken", "Error getting samlToken", true);
			return;
		}
		com.torvatro.uimodels.common.PreferencesEditor prefsEdit = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
		samlToken.mDescriptor.auditGetValue(1110, samlToken.mHasCalled.exists(1110), samlToken.mFields.exists(1110));
		// The device status is stored by enum name. The enum index is mapped to its number and
		// then to its name through the status tables.
		prefsEdit.putString("DeviceBindingServiceDeviceStatus", TrioHelpers.enumNameFromNumber(TrioHelpers.enumNumberFromIndex(Type.enumIndex((DeviceStatus) samlToken.mFields.get(1110)), DeviceStatusUtils.gNumbers), DeviceStatusUtils.gNumberToName), false);
		// A positive SAML_TOKEN_EXPIRATION_INTERVAL (seconds) overrides the token's own expiry
		// with now plus that interval. Example: 3600 stores now + 3,600,000 ms. The default 0
		// keeps the token's expiry.
		int ignoreExpirationTime = com.torvatro.uimodels.CoreImpl.getInstance().getApplicationModel().getProperties().getInt("SAML_TOKEN_EXPIRATION_INTERVAL", 0);
		if(ignoreExpirationTime > 0) {
			Date nowTime = com.torvatro.core.ds.TimeSource.getNowTime();
			// The calendar field may be unset, so it is built from the UTC calendar before the
			// milliseconds are read.
			if(nowTime.calendar == null) {
				(nowTime.calendar = new GregorianCalendar()).setTimeInMillis(nowTime.utcCalendar.getTimeInMillis());
			}
			prefsEdit.putFloat("samlTokenExpirationTime", haxe.lang.Runtime.toDouble(nowTime.calendar.getTimeInMillis()) + ignoreExpirationTime * 1000.0);
		} else {
			String name = "samlTokenExpirationTime";
			samlToken.mDescriptor.auditGetValue(1151, samlToken.mHasCalled.exists(1151), samlToken.mFields.exists(1151));
			boolean hasSamlToken = !com.torvatro.core.util.StringUtil.isEmpty(haxe.lang.Runtime.toString(samlToken.mFields.get(1151)));
			boolean hasExpirationTime = false;
			boolean isExpirationInFuture = false;
			if(hasSamlToken) {
				samlToken.mHasCalled.set(1376, Boolean.TRUE);
				hasExpirationTime = (samlToken.mFields.get(1376) != null);
				if(hasExpirationTime) {
					samlToken.mDescriptor.auditGetValue(1376, samlToken.mHasCalled.exists(1376), samlToken.mFields.exists(1376));
					Date expirationTime = (Date) samlToken.mFields.get(1376);
					if(expirationTime.calendar == null) {
						(expirationTime.calendar = new GregorianCalendar()).setTimeInMillis(expirationTime.utcCalendar.getTimeInMillis());
					}
					double expirationTimeMillisecs = haxe.lang.Runtime.toDouble(expirationTime.calendar.getTimeInMillis());
					Date currentTime = com.torvatro.core.ds.TimeSource.getNowTime();
					if(currentTime.calendar == null) {
						(currentTime.calendar = new GregorianCalendar()).setTimeInMillis(currentTime.utcCalendar.getTimeInMillis());
					}
					isExpirationInFuture = (expirationTimeMillisecs > haxe.lang.Runtime.toDouble(currentTime.calendar.getTimeInMillis()));
				}
			}
			// The token's expiry is stored only when it is present and still in the future.
			// Otherwise the key is removed, so an earlier value does not linger.
			if(hasSamlToken && hasExpirationTime && isExpirationInFuture) {
				samlToken.mDescriptor.auditGetValue(1376, samlToken.mHasCalled.exists(1376), samlToken.mFields.exists(1376));
				Date expirationTime1 = (Date) samlToken.mFields.get(1376);
				if(expirationTime1.calendar == null) {
					(expirationTime1.calendar = new GregorianCalendar()).setTimeInMillis(expirationTime1.utcCalendar.getTimeInMillis());
				}
				prefsEdit.putFloat(name, haxe.lang.Runtime.toDouble(expirationTime1.calendar.getTimeInMillis()));
				if(ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
					samlToken.mDescriptor.auditGetValue(1376, samlToken.mHasCalled.exists(1376), samlToken.mFields.exists(1376));
					String expirationText = Std.string((Date) samlToken.mFields.get(1376));
					((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "SAMLtoken expiration time saved successfully: " + expirationText);
				}
			} else {
				prefsEdit.removeByKey("samlTokenExpirationTime");
				if(ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
					((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "SAMLtoken expiration time is missing or invalid");
				}
			}
		}
		// One commit covers the status and the expiry change. It happens before listeners are
		// notified and login starts.
		prefsEdit.commit();
		String className1 = Type.getClassName(Type.getClass(this));
		java.lang.String id1 = StringExt.substr(className1, StringExt.lastIndexOf(className1, ".", null) + 1, null);
		com.torvatro.shared.util.Logger.feedLogger(level, id1, "deviceStatus: " + Std.string(this.getDbsDeviceStatus()));
		// The field is read once into a local, so the null check and the call use the same
		// listener.
		com.torvatro.uimodels.model.ModelListener2 operationListener = this.mLicensePlatePollingOperationListener;
		if(operationListener != null) {
			operationListener.onModelReady();
		}
		this.testOverrideDeviceStatus();
		// Retry success is reported before SAML login starts.
		this.reportSignInRetrySuccessIfNeeded();
		samlToken.mDescriptor.auditGetValue(1151, samlToken.mHasCalled.exists(1151), samlToken.mFields.exists(1151));
		this.startSamlTokenLogin(haxe.lang.Runtime.toString(samlToken.mFields.get(1151)));
	}


    public void parseServiceLoginResponse() {
        SignInLogger.getInstance().logParseServiceLoginResponse((ITrioObject) mServiceLoginQuery.get_response(),
                mSignInState, mSamlLoginWith, mSignInRetryModel, mSignInRetryTargetSignInState,
                mSignInRetryTargetSamlLoginWith);
        if (mServiceLoginQuery.get_response() != null) {
            mServiceLoginQuery.get_response().toString();
        }

        assertInconsistentSignInRetryState();

        // A test override consumes the response without the checks below. Clearing
        // mLastSamlContextServiceInfo makes the next requestLicensePlate create a fresh SAML
        // context instead of reusing one.
        if (true == testOverrideServiceLoginResponse()) {
            mLastSamlContextServiceInfo = null;
            return;
        }

        BackOffType backOffType;
        SignInResponseCode signInResponseCode;
        SignInCustomerServiceCode customerServiceCode;
        String errorMessage;
        if (mServiceLoginQuery.get_response() instanceof PartnerBodyInfo) {
            mPartnerBodyInfo = (PartnerBodyInfo) mServiceLoginQuery.get_response();
            setPartnerBodyInfoData(mPartnerBodyInfo);
            savePartnerBodyInfo(mPartnerBodyInfo);

            // the body id is used as TSN by the logger
            mPartnerBodyInfo.mDescriptor.auditGetValue(80, mPartnerBodyInfo.mHasCalled.exists(80),
                    mPartnerBodyInfo.mFields.exists(80));
            // The TSN is set from the body id before the domain token is checked, so it is set
            // even when the login then fails for a missing token.
            PlatformLogger.setTSN(((Id) mPartnerBodyInfo.mFields.get(80)).toString());

            // The field is flagged in mHasCalled before it is tested for null, in the same way the
            // audit calls flag the other fields they read.
            mPartnerBodyInfo.mHasCalled.set(799, Boolean.TRUE);
            if (mPartnerBodyInfo.mFields.get(799) != null) {
                // Retrying on an expired SAML token is re-armed only after a login that returned a
                // domain token.
                mShouldRetryOnExpiredSamlToken = true;
                // This reports success only while a retry is pending and the current state and
                // mSamlLoginWith equal the retry target.
                reportSignInRetrySuccessIfNeeded();

                // record last service login date
                TrioErrorUtil.storeLastServiceLoginDate();

                // record the time when service login is permitted the next time
                TrioErrorUtil.storeStartingTimeServiceLoginIsPermitted();

                // record the previous application version
                TrioErrorUtil.storePreviousApplicationVersion();

                mPartnerBodyInfo.mDescriptor.auditGetValue(799, mPartnerBodyInfo.mHasCalled.exists(799),
                        mPartnerBodyInfo.mFields.exists(799));
                String domainToken = haxe.lang.Runtime.toString(mPartnerBodyInfo.mFields.get(799)); // Domain Token
                serverSignInDomainToken(domainToken);

                mPartnerBodyInfo.mHasCalled.set(567, Boolean.TRUE);
                boolean hasClearConfiguration = mPartnerBodyInfo.mFields.get(567) != null;
                boolean flag;
                if (hasClearConfiguration) {
                    mPartnerBodyInfo.mDescriptor.auditGetValue(567, mPartnerBodyInfo.mHasCalled.exists(567),
                            mPartnerBodyInfo.mFields.exists(567));
                    flag = haxe.lang.Runtime.toBool(mPartnerBodyInfo.mFields.get(567));
                } else {
                    flag = false;
                }
                // Configuration is cleared only when the flag is present and true. An absent flag
                // counts as false.
                if (hasClearConfiguration && flag) {
                    updateClearingConfigurationDataFlag();
                }
                // A successful login returns here and never reaches the back-off handling at the
                // end.
                return;
            }

            String className = Type.getClassName(Type.getClass(this));
            // The log tag is the simple class name, e.g.
            // "com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager" gives
            // "ManagedStreamerSignInManager". With no dot, lastIndexOf gives -1, so the start is 0
            // and the whole name is kept.
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            Logger.feedLogger(LogLevel.ERROR, tag,
                    "Service Login succeeded but no Domain Token in response - Failure");

            // The retry target is set to the service-login-done state so a later successful login
            // can be reported to the retry listener.
            setSignInRetryTargetToServiceLoginDone();
            backOffType = BackOffType.SERVICE_LOGIN;
            signInResponseCode = SignInResponseCode.SERVER_INTERNAL_ERROR;
            customerServiceCode = SignInCustomerServiceCode.SERVICE_LOGIN_NO_DOMAIN_TOKEN;
            errorMessage = "No Domain Token in response";
        } else {
            // Errors go to onServiceLoginError, which does its own handling, so this path skips
            // the shared back-off call.
            if (mServiceLoginQuery.get_response() instanceof TrioError) {
                TrioError errorCast = (TrioError) mServiceLoginQuery.get_response();
                onServiceLoginError(errorCast);
                return;
            }

            String className = Type.getClassName(Type.getClass(this));
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            Logger.feedLogger(LogLevel.ERROR, tag,
                    "Unexpected serviceLogin response: " + Std.string(mServiceLoginQuery.get_response()));
            setSignInRetryTargetToServiceLoginDone();
            backOffType = BackOffType.SERVICE_LOGIN;
            signInResponseCode = SignInResponseCode.GENERAL_ERROR;
            customerServiceCode = SignInCustomerServiceCode.SERVICE_LOGIN_INVALID_RESPONSE;
            errorMessage = "Invalid response";
        }
        handleLoginFailureAndStartBackOffIfNeeded(backOffType, signInResponseCode, customerServiceCode,
                "SSO Token error", errorMessage, true);
    }


    public void reconnecting() {
        exitFromDisconnectedStateIfNeeded();

        Device2 currentDevice2;
        if (getDeviceManagerInternal().hasCurrentDevice()) {
            currentDevice2 = getDeviceManagerInternal().getCurrentDeviceInternal();
        } else {
            currentDevice2 = null;
        }

        if (currentDevice2 != null) {
            String className = Type.getClassName(Type.getClass(this));
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            LogLevel level = LogLevel.INFO;
            Logger.feedLogger(level, tag, "reconnecting with:");
            Logger.feedLogger(level, tag, "signInState: " + Std.string(mSignInState));

            // These states were interrupted partway through a server or SAML sign-in, so the flow
            // is restarted rather than resumed with the device.
            boolean redoSignIn = haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                    SignInState.SERVER(ServerState.SIGNIN)))
                    || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                    SignInState.SERVER(ServerState.SIGNIN_SOFT_TSN)))
                    || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                    SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))
                    || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                    SignInState.SAML(SamlState.AUTH_CONFIG_GET)))
                    || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                    SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE)));

            // States not matched by any branch here fall through to the closing log lines without
            // starting any sign-in.
            if (!redoSignIn) {
                if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                        SignInState.SERVER(ServerState.SIGNIN_DONE)))) {
                    cancelDeviceSignIn(false);
                    resignInWithDevice(currentDevice2);
                } else if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                        SignInState.DEVICE(DeviceState.SIGNIN)))) {
                    cancelDeviceSignIn(false);
                    resignInWithDevice(currentDevice2);
                } else if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                        SignInState.DEVICE(DeviceState.SIGNIN_DONE)))
                        || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.RESIGNIN))) {
                    CertificateAliases myCert = CertificateAliases.DEVICE(currentDevice2.getBodyId());
                    boolean certIsGood = !getCertificateManager().isCertificateExpired(myCert);

                    // The local or remote mode changed since the last device sign-in, so a full
                    // device sign-in is needed rather than a plain re-sign-in.
                    if (mLastSignInAsLocal != currentDevice2.isLocalMode()) {
                        mSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
                        if (gDebugEnv.INTERNAL_checkLevel(1)) {
                            ((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0,
                                    "Making  resignInWithDevice. mSignInState: " + Std.string(mSignInState));
                        }
                        resignInWithDevice(currentDevice2);
                    } else if (shouldUseDeviceCert(currentDevice2) && !certIsGood) {
                        mSignInState = SignInState.DEVICE(DeviceState.COLLECT_INFO);
                        Logger.feedLogger(level, tag,
                                "Making  doSignInWithDevice. Certificate expired. mSignInState: "
                                + Std.string(mSignInState));
                        doSignInWithDevice(currentDevice2);
                    } else {
                        mSignInState = SignInState.RESIGNIN;
                        Logger.feedLogger(level, tag,
                                "Making  resignInWithDevice. mSignInState: " + Std.string(mSignInState));
                        resignInWithDevice(currentDevice2);
                    }
                }
            } else if (isSAMLLogin()) {
                if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                        SignInState.SERVER(ServerState.COLLECT_DEVICE_INFO)))) {
                    Logger.feedLogger(level, tag, "reconnecting and redo SERVER_SIGN_IN_DEVICE_CREATE_STATE");
                    // Device creation is redone by replaying the context response for the service
                    // info. The method returns so that no other branch runs.
                    getDeviceManagerInternal().onContextResponseForServiceInfo(true);
                    return;
                }

                // The MMA context is created only in the SIGNIN state and only if the default SSL
                // certificate could be set. Because of the short-circuit, the certificate is set
                // only in that state.
                if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN)))
                        && setMmaContextSslCert(CertificateAliases.DEFAULT)) {
                    MrpcServiceManager.getInstance().createDefaultMmaContext(this, getDefaultConfigXml(),
                            getSignInServerRequest(), getMiddlemindAuthenticationVersion(), null, null, null);
                    addContextListener();
                    // The default MMA context is not a SAML context, so the stored SAML service
                    // info is dropped.
                    mLastSamlContextServiceInfo = null;
                }

                if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SAML(SamlState.AUTH_CONFIG_GET)))
                        || haxe.lang.Runtime.toBool(Type.enumEq(mSignInState,
                        SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE)))) {
                    // Only the SLS query mode starts the sign-in configuration requests. The chain
                    // below then dispatches on the same mode value.
                    if (mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_SLS_QUERY) {
                        startSignInConfigurationRequests();            // get the sign-in configuration first
                    }

                    if (mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET) {
                        startAuthenticationConfigurationQuery();
                    } else if (mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE) {
                        samlTokenLogin();
                    } else if (mSamlLoginWith == SAML_LOGIN_WITH_SAVED_SAML_TOKEN) {
                        loginWithSavedSamlToken();
                    }
                    return;
                }
            } else {
                // A non-SAML sign-in is cancelled and restarted with the saved credentials. An
                // empty username or password leaves it cancelled.
                cancelServerSignIn();

                String username = getUserName();
                String password = getPassword();

                // no saved credentials to sign in with
                if (username.length() == 0 || password.length() == 0) {
                    return;
                }
                serverSignInInternal(username, password);
            }

            Logger.feedLogger(level, tag, "return without resignInWithDevice(in reconnecting()))");
            Logger.feedLogger(level, tag, "signInState: " + Std.string(mSignInState));
            return;
        }

        // With no current device, a completed server sign-in needs nothing redone.
        if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN_DONE)))) {
            return;
        }
        // With no device, a new SAML context is built from the default configuration. Its service
        // info is recorded so requestLicensePlate reuses this context.
        if (isSAMLLogin()) {
            mLastSignInAsLocal = false;
            MrpcServiceManager.getInstance().createSAMLContextWithConfig(this, getDefaultConfigXml());
            addContextListener();
            mLastSamlContextServiceInfo = getDefaultServiceInfo();
        } else {
            String username = getUserName();
            String password = getPassword();
            if (username.length() != 0 && password.length() != 0) {
                serverSignInInternal(username, password);
            }
        }
    }


    @Override
    public void removeAllConfigurationListener() {
        // The list is replaced with a new array rather than emptied, so a copy taken earlier for
        // iteration still holds the old listeners.
        mSignInAuthenticationConfigurationListener = new Array<>();
    }


    @Override
    public void removeAllFeatureListUpdateListener() {
        mFeatureListUpdateListener = new Array<>();
    }


    @Override
    public void removeAllSignInListener() {
        mSignInListener = new Array<>();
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
    public void removeLicensePlateFlowListener(LicensePlateFlowListener listener) {
        mLicensePlateFlowListeners.remove(listener);
    }


    @Override
    public void removeListener(SignInAuthenticationConfigurationListener listener) {
        if (mSignInAuthenticationConfigurationListener.remove(listener)) {
            listener.onSignInListenerDetached();
        }
    }


    @Override
    public void removeRenewAccessTokenListener(RenewAccessTokenListener listener) {}


    @Override
    public void removeSignInListener(SignInListener listener) {
        mSignInListener.remove(listener);
    }


    @Override
    public void renewAccessToken() {}


    public void reportSignInRetrySuccessIfNeeded() {
        assertInconsistentSignInRetryState();
        // Success is reported only when a retry model exists and both the sign-in state and
        // mSamlLoginWith match the recorded retry target.
        if (mSignInRetryModel != null
                && haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, mSignInRetryTargetSignInState))
                && mSamlLoginWith == mSignInRetryTargetSamlLoginWith) {
            if (mSignInRetryOperationListener == null) {
                Asserts.INTERNAL_fail(false, false, "mSignInRetryOperationListener != null",
                        "ManagedStreamerSignInManager - reportSignInRetrySuccessIfNeeded: Can't report back-off failure because mSignInRetryOperationListener is null. mSignInState="
                        + Std.string(mSignInState) + ", mSamlLoginWith=" + mSamlLoginWith + ", current back-off: "
                        + getCurrentSignInRetryDescription(),
                        new DynamicObject(new String[]{"className", "fileName", "methodName"},
                        new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager",
                        "ManagedStreamerSignInManager.hx", "reportSignInRetrySuccessIfNeeded"},
                        new String[]{"lineNumber"}, new double[]{7071.0}));
            }
            mSignInRetryOperationListener.onModelReady();
        }
    }


    @Override
    public void requestClearConfigurationData() {
        PreferencesEditor prefsEditor = AppModels.getSharedPreferences().getEditor();
        // The saved domain token is removed and committed before the clear-configuration flag is
        // updated.
        prefsEditor.removeByKey("domainToken");
        prefsEditor.commit();

        updateClearingConfigurationDataFlag();
    }


    public void requestLicensePlate() {
        SignInLogger.getInstance().logRequestLicensePlate(mIsNewLicensePlateCodeRequested, mSignInState,
                mSamlLoginWith, mSignInRetryModel, mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith);

        // The precondition is the AUTH_CONFIG_GET state with the configuration already done. Any
        // other state triggers an assertion failure.
        if (!haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SAML(SamlState.AUTH_CONFIG_GET)))
                || mSamlLoginWith != SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE) {
            Asserts.INTERNAL_fail(false, false,
                    "Type.enumEq(mSignInState, SignInState.SAML(SamlState.AUTH_CONFIG_GET)) && mSamlLoginWith == SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE",
                    "ManagedStreamerSignInManager - requestLicensePlate: Wrong sign-in state: mSignInState="
                    + Std.string(mSignInState) + ", mSamlLoginWith=" + mSamlLoginWith,
                    new DynamicObject(new String[]{"className", "fileName", "methodName"},
                    new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager",
                    "ManagedStreamerSignInManager.hx", "requestLicensePlate"}, new String[]{"lineNumber"},
                    new double[]{4408.0}));
        }

        exitFromDisconnectedStateIfNeeded();
        // An existing SAML context is reused to get a new token. Otherwise a context is created
        // and its service info is remembered for next time.
        if (mLastSamlContextServiceInfo != null) {
            requestNewSamlToken();
        } else {
            MrpcServiceManager.getInstance().createSAMLContextWithConfig(this, getDefaultConfigXml());
            addContextListener();
            mLastSamlContextServiceInfo = getDefaultServiceInfo();
        }
    }


    public void requestNewSamlToken() {
        // A device-assignment IdP fetches the token directly. A SAML 2 web-profile IdP hands the
        // URLs and issuer to listeners for a web login.
        if (mAuthenticationType == AuthenticationType.DEVICE_ASSIGNMENT_IDP) {
            startAuthenticationTokenGet();
        } else if (mAuthenticationType == AuthenticationType.SAML_2_WEB_PROFILE_IDP) {
            // The mode is set before listeners are notified, so a listener that calls
            // requestLicensePlate from its callback passes the state check.
            mSamlLoginWith = SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
            // Listeners are notified from a copy, so a listener that removes itself during the
            // callback does not disturb the loop.
            Array<SignInAuthenticationConfigurationListener> listeners =
                    mSignInAuthenticationConfigurationListener.copy();
            int index = 0;
            while (index < listeners.length) {
                SignInAuthenticationConfigurationListener listener = listeners.__get(index);
                index++;
                listener.onAuthenticationConfigurationSuccessful(mUrl, mIssuer, mLogoutUrl, createDeviceManagementModel(),
                        isIgnoreSslCertErrorFromSamlIdp());
            }
        } else {
            String className = Type.getClassName(Type.getClass(this));
            String tag = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            Logger.feedLogger(LogLevel.ERROR, tag, "unknown AuthenticationType: " + Std.string(mAuthenticationType));
        }
    }

	
	public void resignInWithDevice(Device device) {
		if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
			((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "resignInWithDevice()");
		}
		
		
		if (device == null) {
			{
				Logger.feedLogger(LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "resignInWithDevice called w/o device. it's null!");
				{
					// With no device, the retry target depends on the current state. Indexes 2 and
					// 6 retry device sign-in, index 1 retries server sign-in, and any other state
					// also retries device sign-in and logs the state.
					switch ((mSignInState).index) {
						case 2:
						case 6:
							{
								setSignInRetryTargetToDeviceSignInDone();
								break;
							}
						
						case 1:
							{
								setSignInRetryTargetToServerSignInDone();
								break;
							}
						
						default:
							{
								setSignInRetryTargetToDeviceSignInDone();
								Logger.feedLogger(LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "Unexpected sign-in state: " + Std.string(mSignInState));
								Logger.feedLogger(LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "mSamlLoginWith: " + mSamlLoginWith);
								break;
							}
						
						
					}
					
				}
				// When back-off is supported, the state is reset so the retry starts again from
				// fetching the authentication configuration through the SLS query.
				if (isBackOffSupported()) {
					mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
					mSamlLoginWith = ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_SLS_QUERY;
				}
				handleLoginFailureAndStartBackOffIfNeeded(BackOffType.RESIGN_IN, SignInResponseCode.GENERAL_ERROR, SignInCustomerServiceCode.RESIGN_IN_WITH_DEVICE_DEVICE_NULL, "Can\'t resignin", "ManagedStreamerSignInManager: resignInWithDevice called w/o device!", true);
				return;
			}
		}
		if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
			((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "before transfer to coreThread");
		}
		if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
			((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "signInState: " + Std.string(mSignInState));
		}
		
		// Device sign-in runs on the core thread, so this method returns before it finishes.
		CoreThreadDispatcher.transferToCoreThread(new DeviceSignInTask(((Device2) (device)), this));
	}

	
	
	public void samlTokenLogin() {
		SignInLogger.getInstance().logSamlTokenLogin(this.getSamlToken().length(), mSignInRetryModel, mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith);
		if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
			((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "samlTokenLogin()");
		}
		
		// Listeners hear about the expired domain token before any login is attempted. The flag is
		// only read here and not cleared.
		if (AppModels.getSharedPreferences().getBool("domainTokenExpired", false)) {
			if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(5)) {
				((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, ManagedStreamerSignInManager.TAG + ".samlTokenLogin(). Notify SigninListeners about DomainToken expiration");
			}
			DomainTokenExpiredEvent event = DomainTokenExpiredEvent.instance;
			if (event == null) {
				event = new DomainTokenExpiredEvent();
				DomainTokenExpiredEvent.instance = event;
			}
			notifySignInListeners(event);
		}
		String savedSamlToken = getSamlToken();
		// A saved token is used first. A new context is created or a new token is requested only
		// when no token is saved.
		if (((savedSamlToken != null && savedSamlToken.length() != 0))) {
			{
				loginWithSavedSamlToken();
				return;
			}
		}
		if (mLastSamlContextServiceInfo == null) {
			{
				mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
				mSamlLoginWith = ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
				MrpcServiceManager.getInstance().createSAMLContextWithConfig(this, this.getDefaultConfigXml());
				addContextListener();
				// Remembering the service info means the next call with no saved token requests a
				// new token instead of creating the context again.
				mLastSamlContextServiceInfo = getDefaultServiceInfo();
				return;
			}
		}
		else {
			requestNewSamlToken();
		}
		
	}

	
	
	/**
	 * Strips a doubled body-id prefix in place and returns the same array. For example
	 * "tsn:tsn:123" becomes "tsn:123". Bodies with no body id are left as they are.
	 */
	public final Array<AnyBody> sanitizeBodyId(Array<AnyBody> bodies) {
		{
			int i = 0;
			
			while (i < bodies.length) {
				final AnyBody b = bodies.__get(i);
				++i;
				
				b.mHasCalled.set(754, true);
				if (b.mFields.get(754) != null) {
					b.mDescriptor.auditGetValue(754, b.mHasCalled.exists(754), b.mFields.exists(754));
					
					String bodyIdString = ((Id) b.mFields.get(754)).toString();
					// drop the leading "tsn:" from doubled "tsn:tsn..." body ids
					if (StringExt.indexOf(bodyIdString, "tsn:tsn", null) != -1) {
						// Always drops the first four characters, wherever "tsn:tsn" was found in
						// the string.
						String newBodyValue = StringExt.substring(bodyIdString, 4, bodyIdString.length());
						{
							Id newBodyField = new Id(haxe.lang.Runtime.toString(newBodyValue));
							b.mDescriptor.auditSetValue(754, newBodyField);
							b.mFields.set(754, newBodyField);
						}
					}
				}
				
			}
			
		}
		
		
		return bodies;
	}

	
	
	public void savePartnerBodyInfo(PartnerBodyInfo partnerInfo) {
		String partnerBodyId;
		int expiresIn;
		Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "savePartnerBodyInfo()");
		
		// A null partner info returns before anything is written to preferences or parental
		// settings.
		if (partnerInfo == null) {
			{
				Logger.feedLogger(LogLevel.ERROR, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "PartnerBodyInfo is null");
				return;
			}
		}
		else {
			{
				partnerInfo.mDescriptor.auditGetValue(80, partnerInfo.mHasCalled.exists(80), partnerInfo.mFields.exists(80));
				partnerBodyId = ((com.torvatro.core.trio.Id) (partnerInfo.mFields.get(80))).toString();
				partnerInfo.mHasCalled.set(39, true);
				if (partnerInfo.mFields.get(39) != null) {
					partnerInfo.mDescriptor.auditGetValue(39, partnerInfo.mHasCalled.exists(39), partnerInfo.mFields.exists(39));
					((com.torvatro.core.trio.Id) (partnerInfo.mFields.get(39))).toString();
				}
				partnerInfo.mDescriptor.auditGetValue(564, partnerInfo.mHasCalled.exists(564), partnerInfo.mFields.exists(564));
				expiresIn = haxe.lang.Runtime.toInt(partnerInfo.mFields.get(564));
			}
		}
		
		PreferencesEditor preferencesEditor = AppModels.getSharedPreferences().getEditor();
		if (preferencesEditor != null) {
			{
				preferencesEditor.putString("partnerBodyInfoBodyId", partnerBodyId, false);
				if (!FeatureFlags.getBool(RuntimeValueEnum.DISABLE_CLOUD_CORE_REMOVE_IN_MOBILE_20205, null, null)) {
					partnerInfo.mHasCalled.set(1676, true);
					if (partnerInfo.mFields.get(1676) == null) {
						Asserts.INTERNAL_fail(true, false, "partnerInfo.hasAccessToken()", "serviceLogin did not return access token", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "savePartnerBodyInfo"}, new String[]{"lineNumber"}, new double[]{4816}));
					}
					partnerInfo.mHasCalled.set(1676, true);
					String accessToken;
					// If the access token is missing, the assertion above fires and then an empty
					// token is stored.
					if (partnerInfo.mFields.get(1676) != null) {
						partnerInfo.mDescriptor.auditGetValue(1676, partnerInfo.mHasCalled.exists(1676), partnerInfo.mFields.exists(1676));
						accessToken = haxe.lang.Runtime.toString(partnerInfo.mFields.get(1676));
					}
					else {
						accessToken = "";
					}
					this.mAccessToken = accessToken;
					preferencesEditor.putString("partnerBodyInfoAccessToken", this.mAccessToken, true);
				}
				// A positive property value replaces the server's expiry. A value of 0 or less
				// keeps the server's expiry.
				int bug514565HackDomainTokenExpirationInterval = CoreImpl.getInstance().getApplicationModel().getProperties().getInt("BUG_514565_HACK_DOMAIN_TOKEN_EXPIRATION_INTERVAL", 0);
				if (bug514565HackDomainTokenExpirationInterval > 0) {
					expiresIn = bug514565HackDomainTokenExpirationInterval;
				}
				// A zero or negative expiry removes the stored expiration instead of storing a
				// time in the past.
				if (expiresIn <= 0) {
					preferencesEditor.removeByKey("DomainTokenExpirationKey");
				}
				else {
					Date now = TimeSource.getNowTime();
					// The local calendar is filled lazily from the UTC one before it is read.
					if (now.calendar == null) {
						now.calendar = new java.util.GregorianCalendar();
						((java.util.Calendar) (now.calendar)).setTimeInMillis(now.utcCalendar.getTimeInMillis());
					}
					
					// expiresIn is in seconds and the stored value is in milliseconds. For
					// example, now = 1,000,000 ms and expiresIn = 3600 gives 1,000,000 + 3,600,000
					// = 4,600,000.
					double expirationTime = haxe.lang.Runtime.toDouble(now.calendar.getTimeInMillis()) + expiresIn * 1000.0;
					preferencesEditor.putFloat("DomainTokenExpirationKey", expirationTime);
				}
				partnerInfo.mHasCalled.set(82, true);
				if (partnerInfo.mFields.get(82) != null) {
					partnerInfo.mDescriptor.auditGetValue(82, partnerInfo.mHasCalled.exists(82), partnerInfo.mFields.exists(82));
					preferencesEditor.putString("provisioningDataSnapshot", haxe.lang.Runtime.toString(partnerInfo.mFields.get(82)), true);
				}
				else {
					preferencesEditor.removeByKey("provisioningDataSnapshot");
				}
				preferencesEditor.commit();
			}
		}
		// This branch still runs when no preferences editor was available, so the parental
		// settings can change even when nothing above was saved.
		if (FeatureFlags.getBool(RuntimeValueEnum.PARENTAL_CONTROL_CHECK_ENABLED, null, null) && FeatureFlags.getBool(RuntimeValueEnum.ACCOUNT_BASED_PARENTAL_CONTROL_ENABLED, null, null) && (doesPartnerBodyInfoHasParentalSettings(partnerInfo) || FeatureFlags.getBool(RuntimeValueEnum.PARENTAL_CONTROLS_SETTINGS_HIDE_ADULT_APC_DEFAULT, null, null))) {
			{
				Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "account based PC will be enforced");
				// Field 570 may be absent, and then null is passed on.
				ParentalSettings parentalSettings = (partnerInfo.mFields.get(570) != null ? (ParentalSettings) partnerInfo.mFields.get(570) : null);
				setParentalSettings(parentalSettings);
			}
		}
		else {
			clearAccountParentalControlPref();
		}
	}

	
	
	@Override
	public void serverSignIn(String _username, String _password) {
		this.serverSignInInternal(_username, _password);
		// Runs right after the sign-in task is dispatched, so the stored time does not depend on
		// the sign-in succeeding.
		storeRateAppAuthenticationTime();
	}

	
	
	public void serverSignInDomainToken(String _domainToken) {
		DomainTokenSignInTask dtst;
		SignInLogger.getInstance().logServerSignInDomainToken(_domainToken.length(), mSignInState, "" + Std.string(mLastSamlContextServiceInfo), mSignInRetryModel, mSignInRetryTargetSignInState, mSignInRetryTargetSamlLoginWith);
		// A canceled sign-in returns without starting the domain-token task.
		if (checkAndHandleCanceledSignIn()) {
			return;
		}
		else {
			{
				dtst = new DomainTokenSignInTask(_domainToken, this);
				CoreThreadDispatcher.transferToCoreThread(dtst);
			}
		}
		
	}

	
	
	public void serverSignInDone() {
		Date new1 = TimeSource.getNowTime();
		if (new1.calendar == null) {
			new1.calendar = new java.util.GregorianCalendar();
			((java.util.Calendar) (new1.calendar)).setTimeInMillis(new1.utcCalendar.getTimeInMillis());
		}
		
		final double now = haxe.lang.Runtime.toDouble(new1.calendar.getTimeInMillis());
		// Before this line mLoginTime holds the sign-in start time; after it, mLoginTime holds the
		// elapsed time. For example, a start of 10,000 ms and a now of 12,500 ms gives 2,500 ms.
		this.mLoginTime = now - mLoginTime;
		updateLoggerUserId(this.getFriendlyUsername());
		mSignInState = SignInState.SERVER(ServerState.SIGNIN_DONE);
		DeviceManagerInternal mgr = this.getDeviceManagerInternal();
		// The last selected body is tried first. The device count only matters when that lookup
		// leaves mDevice null.
		updateDevice(mgr.getDeviceBy(mgr.getLastSelectedBodyId()));
		int numDevices = mgr.getDeviceCount();
		if (mDevice == null) {
			if ((numDevices > 1)) {
				{
					MultipleDevicesFoundEvent setupEvent = MultipleDevicesFoundEvent.instance;
					if (setupEvent == null) {
						setupEvent = new MultipleDevicesFoundEvent();
						MultipleDevicesFoundEvent.instance = setupEvent;
					}
					notifySignInListeners(setupEvent);
					// With several devices and no remembered choice, the state stays at server
					// SIGNIN_DONE and no device sign-in starts here.
					return;
				}
			}
			
			if (numDevices == 1) {
				{
					updateDevice(mgr.getDeviceAt(0));
				}
			}
			 // else is (no devices)
			
		}
		
		// Reached with no devices, or with a device already chosen. With no device, listeners hear
		// only the soft-TSN event, and only when that flag is on.
		if (mDevice == null) {
			if (FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null)) {
				{
					SoftTsnOnlyModeEvent event = SoftTsnOnlyModeEvent.instance;
					if (event == null) {
						event = new SoftTsnOnlyModeEvent();
						SoftTsnOnlyModeEvent.instance = event;
					}
					notifySignInListeners(event);
				}
			}
		}
		else {
			// Moves to device SIGNIN only while still at server SIGNIN_DONE and only for a device
			// on the default service. Devices on other services are signed in with the state left
			// unchanged.
			if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.SERVER(ServerState.SIGNIN_DONE))) && mDevice.getServiceInfo().isEqual(getDefaultServiceInfo())) {
				mSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
			}
			doSignInWithDevice(mDevice);
		}
		
	}

	
	
	public void serverSignInInternal(String _username, String _password) {
		updateLoggerUserId(_username);
		// The logger user id is updated and the disconnected state is left before the task is
		// queued on the core thread.
		exitFromDisconnectedStateIfNeeded();
		ServerSignInTask sist = new ServerSignInTask(_username, _password, this);
		CoreThreadDispatcher.transferToCoreThread(sist);
	}

	
	
	public void serverSignInProcessBodyAuthenticateResponse(BodyAuthenticateResponse bauthResponse) {
		// A null response marks sign-in failed and notifies listeners. No credentials are saved
		// and no devices are created.
		if (bauthResponse == null) {
			{
				mSignInState = SignInState.NONE;
				BodyAuthenticateFailedEvent setupErrorEvent = BodyAuthenticateFailedEvent.instance;
				if (setupErrorEvent == null) {
					setupErrorEvent = new BodyAuthenticateFailedEvent();
					BodyAuthenticateFailedEvent.instance = setupErrorEvent;
				}
				
				notifySignInListeners(setupErrorEvent);
				return;
			}
		}
		else {
			// Checking for a canceled sign-in here keeps the credentials of a canceled attempt
			// from being saved.
			if (checkAndHandleCanceledSignIn()) {
				return;
			}
			else {
				{
					PreferencesEditor preferencesEditor = AppModels.getSharedPreferences().getEditor();
					if (preferencesEditor != null) {
						{
							preferencesEditor.putString("userName", this.mUserName, false);
							preferencesEditor.putString("password", this.encryptPassword(this.mPassword), false);
							// A null domain token is stored as an empty string.
							preferencesEditor.putString("domainToken", this.mDomainToken != null ? this.mDomainToken : "", true);
							preferencesEditor.commit();
						}
					}
					this.createUserAccountDevices(bauthResponse);
				}
			}
		}
		
	}

	
	
	@Override
	public void setCurrentUserAuthenticationProviderType(UserAuthenticationProviderType type) {
		Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "setCurrentUserAuthenticationProviderType()");
		
		if (type != null) {
			{
				// Setting the current type again does nothing and notifies no listeners.
				if (type == getCurrentUserAuthenticationProviderType()) {
					Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "UserAuthenticationProviderType is already current: " + Std.string(type));
					return;
				}
				Logger.feedLogger(LogLevel.INFO, StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null), "UserAuthenticationProviderType: " + Std.string(type));
				this.setProviderType(type);
				// Listeners are called on a copy, so a listener that adds or removes listeners
				// does not change this loop.
				Array<SignInAuthenticationConfigurationListener> saic = mSignInAuthenticationConfigurationListener.copy();
				{
					int i = 0;
					
					while (i < saic.length) {
						SignInAuthenticationConfigurationListener s = saic.__get(i);
						++i;
						
						s.onAuthenticationConfigurationChanged();
					}
					
				}
				
			}
		}
		else {
			// A null type is only reported through the assertion. The provider type is left
			// unchanged.
			Asserts.INTERNAL_fail(false, false, "false", "Trying to set NULL UserAuthenticationProviderType!", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "setCurrentUserAuthenticationProviderType"}, new String[]{"lineNumber"}, new double[]{7302}));
		}
		
	}


	/**
	 * Stores the provider type in TrioErrorUtil, not on this instance.
	 */
	public  void setProviderType( UserAuthenticationProviderType type)
	{
		TrioErrorUtil.setCurrentUserAuthenticationProviderType(type);
	}


	public  boolean setMmaContextSslCert( CertificateAliases certificateAlias)
	{
		{
			String className = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "setMmaContextSslCert()");
		}
		// On success the sign-in state is left untouched and true is returned. On failure the
		// caller gets false after back off has been started.
		final  boolean setMmaContextSslCredentialsSucceeded = MrpcServiceManager.getInstance().setMmaContextSslCredentials(certificateAlias);
		if (!setMmaContextSslCredentialsSucceeded)
		{
			{
				String className1 = Type.getClassName(Type.getClass(this));
				Logger.feedLogger(LogLevel.ERROR, StringExt.substr(className1, StringExt.lastIndexOf(className1, ".", null) + 1, null), "can't set certificate identifier for MMA context");
			}
			this.assertInconsistentSignInRetryState();
			final  String errorMessageStr = "ManagedStreamerSignInManager: can't set " + Std.string(certificateAlias) + " for MMA context";
			// The retry target must be chosen from the current state before
			// setSignInRetryStartingPointToServerOrDeviceSignIn below rewrites mSignInState.
			// Swapping these steps would derive the target from the reset state.
			final  SignInState signInState = this.mSignInState;
			switch(signInState.index)
			{
				/**
					device sign-in is done so restart back off for device sign-in
				**/
				case 2:
				{
					this.setSignInRetryTargetToDeviceSignInDone();
					break;
				}
				
				/**
					server sign-in is done so restart back off for server sign-in
				**/
				case 1:
				{
					this.setSignInRetryTargetToServerSignInDone();
					break;
				}
				
				/**
					SAML login sign-in state
				**/
				case 6:
				{
					this.setSignInRetryTargetToDeviceSignInDone();
					break;
				}
				
				default:
				{
					{
						String className2 = Type.getClassName(Type.getClass(this));
						Logger.feedLogger(LogLevel.ERROR, StringExt.substr(className2, StringExt.lastIndexOf(className2, ".", null) + 1, null), "Unexpected sign-in state: " + Std.string(this.mSignInState));
					}
					{
						String className3 = Type.getClassName(Type.getClass(this));
						Logger.feedLogger(LogLevel.ERROR, StringExt.substr(className3, StringExt.lastIndexOf(className3, ".", null) + 1, null), "mSamlLoginWith: " + this.mSamlLoginWith);
					}
					Asserts.INTERNAL_fail(false, false, "false", "ManagedStreamerSignInManager setMmaContextSslCert: Unexpected sign-in state " + Std.string(this.mSignInState) + " (mSamlLoginWith=" + this.mSamlLoginWith + ")", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "setMmaContextSslCert"}, new String[]{"lineNumber"}, new double[]{6154}));
				}
				
			}
			//change the StartingPoint of retry state and restart back off
			this.setSignInRetryStartingPointToServerOrDeviceSignIn();
			// The target and starting point must already be set here, since this call starts the
			// back off from them.
			this.handleLoginFailureAndStartBackOffIfNeeded(BackOffType.SERVICE_CONNECTION, SignInResponseCode.NOT_AUTHORIZED, SignInCustomerServiceCode.SET_SSL_CERTIFICATE_FAILURE, "Can't configure service connection", errorMessageStr, true);
		}
		return setMmaContextSslCredentialsSucceeded;
	}


	public  void setParentalSettings( ParentalSettings parentalSettings)
	{
		// A null argument is replaced by new settings carrying only the hide-adult default from
		// the feature flag, so the parental-control model never receives null.
		if (null == parentalSettings)
		{
			parentalSettings = ParentalSettings.create();
			final  Boolean hideAdultApcDefault = FeatureFlags.getBool(RuntimeValueEnum.PARENTAL_CONTROLS_SETTINGS_HIDE_ADULT_APC_DEFAULT, null, null);
			// field 363 holds the hide-adult APC flag
			parentalSettings.mDescriptor.auditSetValue(363, hideAdultApcDefault);
			// The value goes through both the descriptor audit and the field map, matching the two
			// writes a set field needs here.
			parentalSettings.mFields.set(363, hideAdultApcDefault);
		}
		AccountParentalControlModelImpl.getInstance().setParentalSettings(parentalSettings);
	}


	public  void setPartnerBodyInfoData( PartnerBodyInfo partnerBodyInfo)
	{
		AccountInfoManager.getInstance().setPartnerBodyInfoData(partnerBodyInfo);
	}


	/**
		Sets the sign-in retry starting point to the authentication configuration get step.
		
		@param resignInRequiredBySessionErrors true to clear the saved credential first
	**/
	public final  void setSignInRetryStartingPointToAuthenticationConfigurationGet( boolean resignInRequiredBySessionErrors)
	{
		// When back off is unsupported this returns before clearing anything, so the saved
		// credential survives even if resignInRequiredBySessionErrors is true.
		if (!this.isBackOffSupported())
		{
			return;
		}
		if (resignInRequiredBySessionErrors)
		{
			this.clearSavedCredential();
		}
		// Three starting points share SamlState.AUTH_CONFIG_GET. Only mSamlLoginWith tells them
		// apart, so the two fields must always be set together.
		this.mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
		this.mSamlLoginWith = SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
	}


	/**
		Sets the sign-in retry starting point to the authentication token get step, clearing the saved SAML and domain tokens.
	**/
	public final  void setSignInRetryStartingPointToAuthenticationTokenGet()
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		// Both tokens are dropped so the retry cannot reuse a token from the failed attempt.
		this.clearSamlToken();
		this.clearDomainToken();
		//start authentication config get
		this.mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
		// The state is still AUTH_CONFIG_GET. The step CONFIGURATION_DONE is what makes the retry
		// fetch the token again instead of re-querying.
		this.mSamlLoginWith = SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
	}


	/**
		Resets the sign-in state to the start of server or device sign-in.
		Sign-in state index 1 is server, 2 is device and 6 is SAML login.
	**/
	public final  void setSignInRetryStartingPointToServerOrDeviceSignIn()
	{
		{
			String className = Type.getClassName(Type.getClass(this));
			Logger.feedLogger(LogLevel.INFO, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "setSignInRetryStartingPointToServerOrDeviceSignIn()");
		}
		// The log line above is written even when back off is unsupported and nothing changes.
		if (!this.isBackOffSupported())
		{
			return;
		}
		final  SignInState signInState = this.mSignInState;
		switch(signInState.index)
		{
			case 1:
			{
				final  ServerState serverState = (ServerState) signInState.params[0];
				// SIGNIN is already the start and is kept. The three later server states are reset
				// to SIGNIN. Any other server state returns early and leaves mSamlLoginWith
				// unchanged.
				switch(serverState)
				{
					case SIGNIN:
						break;
					case SIGNIN_SOFT_TSN:
					case COLLECT_DEVICE_INFO:
					case SIGNIN_DONE:
						this.mSignInState = SignInState.SERVER(ServerState.SIGNIN);
						break;
					default:
						return;
				}
				this.mSamlLoginWith = -1;
				break;
			}
			
			case 2:
			{
				final  DeviceState deviceState = (DeviceState) signInState.params[0];
				// For device sign-in the SAML step is cleared for every device substate, including
				// those whose state is not reset.
				this.mSamlLoginWith = -1;
				switch(deviceState)
				{
					case COLLECT_INFO:
					case SIGNIN_DONE:
						// Resetting to DEVICE(SIGNIN) needs a device to sign in with, so a null
						// mDevice is reported first.
						if (this.mDevice == null)
						{
							Asserts.INTERNAL_fail(false, false, "mDevice != null", "ManagedStreamerSignInManager setSignInRetryStartingPointToServerOrDeviceSignIn(): can't reset sign-in state to SignInState.DEVICE(DeviceState.SIGNIN) (from " + Std.string(this.mSignInState) + ") because mDevice is null", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "setSignInRetryStartingPointToServerOrDeviceSignIn"}, new String[]{"lineNumber"}, new double[]{6409}));
						}
						this.mSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
						break;
					default:
						break;
				}
				break;
			}
			
			case 6:
			{
				// SAML login keeps both its state and its step. The SAML starting points are set
				// by the other setters.
				break;
			}
			
			default:
			{
				{
					String className1 = Type.getClassName(Type.getClass(this));
					Logger.feedLogger(LogLevel.ERROR, StringExt.substr(className1, StringExt.lastIndexOf(className1, ".", null) + 1, null), "Unexpected sign-in state: " + Std.string(this.mSignInState));
				}
				Asserts.INTERNAL_fail(false, false, "false", "ManagedStreamerSignInManager setSignInRetryStartingPointToServerOrDeviceSignIn(): Unexpected sign-in state " + Std.string(this.mSignInState), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "setSignInRetryStartingPointToServerOrDeviceSignIn"}, new String[]{"lineNumber"}, new double[]{6421}));
			}
			
		}
	}


	/**
		Sets the sign-in retry starting point to the service login with the saved SAML token, clearing the domain token.
	**/
	public final  void setSignInRetryStartingPointToServiceLogin()
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		// Only the domain token is cleared. The saved SAML token is kept, since this step starts
		// from it.
		this.clearDomainToken();
		this.mSignInState = SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE);
		this.mSamlLoginWith = SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
	}


	/**
		Sets the sign-in retry starting point to the SLS query.
		
		@param resignInRequiredBySessionErrors true to clear the saved credential first
	**/
	public final  void setSignInRetryStartingPointToSlsQuery( boolean resignInRequiredBySessionErrors)
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		if (resignInRequiredBySessionErrors)
		{
			this.clearSavedCredential();
		}
		this.mSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
		this.mSamlLoginWith = SAML_LOGIN_AUTHENTICATION_SLS_QUERY;
	}


	/**
	 * Each retry-target setter writes the target state and step as a pair. Non-SAML targets use
	 * step -1.
	 */
	public  void setSignInRetryTargetToAuthenticationConfigurationGetDone()
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		this.mSignInRetryTargetSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
		this.mSignInRetryTargetSamlLoginWith = SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
	}


	public  void setSignInRetryTargetToAuthenticationTokenGetDone()
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		this.mSignInRetryTargetSignInState = SignInState.SAML(SamlState.AUTH_CONFIG_GET);
		this.mSignInRetryTargetSamlLoginWith = SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
	}


	public  void setSignInRetryTargetToDeviceSignInDone()
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		this.mSignInRetryTargetSignInState = SignInState.DEVICE(DeviceState.SIGNIN_DONE);
		this.mSignInRetryTargetSamlLoginWith = -1;
	}


	public  void setSignInRetryTargetToDeviceSignInStart()
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		this.mSignInRetryTargetSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
		this.mSignInRetryTargetSamlLoginWith = -1;
	}


	public  void setSignInRetryTargetToServerSignInDone()
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		this.mSignInRetryTargetSignInState = SignInState.SERVER(ServerState.SIGNIN_DONE);
		this.mSignInRetryTargetSamlLoginWith = -1;
	}


	public  void setSignInRetryTargetToServiceLoginDone()
	{
		if (!this.isBackOffSupported())
		{
			return;
		}
		this.mSignInRetryTargetSignInState = SignInState.SAML(SamlState.WEBVIEW_LOGIN_DONE);
		this.mSignInRetryTargetSamlLoginWith = SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
	}


	@Override
	public  void setTermOfUse( boolean accepted)
	{
		final  PreferencesEditor editor = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
		editor.putBool("userAgreement", accepted);
		// Committed at once, so the acceptance persists in shared preferences under
		// "userAgreement".
		editor.commit();
	}


	public  boolean shouldIgnoreServiceLocationChange()
	{
		// The property defaults to false, so location changes are honoured unless it is set.
		final  boolean ignoreServiceLocationChange = com.torvatro.uimodels.model.AppModels.getCore().getApplicationModel().getProperties().getBool("DISABLE_SERVICE_LOGIN_ON_SERVICE_LOCATION_CHANGE", false);
		if (gDebugEnv.INTERNAL_checkLevel(1))
		{
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "shouldIgnoreServiceLocationChange(). Is ignore service location change debug override enabled: " + Std.string(ignoreServiceLocationChange));
		}
		return ignoreServiceLocationChange;
	}


	public  boolean shouldUseDeviceCert( Device2 device)
	{
		// All three must hold: the feature flag, a non-null device and the device opting in. A
		// null device always yields false.
		final  boolean useDeviceCert = FeatureFlags.getBool(RuntimeValueEnum.SOFT_CLIENT_USE_DEVICE_CERT_FOR_DEVICE_SIGN_IN, null, null) && device != null && device.shouldUseDeviceCert();
		// In soft-TSN-only mode a false result is a failure. Back off toward device sign-in done
		// starts here, and false is still returned.
		if (!useDeviceCert && FeatureFlags.getBool(RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null))
		{
			Asserts.INTERNAL_fail(false, false, "false", "Streamers MUST use device certificate", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "shouldUseDeviceCert"}, new String[]{"lineNumber"}, new double[]{5984}));
			this.setSignInRetryTargetToDeviceSignInDone();
			this.handleLoginFailureAndStartBackOffIfNeeded(BackOffType.DEVICE_SIGN_IN, SignInResponseCode.NOT_AUTHORIZED, SignInCustomerServiceCode.SOFT_CLIENT_CERT_MUST_USE_CERT, "Streamers MUST use device certificate", "Streamers MUST use device certificate", true);
		}
		return useDeviceCert;
	}


	public  void shutdownContext()
	{
		MrpcServiceManager.getInstance().shutdownContext();
		// The local sign-in flag is reset together with the context shutdown.
		this.mLastSignInAsLocal = false;
	}


	@Override
	public  void signInWithDevice( com.torvatro.uimodels.model.Device device)
	{
		// Retry and license plate state from an earlier attempt is cleared before the new sign-in
		// starts.
		this.cleanupSignInRetryModel();
		this.cleanupLicensePlateModels();
		this.exitFromDisconnectedStateIfNeeded();
		// The state must be DEVICE(SIGNIN) before doSignInWithDevice runs. The analytics event is
		// logged only after sign-in has been started.
		this.mSignInState = SignInState.DEVICE(DeviceState.SIGNIN);
		this.doSignInWithDevice(device);
		AnalyticsHelper.logEvent("selectTSN", AnalyticsHelper.getTSNParamsMap(device));
	}


	@Override
	public  void signOut( boolean clearSignInData)
	{
		SignInLogger.getInstance().logSignOut(clearSignInData, this.mAuthenticationType);
		if (this.mAuthenticationType == AuthenticationType.DEVICE_ASSIGNMENT_IDP)
		{
			// With DEVICE_ASSIGNMENT_IDP and no data clearing, sign-out finishes directly and
			// saved sign-in data is kept.
			if (clearSignInData)
			{
				// sign-out continues once the device binding has been removed
				if (!this.startDeviceBindingRemove())
				{
					{
						String className = Type.getClassName(Type.getClass(this));
						Logger.feedLogger(LogLevel.ERROR, StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null), "Can't remove device binding, interrupt signing out");
					}
					// If the binding removal can't start, sign-out stops here and finishSignOut is
					// never called.
					this.fireOnSignOutFailed();
				}
				return;
			}
		}
		else if (clearSignInData)
		{
			// Other authentication types clear saved data synchronously before finishing.
			this.clearSavedSignInData();
		}
		this.finishSignOut();
	}


	@Override
	public  void signOutDevice()
	{
		this.getDeviceManagerInternal().clearCurrentSelectionDeviceWithoutEvent();
	}


	/**
		Starts the authentication configuration query, using the search request when the feature flag is set and the get request otherwise.
	**/
	public  void startAuthenticationConfigurationQuery()
	{
		SignInLogger.getInstance().logStartAuthenticationConfigurationQuery(this.mSignInState, this.mSamlLoginWith, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		// The previous query is destroyed before being replaced, so its handlers cannot fire for a
		// stale request.
		if (this.mAuthenticationConfigurationQuery != null)
		{
			this.mAuthenticationConfigurationQuery.destroy();
		}
		final  QuerySignals errorSignal;
		final  Function errorHandler;
		final  DynamicObject errorPosInfo;
		if (FeatureFlags.getBool(RuntimeValueEnum.ENABLE_CONFIGURATION_SEARCH_REMOVE_IN_JIRA_IPTV_6992, null, null))
		{
			this.mAuthenticationConfigurationQuery = QueryPatternsFactory.get_factory().createQuestionAnswer(this.getAuthenticationConfigurationSearchRequest(), TAG, null, null);
			this.mAuthenticationConfigurationQuery.get_responseSignal().add(new AuthenticationConfigurationSearchResponseHandler(this), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startAuthenticationConfigurationQuery"}, new String[]{"lineNumber"}, new double[]{4703}));
			errorSignal = this.mAuthenticationConfigurationQuery.get_errorSignal();
			errorHandler = new AuthenticationConfigurationSearchErrorHandler(this);
			errorPosInfo = new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startAuthenticationConfigurationQuery"}, new String[]{"lineNumber"}, new double[]{4706});
		}
		else
		{
			this.mAuthenticationConfigurationQuery = QueryPatternsFactory.get_factory().createQuestionAnswer(this.getAuthenticationConfigurationGetRequest(), TAG, null, null);
			this.mAuthenticationConfigurationQuery.get_responseSignal().add(new AuthenticationConfigurationGetResponseHandler(this), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startAuthenticationConfigurationQuery"}, new String[]{"lineNumber"}, new double[]{4714}));
			errorSignal = this.mAuthenticationConfigurationQuery.get_errorSignal();
			errorHandler = new AuthenticationConfigurationGetErrorHandler(this);
			errorPosInfo = new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startAuthenticationConfigurationQuery"}, new String[]{"lineNumber"}, new double[]{4717});
		}
		// Whichever error handler was chosen is attached here, after its response handler.
		errorSignal.add(errorHandler, errorPosInfo);
		final  QueryStartOptions startOptions = new QueryStartOptions(haxe.lang.Runtime.toString(null));
		// The query runs against the default schema version.
		startOptions.setMindVersion(this.getDefaultSchemaVersion());
		this.mAuthenticationConfigurationQuery.start(startOptions, null);
	}

	
	
	public void startAuthenticationTokenGet() {
		SignInLogger.getInstance().logStartAuthenticationTokenGet(this.mSignInState, com.torvatro.shared.util.TrioErrorUtil.getProvisioningDomainName(), this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		// The SAML mode is set to configuration done before the serial check, so it holds even
		// when the request is never sent.
		this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
		// The previous query is torn down before the field is replaced, so a running query is
		// never dropped without destroy().
		if (( (this.mAuthenticationTokenGetQuery != null) )) {
			this.mAuthenticationTokenGetQuery.destroy();
		}
		
		String serialNumber = com.torvatro.platform.device.DeviceInfo.getHardwareSerialNumber();
		// The request needs a hardware serial number unless the app lacks system level permissions
		if (( ((serialNumber != null) && serialNumber.length() != 0) || ( ! (com.torvatro.platform.app.AppPermissions.hasSystemLevelPermissions()) ) )) {
			AuthenticationTokenGet msg = this.getAuthenticationTokenGetRequest();
			this.mAuthenticationTokenGetQuery = com.torvatro.core.querypatterns.QueryFactory.get_factory().createQuestionAnswer(msg, com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.TAG, null, null);
			this.mAuthenticationTokenGetQuery.get_responseSignal().add(new com.torvatro.uimodels.model.setup.AuthenticationTokenGetResponseHandler(this), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startAuthenticationTokenGet"}, new java.lang.String[]{"lineNumber"}, new double[]{4761.0}));
			this.mAuthenticationTokenGetQuery.get_errorSignal().add(new com.torvatro.uimodels.model.setup.AuthenticationTokenGetErrorHandler(this), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startAuthenticationTokenGet"}, new java.lang.String[]{"lineNumber"}, new double[]{4765.0}));
			MindQueryPattern mrpcPayload = new MindQueryPattern(haxe.lang.Runtime.toString(null));
			// The payload carries the default schema version for this request.
			mrpcPayload.setMindVersion(this.getDefaultSchemaVersion());
			this.mAuthenticationTokenGetQuery.start(mrpcPayload, null);
		} else {
			String classPath = Type.getClassName(Type.getClass(this));
			String className = StringExt.substr(classPath, StringExt.lastIndexOf(classPath, ".", null) + 1, null);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.ERROR, className, "Hardware Serial Number (HSN) is absent for authenticationTokenGet request");
			// With no serial number, no request is sent. Instead the attempt goes straight into
			// DEVICE_ERROR back-off, with the retry target at authentication token get done.
			this.setSignInRetryTargetToAuthenticationTokenGetDone();
			this.handleLoginFailureAndStartBackOffIfNeeded(com.torvatro.uimodels.common.BackOffType.DEVICE_ERROR, SignInResponseCode.DEVICE_ERROR, SignInCustomerServiceCode.AUTH_TOKEN_GET_NO_HSN, "Hardware Serial Number (HSN) not found", "HSN not found for authenticationTokenGet request", true);
		}
		
	}

	
	
	/**
	 *  Remove the device binding on server for current HSN if any
	 *  @return true if the device binding remove request was started, false otherwise
	 */
	public boolean startDeviceBindingRemove() {
		// With an invalid sign-in state, return before touching any existing query.
		if (( ! (this.isValidSignInState()) )) {
			return false;
		}
		
		if (( (this.mDeviceBindingRemoveQuery != null) )) {
			this.mDeviceBindingRemoveQuery.destroy();
		}
		
		String serialNumber = com.torvatro.platform.device.DeviceInfo.getHardwareSerialNumber();
		// The request needs a hardware serial number unless the app lacks system level permissions
		if (( ((serialNumber != null) && serialNumber.length() != 0) || ( ! (com.torvatro.platform.app.AppPermissions.hasSystemLevelPermissions()) ) )) {
			this.mDeviceBindingRemoveQuery = this.createDeviceBindingRemoveQuery();
			this.mDeviceBindingRemoveQuery.get_responseSignal().add(new haxe.lang.Closure(this, "onSignOutDone"), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startDeviceBindingRemove"}, new java.lang.String[]{"lineNumber"}, new double[]{1979.0}));
			this.mDeviceBindingRemoveQuery.get_errorSignal().add(new haxe.lang.Closure(this, "onSignOutFailed"), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startDeviceBindingRemove"}, new java.lang.String[]{"lineNumber"}, new double[]{1980.0}));
			this.mDeviceBindingRemoveQuery.start(null, null);
		} else {
			String classPath = Type.getClassName(Type.getClass(this));
			String className = StringExt.substr(classPath, StringExt.lastIndexOf(classPath, ".", null) + 1, null);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.ERROR, className, "Hardware Serial Number (HSN) is absent for device binding remove request");
			// Unlike startAuthenticationTokenGet, a missing serial number here raises an assertion
			// and returns false rather than entering back-off.
			Asserts.INTERNAL_fail(true, false, "false", "Hardware Serial Number (HSN) is absent for device binding remove request", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startDeviceBindingRemove"}, new java.lang.String[]{"lineNumber"}, new double[]{1973.0}));
			return false;
		}
		
		// Reaching here means the request was started, not that the binding was removed.
		// onSignOutDone or onSignOutFailed reports the outcome.
		return true;
	}

	
	
	/**
	 *  This will trigger a multiSearch query
	 *  @param searchText the text to search for
	 */
	public void startMultiFeatureSearchQuery(String searchText) {
		MultiFeatureSearch request = com.torvatro.uimodels.utils.GuideRequestFactory.createMultiFeatureSearchRequest(searchText, com.torvatro.shim.net.StreamingDeviceTypes.getStreamingDeviceTypeForUi());
		this.mMultiFeatureSearchQuery = com.torvatro.core.querypatterns.QueryFactory.get_factory().createQuestionAnswer(request, com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.TAG, null, null);
		// The search text goes to both handlers, so each result can be matched to the text that
		// produced it.
		this.mMultiFeatureSearchQuery.get_responseSignal().add(new com.torvatro.uimodels.model.setup.MultiFeatureSearchResponseHandler(searchText, this), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startMultiFeatureSearchQuery"}, new java.lang.String[]{"lineNumber"}, new double[]{5903.0}));
		this.mMultiFeatureSearchQuery.get_errorSignal().add(new com.torvatro.uimodels.model.setup.MultiFeatureSearchErrorHandler(searchText, this), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startMultiFeatureSearchQuery"}, new java.lang.String[]{"lineNumber"}, new double[]{5906.0}));
		this.mMultiFeatureSearchQuery.start(null, null);
	}

	
	
	public void startNextSignInAttempt() {
		// The old delegate is removed before a new one is registered, so only one delegate per
		// attempt stays on the gatekeeper. The attempt itself runs from
		// GatekeeperPermittedHandler. The listener is added before start() so a result reported
		// during start reaches it.
		if (FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.ENABLE_GATEKEEPER_API_CHECK_REMOVE_IN_IPTV_23128, null, null)) {
			this.getServiceConnectionGatekeeper().removeGatekeeperCheckListener(this.mGatekeeperCheckListenerDelegate);
			this.mGatekeeperCheckListenerDelegate = new GatekeeperCheckListenerDelegate();
			this.mGatekeeperCheckListenerDelegate.onGatekeeperPermittedServiceConnectionFunc = new com.torvatro.uimodels.model.setup.GatekeeperPermittedHandler(this);
			this.mGatekeeperCheckListenerDelegate.onGatekeeperCheckCancelledFunc = new haxe.lang.Closure(this, "onGatekeeperCheckCancelled");
			this.mGatekeeperCheckListenerDelegate.onGatekeeperDeniedImmediateServiceConnectionFunc = new haxe.lang.Closure(this, "onGatekeeperDeniedImmediateServiceConnection");
			this.getServiceConnectionGatekeeper().addGatekeeperCheckListener(this.mGatekeeperCheckListenerDelegate);
			this.getServiceConnectionGatekeeper().start();
		} else {
			this.doStartNextSignInAttempt();
		}
		
	}

	
	
	/**
	 *  Check if we need to re-signin if signout or background for a while.
	 */
	public void startResignInOnExternalSignal() {
		String classPath = Type.getClassName(Type.getClass(this));
		String className = StringExt.substr(classPath, StringExt.lastIndexOf(classPath, ".", null) + 1, null);
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, className, "startResignInOnExternalSignal(). SignInState:" + haxe.root.Std.string(this.mSignInState));
		// Only act when not in any of the three signed-in states: device done, signedIn or server
		// done.
		if (( ( ! (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, com.torvatro.uimodels.common.SignInState.DEVICE(com.torvatro.uimodels.common.DeviceState.SIGNIN_DONE)))) ) && ( ! (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, com.torvatro.uimodels.common.SignInState.RESIGNIN))) ) && ( ! (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, com.torvatro.uimodels.common.SignInState.SERVER(com.torvatro.uimodels.common.ServerState.SIGNIN_DONE)))) ) )) {
			haxe.root.Date signinFailTime = this.mSigninFailTime;
			// With no recorded failure time, there is nothing to retry.
			if (signinFailTime != null) {
				// Retry at once if the last failure is over 120 seconds old, else schedule a single retry
				if (com.torvatro.core.ds.TimeSource.diffInTwoDates(signinFailTime, com.torvatro.core.ds.TimeSource.getNowTime(), com.torvatro.core.ds.DatesPrecision.SECS) > 120.0) {
					this.startNextSignInAttempt();
				} else if (haxe.lang.Runtime.eq(this.mForceRetryCallBackId, null)) {
					this.mForceRetryCallBackId = CallbackScheduler.callBackLater(new com.torvatro.uimodels.model.setup.ForceRetryCallback(this), 120.0, null);
					final com.torvatro.core.util.DebugEnv gDebugEnv = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.gDebugEnv;
					if (gDebugEnv.INTERNAL_checkLevel(5)) {
						java.lang.Object printVarArgs = gDebugEnv.INTERNAL_printVarArgs;
						((haxe.lang.Function) (printVarArgs)).__hx_invoke1_o(0.0, haxe.lang.Runtime.toString("onExternalSignal: set callBackLater( ") + haxe.lang.Runtime.toString(this.mForceRetryCallBackId) + " )");
					}
					
				}
				
			}
			
		}
		
	}

	
	
	/**
	 *  Restore the SAML sign-in state and create a SAML context
	 *  with the default config.
	 */
	public void startSamlResignInOnForeground() {
		// getSamlToken must not return null, because its length is read below. An empty string
		// means no token is saved.
		String samlToken = this.getSamlToken();
		boolean domainTokenSaved = com.torvatro.shared.util.TrioErrorUtil.isProvisioningDomainNameExist();
		String classPath = Type.getClassName(Type.getClass(this));
		String className = StringExt.substr(classPath, StringExt.lastIndexOf(classPath, ".", null) + 1, null);
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, className, "startSamlResignInOnForeground(). SamlToken len:" + samlToken.length() + ", ProvisioningDomainName exist:" + haxe.root.Std.string(domainTokenSaved));
		// The domain check wins: with no saved domain name, restart at configuration get even if a
		// SAML token exists. With a domain name but an empty token, keep the configuration and
		// redo the token step. With both, reuse the saved token.
		if (( (domainTokenSaved == false) )) {
			this.mSignInState = com.torvatro.uimodels.common.SignInState.SAML(com.torvatro.uimodels.common.SamlState.AUTH_CONFIG_GET);
			this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
		} else if (samlToken.length() == 0) {
			this.mSignInState = com.torvatro.uimodels.common.SignInState.SAML(com.torvatro.uimodels.common.SamlState.AUTH_CONFIG_GET);
			this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
		} else {
			this.mSignInState = com.torvatro.uimodels.common.SignInState.SAML(com.torvatro.uimodels.common.SamlState.WEBVIEW_LOGIN_DONE);
			this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
		}
		
		// The context is built from the default config. Its service info is kept so
		// startSamlTokenLogin can log which context the token is used with.
		com.torvatro.uimodels.net.MrpcServiceManager.getInstance().createSAMLContextWithConfig(this, this.getDefaultConfigXml());
		this.addContextListener();
		this.mLastSamlContextServiceInfo = this.getDefaultServiceInfo();
	}

	
	
	/**
	 *  SAML sign-in TiVo service directly without using loginMSO URL in WebView.
	 */
	@Override
	public void startSamlSignIn(boolean removeCredentialsOnFailure) {
		// Same gatekeeper sequence as startNextSignInAttempt. removeCredentialsOnFailure is
		// carried to doStartSamlSignIn through the permitted handler.
		if (FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.ENABLE_GATEKEEPER_API_CHECK_REMOVE_IN_IPTV_23128, null, null)) {
			this.getServiceConnectionGatekeeper().removeGatekeeperCheckListener(this.mGatekeeperCheckListenerDelegate);
			this.mGatekeeperCheckListenerDelegate = new GatekeeperCheckListenerDelegate();
			this.mGatekeeperCheckListenerDelegate.onGatekeeperPermittedServiceConnectionFunc = new com.torvatro.uimodels.model.setup.SamlSignInGatekeeperPermittedHandler(removeCredentialsOnFailure, this);
			this.mGatekeeperCheckListenerDelegate.onGatekeeperCheckCancelledFunc = new haxe.lang.Closure(this, "onGatekeeperCheckCancelled");
			this.mGatekeeperCheckListenerDelegate.onGatekeeperDeniedImmediateServiceConnectionFunc = new haxe.lang.Closure(this, "onGatekeeperDeniedImmediateServiceConnection");
			this.getServiceConnectionGatekeeper().addGatekeeperCheckListener(this.mGatekeeperCheckListenerDelegate);
			this.getServiceConnectionGatekeeper().start();
		} else {
			this.doStartSamlSignIn(removeCredentialsOnFailure);
		}
		
	}

	
	
	/**
	 *  login to TiVo service using SAML TOKEN
	 */
	public void startSamlTokenLogin(String samlToken) {
		// samlToken must be non-null, because length() is read here. So only the empty string
		// reaches the else branch below. Only the length is logged, never the token.
		SignInLogger.getInstance().logStartSamlTokenLogin(this.mSignInState, this.mSamlLoginWith, samlToken.length(), "" + haxe.root.Std.string(this.mLastSamlContextServiceInfo), this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		final com.torvatro.core.util.DebugEnv gDebugEnv = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.gDebugEnv;
		if (gDebugEnv.INTERNAL_checkLevel(1)) {
			java.lang.Object printVarArgs = gDebugEnv.INTERNAL_printVarArgs;
			((haxe.lang.Function) (printVarArgs)).__hx_invoke1_o(0.0, "startSamlTokenLogin()");
		}
		
		if (( ! (haxe.lang.Runtime.valEq(samlToken, "")) )) {
			// The login runs later on the core thread, so this method returns before any result.
			com.torvatro.core.util.CoreThreadDispatcher.transferToCoreThread(new SamlTokenLoginTask(samlToken, this));
		} else {
			String classPath = Type.getClassName(Type.getClass(this));
			String className = StringExt.substr(classPath, StringExt.lastIndexOf(classPath, ".", null) + 1, null);
			com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.ERROR, className, "samlToken is null or empty!");
			Asserts.INTERNAL_fail(false, false, "false", "samlToken is null or empty.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startSamlTokenLogin"}, new java.lang.String[]{"lineNumber"}, new double[]{1151.0}));
			// With back-off support, drop both saved tokens and fall back to configuration get.
			// That way the retry fetches fresh tokens instead of reusing the one that failed.
			if (this.isBackOffSupported()) {
				this.clearSamlToken();
				this.clearDomainToken();
				this.mSignInState = com.torvatro.uimodels.common.SignInState.SAML(com.torvatro.uimodels.common.SamlState.AUTH_CONFIG_GET);
				this.mSamlLoginWith = com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
			}
			
			// The retry target is set before failure handling, the same order as the missing-HSN
			// path in startAuthenticationTokenGet.
			this.setSignInRetryTargetToAuthenticationTokenGetDone();
			this.handleLoginFailureAndStartBackOffIfNeeded(com.torvatro.uimodels.common.BackOffType.SERVER_ERROR, SignInResponseCode.SERVER_INTERNAL_ERROR, SignInCustomerServiceCode.START_SAML_TOKEN_LOGIN_TOKEN_EMPTY, "startSamlTokenLogin called with empty samlToken", "SamlToken is empty", true);
		}
		
	}

	
	
	/**
	 *  Continue to login TiVo service with the saved domain token if any,
	 *  if not then continue with startSamlResignInOnForeground()
	 */
	public void startServerResignInOnForeground(String domainToken) {
		String classPath = Type.getClassName(Type.getClass(this));
		String className = StringExt.substr(classPath, StringExt.lastIndexOf(classPath, ".", null) + 1, null);
		// domainToken must be non-null, because its length is read here. An empty string falls
		// back to SAML re-sign-in.
		com.torvatro.shared.util.Logger.feedLogger(com.torvatro.core.util.LogLevel.INFO, className, "startServerResignInOnForeground(). DomainToken len:" + domainToken.length());
		if (( domainToken.length() == 0 )) {
			this.startSamlResignInOnForeground();
		} else {
			// The state moves to server sign-in before the request, so handlers see the right
			// state.
			this.mSignInState = com.torvatro.uimodels.common.SignInState.SERVER(com.torvatro.uimodels.common.ServerState.SIGNIN);
			this.serverSignInDomainToken(domainToken);
		}
		
	}

	
	
	/**
	 *  start the service login request
	 */
	public void startServiceLogin() {
		if (( (this.mServiceLoginQuery != null) )) {
			this.mServiceLoginQuery.destroy();
		}
		
		ServiceLogin msg = this.getServiceLoginServerRequest();
		// Service login gets its own channel with the SERVICE_LOGIN timeout, unlike the other
		// queries here, which use the factory default.
		com.torvatro.core.trio.mindrpc.MindRpcChannel mrpcChannel = new com.torvatro.core.trio.mindrpc.MindRpcChannel(Boolean.TRUE, Integer.valueOf(0), com.torvatro.core.trio.mindrpc.QueryTimeoutValue.SERVICE_LOGIN, null, null);
		this.mServiceLoginQuery = com.torvatro.core.querypatterns.QueryFactory.get_factory().createQuestionAnswer(msg, com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager.TAG, null, mrpcChannel);
		this.mServiceLoginQuery.get_responseSignal().add(new com.torvatro.uimodels.model.setup.ServiceLoginResponseHandler(this), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startServiceLogin"}, new java.lang.String[]{"lineNumber"}, new double[]{4786.0}));
		this.mServiceLoginQuery.get_errorSignal().add(new com.torvatro.uimodels.model.setup.ServiceLoginErrorHandler(this), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startServiceLogin"}, new java.lang.String[]{"lineNumber"}, new double[]{4789.0}));
		this.mServiceLoginQuery.start(null, null);
	}

	
	
	/**
	 *  start the authentication tokenget or slsServiceLogin endpoint  search next in sequence
	 */
	public void startSignInConfigurationRequests() {
		// The flag picks exactly one of the two configuration paths.
		if (FeatureFlags.getBool(com.torvatro.shared.util.RuntimeValueEnum.SLS_SERVICE_LOGIN_ENDPOINT_SEARCH_ENABLED, null, null)) {
			this.startSlsServiceLoginEndpointSearch();
		} else {
			this.startAuthenticationConfigurationQuery();
		}
		
	}

	/**
	 * Starts the back-off retries of a failed sign-in: a new retry model whose operation retries
	 * the sign-in from the retry target (mSignInRetryTargetSignInState and
	 * mSignInRetryTargetSamlLoginWith, set by the caller) with the delays of backOffType.
	 * Nothing starts when back-off is not supported.
	 */
	public void startSignInRetry(BackOffType backOffType) {
		if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
			((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "startSignInRetry(). backOffType=" + Std.string(backOffType) + ", mSignInState=" + Std.string(this.mSignInState) + ", target: (" + Std.string(this.mSignInRetryTargetSignInState) + ", " + this.mSignInRetryTargetSamlLoginWith + ")");
		}
		if (!this.isBackOffSupported()) {
			return;
		}
		if (this.mSignInRetryModel != null) {
			// A running back-off keeps going; only one retry model exists at a time.
			return;
		}
		this.mSignInRetryModel = this.createSignInRetryModel();
		this.mSignInRetryModel.setOperationModel(this.createSignInRetryOperationModel(backOffType));
		this.mSignInRetryModel.addBackoffListener(new BackoffListener(new Closure(this, "onSignInRetryOperationCompleted")));
		this.mSignInRetryModel.start();
	}


	/**
	 * Asks the SLS for the service login endpoint (no body id: the endpoint is the service's);
	 * onSlsEndpointSuccess or onSlsEndpointFailure continue the SAML sign-in.
	 */
	public void startSlsServiceLoginEndpointSearch() {
		SignInLogger.getInstance().logStartSlsServiceLoginEndpointSearch(this.mSignInState, this.mSamlLoginWith, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		CoreImpl.getInstanceInternal().getSls().queryEndpoint(new Array<>(new String[0]), FavoriteFilterType.SERVICE_LOGIN, this);
	}


	/**
	 * Requests a soft client certificate for device (its body id); onSoftClientCertGetResponse
	 * or onSoftClientCertGetError continue the device sign-in.
	 */
	public void startSoftClientCertGetQuery(Device2 device) {
		SignInLogger.getInstance().logStartSoftClientCertGetQuery(device.getBodyId(), this.mSignInState, this.mSamlLoginWith, this.mSignInRetryModel, this.mSignInRetryTargetSignInState, this.mSignInRetryTargetSamlLoginWith);
		if (this.mSoftClientCertGetQuery != null) {
			this.mSoftClientCertGetQuery.destroy();
			this.mSoftClientCertGetQuery = null;
		}
		SoftClientCertGet getQuery = SoftClientCertGet.create(new Id(haxe.lang.Runtime.toString(device.getBodyId())));
		this.mSoftClientCertGetQuery = QueryPatternsFactory.get_factory().createQuestionAnswer(getQuery, TAG, null, null);
		this.mSoftClientCertGetQuery.get_responseSignal().add(new SoftClientCertResponse(device, this), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startSoftClientCertGetQuery"}, new String[]{"lineNumber"}, new double[]{0.0}));
		this.mSoftClientCertGetQuery.get_errorSignal().add(new SoftClientCertError(device, this), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "startSoftClientCertGetQuery"}, new String[]{"lineNumber"}, new double[]{0.0}));
		MindQueryPattern qp = new MindQueryPattern(haxe.lang.Runtime.toString(null));
		int schemaVersion = this.getDefaultSchemaVersion();
		// A schema version of zero or below leaves the pattern's MIND version unset.
		if (schemaVersion > 0) {
			qp.setMindVersion(schemaVersion);
		}
		this.mSignInDiagnosticLogger.trackQuery(SignInTrackEvent.SOFT_CLIENT_CERT_GET);
		this.mSoftClientCertGetQuery.start(qp, null);
	}


	/** Remembers when the user last authenticated (the rate-the-app prompt waits from then). */
	public void storeRateAppAuthenticationTime() {
		AuthenticationTimeUtils.storeAuthenticationTime();
	}


	/**
	 * Test hook: when the application property DEVICE_STATUS_OVERRIDE holds a device status name,
	 * that status replaces the stored device binding status. A missing or empty property changes
	 * nothing.
	 */
	public void testOverrideDeviceStatus() {
		Properties ap = CoreImpl.getInstance().getApplicationModel().getProperties();
		if (!ap.has("DEVICE_STATUS_OVERRIDE")) {
			return;
		}
		String status = ap.getString("DEVICE_STATUS_OVERRIDE", "");
		String loggerClass = StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
		if (status == null || status.length() == 0) {
			Logger.feedLogger(LogLevel.INFO, loggerClass, "Invalid value in test override DEVICE_STATUS_OVERRIDE: \"" + status + "\"");
			return;
		}
		PreferencesEditor editor = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
		editor.putString("DeviceBindingServiceDeviceStatus", status, false);
		editor.commit();
		Logger.feedLogger(LogLevel.INFO, loggerClass, "Test override DEVICE_STATUS_OVERRIDE deviceStatus " + Std.string(this.getDbsDeviceStatus()));
	}


	/**
	 * Returns true only when SERVICE_LOGIN_ERROR_OVERRIDE holds a non-empty error name; that error
	 * then goes through onServiceLoginError just as a real failure would.
	 */
	public boolean testOverrideServiceLoginResponse() {
		Properties ap = CoreImpl.getInstance().getApplicationModel().getProperties();
		if (!ap.has("SERVICE_LOGIN_ERROR_OVERRIDE")) {
			return false;
		}
		String errCode = ap.getString("SERVICE_LOGIN_ERROR_OVERRIDE", "");
		String loggerClass = StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
		if (errCode != null && errCode.length() != 0) {
			ErrorCode errorCode = (ErrorCode) Type.createEnumIndex(ErrorCode.class, TrioHelpers.enumIndexFromNumber(TrioHelpers.enumNumberFromName(errCode, ErrorCodeUtils.gNameToNumber, "com.torvatro.core.trio.ErrorCode.fromString() - unknown string:"), ErrorCodeUtils.gNumbers, "com.torvatro.core.trio.ErrorCode.fromString() - unknown index:"), null);
			TrioError error = (errorCode != null) ? TrioError.create(errorCode, "test override of serviceLoginResponse") : null;
			if (error != null) {
				Logger.feedLogger(LogLevel.INFO, loggerClass, "Test override SERVICE_LOGIN_ERROR_OVERRIDE ServiceLogin response " + Std.string(errorCode));
				this.onServiceLoginError(error);
				return true;
			}
		}
		Logger.feedLogger(LogLevel.INFO, loggerClass, "Invalid value in test override SERVICE_LOGIN_ERROR_OVERRIDE: \"" + errCode + "\"");
		return false;
	}


	@Override
	public String toString() {
		return "ManagedStreamerSignInManager";
	}


	/**
	 * Back-off attempt for a device sign-in interrupted at stage: signs in to the current device
	 * again (or collects its info again). False when there is no device to retry with.
	 */
	public boolean tryBackOffDeviceSignIn(DeviceState stage) {
		if (this.mDevice == null) {
			return false;
		}
		switch (stage) {
			case COLLECT_INFO:
				this.collectDeviceGlobalInfo();
				return true;
			case SIGNIN:
			case SIGNIN_DONE:
				this.doSignInWithDevice(this.mDevice);
				return true;
			default:
				return false;
		}
	}


	/**
	 * Back-off attempt for a SAML sign-in interrupted at stage, continuing from the step
	 * mSignInRetryTargetSamlLoginWith names: the configuration requests, the authentication
	 * token get, or the service login with the saved SAML token.
	 */
	public boolean tryBackOffSamlSignIn(SamlState stage) {
		switch (stage) {
			case AUTH_CONFIG_GET:
				if (this.mSamlLoginWith == ManagedStreamerSignInManager.SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE) {
					this.startAuthenticationTokenGet();
				} else if (this.mSamlLoginWith == ManagedStreamerSignInManager.SAML_LOGIN_WITH_SAVED_SAML_TOKEN) {
					this.startSamlTokenLogin(this.getSamlToken());
				} else {
					this.startSignInConfigurationRequests();
				}
				return true;
			case WEBVIEW_LOGIN_DONE:
				String samlToken = this.getSamlToken();
				if (samlToken == null || samlToken.length() == 0) {
					return false;
				}
				this.startSamlTokenLogin(samlToken);
				return true;
			default:
				return false;
		}
	}


	/**
	 * Back-off attempt for a server sign-in interrupted at stage: signs in again with the domain
	 * token (or the saved user name and password), or repeats the step after it.
	 */
	public boolean tryBackOffServerSignIn(ServerState stage) {
		switch (stage) {
			case SIGNIN:
			case SIGNIN_SOFT_TSN:
				String domainToken = this.getDomainToken();
				if (domainToken != null && domainToken.length() != 0) {
					this.serverSignInDomainToken(domainToken);
					return true;
				}
				String userName = this.getUserName();
				String password = this.getPassword();
				if (userName == null || userName.length() == 0 || password == null || password.length() == 0) {
					return false;
				}
				this.serverSignInInternal(userName, password);
				return true;
			case COLLECT_DEVICE_INFO:
				this.collectDeviceGlobalInfo();
				return true;
			case SIGNIN_DONE:
				this.serverSignInDone();
				return true;
			default:
				return false;
		}
	}


	/** Marks the stored client configuration data for clearing at the next sign-in. */
	public void updateClearingConfigurationDataFlag() {
		if (ManagedStreamerSignInManager.gDebugEnv.INTERNAL_checkLevel(1)) {
			((Function) ManagedStreamerSignInManager.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "updateClearingConfigurationDataFlag(). Setting CLIENT_CONFIG_DATA_CLEAR_REQUESTED");
		}
		PreferencesEditor editor = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
		editor.putBool("clientConfigDataClearRequested", true);
		editor.commit();
	}


	/** Makes dev the current device of this manager, moving the listeners from the old one. */
	public void updateDevice(Device dev) {
		if (this.mDevice != null) {
			this.mDevice.removeGlobalInfoListener(this);
			this.mDevice.removeDeviceAvailabliltyListener(this);
		}
		this.mDevice = ((Device2) (dev));
		if (this.mDevice != null) {
			this.mDevice.addGlobalInfoListener(this);
			this.mDevice.addDeviceAvailabliltyListener(this);
			this.updateLoggerUserId(this.getFriendlyUsername());
		}
	}


	/**
	 * Sets the logger's user id: the device's body id, or this install's unique identifier when
	 * there is no device; unless the app gives the logger its own user identifier.
	 */
	public void updateLoggerUserId(String username) {
		if (FeatureFlags.getBool(RuntimeValueEnum.APP_PROVIDES_USER_IDENTIFIER_TO_SAGE_LOGGER, null, null)) {
			return;
		}
		String id = (this.mDevice != null && this.mDevice.getBodyId() != null) ? this.mDevice.getBodyId() : DeviceInfo.getDeviceUniqueIdentifier();
		if (id != null) {
			PlatformLogger.setUserId(id);
		}
	}


	/** Stores new credentials (user name and encrypted password) for the next sign-in. */
	@Override
	public void updateUserCredentials(String userName, String password) {
		String loggerClass = StringExt.substr(Type.getClassName(Type.getClass(this)), StringExt.lastIndexOf(Type.getClassName(Type.getClass(this)), ".", null) + 1, null);
		Logger.feedLogger(LogLevel.INFO, loggerClass, "ManagedStreamerSignInManager - updateUserCredentials");
		// Both values are required; a partial update is ignored.
		if (userName == null || password == null) {
			return;
		}
		PreferencesEditor editor = com.torvatro.uimodels.model.AppModels.getSharedPreferences().getEditor();
		if (editor != null) {
			editor.putString("userName", userName, false);
			editor.putString("password", this.encryptPassword(password), false);
			editor.commit();
		}
	}
}
