package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A grid of cards of differing heights: an {@link EpisodeRecyclerView} laid out by a vertical
 * staggered grid layout manager, two columns on phones and three on wider screens.
 */
public class TivoStaggeredGridView extends EpisodeRecyclerView {

    public TivoStaggeredGridView(Context context) {
        super(context);
        init(context);
    }

    public TivoStaggeredGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TivoStaggeredGridView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (getLayoutManager() == null) {
            int spans = context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 3 : 2;
            setLayoutManager(new StaggeredGridLayoutManager(spans, StaggeredGridLayoutManager.VERTICAL));
        }
    }
}
