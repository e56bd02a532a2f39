/*
 * Drives one MindRpc connection from setup to destroy. The constructor fills the fields and calls
 * start, and the connection callbacks move setup forward. A task travels sendTask, then the socket
 * or a local handler, then onMessage, pushDataForProcessing, doProcessJsonString,
 * onJsonDeserializeComplete and deliver, and finally reaches the task's listener. mTasks, keyed by
 * rpc id, is the shared state each path checks: deliver and the timeout callback act only while
 * the task is still stored under its id, so a task gets at most one final answer. mTimeouts uses
 * the same keys, and its timer is cancelled whenever a task leaves mTasks.
 */
package com.torvatro.core.trio.mindrpc;

import com.torvatro.core.querypatterns.QuerySignalsHelper;
import com.torvatro.core.service.transport.ContextSetupError;
import com.torvatro.core.service.transport.QueryProperties;
import com.torvatro.core.service.transport.ServiceContextConfig;
import com.torvatro.core.service.transport.ServiceContextError;
import com.torvatro.core.service.transport.ServiceContextListener;
import com.torvatro.core.service.transport.ServiceListener;
import com.torvatro.core.service.transport.ServiceTask;
import com.torvatro.core.service.transport.ServiceTaskParams;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.service.transport.Transport;
import com.torvatro.core.trio.BodyAuthenticate;
import com.torvatro.core.trio.BodyAuthenticateResponse;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.MindRpcResponse;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TrioObject;

import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.QueryRequest;
import unnamed.QuerySignals;

/**
 * The JSON MindRpc context: one connection to the service (MindRpcConnection, framed by
 * MindRpcFrame, marshalled by MindRpcJsonMarshaller). Setup connects, sends the bodyAuthenticate
 * request when there is one and tells the setup listener the result. Each task gets an rpc id;
 * answers are routed back by it: receipts (non-final, no body) only restart the task's timeout,
 * non-final answers go to persistent tasks, the final answer ends the task. Requests a local
 * handler takes (TrickplayRestrictions' registry) never reach the socket. A task with no final
 * answer within its channel's timeout gets a TrioError.
 * The protected steps (sendTask, sendDataToServer, pushDataForProcessing, doProcessJsonString,
 * onJsonDeserializeComplete, validateResponseFromServer, trioRequestWrapperResponseCallback)
 * are the points MindRpcDebugJsonContextImpl hooks into.
 */
public class MindRpcJsonContextImpl extends HxObject implements MindRpcAuditableContext, MindRpcConnectionListener
{
	public Transport mTransport;
	public MindRpcConfigInterface mConfig;
	public MindRpcConnection mConnection;
	public MindRpcMarshaller mMarshaller;
	public BodyAuthenticate mAuthenticator;
	public BodyAuthenticateResponse mAuthorizationResponse;
	public int mSchemaVersion;
	public double mResponseDelayMsec;
	public boolean mLookupMindVersionIfNotSet;
	public int mMaxCachedRequests;
	public boolean mForceDisconnected;
	public double mAuthExpirationTime;
	/**
	 * Live tasks by rpc id. sendTask adds them; deliver (on a final answer or error), cancelTask
	 * and detachTask remove them. Answers for an id that is not here are dropped.
	 */
	public IntMap<MindRpcRequest> mTasks;
	public MindRpcContextAppInfo mAppInfo;
	public QuerySignals mTimeOutErrorSignal;
	public boolean mIsSetupComplete;
	public boolean mIsDestroyed;
	public boolean mSuspended;
	/**
	 * A negative value means the local mind version is unset; hasLocalmindVersionBeenSet and
	 * getSpecificMindVersion test for that.
	 */
	public int mLocalMindVersion = -1;
	/**
	 * The bodyAuthenticate request sent on connect. failAllTasks detaches it instead of failing
	 * it, so its listener never turns a synthetic error into a setup result.
	 */
	public MindRpcRequest mAuthTask;
	protected final List<SetupListener> mSetupListeners = new ArrayList<>();
	protected final List<ServiceContextListener> mListeners = new ArrayList<>();
	/**
	 * At most one pending timer per rpc id, because startTimeout cancels the old one before
	 * posting a new one.
	 */
	protected final Map<Integer, MindRpcScheduler.Cancellable> mTimeouts = new HashMap<>();
	/**
	 * Recent traffic lines for logRecentTraffic, guarded by the deque's own monitor in both record
	 * and logRecentTraffic.
	 */
	protected final ArrayDeque<String> mRecentTraffic = new ArrayDeque<>();
	/**
	 * Keyed by a request's JSON string, since clearCacheForRequest removes entries by
	 * tag.toJsonString(null).
	 */
	protected final Map<String, ITrioObject> mCache = new HashMap<>();
	protected String mAuditTag;

