/*
 * Gives typed access to the search_result layout's image, multi-line title and single-line
 * subtitle. inflate creates the tree, attaches it only when asked and binds it. bind looks the
 * three views up by ID in order and returns a binding only when all three are present; otherwise
 * it throws, naming the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoMultiLineFadeSuffixTextView;
import com.torvatro.android.widget.TivoSingleLineFadeSuffixTextView;

/**
 * Binds the views of layout/search_result.xml.
 */
public final class SearchResultBinding {
    private final LinearLayout rootView;

    public final TivoImageView imageView;
    public final TivoMultiLineFadeSuffixTextView titleText;
    public final TivoSingleLineFadeSuffixTextView subtitleText;

    private SearchResultBinding(LinearLayout rootView, TivoImageView imageView, TivoMultiLineFadeSuffixTextView titleText, TivoSingleLineFadeSuffixTextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The tree is inflated unattached and added with addView only when attachToParent is true, in
     * which case parent must be non-null.
     */
    public static SearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static SearchResultBinding bind(View rootView) {
        // Holds the ID being looked up, so the throw after a break names exactly the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.imageView;
            TivoImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TivoMultiLineFadeSuffixTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TivoSingleLineFadeSuffixTextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, which throws ClassCastException for any other top
            // element.
            return new SearchResultBinding((LinearLayout) rootView, imageView, titleText, subtitleText);
        }
        // Converts the ID to "package:id/name"; a missing subtitleText yields a message ending in
        // "id/subtitleText".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
