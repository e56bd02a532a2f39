package com.torvatro.android.screens;

import android.content.Context;

/**
 * The theme's list divider between the rows of a vertical list, inset from the left and right
 * edges.
 */
public class ListDividerDecoration extends ItemDecoration {

    public ListDividerDecoration(Context context, int leftMargin, int rightMargin) {
        super(context, leftMargin, rightMargin);
    }
}
