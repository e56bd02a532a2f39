/*
 * Gives typed access to the voice search screen's eight views: the toolbar, the voice widget, an
 * image, the listening and transcription texts, the error text, a progress bar and the result
 * list. inflate creates the layout and passes its root to bind. bind looks each view up by ID and
 * stops at the first one not found; otherwise it wraps them together with the root, which getRoot
 * returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoMultiLineFadeSuffixTextView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.android.widget.TivoVerticalRecyclerView;
import com.torvatro.android.widget.VoiceWidget;

/**
 * Binds the views of layout/voice_search.xml.
 */
public final class VoiceSearchBinding {
    /**
     * The inflated root, cast to LinearLayout in bind.
     */
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final VoiceWidget voiceWidget;
    public final TivoImageView imageView;
    public final TivoTextView listeningText;
    public final TivoMultiLineFadeSuffixTextView transcriptionText;
    public final TivoTextView errorText;
    public final ProgressBar progressBar;
    public final TivoVerticalRecyclerView resultList;

    private VoiceSearchBinding(LinearLayout rootView, Toolbar toolbar, VoiceWidget voiceWidget, TivoImageView imageView, TivoTextView listeningText, TivoMultiLineFadeSuffixTextView transcriptionText, TivoTextView errorText, ProgressBar progressBar, TivoVerticalRecyclerView resultList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.voiceWidget = voiceWidget;
        this.imageView = imageView;
        this.listeningText = listeningText;
        this.transcriptionText = transcriptionText;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.resultList = resultList;
    }

    /**
     * The view to place on screen; every bound field lives under it.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with attachToParent false lets parent supply layout parameters without adding the
     * root. The root is added by hand only when asked, so parent must then be non-null.
     */
    public static VoiceSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voice_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static VoiceSearchBinding bind(View rootView) {
        // Each step stores the ID before its lookup, so after a break this is the ID of the view
        // not found. The order below decides which view is reported when several are absent.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.voiceWidget;
            VoiceWidget voiceWidget = rootView.findViewById(id);
            if (voiceWidget == null) {
                break missingId;
            }

            id = R.id.imageView;
            TivoImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.listeningText;
            TivoTextView listeningText = rootView.findViewById(id);
            if (listeningText == null) {
                break missingId;
            }

            id = R.id.transcriptionText;
            TivoMultiLineFadeSuffixTextView transcriptionText = rootView.findViewById(id);
            if (transcriptionText == null) {
                break missingId;
            }

            id = R.id.errorText;
            TivoTextView errorText = rootView.findViewById(id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.resultList;
            TivoVerticalRecyclerView resultList = rootView.findViewById(id);
            if (resultList == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned views. A root that is not a
            // LinearLayout fails the cast here with ClassCastException.
            return new VoiceSearchBinding((LinearLayout) rootView, toolbar, voiceWidget, imageView, listeningText, transcriptionText, errorText, progressBar, resultList);
        }
        // Turns the absent ID into its resource name, e.g. one ending in id/errorText when only
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
