/*
 * Holds the feature status search for one body and the last answer it gave. Its running state goes
 * NEW, then STARTED, then READY or ERROR; stop sets STOPPED and destroy sets DESTROYED. start
 * tells the listener it started and schedules a FeatureStatusSearchStarter with this model. The
 * two handle methods read the response of the current question-answer and either keep it or turn
 * it into a ModelError for the listener. Both handlers return early once the question-answer is
 * gone or the model is destroyed, so answers arriving after stop or destroy are dropped.
 */
package com.torvatro.uimodels.model;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.FeatureStatusSearch;
import com.torvatro.core.trio.TrioError;
import com.torvatro.shared.common.ModelErrorImpl;

import haxe.lang.HxObject;

import unnamed.CallbackScheduler;
import unnamed.QueryRequest;

/**
 * Runs the feature status search for a body (FeatureStatusSearchStarter builds it on a scheduled
 * callback) and keeps the answer. The listener hears ready on an answer and the error otherwise;
 * starting again replaces the running search.
 */
public class FeatureStatusModelImpl extends HxObject implements FeatureStatusModel
{
	public static final String TAG = "FeatureStatusModelImpl";

	public Object mBodyId;

	public IQueryQuestionAnswer mFeatureStatusSearchQuestionAnswer;

	public QueryRequest mFeatureStatusResponse;

	public ModelListener2 mListener;

	public ModelRunningState mRunningState = ModelRunningState.NEW;

	public FeatureStatusModelImpl(String bodyId)
	{
		this.mBodyId = bodyId;
	}

	@Override
	public void setListener(ModelListener2 listener)
	{
		this.mListener = listener;
	}

	@Override
	public void start()
	{
		// Any state other than NEW counts as a restart, DESTROYED included.
		boolean restarting = this.mRunningState != ModelRunningState.NEW;
		this.mRunningState = ModelRunningState.STARTED;
		if (this.mListener != null)
		{
			this.mListener.onModelStarted(restarting);
		}
		// The search is built later, on the scheduled callback, so nothing is queried inside start
		// itself.
		CallbackScheduler.callBack(new FeatureStatusSearchStarter(this), null);
	}

	@Override
	public void stop()
	{
		destroyFeatureStatusSearch();
		// A destroyed model stays DESTROYED; stop only drops the running search.
		if (this.mRunningState != ModelRunningState.DESTROYED)
		{
			this.mRunningState = ModelRunningState.STOPPED;
		}
	}

	@Override
	public void destroy()
	{
		destroyFeatureStatusSearch();
		this.mListener = null;
		this.mFeatureStatusResponse = null;
		this.mRunningState = ModelRunningState.DESTROYED;
	}

	/**
	 * The answer of the last search, or null before one came.
	 */
	public QueryRequest getFeatureStatusResponse()
	{
		return this.mFeatureStatusResponse;
	}

	public IQueryQuestionAnswer createFeatureStatusSearchQuestionAnswer(FeatureStatusSearch search)
	{
		return QueryFactory.get_factory().createQuestionAnswer(search, TAG, null, null);
	}

	public void destroyFeatureStatusSearch()
	{
		if (this.mFeatureStatusSearchQuestionAnswer != null)
		{
			this.mFeatureStatusSearchQuestionAnswer.destroy();
			this.mFeatureStatusSearchQuestionAnswer = null;
		}
	}

	public void handleFeatureStatusSearchResponse()
	{
		if (this.mFeatureStatusSearchQuestionAnswer == null || this.mRunningState == ModelRunningState.DESTROYED)
		{
			return;
		}
		// The response is kept even when no listener is set, so getFeatureStatusResponse can serve
		// it afterwards.
		this.mFeatureStatusResponse = this.mFeatureStatusSearchQuestionAnswer.get_response();
		this.mRunningState = ModelRunningState.READY;
		if (this.mListener != null)
		{
			this.mListener.onModelReady();
		}
	}

	public void handleFeatureStatusSearchError()
	{
		if (this.mFeatureStatusSearchQuestionAnswer == null || this.mRunningState == ModelRunningState.DESTROYED)
		{
			return;
		}
		QueryRequest response = this.mFeatureStatusSearchQuestionAnswer.get_response();
		this.mRunningState = ModelRunningState.ERROR;
		if (this.mListener != null)
		{
			// A response that is not a TrioError reaches the listener as a null error.
			this.mListener.onModelError(response instanceof TrioError ? ModelErrorImpl.create((TrioError) response) : null);
		}
	}
}
