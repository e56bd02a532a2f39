/*
 * Base for list adapters over an orderable model. Item ids come from each item's unique id, and
 * reordering is handed to the model as a swap of two positions.
 */
package com.torvatro.android.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.torvatro.android.widget.OrderableListView;
import com.torvatro.uimodels.model.OrderableListItemModel;
import com.torvatro.uimodels.model.OrderableListModel;

public abstract class OrderableListAdapterBase extends ListAdapterBase {

    OrderableListView listView;
    OrderableListModel model;

    /**
     * @param listView The orderable list the adapter is in
     * @param model The model
     */
    protected OrderableListAdapterBase(Activity screen, OrderableListView listView, View emptyView,
                                       OrderableListModel model) {
        super(screen, listView, emptyView, model);

        this.listView = listView;
        this.model = model;
    }

    @Override
    public long getItemId(final int position) {
        final OrderableListItemModel item = model.getOrderableListItemModel(position, false);
        // When the model has no item at this position the row gets id -1.
        return item == null ? -1 : item.getOrderableItemUniqueId();
    }

    @Override
    public boolean hasStableIds() {
        // Ids are reported as stable only below Lollipop; on Lollipop and later the list treats
        // them as unstable.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    protected OrderableListView getListView() {
        return listView;
    }

    /**
     * Only the model is changed; no change notification is sent from here.
     */
    public void swapItems(int index1, int index2) {
        model.swapElements(index1, index2);
    }

}
