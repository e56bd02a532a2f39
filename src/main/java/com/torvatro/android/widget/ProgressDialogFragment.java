package com.torvatro.android.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog with a spinning progress indicator and a message. A "whisper" is the light form of
 * it: no dimming behind it and touches outside pass to the screen.
 */
public class ProgressDialogFragment extends DialogFragment {

    /**
     * Told when the dialog goes away.
     */
    public interface ProgressListener {
        void onProgressDismissed(ProgressDialogFragment dialog);
    }

    /**
     * Told when the back key is pressed while the dialog shows; the host activity gets it when it
     * implements this interface.
     */
    public interface BackKeyListener {
        void onBackKeyPressed(ProgressDialogFragment fragment);
    }

    private static final String ARG_TITLE = "titleResId";
    private static final String ARG_MESSAGE = "messageResId";
    private static final String ARG_ICON = "iconResId";
    private static final String ARG_CANCELABLE = "cancelable";
    private static final String ARG_CANCEL_ON_TOUCH_OUTSIDE = "cancelOnTouchOutside";
    private static final String ARG_WHISPER = "whisper";

    private ProgressListener progressListener;
    private TextView messageView;
    private String messageText;

    /**
     * @param titleResId title string, or 0 for none
     * @param messageResId message string, or 0 for none
     * @param iconResId icon drawable shown next to the message, or 0 for none
     * @param cancelable whether back and outside touches may cancel the dialog
     * @param cancelOnTouchOutside whether a touch outside cancels it (when cancelable)
     */
    public static ProgressDialogFragment newInstance(int titleResId, int messageResId, int iconResId,
                                                     boolean cancelable, boolean cancelOnTouchOutside) {
        return newWhisperInstance(titleResId, messageResId, iconResId, cancelable, cancelOnTouchOutside, false);
    }

    /**
     * Like {@link #newInstance}, and with whisper true the dialog neither dims nor blocks the
     * screen behind it.
     */
    public static ProgressDialogFragment newWhisperInstance(int titleResId, int messageResId, int iconResId,
                                                            boolean cancelable, boolean cancelOnTouchOutside,
                                                            boolean whisper) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, titleResId);
        args.putInt(ARG_MESSAGE, messageResId);
        args.putInt(ARG_ICON, iconResId);
        args.putBoolean(ARG_CANCELABLE, cancelable);
        args.putBoolean(ARG_CANCEL_ON_TOUCH_OUTSIDE, cancelOnTouchOutside);
        args.putBoolean(ARG_WHISPER, whisper);
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        return fragment;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Replaces the message, also while the dialog shows.
     */
    public void setMessage(int messageResId) {
        Bundle args = getArguments();
        if (args != null) {
            args.putInt(ARG_MESSAGE, messageResId);
        }
        messageText = null;
        if (messageView != null) {
            messageView.setText(messageResId);
        }
    }

    public void setMessage(String message) {
        messageText = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * Shows the dialog unless the fragment manager already saved its state, in which case the
     * show would be lost anyway; then the dialog is committed allowing state loss.
     */
    public void showProgress(FragmentManager manager, String tag) {
        if (manager == null) {
            return;
        }
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            show(manager, tag);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        int iconResId = args.getInt(ARG_ICON);
        if (iconResId != 0) {
            ImageView icon = new ImageView(requireContext());
            icon.setImageResource(iconResId);
            root.addView(icon);
        } else {
            root.addView(new ProgressBar(requireContext()));
        }

        LinearLayout texts = new LinearLayout(requireContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        int titleResId = args.getInt(ARG_TITLE);
        if (titleResId != 0) {
            TextView title = new TextView(requireContext());
            title.setText(titleResId);
            title.setTextSize(18);
            texts.addView(title);
        }
        messageView = new TextView(requireContext());
        int messageResId = args.getInt(ARG_MESSAGE);
        if (messageText != null) {
            messageView.setText(messageText);
        } else if (messageResId != 0) {
            messageView.setText(messageResId);
        }
        texts.addView(messageView);
        root.addView(texts, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);

        boolean cancelable = args.getBoolean(ARG_CANCELABLE);
        dialog.setCanceledOnTouchOutside(cancelable && args.getBoolean(ARG_CANCEL_ON_TOUCH_OUTSIDE));

        Window window = dialog.getWindow();
        if (window != null && args.getBoolean(ARG_WHISPER)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.argb(0xCC, 0, 0, 0)));
            window.setGravity(Gravity.BOTTOM);
            messageView.setTextColor(Color.WHITE);
        }

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && getActivity() instanceof BackKeyListener) {
                    ((BackKeyListener) getActivity()).onBackKeyPressed(ProgressDialogFragment.this);
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onDestroyView() {
        messageView = null;
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (progressListener != null) {
            progressListener.onProgressDismissed(this);
        }
    }
}
