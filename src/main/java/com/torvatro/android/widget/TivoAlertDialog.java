/*
 * A fragment holds an AlertDialogBuilder that the caller fills and passes through setBuilder
 * before showing. onCreateDialog turns it into an AlertDialog each time the dialog is built. The
 * builder is kept only in a field, so a fragment re-created by the system has none and closes
 * itself at once. Cancelability is copied to the fragment in setBuilder. The touch-outside setting
 * is read when the dialog is built, from the fragment's own override or else from the builder.
 */
package com.torvatro.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * An alert dialog kept by the fragment manager: a title, a message with an optional detail line
 * below it (or a view of the caller's), and up to three buttons, described by an
 * {@link AlertDialogBuilder}.
 */
public class TivoAlertDialog extends DialogFragment {

    /**
     * Describes the alert. The texts may also be set directly through the fields.
     */
    public static class AlertDialogBuilder {
        private final Context context;
        public CharSequence title;
        public CharSequence message;
        /** A second, smaller line under the message (e.g. an error or playback id). */
        public CharSequence detail;
        private View view;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence neutralText;
        private DialogInterface.OnClickListener neutralListener;
        /**
         * Copied to the fragment by setBuilder and, unless overridden, also decides whether a
         * touch outside cancels the alert.
         */
        private boolean cancelable = true;

        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public AlertDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public AlertDialogBuilder setDetail(CharSequence detail) {
            this.detail = detail;
            return this;
        }

        public AlertDialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public AlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.neutralText = text;
            this.neutralListener = listener;
            return this;
        }

        public AlertDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }

    private AlertDialogBuilder builder;
    /** Whether a touch outside closes the alert; null follows cancelable. */
    private Boolean canceledOnTouchOutside;

    public static TivoAlertDialog newInstance() {
        return new TivoAlertDialog();
    }

    public void setBuilder(AlertDialogBuilder builder) {
        this.builder = builder;
        // Reads cancelable only once; a later change to the builder's field reaches only the
        // touch-outside default used in onCreateDialog.
        setCancelable(builder.cancelable);
    }

    /** Set before the alert is shown. */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning the base dialog keeps the non-null result, while setShowsDialog(false) and the
        // dismissal keep it from appearing.
        if (builder == null) {
            // Re-created by the system without its builder: nothing to show.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(requireContext());
        // A null or empty title leaves the alert without a title.
        if (!TextUtils.isEmpty(builder.title)) {
            alert.setTitle(builder.title);
        }
        // A caller's view takes the place of the message and detail, which are then ignored.
        if (builder.view != null) {
            // A view can have only one parent, and adding one that is still attached, for example
            // from an earlier showing, fails, so it is detached first.
            if (builder.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.view.getParent()).removeView(builder.view);
            }
            alert.setView(builder.view);
        } else {
            CharSequence message = builder.message;
            // The detail goes under the message after a blank line: "Playback failed" with detail
            // "Code 12" shows the first text, an empty line, then the second. With an empty
            // message the detail stands alone.
            if (!TextUtils.isEmpty(builder.detail)) {
                message = TextUtils.isEmpty(message) ? builder.detail : TextUtils.concat(message, "\n\n", builder.detail);
            }
            alert.setMessage(message);
        }
        // A button is added only when its text is set; a null listener still gives a button.
        if (builder.positiveText != null) {
            alert.setPositiveButton(builder.positiveText, builder.positiveListener);
        }
        if (builder.negativeText != null) {
            alert.setNegativeButton(builder.negativeText, builder.negativeListener);
        }
        if (builder.neutralText != null) {
            alert.setNeutralButton(builder.neutralText, builder.neutralListener);
        }
        AlertDialog dialog = alert.create();
        // With no override and a cancelable builder, a touch outside closes the alert; calling
        // setCanceledOnTouchOutside(false) before showing keeps it open.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside != null ? canceledOnTouchOutside : builder.cancelable);
        return dialog;
    }
}
