package com.torvatro.shared.common;

/**
 * Error code of a model error: the service's error codes (com.torvatro.core.trio.ErrorCode),
 * under the same names, as the models report them.
 */
public enum ModelErrorCode {
    ANONYMIZER_EXCEPTION,
    AUTHENTICATION_EXPIRED,
    AUTHENTICATION_FAILED,
    BAD_ARGUMENT,
    BAD_CONFIGURATION,
    BODY_NOT_CONNECTED,
    BUCKET_MAP_ERROR,
    DUPLICATE_OBJECT,
    EXTERNAL_ERROR,
    FEATURE_NOT_ENABLED,
    HOST_UNAVAILABLE,
    INTERNAL_ERROR,
    MIDDLEMIND_ERROR,
    MIND_UNAVAILABLE,
    NOT_ALLOWED,
    NOT_AUTHORIZED,
    NO_DEVICE_BINDING,
    OBJECT_NOT_FOUND,
    PHONE_HOME_ERROR,
    PURCHASE_ERROR,
    REQUIRED_DATA_NOT_AVAILABLE,
    RESOURCE_UNAVAILABLE,
    ROUTING_ERROR,
    SCHEMA_EXCEPTION,
    SERVER_BUSY,
    SESSION_TOKEN_EXPIRED,
    SOURCE_ERROR,
    STALE_DATA,
    TOO_MANY_DEVICES,
    USERNAME_PASSWORD_ERROR,
    VOD_ERROR,
    WRONG_PLATFORM;

    /**
     * The code named like the given service code (its toString()); INTERNAL_ERROR for null or
     * an unknown name.
     */
    public static ModelErrorCode fromName(Object serviceCode) {
        if (serviceCode != null) {
            for (ModelErrorCode code : values()) {
                if (code.name().equals(serviceCode.toString())) {
                    return code;
                }
            }
        }
        return INTERNAL_ERROR;
    }
}
