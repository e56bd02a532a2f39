/*
 * Adapts a VideoPartnersSettingsListModel to a ListView of partner rows. Each row is a reused
 * PartnerExclusionView bound to the model's item at that position. The constructor also takes the
 * list's long-click listener, and onItemLongClick returns false, so long clicks count as not
 * handled. onCleanUp, onModelReady and onQueryReset do nothing here, while onEmptyList and
 * onSelectionChanged defer to the base adapter.
 */
package com.torvatro.android.screens.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torvatro.android.adapter.ModelListAdapter;
import com.torvatro.android.screens.AbstractNavigationActivity;

import unnamed.VideoPartnerSettingsListItem;
import unnamed.VideoPartnersSettingsListModel;

/**
 * The implementation of the ListAdapter for displaying Partner list.
 */
public class PartnerExclusionAdapter extends ModelListAdapter implements AdapterView.OnItemLongClickListener {
    private AbstractNavigationActivity activity;
    private VideoPartnersSettingsListModel partnersModel;

    public PartnerExclusionAdapter(AbstractNavigationActivity activity,
                      ListView contentListView,
                      View emptyView,
            VideoPartnersSettingsListModel partnersListModel) {

        super(activity, contentListView, emptyView, partnersListModel);
        // Registering here replaces any long-click listener set on the list before.
        contentListView.setOnItemLongClickListener(this);
        this.activity = activity;
        this.partnersModel = partnersListModel;
    }

    @Override
    public VideoPartnerSettingsListItem getItem(int position) {
        // The true flag is passed on every lookup. A null item leaves the row's earlier content in
        // place, because PartnerExclusionView.bind ignores null.
        return this.partnersModel.getVideoPartnersSettingsListItem(position, true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartnerExclusionView partnerView;
        if (convertView == null) {
            partnerView = new PartnerExclusionView(activity);
        } else {
            // The cast holds because this adapter only creates PartnerExclusionView rows.
            partnerView = (PartnerExclusionView) convertView;
        }
        partnerView.bind(getItem(position));
        return partnerView;
    }

    @Override
    public void onCleanUp() {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onModelReady() {

    }

    @Override
    public void onQueryReset() {

    }

    @Override
    public void onEmptyList() {
        super.onEmptyList();
    }

    @Override
    public void onSelectionChanged(int selectedIndex) {
        super.onSelectionChanged(selectedIndex);
    }
}
