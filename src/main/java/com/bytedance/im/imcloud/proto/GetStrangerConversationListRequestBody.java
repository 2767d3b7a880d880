/*
 * Holds an immutable protobuf request for a page of stranger conversations: a cursor, a count and
 * a show_total_unread flag, with its Builder and adapter. Callers create it through the Builder or
 * a constructor, and the adapter writes the three scalars by tag and reads them back. Unrecognized
 * tags are kept as unknown fields that survive newBuilder and re-encoding. No field is required or
 * validated, so an empty input decodes to a message whose three fields are all null.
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

public final class GetStrangerConversationListRequestBody extends Message<GetStrangerConversationListRequestBody, GetStrangerConversationListRequestBody.Builder> {
  public static final ProtoAdapter<GetStrangerConversationListRequestBody> ADAPTER = new ProtoAdapter_GetStrangerConversationListRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * The defaults are never applied automatically. A cursor, count or flag missing from the input
   * stays null, not 0 or false.
   */
  public static final Long DEFAULT_CURSOR = 0L;

  public static final Long DEFAULT_COUNT = 0L;

  public static final Boolean DEFAULT_SHOW_TOTAL_UNREAD = false;

  /**
   * Tags 1 to 3 fix the wire layout, and they must match the peer's schema for cursor and count to
   * land in the right fields.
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
  public final Long count;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean show_total_unread;

  public GetStrangerConversationListRequestBody(Long cursor, Long count, Boolean show_total_unread) {
    // Builds a message with no unknown fields.
    this(cursor, count, show_total_unread, ByteString.EMPTY);
  }

  public GetStrangerConversationListRequestBody(Long cursor, Long count, Boolean show_total_unread, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cursor = cursor;
    this.count = count;
    this.show_total_unread = show_total_unread;
  }

  @Override
  public Builder newBuilder() {
    // Copies the three fields and the unknown fields, so an unmodified builder rebuilds an equal
    // message.
    Builder builder = new Builder();
    builder.cursor = cursor;
    builder.count = count;
    builder.show_total_unread = show_total_unread;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetStrangerConversationListRequestBody)) return false;
    GetStrangerConversationListRequestBody o = (GetStrangerConversationListRequestBody) other;
    // Unknown fields are compared too, and Internal.equals treats two nulls as equal. A null count
    // and a count of 0 are therefore different.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cursor, o.cursor)
        && Internal.equals(count, o.count)
        && Internal.equals(show_total_unread, o.show_total_unread);
  }

  @Override
  public int hashCode() {
    // The value cached in the inherited field is reused unless it is 0. Boolean hashes are 1231
    // for true and 1237 for false, so the last step adds one of those, or 0 when show_total_unread
    // is null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cursor != null ? cursor.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (show_total_unread != null ? show_total_unread.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (cursor != null) builder.append(", cursor=").append(cursor);
    if (count != null) builder.append(", count=").append(count);
    if (show_total_unread != null) builder.append(", show_total_unread=").append(show_total_unread);
    // With cursor=10 and count=20, the buffer holds ", cursor=10, count=20", and replace turns it
    // into GetStrangerConversationListRequestBody{cursor=10, count=20}.
    return builder.replace(0, 2, "GetStrangerConversationListRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetStrangerConversationListRequestBody, Builder> {
    public Long cursor;

    public Long count;

    public Boolean show_total_unread;

    /**
     * The setters store values unchecked, so a zero or negative count or cursor passes straight
     * through to the wire.
     */
    public Builder cursor(Long cursor) {
      this.cursor = cursor;
      return this;
    }

    public Builder count(Long count) {
      this.count = count;
      return this;
    }

    public Builder show_total_unread(Boolean show_total_unread) {
      this.show_total_unread = show_total_unread;
      return this;
    }

    @Override
    public GetStrangerConversationListRequestBody build() {
      // Passes the unknown fields gathered so far so they reach the new message.
      return new GetStrangerConversationListRequestBody(cursor, count, show_total_unread, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetStrangerConversationListRequestBody extends ProtoAdapter<GetStrangerConversationListRequestBody> {
    public ProtoAdapter_GetStrangerConversationListRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetStrangerConversationListRequestBody.class);
    }

    @Override
    public int encodedSize(GetStrangerConversationListRequestBody value) {
      // Each set field costs a one-byte key plus its varint. A count of 20 costs 2 bytes, and
      // show_total_unread costs 2 when set and 0 when null. This must cover the same fields as
      // encode.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.cursor)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.count)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.show_total_unread)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetStrangerConversationListRequestBody value) throws IOException {
      // Null fields are skipped, and the unknown bytes are appended last without change.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.cursor);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.count);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.show_total_unread);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetStrangerConversationListRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1. A repeated scalar tag overwrites the earlier
      // value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.cursor(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.count(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.show_total_unread(ProtoAdapter.BOOL.decode(reader)); break;
          // Unrecognized tags are read raw by their peeked encoding and kept in the builder.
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
    public GetStrangerConversationListRequestBody redact(GetStrangerConversationListRequestBody value) {
      // All three known fields are kept, and only unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
