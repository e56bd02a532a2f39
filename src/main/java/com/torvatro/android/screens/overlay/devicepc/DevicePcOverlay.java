/*
 * Offers one static entry point that shows a single-button alert under a fixed tag; the tag lets a
 * repeated call find the dialog already showing and skip it.
 */
package com.torvatro.android.screens.overlay.devicepc;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.eastlink.tivostream.R;

/**
 * Shown over a screen whose show stays locked because the box's parental controls could not be
 * reached: playback does not start.
 */
public class DevicePcOverlay extends DialogFragment {

    private static final String TAG = "DevicePcOverlay";

    public static void showOverlay(FragmentManager manager) {
        // Committing show() after state is saved throws, so that call is dropped, as is one with a
        // null manager; an existing fragment under the tag means the alert is already up.
        if (manager == null || manager.isStateSaved() || manager.findFragmentByTag(TAG) != null) {
            return;
        }
        new DevicePcOverlay().show(manager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.STREAM_ERROR_PARENTAL_CONTROL_TITLE)
                .setMessage(R.string.PC_QUERY_FAILED_BODY)
                .setPositiveButton(R.string.OK, null)
                .create();
    }
}
