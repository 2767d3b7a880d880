/*
 * Defines an immutable Wire protobuf message carrying a 64-bit id, two enum values and two 64-bit
 * numbers named cursor and limit. A Builder collects the values, and ADAPTER converts them to and
 * from bytes in tag order 1 to 5. Unknown tags and unrecognised enum numbers read from the wire
 * are kept as unknown fields, so they are written back on re-encode. All five fields may be null,
 * and the DEFAULT_ constants are applied by neither construction nor decoding.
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

public final class ConversationGetBlockMemberListRequestBody extends Message<ConversationGetBlockMemberListRequestBody, ConversationGetBlockMemberListRequestBody.Builder> {
  public static final ProtoAdapter<ConversationGetBlockMemberListRequestBody> ADAPTER = new ProtoAdapter_ConversationGetBlockMemberListRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are for callers only; a field missing from the wire stays null in the decoded
   * message.
   */
  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final ConversationType DEFAULT_CONV_TYPE = ConversationType.ONE_TO_ONE_CHAT;

  public static final BlockAction DEFAULT_BLOCK_ACTION = BlockAction.SILENT_MEMBER;

  public static final Long DEFAULT_CURSOR = 0L;

  public static final Long DEFAULT_LIMIT = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conversation_short_id;

  /**
   * Read through ConversationType.ADAPTER; a number with no matching constant never reaches this
   * field and is kept as an unknown field instead.
   */
  @WireField(
      tag = 2,
      adapter = "com.bytedance.im.imcloud.proto.ConversationType#ADAPTER"
  )
  public final ConversationType conv_type;

  @WireField(
      tag = 3,
      adapter = "com.bytedance.im.imcloud.proto.BlockAction#ADAPTER"
  )
  public final BlockAction block_action;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long cursor;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long limit;

  public ConversationGetBlockMemberListRequestBody(Long conversation_short_id, ConversationType conv_type, BlockAction block_action, Long cursor, Long limit) {
    this(conversation_short_id, conv_type, block_action, cursor, limit, ByteString.EMPTY);
  }

  /**
   * Every argument is stored as given, null included, with no check on the values of cursor or
   * limit.
   */
  public ConversationGetBlockMemberListRequestBody(Long conversation_short_id, ConversationType conv_type, BlockAction block_action, Long cursor, Long limit, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_short_id = conversation_short_id;
    this.conv_type = conv_type;
    this.block_action = block_action;
    this.cursor = cursor;
    this.limit = limit;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_short_id = conversation_short_id;
    builder.conv_type = conv_type;
    builder.block_action = block_action;
    builder.cursor = cursor;
    builder.limit = limit;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationGetBlockMemberListRequestBody)) return false;
    ConversationGetBlockMemberListRequestBody o = (ConversationGetBlockMemberListRequestBody) other;
    // Compares the preserved unknown bytes first and then each of the five fields in tag order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conv_type, o.conv_type)
        && Internal.equals(block_action, o.block_action)
        && Internal.equals(cursor, o.cursor)
        && Internal.equals(limit, o.limit);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. Each
    // field is folded in as result*37 plus its hash, with null as 0; for example, a running value
    // r and cursor 2 give r*37 + 2, since a Long of 2 hashes to 2.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conv_type != null ? conv_type.hashCode() : 0);
      result = result * 37 + (block_action != null ? block_action.hashCode() : 0);
      result = result * 37 + (cursor != null ? cursor.hashCode() : 0);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conv_type != null) builder.append(", conv_type=").append(conv_type);
    if (block_action != null) builder.append(", block_action=").append(block_action);
    if (cursor != null) builder.append(", cursor=").append(cursor);
    if (limit != null) builder.append(", limit=").append(limit);
    // With only cursor 10 and limit 20 set, the buffer ", cursor=10, limit=20" becomes
    // "ConversationGetBlockMemberListRequestBody{cursor=10, limit=20}"; null fields are left out.
    return builder.replace(0, 2, "ConversationGetBlockMemberListRequestBody{").append('}').toString();
  }

  /**
   * Fields are public and start null; the setters return this for chaining and do no checking.
   */
  public static final class Builder extends Message.Builder<ConversationGetBlockMemberListRequestBody, Builder> {
    public Long conversation_short_id;

    public ConversationType conv_type;

    public BlockAction block_action;

    public Long cursor;

    public Long limit;

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder conv_type(ConversationType conv_type) {
      this.conv_type = conv_type;
      return this;
    }

    public Builder block_action(BlockAction block_action) {
      this.block_action = block_action;
      return this;
    }

    public Builder cursor(Long cursor) {
      this.cursor = cursor;
      return this;
    }

    public Builder limit(Long limit) {
      this.limit = limit;
      return this;
    }

    @Override
    public ConversationGetBlockMemberListRequestBody build() {
      // Unknown fields gathered by addUnknownField during decode, or copied in by newBuilder, are
      // packed into bytes here.
      return new ConversationGetBlockMemberListRequestBody(conversation_short_id, conv_type, block_action, cursor, limit, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationGetBlockMemberListRequestBody extends ProtoAdapter<ConversationGetBlockMemberListRequestBody> {
    public ProtoAdapter_ConversationGetBlockMemberListRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationGetBlockMemberListRequestBody.class);
    }

    @Override
    public int encodedSize(ConversationGetBlockMemberListRequestBody value) {
      // Adds each field's tagged size to the raw unknown bytes; the total must match what encode
      // writes, because it becomes the length prefix when this message is nested.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.conversation_short_id)
          + ConversationType.ADAPTER.encodedSizeWithTag(2, value.conv_type)
          + BlockAction.ADAPTER.encodedSizeWithTag(3, value.block_action)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.cursor)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.limit)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationGetBlockMemberListRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conversation_short_id);
      ConversationType.ADAPTER.encodeWithTag(writer, 2, value.conv_type);
      BlockAction.ADAPTER.encodeWithTag(writer, 3, value.block_action);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.cursor);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.limit);
      // Unknown fields, including any unrecognised enum numbers caught in decode, are written
      // last, after tags 1 to 5.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationGetBlockMemberListRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: {
            try {
              // EnumConstantNotFoundException means the varint matches no ConversationType
              // constant. The number is stored as a VARINT unknown field under tag 2 so
              // re-encoding sends it back, while conv_type stays null or keeps an earlier decoded
              // value.
              builder.conv_type(ConversationType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            try {
              // BlockAction on tag 3 gets the same handling: an unmatched number is kept as a
              // VARINT unknown field under tag 3.
              builder.block_action(BlockAction.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.cursor(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.limit(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire type and kept, so tags this class does not
            // declare survive a round trip.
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
    public ConversationGetBlockMemberListRequestBody redact(ConversationGetBlockMemberListRequestBody value) {
      Builder builder = value.newBuilder();
      // No field holds nested messages, so redaction only drops unknown fields, which also
      // discards any unrecognised enum numbers kept during decode.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
