package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that reports its scrolling to a listener, so the screen can blur or fade what
 * lies behind the content as it scrolls over it.
 */
public class BlurScrollView extends ScrollView {

    public interface ScrollChangedListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private ScrollChangedListener scrollChangedListener;

    public BlurScrollView(Context context) {
        super(context);
    }

    public BlurScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
