/*
 * Carries one update to a user's custom tag as a protobuf message: a required tag_id, an optional
 * tag_name, and two string-to-string maps of extension entries to upsert and to delete. Callers
 * fill a Builder, whose build() rejects a missing tag_id and freezes both maps into immutable
 * copies; newBuilder() goes the other way with mutable copies. The nested adapter turns messages
 * into wire bytes and back. Its decode feeds each field into a fresh Builder and ends in the same
 * build() check, and it keeps unrecognized tags as unknown fields so they survive re-encoding.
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
import java.util.Map;

import okio.ByteString;

/**
 * 更新用户自定义tag元信息结构体
 */
public final class UpdateUserCustomTagMetaInfo extends Message<UpdateUserCustomTagMetaInfo, UpdateUserCustomTagMetaInfo.Builder> {
    /**
     * Codec shared by every instance and handed to the superclass, so each message encodes itself
     * through it.
     */
    public static final ProtoAdapter<UpdateUserCustomTagMetaInfo> ADAPTER = new ProtoAdapter_UpdateUserCustomTagMetaInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructor nor decode substitutes these defaults: a field absent from the input
     * stays null.
     */
    public static final Long DEFAULT_TAG_ID = 0L;

    public static final String DEFAULT_TAG_NAME = "";

    /**
     * tag id，必传
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.REQUIRED
    )
    public final Long tag_id;

    /**
     * tag name
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tag_name;

    /**
     * 要创建或更新的扩展字段
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> upsert_ext;

    /**
     * 要删除的扩展字段
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> delete_ext;

    public UpdateUserCustomTagMetaInfo(Long tag_id, String tag_name, Map<String, String> upsert_ext, Map<String, String> delete_ext) {
        this(tag_id, tag_name, upsert_ext, delete_ext, ByteString.EMPTY);
    }

    /**
     * Wraps both maps in immutable copies so the message cannot change after construction, while
     * unknownFields holds bytes from tags this type does not define.
     */
    public UpdateUserCustomTagMetaInfo(Long tag_id, String tag_name, Map<String, String> upsert_ext, Map<String, String> delete_ext, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tag_id = tag_id;
        this.tag_name = tag_name;
        this.upsert_ext = Internal.immutableCopyOf("upsert_ext", upsert_ext);
        this.delete_ext = Internal.immutableCopyOf("delete_ext", delete_ext);
    }

