/*
 * Binds the body of the interstitial: two text views, user-agreement and privacy-policy buttons,
 * and an accept button, found by id under the given root. InterstitialBinding.bind calls it with
 * the root of the included content layout. Lookups run in field order and stop at the first one
 * not found, whose resource name goes into the NullPointerException message.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoButton;
import com.torvatro.android.widget.TivoTextView;

/**
 * Binds the views of layout/interstitial_content.xml.
 */
public final class InterstitialContentBinding {
    /**
     * The included layout's root, cast to LinearLayout in bind.
     */
    private final LinearLayout rootView;

    public final TivoTextView bodyText;
    public final TivoTextView bodySecondText;
    public final TivoButton userAgreementButton;
    public final TivoButton privacyPolicyButton;
    public final View secondView;
    public final TivoButton acceptButton;

    private InterstitialContentBinding(LinearLayout rootView, TivoTextView bodyText, TivoTextView bodySecondText, TivoButton userAgreementButton, TivoButton privacyPolicyButton, View secondView, TivoButton acceptButton) {
        this.rootView = rootView;
        this.bodyText = bodyText;
        this.bodySecondText = bodySecondText;
        this.userAgreementButton = userAgreementButton;
        this.privacyPolicyButton = privacyPolicyButton;
        this.secondView = secondView;
        this.acceptButton = acceptButton;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static InterstitialContentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bodyText;
            TivoTextView bodyText = rootView.findViewById(id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.bodySecondText;
            TivoTextView bodySecondText = rootView.findViewById(id);
            if (bodySecondText == null) {
                break missingId;
            }

            id = R.id.userAgreementButton;
            TivoButton userAgreementButton = rootView.findViewById(id);
            if (userAgreementButton == null) {
                break missingId;
            }

            id = R.id.privacyPolicyButton;
            TivoButton privacyPolicyButton = rootView.findViewById(id);
            if (privacyPolicyButton == null) {
                break missingId;
            }

            // secondView is the root itself rather than a looked-up child, so it can never be the
            // missing view and the acceptButton lookup follows directly.
            View secondView = rootView;

            id = R.id.acceptButton;
            TivoButton acceptButton = rootView.findViewById(id);
            if (acceptButton == null) {
                break missingId;
            }

            return new InterstitialContentBinding((LinearLayout) rootView, bodyText, bodySecondText, userAgreementButton, privacyPolicyButton, secondView, acceptButton);
        }
        // For example, with bodyText present but bodySecondText absent, the break leaves id at
        // bodySecondText, and the message ends with its name in the package:type/entry form that
        // getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
