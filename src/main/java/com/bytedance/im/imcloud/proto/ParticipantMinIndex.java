package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ParticipantMinIndex extends Message<ParticipantMinIndex, ParticipantMinIndex.Builder> {
  public static final ProtoAdapter<ParticipantMinIndex> ADAPTER = new ProtoAdapter_ParticipantMinIndex();

  private static final long serialVersionUID = 0L;

  public ParticipantMinIndex() {
    this(ByteString.EMPTY);
  }

  public ParticipantMinIndex(ByteString unknownFields) {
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
    return other instanceof ParticipantMinIndex;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "ParticipantMinIndex{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ParticipantMinIndex, Builder> {
    @Override
    public ParticipantMinIndex build() {
      return new ParticipantMinIndex(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ParticipantMinIndex extends ProtoAdapter<ParticipantMinIndex> {
    public ProtoAdapter_ParticipantMinIndex() {
      super(FieldEncoding.LENGTH_DELIMITED, ParticipantMinIndex.class);
    }

    @Override
    public int encodedSize(ParticipantMinIndex value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ParticipantMinIndex value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ParticipantMinIndex decode(ProtoReader reader) throws IOException {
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
    public ParticipantMinIndex redact(ParticipantMinIndex value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
