/*
 * Wraps a progress layout's root together with its text label and progress bar, both resolved by
 * ID in bind. There is no inflate here, so callers pass a view that is already built.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;

public final class ProgressViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;
    public final TivoTextView progressTextView;
    public final ProgressBar progressBar;

    private ProgressViewBinding(LinearLayout rootView, LinearLayout container,
            TivoTextView progressTextView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.container = container;
        this.progressTextView = progressTextView;
        this.progressBar = progressBar;
    }

    public static ProgressViewBinding bind(View rootView) {
        int id;
        missingId: {
            // The container is the root itself cast to LinearLayout, so a root of another type
            // throws ClassCastException before any child lookup. rootView and container end up as
            // the same object.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.progress_textview;
            TivoTextView progressTextView = (TivoTextView) rootView.findViewById(id);
            if (progressTextView == null) {
                break missingId;
            }

            id = R.id.progress_view;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            return new ProgressViewBinding((LinearLayout) rootView, container, progressTextView,
                    progressBar);
        }
        // id holds whichever of the two lookups returned null, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
