/*
 * Binds one schedule offer row made of two included sub-layouts. bind finds each include's root
 * view by id and passes it to that include's own binding class, so the row's fields are themselves
 * bindings whose views are reached through them. A missing include is reported here by its id
 * before any nested binding is built for it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;

/**
 * Binds the views of layout/guide_schedule_offer_list_item.xml.
 */
public final class GuideScheduleOfferListItemBinding {
    private final LinearLayout rootView;

    public final OfferListItemContentBinding offerContent;
    public final OfferListItemSubtitleBinding offerSubtitleRow;

    private GuideScheduleOfferListItemBinding(LinearLayout rootView, OfferListItemContentBinding offerContent, OfferListItemSubtitleBinding offerSubtitleRow) {
        this.rootView = rootView;
        this.offerContent = offerContent;
        this.offerSubtitleRow = offerSubtitleRow;
    }

    /**
     * Inflates detached and attaches afterwards only when attachToParent is true, then delegates
     * to bind.
     */
    public static GuideScheduleOfferListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guide_schedule_offer_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static GuideScheduleOfferListItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.offerContent;
            View offerContentView = rootView.findViewById(id);
            if (offerContentView == null) {
                break missingId;
            }
            // Built only after the include root was found; the subtitle row is not looked up until
            // this nested bind has returned.
            OfferListItemContentBinding offerContent = OfferListItemContentBinding.bind(offerContentView);

            id = R.id.offerSubtitleRow;
            View offerSubtitleRowView = rootView.findViewById(id);
            if (offerSubtitleRowView == null) {
                break missingId;
            }
            OfferListItemSubtitleBinding offerSubtitleRow = OfferListItemSubtitleBinding.bind(offerSubtitleRowView);

            return new GuideScheduleOfferListItemBinding((LinearLayout) rootView, offerContent, offerSubtitleRow);
        }
        // Reached only through a break, so id is the first absent include id; if both are missing,
        // offerContent is the one named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
