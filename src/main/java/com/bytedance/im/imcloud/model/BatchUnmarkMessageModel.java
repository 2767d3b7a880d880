/*
 * Immutable result of one batch unmark entry: the message id, the server's check code and text,
 * and a status.
 */
package com.bytedance.im.imcloud.model;

import com.bytedance.im.imcloud.proto.StatusCode;

/**
 * The server's answer to a batch unmark.
 */
public class BatchUnmarkMessageModel {
    /**
     * Boxed types, so each may be null; unbox only after a check.
     */
    public final Long serverMessageId;
    public final Long checkCode;
    public final String checkMessage;
    public final StatusCode status;

    public BatchUnmarkMessageModel(Long serverMessageId, Long checkCode, String checkMessage, StatusCode status) {
        this.serverMessageId = serverMessageId;
        this.checkCode = checkCode;
        this.checkMessage = checkMessage;
        this.status = status;
    }
}
