package com.torvatro.android.screens;

import android.app.Activity;

import androidx.preference.PreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.List;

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

    private final List<Runnable> waitingForResume = new ArrayList<>();

    /**
     * Runs the work now when the fragment is resumed, else when it is next resumed.
     */
    public void runWhenResumed(Runnable work) {
        if (work == null) {
            return;
        }
        if (isResumed()) {
            work.run();
        } else {
            waitingForResume.add(work);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        List<Runnable> due = new ArrayList<>(waitingForResume);
        waitingForResume.clear();
        for (Runnable work : due) {
            work.run();
        }
    }
}
