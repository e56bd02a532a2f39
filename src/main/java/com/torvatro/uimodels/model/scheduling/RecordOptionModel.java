package com.torvatro.uimodels.model.scheduling;

import static com.torvatro.core.trio.TrioSchema.fieldId;

import com.eastlink.tivostream.R;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.model.option.OptionListType;
import com.torvatro.uimodels.model.option.OptionSetType;

import java.util.ArrayList;
import java.util.List;

import unnamed.OptionsAdapterBase;

/**
 * The options of a recording of one showing (an offer) about to be made: how early to start and
 * how late to stop. Committing sends a "subscribe" request for the offer on the current device
 * (its offerId, content and collection, with the paddings in seconds); when the service accepts
 * it the scheduling flow is told that a new recording exists. Cancelling sends nothing.
 */
public class RecordOptionModel extends AbstractSubscribeOptionModel implements OptionsAdapterBase.OptionListSource
{
	private static final String TAG = "RecordOptionModel";

	/** Start early or stop late, in minutes. */
	private static final Integer[] PADDING = {0, 1, 2, 5, 10};

	private final TrioObject mOffer;
	private final String mBodyId;
	private final List<OptionsAdapterBase.OptionList> mLists = new ArrayList<>();

	public RecordOptionModel(TrioObject offer, String bodyId, SchedulingModel schedulingModel)
	{
		super(TAG, schedulingModel);
		this.mOffer = offer;
		this.mBodyId = bodyId;
		this.mLists.add(new OptionChoices(OptionListType.START_RECORDING, R.string.OPTION_START_RECORDING_LABEL, PADDING, "startPadding", 0));
		this.mLists.add(new OptionChoices(OptionListType.STOP_RECORDING, R.string.OPTION_STOP_RECORDING_LABEL, PADDING, "endPadding", 0));
	}

	@Override
	public OptionSetType getSetType()
	{
		return OptionSetType.CREATE_RECORDING;
	}

	@Override
	public List<OptionsAdapterBase.OptionList> getOptionLists()
	{
		return this.mLists;
	}

	@Override
	protected TrioObject createSubscribe()
	{
		TrioObject subscribe = new TrioObject("subscribe");
		subscribe.mFields.set(fieldId("bodyId"), new Id(this.mBodyId));
		for (String name : new String[]{"offerId", "contentId", "collectionId", "title"})
		{
			Object value = this.mOffer.getField(fieldId(name));
			if (value != null)
			{
				subscribe.mFields.set(fieldId(name), value);
			}
		}
		for (OptionsAdapterBase.OptionList list : this.mLists)
		{
			OptionChoices choices = (OptionChoices) list;
			subscribe.mFields.set(fieldId(choices.mField), choices.getValue() * 60);
		}
		return subscribe;
	}

	@Override
	public SubscribeType getSubscribeType()
	{
		return SubscribeType.NEW_RECORDING;
	}
}
