/*
 * Holds the six child views of one schedule row: the offer view, start time label, divider, and
 * the progress bar with its layout. inflate creates the row from the schedule_item layout. bind
 * resolves each view by ID and refuses to build a partial holder. Fields are final and set only by
 * the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.guide.GuideScheduleOfferListItemView;
import com.torvatro.android.widget.TivoTextView;

public final class ScheduleItemBinding {
    private final LinearLayout rootView;

    public final GuideScheduleOfferListItemView offerItemView;
    public final ProgressBar progressBar;
    public final LinearLayout progressBarLayout;
    public final LinearLayout scheduleItemView;
    public final View scheduleOfferDivider;
    public final TivoTextView startTimeView;

    private ScheduleItemBinding(LinearLayout rootView,
            GuideScheduleOfferListItemView offerItemView,
            ProgressBar progressBar, LinearLayout progressBarLayout,
            LinearLayout scheduleItemView, View scheduleOfferDivider,
            TivoTextView startTimeView) {
        this.rootView = rootView;
        this.offerItemView = offerItemView;
        this.progressBar = progressBar;
        this.progressBarLayout = progressBarLayout;
        this.scheduleItemView = scheduleItemView;
        this.scheduleOfferDivider = scheduleOfferDivider;
        this.startTimeView = startTimeView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ScheduleItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attach false, the inflated row root is returned rather than parent, which is what
        // bind must search. addView then attaches it only on request.
        View root = inflater.inflate(R.layout.schedule_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScheduleItemBinding bind(View rootView) {
        int id;
        // Lookups run in field order, and id tracks the current one, so the first missing view
        // stops the search and its ID reaches the error below.
        missingId: {
            id = R.id.offerItemView;
            GuideScheduleOfferListItemView offerItemView = (GuideScheduleOfferListItemView) rootView.findViewById(id);
            if (offerItemView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBarLayout;
            LinearLayout progressBarLayout = (LinearLayout) rootView.findViewById(id);
            if (progressBarLayout == null) {
                break missingId;
            }

            id = R.id.scheduleItemView;
            LinearLayout scheduleItemView = (LinearLayout) rootView.findViewById(id);
            if (scheduleItemView == null) {
                break missingId;
            }

            id = R.id.scheduleOfferDivider;
            // The divider is fetched as a plain View with no cast, so any widget type with this ID
            // is accepted.
            View scheduleOfferDivider = rootView.findViewById(id);
            if (scheduleOfferDivider == null) {
                break missingId;
            }

            id = R.id.startTime;
            TivoTextView startTimeView = (TivoTextView) rootView.findViewById(id);
            if (startTimeView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all six lookups succeed; any other root
            // type throws ClassCastException here.
            return new ScheduleItemBinding((LinearLayout) rootView, offerItemView, progressBar,
                    progressBarLayout, scheduleItemView, scheduleOfferDivider, startTimeView);
        }
        // The exception names the missing view's full resource name, for example the startTime
        // entry when only the label is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
