package com.torvatro.android.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A linear layout that shows every touch on it or its children to a listener before the
 * children handle it, without taking the touch. The listener is the hosting activity when it
 * implements {@link OnTouchInterceptListener}.
 */
public class GestureInterceptingLinearLayout extends LinearLayout {

    public interface OnTouchInterceptListener {
        void onUserTouch(MotionEvent e);
    }

    private OnTouchInterceptListener listener;

    public GestureInterceptingLinearLayout(Context context) {
        super(context);
        findListener(context);
    }

    public GestureInterceptingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        findListener(context);
    }

    public GestureInterceptingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        findListener(context);
    }

    private void findListener(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof OnTouchInterceptListener) {
                listener = (OnTouchInterceptListener) context;
                return;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (listener != null) {
            listener.onUserTouch(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
