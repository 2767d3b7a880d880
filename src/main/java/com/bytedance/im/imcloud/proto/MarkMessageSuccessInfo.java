package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class MarkMessageSuccessInfo extends Message<MarkMessageSuccessInfo, MarkMessageSuccessInfo.Builder> {
  public static final ProtoAdapter<MarkMessageSuccessInfo> ADAPTER = new ProtoAdapter_MarkMessageSuccessInfo();

  private static final long serialVersionUID = 0L;

  public MarkMessageSuccessInfo() {
    this(ByteString.EMPTY);
  }

  public MarkMessageSuccessInfo(ByteString unknownFields) {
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
    return other instanceof MarkMessageSuccessInfo
        && unknownFields().equals(((MarkMessageSuccessInfo) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "MarkMessageSuccessInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MarkMessageSuccessInfo, Builder> {
    @Override
    public MarkMessageSuccessInfo build() {
      return new MarkMessageSuccessInfo(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MarkMessageSuccessInfo extends ProtoAdapter<MarkMessageSuccessInfo> {
    public ProtoAdapter_MarkMessageSuccessInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MarkMessageSuccessInfo.class);
    }

    @Override
    public int encodedSize(MarkMessageSuccessInfo value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MarkMessageSuccessInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MarkMessageSuccessInfo decode(ProtoReader reader) throws IOException {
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
    public MarkMessageSuccessInfo redact(MarkMessageSuccessInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
