/*
 * Binds a strip's title, its expanded caption and its nested content section, the last through
 * StripContentBinding so that section's own views are checked too. Because the layout is a merge,
 * inflate attaches the views to the parent and binds against the parent, which becomes the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;

import java.util.Objects;

/**
 * Binds the views of layout/strip_view.xml.
 */
public final class StripViewBinding {
    private final View rootView;

    public final TivoTextView stripTitle;
    public final TivoTextView stripExpandedCaption;
    public final StripContentBinding stripContent;

    private StripViewBinding(View rootView, TivoTextView stripTitle, TivoTextView stripExpandedCaption, StripContentBinding stripContent) {
        this.rootView = rootView;
        this.stripTitle = stripTitle;
        this.stripExpandedCaption = stripExpandedCaption;
        this.stripContent = stripContent;
    }

    /**
     * Inflates the layout (a merge) into parent, which then holds the views.
     */
    public static StripViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has no root of its own, so a null parent could not hold the views; it is
        // rejected at once with a message naming parent.
        Objects.requireNonNull(parent, "parent");
        // With a parent given, inflate attaches the views to it; the return value is ignored
        // because bind searches the parent.
        inflater.inflate(R.layout.strip_view, parent);
        return bind(parent);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static StripViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.stripTitle;
            TivoTextView stripTitle = rootView.findViewById(id);
            if (stripTitle == null) {
                break missingId;
            }

            id = R.id.stripExpandedCaption;
            TivoTextView stripExpandedCaption = rootView.findViewById(id);
            if (stripExpandedCaption == null) {
                break missingId;
            }

            id = R.id.stripContent;
            View stripContentView = rootView.findViewById(id);
            if (stripContentView == null) {
                break missingId;
            }
            // If a view inside the content section is missing, StripContentBinding.bind throws
            // with that view's id, not with stripContent.
            StripContentBinding stripContent = StripContentBinding.bind(stripContentView);

            return new StripViewBinding(rootView, stripTitle, stripExpandedCaption, stripContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
