package unnamed;

import com.torvatro.uimodels.model.channel.ChannelItem;

/**
 * A channel row of the guide as the user picks it: the channel, the offer on it now, saving it
 * as the last channel, and tuning the box to it.
 */
public interface GuideChannelSelection
{
    ChannelItem getChannelItemModel();

    GuideOfferModel getOfferModel();

    /** Remembers this channel as the guide's last one. */
    void saveChannel();

    void fastTuneToChannel();

    /** The schedule of this channel, told to the schedule pane. */
    ChannelScheduleModel getGuideScheduleListModel(ScheduleListListener listener);
}
