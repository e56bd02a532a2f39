/*
 * Renders one row of the favorite-channel list as a ViewSwitcher that shows either a loading bar
 * or the channel content. bind fills the number, name, call sign, logo, resolution icon and a
 * decoration icon from a ChannelEditListItem. It also builds one spoken description for the whole
 * row and makes the favorite row clickable to flip the item's favorite state. Rows are reused, so
 * bind writes the resolution icon, both decoration icons and the logo switcher in every branch,
 * which keeps a previous channel's state from showing.
 */
package com.torvatro.android.screens.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import com.eastlink.tivostream.R;
import com.torvatro.android.utils.AccessibilityUtils;
import com.torvatro.android.utils.ImageLoadUtils;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.utils.VideoResolutionUtils;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.uimodels.model.channel.ChannelEditListItem;
import com.torvatro.util.AndroidDeviceUtils;

import unnamed.ChannelEditItemBinding;

public class ChannelEditItemView extends ViewSwitcher {

    private ImageView unrecordableIcon;
    private ImageView streamingIcon;
    private ImageView resolutionIcon;
    private TivoImageView logoImage;
    private TivoTextView channelNumberText;
    private TivoTextView channelNameText;
    private TivoTextView callSignText;
    private ViewSwitcher logoSwitcher;
    private ViewSwitcher contentSwitcher;
    private LinearLayout favoriteRow;
    private CheckBox favoriteCheckBox;
    private ProgressBar loadingBar;

