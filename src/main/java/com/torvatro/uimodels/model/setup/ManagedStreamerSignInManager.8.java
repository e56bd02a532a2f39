package com.torvatro.uimodels.model.setup;

import com.torvatro.core.trio.ParentalSettings;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.platform.app.AppPermissions;
import com.torvatro.platform.device.DeviceInfo;
import com.torvatro.platform.logger.PlatformLogger;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.SharedDevice;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.TrioErrorUtil;
import com.torvatro.uimodels.common.BackOffType;
import com.torvatro.uimodels.common.DeviceState;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.DeviceManagerInternal;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.ServiceInfo;
import com.torvatro.uimodels.utils.EncryptionUtils;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;
import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;
import unnamed.ManagedStreamerSignInApi;
import unnamed.SignInLogger;

public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, SetupObserver, CloudCoreContext, AuthDataProvider, SetupHandler, ModelListener, DeviceListener, ConfigurationListener, LicensePlateModel, CommonListener, TimerListener, SetupListener, RpcListener, SetupStateProvider {
	public static DebugEnv gDebugEnv;
	
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
	
	public static int SAML_LOGIN_AUTHENTICATION_SLS_QUERY;
	
	public String mAccessToken;
	
	public Device2 mDevice;
	
	public ServiceInfo mLastSamlContextServiceInfo;
	
	public int mSamlLoginWith;
	
	public SignInRetryModel mSignInRetryModel;
	
	public ModelListener2 mSignInRetryOperationListener;
	
	public int mSignInRetryTargetSamlLoginWith;
	
	public SignInState mSignInRetryTargetSignInState;
	
	public SignInState mSignInState;
	
	public Date mSigninFailTime;
	
	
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

	
	public  void doSignInWithDeviceAfterCheckingMultiFeature(SharedDevice device) {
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
			this.mSignInState = SignInState.INITIAL;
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
		this.mSignInState = SignInState.SIGNED_OUT;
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
		if (!haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.SIGNED_OUT))) {
			if (AppModels.getSharedPreferences().getBool("clientConfigDataClearRequested", false)) {
				this.mSignInState = SignInState.INITIAL;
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
	
}
