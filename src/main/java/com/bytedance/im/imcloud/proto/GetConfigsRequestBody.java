/*
 * Represents a request with no declared fields, so its whole content is whatever unknown fields it
 * holds. The adapter's size and encode output only those bytes, and decode stores every tag it
 * reads as unknown.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetConfigsRequestBody extends Message<GetConfigsRequestBody, GetConfigsRequestBody.Builder> {
  public static final ProtoAdapter<GetConfigsRequestBody> ADAPTER = new ProtoAdapter_GetConfigsRequestBody();

  private static final long serialVersionUID = 0L;

  public GetConfigsRequestBody() {
    this(ByteString.EMPTY);
  }

  public GetConfigsRequestBody(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder keeps the unknown fields so build returns an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Equality and hashCode depend only on the unknown bytes, and the hash is recomputed on each
    // call rather than cached.
    return other instanceof GetConfigsRequestBody
        && unknownFields().equals(((GetConfigsRequestBody) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is always empty, so replace clamps its end and the result is always
    // GetConfigsRequestBody{}.
    return builder.replace(0, 2, "GetConfigsRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetConfigsRequestBody, Builder> {
    @Override
    public GetConfigsRequestBody build() {
      return new GetConfigsRequestBody(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetConfigsRequestBody extends ProtoAdapter<GetConfigsRequestBody> {
    public ProtoAdapter_GetConfigsRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetConfigsRequestBody.class);
    }

    @Override
    public int encodedSize(GetConfigsRequestBody value) {
      // The size is exactly the length of the unknown bytes, matching what encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetConfigsRequestBody value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetConfigsRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // With no known tags, every field lands here and is kept as an unknown field.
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
    public GetConfigsRequestBody redact(GetConfigsRequestBody value) {
      // Clearing the unknown fields leaves nothing, so a redacted request encodes to zero bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
