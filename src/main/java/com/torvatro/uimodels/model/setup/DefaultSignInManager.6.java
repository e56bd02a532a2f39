package com.torvatro.uimodels.model.setup;

import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.shared.util.TrioErrorUtil;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.PreferencesEditor;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInDiagnosticLogger;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.AccountInfoManager;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.DeviceManagerInternal;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.stream.drm.DrmConfigurationModelImpl;
import com.torvatro.uimodels.utils.SoftwareUpdateListener;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;

import java.util.GregorianCalendar;
import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;
import unnamed.DeviceManagementModel;
import unnamed.DeviceManagementModelImpl;
import unnamed.FeatureFlags;
import unnamed.SignInLogger;

/**
 * Sign-in coordinator for the shared-preferences credentials, the SAML and domain tokens, device
 * sign-in and the SLS retry models. Cleared tokens become null in memory, while the access token
 * becomes an empty string.
 */
public class DefaultSignInManager extends HxObject implements SetupCallback, SetupObserver, CloudCoreContext, AuthDataProvider, SetupHandler, ModelListener, SoftwareUpdateListener, DeviceListener, ConfigurationListener, LicensePlateModel, CommonListener, TimerListener, SetupListener, RpcListener, SetupStateProvider
{
	public static DebugEnv gDebugEnv;

	public String mAccessToken;

	public Device mDevice;

	public String mDomainToken;

	public String mSAMLToken;

	public int mSamlLoginWith;

    public SignInDiagnosticLogger mSignInDiagnosticLogger;

	/**
	 * Notified with onAccessTokenAvailable each time collectDeviceGlobalInfo runs, before global
	 * info is collected.
	 */
	public haxe.root.Array<RenewAccessTokenListener> mRenewAccessTokenListener;

	public boolean mLastSignInAsLocal;

	/**
	 * Set on the first forced-update check, so that check runs at most once per instance.
	 */
	public boolean mForcedUpdateInitiatedOnce;

	public SignInState mSignInState;

	public boolean mForceReconnectAtStart;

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
			editor.putBool(com.torvatro.uimodels.utils.SoftTsnUtil.getActivatedSoftTsnKey((this.mDevice.getBodyId())), false);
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
			editor.putBool(com.torvatro.uimodels.utils.SoftTsnUtil.getActivatedSoftTsnKey((this.mDevice.getBodyId())), false);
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
			editor.putBool(com.torvatro.uimodels.utils.SoftTsnUtil.getActivatedSoftTsnKey((this.mDevice.getBodyId())), false);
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
		com.torvatro.core.service.transport.ServiceContext context = this.getContextFromManager( );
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
			this.mSignInState = SignInState.NOT_SIGNED_IN;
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
		this.mSignInState = SignInState.SIGNING_IN(ServerState.COLLECT_DEVICE_INFO);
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
	void doSignInWithDevice( com.torvatro.uimodels.model.DeviceBase device )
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
	void doSignInWithDeviceAfterCheckingMultiFeature( com.torvatro.shared.util.DeviceIdentity device )
    {
		// Logged before the cancel check, so canceled attempts are recorded too.
		SignInLogger.getInstance( ).logDoSignInWithDeviceAfterCheckingMultiFeature(device.getBodyId(), this.mSignInState, null, null, -1);
		
		if (this.checkAndHandleCanceledSignIn( )) {
			return;
		}
		this.mSignInDiagnosticLogger.onDeviceSignInStart( );
		// The DeviceIdentity passed in must be a Device.
		final Device dev = ((Device) (device) );
		
		// Perform the actual sign in on the core thread
		CoreThreadDispatcher.transferToCoreThread(new DeviceSignInTask(dev, this));
	}

    public 
	void doStartSamlSignIn( boolean forceReconnect )
    {
		SignInLogger.getInstance( ).logStartSamlSignIn(this.mSignInState, this.mSamlLoginWith, null, null, -1);
		// A state equal to SIGNING_IN is reset so the new SAML sign-in starts from NOT_SIGNED_IN.
		if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SIGNING_IN))) {
			this.mSignInState = SignInState.NOT_SIGNED_IN;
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
}
