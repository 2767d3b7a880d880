package com.bytedance.im.live.api.model;

import com.bytedance.im.core.api.model.BIMConversation;

/**
 * The live group joined and the oldest message index it can be read from.
 */
public class BIMLiveJoinGroupResult {
    private final BIMConversation conversation;
    private final long oldestIndexV2;

    public BIMLiveJoinGroupResult(BIMConversation conversation, long oldestIndexV2) {
        this.conversation = conversation;
        this.oldestIndexV2 = oldestIndexV2;
    }
}
