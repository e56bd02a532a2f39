package com.torvatro.uimodels.model.home;

/** TODO */
public enum FeedItemDetailType {
    CHANNEL_TYPE,
    COLLECTION_TYPE,
    CONTENT_TYPE,
    OFFER_TYPE,
    PERSON_TYPE,
    RECORDING_TYPE,
    STATION_TYPE,
    TEAM_TYPE
}
