/*
 * Turns a stored property item into a read-only API value by copying each field once in the
 * constructor. Later reads do not go back to the source item.
 */
package com.bytedance.im.core.api.model;

import com.bytedance.im.imcloud.model.LocalPropertyItem;

/**
 * A message property value as the API shows it.
 */
public class BIMMessagePropertyItem {
    private final String key;
    private final String value;
    private final long uid;
    private final long createTime;
    private final String idempotentID;

    public BIMMessagePropertyItem(LocalPropertyItem item) {
        key = item.key;
        value = item.value;
        // The stored uid and create time are boxed and may be null, and null becomes 0. A caller
        // therefore cannot tell a missing value from a real 0.
        uid = item.uid == null ? 0 : item.uid;
        createTime = item.create_time == null ? 0 : item.create_time;
        idempotentID = item.idempotent_id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public long getUid() {
        return uid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIdempotentID() {
        return idempotentID;
    }
}
