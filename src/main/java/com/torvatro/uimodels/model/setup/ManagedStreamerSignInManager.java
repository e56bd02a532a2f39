package com.torvatro.uimodels.model.setup;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.AuthenticationType;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.FeatureAvailability;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInDiagnosticLogger;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.LicensePlateHandler;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.OperationListener;
import com.torvatro.uimodels.model.ServiceInfo;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Date;
import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;
import unnamed.GatekeeperCheckListenerDelegate;
import unnamed.ManagedStreamerSignInApi;
import unnamed.RuntimeValuesListenerDelegate;
import unnamed.SlsServiceLoginEndpointSearchQuery;

/**
 * Sign-in manager for managed streamers.
 */
public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, SessionErrors,
		CloudCoreContext, AuthDataProvider, MultiFeatureSearchQueryAnswer, ModelListener, DeviceListener,
		ConfigurationListener, LicensePlateHandler, CommonListener, TimerListener, SetupListener, RpcListener,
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
	public static int SAML_LOGIN_WITH_SAVED_SAML_TOKEN;
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
	public static int SAML_LOGIN_AUTHENTICATION_SLS_QUERY;
	public static int SOFTWARE_CHECK_INTERVAL;
	public static int BACKOFF_RESTART_INTERVAL;
	public String LAST_MIND_ENV_PREF_KEY;
	public String mAccessToken;
	public SignInListener mApplicationModelSignInListener;
	public Array<AuthenticationConfigurationModel> mAuthenticationConfigurationModels;
	public IQueryQuestionAnswer mAuthenticationConfigurationQuery;
	public IQueryQuestionAnswer mAuthenticationTokenGetQuery;
	public AuthenticationType mAuthenticationType;
	public Device2 mDevice;
	public IQueryQuestionAnswer mDeviceBindingRemoveQuery;
	public SignInState mDeviceSignInStateBeforeCollectInfo;
	public String mDomainToken;
	public Array<FeatureListUpdateListener> mFeatureListUpdateListener;
	public Object mForceRetryCallBackId;
	public GatekeeperCheckListenerDelegate mGatekeeperCheckListenerDelegate;
	public boolean mIsNewLicensePlateCodeRequested;
	public String mIssuer;
	public FeatureAvailability mLastReceivedFeatureAvailability;
	public ServiceInfo mLastSamlContextServiceInfo;
	public boolean mLastSignInAsLocal;
	public Array<LicensePlateFlowListener> mLicensePlateFlowListeners;
	public LicensePlateModel mLicensePlateModel;
	public int mLicensePlatePollingInterval;
	public SignInRetryModel mLicensePlatePollingModel;
	public OperationListener mLicensePlatePollingOperationListener;
	public double mLoginTime;
	public String mLogoutUrl;
	public IQueryQuestionAnswer mMultiFeatureSearchQuery;
	public boolean mNeedToAdjustStreamingResource;
	public PartnerBodyInfo mPartnerBodyInfo;
	public String mPassword;
	public RuntimeValuesListenerDelegate mRuntimeValuesListenerDelegate;
	public String mSAMLToken;
	public int mSamlLoginWith;
	public IQueryQuestionAnswer mServiceLoginQuery;
	public int mServiceLoginRequestCounter;
	public boolean mShouldRetryOnCreditialFailed;
	public boolean mShouldRetryOnExpiredSamlToken;
	public boolean mShouldRetryOnNoSoftTsnFound;
	public Array<SignInAuthenticationConfigurationListener> mSignInAuthenticationConfigurationListener;
	public SignInDiagnosticLogger mSignInDiagnosticLogger;
	public Array<SignInListener> mSignInListener;
	public SignInRetryModel mSignInRetryModel;
	public OperationListener mSignInRetryOperationListener;
	public int mSignInRetryTargetSamlLoginWith;
	public SignInState mSignInRetryTargetSignInState;
	public SignInState mSignInState;
	public Date mSigninFailTime;
	public SlsServiceLoginEndpointSearchQuery mSlsServiceLoginEndpointSearchQuery;
	public IQueryQuestionAnswer mSoftClientCertGetQuery;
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
		self.mSignInState = SignInState.NOT_SIGNED_IN;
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
		mSignInState = SignInState.saml(SamlState.AUTH_CONFIG_GET);
	}

	/**
	 * The parameter shadows the field, so "this." is needed to assign the field rather than the
	 * parameter.
	 */
	public void TEST_ONLYsetSamlSignInWith(int mSamlLoginWith) {
		this.mSamlLoginWith = mSamlLoginWith;
	}

	public void TEST_ONLYsetServerSignIn() {
		mSignInState = SignInState.server(ServerState.SIGNIN);
	}

	public void TEST_ONLYsetServerSignInDone() {
		mSignInState = SignInState.server(ServerState.SIGNIN_DONE);
	}

	public void TEST_ONLYsetServerSoftTsn() {
		mSignInState = SignInState.server(ServerState.SIGNIN_SOFT_TSN);
	}
}
