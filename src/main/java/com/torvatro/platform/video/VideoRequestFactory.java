package com.torvatro.platform.video;

import haxe.lang.Function;
import haxe.lang.ParamEnum;

/**
 * A play request for the VideoPlayer. Only the stream request (index 3, made by create) is used
 * by this app: params are the URL, whether it is live, the start position in seconds (null to
 * start at the beginning or live point), whether it is an emergency alert, the content MIME type
 * (null to guess from the URL), the DRM licence request (null for clear content) and a function
 * the player calls to have the session reset before it retries after an error.
 */
public class VideoRequestFactory extends ParamEnum {
    private static final String[] TAGS = {"Tuner", "File", "Recording", "Stream"};

    private VideoRequestFactory(int index, Object[] params) {
        super(index, params);
    }

    public static VideoRequestFactory create(String url, boolean isLive, Double startPosition, boolean isEmergencyAlert, String mimeType, DrmRequestFactory drm, Function onRetry) {
        return new VideoRequestFactory(3, new Object[]{url, isLive, startPosition, isEmergencyAlert, mimeType, drm, onRetry});
    }

    public String getUrl() {
        return this.index == 3 ? (String) this.params[0] : null;
    }

    public Double getStartPosition() {
        return this.index == 3 && this.params[2] != null ? haxe.lang.Runtime.toDouble(this.params[2]) : null;
    }

    public DrmRequestFactory getDrm() {
        return this.index == 3 ? (DrmRequestFactory) this.params[5] : null;
    }

    public Function getRetryFunction() {
        return this.index == 3 ? (Function) this.params[6] : null;
    }

    @Override
    public String getTag() {
        return TAGS[this.index];
    }
}
