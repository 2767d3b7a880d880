package com.bytedance.im.imcloud.internal.queue;

/**
 * Encoding or decoding a request or response failed; the code is one of IMEnum.StatusCode's
 * -2000s.
 */
public class CoderException extends Exception {
    private final int errorCode;

    public CoderException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
