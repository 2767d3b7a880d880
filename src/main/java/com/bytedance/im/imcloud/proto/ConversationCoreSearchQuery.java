/*
 * Defines a Wire protobuf message with no declared fields, so every tag read from the wire is held
 * only as unknown-field bytes and re-emitted unchanged by encode. Equality, hashing, size and
 * redaction all work on those bytes alone.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ConversationCoreSearchQuery extends Message<ConversationCoreSearchQuery, ConversationCoreSearchQuery.Builder> {
  public static final ProtoAdapter<ConversationCoreSearchQuery> ADAPTER = new ProtoAdapter_ConversationCoreSearchQuery();

  private static final long serialVersionUID = 0L;

  public ConversationCoreSearchQuery() {
    this(ByteString.EMPTY);
  }

  public ConversationCoreSearchQuery(ByteString unknownFields) {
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
    // Two instances are equal only when their stored unknown bytes are equal, since there is
    // nothing else to compare.
    return other instanceof ConversationCoreSearchQuery
        && unknownFields().equals(((ConversationCoreSearchQuery) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nothing is ever appended, so replace works on an empty buffer and the text is always
    // "ConversationCoreSearchQuery{}".
    return builder.replace(0, 2, "ConversationCoreSearchQuery{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationCoreSearchQuery, Builder> {
    @Override
    public ConversationCoreSearchQuery build() {
      return new ConversationCoreSearchQuery(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationCoreSearchQuery extends ProtoAdapter<ConversationCoreSearchQuery> {
    public ProtoAdapter_ConversationCoreSearchQuery() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationCoreSearchQuery.class);
    }

    @Override
    public int encodedSize(ConversationCoreSearchQuery value) {
      // The encoded size equals the length of the kept unknown bytes, the only thing encode
      // writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationCoreSearchQuery value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationCoreSearchQuery decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // No case labels exist, so each field read is kept as an unknown field with its tag and wire
      // encoding until -1 ends the message.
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
    public ConversationCoreSearchQuery redact(ConversationCoreSearchQuery value) {
      Builder builder = value.newBuilder();
      // Dropping the unknown fields empties the message entirely.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
