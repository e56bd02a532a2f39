/*
 * A push message for a feature-status change. It adds no fields or behaviour to PushMessage and
 * passes all nine values on to it in the same order, either directly or through the static create
 * factory.
 */
package com.torvatro.platform.app;

/**
 * A "featureStatus" push message: the state of a feature changed.
 */
public class FeatureStatusMessage extends PushMessage {

    /**
     * Protected, so code outside this package that is not a subclass must use create.
     */
    protected FeatureStatusMessage(String payloadType, String metaInfoMessageId, String metaInfoApplicationName,
                 String metaInfoMsoPartnerId, String metaInfoOriginRequestId, String transportMessageId,
                 String transportMessageType, String transportProjectId, String transportToken) {
        super(payloadType, metaInfoMessageId, metaInfoApplicationName, metaInfoMsoPartnerId, metaInfoOriginRequestId,
                transportMessageId, transportMessageType, transportProjectId, transportToken);
    }

    /**
     * Nothing is checked or defaulted. Null or empty values are stored as given, and payloadType
     * is not compared with "featureStatus".
     */
    public static FeatureStatusMessage create(String payloadType, String metaInfoMessageId, String metaInfoApplicationName,
                            String metaInfoMsoPartnerId, String metaInfoOriginRequestId, String transportMessageId,
                            String transportMessageType, String transportProjectId, String transportToken) {
        return new FeatureStatusMessage(payloadType, metaInfoMessageId, metaInfoApplicationName, metaInfoMsoPartnerId,
                metaInfoOriginRequestId, transportMessageId, transportMessageType, transportProjectId, transportToken);
    }
}
