/*
 * Describes a request for a page of messages from one conversation: which conversation (by string
 * id, numeric short id and type), the paging direction, an anchor index, a maximum index and a
 * limit. All seven fields are optional and stay null when unset. Values move from caller to
 * Builder to an immutable instance. The nested adapter writes them as tags 1 to 7 plus unknown
 * bytes and reads them back the same way, keeping unrecognised tags and direction numbers as
 * unknown fields.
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

public final class MessagesInConversationRequestBody extends Message<MessagesInConversationRequestBody, MessagesInConversationRequestBody.Builder> {
  /**
   * Both constructors hand this to the superclass. Its LENGTH_DELIMITED encoding means the body is
   * written with a length prefix when nested in another message.
   */
  public static final ProtoAdapter<MessagesInConversationRequestBody> ADAPTER = new ProtoAdapter_MessagesInConversationRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are offered to callers only. build and decode leave absent fields null rather
   * than filling them in, so code that reads a field must handle null itself.
   */
  public static final String DEFAULT_CONVERSATION_ID = "";

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  /**
   * Direction defaults to OLDER, while the numeric defaults are all zero.
   */
  public static final MessageDirection DEFAULT_DIRECTION = MessageDirection.OLDER;

  public static final Long DEFAULT_ANCHOR_INDEX = 0L;

  public static final Long DEFAULT_MAX_INDEX = 0L;

  public static final Integer DEFAULT_LIMIT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conversation_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conversation_short_id;

  /**
   * This is a raw Integer rather than an enum, and nothing here checks its range.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  @WireField(
      tag = 4,
      adapter = "com.bytedance.im.imcloud.proto.MessageDirection#ADAPTER"
  )
  public final MessageDirection direction;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long anchor_index;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long max_index;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer limit;

  public MessagesInConversationRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, MessageDirection direction, Long anchor_index, Long max_index, Integer limit) {
    this(conversation_id, conversation_short_id, conversation_type, direction, anchor_index, max_index, limit, ByteString.EMPTY);
  }

  public MessagesInConversationRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, MessageDirection direction, Long anchor_index, Long max_index, Integer limit, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.direction = direction;
    this.anchor_index = anchor_index;
    this.max_index = max_index;
    this.limit = limit;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields, so calling build on an untouched result gives an
    // equal message.
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.direction = direction;
    builder.anchor_index = anchor_index;
    builder.max_index = max_index;
    builder.limit = limit;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MessagesInConversationRequestBody)) return false;
    MessagesInConversationRequestBody o = (MessagesInConversationRequestBody) other;
    // Unknown fields take part in equality, so two bodies with the same seven values but different
    // preserved bytes are not equal. A null field equals only null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(direction, o.direction)
        && Internal.equals(anchor_index, o.anchor_index)
        && Internal.equals(max_index, o.max_index)
        && Internal.equals(limit, o.limit);
  }

  @Override
  public int hashCode() {
    // The value is cached in the hashCode field inherited from Message, and 0 means not computed.
    // With unknown-field hash u, conversation_short_id 5L, limit 20 and the rest null, the result
    // is ((((((u*37+0)*37+5)*37+0)*37+0)*37+0)*37+0)*37+20, wrapping on int overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (direction != null ? direction.hashCode() : 0);
      result = result * 37 + (anchor_index != null ? anchor_index.hashCode() : 0);
      result = result * 37 + (max_index != null ? max_index.hashCode() : 0);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields appear, so a body with only limit 20 prints
    // MessagesInConversationRequestBody{limit=20}.
    StringBuilder builder = new StringBuilder();
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (direction != null) builder.append(", direction=").append(direction);
    if (anchor_index != null) builder.append(", anchor_index=").append(anchor_index);
    if (max_index != null) builder.append(", max_index=").append(max_index);
    if (limit != null) builder.append(", limit=").append(limit);
    return builder.replace(0, 2, "MessagesInConversationRequestBody{").append('}').toString();
  }

  /**
   * Setters only assign and return this. Nothing is checked, so build accepts any combination,
   * including all null.
   */
  public static final class Builder extends Message.Builder<MessagesInConversationRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public MessageDirection direction;

    public Long anchor_index;

    public Long max_index;

    public Integer limit;

    public Builder conversation_id(String conversation_id) {
      this.conversation_id = conversation_id;
      return this;
    }

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    public Builder direction(MessageDirection direction) {
      this.direction = direction;
      return this;
    }

    public Builder anchor_index(Long anchor_index) {
      this.anchor_index = anchor_index;
      return this;
    }

    public Builder max_index(Long max_index) {
      this.max_index = max_index;
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    @Override
    public MessagesInConversationRequestBody build() {
      return new MessagesInConversationRequestBody(conversation_id, conversation_short_id, conversation_type, direction, anchor_index, max_index, limit, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MessagesInConversationRequestBody extends ProtoAdapter<MessagesInConversationRequestBody> {
    public ProtoAdapter_MessagesInConversationRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, MessagesInConversationRequestBody.class);
    }

    @Override
    public int encodedSize(MessagesInConversationRequestBody value) {
      // This must match encode: each non-null field adds a one-byte key plus its payload. INT64
      // and INT32 are plain varints, so anchor_index 300 adds 1 + 2 = 3 bytes, while a negative
      // limit such as -1 takes a ten-byte varint and adds 11.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + MessageDirection.ADAPTER.encodedSizeWithTag(4, value.direction)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.anchor_index)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.max_index)
          + ProtoAdapter.INT32.encodedSizeWithTag(7, value.limit)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MessagesInConversationRequestBody value) throws IOException {
      // Fields are written in tag order, then the unknown bytes; encodeWithTag skips null fields.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      MessageDirection.ADAPTER.encodeWithTag(writer, 4, value.direction);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.anchor_index);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.max_index);
      ProtoAdapter.INT32.encodeWithTag(writer, 7, value.limit);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MessagesInConversationRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage bounds the loop to this message, and its token must go back to endMessage
      // once nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice overwrites the earlier value, so the last occurrence of a scalar
          // field wins.
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          // A direction number with no MessageDirection constant is kept as an unknown varint
          // under tag 4, so re-encoding still emits it. Direction keeps its earlier value, or null
          // if there was none.
          case 4: {
            try {
              builder.direction(MessageDirection.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.anchor_index(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.max_index(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.limit(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by wire type and kept as they are for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build runs only after the loop ends, so a read error surfaces as IOException and no partly
      // filled body is returned.
      return builder.build();
    }

    @Override
    public MessagesInConversationRequestBody redact(MessagesInConversationRequestBody value) {
      // Drops only unknown fields; all seven known values, including both ids, are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
