/*
 * Runs a cloud service context that resolves its host and port through an endpoint lookup, builds
 * and sends one task at a time, and logs traffic on request. The constructor registers setup
 * listeners and starts either the endpoint query or a fallback callback. Endpoint results update
 * the config and schedule further callbacks. createTask stores the new task in mTask, and
 * sendRequestIfNeeded sends it only when setup is complete and the context is not suspended.
 * prepareTaskRequestForSending adds the URL prefix and headers, and both it and handleTaskComplete
 * pass data to the debug loggers.
 */
package unnamed;

import com.torvatro.core.trio.SlsEndpoint;
import com.torvatro.core.util.Asserts;
import com.torvatro.shared.util.RuntimeValueEnum;

import haxe.Timer;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.IHxObject;
import haxe.root.Array;

/**
 * Acts as the SLS endpoint callback as well as the service context, since the constructor passes
 * this instance to queryEndpoint.
 */
public class CloudCoreContextImpl extends HxObject implements CloudCoreContext, OpenApiContext, IHxObject, com.torvatro.core.service.transport.ServiceContext
{
	/**
	 * Fills the fields of an already allocated instance; both the public constructor and
	 * __hx_create reach it through the two-argument constructor.
	 */
	public static void __hx_ctor_com_torvatro_core_cloudcore_http_CloudCoreContextImpl(CloudCoreContextImpl __hx_this, CloudCoreContextParams params, AuthDataProvider authDataProvider)
	{
		__hx_this.mListeners = new Array<com.torvatro.core.service.transport.ServiceContextListener>(new com.torvatro.core.service.transport.ServiceContextListener[]{});
		__hx_this.mSetupListeners = new Array<com.torvatro.core.service.transport.SetupListener>(new com.torvatro.core.service.transport.SetupListener[]{});
		__hx_this.mIsSetupComplete = false;
		
		// Asks for at least one setup listener; a null or empty params.setupListeners array
		// reaches Asserts.INTERNAL_fail.
		if (!(((params.setupListeners != null) && (params.setupListeners.length > 0))))
		{
			DynamicObject posInfos = new DynamicObject((new String[]{"className", "fileName", "methodName"}), (new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreContextImpl", "CloudCoreContextImpl.hx", "new"}), (new String[]{"lineNumber"}), (new double[]{64.0}));
			Asserts.INTERNAL_fail(false, false, "params.setupListeners != null && params.setupListeners.length > 0", "SetupListener cannot be null", posInfos);
		}
		
		// The config must be a TransportEndpoint, because mConfig is typed that way and supplies
		// the host, port, ids and timeout used later.
		if (!(((Object) params.config instanceof TransportEndpoint)))
		{
			DynamicObject posInfos1 = new DynamicObject((new String[]{"className", "fileName", "methodName"}), (new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreContextImpl", "CloudCoreContextImpl.hx", "new"}), (new String[]{"lineNumber"}), (new double[]{65.0}));
			Asserts.INTERNAL_fail(true, false, "Std.is(params.config, CloudCoreContextConfig)", (CloudCoreContextImpl.TAG + ": wrong ServiceContextConfig: ") + haxe.root.Std.string(haxe.root.Type.getClass(params.config)), posInfos1);
		}
		
		__hx_this.mAuthDataProvider = authDataProvider;
		// Adds each setup listener through addSetupListener, so nulls and duplicates in
		// params.setupListeners are dropped rather than stored.
		java.lang.Object setupListeners = ((Array<com.torvatro.core.service.transport.SetupListener>) (params.setupListeners));
		int i = 0;
		while (i < ((Array<com.torvatro.core.service.transport.SetupListener>)(setupListeners)).length)
		{
			com.torvatro.core.service.transport.SetupListener setupListener = ((Array<com.torvatro.core.service.transport.SetupListener>)(setupListeners)).__get(i);
			
			++i;
			__hx_this.addSetupListener(setupListener);
		}
		
		// Only a TransportEndpoint config starts the endpoint lookup; any other config skips it
		// and schedules ConfigFallbackCallback instead.
		if (((Object) params.config instanceof TransportEndpoint))
		{
			__hx_this.mConfig = ((TransportEndpoint) (params.config));
			Array<java.lang.String> bodyIds = new Array<java.lang.String>(new java.lang.String[]{__hx_this.mConfig.get_BodyId()});
			
			// Queries a single body id together with the config's endpoint id; the answer comes
			// back through onSlsEndpointSuccess or onSlsEndpointFailure on this object.
			SlsEndpointService.get().queryEndpoint(bodyIds, __hx_this.mConfig.get_endpointId(), __hx_this);
		}
		else
		{
			CallbackScheduler.callBack(new ConfigFallbackCallback(__hx_this), null);
		}
	}
	
	
	/**
	 * Supplies the access token written into the Authorization header of each outgoing request.
	 */
	public AuthDataProvider mAuthDataProvider;
	
	/**
	 * Context listeners without duplicates; destroy replaces the array with an empty one.
	 */
	public Array<com.torvatro.core.service.transport.ServiceContextListener> mListeners;
	
	/**
	 * Set only by destroy; handleTaskComplete reads it to skip the completion callback.
	 */
	public boolean mIsDestroyed;
	
	/**
	 * Set by suspend and cleared by resume; while true, sendRequestIfNeeded holds the request
	 * back.
	 */
	public boolean mIsSuspended;
	
	/**
	 * The single current task: createTask overwrites it, and destroyTask destroys it and sets it
	 * to null.
	 */
	public CloudCoreTask mTask;
	
	/**
	 * Endpoint config; onSlsEndpointSuccess writes host and port into it before requests use them
	 * for the URL.
	 */
	public TransportEndpoint mConfig;
	
	/**
	 * Starts false; sendRequestIfNeeded sends nothing until it is true.
	 */
	public boolean mIsSetupComplete;
	
	public Array<com.torvatro.core.service.transport.SetupListener> mSetupListeners;
	
	public CloudCoreContextImpl(CloudCoreContextParams params, AuthDataProvider authDataProvider)
	{
		CloudCoreContextImpl.__hx_ctor_com_torvatro_core_cloudcore_http_CloudCoreContextImpl(this, params, authDataProvider);
	}
	
	
	/**
	 * Leaves every field at its Java default and runs no constructor logic, so an instance made by
	 * __hx_createEmpty has null listener arrays until its fields are set.
	 */
	public CloudCoreContextImpl(EmptyObject empty)
	{
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new CloudCoreContextImpl(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Reflective creation: index 0 of arr holds the params and index 1 holds the auth provider.
	 */
	public static Object __hx_create(Array arr)
	{
		return new CloudCoreContextImpl(((CloudCoreContextParams) (arr.__get(0))), ((AuthDataProvider) (arr.__get(1))));
	}
	
	
	public static java.lang.String TAG;
	
	@Override
	public void addListener(com.torvatro.core.service.transport.ServiceContextListener listener)
	{
		// Ignores null, and uses indexOf to add each listener only once; adding the same listener
		// twice keeps a single entry.
		if (listener != null)
		{
			if (this.mListeners.indexOf(listener, null) < 0)
			{
				this.mListeners.push(listener);
			}
			
		}
		
	}
	
	
	@Override
	public void addSetupListener(com.torvatro.core.service.transport.SetupListener setupListener)
	{
		if (setupListener != null)
		{
			if (this.mSetupListeners.indexOf(setupListener, null) < 0)
			{
				this.mSetupListeners.push(setupListener);
			}
			
		}
		
	}
	
	
	/**
	 * Builds the log text for a request, one "Name: value" line each for URL, method, task id and
	 * headers, then the body after a blank line; the URL and method lines are left out when empty.
	 */
	public java.lang.String concatenateRequestFields(CloudCoreTask task, com.torvatro.platform.network.http.HttpRequest request)
	{
		java.lang.String str = "";
		if (!(com.torvatro.core.util.StringUtil.isEmpty(request.requestUrl)))
		{
			str = (("" + "Request URL: ") + request.requestUrl) + "\n";
		}
		
		if (!(com.torvatro.core.util.StringUtil.isEmpty(request.requestMethod)))
		{
			str = ((str + "Request method: ") + request.requestMethod) + "\n";
		}
		
		str = (((str + "CloudCoreTask ID: ") + task.get_id()) + "\n");
		// headerValues is read at the same index as headerKeys, so the two arrays must stay
		// parallel and equally long.
		if (((request.headerKeys != null) && (request.headerKeys.length != 0)))
		{
			{
				int i = 0;
				int count = request.headerKeys.length;
				while (i < count)
				{
					int key = i++;
					java.lang.String keyText = request.headerKeys.__get(key);
					java.lang.String valueText = request.headerValues.__get(key);
					// the access token is kept out of the log
					if ("Authorization".equals(keyText))
					{
						valueText = "***";
					}
					str = ((((str + keyText) + ": ") + valueText) + "\n");
				}
				
			}
			
		}
		
		// The body bytes are turned into text with haxe.io.Bytes; a null body adds nothing.
		if (request.requestBody != null)
		{
			java.lang.String bodyText = haxe.io.Bytes.ofData(request.requestBody).toString();
			str = ((((("" + str) + "\n") + bodyText) + "\n"));
		}
		
		return str;
	}
	
	
	/**
	 * Checks the params, creates the task, schedules CreateTaskCallback and returns the task right
	 * away, so the callback runs only after the caller already holds the task.
	 */
	@Override
	public com.torvatro.core.service.transport.ServiceTask createTask(com.torvatro.core.service.transport.ServiceTaskParams params)
	{
		if (params == null)
		{
			DynamicObject posInfos = new DynamicObject((new String[]{"className", "fileName", "methodName"}), (new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreContextImpl", "CloudCoreContextImpl.hx", "createTask"}), (new String[]{"lineNumber"}), (new double[]{219.0}));
			Asserts.INTERNAL_fail(false, true, "params != null", (CloudCoreContextImpl.TAG + ": service task params is null, can not proceed."), posInfos);
		}
		
		if (!(((Object) params.request instanceof OpenApiOperation)))
		{
			DynamicObject posInfos1 = new DynamicObject((new String[]{"className", "fileName", "methodName"}), (new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreContextImpl", "CloudCoreContextImpl.hx", "createTask"}), (new String[]{"lineNumber"}), (new double[]{220.0}));
			Asserts.INTERNAL_fail(true, false, "Std.is(params.request, OpenApiOperation)", ((CloudCoreContextImpl.TAG + ": request is type ") + haxe.root.Std.string(haxe.root.Type.typeof(params.request))) + " but expected OpenApiOperation.", posInfos1);
		}
		
		// When the request is not an OpenApiOperation and a listener exists, the listener gets an
		// INVALID_REQUEST_TYPE error response, null is returned and mTask keeps its previous
		// value.
		if ((!(((Object) params.request instanceof OpenApiOperation)) && (params.listener != null)))
		{
			ErrorResponse response = new ErrorResponse(ErrorFactory.create(com.torvatro.core.service.transport.ServiceErrorCode.INVALID_REQUEST_TYPE));
			params.listener.handleResponse(response, true);
			return null;
		}
		
		// Overwrites mTask; the task is made through doCreateTask, which __meta__ marks as
		// overridable.
		this.mTask = this.doCreateTask(params);
		CallbackScheduler.callBack(new CreateTaskCallback(this), null);
		return this.mTask;
	}
	
	
	@Override
	public void destroy()
	{
		// Swaps in empty arrays instead of clearing the old ones, so every listener registered
		// earlier is dropped.
		this.mListeners = new Array<com.torvatro.core.service.transport.ServiceContextListener>(new com.torvatro.core.service.transport.ServiceContextListener[]{});
		this.mSetupListeners = new Array<com.torvatro.core.service.transport.SetupListener>(new com.torvatro.core.service.transport.SetupListener[]{});
		this.mIsDestroyed = true;
		// Destroying the task comes last, after the flag is set, so isDestroyed already returns
		// true during the task's destroy call.
		this.destroyTask();
	}
	
	
	public void destroyTask()
	{
		if (this.mTask != null)
		{
			this.mTask.destroy();
			this.mTask = null;
		}
		
	}
	
	
	/**
	 * Builds a CloudCoreTaskImpl bound to this context; tests may replace this factory.
	 */
	public CloudCoreTask doCreateTask(com.torvatro.core.service.transport.ServiceTaskParams params)
	{
		return new CloudCoreTaskImpl(params, this);
	}
	
	
	public static java.lang.String REQUEST_TAG;
	
	public static java.lang.String RESPONSE_TAG;
	
	public static com.torvatro.core.util.DebugEnv gDebugEnvOpenApiRequest;
	
	public static com.torvatro.core.util.DebugEnv gDebugEnvOpenApiResponse;
	
	/**
	 * Static, so one sequence is shared by all instances; getOriginRequestId raises it after each
	 * use.
	 */
	public static int mRequestIdCounter;
	
	/**
	 * Builds "UTCtime-pid-caDeviceId-counter". For example, time 1000, pid 42, device "d" and
	 * counter 0 give "1000-42-d-0", and the counter then becomes 1.
	 */
	public java.lang.String getOriginRequestId()
	{
		java.lang.String caDeviceId = (com.torvatro.uimodels.model.AppModels.getGlobalSettingsModel().getDeviceManagementModel().getCaDeviceId());
		return (((((((haxe.root.Std.string(com.torvatro.core.ds.TimeSource.getUTCTimeAsLong()) + "-") + haxe.lang.Runtime.toString(ProcessUtil.getPid())) + "-") + caDeviceId) + "-") + haxe.lang.Runtime.toString(CloudCoreContextImpl.mRequestIdCounter++)));
	}
	
	
	@Override
	public com.torvatro.core.service.transport.ServiceContextConfig get_config()
	{
		return this.mConfig;
	}
	
	
	@Override
	public boolean get_isSetupComplete()
	{
		return this.mIsSetupComplete;
	}
	
	
	@Override
	public void handleTaskComplete(CloudCoreTask task, OpenApiObject response)
	{
		// Once the context is destroyed, TaskCompleteCallback is no longer scheduled, but the
		// response is still logged below.
		if (!(this.isDestroyed()))
		{
			CallbackScheduler.callBack(new TaskCompleteCallback(this), null);
		}
		
		this.trackResponse(task, response);
	}
	
	
	@Override
	public boolean isDestroyed()
	{
		return this.mIsDestroyed;
	}
	
	
	@Override
	public void onSlsEndpointFailure(java.lang.String bodyId, java.lang.String endpointId)
	{
		DynamicObject posInfos = new DynamicObject((new String[]{"className", "fileName", "methodName"}), (new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreContextImpl", "CloudCoreContextImpl.hx", "onSlsEndpointFailure"}), (new String[]{"lineNumber"}), (new double[]{369.0}));
		// The message puts the endpoint and body ids that came back next to those expected from
		// mConfig, which helps when the failure comes from a mismatch in onSlsEndpointSuccess.
		java.lang.String msg = ((((((((CloudCoreContextImpl.TAG + ": Sls endpoint ") + endpointId) + " failure, ") + "bodyId: ") + bodyId) + ", expected endpointId/bodyid: ") + this.mConfig.get_endpointId()) + "/") + this.mConfig.get_BodyId();
		Asserts.INTERNAL_fail(true, false, "false", msg, posInfos);
		// The failure path also schedules a callback, SetupCompleteFunction, after reporting
		// through Asserts.
		CallbackScheduler.callBack(new SetupCompleteFunction(this), null);
	}
	
	
	@Override
	public void onSlsEndpointSuccess(java.lang.String bodyId, java.lang.String endpointId, QueryRequest endpoints_)
	{
		// The result is used only when both the endpoint id and the body id equal those in
		// mConfig; any other pair goes to the failure path.
		if ((haxe.lang.Runtime.valEq(this.mConfig.get_endpointId(), endpointId) && haxe.lang.Runtime.valEq(this.mConfig.get_BodyId(), bodyId)))
		{
			SlsEndpoint endpoints = ((SlsEndpoint) (endpoints_));
			
			// Each field read is first reported to the descriptor's auditGetValue, along with
			// whether it was already read and whether it is present.
			endpoints.mDescriptor.auditGetValue(1976, endpoints.mHasCalled.exists(1976), endpoints.mFields.exists(1976));
			java.lang.String host = haxe.lang.Runtime.toString(endpoints.mFields.get(1976));
			
			endpoints.mDescriptor.auditGetValue(1295, endpoints.mHasCalled.exists(1295), endpoints.mFields.exists(1295));
			int port = ((int)(haxe.lang.Runtime.toInt(endpoints.mFields.get(1295))));
			
			// Host and port have to be set before EndpointSuccessCallback runs, because
			// prepareTaskRequestForSending builds the URL from them.
			this.mConfig.setHostAndPort(host, port);
			CallbackScheduler.callBack(new EndpointSuccessCallback(this), null);
		}
		else
		{
			this.onSlsEndpointFailure(bodyId, endpointId);
		}
		
	}
	
	
	@Override
	public void prepareTaskRequestForSending(CloudCoreTask task, com.torvatro.platform.network.http.HttpRequest request)
	{
		request.requestUrl = ((((((((("https://" + this.mConfig.get_Host())) + ":")) + haxe.lang.Runtime.toString(this.mConfig.get_Port()))) + request.requestUrl)));
		// A negative connectionTimeout means none was set, so the config's request timeout is
		// used; zero or a positive value is kept.
		if (request.connectionTimeout < 0)
		{
			request.connectionTimeout = this.mConfig.get_RequestTimeout();
		}
		
		// The token is pushed as the raw header value with no scheme prefix added here.
		java.lang.String accessToken = this.mAuthDataProvider.getAccessToken();
		request.headerKeys.push("Authorization");
		request.headerValues.push(accessToken);
		
		request.headerKeys.push("ApplicationName");
		request.headerValues.push(FeatureFlags.getString(RuntimeValueEnum.APPLICATION_BRANCH_STRING, null, null));
		
		request.headerKeys.push("BodyId");
		request.headerValues.push(this.mConfig.get_BodyId());
		
		request.headerKeys.push("Origin-RequestId");
		request.headerValues.push(this.getOriginRequestId());
		
		// Content-Type application/json is added only when the task's request is a
		// RequestBodyHttpRequestProvider; a null task gets no Content-Type.
		if (((task != null)))
		{
			if (((Object) task.get_request() instanceof com.torvatro.core.cloudcore.openapi.internal.RequestBodyHttpRequestProvider))
			{
				request.headerKeys.push("Content-Type");
				request.headerValues.push("application/json");
			}
			
		}
		
		// Logging runs last, so the log shows the final URL and every header added above.
		this.trackRequests(task, request);
	}
	
	
	// Prints the text in chunks of at most 900 characters.
	public void printDetails(com.torvatro.core.util.DebugEnv env, java.lang.String reqStr)
	{
		// An empty string prints nothing. For example, 2000 characters print as chunks of 900, 900
		// and 200, each followed by a newline.
		while (reqStr.length() >= 1)
		{
			java.lang.String str = null;
			if (reqStr.length() > 900)
			{
				str = (haxe.root.Std.string((haxe.root.Std.string(haxe.lang.StringExt.substring(reqStr, 0, 900)) + "\n")));
				reqStr = haxe.lang.StringExt.substring(reqStr, 900, reqStr.length());
			}
			else
			{
				str = (haxe.root.Std.string((haxe.root.Std.string(haxe.lang.StringExt.substring(reqStr, 0, reqStr.length())) + "\n")));
				reqStr = "";
			}
			
			// Chunks are still cut when level 1 is off; only the printing is skipped.
			if (env.INTERNAL_checkLevel(1))
			{
				((Function) env.INTERNAL_printVarArgs).__hx_invoke1_o(((double) (0)), ((java.lang.Object) (str)));
			}
			
		}
		
	}
	
	
	@Override
	public void removeListener(com.torvatro.core.service.transport.ServiceContextListener listener)
	{
		// Removing a listener that is not registered leaves the array unchanged.
		this.mListeners.remove(listener);
	}
	
	
	@Override
	public void removeSetupListener(com.torvatro.core.service.transport.SetupListener setupListener)
	{
		this.mSetupListeners.remove(setupListener);
	}
	
	
	@Override
	public void resume()
	{
		// Resuming also tries a send right away, so a task created while suspended goes out now if
		// setup is complete.
		this.mIsSuspended = false;
		this.sendRequestIfNeeded();
	}
	
	
	public void sendRequestIfNeeded()
	{
		// Sends only when there is a task whose request has not been sent, the context is not
		// suspended, and setup is complete; any false condition means no send.
		if (((this.mTask != null) && !(this.mTask.wasRequestSent())) && !(this.mIsSuspended) && this.mIsSetupComplete)
		{
			this.mTask.sendRequest();
		}
		
	}
	
	
	@Override
	public void suspend()
	{
		// Sets the flag only; a request that was already sent is not affected.
		this.mIsSuspended = true;
	}
	
	
	public void trackRequests(CloudCoreTask task, com.torvatro.platform.network.http.HttpRequest request)
	{
		// The log text is built only when the request debug env allows level 1, so nothing is
		// built otherwise.
		if (CloudCoreContextImpl.gDebugEnvOpenApiRequest.INTERNAL_checkLevel(1))
		{
			java.lang.String reqStr = ("\n\n-----BEGIN REQUEST -----\n\n" + this.concatenateRequestFields(task, request));
			reqStr = (haxe.root.Std.string(reqStr) + "\n-----END REQUEST----- ");
			// Appends a millisecond stamp rounded from Timer.stamp seconds; for example, 12.3456
			// seconds gives floor(12345.6 + 0.5) = 12346.
			reqStr = (haxe.root.Std.string((haxe.root.Std.string(reqStr) + haxe.lang.Runtime.toString(Double.valueOf(Math.floor(Timer.stamp() * 1000.0 + 0.5))))) + "\n\n");
			this.printDetails(CloudCoreContextImpl.gDebugEnvOpenApiRequest, reqStr);
		}
		
	}
	
	
	public void trackResponse(CloudCoreTask task, OpenApiObject response)
	{
		if (CloudCoreContextImpl.gDebugEnvOpenApiResponse.INTERNAL_checkLevel(1))
		{
			// response.toString() supplies the body of the log block; the task id is put in a line
			// before it.
			java.lang.String resStr = response.toString();
			resStr = (("\n\n-----BEGIN RESPONSE  -----\n" + "CloudCoreTask ID : ") + task.get_id()) + "\n" + haxe.root.Std.string(resStr) + "\n";
			resStr = (haxe.root.Std.string(resStr) + "-----END RESPONSE----- ");
			resStr = (haxe.root.Std.string((haxe.root.Std.string(resStr) + haxe.lang.Runtime.toString(Double.valueOf(Math.floor(Timer.stamp() * 1000.0 + 0.5))))) + "\n\n");
			this.printDetails(CloudCoreContextImpl.gDebugEnvOpenApiResponse, resStr);
		}
		
	}
	
	
	/**
	 * Reflective field write: each known field name sets its typed field, converting boolean
	 * values with Runtime.toBool, and any other name goes to the superclass.
	 */
	@Override
	public Object __hx_setField(java.lang.String field, Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "mIsDestroyed":
			{
				this.mIsDestroyed = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "mIsSetupComplete":
			{
				this.mIsSetupComplete = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "mListeners":
			{
				this.mListeners = ((Array<com.torvatro.core.service.transport.ServiceContextListener>) (value));
				return value;
			}
			
			
			case "mSetupListeners":
			{
				this.mSetupListeners = ((Array<com.torvatro.core.service.transport.SetupListener>) (value));
				return value;
			}
			
			
			case "mAuthDataProvider":
			{
				this.mAuthDataProvider = ((AuthDataProvider) (value));
				return value;
			}
			
			
			case "mTask":
			{
				this.mTask = ((CloudCoreTask) (value));
				return value;
			}
			
			
			case "mConfig":
			{
				this.mConfig = ((TransportEndpoint) (value));
				return value;
			}
			
			
			case "mIsSuspended":
			{
				this.mIsSuspended = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Reflective read: method names return a Closure bound to this object, field names return
	 * their value, and the property names "config" and "isSetupComplete" call their getters.
	 */
	@Override
	public Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "get_config":
			{
				return new Closure(this, "get_config");
			}
			
			
			case "get_isSetupComplete":
			{
				return new Closure(this, "get_isSetupComplete");
			}
			
			
			case "addSetupListener":
			{
				return new Closure(this, "addSetupListener");
			}
			
			
			case "removeSetupListener":
			{
				return new Closure(this, "removeSetupListener");
			}
			
			
			case "mSetupListeners":
			{
				return this.mSetupListeners;
			}
			
			
			case "mListeners":
			{
				return this.mListeners;
			}
			
			
			case "concatenateRequestFields":
			{
				return new Closure(this, "concatenateRequestFields");
			}
			
			
			case "prepareTaskRequestForSending":
			{
				return new Closure(this, "prepareTaskRequestForSending");
			}
			
			
			case "handleTaskComplete":
			{
				return new Closure(this, "handleTaskComplete");
			}
			
			
			case "destroyTask":
			{
				return new Closure(this, "destroyTask");
			}
			
			
			case "sendRequestIfNeeded":
			{
				return new Closure(this, "sendRequestIfNeeded");
			}
			
			
			case "resume":
			{
				return new Closure(this, "resume");
			}
			
			
			case "suspend":
			{
				return new Closure(this, "suspend");
			}
			
			
			case "isDestroyed":
			{
				return new Closure(this, "isDestroyed");
			}
			
			
			case "mIsDestroyed":
			{
				return this.mIsDestroyed;
			}
			
			
			case "mIsSetupComplete":
			{
				return this.mIsSetupComplete;
			}
			
			
			case "mConfig":
			{
				return this.mConfig;
			}
			
			
			case "onSlsEndpointSuccess":
			{
				return new Closure(this, "onSlsEndpointSuccess");
			}
			
			
			case "onSlsEndpointFailure":
			{
				return new Closure(this, "onSlsEndpointFailure");
			}
			
			
			case "destroy":
			{
				return new Closure(this, "destroy");
			}
			
			
			case "trackRequests":
			{
				return new Closure(this, "trackRequests");
			}
			
			
			case "trackResponse":
			{
				return new Closure(this, "trackResponse");
			}
			
			
			case "getOriginRequestId":
			{
				return new Closure(this, "getOriginRequestId");
			}
			
			
			case "printDetails":
			{
				return new Closure(this, "printDetails");
			}
			
			
			case "mTask":
			{
				return this.mTask;
			}
			
			
			case "mAuthDataProvider":
			{
				return this.mAuthDataProvider;
			}
			
			
			case "mIsSuspended":
			{
				return this.mIsSuspended;
			}
			
			
			case "doCreateTask":
			{
				return new Closure(this, "doCreateTask");
			}
			
			
			case "createTask":
			{
				return new Closure(this, "createTask");
			}
			
			
			case "removeListener":
			{
				return new Closure(this, "removeListener");
			}
			
			
			case "addListener":
			{
				return new Closure(this, "addListener");
			}
			
			
			case "config":
			{
				return this.get_config();
			}
			
			
			case "isSetupComplete":
			{
				return this.get_isSetupComplete();
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Reflective call: arguments are taken from dynargs by position and cast. Methods that return
	 * void break out of the switch, so the call returns null.
	 */
	@Override
	public Object __hx_invokeField(java.lang.String field, Array dynargs)
	{
		switch (field)
		{
			case "get_config":
			{
				return this.get_config();
			}
			
			
			case "get_isSetupComplete":
			{
				return this.get_isSetupComplete();
			}
			
			
			case "addSetupListener":
			{
				this.addSetupListener(((com.torvatro.core.service.transport.SetupListener) (dynargs.__get(0))));
				break;
			}
			
			
			case "removeSetupListener":
			{
				this.removeSetupListener(((com.torvatro.core.service.transport.SetupListener) (dynargs.__get(0))));
				break;
			}
			
			
			case "concatenateRequestFields":
			{
				return this.concatenateRequestFields(((CloudCoreTask) (dynargs.__get(0))), ((com.torvatro.platform.network.http.HttpRequest) (dynargs.__get(1))));
			}
			
			
			case "prepareTaskRequestForSending":
			{
				this.prepareTaskRequestForSending(((CloudCoreTask) (dynargs.__get(0))), ((com.torvatro.platform.network.http.HttpRequest) (dynargs.__get(1))));
				break;
			}
			
			
			case "handleTaskComplete":
			{
				this.handleTaskComplete(((CloudCoreTask) (dynargs.__get(0))), ((OpenApiObject) (dynargs.__get(1))));
				break;
			}
			
			
			case "destroyTask":
			{
				this.destroyTask();
				break;
			}
			
			
			case "sendRequestIfNeeded":
			{
				this.sendRequestIfNeeded();
				break;
			}
			
			
			case "resume":
			{
				this.resume();
				break;
			}
			
			
			case "suspend":
			{
				this.suspend();
				break;
			}
			
			
			case "isDestroyed":
			{
				return this.isDestroyed();
			}
			
			
			case "onSlsEndpointSuccess":
			{
				this.onSlsEndpointSuccess(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)), ((QueryRequest) (dynargs.__get(2))));
				break;
			}
			
			
			case "onSlsEndpointFailure":
			{
				this.onSlsEndpointFailure(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			case "destroy":
			{
				this.destroy();
				break;
			}
			
			
			case "trackRequests":
			{
				this.trackRequests(((CloudCoreTask) (dynargs.__get(0))), ((com.torvatro.platform.network.http.HttpRequest) (dynargs.__get(1))));
				break;
			}
			
			
			case "trackResponse":
			{
				this.trackResponse(((CloudCoreTask) (dynargs.__get(0))), ((OpenApiObject) (dynargs.__get(1))));
				break;
			}
			
			
			case "getOriginRequestId":
			{
				return this.getOriginRequestId();
			}
			
			
			case "printDetails":
			{
				this.printDetails(((com.torvatro.core.util.DebugEnv) (dynargs.__get(0))), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			case "doCreateTask":
			{
				return this.doCreateTask(((com.torvatro.core.service.transport.ServiceTaskParams) (dynargs.__get(0))));
			}
			
			
			case "createTask":
			{
				return this.createTask(((com.torvatro.core.service.transport.ServiceTaskParams) (dynargs.__get(0))));
			}
			
			
			case "removeListener":
			{
				this.removeListener(((com.torvatro.core.service.transport.ServiceContextListener) (dynargs.__get(0))));
				break;
			}
			
			
			case "addListener":
			{
				this.addListener(((com.torvatro.core.service.transport.ServiceContextListener) (dynargs.__get(0))));
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		// Reached only by the void cases that break out of the switch.
		return null;
	}
	
	
	/**
	 * Lists the instance fields together with the two properties, then appends the superclass
	 * fields.
	 */
	@Override
	public void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("mAuthDataProvider");
		baseArr.push("mTask");
		baseArr.push("mIsDestroyed");
		baseArr.push("mIsSuspended");
		baseArr.push("mListeners");
		baseArr.push("mSetupListeners");
		baseArr.push("mIsSetupComplete");
		baseArr.push("mConfig");
		baseArr.push("isSetupComplete");
		baseArr.push("config");
		super.__hx_getFields(baseArr);
	}
	
	
	public static Object __meta__;
	static {
		// The metadata tags doCreateTask with test_overridable; the tag names are also the names
		// of the two DebugEnv channels looked up below.
		__meta__ = new DynamicObject((new String[]{"fields"}), (new Object[]{new DynamicObject((new String[]{"doCreateTask"}), (new Object[]{new DynamicObject((new String[]{"test_overridable"}), (new Object[]{null}), (new String[]{}), (new double[]{}))}), (new String[]{}), (new double[]{}))}), (new String[]{}), (new double[]{}));
		TAG = "CloudCoreContextImpl";
		REQUEST_TAG = "PrintRequestOpenApi";
		RESPONSE_TAG = "PrintResponseOpenApi";
		// Both debug envs are looked up once per class load; trackRequests and trackResponse check
		// their level 1 before each log.
		gDebugEnvOpenApiRequest = com.torvatro.core.util.DebugEnv.INTERNAL_getDebugEnv(CloudCoreContextImpl.REQUEST_TAG);
		gDebugEnvOpenApiResponse = com.torvatro.core.util.DebugEnv.INTERNAL_getDebugEnv(CloudCoreContextImpl.RESPONSE_TAG);
		mRequestIdCounter = 0;
	}
	
	
}
