/*
 * Models a response with no declared fields as a Wire protobuf message, so its whole content is
 * the unknown-field bytes it was decoded or built with. Decode routes every tag through the
 * Builder into the unknown-field store, and encode writes that store back verbatim. Equality,
 * hashing and encoded size all come from that same ByteString.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ClearConversationMessageResponseBody extends Message<ClearConversationMessageResponseBody, ClearConversationMessageResponseBody.Builder> {
  public static final ProtoAdapter<ClearConversationMessageResponseBody> ADAPTER = new ProtoAdapter_ClearConversationMessageResponseBody();

  private static final long serialVersionUID = 0L;

  public ClearConversationMessageResponseBody() {
    // The no-argument form gives an empty message that encodes to zero bytes.
    this(ByteString.EMPTY);
  }

  public ClearConversationMessageResponseBody(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  public ClearConversationMessageResponseBody.Builder newBuilder() {
    ClearConversationMessageResponseBody.Builder builder = new ClearConversationMessageResponseBody.Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ClearConversationMessageResponseBody
        && unknownFields().equals(((ClearConversationMessageResponseBody) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // No cached hash is kept here; each call returns the hash of the unknown-field bytes.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    // The builder is empty, so replace only inserts the prefix and the output is
    // ClearConversationMessageResponseBody{} whatever the content.
    return builder.replace(0, 2, "ClearConversationMessageResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ClearConversationMessageResponseBody, ClearConversationMessageResponseBody.Builder> {
    @Override
    public ClearConversationMessageResponseBody build() {
      return new ClearConversationMessageResponseBody(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ClearConversationMessageResponseBody extends ProtoAdapter<ClearConversationMessageResponseBody> {
    public ProtoAdapter_ClearConversationMessageResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ClearConversationMessageResponseBody.class);
    }

    @Override
    public int encodedSize(ClearConversationMessageResponseBody value) {
      // The size is the length of the stored unknown bytes, which is exactly what encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClearConversationMessageResponseBody value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClearConversationMessageResponseBody decode(ProtoReader reader) throws IOException {
      ClearConversationMessageResponseBody.Builder builder = new ClearConversationMessageResponseBody.Builder();
      long token = reader.beginMessage();
      // Because no field is declared, every tag becomes an unknown field; the loop ends when
      // nextTag reports -1.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ClearConversationMessageResponseBody redact(ClearConversationMessageResponseBody value) {
      ClearConversationMessageResponseBody.Builder builder = value.newBuilder();
      // Clearing the unknown fields leaves nothing, so the redacted copy equals a new no-argument
      // instance.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
