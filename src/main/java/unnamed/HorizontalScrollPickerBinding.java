/*
 * Looks up the nine child views a horizontal scroll picker layout needs and keeps them as public
 * final fields for callers to use directly. bind checks each ID in a fixed order and stops at the
 * first missing one, throwing NullPointerException with that view's resource name. inflate puts
 * the layout straight into parent and binds parent itself, so parent becomes the root and must not
 * be null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoTextView;

import java.util.Objects;

public final class HorizontalScrollPickerBinding {
    /**
     * The view that bind searched; after inflate this is the parent, not a fresh layout root, and
     * no getter exposes it.
     */
    private final View rootView;

    public final ImageView channelNotRecordableIcon;

    public final TivoImageView channelResolutionIcon;

    public final ImageView channelStreamingIcon;

    public final TivoTextView contentText;

    public final TivoTextView imageFallbackText;

    public final ImageButton nextButton;

    public final TivoImageView pickerImage;

    public final ViewSwitcher pickerSwitcher;

    public final ImageButton prevButton;

    private HorizontalScrollPickerBinding(View rootView, ImageView channelNotRecordableIcon,
            TivoImageView channelResolutionIcon, ImageView channelStreamingIcon,
            TivoTextView contentText, TivoTextView imageFallbackText, ImageButton nextButton,
            TivoImageView pickerImage, ViewSwitcher pickerSwitcher,
            ImageButton prevButton) {
        this.rootView = rootView;
        this.channelNotRecordableIcon = channelNotRecordableIcon;
        this.channelResolutionIcon = channelResolutionIcon;
        this.channelStreamingIcon = channelStreamingIcon;
        this.contentText = contentText;
        this.imageFallbackText = imageFallbackText;
        this.nextButton = nextButton;
        this.pickerImage = pickerImage;
        this.pickerSwitcher = pickerSwitcher;
        this.prevButton = prevButton;
    }

    public static HorizontalScrollPickerBinding bind(View rootView) {
        int id;
        // The labelled block lets every failed lookup break to one shared error path while id
        // still holds the ID that failed.
        missingId: {
            // IDs are checked in this order, so when several views are missing only the first one
            // here is reported.
            id = R.id.channelNotRecordableIconImageView;
            ImageView channelNotRecordableIcon = rootView.findViewById(id);
            if (channelNotRecordableIcon == null) {
                break missingId;
            }

            id = R.id.channelResolutionIcon;
            TivoImageView channelResolutionIcon = rootView.findViewById(id);
            if (channelResolutionIcon == null) {
                break missingId;
            }

            id = R.id.channelStreamingIconImageView;
            ImageView channelStreamingIcon = rootView.findViewById(id);
            if (channelStreamingIcon == null) {
                break missingId;
            }

            id = R.id.contentText;
            TivoTextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.imageFallbackText;
            TivoTextView imageFallbackText = rootView.findViewById(id);
            if (imageFallbackText == null) {
                break missingId;
            }

            id = R.id.nextButton;
            ImageButton nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.pickerImageView;
            TivoImageView pickerImage = rootView.findViewById(id);
            if (pickerImage == null) {
                break missingId;
            }

            id = R.id.pickerViewSwitcher;
            ViewSwitcher pickerSwitcher = rootView.findViewById(id);
            if (pickerSwitcher == null) {
                break missingId;
            }

            id = R.id.prevButton;
            ImageButton prevButton = rootView.findViewById(id);
            if (prevButton == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded, so no field is ever null.
            return new HorizontalScrollPickerBinding(rootView, channelNotRecordableIcon, channelResolutionIcon,
                    channelStreamingIcon, contentText, imageFallbackText, nextButton, pickerImage, pickerSwitcher,
                    prevButton);
        }
        // Resolves the numeric ID to its resource name so the message names the view; for example,
        // if only nextButton is absent, id still equals R.id.nextButton when this runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static HorizontalScrollPickerBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A null parent fails here with the message parent, before any inflation happens.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this two-argument inflate adds the layout's views under parent and
        // returns parent, so the result is ignored and parent is bound next.
        inflater.inflate(R.layout.horizontal_scroll_picker, parent);
        return bind(parent);
    }
}
