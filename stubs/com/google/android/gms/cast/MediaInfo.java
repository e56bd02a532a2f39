// Stand-in for the Google Cast SDK (play-services-cast, not served here): the description of a
// media item sent to a receiver (content id and type, stream type, metadata, tracks, custom data).
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class MediaInfo {
    public static final int STREAM_TYPE_INVALID = -1;
    public static final int STREAM_TYPE_NONE = 0;
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;
    public static final long UNKNOWN_DURATION = -1L;
    public static final long UNKNOWN_START_ABSOLUTE_TIME = -1L;

    private final String contentId;
    private final int streamType;
    private final String contentType;
    private final String contentUrl;
    private final MediaMetadata metadata;
    private final long streamDuration;
    private final long startAbsoluteTime;
    private final List<MediaTrack> mediaTracks;
    private final JSONObject customData;

    private MediaInfo(Builder b) {
        this.contentId = b.contentId;
        this.streamType = b.streamType;
        this.contentType = b.contentType;
        this.contentUrl = b.contentUrl;
        this.metadata = b.metadata;
        this.streamDuration = b.streamDuration;
        this.startAbsoluteTime = b.startAbsoluteTime;
        this.mediaTracks = b.mediaTracks == null ? null : Collections.unmodifiableList(new ArrayList<>(b.mediaTracks));
        this.customData = b.customData;
    }

    public String getContentId() {
        return contentId;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    public long getStreamDuration() {
        return streamDuration;
    }

    /** Wall-clock start (ms since the epoch) of a live stream's position 0, or -1 when unknown. */
    public long getStartAbsoluteTime() {
        return startAbsoluteTime;
    }

    public List<MediaTrack> getMediaTracks() {
        return mediaTracks;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    @Override
    public String toString() {
        return "MediaInfo{contentId=" + contentId + ", contentType=" + contentType + ", streamType=" + streamType + ", metadata=" + metadata + "}";
    }

    public static class Builder {
        private final String contentId;
        private int streamType = STREAM_TYPE_BUFFERED;
        private String contentType;
        private String contentUrl;
        private MediaMetadata metadata;
        private long streamDuration = UNKNOWN_DURATION;
        private long startAbsoluteTime = UNKNOWN_START_ABSOLUTE_TIME;
        private List<MediaTrack> mediaTracks;
        private JSONObject customData;

        /**
         * Only a null content id is rejected here. The public SDK's Builder throws
         * IllegalArgumentException for an empty content id as well.
         */
        public Builder(String contentId) {
            if (contentId == null) {
                throw new IllegalArgumentException("contentId cannot be null");
            }
            this.contentId = contentId;
        }

        public Builder setStreamType(int streamType) {
            if (streamType < STREAM_TYPE_INVALID || streamType > STREAM_TYPE_LIVE) {
                throw new IllegalArgumentException("invalid stream type");
            }
            this.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            this.metadata = metadata;
            return this;
        }

        public Builder setStreamDuration(long streamDuration) {
            if (streamDuration < 0 && streamDuration != UNKNOWN_DURATION) {
                throw new IllegalArgumentException("Invalid stream duration");
            }
            this.streamDuration = streamDuration;
            return this;
        }

        public Builder setStartAbsoluteTime(long startAbsoluteTime) {
            this.startAbsoluteTime = startAbsoluteTime;
            return this;
        }

        public Builder setMediaTracks(List<MediaTrack> mediaTracks) {
            this.mediaTracks = mediaTracks;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            this.customData = customData;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
