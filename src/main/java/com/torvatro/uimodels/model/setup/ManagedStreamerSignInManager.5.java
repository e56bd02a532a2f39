package com.torvatro.uimodels.model.setup;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.service.transport.TransportContext;
import com.torvatro.core.trio.AuthenticationType;
import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.core.trio.mindrpc.RpcListener;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.common.CommonListener;
import com.torvatro.shared.util.ConfigurationListener;
import com.torvatro.shared.util.FeatureAvailability;
import com.torvatro.shared.util.Logger;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.TimerListener;
import com.torvatro.uimodels.common.SignInDiagnosticLogger;
import com.torvatro.uimodels.common.SignInRetryModel;
import com.torvatro.uimodels.common.SignInState;
import com.torvatro.uimodels.model.DeviceModel;
import com.torvatro.uimodels.model.DeviceListener;
import com.torvatro.uimodels.model.LicensePlateModel;
import com.torvatro.uimodels.model.ModelListener;
import com.torvatro.uimodels.model.OperationListener;
import com.torvatro.uimodels.model.ServiceInfo;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Reflect;
import haxe.root.Std;
import haxe.root.Type;
import unnamed.AuthDataProvider;
import unnamed.CallbackScheduler;
import unnamed.CloudCoreContext;
import unnamed.FeatureFlags;
import unnamed.GatekeeperCheckListenerDelegate;
import unnamed.ManagedStreamerSignInApi;
import unnamed.RuntimeValuesListenerDelegate;
import unnamed.SignInLogger;
import unnamed.SlsServiceLoginEndpointSearchQuery;

public class ManagedStreamerSignInManager extends HxObject implements ManagedStreamerSignInApi, SessionErrors, CloudCoreContext, AuthDataProvider, SetupHandler, ModelListener, DeviceListener, ConfigurationListener, LicensePlateModel, CommonListener, TimerListener, SetupListener, RpcListener, SetupStateProvider
{
	static public DebugEnv gDebugEnv;
	
	public SignInListener mApplicationModelSignInListener;
	
	public Array<AuthenticationConfigurationModel> mAuthenticationConfigurationModels;
	
	public DeviceModel mDevice;
	
	public SignInState mDeviceSignInStateBeforeCollectInfo;
	
	public String mDomainToken;
	
	/**
	 * Typed Object so it can hold null for "no pending callback". It can also hold a boxed double
	 * written through __hx_setField_f.
	 */
	public Object mForceRetryCallBackId;
	
	public GatekeeperCheckListenerDelegate mGatekeeperCheckListenerDelegate;
	
	public String mIssuer;
	
	public FeatureAvailability mLastReceivedFeatureAvailability;
	
	public LicensePlateCodeModel mLicensePlateModel;
	
	public int mLicensePlatePollingInterval;
	
	public SignInRetryModel mLicensePlatePollingModel;
	
	public String mLogoutUrl;
	
	public String mPassword;
	
	public RuntimeValuesListenerDelegate mRuntimeValuesListenerDelegate;
	
	public String mSAMLToken;
	
	public int mSamlLoginWith;
	
	public IQueryQuestionAnswer mServiceLoginQuery;
	
	public Array<SignInAuthenticationConfigurationListener> mSignInAuthenticationConfigurationListener;
	
	public SignInDiagnosticLogger mSignInDiagnosticLogger;
	
	public Array<SignInListener> mSignInListener;
	
	public SignInState mSignInState;
	
	public SlsServiceLoginEndpointSearchQuery mSlsServiceLoginEndpointSearchQuery;
	
	public String mUserName;
	
	public AuthenticationType mAuthenticationType;
	
	public IQueryQuestionAnswer mAuthenticationTokenGetQuery;
	
	public IQueryQuestionAnswer mSoftClientCertGetQuery;
	
	public IQueryQuestionAnswer mDeviceBindingRemoveQuery;
	
	public IQueryQuestionAnswer mAuthenticationConfigurationQuery;
	
	public IQueryQuestionAnswer mMultiFeatureSearchQuery;
	
	public Array<LicensePlateFlowListener> mLicensePlateFlowListeners;
	
	public Array<FeatureListUpdateListener> mFeatureListUpdateListener;
	/**
	 * Unlike addListener, this push does not filter null or duplicates, so the same listener can
	 * be stored more than once.
	 */
	@Override public void addConfigurationListener (SignInAuthenticationConfigurationListener listener)
	{
		this.mSignInAuthenticationConfigurationListener.push(listener);
	}
	public boolean mLastSignInAsLocal;
	
	public PartnerBodyInfo mPartnerBodyInfo;
	
	public boolean mShouldRetryOnCreditialFailed;
	
	public boolean mShouldRetryOnExpiredSamlToken;
	
	public boolean mShouldRetryOnNoSoftTsnFound;
	
	/**
	 * Must stay consistent with mSignInRetryTargetSignInState; see
	 * assertInconsistentSignInRetryState.
	 */
	public SignInRetryModel mSignInRetryModel;
	
	public OperationListener mSignInRetryOperationListener;
	
	/**
	 * Paired with mSignInRetryTargetSignInState; -1 means unset, which is not allowed while that
	 * target state has index 7.
	 */
	public int mSignInRetryTargetSamlLoginWith;
	
	public SignInState mSignInRetryTargetSignInState;
	
	public int mServiceLoginRequestCounter;
	public void addContextListener ()
	{
		TransportContext context = this.getContextFromManager();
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
	public ServiceInfo mLastSamlContextServiceInfo;
	
	public Date mSigninFailTime;
	public String LAST_MIND_ENV_PREF_KEY;
	
	public boolean mNeedToAdjustStreamingResource;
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
	public boolean mIsNewLicensePlateCodeRequested;
	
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
	public OperationListener mLicensePlatePollingOperationListener;
	public double mLoginTime;
	public String mAccessToken;
	public String mUrl;
	//returns true when a pending cancel was handled and the sign-in listeners were notified
	public boolean checkAndHandleCanceledSignIn ()
	{
		// Only state d is handled here. The state is switched to b before the listeners run, so
		// any listener that reads mSignInState sees b and not d.
		if (haxe.lang.Runtime.toBool(Type.enumEq(this.mSignInState, SignInState.d))) 
		{
			String className = Type.getClassName(Type.getClass(this));
			String className1 = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
			Logger.feedLogger(LogLevel.INFO,className1, "cancelling sign-in");
			this.mSignInState = SignInState.b;
			// The notifier is a shared instance created on first use and reused by every later
			// cancel.
			SignInCanceledNotifier this1 = SignInCanceledNotifier.INSTANCE;
			if (this1 == null )
			{
				this1 = new SignInCanceledNotifier();
				SignInCanceledNotifier.INSTANCE = this1;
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
				this.mLicensePlateModel = ((LicensePlateCodeModel) (value) );
				return value;
			}
			
			
			case "mDomainToken":
			{
				this.mDomainToken = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "mLicensePlatePollingOperationListener":
			{
				this.mLicensePlatePollingOperationListener = ((OperationListener) (value) );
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
				this.mDevice = ((DeviceModel) (value) );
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
				this.mSignInRetryOperationListener = ((OperationListener) (value) );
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
	
	
}
