/*
 * Holds a tag id, -1 unless given, and failed conversation ids, empty unless given.
 */
package com.bytedance.im.imcloud.model

data class AddUserCustomTagInfoResult(
    val tagId: Long = -1,
    val failedConversationIds: List<Long> = emptyList(),
)
