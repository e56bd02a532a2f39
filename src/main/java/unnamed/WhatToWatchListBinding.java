/*
 * Inflates or wraps the what_to_watch_list layout and resolves its title, loading bar, empty text
 * and staggered grid, holding them with the LinearLayout root; inflate builds the views and passes
 * them to bind, which returns a complete binding or throws for the first child absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoStaggeredGridView;
import com.torvatro.android.widget.TivoTextView;

/**
 * Binds the views of layout/what_to_watch_list.xml.
 */
public final class WhatToWatchListBinding {
    private final LinearLayout rootView;

    public final TivoTextView titleText;
    public final ProgressBar loadingBar;
    public final TivoTextView emptyText;
    public final TivoStaggeredGridView gridView;

    private WhatToWatchListBinding(LinearLayout rootView, TivoTextView titleText, ProgressBar loadingBar, TivoTextView emptyText, TivoStaggeredGridView gridView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.loadingBar = loadingBar;
        this.emptyText = emptyText;
        this.gridView = gridView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static WhatToWatchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, so parent only supplies layout parameters;
        // attaching happens in the addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.what_to_watch_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static WhatToWatchListBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in the order titleText, loadingBar, emptyText, gridView, so if several
            // are absent the message names the earliest of them.
            id = R.id.titleText;
            TivoTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.loadingBar;
            ProgressBar loadingBar = rootView.findViewById(id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TivoTextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.gridView;
            TivoStaggeredGridView gridView = rootView.findViewById(id);
            if (gridView == null) {
                break missingId;
            }

            // Unlike WebViewPageBinding and WhatToWatchBinding, the root cast happens only here,
            // after every lookup succeeded, so a missing child is reported before a wrong root
            // type.
            return new WhatToWatchListBinding((LinearLayout) rootView, titleText, loadingBar, emptyText, gridView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
