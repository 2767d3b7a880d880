/*
 * Carries a list of failed member ids as an immutable Wire protobuf message with one repeated
 * field and no required fields. Builder.build() and the nested adapter's decode() both produce it,
 * with decode() collecting tag 1 entries into a fresh Builder. encode() writes those entries and
 * then any unknown fields kept from decoding, so a message with an empty list encodes to just
 * those unknown bytes.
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
public final class ConversationDelBlockMemberResponseBody extends Message<ConversationDelBlockMemberResponseBody, ConversationDelBlockMemberResponseBody.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ConversationDelBlockMemberResponseBody> ADAPTER = new ProtoAdapter_ConversationDelBlockMemberResponseBody();

    /**
     * 移除失败的群成员ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REPEATED
    )
    public final List<Long> failed_member_id;

    public ConversationDelBlockMemberResponseBody(List<Long> failed_member_id) {
        this(failed_member_id, ByteString.EMPTY);
    }

    public ConversationDelBlockMemberResponseBody(List<Long> failed_member_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stored as an unmodifiable copy, so later edits to the source list do not reach this
        // message.
        this.failed_member_id = Internal.immutableCopyOf("failed_member_id", failed_member_id);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy plus the unknown fields, so a rebuilt message encodes
        // the same bytes until it is edited.
        builder.failed_member_id = Internal.copyOf("failed_member_id", failed_member_id);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ConversationDelBlockMemberResponseBody)) return false;
        ConversationDelBlockMemberResponseBody o = (ConversationDelBlockMemberResponseBody) other;
        // Both the unknown fields and the id list, element by element in order, must match.
        return unknownFields().equals(o.unknownFields())
                && failed_member_id.equals(o.failed_member_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Cached in the inherited hashCode field with 0 as the not-yet-computed marker; a result
        // that is itself 0 is recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + failed_member_id.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With an empty list the builder stays empty, and replace(0, 2, ...) on it just inserts
        // the prefix, giving ConversationDelBlockMemberResponseBody{}; with ids 7 and 9 it gives
        // ConversationDelBlockMemberResponseBody{failed_member_id=[7, 9]}.
        if (!failed_member_id.isEmpty()) builder.append(", failed_member_id=").append(failed_member_id);
        return builder.replace(0, 2, "ConversationDelBlockMemberResponseBody{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ConversationDelBlockMemberResponseBody, Builder> {
        public List<Long> failed_member_id;

        public Builder() {
            // Starts empty and mutable so decode() can append tag 1 entries directly.
            failed_member_id = Internal.newMutableList();
        }

        /**
         * 移除失败的群成员ID
         */
        public Builder failed_member_id(List<Long> failed_member_id) {
            // Rejects a list containing null; the list is stored as given and copied only by
            // build().
            Internal.checkElementsNotNull(failed_member_id);
            this.failed_member_id = failed_member_id;
            return this;
        }

        @Override
        public ConversationDelBlockMemberResponseBody build() {
            // No field is checked here, so an empty list builds a valid message.
            return new ConversationDelBlockMemberResponseBody(failed_member_id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ConversationDelBlockMemberResponseBody extends ProtoAdapter<ConversationDelBlockMemberResponseBody> {
        public ProtoAdapter_ConversationDelBlockMemberResponseBody() {
            super(FieldEncoding.LENGTH_DELIMITED, ConversationDelBlockMemberResponseBody.class);
        }

        @Override
        public int encodedSize(ConversationDelBlockMemberResponseBody value) {
            return ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(1, value.failed_member_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConversationDelBlockMemberResponseBody value) throws IOException {
            // Each id goes out as its own tag 1 entry in list order, then the raw unknown-field
            // bytes.
            ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 1, value.failed_member_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConversationDelBlockMemberResponseBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag 1 entry appends one id, so repeated or duplicate ids are all kept.
                    case 1: builder.failed_member_id.add(ProtoAdapter.INT64.decode(reader)); break;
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
        public ConversationDelBlockMemberResponseBody redact(ConversationDelBlockMemberResponseBody value) {
            // Only unknown fields are removed; the id list is unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
