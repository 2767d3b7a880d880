/*
 * Holds the fields of one failed request and can be made in two ways. from copies them out of a
 * RequestItem and its send-message response, while the Builder sets only a code and the messages,
 * for errors raised locally. Fields are assigned only inside this class, so callers can only read
 * an instance.
 */
package com.bytedance.im.imcloud.model;

import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.SendMessageResponseBody;

/**
 * A failed request as the engine reports it: the item's code, the server status (for a message
 * send, the send status), its messages and log id.
 */
public class IMError {
    private int code;
    private int status;
    private String statusMsg;
    private String checkMsg;
    private long checkCode;
    private String logId;

    public static IMError from(RequestItem item) {
        IMError error = new IMError();
        // A null item yields an error whose numbers are zero and strings null, not a null result.
        if (item == null) {
            return error;
        }
        error.code = item.getCode();
        error.status = item.getStatus();
        error.statusMsg = item.getErrorMsg();
        error.checkCode = item.getCheckCode();
        error.logId = item.getResponseLogId();
        // If either the response or its body is missing, body stays null, so the item's own status
        // and a null checkMsg are kept.
        SendMessageResponseBody body = item.getResponse() == null || item.getResponse().body == null
                ? null : item.getResponse().body.send_message_body;
        if (body != null) {
            if (body.status != null) {
                // The send body's status replaces the item status only when present; for example,
                // item status 7 with a body status of 3 gives 3, and with a null body status stays
                // 7.
                error.status = body.status;
            }
            error.checkMsg = body.check_message;
        }
        return error;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getCheckMsg() {
        return checkMsg;
    }

    public long getCheckCode() {
        return checkCode;
    }

    public String getLogId() {
        return logId;
    }

    @Override
    public String toString() {
        return "IMError{code=" + code + ", status=" + status + ", statusMsg=" + statusMsg + ", checkMsg=" + checkMsg
                + ", checkCode=" + checkCode + ", logId=" + logId + "}";
    }

    public static class Builder {
        /**
         * One error per builder: build returns this same instance every time, so setters called
         * after build still change it; status, checkCode and logId stay zero or null.
         */
        private final IMError error = new IMError();

        public Builder code(int code) {
            error.code = code;
            return this;
        }

        public Builder statusMsg(String statusMsg) {
            error.statusMsg = statusMsg;
            return this;
        }

        public Builder checkMsg(String checkMsg) {
            error.checkMsg = checkMsg;
            return this;
        }

        public IMError build() {
            return error;
        }
    }
}