	/**
	 * Sets no configuration fields and never calls start, so nothing connects.
	 */
	public MindRpcJsonContextImpl(EmptyObject empty)
	{
	}

	public MindRpcJsonContextImpl(Transport transport, MindRpcConfigInterface config, MindRpcConnection connection, MindRpcMarshaller marshaller,
			BodyAuthenticate authenticator, Object schemaVersion, double responseDelayMsec, boolean lookupMindVersionIfNotSet, int maxCachedRequests,
			boolean forceDisconnected, double authExpirationTime)
	{
		__hx_ctor_com_torvatro_core_trio_mindrpc_MindRpcJsonContextImpl(this, transport, config, connection, marshaller, authenticator, schemaVersion,
				responseDelayMsec, lookupMindVersionIfNotSet, maxCachedRequests, forceDisconnected, authExpirationTime);
	}

	public static void __hx_ctor_com_torvatro_core_trio_mindrpc_MindRpcJsonContextImpl(MindRpcJsonContextImpl self, Transport transport,
			MindRpcConfigInterface config, MindRpcConnection connection, MindRpcMarshaller marshaller, BodyAuthenticate authenticator,
			Object schemaVersion, double responseDelayMsec, boolean lookupMindVersionIfNotSet, int maxCachedRequests, boolean forceDisconnected,
			double authExpirationTime)
	{
		self.mTransport = transport;
		self.mConfig = config;
		// With no marshaller given, one is made from the factory for "json" at version 2.
		self.mMarshaller = marshaller != null ? marshaller : MarshallerFactory.createMarshaller("json", 2);
		self.mAuthenticator = authenticator;
		// Picks the schema version: a positive argument wins, else a positive service version from
		// the config, else 1. For example, argument 0 with service version 5 gives 5, and argument
		// null with no config gives 1.
		int version = schemaVersion == null ? 0 : haxe.lang.Runtime.toInt(schemaVersion);
		self.mSchemaVersion = version > 0 ? version : (config != null && config.get_ServiceVersion() > 0 ? config.get_ServiceVersion() : 1);
		self.mResponseDelayMsec = responseDelayMsec;
		self.mLookupMindVersionIfNotSet = lookupMindVersionIfNotSet;
		self.mMaxCachedRequests = maxCachedRequests;
		self.mForceDisconnected = forceDisconnected;
		self.mAuthExpirationTime = authExpirationTime;
		self.mTasks = new IntMap<MindRpcRequest>();
		self.mAppInfo = new MindRpcContextAppInfo();
		self.mTimeOutErrorSignal = QuerySignalsHelper.create("MindRpcJsonContextImpl", "timeOutErrorSignal");
		// Registered before start runs, so a transport that listens for setup also hears a failure
		// that start reports.
		if (transport instanceof SetupListener)
			self.mSetupListeners.add((SetupListener) transport);
		self.mConnection = connection;
		self.start();
	}

	/** Connects unless this is a disconnected context or the config names no service. */
	protected void start()
	{
		if (mForceDisconnected || mConfig == null || mConfig.get_Host() == null || mConfig.get_Port() <= 0)
		{
			final boolean disconnected = mForceDisconnected;
			// The failure is posted rather than called directly, so a setup listener added right
			// after construction still receives it.
			MindRpcScheduler.post(() -> {
				if (disconnected)
					setupFailed(ServiceContextError.NETWORK_UNAVAILABLE, "disconnected context");
				else
					setupFailed(ServiceContextError.INVALID_PARAMETERS, "no MindRpc host or port in " + mConfig);
			});
			return;
		}
		if (mConnection == null)
			mConnection = new MindRpcSocketConnection();
		// The listener and protocol must be set before connect, or early connection events would
		// not reach this context.
		mConnection.setConnectionListener(this);
		mConnection.setProtocol(mConfig.get_Protocol());
		mConnection.connect(mConfig.get_Host(), mConfig.get_Port());
	}

