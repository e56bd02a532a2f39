/*
 * Wraps the empty-state layout of the channel list and exposes its text view;
 * ChannelListBinding.bind calls bind with the emptyView it found. A missing emptyText makes bind
 * throw NullPointerException carrying that id's resource name.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;

/**
 * Binds the views of layout/channel_list_empty.xml.
 */
public final class ChannelListEmptyBinding {
    private final LinearLayout rootView;

    public final TivoTextView emptyText;

    private ChannelListEmptyBinding(LinearLayout rootView, TivoTextView emptyText) {
        this.rootView = rootView;
        this.emptyText = emptyText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static ChannelListEmptyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.emptyText;
            TivoTextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ChannelListEmptyBinding((LinearLayout) rootView, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
