package com.torvatro.uimodels.model.mediaplayer;

/**
 * Base of the view models of IP streamed content (live channels, VOD): the content and
 * collection ids the watch actions report, and the rating levels of the content.
 */
public abstract class AbstractIpStreamingVideoPlayerViewModelImpl extends BaseVideoPlayerViewModel implements IpStreamingVideoPlayerViewModel {
    protected String mContentId;
    protected String mCollectionId;

    protected AbstractIpStreamingVideoPlayerViewModelImpl(String contentId, String collectionId) {
        this.mContentId = contentId;
        this.mCollectionId = collectionId;
    }

    public String getContentId() {
        return this.mContentId;
    }

    public String getCollectionId() {
        return this.mCollectionId;
    }
}
