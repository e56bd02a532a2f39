package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Makes the dialog fragment that shows an action overlay (title, message, buttons) built with
 * ActionOverlayDialog.DialogBuilder.
 */
public final class ActionDialogFragment {

    private ActionDialogFragment() {
    }

    public static DialogFragment newInstance(ActionOverlayDialog.DialogBuilder builder) {
        return ActionOverlayDialog.newInstance(builder);
    }
}
