package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A bar showing how full the recording space is, 0 to 100 percent.
 */
public class TivoDiskMeterView extends ProgressBar {

    public TivoDiskMeterView(Context context) {
        this(context, null);
    }

    public TivoDiskMeterView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }
}
