// Stand-in for the Google Cast SDK (play-services-cast, not served here): the parameters of one
// load request.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaLoadOptions {
    private final boolean autoplay;
    private final long playPosition;
    private final long[] activeTrackIds;
    private final JSONObject customData;

    private MediaLoadOptions(Builder b) {
        this.autoplay = b.autoplay;
        this.playPosition = b.playPosition;
        this.activeTrackIds = b.activeTrackIds;
        this.customData = b.customData;
    }

    public boolean getAutoplay() {
        return autoplay;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public long[] getActiveTrackIds() {
        return activeTrackIds;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    /**
     * This builder covers only autoplay, start position, active track IDs and custom data, unlike
     * the SDK's MediaLoadOptions.Builder, which also sets a playback rate and credentials.
     */
    public static class Builder {
        private boolean autoplay = true;
        private long playPosition;
        private long[] activeTrackIds;
        private JSONObject customData;

        public Builder setAutoplay(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public Builder setPlayPosition(long playPosition) {
            this.playPosition = playPosition;
            return this;
        }

        public Builder setActiveTrackIds(long[] activeTrackIds) {
            this.activeTrackIds = activeTrackIds;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            this.customData = customData;
            return this;
        }

        public MediaLoadOptions build() {
            return new MediaLoadOptions(this);
        }
    }
}
