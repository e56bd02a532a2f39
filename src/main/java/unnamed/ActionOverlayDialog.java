package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog laid over the current screen: a title, a message (or a layout of the caller's) and up
 * to three buttons. It is described by a {@link DialogBuilder} and made by
 * {@link #newInstance(DialogBuilder)} (also named getInstance, create and fromBuilder). The
 * button listeners and the overlay listener are held by the instance, so a dialog the system
 * re-creates after a configuration change comes back without them and closes on any button.
 */
public class ActionOverlayDialog extends DialogFragment {

    /**
     * Told when the overlay is cancelled (back key or a touch outside, when cancelable).
     */
    public interface ActionOverlayListener {
        void onCancelled();
    }

    /**
     * Collects what the overlay shows. Texts may be given as strings or string resources.
     */
    public static class DialogBuilder {
        CharSequence title;
        int titleResId;
        CharSequence message;
        int messageResId;
        CharSequence positiveText;
        DialogInterface.OnClickListener positiveListener;
        CharSequence negativeText;
        DialogInterface.OnClickListener negativeListener;
        CharSequence actionText;
        DialogInterface.OnClickListener actionListener;
        boolean cancelable = true;
        int backgroundColorResId;
        int layoutResId;
        int widthDimenResId;
        int heightDimenResId;
        View view;
        ActionOverlayListener overlayListener;

        public DialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setTitle(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public DialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setMessage(int messageResId) {
            this.messageResId = messageResId;
            return this;
        }

        /**
         * Same as {@link #setMessage(CharSequence)}.
         */
        public DialogBuilder setBody(CharSequence body) {
            return setMessage(body);
        }

        public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * The main action, shown first and emphasised (for example Delete).
         */
        public DialogBuilder setActionButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.actionText = text;
            this.actionListener = listener;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * @param colorResId colour resource painted behind the overlay
         */
        public DialogBuilder setBackgroundColor(int colorResId) {
            this.backgroundColorResId = colorResId;
            return this;
        }

        /**
         * A layout inflated in place of the message.
         */
        public DialogBuilder setLayout(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * A view shown in place of the message.
         */
        public DialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * @param dimenResId dimension resource of the overlay's width
         */
        public DialogBuilder setWidth(int dimenResId) {
            this.widthDimenResId = dimenResId;
            return this;
        }

        /**
         * @param dimenResId dimension resource of the overlay's height
         */
        public DialogBuilder setHeight(int dimenResId) {
            this.heightDimenResId = dimenResId;
            return this;
        }

        public DialogBuilder setActionOverlayListener(ActionOverlayListener listener) {
            this.overlayListener = listener;
            return this;
        }

        public ActionOverlayDialog build() {
            return ActionOverlayDialog.newInstance(this);
        }
    }

    private DialogBuilder builder = new DialogBuilder();
    private ActionOverlayListener actionOverlayListener;
    /** The view inflated from the builder's layout, or the builder's view. */
    protected View customView;
    /** Holds the buttons; subclasses may add their own in {@link #setupActions()}. */
    protected LinearLayout actionsLayout;

    public static ActionOverlayDialog newInstance(DialogBuilder builder) {
        ActionOverlayDialog dialog = new ActionOverlayDialog();
        dialog.setBuilder(builder);
        return dialog;
    }

    public static ActionOverlayDialog getInstance(DialogBuilder builder) {
        return newInstance(builder);
    }

    public static ActionOverlayDialog create(DialogBuilder builder) {
        return newInstance(builder);
    }

    public static ActionOverlayDialog fromBuilder(DialogBuilder builder) {
        return newInstance(builder);
    }

    /**
     * Takes over what the builder describes; subclasses call it before the dialog is shown.
     */
    public void setBuilder(DialogBuilder builder) {
        this.builder = builder != null ? builder : new DialogBuilder();
        this.actionOverlayListener = this.builder.overlayListener;
        setCancelable(this.builder.cancelable);
    }

    public void setActionOverlayListener(ActionOverlayListener listener) {
        this.actionOverlayListener = listener;
    }

    /**
     * Shows the overlay unless the activity is gone or finishing, or the fragment manager has
     * saved its state.
     */
    public void showDialog(Activity activity, FragmentManager manager, String tag) {
        if (activity == null || activity.isFinishing() || manager == null || manager.isStateSaved()) {
            return;
        }
        show(manager, tag);
    }

    /**
     * Same as {@link #showDialog(Activity, FragmentManager, String)}.
     */
    public void show(Activity activity, FragmentManager manager, String tag) {
        showDialog(activity, manager, tag);
    }

    /**
     * Closes the overlay, allowing state loss so it can be called from any callback.
     */
    public void dismissOverlay() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Adds the builder's buttons to {@link #actionsLayout}. Subclasses showing their own
     * controls override it.
     */
    protected void setupActions() {
        addButton(builder.actionText, builder.actionListener, DialogInterface.BUTTON_NEUTRAL);
        addButton(builder.negativeText, builder.negativeListener, DialogInterface.BUTTON_NEGATIVE);
        addButton(builder.positiveText, builder.positiveListener, DialogInterface.BUTTON_POSITIVE);
    }

    private void addButton(CharSequence text, final DialogInterface.OnClickListener listener, final int which) {
        if (text == null || actionsLayout == null) {
            return;
        }
        Button button = new Button(actionsLayout.getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = getDialog();
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dismissOverlay();
            }
        });
        actionsLayout.addView(button);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContentView(LayoutInflater.from(context)));
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            int width = builder.widthDimenResId != 0
                    ? getResources().getDimensionPixelSize(builder.widthDimenResId)
                    : ViewGroup.LayoutParams.MATCH_PARENT;
            int height = builder.heightDimenResId != 0
                    ? getResources().getDimensionPixelSize(builder.heightDimenResId)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, height);
            if (builder.backgroundColorResId != 0) {
                window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, builder.backgroundColorResId)));
            }
        }
        return dialog;
    }

    private View createContentView(LayoutInflater inflater) {
        Context context = inflater.getContext();
        int pad = Math.round(24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);

        CharSequence title = builder.title != null ? builder.title
                : builder.titleResId != 0 ? context.getText(builder.titleResId) : null;
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(20);
            titleView.setPadding(0, 0, 0, pad / 2);
            root.addView(titleView);
        }

        FrameLayout body = new FrameLayout(context);
        if (builder.view != null) {
            if (builder.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.view.getParent()).removeView(builder.view);
            }
            customView = builder.view;
            body.addView(customView);
        } else if (builder.layoutResId != 0) {
            customView = inflater.inflate(builder.layoutResId, body, false);
            body.addView(customView);
        } else {
            CharSequence message = builder.message != null ? builder.message
                    : builder.messageResId != 0 ? context.getText(builder.messageResId) : null;
            if (message != null) {
                ScrollView scroll = new ScrollView(context);
                TextView messageView = new TextView(context);
                messageView.setText(message);
                scroll.addView(messageView);
                body.addView(scroll);
            }
        }
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        actionsLayout = new LinearLayout(context);
        actionsLayout.setOrientation(LinearLayout.HORIZONTAL);
        actionsLayout.setGravity(Gravity.END);
        root.addView(actionsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setupActions();
        if (builder.backgroundColorResId == 0) {
            root.setBackgroundColor(Color.WHITE);
        }
        return root;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (actionOverlayListener != null) {
            actionOverlayListener.onCancelled();
        }
    }

    @Override
    public void onDestroyView() {
        customView = null;
        actionsLayout = null;
        super.onDestroyView();
    }
}
