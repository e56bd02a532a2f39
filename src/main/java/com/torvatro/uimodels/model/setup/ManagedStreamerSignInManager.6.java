package com.torvatro.uimodels.model.setup;

import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.ServiceLocationInstruction;
import com.torvatro.core.trio.StreamingDeviceType;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.model.parentalcontrol.AccountParentalControlModelImpl;

import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;

import java.util.GregorianCalendar;
import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;
import unnamed.FeatureFlags;
import unnamed.ManagedStreamerSignInApi;
import unnamed.SignInLogger;

/**
 * This class holds the managed-streamer sign-in state in mSignInState. It also owns the retry
 * model, the license plate model and the license plate polling model, and the cleanup methods
 * destroy and null each of them.
 */
public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, SetupObserver, CloudCoreContext, AuthDataProvider, SetupHandler, com.torvatro.uimodels.model.ModelListener, com.torvatro.uimodels.model.DeviceListener, com.torvatro.shared.util.ConfigurationListener, com.torvatro.uimodels.model.LicensePlateModel, com.torvatro.shared.common.CommonListener, com.torvatro.shared.util.TimerListener, com.torvatro.core.service.transport.SetupListener, com.torvatro.core.trio.mindrpc.RpcListener, SetupStateProvider
{
	public static com.torvatro.core.util.DebugEnv gDebugEnv;
	public boolean mIsNewLicensePlateCodeRequested;
	public ILicensePlateModel mLicensePlateModel;
	public int mLicensePlatePollingInterval;
	public com.torvatro.uimodels.common.SignInRetryModel mLicensePlatePollingModel;
	public com.torvatro.uimodels.model.ModelListener2 mLicensePlatePollingOperationListener;
	public int mSamlLoginWith;
	/**
	 * This is set to true only when a soft TSN device match is found.
	 */
	public boolean mShouldRetryOnNoSoftTsnFound;
	public com.torvatro.uimodels.common.SignInRetryModel mSignInRetryModel;
	public com.torvatro.uimodels.model.ModelListener2 mSignInRetryOperationListener;
	public int mSignInRetryTargetSamlLoginWith;
	public com.torvatro.uimodels.common.SignInState mSignInRetryTargetSignInState;
	public com.torvatro.uimodels.common.SignInState mSignInState;
	
	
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
		com.torvatro.shared.util.LogUtil.feedLogger(LogLevel.INFO, simpleClassName, "checkIfSoftTsnMode()");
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
						com.torvatro.shared.util.LogUtil.feedLogger(LogLevel.WARNING, warnSimpleClassName, "softTsnAnyBody does not contain deviceType!");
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
				com.torvatro.shared.util.LogUtil.feedLogger(LogLevel.ERROR, errorSimpleClassName, "Didn't find a matching device for soft TSN");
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
				com.torvatro.shared.util.LogUtil.feedLogger(LogLevel.ERROR, errorSimpleClassName, "No STBs found in device list on account");
				Asserts.INTERNAL_fail(true, false, "false", "No STBs found in device list on account, and did not find a matching device for soft TSN: " + partnerBodyId, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.uimodels.model.setup.ManagedStreamerSignInManager", "ManagedStreamerSignInManager.hx", "checkIfSoftTsnMode"}, new String[]{"lineNumber"}, new double[]{2752.0}));
			}
			
			// This is reached only when no device matched the partner body id. It runs whether or
			// not any STB or NPVR was found.
			com.torvatro.uimodels.CoreImpl.getInstanceInternal().prepareForServiceSignIn();
		}
		
		// This is reached when the response had no device list, or when no device matched in the
		// mixed mode.
		this.mSignInState = com.torvatro.uimodels.common.SignInState.fromServerState(ServerState.COLLECT_DEVICE_INFO);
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
		com.torvatro.shared.util.LogUtil.feedLogger(level, simpleClassName, "checkSoftTsnServiceInfo(). In soft TSN mode, checking if serviceLogin is required");
		// This mutates the caller's array, so the soft TSN device is always first in the returned
		// list. The same array instance is returned on every path.
		pcdrDeviceList.insert(0, softTsnAnyBody);
		// A software update takes precedence over the location and reboot checks. It forces
		// SIGNIN_SOFT_TSN and a configuration clear, then returns without looking at the service
		// location.
		if (com.torvatro.shared.util.TrioErrorUtil.isApplicationSoftwareVersionUpdated()) {
			String updateClassName = Type.getClassName(Type.getClass(this));
			com.torvatro.shared.util.LogUtil.feedLogger(level, StringExt.substr(updateClassName, StringExt.lastIndexOf(updateClassName, ".", null) + 1, null), "checkSoftTsnServiceInfo(). The App s/w version updated so serviceLogin is required");
			this.mSignInState = com.torvatro.uimodels.common.SignInState.fromServerState(ServerState.SIGNIN_SOFT_TSN);
			if (gDebugEnv.INTERNAL_checkLevel(1)) {
				((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "checkSoftTsnServiceInfo(). Requesting clear configuration data");
			}
			
			this.requestClearConfigurationData();
			return pcdrDeviceList;
		}
		
		com.torvatro.core.service.transport.TransportContext context = this.getContextFromManager();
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
			com.torvatro.shared.util.LogUtil.feedLogger(level, StringExt.substr(locationClassName, StringExt.lastIndexOf(locationClassName, ".", null) + 1, null), "checkSoftTsnServiceInfo(). Device serviceLocation does not match signed in serviceInfo, serviceLogin is required");
			this.mSignInState = com.torvatro.uimodels.common.SignInState.fromServerState(ServerState.SIGNIN_SOFT_TSN);
			return pcdrDeviceList;
		}
		
		// The reboot rule is skipped once the service login frequency threshold is exceeded. If no
		// rule applies, mSignInState keeps whatever value it had on entry.
		if (com.torvatro.shared.util.TrioErrorUtil.isFirstAppStartAfterDeviceReboot() && !com.torvatro.shared.util.TrioErrorUtil.isServiceLoginFrequencyThresholdExceeded()) {
			String rebootClassName = Type.getClassName(Type.getClass(this));
			com.torvatro.shared.util.LogUtil.feedLogger(level, StringExt.substr(rebootClassName, StringExt.lastIndexOf(rebootClassName, ".", null) + 1, null), "checkSoftTsnServiceInfo(). This is the first App start after device reboot so serviceLogin is required");
			this.mSignInState = com.torvatro.uimodels.common.SignInState.fromServerState(ServerState.SIGNIN_SOFT_TSN);
		}
		
		return pcdrDeviceList;
	}
	
	
	public   void checkSoftwareUpgradeStateIfNeeded() {
		com.torvatro.shared.util.SoftwareUpgradeChecker softwareUpgradeChecker = (com.torvatro.shared.util.SoftwareUpgradeChecker) com.torvatro.shared.util.SoftwareUpgradeChecker.get();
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
		com.torvatro.shared.util.LogUtil.feedLogger(level, simpleClassName, "cleanupLicensePlateModels()");
		String stateClassName = Type.getClassName(Type.getClass(this));
		com.torvatro.shared.util.LogUtil.feedLogger(level, StringExt.substr(stateClassName, StringExt.lastIndexOf(stateClassName, ".", null) + 1, null), "signInState: " + Std.string(this.mSignInState));
		String samlClassName = Type.getClassName(Type.getClass(this));
		com.torvatro.shared.util.LogUtil.feedLogger(level, StringExt.substr(samlClassName, StringExt.lastIndexOf(samlClassName, ".", null) + 1, null), "mSamlLoginWith: " + this.mSamlLoginWith);
		ILicensePlateModel licensePlateModel = this.mLicensePlateModel;
		// This assumes the model is a LicensePlateModelImpl; any other ILicensePlateModel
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
		com.torvatro.shared.util.LogUtil.feedLogger(level, simpleClassName, "cleanupLicensePlatePollingModel()");
		String stateClassName = Type.getClassName(Type.getClass(this));
		com.torvatro.shared.util.LogUtil.feedLogger(level, StringExt.substr(stateClassName, StringExt.lastIndexOf(stateClassName, ".", null) + 1, null), "signInState: " + Std.string(this.mSignInState));
		String samlClassName = Type.getClassName(Type.getClass(this));
		com.torvatro.shared.util.LogUtil.feedLogger(level, StringExt.substr(samlClassName, StringExt.lastIndexOf(samlClassName, ".", null) + 1, null), "mSamlLoginWith: " + this.mSamlLoginWith);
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
	
	
}
