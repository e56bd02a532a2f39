package com.torvatro.android.screens.overlay.devicepcpinoverlay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.eastlink.tivostream.R;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlsSettingsResponse;

/**
 * Asks for the parental-control PIN of the account's box before locked content or the parental
 * settings open. The PIN is checked by the box; this app has no way to ask it (the parental
 * model offers no PIN check), so an entered PIN is answered with
 * {@link ParentalControlsSettingsResponse#PC_QUERY_FAILED} and nothing is unlocked.
 */
public class DevicePcPinDialog extends DialogFragment {

    /**
     * Result of the challenge. The screens implement it under different names; the dialog
     * reports a result through {@link #onResult}, {@link #onPinChallengeResult} and
     * {@link #onSettingsResponse}, a cancel through {@link #onCancelled}, {@link #onCancel} and
     * {@link #onPinChallengeCancelled}, and the end of the challenge through {@link #onCompleted}.
     */
    public interface PinChallengeCallback {
        default void onResult(ParentalControlsSettingsResponse response) {
        }

        default void onPinChallengeResult(ParentalControlsSettingsResponse response) {
        }

        default void onSettingsResponse(ParentalControlsSettingsResponse response) {
        }

        default void onCancelled() {
        }

        default void onCancel() {
        }

        default void onPinChallengeCancelled() {
        }

        default void onCompleted() {
        }
    }

    private static final String ARG_TITLE = "title";
    private static final int PIN_LENGTH = 4;

    private PinChallengeCallback callback;
    private boolean reported;

    /**
     * @param title what the PIN unlocks (a show's title or a rating), or null
     */
    public static DevicePcPinDialog newInstance(String title, PinChallengeCallback callback) {
        DevicePcPinDialog dialog = new DevicePcPinDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (callback == null) {
            // Recreated by the system without its caller: nothing waits for the answer.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
        final EditText pin = new EditText(requireContext());
        pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pin.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        pin.setHint(R.string.PC_PIN_HINT);
        String title = getArguments() != null ? getArguments().getString(ARG_TITLE) : null;
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.PC_PIN_TITLE)
                .setMessage(title != null && !title.isEmpty() ? getString(R.string.PC_PIN_BODY_FOR, title) : getString(R.string.PC_PIN_BODY))
                .setView(pin)
                .setPositiveButton(R.string.OK, (d, which) -> onPinEntered(pin.getText().toString()))
                .setNegativeButton(R.string.CANCEL, (d, which) -> reportCancel())
                .create();
    }

    private void onPinEntered(String pin) {
        if (pin.length() != PIN_LENGTH) {
            reportResult(ParentalControlsSettingsResponse.PIN_CHALLENGE_FAILED);
        } else {
            reportResult(ParentalControlsSettingsResponse.PC_QUERY_FAILED);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        reportCancel();
    }

    private void reportResult(ParentalControlsSettingsResponse response) {
        if (reported || callback == null) {
            return;
        }
        reported = true;
        callback.onResult(response);
        callback.onPinChallengeResult(response);
        callback.onSettingsResponse(response);
        callback.onCompleted();
    }

    private void reportCancel() {
        if (reported || callback == null) {
            return;
        }
        reported = true;
        callback.onCancelled();
        callback.onCancel();
        callback.onPinChallengeCancelled();
        callback.onCompleted();
    }
}
