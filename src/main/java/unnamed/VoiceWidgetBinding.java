/*
 * Binds the voice widget's five views from a merge layout. inflate puts the layout's children
 * straight into the given parent and then binds against that parent, so the binding's root is the
 * parent itself. bind accepts any View as root and casts nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.android.widget.VoiceAnimatingView;

import java.util.Objects;

/**
 * Binds the views of layout/voice_widget.xml.
 */
public final class VoiceWidgetBinding {
    /**
     * The parent the merge was inflated into, or the view passed to bind. It is not cast, so any
     * View type works.
     */
    private final View rootView;

    public final ConstraintLayout container;
    public final VoiceAnimatingView animatingView;
    public final ImageButton voiceButton;
    public final ImageView voiceIcon;
    public final TivoTextView label;

    private VoiceWidgetBinding(View rootView, ConstraintLayout container, VoiceAnimatingView animatingView, ImageButton voiceButton, ImageView voiceIcon, TivoTextView label) {
        this.rootView = rootView;
        this.container = container;
        this.animatingView = animatingView;
        this.voiceButton = voiceButton;
        this.voiceIcon = voiceIcon;
        this.label = label;
    }

    /**
     * Inflates the layout (a merge) into parent, which then holds the views.
     */
    public static VoiceWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has no root of its own and cannot be inflated without a parent. A null
        // parent is therefore turned away here with a NullPointerException naming "parent".
        Objects.requireNonNull(parent, "parent");
        // Given a parent and no attach flag, the inflater attaches, so the children are added to
        // parent before bind searches it.
        inflater.inflate(R.layout.voice_widget, parent);
        return bind(parent);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static VoiceWidgetBinding bind(View rootView) {
        // Keeps the ID being looked up, so the failure path below reports the first absent view in
        // this order.
        int id;
        missingId: {
            id = R.id.voiceWidgetContainer;
            ConstraintLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.animatingView;
            VoiceAnimatingView animatingView = rootView.findViewById(id);
            if (animatingView == null) {
                break missingId;
            }

            id = R.id.voiceButton;
            ImageButton voiceButton = rootView.findViewById(id);
            if (voiceButton == null) {
                break missingId;
            }

            id = R.id.voiceIcon;
            ImageView voiceIcon = rootView.findViewById(id);
            if (voiceIcon == null) {
                break missingId;
            }

            id = R.id.label;
            TivoTextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            return new VoiceWidgetBinding(rootView, container, animatingView, voiceButton, voiceIcon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
