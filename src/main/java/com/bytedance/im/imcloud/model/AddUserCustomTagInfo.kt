/*
 * Bundles a tag name with optional string extras and optional initial conversation short ids.
 */
package com.bytedance.im.imcloud.model

data class AddUserCustomTagInfo(
    val tagName: String,
    val ext: Map<String, String>?,
    val initConvShortIds: List<Long>?,
)
