package com.torvatro.android.utils;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Measures how wide a text is drawn.
 */
public final class TextWidthUtils {

    private TextWidthUtils() {
    }

    /**
     * @param textSizePx the text size in pixels
     * @return the width of the text in pixels, rounded up
     */
    public static int measureTextWidth(String text, float textSizePx, Typeface typeface) {
        if (text == null) {
            return 0;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSizePx);
        paint.setTypeface(typeface);
        return (int) Math.ceil(paint.measureText(text));
    }
}
