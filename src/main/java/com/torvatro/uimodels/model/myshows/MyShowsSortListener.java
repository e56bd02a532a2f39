package com.torvatro.uimodels.model.myshows;

/**
 * Told when the sort of My Shows changed, or was picked by the user.
 */
public interface MyShowsSortListener
{
	void onSortChanged(MyShowsSort sort);

	void onSortSelected(MyShowsSort sort);
}
