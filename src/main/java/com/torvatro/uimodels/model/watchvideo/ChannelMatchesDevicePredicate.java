package com.torvatro.uimodels.model.watchvideo;

import haxe.lang.Function;
import haxe.root.Array;

/**
 * Matches a channel whose station the device carries.
 */
public class ChannelMatchesDevicePredicate extends Function {
    private final com.torvatro.uimodels.model.Device2 device;

    public ChannelMatchesDevicePredicate(com.torvatro.uimodels.model.Device2 device) {
        super(-1, -1);
        this.device = device;
    }

    @Override
    public Object __hx_invokeDynamic(Array args) {
        Object item = args.__get(0);
        if (!(item instanceof com.torvatro.uimodels.model.channel.ChannelItemModel)) {
            return false;
        }
        com.torvatro.uimodels.model.channel.ChannelItemModel channel = (com.torvatro.uimodels.model.channel.ChannelItemModel) item;
        String stationId = channel.getStationIdString();
        return stationId != null && this.device.getStation(new com.torvatro.core.trio.Id(stationId)) != null;
    }
}
