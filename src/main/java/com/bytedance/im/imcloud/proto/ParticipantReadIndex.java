/*
 * Pairs a user id with an index as an immutable protobuf message of two int64 fields, plus unknown
 * fields. Values are set on a Builder, and build() makes the message. The nested adapter writes
 * tag 1, tag 2 and then the unknown bytes, and reads them back into a new Builder. newBuilder()
 * reopens a message for edits, and equality and hashing take the unknown bytes into account.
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

public final class ParticipantReadIndex extends Message<ParticipantReadIndex, ParticipantReadIndex.Builder> {
  public static final ProtoAdapter<ParticipantReadIndex> ADAPTER = new ProtoAdapter_ParticipantReadIndex();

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
  public final Long index;

  /**
   * The message starts with no unknown fields. A null argument leaves its tag out of the encoded
   * bytes.
   */
  public ParticipantReadIndex(Long user_id, Long index) {
    this(user_id, index, ByteString.EMPTY);
  }

  public ParticipantReadIndex(Long user_id, Long index, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.index = index;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.index = index;
    // Unknown fields are carried over so that tags this class does not define survive a rebuild.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ParticipantReadIndex)) return false;
    ParticipantReadIndex o = (ParticipantReadIndex) other;
    // Matching user_id and index are not enough for equality; the unknown bytes must match too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(index, o.index);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field, with 0 meaning not yet computed. Null fields
    // count as 0, and each step multiplies by 37 before adding.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (index != null ? index.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (index != null) builder.append(", index=").append(index);
    // The first ", " is swapped for the class name. For example, user_id 7 alone gives
    // "ParticipantReadIndex{user_id=7}", and an empty message gives "ParticipantReadIndex{}".
    return builder.replace(0, 2, "ParticipantReadIndex{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ParticipantReadIndex, Builder> {
    public Long user_id;

    public Long index;

    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder index(Long index) {
      this.index = index;
      return this;
    }

    @Override
    public ParticipantReadIndex build() {
      // Unknown fields collected by decode or copied by newBuilder are attached to the built
      // message.
      return new ParticipantReadIndex(user_id, index, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ParticipantReadIndex extends ProtoAdapter<ParticipantReadIndex> {
    public ProtoAdapter_ParticipantReadIndex() {
      super(FieldEncoding.LENGTH_DELIMITED, ParticipantReadIndex.class);
    }

    @Override
    public int encodedSize(ParticipantReadIndex value) {
      // A null field adds 0 bytes, the same as encode, which writes nothing for it.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.user_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.index)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ParticipantReadIndex value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.user_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.index);
      // The unknown bytes follow the known tags, written as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ParticipantReadIndex decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag gives -1 at the end of this message's bytes, which beginMessage bounded.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_id(ProtoAdapter.INT64.decode(reader)); break;
          // If tag 2 repeats, the last value read replaces the earlier one.
          case 2: builder.index(ProtoAdapter.INT64.decode(reader)); break;
          // An unrecognized tag is read by its wire type and kept as an unknown field, so it is
          // written back on encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back so the reader resumes after this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ParticipantReadIndex redact(ParticipantReadIndex value) {
      // Redaction only drops the unknown fields; user_id and index stay as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
