/*
 * Holds typed references to the views of one guide program row. inflate builds the row's view tree
 * and hands it to bind, which finds each required child by id in a fixed order. bind then either
 * returns a binding with all five references or throws naming the first id not found. The
 * references are looked up once, so callers read the public fields instead of searching the tree
 * again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.guide.OfferListItemView;
import com.torvatro.android.widget.TivoTextView;

/**
 * Binds the views of layout/guide_program_item.xml.
 */
public final class GuideProgramItemBinding {
    /**
     * Root of the inflated row, returned by getRoot; bind casts it to LinearLayout, so a root of
     * any other type fails there with ClassCastException.
     */
    private final LinearLayout rootView;

    public final LinearLayout contentLayout;
    public final TivoTextView startTimeText;
    public final OfferListItemView offerItemView;
    public final LinearLayout placeholderLayout;
    public final View dividerView;

    private GuideProgramItemBinding(LinearLayout rootView, LinearLayout contentLayout, TivoTextView startTimeText, OfferListItemView offerItemView, LinearLayout placeholderLayout, View dividerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.startTimeText = startTimeText;
        this.offerItemView = offerItemView;
        this.placeholderLayout = placeholderLayout;
        this.dividerView = dividerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the layout params are still generated from parent, then adds
     * the view itself only when asked; attachToParent true with a null parent fails at addView.
     */
    public static GuideProgramItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guide_program_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static GuideProgramItemBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the view being
        // sought, so the code after the block can name exactly that view.
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.startTimeText;
            TivoTextView startTimeText = rootView.findViewById(id);
            if (startTimeText == null) {
                break missingId;
            }

            id = R.id.offerItemView;
            OfferListItemView offerItemView = rootView.findViewById(id);
            if (offerItemView == null) {
                break missingId;
            }

            id = R.id.placeholderLayout;
            LinearLayout placeholderLayout = rootView.findViewById(id);
            if (placeholderLayout == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            return new GuideProgramItemBinding((LinearLayout) rootView, contentLayout, startTimeText, offerItemView, placeholderLayout, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
