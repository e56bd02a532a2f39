/*
 * Adapts the device list model to a list widget, one row per device showing its friendly name. The
 * constructor creates the model and resolves both text colors once. getCount, getItem and getView
 * all read the model by position, and getView recycles rows by storing their name view in a tag.
 */
package com.torvatro.android.screens.setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eastlink.tivostream.R;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.DeviceListItem;
import com.torvatro.uimodels.model.DeviceListModel;

public class DeviceListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private DeviceListModel deviceListModel;

    private int incompatibleColor;

    private int compatibleColor;

    private static class ViewHolder {

        public TextView nameView;
    }

    public DeviceListAdapter(final Context context) {
        inflater = LayoutInflater.from(context);
        deviceListModel = AppModels.createDeviceListModel();
        // Both colors are resolved once here, so each row binding only assigns a stored int.
        incompatibleColor = context.getResources().getColor(R.color.PRIMARY50);
        compatibleColor = context.getResources().getColor(R.color.PRIMARY);
    }

    @Override
    public DeviceListItem getItem(int position) {
        return deviceListModel.getDeviceListItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids never tell rows apart.
        return 0;
    }

    @Override
    public int getCount() {
        return deviceListModel.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView nameView;

        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dvr_select_list_item, null);

            nameView = (TextView)convertView.findViewById(R.id.device_name);

            ViewHolder holder = new ViewHolder();
            holder.nameView = nameView;

            // The else branch reads this tag back to reuse the row without a second findViewById
            // lookup.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            ViewHolder holder = (ViewHolder)convertView.getTag();
            nameView = holder.nameView;
        }

        DeviceListItem deviceListItem = deviceListModel.getDeviceListItem(position);

        nameView.setText(deviceListItem.getFriendlyName());
        // The color is set on every call because a recycled row may still carry the color of the
        // device it showed before.
        if (deviceListItem.isCompatible()) {
            nameView.setTextColor(compatibleColor);
        } else {
            nameView.setTextColor(incompatibleColor);
        }
        return convertView;
    }
}
