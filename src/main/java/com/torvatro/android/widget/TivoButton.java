/*
 * A button with no behaviour of its own; each constructor passes its arguments to the matching
 * AppCompatButton constructor, so inflation and styling work as for its parent.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button.
 */
public class TivoButton extends AppCompatButton {

    public TivoButton(Context context) {
        super(context);
    }

    public TivoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TivoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
