package unnamed;

import com.torvatro.uimodels.model.ListModel;
import com.torvatro.uimodels.model.channel.ChannelItem;

/**
 * One channel's schedule (its offers of the selected day) as the guide's schedule pane lists it;
 * the pane can step to the previous or next channel and pick another day (milliseconds).
 */
public interface ChannelScheduleModel extends ListModel
{
    GuideOfferModel getItem(int index);

    ChannelItem getChannelItemModel();

    void prevChannel();

    void nextChannel();

    void setDate(double date);
}
