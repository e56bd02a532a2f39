package com.torvatro.uimodels.model.contentmodel;

import com.torvatro.core.trio.Offer;
import com.torvatro.shared.util.ImageUrlType;
import com.torvatro.uimodels.model.channel.ChannelItem;

/**
 * Content view model of a guide program at highlight detail (the cell and its preview). Without
 * showRecordingImage (a channel that cannot record) it gives no program image.
 */
public class LimitedContentViewModel extends AbstractContentViewModelImpl
{
    public boolean mShowRecordingImage;

    public LimitedContentViewModel(Offer offer, ChannelItem channel, boolean showRecordingImage)
    {
        super(offer, channel, ContentViewModelType.CONTENT);
        this.mShowRecordingImage = showRecordingImage;
    }

    @Override
    public String getImageUrl(int width, int height, ImageUrlType type)
    {
        return this.mShowRecordingImage ? super.getImageUrl(width, height, type) : null;
    }
}
