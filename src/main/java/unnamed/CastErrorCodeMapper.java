package unnamed;

import com.torvatro.shim.stream.StreamErrorEnum;

/**
 * Turns the error code of a cast receiver's critical playback failure
 * (playbackFailure.tivoErrorCode) into the app's stream error, for CastErrorHandler's dialog.
 * The receiver numbers its failures 200100 and up, in the order of {@link #RECEIVER_ERRORS}
 * (200001 is the access-token failure, which CastErrorHandler handles before asking here).
 */
public final class CastErrorCodeMapper {
    /** The first code of the receiver's critical failures. */
    public static final int FIRST_CRITICAL_CODE = 200100;

    private static final StreamErrorEnum[] RECEIVER_ERRORS = {
            StreamErrorEnum.UNKNOWN_ERROR,
            StreamErrorEnum.IP_LINEAR_NOT_AUTHORIZED,
            StreamErrorEnum.IP_LINEAR_NOT_AUTHENTICATED,
            StreamErrorEnum.IP_LINEAR_NOT_REGISTERED,
            StreamErrorEnum.IP_LINEAR_AUTHENTICATION_EXPIRED,
            StreamErrorEnum.TOO_MANY_SESSIONS_FOR_ACCOUNT,
            StreamErrorEnum.TOO_MANY_SESSIONS_FOR_RESOURCE,
            StreamErrorEnum.IP_LINEAR_NOT_AUTHORIZED_OUT_OF_REGION,
            StreamErrorEnum.IP_LINEAR_UNKNOWN_LOCATION,
            StreamErrorEnum.IP_LINEAR_NOT_AUTHORIZED_OOH,
            StreamErrorEnum.STREAMING_SESSION_NOT_FOUND,
            StreamErrorEnum.SESSION_INTERNAL_ERROR,
            StreamErrorEnum.SESSION_BAD_ARGUMENT,
            StreamErrorEnum.STREAMING_NOT_PERMITTED_BY_DEVICE_TYPE,
            StreamErrorEnum.FAILED_TO_CREATE_SESSION,
            StreamErrorEnum.STREAMING_DRM_ERROR,
            StreamErrorEnum.PLAYER_ERROR_GENERIC,
    };

    private CastErrorCodeMapper() {
    }

    /** The stream error for the code; UNKNOWN_ERROR for a code outside the receiver's list. */
    public static StreamErrorEnum toStreamError(int tivoErrorCode) {
        int index = tivoErrorCode - FIRST_CRITICAL_CODE;
        if (index < 0 || index >= RECEIVER_ERRORS.length) {
            return StreamErrorEnum.UNKNOWN_ERROR;
        }
        return RECEIVER_ERRORS[index];
    }
}