	// ---- connection events ----

	@Override
	public void onConnected()
	{
		if (mIsDestroyed)
			return;
		// Authentication happens once per context. After a reconnect mAuthTask is already set, so
		// the request is not resent and setupSucceeded is not called again here.
		if (mAuthenticator != null && mAuthTask == null)
		{
			mAuthTask = new MindRpcRequest(mAuthenticator, new AuthListener(), MindRpcChannel.STANDARD_REMOTE_QUERY, null, false, this);
			mAuthTask.sendRequest();
		}
		else if (mAuthenticator == null)
			setupSucceeded();
		// The listeners are copied so a callback can add or remove listeners without breaking the
		// loop.
		for (ServiceContextListener l : new ArrayList<>(mListeners))
			l.onContextConnected();
	}

	@Override
	public void onMessage(MindRpcFrame frame)
	{
		if (mIsDestroyed)
			return;
		MindRpcResponseHolder holder = mMarshaller.unmarshal(frame);
		record("<- " + frame.headers + " " + frame.body);
		// The rpc id comes from the marshaller, which gives -1 for a null holder; no task is
		// stored under that id, so such a message is dropped.
		pushDataForProcessing(frame.body, holder, mMarshaller.getRpcId(holder));
	}

	@Override
	public void onDisconnected(String reason)
	{
		if (mIsDestroyed)
			return;
		// A drop before setup completes is reported only as a setup failure. After setup, context
		// listeners get CONNECTION_LOST and each pending task except the auth task fails with
		// MIND_UNAVAILABLE.
		if (!mIsSetupComplete)
		{
			setupFailed(ServiceContextError.CANNOT_CONNECT, reason);
			return;
		}
		for (ServiceContextListener l : new ArrayList<>(mListeners))
			l.onContextError(ServiceContextError.CONNECTION_LOST);
		failAllTasks(ErrorCode.MIND_UNAVAILABLE, "connection lost: " + reason);
	}

	private class AuthListener extends HxObject implements ServiceListener
	{
		@Override
		public void handleResponse(QueryRequest response, boolean isFinal)
		{
			if (response instanceof TrioError)
			{
				ErrorCode code = ((TrioError) response).get_code();
				// Maps the auth error: AUTHENTICATION_EXPIRED becomes CREDENTIALS_EXPIRED,
				// MIND_UNAVAILABLE becomes SERVER_UNREACHABLE, and any other code becomes
				// CREDENTIALS_FAILED.
				setupFailed(code == ErrorCode.AUTHENTICATION_EXPIRED ? ServiceContextError.CREDENTIALS_EXPIRED
						: (code == ErrorCode.MIND_UNAVAILABLE ? ServiceContextError.SERVER_UNREACHABLE : ServiceContextError.CREDENTIALS_FAILED),
						((TrioError) response).get_text());
			}
			else
			{
				// Any answer that is not an error completes setup; it is stored only when it is a
				// BodyAuthenticateResponse.
				if (response instanceof BodyAuthenticateResponse)
					mAuthorizationResponse = (BodyAuthenticateResponse) response;
				setupSucceeded();
			}
		}
	}

	protected void setupSucceeded()
	{
		// Success is reported once. The flag also makes a later setupFailed return, so a drop
		// after success takes the CONNECTION_LOST path instead.
		if (mIsSetupComplete)
			return;
		mIsSetupComplete = true;
		for (SetupListener l : new ArrayList<>(mSetupListeners))
			l.onContextSetupSuccess();
	}

	protected void setupFailed(ServiceContextError error, String message)
	{
		if (mIsSetupComplete || mIsDestroyed)
			return;
		ContextSetupError info = new ContextSetupError(error, message);
		for (SetupListener l : new ArrayList<>(mSetupListeners))
			l.onContextSetupFailure(info);
		// Tasks queued before setup ended fail with BODY_NOT_CONNECTED.
		failAllTasks(ErrorCode.BODY_NOT_CONNECTED, message);
	}

