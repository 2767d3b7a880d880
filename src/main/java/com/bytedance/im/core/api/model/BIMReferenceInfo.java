/*
 * Copies the quoted message's id and hint out of the protocol's reference record when constructed,
 * and then only exposes them.
 */
package com.bytedance.im.core.api.model;

import com.bytedance.im.imcloud.proto.ReferenceInfo;

/**
 * The message a message quotes.
 */
public class BIMReferenceInfo {
    private final long referencedMessageId;
    private final String hint;

    public BIMReferenceInfo(ReferenceInfo info) {
        // A missing id in the record becomes 0.
        referencedMessageId = info.referenced_message_id == null ? 0 : info.referenced_message_id;
        hint = info.hint;
    }

    public long getReferencedMessageId() {
        return referencedMessageId;
    }

    public String getHint() {
        return hint;
    }
}
