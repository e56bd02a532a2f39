package com.torvatro.util;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.Window;

/**
 * Sets up the system bars of a full-screen page of the phone layout (voice search and the like).
 */
public final class Navigator {

    private Navigator() {
    }

    /**
     * Colours the status and navigation bars of the activity's window.
     *
     * @param barColor the colour (ARGB) to use, or null for the theme's colorPrimaryDark
     */
    public static void configure(Activity activity, Integer barColor) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        int color;
        if (barColor != null) {
            color = barColor;
        } else {
            TypedArray attrs = activity.obtainStyledAttributes(new int[]{android.R.attr.colorPrimaryDark});
            color = attrs.getColor(0, 0xff000000);
            attrs.recycle();
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }
}
