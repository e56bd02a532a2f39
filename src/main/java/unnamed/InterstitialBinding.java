/*
 * Binds the interstitial screen: a ViewSwitcher and two included layouts, a first layout and a
 * content layout. bind looks up the switcher and both include roots in that order, builds nested
 * bindings for the includes, and casts the root to FrameLayout. Callers reach the switcher through
 * viewSwitcher and the included views through firstLayout and content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.eastlink.tivostream.R;

/**
 * Binds the views of layout/interstitial.xml.
 */
public final class InterstitialBinding {
    private final FrameLayout rootView;

    public final ViewSwitcher viewSwitcher;
    public final InterstitialFirstLayoutBinding firstLayout;
    public final InterstitialContentBinding content;

    private InterstitialBinding(FrameLayout rootView, ViewSwitcher viewSwitcher, InterstitialFirstLayoutBinding firstLayout, InterstitialContentBinding content) {
        this.rootView = rootView;
        this.viewSwitcher = viewSwitcher;
        this.firstLayout = firstLayout;
        this.content = content;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching; with no parent, the layout attributes on the
     * XML root are not turned into layout params.
     */
    public static InterstitialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InterstitialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.interstitial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static InterstitialBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.viewSwitcher;
            ViewSwitcher viewSwitcher = rootView.findViewById(id);
            if (viewSwitcher == null) {
                break missingId;
            }

            // The include's root carries this id, since the include tag's id replaces the layout's
            // own, and InterstitialFirstLayoutBinding.bind treats that root as its single progress
            // bar.
            id = R.id.firstLayout;
            View firstLayoutView = rootView.findViewById(id);
            if (firstLayoutView == null) {
                break missingId;
            }
            InterstitialFirstLayoutBinding firstLayout = InterstitialFirstLayoutBinding.bind(firstLayoutView);

            id = R.id.content;
            View contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }
            InterstitialContentBinding content = InterstitialContentBinding.bind(contentView);

            return new InterstitialBinding((FrameLayout) rootView, viewSwitcher, firstLayout, content);
        }
        // id here names the first of viewSwitcher, firstLayout and content that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
