package com.bytedance.im.imcloud.repair.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.MessageBody;

/**
 * Checks a conversation's newest messages against the server's: pulls up to count of them, from
 * the anchor start (0: the newest), and stores the ones missing here; those above the oldest
 * legal local index count as repaired.
 */
public class CheckConversationMsgHandler {
    private static final String TAG = "CheckConversationMsgHandler ";
    private final boolean needLastMsgDetect;

    public CheckConversationMsgHandler(boolean needLastMsgDetect) {
        this.needLastMsgDetect = needLastMsgDetect;
    }

    public void check(final String conversationId, int start, int count, long minIndex) {
        IMLog.i(TAG + "check cid: " + conversationId + " start: " + start + " count: " + count + " minIndex: " + minIndex + " lastMsgDetect: " + needLastMsgDetect);
        new PullConversationMsgHandler(needLastMsgDetect, count, 0, minIndex, Long.MAX_VALUE,
                System.currentTimeMillis(), true, false, new IRequestListener<MessageBody>() {
            @Override
            public void onSuccess(MessageBody result) {
                IMLog.i(TAG + "check done cid: " + conversationId);
            }

            @Override
            public void onFailure(IMError error) {
                IMLog.i(TAG + "check failed cid: " + conversationId + " error: " + error);
            }
        }).pull(conversationId, start);
    }
}
