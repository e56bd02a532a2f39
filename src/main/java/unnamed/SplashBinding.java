/*
 * Wraps the splash layout's root LinearLayout and its progress bar, checking that the bar exists
 * so callers get typed views or a clear error.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.eastlink.tivostream.R;

/**
 * Binds the views of layout/splash.xml.
 */
public final class SplashBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;
    public final ProgressBar progressBar;

    private SplashBinding(LinearLayout rootView, LinearLayout container, ProgressBar progressBar) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static SplashBinding bind(View rootView) {
        int id;
        missingId: {
            // The root itself serves as the container, so only the progress bar needs a lookup; a
            // root that is not a LinearLayout throws ClassCastException here.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            return new SplashBinding((LinearLayout) rootView, container, progressBar);
        }
        // Reached only through the break, with id still holding the id that was not found;
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
