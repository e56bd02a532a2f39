package unnamed;

import com.torvatro.android.screens.StreamingSetupHandler;
import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.channel.ChannelItem;

/**
 * The guide's channel list as the guide screens drive it: a row per channel (with the offer on
 * now), the selected channel, moving the shown time left and right or to a date, the channel
 * search, and the screen's listeners for filters, time and streaming setup.
 */
public interface GuideListModel extends ListModel
{
    GuideChannelSelection getGuideListItemModel(int index, boolean createPlaceholder);

    int getSelectedChannelIndex();

    void setSelectedChannel(ChannelItem channel);

    /** The screen is shown again (e.g. back from the player). */
    void resumeGuide(boolean returningFromPlayer);

    void scrollLeft();

    void scrollRight();

    void setDateAndTime(double time);

    ChannelSearchModel getChannelSearchModel();

    /** True when some channel can be streamed in the home. */
    boolean foundIHStreamableChannels();

    void addChannelFilterListener(ChannelFilterListener listener);

    void setTimeChangeListener(TimeChangeListener listener);

    void setStreamingSetupListener(StreamingSetupHandler listener);
}
