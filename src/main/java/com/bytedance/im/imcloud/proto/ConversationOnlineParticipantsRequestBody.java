/*
 * Holds the request for one page of a conversation's online participants as an immutable Wire
 * protobuf message, with a nested adapter and a nested builder. Callers fill a Builder, whose
 * build checks that the four required fields are set, and ADAPTER then encodes the message.
 * Decoding runs the other way: it reads tags into a fresh Builder and ends in the same build
 * check. Tags this class does not know are kept as unknown fields, so decoding and then
 * re-encoding carries them through. equals and hashCode cover the unknown fields as well as the
 * five known ones.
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

import okio.ByteString;

public final class ConversationOnlineParticipantsRequestBody extends Message<ConversationOnlineParticipantsRequestBody, ConversationOnlineParticipantsRequestBody.Builder> {
    /**
     * Single shared adapter, passed to the Message base class by the constructor so instances can
     * serialize themselves.
     */
    public static final ProtoAdapter<ConversationOnlineParticipantsRequestBody> ADAPTER = new ProtoAdapter_ConversationOnlineParticipantsRequestBody();
    /**
     * Default values for the fields; build never substitutes them, so an unset required field
     * fails rather than falling back to 0 or "".
     */
    public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;
    public static final Long DEFAULT_CURSOR = 0L;
    public static final Long DEFAULT_LIMIT = 0L;
    public static final Integer DEFAULT_CONV_TYPE = 0;
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_MARK_TYPE = "";
    /**
     * Tags 1 to 4 are REQUIRED, and build throws when any of them is null, so instances made by
     * build or decode hold non-null values here; equals and hashCode call methods on them
     * directly.
     */
    @WireField(label = WireField.Label.REQUIRED, tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long conversation_short_id;
    @WireField(label = WireField.Label.REQUIRED, tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long cursor;
    @WireField(label = WireField.Label.REQUIRED, tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long limit;
    @WireField(label = WireField.Label.REQUIRED, tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer conv_type;
    /**
     * Optional tag 5 may stay null; it is then left out of the encoding and of toString.
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String mark_type;

    public ConversationOnlineParticipantsRequestBody(Long conversation_short_id, Long cursor, Long limit, Integer conv_type, String mark_type) {
        this(conversation_short_id, cursor, limit, conv_type, mark_type, ByteString.EMPTY);
    }

    /**
     * Stores the values as given, with no null checks; the required-field check exists only in
     * Builder.build.
     */
    public ConversationOnlineParticipantsRequestBody(Long conversation_short_id, Long cursor, Long limit, Integer conv_type, String mark_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.conversation_short_id = conversation_short_id;
        this.cursor = cursor;
        this.limit = limit;
        this.conv_type = conv_type;
        this.mark_type = mark_type;
    }

    /**
     * Copies every field and the unknown fields into a new Builder, so a changed copy can be built
     * while this instance stays as it is.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.conversation_short_id = this.conversation_short_id;
        builder.cursor = this.cursor;
        builder.limit = this.limit;
        builder.conv_type = this.conv_type;
        builder.mark_type = this.mark_type;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ConversationOnlineParticipantsRequestBody)) {
            return false;
        } else {
            ConversationOnlineParticipantsRequestBody o = (ConversationOnlineParticipantsRequestBody)other;
            // Unknown fields take part, so two messages with the same five values but different
            // extra tags are not equal; mark_type goes through Internal.equals because it may be
            // null.
            return this.unknownFields().equals(o.unknownFields()) && this.conversation_short_id.equals(o.conversation_short_id) && this.cursor.equals(o.cursor) && this.limit.equals(o.limit) && this.conv_type.equals(o.conv_type) && Internal.equals(this.mark_type, o.mark_type);
        }
    }

    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; a
        // result that is itself 0 is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.conversation_short_id.hashCode();
            result = result * 37 + this.cursor.hashCode();
            result = result * 37 + this.limit.hashCode();
            result = result * 37 + this.conv_type.hashCode();
            result = result * 37 + (this.mark_type != null ? this.mark_type.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", " so the optional part can be appended without tracking which
        // part is first. The replace below swaps the leading two characters for the class name, so
        // values 5, 0, 20 and 1 with no mark_type print as
        // ConversationOnlineParticipantsRequestBody{conversation_short_id=5, cursor=0, limit=20,
        // conv_type=1}.
        builder.append(", conversation_short_id=");
        builder.append(this.conversation_short_id);
        builder.append(", cursor=");
        builder.append(this.cursor);
        builder.append(", limit=");
        builder.append(this.limit);
        builder.append(", conv_type=");
        builder.append(this.conv_type);
        if (this.mark_type != null) {
            builder.append(", mark_type=");
            builder.append(this.mark_type);
        }

        return builder.replace(0, 2, "ConversationOnlineParticipantsRequestBody{").append('}').toString();
    }

    public static final class ProtoAdapter_ConversationOnlineParticipantsRequestBody extends ProtoAdapter<ConversationOnlineParticipantsRequestBody> {
        public ProtoAdapter_ConversationOnlineParticipantsRequestBody() {
            super(FieldEncoding.LENGTH_DELIMITED, ConversationOnlineParticipantsRequestBody.class);
        }

        public int encodedSize(ConversationOnlineParticipantsRequestBody value) {
            // Sums each field's tag-and-value size plus the raw unknown bytes, and must match what
            // encode writes; a null mark_type adds 0.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.conversation_short_id) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.cursor) + ProtoAdapter.INT64.encodedSizeWithTag(3, value.limit) + ProtoAdapter.INT32.encodedSizeWithTag(4, value.conv_type) + ProtoAdapter.STRING.encodedSizeWithTag(5, value.mark_type) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ConversationOnlineParticipantsRequestBody value) throws IOException {
            // Writes in tag order 1 to 5; Wire skips null values, so an absent mark_type writes
            // nothing.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conversation_short_id);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.cursor);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.limit);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.conv_type);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mark_type);
            writer.writeBytes(value.unknownFields());
        }

        public ConversationOnlineParticipantsRequestBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage to close this message's
            // scope in the reader.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message; build then throws if any of tags 1 to 4 never
                // appeared.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    case 1:
                        builder.conversation_short_id(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.cursor(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.limit(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 4:
                        builder.conv_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.mark_type(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // For an unknown tag, the value is read by its wire type alone and stored
                        // so that re-encoding writes it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public ConversationOnlineParticipantsRequestBody redact(ConversationOnlineParticipantsRequestBody value) {
            // No field here is marked for redaction, so only the unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ConversationOnlineParticipantsRequestBody, Builder> {
        public Long conversation_short_id;
        public Long cursor;
        public Long limit;
        public Integer conv_type;
        public String mark_type;

        public Builder() {
        }

        public Builder conversation_short_id(Long conversation_short_id) {
            this.conversation_short_id = conversation_short_id;
            return this;
        }

        public Builder cursor(Long cursor) {
            this.cursor = cursor;
            return this;
        }

        public Builder limit(Long limit) {
            this.limit = limit;
            return this;
        }

        public Builder conv_type(Integer conv_type) {
            this.conv_type = conv_type;
            return this;
        }

        public Builder mark_type(String mark_type) {
            this.mark_type = mark_type;
            return this;
        }

        public ConversationOnlineParticipantsRequestBody build() {
            // Only the four required fields are checked, and mark_type may be null. For example,
            // setting everything except limit makes the call below throw, naming limit as missing.
            if (this.conversation_short_id != null && this.cursor != null && this.limit != null && this.conv_type != null) {
                return new ConversationOnlineParticipantsRequestBody(this.conversation_short_id, this.cursor, this.limit, this.conv_type, this.mark_type, super.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(this.conversation_short_id, "conversation_short_id", this.cursor, "cursor", this.limit, "limit", this.conv_type, "conv_type");
            }
        }
    }
}
