package com.torvatro.uimodels.model.scheduling;

import com.eastlink.tivostream.R;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.TrioSchema;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.option.OptionListType;
import com.torvatro.uimodels.model.option.OptionModel;
import com.torvatro.uimodels.model.option.OptionSetType;

import haxe.lang.Function;
import haxe.root.Array;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallbackScheduler;
import unnamed.OptionsAdapterBase;

/**
 * The options of a recording of one showing (an offer) about to be made: how early to start and
 * how late to stop. Committing sends a "subscribe" request for the offer on the current device
 * (its offerId, content and collection, with the paddings in seconds); when the service accepts
 * it the scheduling flow is told that a new recording exists. Cancelling sends nothing.
 */
public class RecordOptionModel implements OptionModel, OptionsAdapterBase.OptionListSource, RecordingSubscribeModel
{
	private static final String TAG = "RecordOptionModel";

	/** Start early or stop late, in minutes. */
	private static final Integer[] PADDING = {0, 1, 2, 5, 10};

	private final TrioObject mOffer;
	private final String mBodyId;
	private final SchedulingModel mSchedulingModel;
	private final List<OptionsAdapterBase.OptionList> mLists = new ArrayList<>();
	private IQueryQuestionAnswer mSubscribe;
	private boolean mDone;

	public RecordOptionModel(TrioObject offer, String bodyId, SchedulingModel schedulingModel)
	{
		this.mOffer = offer;
		this.mBodyId = bodyId;
		this.mSchedulingModel = schedulingModel;
		this.mLists.add(new OptionChoices(OptionListType.START_RECORDING, R.string.OPTION_START_RECORDING_LABEL, PADDING, "startPadding", 0));
		this.mLists.add(new OptionChoices(OptionListType.STOP_RECORDING, R.string.OPTION_STOP_RECORDING_LABEL, PADDING, "endPadding", 0));
	}

	private static int field(String name)
	{
		return TrioSchema.get().fieldForName(name).id;
	}

	@Override
	public OptionSetType getSetType()
	{
		return OptionSetType.CREATE_RECORDING;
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
	public List<OptionsAdapterBase.OptionList> getOptionLists()
	{
		return this.mLists;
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
		for (String name : new String[]{"offerId", "contentId", "collectionId", "title"})
		{
			Object value = this.mOffer.getField(field(name));
			if (value != null)
			{
				subscribe.mFields.set(field(name), value);
			}
		}
		for (OptionsAdapterBase.OptionList list : this.mLists)
		{
			OptionChoices choices = (OptionChoices) list;
			subscribe.mFields.set(field(choices.mField), choices.getValue() * 60);
		}
		this.mSubscribe = QueryFactory.get_factory().createQuestionAnswer(subscribe, TAG, null, null);
		this.mSubscribe.get_responseSignal().add(new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				if (mSchedulingModel != null)
				{
					mSchedulingModel.onScheduled(RecordOptionModel.this);
				}
				return null;
			}
		}, null);
		this.mSubscribe.start(null, null);
	}

	@Override
	public SubscribeType getSubscribeType()
	{
		return SubscribeType.NEW_RECORDING;
	}

	@Override
	public StreamingSeasonModel getStreamingSeasonOrYearModelOrNull()
	{
		return null;
	}
}
