/*
 * Holds the login progress layout, whose root is itself the progress container.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;

/**
 * Binds the views of layout/login_progress.xml.
 */
public final class LoginProgressBinding {
    private final LinearLayout rootView;

    public final LinearLayout progressContainer;

    private LoginProgressBinding(LinearLayout rootView, LinearLayout progressContainer) {
        this.rootView = rootView;
        this.progressContainer = progressContainer;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static LoginProgressBinding bind(View rootView) {
        // No lookup is made: the root is cast and used for both fields, so the only failure is
        // ClassCastException for a root that is not a LinearLayout.
        LinearLayout progressContainer = (LinearLayout) rootView;
        return new LoginProgressBinding((LinearLayout) rootView, progressContainer);
    }
}
