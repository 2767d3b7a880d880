/*
 * Immutable protobuf response carrying a single repeated list of 64-bit participant ids, with a
 * Builder and a wire adapter. Decoding starts a Builder with an empty mutable list and appends one
 * id per tag-1 occurrence. build() then freezes an immutable copy through the constructor. Tags
 * the adapter does not recognise are stored as unknown fields and written back after the list on
 * encode, and redaction strips only those unknown bytes.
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

public final class BatchMarkConversationParticipantResponseBody extends Message<BatchMarkConversationParticipantResponseBody, BatchMarkConversationParticipantResponseBody.Builder> {
  public static final ProtoAdapter<BatchMarkConversationParticipantResponseBody> ADAPTER = new ProtoAdapter_BatchMarkConversationParticipantResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Repeated INT64: each id is written as its own tag 1 plus a signed varint, so ids from 0 to 127
   * take one varint byte and a negative id takes ten.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> failed_participants;

  public BatchMarkConversationParticipantResponseBody(List<Long> failed_participants) {
    this(failed_participants, ByteString.EMPTY);
  }

  public BatchMarkConversationParticipantResponseBody(List<Long> failed_participants, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Immutable copy, so later edits to the caller's list do not show through.
    this.failed_participants = Internal.immutableCopyOf("failed_participants", failed_participants);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder receives a mutable copy, which keeps this instance's list unchanged.
    builder.failed_participants = Internal.copyOf("failed_participants", failed_participants);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BatchMarkConversationParticipantResponseBody)) return false;
    BatchMarkConversationParticipantResponseBody o = (BatchMarkConversationParticipantResponseBody) other;
    // Unknown fields count toward equality, and the list compares element by element, in order.
    return unknownFields().equals(o.unknownFields())
        && failed_participants.equals(o.failed_participants);
  }

  @Override
  public int hashCode() {
    // Hash cached in the inherited field, with 0 meaning unset. For a list [7], List.hashCode
    // gives 31 + 7 = 38, which is added to 37 times the unknown-field hash.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + failed_participants.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!failed_participants.isEmpty()) builder.append(", failed_participants=").append(failed_participants);
    // With an empty list nothing is appended and replace only inserts the prefix, yielding
    // "BatchMarkConversationParticipantResponseBody{}".
    return builder.replace(0, 2, "BatchMarkConversationParticipantResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BatchMarkConversationParticipantResponseBody, Builder> {
    public List<Long> failed_participants;

    public Builder() {
      failed_participants = Internal.newMutableList();
    }

    public Builder failed_participants(List<Long> failed_participants) {
      // Null elements are rejected; the list reference itself is kept until build() copies it.
      Internal.checkElementsNotNull(failed_participants);
      this.failed_participants = failed_participants;
      return this;
    }

    @Override
    public BatchMarkConversationParticipantResponseBody build() {
      return new BatchMarkConversationParticipantResponseBody(failed_participants, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_BatchMarkConversationParticipantResponseBody extends ProtoAdapter<BatchMarkConversationParticipantResponseBody> {
    public ProtoAdapter_BatchMarkConversationParticipantResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchMarkConversationParticipantResponseBody.class);
    }

    @Override
    public int encodedSize(BatchMarkConversationParticipantResponseBody value) {
      // Must match encode; an empty list contributes nothing.
      return ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(1, value.failed_participants)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchMarkConversationParticipantResponseBody value) throws IOException {
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 1, value.failed_participants);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchMarkConversationParticipantResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Appends to the list made by the Builder constructor; duplicate ids are kept, in
          // arrival order.
          case 1: builder.failed_participants.add(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by their wire type and preserved as unknown fields.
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
    public BatchMarkConversationParticipantResponseBody redact(BatchMarkConversationParticipantResponseBody value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; the id list passes through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
