package unnamed;

import com.torvatro.uimodels.model.channel.ChannelItemModel;

/**
 * The channels matching what the user types in the guide's channel search, told to one
 * listener as the search goes.
 */
public interface ChannelSearchModel
{
    void setListener(ChannelSearchModelListener listener);

    int getCount();

    ChannelItemModel getChannelSearchItem(int index);

    /** Searches the guide's channels for the text (number, call sign or name); empty text clears the results. */
    void search(String text);
}
