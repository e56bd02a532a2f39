package com.torvatro.uimodels.model.setup;

import com.torvatro.core.querypatterns.QueryPatterns;
import com.torvatro.core.querypatterns.QuestionAnswer;
import com.torvatro.core.service.transport.TransportContext;
import com.torvatro.core.service.transport.TransportContextListener;
import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.DeviceBindingRemove;
import com.torvatro.core.trio.ServiceLocationInstruction;
import com.torvatro.core.trio.mindrpc.MindRpcListener;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThread;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.platform.app.PlatformAppUtils;
import com.torvatro.shared.common.AppStateListener;
import com.torvatro.shared.util.ConnectivityListener;
import com.torvatro.shared.util.LogFeeder;
import com.torvatro.shared.util.NetworkChangeListener;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.UiModelsManager;
import com.torvatro.uimodels.common.BackOffType;
import com.torvatro.uimodels.common.OperationModel;
import com.torvatro.uimodels.common.OperationModelImpl;
import com.torvatro.uimodels.common.RetryModel;
import com.torvatro.uimodels.common.RetryModelImpl;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SharedPreferencesEditor;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.ContentScreenListener;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.model.DeviceManagerInternal;
import com.torvatro.uimodels.model.DeviceManagerListener;
import com.torvatro.uimodels.model.OperationListener;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.model.ServiceInfoContextHelper;
import com.torvatro.uimodels.model.SharedPreferencesProvider;
import com.torvatro.uimodels.model.UserAccountInfoManager;
import com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager;
import com.torvatro.uimodels.model.vodbrowse.VodBrowseStickyData;
import com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType;
import com.torvatro.uimodels.net.NetworkContextManager;
import com.torvatro.uimodels.stream.drm.DrmConfigurationModelImpl;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;
import unnamed.ConfigurationStore;
import unnamed.DeviceManagementModel;
import unnamed.DeviceManagementModelImpl;
import unnamed.DeviceSignInListener;
import unnamed.GatekeeperCheckListenerDelegate;
import unnamed.RuntimeValues;
import unnamed.SignInEventLogger;
import unnamed.SignInService;
import unnamed.SignInStatusProvider;

