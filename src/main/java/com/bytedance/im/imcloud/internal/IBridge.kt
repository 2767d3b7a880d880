/*
 * Declares the internal bridge whose defaults compute the next message index and order index as
 * one past the conversation's last values.
 */
package com.bytedance.im.imcloud.internal

import com.bytedance.im.imcloud.model.Conversation
import com.bytedance.im.imcloud.model.Message

/**
 * kotlin内部桥接类，使用Bridge来解耦不同的依赖关系。
 */
interface IBridge {
    fun nextIndex(conversation: Conversation): Long {
        return conversation.lastMessageIndex +1
    }

    fun nextOrderIndex(conversation: Conversation): Long {
        return conversation.lastMessageOrderIndex +1
    }

    fun fixOrderIndexForPai(msg: Message) {

    }
}
