/*
 * Wire protobuf message holding one repeated int64 field at tag 1, plus any unrecognised fields
 * kept as raw bytes. Instances are immutable: changes go through newBuilder(), which copies the
 * list into a Builder whose build() makes a new message. The nested adapter converts between
 * messages and bytes. Its decode fills a Builder tag by tag, its encode writes the list and then
 * the saved unknown bytes, and its redact drops those unknown bytes.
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

public final class RemoveUserFromBlackRequestBody extends Message<RemoveUserFromBlackRequestBody, RemoveUserFromBlackRequestBody.Builder> {
  public static final ProtoAdapter<RemoveUserFromBlackRequestBody> ADAPTER = new ProtoAdapter_RemoveUserFromBlackRequestBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> user_id;

  public RemoveUserFromBlackRequestBody(List<Long> user_id) {
    this(user_id, ByteString.EMPTY);
  }

  /**
   * Both constructors end here. The list is copied into an unmodifiable list under the name
   * user_id, so later edits to the caller's or the builder's list do not reach this message.
   */
  public RemoveUserFromBlackRequestBody(List<Long> user_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = Internal.immutableCopyOf("user_id", user_id);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = Internal.copyOf("user_id", user_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RemoveUserFromBlackRequestBody)) return false;
    RemoveUserFromBlackRequestBody o = (RemoveUserFromBlackRequestBody) other;
    return unknownFields().equals(o.unknownFields())
        && user_id.equals(o.user_id);
  }

  @Override
  public int hashCode() {
    // Caches the result in the inherited hashCode field, where 0 means not yet computed. A message
    // whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + user_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!user_id.isEmpty()) builder.append(", user_id=").append(user_id);
    // Each appended part starts with ", ", so replacing the first two characters with the class
    // prefix drops the leading separator. For example, user_id [1, 2] gives
    // RemoveUserFromBlackRequestBody{user_id=[1, 2]}, and an empty list gives
    // RemoveUserFromBlackRequestBody{}.
    return builder.replace(0, 2, "RemoveUserFromBlackRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RemoveUserFromBlackRequestBody, Builder> {
    public List<Long> user_id;

    public Builder() {
      user_id = Internal.newMutableList();
    }

    /**
     * After checking that the elements are non-null, keeps the caller's list itself rather than a
     * copy. Edits to that list still show up until build() copies it.
     */
    public Builder user_id(List<Long> user_id) {
      Internal.checkElementsNotNull(user_id);
      this.user_id = user_id;
      return this;
    }

    @Override
    public RemoveUserFromBlackRequestBody build() {
      return new RemoveUserFromBlackRequestBody(user_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RemoveUserFromBlackRequestBody extends ProtoAdapter<RemoveUserFromBlackRequestBody> {
    public ProtoAdapter_RemoveUserFromBlackRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, RemoveUserFromBlackRequestBody.class);
    }

    @Override
    public int encodedSize(RemoveUserFromBlackRequestBody value) {
      // Each id is written as its own tag-plus-varint entry. One id of 5 costs 1 tag byte and 1
      // value byte, 2 in total, while a negative id needs a 10-byte varint.
      return ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(1, value.user_id) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RemoveUserFromBlackRequestBody value) throws IOException {
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 1, value.user_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RemoveUserFromBlackRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 once the message's bytes are used up. Each tag-1 entry appends one
      // id, so repeated entries keep their wire order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_id.add(ProtoAdapter.INT64.decode(reader)); break;
          // Tags not handled above are decoded in their raw wire form and stored on the builder,
          // so encode() writes them back unchanged.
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
    public RemoveUserFromBlackRequestBody redact(RemoveUserFromBlackRequestBody value) {
      Builder builder = value.newBuilder();
      // The id list carries no redaction marking, so only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
