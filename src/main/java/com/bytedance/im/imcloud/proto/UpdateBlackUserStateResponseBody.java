/*
 * Protobuf response body listing FailedInfo entries under repeated tag 1, plus unrecognised tags
 * kept as raw bytes. Decoding appends one FailedInfo per tag-1 record to the Builder's list.
 * build() passes that list to the constructor, which keeps an immutable copy. newBuilder() makes a
 * fresh mutable copy for changes. Equality covers the list and the unknown bytes, and hashCode is
 * computed once and cached.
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
import java.util.List;

import okio.ByteString;

public final class UpdateBlackUserStateResponseBody extends Message<UpdateBlackUserStateResponseBody, UpdateBlackUserStateResponseBody.Builder> {
  public static final ProtoAdapter<UpdateBlackUserStateResponseBody> ADAPTER = new ProtoAdapter_UpdateBlackUserStateResponseBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.FailedInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FailedInfo> failed_info;

  public UpdateBlackUserStateResponseBody(List<FailedInfo> failed_info) {
    this(failed_info, ByteString.EMPTY);
  }

  public UpdateBlackUserStateResponseBody(List<FailedInfo> failed_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // A null list makes this call throw, with "failed_info" naming the field in the message.
    this.failed_info = Internal.immutableCopyOf("failed_info", failed_info);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so adding to the builder's list leaves this instance's list as it is.
    builder.failed_info = Internal.copyOf("failed_info", failed_info);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateBlackUserStateResponseBody)) return false;
    UpdateBlackUserStateResponseBody o = (UpdateBlackUserStateResponseBody) other;
    return unknownFields().equals(o.unknownFields())
        && failed_info.equals(o.failed_info);
  }

  @Override
  public int hashCode() {
    // 0 marks an uncomputed hash. The value computed below is stored in the inherited field and
    // returned directly on later calls.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + failed_info.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only a non-empty list is printed. The replace then swaps the first ", " for the class-name
    // prefix, and an empty list yields "UpdateBlackUserStateResponseBody{}".
    if (!failed_info.isEmpty()) builder.append(", failed_info=").append(failed_info);
    return builder.replace(0, 2, "UpdateBlackUserStateResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UpdateBlackUserStateResponseBody, Builder> {
    public List<FailedInfo> failed_info;

    public Builder() {
      // Begins empty so decode can add elements to it without replacing the list.
      failed_info = Internal.newMutableList();
    }

    public Builder failed_info(List<FailedInfo> failed_info) {
      // Fails on any null element now rather than later in build().
      Internal.checkElementsNotNull(failed_info);
      this.failed_info = failed_info;
      return this;
    }

    @Override
    public UpdateBlackUserStateResponseBody build() {
      return new UpdateBlackUserStateResponseBody(failed_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UpdateBlackUserStateResponseBody extends ProtoAdapter<UpdateBlackUserStateResponseBody> {
    public ProtoAdapter_UpdateBlackUserStateResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateBlackUserStateResponseBody.class);
    }

    @Override
    public int encodedSize(UpdateBlackUserStateResponseBody value) {
      // Per-element tagged sizes plus the unknown-byte count. This must match exactly what encode
      // writes.
      return FailedInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.failed_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateBlackUserStateResponseBody value) throws IOException {
      // Writes one tag-1 record per element in list order, then the raw unknown fields.
      FailedInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.failed_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateBlackUserStateResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 record adds one FailedInfo, keeping wire order and repeats.
          case 1: builder.failed_info.add(FailedInfo.ADAPTER.decode(reader)); break;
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
    public UpdateBlackUserStateResponseBody redact(UpdateBlackUserStateResponseBody value) {
      Builder builder = value.newBuilder();
      // Redacts each list element with FailedInfo's own adapter. The builder holds a copy, so the
      // source message is unchanged.
      Internal.redactElements(builder.failed_info, FailedInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
