package com.torvatro.uimodels.model.channel;

import com.torvatro.core.trio.ChannelNumber;

import haxe.root.Array;

/**
 * Finds the channel closest to a wanted one in a channel list (sorted by channel number, as the
 * channel models keep it): the channel of the wanted station when it is there, else the first
 * channel at or above the wanted number (the last one when all are below).
 */
public final class ChannelSearchHelper
{
    private ChannelSearchHelper()
    {
    }

    /** The item's channel number, null when it has none or it does not parse. */
    public static ChannelNumber getChannelNumber(ChannelItem item)
    {
        String text = item == null ? null : item.getChannelNumberString();
        if (text == null || text.trim().isEmpty())
        {
            return null;
        }
        try
        {
            return ChannelNumber.parse(text);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    /**
     * The index of the nearest channel in a non-empty list. A channel of the wanted station
     * (stationId, when given) with the wanted number (when given) wins. Then channel numbers
     * decide: with matchExactType major and minor numbers are compared, otherwise only the major
     * ones. With sourceType given, channels of that source type are preferred. 0 when nothing
     * can be compared.
     */
    public static int findNearestChannelIndex(ChannelNumber desired, String stationId, ChannelGeneralSourceType sourceType, Array channels, boolean matchExactType)
    {
        if (channels == null || channels.length == 0)
        {
            return -1;
        }
        if (stationId != null)
        {
            int stationMatch = -1;
            for (int i = 0; i < channels.length; i++)
            {
                ChannelItem item = (ChannelItem) channels.__get(i);
                if (item != null && stationId.equals(item.getStationIdString()))
                {
                    ChannelNumber number = getChannelNumber(item);
                    if (desired == null || (number != null && compare(number, desired, true) == 0))
                    {
                        return i;
                    }
                    if (stationMatch < 0)
                    {
                        stationMatch = i;
                    }
                }
            }
            if (stationMatch >= 0 && desired == null)
            {
                return stationMatch;
            }
        }
        if (desired == null)
        {
            return 0;
        }
        if (sourceType != null)
        {
            int index = nearest(desired, sourceType, channels, matchExactType);
            if (index >= 0)
            {
                return index;
            }
        }
        int index = nearest(desired, null, channels, matchExactType);
        return index >= 0 ? index : 0;
    }

    /** First channel (of the source type, when given) at or above the wanted number, else the last one below. */
    private static int nearest(ChannelNumber desired, ChannelGeneralSourceType sourceType, Array channels, boolean exact)
    {
        int lastBelow = -1;
        for (int i = 0; i < channels.length; i++)
        {
            ChannelItem item = (ChannelItem) channels.__get(i);
            if (item == null || (sourceType != null && item.getChannelSourceType() != sourceType))
            {
                continue;
            }
            ChannelNumber number = getChannelNumber(item);
            if (number == null)
            {
                continue;
            }
            if (compare(number, desired, exact) >= 0)
            {
                return i;
            }
            lastBelow = i;
        }
        return lastBelow;
    }

    private static int compare(ChannelNumber a, ChannelNumber b, boolean withMinor)
    {
        int c = Integer.compare(a.get_major(), b.get_major());
        if (c != 0 || !withMinor)
        {
            return c;
        }
        return Integer.compare(a.get_minor(), b.get_minor());
    }
}
