/*
 * Defines the request message that asks for the online status of a list of friend user ids under
 * an inbox type, together with its Wire protobuf adapter. Messages are immutable. The Builder
 * collects values and build() hands them to the full constructor, while newBuilder() seeds a
 * Builder from an existing message so it can be edited and rebuilt. The adapter writes field 1 as
 * int32 and field 2 as repeated int64, then any unknown fields, and decode reads tags back into a
 * fresh Builder.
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

public final class GetFriendOnlineStatusRequestBody extends Message<GetFriendOnlineStatusRequestBody, GetFriendOnlineStatusRequestBody.Builder> {
  public static final ProtoAdapter<GetFriendOnlineStatusRequestBody> ADAPTER = new ProtoAdapter_GetFriendOnlineStatusRequestBody();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_INBOX_TYPE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer inbox_type;

  /**
   * search online status of friends
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> friend_user_ids;

  public GetFriendOnlineStatusRequestBody(Integer inbox_type, List<Long> friend_user_ids) {
    // Used when no unknown fields are carried; ByteString.EMPTY adds zero bytes in encodedSize and
    // writes nothing in encode.
    this(inbox_type, friend_user_ids, ByteString.EMPTY);
  }

  public GetFriendOnlineStatusRequestBody(Integer inbox_type, List<Long> friend_user_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.inbox_type = inbox_type;
    this.friend_user_ids = Internal.immutableCopyOf("friend_user_ids", friend_user_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.inbox_type = inbox_type;
    builder.friend_user_ids = Internal.copyOf("friend_user_ids", friend_user_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetFriendOnlineStatusRequestBody)) return false;
    GetFriendOnlineStatusRequestBody o = (GetFriendOnlineStatusRequestBody) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(inbox_type, o.inbox_type)
        && Internal.equals(friend_user_ids, o.friend_user_ids);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field inherited from Message, and 0 means not yet computed, so a
    // message whose real hash is 0 recomputes it on every call; a null inbox_type counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (inbox_type != null ? inbox_type.hashCode() : 0);
      result = result * 37 + friend_user_ids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field gets a ", " prefix and replace(0, 2, ...) swaps the first prefix for the
    // class name: inbox_type=3 with ids [7, 9] gives
    // "GetFriendOnlineStatusRequestBody{inbox_type=3, friend_user_ids=[7, 9]}", and with no fields
    // the result is "GetFriendOnlineStatusRequestBody{}".
    if (inbox_type != null) builder.append(", inbox_type=").append(inbox_type);
    if (!friend_user_ids.isEmpty()) builder.append(", friend_user_ids=").append(friend_user_ids);
    return builder.replace(0, 2, "GetFriendOnlineStatusRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetFriendOnlineStatusRequestBody, Builder> {
    public Integer inbox_type;

    public List<Long> friend_user_ids;

    public Builder() {
      friend_user_ids = Internal.newMutableList();
    }

    public Builder inbox_type(Integer inbox_type) {
      this.inbox_type = inbox_type;
      return this;
    }

    /**
     * search online status of friends
     */
    public Builder friend_user_ids(List<Long> friend_user_ids) {
      // Rejects null elements, then keeps the caller's list reference itself, so changes the
      // caller makes to that list before build() reach the built message.
      Internal.checkElementsNotNull(friend_user_ids);
      this.friend_user_ids = friend_user_ids;
      return this;
    }

    @Override
    public GetFriendOnlineStatusRequestBody build() {
      return new GetFriendOnlineStatusRequestBody(inbox_type, friend_user_ids, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetFriendOnlineStatusRequestBody extends ProtoAdapter<GetFriendOnlineStatusRequestBody> {
    public ProtoAdapter_GetFriendOnlineStatusRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFriendOnlineStatusRequestBody.class);
    }

    @Override
    public int encodedSize(GetFriendOnlineStatusRequestBody value) {
      // Must equal exactly the bytes encode writes, in the same three parts; changing one method
      // without the other corrupts length prefixes of enclosing messages.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.inbox_type)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(2, value.friend_user_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFriendOnlineStatusRequestBody value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.inbox_type);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 2, value.friend_user_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFriendOnlineStatusRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last one read wins.
          case 1: builder.inbox_type(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-2 record appends one id, so ids accumulate in read order into the list the
          // Builder constructor created.
          case 2: builder.friend_user_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognized tags are read by their wire encoding and kept as unknown fields, so
            // encode writes them back after the known fields.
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
    public GetFriendOnlineStatusRequestBody redact(GetFriendOnlineStatusRequestBody value) {
      // No field here is marked redacted, so only unknown fields are dropped and both declared
      // fields pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
