package com.torvatro.android.screens;

import android.app.Activity;

import com.torvatro.android.screens.content.ConfirmationToast;
import com.torvatro.android.screens.content.infopane.InfoPaneFragment2;
import com.torvatro.uimodels.model.option.OptionModel;
import com.torvatro.uimodels.model.scheduling.RecordingSubscribeModel;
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

    /** Shows the options in the recording options overlay over the screen. */
    @Override
    public void showOptions(OptionModel optionModel) {
        Activity activity = activityRef.get();
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            unnamed.RecordingOptionsDialog.newInstance(optionModel).show(activity,
                    ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "RecordingOptionsDialog");
        }
    }

    /** Confirms on the screen what was scheduled. */
    @Override
    public void onScheduled(final RecordingSubscribeModel result) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                android.widget.TextView message = new android.widget.TextView(activity);
                message.setId(com.eastlink.tivostream.R.id.messageView);
                ConfirmationToast toast = new ConfirmationToast(activity, message, result);
                toast.setView(message);
                if (toast.hasMessage()) {
                    toast.show();
                }
            }
        });
    }
}
