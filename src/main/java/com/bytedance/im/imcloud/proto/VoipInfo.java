/*
 * Protobuf message with no declared fields. Every decoded tag is kept as raw unknown-field bytes,
 * and encoding writes those bytes back unchanged. Equality and hashing rest on those bytes alone.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class VoipInfo extends Message<VoipInfo, VoipInfo.Builder> {
  public static final ProtoAdapter<VoipInfo> ADAPTER = new ProtoAdapter_VoipInfo();

  private static final long serialVersionUID = 0L;

  public VoipInfo() {
    this(ByteString.EMPTY);
  }

  public VoipInfo(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof VoipInfo && unknownFields().equals(((VoipInfo) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // No field is ever appended, so the builder is empty and replace clamps its end to the length.
    // The result is always "VoipInfo{}".
    return builder.replace(0, 2, "VoipInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VoipInfo, Builder> {
    @Override
    public VoipInfo build() {
      return new VoipInfo(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VoipInfo extends ProtoAdapter<VoipInfo> {
    public ProtoAdapter_VoipInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VoipInfo.class);
    }

    @Override
    public int encodedSize(VoipInfo value) {
      // The size is just the length of the unknown bytes, since there are no declared fields to
      // measure.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VoipInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VoipInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The switch has only a default branch, so every tag, whatever its number, goes to the
      // unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
    public VoipInfo redact(VoipInfo value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields leaves nothing, so a redacted VoipInfo always equals new
      // VoipInfo().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
