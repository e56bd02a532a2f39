/*
 * Declares the contract a guide list model exposes. Listener, lifecycle, selection and window
 * members come from ListModel2 and are re-declared here with @Override. The interface adds
 * getChannelViewModel, getOfferItem and setDate, and getOfferItem returns its items typed as
 * FilteredGuideListItemModel.
 */
package com.torvatro.uimodels.model.guide;

import com.torvatro.uimodels.model.ListItemModel2;
import com.torvatro.uimodels.model.ListModel2;
import com.torvatro.uimodels.model.ListModelListener;
import com.torvatro.uimodels.model.ListWindow;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.ModelRunningState;
import com.torvatro.uimodels.model.channel.ChannelViewModel;

import haxe.lang.IHxObject;
import haxe.root.Array;

/**
 * Guide list model, adding access to offer items by index and the date being retrieved.
 */
public interface GuideListModel2 extends IHxObject, ListModel2
{
	@Override
	void addListener(ModelListener2 listener);

	@Override
	void destroy();

	@Override
	void freezeUpdates(boolean freeze);

	/**
	 * Added beyond ListModel2: returns the channel view model for this list.
	 */
	ChannelViewModel getChannelViewModel();

	@Override
	int getCount();

	@Override
	int getHighestKnownIndex();

	@Override
	ListItemModel2 getItem(int index, boolean andReframe);

	@Override
	int getLowestKnownIndex();

	/**
	 * Typed counterpart of getItem: it takes the same index and andReframe arguments but returns a
	 * FilteredGuideListItemModel.
	 */
	FilteredGuideListItemModel getOfferItem(int index, boolean andReframe);

	@Override
	ModelRunningState getRunningState();

	@Override
	void notifySelectionModeEnded();

	@Override
	void notifySelectionModeStarted();

	@Override
	void onListItemDataReady(int index);

	@Override
	int remapIndex(int index);

	@Override
	void removeListener(ModelListener2 listener);

	@Override
	void resetSelection();

	@Override
	void setCurrentWindowWrappable(int start, int end, boolean wrap);

	@Override
	void setCurrentWindows(Array<ListWindow> windows, boolean reframe);

	/**
	 * Set the range date that will be used to create the model.
	 */
	void setDate(double value);

	@Override
	void setListener(ListModelListener listener);

	@Override
	void setSelectedIndex(int index);

	@Override
	void start();

	@Override
	void stop();
}
