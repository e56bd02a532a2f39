package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that the user swipes to the left to reveal what lies under it (e.g. a delete button).
 * The last child is the surface that moves; the children before it stay in place underneath.
 * Released past half of the revealed width the row snaps open, otherwise closed.
 */
public class SwipeLayout extends FrameLayout {

    /** The surface's index passed to the listeners (the row's only swipeable view). */
    private static final int SURFACE = 1;

    /**
     * Told how the row's swipe goes.
     */
    public interface SwipeListener {
        /** The surface starts moving away from closed. */
        void onStartOpen(int surfaceIndex, boolean fromUser);

        /** The row is fully open. */
        void onOpen(int surfaceIndex);

        /** The row is closed again. */
        void onClose();
    }

    /**
     * Told, per row of a list, that a row's swipe started or a row opened.
     */
    public interface SwipeStateListener {
        void onSwipeOpened(int position);

        void onSwipeStarted(int swipeViewIndex);
    }

    /**
     * Told each time the surface moves, with its new bounds relative to the row.
     */
    public interface SwipeViewPositionChangedListener {
        void onSwipeViewPositionChanged(int left, int top, int right, int bottom);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private SwipeViewPositionChangedListener positionListener;
    private final ViewDragHelper dragHelper;
    private boolean enabledSwipe = true;
    private boolean open;
    private boolean moving;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void setSwipeViewPositionChangedListener(SwipeViewPositionChangedListener listener) {
        this.positionListener = listener;
    }

    public void setEnabledSwipe(boolean enabled) {
        this.enabledSwipe = enabled;
        if (!enabled) {
            close();
        }
    }

    /**
     * @return true when the surface is back in its place
     */
    public boolean isClosed() {
        View surface = getSurface();
        return surface == null || surface.getLeft() == 0;
    }

    /**
     * Slides the row closed.
     */
    public void close() {
        View surface = getSurface();
        if (surface == null || surface.getLeft() == 0) {
            return;
        }
        if (dragHelper.smoothSlideViewTo(surface, 0, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            surface.offsetLeftAndRight(-surface.getLeft());
            onSurfaceMoved(surface);
        }
    }

    private View getSurface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    /**
     * The width the surface may move: the widest of the views under it.
     */
    private int getRevealWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View under = getChildAt(i);
            if (under.getVisibility() != GONE) {
                width = Math.max(width, under.getWidth());
            }
        }
        return width > 0 ? width : getWidth() / 3;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabledSwipe) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabledSwipe) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void onSurfaceMoved(View surface) {
        if (positionListener != null) {
            positionListener.onSwipeViewPositionChanged(surface.getLeft(), surface.getTop(), surface.getRight(), surface.getBottom());
        }
        int left = surface.getLeft();
        if (left != 0 && !moving && !open) {
            moving = true;
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                l.onStartOpen(SURFACE, true);
            }
        }
        if (left == -getRevealWidth() && !open) {
            open = true;
            moving = false;
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                l.onOpen(SURFACE);
            }
        } else if (left == 0 && (open || moving)) {
            open = false;
            moving = false;
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                l.onClose();
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return enabledSwipe && child == getSurface();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(-getRevealWidth(), Math.min(0, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getRevealWidth();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            onSurfaceMoved(changedView);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int reveal = getRevealWidth();
            boolean openIt = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -reveal / 2);
            dragHelper.settleCapturedViewAt(openIt ? -reveal : 0, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }
}
