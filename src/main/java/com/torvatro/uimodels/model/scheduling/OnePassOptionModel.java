package com.torvatro.uimodels.model.scheduling;

import static com.torvatro.core.trio.TrioSchema.fieldId;

import com.eastlink.tivostream.R;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.model.contentmodel.SubscriptionPreviewModel;
import com.torvatro.uimodels.model.option.OptionListType;
import com.torvatro.uimodels.model.option.OptionSetType;
import com.torvatro.uimodels.model.option.OptionValue;

import haxe.lang.Function;
import haxe.root.Array;

import java.util.ArrayList;
import java.util.List;

import unnamed.OptionsAdapterBase;

/**
 * The options of an existing OnePass (season pass): how many recordings to keep and which
 * episodes to record (new only or all), read from the subscription. They are shown on the
 * season-pass screen (as a preview) and edited in the options dialog; committing sends the subscription again with the chosen values ("subscribe"
 * with its subscriptionId), and when the service accepts it the scheduling flow is told that the
 * OnePass was modified. Cancelling sends nothing.
 */
public class OnePassOptionModel extends AbstractSubscribeOptionModel implements OptionsAdapterBase.OptionListSource,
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
	private final Function mOnChanged;
	private final List<OptionsAdapterBase.OptionList> mLists = new ArrayList<>();

	/**
	 * @param subscription the OnePass as the service gives it
	 * @param willRecordCount the to-do entries it will record
	 * @param conflictCount the to-do entries it cannot record
	 * @param onChanged called (on the core thread) once the service has the change, or null
	 */
	public OnePassOptionModel(TrioObject subscription, int willRecordCount, int conflictCount, SchedulingModel schedulingModel,
			Function onChanged)
	{
		super(TAG, schedulingModel);
		this.mSubscription = subscription;
		this.mWillRecordCount = willRecordCount;
		this.mConflictCount = conflictCount;
		this.mOnChanged = onChanged;
		this.mLists.add(new OptionChoices(OptionListType.KEEP_AT_MOST, R.string.label_keep_at_most, KEEP_AT_MOST, "maxRecordings", valueOf("maxRecordings")));
		this.mLists.add(new OptionChoices(OptionListType.RECORD_TYPE, R.string.label_record, RECORD_TYPE, "showStatus", valueOf("showStatus")));
	}

	/** The subscription's value of a field as the options count it. */
	private int valueOf(String name)
	{
		Object value = this.mSubscription.getField(fieldId(name));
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

	/** The subscription with the chosen values. */
	@Override
	protected TrioObject createSubscribe()
	{
		TrioObject subscribe = new TrioObject("subscribe").setFields(this.mSubscription);
		for (OptionsAdapterBase.OptionList list : this.mLists)
		{
			OptionChoices choices = (OptionChoices) list;
			int value = choices.getValue();
			subscribe.mFields.set(fieldId(choices.mField), "showStatus".equals(choices.mField)
					? (value > 0 ? "rerunsAllowed" : "firstRunOnly") : (Object) value);
		}
		return subscribe;
	}

	@Override
	protected void onSubscribed()
	{
		if (this.mOnChanged != null)
		{
			this.mOnChanged.__hx_invokeDynamic(new Array<Object>());
		}
	}

	@Override
	public SubscribeType getSubscribeType()
	{
		return SubscribeType.ONE_PASS_MODIFIED;
	}
}
