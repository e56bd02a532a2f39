/*
 * Wraps the channel list layout and exposes its three child views: the gesture-intercepting list
 * container, the bound empty state and the loading progress bar. inflate always inflates
 * unattached, adds the root itself when asked, then hands the root to bind. bind looks each view
 * up by id in a fixed order and stops at the first one that is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.GestureInterceptingLinearLayout;

/**
 * Binds the views of layout/channel_list.xml.
 */
public final class ChannelListBinding {
    private final FrameLayout rootView;

    public final GestureInterceptingLinearLayout listContainer;
    public final ChannelListEmptyBinding emptyView;
    public final ProgressBar loadingProgress;

    private ChannelListBinding(FrameLayout rootView, GestureInterceptingLinearLayout listContainer, ChannelListEmptyBinding emptyView, ProgressBar loadingProgress) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.emptyView = emptyView;
        this.loadingProgress = loadingProgress;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ChannelListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root rather than the parent,
        // which bind casts to FrameLayout. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.channel_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static ChannelListBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to one shared error path. id still
        // holds the last id tried, so the message names that missing view.
        missingId: {
            id = R.id.listContainer;
            GestureInterceptingLinearLayout listContainer = rootView.findViewById(id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.emptyView;
            View emptyViewView = rootView.findViewById(id);
            if (emptyViewView == null) {
                break missingId;
            }
            // The empty view is bound here, so a missing emptyText inside it throws from
            // ChannelListEmptyBinding.bind before loadingProgress is looked up.
            ChannelListEmptyBinding emptyView = ChannelListEmptyBinding.bind(emptyViewView);

            id = R.id.loadingProgress;
            ProgressBar loadingProgress = rootView.findViewById(id);
            if (loadingProgress == null) {
                break missingId;
            }

            // The root must be a FrameLayout; a root of another type throws ClassCastException
            // here.
            return new ChannelListBinding((FrameLayout) rootView, listContainer, emptyView, loadingProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
