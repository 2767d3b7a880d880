/*
 * Collects a conversation, a message and an ordered list of property operations through Builder,
 * and invalid() reports whether the batch is usable. Builder writes straight into one instance, so
 * build() returns that same object and any later builder call keeps changing it. getContents hands
 * out the live list, and getConversationId gives null while no conversation is set.
 */
package com.bytedance.im.imcloud.model;

import com.bytedance.im.imcloud.proto.OPERATION_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of property changes to one message.
 */
public class ModifyMsgPropertyMsg {
    private Conversation conversation;
    private Message message;
    /**
     * Starts empty and is never null; entries keep the order addPropertyContent was called in, and
     * duplicate keys are all kept.
     */
    private final List<PropertyContent> contents = new ArrayList<>();

    public static class PropertyContent {
        public final OPERATION_TYPE operationType;
        public final String key;
        public final String value;
        public final String idempotentId;

        PropertyContent(OPERATION_TYPE operationType, String key, String value, String idempotentId) {
            this.operationType = operationType;
            this.key = key;
            this.value = value;
            this.idempotentId = idempotentId;
        }
    }

    public static class Builder {
        private final ModifyMsgPropertyMsg msg = new ModifyMsgPropertyMsg();

        public Builder conversation(Conversation conversation) {
            msg.conversation = conversation;
            return this;
        }

        public Builder message(Message message) {
            msg.message = message;
            return this;
        }

        public Builder addPropertyContent(OPERATION_TYPE operationType, String key, String value, String idempotentId) {
            msg.contents.add(new PropertyContent(operationType, key, value, idempotentId));
            return this;
        }

        public ModifyMsgPropertyMsg build() {
            return msg;
        }
    }

    /**
     * True when either side is missing or no operation was added, e.g. a builder given only a
     * conversation and a message yields true.
     */
    public boolean invalid() {
        return conversation == null || message == null || contents.isEmpty();
    }

    public String getConversationId() {
        return conversation == null ? null : conversation.getConversationId();
    }

    public Conversation getConversation() {
        return conversation;
    }

    public Message getMessage() {
        return message;
    }

    public List<PropertyContent> getContents() {
        return contents;
    }
}
