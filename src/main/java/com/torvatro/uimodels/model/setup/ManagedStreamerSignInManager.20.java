package com.torvatro.uimodels.model.setup;

import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.ParentalSettings;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.uimodels.model.Device;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.BackOffType;
import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.PreferencesEditor;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.DeviceManagerInternal;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.net.MrpcServiceManager;

import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.CloudCoreContext;
import unnamed.FeatureFlags;
import unnamed.AuthDataProvider;
import unnamed.ManagedStreamerSignInApi;
import unnamed.SignInLogger;

public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, SessionErrors, CloudCoreContext, AuthDataProvider, SetupHandler, ModelListener, DeviceListener, ConfigurationListener, LicensePlateModel, CommonListener, TimerListener, SetupListener, RpcListener, SetupStateProvider {
	public static String TAG;
	public static DebugEnv gDebugEnv;
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
	public static int SAML_LOGIN_AUTHENTICATION_SLS_QUERY;
	
	public String mAccessToken;
	public Device2 mDevice;
	public String mDomainToken;
	public ServiceInfo mLastSamlContextServiceInfo;
	public double mLoginTime;
	public String mPassword;
	public int mSamlLoginWith;
	public Array<SignInAuthenticationConfigurationListener> mSignInAuthenticationConfigurationListener;
	public SignInRetryModel mSignInRetryModel;
	public int mSignInRetryTargetSamlLoginWith;
	public SignInState mSignInRetryTargetSignInState;
	public SignInState mSignInState;
	public String mUserName;
	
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
					mSignInState = SignInState.samlState(SamlState.AUTH_CONFIG_GET);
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
				mSignInState = SignInState.samlState(SamlState.AUTH_CONFIG_GET);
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
		mSignInState = SignInState.serverState(ServerState.SIGNIN_DONE);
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
			if (haxe.lang.Runtime.toBool(Type.enumEq(mSignInState, SignInState.serverState(ServerState.SIGNIN_DONE))) && mDevice.getServiceInfo().isEqual(getDefaultServiceInfo())) {
				mSignInState = SignInState.deviceState(DeviceState.SIGNIN);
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
				mSignInState = SignInState.failed;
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
	
}
