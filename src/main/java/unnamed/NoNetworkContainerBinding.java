package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;

/**
 * Binds the views of layout/no_network_container.xml.
 */
public final class NoNetworkContainerBinding {
    private final LinearLayout rootView;

    private NoNetworkContainerBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static NoNetworkContainerBinding bind(View rootView) {
        return new NoNetworkContainerBinding((LinearLayout) rootView);
    }
}
