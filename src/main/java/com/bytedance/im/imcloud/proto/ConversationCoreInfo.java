/*
 * Defines a Wire protobuf message with no declared fields: everything decoded into it is kept only
 * as unknown-field bytes, which encode writes back unchanged. Equality, hashing and encoded size
 * therefore depend on those bytes alone.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ConversationCoreInfo extends Message<ConversationCoreInfo, ConversationCoreInfo.Builder> {
  public static final ProtoAdapter<ConversationCoreInfo> ADAPTER = new ProtoAdapter_ConversationCoreInfo();

  private static final long serialVersionUID = 0L;

  public ConversationCoreInfo() {
    this(ByteString.EMPTY);
  }

  public ConversationCoreInfo(ByteString unknownFields) {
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
    // With no declared fields, two instances are equal exactly when their preserved unknown bytes
    // match; null or another type fails the instanceof test.
    return other instanceof ConversationCoreInfo
        && unknownFields().equals(((ConversationCoreInfo) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The buffer is empty, so replace clamps its end to 0 and the result is always
    // "ConversationCoreInfo{}", whatever unknown bytes are held.
    return builder.replace(0, 2, "ConversationCoreInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationCoreInfo, Builder> {
    @Override
    public ConversationCoreInfo build() {
      return new ConversationCoreInfo(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationCoreInfo extends ProtoAdapter<ConversationCoreInfo> {
    public ProtoAdapter_ConversationCoreInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationCoreInfo.class);
    }

    @Override
    public int encodedSize(ConversationCoreInfo value) {
      // The size is just the unknown bytes, matching encode, which writes nothing else.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationCoreInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationCoreInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag falls to default, so each field on the wire is stored as an unknown field under
      // its own tag and wire type.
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
    public ConversationCoreInfo redact(ConversationCoreInfo value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields leaves nothing, so redaction always yields an empty message.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
