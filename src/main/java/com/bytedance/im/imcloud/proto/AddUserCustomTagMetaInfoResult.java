/*
 * Holds an immutable protocol-buffer message with a required int64 tag_id (field 1) and a repeated
 * int64 list failed_conversation_ids (field 2), and converts it to and from wire bytes with the
 * Wire library. decode collects tags into a Builder and calls build, which throws when tag_id
 * never arrived. encode writes field 1, then field 2, then any unknown bytes preserved from
 * decoding, so undeclared fields survive a round trip.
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

public final class AddUserCustomTagMetaInfoResult extends Message<AddUserCustomTagMetaInfoResult, AddUserCustomTagMetaInfoResult.Builder> {
    private static final long serialVersionUID = 0;

    /**
     * Every instance passes this single adapter to Message, and it performs all size, encode,
     * decode and redact work for the type.
     */
    public static final ProtoAdapter<AddUserCustomTagMetaInfoResult> ADAPTER = new ProtoAdapter_AddUserCustomTagMetaInfoResult();

    public static final Long DEFAULT_TAG_ID = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Long tag_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REPEATED,
            tag = 2
    )
    public final List<Long> failed_conversation_ids;

    public AddUserCustomTagMetaInfoResult(Long tag_id, List<Long> failed_conversation_ids) {
        this(tag_id, failed_conversation_ids, ByteString.EMPTY);
    }

    /**
     * tag_id is not checked here, so direct callers must pass a non-null value: equals and
     * hashCode call methods on it.
     */
    public AddUserCustomTagMetaInfoResult(Long tag_id, List<Long> failed_conversation_ids, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tag_id = tag_id;
        // The list is held through Wire's immutableCopyOf, so changes to the builder's or the
        // caller's list after construction do not affect this message.
        this.failed_conversation_ids = Internal.immutableCopyOf("failed_conversation_ids", failed_conversation_ids);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tag_id = tag_id;
        builder.failed_conversation_ids = Internal.copyOf("failed_conversation_ids", failed_conversation_ids);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AddUserCustomTagMetaInfoResult)) return false;
        AddUserCustomTagMetaInfoResult o = (AddUserCustomTagMetaInfoResult) other;
        // Equality also compares preserved unknown bytes, so otherwise identical messages decoded
        // from different extra data differ.
        return unknownFields().equals(o.unknownFields())
                && tag_id.equals(o.tag_id)
                && failed_conversation_ids.equals(o.failed_conversation_ids);
    }

    public int hashCode() {
        // A stored value of 0 means the hash is not yet computed. The first call computes (u*37 +
        // t)*37 + f over the unknownFields, tag_id and list hashes and caches it.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + tag_id.hashCode();
            result = result * 37 + failed_conversation_ids.hashCode();
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", tag_id=").append(tag_id);
        // An empty list is omitted, so a message with only tag_id 5 prints as
        // AddUserCustomTagMetaInfoResult{tag_id=5}. The leading ", " is swapped for the class name
        // and '{'.
        if (!failed_conversation_ids.isEmpty()) builder.append(", failed_conversation_ids=").append(failed_conversation_ids);
        return builder.replace(0, 2, "AddUserCustomTagMetaInfoResult{").append('}').toString();
    }

    public static final class ProtoAdapter_AddUserCustomTagMetaInfoResult extends ProtoAdapter<AddUserCustomTagMetaInfoResult> {
        public ProtoAdapter_AddUserCustomTagMetaInfoResult() {
            super(FieldEncoding.LENGTH_DELIMITED, AddUserCustomTagMetaInfoResult.class);
        }

        public int encodedSize(AddUserCustomTagMetaInfoResult value) {
            // This must equal the byte count encode produces, piece for piece: field 1, the
            // repeated field 2 and the raw unknown bytes.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.tag_id)
                    + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(2, value.failed_conversation_ids)
                    + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AddUserCustomTagMetaInfoResult value) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.tag_id);
            ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 2, value.failed_conversation_ids);
            writer.writeBytes(value.unknownFields());
        }

        public AddUserCustomTagMetaInfoResult decode(ProtoReader reader) throws IOException {
            AddUserCustomTagMetaInfoResult.Builder builder = new AddUserCustomTagMetaInfoResult.Builder();
            long token = reader.beginMessage();

            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // If tag 1 appears more than once, the setter overwrites the earlier
                        // value, so the last one read is kept.
                        builder.tag_id(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        // Each field-2 value read here is appended to the list created in the
                        // Builder constructor.
                        builder.failed_conversation_ids.add(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are decoded raw according to their wire type and
                        // stored on the builder for encode to write back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }

            reader.endMessage(token);
            return builder.build();
        }

        public AddUserCustomTagMetaInfoResult redact(AddUserCustomTagMetaInfoResult value) {
            Builder builder = value.newBuilder();
            // Redaction keeps tag_id and the id list and drops only the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<AddUserCustomTagMetaInfoResult, Builder> {
        public Long tag_id;

        public List<Long> failed_conversation_ids;

        public Builder() {
            // The list starts empty and mutable so decode can append to it directly.
            this.failed_conversation_ids = Internal.newMutableList();
        }

        public Builder tag_id(Long tag_id) {
            this.tag_id = tag_id;
            return this;
        }

        public Builder failed_conversation_ids(List<Long> failed_conversation_ids) {
            // The setter rejects null elements but stores the caller's list itself, so the
            // caller's edits before build are still picked up.
            Internal.checkElementsNotNull(failed_conversation_ids);
            this.failed_conversation_ids = failed_conversation_ids;
            return this;
        }

        public AddUserCustomTagMetaInfoResult build() {
            // tag_id is the only required field. Without it build throws, which also makes decode
            // fail on input that lacks field 1.
            if (this.tag_id == null) {
                throw Internal.missingRequiredFields(this.tag_id, "tag_id");
            } else {
                return new AddUserCustomTagMetaInfoResult(this.tag_id, this.failed_conversation_ids, super.buildUnknownFields());
            }
        }
    }
}
