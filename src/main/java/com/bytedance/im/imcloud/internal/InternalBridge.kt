/*
 * Hands out per-conversation message and order indexes that never drop below the conversation's
 * last values, caching the latest ones in memory maps keyed by conversation id. The order index
 * floor is also stored in the conversation key-value store under "optional_order_index".
 * fixOrderIndexForPai raises that stored floor, and nextOrderIndex reads it back when memory is
 * behind. Both index methods update their map under a lock on that map.
 */
package com.bytedance.im.imcloud.internal

import com.bytedance.im.imcloud.internal.db.IMConversationKvDao
import com.bytedance.im.imcloud.model.Conversation
import com.bytedance.im.imcloud.model.Message
import java.util.concurrent.ConcurrentHashMap

object InternalBridge: IBridge {
    private val orderIndexMap by lazy { ConcurrentHashMap<String, Long>() }
    private val indexMap by lazy { ConcurrentHashMap<String, Long>() }

    override fun fixOrderIndexForPai(msg: Message) {
        val cid = msg.conversationId ?: return
        val orderIndex = msg.orderIndex
        fixOrderIndexForPai(cid , orderIndex)
    }

    /**
     * Only raises the floor: with stored 5 and orderIndex 8 it writes 8, and with orderIndex 3 it
     * keeps 5 and skips the store write.
     */
    fun fixOrderIndexForPai(cid: String, orderIndex: Long) {
        val origin = orderIndexMap[cid]
            ?: (IMConversationKvDao.get(cid, "optional_order_index")?.toLongOrNull() ?: 0L)
        val new = Math.max(orderIndex, origin)
        if (new != origin) {
            IMConversationKvDao.insertOrUpdate(cid, "optional_order_index", new.toString())
        }
        orderIndexMap[cid] = new
    }

    override fun nextIndex(conversation: Conversation): Long {
        val cid = conversation.conversationId
        if (cid.isNullOrEmpty()) {
            return conversation.lastMessageIndex + 1
        }
        synchronized(indexMap) {
            // Takes the larger of the cached and last index, then adds one: cached 10 and last 7
            // give 11, and nothing cached with last 7 gives 8.
            var index = indexMap[cid] ?: 0
            if (index < conversation.lastMessageIndex) {
                index = conversation.lastMessageIndex
            }
            val next = index+1
            indexMap[cid] = next
            return next
        }
    }

    override fun nextOrderIndex(conversation: Conversation): Long {
        val cid = conversation.conversationId
        if (cid.isNullOrEmpty()) {
            return conversation.lastMessageOrderIndex + 1
        }
        synchronized(orderIndexMap) {
            var index = orderIndexMap[cid] ?: 0
            if (index < conversation.lastMessageOrderIndex) {
                val cacheIdxStr = IMConversationKvDao.get(cid, "optional_order_index")
                val cacheIdx = cacheIdxStr?.toLongOrNull() ?: 0L
                index  = maxOf(conversation.lastMessageOrderIndex, cacheIdx)
            }
            val next = index+1
            orderIndexMap[cid] = next
            return next
        }
    }
}
