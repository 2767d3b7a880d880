package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.MessageType;

/**
 * Command messages carry instructions (such as read marks) instead of chat content.
 */
public class CommandMessage {
    public static boolean isCommandMsg(MessageBody body) {
        return body != null && body.message_type != null
                && body.message_type == MessageType.MESSAGE_TYPE_READ_COMMAND.getValue();
    }
}
