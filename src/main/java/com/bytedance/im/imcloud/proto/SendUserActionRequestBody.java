/*
 * Carries one optional string, content, as an immutable protobuf message under tag 1. The nested
 * adapter's decode reads tags into a Builder and calls build. Its encodedSize and encode write tag
 * 1 and then any retained unknown-field bytes, so fields this class does not recognise survive a
 * decode and re-encode. newBuilder copies a message back into a Builder, and redact uses that to
 * drop the unknown fields.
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

public final class SendUserActionRequestBody extends Message<SendUserActionRequestBody, SendUserActionRequestBody.Builder> {
  public static final ProtoAdapter<SendUserActionRequestBody> ADAPTER = new ProtoAdapter_SendUserActionRequestBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  public SendUserActionRequestBody(String content) {
    // Starts with no unknown fields; decode goes through the Builder and the two-argument
    // constructor instead.
    this(content, ByteString.EMPTY);
  }

  public SendUserActionRequestBody(String content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendUserActionRequestBody)) return false;
    SendUserActionRequestBody o = (SendUserActionRequestBody) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // Zero marks the cached hash as not yet computed, so a message whose real hash is 0 is simply
    // recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (content != null ? content.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (content != null) builder.append(", content=").append(content);
    // Every appended field starts with ", ", and replace swaps those first two characters for the
    // class name and brace. For content "hi" the result is SendUserActionRequestBody{content=hi},
    // and with content null the empty buffer becomes SendUserActionRequestBody{}.
    return builder.replace(0, 2, "SendUserActionRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SendUserActionRequestBody, Builder> {
    public String content;

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    @Override
    public SendUserActionRequestBody build() {
      return new SendUserActionRequestBody(content, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SendUserActionRequestBody extends ProtoAdapter<SendUserActionRequestBody> {
    public ProtoAdapter_SendUserActionRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, SendUserActionRequestBody.class);
    }

    @Override
    public int encodedSize(SendUserActionRequestBody value) {
      // Must count exactly what encode writes: for content "hi" that is one key byte, one length
      // byte and two data bytes, 4 in all, plus the unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.content)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendUserActionRequestBody value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
      // Unknown bytes are written after the known field, so unrecognised data read by decode is
      // sent on again unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendUserActionRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, each call overwrites the last, so the final value
          // wins.
          case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          default: {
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
    public SendUserActionRequestBody redact(SendUserActionRequestBody value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
