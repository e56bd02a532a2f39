/*
 * Builds "serviceCall" push messages; the constructor is protected, so code outside this package
 * and its subclasses creates them through the static create factory, and every field is passed
 * unchanged to PushMessage.
 */
package com.torvatro.platform.app;

/**
 * A "serviceCall" push message: the app is asked to call the service.
 */
public class ServiceCallMessage extends PushMessage {

    /**
     * The nine Strings follow the same order as the PushMessage constructor, which receives them
     * one to one.
     */
    protected ServiceCallMessage(String payloadType, String metaInfoMessageId, String metaInfoApplicationName,
                 String metaInfoMsoPartnerId, String metaInfoOriginRequestId, String transportMessageId,
                 String transportMessageType, String transportProjectId, String transportToken) {
        super(payloadType, metaInfoMessageId, metaInfoApplicationName, metaInfoMsoPartnerId, metaInfoOriginRequestId,
                transportMessageId, transportMessageType, transportProjectId, transportToken);
    }

    public static ServiceCallMessage create(String payloadType, String metaInfoMessageId, String metaInfoApplicationName,
                            String metaInfoMsoPartnerId, String metaInfoOriginRequestId, String transportMessageId,
                            String transportMessageType, String transportProjectId, String transportToken) {
        // All parameters are Strings, so swapping two of them here would still compile but put
        // values into the wrong fields.
        return new ServiceCallMessage(payloadType, metaInfoMessageId, metaInfoApplicationName, metaInfoMsoPartnerId,
                metaInfoOriginRequestId, transportMessageId, transportMessageType, transportProjectId, transportToken);
    }
}
