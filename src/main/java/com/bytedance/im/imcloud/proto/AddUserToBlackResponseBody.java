/*
 * Holds an immutable protocol-buffer message whose only declared field is a repeated list of
 * FailedInfo messages (field 1), and converts it to and from wire bytes with the Wire library.
 * FailedInfo.ADAPTER handles each element. decode fills a Builder with elements and unknown fields
 * and calls build, which never rejects input because nothing is required, so an empty body decodes
 * to an empty list.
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

public final class AddUserToBlackResponseBody extends Message<AddUserToBlackResponseBody, AddUserToBlackResponseBody.Builder> {
    private static final long serialVersionUID = 0;

    /**
     * The single adapter shared by every instance performs size, encode, decode and redact for
     * this type.
     */
    public static final ProtoAdapter<AddUserToBlackResponseBody> ADAPTER = new ProtoAdapter_AddUserToBlackResponseBody();

    @WireField(
            adapter = "com.bytedance.im.imcloud.proto.FailedInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<FailedInfo> failed_info;

    public AddUserToBlackResponseBody(List<FailedInfo> failed_info) {
        this(failed_info, ByteString.EMPTY);
    }

    public AddUserToBlackResponseBody(List<FailedInfo> failed_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Wire's immutableCopyOf gives the message its own unmodifiable list, so later changes to
        // the builder's or the caller's list do not reach it.
        this.failed_info = Internal.immutableCopyOf("failed_info", failed_info);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.failed_info = Internal.copyOf("failed_info", failed_info);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AddUserToBlackResponseBody)) return false;
        AddUserToBlackResponseBody o = (AddUserToBlackResponseBody) other;
        // Two messages are equal only when both their element lists and their preserved unknown
        // bytes match.
        return unknownFields().equals(o.unknownFields())
                && failed_info.equals(o.failed_info);
    }

    public int hashCode() {
        // A stored 0 means not yet computed. The first call computes u*37 + f from the
        // unknownFields and list hashes and caches the result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + failed_info.hashCode();
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!failed_info.isEmpty()) builder.append(", failed_info=").append(failed_info);
        // With an empty list nothing is appended, replace(0, 2) on the empty builder just inserts
        // the prefix, and the result is AddUserToBlackResponseBody{}.
        return builder.replace(0, 2, "AddUserToBlackResponseBody{").append('}').toString();
    }

    public static final class ProtoAdapter_AddUserToBlackResponseBody extends ProtoAdapter<AddUserToBlackResponseBody> {
        public ProtoAdapter_AddUserToBlackResponseBody() {
            super(FieldEncoding.LENGTH_DELIMITED, AddUserToBlackResponseBody.class);
        }

        public int encodedSize(AddUserToBlackResponseBody value) {
            // This must equal the bytes encode writes: all elements under tag 1 plus the raw
            // unknown bytes, in the same pieces.
            return FailedInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.failed_info) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AddUserToBlackResponseBody value) throws IOException {
            FailedInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.failed_info);
            writer.writeBytes(value.unknownFields());
        }

        public AddUserToBlackResponseBody decode(ProtoReader reader) throws IOException {
            AddUserToBlackResponseBody.Builder builder = new AddUserToBlackResponseBody.Builder();
            long token = reader.beginMessage();

            int tag;
            while ((tag = reader.nextTag()) != -1) {
                if (tag == 1) {
                    // Each tag-1 record carries one FailedInfo, which is appended in arrival
                    // order.
                    builder.failed_info.add(FailedInfo.ADAPTER.decode(reader));
                } else {
                    // Other tags are decoded raw by wire type and kept on the builder for encode
                    // to emit again.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
            }

            reader.endMessage(token);
            return builder.build();
        }

        public AddUserToBlackResponseBody redact(AddUserToBlackResponseBody value) {
            Builder builder = value.newBuilder();
            // Each FailedInfo element is redacted through its own adapter before unknown fields
            // are dropped.
            Internal.redactElements(builder.failed_info, FailedInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<AddUserToBlackResponseBody, Builder> {
        public List<FailedInfo> failed_info;

        public Builder() {
            // The list starts empty and mutable so decode can append without a null check.
            this.failed_info = Internal.newMutableList();
        }

        public Builder failed_info(List<FailedInfo> failed_info) {
            // Null elements are rejected, but the caller's list itself is kept, so edits made to
            // it before build are included.
            Internal.checkElementsNotNull(failed_info);
            this.failed_info = failed_info;
            return this;
        }

        public AddUserToBlackResponseBody build() {
            return new AddUserToBlackResponseBody(this.failed_info, super.buildUnknownFields());
        }
    }
}
