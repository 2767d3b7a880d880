package com.bytedance.im.core.model.inner.msg;

/**
 * A custom message's content; data is the raw content JSON.
 */
public class BIMCustomElement extends BIMBaseElement {
    private transient String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String getMsgHint() {
        return "[自定义消息]";
    }
}
