package com.torvatro.core.querypatterns;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.service.transport.ContextManager;
import com.torvatro.core.service.transport.QueryProperties;
import com.torvatro.core.service.transport.ServiceContext;
import com.torvatro.core.service.transport.ServiceContextError;
import com.torvatro.core.service.transport.ServiceListener;
import com.torvatro.core.service.transport.ServiceTask;
import com.torvatro.core.service.transport.ServiceTaskParams;
import com.torvatro.core.service.transport.SetupListener;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.core.trio.mindrpc.MindRpcContext;
import com.torvatro.core.trio.mindrpc.MindRpcRequest;
import com.torvatro.core.trio.mindrpc.MindRpcScheduler;
import com.torvatro.core.trio.mindrpc.MindRpcTaskParams;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

import unnamed.ErrorFactory;
import unnamed.ErrorResponse;
import unnamed.OpenApiOperation;
import unnamed.QueryRequest;
import unnamed.QuerySignals;

/**
 * The working part of every query pattern. start() takes the current service context (from the
 * ContextManager), makes a task for the request and sends it; each answer the task gets comes
 * back through handleResponse: a TrioError sets ERROR and fires the error signal, anything else
 * becomes the response (NON_FINAL while more may come, FINAL at the end) and fires the response
 * signal. Subclasses choose priority, persistence and the error rules (preventResponseAfterError,
 * setStatus, setInitialStatus).
 */
public class QueryPatternBaseImpl extends HxObject implements IQueryPattern, ServiceListener
{
	public QueryRequest mOriginalRequest;
	public String mBaseName;
	public int mPriority;
	public boolean mPersistent;
	public QuiesceActivityLevel mActivityLevel;
	public QueryProperties mProperties;
	public QueryStatus mStatus;
	public QueryRequest mResponse;
	public QuerySignals mResponseSignal;
	public QuerySignals mErrorSignal;
	public ServiceTask mTask;
	public ServiceContext mContext;
	public boolean mDestroyed;
	public boolean mFinal;

	public QueryPatternBaseImpl(EmptyObject empty)
	{
	}

	public static void __hx_ctor_com_torvatro_core_querypatterns_QueryPatternBaseImpl(QueryPatternBaseImpl query, QueryRequest originalRequest,
			String baseName, int priority, boolean persistent, QuiesceActivityLevel activityLevel, QueryProperties properties)
	{
		query.mOriginalRequest = originalRequest;
		query.mBaseName = baseName;
		query.mPriority = priority;
		query.mPersistent = persistent;
		query.mActivityLevel = activityLevel;
		query.mProperties = properties != null ? properties : MindRpcChannel.defaultQueryProperty;
		query.mResponseSignal = QuerySignalsHelper.create(baseName == null ? "Query" : baseName, "responseSignal");
		query.mErrorSignal = QuerySignalsHelper.create(baseName == null ? "Query" : baseName, "errorSignal");
		query.mStatus = QueryStatus.UNSTARTED;
		query.setInitialStatus();
	}

	/** The status a new query starts with. */
	public void setInitialStatus()
	{
		this.mStatus = QueryStatus.UNSTARTED;
	}

	public void setStatus(QueryStatus status)
	{
		this.mStatus = status;
	}

	/** True when an answer must be ignored because of an earlier error. */
	public boolean preventResponseAfterError(QueryStatus existingStatus, QueryRequest newMessage)
	{
		return false;
	}

	@Override
	public void start(QueryPattern pattern, QueryProperties properties)
	{
		if (mDestroyed || mTask != null)
			return;
		if (properties != null)
			mProperties = properties;
		// OpenAPI operations go to the cloud-core context of their gateway, Trio requests to the
		// current MindRpc context.
		ServiceContext context = mOriginalRequest instanceof OpenApiOperation
				? QueryFactory.get_factory().getCloudCoreContext((OpenApiOperation) mOriginalRequest, new CloudSetupListener(this))
				: ContextManager.getInternal().get_currentContext();
		if (context == null)
		{
			if (mStatus != QueryStatus.FORGOTTEN)
				mStatus = QueryStatus.IN_PROGRESS;
			MindRpcScheduler.post(() -> handleResponse(TrioError.create(ErrorCode.BODY_NOT_CONNECTED, "no service context for " + mBaseName), true));
			return;
		}
		mContext = context;
		ServiceTaskParams params = new MindRpcTaskParams(mOriginalRequest, mStatus == QueryStatus.FORGOTTEN ? null : this, mProperties,
				pattern == null ? null : pattern.get_headers(), mPersistent);
		params = QueryFactory.get_factory().getServiceTaskParamsPreprocessor().process(params);
		mTask = context.createTask(params);
		if (mStatus != QueryStatus.FORGOTTEN)
			mStatus = QueryStatus.IN_PROGRESS;
		// A cloud-core context sends its task itself once it knows its endpoint.
		if (mTask != null && !(mOriginalRequest instanceof OpenApiOperation))
			mTask.sendRequest();
	}

