package com.torvatro.android.screens.guide;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.utils.ImageLoadUtils;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoMultiLineFadeSuffixTextView;
import com.torvatro.android.widget.TivoSingleLineFadeSuffixTextView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.util.AndroidDeviceUtils;

import com.torvatro.uimodels.model.channel.ChannelItemModel;
import unnamed.ChannelSearchRowBinding;

/**
 * Custom view for each channel row
 */
public class ChannelSearchItemView extends RelativeLayout {

    private TivoSingleLineFadeSuffixTextView channelNumberText;
    private TivoTextView callSignText;
    private TivoImageView logoImage;
    private TivoImageView resolutionImage;
    private TivoMultiLineFadeSuffixTextView channelNameText;

    public ChannelSearchItemView(Context context) {
        super(context);
        inflateLayout(context);
    }

    /**
     * A null item leaves the row's current contents unchanged.
     */
    public void bind(ChannelItemModel channelItem) {
        if (channelItem != null) {
            channelNumberText.setText(channelItem.getChannelNumberString());
            callSignText.setText(channelItem.getChannelCallSign());
            channelNameText.setText(channelItem.getChannelName());
            if (channelItem.getResolutionType() != null) {
                resolutionImage.setImageDrawable(
                        AndroidDeviceUtils.getDrawable(
                                getContext(),
                                com.torvatro.android.utils.ResolutionUtils
                                        .getIconResId(
                                                channelItem
                                                        .getResolutionType()
                                        )));
                String altText = com.torvatro.android.utils.ResolutionUtils
                        .getLabel(
                                getContext(),
                                channelItem.getResolutionType());
				// An empty label clears the description so a recycled row does not keep the
				// previous channel's text.
				if (StringUtils.isNotEmpty(altText)) {
                    resolutionImage.setContentDescription(
                            getResources().getString(R.string.ACCESSIBILITY_IN_LABEL) + " "
                                    + altText);
                } else {
                    resolutionImage.setContentDescription("");
                }
                resolutionImage.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                resolutionImage.setVisibility(View.INVISIBLE);
            }
            Resources resources = logoImage.getContext()
                    .getResources();
            // The int cast truncates fractional pixels, so 80.6 becomes 80.
            final int width = (int) resources
                    .getDimension(R.dimen.raw_channel_logo_width);
            final int height = (int) resources
                    .getDimension(R.dimen.raw_channel_logo_height);
            String url = channelItem.getChannelLogoUrl(width, height);
            ImageLoadUtils.loadImage(
                    url, logoImage, 0, null);
        }
    }

    /**
     * Attaching to this makes the inflated row part of the view itself, with no extra wrapper.
     */
    void inflateLayout(Context context) {
        ChannelSearchRowBinding binding =
            ChannelSearchRowBinding.inflate(LayoutInflater.from(context), this, true);
        channelNumberText = binding.channelNoTextView;
        callSignText = binding.callSignTextView;
        logoImage = binding.channelIconImageView;
        resolutionImage = binding.resolutionIconImageView;
        channelNameText = binding.channelNameTextView;
    }
}
