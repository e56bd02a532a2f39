package unnamed;

import com.torvatro.uimodels.model.guide.GuideChannelFilterType;

/**
 * The channel filters the guide offers (all, favourites, streamable, ...) in display order, and
 * the one in use; setting it changes the guide's channel list.
 */
public interface ChannelFilterSource
{
    int getCount();

    GuideChannelFilterType getChannelFilterType(int index);

    GuideChannelFilterType getCurrentFilter();

    void setCurrentFilter(GuideChannelFilterType filter);
}
