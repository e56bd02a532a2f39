package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.ScreenNavigator;

/**
 * Asks whether to leave the app (Exit / Cancel); Exit closes every screen of the app, and also
 * removes it from the recent apps when the dialog was made with removeTask.
 */
public class ExitDialogFragment extends DialogFragment {

    private static final String ARG_REMOVE_TASK = "removeTask";

    public static ExitDialogFragment newInstance(boolean removeTask) {
        ExitDialogFragment dialog = new ExitDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_REMOVE_TASK, removeTask);
        dialog.setArguments(args);
        return dialog;
    }

    /** Shows the dialog over the activity unless one with this tag is already shown. */
    public void showDialog(Activity activity, FragmentManager fragmentManager, String tag) {
        if (activity == null || activity.isFinishing() || fragmentManager == null || fragmentManager.isStateSaved()
                || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        show(fragmentManager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final boolean removeTask = getArguments() != null && getArguments().getBoolean(ARG_REMOVE_TASK, false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.EXIT)
                .setPositiveButton(R.string.EXIT, (d, which) -> ScreenNavigator.exitApp(requireActivity(), removeTask))
                .setNegativeButton(R.string.CANCEL, (d, which) -> d.dismiss())
                .create();
    }
}
