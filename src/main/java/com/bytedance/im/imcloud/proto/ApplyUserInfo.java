/*
 * Wire message with no declared fields: everything decoded is kept as unknown fields and written
 * back byte for byte, so equality, hashing and size depend on those bytes alone. Redaction drops
 * them and yields an empty message.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ApplyUserInfo extends Message<ApplyUserInfo, ApplyUserInfo.Builder> {
  public static final ProtoAdapter<ApplyUserInfo> ADAPTER = new ProtoAdapter_ApplyUserInfo();

  private static final long serialVersionUID = 0L;

  public ApplyUserInfo() {
    this(ByteString.EMPTY);
  }

  public ApplyUserInfo(ByteString unknownFields) {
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
    return other instanceof ApplyUserInfo
        && unknownFields().equals(((ApplyUserInfo) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace clamps its end to length 0 and inserts the prefix, always
    // giving ApplyUserInfo{}.
    return builder.replace(0, 2, "ApplyUserInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ApplyUserInfo, Builder> {
    @Override
    public ApplyUserInfo build() {
      return new ApplyUserInfo(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ApplyUserInfo extends ProtoAdapter<ApplyUserInfo> {
    public ProtoAdapter_ApplyUserInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ApplyUserInfo.class);
    }

    @Override
    public int encodedSize(ApplyUserInfo value) {
      // Size equals the preserved unknown bytes; an empty message encodes to zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ApplyUserInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ApplyUserInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag lands here, since no field is declared; each value is read raw by its wire
          // type and stored in arrival order.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the token from beginMessage so the reader returns to the enclosing
      // message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ApplyUserInfo redact(ApplyUserInfo value) {
      Builder builder = value.newBuilder();
      // Clearing unknown fields leaves nothing, so redact always returns an empty ApplyUserInfo.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
