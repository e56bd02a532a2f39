// Stand-in for the Google Cast SDK (play-services-cast-framework, not served here): the options
// the framework runs with (receiver application id, media options).
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public class CastOptions {
    /** The id of Google's default media receiver. */
    public static final String DEFAULT_RECEIVER_APPLICATION_ID = "CC1AD845";

    private final String receiverApplicationId;
    private final CastMediaOptions castMediaOptions;

    private CastOptions(Builder b) {
        this.receiverApplicationId = b.receiverApplicationId;
        this.castMediaOptions = b.castMediaOptions;
    }

    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    public CastMediaOptions getCastMediaOptions() {
        return castMediaOptions;
    }

    public static final class Builder {
        private String receiverApplicationId = DEFAULT_RECEIVER_APPLICATION_ID;
        private CastMediaOptions castMediaOptions = new CastMediaOptions.Builder().build();

        public Builder setReceiverApplicationId(String receiverApplicationId) {
            this.receiverApplicationId = receiverApplicationId;
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
            this.castMediaOptions = castMediaOptions;
            return this;
        }

        public CastOptions build() {
            return new CastOptions(this);
        }
    }
}
