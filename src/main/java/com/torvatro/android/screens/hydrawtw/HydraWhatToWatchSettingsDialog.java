package com.torvatro.android.screens.hydrawtw;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.eastlink.tivostream.R;
import com.torvatro.uimodels.model.mobile.hydrawtw.HydraWhatToWatchModel;

/**
 * The What to Watch settings, opened from the settings once the What to Watch model has loaded;
 * with no model (it failed to load) it tells the user the settings cannot be shown now.
 */
public class HydraWhatToWatchSettingsDialog extends DialogFragment {

    private static final String ARG_HAS_MODEL = "has_model";

    /**
     * @param model the loaded What to Watch model, or null when it failed to load
     */
    public static HydraWhatToWatchSettingsDialog newInstance(Context context, HydraWhatToWatchModel model) {
        HydraWhatToWatchSettingsDialog dialog = new HydraWhatToWatchSettingsDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_HAS_MODEL, model != null);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean hasModel = requireArguments().getBoolean(ARG_HAS_MODEL);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.WTW_SETTINGS_TITLE)
                .setMessage(hasModel ? R.string.WTW_SETTINGS_BODY : R.string.WTW_SETTINGS_ERROR)
                .setPositiveButton(R.string.OK, null)
                .create();
    }
}
