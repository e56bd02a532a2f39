/*
 * Declares a list model that is both an IHxObject and a ListModel; apart from getBrowseListItem,
 * every member re-declares an inherited method, covering listeners, lifecycle, selection, index
 * bounds and windowing.
 */
package unnamed;

import com.torvatro.uimodels.model.GuideRowItemModelListener;
import com.torvatro.uimodels.model.ListItemModel2;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.ListModelListener;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.ModelRunningState;

import haxe.lang.IHxObject;
import haxe.root.Array;

public interface BrowseListModel extends IHxObject, ListModel {
    @Override
    void addListener(ListModelListener listModelListener);

    @Override
    void destroy();

    @Override
    void freezeUpdates(boolean z);

    /**
     * The one member added here takes the same int and boolean argument pair as getItem but
     * returns a BrowseListItem instead of a ListItemModel2.
     */
    BrowseListItem getBrowseListItem(int i, boolean z);

    @Override
    int getCount();

    @Override
    int getHighestKnownIndex();

    @Override
    ListItemModel2 getItem(int i, boolean z);

    @Override
    int getLowestKnownIndex();

    @Override
    ModelRunningState getRunningState();

    @Override
    void notifySelectionModeEnded();

    @Override
    void notifySelectionModeStarted();

    @Override
    void onListItemDataReady(int i);

    @Override
    int remapIndex(int i);

    @Override
    void removeListener(ListModelListener listModelListener);

    @Override
    void resetSelection();

    @Override
    void setCurrentWindowWrappable(int i, int i2, boolean z);

    @Override
    void setCurrentWindows(Array<GuideRowItemModelListener> array, boolean z);

    @Override
    void setListener(ModelListener2 modelListener2);

    @Override
    void setSelectedIndex(int i);

    @Override
    void start();

    @Override
    void stop();
}
