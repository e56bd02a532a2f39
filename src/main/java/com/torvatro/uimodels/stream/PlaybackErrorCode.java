package com.torvatro.uimodels.stream;

/**
 * Error codes the player reports with a stream error: why a renderer cannot play the stream's
 * format (the renderer capability values), or NO_ERROR_CODE_AVAILABLE.
 */
public final class PlaybackErrorCode {
    public static final int NO_ERROR_CODE_AVAILABLE = -1;
    public static final int FORMAT_UNSUPPORTED_TYPE = 0;
    public static final int FORMAT_UNSUPPORTED_SUBTYPE = 1;
    public static final int FORMAT_UNSUPPORTED_DRM = 2;
    public static final int FORMAT_EXCEEDS_CAPABILITIES = 3;

    private PlaybackErrorCode() {
    }
}
