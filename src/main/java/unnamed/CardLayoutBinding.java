/*
 * Holds typed references to the four views of the card layout, found by id. inflate adds the
 * layout's children straight into the given parent and then binds that parent, so the parent
 * serves as the root. bind can also be called alone on any view whose tree already holds these
 * views, and it throws rather than return a partial binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoTextView;

import java.util.Objects;

/**
 * Binds the views of layout/card_layout.xml.
 */
public final class CardLayoutBinding {
    private final View rootView;

    public final TivoImageView imageView;
    public final View gradientView;
    public final TivoTextView titleText;
    public final TivoTextView reasonText;

    private CardLayoutBinding(View rootView, TivoImageView imageView, View gradientView, TivoTextView titleText, TivoTextView reasonText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.gradientView = gradientView;
        this.titleText = titleText;
        this.reasonText = reasonText;
    }

    /**
     * Inflates the layout (a merge) into parent, which then holds the views.
     */
    public static CardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout is a merge, which cannot be inflated without a parent, so a null parent is
        // refused here with a NullPointerException whose message is "parent", before inflation
        // starts.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.card_layout, parent);
        // findViewById returns the first match in the parent's tree, so if the parent already
        // holds views with these ids the binding may point at those.
        return bind(parent);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static CardLayoutBinding bind(View rootView) {
        int id;
        // Each lookup stores its id in id before testing, and the first null result breaks out of
        // this labelled block with id still naming the missing view.
        missingId: {
            id = R.id.imageView;
            TivoImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.gradientView;
            View gradientView = rootView.findViewById(id);
            if (gradientView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TivoTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.reasonText;
            TivoTextView reasonText = rootView.findViewById(id);
            if (reasonText == null) {
                break missingId;
            }

            return new CardLayoutBinding(rootView, imageView, gradientView, titleText, reasonText);
        }
        // If titleText is missing, id is R.id.titleText and getResourceName yields a name ending
        // in "id/titleText", which the message carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