public class ManagedStreamerSignInManager extends HxObject
		implements SignInService, SignInManager,
		DeviceSignInListener, SignInStatusProvider, SignInManagerInternal, DeviceManagerListener,
		ServiceInfoContextHelper, NetworkChangeListener, ContentScreenListener, AppStateListener,
		ConnectivityListener, TransportContextListener, MindRpcListener, ManagedSignInManager {

	public boolean mLastSignInAsLocal;
	public String mAccessToken;
	public String mDomainToken;
	public String mSAMLToken;
	public int mSamlLoginWith;
	public SignInState mSignInState;
	public SignInState mSignInRetryTargetSignInState;
	public int mSignInRetryTargetSamlLoginWith;
	public OperationListener mLicensePlatePollingOperationListener;
	public RetryModel mLicensePlatePollingModel;
	public Date mSigninFailTime;
	public GatekeeperCheckListenerDelegate mGatekeeperCheckListenerDelegate;
	public Device mDevice;
	public static DebugEnv gDebugEnv;
	public static String TAG;

	public void clearConfigurationDataIfNeeded() {
		if (gDebugEnv.INTERNAL_checkLevel(1)) {
			( (Function) gDebugEnv.INTERNAL_printVarArgs ).__hx_invoke1_o(0.0, "clearConfigurationDataIfNeeded()");
		}

		// Does nothing unless the clear flag is set in shared preferences.
		if (SharedPreferencesProvider.getSharedPreferences().getBool("clientConfigDataClearRequested", false)) {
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

			ConfigurationStore.remove("ratingSystemData");
			ConfigurationStore.commit();
			if (gDebugEnv.INTERNAL_checkLevel(1)) {
				( (Function) gDebugEnv.INTERNAL_printVarArgs ).__hx_invoke1_o(0.0, (("clearConfigurationDataIfNeeded()"
						+ ". Delete CLIENT_CONFIG_DATA_CLEAR_REQUESTED")));
			}

			// The flag is removed last, after the rating data commit. If the run stops before this
			// point, the clear runs again on the next call.
			SharedPreferencesProvider.getSharedPreferences().getEditor().removeByKey("clientConfigDataClearRequested")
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
			SharedPreferencesEditor editor = SharedPreferencesProvider.getSharedPreferences().getEditor();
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
			SharedPreferencesEditor editor = SharedPreferencesProvider.getSharedPreferences().getEditor();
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
			UserAccountInfoManager.getInstance().clearPartnerBodyInfoPartnerId();
			SharedPreferencesEditor editor = SharedPreferencesProvider.getSharedPreferences().getEditor();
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
			UserAccountInfoManager.getInstance().clearPartnerBodyInfoPartnerId();
			SharedPreferencesEditor editor = SharedPreferencesProvider.getSharedPreferences().getEditor();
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
		SignInEventLogger.getInstance().logClearSavedSignInData();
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
		UserAccountInfoManager.getInstance().clearUserAccountInfo();
	}

	public void closeAndCleanConnection() {
		// The cleanup runs on the core thread, so it may not be done when this returns.
		CoreThread.transferToCoreThread(new CloseAndCleanConnectionTask(this));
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

		TransportContext context = getContextFromManager();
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
		CoreThread.transferToCoreThread(new CreateContextTask(si, this));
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

	public RetryModel createLicensePlatePollingModel() {
		return new RetryModelImpl();
	}

	public OperationModel createLicensePlatePollingOperationModel(String host) {
		// The closures are bound by method name. Renaming doLicensePlatePoll or
		// getLicensePlatePollingInterval breaks this binding at runtime and not at compile time.
		return new OperationModelImpl(new Closure(this, "doLicensePlatePoll"),
				new Closure(this, "getLicensePlatePollingInterval"), host, null);
	}

	/**
	 * Establishes a SAML context with the given host and port on the core thread.
	 **/

	public void createSamlContextWithHostInfo(String host, int port) {
		// Runs on the core thread, so the context may not exist yet when this returns.
		CoreThread.transferToCoreThread(new CreateSamlContextTask(host, port, this));
	}

	/**
	 * Create model to schedule next sign in retry.
	 **/

	public RetryModel createSignInRetryModel() {
		return new RetryModelImpl();
	}

	/**
	 * backOffType must not be null. The assertion message includes the current state so the
	 * failure can be traced.
	 */
	public OperationModel createSignInRetryOperationModel(BackOffType backOffType) {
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
		return new OperationModelImpl(new Closure(this, "doSignInRetry"),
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
			LogFeeder.feedLogger(LogLevel.ERROR, simpleClassName, "bodyAuthenticateResponse is null");

			this.mSignInState = SignInState.ERROR;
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
		boolean streamersSoftTsnOnlyMode = RuntimeValues.getBool(RuntimeValueEnum.STREAMERS_SOFT_TSN_ONLY_MODE, null, null);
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
		LogFeeder.feedLogger(LogLevel.INFO, simpleClassName, ("deviceChangeToLocal()"));

		// Does nothing if the last sign-in was local or the manager is idle. Otherwise it
		// reconnects and then notifies listeners of the network change.
		if (this.mLastSignInAsLocal) {
			return;
		}
		if (Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.IDLE))) {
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

	public void doLicensePlatePoll(OperationListener licensePlatePollingOperationListener) {
		String className = Type.getClassName(Type.getClass(this));
		String simpleClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
		LogFeeder.feedLogger(LogLevel.INFO, simpleClassName, ("doLicensePlatePoll()"));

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
		LogFeeder.feedLogger(level, simpleClassName, "onNetworkChanged()");

		String className1 = Type.getClassName(Type.getClass(this));
		LogFeeder.feedLogger(level,
				StringExt.substr(className1, StringExt.lastIndexOf(className1, ".", null) + 1, null),
				"hasUiSignInListenerAttached: " + Std.string(hasUiSignInListenerAttached()));

		String className2 = Type.getClassName(Type.getClass(this));
		LogFeeder.feedLogger(level,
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
				LogFeeder.feedLogger(level,
						StringExt.substr(className3, StringExt.lastIndexOf(className3, ".", null) + 1, null),
						("just scan without reconnect"));

				// Without a current device there is nothing to reconnect, so only a device scan is
				// started.
				UiModelsManager.getInstanceInternal().getNetworkScanManagerInternal().startDeviceScan(null, false);
			}
			// Fired only when a UI sign-in listener is attached.
			fireNetworkChanged();
		}
	}

	/**
	 * Retries the sign-in. When the gatekeeper check is enabled, the retry waits
	 * for the service connection gatekeeper to permit the connection.
	 **/

	public void doSignInRetry(OperationListener signInRetryOperationListener) {
		// When the runtime gatekeeper flag is set, the retry waits for the gatekeeper. Otherwise
		// it runs at once.
		if (RuntimeValues.getBool(RuntimeValueEnum.ENABLE_GATEKEEPER_API_CHECK_REMOVE_IN_IPTV_23128, null, null)) {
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

}
