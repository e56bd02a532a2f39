package com.torvatro.uimodels.model;

import haxe.lang.IHxObject;
import haxe.root.Array;

/**
 * A list of items fetched in windows: the screen says which windows are visible, and the model
 * fetches what is missing there and reports through its listeners. Selection and selection mode
 * are kept by the model too.
 */
public interface ListModel extends IHxObject
{
	int getCount();

	ListItemModel2 getItem(int index, boolean fetch);

	int getLowestKnownIndex();

	int getHighestKnownIndex();

	ModelRunningState getRunningState();

	void setCurrentWindowWrappable(int windowStart, int windowSize, boolean wrap);

	void setCurrentWindows(Array<GuideRowItemModelListener> windows, boolean wrap);

	void setListener(ModelListener2 listener);

	void addListener(ListModelListener listener);

	void removeListener(ListModelListener listener);

	void freezeUpdates(boolean freeze);

	void onListItemDataReady(int index);

	int remapIndex(int index);

	void setSelectedIndex(int index);

	void resetSelection();

	void notifySelectionModeStarted();

	void notifySelectionModeEnded();

	void start();

	void stop();

	void destroy();
}
