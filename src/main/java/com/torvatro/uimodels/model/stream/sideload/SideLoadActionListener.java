package com.torvatro.uimodels.model.stream.sideload;

import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.model.scheduling.ScheduledRecordingModel;

/**
 * The screen side of starting a download: shows the options once the recording is ready, the
 * progress of a flow and its result, asks to delete a recording, and reports errors.
 */
public interface SideLoadActionListener {
    void onRecordingReady(SideLoadingOptionModel sideloadOptions);

    void showFlowToast(SideLoadActionFlowType flow);

    void showProgressDialog(SideLoadActionFlowType flow);

    void dismissProgressDialog();

    void showDeleteConfirmation(ScheduledRecordingModel recording);

    void onStreamError(StreamErrorEnum error);

    /** The options dialog started a flow (e.g. scheduling the download): shown as progress. */
    default void onActionFlow(SideLoadActionFlowType flow) {
        this.showProgressDialog(flow);
    }

    /** The options dialog scheduled the download. */
    default void onScheduled() {
        this.dismissProgressDialog();
        this.showFlowToast(SideLoadActionFlowType.SCHEDULE_SIDELOAD);
    }

    /** The options dialog could not schedule the download. */
    default void onError(StreamErrorEnum error) {
        this.dismissProgressDialog();
        this.onStreamError(error);
    }
}
