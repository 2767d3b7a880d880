/*
 * Returns one page of a conversation's member whitelist as an immutable protobuf message using the
 * Wire library: the next cursor, a more-pages flag and the participants found. next_cursor and
 * has_more are required, so build(), and therefore decode, throws when either is missing; the
 * participant list may be empty. Decoding fills a Builder tag by tag and appends one participant
 * for each occurrence of tag 3. Encoding writes tags 1 to 3 and then any unknown fields kept from
 * input, so those survive a round trip.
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

public final class GetBlockConversationWhiteMemberListResponseBody extends Message<GetBlockConversationWhiteMemberListResponseBody, GetBlockConversationWhiteMemberListResponseBody.Builder> {
  public static final ProtoAdapter<GetBlockConversationWhiteMemberListResponseBody> ADAPTER = new ProtoAdapter_GetBlockConversationWhiteMemberListResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by the constructor or by decode; build() throws rather than
   * substituting them.
   */
  public static final Long DEFAULT_NEXT_CURSOR = 0L;

  public static final Boolean DEFAULT_HAS_MORE = false;

  /**
   * 下一次拉取的时候游标为 next_cursor
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long next_cursor;

  /**
   * 是否还有更多白名单人员可拉取，true表示还有更多白名单，false表示已经拉取完毕
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean has_more;

  /**
   * 具体拉取到的人员白名单列表
   */
  @WireField(
      tag = 3,
      adapter = "com.bytedance.im.imcloud.proto.Participant#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Participant> white_member_list;

  public GetBlockConversationWhiteMemberListResponseBody(Long next_cursor, Boolean has_more,
      List<Participant> white_member_list) {
    this(next_cursor, has_more, white_member_list, ByteString.EMPTY);
  }

  public GetBlockConversationWhiteMemberListResponseBody(Long next_cursor, Boolean has_more,
      List<Participant> white_member_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.next_cursor = next_cursor;
    this.has_more = has_more;
    // Stores an immutable copy, so later changes to the Builder's list cannot alter this message.
    this.white_member_list = Internal.immutableCopyOf("white_member_list", white_member_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.next_cursor = next_cursor;
    builder.has_more = has_more;
    // Copies the list so that edits through the returned builder leave this message unchanged.
    builder.white_member_list = Internal.copyOf("white_member_list", white_member_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetBlockConversationWhiteMemberListResponseBody)) return false;
    GetBlockConversationWhiteMemberListResponseBody o = (GetBlockConversationWhiteMemberListResponseBody) other;
    // The required fields are compared with equals directly, on the basis that they hold the
    // non-null values build() insists on; the list is never null after construction.
    return unknownFields().equals(o.unknownFields())
        && next_cursor.equals(o.next_cursor)
        && has_more.equals(o.has_more)
        && white_member_list.equals(o.white_member_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the field's hash; a running value of
      // 1 and next_cursor 3 give 1*37+3=40.
      result = result * 37 + next_cursor.hashCode();
      result = result * 37 + has_more.hashCode();
      result = result * 37 + white_member_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", next_cursor=").append(next_cursor);
    builder.append(", has_more=").append(has_more);
    // Only the list is conditional, so with no participants the text ends right after has_more.
    if (!white_member_list.isEmpty()) builder.append(", white_member_list=").append(white_member_list);
    return builder.replace(0, 2, "GetBlockConversationWhiteMemberListResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetBlockConversationWhiteMemberListResponseBody, Builder> {
    public Long next_cursor;

    public Boolean has_more;

    public List<Participant> white_member_list;

    public Builder() {
      // Starts with an empty mutable list so that decode can append participants without a null
      // check.
      white_member_list = Internal.newMutableList();
    }

    /**
     * 下一次拉取的时候游标为 next_cursor
     */
    public Builder next_cursor(Long next_cursor) {
      this.next_cursor = next_cursor;
      return this;
    }

    /**
     * 是否还有更多白名单人员可拉取，true表示还有更多白名单，false表示已经拉取完毕
     */
    public Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    /**
     * 具体拉取到的人员白名单列表
     */
    public Builder white_member_list(List<Participant> white_member_list) {
      // Rejects a list that holds null elements; the list is kept by reference until build()
      // copies it.
      Internal.checkElementsNotNull(white_member_list);
      this.white_member_list = white_member_list;
      return this;
    }

    @Override
    public GetBlockConversationWhiteMemberListResponseBody build() {
      // The list is not checked, because an empty participant list is valid.
      if (next_cursor == null
          || has_more == null) {
        throw Internal.missingRequiredFields(next_cursor, "next_cursor",
            has_more, "has_more");
      }
      return new GetBlockConversationWhiteMemberListResponseBody(next_cursor, has_more, white_member_list, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetBlockConversationWhiteMemberListResponseBody extends ProtoAdapter<GetBlockConversationWhiteMemberListResponseBody> {
    public ProtoAdapter_GetBlockConversationWhiteMemberListResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetBlockConversationWhiteMemberListResponseBody.class);
    }

    @Override
    public int encodedSize(GetBlockConversationWhiteMemberListResponseBody value) {
      // has_more takes two bytes with its key; each participant adds its key, a length prefix and
      // its own encoded size.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.next_cursor)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
          + Participant.ADAPTER.asRepeated().encodedSizeWithTag(3, value.white_member_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetBlockConversationWhiteMemberListResponseBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.next_cursor);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      Participant.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.white_member_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetBlockConversationWhiteMemberListResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A scalar tag seen twice overwrites the earlier value; each tag 3 adds one more
      // participant.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.next_cursor(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.white_member_list.add(Participant.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read in their raw wire encoding and kept on the builder so that
            // encode can write them back unchanged.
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
    public GetBlockConversationWhiteMemberListResponseBody redact(GetBlockConversationWhiteMemberListResponseBody value) {
      Builder builder = value.newBuilder();
      // Each participant is redacted by its own adapter; the cursor and flag are kept, and unknown
      // fields are dropped.
      Internal.redactElements(builder.white_member_list, Participant.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
