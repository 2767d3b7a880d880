/*
 * Carries a conversation short id, a BlockAction value and a list of member ids as an immutable
 * Wire protobuf message. Instances come from Builder.build() or from the nested adapter's
 * decode(), and both paths require conversation_short_id and block_action to be set. encode()
 * writes tags 1 to 3 and then any unknown fields kept from decoding. A block_action number unknown
 * to BlockAction is stored as an unknown field, and build() still needs a known value from some
 * tag 2 entry.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

@SuppressWarnings("unchecked")
public final class ConversationDelBlockMemberRequestBody extends Message<ConversationDelBlockMemberRequestBody, ConversationDelBlockMemberRequestBody.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ConversationDelBlockMemberRequestBody> ADAPTER = new ProtoAdapter_ConversationDelBlockMemberRequestBody();

    public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

    /**
     * Neither default is applied by build() or decode(); a missing conversation_short_id or
     * block_action makes build() throw.
     */
    public static final BlockAction DEFAULT_BLOCK_ACTION = BlockAction.SILENT_MEMBER;

    /**
     * 群shortId
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long conversation_short_id;

    /**
     * 移除黑白名单操作类型
     */
    @WireField(
            tag = 2,
            adapter = "com.bytedance.im.imcloud.proto.BlockAction#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final BlockAction block_action;

    /**
     * 需要移除黑/白名单的群成员ID列表
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REPEATED
    )
    public final List<Long> member_id;

    public ConversationDelBlockMemberRequestBody(Long conversation_short_id, BlockAction block_action, List<Long> member_id) {
        this(conversation_short_id, block_action, member_id, ByteString.EMPTY);
    }

    public ConversationDelBlockMemberRequestBody(Long conversation_short_id, BlockAction block_action, List<Long> member_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.conversation_short_id = conversation_short_id;
        this.block_action = block_action;
        // Kept as an unmodifiable copy, so the caller's or builder's list can change afterwards
        // without affecting this message.
        this.member_id = Internal.immutableCopyOf("member_id", member_id);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.conversation_short_id = conversation_short_id;
        builder.block_action = block_action;
        // A mutable copy, so the builder can add member ids without touching this message.
        builder.member_id = Internal.copyOf("member_id", member_id);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ConversationDelBlockMemberRequestBody)) return false;
        ConversationDelBlockMemberRequestBody o = (ConversationDelBlockMemberRequestBody) other;
        // The two required fields are compared with equals() directly and must be non-null, as
        // build() ensures; member_id order matters because List.equals compares position by
        // position.
        return unknownFields().equals(o.unknownFields())
                && conversation_short_id.equals(o.conversation_short_id)
                && block_action.equals(o.block_action)
                && member_id.equals(o.member_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Cached in the inherited hashCode field, with 0 meaning not yet computed; each field is
        // folded in as result * 37 + its hash.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + conversation_short_id.hashCode();
            result = result * 37 + block_action.hashCode();
            result = result * 37 + member_id.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The leading ", " of this first part is replaced by the class name below, and an empty
        // member_id list is left out, so with no members the text ends right after the
        // block_action part and its closing brace.
        builder.append(", conversation_short_id=").append(conversation_short_id);
        builder.append(", block_action=").append(block_action);
        if (!member_id.isEmpty()) builder.append(", member_id=").append(member_id);
        return builder.replace(0, 2, "ConversationDelBlockMemberRequestBody{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ConversationDelBlockMemberRequestBody, Builder> {
        public Long conversation_short_id;

        public BlockAction block_action;

        public List<Long> member_id;

        public Builder() {
            // Starts empty and mutable so decode() can append each tag 3 entry directly.
            member_id = Internal.newMutableList();
        }

        /**
         * 群shortId
         */
        public Builder conversation_short_id(Long conversation_short_id) {
            this.conversation_short_id = conversation_short_id;
            return this;
        }

        /**
         * 移除黑白名单操作类型
         */
        public Builder block_action(BlockAction block_action) {
            this.block_action = block_action;
            return this;
        }

        /**
         * 需要移除黑/白名单的群成员ID列表
         */
        public Builder member_id(List<Long> member_id) {
            // Rejects a list containing null; the given list itself is stored and is copied only
            // by build().
            Internal.checkElementsNotNull(member_id);
            this.member_id = member_id;
            return this;
        }

        @Override
        public ConversationDelBlockMemberRequestBody build() {
            // The exception names whichever of the two required fields is null; an empty member_id
            // list is accepted.
            if (conversation_short_id == null
                    || block_action == null) {
                throw Internal.missingRequiredFields(conversation_short_id, "conversation_short_id",
                        block_action, "block_action");
            }
            return new ConversationDelBlockMemberRequestBody(conversation_short_id, block_action, member_id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ConversationDelBlockMemberRequestBody extends ProtoAdapter<ConversationDelBlockMemberRequestBody> {
        public ProtoAdapter_ConversationDelBlockMemberRequestBody() {
            super(FieldEncoding.LENGTH_DELIMITED, ConversationDelBlockMemberRequestBody.class);
        }

        @Override
        public int encodedSize(ConversationDelBlockMemberRequestBody value) {
            // Must match encode(): both required fields are counted with their tags, plus one
            // tagged varint entry per member id and the raw unknown-field bytes.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.conversation_short_id)
                    + BlockAction.ADAPTER.encodedSizeWithTag(2, value.block_action)
                    + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(3, value.member_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConversationDelBlockMemberRequestBody value) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conversation_short_id);
            BlockAction.ADAPTER.encodeWithTag(writer, 2, value.block_action);
            // Each member id is written as its own tag 3 entry in list order.
            ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 3, value.member_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConversationDelBlockMemberRequestBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs with endMessage() after the loop; nextTag() returns -1 when this
            // message's bytes run out.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: {
                        try {
                            // A number with no BlockAction constant throws
                            // EnumConstantNotFoundException; its value is kept as a tag 2 varint
                            // unknown field and block_action keeps whatever it held. So input
                            // whose only tag 2 entry is such a number fails in build() below as a
                            // missing block_action, while a known value in another tag 2 entry
                            // still lets it build.
                            builder.block_action(BlockAction.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Each tag 3 entry appends one id, so duplicates are kept; tags 1 and 2 keep
                    // the last value read.
                    case 3: builder.member_id.add(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ConversationDelBlockMemberRequestBody redact(ConversationDelBlockMemberRequestBody value) {
            // Only unknown fields are dropped; the short id, action and member ids stay unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
