package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.internal.utils.SPUtils;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.MessagesPerUserResponseBody;

/**
 * Pulls an inbox's command messages (link mode 1) from the stored command index, the way
 * GetRecentMsgHandler pulls recent ones.
 */
public class GetCmdMsgByUserHandler extends GetRecentMsgHandler {

    public GetCmdMsgByUserHandler(int inboxType) {
        super(IMCMD.GET_CMD_MESSAGES.getValue(), inboxType, null);
    }

    @Override
    protected long getCursor() {
        return SPUtils.get().getCmdIndex(mInboxType);
    }

    @Override
    protected void saveCursor(MessagesPerUserResponseBody body) {
        Long next = body.next_cmd_index != null ? body.next_cmd_index : body.next_cursor;
        if (next != null) {
            SPUtils.get().setCmdIndex(mInboxType, next);
        }
    }
}
