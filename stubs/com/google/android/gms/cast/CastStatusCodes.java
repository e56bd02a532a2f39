// Stand-in for the Google Cast SDK (play-services-cast, not served here): the Cast status codes
// and their names.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class CastStatusCodes extends CommonStatusCodes {
    public static final int AUTHENTICATION_FAILED = 2000;
    public static final int INVALID_REQUEST = 2001;
    public static final int CANCELED = 2002;
    public static final int NOT_ALLOWED = 2003;
    public static final int APPLICATION_NOT_FOUND = 2004;
    public static final int APPLICATION_NOT_RUNNING = 2005;
    public static final int MESSAGE_TOO_LARGE = 2006;
    public static final int MESSAGE_SEND_BUFFER_TOO_FULL = 2007;
    public static final int FAILED = 2100;
    public static final int REPLACED = 2103;
    public static final int ERROR_SERVICE_CREATION_FAILED = 2200;
    public static final int ERROR_SERVICE_DISCONNECTED = 2201;

    private CastStatusCodes() {}

    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case AUTHENTICATION_FAILED: return "AUTHENTICATION_FAILED";
            case INVALID_REQUEST: return "INVALID_REQUEST";
            case CANCELED: return "CANCELED";
            case NOT_ALLOWED: return "NOT_ALLOWED";
            case APPLICATION_NOT_FOUND: return "APPLICATION_NOT_FOUND";
            case APPLICATION_NOT_RUNNING: return "APPLICATION_NOT_RUNNING";
            case MESSAGE_TOO_LARGE: return "MESSAGE_TOO_LARGE";
            case MESSAGE_SEND_BUFFER_TOO_FULL: return "MESSAGE_SEND_BUFFER_TOO_FULL";
            case FAILED: return "FAILED";
            case REPLACED: return "REPLACED";
            case ERROR_SERVICE_CREATION_FAILED: return "ERROR_SERVICE_CREATION_FAILED";
            case ERROR_SERVICE_DISCONNECTED: return "ERROR_SERVICE_DISCONNECTED";
            default: return CommonStatusCodes.getStatusCodeString(statusCode);
        }
    }
}
