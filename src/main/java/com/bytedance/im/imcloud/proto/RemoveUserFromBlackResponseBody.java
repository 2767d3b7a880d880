/*
 * Wire protobuf message holding a repeated list of FailedInfo submessages at tag 1, plus
 * unrecognised fields kept as raw bytes. Messages are immutable and are changed only through
 * newBuilder() and Builder.build(). The nested adapter encodes each element through
 * FailedInfo.ADAPTER and decodes tag by tag into a Builder. Its redact also redacts every
 * FailedInfo element, not just the unknown bytes.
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

public final class RemoveUserFromBlackResponseBody extends Message<RemoveUserFromBlackResponseBody, RemoveUserFromBlackResponseBody.Builder> {
  public static final ProtoAdapter<RemoveUserFromBlackResponseBody> ADAPTER = new ProtoAdapter_RemoveUserFromBlackResponseBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.FailedInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FailedInfo> failed_info;

  public RemoveUserFromBlackResponseBody(List<FailedInfo> failed_info) {
    this(failed_info, ByteString.EMPTY);
  }

  /**
   * Both constructors end here. The list is copied into an unmodifiable one, so the builder or
   * caller cannot change this message's failed_info afterwards.
   */
  public RemoveUserFromBlackResponseBody(List<FailedInfo> failed_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.failed_info = Internal.immutableCopyOf("failed_info", failed_info);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.failed_info = Internal.copyOf("failed_info", failed_info);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RemoveUserFromBlackResponseBody)) return false;
    RemoveUserFromBlackResponseBody o = (RemoveUserFromBlackResponseBody) other;
    // Unknown fields take part in equality, so two messages with equal failed_info lists but
    // different preserved bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && failed_info.equals(o.failed_info);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 counts as not computed, so a real hash of 0 is recomputed on each call.
    // Element hashes come from FailedInfo's own hashCode through the list.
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
    if (!failed_info.isEmpty()) builder.append(", failed_info=").append(failed_info);
    // Drops the leading ", " of the first part. An empty list prints
    // RemoveUserFromBlackResponseBody{}.
    return builder.replace(0, 2, "RemoveUserFromBlackResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RemoveUserFromBlackResponseBody, Builder> {
    public List<FailedInfo> failed_info;

    public Builder() {
      failed_info = Internal.newMutableList();
    }

    /**
     * Stores the given list without copying once its elements pass the non-null check. build()
     * makes the copy.
     */
    public Builder failed_info(List<FailedInfo> failed_info) {
      Internal.checkElementsNotNull(failed_info);
      this.failed_info = failed_info;
      return this;
    }

    @Override
    public RemoveUserFromBlackResponseBody build() {
      return new RemoveUserFromBlackResponseBody(failed_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RemoveUserFromBlackResponseBody extends ProtoAdapter<RemoveUserFromBlackResponseBody> {
    public ProtoAdapter_RemoveUserFromBlackResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, RemoveUserFromBlackResponseBody.class);
    }

    @Override
    public int encodedSize(RemoveUserFromBlackResponseBody value) {
      // Each element costs its tag byte, a length varint and FailedInfo.ADAPTER's size for it,
      // because submessages are length-delimited.
      return FailedInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.failed_info) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RemoveUserFromBlackResponseBody value) throws IOException {
      FailedInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.failed_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RemoveUserFromBlackResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence holds exactly one submessage, which FailedInfo.ADAPTER reads
          // within its length prefix before the loop continues.
          case 1: builder.failed_info.add(FailedInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are kept raw on the builder so re-encoding preserves them.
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
    public RemoveUserFromBlackResponseBody redact(RemoveUserFromBlackResponseBody value) {
      Builder builder = value.newBuilder();
      // newBuilder() gave the builder its own list, so replacing elements with their redacted
      // forms here leaves the original message's list intact.
      Internal.redactElements(builder.failed_info, FailedInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
