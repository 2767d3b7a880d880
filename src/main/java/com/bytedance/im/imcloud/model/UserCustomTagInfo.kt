/*
 * Bundles tag additions, deletions by id and updates for one inbox type; each list may be null.
 */
package com.bytedance.im.imcloud.model

data class UserCustomTagInfo(
    val addTagMetaInfos: List<AddUserCustomTagInfo>?,
    val deleteTagIds: List<Long>?,
    val updateTagMetaInfos: List<UpdateUserCustomTagInfo>?,
    val inboxType: Int
)
