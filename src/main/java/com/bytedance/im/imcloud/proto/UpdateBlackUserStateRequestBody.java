/*
 * Protobuf request body that carries a repeated list of BlackInfo entries under tag 1, plus
 * unrecognised tags kept as raw bytes. The adapter decodes each tag-1 record by appending one
 * element to the Builder's mutable list. build() hands that list to the constructor, which stores
 * an immutable copy. newBuilder() copies the list back into a mutable one, so edits to a builder
 * do not reach the message it came from. Equality compares the list and the unknown fields, and
 * hashCode caches its first result.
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

public final class UpdateBlackUserStateRequestBody extends Message<UpdateBlackUserStateRequestBody, UpdateBlackUserStateRequestBody.Builder> {
  public static final ProtoAdapter<UpdateBlackUserStateRequestBody> ADAPTER = new ProtoAdapter_UpdateBlackUserStateRequestBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.BlackInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BlackInfo> black_info;

  public UpdateBlackUserStateRequestBody(List<BlackInfo> black_info) {
    this(black_info, ByteString.EMPTY);
  }

  public UpdateBlackUserStateRequestBody(List<BlackInfo> black_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The name string labels the exception thrown when the list passed in is null.
    this.black_info = Internal.immutableCopyOf("black_info", black_info);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.black_info = Internal.copyOf("black_info", black_info);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateBlackUserStateRequestBody)) return false;
    UpdateBlackUserStateRequestBody o = (UpdateBlackUserStateRequestBody) other;
    return unknownFields().equals(o.unknownFields())
        && black_info.equals(o.black_info);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field starts at 0, and 0 means not yet computed. Once a result is
    // computed it is stored there for later calls.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Multiplying by 37 before adding makes the hash depend on both the unknown fields and the
      // list contents.
      result = result * 37 + black_info.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out. Otherwise the leading ", " is overwritten by the replace below,
    // giving "UpdateBlackUserStateRequestBody{black_info=[...]}".
    if (!black_info.isEmpty()) builder.append(", black_info=").append(black_info);
    return builder.replace(0, 2, "UpdateBlackUserStateRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UpdateBlackUserStateRequestBody, Builder> {
    public List<BlackInfo> black_info;

    public Builder() {
      // Starts as an empty mutable list so decode can append to it directly without calling the
      // setter.
      black_info = Internal.newMutableList();
    }

    public Builder black_info(List<BlackInfo> black_info) {
      // Rejects lists that contain null elements. The list is stored as given and only copied when
      // build() runs.
      Internal.checkElementsNotNull(black_info);
      this.black_info = black_info;
      return this;
    }

    @Override
    public UpdateBlackUserStateRequestBody build() {
      return new UpdateBlackUserStateRequestBody(black_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UpdateBlackUserStateRequestBody extends ProtoAdapter<UpdateBlackUserStateRequestBody> {
    public ProtoAdapter_UpdateBlackUserStateRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateBlackUserStateRequestBody.class);
    }

    @Override
    public int encodedSize(UpdateBlackUserStateRequestBody value) {
      // The repeated adapter adds up each element's tagged size, so an empty list contributes 0
      // bytes.
      return BlackInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.black_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateBlackUserStateRequestBody value) throws IOException {
      // Each element is written as its own tag-1 record, and the raw unknown bytes follow.
      BlackInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.black_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateBlackUserStateRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence adds one element, so elements keep their wire order and
          // duplicates are kept.
          case 1: builder.black_info.add(BlackInfo.ADAPTER.decode(reader)); break;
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
    public UpdateBlackUserStateRequestBody redact(UpdateBlackUserStateRequestBody value) {
      Builder builder = value.newBuilder();
      // Replaces each element with its redacted BlackInfo form inside the builder's copied list,
      // leaving the original message's list untouched.
      Internal.redactElements(builder.black_info, BlackInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
