/*
 * Defines the response message that maps friend user ids to their OnlineStatus, with its Wire
 * protobuf adapter. The message is immutable and changed only by rebuilding through its Builder,
 * which newBuilder() seeds from an existing message. The adapter sends the map as field 1 through
 * a map adapter built from an int64 key adapter and OnlineStatus.ADAPTER, followed by any unknown
 * fields, and decode merges entries back into a Builder.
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

public final class GetFriendOnlineStatusResponseBody extends Message<GetFriendOnlineStatusResponseBody, GetFriendOnlineStatusResponseBody.Builder> {
  public static final ProtoAdapter<GetFriendOnlineStatusResponseBody> ADAPTER = new ProtoAdapter_GetFriendOnlineStatusResponseBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.OnlineStatus#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  /**
   * key -- user_id
   * */
  public final Map<Long, OnlineStatus> friend_online_status;

  public GetFriendOnlineStatusResponseBody(Map<Long, OnlineStatus> friend_online_status) {
    this(friend_online_status, ByteString.EMPTY);
  }

  public GetFriendOnlineStatusResponseBody(Map<Long, OnlineStatus> friend_online_status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.friend_online_status = Internal.immutableCopyOf("friend_online_status", friend_online_status);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.friend_online_status = Internal.copyOf("friend_online_status", friend_online_status);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetFriendOnlineStatusResponseBody)) return false;
    GetFriendOnlineStatusResponseBody o = (GetFriendOnlineStatusResponseBody) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && friend_online_status.equals(o.friend_online_status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Same caching as the request: 0 means unset, and the map's hash, which depends only on its
      // entries, is combined with the unknown fields' hash by factor 37.
      result = result * 37 + friend_online_status.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty map prints as "GetFriendOnlineStatusResponseBody{}"; otherwise the map's own
    // toString follows the field name.
    if (!friend_online_status.isEmpty()) builder.append(", friend_online_status=").append(friend_online_status);
    return builder.replace(0, 2, "GetFriendOnlineStatusResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetFriendOnlineStatusResponseBody, Builder> {
    public Map<Long, OnlineStatus> friend_online_status;

    public Builder() {
      // Starts with an empty mutable map so decode can putAll into it without a null check.
      friend_online_status = Internal.newMutableMap();
    }

    public Builder friend_online_status(Map<Long, OnlineStatus> friend_online_status) {
      // Rejects null entries, then keeps the caller's map reference itself, so later changes to
      // that map before build() reach the built message.
      Internal.checkElementsNotNull(friend_online_status);
      this.friend_online_status = friend_online_status;
      return this;
    }

    @Override
    public GetFriendOnlineStatusResponseBody build() {
      return new GetFriendOnlineStatusResponseBody(friend_online_status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetFriendOnlineStatusResponseBody extends ProtoAdapter<GetFriendOnlineStatusResponseBody> {
    /**
     * Built once per adapter and reused by encodedSize, encode and decode; protobuf map encoding
     * writes each entry as its own nested key/value record under the given tag.
     */
    private final ProtoAdapter<Map<Long, OnlineStatus>> friend_online_status = ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, OnlineStatus.ADAPTER);

    public ProtoAdapter_GetFriendOnlineStatusResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFriendOnlineStatusResponseBody.class);
    }

    @Override
    public int encodedSize(GetFriendOnlineStatusResponseBody value) {
      // Must match the bytes encode writes: the map entries under tag 1, then the unknown fields.
      return friend_online_status.encodedSizeWithTag(1, value.friend_online_status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFriendOnlineStatusResponseBody value) throws IOException {
      friend_online_status.encodeWithTag(writer, 1, value.friend_online_status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFriendOnlineStatusResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record carries one entry and putAll merges it in, so a key seen twice keeps
          // the later value: entries (5, A) then (5, B) leave 5 mapped to B.
          case 1: builder.friend_online_status.putAll(friend_online_status.decode(reader)); break;
          default: {
            // Unknown tags are kept and written back after the map, as in the request.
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
    public GetFriendOnlineStatusResponseBody redact(GetFriendOnlineStatusResponseBody value) {
      Builder builder = value.newBuilder();
      // Redacts each OnlineStatus value with its own adapter while keys stay as they are, before
      // the unknown fields are dropped.
      Internal.redactElements(builder.friend_online_status, OnlineStatus.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
