/*
 * Immutable Wire protobuf message carrying six optional fields: a string id, a 64-bit short id, a
 * 32-bit type, a 64-bit index, a MessageDirection enum and a 64-bit limit. Callers fill the nested
 * Builder or call a constructor. The adapter in ADAPTER writes the fields in tag order, and its
 * decode rebuilds an instance through a Builder. Unknown tags, and direction numbers with no
 * matching enum constant, are kept as raw unknown-field bytes and written back on the next encode.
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

public final class MassConversationMessageWithoutCommandRequestBody extends Message<MassConversationMessageWithoutCommandRequestBody, MassConversationMessageWithoutCommandRequestBody.Builder> {
  public static final ProtoAdapter<MassConversationMessageWithoutCommandRequestBody> ADAPTER = new ProtoAdapter_MassConversationMessageWithoutCommandRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by the constructor or decoder, so a field missing from the wire
   * stays null. A caller that wants the default substitutes it when it reads null.
   */
  public static final String DEFAULT_CONVERSATION_ID = "";

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  public static final Long DEFAULT_INDEX_IN_CONVERSATION_V2 = 0L;

  public static final MessageDirection DEFAULT_DIRECTION = MessageDirection.OLDER;

  public static final Long DEFAULT_LIMIT = 0L;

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

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long index_in_conversation_v2;

  /**
   * Null both when tag 5 is absent and when it held a number MessageDirection does not define. In
   * the second case the number is kept in unknownFields instead.
   */
  @WireField(
      tag = 5,
      adapter = "com.bytedance.im.imcloud.proto.MessageDirection#ADAPTER"
  )
  public final MessageDirection direction;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long limit;

  public MassConversationMessageWithoutCommandRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Long index_in_conversation_v2, MessageDirection direction, Long limit) {
    this(conversation_id, conversation_short_id, conversation_type, index_in_conversation_v2, direction, limit, ByteString.EMPTY);
  }

  /**
   * Values are stored as given, with no checks. unknownFields holds raw bytes of unrecognised tags
   * and is compared, hashed and re-emitted along with the known fields.
   */
  public MassConversationMessageWithoutCommandRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Long index_in_conversation_v2, MessageDirection direction, Long limit, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.index_in_conversation_v2 = index_in_conversation_v2;
    this.direction = direction;
    this.limit = limit;
  }

  @Override
  public Builder newBuilder() {
    // Copies all six fields and the unknown bytes, so an unchanged builder builds an equal
    // message. Redact relies on this.
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.index_in_conversation_v2 = index_in_conversation_v2;
    builder.direction = direction;
    builder.limit = limit;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MassConversationMessageWithoutCommandRequestBody)) return false;
    MassConversationMessageWithoutCommandRequestBody o = (MassConversationMessageWithoutCommandRequestBody) other;
    // Two messages are equal only if their unknown bytes match and all six fields match. A null
    // field equals only null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(index_in_conversation_v2, o.index_in_conversation_v2)
        && Internal.equals(direction, o.direction)
        && Internal.equals(limit, o.limit);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not computed. Valid because every
    // field is final. Each field's hash, or 0 for null, is folded in by multiplying the running
    // value by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (index_in_conversation_v2 != null ? index_in_conversation_v2.hashCode() : 0);
      result = result * 37 + (direction != null ? direction.hashCode() : 0);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields appear, each as ", name=value", and the leading ", " is then replaced
    // by the class prefix. For example, short id 5 and limit 20 give
    // "MassConversationMessageWithoutCommandRequestBody{conversation_short_id=5, limit=20}".
    // Direction prints through the enum's own toString.
    StringBuilder builder = new StringBuilder();
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (index_in_conversation_v2 != null) builder.append(", index_in_conversation_v2=").append(index_in_conversation_v2);
    if (direction != null) builder.append(", direction=").append(direction);
    if (limit != null) builder.append(", limit=").append(limit);
    return builder.replace(0, 2, "MassConversationMessageWithoutCommandRequestBody{").append('}').toString();
  }

  /**
   * Mutable holder filled by callers or by decode. Setters accept null, do no validation and
   * return this for chaining. Unknown fields are turned into bytes only when build runs.
   */
  public static final class Builder extends Message.Builder<MassConversationMessageWithoutCommandRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public Long index_in_conversation_v2;

    public MessageDirection direction;

    public Long limit;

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

    public Builder index_in_conversation_v2(Long index_in_conversation_v2) {
      this.index_in_conversation_v2 = index_in_conversation_v2;
      return this;
    }

    public Builder direction(MessageDirection direction) {
      this.direction = direction;
      return this;
    }

    public Builder limit(Long limit) {
      this.limit = limit;
      return this;
    }

    @Override
    public MassConversationMessageWithoutCommandRequestBody build() {
      return new MassConversationMessageWithoutCommandRequestBody(conversation_id, conversation_short_id, conversation_type, index_in_conversation_v2, direction, limit, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MassConversationMessageWithoutCommandRequestBody extends ProtoAdapter<MassConversationMessageWithoutCommandRequestBody> {
    public ProtoAdapter_MassConversationMessageWithoutCommandRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, MassConversationMessageWithoutCommandRequestBody.class);
    }

    @Override
    public int encodedSize(MassConversationMessageWithoutCommandRequestBody value) {
      // Must match encode byte for byte, since an enclosing writer uses this total as the length
      // prefix. Null fields add 0. Direction is sized through its enum adapter from the constant's
      // wire number.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.index_in_conversation_v2)
          + MessageDirection.ADAPTER.encodedSizeWithTag(5, value.direction)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.limit)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MassConversationMessageWithoutCommandRequestBody value) throws IOException {
      // Fields are written in tag order 1 to 6, then the preserved unknown bytes, including any
      // direction number that decode could not map.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.index_in_conversation_v2);
      MessageDirection.ADAPTER.encodeWithTag(writer, 5, value.direction);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.limit);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MassConversationMessageWithoutCommandRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must reach endMessage after the loop, so the reader leaves
      // this message's bounds correctly.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.index_in_conversation_v2(ProtoAdapter.INT64.decode(reader)); break;
          case 5: {
            // An unmatched varint makes the enum adapter throw EnumConstantNotFoundException
            // carrying the raw number. Catching it lets decoding continue: the number is stored as
            // a VARINT unknown field under tag 5 and direction stays null. A later encode
            // therefore writes the same number back.
            try {
              builder.direction(MessageDirection.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Widened to long because raw VARINT values are held as Long in unknown fields.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.limit(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is read by its wire type and kept on the builder rather than skipped.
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
    public MassConversationMessageWithoutCommandRequestBody redact(MassConversationMessageWithoutCommandRequestBody value) {
      // All six fields are kept, including direction. Only the unknown bytes are cleared, which
      // also drops any unmapped direction number saved there.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
