package unnamed;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Binds the views of layout/interstitial_first_layout.xml.
 */
public final class InterstitialFirstLayoutBinding {
    private final ProgressBar rootView;

    public final ProgressBar firstView;

    private InterstitialFirstLayoutBinding(ProgressBar rootView, ProgressBar firstView) {
        this.rootView = rootView;
        this.firstView = firstView;
    }

    /**
     * The layout's root is the firstView itself (its id is replaced by the including tag's).
     */
    public static InterstitialFirstLayoutBinding bind(View rootView) {
        return new InterstitialFirstLayoutBinding((ProgressBar) rootView, (ProgressBar) rootView);
    }
}
