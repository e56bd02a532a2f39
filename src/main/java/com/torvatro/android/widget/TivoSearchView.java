/*
 * Subclasses the androidx SearchView without changing it; each constructor only passes its
 * arguments on, so layouts and code can create it just like the base view.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

/**
 * The app's search field.
 */
public class TivoSearchView extends SearchView {

    public TivoSearchView(Context context) {
        super(context);
    }

    public TivoSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TivoSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
