/*
 * Holds an immutable protocol-buffer message whose only declared field is a repeated list of
 * BlackInfo messages (field 1), and converts it to and from wire bytes through the Wire library.
 * Each element is encoded and decoded by BlackInfo.ADAPTER. decode gathers elements and unknown
 * fields into a Builder and ends in build, which has no required field to check, so input with no
 * field 1 yields an empty list.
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

public final class AddUserToBlackRequestBody extends Message<AddUserToBlackRequestBody, AddUserToBlackRequestBody.Builder> {
    private static final long serialVersionUID = 0;

    /**
     * One shared adapter used by every instance for size, encode, decode and redact.
     */
    public static final ProtoAdapter<AddUserToBlackRequestBody> ADAPTER = new ProtoAdapter_AddUserToBlackRequestBody();

    @WireField(
            adapter = "com.bytedance.im.imcloud.proto.BlackInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<BlackInfo> black_info;

    public AddUserToBlackRequestBody(List<BlackInfo> black_info) {
        this(black_info, ByteString.EMPTY);
    }

    public AddUserToBlackRequestBody(List<BlackInfo> black_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Wire's immutableCopyOf gives the message its own unmodifiable list, detached from the
        // builder's or the caller's.
        this.black_info = Internal.immutableCopyOf("black_info", black_info);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.black_info = Internal.copyOf("black_info", black_info);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AddUserToBlackRequestBody)) return false;
        AddUserToBlackRequestBody o = (AddUserToBlackRequestBody) other;
        // Preserved unknown bytes take part in equality along with the element list.
        return unknownFields().equals(o.unknownFields())
                && black_info.equals(o.black_info);
    }

    public int hashCode() {
        // A stored 0 means not yet computed. On the first call the hash becomes u*37 + b over the
        // unknownFields and list hashes, and the result is cached.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + black_info.hashCode();
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!black_info.isEmpty()) builder.append(", black_info=").append(black_info);
        // If the list is empty, the StringBuilder is empty and replace(0, 2) simply inserts the
        // prefix, giving AddUserToBlackRequestBody{}. Otherwise the leading ", " is replaced.
        return builder.replace(0, 2, "AddUserToBlackRequestBody{").append('}').toString();
    }

    public static final class ProtoAdapter_AddUserToBlackRequestBody extends ProtoAdapter<AddUserToBlackRequestBody> {
        public ProtoAdapter_AddUserToBlackRequestBody() {
            super(FieldEncoding.LENGTH_DELIMITED, AddUserToBlackRequestBody.class);
        }

        public int encodedSize(AddUserToBlackRequestBody value) {
            // This must match exactly what encode writes: every element under tag 1 plus the raw
            // unknown bytes.
            return BlackInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.black_info) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AddUserToBlackRequestBody value) throws IOException {
            BlackInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.black_info);
            writer.writeBytes(value.unknownFields());
        }

        public AddUserToBlackRequestBody decode(ProtoReader reader) throws IOException {
            AddUserToBlackRequestBody.Builder builder = new AddUserToBlackRequestBody.Builder();
            long token = reader.beginMessage();

            int tag;
            while ((tag = reader.nextTag()) != -1) {
                if (tag == 1) {
                    // Each tag-1 record holds one BlackInfo and is appended in arrival order.
                    builder.black_info.add(BlackInfo.ADAPTER.decode(reader));
                } else {
                    // Any other tag is read raw according to its wire type and kept, so encode can
                    // write it back.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
            }

            reader.endMessage(token);
            return builder.build();
        }

        public AddUserToBlackRequestBody redact(AddUserToBlackRequestBody value) {
            Builder builder = value.newBuilder();
            // Unlike the scalar messages, redaction also passes each element through
            // BlackInfo.ADAPTER's redaction before unknown fields are cleared.
            Internal.redactElements(builder.black_info, BlackInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<AddUserToBlackRequestBody, Builder> {
        public List<BlackInfo> black_info;

        public Builder() {
            // The list starts empty and mutable because decode appends to it directly.
            this.black_info = Internal.newMutableList();
        }

        public Builder black_info(List<BlackInfo> black_info) {
            // The setter rejects null elements but keeps the caller's list itself, so caller edits
            // before build still count.
            Internal.checkElementsNotNull(black_info);
            this.black_info = black_info;
            return this;
        }

        public AddUserToBlackRequestBody build() {
            return new AddUserToBlackRequestBody(this.black_info, super.buildUnknownFields());
        }
    }
}
