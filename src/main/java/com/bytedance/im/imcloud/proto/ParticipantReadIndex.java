package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ParticipantReadIndex extends Message<ParticipantReadIndex, ParticipantReadIndex.Builder> {
  public static final ProtoAdapter<ParticipantReadIndex> ADAPTER = new ProtoAdapter_ParticipantReadIndex();

  private static final long serialVersionUID = 0L;

  public ParticipantReadIndex() {
    this(ByteString.EMPTY);
  }

  public ParticipantReadIndex(ByteString unknownFields) {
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
    return other instanceof ParticipantReadIndex;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "ParticipantReadIndex{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ParticipantReadIndex, Builder> {
    @Override
    public ParticipantReadIndex build() {
      return new ParticipantReadIndex(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ParticipantReadIndex extends ProtoAdapter<ParticipantReadIndex> {
    public ProtoAdapter_ParticipantReadIndex() {
      super(FieldEncoding.LENGTH_DELIMITED, ParticipantReadIndex.class);
    }

    @Override
    public int encodedSize(ParticipantReadIndex value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ParticipantReadIndex value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ParticipantReadIndex decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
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
    public ParticipantReadIndex redact(ParticipantReadIndex value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
