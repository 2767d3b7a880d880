/*
 * Defines an immutable protobuf message pairing a nested MessageBody under tag 1 with an int32
 * status under tag 2, plus its builder and Wire adapter. Encoding, sizing and decoding delegate
 * the body to MessageBody.ADAPTER, so the body is written as a length-delimited sub-message inside
 * this one. redact() recurses into the body and drops unknown fields at this level.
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

public final class MessageInfo extends Message<MessageInfo, MessageInfo.Builder> {
  public static final ProtoAdapter<MessageInfo> ADAPTER = new ProtoAdapter_MessageInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Not read by this class; an absent status stays null.
   */
  public static final Integer DEFAULT_STATUS = 0;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.MessageBody#ADAPTER"
  )
  public final MessageBody body;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  public MessageInfo(MessageBody body, Integer status) {
    this(body, status, ByteString.EMPTY);
  }

  public MessageInfo(MessageBody body, Integer status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.body = body;
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.body = body;
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MessageInfo)) return false;
    MessageInfo o = (MessageInfo) other;
    // Equality compares the whole nested body through its own equals, which covers its maps and
    // unknown fields, along with this message's unknown fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(body, o.body)
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The body caches its own hash, so this term costs little after the body's first call.
      result = result * 37 + (body != null ? body.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (body != null) builder.append(", body=").append(body);
    if (status != null) builder.append(", status=").append(status);
    // e.g. only status = 1 gives "MessageInfo{status=1}"; a set body prints in full through
    // MessageBody.toString().
    return builder.replace(0, 2, "MessageInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MessageInfo, Builder> {
    public MessageBody body;

    public Integer status;

    public Builder body(MessageBody body) {
      this.body = body;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    @Override
    public MessageInfo build() {
      // The body is shared, not copied; MessageBody has only final fields and unmodifiable maps.
      return new MessageInfo(body, status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MessageInfo extends ProtoAdapter<MessageInfo> {
    public ProtoAdapter_MessageInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MessageInfo.class);
    }

    @Override
    public int encodedSize(MessageInfo value) {
      // The body term covers its tag, its length prefix and MessageBody.ADAPTER.encodedSize(body),
      // so any mismatch between that method and MessageBody's encode() corrupts this message's
      // framing.
      return MessageBody.ADAPTER.encodedSizeWithTag(1, value.body)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MessageInfo value) throws IOException {
      MessageBody.ADAPTER.encodeWithTag(writer, 1, value.body);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MessageInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // MessageBody.ADAPTER reads exactly one length-delimited body; if tag 1 appears twice,
          // the second body replaces the first instead of merging with it.
          case 1: builder.body(MessageBody.ADAPTER.decode(reader)); break;
          case 2: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags are kept and written back by encode().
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
    public MessageInfo redact(MessageInfo value) {
      Builder builder = value.newBuilder();
      // A null body stays null; a present body gets its property_list values and profile redacted
      // and its own unknown fields removed.
      if (builder.body != null) builder.body = MessageBody.ADAPTER.redact(builder.body);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
