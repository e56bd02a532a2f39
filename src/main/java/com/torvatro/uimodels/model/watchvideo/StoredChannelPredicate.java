/*
 * Filters a channel list: invoked with one item, it returns true only for a ChannelItemModel whose
 * channel id string equals the saved id and whose station id, wrapped in an Id, is found on the
 * device.
 */
package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Matches the channel saved as last watched (by channel id) when the device still carries its station.
 */
public class StoredChannelPredicate extends Function {
    private final com.torvatro.uimodels.model.Device2 device;
    private final String savedChannelId;

    public StoredChannelPredicate(com.torvatro.uimodels.model.Device2 device, String savedChannelId) {
        super(-1, -1);
        this.device = device;
        this.savedChannelId = savedChannelId;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        Object item = args.__get(0);
        // Any non-channel item, null included, is rejected before the cast.
        if (!(item instanceof com.torvatro.uimodels.model.channel.ChannelItemModel)) {
            return false;
        }
        com.torvatro.uimodels.model.channel.ChannelItemModel channel = (com.torvatro.uimodels.model.channel.ChannelItemModel) item;
        // savedChannelId must not be null; a channel with a null id simply fails the match.
        if (!this.savedChannelId.equals(channel.getChannelIdString())) {
            return false;
        }
        String stationId = channel.getStationIdString();
        // A null station id is rejected before an Id is built from it.
        return stationId != null && this.device.getStation(new com.torvatro.core.trio.Id(stationId)) != null;
    }
}
