/*
 * Holds a text message's content, which Gson reads from the JSON key text; that text also serves
 * as the hint.
 */
package com.bytedance.im.core.model.inner.msg;

import com.google.gson.annotations.SerializedName;

/**
 * A text message's content: {"text": "..."}.
 */
public class BIMTextElement extends BIMBaseElement {
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getMsgHint() {
        // Ignores any hint set through setMsgHint, and a null text yields an empty hint.
        return text == null ? "" : text;
    }

    @Override
    public String toString() {
        return "BIMTextElement{text='" + text + "'}";
    }
}
