/*
 * Holds the login splash layout: its root, which doubles as the splash container, and the progress
 * bar found under it by id.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.eastlink.tivostream.R;

/**
 * Binds the views of layout/login_splash.xml.
 */
public final class LoginSplashBinding {
    private final LinearLayout rootView;

    public final LinearLayout splashContainer;
    public final ProgressBar splashProgressBar;

    private LoginSplashBinding(LinearLayout rootView, LinearLayout splashContainer, ProgressBar splashProgressBar) {
        this.rootView = rootView;
        this.splashContainer = splashContainer;
        this.splashProgressBar = splashProgressBar;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static LoginSplashBinding bind(View rootView) {
        int id;
        missingId: {
            // No lookup for the container; a root that is not a LinearLayout throws
            // ClassCastException here, before the progress bar is sought.
            LinearLayout splashContainer = (LinearLayout) rootView;
            id = R.id.splashProgressBar;
            ProgressBar splashProgressBar = rootView.findViewById(id);
            if (splashProgressBar == null) {
                break missingId;
            }

            return new LoginSplashBinding((LinearLayout) rootView, splashContainer, splashProgressBar);
        }
        // Reached only when the progress bar is absent, since it is the single id checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
