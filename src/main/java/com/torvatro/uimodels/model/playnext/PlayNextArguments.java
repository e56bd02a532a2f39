package com.torvatro.uimodels.model.playnext;

import com.torvatro.core.trio.Id;
import com.torvatro.uimodels.model.myshows.OnePassViewType;

/**
 * What "play next" needs to pick the episode after the current one: the team (or collection)
 * whose episodes follow, the OnePass list they come from, and whether playback runs in a
 * partner's walled garden (then the partner's own episodes are used).
 */
public class PlayNextArguments
{
	public Id teamId;

	public OnePassViewType viewType;

	public boolean isWalledGarden;

	public PlayNextArguments(Id teamId, OnePassViewType viewType, boolean isWalledGarden)
	{
		this.teamId = teamId;
		this.viewType = viewType;
		this.isWalledGarden = isWalledGarden;
	}
}
