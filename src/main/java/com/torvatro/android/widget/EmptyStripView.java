package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import android.widget.LinearLayout;

/**
 * What a strip shows when it has no items: a message, centred.
 */
public class EmptyStripView extends LinearLayout {

    /** The message; set by the strip. */
    public final TivoTextView messageView;

    public EmptyStripView(Context context) {
        this(context, null);
    }

    public EmptyStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        messageView = new TivoTextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
