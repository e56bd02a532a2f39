package com.torvatro.android.screens.content.infopane;

import androidx.fragment.app.FragmentActivity;

import com.torvatro.uimodels.model.contentmodel.ProviderListener;
import com.torvatro.uimodels.model.contentmodel.WatchFlowCallback;

import java.lang.ref.WeakReference;

/**
 * Handed to the content's actions as their provider listener: it carries the info pane's
 * watch-from flow (which turns the flow's results into dialogs) and refreshes the pane when the
 * provider state of the content changed.
 */
class ContentProviderListener implements ProviderListener {

    private final WatchFlowCallback watchFlowCallback;
    private final InfoPaneFragment2 infoPane;
    private final WeakReference<FragmentActivity> activityRef;

    ContentProviderListener(WatchFlowCallback watchFlowCallback, InfoPaneFragment2 infoPane, FragmentActivity activity) {
        this.watchFlowCallback = watchFlowCallback;
        this.infoPane = infoPane;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * @return the flow callback the watch and get-from actions report to
     */
    public WatchFlowCallback getWatchFlowCallback() {
        return watchFlowCallback;
    }

    /**
     * The provider state of the content changed (e.g. it was bought or a provider app returned):
     * the pane shows the content again.
     */
    public void onProviderStateChanged() {
        FragmentActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || infoPane == null) {
            return;
        }
        activity.runOnUiThread(infoPane::refresh);
    }
}
