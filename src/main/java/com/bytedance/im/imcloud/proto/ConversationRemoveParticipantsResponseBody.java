/*
 * Holds a reply made of a repeated list of 64-bit ids (tag 1) and an optional 32-bit status (tag
 * 2) as an immutable message. The Builder collects the list and status, and build passes them with
 * any decoded unknown fields to the constructor, which freezes the list. The nested adapter
 * encodes one tag-1 record per id, then the status, then the unknown bytes. Decoding appends each
 * tag-1 id in wire order and keeps the last status read, and unrecognized tags are kept so they
 * survive a round trip.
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

public final class ConversationRemoveParticipantsResponseBody extends Message<ConversationRemoveParticipantsResponseBody, ConversationRemoveParticipantsResponseBody.Builder> {
  public static final ProtoAdapter<ConversationRemoveParticipantsResponseBody> ADAPTER = new ProtoAdapter_ConversationRemoveParticipantsResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by build or decode: an absent status stays null, while an explicit 0 set on the
   * builder is non-null and is encoded.
   */
  public static final Integer DEFAULT_STATUS = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> failed_participants;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  public ConversationRemoveParticipantsResponseBody(List<Long> failed_participants, Integer status) {
    this(failed_participants, status, ByteString.EMPTY);
  }

  public ConversationRemoveParticipantsResponseBody(List<Long> failed_participants, Integer status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is frozen so the message cannot be changed through the Builder afterwards; status
    // is stored as is, null allowed.
    this.failed_participants = Internal.immutableCopyOf("failed_participants", failed_participants);
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so builder edits do not reach this message.
    builder.failed_participants = Internal.copyOf("failed_participants", failed_participants);
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationRemoveParticipantsResponseBody)) return false;
    ConversationRemoveParticipantsResponseBody o = (ConversationRemoveParticipantsResponseBody) other;
    // List equality is order-sensitive, so ids [1, 2] and [2, 1] give unequal messages; preserved
    // unknown fields are compared too.
    return unknownFields().equals(o.unknownFields())
        && failed_participants.equals(o.failed_participants)
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, where 0 means uncomputed. Example with list hash L, status 4
    // and unknown hash u: (u*37 + L)*37 + 4, wrapping on int overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + failed_participants.hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-empty or non-null parts are printed, e.g. ids [4] and status 1 give
    // "ConversationRemoveParticipantsResponseBody{failed_participants=[4], status=1}".
    if (!failed_participants.isEmpty()) builder.append(", failed_participants=").append(failed_participants);
    if (status != null) builder.append(", status=").append(status);
    return builder.replace(0, 2, "ConversationRemoveParticipantsResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationRemoveParticipantsResponseBody, Builder> {
    public List<Long> failed_participants;

    public Integer status;

    public Builder() {
      // An empty mutable list lets decode append with add directly.
      failed_participants = Internal.newMutableList();
    }

    public Builder failed_participants(List<Long> failed_participants) {
      // Rejects null ids, then keeps the caller's list reference; the copy is made only in build.
      Internal.checkElementsNotNull(failed_participants);
      this.failed_participants = failed_participants;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    @Override
    public ConversationRemoveParticipantsResponseBody build() {
      return new ConversationRemoveParticipantsResponseBody(failed_participants, status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationRemoveParticipantsResponseBody extends ProtoAdapter<ConversationRemoveParticipantsResponseBody> {
    public ProtoAdapter_ConversationRemoveParticipantsResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationRemoveParticipantsResponseBody.class);
    }

    @Override
    public int encodedSize(ConversationRemoveParticipantsResponseBody value) {
      // Must match encode exactly: an empty list and a null status each contribute 0 bytes.
      return ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(1, value.failed_participants)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationRemoveParticipantsResponseBody value) throws IOException {
      // One tag-1 varint record per id rather than a packed block.
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 1, value.failed_participants);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationRemoveParticipantsResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one id, preserving duplicates and order.
          case 1: builder.failed_participants.add(ProtoAdapter.INT64.decode(reader)); break;
          // A repeated tag 2 overwrites the earlier value, so the last one read wins.
          case 2: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Stores unrecognized tags for re-encoding instead of discarding them.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ConversationRemoveParticipantsResponseBody redact(ConversationRemoveParticipantsResponseBody value) {
      Builder builder = value.newBuilder();
      // Keeps the ids and status and clears only unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
