/*
 * An immutable protobuf message holding one repeated list of FailedInfo messages under tag 1, with
 * Wire code to convert it to and from bytes. Builder gathers entries in a mutable list and build
 * copies them into an immutable one. ADAPTER decodes each tag-1 entry through FailedInfo's own
 * adapter, and keeps any other tag as raw unknown bytes to write back out on encode.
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

public final class DeleteFriendResponseBody extends Message<DeleteFriendResponseBody, DeleteFriendResponseBody.Builder> {
  /**
   * Shared codec given to each instance's superclass and used for sizing, encoding, decoding and
   * redaction.
   */
  public static final ProtoAdapter<DeleteFriendResponseBody> ADAPTER = new ProtoAdapter_DeleteFriendResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Each element is a nested length-delimited FailedInfo message; the list is never null and is
   * immutable once built.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.FailedInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FailedInfo> FailedInfos;

  public DeleteFriendResponseBody(List<FailedInfo> FailedInfos) {
    this(FailedInfos, ByteString.EMPTY);
  }

  /**
   * The list is copied into an immutable list; a null list or null element throws here, so the
   * field can't be null afterwards.
   */
  public DeleteFriendResponseBody(List<FailedInfo> FailedInfos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.FailedInfos = Internal.immutableCopyOf("FailedInfos", FailedInfos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a mutable copy so builder edits never alter this message, and carries
    // unknown fields across.
    builder.FailedInfos = Internal.copyOf("FailedInfos", FailedInfos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeleteFriendResponseBody)) return false;
    DeleteFriendResponseBody o = (DeleteFriendResponseBody) other;
    return unknownFields().equals(o.unknownFields())
        && FailedInfos.equals(o.FailedInfos);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field; 0 means not yet computed, so a true hash of 0 is recomputed
    // each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + FailedInfos.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // replace(0, 2) turns the leading ", " into the class name; with an empty list this yields
    // "DeleteFriendResponseBody{}".
    if (!FailedInfos.isEmpty()) builder.append(", FailedInfos=").append(FailedInfos);
    return builder.replace(0, 2, "DeleteFriendResponseBody{").append('}').toString();
  }

  public static final class ProtoAdapter_DeleteFriendResponseBody extends ProtoAdapter<DeleteFriendResponseBody> {
    public ProtoAdapter_DeleteFriendResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteFriendResponseBody.class);
    }

    @Override
    public int encodedSize(DeleteFriendResponseBody value) {
      // Must equal the bytes encode writes: each entry's nested size plus tag and length prefix,
      // then the raw unknown bytes.
      return FailedInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.FailedInfos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeleteFriendResponseBody value) throws IOException {
      FailedInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.FailedInfos);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeleteFriendResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence is one whole FailedInfo, decoded by its adapter within its own
          // length bound and appended in wire order.
          case 1: builder.FailedInfos.add(FailedInfo.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are read raw by wire type and kept, so they are written back unchanged by
            // encode.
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
    public DeleteFriendResponseBody redact(DeleteFriendResponseBody value) {
      Builder builder = value.newBuilder();
      // Each nested FailedInfo is redacted through its own adapter before unknown fields here are
      // dropped.
      Internal.redactElements(builder.FailedInfos, FailedInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DeleteFriendResponseBody, Builder> {
    public List<FailedInfo> FailedInfos;

    public Builder() {
      FailedInfos = Internal.newMutableList();
    }

    public Builder FailedInfos(List<FailedInfo> FailedInfos) {
      // Throws on a null list or null element; the list is kept by reference until build copies
      // it.
      Internal.checkElementsNotNull(FailedInfos);
      this.FailedInfos = FailedInfos;
      return this;
    }

    @Override
    public DeleteFriendResponseBody build() {
      return new DeleteFriendResponseBody(FailedInfos, super.buildUnknownFields());
    }
  }
}
