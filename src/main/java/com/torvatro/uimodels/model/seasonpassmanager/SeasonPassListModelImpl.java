package com.torvatro.uimodels.model.seasonpassmanager;

import com.torvatro.uimodels.model.FilterListListener;
import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.ServiceSearchListModelImpl;
import com.torvatro.uimodels.model.scheduling.SchedulingModel;

/**
 * The account's OnePasses: the service's subscriptions (subscriptionSearch). Wishlists are
 * listed only when the service supports them. Whether deleting a OnePass also deletes its
 * recordings is kept for the delete action.
 */
public class SeasonPassListModelImpl extends ServiceSearchListModelImpl implements SeasonPassListModel
{
	public FilterListListener mFilterListener;

	public SchedulingModel mSchedulingModel;

	public boolean mDeleteRecordings;

	public boolean mSupportsWishlists;

	public SeasonPassListModelImpl(FilterListListener filterListener, SchedulingModel schedulingModel, Boolean deleteRecordings, Boolean supportsWishlists)
	{
		super("subscriptionSearch");
		this.mFilterListener = filterListener;
		this.mSchedulingModel = schedulingModel;
		this.mDeleteRecordings = deleteRecordings != null && deleteRecordings;
		this.mSupportsWishlists = supportsWishlists == null || supportsWishlists;
	}

	@Override
	public ListItemModel onCreateListItem(Object data, int position)
	{
		return new SeasonPassItemImpl(data, position);
	}

	@Override
	public boolean accepts(Object element)
	{
		return this.mSupportsWishlists || new SeasonPassItemImpl(element, -1).getStatusIndicator() != SeasonPassStatusIndicator.WISHLIST;
	}
}