	// ---- tasks ----

	@Override
	public ServiceTask createTask(ServiceTaskParams params)
	{
		StringMap<String> headers = null;
		boolean persistent = false;
		if (params instanceof MindRpcTaskParams)
		{
			headers = ((MindRpcTaskParams) params).queryHeaders;
			persistent = ((MindRpcTaskParams) params).persistent;
		}
		if (params.criticality != null)
		{
			if (headers == null)
				headers = new StringMap<String>();
			// Criticality from the params becomes a header, in a new map when the params gave
			// none.
			headers.set(HeaderName.REQUEST_CRITICALITY, com.torvatro.core.trio.TrioHelpers.wireName(params.criticality.name()));
		}
		return new MindRpcRequest(params.request, params.listener, params.queryProperties, headers, persistent, this);
	}

	/** Sends a task: to a local handler when one takes it, else over the connection. */
	public void sendTask(MindRpcRequest task)
	{
		// The task is stored and its timer started before either route, so answers from a local
		// handler and the timeout both find it.
		mTasks.set(task.get_id(), task);
		startTimeout(task);
		QueryHandlerRegistry registry = TrickplayRestrictions.getRegistry();
		if (task.get_request() instanceof ITrioObject && registry != null && registry.canHandle((ITrioObject) task.get_request()))
		{
			registry.handle((ITrioObject) task.get_request(), new LocalResponder(task));
			return;
		}
		if (!shouldSendRequestToSocket(task))
			return;
		if (mForceDisconnected || mConnection == null)
		{
			final MindRpcRequest t = task;
			// Posted so the listener gets the error after sendTask has returned, the same way as
			// for a real answer.
			MindRpcScheduler.post(() -> deliver(t, TrioError.create(ErrorCode.BODY_NOT_CONNECTED, "not connected"), true, false));
			return;
		}
		String bodyId = mConfig == null ? null : mConfig.get_BodyId();
		sendDataToServer(mMarshaller.marshalRequest(task, mSchemaVersion, bodyId, mAppInfo));
	}

	public boolean shouldSendRequestToSocket(MindRpcRequest request)
	{
		return !mIsDestroyed;
	}

	public void sendDataToServer(String data)
	{
		record("-> " + data);
		mConnection.send(data);
	}

	public void pushDataForProcessing(String responseData, MindRpcResponseHolder errorHolder, int xid)
	{
		if (mResponseDelayMsec > 0)
		{
			// The artificial delay defers the whole processing step; the task may be cancelled or
			// timed out by then, and doProcessJsonString then finds no task.
			MindRpcScheduler.postDelayed(() -> doProcessJsonString(responseData, errorHolder, xid, isReceipt(errorHolder)), (long) mResponseDelayMsec);
			return;
		}
		doProcessJsonString(responseData, errorHolder, xid, isReceipt(errorHolder));
	}

	private static boolean isReceipt(MindRpcResponseHolder holder)
	{
		return holder != null && holder.type != null && holder.type.equalsIgnoreCase("receipt");
	}

	/** hasSentBody is true for a receipt: the service got the request and is working on it. */
	public void doProcessJsonString(String jsonString, MindRpcResponseHolder errorHolder, int handle, boolean hasSentBody)
	{
		// Answers for unknown or finished ids are ignored.
		MindRpcRequest task = mTasks.get(handle);
		if (task == null)
			return;
		if (hasSentBody)
		{
			// A receipt only restarts the full timeout and is not passed to the listener.
			startTimeout(task);
			return;
		}
		if (errorHolder.hasError() || errorHolder.body == null)
		{
			// A decoding error, or a final answer with no body, becomes a SCHEMA_EXCEPTION
			// TrioError. That error ends the task, because deliver treats any TrioError as final.
			onJsonDeserializeComplete(errorHolder, TrioError.create(ErrorCode.SCHEMA_EXCEPTION, errorHolder.hasError() ? errorHolder.error : "empty response"));
			return;
		}
		// Field 741 is read back in onJsonDeserializeComplete and validateResponseFromServer, so
		// the number must stay the same in all three places.
		MindRpcResponse response = MindRpcResponse.create();
		response.setField(411, Integer.valueOf(handle));
		response.setField(741, errorHolder.body);
		response.setField(742, Boolean.valueOf(errorHolder.isFinal));
		onJsonDeserializeComplete(errorHolder, response);
	}

