package com.torvatro.android.screens;

import androidx.fragment.app.FragmentActivity;

import com.torvatro.android.screens.content.infopane.InfoPaneFragment2;

/**
 * Runs the streaming flow (setup prompts, errors, parental-control challenges) for a screen
 * other than the video player, e.g. the guide, an episode list or an info pane. When the flow
 * ends the screen stays as it is.
 */
public class StreamingSetupHandler extends StreamingSessionFlowDelegate {

    public StreamingSetupHandler(FragmentActivity activity) {
        super(activity);
    }

    /**
     * @param infoPane refreshed when the flow changes what it shows
     */
    public StreamingSetupHandler(FragmentActivity activity, InfoPaneFragment2 infoPane) {
        super(activity, infoPane);
    }

    /**
     * The content is hidden because the device has no parental-control PIN: offers to set one.
     */
    public void onDevicePcNotSet() {
        showUnhideAdultDialog();
    }

    @Override
    public void onFlowDismissed() {
    }
}
