/*
 * Holds one protobuf request message of five optional fields (two int64 values cursor and limit,
 * two bools get_total_count and with_user_profile, and a MessageDirection enum) and converts it to
 * and from the wire format through the Wire runtime. Values are set on the mutable Builder, frozen
 * by build() into this immutable instance, and written by the nested adapter in tag order 1 to 5.
 * Decoding goes the other way through the Builder. Unknown tags, and enum numbers that
 * MessageDirection has no constant for, are kept as unknown-field bytes, so re-encoding does not
 * lose them.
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

public final class GetBlackListRequestBody extends Message<GetBlackListRequestBody, GetBlackListRequestBody.Builder> {
    public static final ProtoAdapter<GetBlackListRequestBody> ADAPTER = new ProtoAdapter_GetBlackListRequestBody();

    private static final long serialVersionUID = 0L;

    /**
     * Like the other DEFAULT_ constants, this is not applied by the constructor or builder: an
     * unset field stays null and is left off the wire.
     */
    public static final Long DEFAULT_CURSOR = 0L;

    public static final Long DEFAULT_LIMIT = 0L;

    public static final Boolean DEFAULT_GET_TOTAL_COUNT = false;

    /**
     * A request built without a direction sends no tag 4 at all; the constant is only available to
     * callers that want to fall back to OLDER.
     */
    public static final MessageDirection DEFAULT_DIRECTION = MessageDirection.OLDER;

    public static final Boolean DEFAULT_WITH_USER_PROFILE = false;

    /**
     * Each of the five fields may be null, which means absent: encode writes no tag for it and
     * toString omits it.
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
            adapter = "com.bytedance.im.imcloud.proto.MessageDirection#ADAPTER"
    )
    public final MessageDirection direction;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean with_user_profile;

    public GetBlackListRequestBody(Long cursor, Long limit, Boolean get_total_count, MessageDirection direction, Boolean with_user_profile) {
        this(cursor, limit, get_total_count, direction, with_user_profile, ByteString.EMPTY);
    }

    /**
     * Fields are stored by reference; they are boxed numbers, booleans and an enum, which are
     * immutable, so no copies are needed.
     */
    public GetBlackListRequestBody(Long cursor, Long limit, Boolean get_total_count, MessageDirection direction, Boolean with_user_profile, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cursor = cursor;
        this.limit = limit;
        this.get_total_count = get_total_count;
        this.direction = direction;
        this.with_user_profile = with_user_profile;
    }

    /**
     * Copies all five fields plus the unknown bytes, so changes made through the builder never
     * alter this instance.
     */
    public Builder newBuilder() {
        GetBlackListRequestBody.Builder builder = new GetBlackListRequestBody.Builder();
        builder.cursor = this.cursor;
        builder.limit = this.limit;
        builder.get_total_count = this.get_total_count;
        builder.direction = this.direction;
        builder.with_user_profile = this.with_user_profile;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GetBlackListRequestBody)) {
            return false;
        } else {
            GetBlackListRequestBody o = (GetBlackListRequestBody)other;
            // Unknown fields are compared too, and Internal.equals treats two nulls as equal, so
            // two requests that both leave limit unset still match.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.cursor, o.cursor) && Internal.equals(this.limit, o.limit) && Internal.equals(this.get_total_count, o.get_total_count) && Internal.equals(this.direction, o.direction) && Internal.equals(this.with_user_profile, o.with_user_profile);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // Computed once and cached in the superclass field; a genuine hash of 0 is recomputed on
        // every call. Each null field contributes 0 to the 37-multiplied chain, and the field
        // order fixes the result.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.cursor != null ? this.cursor.hashCode() : 0);
            result = result * 37 + (this.limit != null ? this.limit.hashCode() : 0);
            result = result * 37 + (this.get_total_count != null ? this.get_total_count.hashCode() : 0);
            result = result * 37 + (this.direction != null ? this.direction.hashCode() : 0);
            result = result * 37 + (this.with_user_profile != null ? this.with_user_profile.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.cursor != null) {
            builder.append(", cursor=").append(this.cursor);
        }

        if (this.limit != null) {
            builder.append(", limit=").append(this.limit);
        }

        if (this.get_total_count != null) {
            builder.append(", get_total_count=").append(this.get_total_count);
        }

        if (this.direction != null) {
            builder.append(", direction=").append(this.direction);
        }

        if (this.with_user_profile != null) {
            builder.append(", with_user_profile=").append(this.with_user_profile);
        }

        // Strips the leading ", " of the first part: with cursor=5 and limit=20 set, ", cursor=5,
        // limit=20" becomes "GetBlackListRequestBody{cursor=5, limit=20}"; with nothing set, the
        // result is "GetBlackListRequestBody{}".
        return builder.replace(0, 2, "GetBlackListRequestBody{").append('}').toString();
    }

    public static final class ProtoAdapter_GetBlackListRequestBody extends ProtoAdapter<GetBlackListRequestBody> {
        public ProtoAdapter_GetBlackListRequestBody() {
            // LENGTH_DELIMITED makes this message travel as a length-prefixed byte run when it is
            // nested in another.
            super(FieldEncoding.LENGTH_DELIMITED, GetBlackListRequestBody.class);
        }

        public int encodedSize(GetBlackListRequestBody value) {
            // Sum of the per-field sizes, where null fields add 0; it must match encode byte for
            // byte, because it supplies the length prefix.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.cursor) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.limit) + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.get_total_count) + MessageDirection.ADAPTER.encodedSizeWithTag(4, value.direction) + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.with_user_profile) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetBlackListRequestBody value) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.cursor);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.limit);
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.get_total_count);
            // The enum is written as a varint of its number under tag 4.
            MessageDirection.ADAPTER.encodeWithTag(writer, 4, value.direction);
            ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.with_user_profile);
            // Unknown fields already carry their tags, so they are appended raw after tags 1 to 5.
            writer.writeBytes(value.unknownFields());
        }

        public GetBlackListRequestBody decode(ProtoReader reader) throws IOException {
            GetBlackListRequestBody.Builder builder = new GetBlackListRequestBody.Builder();
            // The token must be passed back to endMessage to close this nested read.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message's bytes.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // A repeated scalar tag overwrites the earlier value through the setter,
                        // so the last one wins.
                        builder.cursor(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.limit(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.get_total_count(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 4:
                        // An enum number with no MessageDirection constant throws; the raw number
                        // is stored as a tag-4 varint unknown field instead. For example, number 7
                        // leaves direction null and adds unknown field (4, VARINT, 7L), which
                        // encode writes back after tag 5.
                        try {
                            builder.direction(MessageDirection.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    case 5:
                        builder.with_user_profile(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // Any other tag is read by its wire type and kept raw, so it survives a
                        // decode followed by an encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * Only the unknown bytes are dropped here; all five known values are kept unchanged in the
         * redacted copy.
         */
        public GetBlackListRequestBody redact(GetBlackListRequestBody value) {
            GetBlackListRequestBody.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Public fields with no checks: any of them may be set directly or left null.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<GetBlackListRequestBody, GetBlackListRequestBody.Builder> {
        public Long cursor;

        public Long limit;

        public Boolean get_total_count;

        public MessageDirection direction;

        public Boolean with_user_profile;

        /**
         * Nothing to initialize, because every field starts null, which means absent.
         */
        public Builder() {
        }

        public GetBlackListRequestBody.Builder cursor(Long cursor) {
            this.cursor = cursor;
            return this;
        }

        public GetBlackListRequestBody.Builder limit(Long limit) {
            this.limit = limit;
            return this;
        }

        public GetBlackListRequestBody.Builder get_total_count(Boolean get_total_count) {
            this.get_total_count = get_total_count;
            return this;
        }

        public GetBlackListRequestBody.Builder direction(MessageDirection direction) {
            this.direction = direction;
            return this;
        }

        public GetBlackListRequestBody.Builder with_user_profile(Boolean with_user_profile) {
            this.with_user_profile = with_user_profile;
            return this;
        }

        public GetBlackListRequestBody build() {
            // Passes the unknown fields gathered by addUnknownField during decoding, including
            // unmatched enum numbers, into the built message.
            return new GetBlackListRequestBody(this.cursor, this.limit, this.get_total_count, this.direction, this.with_user_profile, super.buildUnknownFields());
        }
    }
}
