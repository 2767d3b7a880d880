package com.bytedance.im.imcloud.stranger.handler;

import com.bytedance.im.imcloud.internal.link.handler.MarkConversationReadHandlerV2;
import com.bytedance.im.imcloud.proto.IMCMD;

/**
 * Marks a stranger conversation read: the same local update, under
 * MARK_STRANGER_CONVERSATION_READ.
 */
public class StrangerMarkReadHandler extends MarkConversationReadHandlerV2 {

    public StrangerMarkReadHandler() {
        super(IMCMD.MARK_STRANGER_CONVERSATION_READ.getValue());
    }
}
