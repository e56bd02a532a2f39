/*
 * Checks that a LinearLayout root holds the volume icon and wraps both. a does the lookup and
 * fails with a NullPointerException naming the ID when the icon is absent.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;

/**
 * Binds the views of layout/volume_layout.xml.
 */
public final class VolumeLayoutBinding {
    private final LinearLayout rootView;

    public final ImageView volumeIcon;

    private VolumeLayoutBinding(LinearLayout rootView, ImageView volumeIcon) {
        this.rootView = rootView;
        this.volumeIcon = volumeIcon;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static VolumeLayoutBinding a(View rootView) {
        int id;
        missingId: {
            id = R.id.volumeIcon;
            ImageView volumeIcon = rootView.findViewById(id);
            if (volumeIcon == null) {
                break missingId;
            }

            // The root is cast only after the icon is found, so a wrong root type fails here with
            // ClassCastException.
            return new VolumeLayoutBinding((LinearLayout) rootView, volumeIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
