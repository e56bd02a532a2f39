package com.torvatro.uimodels.model.scheduling;

import com.eastlink.tivostream.R;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.TrioSchema;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.contentmodel.SubscriptionPreviewModel;
import com.torvatro.uimodels.model.option.OptionListType;
import com.torvatro.uimodels.model.option.OptionModel;
import com.torvatro.uimodels.model.option.OptionSetType;
import com.torvatro.uimodels.model.option.OptionValue;

import haxe.lang.Function;
import haxe.root.Array;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallbackScheduler;
import unnamed.OptionsAdapterBase;

/**
 * The options of an existing OnePass (season pass): how many recordings to keep and which
 * episodes to record (new only or all), read from the subscription. They are shown on the
 * season-pass screen (as a preview) and edited in the options dialog; committing sends the subscription again with the chosen values ("subscribe"
 * with its subscriptionId), and when the service accepts it the scheduling flow is told that the
 * OnePass was modified. Cancelling sends nothing.
 */
public class OnePassOptionModel implements OptionModel, OptionsAdapterBase.OptionListSource, RecordingSubscribeModel,
		SubscriptionPreviewModel
{
	private static final String TAG = "OnePassOptionModel";

	/** Keep at most: a number of recordings, 0 for all. */
	private static final Integer[] KEEP_AT_MOST = {1, 2, 3, 4, 5, 10, 25, 0};
	/** Record: 0 new episodes only, 1 all (repeats too). */
	private static final Integer[] RECORD_TYPE = {0, 1};

	private final TrioObject mSubscription;
	private final int mWillRecordCount;
	private final int mConflictCount;
	private final SchedulingModel mSchedulingModel;
	private final Function mOnChanged;
	private final List<OptionsAdapterBase.OptionList> mLists = new ArrayList<>();
	private IQueryQuestionAnswer mSubscribe;
	private boolean mDone;

	/**
	 * @param subscription the OnePass as the service gives it
	 * @param willRecordCount the to-do entries it will record
	 * @param conflictCount the to-do entries it cannot record
	 * @param onChanged called (on the core thread) once the service has the change, or null
	 */
	public OnePassOptionModel(TrioObject subscription, int willRecordCount, int conflictCount, SchedulingModel schedulingModel,
			Function onChanged)
	{
		this.mSubscription = subscription;
		this.mWillRecordCount = willRecordCount;
		this.mConflictCount = conflictCount;
		this.mSchedulingModel = schedulingModel;
		this.mOnChanged = onChanged;
		this.mLists.add(new OptionChoices(OptionListType.KEEP_AT_MOST, R.string.label_keep_at_most, KEEP_AT_MOST, "maxRecordings", valueOf("maxRecordings")));
		this.mLists.add(new OptionChoices(OptionListType.RECORD_TYPE, R.string.label_record, RECORD_TYPE, "showStatus", valueOf("showStatus")));
	}

	private static int field(String name)
	{
		return TrioSchema.get().fieldForName(name).id;
	}

	/** The subscription's value of a field as the options count it. */
	private int valueOf(String name)
	{
		Object value = this.mSubscription.getField(field(name));
		if ("showStatus".equals(name))
		{
			return "firstRunOnly".equals(String.valueOf(value)) ? 0 : 1;
		}
		return haxe.lang.Runtime.toInt(value);
	}

	@Override
	public OptionSetType getSetType()
	{
		return OptionSetType.MODIFY_ONE_PASS;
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

	/** The OnePass's value of an option; the will-record and conflict counts come from its to-do entries. */
	@Override
	public OptionValue getOptionByOptionListType(OptionListType type)
	{
		if (type == OptionListType.WILL_RECORD_COUNT)
		{
			return new OptionChoices.IntValue(this.mWillRecordCount);
		}
		if (type == OptionListType.CONFLICT_COUNT)
		{
			return new OptionChoices.IntValue(this.mConflictCount);
		}
		for (OptionsAdapterBase.OptionList list : this.mLists)
		{
			OptionChoices choices = (OptionChoices) list;
			if (choices.mType == type)
			{
				return new OptionChoices.IntValue(choices.getValue());
			}
		}
		return null;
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

	/** Runs on the core thread: the subscription with the chosen values. */
	private void sendSubscribe()
	{
		TrioObject subscribe = new TrioObject("subscribe");
		for (haxe.lang.Iterator<Integer> keys = this.mSubscription.mFields.keys(); keys.hasNext(); )
		{
			int key = keys.next();
			subscribe.mFields.set(key, this.mSubscription.mFields.get(key));
		}
		for (OptionsAdapterBase.OptionList list : this.mLists)
		{
			OptionChoices choices = (OptionChoices) list;
			int value = choices.getValue();
			subscribe.mFields.set(field(choices.mField), "showStatus".equals(choices.mField)
					? (value > 0 ? "rerunsAllowed" : "firstRunOnly") : (Object) value);
		}
		this.mSubscribe = QueryFactory.get_factory().createQuestionAnswer(subscribe, TAG, null, null);
		this.mSubscribe.get_responseSignal().add(new Function(-1, -1)
		{
			@Override
			public Object __hx_invokeDynamic(Array args)
			{
				if (mSchedulingModel != null)
				{
					mSchedulingModel.onScheduled(OnePassOptionModel.this);
				}
				if (mOnChanged != null)
				{
					mOnChanged.__hx_invokeDynamic(new Array<Object>());
				}
				return null;
			}
		}, null);
		this.mSubscribe.start(null, null);
	}

	@Override
	public SubscribeType getSubscribeType()
	{
		return SubscribeType.ONE_PASS_MODIFIED;
	}

	/** A recorded OnePass starts from no streaming season. */
	@Override
	public StreamingSeasonModel getStreamingSeasonOrYearModelOrNull()
	{
		return null;
	}
}
