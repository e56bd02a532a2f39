package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;

/**
 * Binds the views of layout/offer_list_item_subtitle.xml.
 */
public final class OfferListItemSubtitleBinding {
    private final LinearLayout rootView;

    public final ImageView subtitleIcon;
    public final TivoTextView subtitle;
    public final TivoTextView detail;

    private OfferListItemSubtitleBinding(LinearLayout rootView, ImageView subtitleIcon, TivoTextView subtitle, TivoTextView detail) {
        this.rootView = rootView;
        this.subtitleIcon = subtitleIcon;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static OfferListItemSubtitleBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.subtitleIcon;
            ImageView subtitleIcon = rootView.findViewById(id);
            if (subtitleIcon == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TivoTextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.detail;
            TivoTextView detail = rootView.findViewById(id);
            if (detail == null) {
                break missingId;
            }

            return new OfferListItemSubtitleBinding((LinearLayout) rootView, subtitleIcon, subtitle, detail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
