/*
 * Contract for the channel-edit list: a ListModel whose items can also be fetched typed as
 * ChannelEditListItem. Every member except getChannelEditListItem restates an inherited method.
 * This lets callers reach the list lifecycle (start, stop, destroy), listener registration,
 * windowing and selection through this one type.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.uimodels.model.ListItemModel2;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.ListModelListener;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.ModelRunningState;
import com.torvatro.uimodels.model.GuideRowItemModelListener;

import haxe.lang.IHxObject;
import haxe.root.Array;

public interface ChannelEditListModel extends IHxObject, ListModel
{
    @Override
    void addListener(ListModelListener listener);

    @Override
    void destroy();

    @Override
    void freezeUpdates(boolean freeze);

    /**
     * Same lookup as getItem, but the result is typed as a channel-edit item; wait has the same
     * meaning it has for getItem.
     */
    ChannelEditListItem getChannelEditListItem(int index, boolean wait);

    @Override
    int getCount();

    @Override
    int getHighestKnownIndex();

    @Override
    ListItemModel2 getItem(int index, boolean wait);

    @Override
    int getLowestKnownIndex();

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
    void removeListener(ListModelListener listener);

    @Override
    void resetSelection();

    @Override
    void setCurrentWindowWrappable(int start, int end, boolean flag);

    @Override
    void setCurrentWindows(Array<GuideRowItemModelListener> itemList, boolean isWrappable);

    @Override
    void setListener(ModelListener2 listener);

    @Override
    void setSelectedIndex(int index);

    @Override
    void start();

    @Override
    void stop();
}
