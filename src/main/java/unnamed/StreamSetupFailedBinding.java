/*
 * Gathers the ten required child views of the stream setup failed layout, under a RelativeLayout
 * root, into public final fields. inflate always inflates detached, optionally adds the root to
 * parent, and then calls bind on that root; bind looks up each ID in turn and throws
 * NullPointerException naming the first one it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoButton;
import com.torvatro.android.widget.TivoTextView;

public final class StreamSetupFailedBinding {
    /**
     * Typed as RelativeLayout because bind casts the root to it; exposed through getRoot.
     */
    private final RelativeLayout rootView;

    public final ViewSwitcher buttonSwitcher;

    public final TivoButton notNowButton;

    public final TivoButton okButton;

    public final LinearLayout oneButtonLayout;

    public final TivoTextView setupFailedErrorCode;

    public final TivoTextView setupFailedReason;

    public final TivoTextView setupFailedTitle;

    public final TivoButton streamingHelpButton;

    public final TivoButton tryAgainButton;

    public final LinearLayout twoButtonsLayout;

    private StreamSetupFailedBinding(RelativeLayout rootView, ViewSwitcher buttonSwitcher,
            TivoButton notNowButton, TivoButton okButton, LinearLayout oneButtonLayout,
            TivoTextView setupFailedErrorCode, TivoTextView setupFailedReason,
            TivoTextView setupFailedTitle, TivoButton streamingHelpButton,
            TivoButton tryAgainButton, LinearLayout twoButtonsLayout) {
        this.rootView = rootView;
        this.buttonSwitcher = buttonSwitcher;
        this.notNowButton = notNowButton;
        this.okButton = okButton;
        this.oneButtonLayout = oneButtonLayout;
        this.setupFailedErrorCode = setupFailedErrorCode;
        this.setupFailedReason = setupFailedReason;
        this.setupFailedTitle = setupFailedTitle;
        this.streamingHelpButton = streamingHelpButton;
        this.tryAgainButton = tryAgainButton;
        this.twoButtonsLayout = twoButtonsLayout;
    }

    /**
     * Returns the root that bind was given, which the caller attaches itself when attachToParent
     * was false.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static StreamSetupFailedBinding bind(View rootView) {
        int id;
        // Every failed lookup leaves this labelled block with id still set to the missing view's
        // ID, so one message path serves all ten checks.
        missingId: {
            id = R.id.buttonSwitcher;
            ViewSwitcher buttonSwitcher = rootView.findViewById(id);
            if (buttonSwitcher == null) {
                break missingId;
            }

            // The field notNowButton maps to R.id.notNow here, and streamingHelpButton to
            // R.id.streamingHelp below; renaming either ID means editing these lines.
            id = R.id.notNow;
            TivoButton notNowButton = rootView.findViewById(id);
            if (notNowButton == null) {
                break missingId;
            }

            id = R.id.okButton;
            TivoButton okButton = rootView.findViewById(id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.oneButtonLayout;
            LinearLayout oneButtonLayout = rootView.findViewById(id);
            if (oneButtonLayout == null) {
                break missingId;
            }

            id = R.id.setupFailedErrorCode;
            TivoTextView setupFailedErrorCode = rootView.findViewById(id);
            if (setupFailedErrorCode == null) {
                break missingId;
            }

            id = R.id.setupFailedReason;
            TivoTextView setupFailedReason = rootView.findViewById(id);
            if (setupFailedReason == null) {
                break missingId;
            }

            id = R.id.setupFailedTitle;
            TivoTextView setupFailedTitle = rootView.findViewById(id);
            if (setupFailedTitle == null) {
                break missingId;
            }

            id = R.id.streamingHelp;
            TivoButton streamingHelpButton = rootView.findViewById(id);
            if (streamingHelpButton == null) {
                break missingId;
            }

            id = R.id.tryAgainButton;
            TivoButton tryAgainButton = rootView.findViewById(id);
            if (tryAgainButton == null) {
                break missingId;
            }

            id = R.id.twoButtonsLayout;
            LinearLayout twoButtonsLayout = rootView.findViewById(id);
            if (twoButtonsLayout == null) {
                break missingId;
            }

            // Runs only after all ten lookups returned non-null; the cast throws
            // ClassCastException if the root is not a RelativeLayout.
            return new StreamSetupFailedBinding((RelativeLayout) rootView, buttonSwitcher, notNowButton, okButton,
                    oneButtonLayout, setupFailedErrorCode, setupFailedReason, setupFailedTitle, streamingHelpButton,
                    tryAgainButton, twoButtonsLayout);
        }
        // Example: with okButton and tryAgainButton both missing, the check on okButton runs
        // first, so only its resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static StreamSetupFailedBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout parameters; the view is added below
        // only when asked, never twice.
        View root = inflater.inflate(R.layout.stream_setup_failed_fragment, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException after
        // inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
