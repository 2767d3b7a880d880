/*
 * Wraps one nested MessageBody (tag 1) and one INT64 (tag 2) as an immutable protobuf message. Its
 * adapter decodes tags into a Builder and calls build. It encodes the two fields, then the unknown
 * bytes kept from decoding. newBuilder and build carry values, unknown fields included, between
 * the message and its builder.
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

public final class NewMessageNotify extends Message<NewMessageNotify, NewMessageNotify.Builder> {
  public static final ProtoAdapter<NewMessageNotify> ADAPTER = new ProtoAdapter_NewMessageNotify();

  private static final long serialVersionUID = 0L;

  /**
   * Zero value for field 2; a missing tag 2 leaves the field null after decoding, so this is what
   * a caller can fall back to.
   */
  public static final Long DEFAULT_PREVIOUS_MSG_INDEX_IN_CONV = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.MessageBody#ADAPTER"
  )
  public final MessageBody message;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long previous_msg_index_in_conv;

  public NewMessageNotify(MessageBody message, Long previous_msg_index_in_conv) {
    this(message, previous_msg_index_in_conv, ByteString.EMPTY);
  }

  /**
   * Both fields are stored as given and may be null; equals, hashCode, toString and redact test
   * for null rather than assume a value.
   */
  public NewMessageNotify(MessageBody message, Long previous_msg_index_in_conv, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message = message;
    this.previous_msg_index_in_conv = previous_msg_index_in_conv;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.message = message;
    builder.previous_msg_index_in_conv = previous_msg_index_in_conv;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Equality also compares unknown bytes, and compares the nested message through its own equals.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NewMessageNotify)) return false;
    NewMessageNotify o = (NewMessageNotify) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(message, o.message)
        && Internal.equals(previous_msg_index_in_conv, o.previous_msg_index_in_conv);
  }

  /**
   * Caches the result in the inherited hashCode field, with 0 meaning not yet computed. Fields
   * fold in as result*37 plus their hash, and null counts as 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (message != null ? message.hashCode() : 0);
      result = result * 37 + (previous_msg_index_in_conv != null ? previous_msg_index_in_conv.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field adds a comma-prefixed entry, and replace(0, 2, ...) swaps the first comma
    // and space for the type name; with neither field set the result is NewMessageNotify{}.
    StringBuilder builder = new StringBuilder();
    if (message != null) builder.append(", message=").append(message);
    if (previous_msg_index_in_conv != null) builder.append(", previous_msg_index_in_conv=").append(previous_msg_index_in_conv);
    return builder.replace(0, 2, "NewMessageNotify{").append('}').toString();
  }

  /**
   * No constructor of its own: there are no list fields to prepare, so both fields start null.
   */
  public static final class Builder extends Message.Builder<NewMessageNotify, Builder> {
    public MessageBody message;

    public Long previous_msg_index_in_conv;

    public Builder message(MessageBody message) {
      this.message = message;
      return this;
    }

    public Builder previous_msg_index_in_conv(Long previous_msg_index_in_conv) {
      this.previous_msg_index_in_conv = previous_msg_index_in_conv;
      return this;
    }

    @Override
    public NewMessageNotify build() {
      return new NewMessageNotify(message, previous_msg_index_in_conv, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_NewMessageNotify extends ProtoAdapter<NewMessageNotify> {
    public ProtoAdapter_NewMessageNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, NewMessageNotify.class);
    }

    @Override
    public int encodedSize(NewMessageNotify value) {
      // The tag 1 size includes the nested MessageBody as sized by its own adapter; keep this
      // matched with encode.
      return MessageBody.ADAPTER.encodedSizeWithTag(1, value.message)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.previous_msg_index_in_conv)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NewMessageNotify value) throws IOException {
      MessageBody.ADAPTER.encodeWithTag(writer, 1, value.message);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.previous_msg_index_in_conv);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NewMessageNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later tag 1 replaces the earlier message rather than merging into it, and a repeated
          // tag 2 likewise overwrites.
          case 1: builder.message(MessageBody.ADAPTER.decode(reader)); break;
          case 2: builder.previous_msg_index_in_conv(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognized tags are read by the raw adapter for their wire type and kept, so
            // encode writes them back after the known fields.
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
    public NewMessageNotify redact(NewMessageNotify value) {
      Builder builder = value.newBuilder();
      // The nested message is redacted with its own adapter only when present, so an absent
      // message stays null; field 2 is kept unchanged and unknown fields are dropped.
      if (builder.message != null) builder.message = MessageBody.ADAPTER.redact(builder.message);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
