/*
 * Holds one request for a page of friend applications as four optional fields (cursor, limit,
 * whether to return a total count, and a status number) and converts it to and from protobuf wire
 * bytes. The nested adapter does the conversion: encode writes tags 1 to 4 and then any
 * unrecognised bytes, and decode fills a Builder tag by tag and then calls build. A message is
 * immutable, so any change goes through newBuilder, the setters and build. Tags the adapter does
 * not recognise are kept as unknown fields and written back out by encode.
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

public final class GetFriendApplyListRequestBody extends Message<GetFriendApplyListRequestBody, GetFriendApplyListRequestBody.Builder> {
    /**
     * The one adapter for this type; every constructor passes it to super, and Message uses it for
     * encoding and serialization.
     */
    public static final ProtoAdapter<GetFriendApplyListRequestBody> ADAPTER = new ProtoAdapter_GetFriendApplyListRequestBody();

    private static final long serialVersionUID = 0L;

    /**
     * A field missing from the input decodes as null, not as this value; no constructor or build
     * call here puts a default in its place.
     */
    public static final Long DEFAULT_CURSOR = 0L;

    public static final Long DEFAULT_LIMIT = 0L;

    public static final Boolean DEFAULT_GET_TOTAL_COUNT = false;

    public static final Integer DEFAULT_STATUS = 0;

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
     * Builds a message with no unknown fields, for callers that set only the four known values.
     */
    public GetFriendApplyListRequestBody(Long cursor, Long limit, Boolean get_total_count, Integer status) {
        this(cursor, limit, get_total_count, status, ByteString.EMPTY);
    }

    public GetFriendApplyListRequestBody(Long cursor, Long limit, Boolean get_total_count, Integer status, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown bytes; unknownFields() returns those
        // bytes to encode, equals and hashCode.
        super(ADAPTER, unknownFields);
        this.cursor = cursor;
        this.limit = limit;
        this.get_total_count = get_total_count;
        this.status = status;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cursor = cursor;
        builder.limit = limit;
        builder.get_total_count = get_total_count;
        builder.status = status;
        // Copying the unknown fields too means that calling build on an unchanged builder gives a
        // message equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFriendApplyListRequestBody)) return false;
        GetFriendApplyListRequestBody o = (GetFriendApplyListRequestBody) other;
        // Unknown fields count toward equality, so two messages with the same four values but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cursor, o.cursor)
                && Internal.equals(limit, o.limit)
                && Internal.equals(get_total_count, o.get_total_count)
                && Internal.equals(status, o.status);
    }

    @Override
    public int hashCode() {
        // The computed hash is cached in the inherited hashCode field, where 0 means not computed
        // yet; a hash that really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (cursor != null ? cursor.hashCode() : 0);
            result = result * 37 + (limit != null ? limit.hashCode() : 0);
            result = result * 37 + (get_total_count != null ? get_total_count.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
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
        // With cursor=5 and status=1 the builder holds ", cursor=5, status=1"; replacing the first
        // two characters gives "GetFriendApplyListRequestBody{cursor=5, status=1}", and with every
        // field null the result is "GetFriendApplyListRequestBody{}".
        return builder.replace(0, 2, "GetFriendApplyListRequestBody{").append('}').toString();
    }

    public static final class ProtoAdapter_GetFriendApplyListRequestBody extends ProtoAdapter<GetFriendApplyListRequestBody> {
        public ProtoAdapter_GetFriendApplyListRequestBody() {
            // LENGTH_DELIMITED because the encoded message is carried as a length-prefixed block
            // of bytes when it is nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, GetFriendApplyListRequestBody.class);
        }

        @Override
        public int encodedSize(GetFriendApplyListRequestBody value) {
            // Has to add up to exactly the bytes that encode writes; a null field contributes 0
            // here and is skipped by encode.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.cursor)
                    + ProtoAdapter.INT64.encodedSizeWithTag(2, value.limit)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.get_total_count)
                    + ProtoAdapter.INT32.encodedSizeWithTag(4, value.status)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetFriendApplyListRequestBody value) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.cursor);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.limit);
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.get_total_count);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.status);
            // Unknown fields go last, after the four known tags, so a message decoded from a newer
            // schema keeps its extra data.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetFriendApplyListRequestBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to be handed to endMessage, which closes this
            // message's length-limited region of the reader.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears more than once, each setter call overwrites the last, so
                    // the final occurrence wins.
                    case 1: builder.cursor(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.limit(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.get_total_count(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: builder.status(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the peeked wire type reads the value without knowing
                        // its meaning, so it can be stored and written back unchanged.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetFriendApplyListRequestBody redact(GetFriendApplyListRequestBody value) {
            Builder builder = value.newBuilder();
            // No known field is marked redacted, so all four values stay and only the unknown
            // fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable and unchecked: any field may be left null, and build copies the current values into
     * a new immutable message.
     */
    public static final class Builder extends Message.Builder<GetFriendApplyListRequestBody, Builder> {
        public Long cursor;

        public Long limit;

        public Boolean get_total_count;

        public Integer status;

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

        @Override
        public GetFriendApplyListRequestBody build() {
            // The unknown fields gathered through addUnknownField are turned into bytes here, so a
            // decode or a newBuilder round trip keeps them.
            return new GetFriendApplyListRequestBody(cursor, limit, get_total_count, status, super.buildUnknownFields());
        }
    }
}
