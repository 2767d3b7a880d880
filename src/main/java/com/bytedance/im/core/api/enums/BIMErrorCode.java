/*
 * Each error carries a number and an English description. getServerCommonErrorCode turns an engine
 * code into an API error in three steps. First, a few IMEnum.StatusCode values are mapped by name.
 * Next, a negative code equal to a local error's number returns that error. Anything else becomes
 * UNKNOWN.
 */
package com.bytedance.im.core.api.enums;

import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Errors the API hands to callbacks. Local errors are negative; server errors of message sends
 * carry the send status they come from.
 */
public enum BIMErrorCode {
    UNKNOWN(-1, "unknown error"),
    BIM_PARAMETER_ERROR(-2, "parameter error"),
    BIM_SDK_NOT_READY(-3, "sdk not ready"),
    BIM_DB_ERROR(-4, "database error"),
    BIM_CONVERSATION_NOT_EXIST(-5, "conversation does not exist"),
    BIM_UPLOAD_FAILED(-6, "upload failed"),
    BIM_UPLOAD_FILE_SIZE_OUT_LIMIT(-7, "file too large to upload"),
    BIM_DOWNLOAD_FILE_DUPLICATE(-8, "file already downloading"),
    BIM_SERVER_ERROR_SEND_NOT_IN_CONVERSATION(1, "not in the conversation"),
    BIM_SERVER_ERROR_SEND_CONVERSATION_SILENT(2, "conversation is muted"),
    BIM_SERVER_ERROR_SEND_INTERCEPT_CALLBACK(3, "message intercepted"),
    BIM_SERVER_ERROR_SEND_USER_SILENT(5, "user is muted"),
    BIM_SERVER_ERROR_SEND_CONVERSATION_STATUS_ERROR(6, "conversation status error"),
    BIM_SERVER_ERROR_SEND_CONVERSATION_NOT_EXIST(7, "conversation does not exist on server"),
    BIM_SERVER_ADD_MEMBER_IS_BLOCK(101, "member is blocked"),
    BIM_SERVER_SET_OWNER_PARTICIPANT_IS_BLOCK(102, "new owner is blocked"),
    BIM_SERVER_ERROR_CREATE_LIVE_MORE_THAN_LIMIT(103, "too many live groups"),
    BIM_LIVE_GROUP_ALREADY_JOIN(104, "already in the live group"),
    BIM_LIVE_GROUP_NOT_IN_GROUP(105, "not in the live group");

    private final int value;
    private final String desc;

    BIMErrorCode(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Maps a server status, a local IMEnum.StatusCode or the value of a local API error back to the
     * API error; codes with no API counterpart give UNKNOWN.
     */
    public static BIMErrorCode getServerCommonErrorCode(int code) {
        // These checks run before the scan, so these engine codes win even when one equals a local
        // error's number.
        if (code == IMEnum.StatusCode.INVALID_REQUEST || code == IMEnum.StatusCode.INVALID_CMD
                || code == IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS) {
            return BIM_PARAMETER_ERROR;
        }
        if (code == IMEnum.StatusCode.MESSAGE_TARGET_CONVERSATION_NOT_EXIST
                || code == IMEnum.StatusCode.IM_LOCAL_CONVERSATION_NOT_EXIST) {
            return BIM_CONVERSATION_NOT_EXIST;
        }
        if (code == IMEnum.StatusCode.DB_INSERT_FAIL) {
            return BIM_DB_ERROR;
        }
        // The scan matches only negative values. A positive code that the checks above miss gives
        // UNKNOWN, never one of the BIM_SERVER_ constants. A -8 that passes the checks gives
        // BIM_DOWNLOAD_FILE_DUPLICATE, and -1 gives UNKNOWN itself.
        for (BIMErrorCode errorCode : values()) {
            if (errorCode.value < 0 && errorCode.value == code) {
                return errorCode;
            }
        }
        return UNKNOWN;
    }
}
