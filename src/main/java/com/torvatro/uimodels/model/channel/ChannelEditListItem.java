package com.torvatro.uimodels.model.channel;

import com.torvatro.shared.util.ResolutionType;
import com.torvatro.uimodels.model.ListItemModel2;

/**
 * One row of the favourite-channel edit list: what the row shows of the channel and the
 * favourite check box it toggles.
 */
public interface ChannelEditListItem extends ListItemModel2
{
    String getChannelNumber();

    String getChannelName();

    String getChannelCallSign();

    /** URL of the channel logo at the given size in pixels, or null without a logo. */
    String getChannelLogoUrl(int width, int height);

    ResolutionType getResolutionType();

    boolean hasStreamingDecoration();

    boolean hasNotRecordableDecoration();

    boolean isFavorite();

    /** Marks or unmarks the channel as a favourite; the change is sent to the service. */
    void setFavorite(boolean favorite);
}
