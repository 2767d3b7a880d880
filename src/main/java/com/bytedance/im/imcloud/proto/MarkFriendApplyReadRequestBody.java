/*
 * Wraps a single required int64, ReadIndex, at tag 1 as a Wire protobuf request message.
 * Builder.build() refuses to produce an instance without ReadIndex, and ADAPTER's decode goes
 * through that same builder, so encoded bytes without tag 1 fail to decode. Any other tag is
 * preserved as an unknown field and written back after ReadIndex on encode.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MarkFriendApplyReadRequestBody extends Message<MarkFriendApplyReadRequestBody, MarkFriendApplyReadRequestBody.Builder> {
  public static final ProtoAdapter<MarkFriendApplyReadRequestBody> ADAPTER = new ProtoAdapter_MarkFriendApplyReadRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the builder nor decode applies this value; a missing ReadIndex is an error, not 0.
   */
  public static final Long DEFAULT_READINDEX = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long ReadIndex;

  public MarkFriendApplyReadRequestBody(Long ReadIndex) {
    this(ReadIndex, ByteString.EMPTY);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ReadIndex = ReadIndex;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * ReadIndex is not checked here; equals and hashCode assume it is non-null, as build()
   * guarantees.
   */
  public MarkFriendApplyReadRequestBody(Long ReadIndex, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ReadIndex = ReadIndex;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MarkFriendApplyReadRequestBody)) return false;
    MarkFriendApplyReadRequestBody o = (MarkFriendApplyReadRequestBody) other;
    return unknownFields().equals(o.unknownFields())
        && ReadIndex.equals(o.ReadIndex);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited field, treating 0 as not yet computed: the unknown fields'
    // hash times 37 plus ReadIndex's hash.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ReadIndex.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " is swapped for the class name, so a ReadIndex of 7 prints as
    // MarkFriendApplyReadRequestBody{ReadIndex=7}.
    builder.append(", ReadIndex=").append(ReadIndex);
    return builder.replace(0, 2, "MarkFriendApplyReadRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MarkFriendApplyReadRequestBody, Builder> {
    public Long ReadIndex;

    public Builder() {
    }

    public Builder ReadIndex(Long ReadIndex) {
      this.ReadIndex = ReadIndex;
      return this;
    }

    @Override
    public MarkFriendApplyReadRequestBody build() {
      if (ReadIndex == null) {
        // Produces an exception that names ReadIndex as the missing field.
        throw Internal.missingRequiredFields(ReadIndex, "ReadIndex");
      }
      return new MarkFriendApplyReadRequestBody(ReadIndex, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MarkFriendApplyReadRequestBody extends ProtoAdapter<MarkFriendApplyReadRequestBody> {
    public ProtoAdapter_MarkFriendApplyReadRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, MarkFriendApplyReadRequestBody.class);
    }

    @Override
    public int encodedSize(MarkFriendApplyReadRequestBody value) {
      // Mirrors encode: the tagged varint for ReadIndex plus the raw unknown-field bytes.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.ReadIndex)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MarkFriendApplyReadRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.ReadIndex);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MarkFriendApplyReadRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 repeats, the last value read wins because each call overwrites the builder
          // field.
          case 1: builder.ReadIndex(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unknown tags are decoded raw and kept so they survive a re-encode.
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
    public MarkFriendApplyReadRequestBody redact(MarkFriendApplyReadRequestBody value) {
      // Only unknown fields are removed; ReadIndex is kept as is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
