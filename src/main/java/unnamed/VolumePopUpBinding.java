/*
 * Binds a device name text and a volume slider under a LinearLayout root. Both inflate overloads
 * go through bind, which checks the two views in order. It returns the binding, whose getRoot is
 * the view to show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eastlink.tivostream.R;

/**
 * Binds the views of layout/volume_pop_up.xml.
 */
public final class VolumePopUpBinding {
    private final LinearLayout rootView;

    public final TextView deviceNameText;
    public final SeekBar volumeSeekBar;

    private VolumePopUpBinding(LinearLayout rootView, TextView deviceNameText, SeekBar volumeSeekBar) {
        this.rootView = rootView;
        this.deviceNameText = deviceNameText;
        this.volumeSeekBar = volumeSeekBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. Without a parent, the root's own layout parameters
     * from the XML are not applied.
     */
    public static VolumePopUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VolumePopUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.volume_pop_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static VolumePopUpBinding bind(View rootView) {
        // Set before each lookup, so the failure path names the view not found; deviceNameText is
        // checked first.
        int id;
        missingId: {
            id = R.id.deviceNameText;
            TextView deviceNameText = rootView.findViewById(id);
            if (deviceNameText == null) {
                break missingId;
            }

            id = R.id.volumeSeekBar;
            SeekBar volumeSeekBar = rootView.findViewById(id);
            if (volumeSeekBar == null) {
                break missingId;
            }

            return new VolumePopUpBinding((LinearLayout) rootView, deviceNameText, volumeSeekBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
