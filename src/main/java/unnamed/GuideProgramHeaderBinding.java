/*
 * Holds the guide programme header's root LinearLayout and its date text view, found once by bind.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;

/**
 * Binds the views of layout/guide_program_header.xml.
 */
public final class GuideProgramHeaderBinding {
    private final LinearLayout rootView;

    public final TivoTextView headerDateText;

    private GuideProgramHeaderBinding(LinearLayout rootView, TivoTextView headerDateText) {
        this.rootView = rootView;
        this.headerDateText = headerDateText;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static GuideProgramHeaderBinding bind(View rootView) {
        // Keeps the id last looked up, so the failure path can name it.
        int id;
        missingId: {
            id = R.id.headerDateText;
            TivoTextView headerDateText = rootView.findViewById(id);
            if (headerDateText == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a LinearLayout throws
            // ClassCastException.
            return new GuideProgramHeaderBinding((LinearLayout) rootView, headerDateText);
        }
        // The missing id's resource name makes the NullPointerException message readable instead
        // of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
