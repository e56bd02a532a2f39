/*
 * Backs the guide's channel filter spinner with ChannelFilterItem entries. getView inflates the
 * closed-spinner layout itself, getDropDownView reuses ArrayAdapter's row layout, and both fill
 * the label and icon through bind. The drop-down row at currentPosition is shown in bold, and
 * setCurrentPosition moves that mark and redraws.
 */
package com.torvatro.android.screens.guide;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eastlink.tivostream.R;

import java.util.List;

/**
 * The guide's channel filter spinner. The closed spinner shows the chosen filter with the
 * selected-view layout (on phones only its icon); the drop-down rows show icon and label, the
 * current filter's label in bold.
 */
public class ChannelFilterAdapter extends ArrayAdapter<ChannelFilterItem> {

    private final LayoutInflater inflater;
    private final int selectedViewResId;
    private final int textViewResId;
    /**
     * Starts at 0, so the first entry is bold until setCurrentPosition is called.
     */
    private int currentPosition;

    public ChannelFilterAdapter(Context context, int selectedViewResId, int resource, int textViewResourceId,
            List<ChannelFilterItem> items) {
        super(context, resource, textViewResourceId, items);
        this.inflater = LayoutInflater.from(context);
        this.selectedViewResId = selectedViewResId;
        this.textViewResId = textViewResourceId;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        // Notifies the spinner so the shown drop-down rows rebind and the bold label moves.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; bind overwrites its text, weight and icon.
        View view = convertView != null ? convertView : inflater.inflate(selectedViewResId, parent, false);
        // The closed spinner never shows the bold weight.
        bind(view, getItem(position), false);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        bind(view, getItem(position), position == currentPosition);
        return view;
    }

    /**
     * Either view may be missing from a layout; each one is filled only when it is found.
     */
    private void bind(View view, ChannelFilterItem item, boolean current) {
        if (item == null) {
            return;
        }
        TextView text = view.findViewById(textViewResId);
        if (text != null) {
            text.setText(item.getTitleResId());
            // The weight is set in both cases, because a recycled row may still be bold from an
            // earlier position.
            text.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        }
        ImageView image = view.findViewById(R.id.spinnerImage);
        if (image != null) {
            image.setImageResource(item.getIconResId());
            // The icon gets the label as its description, so an icon-only closed spinner is still
            // announced.
            image.setContentDescription(getContext().getString(item.getTitleResId()));
        }
    }
}
