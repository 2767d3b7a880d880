/*
 * Carries a request to update the VoIP state of a channel as a protobuf message with three
 * optional fields: a channel id string and two enum values for status and type. A Builder collects
 * the fields and build() makes the message with no required-field check; newBuilder() returns an
 * editable builder. The nested adapter sizes, writes and reads the wire form. It keeps
 * unrecognized tags, including enum numbers that VoipStatus or VoipType do not define, as unknown
 * fields so they are written back out on re-encoding.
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

/**
 * 更新VoIP状态请求体
 */
public final class UpdateVoipRequestBody extends Message<UpdateVoipRequestBody, UpdateVoipRequestBody.Builder> {
    /**
     * Codec shared by all instances and handed to the superclass so each message can encode
     * itself.
     */
    public static final ProtoAdapter<UpdateVoipRequestBody> ADAPTER = new ProtoAdapter_UpdateVoipRequestBody();

    private static final long serialVersionUID = 0L;

    /**
     * Offered to callers only; fields missing from the input stay null rather than taking these
     * values.
     */
    public static final String DEFAULT_CHANNEL_ID = "";

    public static final VoipStatus DEFAULT_STATUS = VoipStatus.IDLE;

    public static final VoipType DEFAULT_V_TYPE = VoipType.VOIP_TYPE_NOT_USED;

    /**
     * channel id
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String channel_id;

    /**
     * voip状态
     */
    @WireField(
        tag = 2,
        adapter = "com.bytedance.im.imcloud.proto.VoipStatus#ADAPTER"
    )
    public final VoipStatus status;

    /**
     * voip类型
     */
    @WireField(
        tag = 3,
        adapter = "com.bytedance.im.imcloud.proto.VoipType#ADAPTER"
    )
    public final VoipType v_type;

    public UpdateVoipRequestBody(String channel_id, VoipStatus status, VoipType v_type) {
        this(channel_id, status, v_type, ByteString.EMPTY);
    }

    /**
     * Stores the fields as given; any of them may be null, meaning absent on the wire.
     */
    public UpdateVoipRequestBody(String channel_id, VoipStatus status, VoipType v_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.channel_id = channel_id;
        this.status = status;
        this.v_type = v_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.channel_id = channel_id;
        builder.status = status;
        builder.v_type = v_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UpdateVoipRequestBody)) return false;
        UpdateVoipRequestBody o = (UpdateVoipRequestBody) other;
        // Unknown fields count toward equality; each known field is compared null-safely.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(channel_id, o.channel_id)
                && Internal.equals(status, o.status)
                && Internal.equals(v_type, o.v_type);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field with 0 meaning not yet computed, and each null
        // field contributes 0 before the next multiply by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (v_type != null ? v_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every field is optional, so the string can be empty; replace(0, 2, ...) then just
        // inserts the prefix, giving UpdateVoipRequestBody{}, while with only status IDLE set the
        // leading comma-space is swapped, giving UpdateVoipRequestBody{status=IDLE}.
        if (channel_id != null) builder.append(", channel_id=").append(channel_id);
        if (status != null) builder.append(", status=").append(status);
        if (v_type != null) builder.append(", v_type=").append(v_type);
        return builder.replace(0, 2, "UpdateVoipRequestBody{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UpdateVoipRequestBody, Builder> {
        public String channel_id;

        public VoipStatus status;

        public VoipType v_type;

        /**
         * channel id
         */
        public Builder channel_id(String channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        /**
         * voip状态
         */
        public Builder status(VoipStatus status) {
            this.status = status;
            return this;
        }

        /**
         * voip类型
         */
        public Builder v_type(VoipType v_type) {
            this.v_type = v_type;
            return this;
        }

        @Override
        public UpdateVoipRequestBody build() {
            // There is no required-field check, so an empty builder yields a message with all
            // three fields null.
            return new UpdateVoipRequestBody(channel_id, status, v_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_UpdateVoipRequestBody extends ProtoAdapter<UpdateVoipRequestBody> {
        public ProtoAdapter_UpdateVoipRequestBody() {
            super(FieldEncoding.LENGTH_DELIMITED, UpdateVoipRequestBody.class);
        }

        @Override
        public int encodedSize(UpdateVoipRequestBody value) {
            // Must match encode field by field; enum adapters write the constant's number as a
            // varint, and null fields add nothing.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.channel_id)
                    + VoipStatus.ADAPTER.encodedSizeWithTag(2, value.status)
                    + VoipType.ADAPTER.encodedSizeWithTag(3, value.v_type)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UpdateVoipRequestBody value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.channel_id);
            VoipStatus.ADAPTER.encodeWithTag(writer, 2, value.status);
            VoipType.ADAPTER.encodeWithTag(writer, 3, value.v_type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UpdateVoipRequestBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until -1 marks the end of this message, between the paired beginMessage
            // and endMessage calls.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                // The try wraps each field on its own, so one bad enum value does not abort the
                // rest of the message.
                try {
                    switch (tag) {
                        case 1: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.status(VoipStatus.ADAPTER.decode(reader)); break;
                        case 3: builder.v_type(VoipType.ADAPTER.decode(reader)); break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                    // A number that VoipStatus or VoipType does not define is kept as a varint
                    // unknown field under its own tag instead of failing, and the builder's status
                    // or v_type keeps any earlier value. For example, tag 2 with an undefined
                    // number leaves status null if it was unset, and re-encodes as the same tag
                    // and number.
                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UpdateVoipRequestBody redact(UpdateVoipRequestBody value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped, including enum numbers saved there by decode; known
            // fields carry over.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
