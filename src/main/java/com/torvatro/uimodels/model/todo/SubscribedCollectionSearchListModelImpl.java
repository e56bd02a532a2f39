package com.torvatro.uimodels.model.todo;

import com.torvatro.uimodels.model.ServiceSearchListModelImpl;

/**
 * The collections the account has OnePasses for: the service's subscriptions
 * (subscriptionSearch) that name a collection.
 */
public class SubscribedCollectionSearchListModelImpl extends ServiceSearchListModelImpl implements SubscribedCollectionSearchListModel
{
	/** subscription.collectionId */
	public static final int FIELD_COLLECTION_ID = 199;

	public SubscribedCollectionSearchListModelImpl()
	{
		super("subscriptionSearch");
	}

	@Override
	public boolean accepts(Object element)
	{
		return !normalizedField(element, FIELD_COLLECTION_ID).isEmpty();
	}
}
