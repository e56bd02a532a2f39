package com.torvatro.uimodels.model.messaging;

/**
 * The service messages addressed to the user (end-user messages), newest first.
 */
public interface MessageListModel {

    int getCount();

    String getMessageText(int index);
}
