package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.eastlink.tivostream.R;

/**
 * A one-time tooltip overlay: a picture, a title, a short text and an OK button. The guide shows
 * it once to say that recordings are stored in the cloud. Everything it shows is kept in its
 * arguments, so it is rebuilt the same after re-creation.
 */
public class NdvrTooltipDialog extends ActionOverlayDialog {

    private static final String ARG_IMAGE = "imageResId";
    private static final String ARG_TITLE = "title";
    private static final String ARG_BODY = "body";

    public static NdvrTooltipDialog create(int imageResId, String title, String body) {
        NdvrTooltipDialog dialog = new NdvrTooltipDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE, imageResId);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_BODY, body);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        setBuilder(new DialogBuilder()
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_BODY))
                .setPositiveButton(getString(R.string.OK), null));
    }

    @Override
    protected void setupCustomLayout() {
        super.setupCustomLayout();
        int imageResId = requireArguments().getInt(ARG_IMAGE);
        if (imageResId != 0) {
            ImageView image = new ImageView(contentContainer.getContext());
            image.setImageResource(imageResId);
            image.setAdjustViewBounds(true);
            contentContainer.addView(image, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.CENTER_HORIZONTAL));
            contentContainer.setVisibility(View.VISIBLE);
        }
    }
}