    public ChannelEditItemView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * attachToRoot is true, so the layout's views become children of this switcher, and
     * contentSwitcher is one of them.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ChannelEditItemBinding binding = ChannelEditItemBinding.inflate(inflater, this, true);
        contentSwitcher = binding.contentSwitcher;
        loadingBar = binding.loadingBar;
        favoriteRow = binding.favoriteRow;
        unrecordableIcon = binding.unrecordableIcon;
        streamingIcon = binding.streamingIcon;
        favoriteCheckBox = binding.favoriteCheckBox;
        channelNameText = binding.channelNameText;
        channelNumberText = binding.channelNumberText;
        callSignText = binding.callSignText;
        logoImage = binding.logoImage;
        logoSwitcher = binding.logoSwitcher;
        resolutionIcon = binding.resolutionIcon;
    }

    /**
     * The new state is the inverse of what the check box currently shows. The box itself is not
     * toggled here; it changes only on the next bind.
     */
    private void onFavoriteClicked(ChannelEditListItem channel, View view) {
        TivoLogger.debug(ChannelEditItemView.class.getSimpleName(), "onClick : " + channel.getChannelNumber());
        channel.setFavorite(!favoriteCheckBox.isChecked());
    }

    /**
     * A null channel means the item is not ready, and the row shows only its loading bar. The logo
     * sizes go into the logo URL request.
     */
    public void bind(final ChannelEditListItem channel, int logoWidth, int logoHeight) {
        if (channel != null) {
            channelNumberText.setText(channel.getChannelNumber());

            // The spoken description is built in a fixed order: channel label, spoken number,
            // optional resolution, channel name, checked or not checked label.
            String channelLabel = getResources().getString(R.string.ACCESSIBILITY_CHANNEL_LABEL);
            StringBuilder contentDescription = new StringBuilder(channelLabel);
            contentDescription.append(" ").
                    append(AccessibilityUtils.formatNumberForSpeech(channel.getChannelNumber()));
            // Resolution is optional. Without it, the icon is cleared and nothing is added to the
            // description.
            if (channel.getResolutionType() != null) {
                String videoResolution = VideoResolutionUtils.getResolutionIconName(channel.getResolutionType());
                resolutionIcon.setImageDrawable
                        (AndroidDeviceUtils.getDrawableByName(getContext(), videoResolution));
                String videoResolutionDescription =
                        VideoResolutionUtils.getResolutionDescription(getContext(), channel.getResolutionType());
                if (!TextUtils.isEmpty(videoResolutionDescription)) {
                    contentDescription.append(" ").append(getResources().
                            getString(R.string.ACCESSIBILITY_IN_LABEL))
                            .append(videoResolutionDescription);
                }
            } else {
                resolutionIcon.setImageDrawable(null);
            }
            callSignText.setText(channel.getChannelCallSign());
            // The call sign is shown first, so a reused row does not keep an earlier logo while
            // the new one loads. The listener switches to the logo on success or readiness, and
            // back to the call sign on failure or cancellation.
            logoSwitcher.setDisplayedChild(logoSwitcher.indexOfChild(callSignText));
            // The URL is built for the pixel size the adapter read from resources.
            ImageLoadUtils.loadImageNoCache(channel.getChannelLogoUrl(logoWidth, logoHeight),
                    logoImage, new TivoImageView.ImageLoadListener() {

                        @Override
                        public void onLoadSuccess(Bitmap result) {
                            logoSwitcher.setDisplayedChild(logoSwitcher.indexOfChild(logoImage));
                        }

                        @Override
                        public void onLoadFailed() {
                            logoSwitcher.setDisplayedChild(logoSwitcher.indexOfChild(callSignText));
                        }

                        @Override
                        public void onLoadCancelled() {
                            logoSwitcher.setDisplayedChild(logoSwitcher.indexOfChild(callSignText));
                        }

                        @Override
                        public void onImageReady() {
                            logoSwitcher.setDisplayedChild(logoSwitcher.indexOfChild(logoImage));
                        }

                    });

            // Streaming takes priority over not-recordable. In standalone mode, with the streaming
            // decoration flag on and a streaming channel, only the streaming icon shows. Otherwise
            // a not-recordable channel shows only that icon, and any other channel hides both.
            // Example: outside standalone mode, a channel with both decorations shows the
            // not-recordable icon.
            if (AndroidDeviceUtils.getDeviceMode() == AndroidDeviceUtils.DeviceMode.STANDALONE_MODE
                    && getResources().getBoolean(R.bool.STREAMING_INDICATOR_DECORATION_ENABLED)
                    && channel.hasStreamingDecoration()) {
                streamingIcon.setVisibility(View.VISIBLE);
                unrecordableIcon.setVisibility(View.GONE);
            } else if (channel.hasNotRecordableDecoration()) {
                unrecordableIcon.setVisibility(View.VISIBLE);
                streamingIcon.setVisibility(View.GONE);
            } else {
                unrecordableIcon.setVisibility(View.GONE);
                streamingIcon.setVisibility(View.GONE);
            }

            channelNameText.setText(channel.getChannelName());
            contentDescription.append(" ").append(channel.getChannelName());

            // A new listener is set on each bind, so a click acts on the channel now bound and not
            // on one from an earlier use of this row.
            favoriteRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFavoriteClicked(channel, v);
                }
            });

            // The check box and the spoken checked or not-checked label both come from isFavorite,
            // so they always agree.
            favoriteCheckBox.setChecked(channel.isFavorite());

            String checked;
            if (channel.isFavorite()) {
                checked = getResources()
                        .getString(R.string.ACCESSIBILITY_CHECKED_LABEL);
            } else {
                checked = getResources()
                        .getString(R.string.ACCESSIBILITY_NOT_CHECKED_LABEL);
            }
            contentDescription.append(" ").append(checked);
            // Example for a favorite with a resolution: channel label, spoken number, the in label
            // directly followed by the resolution text, the name, then the checked label, with
            // spaces between the other parts.
            setContentDescription(contentDescription.toString());

            AccessibilityUtils.setActionHint(this,
                    getResources()
                            .getString(R.string.ACCESSIBILITY_CHECKBOX_ACTION_HINT));
            // The content is switched in only after every field has been set.
            contentSwitcher.setDisplayedChild(contentSwitcher.indexOfChild(favoriteRow));
        } else {
            contentSwitcher.setDisplayedChild(contentSwitcher.indexOfChild(loadingBar));
        }
    }
}
