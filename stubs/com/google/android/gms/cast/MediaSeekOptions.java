// Stand-in for the Google Cast SDK (play-services-cast, not served here): the parameters of one
// seek request.
package com.google.android.gms.cast;

import org.json.JSONObject;

/**
 * Holds one seek request built through Builder, whose build() copies the builder's values into
 * final fields; unset, the position is 0 and the resume state RESUME_STATE_UNCHANGED.
 */
public class MediaSeekOptions {
    public static final int RESUME_STATE_UNCHANGED = 0;
    public static final int RESUME_STATE_PLAY = 1;
    public static final int RESUME_STATE_PAUSE = 2;

    private final long position;
    private final int resumeState;
    private final boolean seekToInfinite;
    private final JSONObject customData;

    private MediaSeekOptions(Builder b) {
        this.position = b.position;
        this.resumeState = b.resumeState;
        this.seekToInfinite = b.seekToInfinite;
        this.customData = b.customData;
    }

    public long getPosition() {
        return position;
    }

    public int getResumeState() {
        return resumeState;
    }

    public boolean isSeekToInfinite() {
        return seekToInfinite;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    public static class Builder {
        private long position;
        private int resumeState = RESUME_STATE_UNCHANGED;
        private boolean seekToInfinite;
        private JSONObject customData;

        public Builder setPosition(long position) {
            this.position = position;
            return this;
        }

        public Builder setResumeState(int resumeState) {
            this.resumeState = resumeState;
            return this;
        }

        public Builder setIsSeekToInfinite(boolean seekToInfinite) {
            this.seekToInfinite = seekToInfinite;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            this.customData = customData;
            return this;
        }

        public MediaSeekOptions build() {
            return new MediaSeekOptions(this);
        }
    }
}
