/*
 * Pairs a required int64 user id with an optional string-to-string map as an immutable Wire
 * protobuf message, and supplies its codec. Decoding collects fields into a Builder whose build()
 * refuses to produce an instance without a user id, so every decoded BlackInfo has one. The
 * adapter's encode and encodedSize cover tag 1, tag 2 and then any unknown fields kept from
 * decoding, in that order.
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

public final class BlackInfo extends Message<BlackInfo, BlackInfo.Builder> {
    public static final ProtoAdapter<BlackInfo> ADAPTER = new ProtoAdapter_BlackInfo();
    /**
     * Default for user_id; the field itself is marked REQUIRED, so build() never leaves it null.
     */
    public static final Long DEFAULT_USER_ID = 0L;
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final Map<String, String> ext;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long user_id;
    public BlackInfo(Long user_id, Map<String, String> ext2) {
        this(user_id, ext2, ByteString.EMPTY);
    }
    public BlackInfo(Long user_id, Map<String, String> ext2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The id is stored as given, while the map is copied into a read-only form so later
        // changes to the caller's map have no effect.
        this.user_id = user_id;
        this.ext = Internal.immutableCopyOf("ext", ext2);
    }
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = this.user_id;
        // Gives the builder its own mutable copy of the map, so builder edits never reach this
        // message.
        builder.ext = Internal.copyOf("ext", this.ext);
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BlackInfo)) {
            return false;
        }
        BlackInfo o = (BlackInfo) other;
        // Calls user_id.equals directly, relying on the id being set as build() enforces; unknown
        // fields also take part in equality.
        return unknownFields().equals(o.unknownFields()) && this.user_id.equals(o.user_id) && this.ext.equals(o.ext);
    }
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Caches the hash with 0 meaning not yet computed, combining unknown fields, id and
            // map with multiplier 37.
            result = (((unknownFields().hashCode() * 37) + this.user_id.hashCode()) * 37) + this.ext.hashCode();
            this.hashCode = result;
        }
        return result;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // user_id is appended unconditionally, so the buffer always starts with ", " that
        // replace(0, 2, ...) can swap for the "BlackInfo{" prefix; id 7 with no map gives
        // "BlackInfo{user_id=7}".
        builder.append(", user_id=");
        builder.append(this.user_id);
        if (!this.ext.isEmpty()) {
            builder.append(", ext=");
            builder.append(this.ext);
        }
        return builder.replace(0, 2, "BlackInfo{").append('}').toString();
    }
    public static final class Builder extends Message.Builder<BlackInfo, Builder> {
        public Map<String, String> ext;
        public Long user_id;
        public Builder() {
            this.ext = Internal.newMutableMap();
        }
        @Override // com.squareup.wire.Message.Builder
        public BlackInfo build() {
            // When user_id is null the missing-required-field exception is thrown, so decoding
            // bytes that lack tag 1 fails instead of returning a BlackInfo.
            Long l = this.user_id;
            if (l != null) {
                return new BlackInfo(this.user_id, this.ext, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(l, "user_id");
        }
        public Builder ext(Map<String, String> ext2) {
            // Rejects a map with null keys or values, then keeps the caller's map until build()
            // copies it.
            Internal.checkElementsNotNull(ext2);
            this.ext = ext2;
            return this;
        }
        public Builder user_id(Long user_id2) {
            this.user_id = user_id2;
            return this;
        }
    }
    public static final class ProtoAdapter_BlackInfo extends ProtoAdapter<BlackInfo> {
        private final ProtoAdapter<Map<String, String>> ext;
        public ProtoAdapter_BlackInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, BlackInfo.class);
            // The map adapter is built once per adapter instance and reused by decode, encode and
            // encodedSize.
            this.ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }
        @Override
        public BlackInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    break;
                } else if (nextTag == 1) {
                    // A repeated tag 1 keeps the last id read.
                    builder.user_id(ProtoAdapter.INT64.decode(reader));
                } else if (nextTag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Any tag other than 1 or 2 is kept raw by its wire type so it can be written
                    // back out later.
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Tag 2 is one map entry; merging with putAll lets a later duplicate key
                    // overwrite an earlier one.
                    builder.ext.putAll(this.ext.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
        public void encode(ProtoWriter writer, BlackInfo value) throws IOException {
            // The id is written first, then the map entries, then the raw unknown bytes.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.user_id);
            this.ext.encodeWithTag(writer, 2, value.ext);
            writer.writeBytes(value.unknownFields());
        }
        public int encodedSize(BlackInfo value) {
            // Adds up exactly what encode writes, so the framing of an enclosing message matches
            // the bytes actually produced.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.user_id) + this.ext.encodedSizeWithTag(2, value.ext) + value.unknownFields().size();
        }
        @Override // com.squareup.wire.ProtoAdapter
        public BlackInfo redact(BlackInfo value) {
            // Only the unknown fields are cleared; the id and map pass through unredacted.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
