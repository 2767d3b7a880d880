/*
 * Defines a protobuf response message with no declared fields, so its whole content is whatever
 * unknown tags arrive on the wire. Decoding stores every tag as an unknown field, encoding writes
 * those bytes straight back, and equality and hashing depend only on them.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class BlockConversationResponseBody extends Message<BlockConversationResponseBody, BlockConversationResponseBody.Builder> {
  /**
   * The codec for this message, handed to the superclass by the constructor.
   */
  public static final ProtoAdapter<BlockConversationResponseBody> ADAPTER = new ProtoAdapter_BlockConversationResponseBody();

  private static final long serialVersionUID = 0L;

  public BlockConversationResponseBody() {
    // The no-argument form gives an empty message with no unknown bytes.
    this(ByteString.EMPTY);
  }

  public BlockConversationResponseBody(ByteString unknownFields) {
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
    // Two instances are equal exactly when their unknown bytes are equal.
    return other instanceof BlockConversationResponseBody
        && unknownFields().equals(((BlockConversationResponseBody) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // No caching is done here; the hash is taken from the unknown bytes on every call.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The buffer is empty, so replace clamps its end to 0 and simply inserts the prefix, giving
    // "BlockConversationResponseBody{}" whatever unknown fields are held.
    return builder.replace(0, 2, "BlockConversationResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BlockConversationResponseBody, Builder> {
    @Override
    public BlockConversationResponseBody build() {
      return new BlockConversationResponseBody(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_BlockConversationResponseBody extends ProtoAdapter<BlockConversationResponseBody> {
    public ProtoAdapter_BlockConversationResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, BlockConversationResponseBody.class);
    }

    @Override
    public int encodedSize(BlockConversationResponseBody value) {
      // The encoded size is just the length of the unknown bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BlockConversationResponseBody value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BlockConversationResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // With no known tags, every tag falls through to this branch and is kept as an unknown
          // field.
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
    public BlockConversationResponseBody redact(BlockConversationResponseBody value) {
      // Clearing the unknown fields leaves nothing, so the redacted result always equals an empty
      // message.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
