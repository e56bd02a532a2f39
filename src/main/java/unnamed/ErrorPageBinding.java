/*
 * Holds typed references to the error page's root LinearLayout, its message text and its three
 * buttons, so callers look each view up only once, through bind. bind checks the required ids in a
 * fixed order and stops at the first one absent, turning it into a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoButton;

/**
 * Binds the views of layout/error_page.xml.
 */
public final class ErrorPageBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;
    public final TextView errorMessage;
    public final TivoButton retry;
    public final TivoButton returnToSignIn;
    public final TivoButton errorLogs;

    private ErrorPageBinding(LinearLayout rootView, LinearLayout container, TextView errorMessage, TivoButton retry, TivoButton returnToSignIn, TivoButton errorLogs) {
        this.rootView = rootView;
        this.container = container;
        this.errorMessage = errorMessage;
        this.retry = retry;
        this.returnToSignIn = returnToSignIn;
        this.errorLogs = errorLogs;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static ErrorPageBinding bind(View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was missing.
        int id;
        missingId: {
            // The root itself serves as the container, so it needs no lookup; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.errorMessage;
            TextView errorMessage = rootView.findViewById(id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.retry;
            TivoButton retry = rootView.findViewById(id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.returnToSignIn;
            TivoButton returnToSignIn = rootView.findViewById(id);
            if (returnToSignIn == null) {
                break missingId;
            }

            id = R.id.errorLogs;
            TivoButton errorLogs = rootView.findViewById(id);
            if (errorLogs == null) {
                break missingId;
            }

            // Reached only when all four lookups found a view; rootView and container are the same
            // object.
            return new ErrorPageBinding((LinearLayout) rootView, container, errorMessage, retry, returnToSignIn, errorLogs);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view and not a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
