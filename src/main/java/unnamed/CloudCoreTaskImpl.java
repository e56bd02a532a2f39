/*
 * Runs one API operation over HTTP and reports its outcome first to a delegate and then to a
 * listener. The constructor checks the task parameters and records a start time and a sequential
 * id. sendRequest turns the operation into an HttpRequest, lets the delegate prepare it, and runs
 * it through either a shared HttpSession or a new HttpClient, depending on a feature flag. Both
 * transports feed one path: the start callback records the status code, byte chunks build up in
 * mHttpResponseBytes, and the last chunk triggers onCloudCoreResponse. That method parses the body
 * by status code and reports success or error. mWasRequestSent and mIsComplete together decide
 * whether a request is running, which cancel and destroy check.
 */
package unnamed;

import com.torvatro.core.cloudcore.openapi.internal.HttpRequestProvider;
import com.torvatro.core.cloudcore.openapi.internal.OpenApiResponse;
import com.torvatro.core.ds.TimeSource;
import com.torvatro.core.service.transport.QueryProperties;
import com.torvatro.core.service.transport.ServiceContextError;
import com.torvatro.core.service.transport.ServiceListener;
import com.torvatro.core.service.transport.ServiceTaskParams;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.DebugEnv;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.platform.network.http.HttpClient;
import com.torvatro.platform.network.http.HttpError;
import com.torvatro.platform.network.http.HttpRequest;
import com.torvatro.platform.network.http.HttpResponseListener;
import com.torvatro.platform.network.http.HttpSession;
import com.torvatro.platform.network.http.HttpSessionCallbacks;
import com.torvatro.platform.network.http.HttpSessionManager;
import com.torvatro.shared.util.RuntimeValueEnum;

import haxe.ds.IntMap;
import haxe.io.Bytes;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.Type;

import java.util.GregorianCalendar;

/**
 * The task is its own HttpResponseListener, so on the client path the HttpClient calls the
 * onHttpResponse* methods directly. On the session path, Closures bound by name call the
 * onSessionHttpResponse* methods instead.
 */
public class CloudCoreTaskImpl extends HxObject implements HttpResponseListener, CloudCoreTask
{
	public static Object __meta__;
	public static String TAG;
	/**
	 * When its level check for 1 passes, the start and chunk callbacks print a debug line.
	 */
	public static DebugEnv gDebugEnv;
	/**
	 * Shared by all instances. Only tasks that pass parameter validation take a number from it.
	 */
	public static int gIdCounter;
	
	/**
	 * Told of completion before the listener in every outcome. destroy clears it.
	 */
	public IOpenApiContextTaskDelegate mDelegate;
	
	/**
	 * Set only on the HttpClient path of sendRequest. At most one of mHttpClient and mHttpSession
	 * is set by a given sendRequest.
	 */
	public HttpClient mHttpClient;
	
	public HttpRequest mHttpRequest;
	
	/**
	 * Starts empty and is replaced by a larger copy on each non-empty chunk. Success and error
	 * bodies both land here.
	 */
	public Bytes mHttpResponseBytes;
	
	public HttpSession mHttpSession;
	
	/**
	 * The handle returned by HttpSession.execute. cancel needs it to stop the right request on a
	 * shared session.
	 */
	public int mHttpSessionRequestId;
	
	/**
	 * Stays 0 until a start callback arrives. It picks the response class and decides between
	 * success and error.
	 */
	public int mHttpStatusCode;
	
	public int mId;
	
	/**
	 * Set on completion, on error and by detach. Once set, isRequestRunning is false and cancel no
	 * longer touches the transport.
	 */
	public boolean mIsComplete;
	
	public double mStartTime;
	
	public ServiceTaskParams mTaskParams;
	
	/**
	 * Set only after the transport's execute call returns, and never reset.
	 */
	public boolean mWasRequestSent;
	
	public String queryOwner;
	
