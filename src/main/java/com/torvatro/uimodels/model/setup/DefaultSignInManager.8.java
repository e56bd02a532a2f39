package com.torvatro.uimodels.model.setup;

import com.torvatro.core.trio.AnyBody;
import com.torvatro.core.trio.AuthenticationType;
import com.torvatro.core.trio.BodyAuthenticate;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.DeviceConfiguration;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.SchemaConfigConstants;
import com.torvatro.core.trio.ServiceLogin;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.StringUtil;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TrioErrorUtil;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.SamlState;
import com.torvatro.uimodels.common.ServerState;
import com.torvatro.uimodels.model.AccountInfoManager;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.MindVersionType;
import com.torvatro.uimodels.utils.CryptoUtil;
import com.torvatro.uimodels.utils.GuideRequestFactory;
import haxe.lang.DynamicObject;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.Std;
import haxe.root.Type;
import unnamed.AuthDataProvider;
import unnamed.CloudCoreContext;
import unnamed.FeatureFlags;
import unnamed.ServiceConnectionGatekeeper;
import unnamed.SignInLogger;

/**
 * Central sign-in manager. It builds the service login and body authenticate requests, picks the
 * account body that matches the partner body info id, and reports failures to the sign-in
 * listeners.
 */
public class DefaultSignInManager extends HxObject implements SetupCallback, SetupObserver, CloudCoreContext, AuthDataProvider, SetupHandler, com.torvatro.uimodels.model.ModelListener, com.torvatro.uimodels.utils.SoftwareUpdateListener, com.torvatro.uimodels.model.DeviceListener, com.torvatro.shared.util.ConfigurationListener, com.torvatro.uimodels.model.LicensePlateModel, com.torvatro.shared.common.CommonListener, com.torvatro.shared.util.TimerListener, com.torvatro.core.service.transport.SetupListener, com.torvatro.core.trio.mindrpc.RpcListener, SetupStateProvider
{
	public  String LAST_MIND_ENV_PREF_KEY;
	
	public  int mSamlLoginWith;
	
	public  String mSAMLToken;
	
	public  String mDomainToken;
	
	public  com.torvatro.uimodels.model.Device2 mDevice;
	
	public  com.torvatro.uimodels.common.SignInState mSignInState;
	
	public  String mUserName;
	
	public  String mPassword;
	
	public  Array<SignInListener> mSignInListener;
	
	public  com.torvatro.uimodels.common.SignInDiagnosticLogger mSignInDiagnosticLogger;
	
	public  boolean mShouldRetryOnNoSoftTsnFound;
	
	public  Array<AuthenticationConfigurationModel> mAuthenticationConfigurationModels;
	
	public  PartnerBodyInfo mPartnerBodyInfo;
	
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
		com.torvatro.core.service.transport.ServiceContext ctx = this.getContextFromManager();
		String host = ctx.get_config().get_Host();
		int port = ctx.get_config().get_Port();
		return new com.torvatro.uimodels.model.BasicServiceInfo(host, port);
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
		this.mSignInState = com.torvatro.uimodels.common.SignInState.ofServerState(ServerState.COLLECT_DEVICE_INFO);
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
				com.torvatro.uimodels.common.SignInState.ofSamlState(SamlState.WEBVIEW_LOGIN_DONE)))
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
		SignInErrorInfo errorInfo = new SignInErrorInfo(code, title, message, customerServiceCode);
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
			return CryptoUtil.base64decodeString(AppModels.getSharedPreferences().getString("password", ""));
		}
		
		// A value that cannot be decrypted comes back as "" rather than null. The base64 path
		// above has no such fallback.
		String password = CryptoUtil.decryptString(AppModels.getSharedPreferences().getString("password", ""));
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
	
	
}
