package com.torvatro.android.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Padding around each item of a horizontal list.
 */
public class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int top;
    private final int left;
    private final int bottom;
    private final int right;

    /**
     * The space in pixels on each side of every item.
     */
    public HorizontalSpacingDecoration(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
