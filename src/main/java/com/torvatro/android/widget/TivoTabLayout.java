/*
 * Subclasses the Material TabLayout with no added behaviour; each constructor forwards its
 * arguments unchanged, so it is used exactly like the base tab bar.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's tab bar.
 */
public class TivoTabLayout extends TabLayout {

    public TivoTabLayout(Context context) {
        super(context);
    }

    public TivoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TivoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
