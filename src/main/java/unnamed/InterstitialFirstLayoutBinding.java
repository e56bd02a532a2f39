package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.eastlink.tivostream.R;

/**
 * Binds the views of layout/interstitial_first_layout.xml.
 */
public final class InterstitialFirstLayoutBinding {
    private final LinearLayout rootView;

    public final ProgressBar firstView;

    private InterstitialFirstLayoutBinding(LinearLayout rootView, ProgressBar firstView) {
        this.rootView = rootView;
        this.firstView = firstView;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static InterstitialFirstLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.firstView;
            ProgressBar firstView = rootView.findViewById(id);
            if (firstView == null) {
                break missingId;
            }

            return new InterstitialFirstLayoutBinding((LinearLayout) rootView, firstView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
