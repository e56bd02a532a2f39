package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical list: an {@link EpisodeRecyclerView} laid out by a vertical linear layout manager
 * unless another one is set.
 */
public class TivoVerticalRecyclerView extends EpisodeRecyclerView {

    public TivoVerticalRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public TivoVerticalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TivoVerticalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }
}
