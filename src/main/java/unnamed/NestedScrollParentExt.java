/*
 * Adds overloads of the androidx nested-scrolling parent callbacks that take an int type, so a
 * parent can tell touch-driven from non-touch scroll steps.
 */
package unnamed;

import android.view.View;

/**
 * Callbacks for coordinating nested scrolling with a scrolling child view.
 */
public interface NestedScrollParentExt extends androidx.core.view.NestedScrollingParent {
    boolean onStartNestedScroll(View child, View target,
                                int axes, int type);

    void onNestedScrollAccepted(View child, View target,
                                int axes, int type);

    void onStopNestedScroll(View target, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                 int dxUnconsumed, int dyUnconsumed, int type);

    /**
     * consumed is filled by the parent with how much of dx and dy it takes.
     */
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);
}
