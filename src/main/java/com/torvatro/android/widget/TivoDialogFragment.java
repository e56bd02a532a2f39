/*
 * Builds a dialog whose whole content is drawn by the fragment. A Builder records the title,
 * content layout, cancelability and size, and setBuilder hands it over. onCreateView stacks an
 * optional title, the inflated layout and a ButtonBar vertically, and onStart resizes the window
 * from the builder's dimensions. The ButtonBar exists before the subclass hook onViewCreated(View)
 * runs, so subclasses add buttons there and later enable or disable the positive one through the
 * fragment. The builder must be set before the view is created; without one the dialog has no
 * title, no content and the default size.
 */
package com.torvatro.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog made of a title, a layout of the subclass's and a bar of buttons, described by a
 * {@link Builder}. Subclasses fill the layout in {@link #onViewCreated(View)} and set the buttons
 * through {@link #buttonBar}.
 */
public class TivoDialogFragment extends DialogFragment {

    /**
     * Describes the dialog.
     */
    public static class Builder {
        /**
         * Used only to resolve title string resources in setTitle(int).
         */
        private final Context context;
        /**
         * 0 means no content layout is inflated, and onViewCreated(View) is then never called.
         */
        private int layoutResId;
        private CharSequence title;
        private boolean cancelable = true;
        /**
         * 0 leaves that dimension as WRAP_CONTENT in onStart; when both are 0 the window size is
         * left untouched.
         */
        private int widthDimenResId;
        private int heightDimenResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setTitle(int titleResId) {
            // The resource is read here, once, not when the dialog is shown.
            this.title = context.getText(titleResId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** @param dimenResId dimension resource of the dialog's width */
        public Builder setWidth(int dimenResId) {
            this.widthDimenResId = dimenResId;
            return this;
        }

        /** @param dimenResId dimension resource of the dialog's height */
        public Builder setHeight(int dimenResId) {
            this.heightDimenResId = dimenResId;
            return this;
        }
    }

    /**
     * The dialog's row of buttons: negative first, positive last.
     */
    public static class ButtonBar extends LinearLayout {
        private Button negativeButton;
        private Button positiveButton;

        public ButtonBar(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.END);
        }

        public void setNegativeButton(int textResId, View.OnClickListener listener) {
            // Index 0 keeps the negative button first even when the positive one was added before
            // it.
            negativeButton = place(negativeButton, textResId, listener, 0);
        }

        public void setPositiveButton(int textResId, View.OnClickListener listener) {
            // Inserting at the current child count appends, so the positive button always lands
            // last.
            positiveButton = place(positiveButton, textResId, listener, getChildCount());
        }

        public void setPositiveButtonEnabled(boolean enabled) {
            if (positiveButton != null) {
                positiveButton.setEnabled(enabled);
            }
        }

        /**
         * Creates and adds the button only on its first call; later calls reuse it and just
         * replace its text and listener, so setting a button twice never adds a second one.
         */
        private Button place(Button button, int textResId, View.OnClickListener listener, int index) {
            if (button == null) {
                button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
                addView(button, Math.min(index, getChildCount()));
            }
            button.setText(textResId);
            button.setOnClickListener(listener);
            return button;
        }
    }

    private Builder builder;
    /** The dialog's buttons; set them in {@link #onViewCreated(View)}. */
    protected ButtonBar buttonBar;

    /**
     * Takes over what the builder describes; call before the dialog is shown.
     */
    public void setBuilder(Builder builder) {
        this.builder = builder;
        // The flag goes straight to DialogFragment, while the other builder fields are read later
        // in onCreateView and onStart.
        setCancelable(builder.cancelable);
    }

    /**
     * Called once the dialog's layout is inflated.
     *
     * @param rootView the inflated layout
     */
    public void onViewCreated(View rootView) {
    }

    public void enablePositiveButton() {
        // buttonBar is null before onCreateView and after onDestroyView, so the call does nothing
        // then.
        if (buttonBar != null) {
            buttonBar.setPositiveButtonEnabled(true);
        }
    }

    public void disablePositiveButton() {
        if (buttonBar != null) {
            buttonBar.setPositiveButtonEnabled(false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The platform title bar is removed because onCreateView draws its own title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // 24dp in pixels; at density 2.0 this is 48px, with half of it, 24px, under the title and
        // along the bottom edge.
        int pad = Math.round(24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (builder != null && builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(20);
            title.setPadding(0, 0, 0, pad / 2);
            root.addView(title);
        }
        View content = null;
        if (builder != null && builder.layoutResId != 0) {
            content = inflater.inflate(builder.layoutResId, root, false);
            // Height 0 with weight 1 makes the content fill whatever space the title and button
            // bar leave.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        // Created before onViewCreated(View) runs, so the subclass can set buttons from that hook.
        buttonBar = new ButtonBar(context);
        root.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The hook only runs when a layout resource was given.
        if (content != null) {
            onViewCreated(content);
        }
        return root;
    }

    @Override
    public void onStart() {
        // The window is sized only after super.onStart has shown the dialog.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null && builder != null
                && (builder.widthDimenResId != 0 || builder.heightDimenResId != 0)) {
            // Example: a 300dp width resource at density 2.0 with no height resource gives
            // setLayout(600, WRAP_CONTENT).
            int width = builder.widthDimenResId != 0
                    ? getResources().getDimensionPixelSize(builder.widthDimenResId) : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = builder.heightDimenResId != 0
                    ? getResources().getDimensionPixelSize(builder.heightDimenResId) : ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onDestroyView() {
        // Dropped with the view so that enablePositiveButton and disablePositiveButton do nothing
        // until a new view is created.
        buttonBar = null;
        super.onDestroyView();
    }
}
