package com.torvatro.uimodels.model.myshows;

/**
 * The sorts an episode list offers; each value of the sort control stands for one of them.
 */
public interface SortOptions
{
	/**
	 * The ways an episode list sorts: by date, or by season.
	 */
	enum Sort
	{
		DATE,
		SEASON
	}

	Sort getSort(int value);
}
