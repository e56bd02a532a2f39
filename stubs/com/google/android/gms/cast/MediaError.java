// Stand-in for the Google Cast SDK (play-services-cast, not served here): an error the receiver
// reports about the media it plays.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaError {
    private final String type;
    private final long requestId;
    private final Integer detailedErrorCode;
    private final String reason;
    private final JSONObject customData;

    public MediaError(String type, long requestId, Integer detailedErrorCode, String reason, JSONObject customData) {
        this.type = type;
        this.requestId = requestId;
        this.detailedErrorCode = detailedErrorCode;
        this.reason = reason;
        this.customData = customData;
    }

    public String getType() {
        return type;
    }

    public long getRequestId() {
        return requestId;
    }

    public Integer getDetailedErrorCode() {
        return detailedErrorCode;
    }

    public String getReason() {
        return reason;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    @Override
    public String toString() {
        return "MediaError{type=" + type + ", requestId=" + requestId + ", detailedErrorCode=" + detailedErrorCode + ", reason=" + reason + "}";
    }
}
