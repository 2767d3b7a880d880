/*
 * Each constant takes its number from the proto ConversationType enum when the class initializes,
 * so the two always match. getType maps back by scanning in declaration order and returns
 * BIM_CONVERSATION_TYPE_UNKNOWN, value 0, when nothing matches.
 */
package com.bytedance.im.core.api.enums;

import com.bytedance.im.imcloud.proto.ConversationType;

/**
 * Conversation types; values are the wire ConversationType values.
 */
public enum BIMConversationType {
    BIM_CONVERSATION_TYPE_UNKNOWN(0),
    BIM_CONVERSATION_TYPE_ONE_CHAT(ConversationType.ONE_TO_ONE_CHAT.getValue()),
    BIM_CONVERSATION_TYPE_GROUP_CHAT(ConversationType.GROUP_CHAT.getValue()),
    BIM_CONVERSATION_TYPE_LIVE_CHAT(ConversationType.LIVE_CHAT.getValue());

    private final int value;

    BIMConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static BIMConversationType getType(int value) {
        for (BIMConversationType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return BIM_CONVERSATION_TYPE_UNKNOWN;
    }
}
