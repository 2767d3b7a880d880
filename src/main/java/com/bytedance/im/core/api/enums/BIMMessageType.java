/*
 * Each constant takes its number from the proto MessageType enum when the class initializes, so
 * the two always match. getType maps a number back by scanning the constants in declaration order
 * and returns the first match, or BIM_MESSAGE_TYPE_UNKNOWN.
 */
package com.bytedance.im.core.api.enums;

import com.bytedance.im.imcloud.proto.MessageType;

/**
 * Message types; values are the wire MessageType values.
 */
public enum BIMMessageType {
    /**
     * UNKNOWN is a literal 0 and is checked first. If a wire type also had value 0, getType would
     * return UNKNOWN for it.
     */
    BIM_MESSAGE_TYPE_UNKNOWN(0),
    BIM_MESSAGE_TYPE_TEXT(MessageType.MESSAGE_TYPE_TEXT.getValue()),
    BIM_MESSAGE_TYPE_IMAGE(MessageType.MESSAGE_TYPE_IMAGE.getValue()),
    BIM_MESSAGE_TYPE_AUDIO(MessageType.MESSAGE_TYPE_AUDIO.getValue()),
    BIM_MESSAGE_TYPE_VIDEO(MessageType.MESSAGE_TYPE_VIDEO.getValue()),
    BIM_MESSAGE_TYPE_FILE(MessageType.MESSAGE_TYPE_FILE.getValue()),
    BIM_MESSAGE_TYPE_LOCATION(MessageType.MESSAGE_TYPE_LOCATION.getValue()),
    BIM_MESSAGE_TYPE_CUSTOM(MessageType.MESSAGE_TYPE_CUSTOM.getValue()),
    BIM_MESSAGE_TYPE_SYSTEM(MessageType.MESSAGE_TYPE_SYSTEM.getValue()),
    BIM_MESSAGE_TYPE_STREAM_TEXT(MessageType.MESSAGE_TYPE_STREAM_TEXT.getValue()),
    BIM_MESSAGE_TYPE_VIDEO_V2(MessageType.MESSAGE_TYPE_VIDEO_V2.getValue());

    private final int value;

    BIMMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static BIMMessageType getType(int value) {
        for (BIMMessageType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return BIM_MESSAGE_TYPE_UNKNOWN;
    }
}
