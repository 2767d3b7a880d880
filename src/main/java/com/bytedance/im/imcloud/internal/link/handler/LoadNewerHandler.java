package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.utils.ObserverUtils;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.MessageDirection;

import java.util.List;

/**
 * Pulls the messages newer than the newest one stored for a conversation.
 */
public class LoadNewerHandler extends LoadHistoryHandler {

    @Override
    protected MessageDirection direction() {
        return MessageDirection.NEWER;
    }

    @Override
    protected long anchorIndex(String conversationId) {
        return IMMsgDao.getLastMsgIndexInConversation(conversationId);
    }

    @Override
    protected void notifyObservers(String conversationId, List<Message> messages) {
        ObserverUtils.inst().onLoadNewer(conversationId, messages);
    }
}
