package com.torvatro.android.screens.guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torvatro.android.adapter.ListModelAdapter;
import com.torvatro.uimodels.model.channel.ChannelItem;

import unnamed.ChannelScheduleModel;
import unnamed.GuideOfferModel;
import unnamed.GuideProgramModel;

/**
 * The rows of a channel's schedule: one offer per row with its start time, from the one airing now
 * on, the first of a day under its date. Rows of a channel the user does not subscribe to are
 * drawn as such.
 */
class ScheduleListAdapter extends ListModelAdapter {

    private final ChannelScheduleModel scheduleModel;

    ScheduleListAdapter(Activity activity, ListView listView, View emptyView, ChannelScheduleModel scheduleModel) {
        super(activity, listView, emptyView, null, scheduleModel);
        this.scheduleModel = scheduleModel;
    }

    @Override
    public GuideOfferModel getItem(int position) {
        return scheduleModel.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuideProgramItemView row = convertView instanceof GuideProgramItemView
                ? (GuideProgramItemView) convertView
                : new GuideProgramItemView(activity);
        GuideOfferModel offer = getItem(position);
        ChannelItem channel = scheduleModel.getChannelItemModel();
        boolean subscribed = channel == null || channel.isChannelSubscribed();
        row.bindProgram(offer instanceof GuideProgramModel ? (GuideProgramModel) offer : null, 0, position, subscribed);
        return row;
    }
}
