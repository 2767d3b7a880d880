/*
 * Holds a request that names a conversation, by string id, int type and long short id, together
 * with a long server message id. It is an immutable Wire protobuf message on tags 1 to 4. A
 * Builder collects these values, and the nested adapter converts between instances and wire bytes.
 * Unrecognised tags are kept as unknown fields and written back after the known ones.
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

public final class GetMessageByIdRequestBody extends Message<GetMessageByIdRequestBody, GetMessageByIdRequestBody.Builder> {
    public static final ProtoAdapter<GetMessageByIdRequestBody> ADAPTER = new ProtoAdapter_GetMessageByIdRequestBody();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CONVERSATION_ID = "";

    public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

    public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

    public static final Long DEFAULT_SERVER_MESSAGE_ID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String conversation_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer conversation_type;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long conversation_short_id;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long server_message_id;

    /**
     * Shorthand for a request with no unknown fields.
     */
    public GetMessageByIdRequestBody(String conversation_id, Integer conversation_type, Long conversation_short_id, Long server_message_id) {
        this(conversation_id, conversation_type, conversation_short_id, server_message_id, ByteString.EMPTY);
    }

    public GetMessageByIdRequestBody(String conversation_id, Integer conversation_type, Long conversation_short_id, Long server_message_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.conversation_id = conversation_id;
        this.conversation_type = conversation_type;
        this.conversation_short_id = conversation_short_id;
        this.server_message_id = server_message_id;
    }

    /**
     * Copies the four values and the unknown fields into a new Builder, so a caller can change one
     * field and rebuild without touching this instance.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.conversation_id = this.conversation_id;
        builder.conversation_type = this.conversation_type;
        builder.conversation_short_id = this.conversation_short_id;
        builder.server_message_id = this.server_message_id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GetMessageByIdRequestBody)) {
            return false;
        } else {
            GetMessageByIdRequestBody o = (GetMessageByIdRequestBody)other;
            // Comparison covers the unknown bytes as well as the four known fields.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.conversation_id, o.conversation_id) && Internal.equals(this.conversation_type, o.conversation_type) && Internal.equals(this.conversation_short_id, o.conversation_short_id) && Internal.equals(this.server_message_id, o.server_message_id);
        }
    }

    public int hashCode() {
        // The hash is computed once and stored in the inherited hashCode field, where 0 means not
        // yet computed.
        int result = this.hashCode;
        if (result == 0) {
            // Each null field adds 0 before the next multiply by 37. For example, with unknown
            // fields hashing to 1 and all four fields null, the result is 37^4 = 1874161.
            result = (((this.unknownFields().hashCode() * 37 + (this.conversation_id != null ? this.conversation_id.hashCode() : 0)) * 37 + (this.conversation_type != null ? this.conversation_type.hashCode() : 0)) * 37 + (this.conversation_short_id != null ? this.conversation_short_id.hashCode() : 0)) * 37 + (this.server_message_id != null ? this.server_message_id.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.conversation_id != null) {
            builder.append(", conversation_id=").append(this.conversation_id);
        }

        if (this.conversation_type != null) {
            builder.append(", conversation_type=").append(this.conversation_type);
        }

        if (this.conversation_short_id != null) {
            builder.append(", conversation_short_id=").append(this.conversation_short_id);
        }

        if (this.server_message_id != null) {
            builder.append(", server_message_id=").append(this.server_message_id);
        }

        // The leading ", " of the first present field is replaced by the class name. If only
        // server_message_id is 5, the result is "GetMessageByIdRequestBody{server_message_id=5}".
        return builder.replace(0, 2, "GetMessageByIdRequestBody{").append('}').toString();
    }

    public static final class ProtoAdapter_GetMessageByIdRequestBody extends ProtoAdapter<GetMessageByIdRequestBody> {
        public ProtoAdapter_GetMessageByIdRequestBody() {
            super(FieldEncoding.LENGTH_DELIMITED, GetMessageByIdRequestBody.class);
        }

        public int encodedSize(GetMessageByIdRequestBody value) {
            // The total must match what encode writes, field by field in tag order, plus the size
            // of the unknown fields.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.conversation_type) + ProtoAdapter.INT64.encodedSizeWithTag(3, value.conversation_short_id) + ProtoAdapter.INT64.encodedSizeWithTag(4, value.server_message_id) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetMessageByIdRequestBody value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.conversation_type);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.conversation_short_id);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.server_message_id);
            // Unknown fields are appended after the known fields, so tags from a newer schema pass
            // through unchanged.
            writer.writeBytes(value.unknownFields());
        }

        public GetMessageByIdRequestBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // A tag of -1 ends the loop. endMessage closes the range opened by beginMessage
                // before the builder is turned into the result.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // If a tag appears more than once, each setter call overwrites the last,
                        // so the final value on the wire is kept.
                        builder.conversation_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.conversation_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.conversation_short_id(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 4:
                        builder.server_message_id(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is decoded with the raw adapter for its wire type,
                        // so the reader stays in step, and it is kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * No field here is marked redacted and none holds a nested message, so redaction only
         * drops unknown fields; the four values are kept.
         */
        public GetMessageByIdRequestBody redact(GetMessageByIdRequestBody value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetMessageByIdRequestBody, Builder> {
        public String conversation_id;

        public Integer conversation_type;

        public Long conversation_short_id;

        public Long server_message_id;

        public Builder() {
        }

        public Builder conversation_id(String conversation_id) {
            this.conversation_id = conversation_id;
            return this;
        }

        public Builder conversation_type(Integer conversation_type) {
            this.conversation_type = conversation_type;
            return this;
        }

        public Builder conversation_short_id(Long conversation_short_id) {
            this.conversation_short_id = conversation_short_id;
            return this;
        }

        public Builder server_message_id(Long server_message_id) {
            this.server_message_id = server_message_id;
            return this;
        }

        public GetMessageByIdRequestBody build() {
            // buildUnknownFields packs whatever decode or newBuilder added to the builder into the
            // unknown-field bytes of the new message.
            return new GetMessageByIdRequestBody(this.conversation_id, this.conversation_type, this.conversation_short_id, this.server_message_id, super.buildUnknownFields());
        }
    }
}
