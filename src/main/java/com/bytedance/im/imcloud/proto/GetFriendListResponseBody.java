/*
 * Carries one page of a friend list as an immutable protobuf message: the cursor for the next
 * page, whether more pages remain, a total count and a repeated list of FriendUserInfo entries. A
 * Builder collects the values, and a nested ProtoAdapter encodes and decodes them. Decode appends
 * each list entry to the Builder's list and then calls build. Scalar fields use null for absent,
 * whereas the list is empty when there are no entries, and unrecognised tags are kept in
 * unknownFields and written back after the known ones.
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

public final class GetFriendListResponseBody extends Message<GetFriendListResponseBody, GetFriendListResponseBody.Builder> {
    public static final ProtoAdapter<GetFriendListResponseBody> ADAPTER = new ProtoAdapter_GetFriendListResponseBody();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not applied by this class, so a missing next_cursor, has_more or
     * total_count stays null.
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

    @WireField(
            tag = 3,
            adapter = "com.bytedance.im.imcloud.proto.FriendUserInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FriendUserInfo> user_list;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long total_count;

    public GetFriendListResponseBody(Long next_cursor, Boolean has_more,
            List<FriendUserInfo> user_list, Long total_count) {
        this(next_cursor, has_more, user_list, total_count, ByteString.EMPTY);
    }

    public GetFriendListResponseBody(Long next_cursor, Boolean has_more,
            List<FriendUserInfo> user_list, Long total_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.next_cursor = next_cursor;
        this.has_more = has_more;
        // The list is stored through Internal.immutableCopyOf as an unmodifiable list owned by the
        // message. equals, hashCode and toString then use it with no null check.
        this.user_list = Internal.immutableCopyOf("user_list", user_list);
        this.total_count = total_count;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.next_cursor = next_cursor;
        builder.has_more = has_more;
        // The Builder gets its own list from Internal.copyOf because decode appends to
        // builder.user_list directly, which the message's unmodifiable list would not allow.
        builder.user_list = Internal.copyOf("user_list", user_list);
        builder.total_count = total_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFriendListResponseBody)) return false;
        GetFriendListResponseBody o = (GetFriendListResponseBody) other;
        // List equality goes element by element and depends on order, so the same friends in a
        // different order make two responses unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(next_cursor, o.next_cursor)
                && Internal.equals(has_more, o.has_more)
                && user_list.equals(o.user_list)
                && Internal.equals(total_count, o.total_count);
    }

    @Override
    public int hashCode() {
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
        // An empty user_list is left out of the text just as null scalars are; with only has_more
        // set to true, the result is "GetFriendListResponseBody{has_more=true}".
        if (!user_list.isEmpty()) builder.append(", user_list=").append(user_list);
        if (total_count != null) builder.append(", total_count=").append(total_count);
        return builder.replace(0, 2, "GetFriendListResponseBody{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetFriendListResponseBody, Builder> {
        public Long next_cursor;

        public Boolean has_more;

        public List<FriendUserInfo> user_list;

        public Long total_count;

        public Builder() {
            // Starting with an empty mutable list lets decode add entries one at a time without
            // calling the setter.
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

        public Builder user_list(List<FriendUserInfo> user_list) {
            // The given list is checked for null elements and then held by reference, so changes
            // made to it before build still show up in the built message.
            Internal.checkElementsNotNull(user_list);
            this.user_list = user_list;
            return this;
        }

        public Builder total_count(Long total_count) {
            this.total_count = total_count;
            return this;
        }

        @Override
        public GetFriendListResponseBody build() {
            return new GetFriendListResponseBody(next_cursor, has_more, user_list, total_count, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetFriendListResponseBody extends ProtoAdapter<GetFriendListResponseBody> {
        public ProtoAdapter_GetFriendListResponseBody() {
            super(FieldEncoding.LENGTH_DELIMITED, GetFriendListResponseBody.class);
        }

        @Override
        public int encodedSize(GetFriendListResponseBody value) {
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.next_cursor)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
                    + FriendUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.user_list)
                    + ProtoAdapter.INT64.encodedSizeWithTag(4, value.total_count)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetFriendListResponseBody value) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.next_cursor);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
            FriendUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.user_list);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.total_count);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetFriendListResponseBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.next_cursor(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
                    // Each tag-3 record adds one element, so list entries pile up in wire order
                    // instead of replacing each other the way the scalar tags do.
                    case 3: builder.user_list.add(FriendUserInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.total_count(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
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
        public GetFriendListResponseBody redact(GetFriendListResponseBody value) {
            Builder builder = value.newBuilder();
            // Unlike the request, redaction also reaches into the list, replacing each
            // FriendUserInfo with its adapter's redacted form before the unknown fields are
            // dropped.
            Internal.redactElements(builder.user_list, FriendUserInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
