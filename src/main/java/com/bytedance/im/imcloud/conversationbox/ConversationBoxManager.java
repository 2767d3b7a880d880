/*
 * Holds an eagerly created process-wide instance that keeps the conversation box's last update
 * time. The field is volatile, so other threads see each write. reset puts it back to 0, and the
 * feature switch is read from the IMClient options.
 */
package com.bytedance.im.imcloud.conversationbox;

import com.bytedance.im.imcloud.client.IMClient;

/**
 * State of the conversation box (conversations folded into one entry) for the logged-in user.
 */
public class ConversationBoxManager {
    private static final ConversationBoxManager instance = new ConversationBoxManager();
    private volatile long updateTime;

    public static ConversationBoxManager inst() {
        return instance;
    }

    public static boolean enableConversationBox() {
        return IMClient.inst().getOptions().enableConversationBox;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void reset() {
        updateTime = 0;
    }
}
