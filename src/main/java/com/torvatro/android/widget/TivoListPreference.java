package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

/**
 * A settings row to choose one of several values, each shown as a {@link TivoListAdapter.Item}
 * (icon and label) in the same order as the entry values.
 */
public class TivoListPreference extends ListPreference {

    private TivoListAdapter.Item[] items = new TivoListAdapter.Item[0];

    public TivoListPreference(Context context) {
        super(context);
    }

    public TivoListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TivoListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItems(TivoListAdapter.Item[] items) {
        this.items = items != null ? items : new TivoListAdapter.Item[0];
    }

    public TivoListAdapter.Item[] getItems() {
        return items;
    }

    /**
     * @return the item of the current value, the first one if the value is not among the entry
     * values, or null when there are no items
     */
    public TivoListAdapter.Item getSelectedItem() {
        if (items.length == 0) {
            return null;
        }
        int index = findIndexOfValue(getValue());
        return items[index >= 0 && index < items.length ? index : 0];
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        if (items == null) {
            // Called while the preference is being built.
            return;
        }
        int index = findIndexOfValue(value);
        for (int i = 0; i < items.length; i++) {
            items[i].setSelected(i == index);
        }
    }
}
