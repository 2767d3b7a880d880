package com.bytedance.im.imcloud.client;

import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.MessageBody;

/**
 * The host's say over received messages: rewrite, drop notice, server status, unread.
 */
public interface IExtendMsgHandler {
    MessageBody hackMessage(MessageBody message, int type);

    void notifyMessageDropped(MessageBody message);

    int genMsgSvrStatus(Message message);

    boolean isMsgUnread(Message message);
}
