/*
 * Finds the one required child view, contentImageView, in an inflated strip item layout and keeps
 * it with the root. inflate builds the layout detached, optionally adds it to parent, then calls
 * bind; bind throws NullPointerException naming the resource when the child is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoSpinnerImageTextView;

public final class RecentActivityStripItemBinding {
    private final LinearLayout rootView;

    public final TivoSpinnerImageTextView contentImageView;

    private RecentActivityStripItemBinding(LinearLayout rootView,
            TivoSpinnerImageTextView contentImageView) {
        this.rootView = rootView;
        this.contentImageView = contentImageView;
    }

    public static RecentActivityStripItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.contentImageView;
            TivoSpinnerImageTextView contentImageView = rootView.findViewById(id);
            if (contentImageView == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new RecentActivityStripItemBinding((LinearLayout) rootView, contentImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecentActivityStripItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the root is added at most once.
        View root = inflater.inflate(R.layout.myshows_recentactivity_strip_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
