/*
 * Carries one page of received apply entries together with paging and read-state numbers: a
 * has_more flag, a cursor for the next page, a read index and an unread count. The Builder
 * collects values, and build() freezes the list into an immutable copy. The adapter writes tags 1
 * to 5 in order and then any unknown bytes preserved from an earlier decode. Decoding appends one
 * list entry per tag-1 occurrence and sets the scalars from tags 2 to 5, keeping the last value
 * when a tag repeats.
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

public final class GetFriendReceiveApplyListResponseBody extends Message<GetFriendReceiveApplyListResponseBody, GetFriendReceiveApplyListResponseBody.Builder> {
  public static final ProtoAdapter<GetFriendReceiveApplyListResponseBody> ADAPTER = new ProtoAdapter_GetFriendReceiveApplyListResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not apply these values: a field absent on the wire stays null on the message.
   */
  public static final Boolean DEFAULT_HAS_MORE = false;

  public static final Long DEFAULT_NEXT_CURSOR = 0L;

  public static final Long DEFAULT_READ_INDEX = 0L;

  public static final Long DEFAULT_UNREAD_COUNT = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.ApplyUserInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ApplyUserInfo> user_list;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_more;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long next_cursor;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long read_index;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long unread_count;

  /**
   * Leaves the unknown bytes empty; the six-argument form carries preserved bytes.
   */
  public GetFriendReceiveApplyListResponseBody(List<ApplyUserInfo> user_list, Boolean has_more, Long next_cursor, Long read_index, Long unread_count) {
    this(user_list, has_more, next_cursor, read_index, unread_count, ByteString.EMPTY);
  }

  public GetFriendReceiveApplyListResponseBody(List<ApplyUserInfo> user_list, Boolean has_more, Long next_cursor, Long read_index, Long unread_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list becomes an immutable copy, so user_list is non-null after construction while the
    // four scalars may still be null.
    this.user_list = Internal.immutableCopyOf("user_list", user_list);
    this.has_more = has_more;
    this.next_cursor = next_cursor;
    this.read_index = read_index;
    this.unread_count = unread_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so changes made through the builder do not touch this message.
    builder.user_list = Internal.copyOf("user_list", user_list);
    builder.has_more = has_more;
    builder.next_cursor = next_cursor;
    builder.read_index = read_index;
    builder.unread_count = unread_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetFriendReceiveApplyListResponseBody)) return false;
    GetFriendReceiveApplyListResponseBody o = (GetFriendReceiveApplyListResponseBody) other;
    // Lists compare element by element in order, so the same entries in a different order are not
    // equal; null scalars match only null.
    return unknownFields().equals(o.unknownFields())
        && user_list.equals(o.user_list)
        && Internal.equals(has_more, o.has_more)
        && Internal.equals(next_cursor, o.next_cursor)
        && Internal.equals(read_index, o.read_index)
        && Internal.equals(unread_count, o.unread_count);
  }

  @Override
  public int hashCode() {
    // Reads the hash cached in Message, where 0 means not yet computed. Each field is folded in as
    // result*37 plus its hash, with null counting as 0: starting from u for the unknown bytes, the
    // value becomes u*37 + list hash and then continues through the four scalars in tag order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + user_list.hashCode();
      result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
      result = result * 37 + (next_cursor != null ? next_cursor.hashCode() : 0);
      result = result * 37 + (read_index != null ? read_index.hashCode() : 0);
      result = result * 37 + (unread_count != null ? unread_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list and null scalars are skipped, and the leading ", " of the first kept field is
    // later replaced by the class name and {.
    if (!user_list.isEmpty()) builder.append(", user_list=").append(user_list);
    if (has_more != null) builder.append(", has_more=").append(has_more);
    if (next_cursor != null) builder.append(", next_cursor=").append(next_cursor);
    if (read_index != null) builder.append(", read_index=").append(read_index);
    if (unread_count != null) builder.append(", unread_count=").append(unread_count);
    return builder.replace(0, 2, "GetFriendReceiveApplyListResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetFriendReceiveApplyListResponseBody, Builder> {
    public List<ApplyUserInfo> user_list;

    public Boolean has_more;

    public Long next_cursor;

    public Long read_index;

    public Long unread_count;

    public Builder() {
      // Starts empty so decode can append entries without a setter call.
      user_list = Internal.newMutableList();
    }

    public Builder user_list(List<ApplyUserInfo> user_list) {
      // Null elements are rejected; the given list is kept by reference until build() copies it.
      Internal.checkElementsNotNull(user_list);
      this.user_list = user_list;
      return this;
    }

    public Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    public Builder next_cursor(Long next_cursor) {
      this.next_cursor = next_cursor;
      return this;
    }

    public Builder read_index(Long read_index) {
      this.read_index = read_index;
      return this;
    }

    public Builder unread_count(Long unread_count) {
      this.unread_count = unread_count;
      return this;
    }

    @Override
    public GetFriendReceiveApplyListResponseBody build() {
      // Unknown bytes gathered during decode are attached here.
      return new GetFriendReceiveApplyListResponseBody(user_list, has_more, next_cursor, read_index, unread_count, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetFriendReceiveApplyListResponseBody extends ProtoAdapter<GetFriendReceiveApplyListResponseBody> {
    public ProtoAdapter_GetFriendReceiveApplyListResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFriendReceiveApplyListResponseBody.class);
    }

    @Override
    public int encodedSize(GetFriendReceiveApplyListResponseBody value) {
      // Must equal what encode writes. For example, has_more = true alone sizes to 2 bytes: one
      // key byte for tag 2 and one varint byte for the value; null scalars and an empty list add
      // 0.
      return ApplyUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.user_list)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.next_cursor)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.read_index)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.unread_count)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFriendReceiveApplyListResponseBody value) throws IOException {
      // Fields are written in tag order, each list element as its own tag-1 field.
      ApplyUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.user_list);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.next_cursor);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.read_index);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.unread_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFriendReceiveApplyListResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // One entry per tag-1 occurrence, kept in wire order.
          case 1: builder.user_list.add(ApplyUserInfo.ADAPTER.decode(reader)); break;
          // A repeated scalar tag calls the setter again, so the last value wins.
          case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.next_cursor(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.read_index(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.unread_count(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unread tags are kept as raw values so re-encoding writes them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with beginMessage; it closes the length-bounded scope that made nextTag return
      // -1.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetFriendReceiveApplyListResponseBody redact(GetFriendReceiveApplyListResponseBody value) {
      Builder builder = value.newBuilder();
      // Each list entry is redacted through its own adapter before the unknown bytes are dropped;
      // the four scalars are kept.
      Internal.redactElements(builder.user_list, ApplyUserInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
