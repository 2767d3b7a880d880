/*
 * An immutable protobuf message carrying two repeated 64-bit integer lists, under tags 1 and 2,
 * with Wire code to convert it to and from bytes. Instances are made directly or through Builder,
 * which collects mutable lists and copies them into immutable ones on build. ADAPTER's decode
 * fills a Builder tag by tag, and encode writes the lists back. Any unrecognised tags are kept as
 * raw bytes, so they are written out again on encode.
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

public final class DeleteFriendRequestBody extends Message<DeleteFriendRequestBody, DeleteFriendRequestBody.Builder> {
  /**
   * Shared codec handed to every instance's superclass; sizing, encoding, decoding and redaction
   * all go through it.
   */
  public static final ProtoAdapter<DeleteFriendRequestBody> ADAPTER = new ProtoAdapter_DeleteFriendRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Each element is written as its own tagged varint; after construction the list is never null
   * and cannot be modified.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> user_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> user_ids;

  public DeleteFriendRequestBody(List<Long> user_id, List<Long> user_ids) {
    this(user_id, user_ids, ByteString.EMPTY);
  }

  /**
   * Both lists are copied into immutable lists, so later edits to the caller's lists never reach
   * the message; a null list or null element throws here.
   */
  public DeleteFriendRequestBody(List<Long> user_id, List<Long> user_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = Internal.immutableCopyOf("user_id", user_id);
    this.user_ids = Internal.immutableCopyOf("user_ids", user_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies let the builder be edited without touching this immutable message; unknown
    // fields carry over so a rebuild keeps them.
    builder.user_id = Internal.copyOf("user_id", user_id);
    builder.user_ids = Internal.copyOf("user_ids", user_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeleteFriendRequestBody)) return false;
    DeleteFriendRequestBody o = (DeleteFriendRequestBody) other;
    // Unknown fields take part in equality, so two messages with the same ids but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && user_id.equals(o.user_id)
        && user_ids.equals(o.user_ids);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result with 0 meaning "not computed", so a hash that
    // really equals 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + user_id.hashCode();
      result = result * 37 + user_ids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each non-empty list adds a ", name=" prefix, and replace(0, 2) swaps the first ", " for the
    // class name; with both lists empty the builder is empty and the result is
    // "DeleteFriendRequestBody{}".
    if (!user_id.isEmpty()) builder.append(", user_id=").append(user_id);
    if (!user_ids.isEmpty()) builder.append(", user_ids=").append(user_ids);
    return builder.replace(0, 2, "DeleteFriendRequestBody{").append('}').toString();
  }

  public static final class ProtoAdapter_DeleteFriendRequestBody extends ProtoAdapter<DeleteFriendRequestBody> {
    public ProtoAdapter_DeleteFriendRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteFriendRequestBody.class);
    }

    @Override
    public int encodedSize(DeleteFriendRequestBody value) {
      // Must match the byte count encode produces; an empty list adds 0.
      return ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(1, value.user_id)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(2, value.user_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeleteFriendRequestBody value) throws IOException {
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 1, value.user_id);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 2, value.user_ids);
      // Unknown fields go after the known tags, as the raw bytes they were read as.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeleteFriendRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds; beginMessage and endMessage must
      // bracket the loop so nested reads stop at the right place.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_id.add(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.user_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded raw by wire type and stored, so fields from a newer
            // schema survive a decode-encode round trip.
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
    public DeleteFriendRequestBody redact(DeleteFriendRequestBody value) {
      Builder builder = value.newBuilder();
      // Neither id list is marked redacted, so redaction only drops unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DeleteFriendRequestBody, Builder> {
    public List<Long> user_id;

    public List<Long> user_ids;

    public Builder() {
      user_id = Internal.newMutableList();
      user_ids = Internal.newMutableList();
    }

    public Builder user_id(List<Long> user_id) {
      // Throws if the list is null or holds a null; the list is stored without copying, so caller
      // edits before build still show up.
      Internal.checkElementsNotNull(user_id);
      this.user_id = user_id;
      return this;
    }

    public Builder user_ids(List<Long> user_ids) {
      Internal.checkElementsNotNull(user_ids);
      this.user_ids = user_ids;
      return this;
    }

    @Override
    public DeleteFriendRequestBody build() {
      // The constructor copies the lists, so the builder can keep being edited or reused after
      // build without changing the result.
      return new DeleteFriendRequestBody(user_id, user_ids, super.buildUnknownFields());
    }
  }
}
