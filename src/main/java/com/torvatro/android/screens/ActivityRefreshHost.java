package com.torvatro.android.screens;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that defers UI refreshes requested while it is not in the foreground. A callback
 * handed in while the activity is resumed runs at once on the UI thread; one handed in while it
 * is paused or stopped is queued and run when the activity resumes. Callbacks handed in after
 * the activity is destroyed are dropped.
 */
public abstract class ActivityRefreshHost extends BaseActivity {

    /**
     * A piece of UI work to run when the host can show it.
     */
    public interface RefreshCallback {
        /**
         * Called by the host on the UI thread. Forwards to {@link #onRefreshed()} by default.
         */
        default void onRefresh() {
            onRefreshed();
        }

        /**
         * Called by the default {@link #onRefresh()}.
         */
        default void onRefreshed() {
        }
    }

    private final List<RefreshCallback> pendingRefreshes = new ArrayList<>();
    private boolean resumed;
    private boolean destroyed;

    /**
     * Runs the callback now if the activity is in the foreground, otherwise when it resumes.
     */
    public void runRefreshCallback(final RefreshCallback callback) {
        if (callback == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed || isFinishing()) {
                    return;
                }
                if (resumed) {
                    callback.onRefresh();
                } else {
                    pendingRefreshes.add(callback);
                }
            }
        });
    }

    /**
     * Same as {@link #runRefreshCallback(RefreshCallback)}.
     */
    public void requestRefresh(RefreshCallback callback) {
        runRefreshCallback(callback);
    }

    /**
     * Same as {@link #runRefreshCallback(RefreshCallback)}.
     */
    public void refreshWith(RefreshCallback callback) {
        runRefreshCallback(callback);
    }

    /**
     * @return true while the activity is between onResume and onPause.
     */
    public boolean isActivityResumed() {
        return resumed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Run what was queued while in the background, in the order it was asked for.
        List<RefreshCallback> queued = new ArrayList<>(pendingRefreshes);
        pendingRefreshes.clear();
        for (RefreshCallback callback : queued) {
            if (destroyed || isFinishing()) {
                break;
            }
            callback.onRefresh();
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        resumed = false;
        pendingRefreshes.clear();
        super.onDestroy();
    }
}
