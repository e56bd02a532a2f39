/*
 * Declares the guide list model. It re-declares the ListModel operations it inherits and adds
 * guide-only ones: reading filtered items, getting and setting the anchor state, moving a day
 * forward or back, setting the date and time, and setting a category filter listener. As an
 * IHxObject, an implementation also takes part in the Haxe runtime's dynamic field access.
 */
package com.torvatro.uimodels.model.guide;

import com.torvatro.uimodels.model.GuideRowItemModelListener;
import com.torvatro.uimodels.model.ListItemModel2;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.ListModelListener;
import com.torvatro.uimodels.model.ModelRunningState;
import com.torvatro.uimodels.model.ModelListener2;

import haxe.lang.IHxObject;
import haxe.root.Array;

public interface GuideListModel3 extends IHxObject, ListModel {
    @Override
    int getCount();
    @Override
    void notifySelectionModeStarted();
    @Override
    void notifySelectionModeEnded();
    @Override
    int getHighestKnownIndex();
    @Override
    void setCurrentWindowWrappable(int windowStart, int windowSize, boolean wrap);
    @Override
    void setCurrentWindows(Array<GuideRowItemModelListener> windows, boolean wrap);
    @Override
    ListItemModel2 getItem(int index, boolean fetch);
    @Override
    int getLowestKnownIndex();
    /**
     * Takes the same index and fetch parameters as getItem but returns a
     * FilteredGuideListItemModel instead of a ListItemModel2.
     */
    FilteredGuideListItemModel getFilteredGuideListItemModel(int index, boolean fetch);
    AnchorState getAnchorState();
    void scrollForwardOneDay();
    void scrollBackOneDay();
    void setDateAndTime(double time);
    @Override
    void resetSelection();
    @Override
    void setSelectedIndex(int index);
    @Override
    void setListener(ModelListener2 listener);
    @Override
    int remapIndex(int index);
    @Override
    void addListener(ListModelListener listener);
    @Override
    void start();
    @Override
    void stop();
    void setAnchorState(AnchorState anchorState);
    @Override
    void removeListener(ListModelListener listener);
    @Override
    void destroy();
    void setCategoryFilterListener(CategoryFilterListener listener);
    @Override
    void freezeUpdates(boolean freeze);
    @Override
    void onListItemDataReady(int index);
    @Override
    ModelRunningState getRunningState();
}
