package com.torvatro.android.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * The rows of a settings list to choose from: each an icon and a label, the chosen one checked.
 */
public class TivoListAdapter extends BaseAdapter {

    /**
     * One choice.
     */
    public static class Item {
        private final int labelResId;
        private final int iconResId;
        private boolean selected;

        /**
         * @param labelResId string resource of the label
         * @param iconResId drawable resource of the icon, or 0 for none
         * @param selected whether it is the current choice
         */
        public Item(int labelResId, int iconResId, boolean selected) {
            this.labelResId = labelResId;
            this.iconResId = iconResId;
            this.selected = selected;
        }

        public int getLabelResId() {
            return labelResId;
        }

        public int getIconResId() {
            return iconResId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    private final Context context;
    private final Item[] items;

    public TivoListAdapter(Context context, Item[] items) {
        this.context = context;
        this.items = items != null ? items : new Item[0];
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Item getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : new CheckedTextView(context);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(pad);
        Item item = items[position];
        row.setText(item.getLabelResId());
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIconResId(), 0, 0, 0);
        row.setChecked(item.isSelected());
        return row;
    }
}
