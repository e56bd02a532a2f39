/*
 * Wraps the overlay layout in typed view references. inflate always inflates without attaching,
 * then adds the view itself when asked, so bind always receives the layout's own root. bind looks
 * up the nested content view first and hands it to OverlayContentBinding.bind, then finds the
 * no-media views and the two buttons. The first lookup that fails stops the rest and raises one
 * exception naming that id.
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
 * Binds the views of layout/overlay.xml.
 */
public final class OverlayBinding {
    /**
     * The root that bind was given, cast to LinearLayout; a root of any other view type makes bind
     * throw ClassCastException.
     */
    private final LinearLayout rootView;

    /**
     * The nested binding for the content part of the overlay, built from the view with id content.
     */
    public final OverlayContentBinding content;
    public final LinearLayout noMediaView;
    public final TextView noMediaRouteName;
    public final Button disconnectButton;
    public final Button okButton;

    private OverlayBinding(LinearLayout rootView, OverlayContentBinding content, LinearLayout noMediaView, TextView noMediaRouteName, Button disconnectButton, Button okButton) {
        this.rootView = rootView;
        this.content = content;
        this.noMediaView = noMediaView;
        this.noMediaRouteName = noMediaRouteName;
        this.disconnectButton = disconnectButton;
        this.okButton = okButton;
    }

    public static OverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated root itself rather than the parent. With
        // attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static OverlayBinding bind(View rootView) {
        // id always holds the id being looked up. Each failed lookup breaks out of the labelled
        // block with id still naming that view, so the single throw after the block serves every
        // lookup.
        int id;
        missingId: {
            id = R.id.content;
            View contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }
            // The content is bound before the other lookups. If one of its own views is missing,
            // OverlayContentBinding.bind throws first with that nested id, and noMediaView is
            // never checked.
            OverlayContentBinding content = OverlayContentBinding.bind(contentView);

            id = R.id.noMediaView;
            LinearLayout noMediaView = rootView.findViewById(id);
            if (noMediaView == null) {
                break missingId;
            }

            id = R.id.noMediaRouteName;
            TextView noMediaRouteName = rootView.findViewById(id);
            if (noMediaRouteName == null) {
                break missingId;
            }

            id = R.id.disconnect_button;
            Button disconnectButton = rootView.findViewById(id);
            if (disconnectButton == null) {
                break missingId;
            }

            id = R.id.ok_button;
            Button okButton = rootView.findViewById(id);
            if (okButton == null) {
                break missingId;
            }

            return new OverlayBinding((LinearLayout) rootView, content, noMediaView, noMediaRouteName, disconnectButton, okButton);
        }
        // getResourceName returns a name of the form package:id/entry. For example, a layout
        // without the OK button yields a message that ends in id/ok_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
