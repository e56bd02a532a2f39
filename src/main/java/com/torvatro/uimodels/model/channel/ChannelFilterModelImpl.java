package com.torvatro.uimodels.model.channel;

import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.model.guide.GuideChannelFilterType;

import unnamed.ChannelFilterSource;

/**
 * The channel filters the settings and the guide offer (all, favourite and streamable channels)
 * and the current one, which is the current device's channel model's filter (kept by it in the
 * preferences). Without a signed-in device the filter is ALL_CHANNELS and cannot be changed.
 */
public class ChannelFilterModelImpl implements ChannelFilterSource {

    private static final GuideChannelFilterType[] OFFERED = {
            GuideChannelFilterType.ALL_CHANNELS,
            GuideChannelFilterType.FAVORITE_CHANNELS,
            GuideChannelFilterType.STREAMABLE_CHANNELS
    };

    private static ChannelModel channelModel() {
        Object device = AppContext.hasCurrentDevice() ? AppContext.get() : null;
        return device instanceof Device ? ((Device) device).getChannelModel() : null;
    }

    @Override
    public int getCount() {
        return OFFERED.length;
    }

    @Override
    public GuideChannelFilterType getChannelFilterType(int index) {
        return OFFERED[index];
    }

    @Override
    public GuideChannelFilterType getCurrentFilter() {
        ChannelModel channels = channelModel();
        GuideChannelFilterType filter = channels == null ? null : channels.getGuideChannelFilter();
        return filter == null ? GuideChannelFilterType.ALL_CHANNELS : filter;
    }

    @Override
    public void setCurrentFilter(GuideChannelFilterType filter) {
        ChannelModel channels = channelModel();
        if (channels != null && filter != null) {
            channels.setGuideChannelFilter(filter);
        }
    }
}
