/*
 * Holds index ranges of messages to hide, drops matching messages from lists and converts the
 * ranges into IndexSkipRange request objects. Both methods read skipRangeList when called, so set
 * it first.
 */
package com.bytedance.im.imcloud.model.message.ext

import com.bytedance.im.imcloud.model.Message
import com.bytedance.im.imcloud.model.Range
import com.bytedance.im.imcloud.proto.IndexSkipRange

class CollapseMessageModel {
    var skipRangeList: List<Range>? = null

    // Drops every message whose index lies inside one of the skip ranges
    fun filter(messages: List<Message>): List<Message> {
        // A local copy lets the null check smart-cast the mutable property.
        var skipRangeList = skipRangeList
        if (skipRangeList == null || skipRangeList.isEmpty()) {
            return messages
        }
        var filteredMessages = mutableListOf<Message>()
        messages.forEach {
            var index = it.index
            var toAdd = true
            skipRangeList.forEach {
                // A message is dropped if any range contains its index.
                if (it.contains(index)) {
                    toAdd = false
                }
            }
            if (toAdd) {
                filteredMessages.add(it)
            }
        }
        return filteredMessages
    }

    fun getSkipRangeListRequest(): List<IndexSkipRange>? {
        // A null list yields null, not an empty list.
        return skipRangeList?.map {
            IndexSkipRange(it.start, it.end)
        }
    }
}
