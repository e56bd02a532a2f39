package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.core.trio.Id;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.channel.ChannelModel;

import haxe.root.Array;

/**
 * Finds a channel of a channel list by channel id, by channel number or by station id.
 */
public final class ChannelLookup {
    private ChannelLookup() {
    }

    public static ChannelItemModel getChannelById(Array<ChannelItemModel> channels, Id channelId) {
        if (channels == null || channelId == null) {
            return null;
        }
        String id = channelId.toString();
        for (int i = 0; i < channels.length; i++) {
            ChannelItemModel channel = channels.__get(i);
            if (channel != null && id.equals(channel.getChannelIdString())) {
                return channel;
            }
        }
        return null;
    }

    /**
     * The channel with the number. When qualifier is given (a station id, or a sub-channel
     * number), a channel that also matches it wins: its station id equals the qualifier, or its
     * number is "number-qualifier" or "number.qualifier". Without such a match, the first channel
     * with the plain number is returned.
     */
    public static ChannelItemModel getChannelByNumber(Array<ChannelItemModel> channels, String channelNumber, String qualifier) {
        if (channels == null || channelNumber == null) {
            return null;
        }
        ChannelItemModel plain = null;
        for (int i = 0; i < channels.length; i++) {
            ChannelItemModel channel = channels.__get(i);
            if (channel == null) {
                continue;
            }
            String number = channel.getChannelNumberString();
            if (qualifier != null && qualifier.length() > 0) {
                if ((channelNumber.equals(number) && qualifier.equals(channel.getStationIdString()))
                        || (channelNumber + "-" + qualifier).equals(number)
                        || (channelNumber + "." + qualifier).equals(number)) {
                    return channel;
                }
            }
            if (plain == null && channelNumber.equals(number)) {
                plain = channel;
            }
        }
        return plain;
    }

    public static ChannelItemModel getChannelByStationId(ChannelModel channelModel, String stationId) {
        if (channelModel == null || stationId == null) {
            return null;
        }
        Array<ChannelItemModel> channels = channelModel.getAllChannelArrayInternal();
        if (channels == null) {
            return null;
        }
        for (int i = 0; i < channels.length; i++) {
            ChannelItemModel channel = channels.__get(i);
            if (channel != null && stationId.equals(channel.getStationIdString())) {
                return channel;
            }
        }
        return null;
    }
}
