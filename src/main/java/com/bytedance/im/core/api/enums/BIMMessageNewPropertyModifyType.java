package com.bytedance.im.core.api.enums;

import com.bytedance.im.imcloud.proto.OPERATION_TYPE;

/**
 * How a message property changes; convert gives the wire operation, null when the wire has none.
 */
public enum BIMMessageNewPropertyModifyType {
    ADD(1),
    REMOVE(2);

    private final int value;

    BIMMessageNewPropertyModifyType(int value) {
        this.value = value;
    }

    public static OPERATION_TYPE convert(BIMMessageNewPropertyModifyType type) {
        return type == null ? null : OPERATION_TYPE.fromValue(type.value);
    }
}
