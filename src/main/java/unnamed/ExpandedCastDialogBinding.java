/*
 * Binds the views of the expanded cast dialog layout into final fields, so callers can reach the
 * device name, icon and disconnect controls without repeated lookups. The root of that layout is a
 * RelativeLayout. inflate creates the layout and passes it to bind, which looks up each required
 * child and throws if any is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;

public final class ExpandedCastDialogBinding {
    /**
     * root and rootLayout hold the same view, the inflated RelativeLayout.
     */
    private final RelativeLayout root;

    public final ConstraintLayout bodyContainer;
    public final ImageView bottomArrowImage;
    public final TivoTextView popupCastDeviceName;
    public final ImageView popupCastIcon;
    public final TivoTextView popupDisconnectBtn;
    public final RelativeLayout rootLayout;

    private ExpandedCastDialogBinding(RelativeLayout root, ConstraintLayout bodyContainer, ImageView bottomArrowImage,
                                      TivoTextView popupCastDeviceName, ImageView popupCastIcon, TivoTextView popupDisconnectBtn,
                                      RelativeLayout rootLayout) {
        this.root = root;
        this.bodyContainer = bodyContainer;
        this.bottomArrowImage = bottomArrowImage;
        this.popupCastDeviceName = popupCastDeviceName;
        this.popupCastIcon = popupCastIcon;
        this.popupDisconnectBtn = popupDisconnectBtn;
        this.rootLayout = rootLayout;
    }

    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Looks up the five child views in a fixed order. id tracks the lookup in progress, so the
     * NullPointerException names the first view that is missing. The passed view must itself be a
     * RelativeLayout, or the cast throws ClassCastException.
     */
    public static ExpandedCastDialogBinding bind(View view) {
        int id;
        id = R.id.bodyContainer;
        ConstraintLayout bodyContainer = view.findViewById(id);
        if (bodyContainer != null) {
            id = R.id.bottomArrowImage;
            ImageView bottomArrowImage = view.findViewById(id);
            if (bottomArrowImage != null) {
                id = R.id.popupCastDeviceName;
                TivoTextView popupCastDeviceName = view.findViewById(id);
                if (popupCastDeviceName != null) {
                    id = R.id.popupCastIcon;
                    ImageView popupCastIcon = view.findViewById(id);
                    if (popupCastIcon != null) {
                        id = R.id.popupDisconnectBtn;
                        TivoTextView popupDisconnectBtn = view.findViewById(id);
                        if (popupDisconnectBtn != null) {
                            RelativeLayout rootLayout;
                            rootLayout = (RelativeLayout)view;
                            return new ExpandedCastDialogBinding((RelativeLayout)view, bodyContainer, bottomArrowImage, popupCastDeviceName, popupCastIcon, popupDisconnectBtn, rootLayout);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the view is not attached and gets no layout params from a
     * parent.
     */
    public static ExpandedCastDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The view is always inflated unattached and then added by hand when attachToParent is true;
     * in that case parent must be non-null.
     */
    public static ExpandedCastDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.expanded_controller_cast_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
