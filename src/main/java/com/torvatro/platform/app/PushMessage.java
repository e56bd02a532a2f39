/*
 * Base of push messages: nine public, mutable string fields copied straight from the constructor,
 * plus a short log form. The fields are not final, so code holding a message can overwrite them
 * after creation.
 */
package com.torvatro.platform.app;

/**
 * A push message: its payload type, the sender's meta information and the transport details.
 */
public abstract class PushMessage {

    public String payloadType;
    public String metaInfoMessageId;
    public String metaInfoApplicationName;
    public String metaInfoMsoPartnerId;
    public String metaInfoOriginRequestId;
    public String transportMessageId;
    public String transportMessageType;
    public String transportProjectId;
    public String transportToken;

    /**
     * No value is checked, so any field may be null, and toString then prints null.
     */
    protected PushMessage(String payloadType, String metaInfoMessageId, String metaInfoApplicationName,
                          String metaInfoMsoPartnerId, String metaInfoOriginRequestId, String transportMessageId,
                          String transportMessageType, String transportProjectId, String transportToken) {
        this.payloadType = payloadType;
        this.metaInfoMessageId = metaInfoMessageId;
        this.metaInfoApplicationName = metaInfoApplicationName;
        this.metaInfoMsoPartnerId = metaInfoMsoPartnerId;
        this.metaInfoOriginRequestId = metaInfoOriginRequestId;
        this.transportMessageId = transportMessageId;
        this.transportMessageType = transportMessageType;
        this.transportProjectId = transportProjectId;
        this.transportToken = transportToken;
    }

    @Override
    public String toString() {
        // Only the subclass name, payload type and transport message id are shown, keeping the
        // token and meta information out of logs. For example, a FeatureStatusMessage with type
        // featureStatus and id m1 prints FeatureStatusMessage(featureStatus, m1).
        return getClass().getSimpleName() + "(" + this.payloadType + ", " + this.transportMessageId + ")";
    }
}
