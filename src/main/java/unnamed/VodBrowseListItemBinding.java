/*
 * Finds the five required child views of the vod_browse_list_item layout and exposes them as
 * public final fields. inflate adds the layout under parent and then binds parent itself, so
 * lookups search parent's whole subtree; bind throws NullPointerException naming the first ID, in
 * lookup order, that is not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoSpinnerImageTextView;
import com.torvatro.android.widget.TivoTextView;

import java.util.Objects;

public final class VodBrowseListItemBinding {
    /**
     * Whatever view bind searched; after inflate this is parent, and the class offers no getter
     * for it.
     */
    private final View rootView;

    public final ImageView availabilityStatus;

    public final TivoSpinnerImageTextView contentImageView;

    public final RelativeLayout decorationsContainer;

    public final ImageView resolutionIndicator;

    public final TivoTextView seriesNumber;

    private VodBrowseListItemBinding(View rootView, ImageView availabilityStatus,
            TivoSpinnerImageTextView contentImageView, RelativeLayout decorationsContainer,
            ImageView resolutionIndicator, TivoTextView seriesNumber) {
        this.rootView = rootView;
        this.availabilityStatus = availabilityStatus;
        this.contentImageView = contentImageView;
        this.decorationsContainer = decorationsContainer;
        this.resolutionIndicator = resolutionIndicator;
        this.seriesNumber = seriesNumber;
    }

    public static VodBrowseListItemBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block with id holding the missing ID.
        missingId: {
            id = R.id.availabilityStatus;
            ImageView availabilityStatus = rootView.findViewById(id);
            if (availabilityStatus == null) {
                break missingId;
            }

            id = R.id.contentImageView;
            TivoSpinnerImageTextView contentImageView = rootView.findViewById(id);
            if (contentImageView == null) {
                break missingId;
            }

            id = R.id.decorationsContainer;
            RelativeLayout decorationsContainer = rootView.findViewById(id);
            if (decorationsContainer == null) {
                break missingId;
            }

            id = R.id.resolutionIndicator;
            ImageView resolutionIndicator = rootView.findViewById(id);
            if (resolutionIndicator == null) {
                break missingId;
            }

            id = R.id.seriesNumber;
            TivoTextView seriesNumber = rootView.findViewById(id);
            if (seriesNumber == null) {
                break missingId;
            }

            // Only reached with all five views present, so the fields are never null.
            return new VodBrowseListItemBinding(rootView, availabilityStatus, contentImageView, decorationsContainer,
                    resolutionIndicator, seriesNumber);
        }
        // For instance, if only resolutionIndicator is missing, the three earlier lookups
        // succeeded and the message names the resource of R.id.resolutionIndicator.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static VodBrowseListItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Fails fast with the message parent, since the two-argument inflate below and bind both
        // need a real container.
        Objects.requireNonNull(parent, "parent");
        // Attaches to parent and returns parent, so the return value is not needed.
        inflater.inflate(R.layout.vod_browse_list_item, parent);
        return bind(parent);
    }
}
