package com.torvatro.uimodels.model.mediaplayer;

import com.torvatro.shared.common.ActionsErrorType;

/**
 * Told by the video player view model when what plays changes (and whether to start at once),
 * when one of its actions failed, when the controls must be redrawn and when a start-over offer
 * becomes available or goes away.
 */
public interface VideoPlayerViewModelListener {
    void onVideoPlayerViewModelChanged(boolean startImmediately);

    void onVideoPlayerViewModelError(ActionsErrorType actionsErrorType);

    void onControlsUpdateRequested();

    void onSocuOfferAvailabilityChanged(boolean isSocuAvailable);
}
