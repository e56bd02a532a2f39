package com.torvatro.uimodels.model.seasonpassmanager;

import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.model.contentmodel.ContentListItem;

/**
 * A OnePass of the season pass list, made from a subscription object of the service. A
 * subscription that names a team (rather than a collection) is a team pass; one that names
 * neither is a wishlist.
 */
public class SeasonPassItemImpl extends ContentListItem implements SeasonPassItem
{
	/** subscription.collectionId */
	public static final int FIELD_COLLECTION_ID = 199;

	/** subscription.teamId, when the schema has it */
	public static final String FIELD_TEAM_ID = "teamId";

	public SeasonPassItemImpl(Object data, int index)
	{
		this.mIndex = index;
		onAddData(data);
	}

	private Object field(int id)
	{
		return this.mData instanceof TrioObject ? ((TrioObject) this.mData).getField(id) : null;
	}

	@Override
	public boolean isTeam()
	{
		com.torvatro.core.trio.TrioSchema.Field team = com.torvatro.core.trio.TrioSchema.get().fieldByName(FIELD_TEAM_ID);
		return team != null && field(team.id) != null;
	}

	@Override
	public SeasonPassStatusIndicator getStatusIndicator()
	{
		if (isTeam())
		{
			return SeasonPassStatusIndicator.TEAM;
		}
		return field(FIELD_COLLECTION_ID) != null ? SeasonPassStatusIndicator.SEASON_PASS : SeasonPassStatusIndicator.WISHLIST;
	}
}
