package com.torvatro.android.screens;

import android.app.Activity;

import com.torvatro.android.screens.content.infopane.InfoPaneFragment2;
import com.torvatro.uimodels.model.scheduling.SchedulingModel;
import com.torvatro.uimodels.model.scheduling.SortSelector;

import java.lang.ref.WeakReference;

/**
 * The screen side of the scheduling flow (recordings and OnePasses): handed to the list and
 * content models that schedule, it holds the screen (weakly, so a model does not keep a closed
 * screen alive) and the info pane to refresh once something was scheduled.
 */
public class ScheduleFlowListener implements SchedulingModel, SortSelector {

    private final WeakReference<Activity> activityRef;
    private final WeakReference<InfoPaneFragment2> infoPaneRef;

    public ScheduleFlowListener(Activity activity) {
        this(activity, null);
    }

    /**
     * @param infoPane the info pane that started the flow, or null
     */
    public ScheduleFlowListener(Activity activity, InfoPaneFragment2 infoPane) {
        this.activityRef = new WeakReference<>(activity);
        this.infoPaneRef = new WeakReference<>(infoPane);
    }
}
