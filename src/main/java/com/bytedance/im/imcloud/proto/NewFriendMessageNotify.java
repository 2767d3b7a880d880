/*
 * Holds one friend-message notification as an immutable protobuf message with six tagged fields,
 * and converts it to and from the wire format. The nested ProtoAdapter writes the fields in tag
 * order 1 to 6, followed by any unknown-field bytes. Its decode fills a Builder, whose build call
 * produces the immutable instance. newBuilder and the Builder setters give a mutable copy for
 * changes, and redact takes the same Builder path to strip nested data and unknown fields. The ext
 * map is the one field that is never null: the constructor stores an immutable copy, and the
 * Builder starts with an empty mutable map.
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

public final class NewFriendMessageNotify extends Message<NewFriendMessageNotify, NewFriendMessageNotify.Builder> {

    /**
     * Single codec for this type; each instance is bound to it through the super call in the
     * constructor, and it is created in the static initializer before any instance exists.
     */
    public static final ProtoAdapter<NewFriendMessageNotify> ADAPTER = new ProtoAdapter_NewFriendMessageNotify();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are not applied by build or decode here; an unset field stays null
     * and is skipped when encoded, so a decoded message without tag 1 has message_type null, not
     * NotUsed.
     */
    public static final FriendMessageType DEFAULT_MESSAGE_TYPE = FriendMessageType.NotUsed;

    public static final Long DEFAULT_FROM_ID = 0L;

    public static final Long DEFAULT_TO_ID = 0L;

    public static final String DEFAULT_CONTENT = "";

    @WireField(
            adapter = "com.bytedance.im.imcloud.proto.FriendMessageType#ADAPTER",
            tag = 1
    )
    public final FriendMessageType message_type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 2
    )
    public final Long from_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 3
    )
    public final Long to_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String content;

    /**
     * Map field; on the wire each entry is its own tag-5 record, which the adapter's map adapter
     * turns back into map entries.
     */
    @WireField(
            tag = 5,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> ext;

    @WireField(
            adapter = "com.bytedance.im.imcloud.proto.FriendCommandMessage#ADAPTER",
            tag = 6
    )
    public final FriendCommandMessage message;

    public NewFriendMessageNotify(FriendMessageType message_type, Long from_id, Long to_id, String content, Map<String, String> ext, FriendCommandMessage message) {
        this(message_type, from_id, to_id, content, ext, message, ByteString.EMPTY);
    }

    /**
     * Main constructor; the shorter constructor passes an empty ByteString, and Builder.build
     * passes the unknown fields it collected. ext is stored as an immutable copy, so later changes
     * to the caller's map do not reach this message.
     */
    public NewFriendMessageNotify(FriendMessageType message_type, Long from_id, Long to_id, String content, Map<String, String> ext, FriendCommandMessage message, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.message_type = message_type;
        this.from_id = from_id;
        this.to_id = to_id;
        this.content = content;
        this.ext = Internal.immutableCopyOf("ext", ext);
        this.message = message;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.message_type = message_type;
        builder.from_id = from_id;
        builder.to_id = to_id;
        builder.content = content;
        // A mutable copy is taken because the message's own map is immutable, while the builder's
        // map must accept puts, for example from decode.
        builder.ext = Internal.copyOf("ext", ext);
        builder.message = message;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NewFriendMessageNotify)) return false;
        NewFriendMessageNotify o = (NewFriendMessageNotify) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different leftover tag bytes compare unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(message_type, o.message_type)
                && Internal.equals(from_id, o.from_id)
                && Internal.equals(to_id, o.to_id)
                && Internal.equals(content, o.content)
                && ext.equals(o.ext)
                && Internal.equals(message, o.message);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited hashCode field, which stays valid because every field
        // is final. A computed value of 0 cannot be told apart from "not yet computed", so such a
        // message recomputes on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (message_type != null ? message_type.hashCode() : 0);
            result = result * 37 + (from_id != null ? from_id.hashCode() : 0);
            result = result * 37 + (to_id != null ? to_id.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + ext.hashCode();
            result = result * 37 + (message != null ? message.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", " separator; ext is shown only when it
        // has entries.
        if (message_type != null) builder.append(", message_type=").append(message_type);
        if (from_id != null) builder.append(", from_id=").append(from_id);
        if (to_id != null) builder.append(", to_id=").append(to_id);
        if (content != null) builder.append(", content=").append(content);
        if (!ext.isEmpty()) builder.append(", ext=").append(ext);
        if (message != null) builder.append(", message=").append(message);
        // The leading ", " is swapped for the class name: with only from_id=5 the buffer ",
        // from_id=5" becomes "NewFriendMessageNotify{from_id=5}". With nothing set the buffer is
        // empty, and the result is "NewFriendMessageNotify{}".
        return builder.replace(0, 2, "NewFriendMessageNotify{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NewFriendMessageNotify, Builder> {
        public FriendMessageType message_type;

        public Long from_id;

        public Long to_id;

        public String content;

        public Map<String, String> ext;

        public FriendCommandMessage message;

        /**
         * Starting with an empty mutable map lets decode add entries through ext.putAll without a
         * null check.
         */
        public Builder() {
            ext = Internal.newMutableMap();
        }

        public Builder message_type(FriendMessageType message_type) {
            this.message_type = message_type;
            return this;
        }

        public Builder from_id(Long from_id) {
            this.from_id = from_id;
            return this;
        }

        public Builder to_id(Long to_id) {
            this.to_id = to_id;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * Checks the map's contents for nulls, then keeps the caller's map by reference; it is
         * copied only when build reaches the constructor.
         */
        public Builder ext(Map<String, String> ext) {
            Internal.checkElementsNotNull(ext);
            this.ext = ext;
            return this;
        }

        public Builder message(FriendCommandMessage message) {
            this.message = message;
            return this;
        }

        @Override
        public NewFriendMessageNotify build() {
            return new NewFriendMessageNotify(message_type, from_id, to_id, content, ext, message, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_NewFriendMessageNotify extends ProtoAdapter<NewFriendMessageNotify> {
        /**
         * Map adapter for STRING keys and values; each tag-5 record it reads yields a one-entry
         * map.
         */
        private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_NewFriendMessageNotify() {
            super(FieldEncoding.LENGTH_DELIMITED, NewFriendMessageNotify.class);
        }

        @Override
        public int encodedSize(NewFriendMessageNotify value) {
            // Must equal the number of bytes encode writes, because an enclosing message uses this
            // as the length prefix; each null field adds 0.
            return FriendMessageType.ADAPTER.encodedSizeWithTag(1, value.message_type)
                    + ProtoAdapter.INT64.encodedSizeWithTag(2, value.from_id)
                    + ProtoAdapter.INT64.encodedSizeWithTag(3, value.to_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.content)
                    + ext.encodedSizeWithTag(5, value.ext)
                    + FriendCommandMessage.ADAPTER.encodedSizeWithTag(6, value.message)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NewFriendMessageNotify value) throws IOException {
            // Null fields are written as nothing. The retained unknown bytes are appended last and
            // unchanged, so tags kept from decode survive a round trip.
            FriendMessageType.ADAPTER.encodeWithTag(writer, 1, value.message_type);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.from_id);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.to_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
            ext.encodeWithTag(writer, 5, value.ext);
            FriendCommandMessage.ADAPTER.encodeWithTag(writer, 6, value.message);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NewFriendMessageNotify decode(ProtoReader reader) throws IOException {
            NewFriendMessageNotify.Builder builder = new NewFriendMessageNotify.Builder();
            // beginMessage and endMessage bracket the length-delimited body, and nextTag returns
            // -1 once the body is used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            // An enum number with no FriendMessageType constant is kept as an
                            // unknown VARINT field under tag 1 instead of failing the decode, so
                            // re-encoding writes it back.
                            builder.message_type(FriendMessageType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        // A repeated scalar tag replaces the earlier value, because the setter
                        // overwrites.
                        builder.from_id(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.to_id(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 5: {
                        // Each entry record decodes to a one-entry map that is merged into the
                        // builder's map; a key seen twice keeps its later value.
                        builder.ext.putAll(ext.decode(reader));
                        break;
                    }
                    case 6: {
                        // A second tag-6 record replaces the first instead of merging into it.
                        builder.message(FriendCommandMessage.ADAPTER.decode(reader));
                        break;
                    }
                    default: {
                        // Tags outside 1 to 6 are read with the raw adapter for their wire type
                        // and stored, so that encode can reproduce them.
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
        public NewFriendMessageNotify redact(NewFriendMessageNotify value) {
            // Works on a copy from newBuilder, leaving the original untouched. Only the nested
            // command message is redacted; the scalar fields and ext are kept, and unknown fields
            // are dropped.
            Builder builder = value.newBuilder();
            if (builder.message != null) builder.message = FriendCommandMessage.ADAPTER.redact(builder.message);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
