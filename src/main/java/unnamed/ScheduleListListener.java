package unnamed;

import com.torvatro.uimodels.model.channel.ChannelItem;

/**
 * A channel's schedule list as its model tells it: the channel shown changed, or the selected
 * day (milliseconds) changed.
 */
public interface ScheduleListListener
{
    void onChannelChanged(ChannelItem channelItem);

    void onSelectedDateChanged(double date);
}
