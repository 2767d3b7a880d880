/*
 * Carries two strings (tags 1 and 2) and one SendType enum (tag 3) as an immutable protobuf
 * message. The adapter decodes into a Builder and then builds, and encodes fields 1 to 3 followed
 * by any unknown bytes. An enum number SendType has no constant for is kept as an unknown field
 * instead of failing the decode. newBuilder and build move values between the message and its
 * builder.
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

public final class NewP2PMessageNotify extends Message<NewP2PMessageNotify, NewP2PMessageNotify.Builder> {
  public static final ProtoAdapter<NewP2PMessageNotify> ADAPTER = new ProtoAdapter_NewP2PMessageNotify();

  private static final long serialVersionUID = 0L;

  /**
   * Default values for the three fields; a field missing from the input stays null after decoding,
   * so these are what a caller can fall back to.
   */
  public static final String DEFAULT_CONVERSATION_ID = "";

  public static final String DEFAULT_CONTENT = "";

  public static final SendType DEFAULT_SEND_TYPE = SendType.SEND_TYPE_NOT_USED;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conversation_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 3,
      adapter = "com.bytedance.im.imcloud.proto.SendType#ADAPTER"
  )
  public final SendType send_type;

  public NewP2PMessageNotify(String conversation_id, String content, SendType send_type) {
    this(conversation_id, content, send_type, ByteString.EMPTY);
  }

  /**
   * All three fields are kept as given and may be null; the other methods check for null instead
   * of assuming a value.
   */
  public NewP2PMessageNotify(String conversation_id, String content, SendType send_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.content = content;
    this.send_type = send_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.content = content;
    builder.send_type = send_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes are compared too, which matters here: a message holding an unrecognized tag 3
   * number differs from one without it.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NewP2PMessageNotify)) return false;
    NewP2PMessageNotify o = (NewP2PMessageNotify) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(content, o.content)
        && Internal.equals(send_type, o.send_type);
  }

  /**
   * Caches in the inherited hashCode field, with 0 meaning not yet computed; each field folds in
   * as result*37 plus its hash, null counting as 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (send_type != null ? send_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // For example, only content="hi" set gives NewP2PMessageNotify{content=hi}, and with no field
    // set the result is NewP2PMessageNotify{}.
    StringBuilder builder = new StringBuilder();
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (content != null) builder.append(", content=").append(content);
    if (send_type != null) builder.append(", send_type=").append(send_type);
    return builder.replace(0, 2, "NewP2PMessageNotify{").append('}').toString();
  }

  /**
   * Mutable counterpart with no list fields, so every field starts null and setters accept null.
   */
  public static final class Builder extends Message.Builder<NewP2PMessageNotify, Builder> {
    public String conversation_id;

    public String content;

    public SendType send_type;

    public Builder conversation_id(String conversation_id) {
      this.conversation_id = conversation_id;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder send_type(SendType send_type) {
      this.send_type = send_type;
      return this;
    }

    @Override
    public NewP2PMessageNotify build() {
      return new NewP2PMessageNotify(conversation_id, content, send_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_NewP2PMessageNotify extends ProtoAdapter<NewP2PMessageNotify> {
    public ProtoAdapter_NewP2PMessageNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, NewP2PMessageNotify.class);
    }

    @Override
    public int encodedSize(NewP2PMessageNotify value) {
      // Sums the three tagged fields plus the unknown bytes; this must list exactly what encode
      // writes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
          + SendType.ADAPTER.encodedSizeWithTag(3, value.send_type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NewP2PMessageNotify value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
      SendType.ADAPTER.encodeWithTag(writer, 3, value.send_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NewP2PMessageNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          // If SendType.ADAPTER finds no constant for the number read, it throws
          // EnumConstantNotFoundException. The catch stores that number as a VARINT unknown field
          // under tag 3, and send_type keeps its previous value (null if no earlier tag 3). encode
          // later writes the number back among the unknown bytes.
          case 3: {
            try {
              builder.send_type(SendType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read with the raw adapter for their wire type and kept as unknown
            // fields.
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
    public NewP2PMessageNotify redact(NewP2PMessageNotify value) {
      // There are no nested messages to redact, so this only drops unknown fields, including any
      // unrecognized tag 3 number kept during decode; both strings and send_type are left as they
      // were.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