	@Override
	public void handleResponse(QueryRequest response, boolean isFinal)
	{
		if (mDestroyed || mStatus == QueryStatus.FORGOTTEN)
			return;
		if (response instanceof TrioError || response instanceof ErrorResponse)
		{
			QueryStatus before = mStatus;
			mResponse = response;
			mFinal = isFinal;
			setStatus(QueryStatus.ERROR);
			if (before != QueryStatus.ERROR || mStatus != QueryStatus.ERROR)
				QuerySignalsHelper.dispatch(mErrorSignal);
			else
				QueryFactory.get_factory().forceUnhandledError(this);
			return;
		}
		if (preventResponseAfterError(mStatus, response))
			return;
		mResponse = response;
		mFinal = isFinal && !mPersistent;
		setStatus(mFinal ? QueryStatus.FINAL : QueryStatus.NON_FINAL);
		QuerySignalsHelper.dispatch(mResponseSignal);
	}

	@Override
	public void sendUpdate(QueryRequest request)
	{
		mOriginalRequest = request;
		if (mContext instanceof MindRpcContext && mTask instanceof MindRpcRequest && request instanceof ITrioObject)
			((MindRpcContext) mContext).sendUpdate((MindRpcRequest) mTask, (ITrioObject) request);
	}

	@Override
	public void detach()
	{
		if (mTask != null)
			mTask.detach();
		mTask = null;
	}

	@Override
	public void destroy()
	{
		if (mDestroyed)
			return;
		mDestroyed = true;
		if (mTask != null)
			mTask.cancel();
		mTask = null;
	}

	@Override
	public void forceUnhandledError()
	{
		QueryFactory.get_factory().forceUnhandledError(this);
	}

	@Override
	public boolean get_isReady()
	{
		return mStatus == QueryStatus.FINAL || mStatus == QueryStatus.NON_FINAL || mStatus == QueryStatus.ERROR;
	}

	@Override
	public QuerySignals get_errorSignal()
	{
		return mErrorSignal;
	}

	@Override
	public QueryRequest get_response()
	{
		return mResponse;
	}

	@Override
	public QuerySignals get_responseSignal()
	{
		return mResponseSignal;
	}

	@Override
	public QueryStatus get_status()
	{
		return mStatus;
	}

	@Override
	public boolean get_isError()
	{
		return mStatus == QueryStatus.ERROR || mResponse instanceof TrioError || mResponse instanceof ErrorResponse;
	}

	@Override
	public boolean TESTONLY_isSane()
	{
		if (mStatus == QueryStatus.ERROR)
			return mResponse instanceof TrioError || mResponse instanceof ErrorResponse;
		if (mStatus == QueryStatus.FINAL || mStatus == QueryStatus.NON_FINAL)
			return mResponse != null;
		return true;
	}

	public String get_name()
	{
		return mBaseName;
	}

	@Override
	public String toString()
	{
		return "Query(" + mBaseName + ", " + (mOriginalRequest instanceof ITrioObject ? ((ITrioObject) mOriginalRequest).get_type() : "?") + ", " + mStatus + ")";
	}

	/**
	 * Hears whether the cloud-core context of an OpenAPI query found its endpoint; a failure
	 * ends the query with an ErrorResponse (a success needs nothing: the context sends the task).
	 */
	public static class CloudSetupListener extends HxObject implements SetupListener
	{
		public final QueryPatternBaseImpl mQuery;

		public CloudSetupListener(QueryPatternBaseImpl query)
		{
			mQuery = query;
		}

		@Override
		public void onContextSetupSuccess()
		{
		}

		@Override
		public void onContextSetupFailure(ServiceContextError error)
		{
			if (mQuery.mStatus == QueryStatus.IN_PROGRESS && mQuery.mResponse == null)
				mQuery.handleResponse(new ErrorResponse(ErrorFactory.fromContextError(error)), true);
		}
	}
}
