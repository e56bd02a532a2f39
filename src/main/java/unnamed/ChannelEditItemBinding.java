/*
 * Holds typed references to the views of one row of the channel edit list. The row's root is a
 * ViewSwitcher that is itself the content switcher, so rootView and contentSwitcher are the same
 * object. The other eleven views are found by id in its tree. inflate creates the row without
 * attaching it, adds it to the parent only when asked, and binds the new root; bind throws, naming
 * the first view it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoTextView;

/**
 * Binds the views of layout/channel_edit_item.xml.
 */
public final class ChannelEditItemBinding {
    /**
     * Same object as contentSwitcher. This class has no getRoot, so callers reach the root through
     * contentSwitcher.
     */
    private final ViewSwitcher rootView;

    public final ViewSwitcher contentSwitcher;
    public final ProgressBar loadingBar;
    public final LinearLayout favoriteRow;
    public final CheckBox favoriteCheckBox;
    public final TivoTextView channelNumberText;
    public final ViewSwitcher logoSwitcher;
    public final TivoImageView logoImage;
    public final TivoTextView callSignText;
    public final TivoTextView channelNameText;
    public final ImageView resolutionIcon;
    public final ImageView unrecordableIcon;
    public final ImageView streamingIcon;

    private ChannelEditItemBinding(ViewSwitcher rootView, ViewSwitcher contentSwitcher, ProgressBar loadingBar, LinearLayout favoriteRow, CheckBox favoriteCheckBox, TivoTextView channelNumberText, ViewSwitcher logoSwitcher, TivoImageView logoImage, TivoTextView callSignText, TivoTextView channelNameText, ImageView resolutionIcon, ImageView unrecordableIcon, ImageView streamingIcon) {
        this.rootView = rootView;
        this.contentSwitcher = contentSwitcher;
        this.loadingBar = loadingBar;
        this.favoriteRow = favoriteRow;
        this.favoriteCheckBox = favoriteCheckBox;
        this.channelNumberText = channelNumberText;
        this.logoSwitcher = logoSwitcher;
        this.logoImage = logoImage;
        this.callSignText = callSignText;
        this.channelNameText = channelNameText;
        this.resolutionIcon = resolutionIcon;
        this.unrecordableIcon = unrecordableIcon;
        this.streamingIcon = streamingIcon;
    }

    public static ChannelEditItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with false still gives the root the parent's layout params.
        // With attachToParent true the parent must be non-null, as addView is called on it.
        View root = inflater.inflate(R.layout.channel_edit_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static ChannelEditItemBinding bind(View rootView) {
        int id;
        missingId: {
            // The root needs no lookup: it is cast straight to ViewSwitcher. A root of another
            // type fails here with ClassCastException, before any id is checked.
            ViewSwitcher contentSwitcher = (ViewSwitcher) rootView;
            // From here each lookup sets id first, so the first null view breaks out of the block
            // with id naming it, and the later lookups are skipped.
            id = R.id.loadingBar;
            ProgressBar loadingBar = rootView.findViewById(id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.favoriteRow;
            LinearLayout favoriteRow = rootView.findViewById(id);
            if (favoriteRow == null) {
                break missingId;
            }

            id = R.id.favoriteCheckBox;
            CheckBox favoriteCheckBox = rootView.findViewById(id);
            if (favoriteCheckBox == null) {
                break missingId;
            }

            id = R.id.channelNumberText;
            TivoTextView channelNumberText = rootView.findViewById(id);
            if (channelNumberText == null) {
                break missingId;
            }

            id = R.id.logoSwitcher;
            ViewSwitcher logoSwitcher = rootView.findViewById(id);
            if (logoSwitcher == null) {
                break missingId;
            }

            id = R.id.logoImage;
            // logoImage and logoSwitcher are looked up separately by id, and each must be present
            // for the row to bind.
            TivoImageView logoImage = rootView.findViewById(id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.callSignText;
            TivoTextView callSignText = rootView.findViewById(id);
            if (callSignText == null) {
                break missingId;
            }

            id = R.id.channelNameText;
            TivoTextView channelNameText = rootView.findViewById(id);
            if (channelNameText == null) {
                break missingId;
            }

            id = R.id.resolutionIcon;
            ImageView resolutionIcon = rootView.findViewById(id);
            if (resolutionIcon == null) {
                break missingId;
            }

            id = R.id.unrecordableIcon;
            ImageView unrecordableIcon = rootView.findViewById(id);
            if (unrecordableIcon == null) {
                break missingId;
            }

            id = R.id.streamingIcon;
            ImageView streamingIcon = rootView.findViewById(id);
            if (streamingIcon == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as contentSwitcher, both casts of the same
            // view.
            return new ChannelEditItemBinding((ViewSwitcher) rootView, contentSwitcher, loadingBar, favoriteRow, favoriteCheckBox, channelNumberText, logoSwitcher, logoImage, callSignText, channelNameText, resolutionIcon, unrecordableIcon, streamingIcon);
        }
        // If the row had no streaming icon, id would be R.id.streamingIcon and the message would
        // carry a name ending in "id/streamingIcon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
