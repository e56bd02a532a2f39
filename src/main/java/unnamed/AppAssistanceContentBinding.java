/*
 * Wraps an already inflated assistance-content layout, such as the include that
 * AppAssistanceBinding.bind finds, and holds its two text views. It has no inflate method; bind
 * checks howToUseText and then troubleshootingText, and builds the binding only when both are
 * found.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;

/**
 * Binds the views of layout/app_assistance_content.xml.
 */
public final class AppAssistanceContentBinding {
    /**
     * Set from the view given to bind, which casts it to LinearLayout, so a root of another type
     * fails with ClassCastException.
     */
    private final LinearLayout rootView;

    public final TivoTextView howToUseText;
    public final TivoTextView troubleshootingText;

    private AppAssistanceContentBinding(LinearLayout rootView, TivoTextView howToUseText, TivoTextView troubleshootingText) {
        this.rootView = rootView;
        this.howToUseText = howToUseText;
        this.troubleshootingText = troubleshootingText;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static AppAssistanceContentBinding bind(View rootView) {
        int id;
        // A break leaves id at the view not found: if only the second lookup fails, the message
        // ends with the resource name of R.id.troubleshootingText.
        missingId: {
            id = R.id.howToUseText;
            TivoTextView howToUseText = rootView.findViewById(id);
            if (howToUseText == null) {
                break missingId;
            }

            id = R.id.troubleshootingText;
            TivoTextView troubleshootingText = rootView.findViewById(id);
            if (troubleshootingText == null) {
                break missingId;
            }

            return new AppAssistanceContentBinding((LinearLayout) rootView, howToUseText, troubleshootingText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
