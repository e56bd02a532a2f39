package com.torvatro.uimodels.model;

/**
 * Told what a list model does with its items: ready, deleted, failed ranges, size changes,
 * selection, scrolling requests and clean-ups, on top of the model's own life cycle.
 */
public interface ListModelListener extends ModelListener2
{
	void onItemsReady(int index, int count);

	void onItemsDeleted(int index, int count);

	void onItemsFetchError(int index, int count);

	void onIdsReady();

	void onEmptyList();

	void onSizeChanged();

	void onQueryReset();

	void onCleanUp();

	void onScrollToPosition(int position);

	void onSelectionChanged(int currentItemPosition);

	void onSelectionModeStarted(int allSelectedCount);

	void onSelectionModeEnded(int allSelectedCount);
}
