package com.torvatro.uimodels.model;

import haxe.lang.IHxObject;
import haxe.root.Array;

/**
 * The list models whose main listener is a ListModelListener and whose additional listeners are
 * plain model listeners; otherwise the same windows, selection and life cycle as ListModel.
 */
public interface ListModel2 extends IHxObject
{
	int getCount();

	int getLowestKnownIndex();

	int getHighestKnownIndex();

	ListItemModel2 getItem(int index, boolean fetch);

	ModelRunningState getRunningState();

	void setCurrentWindowWrappable(int windowStart, int windowSize, boolean wrap);

	void setCurrentWindows(Array<ListWindow> windows, boolean reframe);

	void setListener(ListModelListener listener);

	void addListener(ModelListener2 listener);

	void removeListener(ModelListener2 listener);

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
