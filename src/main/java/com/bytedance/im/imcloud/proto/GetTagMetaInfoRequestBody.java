/*
 * Carries one optional boolean flag as a protobuf message, with a Builder to assemble it and a
 * nested adapter that sizes, writes, reads and redacts it. Decoding builds through the Builder,
 * and unknown tags travel along as raw bytes that encode appends after field 1 and that equals and
 * hashCode take into account.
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

public final class GetTagMetaInfoRequestBody extends Message<GetTagMetaInfoRequestBody, GetTagMetaInfoRequestBody.Builder> {
  public static final ProtoAdapter<GetTagMetaInfoRequestBody> ADAPTER = new ProtoAdapter_GetTagMetaInfoRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the code shown: a message decoded without tag 1 keeps filter_deleted_tag as
   * null, not false.
   */
  public static final Boolean DEFAULT_FILTER_DELETED_TAG = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean filter_deleted_tag;

  public GetTagMetaInfoRequestBody(Boolean filter_deleted_tag) {
    this(filter_deleted_tag, ByteString.EMPTY);
  }

  public GetTagMetaInfoRequestBody(Boolean filter_deleted_tag, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null is allowed and means the field is absent; encodedSize then adds nothing for tag 1 and
    // encode writes nothing for it.
    this.filter_deleted_tag = filter_deleted_tag;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.filter_deleted_tag = filter_deleted_tag;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetTagMetaInfoRequestBody)) return false;
    GetTagMetaInfoRequestBody o = (GetTagMetaInfoRequestBody) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(filter_deleted_tag, o.filter_deleted_tag);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Worked case: with filter_deleted_tag true this step gives u * 37 + 1231, where u is the
      // unknown-fields hash and 1231 is Boolean.TRUE.hashCode(). False gives u * 37 + 1237, and
      // null gives u * 37.
      result = result * 37 + (filter_deleted_tag != null ? filter_deleted_tag.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (filter_deleted_tag != null) builder.append(", filter_deleted_tag=").append(filter_deleted_tag);
    // With no flag set the builder is empty, so the output is "GetTagMetaInfoRequestBody{}"; with
    // true it is "GetTagMetaInfoRequestBody{filter_deleted_tag=true}".
    return builder.replace(0, 2, "GetTagMetaInfoRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetTagMetaInfoRequestBody, Builder> {
    public Boolean filter_deleted_tag;

    public Builder filter_deleted_tag(Boolean filter_deleted_tag) {
      this.filter_deleted_tag = filter_deleted_tag;
      return this;
    }

    @Override
    public GetTagMetaInfoRequestBody build() {
      return new GetTagMetaInfoRequestBody(filter_deleted_tag, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetTagMetaInfoRequestBody extends ProtoAdapter<GetTagMetaInfoRequestBody> {
    public ProtoAdapter_GetTagMetaInfoRequestBody() {
      // LENGTH_DELIMITED makes an enclosing message write this one as a length prefix followed by
      // its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, GetTagMetaInfoRequestBody.class);
    }

    @Override
    public int encodedSize(GetTagMetaInfoRequestBody value) {
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.filter_deleted_tag)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTagMetaInfoRequestBody value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.filter_deleted_tag);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTagMetaInfoRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 occurs more than once, each decode overwrites the Builder value, so the last
          // one wins.
          case 1: builder.filter_deleted_tag(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and kept, so
            // re-encoding this message still carries them.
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
    public GetTagMetaInfoRequestBody redact(GetTagMetaInfoRequestBody value) {
      Builder builder = value.newBuilder();
      // No field is marked for redaction, so redacting only drops the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
