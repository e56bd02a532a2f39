package com.torvatro.uimodels.model.home;

import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.person.PersonModel;

/**
 * One item of a feed (a recommendation, a search result): what the card shows and what the
 * item opens (a content, a person or a channel, by its detail type).
 */
public interface FeedItem2
{
    String getTitle();

    /** Why the item is recommended, in a few words. */
    String getShortReason();

    String getImageUrl(Integer width, Integer height, boolean preferLandscape);

    FeedItemDetailType getFeedDetailType();

    ContentViewModel createContentViewModel(ContentDetailLevel detailLevel);

    PersonModel getPersonModel();

    ChannelItemModel getChannelItemModel();

    void setActionListener(ActionListener listener);

    /** The user chose the item; its action listener is told what to open. */
    void onItemSelected();
}
