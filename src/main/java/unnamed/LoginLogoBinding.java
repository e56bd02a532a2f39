/*
 * Holds the login logo layout's root and its debug icon, found by id under that root; bind fails
 * with the missing-view exception when the icon is absent and with ClassCastException when the
 * root is not a LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;

/**
 * Binds the views of layout/login_logo.xml.
 */
public final class LoginLogoBinding {
    private final LinearLayout rootView;

    public final ImageView debugIcon;

    private LoginLogoBinding(LinearLayout rootView, ImageView debugIcon) {
        this.rootView = rootView;
        this.debugIcon = debugIcon;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static LoginLogoBinding bind(View rootView) {
        int id;
        missingId: {
            // The only lookup, so any failure message names this id.
            id = R.id.debug_icon;
            ImageView debugIcon = rootView.findViewById(id);
            if (debugIcon == null) {
                break missingId;
            }

            return new LoginLogoBinding((LinearLayout) rootView, debugIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
