package com.torvatro.android.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space above the first item of a vertical list and between the items.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int firstItemTop;
    private final int itemSpacing;

    /**
     * @param firstItemTop space above the first item, in pixels
     * @param itemSpacing space above every other item, in pixels
     */
    public ItemSpacingDecoration(int firstItemTop, int itemSpacing) {
        this.firstItemTop = firstItemTop;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position == 0 ? firstItemTop : itemSpacing, 0, 0);
    }
}
