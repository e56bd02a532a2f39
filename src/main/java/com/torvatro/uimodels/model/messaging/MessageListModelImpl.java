package com.torvatro.uimodels.model.messaging;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list kept in memory, newest first; a message arriving again with the same id
 * replaces the old one.
 */
public class MessageListModelImpl implements MessageListModelInternal {

    private final List<String[]> messages = new ArrayList<>();

    @Override
    public synchronized int getCount() {
        return messages.size();
    }

    @Override
    public synchronized String getMessageText(int index) {
        return messages.get(index)[1];
    }

    @Override
    public synchronized void addMessage(String messageId, String text) {
        removeMessage(messageId);
        messages.add(0, new String[]{messageId, text});
    }

    @Override
    public synchronized void removeMessage(String messageId) {
        messages.removeIf(m -> m[0].equals(messageId));
    }
}
