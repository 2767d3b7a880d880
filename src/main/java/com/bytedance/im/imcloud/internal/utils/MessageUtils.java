package com.bytedance.im.imcloud.internal.utils;

import android.text.TextUtils;

import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.MessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules on which messages the engine keeps, recalls and pushes locally.
 */
public class MessageUtils {

    /**
     * A received message is kept when it names its conversation and type.
     */
    public static boolean isMsgEnable(MessageBody body) {
        return body != null && !TextUtils.isEmpty(body.conversation_id) && body.message_type != null;
    }

    /**
     * Only a message that reached the server (status 2 or 5) and is not recalled yet.
     */
    public static boolean isMsgEnableRecall(Message message) {
        return message != null && (message.getMsgStatus() == 2 || message.getMsgStatus() == 5) && !message.isRecalled();
    }

    /**
     * The pulled messages of others that are visible, not deleted and not recalled.
     */
    public static List<Message> getLocalPushMsg(String conversationId, List<Message> messages) {
        if (messages == null || messages.isEmpty()) {
            return null;
        }
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (message != null && !message.isSelf() && message.getSvrStatus() == 0
                    && !message.isDeleted() && !message.isRecalled()
                    && TextUtils.equals(conversationId, message.getConversationId())) {
                result.add(message);
            }
        }
        return result;
    }
}
