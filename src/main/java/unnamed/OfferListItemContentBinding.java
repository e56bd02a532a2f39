package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;

/**
 * Binds the views of layout/offer_list_item_content.xml.
 */
public final class OfferListItemContentBinding {
    private final LinearLayout rootView;

    public final ImageView scheduleIcon;
    public final TivoTextView title;
    public final TivoTextView year;
    public final ImageView newIcon;
    public final ImageView ppvIcon;
    public final ImageView catchupIcon;

    private OfferListItemContentBinding(LinearLayout rootView, ImageView scheduleIcon, TivoTextView title, TivoTextView year, ImageView newIcon, ImageView ppvIcon, ImageView catchupIcon) {
        this.rootView = rootView;
        this.scheduleIcon = scheduleIcon;
        this.title = title;
        this.year = year;
        this.newIcon = newIcon;
        this.ppvIcon = ppvIcon;
        this.catchupIcon = catchupIcon;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static OfferListItemContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.scheduleIcon;
            ImageView scheduleIcon = rootView.findViewById(id);
            if (scheduleIcon == null) {
                break missingId;
            }

            id = R.id.title;
            TivoTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.year;
            TivoTextView year = rootView.findViewById(id);
            if (year == null) {
                break missingId;
            }

            id = R.id.newIcon;
            ImageView newIcon = rootView.findViewById(id);
            if (newIcon == null) {
                break missingId;
            }

            id = R.id.ppvIcon;
            ImageView ppvIcon = rootView.findViewById(id);
            if (ppvIcon == null) {
                break missingId;
            }

            id = R.id.catchupIcon;
            ImageView catchupIcon = rootView.findViewById(id);
            if (catchupIcon == null) {
                break missingId;
            }

            return new OfferListItemContentBinding((LinearLayout) rootView, scheduleIcon, title, year, newIcon, ppvIcon, catchupIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
