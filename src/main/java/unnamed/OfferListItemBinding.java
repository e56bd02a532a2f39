package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;

/**
 * Binds the views of layout/offer_list_item.xml.
 */
public final class OfferListItemBinding {
    private final LinearLayout rootView;

    public final OfferListItemContentBinding content;
    public final OfferListItemSubtitleBinding subtitleRow;

    private OfferListItemBinding(LinearLayout rootView, OfferListItemContentBinding content, OfferListItemSubtitleBinding subtitleRow) {
        this.rootView = rootView;
        this.content = content;
        this.subtitleRow = subtitleRow;
    }

    public static OfferListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.offer_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static OfferListItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            View contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }
            OfferListItemContentBinding content = OfferListItemContentBinding.bind(contentView);

            id = R.id.subtitleRow;
            View subtitleRowView = rootView.findViewById(id);
            if (subtitleRowView == null) {
                break missingId;
            }
            OfferListItemSubtitleBinding subtitleRow = OfferListItemSubtitleBinding.bind(subtitleRowView);

            return new OfferListItemBinding((LinearLayout) rootView, content, subtitleRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
