package com.torvatro.uimodels.model;

import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.platform.app.PushMessage;
import com.torvatro.uimodels.model.messaging.MessageListModel;
import com.torvatro.uimodels.model.messaging.MessageListModelInternal;

/**
 * The core's receiver of push messages: each is logged and entered in the core's message list
 * (by its message id), where the UI shows it.
 */
public class PushNotificationModelListenerImpl implements PushNotificationModelListener {

    @Override
    public void onReceived(PushMessage message) {
        LogProvider.get().log(LogLevel.INFO, "PushNotificationListener",
                "push " + message.payloadType + " id " + message.metaInfoMessageId);
        MessageListModel messages = AppModels.getCore().getMessageListModel();
        if (messages instanceof MessageListModelInternal && message.metaInfoMessageId != null) {
            ((MessageListModelInternal) messages).addMessage(message.metaInfoMessageId, message.payloadType);
        }
    }
}
