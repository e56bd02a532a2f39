package com.torvatro.android.screens;

import android.app.Activity;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Base of the settings screens' preference fragments.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    /**
     * @return true while the fragment is added to an activity that is not finishing.
     */
    public boolean isActivityAlive() {
        Activity activity = getActivity();
        return isAdded() && activity != null && !activity.isFinishing();
    }
}
