/*
 * Holds typed references to the channel edit screen's status text, progress bar, empty text and
 * channel list, under a LinearLayout root. inflate creates the layout without attaching it, adds
 * it to the parent only when asked, and binds the new root. bind finds the four views by id and
 * throws, naming the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;

/**
 * Binds the views of layout/channel_edit_fragment.xml.
 */
public final class ChannelEditFragmentBinding {
    private final LinearLayout rootView;

    public final TivoTextView statusText;
    public final ProgressBar progressBar;
    public final TivoTextView emptyText;
    public final ListView channelList;

    private ChannelEditFragmentBinding(LinearLayout rootView, TivoTextView statusText, ProgressBar progressBar, TivoTextView emptyText, ListView channelList) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
        this.channelList = channelList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChannelEditFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the parent's layout params apply to the root without
        // adding it yet. With attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.channel_edit_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static ChannelEditFragmentBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so after a break it still names the view that was not
        // found.
        missingId: {
            id = R.id.statusText;
            TivoTextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TivoTextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.channelList;
            ListView channelList = rootView.findViewById(id);
            if (channelList == null) {
                break missingId;
            }

            // The LinearLayout cast comes after every lookup, so a missing view is reported before
            // a wrong root type would raise ClassCastException.
            return new ChannelEditFragmentBinding((LinearLayout) rootView, statusText, progressBar, emptyText, channelList);
        }
        // For a missing list, the message carries a resource name ending in "id/channelList".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
