package com.torvatro.uimodels.model.home;

/**
 * What a feed item stands for.
 */
public enum FeedItemDetailType {
    CONTENT_TYPE,
    COLLECTION_TYPE,
    OFFER_TYPE,
    RECORDING_TYPE,
    CHANNEL_TYPE,
    STATION_TYPE,
    PERSON_TYPE,
    TEAM_TYPE
}
