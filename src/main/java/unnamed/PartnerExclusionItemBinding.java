/*
 * Wraps one row of the partner exclusion list: a row layout, a check box and a title. inflate
 * inflates the item without attaching it and adds it to the parent only on request. bind then
 * finds the three views in order and throws at the first missing one, naming its id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;

/**
 * Binds the views of layout/partner_exclusion_item.xml.
 */
public final class PartnerExclusionItemBinding {
    /**
     * The item's root is a RelativeLayout, unlike the other bindings, and bind casts to that type.
     */
    private final RelativeLayout rootView;

    public final LinearLayout itemLayout;
    public final CheckBox exclusionCheckBox;
    public final TivoTextView titleText;

    private PartnerExclusionItemBinding(RelativeLayout rootView, LinearLayout itemLayout, CheckBox exclusionCheckBox, TivoTextView titleText) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.exclusionCheckBox = exclusionCheckBox;
        this.titleText = titleText;
    }

    public static PartnerExclusionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the item's own root, which bind needs. When attachToParent
        // is true, parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.partner_exclusion_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static PartnerExclusionItemBinding bind(View rootView) {
        // id keeps the current lookup so that a break from the labelled block leaves it naming the
        // missing view. For example, a layout without exclusionCheckBox stops there and titleText
        // is never looked up.
        int id;
        missingId: {
            id = R.id.itemLayout;
            LinearLayout itemLayout = rootView.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.exclusionCheckBox;
            CheckBox exclusionCheckBox = rootView.findViewById(id);
            if (exclusionCheckBox == null) {
                break missingId;
            }

            id = R.id.titleText;
            TivoTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all three views were found; the root is cast only at this point.
            return new PartnerExclusionItemBinding((RelativeLayout) rootView, itemLayout, exclusionCheckBox, titleText);
        }
        // The message ends with the package:id/entry name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
