package com.bytedance.im.core.model.inner.msg;

/**
 * The content of a message, parsed from its content JSON. The hint is the short text a list shows
 * for the message.
 */
public class BIMBaseElement {
    private transient String msgHint;

    public String getMsgHint() {
        return msgHint == null ? "" : msgHint;
    }

    public void setMsgHint(String msgHint) {
        this.msgHint = msgHint;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{msgHint='" + getMsgHint() + "'}";
    }
}
