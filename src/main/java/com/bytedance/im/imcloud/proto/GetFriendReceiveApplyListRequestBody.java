/*
 * Holds an immutable protobuf message of eight optional fields: two 64-bit integers, a 32-bit
 * integer, an enum and four booleans, each of which may be null. A caller fills a mutable Builder,
 * and build() turns it into a final instance; newBuilder() copies an instance back into a Builder
 * so it can be changed without touching the original. The nested ADAPTER writes the set fields in
 * tag order 1 to 8, then the retained unknown bytes. Decoding reads tags into a Builder and keeps
 * any unrecognised tag or unrecognised enum number as an unknown field, so those values survive a
 * decode and re-encode round trip.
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

public final class GetFriendReceiveApplyListRequestBody extends Message<GetFriendReceiveApplyListRequestBody, GetFriendReceiveApplyListRequestBody.Builder> {
    /**
     * The shared codec for this message; encoding, decoding, size calculation and redaction all go
     * through it, and it is also handed to the superclass so the instance can serialise itself.
     */
    public static final ProtoAdapter<GetFriendReceiveApplyListRequestBody> ADAPTER = new ProtoAdapter_GetFriendReceiveApplyListRequestBody();

    private static final long serialVersionUID = 0L;

    /**
     * These DEFAULT_ constants are not applied by build() or decode(): a field that is never set,
     * or is missing from the wire, stays null, so a reader must fall back to the matching constant
     * itself.
     */
    public static final Long DEFAULT_CURSOR = 0L;

    public static final Long DEFAULT_LIMIT = 0L;

    public static final Boolean DEFAULT_GET_TOTAL_COUNT = false;

    public static final Integer DEFAULT_STATUS = 0;

    public static final MessageDirection DEFAULT_DIRECTION = MessageDirection.OLDER;

    public static final Boolean DEFAULT_NEED_READ_INDEX = false;

    public static final Boolean DEFAULT_NEED_UNREAD_COUNT = false;

    public static final Boolean DEFAULT_WITH_USER_PROFILE = false;

    /**
     * Tags 1 to 8 here must match the case labels in decode() and the tags passed in encode() and
     * encodedSize(); changing one without the others would misread or drop the field.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long cursor;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long limit;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean get_total_count;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer status;

    /**
     * A wire number that is not a known MessageDirection never lands in this field; decode()
     * stores it among the unknown fields instead, leaving this null.
     */
    @WireField(
            tag = 5,
            adapter = "com.bytedance.im.imcloud.proto.MessageDirection#ADAPTER"
    )
    public final MessageDirection direction;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean need_read_index;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean need_unread_count;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean with_user_profile;

    public GetFriendReceiveApplyListRequestBody(Long cursor, Long limit, Boolean get_total_count, Integer status, MessageDirection direction, Boolean need_read_index, Boolean need_unread_count, Boolean with_user_profile) {
        // Starts with no unknown fields, which is the usual case for a message built locally
        // rather than decoded.
        this(cursor, limit, get_total_count, status, direction, need_read_index, need_unread_count, with_user_profile, ByteString.EMPTY);
    }

    /**
     * Stores the references exactly as given, with no null checks, so null stands for an absent
     * field throughout the class.
     */
    public GetFriendReceiveApplyListRequestBody(Long cursor, Long limit, Boolean get_total_count, Integer status, MessageDirection direction, Boolean need_read_index, Boolean need_unread_count, Boolean with_user_profile, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cursor = cursor;
        this.limit = limit;
        this.get_total_count = get_total_count;
        this.status = status;
        this.direction = direction;
        this.need_read_index = need_read_index;
        this.need_unread_count = need_unread_count;
        this.with_user_profile = with_user_profile;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cursor = cursor;
        builder.limit = limit;
        builder.get_total_count = get_total_count;
        builder.status = status;
        builder.direction = direction;
        builder.need_read_index = need_read_index;
        builder.need_unread_count = need_unread_count;
        builder.with_user_profile = with_user_profile;
        // Copying the unknown fields as well means build() on an unchanged builder yields a
        // message equal to this one, including any values kept from decoding.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFriendReceiveApplyListRequestBody)) return false;
        GetFriendReceiveApplyListRequestBody o = (GetFriendReceiveApplyListRequestBody) other;
        // Unknown fields take part in equality, so two messages with the same eight values but
        // different retained unknown bytes are not equal; Internal.equals treats two nulls as
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cursor, o.cursor)
                && Internal.equals(limit, o.limit)
                && Internal.equals(get_total_count, o.get_total_count)
                && Internal.equals(status, o.status)
                && Internal.equals(direction, o.direction)
                && Internal.equals(need_read_index, o.need_read_index)
                && Internal.equals(need_unread_count, o.need_unread_count)
                && Internal.equals(with_user_profile, o.with_user_profile);
    }

    @Override
    public int hashCode() {
        // Uses the hashCode field inherited from Message as a cache, where 0 means not yet
        // computed; a result that happens to be 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash,
            // with null counting as 0, so the order of fields changes the result.
            result = result * 37 + (cursor != null ? cursor.hashCode() : 0);
            result = result * 37 + (limit != null ? limit.hashCode() : 0);
            result = result * 37 + (get_total_count != null ? get_total_count.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (direction != null ? direction.hashCode() : 0);
            result = result * 37 + (need_read_index != null ? need_read_index.hashCode() : 0);
            result = result * 37 + (need_unread_count != null ? need_unread_count.hashCode() : 0);
            result = result * 37 + (with_user_profile != null ? with_user_profile.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (cursor != null) builder.append(", cursor=").append(cursor);
        if (limit != null) builder.append(", limit=").append(limit);
        if (get_total_count != null) builder.append(", get_total_count=").append(get_total_count);
        if (status != null) builder.append(", status=").append(status);
        if (direction != null) builder.append(", direction=").append(direction);
        if (need_read_index != null) builder.append(", need_read_index=").append(need_read_index);
        if (need_unread_count != null) builder.append(", need_unread_count=").append(need_unread_count);
        if (with_user_profile != null) builder.append(", with_user_profile=").append(with_user_profile);
        // Every appended part starts with ", ", and the replace swaps the first two characters for
        // the class name and brace. For cursor=5 and limit=20 the buffer ", cursor=5, limit=20"
        // becomes "GetFriendReceiveApplyListRequestBody{cursor=5, limit=20}"; with every field
        // null it gives the name followed by "{}".
        return builder.replace(0, 2, "GetFriendReceiveApplyListRequestBody{").append('}').toString();
    }

    public static final class ProtoAdapter_GetFriendReceiveApplyListRequestBody extends ProtoAdapter<GetFriendReceiveApplyListRequestBody> {
        public ProtoAdapter_GetFriendReceiveApplyListRequestBody() {
            // LENGTH_DELIMITED marks this as an embedded message, so when it is nested in another
            // message its byte size from encodedSize() is written as a prefix.
            super(FieldEncoding.LENGTH_DELIMITED, GetFriendReceiveApplyListRequestBody.class);
        }

        @Override
        public int encodedSize(GetFriendReceiveApplyListRequestBody value) {
            // Must give exactly the number of bytes encode() writes. A null field counts 0 bytes;
            // cursor=5 counts 2, one key byte for tag 1 plus one varint byte. A negative status
            // takes 10 value bytes, because INT32 sign-extends negatives to a 64-bit varint.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.cursor)
                    + ProtoAdapter.INT64.encodedSizeWithTag(2, value.limit)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.get_total_count)
                    + ProtoAdapter.INT32.encodedSizeWithTag(4, value.status)
                    + MessageDirection.ADAPTER.encodedSizeWithTag(5, value.direction)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.need_read_index)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(7, value.need_unread_count)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(8, value.with_user_profile)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetFriendReceiveApplyListRequestBody value) throws IOException {
            // Null fields are skipped by encodeWithTag, so only set fields reach the output, in
            // ascending tag order.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.cursor);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.limit);
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.get_total_count);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.status);
            MessageDirection.ADAPTER.encodeWithTag(writer, 5, value.direction);
            ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.need_read_index);
            ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.need_unread_count);
            ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.with_user_profile);
            // Unknown fields go last as raw bytes that already include their own tags, which
            // reproduces them unchanged for a later reader.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetFriendReceiveApplyListRequestBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage() must be passed to endMessage() once the loop ends, so
            // the reader can check it consumed exactly this message's bytes.
            long token = reader.beginMessage();
            // If a tag appears more than once, the later value replaces the earlier one through
            // the builder setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.cursor(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.limit(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.get_total_count(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: builder.status(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: {
                        try {
                            builder.direction(MessageDirection.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The unrecognised enum number is kept as a VARINT unknown field under
                            // tag 5, so it is written out again on re-encode rather than lost.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 6: builder.need_read_index(ProtoAdapter.BOOL.decode(reader)); break;
                    case 7: builder.need_unread_count(ProtoAdapter.BOOL.decode(reader)); break;
                    case 8: builder.with_user_profile(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // For an unrecognised tag, the field's wire encoding decides how its raw
                        // value is read, and the value is stored with that encoding so it can be
                        // written back byte for byte.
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
        public GetFriendReceiveApplyListRequestBody redact(GetFriendReceiveApplyListRequestBody value) {
            // Only the unknown fields are removed; all eight declared fields are copied into the
            // redacted message unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable and not shared between threads by anything shown; each setter returns the same
     * builder so calls can be chained, and its public fields may also be set directly.
     */
    public static final class Builder extends Message.Builder<GetFriendReceiveApplyListRequestBody, Builder> {
        public Long cursor;

        public Long limit;

        public Boolean get_total_count;

        public Integer status;

        public MessageDirection direction;

        public Boolean need_read_index;

        public Boolean need_unread_count;

        public Boolean with_user_profile;

        public Builder() {
        }

        public Builder cursor(Long cursor) {
            this.cursor = cursor;
            return this;
        }

        public Builder limit(Long limit) {
            this.limit = limit;
            return this;
        }

        public Builder get_total_count(Boolean get_total_count) {
            this.get_total_count = get_total_count;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder direction(MessageDirection direction) {
            this.direction = direction;
            return this;
        }

        public Builder need_read_index(Boolean need_read_index) {
            this.need_read_index = need_read_index;
            return this;
        }

        public Builder need_unread_count(Boolean need_unread_count) {
            this.need_unread_count = need_unread_count;
            return this;
        }

        public Builder with_user_profile(Boolean with_user_profile) {
            this.with_user_profile = with_user_profile;
            return this;
        }

        @Override
        public GetFriendReceiveApplyListRequestBody build() {
            // Passes the fields through as they are, nulls included, together with any unknown
            // fields added by decode() or newBuilder().
            return new GetFriendReceiveApplyListRequestBody(cursor, limit, get_total_count, status, direction, need_read_index, need_unread_count, with_user_profile, super.buildUnknownFields());
        }
    }
}
