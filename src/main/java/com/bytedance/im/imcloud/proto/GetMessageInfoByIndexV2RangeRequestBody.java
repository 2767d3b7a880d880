/*
 * Holds an immutable protobuf request that names a conversation by string id, numeric short id and
 * integer type, bounds it by a minimum and a maximum index, and picks a MessageDirection. The
 * class also contains its Builder and the wire adapter. Callers build an instance through the
 * Builder or a constructor and serialize it with ADAPTER. Decoding fills a fresh Builder tag by
 * tag and then calls build. Tags this class does not know are kept as unknown fields, carried
 * through newBuilder and written back after the known fields, so data from a wider schema survives
 * a round trip.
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

public final class GetMessageInfoByIndexV2RangeRequestBody extends Message<GetMessageInfoByIndexV2RangeRequestBody, GetMessageInfoByIndexV2RangeRequestBody.Builder> {
  /**
   * Single shared adapter for this message type. The constructors hand it to Message, which is how
   * an instance can encode itself.
   */
  public static final ProtoAdapter<GetMessageInfoByIndexV2RangeRequestBody> ADAPTER = new ProtoAdapter_GetMessageInfoByIndexV2RangeRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied by the constructors, the Builder or decode. A field
   * missing from the input stays null, so code that wants a fallback value must substitute these
   * constants itself.
   */
  public static final String DEFAULT_CONVERSATION_ID = "";

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  public static final Long DEFAULT_MIN_INDEX_IN_CONVERSATION_V2 = 0L;

  public static final Long DEFAULT_MAX_INDEX_IN_CONVERSATION_V2 = 0L;

  /**
   * The fallback direction is OLDER. It only takes effect when a caller swaps it in for a null
   * direction.
   */
  public static final MessageDirection DEFAULT_DIRECTION = MessageDirection.OLDER;

  /**
   * Tag numbers, not Java names, identify each field on the wire. Renaming a field is harmless,
   * but changing a tag breaks decoding of bytes written by peers that still use the old number.
   */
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
  public final Long min_index_in_conversation_v2;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long max_index_in_conversation_v2;

  /**
   * A wire value with no matching MessageDirection constant never reaches this field. decode
   * stores it as an unknown field and leaves direction null.
   */
  @WireField(
      tag = 6,
      adapter = "com.bytedance.im.imcloud.proto.MessageDirection#ADAPTER"
  )
  public final MessageDirection direction;

  public GetMessageInfoByIndexV2RangeRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Long min_index_in_conversation_v2, Long max_index_in_conversation_v2, MessageDirection direction) {
    // Convenience form for callers that have no unknown fields to carry.
    this(conversation_id, conversation_short_id, conversation_type, min_index_in_conversation_v2, max_index_in_conversation_v2, direction, ByteString.EMPTY);
  }

  public GetMessageInfoByIndexV2RangeRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Long min_index_in_conversation_v2, Long max_index_in_conversation_v2, MessageDirection direction, ByteString unknownFields) {
    // Every field is final and assigned once here, so an instance cannot change after
    // construction. The cached hashCode depends on that.
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.min_index_in_conversation_v2 = min_index_in_conversation_v2;
    this.max_index_in_conversation_v2 = max_index_in_conversation_v2;
    this.direction = direction;
  }

  @Override
  public Builder newBuilder() {
    // Copies all six fields and the unknown fields, so calling build on an untouched builder
    // yields a message equal to this one. redact depends on this to keep the known values.
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.min_index_in_conversation_v2 = min_index_in_conversation_v2;
    builder.max_index_in_conversation_v2 = max_index_in_conversation_v2;
    builder.direction = direction;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMessageInfoByIndexV2RangeRequestBody)) return false;
    GetMessageInfoByIndexV2RangeRequestBody o = (GetMessageInfoByIndexV2RangeRequestBody) other;
    // Unknown fields take part in equality. Two messages with the same known values but different
    // unrecognized bytes are therefore unequal, while Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(min_index_in_conversation_v2, o.min_index_in_conversation_v2)
        && Internal.equals(max_index_in_conversation_v2, o.max_index_in_conversation_v2)
        && Internal.equals(direction, o.direction);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message starts at 0, and 0 means not computed yet. A
    // message whose real hash is 0 therefore recomputes it on every call. The cache is valid only
    // because all fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with a null
      // field adding 0. For a running value r, a null conversation_id followed by a
      // conversation_short_id of 5 gives (r*37+0)*37+5, since Long.hashCode(5) is 5.
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (min_index_in_conversation_v2 != null ? min_index_in_conversation_v2.hashCode() : 0);
      result = result * 37 + (max_index_in_conversation_v2 != null ? max_index_in_conversation_v2.hashCode() : 0);
      result = result * 37 + (direction != null ? direction.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are printed, each starting with ", ".
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (min_index_in_conversation_v2 != null) builder.append(", min_index_in_conversation_v2=").append(min_index_in_conversation_v2);
    if (max_index_in_conversation_v2 != null) builder.append(", max_index_in_conversation_v2=").append(max_index_in_conversation_v2);
    if (direction != null) builder.append(", direction=").append(direction);
    // replace(0, 2, ...) turns the first ", " into the class name and an opening brace. A message
    // with only conversation_type=3 prints as
    // GetMessageInfoByIndexV2RangeRequestBody{conversation_type=3}. If every field is null the
    // buffer is empty, replace clamps its end to 0, and the result is just the name followed by
    // {}.
    return builder.replace(0, 2, "GetMessageInfoByIndexV2RangeRequestBody{").append('}').toString();
  }

  /**
   * Public fields and fluent setters accept any value unchecked, including null and a min index
   * larger than the max index. Any range checking is up to the caller or the receiver.
   */
  public static final class Builder extends Message.Builder<GetMessageInfoByIndexV2RangeRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public Long min_index_in_conversation_v2;

    public Long max_index_in_conversation_v2;

    public MessageDirection direction;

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

    public Builder min_index_in_conversation_v2(Long min_index_in_conversation_v2) {
      this.min_index_in_conversation_v2 = min_index_in_conversation_v2;
      return this;
    }

    public Builder max_index_in_conversation_v2(Long max_index_in_conversation_v2) {
      this.max_index_in_conversation_v2 = max_index_in_conversation_v2;
      return this;
    }

    public Builder direction(MessageDirection direction) {
      this.direction = direction;
      return this;
    }

    @Override
    public GetMessageInfoByIndexV2RangeRequestBody build() {
      // buildUnknownFields supplies the unknown fields gathered by addUnknownField or
      // addUnknownFields, so they reach the new message.
      return new GetMessageInfoByIndexV2RangeRequestBody(conversation_id, conversation_short_id, conversation_type, min_index_in_conversation_v2, max_index_in_conversation_v2, direction, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetMessageInfoByIndexV2RangeRequestBody extends ProtoAdapter<GetMessageInfoByIndexV2RangeRequestBody> {
    public ProtoAdapter_GetMessageInfoByIndexV2RangeRequestBody() {
      // LENGTH_DELIMITED is how this message is framed when it is nested in another message or
      // repeated: a length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, GetMessageInfoByIndexV2RangeRequestBody.class);
    }

    @Override
    public int encodedSize(GetMessageInfoByIndexV2RangeRequestBody value) {
      // Sums each field's tagged size, and a null field contributes 0, just as encode skips it.
      // This list must name the same fields as encode, or the length prefix written for a nested
      // copy will not match the bytes. For example, conversation_short_id=300 costs one key byte
      // plus a two-byte varint, 3 in all. A negative int32 or int64 takes a ten-byte varint.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.min_index_in_conversation_v2)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.max_index_in_conversation_v2)
          + MessageDirection.ADAPTER.encodedSizeWithTag(6, value.direction)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMessageInfoByIndexV2RangeRequestBody value) throws IOException {
      // Known fields are written in tag order, and the raw unknown-field bytes are appended after
      // them unchanged.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.min_index_in_conversation_v2);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.max_index_in_conversation_v2);
      MessageDirection.ADAPTER.encodeWithTag(writer, 6, value.direction);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMessageInfoByIndexV2RangeRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage. Together they limit reading to
      // this message's own bytes when it is nested.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message ends. If a scalar tag appears twice, the setter
      // overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.min_index_in_conversation_v2(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.max_index_in_conversation_v2(ProtoAdapter.INT64.decode(reader)); break;
          case 6: {
            try {
              builder.direction(MessageDirection.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // For any other tag, the wire type is peeked and the value read raw so it can be
            // stored, which keeps the reader aligned with the next field.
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
    public GetMessageInfoByIndexV2RangeRequestBody redact(GetMessageInfoByIndexV2RangeRequestBody value) {
      // No field here is marked for redaction, so all six known values survive. The result differs
      // from the input only by having no unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
