/*
 * Looks up the strip content layout's list view, empty-strip view and progress bar under its root
 * FrameLayout and keeps them in one typed holder. bind checks the views in that order and stops at
 * the first one that is absent.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.EmptyStripView;
import com.torvatro.android.widget.TivoHorizontalListView;

/**
 * Binds the views of layout/strip_content.xml.
 */
public final class StripContentBinding {
    private final FrameLayout rootView;

    public final TivoHorizontalListView listView;
    public final EmptyStripView emptyStrip;
    public final ProgressBar progressBar;

    private StripContentBinding(FrameLayout rootView, TivoHorizontalListView listView, EmptyStripView emptyStrip, ProgressBar progressBar) {
        this.rootView = rootView;
        this.listView = listView;
        this.emptyStrip = emptyStrip;
        this.progressBar = progressBar;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static StripContentBinding bind(View rootView) {
        int id;
        // Each step sets id before calling findViewById, so after a break id names the missing
        // view; the labelled block lets every failure share one throw.
        missingId: {
            id = R.id.listView;
            TivoHorizontalListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.emptyStrip;
            EmptyStripView emptyStrip = rootView.findViewById(id);
            if (emptyStrip == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so any other root type throws ClassCastException
            // here.
            return new StripContentBinding((FrameLayout) rootView, listView, emptyStrip, progressBar);
        }
        // getResourceName turns the numeric id into its qualified resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
