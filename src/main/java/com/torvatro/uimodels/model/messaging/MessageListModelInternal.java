package com.torvatro.uimodels.model.messaging;

/**
 * The core's side of the message list: messages arrive and are removed by id.
 */
public interface MessageListModelInternal extends MessageListModel {

    void addMessage(String messageId, String text);

    void removeMessage(String messageId);
}
