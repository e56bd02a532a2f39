/*
 * Turns one Trio channel into a row of the favourite-edit list. Each displayed value comes from
 * the channel item model whose Channel is this same object, and the row falls back to raw Trio
 * fields for the number, name, call sign and favourite flag. Here the item model is looked up only
 * in the constructor. Toggling the favourite writes the raw field first, then updates a cloud item
 * model and its service batch, and finally asks the list model to redraw the row at this row's
 * index.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.trio.Channel;
import com.torvatro.shared.util.ResolutionType;
import com.torvatro.uimodels.model.ListItemModel;

import haxe.root.Array;

/**
 * Row of the channel edit list for one Trio channel. The values shown come from the channel
 * item model whose channel it is (found by identity in the channel model's full list); without
 * one, only the number and favourite flag of the Trio channel are known.
 */
public class ChannelEditListItemImpl extends ListItemModel implements ChannelEditListItem
{
    /** Trio Channel field ids: channel number, call sign, name, favourite flag. */
    private static final int FIELD_CHANNEL_NUMBER = 163;
    private static final int FIELD_CALL_SIGN = 131;
    private static final int FIELD_NAME = 156;
    private static final int FIELD_IS_FAVORITE = 146;

    /**
     * The Trio channel this row edits; it is also stored in mData for the list base class.
     */
    public Channel mChannel;
    public ChannelEditListModelImpl mListModel;
    /**
     * Null when no item in the full channel list holds this exact Channel object; every getter
     * then takes its fallback.
     */
    public ChannelItemModel mChannelItemModel;

    /**
     * The index is kept as mIndex and passed back to the list model's updateItem after a favourite
     * change, so it must match the row's position in the list.
     */
    public ChannelEditListItemImpl(Channel channel, int index, ChannelEditListModelImpl listModel)
    {
        super();
        this.mChannel = channel;
        this.mIndex = index;
        this.mData = channel;
        this.mListModel = listModel;
        this.mChannelItemModel = findItemModel(channel, listModel);
    }

    /**
     * The scan is linear and compares Channel references with ==, not ids, so an equal but
     * separately fetched Channel does not match. It returns null when the list model, its channel
     * model or the channel is missing, or when the array is null.
     */
    private static ChannelItemModel findItemModel(Channel channel, ChannelEditListModelImpl listModel)
    {
        if (listModel == null || listModel.mChannelModel == null || channel == null)
        {
            return null;
        }
        Array items = listModel.mChannelModel.getAllChannelArrayInternal();
        for (int i = 0; items != null && i < items.length; i++)
        {
            // The cast assumes the full list holds ChannelItemModel entries; null entries are
            // skipped.
            ChannelItemModel item = (ChannelItemModel) items.__get(i);
            if (item != null && item.getChannel() == channel)
            {
                return item;
            }
        }
        return null;
    }

    @Override
    public String getChannelNumber()
    {
        if (this.mChannelItemModel != null)
        {
            return this.mChannelItemModel.getChannelNumberString();
        }
        // The raw field is an untyped value, so toString gives the text; a missing field gives
        // null.
        Object number = this.mChannel.mFields.get(FIELD_CHANNEL_NUMBER);
        return number == null ? null : number.toString();
    }

    @Override
    public String getChannelName()
    {
        if (this.mChannelItemModel != null)
        {
            return this.mChannelItemModel.getChannelName();
        }
        Object name = this.mChannel.mFields.get(FIELD_NAME);
        return name == null ? null : name.toString();
    }

    @Override
    public String getChannelCallSign()
    {
        if (this.mChannelItemModel != null)
        {
            return this.mChannelItemModel.getChannelCallSign();
        }
        Object callSign = this.mChannel.mFields.get(FIELD_CALL_SIGN);
        return callSign == null ? null : callSign.toString();
    }

    @Override
    public String getChannelLogoUrl(int width, int height)
    {
        // Logo and resolution have no raw fallback, so without an item model they are null.
        return this.mChannelItemModel == null ? null : this.mChannelItemModel.getChannelLogoUrl(width, height);
    }

    @Override
    public ResolutionType getResolutionType()
    {
        return this.mChannelItemModel == null ? null : this.mChannelItemModel.getResolutionType();
    }

    @Override
    public boolean hasStreamingDecoration()
    {
        return this.mChannelItemModel != null && this.mChannelItemModel.hasStreamingDecoration();
    }

    @Override
    public boolean hasNotRecordableDecoration()
    {
        return this.mChannelItemModel != null && this.mChannelItemModel.hasNotRecordableDecoration();
    }

    @Override
    public boolean isFavorite()
    {
        if (this.mChannelItemModel != null)
        {
            return this.mChannelItemModel.isFavorite();
        }
        // A missing field or any non-Boolean value reads as not favourite.
        return Boolean.TRUE.equals(this.mChannel.mFields.get(FIELD_IS_FAVORITE));
    }

    /**
     * Patches the Trio channel, updates the channel item model and queues the flag change to the
     * service through the channel model's batch; then the row is redrawn.
     */
    @Override
    public void setFavorite(boolean favorite)
    {
        Boolean value = favorite;
        // The descriptor audit is recorded before the field is set, the same pair of calls
        // ChannelRefresher uses when it sets search fields.
        this.mChannel.mDescriptor.auditSetValue(FIELD_IS_FAVORITE, value);
        this.mChannel.mFields.set(FIELD_IS_FAVORITE, value);
        // Only a cloud item model gets the new flag and the service call; for any other item
        // model, or none, only the local Trio channel changes.
        if (this.mChannelItemModel instanceof CloudChannelItemModelImpl)
        {
            CloudChannelItemModelImpl item = (CloudChannelItemModelImpl) this.mChannelItemModel;
            item.setFavorite(favorite);
            CloudChannelModelImpl channelModel = item.getChannelModel();
            if (channelModel != null)
            {
                channelModel.runFavoriteFlagChangeAction(item);
            }
        }
        if (this.mListModel != null)
        {
            // The redraw uses the index fixed at construction.
            this.mListModel.updateItem(this.mIndex);
        }
    }
}
