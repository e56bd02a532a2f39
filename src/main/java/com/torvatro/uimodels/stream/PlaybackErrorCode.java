package com.torvatro.uimodels.stream;

/**
 * Player errors about the stream's format.
 */
public enum PlaybackErrorCode {
    NO_ERROR_CODE_AVAILABLE,
    FORMAT_EXCEEDS_CAPABILITIES,
    FORMAT_UNSUPPORTED_DRM,
    FORMAT_UNSUPPORTED_SUBTYPE,
    FORMAT_UNSUPPORTED_TYPE
}
