package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eastlink.tivostream.R;

/**
 * An information overlay: a header band, an image, a title, a message and an OK button. The
 * image, title and message come from the arguments set by {@link #initArguments}; subclasses
 * fill the header in {@link #setupHeader()} (hidden otherwise) and may restyle the title in
 * {@link #setupTitleView()}.
 */
public class InfoDialogBase extends ActionOverlayDialog {

    private static final String ARG_IMAGE = "imageResId";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    protected TextView titleView;
    protected ImageView imageView;

    /**
     * Stores what the dialog shows in its arguments.
     *
     * @param imageResId drawable shown above the title, or 0 for none
     */
    public static void initArguments(int imageResId, String title, String message, InfoDialogBase dialog) {
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE, imageResId);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
    }

    /**
     * Same as {@link #initArguments(int, String, String, InfoDialogBase)}.
     */
    public static void initInstance(int imageResId, String title, String message, InfoDialogBase dialog) {
        initArguments(imageResId, title, message, dialog);
    }

    /**
     * Fills {@link #headerText} (the overlay's header band); hidden unless a subclass gives it a
     * text.
     */
    @Override
    public void setupHeader() {
        headerText.setVisibility(View.GONE);
    }

    /**
     * Fills {@link #titleView} with the title of the arguments.
     */
    public void setupTitleView() {
        titleView.setText(requireArguments().getString(ARG_TITLE));
    }

    @Override
    protected void setupCustomLayout() {
        Context context = mCustomLayout.getContext();
        Bundle args = requireArguments();
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        imageView = new ImageView(context);
        int imageResId = args.getInt(ARG_IMAGE);
        if (imageResId != 0) {
            imageView.setImageResource(imageResId);
            imageView.setPadding(pad, pad, pad, 0);
        } else {
            imageView.setVisibility(View.GONE);
        }
        root.addView(imageView);

        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setPadding(pad, pad, pad, 0);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView message = new TextView(context);
        message.setPadding(pad, pad / 2, pad, pad);
        message.setText(args.getString(ARG_MESSAGE));
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button ok = new Button(context, null, android.R.attr.borderlessButtonStyle);
        ok.setText(R.string.OK);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOverlay();
            }
        });
        LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        okParams.gravity = Gravity.END;
        root.addView(ok, okParams);

        mCustomLayout.addView(root);
        mCustomLayout.setVisibility(View.VISIBLE);
        setupTitleView();
    }
}
