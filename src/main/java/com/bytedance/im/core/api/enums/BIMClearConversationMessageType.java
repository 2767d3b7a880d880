package com.bytedance.im.core.api.enums;

/**
 * Where a conversation's messages are cleared.
 */
public enum BIMClearConversationMessageType {
    BIM_CLEAR_CONVERSATION_MESSAGE_TYPE_ALL_MY_DEVICES,
    BIM_CLEAR_CONVERSATION_MESSAGE_TYPE_LOCAL_DEVICE
}
