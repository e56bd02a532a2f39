package com.torvatro.android.screens.settings;

import androidx.preference.ListPreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Shows the choices of a list preference of a settings screen in a dialog.
 */
final class ListPreferenceDialog {

    private static final String TAG = "ListPreferenceDialog";

    private ListPreferenceDialog() {
    }

    /**
     * @param fragment the settings screen that holds the preference
     * @param key the preference's key
     */
    static void show(PreferenceFragmentCompat fragment, String key) {
        if (!fragment.isAdded() || fragment.getParentFragmentManager().isStateSaved()
                || fragment.getParentFragmentManager().findFragmentByTag(TAG) != null) {
            return;
        }
        ListPreferenceDialogFragmentCompat dialog = ListPreferenceDialogFragmentCompat.newInstance(key);
        dialog.setTargetFragment(fragment, 0);
        dialog.show(fragment.getParentFragmentManager(), TAG);
    }
}
