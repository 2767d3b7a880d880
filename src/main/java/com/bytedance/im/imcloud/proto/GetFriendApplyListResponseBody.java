/*
 * Holds one page of friend applications returned to the client: a cursor for the next page, a
 * more-pages flag, the list of applicant entries and an optional total count, along with
 * conversion to and from protobuf wire bytes. Decoding runs through the nested adapter, which
 * appends one ApplyUserInfo to the builder's list for each tag 3 it reads and then builds an
 * immutable message. Builders and messages never share a list: the constructor takes an immutable
 * copy, and newBuilder hands back a mutable copy. Unknown tags are kept and written back out after
 * the known fields.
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

public final class GetFriendApplyListResponseBody extends Message<GetFriendApplyListResponseBody, GetFriendApplyListResponseBody.Builder> {
    /**
     * The one adapter for this type; the constructors pass it to super, and nested encoding of
     * this message goes through it.
     */
    public static final ProtoAdapter<GetFriendApplyListResponseBody> ADAPTER = new ProtoAdapter_GetFriendApplyListResponseBody();

    private static final long serialVersionUID = 0L;

    /**
     * A field missing from the input decodes as null rather than as this value; these defaults are
     * never substituted during building.
     */
    public static final Long DEFAULT_NEXT_CURSOR = 0L;

    public static final Boolean DEFAULT_HAS_MORE = false;

    public static final Long DEFAULT_TOTAL_COUNT = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long next_cursor;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean has_more;

    /**
     * Repeated field: every element is written under its own tag 3, and the decoded list is never
     * null, only possibly empty.
     */
    @WireField(
            tag = 3,
            adapter = "com.bytedance.im.imcloud.proto.ApplyUserInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ApplyUserInfo> user_list;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long total_count;

    public GetFriendApplyListResponseBody(Long next_cursor, Boolean has_more, List<ApplyUserInfo> user_list, Long total_count) {
        this(next_cursor, has_more, user_list, total_count, ByteString.EMPTY);
    }

    public GetFriendApplyListResponseBody(Long next_cursor, Boolean has_more, List<ApplyUserInfo> user_list, Long total_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.next_cursor = next_cursor;
        this.has_more = has_more;
        // Storing an immutable copy means later edits to the caller's list or to a builder's list
        // cannot change this message.
        this.user_list = Internal.immutableCopyOf("user_list", user_list);
        this.total_count = total_count;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.next_cursor = next_cursor;
        builder.has_more = has_more;
        // A mutable copy, so a caller can add to or remove from the builder's list without
        // touching this message's list.
        builder.user_list = Internal.copyOf("user_list", user_list);
        builder.total_count = total_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFriendApplyListResponseBody)) return false;
        GetFriendApplyListResponseBody o = (GetFriendApplyListResponseBody) other;
        // user_list is compared without a null check because the constructor always stores a list;
        // unknown fields count toward equality too.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(next_cursor, o.next_cursor)
                && Internal.equals(has_more, o.has_more)
                && user_list.equals(o.user_list)
                && Internal.equals(total_count, o.total_count);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not computed; list
        // order affects the hash just as it affects equals.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (next_cursor != null ? next_cursor.hashCode() : 0);
            result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
            result = result * 37 + user_list.hashCode();
            result = result * 37 + (total_count != null ? total_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (next_cursor != null) builder.append(", next_cursor=").append(next_cursor);
        if (has_more != null) builder.append(", has_more=").append(has_more);
        // An empty list is left out along with the null scalars; for example has_more=true and two
        // users give "GetFriendApplyListResponseBody{has_more=true, user_list=[...]}".
        if (!user_list.isEmpty()) builder.append(", user_list=").append(user_list);
        if (total_count != null) builder.append(", total_count=").append(total_count);
        return builder.replace(0, 2, "GetFriendApplyListResponseBody{").append('}').toString();
    }

    public static final class ProtoAdapter_GetFriendApplyListResponseBody extends ProtoAdapter<GetFriendApplyListResponseBody> {
        public ProtoAdapter_GetFriendApplyListResponseBody() {
            super(FieldEncoding.LENGTH_DELIMITED, GetFriendApplyListResponseBody.class);
        }

        @Override
        public int encodedSize(GetFriendApplyListResponseBody value) {
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.next_cursor)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
                    + ApplyUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.user_list)
                    + ProtoAdapter.INT64.encodedSizeWithTag(4, value.total_count)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetFriendApplyListResponseBody value) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.next_cursor);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
            // Has to follow the same field order as encodedSize so that the size computed ahead of
            // time matches the bytes written.
            ApplyUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.user_list);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.total_count);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetFriendApplyListResponseBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Pairs with endMessage further down; together they bound this message's bytes inside
            // an enclosing stream.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.next_cursor(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
                    // Adds directly to the list that the Builder constructor created, so entries
                    // are kept in the order they arrive, however many tag 3 entries there are.
                    case 3: builder.user_list.add(ApplyUserInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.total_count(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept, which keeps round trips lossless.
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
        public GetFriendApplyListResponseBody redact(GetFriendApplyListResponseBody value) {
            Builder builder = value.newBuilder();
            // Redaction reaches into each entry by way of ApplyUserInfo's own adapter, and the
            // unknown fields of this outer message are then dropped.
            Internal.redactElements(builder.user_list, ApplyUserInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetFriendApplyListResponseBody, Builder> {
        public Long next_cursor;

        public Boolean has_more;

        public List<ApplyUserInfo> user_list;

        public Long total_count;

        public Builder() {
            // Starting with an empty mutable list lets decode add to it directly, and lets build
            // succeed even if user_list is never set.
            user_list = Internal.newMutableList();
        }

        public Builder next_cursor(Long next_cursor) {
            this.next_cursor = next_cursor;
            return this;
        }

        public Builder has_more(Boolean has_more) {
            this.has_more = has_more;
            return this;
        }

        public Builder user_list(List<ApplyUserInfo> user_list) {
            // Checks the elements but keeps the caller's list by reference; the immutable copy is
            // only made when build calls the constructor.
            Internal.checkElementsNotNull(user_list);
            this.user_list = user_list;
            return this;
        }

        public Builder total_count(Long total_count) {
            this.total_count = total_count;
            return this;
        }

        @Override
        public GetFriendApplyListResponseBody build() {
            // The constructor copies the builder's list, so the builder can still be changed and
            // reused after build without affecting messages already built.
            return new GetFriendApplyListResponseBody(next_cursor, has_more, user_list, total_count, super.buildUnknownFields());
        }
    }
}