	/** Processes a message body given as text, as if it had come from the service. */
	public void processJsonString(String jsonString)
	{
		MindRpcResponseHolder holder = new MindRpcResponseHolder();
		holder.body = com.torvatro.core.trio.TrioJson.decode(jsonString);
		if (holder.body == null)
			holder.error = "not a Trio object";
		doProcessJsonString(jsonString, holder, holder.rpcId, false);
	}

	public void onJsonDeserializeComplete(MindRpcResponseHolder errorHolder, ITrioObject trioObject)
	{
		// The task is looked up again because this step can run after a delay, during which the
		// task may already have ended.
		int rpcId = mMarshaller.getRpcId(errorHolder);
		MindRpcRequest task = mTasks.get(rpcId);
		if (task == null)
			return;
		if (trioObject instanceof MindRpcResponse)
		{
			MindRpcResponse response = (MindRpcResponse) trioObject;
			ITrioObject error = validateResponseFromServer(response, false, task);
			ITrioObject body = error != null ? error : (ITrioObject) response.getField(741);
			// An error body ends the task even when IsFinal was false; otherwise the header
			// decides. For example, IsFinal: false with a normal body keeps the task alive.
			deliver(task, body, error != null || errorHolder.isFinal, true);
		}
		else
			deliver(task, trioObject, true, true);
	}

	/** A TrioError when the answer is one (it goes to the requester as the error), else null. */
	public ITrioObject validateResponseFromServer(MindRpcResponse response, boolean intercepted, MindRpcRequest task)
	{
		Object body = response.getField(741);
		return body instanceof TrioError ? (ITrioObject) body : null;
	}

	protected void deliver(MindRpcRequest task, ITrioObject response, boolean isFinal, boolean fromServer)
	{
		// Drops answers for a task that has ended or was replaced under the same id.
		if (mTasks.get(task.get_id()) != task)
			return;
		if (isFinal || response instanceof TrioError)
		{
			mTasks.remove(task.get_id());
			stopTimeout(task);
			// isFinal is forced true so the listener sees an error as the last answer.
			isFinal = true;
		}
		else
			startTimeout(task);
		trioRequestWrapperResponseCallback(new TrioRequestWrapper(task, response, isFinal, fromServer));
	}

	public void trioRequestWrapperResponseCallback(TrioRequestWrapper wrapper)
	{
		ServiceListener listener = wrapper.request.get_listener();
		if (listener != null)
			listener.handleResponse(wrapper.response, wrapper.isFinal);
	}

	protected void startTimeout(final MindRpcRequest task)
	{
		stopTimeout(task);
		// The timeout is the channel's value or the standard value, raised to the config's request
		// timeout when that is larger. For example, a channel of 30000 with config 60000 gives
		// 60000, and with config 10000 stays 30000.
		int ms = task.get_queryProperties() instanceof MindRpcChannel ? ((MindRpcChannel) task.get_queryProperties()).timeoutMillis()
				: QueryTimeouts.get(QueryTimeoutValue.STANDARD);
		if (mConfig != null && mConfig.get_RequestTimeout() > 0)
			ms = Math.max(ms, mConfig.get_RequestTimeout());
		// Persistent tasks never time out. The stopTimeout call above has already cancelled any
		// timer left from before.
		if (task.mPersistent)
			return;
		mTimeouts.put(task.get_id(), MindRpcScheduler.postDelayed(() -> {
			mTimeouts.remove(task.get_id());
			// Skips the error if the task ended or was replaced between posting the timer and its
			// firing.
			if (mTasks.get(task.get_id()) == task)
			{
				QuerySignalsHelper.dispatch(mTimeOutErrorSignal);
				deliver(task, TrioError.create(ErrorCode.SERVER_BUSY, "no answer to " + task.get_type() + " (rpc " + task.get_id() + ") in time"), true, false);
			}
		}, ms));
	}

	protected void stopTimeout(MindRpcRequest task)
	{
		MindRpcScheduler.Cancellable c = mTimeouts.remove(task.get_id());
		if (c != null)
			c.cancel();
	}

