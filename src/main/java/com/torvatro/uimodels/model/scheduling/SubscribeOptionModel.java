package com.torvatro.uimodels.model.scheduling;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.TrioSchema;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.option.OptionModel;
import com.torvatro.uimodels.model.option.OptionSetType;

import haxe.lang.Function;
import haxe.root.Array;

import unnamed.CallbackScheduler;

/**
 * The options of a OnePass (season pass) about to be created for a collection. Committing sends
 * a "subscribe" request for the collection on the current device; when the service accepts it
 * the scheduling flow is told that a new OnePass exists. Cancelling sends nothing.
 */
public class SubscribeOptionModel implements OptionModel, RecordingSubscribeModel
{
	private static final String TAG = "SubscribeOptionModel";

	private final Id mCollectionId;
	private final String mTitle;
	private final String mBodyId;
	private final SchedulingModel mSchedulingModel;
	private IQueryQuestionAnswer mSubscribe;
	private boolean mDone;

	public SubscribeOptionModel(Id collectionId, String title, String bodyId, SchedulingModel schedulingModel)
	{
		this.mCollectionId = collectionId;
		this.mTitle = title;
		this.mBodyId = bodyId;
		this.mSchedulingModel = schedulingModel;
	}

	private static int field(String name)
	{
		return TrioSchema.get().fieldForName(name).id;
	}

	@Override
	public OptionSetType getSetType()
	{
		return OptionSetType.CREATE_ONE_PASS;
	}

	/** The options are known at once, so the listener is told the model is ready. */
	@Override
	public void setListener(ModelListener2 listener)
	{
		if (listener != null)
		{
			listener.onModelStarted(false);
			listener.onModelReady();
		}
	}

	@Override
	public void commitWithOptions()
	{
		if (this.mDone)
		{
			return;
		}
		this.mDone = true;
		CallbackScheduler.callBack(new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				sendSubscribe();
				return null;
			}
		}, null);
	}

	@Override
	public void cancel()
	{
		this.mDone = true;
	}

	/** Runs on the core thread. */
	private void sendSubscribe()
	{
		TrioObject subscribe = new TrioObject("subscribe");
		subscribe.mFields.set(field("bodyId"), new Id(this.mBodyId));
		subscribe.mFields.set(field("collectionId"), this.mCollectionId);
		if (this.mTitle != null)
		{
			subscribe.mFields.set(field("title"), this.mTitle);
		}
		this.mSubscribe = QueryFactory.get_factory().createQuestionAnswer(subscribe, TAG, null, null);
		this.mSubscribe.get_responseSignal().add(new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				if (mSchedulingModel != null)
				{
					mSchedulingModel.onScheduled(SubscribeOptionModel.this);
				}
				return null;
			}
		}, null);
		this.mSubscribe.start(null, null);
	}

	@Override
	public SubscribeType getSubscribeType()
	{
		return SubscribeType.NEW_ONE_PASS;
	}

	/** A recorded OnePass starts from no streaming season. */
	@Override
	public StreamingSeasonModel getStreamingSeasonOrYearModelOrNull()
	{
		return null;
	}
}
