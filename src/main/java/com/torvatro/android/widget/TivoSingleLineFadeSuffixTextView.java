/*
 * Keeps the text on one line with no ellipsis and fades only its right end, and only when the text
 * is wider than the room left between the compound paddings.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A one-line text view whose end fades out instead of showing an ellipsis when the text is too
 * long.
 */
public class TivoSingleLineFadeSuffixTextView extends TivoTextView {

    public TivoSingleLineFadeSuffixTextView(Context context) {
        super(context);
        init();
    }

    public TivoSingleLineFadeSuffixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TivoSingleLineFadeSuffixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        // Without an ellipsis the cut text runs into the edge, where the fade covers it; the fade
        // spans 24 dp, which is 48 px at density 2.
        setEllipsize(null);
        setHorizontalFadingEdgeEnabled(true);
        setFadingEdgeLength(Math.round(24 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return 0f;
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        // Example: a 300 px wide view with 16 px of padding on each side has 268 px; a 280 px text
        // fades fully, a 260 px one not at all.
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = getText();
        if (available <= 0 || TextUtils.isEmpty(text)) {
            return 0f;
        }
        return getPaint().measureText(text.toString()) > available ? 1f : 0f;
    }
}