	protected void failAllTasks(ErrorCode code, String text)
	{
		// A snapshot is taken because deliver removes entries from mTasks while the loop runs.
		List<MindRpcRequest> tasks = new ArrayList<>();
		haxe.lang.Iterator<MindRpcRequest> it = mTasks.iterator();
		while (it.hasNext())
			tasks.add(it.next());
		for (MindRpcRequest t : tasks)
			if (t != mAuthTask)
				deliver(t, TrioError.create(code, text), true, false);
			else
				detachTask(t);
	}

	/** Answers a request from a local handler. */
	private class LocalResponder implements MindRpcResponder
	{
		private final MindRpcRequest mTask;

		LocalResponder(MindRpcRequest task)
		{
			mTask = task;
		}

		@Override
		public void sendFinal(ITrioObject response)
		{
			// Local answers go through deliver like socket answers, with fromServer false, so
			// validateResponseFromServer is never applied to them.
			deliver(mTask, response, true, false);
		}

		@Override
		public void sendIntermediate(ITrioObject response)
		{
			deliver(mTask, response, false, false);
		}

		@Override
		public void sendError(ErrorCode code, String text)
		{
			deliver(mTask, TrioError.create(code, text), true, false);
		}

		@Override
		public boolean isMonitoring()
		{
			return mTask.mPersistent;
		}

		@Override
		public void relayRequest(ITrioObject request, Object unused)
		{
			// Replaces the task's request and sends it under the same rpc id. The timer started in
			// sendTask keeps running, so the service's answer must arrive within it.
			mTask.mRequest = request;
			if (shouldSendRequestToSocket(mTask) && mConnection != null && !mForceDisconnected)
				sendDataToServer(mMarshaller.marshalRequest(mTask, mSchemaVersion, mConfig == null ? null : mConfig.get_BodyId(), mAppInfo));
			else
				sendError(ErrorCode.BODY_NOT_CONNECTED, "not connected");
		}

		@Override
		public void relayRequestAndSendFinal(ITrioObject request, ITrioObject finalResponse)
		{
			// The relayed request gets its own task with no listener. The original task finishes
			// at once with finalResponse and does not wait for the relay.
			MindRpcRequest relay = new MindRpcRequest(request, null, mTask.get_queryProperties(), null, false, MindRpcJsonContextImpl.this);
			relay.sendRequest();
			sendFinal(finalResponse);
		}
	}

	// ---- MindRpcContext ----

	@Override
	public void cancelTask(MindRpcRequest request)
	{
		// Cancelling an ended task does nothing. A cancel frame goes out only when the request was
		// sent and the connection is up; a task handled locally is just dropped.
		if (mTasks.get(request.get_id()) == null)
			return;
		mTasks.remove(request.get_id());
		stopTimeout(request);
		if (request.wasRequestSent() && mConnection != null && mConnection.isConnected())
			sendDataToServer(mMarshaller.marshalCancel(request.get_id(), mSchemaVersion));
	}

	@Override
	public void detachTask(MindRpcRequest request)
	{
		// Unlike cancelTask, this tells neither the service nor the listener.
		mTasks.remove(request.get_id());
		stopTimeout(request);
	}

	@Override
	public void sendUpdate(MindRpcRequest request, ITrioObject body)
	{
		request.mRequest = body;
		if (mConnection != null && !mForceDisconnected)
			sendDataToServer(mMarshaller.marshalRequest(request, mSchemaVersion, mConfig == null ? null : mConfig.get_BodyId(), mAppInfo));
	}

	@Override
	public void clearCacheForRequest(ITrioObject tag, StringMap<String> options, MindRpcChannel establish)
	{
		if (tag != null)
			mCache.remove(tag.toJsonString(null));
	}

	@Override
	public void clearEntireCache()
	{
		mCache.clear();
	}

	@Override
	public QuerySignals get_timeOutErrorSignal()
	{
		return mTimeOutErrorSignal;
	}

	@Override
	public BodyAuthenticateResponse getAuthorizationResponse()
	{
		return mAuthorizationResponse;
	}

