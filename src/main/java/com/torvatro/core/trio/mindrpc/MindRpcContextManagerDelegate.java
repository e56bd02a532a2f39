/*
 * Holds the one current MindRpcContext that getContext returns, builds new contexts from
 * MindRpcJsonContextParams, and swaps them in through changeCurrentContext. createContext first
 * copies fault-injection properties into the config, then picks the debug or plain JSON factory by
 * the config's UseDevContext flag. When SHOULD_PROVIDE_CONTEXT_AFTER_SIGNIN_FAIL is on, a
 * disconnected context is built at construction and whenever the current context is set to null,
 * so getContext returns that context instead of null. Each swap notifies the registered
 * ContextChangeListeners before the old context is destroyed. The __hx_ methods expose the same
 * members to lookup and invocation by name.
 */
package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.service.transport.ContextChangeListener;
import com.torvatro.core.service.transport.ContextManager;
import com.torvatro.core.service.transport.ContextManagerDelegate;
import com.torvatro.core.service.transport.ContextParams;
import com.torvatro.core.service.transport.ContextSetupError;
import com.torvatro.core.service.transport.ServiceContext;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.BodyAuthenticate;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.shared.util.Properties;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.uimodels.model.AppModels;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Std;
import haxe.xml.Parser;

import unnamed.FeatureFlags;

public class MindRpcContextManagerDelegate extends HxObject implements SetupListener, ContextManagerDelegate
{
		/**
		 * Bare constructor used by __hx_createEmpty; it skips __hx_ctor, so no disconnected
		 * context is built even with the flag on, and mCurrentContext stays null.
		 */
		public MindRpcContextManagerDelegate(EmptyObject empty)
{
}
		

