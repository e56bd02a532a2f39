package com.torvatro.android.screens.guide;

import com.eastlink.tivostream.R;
import com.torvatro.uimodels.model.guide.GuideChannelFilterType;

/**
 * One entry of the guide's channel filter spinner: a filter type with its label and icon. Two
 * items are equal when their filter types are, so an adapter finds the position of a filter with
 * getPosition(new ChannelFilterItem(type)).
 */
public class ChannelFilterItem {

    private final GuideChannelFilterType filterType;

    public ChannelFilterItem(GuideChannelFilterType filterType) {
        this.filterType = filterType;
    }

    public GuideChannelFilterType getFilterType() {
        return filterType;
    }

    /** The label's string resource. */
    public int getTitleResId() {
        if (filterType == null) {
            return R.string.GUIDE_ALL_CHANNELS_FILTER;
        }
        switch (filterType) {
            case FAVORITE_CHANNELS:
                return R.string.GUIDE_FAVORITE_CHANNELS_FILTER;
            case STREAMABLE_CHANNELS:
                return R.string.GUIDE_STREAMABLE_CHANNELS_FILTER;
            case ALL_CHANNELS:
            default:
                return R.string.GUIDE_ALL_CHANNELS_FILTER;
        }
    }

    /** The icon's drawable resource; 0 for none. */
    public int getIconResId() {
        if (filterType == GuideChannelFilterType.FAVORITE_CHANNELS) {
            return R.drawable.ic_show_favorite_channels;
        } else if (filterType == GuideChannelFilterType.STREAMABLE_CHANNELS) {
            return R.drawable.ic_streamable;
        }
        return R.drawable.ic_default_16x9_tv_6;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChannelFilterItem && ((ChannelFilterItem) other).filterType == filterType;
    }

    @Override
    public int hashCode() {
        return filterType == null ? 0 : filterType.hashCode();
    }
}