	@Override
	public int getSpecificMindVersion(MindVersionType mindType)
	{
		// LOCAL returns the raw value, -1 when unset. REMOTE, or any type while the local version
		// is unset, gives the schema version. Other types get the smaller of the two, e.g. schema
		// 5 and local 3 give 3.
		if (mindType == MindVersionType.LOCAL)
			return mLocalMindVersion;
		if (mindType == MindVersionType.REMOTE || mLocalMindVersion < 0)
			return mSchemaVersion;
		return Math.min(mSchemaVersion, mLocalMindVersion);
	}

	@Override
	public int setLocalmindVersion(int majorVersion)
	{
		return mLocalMindVersion = majorVersion;
	}

	@Override
	public boolean hasLocalmindVersionBeenSet()
	{
		return mLocalMindVersion >= 0;
	}

	@Override
	public MindRpcContextAppInfo getContextAppInfo()
	{
		return mAppInfo;
	}

	@Override
	public void tagMonitoringQueryAudit(boolean crashDataCaptureMode, String crashTag)
	{
		mAuditTag = crashTag;
	}

	@Override
	public String logRecentTraffic()
	{
		synchronized (mRecentTraffic)
		{
			return String.join("\n", mRecentTraffic);
		}
	}

	protected void record(String line)
	{
		synchronized (mRecentTraffic)
		{
			// Each line is cut to 400 characters. The deque keeps max(10, mMaxCachedRequests)
			// lines: 50 for a setting of 50, and 10 for a setting of 0.
			mRecentTraffic.addLast(line.length() > 400 ? line.substring(0, 400) + "..." : line);
			while (mRecentTraffic.size() > Math.max(10, mMaxCachedRequests))
				mRecentTraffic.removeFirst();
		}
	}

	// ---- ServiceContext ----

	@Override
	public void addListener(ServiceContextListener listener)
	{
		// Adding the same listener twice has no effect, so each event reaches it once.
		if (!mListeners.contains(listener))
			mListeners.add(listener);
	}

	@Override
	public void removeListener(ServiceContextListener listener)
	{
		mListeners.remove(listener);
	}

	@Override
	public void addSetupListener(SetupListener setupListener)
	{
		if (!mSetupListeners.contains(setupListener))
			mSetupListeners.add(setupListener);
	}

	@Override
	public void removeSetupListener(SetupListener setupListener)
	{
		mSetupListeners.remove(setupListener);
	}

	@Override
	public ServiceContextConfig get_config()
	{
		// Returns null when the config does not implement ServiceContextConfig.
		return mConfig instanceof ServiceContextConfig ? (ServiceContextConfig) mConfig : null;
	}

	@Override
	public boolean get_isSetupComplete()
	{
		return mIsSetupComplete;
	}

	@Override
	public void suspend()
	{
		// Only sets the flag; the connection stays open and tasks go on.
		mSuspended = true;
	}

	@Override
	public void resume()
	{
		if (!mSuspended)
			return;
		mSuspended = false;
		// Reconnects only when the connection is neither connected nor already reconnecting, the
		// context is not forced disconnected, and there is a config.
		if (mConnection != null && !mConnection.isConnected() && !mConnection.isReconnecting() && !mForceDisconnected && mConfig != null)
			mConnection.connect(mConfig.get_Host(), mConfig.get_Port());
	}

	@Override
	public void destroy()
	{
		if (mIsDestroyed)
			return;
		// Pending tasks fail first, while their listeners are still attached. Then the flag makes
		// onConnected, onMessage, onDisconnected and setupFailed return early.
		failAllTasks(ErrorCode.MIND_UNAVAILABLE, "context destroyed");
		mIsDestroyed = true;
		// Timers are cancelled here as well, because failAllTasks leaves the auth task's timer to
		// detachTask, and this loop catches whatever is left.
		for (MindRpcScheduler.Cancellable c : mTimeouts.values())
			c.cancel();
		mTimeouts.clear();
		mSetupListeners.clear();
		mListeners.clear();
		if (mConnection != null)
			mConnection.close();
	}

	@Override
	public String toString()
	{
		return "MindRpcJsonContext(" + mConfig + ", setup " + (mIsSetupComplete ? "complete" : "pending") + (mIsDestroyed ? ", destroyed" : "") + ")";
	}
}
