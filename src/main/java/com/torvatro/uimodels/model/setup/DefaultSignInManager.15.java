package com.torvatro.uimodels.model.setup;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;

public class DefaultSignInManager extends HxObject implements com.torvatro.uimodels.model.setup.SetupCallback, com.torvatro.uimodels.model.setup.SetupObserver, CloudCoreContext, AuthDataProvider, com.torvatro.uimodels.model.setup.SetupHandler, com.torvatro.uimodels.model.ModelListener, com.torvatro.uimodels.utils.SoftwareUpdateListener, com.torvatro.uimodels.model.DeviceListener, com.torvatro.shared.util.ConfigurationListener, com.torvatro.uimodels.model.LicensePlateModel, com.torvatro.shared.common.CommonListener, com.torvatro.shared.util.TimerListener, com.torvatro.core.service.transport.SetupListener, com.torvatro.core.trio.mindrpc.RpcListener, com.torvatro.uimodels.model.setup.SetupStateProvider {
	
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
			this.mSignInState = com.torvatro.uimodels.common.SignInState.fromSamlState(com.torvatro.uimodels.common.SamlState.AUTH_CONFIG_GET);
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
					config.onSamlConfigurationReady(this.mUrl, this.mIssuer, this.mLogoutUrl, this.createDeviceManagementModel(), this.isIgnoreSslCertErrorFromSamlIdp());
				}
			}
			this.mSignInDiagnosticLogger.trackEvent("authenticationConfigurationSuccessful", Std.string(this.mSignInState), "samlSignInPageOpened");
		}
	}
	
	
	public void resignInWithDevice(com.torvatro.shared.util.DeviceIdentity device) {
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
		this.mSignInState = com.torvatro.uimodels.common.SignInState.fromServerState(com.torvatro.uimodels.common.ServerState.SIGNIN_DONE);
		com.torvatro.uimodels.model.DeviceManagerInternal deviceManagerInternal = com.torvatro.uimodels.CoreImpl.getInstanceInternal().getDeviceManagerInternal();
		this.updateDevice(deviceManagerInternal.getDeviceBy(deviceManagerInternal.getLastSelectedBodyId()));
		int deviceCount = deviceManagerInternal.getDeviceCount();
		// When no last-selected device exists, several devices stop the flow so the user can
		// choose, and exactly one is taken automatically. Zero devices falls through to the
		// no-device notification below.
		if ((this.mDevice == null)) {
			if ((deviceCount > 1)) {
				com.torvatro.uimodels.model.setup.SlsBackoffOperationListener listener = com.torvatro.uimodels.model.setup.SlsBackoffOperationListener.instance;
				if (listener == null) {
					listener = new com.torvatro.uimodels.model.setup.SlsBackoffOperationListener();
					com.torvatro.uimodels.model.setup.SlsBackoffOperationListener.instance = listener;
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
			if ((haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, com.torvatro.uimodels.common.SignInState.fromServerState(com.torvatro.uimodels.common.ServerState.SIGNIN_DONE))) && this.mDevice.getServiceInfo().isEqual(this.getDefaultServiceInfo()))) {
				this.mSignInState = com.torvatro.uimodels.common.SignInState.fromDeviceState(com.torvatro.uimodels.common.DeviceState.SIGNIN);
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
			this.mSignInState = com.torvatro.uimodels.common.SignInState.NO_RESPONSE;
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
					config.onProviderTypeChanged();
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
		com.torvatro.uimodels.model.UserAccountInfoManager.getInstance().setPartnerBodyInfoData(partnerInfo);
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
		com.torvatro.shared.util.AppProperties properties = com.torvatro.uimodels.model.AppModels.getCore().getApplicationModel().getProperties();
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
		this.mSignInState = com.torvatro.uimodels.common.SignInState.fromDeviceState(com.torvatro.uimodels.common.DeviceState.SIGNIN);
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
	
	
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_GET;
	
	public static int SAML_LOGIN_AUTHENTICATION_CONFIGURATION_DONE;
	
	public static com.torvatro.core.util.DebugEnv gDebugEnv;
	
	public java.lang.String mDomainToken;
	
	public java.lang.String mUserName;
	
	public java.lang.String mPassword;
	
	public double mLoginTime;
	
	public com.torvatro.uimodels.model.Device2 mDevice;
	
	public haxe.root.Array<com.torvatro.uimodels.model.setup.SignInAuthenticationConfigurationListener> mSignInAuthenticationConfigurationListener;
	
	public int mSamlLoginWith;
	
	public java.lang.String mUrl;
	
	public java.lang.String mLogoutUrl;
	
	public java.lang.String mIssuer;
	
	public boolean mLastSignInAsLocal;
	
	public java.lang.String mAccessToken;
	
	public com.torvatro.uimodels.common.SignInDiagnosticLogger mSignInDiagnosticLogger;
	
	public com.torvatro.uimodels.model.ServiceInfo mLastSamlContextServiceInfo;
	
	public com.torvatro.uimodels.common.SignInState mSignInState;
	
	
}
