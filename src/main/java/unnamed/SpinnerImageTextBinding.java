/*
 * Binds an image, a progress spinner and a multi-line text view found under a given view. Unlike
 * the other bindings here, inflate puts the layout's views into the caller's parent and binds the
 * parent itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoMultiLineFadeSuffixTextView;

import java.util.Objects;

public final class SpinnerImageTextBinding {
    private final View rootView;

    public final TivoImageView imageView;
    public final ProgressBar progressBar;
    public final TivoMultiLineFadeSuffixTextView textView;

    private SpinnerImageTextBinding(View rootView, TivoImageView imageView,
            ProgressBar progressBar, TivoMultiLineFadeSuffixTextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    public static SpinnerImageTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A null parent throws NullPointerException with the message "parent" before anything is
        // inflated, since the views need a container to go into.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to a non-null parent, so the views join parent and the
        // binding's root is parent rather than a new view.
        inflater.inflate(R.layout.tivo_spinner_image_w_textview, parent);
        return bind(parent);
    }

    /**
     * The root is kept as a plain View with no cast, so any root type works. The first of
     * imageView, progressBar and textView that is missing throws NullPointerException naming it.
     */
    public static SpinnerImageTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.imageView;
            TivoImageView imageView = (TivoImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textView;
            TivoMultiLineFadeSuffixTextView textView = (TivoMultiLineFadeSuffixTextView) rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            return new SpinnerImageTextBinding(rootView, imageView, progressBar, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
