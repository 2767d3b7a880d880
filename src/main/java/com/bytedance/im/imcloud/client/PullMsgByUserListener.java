package com.bytedance.im.imcloud.client;

/**
 * Hears a pull of messages by user start.
 */
public interface PullMsgByUserListener {
    void onPullStart(int inboxType, int reason, long seqId);
}
