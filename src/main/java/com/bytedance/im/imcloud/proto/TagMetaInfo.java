/*
 * Wraps a protobuf message that declares no fields, using the Wire runtime. The adapter keeps
 * every tag it reads as a raw unknown field, and encoding writes those bytes back unchanged. The
 * Builder collects unknown fields, build() turns them into an instance, and newBuilder() carries
 * them back out for edits. Equality and hashing depend only on the kept unknown-field bytes.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TagMetaInfo extends Message<TagMetaInfo, TagMetaInfo.Builder> {
  /**
   * Shared adapter passed to the superclass in the constructor and used by callers to encode or
   * decode this message.
   */
  public static final ProtoAdapter<TagMetaInfo> ADAPTER = new ProtoAdapter_TagMetaInfo();

  private static final long serialVersionUID = 0L;

  public TagMetaInfo() {
    this(ByteString.EMPTY);
  }

  public TagMetaInfo(ByteString unknownFields) {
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
    return other instanceof TagMetaInfo
        && unknownFields().equals(((TagMetaInfo) other).unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace(0, 2, ...) clamps its end to length zero and only inserts
    // the prefix, giving "TagMetaInfo{}".
    return builder.replace(0, 2, "TagMetaInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TagMetaInfo, Builder> {
    @Override
    public TagMetaInfo build() {
      return new TagMetaInfo(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_TagMetaInfo extends ProtoAdapter<TagMetaInfo> {
    public ProtoAdapter_TagMetaInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, TagMetaInfo.class);
    }

    @Override
    public int encodedSize(TagMetaInfo value) {
      // With no declared fields, the encoded size equals the unknown-field byte count, e.g. 0 for
      // a freshly built instance.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TagMetaInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TagMetaInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. Every other tag falls into default
      // and is stored raw with its wire encoding, so re-encoding reproduces it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage so the reader returns to the enclosing message's
      // bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TagMetaInfo redact(TagMetaInfo value) {
      Builder builder = value.newBuilder();
      // Dropping unknown fields removes all content, so a redacted value equals new TagMetaInfo().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
