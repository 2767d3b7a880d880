/*
 * Protobuf result message with no declared fields. The adapter keeps every tag it receives as raw
 * unknown bytes and writes them back on encode. equals checks only the type and hashCode is a
 * fixed value, so any two instances compare equal even when their unknown bytes differ. The
 * Builder and newBuilder move unknown fields between instances, and redact drops them.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UpdateConversationParticipantResult extends Message<UpdateConversationParticipantResult, UpdateConversationParticipantResult.Builder> {
  public static final ProtoAdapter<UpdateConversationParticipantResult> ADAPTER = new ProtoAdapter_UpdateConversationParticipantResult();

  private static final long serialVersionUID = 0L;

  public UpdateConversationParticipantResult() {
    this(ByteString.EMPTY);
  }

  public UpdateConversationParticipantResult(ByteString unknownFields) {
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
    // Unknown fields are not compared, so two instances decoded from different bytes are still
    // equal.
    return other instanceof UpdateConversationParticipantResult;
  }

  @Override
  public int hashCode() {
    // A constant value stays consistent with equals, which treats all instances as equal.
    return 0;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nothing is appended first, so replace only inserts the prefix, giving
    // "UpdateConversationParticipantResult{}" whatever the unknown fields hold.
    return builder.replace(0, 2, "UpdateConversationParticipantResult{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UpdateConversationParticipantResult, Builder> {
    @Override
    public UpdateConversationParticipantResult build() {
      return new UpdateConversationParticipantResult(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UpdateConversationParticipantResult extends ProtoAdapter<UpdateConversationParticipantResult> {
    public ProtoAdapter_UpdateConversationParticipantResult() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateConversationParticipantResult.class);
    }

    @Override
    public int encodedSize(UpdateConversationParticipantResult value) {
      // The size is just the unknown-byte count, 0 for a default instance.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateConversationParticipantResult value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateConversationParticipantResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // With no declared tags, every tag goes to default and is saved with its wire encoding until
      // nextTag returns -1.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the region opened by beginMessage so the reader resumes in the enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UpdateConversationParticipantResult redact(UpdateConversationParticipantResult value) {
      Builder builder = value.newBuilder();
      // Clearing unknown fields leaves an instance with no content at all.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
