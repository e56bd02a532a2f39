package com.torvatro.android.screens;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider between the rows of a vertical list, inset from the left and right edges.
 * The divider is a drawable of the caller's, or the theme's list divider.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int leftMargin;
    private final int rightMargin;

    /**
     * A divider from the theme's list divider.
     */
    public ItemDecoration(Context context, int leftMargin, int rightMargin) {
        this(context, leftMargin, rightMargin, themeDivider(context), 255);
    }

    /**
     * @param dividerResId drawable of the divider
     * @param alphaPercent opacity of the divider, 0 to 100
     */
    public ItemDecoration(Context context, int leftMargin, int rightMargin, int dividerResId, int alphaPercent) {
        this(context, leftMargin, rightMargin, ContextCompat.getDrawable(context, dividerResId),
                Math.round(Math.max(0, Math.min(100, alphaPercent)) * 255 / 100f));
    }

    private ItemDecoration(Context context, int leftMargin, int rightMargin, Drawable divider, int alpha) {
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.divider = divider != null ? divider.mutate() : new ColorDrawable(0x1F000000);
        this.divider.setAlpha(alpha);
    }

    private static Drawable themeDivider(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.listDivider, value, true) && value.resourceId != 0) {
            return ContextCompat.getDrawable(context, value.resourceId);
        }
        return null;
    }

    private int dividerHeight() {
        int height = divider.getIntrinsicHeight();
        return height > 0 ? height : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : dividerHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - rightMargin;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            int top = child.getBottom() + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + dividerHeight());
            divider.draw(c);
        }
    }
}