	public MindRpcContextManagerDelegate()
	{
		com.torvatro.core.trio.mindrpc.MindRpcContextManagerDelegate.__hx_ctor_com_torvatro_core_trio_mindrpc_MindRpcContextManagerDelegate(this);
	}

	
	/**
	 * The field is assigned directly rather than through changeCurrentContext, so no listener
	 * hears of it. With the flag on, construction runs createContext and updateConfigFromProps,
	 * which reads application properties through AppModels. With the flag off, mCurrentContext
	 * starts null.
	 */
	public static void __hx_ctor_com_torvatro_core_trio_mindrpc_MindRpcContextManagerDelegate(com.torvatro.core.trio.mindrpc.MindRpcContextManagerDelegate instance)
	{
		// Disconnected context
		if (FeatureFlags.getBool(RuntimeValueEnum.SHOULD_PROVIDE_CONTEXT_AFTER_SIGNIN_FAIL, null, null))
			instance.mCurrentContext = instance.createDisconnectedContext();
	}

	
	public static Object __hx_createEmpty()
	{
		return new com.torvatro.core.trio.mindrpc.MindRpcContextManagerDelegate(haxe.lang.EmptyObject.EMPTY);
	}

	
	/**
	 * Ignores arr because the full constructor takes no arguments.
	 */
	public static Object __hx_create(Array arr)
	{
		return new com.torvatro.core.trio.mindrpc.MindRpcContextManagerDelegate();
	}

	
	/**
	 * For a method name, returns a Closure bound to this instance. For mCurrentContext, returns
	 * the field's present value. Any other name falls through to HxObject.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "createMindRpcDebugJsonContext":
			{
				return new Closure(this, "createMindRpcDebugJsonContext");
			}
			
			
			case "setCurrentContext":
			{
				return new Closure(this, "setCurrentContext");
			}
			
			
			case "onContextSetupFailure":
			{
				return new Closure(this, "onContextSetupFailure");
			}
			
			
			case "createMindRpcJsonContext":
			{
				return new Closure(this, "createMindRpcJsonContext");
			}
			
			
			case "createContext":
			{
				return new Closure(this, "createContext");
			}
			
			
			case "mCurrentContext":
			{
				return this.mCurrentContext;
			}
			
			
			case "createDisconnectedContext":
			{
				return new Closure(this, "createDisconnectedContext");
			}
			
			
			case "destroyCloudCoreContexts_removeInIptv20661":
			{
				return new Closure(this, "destroyCloudCoreContexts_removeInIptv20661");
			}
			
			
			case "changeCurrentContext":
			{
				return new Closure(this, "changeCurrentContext");
			}
			
			
			case "updateConfigFromProps":
			{
				return new Closure(this, "updateConfigFromProps");
			}
			
			
			case "onContextSetupSuccess":
			{
				return new Closure(this, "onContextSetupSuccess");
			}
			
			
			case "getContext":
			{
				return new Closure(this, "getContext");
			}
			
			
			default:
				break;
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("mCurrentContext");
		super.__hx_getFields(baseArr);
	}

	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		// Switches on the hash first and then confirms with equals, because two names can share a
		// hash. A value that is not a MindRpcContext fails the cast. This write bypasses
		// changeCurrentContext, so listeners are not told and the old context is not destroyed.
		switch (field.hashCode())
		{
			case -525946941:
			{
				if (field.equals("mCurrentContext"))
				{
					this.mCurrentContext = ((com.torvatro.core.trio.mindrpc.MindRpcContext) (value) );
					return value;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}

	
	@Override public Object __hx_invokeField(String field, Array dynamicArgs)
	{
		switch (field)
		{
			case "createMindRpcDebugJsonContext":
			{
				return this.createMindRpcDebugJsonContext(((com.torvatro.core.service.transport.SetupListener) (dynamicArgs.__get(0)) ), ((com.torvatro.core.trio.mindrpc.MindRpcConfig) (dynamicArgs.__get(1)) ), ((com.torvatro.core.trio.mindrpc.MindRpcConnection) (dynamicArgs.__get(2)) ), ((com.torvatro.core.trio.mindrpc.MindRpcMarshaller) (dynamicArgs.__get(3)) ), ((com.torvatro.core.trio.BodyAuthenticate) (dynamicArgs.__get(4)) ), haxe.lang.Runtime.toInt(dynamicArgs.__get(5)), haxe.lang.Runtime.toDouble(dynamicArgs.__get(6)), haxe.lang.Runtime.toBool(dynamicArgs.__get(7)), haxe.lang.Runtime.toInt(dynamicArgs.__get(8)), haxe.lang.Runtime.toBool(dynamicArgs.__get(9)), haxe.lang.Runtime.toDouble(dynamicArgs.__get(10)));
			}
			
			
			case "setCurrentContext":
			{
				this.setCurrentContext(((com.torvatro.core.trio.mindrpc.MindRpcContext) (dynamicArgs.__get(0)) ));
				return null;
			}
			
			
			case "onContextSetupFailure":
			{
				this.onContextSetupFailure(((com.torvatro.core.service.transport.ContextSetupError) (dynamicArgs.__get(0)) ));
				return null;
			}
			
			
			case "createMindRpcJsonContext":
			{
				return this.createMindRpcJsonContext(((com.torvatro.core.service.transport.SetupListener) (dynamicArgs.__get(0)) ), ((com.torvatro.core.trio.mindrpc.MindRpcConfig) (dynamicArgs.__get(1)) ), ((com.torvatro.core.trio.mindrpc.MindRpcConnection) (dynamicArgs.__get(2)) ), ((com.torvatro.core.trio.mindrpc.MindRpcMarshaller) (dynamicArgs.__get(3)) ), ((com.torvatro.core.trio.BodyAuthenticate) (dynamicArgs.__get(4)) ), haxe.lang.Runtime.toInt(dynamicArgs.__get(5)), haxe.lang.Runtime.toDouble(dynamicArgs.__get(6)), haxe.lang.Runtime.toBool(dynamicArgs.__get(7)), haxe.lang.Runtime.toInt(dynamicArgs.__get(8)), haxe.lang.Runtime.toBool(dynamicArgs.__get(9)), haxe.lang.Runtime.toDouble(dynamicArgs.__get(10)));
			}
			
			
			case "createContext":
			{
				return this.createContext(((com.torvatro.core.trio.mindrpc.MindRpcJsonContextParams) (dynamicArgs.__get(0)) ), haxe.lang.Runtime.toBool(dynamicArgs.__get(1)));
			}
			
			
			case "createDisconnectedContext":
			{
				return this.createDisconnectedContext();
			}
			
			
			case "destroyCloudCoreContexts_removeInIptv20661":
			{
				this.destroyCloudCoreContexts_removeInIptv20661();
				return null;
			}
			
			
			case "changeCurrentContext":
			{
				this.changeCurrentContext(((com.torvatro.core.trio.mindrpc.MindRpcContext) (dynamicArgs.__get(0)) ));
				return null;
			}
			
			
			case "updateConfigFromProps":
			{
				this.updateConfigFromProps(((com.torvatro.core.trio.mindrpc.MindRpcConfig) (dynamicArgs.__get(0)) ));
				return null;
			}
			
			
			case "onContextSetupSuccess":
			{
				this.onContextSetupSuccess();
				return null;
			}
			
			
			case "getContext":
			{
				return this.getContext(((com.torvatro.core.service.transport.ContextParams) (dynamicArgs.__get(0)) ));
			}
			
			
			default:
				break;
		}
		
		return super.__hx_invokeField(field, dynamicArgs);
	}

	
	public static Object __meta__;
	public static String CN;
	/**
	 * Built from CN, so CN must be assigned before it in the static block. Each
	 * INTERNAL_checkLevel(1) check below keeps the debug message string from being built unless
	 * that level is on.
	 */
	public static DebugEnv gDebugEnv;
	static 
	{
		// Both json context factories are marked as overridable in tests
		__meta__ = new DynamicObject(new String[]{"fields"}, new Object[]{new DynamicObject(new String[]{"createMindRpcDebugJsonContext", "createMindRpcJsonContext"}, new Object[]{new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[]{}, new double[]{}), new DynamicObject(new String[]{"test_overridable"}, new Object[]{null}, new String[]{}, new double[]{})}, new String[]{}, new double[]{})}, new String[]{}, new double[]{});
		CN = "MindRpcContextManagerDelegate";
		gDebugEnv = DebugEnv.INTERNAL_getDebugEnv(CN);
	}
	
	
	/**
	 * May be null when the disconnected-context flag is off and nothing has been set yet.
	 */
	public MindRpcContext mCurrentContext;
	/**
	 * Boxes each primitive into its wrapper type for the MindRpcDebugJsonContextImpl constructor;
	 * the argument order is the same as in createMindRpcJsonContext.
	 */
	public MindRpcContext createMindRpcDebugJsonContext(SetupListener setupListener, MindRpcConfig mindRpcConfig, MindRpcConnection mindRpcConnection, MindRpcMarshaller mindRpcMarshaller, BodyAuthenticate bodyAuthenticate, int bodyAuthenticateSchemaVersion, double responseDelayInMillis, boolean lookupMindVersionIfNotSet, int maxCachedRequests, boolean isQueryResponseAuditable, double bodyAuthenticateExpirationTime)
	{
		return ((MindRpcContext) (new MindRpcDebugJsonContextImpl(((SetupListener) (setupListener) ), ((MindRpcConfig) (mindRpcConfig) ), ((MindRpcConnection) (mindRpcConnection) ), ((MindRpcMarshaller) (mindRpcMarshaller) ), ((BodyAuthenticate) (bodyAuthenticate) ), ((java.lang.Integer) (bodyAuthenticateSchemaVersion) ), ((java.lang.Double) (responseDelayInMillis) ), ((java.lang.Boolean) (lookupMindVersionIfNotSet) ), ((java.lang.Integer) (maxCachedRequests) ), ((java.lang.Boolean) (isQueryResponseAuditable) ), ((java.lang.Double) (bodyAuthenticateExpirationTime) ))) );
	}
	
	
	public MindRpcContext createMindRpcJsonContext(SetupListener setupListener, MindRpcConfig mindRpcConfig, MindRpcConnection mindRpcConnection, MindRpcMarshaller mindRpcMarshaller, BodyAuthenticate bodyAuthenticate, int bodyAuthenticateSchemaVersion, double responseDelayInMillis, boolean lookupMindVersionIfNotSet, int maxCachedRequests, boolean isQueryResponseAuditable, double bodyAuthenticateExpirationTime)
	{
		return new MindRpcJsonContext(setupListener, mindRpcConfig, mindRpcConnection, mindRpcMarshaller, bodyAuthenticate, bodyAuthenticateSchemaVersion, responseDelayInMillis, lookupMindVersionIfNotSet, maxCachedRequests, isQueryResponseAuditable, bodyAuthenticateExpirationTime);
	}
	
	
	@Override
	public void destroyCloudCoreContexts_removeInIptv20661()
	{
	}
	
	
	/**
	 * Never builds a context. After asserting that params is a MindRpcJsonContextParams with
	 * useCurrentMindRpcContext set, it returns mCurrentContext as is, which can be null as
	 * described on the field.
	 */
	@Override
	public ServiceContext getContext(ContextParams params)
	{
		if (!(params instanceof MindRpcJsonContextParams))
		Asserts.INTERNAL_fail(false, false, "Std.is(params, MindRpcJsonContextParams)", "incompatible param type", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.trio.mindrpc.MindRpcContextManagerDelegate", "MindRpcContextManagerDelegate.hx", "getContext"}, new String[]{"lineNumber"}, new double[]{40.0}));
		if (!((((MindRpcJsonContextParams) params) ).useCurrentMindRpcContext))
		Asserts.INTERNAL_fail(false, false, "cast(params, MindRpcJsonContextParams).useCurrentMindRpcContext", "useCurrentMindRpcContext is false", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.trio.mindrpc.MindRpcContextManagerDelegate", "MindRpcContextManagerDelegate.hx", "getContext"}, new String[]{"lineNumber"}, new double[]{41.0}));
		return this.mCurrentContext;
	}
	
	
	/**
	 * Fault-injection properties are written into params.config before either factory runs. Only
	 * setupListeners[0] is passed on, MAX_CACHED_REQUESTS comes from the static constant rather
	 * than params, and forceDisconnected goes to the factory's isQueryResponseAuditable argument.
	 * A config whose get_UseDevContext() is true yields a MindRpcDebugJsonContextImpl, otherwise a
	 * MindRpcJsonContext. The result is not made current here.
	 */
	public MindRpcContext createContext(MindRpcJsonContextParams params, boolean forceDisconnected)
	{
		MindRpcConfig mrpcConfig = ((MindRpcConfig) (params.config) );
		this.updateConfigFromProps(mrpcConfig);
		if (MindRpcContextManagerDelegate.gDebugEnv.INTERNAL_checkLevel(1))
		((Function) MindRpcContextManagerDelegate.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "create a new context : " + Std.string(mrpcConfig));
		return (mrpcConfig.get_UseDevContext()) ? this.createMindRpcDebugJsonContext(params.setupListeners.__get(0), mrpcConfig, params.connection, params.marshaller, params.bodyAuthenticateRequest, params.bodyAuthenticateSchemaVersion, params.RESPONSE_DELAY_MSEC, params.lookupMindVersionIfNotSet, com.torvatro.core.trio.mindrpc.MindRpcJsonContextParams.MAX_CACHED_REQUESTS, forceDisconnected, params.bodyAuthenticateExpirationTime) : this.createMindRpcJsonContext(params.setupListeners.__get(0), mrpcConfig, params.connection, params.marshaller, params.bodyAuthenticateRequest, params.bodyAuthenticateSchemaVersion, params.RESPONSE_DELAY_MSEC, params.lookupMindVersionIfNotSet, com.torvatro.core.trio.mindrpc.MindRpcJsonContextParams.MAX_CACHED_REQUESTS, forceDisconnected, params.bodyAuthenticateExpirationTime);
	}
	
	
	/**
	 * Passing the context that is already current is a logged no-op, but null never is. With the
	 * flag on, changeCurrentContext(null) installs a fresh disconnected context even when the
	 * current one is already disconnected, then notifies listeners and destroys the previous one.
	 * With the flag off, null just clears the field.
	 */
	public void changeCurrentContext(MindRpcContext newContext)
	{
		if (newContext != null && newContext == this.mCurrentContext)
		{
			if (MindRpcContextManagerDelegate.gDebugEnv.INTERNAL_checkLevel(1))
			((Function) MindRpcContextManagerDelegate.gDebugEnv.INTERNAL_printVarArgs).__hx_invoke1_o(0.0, "changeCurrentContext(): ignoring attempt to change the current context to the same context: " + Std.string(this.mCurrentContext));
			return;
		}
		
		MindRpcContext oldContext = this.mCurrentContext;
		// Set before the listeners run, so getContext called inside onMindRpcContextChanged
		// already returns the new context.
		this.mCurrentContext = newContext;
		
		// Disconnected context
		if (newContext == null && FeatureFlags.getBool(RuntimeValueEnum.SHOULD_PROVIDE_CONTEXT_AFTER_SIGNIN_FAIL, null, null))
			this.mCurrentContext = this.createDisconnectedContext();
		
		// Loops over a copy, so a listener that registers or unregisters during its callback does
		// not shift this loop.
		Array listeners = ContextManager.getInternal().getListeners().copy();
		int i = 0;
		while (i < listeners.length)
		{
			ContextChangeListener listenerItem = (ContextChangeListener) listeners.__get(i);
			++ i;
			listenerItem.onMindRpcContextChanged();
		}
		
		// Destroyed only after every listener has run, so the old context is still intact during
		// their callbacks.
		if (oldContext != null)
		oldContext.destroy();
	}
	
	
	/**
	 * Overwrites the QUERY_* failure, drop and delay settings in mrpcConfig with the application
	 * properties. Does nothing when either mrpcConfig or the properties object is null.
	 */
	public void updateConfigFromProps(MindRpcConfig mrpcConfig)
	{
		Properties faultProps = AppModels.getCore().getApplicationModel().getProperties();
		if (mrpcConfig != null && faultProps != null)
		{
			mrpcConfig.set_QueryFailureType(faultProps.getString("QUERY_FAILURE_TYPE", ""));
			mrpcConfig.set_QueryFailureIterationNum(faultProps.getInt("QUERY_FAILURE_ITERATION_NUM", 0));
			mrpcConfig.set_QueryFailureTypeRanges(faultProps.getString("QUERY_FAILURE_TYPE_RANGES", ""));
			mrpcConfig.set_QueryDropType(faultProps.getString("QUERY_DROP_TYPE", ""));
			mrpcConfig.set_QueryDelayTypeRanges(faultProps.getString("QUERY_DELAY_TYPE_RANGES", ""));
			
			// Example: "3,x,7" splits into three pieces; Std.parseInt gives null for "x", which is
			// skipped, so the failure range becomes [3, 7].
			Array<String> faultRanges = StringExt.split(faultProps.getArrayAsString("QUERY_FAILURE_RANGE", null), ",");
			Array<Object> intFaultRanges = new Array<Object>(new Object[]{});
			int i = 0;
			while (i < faultRanges.length)
			{
				String fr = faultRanges.__get(i);
				++ i;
				Object intFaultRange = Std.parseInt(fr);
				if (!haxe.lang.Runtime.eq(intFaultRange, null))
				intFaultRanges.push(haxe.lang.Runtime.toInt(intFaultRange));
			}
			
			mrpcConfig.set_QueryFailureRange(intFaultRanges);
			
			
			faultRanges = StringExt.split(faultProps.getArrayAsString("QUERY_RECEIPT_FAILURE_RANGE", null), ",");
			// A new array, rather than a cleared one, leaves the array already passed to
			// set_QueryFailureRange untouched.
			intFaultRanges = new Array<Object>(new Object[]{});
			int j = 0;
			while (j < faultRanges.length)
			{
				String fr1 = faultRanges.__get(j);
				++ j;
				Object intFaultRange1 = Std.parseInt(fr1);
				if (!haxe.lang.Runtime.eq(intFaultRange1, null))
				intFaultRanges.push(haxe.lang.Runtime.toInt(intFaultRange1));
			}
			
			mrpcConfig.set_QueryReceiptFailureRange(intFaultRanges);
			
			mrpcConfig.set_QueryFailureCriticalities(faultProps.getString("QUERY_FAILURE_CRITICALITIES", ""));
			mrpcConfig.set_QueryEmptyResposes(faultProps.getArrayAsString("QUERY_EMPTY_RESPONSE_TYPE_APPFA", ","));
		}
		
	}
	
	
	/**
	 * Builds a context that has no server to reach and registers this delegate as its setup
	 * listener, so its setup results arrive at onContextSetupSuccess or onContextSetupFailure. It
	 * is not made current here; the constructor and changeCurrentContext do that.
	 */
	public MindRpcContext createDisconnectedContext()
	{
		haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "MindRpcContextManagerDelegate", "Creating DSCtx"}));
		// No reachable host and no JSON port, so this context never connects
		MindRpcXmlConfig config = MindRpcXmlConfig.createFrom(Parser.parse(("<config><BodyId>-</BodyId><Host>noserver</Host><JsonPort>0</JsonPort></config>"), null));
		Array<SetupListener> setupListenerArray = new Array<SetupListener>(new SetupListener[] {((SetupListener) (this) )});
		// Passing true makes createContext hand true to the factory's isQueryResponseAuditable
		// argument.
		MindRpcContext context = this.createContext(new MindRpcJsonContextParams(setupListenerArray, config, null, MarshallerFactory.createMarshaller("json", 2), null, 0, 0.0, false, 0, 0), true);
		// Placeholder application info
		MindRpcContextAppInfo contextAppInfo = context.getContextAppInfo();
		// Set by field name after the factory returns, replacing the app name and version the
		// context was built with.
		haxe.lang.Runtime.setField(contextAppInfo, "appName", "DiconnectedContextAppName");
		haxe.lang.Runtime.setField(contextAppInfo, "appVersion", "DiconnectedContextAppVersion");
		return context;
	}
	
	
	@Override
	public void onContextSetupSuccess()
	{
		haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "MindRpcContextManagerDelegate", "DSCtx setup success"}));
	}
	
	
	/**
	 * Only logs at ERROR. The context that failed stays current, and this method does not retry.
	 */
	@Override
	public void onContextSetupFailure(ContextSetupError errorInfo)
	{
		haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.ERROR, "MindRpcContextManagerDelegate", "DSCtx setup failure: " + Std.string(errorInfo)}));
	}
	
	
	/**
	 * Behaves exactly as changeCurrentContext, including the same-context no-op and the
	 * replacement of null by a disconnected context.
	 */
	public void setCurrentContext(MindRpcContext ctx)
	{
		this.changeCurrentContext(ctx);
	}
	
	
}
