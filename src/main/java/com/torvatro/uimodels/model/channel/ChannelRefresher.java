package com.torvatro.uimodels.model.channel;

import com.torvatro.core.trio.ChannelSearch;
import com.torvatro.core.trio.Id;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.uimodels.model.guide.GuideCategoryFilterType;
import com.torvatro.uimodels.model.guide.GuideChannelFilterType;

/**
 * Builds the channel searches of one device (body id) and keeps when the channels were last
 * refreshed; a failed search is logged.
 */
public class ChannelRefresher
{
    public static final String TAG = "ChannelRefresher";

    /** Trio field ids of a channel search: body id, favourites only, no limit (count). */
    private static final int FIELD_BODY_ID = 80;
    private static final int FIELD_IS_FAVORITE = 146;

    public Id mBodyId;
    /** Time (ms) of the last refresh; 0 before the first. */
    public double mLastRefreshTimeStamp;

    public ChannelRefresher(Id bodyId)
    {
        this.mBodyId = bodyId;
    }

    /**
     * A channel search for the device: the favourites filter asks for the favourite channels
     * only, the others for all channels; forceRefresh records the refresh time.
     */
    public ChannelSearch buildRequest(GuideChannelFilterType channelFilter, GuideCategoryFilterType categoryFilter, boolean forceRefresh)
    {
        ChannelSearch search = ChannelSearch.create();
        if (this.mBodyId != null)
        {
            search.mDescriptor.auditSetValue(FIELD_BODY_ID, this.mBodyId);
            search.mFields.set(FIELD_BODY_ID, this.mBodyId);
        }
        if (channelFilter == GuideChannelFilterType.FAVORITE_CHANNELS)
        {
            search.mDescriptor.auditSetValue(FIELD_IS_FAVORITE, Boolean.TRUE);
            search.mFields.set(FIELD_IS_FAVORITE, Boolean.TRUE);
        }
        if (forceRefresh || this.mLastRefreshTimeStamp == 0)
        {
            this.mLastRefreshTimeStamp = (double) System.currentTimeMillis();
        }
        return search;
    }

    public void onChannelSearchError(Object error)
    {
        LogProvider.get().log(LogLevel.ERROR, TAG, "ChannelSearch failed: " + error);
    }
}
