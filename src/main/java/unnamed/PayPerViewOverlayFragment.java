/*
 * Shows a pay-per-view prompt as an alert dialog. newInstance takes the listener and the prompt
 * from a Builder, and refuses to build one without a prompt. showOverlay and dismissOverlay guard
 * the fragment transaction. onCreateDialog picks the message, the buttons and whether the dialog
 * can be cancelled from the prompt type. Each button passes one action type to the listener
 * through report.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.eastlink.tivostream.R;
import com.torvatro.uimodels.model.payperview.PayPerViewVideoPrompt;
import com.torvatro.uimodels.model.payperview.PayPerViewVideoPromptActionType;
import com.torvatro.uimodels.model.payperview.PayPerViewVideoPromptType;
import com.torvatro.uimodels.stream.PayPerViewVideoPromptListener;

/**
 * The prompt shown over the player for pay-per-view content: a preview that may be watched for
 * a while, an event that must be ordered first, or one that cannot be ordered here. The buttons
 * report the chosen action to the listener (the player screen).
 */
public class PayPerViewOverlayFragment extends DialogFragment {

    /** A preview plays this long before the prompt appears. */
    public static final long PREVIEW_DELAY_MS = 5000;
    /** Other prompts appear right after the player settles. */
    public static final long DEFAULT_DELAY_MS = 500;

    /** What the prompt is about. */
    public static class Builder {
        /**
         * Holds only the prompt; setPrompt returns the builder, so the call can be chained inside
         * the newInstance argument.
         */
        private PayPerViewVideoPrompt prompt;

        public Builder setPrompt(PayPerViewVideoPrompt prompt) {
            this.prompt = prompt;
            return this;
        }
    }

    /**
     * These two fields are set only by newInstance, not through fragment arguments.
     */
    private PayPerViewVideoPromptListener listener;
    private PayPerViewVideoPrompt prompt;

    /** Null when there is no prompt to show. */
    @Nullable
    public static PayPerViewOverlayFragment newInstance(PayPerViewVideoPromptListener listener, Builder builder) {
        // A null builder, or a builder whose prompt was never set, yields null, so callers must
        // check the result before showOverlay.
        if (builder == null || builder.prompt == null) {
            return null;
        }
        PayPerViewOverlayFragment fragment = new PayPerViewOverlayFragment();
        fragment.listener = listener;
        fragment.prompt = builder.prompt;
        return fragment;
    }

    public void showOverlay(FragmentActivity activity, FragmentManager fragmentManager, String tag) {
        // show is skipped when there is no activity or it is finishing, or the fragment manager
        // has already saved its state (a commit then would throw IllegalStateException). It is
        // also skipped when this fragment is already added, so a second call does not show it
        // twice.
        if (activity == null || activity.isFinishing() || fragmentManager.isStateSaved() || isAdded()) {
            return;
        }
        show(fragmentManager, tag);
    }

    public void dismissOverlay() {
        // Only an added fragment is dismissed. The state-loss variant lets dismissal go ahead even
        // after the host has saved its state.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A null prompt is treated as not purchasable and takes the default branch with its two
        // buttons.
        PayPerViewVideoPromptType type = prompt == null ? PayPerViewVideoPromptType.NOT_PURCHASABLE : prompt.getType();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        switch (type) {
        case WATCHABLE_PREVIEW:
            builder.setMessage(R.string.PPV_PROMPT_PREVIEW_MESSAGE);
            // A preview has a single button, which reports a dismiss. The preview keeps playing,
            // and the prompt just goes away.
            builder.setPositiveButton(R.string.PPV_PROMPT_DISMISS, (d, w) -> report(PayPerViewVideoPromptActionType.PPV_VIDEO_DISMISS_PROMPT_ACTION));
            break;
        case PURCHASE_REQUIRED:
            builder.setMessage(R.string.PPV_PROMPT_PURCHASE_REQUIRED_MESSAGE);
            builder.setPositiveButton(R.string.PPV_PROMPT_CHANGE_CHANNEL, (d, w) -> report(PayPerViewVideoPromptActionType.PPV_VIDEO_CHANGE_CHANNEL_ACTION));
            builder.setNegativeButton(R.string.PPV_PROMPT_CLOSE_PLAYER, (d, w) -> report(PayPerViewVideoPromptActionType.PPV_VIDEO_CLOSE_PLAYER_ACTION));
            break;
        // Covers NOT_PURCHASABLE and any other type. It offers the same two actions as
        // PURCHASE_REQUIRED but with the not-purchasable message.
        default:
            builder.setMessage(R.string.PPV_PROMPT_NOT_PURCHASABLE_MESSAGE);
            builder.setPositiveButton(R.string.PPV_PROMPT_CHANGE_CHANNEL, (d, w) -> report(PayPerViewVideoPromptActionType.PPV_VIDEO_CHANGE_CHANNEL_ACTION));
            builder.setNegativeButton(R.string.PPV_PROMPT_CLOSE_PLAYER, (d, w) -> report(PayPerViewVideoPromptActionType.PPV_VIDEO_CLOSE_PLAYER_ACTION));
            break;
        }
        // Only the preview can be cancelled by back or an outside tap. The other prompts stay
        // until the user picks change channel or close player.
        setCancelable(type == PayPerViewVideoPromptType.WATCHABLE_PREVIEW);
        return builder.create();
    }

    private void report(PayPerViewVideoPromptActionType action) {
        // With no listener, a button press just closes the dialog, which AlertDialog does by
        // itself after the click.
        if (listener != null) {
            listener.onPayPerViewVideoPromptActionExecuted(action);
        }
    }
}
