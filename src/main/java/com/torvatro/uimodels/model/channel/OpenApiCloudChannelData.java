package com.torvatro.uimodels.model.channel;

import com.torvatro.uimodels.model.persistentquerycache.PersistentQueryCacheManager;

/**
 * Channel data for devices whose channels come from the cloud core OpenAPI service
 * (flag OPEN_API_CHANNELS_SUPPORT...). The service answers the same station-policy and channel
 * operations (GET /v1/stationPolicies, GET /v1/channels) with the same JSON, and the data is kept
 * in the device's persistent query cache, so fetching, converting and caching are those of
 * JsonChannelData; only the log tag differs.
 */
public class OpenApiCloudChannelData extends JsonChannelData
{
    public OpenApiCloudChannelData(String bodyId, PersistentQueryCacheManager persistentQueryCacheManager)
    {
        super(bodyId, persistentQueryCacheManager);
    }
}
