/*
 * Is a fieldless Wire reply message whose only content is any unknown fields received with it.
 * Decode files every tag as an unknown field and encode writes those raw bytes back, so tags this
 * class does not declare pass through intact.
 */
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class MarkFriendApplyReadResponseBody extends Message<MarkFriendApplyReadResponseBody, MarkFriendApplyReadResponseBody.Builder> {
  public static final ProtoAdapter<MarkFriendApplyReadResponseBody> ADAPTER = new ProtoAdapter_MarkFriendApplyReadResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Builds an instance with no unknown fields.
   */
  public MarkFriendApplyReadResponseBody() {
    this(ByteString.EMPTY);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public MarkFriendApplyReadResponseBody(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public boolean equals(Object other) {
    // With no declared fields all instances are equal and share hash 0; unknown fields are ignored
    // here.
    return other instanceof MarkFriendApplyReadResponseBody;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public String toString() {
    // On an empty builder replace(0, 2, ...) acts as an insert, producing
    // MarkFriendApplyReadResponseBody{}.
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "MarkFriendApplyReadResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MarkFriendApplyReadResponseBody, Builder> {
    @Override
    public MarkFriendApplyReadResponseBody build() {
      // buildUnknownFields collects whatever decode or newBuilder added.
      return new MarkFriendApplyReadResponseBody(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MarkFriendApplyReadResponseBody extends ProtoAdapter<MarkFriendApplyReadResponseBody> {
    public ProtoAdapter_MarkFriendApplyReadResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, MarkFriendApplyReadResponseBody.class);
    }

    @Override
    public int encodedSize(MarkFriendApplyReadResponseBody value) {
      // Only unknown-field bytes are counted, the same bytes encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MarkFriendApplyReadResponseBody value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MarkFriendApplyReadResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // No tags are declared, so every entry, whatever its number, is read raw and kept.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MarkFriendApplyReadResponseBody redact(MarkFriendApplyReadResponseBody value) {
      // Clearing unknown fields leaves nothing, so the result is an empty message equal to any
      // other.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
