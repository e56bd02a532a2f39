package com.torvatro.android.screens.overlay.devicepcpinoverlay;

import androidx.fragment.app.FragmentManager;

import com.torvatro.uimodels.model.parentalcontrol.ParentalControlState;

/**
 * Opens the parental-control PIN challenge in the ways the screens need it.
 */
public class DevicePCOverlayDialogUtil {

    /** The screen the challenge opens over; the video player keeps its own tag. */
    public enum UIScreen {
        DEFAULT,
        VIDEO_PLAYER_SCREEN
    }

    private static final String TAG = "DevicePcPinDialog";

    private static String tagFor(UIScreen screen) {
        return screen == UIScreen.VIDEO_PLAYER_SCREEN ? TAG + ".videoPlayer" : TAG;
    }

    private static void show(FragmentManager manager, DevicePcPinDialog.PinChallengeCallback callback, String title, String tag) {
        if (manager == null || manager.isStateSaved() || manager.findFragmentByTag(tag) != null) {
            return;
        }
        DevicePcPinDialog.newInstance(title, callback).show(manager, tag);
    }

    /** The challenge that unhides adult content. */
    public void showHideAdultPinChallenge(FragmentManager manager, DevicePcPinDialog.PinChallengeCallback callback, UIScreen screen) {
        show(manager, callback, null, tagFor(screen));
    }

    /** The challenge for a locked show. */
    public void showPinChallenge(FragmentManager manager, DevicePcPinDialog.PinChallengeCallback callback, String contentTitle, UIScreen screen) {
        show(manager, callback, contentTitle, tagFor(screen));
    }

    /** The challenge before the parental settings open, while the controls are on or unlocked. */
    public void showPinChallenge(FragmentManager manager, DevicePcPinDialog.PinChallengeCallback callback, ParentalControlState state) {
        show(manager, callback, null, TAG);
    }

    /** The challenge over an info pane. */
    public void showPinOverlay(FragmentManager manager, DevicePcPinDialog.PinChallengeCallback callback) {
        show(manager, callback, null, TAG);
    }

    /** The challenge for content of the given rating. */
    public void showPinDialog(FragmentManager manager, DevicePcPinDialog.PinChallengeCallback callback, String rating) {
        show(manager, callback, rating, TAG);
    }
}
