package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.proto.IMCMD;

/**
 * Marks one conversation read (unread-count mode): the same local update and request as the
 * badge-count form, under BATCH_MARK_CONVERSATION_READ.
 */
public class MarkConversationReadHandler extends MarkConversationReadHandlerV2 {

    public MarkConversationReadHandler() {
        super(IMCMD.BATCH_MARK_CONVERSATION_READ.getValue());
    }
}
