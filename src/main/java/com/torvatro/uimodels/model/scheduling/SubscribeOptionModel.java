package com.torvatro.uimodels.model.scheduling;

import static com.torvatro.core.trio.TrioSchema.fieldId;

import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.model.option.OptionSetType;

import java.util.List;

import unnamed.OptionsAdapterBase;

/**
 * The options of a OnePass (season pass) about to be created for a collection: the same
 * keep-at-most and record options as Modify offers, at a new subscription's values. Committing
 * sends a "subscribe" request for the collection on the current device with the chosen values;
 * when the service accepts it the scheduling flow is told that a new OnePass exists. Cancelling
 * sends nothing.
 */
public class SubscribeOptionModel extends AbstractSubscribeOptionModel implements OptionsAdapterBase.OptionListSource
{
	private static final String TAG = "SubscribeOptionModel";

	private final Id mCollectionId;
	private final String mTitle;
	private final String mBodyId;
	private final OnePassOptionModel mOptions = new OnePassOptionModel(new TrioObject("subscription"), 0, 0, null, null);

	public SubscribeOptionModel(Id collectionId, String title, String bodyId, SchedulingModel schedulingModel)
	{
		super(TAG, schedulingModel);
		this.mCollectionId = collectionId;
		this.mTitle = title;
		this.mBodyId = bodyId;
	}

	@Override
	public OptionSetType getSetType()
	{
		return OptionSetType.CREATE_ONE_PASS;
	}

	@Override
	public List<OptionsAdapterBase.OptionList> getOptionLists()
	{
		return this.mOptions.getOptionLists();
	}

	@Override
	protected TrioObject createSubscribe()
	{
		TrioObject subscribe = this.mOptions.createSubscribe();
		subscribe.mFields.set(fieldId("bodyId"), new Id(this.mBodyId));
		subscribe.mFields.set(fieldId("collectionId"), this.mCollectionId);
		if (this.mTitle != null)
		{
			subscribe.mFields.set(fieldId("title"), this.mTitle);
		}
		return subscribe;
	}

	@Override
	public SubscribeType getSubscribeType()
	{
		return SubscribeType.NEW_ONE_PASS;
	}
}
