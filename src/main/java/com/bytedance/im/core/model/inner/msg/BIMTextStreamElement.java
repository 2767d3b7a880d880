package com.bytedance.im.core.model.inner.msg;

/**
 * A streamed text message's content; the text grows as the stream goes on.
 */
public class BIMTextStreamElement extends BIMTextElement {
}
