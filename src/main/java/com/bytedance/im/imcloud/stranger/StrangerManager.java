package com.bytedance.im.imcloud.stranger;

import com.bytedance.im.imcloud.client.IMInfoKeys;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.link.handler.NewMsgNotifyHandler;
import com.bytedance.im.imcloud.proto.MessageBody;

/**
 * Stranger conversations: a message flagged as a stranger message, arriving through the normal
 * pull, moves its conversation; the message is saved and the conversation fetched again.
 */
public class StrangerManager {
    private static final StrangerManager instance = new StrangerManager();

    public static StrangerManager inst() {
        return instance;
    }

    public static boolean isStrangerTransferMsg(MessageBody body) {
        if (body == null || body.ext == null) {
            return false;
        }
        String value = body.ext.get(IMInfoKeys.IS_STRANGER_MESSAGE);
        return "1".equals(value) || "true".equals(value);
    }

    public void handleStrangerTransfer(int inboxType, MessageBody body) {
        NewMsgNotifyHandler.saveMessage(body, false, 0);
        IMHandlerCenter.inst().getConversationInfo(body.conversation_id);
    }

    /**
     * Nothing is kept between logins.
     */
    public void reset() {
    }
}
