/*
 * Holds the parameters of a friend-list page request as an immutable protobuf message: a cursor, a
 * page limit and a direction, plus flags asking for a total count, user profiles and online
 * status. A Builder assembles it, and a nested ProtoAdapter turns it to and from wire bytes.
 * Decoding feeds each tag into a fresh Builder and then calls build, while encodedSize and encode
 * walk the same six tags in order, followed by the raw unknown-field bytes. Unset fields stay null
 * throughout, and bytes for tags this class does not know are carried in unknownFields and written
 * back out unchanged.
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

public final class GetFriendListRequestBody extends Message<GetFriendListRequestBody, GetFriendListRequestBody.Builder> {
    public static final ProtoAdapter<GetFriendListRequestBody> ADAPTER = new ProtoAdapter_GetFriendListRequestBody();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are not substituted anywhere in this class, so a field missing from
     * the wire stays null rather than becoming 0, false or OLDER.
     */
    public static final Long DEFAULT_CURSOR = 0L;

    public static final Long DEFAULT_LIMIT = 0L;

    public static final Boolean DEFAULT_GET_TOTAL_COUNT = false;

    public static final MessageDirection DEFAULT_DIRECTION = MessageDirection.OLDER;

    public static final Boolean DEFAULT_WITH_USER_PROFILE = false;

    public static final Boolean DEFAULT_WITH_ONLINE_STATUS = false;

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
            adapter = "com.bytedance.im.imcloud.proto.MessageDirection#ADAPTER"
    )
    public final MessageDirection direction;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean with_user_profile;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean with_online_status;

    public GetFriendListRequestBody(Long cursor, Long limit, Boolean get_total_count,
            MessageDirection direction, Boolean with_user_profile, Boolean with_online_status) {
        this(cursor, limit, get_total_count, direction, with_user_profile, with_online_status, ByteString.EMPTY);
    }

    /**
     * Every other path ends here: the short constructor passes ByteString.EMPTY, and build passes
     * the unknown fields gathered by the Builder. Values are stored as given, nulls included.
     */
    public GetFriendListRequestBody(Long cursor, Long limit, Boolean get_total_count,
            MessageDirection direction, Boolean with_user_profile, Boolean with_online_status,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cursor = cursor;
        this.limit = limit;
        this.get_total_count = get_total_count;
        this.direction = direction;
        this.with_user_profile = with_user_profile;
        this.with_online_status = with_online_status;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown-field bytes, so newBuilder().build() yields a message
        // equal to this one; redact relies on this before it clears the unknown part.
        Builder builder = new Builder();
        builder.cursor = cursor;
        builder.limit = limit;
        builder.get_total_count = get_total_count;
        builder.direction = direction;
        builder.with_user_profile = with_user_profile;
        builder.with_online_status = with_online_status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFriendListRequestBody)) return false;
        GetFriendListRequestBody o = (GetFriendListRequestBody) other;
        // Unknown fields take part in equality, so two requests with the same six values are
        // unequal if one also carries an extra tag such as field 7.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cursor, o.cursor)
                && Internal.equals(limit, o.limit)
                && Internal.equals(get_total_count, o.get_total_count)
                && Internal.equals(direction, o.direction)
                && Internal.equals(with_user_profile, o.with_user_profile)
                && Internal.equals(with_online_status, o.with_online_status);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached value inherited from Message, and zero means not yet computed, so
        // a hash that truly works out to zero is recomputed on every call. Each step multiplies by
        // 37 and adds the field's hash, or 0 for null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (cursor != null ? cursor.hashCode() : 0);
            result = result * 37 + (limit != null ? limit.hashCode() : 0);
            result = result * 37 + (get_total_count != null ? get_total_count.hashCode() : 0);
            result = result * 37 + (direction != null ? direction.hashCode() : 0);
            result = result * 37 + (with_user_profile != null ? with_user_profile.hashCode() : 0);
            result = result * 37 + (with_online_status != null ? with_online_status.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " and the replace below swaps those
        // first two characters for the class name and brace. With only limit set to 20, ",
        // limit=20" becomes "GetFriendListRequestBody{limit=20}"; with nothing set, the empty
        // buffer becomes "GetFriendListRequestBody{}".
        StringBuilder builder = new StringBuilder();
        if (cursor != null) builder.append(", cursor=").append(cursor);
        if (limit != null) builder.append(", limit=").append(limit);
        if (get_total_count != null) builder.append(", get_total_count=").append(get_total_count);
        if (direction != null) builder.append(", direction=").append(direction);
        if (with_user_profile != null) builder.append(", with_user_profile=").append(with_user_profile);
        if (with_online_status != null) builder.append(", with_online_status=").append(with_online_status);
        return builder.replace(0, 2, "GetFriendListRequestBody{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetFriendListRequestBody, Builder> {
        public Long cursor;

        public Long limit;

        public Boolean get_total_count;

        public MessageDirection direction;

        public Boolean with_user_profile;

        public Boolean with_online_status;

        public Builder() {
        }

        /**
         * Setters return the same Builder so calls can be chained, and passing null leaves that
         * field out of the encoded bytes.
         */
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

        public Builder direction(MessageDirection direction) {
            this.direction = direction;
            return this;
        }

        public Builder with_user_profile(Boolean with_user_profile) {
            this.with_user_profile = with_user_profile;
            return this;
        }

        public Builder with_online_status(Boolean with_online_status) {
            this.with_online_status = with_online_status;
            return this;
        }

        @Override
        public GetFriendListRequestBody build() {
            return new GetFriendListRequestBody(cursor, limit, get_total_count, direction, with_user_profile, with_online_status, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetFriendListRequestBody extends ProtoAdapter<GetFriendListRequestBody> {
        public ProtoAdapter_GetFriendListRequestBody() {
            super(FieldEncoding.LENGTH_DELIMITED, GetFriendListRequestBody.class);
        }

        @Override
        public int encodedSize(GetFriendListRequestBody value) {
            // Must agree with encode: the same adapters, the same tags and the raw unknown-field
            // size, because an enclosing message uses this total as the length prefix. Null fields
            // add nothing.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.cursor)
                    + ProtoAdapter.INT64.encodedSizeWithTag(2, value.limit)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.get_total_count)
                    + MessageDirection.ADAPTER.encodedSizeWithTag(4, value.direction)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.with_user_profile)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.with_online_status)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetFriendListRequestBody value) throws IOException {
            // Known tags are written in ascending order from 1 to 6, and then the preserved
            // unknown bytes are appended verbatim.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.cursor);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.limit);
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.get_total_count);
            MessageDirection.ADAPTER.encodeWithTag(writer, 4, value.direction);
            ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.with_user_profile);
            ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.with_online_status);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetFriendListRequestBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop, and nextTag returns -1 once this
            // message's bytes are used up. A tag seen twice goes through the setter again, so the
            // last value wins.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.cursor(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.limit(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.get_total_count(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: {
                        try {
                            // A number that MessageDirection does not define is not dropped: it is
                            // stored as a varint unknown field under tag 4, so encode writes it
                            // back while direction stays null.
                            builder.direction(MessageDirection.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: builder.with_user_profile(ProtoAdapter.BOOL.decode(reader)); break;
                    case 6: builder.with_online_status(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept,
                        // so a message passed through this class does not lose fields it does not
                        // recognise.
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
        public GetFriendListRequestBody redact(GetFriendListRequestBody value) {
            // All six known fields are kept as they are, and only the unknown-field bytes are
            // removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
