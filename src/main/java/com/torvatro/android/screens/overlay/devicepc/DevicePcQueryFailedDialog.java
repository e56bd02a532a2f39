/*
 * Shows a one-button alert that the parental-control check failed, through either of two static
 * calls that behave the same; the fixed tag keeps a second call from stacking another copy.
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
 * Tells the user that the parental-control PIN could not be checked, so the content stays locked.
 */
public class DevicePcQueryFailedDialog extends DialogFragment {

    private static final String TAG = "DevicePcQueryFailedDialog";

    public static void showDialog(FragmentManager manager) {
        // Nothing is shown for a null manager, after state has been saved (show() would commit too
        // late), or while a dialog with this tag exists.
        if (manager == null || manager.isStateSaved() || manager.findFragmentByTag(TAG) != null) {
            return;
        }
        new DevicePcQueryFailedDialog().show(manager, TAG);
    }

    /** Same as {@link #showDialog(FragmentManager)}. */
    public static void show(FragmentManager manager) {
        showDialog(manager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button has no listener, so tapping it only closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.PC_QUERY_FAILED_TITLE)
                .setMessage(R.string.PC_QUERY_FAILED_BODY)
                .setPositiveButton(R.string.OK, null)
                .create();
    }
}