    @Override
    public Builder newBuilder() {
        // Copies the maps into mutable ones so edits on the builder never reach this message, and
        // carries unknown fields across so rebuilding keeps them.
        Builder builder = new Builder();
        builder.tag_id = tag_id;
        builder.tag_name = tag_name;
        builder.upsert_ext = Internal.copyOf("upsert_ext", upsert_ext);
        builder.delete_ext = Internal.copyOf("delete_ext", delete_ext);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UpdateUserCustomTagMetaInfo)) return false;
        UpdateUserCustomTagMetaInfo o = (UpdateUserCustomTagMetaInfo) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognized bytes are unequal; tag_name is compared null-safely.
        return unknownFields().equals(o.unknownFields())
                && tag_id.equals(o.tag_id)
                && Internal.equals(tag_name, o.tag_name)
                && upsert_ext.equals(o.upsert_ext)
                && delete_ext.equals(o.delete_ext);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited field, where 0 means not yet computed, so a hash that
        // really works out to 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + tag_id.hashCode();
            result = result * 37 + (tag_name != null ? tag_name.hashCode() : 0);
            result = result * 37 + upsert_ext.hashCode();
            result = result * 37 + delete_ext.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // tag_id is always appended, so the leading comma-space that replace() swaps for the class
        // prefix is present; tag_id 5 with no name and empty maps gives
        // UpdateUserCustomTagMetaInfo{tag_id=5}.
        builder.append(", tag_id=").append(tag_id);
        if (tag_name != null) builder.append(", tag_name=").append(tag_name);
        if (!upsert_ext.isEmpty()) builder.append(", upsert_ext=").append(upsert_ext);
        if (!delete_ext.isEmpty()) builder.append(", delete_ext=").append(delete_ext);
        return builder.replace(0, 2, "UpdateUserCustomTagMetaInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UpdateUserCustomTagMetaInfo, Builder> {
        public Long tag_id;

        public String tag_name;

        public Map<String, String> upsert_ext;

        public Map<String, String> delete_ext;

        /**
         * Starts with empty mutable maps so decode can putAll into them directly.
         */
        public Builder() {
            upsert_ext = Internal.newMutableMap();
            delete_ext = Internal.newMutableMap();
        }

        /**
         * tag id，必传
         */
        public Builder tag_id(Long tag_id) {
            this.tag_id = tag_id;
            return this;
        }

        /**
         * tag name
         */
        public Builder tag_name(String tag_name) {
            this.tag_name = tag_name;
            return this;
        }

        /**
         * 要创建或更新的扩展字段
         */
        public Builder upsert_ext(Map<String, String> upsert_ext) {
            // Rejects null keys or values up front; the map is stored as given, not copied, so
            // later changes to it still show until build() takes its immutable copy.
            Internal.checkElementsNotNull(upsert_ext);
            this.upsert_ext = upsert_ext;
            return this;
        }

        /**
         * 要删除的扩展字段
         */
        public Builder delete_ext(Map<String, String> delete_ext) {
            Internal.checkElementsNotNull(delete_ext);
            this.delete_ext = delete_ext;
            return this;
        }

        @Override
        public UpdateUserCustomTagMetaInfo build() {
            // tag_id is the only required field; a missing one throws an exception naming it.
            if (tag_id == null) {
                throw Internal.missingRequiredFields(tag_id, "tag_id");
            }
            return new UpdateUserCustomTagMetaInfo(tag_id, tag_name, upsert_ext, delete_ext, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_UpdateUserCustomTagMetaInfo extends ProtoAdapter<UpdateUserCustomTagMetaInfo> {
        /**
         * One map adapter per map field, reused across calls; each entry goes on the wire as a
         * tagged key/value pair.
         */
        private final ProtoAdapter<Map<String, String>> upsert_ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> delete_ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_UpdateUserCustomTagMetaInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, UpdateUserCustomTagMetaInfo.class);
        }

        @Override
        public int encodedSize(UpdateUserCustomTagMetaInfo value) {
            // Must sum exactly what encode writes, field by field, since the size is used to
            // length-prefix the message when it is nested; null fields add nothing.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.tag_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.tag_name)
                    + upsert_ext.encodedSizeWithTag(3, value.upsert_ext)
                    + delete_ext.encodedSizeWithTag(4, value.delete_ext)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UpdateUserCustomTagMetaInfo value) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.tag_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tag_name);
            upsert_ext.encodeWithTag(writer, 3, value.upsert_ext);
            delete_ext.encodeWithTag(writer, 4, value.delete_ext);
            // Unknown fields are appended raw after the known ones, which is how unrecognized tags
            // kept by decode round-trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UpdateUserCustomTagMetaInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message; beginMessage and endMessage must
            // bracket the loop with the same token.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated scalar tag overwrites the earlier value, while map tags merge:
                    // each entry seen under tag 3 or 4 is added, and a later duplicate key
                    // replaces the earlier one.
                    case 1: builder.tag_id(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.tag_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.upsert_ext.putAll(upsert_ext.decode(reader)); break;
                    case 4: builder.delete_ext.putAll(delete_ext.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read with the adapter matching their wire encoding
                        // and stored, so their bytes are kept.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // A payload without tag 1 fails here through build()'s required-field check.
            return builder.build();
        }

        @Override
        public UpdateUserCustomTagMetaInfo redact(UpdateUserCustomTagMetaInfo value) {
            // Drops only the unknown fields; no field here is marked redacted, so all known values
            // are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
