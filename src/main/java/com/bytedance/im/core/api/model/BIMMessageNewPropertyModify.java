/*
 * Packs one requested edit of a message property into an immutable value: the change type, the
 * targeted key, the value and the idempotent id. The constructor sets all four once, and they are
 * only read afterwards.
 */
package com.bytedance.im.core.api.model;

import com.bytedance.im.core.api.enums.BIMMessageNewPropertyModifyType;

/**
 * One change to a message property; the idempotent id lets a retried request be recognized.
 */
public class BIMMessageNewPropertyModify {
    private final BIMMessageNewPropertyModifyType type;
    private final String key;
    private final String value;
    /**
     * Stored as passed, null included; the class neither checks nor generates it.
     */
    private final String idempotentID;

    public BIMMessageNewPropertyModify(BIMMessageNewPropertyModifyType type, String key, String value, String idempotentID) {
        this.type = type;
        this.key = key;
        this.value = value;
        this.idempotentID = idempotentID;
    }

    public BIMMessageNewPropertyModifyType getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getIdempotentID() {
        return idempotentID;
    }
}
