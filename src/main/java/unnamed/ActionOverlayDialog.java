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
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.eastlink.tivostream.R;

/**
 * A dialog laid over the current screen: a card on the dimmed screen with a title, a message (or
 * a layout of the caller's) and up to three buttons. It is described by a {@link DialogBuilder} and made by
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
    /** The whole overlay: the dimmed screen with the card on it. */
    protected FrameLayout rootLayout;
    /** The card that holds the overlay's content. */
    protected CardView cardView;
    /** Same as {@link #cardView}. */
    protected CardView mOverlayCardView;
    /** The title. */
    protected TextView headerView;
    /** Same as {@link #headerView}. */
    protected TextView headerText;
    /** The message. */
    protected TextView messageView;
    /** Holds the builder's layout or view, or what a subclass puts there. */
    protected FrameLayout contentContainer;
    /** Same as {@link #contentContainer}. */
    protected FrameLayout mCustomLayout;
    /** Same as {@link #contentContainer}. */
    protected FrameLayout overlayContainer;
    /** Holds the commit button; hidden unless a subclass shows it. */
    protected LinearLayout commitLayout;
    /** The button that confirms the choices made in the overlay. */
    protected Button commitButton;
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

    /**
     * Fills the title when the overlay is built; the builder's title by default.
     */
    public void setupHeader() {
    }

    /**
     * Fills {@link #overlayContainer} with choices when the overlay is built; none by default.
     */
    public void populateOptions() {
    }

    /**
     * Shows and wires {@link #commitButton} when the overlay is built; hidden by default.
     */
    public void showCommitButton() {
    }

    /**
     * Called when the overlay is cancelled, before the overlay listener is told.
     */
    protected void onDialogCancel() {
    }

    /**
     * Closes the overlay after its choices were committed.
     */
    protected void openOptionsDismiss() {
        dismissOverlay();
    }

    /**
     * Fills {@link #mCustomLayout} when the overlay is built; the builder's layout or view by
     * default.
     */
    protected void setupCustomLayout() {
        if (builder.view != null) {
            if (builder.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.view.getParent()).removeView(builder.view);
            }
            customView = builder.view;
        } else if (builder.layoutResId != 0) {
            customView = LayoutInflater.from(contentContainer.getContext()).inflate(builder.layoutResId, contentContainer, false);
        }
        if (customView != null) {
            contentContainer.addView(customView);
            contentContainer.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(24 * density);

        rootLayout = new FrameLayout(context);
        rootLayout.setBackgroundColor(builder.backgroundColorResId != 0
                ? ContextCompat.getColor(context, builder.backgroundColorResId) : Color.argb(0x99, 0, 0, 0));
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.cancelable) {
                    Dialog dialog = getDialog();
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
            }
        });

        cardView = new CardView(context);
        mOverlayCardView = cardView;
        cardView.setClickable(true);
        cardView.setRadius(8 * density);
        cardView.setCardElevation(8 * density);
        int width = builder.widthDimenResId != 0
                ? getResources().getDimensionPixelSize(builder.widthDimenResId)
                : Math.min(context.getResources().getDisplayMetrics().widthPixels - 2 * pad, Math.round(480 * density));
        int height = builder.heightDimenResId != 0
                ? getResources().getDimensionPixelSize(builder.heightDimenResId)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        rootLayout.addView(cardView, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));

        LinearLayout overlayLayout = new LinearLayout(context);
        overlayLayout.setId(R.id.overlayLayout);
        overlayLayout.setOrientation(LinearLayout.VERTICAL);
        overlayLayout.setPadding(pad, pad, pad, pad / 2);
        cardView.addView(overlayLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        headerView = new TextView(context);
        headerText = headerView;
        headerView.setTextSize(20);
        headerView.setPadding(0, 0, 0, pad / 2);
        CharSequence title = builder.title != null ? builder.title
                : builder.titleResId != 0 ? context.getText(builder.titleResId) : null;
        headerView.setText(title);
        overlayLayout.addView(headerView);

        ScrollView scroll = new ScrollView(context);
        messageView = new TextView(context);
        CharSequence message = builder.message != null ? builder.message
                : builder.messageResId != 0 ? context.getText(builder.messageResId) : null;
        messageView.setText(message);
        messageView.setVisibility(message != null ? View.VISIBLE : View.GONE);
        scroll.addView(messageView);
        overlayLayout.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        contentContainer = new FrameLayout(context);
        mCustomLayout = contentContainer;
        overlayContainer = contentContainer;
        contentContainer.setVisibility(View.GONE);
        overlayLayout.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        commitLayout = new LinearLayout(context);
        commitLayout.setGravity(Gravity.CENTER);
        commitLayout.setVisibility(View.GONE);
        commitButton = new Button(context);
        commitButton.setVisibility(View.GONE);
        commitLayout.addView(commitButton);
        overlayLayout.addView(commitLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        actionsLayout = new LinearLayout(context);
        actionsLayout.setOrientation(LinearLayout.HORIZONTAL);
        actionsLayout.setGravity(Gravity.END);
        overlayLayout.addView(actionsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setupHeader();
        headerView.setVisibility(headerView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        populateOptions();
        showCommitButton();
        setupCustomLayout();
        setupActions();
        return rootLayout;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        onDialogCancel();
        if (actionOverlayListener != null) {
            actionOverlayListener.onCancelled();
        }
    }

    @Override
    public void onDestroyView() {
        rootLayout = null;
        cardView = null;
        mOverlayCardView = null;
        headerView = null;
        headerText = null;
        overlayContainer = null;
        commitLayout = null;
        commitButton = null;
        messageView = null;
        contentContainer = null;
        mCustomLayout = null;
        customView = null;
        actionsLayout = null;
        super.onDestroyView();
    }
}
