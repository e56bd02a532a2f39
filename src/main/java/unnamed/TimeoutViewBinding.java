/*
 * Looks up the four views of the timeout layout by ID and hands them out as public final fields.
 * inflate builds the view tree and then goes through bind, so both paths check every view the same
 * way. A view that is not found stops binding with a NullPointerException, and a root that is not
 * a LinearLayout fails the cast in bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eastlink.tivostream.R;

/**
 * Binds the views of layout/timeout_view.xml.
 */
public final class TimeoutViewBinding {
    /**
     * The root the views were found under, kept as the LinearLayout that bind casts it to.
     */
    private final LinearLayout rootView;

    public final LinearLayout container;
    public final TextView messageText;
    public final Button dismissButton;
    public final Button confirmButton;

    private TimeoutViewBinding(LinearLayout rootView, LinearLayout container, TextView messageText, Button dismissButton, Button confirmButton) {
        this.rootView = rootView;
        this.container = container;
        this.messageText = messageText;
        this.dismissButton = dismissButton;
        this.confirmButton = confirmButton;
    }

    /**
     * Inflates without attaching, so the parent only supplies layout parameters. The root is then
     * added by hand when attachToParent is true, and in that case parent must be non-null.
     */
    public static TimeoutViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.timeout_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static TimeoutViewBinding bind(View rootView) {
        // Holds the ID of the lookup in progress. After a break it still holds the ID of the view
        // that was not found, so the message reports the first absent view in the order below.
        int id;
        missingId: {
            id = R.id.timeoutContainer;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.dismissButton;
            Button dismissButton = rootView.findViewById(id);
            if (dismissButton == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            Button confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            return new TimeoutViewBinding((LinearLayout) rootView, container, messageText, dismissButton, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
