/*
 * Gives typed access to the four views of the schedule_list layout: a channel picker, a date text,
 * a content layout and an empty-state text. inflate builds the tree unattached, adds it to the
 * parent only when asked, then calls bind. bind looks up each view by ID in order and either
 * returns a complete binding or throws, naming the first view it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.HorizontalScrollPicker;
import com.torvatro.android.widget.TivoTextView;

/**
 * Binds the views of layout/schedule_list.xml.
 */
public final class ScheduleListBinding {
    private final LinearLayout rootView;

    public final HorizontalScrollPicker channelPicker;
    public final TivoTextView dateText;
    public final LinearLayout contentLayout;
    public final TivoTextView emptyText;

    private ScheduleListBinding(LinearLayout rootView, HorizontalScrollPicker channelPicker, TivoTextView dateText, LinearLayout contentLayout, TivoTextView emptyText) {
        this.rootView = rootView;
        this.channelPicker = channelPicker;
        this.dateText = dateText;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * false keeps inflate from attaching, so the parent only supplies layout params; attaching
     * happens through addView, and then parent must be non-null.
     */
    public static ScheduleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.schedule_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static ScheduleListBinding bind(View rootView) {
        // Updated before each lookup. For example, if channelPicker is found but dateText is not,
        // the break leaves id equal to R.id.dateText and the message names dateText.
        int id;
        missingId: {
            id = R.id.channelPicker;
            HorizontalScrollPicker channelPicker = rootView.findViewById(id);
            if (channelPicker == null) {
                break missingId;
            }

            id = R.id.dateText;
            TivoTextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TivoTextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout's top element is a LinearLayout.
            return new ScheduleListBinding((LinearLayout) rootView, channelPicker, dateText, contentLayout, emptyText);
        }
        // getResourceName gives the "package:id/name" form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
