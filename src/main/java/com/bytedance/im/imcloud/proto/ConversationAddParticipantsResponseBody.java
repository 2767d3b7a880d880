/*
 * Reports the outcome of adding conversation members as a protobuf message. It holds ids that
 * could not be added (tag 1), SecUidPair records for those that were (tag 2), a ConversationInfoV2
 * (tag 3), now_last_conversation_index (tag 4) and an int32 status (tag 5). Instances are made
 * through the Builder, either by callers or by the adapter's decode loop. The adapter's encode and
 * encodedSize walk the fields in the same tag order, and both add the unknown bytes kept from
 * decoding, so sizing and writing agree.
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

public final class ConversationAddParticipantsResponseBody extends Message<ConversationAddParticipantsResponseBody, ConversationAddParticipantsResponseBody.Builder> {
  public static final ProtoAdapter<ConversationAddParticipantsResponseBody> ADAPTER = new ProtoAdapter_ConversationAddParticipantsResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * As in the request, the decoder never puts these defaults in; an absent index or status stays
   * null.
   */
  public static final Long DEFAULT_NOW_LAST_CONVERSATION_INDEX = 0L;

  public static final Integer DEFAULT_STATUS = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> failed_participants;

  @WireField(
      tag = 2,
      adapter = "com.bytedance.im.imcloud.proto.SecUidPair#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SecUidPair> sec_success_participants;

  /**
   * Nested message under tag 3. It is written as a length-delimited embedded message and is null
   * when the peer leaves it out.
   */
  @WireField(
      tag = 3,
      adapter = "com.bytedance.im.imcloud.proto.ConversationInfoV2#ADAPTER"
  )
  public final ConversationInfoV2 conversation;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long now_last_conversation_index;

  /**
   * A plain int32, not an enum, so any number read from the wire is kept as it is.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  public ConversationAddParticipantsResponseBody(List<Long> failed_participants, List<SecUidPair> sec_success_participants, ConversationInfoV2 conversation, Long now_last_conversation_index, Integer status) {
    this(failed_participants, sec_success_participants, conversation, now_last_conversation_index, status, ByteString.EMPTY);
  }

  public ConversationAddParticipantsResponseBody(List<Long> failed_participants, List<SecUidPair> sec_success_participants, ConversationInfoV2 conversation, Long now_last_conversation_index, Integer status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.failed_participants = Internal.immutableCopyOf("failed_participants", failed_participants);
    this.sec_success_participants = Internal.immutableCopyOf("sec_success_participants", sec_success_participants);
    this.conversation = conversation;
    this.now_last_conversation_index = now_last_conversation_index;
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.failed_participants = Internal.copyOf("failed_participants", failed_participants);
    builder.sec_success_participants = Internal.copyOf("sec_success_participants", sec_success_participants);
    builder.conversation = conversation;
    builder.now_last_conversation_index = now_last_conversation_index;
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationAddParticipantsResponseBody)) return false;
    ConversationAddParticipantsResponseBody o = (ConversationAddParticipantsResponseBody) other;
    // The nested conversation is compared through its own equals, and unknown fields must match as
    // well.
    return unknownFields().equals(o.unknownFields())
        && failed_participants.equals(o.failed_participants)
        && sec_success_participants.equals(o.sec_success_participants)
        && Internal.equals(conversation, o.conversation)
        && Internal.equals(now_last_conversation_index, o.now_last_conversation_index)
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + failed_participants.hashCode();
      result = result * 37 + sec_success_participants.hashCode();
      result = result * 37 + (conversation != null ? conversation.hashCode() : 0);
      result = result * 37 + (now_last_conversation_index != null ? now_last_conversation_index.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!failed_participants.isEmpty()) builder.append(", failed_participants=").append(failed_participants);
    if (!sec_success_participants.isEmpty()) builder.append(", sec_success_participants=").append(sec_success_participants);
    if (conversation != null) builder.append(", conversation=").append(conversation);
    if (now_last_conversation_index != null) builder.append(", now_last_conversation_index=").append(now_last_conversation_index);
    if (status != null) builder.append(", status=").append(status);
    // Example: failed_participants [7] with status 0 and nothing else set gives
    // "ConversationAddParticipantsResponseBody{failed_participants=[7], status=0}".
    return builder.replace(0, 2, "ConversationAddParticipantsResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationAddParticipantsResponseBody, Builder> {
    public List<Long> failed_participants;

    public List<SecUidPair> sec_success_participants;

    public ConversationInfoV2 conversation;

    public Long now_last_conversation_index;

    public Integer status;

    public Builder() {
      // Both lists start empty and mutable so decode can add to them through the public fields.
      failed_participants = Internal.newMutableList();
      sec_success_participants = Internal.newMutableList();
    }

    public Builder failed_participants(List<Long> failed_participants) {
      Internal.checkElementsNotNull(failed_participants);
      this.failed_participants = failed_participants;
      return this;
    }

    public Builder sec_success_participants(List<SecUidPair> sec_success_participants) {
      Internal.checkElementsNotNull(sec_success_participants);
      this.sec_success_participants = sec_success_participants;
      return this;
    }

    /**
     * Stores the nested message reference as given; build() passes it on unchanged.
     */
    public Builder conversation(ConversationInfoV2 conversation) {
      this.conversation = conversation;
      return this;
    }

    public Builder now_last_conversation_index(Long now_last_conversation_index) {
      this.now_last_conversation_index = now_last_conversation_index;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    @Override
    public ConversationAddParticipantsResponseBody build() {
      return new ConversationAddParticipantsResponseBody(failed_participants, sec_success_participants, conversation, now_last_conversation_index, status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationAddParticipantsResponseBody extends ProtoAdapter<ConversationAddParticipantsResponseBody> {
    public ProtoAdapter_ConversationAddParticipantsResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationAddParticipantsResponseBody.class);
    }

    @Override
    public int encodedSize(ConversationAddParticipantsResponseBody value) {
      // Example: failed_participants [5, 6] adds 4 bytes, because each id is a one-byte tag plus a
      // one-byte varint. A null conversation, index or status adds 0.
      return ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(1, value.failed_participants)
          + SecUidPair.ADAPTER.asRepeated().encodedSizeWithTag(2, value.sec_success_participants)
          + ConversationInfoV2.ADAPTER.encodedSizeWithTag(3, value.conversation)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.now_last_conversation_index)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationAddParticipantsResponseBody value) throws IOException {
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 1, value.failed_participants);
      SecUidPair.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.sec_success_participants);
      ConversationInfoV2.ADAPTER.encodeWithTag(writer, 3, value.conversation);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.now_last_conversation_index);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationAddParticipantsResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record adds one id, in wire order, duplicates included.
          case 1: builder.failed_participants.add(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.sec_success_participants.add(SecUidPair.ADAPTER.decode(reader)); break;
          // If tag 3 appears more than once, the setter keeps only the last decoded
          // ConversationInfoV2 and does not merge the earlier one.
          case 3: builder.conversation(ConversationInfoV2.ADAPTER.decode(reader)); break;
          case 4: builder.now_last_conversation_index(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.status(ProtoAdapter.INT32.decode(reader)); break;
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
    public ConversationAddParticipantsResponseBody redact(ConversationAddParticipantsResponseBody value) {
      Builder builder = value.newBuilder();
      // Redaction reaches into both nested message types: each SecUidPair, and the conversation
      // when present, go through their own adapters' redact. Failed ids, the index and the status
      // are kept, and the unknown fields are dropped.
      Internal.redactElements(builder.sec_success_participants, SecUidPair.ADAPTER);
      if (builder.conversation != null) builder.conversation = ConversationInfoV2.ADAPTER.redact(builder.conversation);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
