/*
 * Immutable protobuf message carrying a conversation type, a listing policy, a cursor and a limit
 * under tags 1 to 4. Instances come from the Builder or from ADAPTER.decode, and the nested
 * adapter turns them into bytes and back. Unrecognised tags and enum numbers are carried along as
 * unknown fields, so a decode followed by an encode keeps them. Every field is nullable: a null
 * field is left off the wire, and an absent tag decodes to null.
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

public final class ConversationsListRequestBody extends Message<ConversationsListRequestBody, ConversationsListRequestBody.Builder> {
  public static final ProtoAdapter<ConversationsListRequestBody> ADAPTER = new ProtoAdapter_ConversationsListRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied within this class; decode and the Builder leave a
   * missing value null, so readers must fall back to these themselves.
   */
  public static final ConversationType DEFAULT_CONV_TYPE = ConversationType.ONE_TO_ONE_CHAT;

  public static final ConversationsListPolicy DEFAULT_POLICY = ConversationsListPolicy.ALL;

  public static final Long DEFAULT_CURSOR = 0L;

  public static final Long DEFAULT_LIMIT = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.ConversationType#ADAPTER"
  )
  public final ConversationType conv_type;

  @WireField(
      tag = 2,
      adapter = "com.bytedance.im.imcloud.proto.ConversationsListPolicy#ADAPTER"
  )
  public final ConversationsListPolicy policy;

  /**
   * Cursor and limit are signed int64 varints, so a negative value such as -1 costs ten bytes for
   * the value alone.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long cursor;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long limit;

  public ConversationsListRequestBody(ConversationType conv_type, ConversationsListPolicy policy, Long cursor, Long limit) {
    this(conv_type, policy, cursor, limit, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not read; the shorter constructor
   * passes ByteString.EMPTY.
   */
  public ConversationsListRequestBody(ConversationType conv_type, ConversationsListPolicy policy, Long cursor, Long limit, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conv_type = conv_type;
    this.policy = policy;
    this.cursor = cursor;
    this.limit = limit;
  }

  @Override
  public Builder newBuilder() {
    // The builder takes over the same field values and unknown fields, so build() on an unchanged
    // builder yields an equal message.
    Builder builder = new Builder();
    builder.conv_type = conv_type;
    builder.policy = policy;
    builder.cursor = cursor;
    builder.limit = limit;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationsListRequestBody)) return false;
    ConversationsListRequestBody o = (ConversationsListRequestBody) other;
    // Unknown fields take part in equality, so two messages with the same four fields but
    // different unrecognised tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conv_type, o.conv_type)
        && Internal.equals(policy, o.policy)
        && Internal.equals(cursor, o.cursor)
        && Internal.equals(limit, o.limit);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; each
    // step multiplies by 37 and adds the next field's hash, with a null field adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conv_type != null ? conv_type.hashCode() : 0);
      result = result * 37 + (policy != null ? policy.hashCode() : 0);
      result = result * 37 + (cursor != null ? cursor.hashCode() : 0);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conv_type != null) builder.append(", conv_type=").append(conv_type);
    if (policy != null) builder.append(", policy=").append(policy);
    if (cursor != null) builder.append(", cursor=").append(cursor);
    if (limit != null) builder.append(", limit=").append(limit);
    // Each present field is appended with a leading ", ", and replacing the first two characters
    // swaps that separator for the class name. With only cursor=5 this gives
    // "ConversationsListRequestBody{cursor=5}"; with no fields it gives
    // "ConversationsListRequestBody{}".
    return builder.replace(0, 2, "ConversationsListRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationsListRequestBody, Builder> {
    public ConversationType conv_type;

    public ConversationsListPolicy policy;

    public Long cursor;

    public Long limit;

    public Builder conv_type(ConversationType conv_type) {
      this.conv_type = conv_type;
      return this;
    }

    public Builder policy(ConversationsListPolicy policy) {
      this.policy = policy;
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
    public ConversationsListRequestBody build() {
      return new ConversationsListRequestBody(conv_type, policy, cursor, limit, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationsListRequestBody extends ProtoAdapter<ConversationsListRequestBody> {
    public ProtoAdapter_ConversationsListRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationsListRequestBody.class);
    }

    @Override
    public int encodedSize(ConversationsListRequestBody value) {
      // This must agree byte for byte with encode, because the writer uses it as the length prefix
      // when this message is nested. Example: cursor=0 alone costs 2 bytes, one key byte for tag 3
      // and one varint byte.
      return ConversationType.ADAPTER.encodedSizeWithTag(1, value.conv_type)
          + ConversationsListPolicy.ADAPTER.encodedSizeWithTag(2, value.policy)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.cursor)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.limit)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationsListRequestBody value) throws IOException {
      // Fields go out in tag order, followed by the saved unknown bytes written verbatim.
      ConversationType.ADAPTER.encodeWithTag(writer, 1, value.conv_type);
      ConversationsListPolicy.ADAPTER.encodeWithTag(writer, 2, value.policy);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.cursor);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.limit);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationsListRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // nextTag returns -1 once the bytes opened by beginMessage are used up, and endMessage must
      // follow the loop to return the reader to the enclosing level.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // A number with no constant, such as 9, throws here. The catch stores it as unknown
              // varint field 1 with value 9, so it survives re-encoding while conv_type keeps its
              // previous value.
              builder.conv_type(ConversationType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.policy(ConversationsListPolicy.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.cursor(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.limit(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is read in its raw wire form and kept rather than dropped.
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
    public ConversationsListRequestBody redact(ConversationsListRequestBody value) {
      // Only unknown fields are removed; none of the four fields is marked for redaction, so they
      // are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
