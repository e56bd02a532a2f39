package com.torvatro.uimodels.model.scheduling;

import static com.torvatro.core.trio.TrioSchema.fieldId;

import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.option.OptionModel;

import haxe.lang.Function;
import haxe.root.Array;

import unnamed.CallbackScheduler;

/**
 * What the option models that end in a "subscribe" request share: their options are known at
 * once; committing sends the request once, on the core thread, and when the service accepts it
 * the scheduling flow is told. Cancelling sends nothing.
 */
public abstract class AbstractSubscribeOptionModel implements OptionModel, RecordingSubscribeModel
{
	private final String mTag;
	private final SchedulingModel mSchedulingModel;
	private IQueryQuestionAnswer mSubscribe;
	private boolean mDone;

	protected AbstractSubscribeOptionModel(String tag, SchedulingModel schedulingModel)
	{
		this.mTag = tag;
		this.mSchedulingModel = schedulingModel;
	}


	/** The "subscribe" request with the chosen options; runs on the core thread. */
	protected abstract TrioObject createSubscribe();

	/** Runs on the core thread once the service has the request, after the scheduling flow is told. */
	protected void onSubscribed()
	{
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
		this.mSubscribe = QueryFactory.get_factory().createQuestionAnswer(createSubscribe(), this.mTag, null, null);
		this.mSubscribe.get_responseSignal().add(new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				if (mSchedulingModel != null)
				{
					mSchedulingModel.onScheduled(AbstractSubscribeOptionModel.this);
				}
				onSubscribed();
				return null;
			}
		}, null);
		this.mSubscribe.start(null, null);
	}

	/** A recording or a recorded OnePass starts from no streaming season. */
	@Override
	public StreamingSeasonModel getStreamingSeasonOrYearModelOrNull()
	{
		return null;
	}
}
