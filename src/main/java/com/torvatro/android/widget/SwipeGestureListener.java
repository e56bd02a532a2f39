package com.torvatro.android.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns touch gestures into actions: a horizontal fling to the left is "next" (fast forward), to
 * the right "previous" (rewind); a tap, a double tap and a long press each have their action.
 * A listener made for swipes only takes no tap or press.
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    /** What a swipe does (e.g. change the guide's day). */
    public interface Callback {
        void onSwipe();
    }

    /** What a gesture does (e.g. fast forward the video). */
    public interface Action {
        void onGesture();
    }

    private static final int MIN_DISTANCE_PX = 120;
    private static final int MIN_VELOCITY_PX = 200;

    private final boolean swipesOnly;
    private Callback previousCallback;
    private Callback nextCallback;
    private Action fastForwardListener;
    private Action rewindListener;
    private Action tapListener;
    private Action debugListener;
    private Action multiTapListener;

    /**
     * @param swipesOnly take only horizontal flings, not taps or presses
     */
    public SwipeGestureListener(boolean swipesOnly) {
        this.swipesOnly = swipesOnly;
    }

    public void setPreviousCallback(Callback callback) {
        this.previousCallback = callback;
    }

    public void setNextCallback(Callback callback) {
        this.nextCallback = callback;
    }

    public void setFastForwardListener(Action action) {
        this.fastForwardListener = action;
    }

    public void setRewindListener(Action action) {
        this.rewindListener = action;
    }

    public void setTapListener(Action action) {
        this.tapListener = action;
    }

    public void setDebugListener(Action action) {
        this.debugListener = action;
    }

    public void setMultiTapListener(Action action) {
        this.multiTapListener = action;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        if (Math.abs(dx) < MIN_DISTANCE_PX || Math.abs(dx) < Math.abs(dy) || Math.abs(velocityX) < MIN_VELOCITY_PX) {
            return false;
        }
        if (dx < 0) {
            if (nextCallback != null) {
                nextCallback.onSwipe();
            }
            if (fastForwardListener != null) {
                fastForwardListener.onGesture();
            }
        } else {
            if (previousCallback != null) {
                previousCallback.onSwipe();
            }
            if (rewindListener != null) {
                rewindListener.onGesture();
            }
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (swipesOnly || tapListener == null) {
            return false;
        }
        tapListener.onGesture();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (swipesOnly || multiTapListener == null) {
            return false;
        }
        multiTapListener.onGesture();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (!swipesOnly && debugListener != null) {
            debugListener.onGesture();
        }
    }
}
