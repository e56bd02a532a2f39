/*
 * A RecyclerView that lays itself out horizontally by default: each constructor calls init after
 * the superclass constructor, and init installs a horizontal, non-reversed LinearLayoutManager
 * only if no manager is set yet.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list: a RecyclerView laid out by a horizontal linear layout manager unless
 * another one is set.
 */
public class TivoHorizontalListView extends RecyclerView {

    public TivoHorizontalListView(Context context) {
        super(context);
        init(context);
    }

    public TivoHorizontalListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TivoHorizontalListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // A manager given in the XML layoutManager attribute is already set by the superclass
        // constructor, so this check keeps it.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
