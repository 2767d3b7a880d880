/*
 * Holds one property operation on a message: an operation type, a key, a value and an idempotent
 * id, each optional and null when absent. Instances are immutable. A change goes through
 * newBuilder, which copies every field and the unknown fields into a Builder, and build then
 * creates a new instance. The nested adapter writes the four fields as tags 1 to 4 followed by any
 * unknown-field bytes. It reads them back into a Builder and keeps unrecognised tags and
 * unrecognised operation numbers as unknown fields, so re-encoding does not lose them.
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

public final class MessagePropertyContent extends Message<MessagePropertyContent, MessagePropertyContent.Builder> {
  /**
   * Both constructors pass this to the superclass, so every instance encodes and decodes through
   * this one adapter.
   */
  public static final ProtoAdapter<MessagePropertyContent> ADAPTER = new ProtoAdapter_MessagePropertyContent();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.OPERATION_TYPE#ADAPTER"
  )
  public final OPERATION_TYPE operation_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String key;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String value;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String idempotent_id;

  public MessagePropertyContent(OPERATION_TYPE operation_type, String key, String value, String idempotent_id) {
    this(operation_type, key, value, idempotent_id, ByteString.EMPTY);
  }

  public MessagePropertyContent(OPERATION_TYPE operation_type, String key, String value, String idempotent_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.operation_type = operation_type;
    this.key = key;
    this.value = value;
    this.idempotent_id = idempotent_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.operation_type = operation_type;
    builder.key = key;
    builder.value = value;
    builder.idempotent_id = idempotent_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MessagePropertyContent)) return false;
    MessagePropertyContent o = (MessagePropertyContent) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(operation_type, o.operation_type)
        && Internal.equals(key, o.key)
        && Internal.equals(value, o.value)
        && Internal.equals(idempotent_id, o.idempotent_id);
  }

  @Override
  public int hashCode() {
    // The value is cached in the inherited hashCode field, and 0 means not yet computed, so a
    // message whose hash really is 0 recomputes it on each call. Fields are folded in declaration
    // order. For example, with unknown-field hash u, key "k" and the rest null, the result is
    // ((u*37+0)*37+"k".hashCode())*37*37.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (operation_type != null ? operation_type.hashCode() : 0);
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (value != null ? value.hashCode() : 0);
      result = result * 37 + (idempotent_id != null ? idempotent_id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field adds a leading ", " separator, and replace(0, 2, ...) swaps the first one
    // for the class name. With every field null the builder is empty, the end index is clamped,
    // and the result is MessagePropertyContent{}.
    StringBuilder builder = new StringBuilder();
    if (operation_type != null) builder.append(", operation_type=").append(operation_type);
    if (key != null) builder.append(", key=").append(key);
    if (value != null) builder.append(", value=").append(value);
    if (idempotent_id != null) builder.append(", idempotent_id=").append(idempotent_id);
    return builder.replace(0, 2, "MessagePropertyContent{").append('}').toString();
  }

  /**
   * Nothing is validated here; a field left unset stays null in the built message.
   */
  public static final class Builder extends Message.Builder<MessagePropertyContent, Builder> {
    public OPERATION_TYPE operation_type;

    public String key;

    public String value;

    public String idempotent_id;

    public Builder operation_type(OPERATION_TYPE operation_type) {
      this.operation_type = operation_type;
      return this;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    public Builder idempotent_id(String idempotent_id) {
      this.idempotent_id = idempotent_id;
      return this;
    }

    @Override
    public MessagePropertyContent build() {
      return new MessagePropertyContent(operation_type, key, value, idempotent_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MessagePropertyContent extends ProtoAdapter<MessagePropertyContent> {
    public ProtoAdapter_MessagePropertyContent() {
      super(FieldEncoding.LENGTH_DELIMITED, MessagePropertyContent.class);
    }

    @Override
    public int encodedSize(MessagePropertyContent value) {
      // This must agree with encode field for field. A null field adds nothing, and a string adds
      // one key byte, its length varint and its UTF-8 bytes, so key "abc" adds 1 + 1 + 3 = 5.
      return OPERATION_TYPE.ADAPTER.encodedSizeWithTag(1, value.operation_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.key)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.value)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.idempotent_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MessagePropertyContent value) throws IOException {
      OPERATION_TYPE.ADAPTER.encodeWithTag(writer, 1, value.operation_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.key);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.value);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.idempotent_id);
      // Unknown fields go last, after the known tags, as the raw bytes captured when decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MessagePropertyContent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after the loop; nextTag returns
      // -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // An operation number with no OPERATION_TYPE constant is kept as an unknown varint under
          // tag 1 instead of failing the whole decode.
          case 1: try {
            builder.operation_type(OPERATION_TYPE.ADAPTER.decode(reader));
          } catch (ProtoAdapter.EnumConstantNotFoundException e) {
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
          case 2: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.value(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.idempotent_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored unchanged,
            // so encode writes those bytes out again.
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
    public MessagePropertyContent redact(MessagePropertyContent value) {
      // Only unknown fields are dropped; none of the four known fields is cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
