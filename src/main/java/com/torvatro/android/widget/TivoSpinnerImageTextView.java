package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import unnamed.SpinnerImageTextBinding;

/**
 * An image with a spinner and a text over it (layout tivo_spinner_image_w_textview).
 */
public class TivoSpinnerImageTextView extends FrameLayout {

    public TivoSpinnerImageTextView(Context context) {
        this(context, null);
    }

    public TivoSpinnerImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SpinnerImageTextBinding.inflate(LayoutInflater.from(context), this);
    }

}
