/*
 * A PreferenceCategory with no behaviour of its own; its constructors pass their arguments to the
 * matching superclass ones, so it groups rows under a title like its parent.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceCategory;

/**
 * A titled group of settings rows.
 */
public class TivoPreferenceCategory extends PreferenceCategory {

    public TivoPreferenceCategory(Context context) {
        super(context);
    }

    public TivoPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TivoPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