	static {
		// Haxe field metadata: every listed field is marked "test_overrideable"
		__meta__ = new DynamicObject(new String[]{"fields"}, new Object[]{new DynamicObject(new String[]{"_", "areParamsValid", "cancel", "destroy", "detach", "get_listener", "get_queryProperties", "get_request", "get_startTime", "httpCancel", "notifyListener", "onHttpResponseBytes", "onHttpResponseError", "onHttpResponseErrorBytes", "onHttpResponseStart", "onSessionHttpResponseBytes", "onSessionHttpResponseError", "onSessionHttpResponseStart", "sendRequest"}, new Object[]{
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0]),
				new DynamicObject(new String[]{"test_overrideable"}, new Object[]{null}, new String[0], new double[0])
		}, new String[0], new double[0])}, new String[0], new double[0]);
		TAG = "CloudCoreTaskImpl";
		gDebugEnv = DebugEnv.INTERNAL_getDebugEnv("CloudCoreTaskImpl");
		// Post-increment in the constructor gives the first valid task id 0.
		gIdCounter = 0;
	}
	
	/**
	 * Delegates to the static initializer so that __hx_create and direct construction run the same
	 * setup.
	 */
	public CloudCoreTaskImpl( ServiceTaskParams taskParams, IOpenApiContextTaskDelegate delegate ) {
		__hx_ctor_com_torvatro_core_cloudcore_http_CloudCoreTaskImpl(this, taskParams, delegate);
	}
	
	/**
	 * Leaves every field at its Java default and skips validation. __hx_createEmpty uses it for
	 * reflective creation.
	 */
	public CloudCoreTaskImpl( EmptyObject empty ) {
	}
	
	public static Object __hx_createEmpty() {
		return new CloudCoreTaskImpl(EmptyObject.EMPTY);
	}
	
	public static Object __hx_create( Array arr ) {
		return new CloudCoreTaskImpl(((ServiceTaskParams) (arr.__get(0)) ), ((IOpenApiContextTaskDelegate) (arr.__get(1)) ));
	}
	
	/**
	 * Fields are reset to known values before validation, so an invalid task still has defined
	 * flags, with mIsComplete false unless the no-listener branch sets it.
	 */
	public static void __hx_ctor_com_torvatro_core_cloudcore_http_CloudCoreTaskImpl( CloudCoreTaskImpl task, ServiceTaskParams taskParams, IOpenApiContextTaskDelegate delegate ) {
		task.mHttpStatusCode = 0;
		task.mId = 0;
		task.mWasRequestSent = false;
		task.mStartTime = 0.0;
		task.mIsComplete = false;
		task.mTaskParams = taskParams;
		task.mDelegate = delegate;
		// An invalid task returns early. Its start time, id and response buffer are never set, so
		// mId stays 0 (the same as the first valid task) and mHttpResponseBytes stays null.
		if ( ! (task.areParamsValid(taskParams)) ) {
			if ( task.mTaskParams != null && task.mTaskParams.listener != null ) {
				// report the invalid parameters to the listener asynchronously
				ErrorResponse error = new ErrorResponse(ErrorFactory.fromContextError(ServiceContextError.INVALID_PARAMETERS));
				CallbackScheduler.callBack(new ErrorCallback(error, task), null);
			}
			else {
				// With no listener there is nobody to tell, so the task is simply marked complete.
				task.mIsComplete = true;
			}
			return;
		}
		
		Date time = TimeSource.getNowTime();
		// Fills the local calendar from utcCalendar when it is missing, so getTimeInMillis has a
		// calendar to read from.
		if ( time.calendar == null ) {
			(time.calendar = new GregorianCalendar()).setTimeInMillis(time.utcCalendar.getTimeInMillis());
		}
		// The start time is in milliseconds, as read from the calendar.
		task.mStartTime = haxe.lang.Runtime.toDouble(time.calendar.getTimeInMillis());
		task.mId = gIdCounter++;
		// A zero-length buffer gives appendResponseBytes something to grow. Without it, every
		// chunk would hit the null branch and be dropped.
		task.mHttpResponseBytes = Bytes.alloc(0);
	}
	
	// Haxe reflection: dynamic field read
	@Override
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties ) {
		// Property names such as startTime, id, listener and request return their getter's value.
		// Method names return a Closure bound to this task. Field names return the raw field. Any
		// other name falls through to HxObject.
		switch ( field ) {
			case "startTime":
				return get_startTime();
			case "mWasRequestSent":
				return mWasRequestSent;
			case "onHttpResponseErrorBytes":
				return new Closure(this, "onHttpResponseErrorBytes");
			case "mIsComplete":
				return mIsComplete;
			case "mHttpSessionRequestId":
				return mHttpSessionRequestId;
			case "isRequestRunning":
				return new Closure(this, "isRequestRunning");
			case "get_queryProperties":
				return new Closure(this, "get_queryProperties");
			case "areParamsValid":
				return new Closure(this, "areParamsValid");
			case "appendResponseBytes":
				return new Closure(this, "appendResponseBytes");
			case "get_startTime":
				return new Closure(this, "get_startTime");
			case "onHttpResponseBytes":
				return new Closure(this, "onHttpResponseBytes");
			case "onHttpResponseError":
				return new Closure(this, "onHttpResponseError");
			case "onHttpResponseStart":
				return new Closure(this, "onHttpResponseStart");
			case "cancel":
				return new Closure(this, "cancel");
			case "detach":
				return new Closure(this, "detach");
			case "mHttpResponseBytes":
				return mHttpResponseBytes;
			case "get_id":
				return new Closure(this, "get_id");
			case "notifyListener":
				return new Closure(this, "notifyListener");
			case "onCloudCoreErrorResponse":
				return new Closure(this, "onCloudCoreErrorResponse");
			case "get_listener":
				return new Closure(this, "get_listener");
			case "queryOwner":
				return queryOwner;
			case "mHttpClient":
				return mHttpClient;
			case "mStartTime":
				return mStartTime;
			case "id":
				return get_id();
			case "mId":
				return mId;
			case "mHttpStatusCode":
				return mHttpStatusCode;
			case "queryProperties":
				return get_queryProperties();
			case "onCloudCoreResponse":
				return new Closure(this, "onCloudCoreResponse");
			case "mTaskParams":
				return mTaskParams;
			case "extractResponseObjectOrNull":
				return new Closure(this, "extractResponseObjectOrNull");
			case "apiOperation":
				return get_apiOperation();
			case "httpCancel":
				return new Closure(this, "httpCancel");
			case "mHttpRequest":
				return mHttpRequest;
			case "get_apiOperation":
				return new Closure(this, "get_apiOperation");
			case "sendRequest":
				return new Closure(this, "sendRequest");
			case "request":
				return get_request();
			case "get_request":
				return new Closure(this, "get_request");
			case "onSessionHttpResponseBytes":
				return new Closure(this, "onSessionHttpResponseBytes");
			case "listener":
				return get_listener();
			case "onSessionHttpResponseError":
				return new Closure(this, "onSessionHttpResponseError");
			case "onSessionHttpResponseStart":
				return new Closure(this, "onSessionHttpResponseStart");
			case "mHttpSession":
				return mHttpSession;
			case "mDelegate":
				return mDelegate;
			case "destroy":
				return new Closure(this, "destroy");
			case "wasRequestSent":
				return new Closure(this, "wasRequestSent");
			default:
				break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	// Haxe reflection: dynamic numeric field read
	@Override
	public double __hx_getField_f( String field, boolean throwErrors, boolean handleProperties ) {
		// Only the int and double members answer here. Other names are passed to the superclass.
		switch ( field ) {
			case "startTime":
				return get_startTime();
			case "mHttpSessionRequestId":
				return mHttpSessionRequestId;
			case "mStartTime":
				return mStartTime;
			case "id":
				return get_id();
			case "mId":
				return mId;
			case "mHttpStatusCode":
				return mHttpStatusCode;
			default:
				break;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	@Override
	public void __hx_getFields( Array<String> baseArr ) {
		// Lists data fields and property names but no methods. This is the set that reflective
		// enumeration of the object will report.
		baseArr.push("apiOperation");
		baseArr.push("mHttpSessionRequestId");
		baseArr.push("mHttpSession");
		baseArr.push("mHttpResponseBytes");
		baseArr.push("mHttpStatusCode");
		baseArr.push("mId");
		baseArr.push("mDelegate");
		baseArr.push("mWasRequestSent");
		baseArr.push("mStartTime");
		baseArr.push("mTaskParams");
		baseArr.push("mIsComplete");
		baseArr.push("mHttpRequest");
		baseArr.push("mHttpClient");
		baseArr.push("startTime");
		baseArr.push("queryProperties");
		baseArr.push("queryOwner");
		baseArr.push("request");
		baseArr.push("listener");
		baseArr.push("id");
		super.__hx_getFields(baseArr);
	}
	
	// Haxe reflection: dynamic method call
	@Override
	public Object __hx_invokeField( String field, Array dynargs ) {
		// Methods that return a value return it directly. Void methods clear notHandled, and the
		// call then returns null. Only unmatched names reach the superclass.
		boolean notHandled = true;
		switch ( field ) {
			case "onHttpResponseErrorBytes":
				// Arguments are read by position and converted with the runtime helpers. Callers
				// must pass them in the method's parameter order.
				onHttpResponseErrorBytes((byte[]) dynargs.__get(0), haxe.lang.Runtime.toInt(dynargs.__get(1)), haxe.lang.Runtime.toBool(dynargs.__get(2)));
				notHandled = false;
				break;
			case "isRequestRunning":
				return isRequestRunning();
			case "get_queryProperties":
				return get_queryProperties();
			case "areParamsValid":
				return areParamsValid((ServiceTaskParams) dynargs.__get(0));
			case "appendResponseBytes":
				appendResponseBytes((byte[]) dynargs.__get(0), haxe.lang.Runtime.toInt(dynargs.__get(1)));
				notHandled = false;
				break;
			case "get_startTime":
				return get_startTime();
			case "onHttpResponseBytes":
				onHttpResponseBytes((byte[]) dynargs.__get(0), haxe.lang.Runtime.toInt(dynargs.__get(1)), haxe.lang.Runtime.toBool(dynargs.__get(2)));
				notHandled = false;
				break;
			case "onHttpResponseError":
				onHttpResponseError((HttpError) dynargs.__get(0));
				notHandled = false;
				break;
			case "onHttpResponseStart":
				onHttpResponseStart(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				notHandled = false;
				break;
			case "cancel":
				cancel();
				notHandled = false;
				break;
			case "detach":
				detach();
				notHandled = false;
				break;
			case "get_id":
				return get_id();
			case "notifyListener":
				notifyListener((OpenApiObject) dynargs.__get(0));
				notHandled = false;
				break;
			case "onCloudCoreErrorResponse":
				onCloudCoreErrorResponse((ErrorResponse) dynargs.__get(0));
				notHandled = false;
				break;
			case "get_listener":
				return get_listener();
			case "onCloudCoreResponse":
				onCloudCoreResponse();
				notHandled = false;
				break;
			case "extractResponseObjectOrNull":
				return extractResponseObjectOrNull();
			case "httpCancel":
				httpCancel();
				notHandled = false;
				break;
			case "get_apiOperation":
				return get_apiOperation();
			case "sendRequest":
				sendRequest();
				notHandled = false;
				break;
			case "get_request":
				return get_request();
			case "onSessionHttpResponseBytes":
				// This case serves the session callbacks bound in sendRequest, which pass the
				// request, the byte array, the count and the last-chunk flag. Renaming a session
				// method means changing its string here and in sendRequest.
				onSessionHttpResponseBytes((HttpRequest) dynargs.__get(0), (byte[]) dynargs.__get(1), haxe.lang.Runtime.toInt(dynargs.__get(2)), haxe.lang.Runtime.toBool(dynargs.__get(3)));
				notHandled = false;
				break;
			case "onSessionHttpResponseError":
				onSessionHttpResponseError((HttpRequest) dynargs.__get(0), (HttpError) dynargs.__get(1));
				notHandled = false;
				break;
			case "onSessionHttpResponseStart":
				onSessionHttpResponseStart((HttpRequest) dynargs.__get(0), haxe.lang.Runtime.toInt(dynargs.__get(1)));
				notHandled = false;
				break;
			case "destroy":
				destroy();
				notHandled = false;
				break;
			case "wasRequestSent":
				return wasRequestSent();
			default:
				break;
		}
		if ( notHandled ) {
			return super.__hx_invokeField(field, dynargs);
		}
		return null;
	}
	
	// Haxe reflection: dynamic field write
	@Override
	public Object __hx_setField( String field, Object value, boolean handleProperties ) {
		// Each case converts the dynamic value to the field's type and returns the value exactly
		// as passed in, not the converted one.
		switch ( field ) {
			case "mWasRequestSent":
				mWasRequestSent = haxe.lang.Runtime.toBool(value);
				return value;
			case "mIsComplete":
				mIsComplete = haxe.lang.Runtime.toBool(value);
				return value;
			case "mHttpSessionRequestId":
				mHttpSessionRequestId = haxe.lang.Runtime.toInt(value);
				return value;
			case "mHttpResponseBytes":
				mHttpResponseBytes = (Bytes) value;
				return value;
			case "queryOwner":
				queryOwner = haxe.lang.Runtime.toString(value);
				return value;
			case "mHttpClient":
				mHttpClient = (HttpClient) value;
				return value;
			case "mStartTime":
				mStartTime = haxe.lang.Runtime.toDouble(value);
				return value;
			case "mId":
				mId = haxe.lang.Runtime.toInt(value);
				return value;
			case "mHttpStatusCode":
				mHttpStatusCode = haxe.lang.Runtime.toInt(value);
				return value;
			case "mTaskParams":
				mTaskParams = (ServiceTaskParams) value;
				return value;
			case "mHttpRequest":
				mHttpRequest = (HttpRequest) value;
				return value;
			case "mHttpSession":
				mHttpSession = (HttpSession) value;
				return value;
			case "mDelegate":
				mDelegate = (IOpenApiContextTaskDelegate) value;
				return value;
			default:
				break;
		}
		return super.__hx_setField(field, value, handleProperties);
	}
	
	// Haxe reflection: dynamic numeric field write
	@Override
	public double __hx_setField_f( String field, double value, boolean handleProperties ) {
		// Int fields are set with a narrowing cast, so a value of 2.9 stores 2.
		switch ( field ) {
			case "mHttpSessionRequestId":
				mHttpSessionRequestId = (int) value;
				return value;
			case "mStartTime":
				this.mStartTime = value;
				return value;
			case "mId":
				mId = (int) value;
				return value;
			case "mHttpStatusCode":
				mHttpStatusCode = (int) value;
				return value;
			default:
				break;
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	/**
	 * Builds the body from arbitrary chunks. The buffer always holds the bytes received so far, in
	 * the order they arrived.
	 */
	public void appendResponseBytes( byte[] bytes, int numDownloaded ) {
		if ( mHttpResponseBytes == null ) {
			// This is reached after destroy has nulled the buffer. If the assertion returns, the
			// chunk is dropped by the null check below.
			Asserts.INTERNAL_fail(true, false, "mHttpResponseBytes != null", "CloudCoreTaskImplappendResponseBytes: mHttpResponse accessed while null", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreTaskImpl", "CloudCoreTaskImpl.hx", "appendResponseBytes"}, new String[]{"lineNumber"}, new double[]{488.0}));
		}
		// A zero or negative count, or a null array, leaves the buffer unchanged.
		if ( (numDownloaded > 0) && bytes != null ) {
			Bytes temp = mHttpResponseBytes;
			if ( temp != null ) {
				// For example, a 10-byte buffer and a 4-byte chunk become a new 14-byte buffer.
				// The old 10 bytes are copied to offset 0 and the chunk's first 4 bytes to offset
				// 10.
				mHttpResponseBytes = Bytes.alloc(temp.length + numDownloaded);
				mHttpResponseBytes.blit(0, temp, 0, temp.length);
				mHttpResponseBytes.blit(temp.length, Bytes.ofData(bytes), 0, numDownloaded);
			}
		}
	}
	
	/**
	 * Valid only when the request is an OpenApiOperation and a listener is present. Every other
	 * case asserts and returns false.
	 */
	public boolean areParamsValid( ServiceTaskParams params ) {
		if ( params == null ) {
			Asserts.INTERNAL_fail(true, false, "params != null", "CloudCoreTaskImpl: params  is null", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreTaskImpl", "CloudCoreTaskImpl.hx", "areParamsValid"}, new String[]{"lineNumber"}, new double[]{358.0}));
		}
		if ( (params != null) && params.request instanceof OpenApiOperation && params.listener != null ) {
			return true;
		}
		
		// This branch reports which condition failed. Returning false still follows whether or not
		// the assertion returns.
		if ( (params != null) && ( (!(params.request instanceof OpenApiOperation)) || params.listener == null ) ) {
			Asserts.INTERNAL_fail(true, false, "Std.is(params.request, OpenApiOperation) && params.listener != null", "CloudCoreTaskImplrequest: \"Type.getClassName(Type.getClass(params.request))\", listener=" + Std.string(get_listener()), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreTaskImpl", "CloudCoreTaskImpl.hx", "areParamsValid"}, new String[]{"lineNumber"}, new double[]{363.0}));
		}
		
		return false;
	}
	
	@Override
	public void cancel() {
		// The transport is touched only while a request is running. The session path takes
		// precedence, and its request id selects which request on the shared session to stop.
		if ( isRequestRunning() ) {
			if ( mHttpSession != null ) {
				haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "CloudCoreTaskImpl", "Cancelling http session for requestId " + mHttpSessionRequestId}));
				mHttpSession.cancel(mHttpSessionRequestId);
			}
			else if ( mHttpClient != null ) {
				httpCancel();
			}
		}
		
		// Runs even when nothing was sent. This clears the listener and marks the task complete,
		// so no later callback reaches the listener.
		detach();
		mHttpClient = null;
		mHttpSession = null;
	}
	
	@Override
	public void destroy() {
		// cancel runs first and clears the listener, so the CANCELLED error that follows reaches
		// only the delegate.
		if ( isRequestRunning() ) {
			cancel();
			onCloudCoreErrorResponse(new ErrorResponse(ErrorFactory.fromHttpError(HttpError.CANCELLED)));
		}
		
		// After this, get_listener, get_queryProperties and get_request hit their assertion and
		// return null, and get_apiOperation will throw on the null mTaskParams.
		mHttpRequest = null;
		mHttpClient = null;
		mHttpSession = null;
		mHttpResponseBytes = null;
		mTaskParams = null;
		mDelegate = null;
	}
	
	@Override
	public void detach() {
		if ( mTaskParams != null ) {
			// Clears the listener on the shared ServiceTaskParams object, so no later response or
			// error reaches it. The delegate is still called.
			mTaskParams.listener = null;
		}
		
		// Marking the task complete makes isRequestRunning false, even if a response is still in
		// flight.
		mIsComplete = true;
	}
	
	public OpenApiObject extractResponseObjectOrNull() {
		// Each flag builds on the one before, so the map lookup below only happens when the
		// operation, the body and a status-to-class map all exist.
		boolean requestHasApiOp = get_apiOperation() != null;
		boolean requestHasResponseBytes = requestHasApiOp && mHttpResponseBytes != null;
		boolean requestHasHttpResponseMap = requestHasApiOp && requestHasResponseBytes && ((IntMap) (haxe.lang.Runtime.getField(get_apiOperation(), "httpResponseMap", true)) ) != null;
		// The map is keyed by the HTTP status code. For example, if 200 is mapped but 404 is not,
		// a 404 response yields null here.
		boolean requestHasStatusMapping = requestHasApiOp && requestHasResponseBytes && requestHasHttpResponseMap && ((IntMap) (haxe.lang.Runtime.getField(get_apiOperation(), "httpResponseMap", true)) ).exists(mHttpStatusCode);
		if ( requestHasApiOp && requestHasResponseBytes && requestHasHttpResponseMap && requestHasStatusMapping ) {
			// The mapped class for the current status code is instantiated with no arguments and
			// fills itself from the raw body bytes. Any exception it throws goes up to
			// onCloudCoreResponse.
			Class responseClass = (Class) ((IntMap) (haxe.lang.Runtime.getField(get_apiOperation(), "httpResponseMap", true)) ).get(mHttpStatusCode);
			if ( responseClass != null ) {
				OpenApiResponse response = (OpenApiResponse) Type.createInstance(responseClass, new Array<>(new Object[0]));
				response.fromHttpResponse(mHttpResponseBytes.b);
				return response;
			}
		}
		
		return null;
	}
	
	public HttpRequestProvider get_apiOperation() {
		// areParamsValid already required an OpenApiOperation. This check guards calls made before
		// the parameters were set.
		if ( mTaskParams.request == null ) {
			Asserts.INTERNAL_fail(true, false, "mTaskParams.request != null", "calling get apiOperation before mTaskParams.request was set to non-null value", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreTaskImpl", "CloudCoreTaskImpl.hx", "get_apiOperation"}, new String[]{"lineNumber"}, new double[]{403.0}));
		}
		return (HttpRequestProvider) mTaskParams.request;
	}
	
	@Override
	public int get_id() {
		return mId;
	}
	
	@Override
	public ServiceListener get_listener() {
		// All three getters read through the shared parameters. After destroy they assert and
		// return null.
		if ( mTaskParams != null ) {
			return mTaskParams.listener;
		}
		Asserts.INTERNAL_fail(true, false, "false", "called get after destroy()", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreTaskImpl", "CloudCoreTaskImpl.hx", "get_listener"}, new String[]{"lineNumber"}, new double[]{315.0}));
		return null;
	}
	
	@Override
	public QueryProperties get_queryProperties() {
		if ( mTaskParams != null ) {
			return mTaskParams.queryProperties;
		}
		Asserts.INTERNAL_fail(true, false, "false", "called get after destroy()", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreTaskImpl", "CloudCoreTaskImpl.hx", "get_queryProperties"}, new String[]{"lineNumber"}, new double[]{339.0}));
		return null;
	}
	
	@Override
	public QueryRequest get_request() {
		if ( mTaskParams != null ) {
			return mTaskParams.request;
		}
		Asserts.INTERNAL_fail(true, false, "false", "called get after destroy()", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreTaskImpl", "CloudCoreTaskImpl.hx", "get_request"}, new String[]{"lineNumber"}, new double[]{327.0}));
		return null;
	}
	
	@Override
	public double get_startTime() {
		return mStartTime;
	}
	
	public void httpCancel() {
		// Only used when mHttpClient is set. cancel prefers the session path when both exist.
		mHttpClient.cancel();
	}
	
	public boolean isRequestRunning() {
		// True only after sendRequest has finished its execute call and before any completion,
		// error or detach.
		return mWasRequestSent && ! (mIsComplete);
	}
	
	public void notifyListener( OpenApiObject responseObject ) {
		// Does nothing after detach, since detach clears the listener. The response is handed over
		// together with the fixed flag true.
		if ( mTaskParams.listener != null ) {
			if ( responseObject == null ) {
				Asserts.INTERNAL_fail(true, false, "responseObject != null", null, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreTaskImpl", "CloudCoreTaskImpl.hx", "notifyListener"}, new String[]{"lineNumber"}, new double[]{418.0}));
			}
			mTaskParams.listener.handleResponse(responseObject, true);
		}
	}
	
	public void onCloudCoreErrorResponse( ErrorResponse error ) {
		// The task is marked complete before anyone is notified. The delegate hears first, and the
		// listener then receives the same ErrorResponse object.
		if ( mDelegate == null || error == null ) {
			Asserts.INTERNAL_fail(true, false, "mDelegate != null && error != null", "CloudCoreTaskImpl onCloudCoreErrorResponse: delegate:  " + Std.string(mDelegate) + " error: " + Std.string(error), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreTaskImpl", "CloudCoreTaskImpl.hx", "onCloudCoreErrorResponse"}, new String[]{"lineNumber"}, new double[]{463.0}));
		}
		mIsComplete = true;
		mDelegate.handleTaskComplete(this, error);
		notifyListener(error);
	}
	
	/**
	 * Called once the last chunk arrives. Parsing, choosing success or error, and notifying all
	 * happen here.
	 */
	public void onCloudCoreResponse() {
		OpenApiObject responseObject = null;
		boolean forceIssueError = false;
		// Set before parsing, so a cancel made from inside a callback no longer reaches the
		// transport.
		mIsComplete = true;
		try {
			responseObject = extractResponseObjectOrNull();
		}
		catch ( Throwable caught ) {
			Exceptions.setException(caught);
			Object underlyingErr;
			if ( caught instanceof HaxeException ) {
				underlyingErr = ((HaxeException) caught).obj;
			}
			else {
				underlyingErr = caught;
			}
			// only CloudCore parsing failures are turned into an error response
			if ( !(underlyingErr instanceof CloudCoreException) ) {
				throw HaxeException.wrap(caught);
			}
			CloudCoreException ccErr = (CloudCoreException) underlyingErr;
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "CloudCoreTaskImpl", "extractResponseObjectOrNull: " + Std.string(ccErr)}));
			forceIssueError = true;
		}
		
		int statusCode = mHttpStatusCode;
		// Any status below 300 counts as success, including 0 when no start callback was seen. A
		// 204 with no mapped class gets an EmptyResponse, so the listener is never passed null on
		// success.
		if ( (statusCode < 300) && (! (forceIssueError) ) ) {
			if ( responseObject == null ) {
				responseObject = new EmptyResponse();
			}
			
			mDelegate.handleTaskComplete(this, responseObject);
			notifyListener(responseObject);
			return;
		}
		
		// Statuses of 300 and above, or a body that failed to parse, become an ErrorResponse built
		// from the status and whatever object was parsed, which may be null.
		onCloudCoreErrorResponse(new ErrorResponse(ErrorFactory.fromHttpStatus(statusCode, responseObject)));
	}
	
	@Override
	public void onHttpResponseBytes( byte[] bytes, int count, boolean isLastChunk ) {
		if ( gDebugEnv.INTERNAL_checkLevel(1) ) {
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke2_o(0.0, "CloudCoreTaskImpl", 0.0, "onHttpResponseBytes: httpCode=" + count + " endOfData=" + Std.string(isLastChunk));
		}
		// The count is checked for sign but not against the array length. appendResponseBytes
		// copies numDownloaded bytes.
		if ( bytes == null || count < 0 ) {
			Asserts.INTERNAL_fail(true, false, "bytes != null && count >= 0", "CloudCoreTaskImplonHttpResponseBytes: bytes == null or count is negative -- count=" + count, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreTaskImpl", "CloudCoreTaskImpl.hx", "onHttpResponseBytes"}, new String[]{"lineNumber"}, new double[]{239.0}));
		}
		appendResponseBytes(bytes, count);
		// Only the final chunk completes the task. Earlier chunks just grow the buffer.
		if ( isLastChunk ) {
			onCloudCoreResponse();
		}
	}
	
	@Override
	public void onHttpResponseError( HttpError error ) {
		haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "CloudCoreTaskImpl", " onError " + Std.string(error)}));
		// Transport failures skip parsing entirely and go straight to the error path.
		onCloudCoreErrorResponse(new ErrorResponse(ErrorFactory.fromHttpError(error)));
	}
	
	@Override
	public void onHttpResponseErrorBytes( byte[] bytes, int count, boolean isLastChunk ) {
		if ( gDebugEnv.INTERNAL_checkLevel(1) ) {
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke2_o(0.0, "CloudCoreTaskImpl", 0.0, "onHttpResponseErrorBytes: httpCode=" + count + " endOfData=" + Std.string(isLastChunk));
		}
		// This variant also requires count to be at most bytes.length before appending.
		if ( bytes == null || count < 0 || count > bytes.length ) {
			Asserts.INTERNAL_fail(true, false, "bytes != null && count >= 0 && count <= bytes.length", "CloudCoreTaskImplonHttpResponseErrorBytes: bytes == null or count is invalid -- count=" + count, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreTaskImpl", "CloudCoreTaskImpl.hx", "onHttpResponseErrorBytes"}, new String[]{"lineNumber"}, new double[]{257.0}));
		}
		// Error bodies are accumulated like success bodies, so the status map can parse them into
		// a typed error object.
		appendResponseBytes(bytes, count);
		if ( isLastChunk ) {
			onCloudCoreResponse();
		}
	}
	
	@Override
	public void onHttpResponseStart( int httpCode ) {
		if ( gDebugEnv.INTERNAL_checkLevel(1) ) {
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke2_o(0.0, "CloudCoreTaskImpl", 0.0, "onHttpResponseStart: httpCode=" + httpCode);
		}
		// Must arrive before the last chunk, because onCloudCoreResponse reads it to pick the
		// response class.
		this.mHttpStatusCode = httpCode;
	}
	
	/**
	 * The session variants mirror the HttpClient callbacks. The request argument is ignored.
	 */
	public void onSessionHttpResponseBytes( HttpRequest session, byte[] bytes, int count, boolean isLastChunk ) {
		if ( gDebugEnv.INTERNAL_checkLevel(1) ) {
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke2_o(0.0, "CloudCoreTaskImpl", 0.0, "onHttpResponseBytes: httpCode=" + count + " endOfData=" + Std.string(isLastChunk));
		}
		if ( bytes == null || count < 0 ) {
			Asserts.INTERNAL_fail(true, false, "bytes != null && count >= 0", "CloudCoreTaskImplonHttpResponseBytes: bytes == null or count is negative -- count=" + count, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreTaskImpl", "CloudCoreTaskImpl.hx", "onSessionHttpResponseBytes"}, new String[]{"lineNumber"}, new double[]{288.0}));
		}
		appendResponseBytes(bytes, count);
		if ( isLastChunk ) {
			onCloudCoreResponse();
		}
	}
	
	public void onSessionHttpResponseError( HttpRequest session, HttpError error ) {
		haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "CloudCoreTaskImpl", " onError " + Std.string(error)}));
		onCloudCoreErrorResponse(new ErrorResponse(ErrorFactory.fromHttpError(error)));
	}
	
	public void onSessionHttpResponseStart( HttpRequest session, int httpCode ) {
		if ( gDebugEnv.INTERNAL_checkLevel(1) ) {
			((Function) gDebugEnv.INTERNAL_printVarArgs).__hx_invoke2_o(0.0, "CloudCoreTaskImpl", 0.0, "onHttpResponseStart: httpCode=" + httpCode);
		}
		this.mHttpStatusCode = httpCode;
	}
	
	@Override
	public void sendRequest() {
		// The operation supplies its own HttpRequest.
		mHttpRequest = get_apiOperation().toHttpRequest();
		if ( mHttpRequest == null ) {
			Asserts.INTERNAL_fail(true, false, "mHttpRequest != null", "CloudCoreTaskImplOpenApiOperationInternal.toHttpRequest() returned null!", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.torvatro.core.cloudcore.http.CloudCoreTaskImpl", "CloudCoreTaskImpl.hx", "sendRequest"}, new String[]{"lineNumber"}, new double[]{189.0}));
		}
		
		// The request is checked again after the assertion, so a null request still ends in an
		// INVALID_REQUEST error rather than a send.
		if ( mHttpRequest == null ) {
			onCloudCoreErrorResponse(new ErrorResponse(ErrorFactory.fromHttpError(HttpError.INVALID_REQUEST)));
			return;
		}
		
		// The delegate sees the request before either transport runs it.
		mDelegate.prepareTaskRequestForSending(this, mHttpRequest);
		// The flag chooses the transport. The session path binds the three session methods by name
		// instead of passing this task as the listener.
		if ( FeatureFlags.getBool(RuntimeValueEnum.ENABLE_PLATFORM_NETWORK_HTTPSESSION_PHASE_1_REMOVE_IN_IPTV_24327, null, null) ) {
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "CloudCoreTaskImpl", "Platform Network HttpSession feature is enabled in CCore framework "}));
			mHttpSession = HttpSessionManager.getInstance().getHttpSession(mHttpRequest, null, null);
			HttpSessionCallbacks sessionCallbacks = new HttpSessionCallbacks(new Closure(this, "onSessionHttpResponseStart"), new Closure(this, "onSessionHttpResponseBytes"), new Closure(this, "onSessionHttpResponseError"));
			// The id is kept so that cancel can target this request on a session shared with
			// others.
			mHttpSessionRequestId = mHttpSession.execute(mHttpRequest, sessionCallbacks);
			haxe.lang.Runtime.callField(LogProvider.get(), "log", new Array(new Object[]{LogLevel.INFO, "CloudCoreTaskImpl", "Http Session is created and executed for requestId " + mHttpSessionRequestId}));
		}
		else {
			// A new client is made for each request, with this task as its response listener.
			mHttpClient = HttpClient.create();
			mHttpClient.execute(mHttpRequest, this);
		}
		
		// Set only after execute returns, so isRequestRunning is false while execute is still
		// running.
		mWasRequestSent = true;
	}
	
	@Override
	public boolean wasRequestSent() {
		// Stays true after completion, unlike isRequestRunning.
		return mWasRequestSent;
	}
}
