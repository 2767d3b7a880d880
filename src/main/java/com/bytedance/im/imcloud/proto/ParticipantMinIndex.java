/*
 * Pairs a user id with a minimum index as an immutable protobuf message of two int64 fields, plus
 * unknown fields. A Builder collects the values, and build() creates the message. The nested
 * adapter encodes tag 1, then tag 2, then the unknown bytes, and decodes back through a new
 * Builder. newBuilder() returns a message to a Builder for changes, and equality and hashing
 * include the unknown bytes.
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

public final class ParticipantMinIndex extends Message<ParticipantMinIndex, ParticipantMinIndex.Builder> {
  public static final ProtoAdapter<ParticipantMinIndex> ADAPTER = new ProtoAdapter_ParticipantMinIndex();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long user_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long min_index;

  /**
   * No unknown fields are attached here. A null argument leaves its tag out of the encoding.
   */
  public ParticipantMinIndex(Long user_id, Long min_index) {
    this(user_id, min_index, ByteString.EMPTY);
  }

  public ParticipantMinIndex(Long user_id, Long min_index, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.min_index = min_index;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.min_index = min_index;
    // Copying the unknown fields keeps tags this class does not define when the message is
    // rebuilt.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ParticipantMinIndex)) return false;
    ParticipantMinIndex o = (ParticipantMinIndex) other;
    // Messages whose two fields match but whose unknown bytes differ are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(min_index, o.min_index);
  }

  @Override
  public int hashCode() {
    // The cached hash lives in the base class field, and 0 means it has not been computed yet.
    // Null fields count as 0, and each step multiplies by 37 before adding the next field.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (min_index != null ? min_index.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (min_index != null) builder.append(", min_index=").append(min_index);
    // replace(0, 2, ...) swaps the first ", " for the class name. For example, min_index 5 alone
    // gives "ParticipantMinIndex{min_index=5}", and no fields give "ParticipantMinIndex{}".
    return builder.replace(0, 2, "ParticipantMinIndex{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ParticipantMinIndex, Builder> {
    public Long user_id;

    public Long min_index;

    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder min_index(Long min_index) {
      this.min_index = min_index;
      return this;
    }

    @Override
    public ParticipantMinIndex build() {
      // Unknown fields added during decode or by newBuilder are attached to the new message here.
      return new ParticipantMinIndex(user_id, min_index, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ParticipantMinIndex extends ProtoAdapter<ParticipantMinIndex> {
    public ProtoAdapter_ParticipantMinIndex() {
      super(FieldEncoding.LENGTH_DELIMITED, ParticipantMinIndex.class);
    }

    @Override
    public int encodedSize(ParticipantMinIndex value) {
      // A null field adds 0 bytes, matching encode, which skips it.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.user_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.min_index)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ParticipantMinIndex value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.user_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.min_index);
      // Unknown bytes go last, written unchanged from when they were decoded.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ParticipantMinIndex decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of the bytes that beginMessage bounded.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_id(ProtoAdapter.INT64.decode(reader)); break;
          // If tag 2 appears twice, the later value overwrites the earlier one.
          case 2: builder.min_index(ProtoAdapter.INT64.decode(reader)); break;
          // Any other tag is decoded by its wire type and stored as an unknown field instead of
          // being dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Passing the token from beginMessage lets the reader continue right after this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ParticipantMinIndex redact(ParticipantMinIndex value) {
      // Only the unknown fields are removed; user_id and min_index are kept unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
