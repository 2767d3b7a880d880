/*
 * Carries a request for one page of the member whitelist of the conversation given by
 * conversation_short_id, paged by cursor and limit, as an immutable protobuf message using the
 * Wire library. All three fields are required: Builder.build() throws if any is null, which also
 * makes decode fail on input that lacks any of tags 1 to 3. The adapter writes tags 1 to 3 in
 * order, followed by any unknown fields kept from decoding. Redaction only strips those unknown
 * fields.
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

public final class GetBlockConversationWhiteMemberListRequestBody extends Message<GetBlockConversationWhiteMemberListRequestBody, GetBlockConversationWhiteMemberListRequestBody.Builder> {
  public static final ProtoAdapter<GetBlockConversationWhiteMemberListRequestBody> ADAPTER = new ProtoAdapter_GetBlockConversationWhiteMemberListRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not filled in by the constructor or by decode; a missing required field
   * makes build() throw instead.
   */
  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Long DEFAULT_CURSOR = 0L;

  public static final Long DEFAULT_LIMIT = 0L;

  /**
   * Block session id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long conversation_short_id;

  /**
   * 游标位置
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long cursor;

  /**
   * 希望拉取的个数
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long limit;

  public GetBlockConversationWhiteMemberListRequestBody(Long conversation_short_id, Long cursor,
      Long limit) {
    // Passes ByteString.EMPTY, so a message made this way carries no unknown fields.
    this(conversation_short_id, cursor, limit, ByteString.EMPTY);
  }

  public GetBlockConversationWhiteMemberListRequestBody(Long conversation_short_id, Long cursor,
      Long limit, ByteString unknownFields) {
    // This constructor makes no null check; only build() enforces the required fields.
    super(ADAPTER, unknownFields);
    this.conversation_short_id = conversation_short_id;
    this.cursor = cursor;
    this.limit = limit;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_short_id = conversation_short_id;
    builder.cursor = cursor;
    builder.limit = limit;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetBlockConversationWhiteMemberListRequestBody)) return false;
    GetBlockConversationWhiteMemberListRequestBody o = (GetBlockConversationWhiteMemberListRequestBody) other;
    // The required fields are compared with equals directly rather than Internal.equals, on the
    // basis that they hold the non-null values build() insists on.
    return unknownFields().equals(o.unknownFields())
        && conversation_short_id.equals(o.conversation_short_id)
        && cursor.equals(o.cursor)
        && limit.equals(o.limit);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the field's hash; a running value of
      // 1 and conversation_short_id 7 give 1*37+7=44.
      result = result * 37 + conversation_short_id.hashCode();
      result = result * 37 + cursor.hashCode();
      result = result * 37 + limit.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Required fields are printed unconditionally, so the string always shows all three, and shows
    // "null" for any null field given through the public constructor.
    builder.append(", conversation_short_id=").append(conversation_short_id);
    builder.append(", cursor=").append(cursor);
    builder.append(", limit=").append(limit);
    return builder.replace(0, 2, "GetBlockConversationWhiteMemberListRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetBlockConversationWhiteMemberListRequestBody, Builder> {
    public Long conversation_short_id;

    public Long cursor;

    public Long limit;

    public Builder() {
    }

    /**
     * Block session id
     */
    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    /**
     * 游标位置
     */
    public Builder cursor(Long cursor) {
      this.cursor = cursor;
      return this;
    }

    /**
     * 希望拉取的个数
     */
    public Builder limit(Long limit) {
      this.limit = limit;
      return this;
    }

    @Override
    public GetBlockConversationWhiteMemberListRequestBody build() {
      // All three are checked before throwing so that the error can name every missing field at
      // once, not just the first.
      if (conversation_short_id == null
          || cursor == null
          || limit == null) {
        throw Internal.missingRequiredFields(conversation_short_id, "conversation_short_id",
            cursor, "cursor",
            limit, "limit");
      }
      return new GetBlockConversationWhiteMemberListRequestBody(conversation_short_id, cursor, limit, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetBlockConversationWhiteMemberListRequestBody extends ProtoAdapter<GetBlockConversationWhiteMemberListRequestBody> {
    public ProtoAdapter_GetBlockConversationWhiteMemberListRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetBlockConversationWhiteMemberListRequestBody.class);
    }

    @Override
    public int encodedSize(GetBlockConversationWhiteMemberListRequestBody value) {
      // Values from 0 to 127 take two bytes with their key, while a negative INT64 is written as a
      // ten-byte varint, 11 bytes with its key.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.conversation_short_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.cursor)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.limit)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetBlockConversationWhiteMemberListRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conversation_short_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.cursor);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.limit);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetBlockConversationWhiteMemberListRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A tag seen twice overwrites the earlier value; build() after the loop throws if any
      // required tag never appeared.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.cursor(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.limit(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unknown tags are read in their raw wire encoding and stored on the builder so that a
            // later encode writes them back.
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
    public GetBlockConversationWhiteMemberListRequestBody redact(GetBlockConversationWhiteMemberListRequestBody value) {
      // No field is marked for redaction, so only the unknown fields are dropped; build()
      // re-checks the required fields of the copy.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
