package com.torvatro.uimodels.model.ad;

import com.torvatro.core.trio.FeedItem;

import haxe.lang.HxObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Maps the positions of a list into which ad items are interleaved: a position holds either an
 * ad (getAdItemByPosition) or the real item whose index is the position less the ads before it
 * (getItemIndexByPosition, -1 for an ad slot). Not ready until the ad placements are known.
 */
public class AdMapper extends HxObject
{
    private final TreeMap<Integer, FeedItem> mAdsByPosition = new TreeMap<>();
    private boolean mReady;

    /** The ad placements: each ad item at its list position. Makes the mapper ready. */
    public AdMapper(Map<Integer, FeedItem> adsByPosition)
    {
        if (adsByPosition != null)
        {
            this.mAdsByPosition.putAll(adsByPosition);
        }
        this.mReady = true;
    }

    public boolean isReady()
    {
        return this.mReady;
    }

    /** The ad at the position, null when a real item is there. */
    public FeedItem getAdItemByPosition(int position)
    {
        return this.mAdsByPosition.get(position);
    }

    /** The index of the real item at the position, -1 for an ad slot or a negative position. */
    public int getItemIndexByPosition(int position)
    {
        if (position < 0 || this.mAdsByPosition.containsKey(position))
        {
            return -1;
        }
        return position - this.mAdsByPosition.headMap(position).size();
    }
}
