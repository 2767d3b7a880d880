/*
 * Immutable protobuf request naming a conversation by a 64-bit id and a 32-bit type, with a list
 * of 64-bit participant ids, a MarkAction enum value and a list of mark-type strings, plus its
 * Builder and wire adapter. The adapter decodes by filling a new Builder as tags arrive, appending
 * to the two lists on each repeated tag. build() then hands everything to the constructor, which
 * freezes immutable copies of both lists. Scalar fields that never appear on the wire stay null,
 * and toString, equals and hashCode treat null as absent. Unrecognised tags, and enum numbers that
 * MarkAction does not define, are kept as unknown fields and re-emitted after the known fields on
 * encode.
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

public final class BatchMarkConversationParticipantRequestBody extends Message<BatchMarkConversationParticipantRequestBody, BatchMarkConversationParticipantRequestBody.Builder> {
  public static final ProtoAdapter<BatchMarkConversationParticipantRequestBody> ADAPTER = new ProtoAdapter_BatchMarkConversationParticipantRequestBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conversation_short_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  /**
   * Repeated field: the asRepeated adapter below writes each element with its own tag 3.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> participants;

  /**
   * Enum field; decode routes numbers with no matching constant to the unknown fields instead of
   * failing.
   */
  @WireField(
      tag = 4,
      adapter = "com.bytedance.im.imcloud.proto.MarkAction#ADAPTER"
  )
  public final MarkAction mark_action;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> mark_types;

  public BatchMarkConversationParticipantRequestBody(Long conversation_short_id, Integer conversation_type, List<Long> participants, MarkAction mark_action, List<String> mark_types) {
    this(conversation_short_id, conversation_type, participants, mark_action, mark_types, ByteString.EMPTY);
  }

  /**
   * Only the two lists are copied; the scalar fields and the enum are stored as given, nulls
   * included.
   */
  public BatchMarkConversationParticipantRequestBody(Long conversation_short_id, Integer conversation_type, List<Long> participants, MarkAction mark_action, List<String> mark_types, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.participants = Internal.immutableCopyOf("participants", participants);
    this.mark_action = mark_action;
    this.mark_types = Internal.immutableCopyOf("mark_types", mark_types);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    // The builder gets mutable copies, so its edits cannot reach this instance's frozen lists.
    builder.participants = Internal.copyOf("participants", participants);
    builder.mark_action = mark_action;
    builder.mark_types = Internal.copyOf("mark_types", mark_types);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BatchMarkConversationParticipantRequestBody)) return false;
    BatchMarkConversationParticipantRequestBody o = (BatchMarkConversationParticipantRequestBody) other;
    // Scalars are compared with Internal.equals, where two nulls count as equal; the lists use
    // plain equals because the constructor always assigns them a copy.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && participants.equals(o.participants)
        && Internal.equals(mark_action, o.mark_action)
        && mark_types.equals(o.mark_types);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, with 0 meaning unset. A null scalar contributes 0, and each
    // step multiplies by 37, so field order is part of the hash.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + participants.hashCode();
      result = result * 37 + (mark_action != null ? mark_action.hashCode() : 0);
      result = result * 37 + mark_types.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    // Empty lists and null scalars are left out, so a message built with nothing set prints as
    // "BatchMarkConversationParticipantRequestBody{}".
    if (!participants.isEmpty()) builder.append(", participants=").append(participants);
    if (mark_action != null) builder.append(", mark_action=").append(mark_action);
    if (!mark_types.isEmpty()) builder.append(", mark_types=").append(mark_types);
    return builder.replace(0, 2, "BatchMarkConversationParticipantRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BatchMarkConversationParticipantRequestBody, Builder> {
    public Long conversation_short_id;

    public Integer conversation_type;

    public List<Long> participants;

    public MarkAction mark_action;

    public List<String> mark_types;

    public Builder() {
      // Both lists start empty and mutable so decode can append to them directly.
      participants = Internal.newMutableList();
      mark_types = Internal.newMutableList();
    }

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    public Builder participants(List<Long> participants) {
      // Null elements are rejected, but the caller's list itself is kept; later changes to it
      // still show up until build() copies it.
      Internal.checkElementsNotNull(participants);
      this.participants = participants;
      return this;
    }

    public Builder mark_action(MarkAction mark_action) {
      this.mark_action = mark_action;
      return this;
    }

    public Builder mark_types(List<String> mark_types) {
      Internal.checkElementsNotNull(mark_types);
      this.mark_types = mark_types;
      return this;
    }

    @Override
    public BatchMarkConversationParticipantRequestBody build() {
      // Unknown fields gathered through addUnknownField are packed into a ByteString here and
      // handed to the message.
      return new BatchMarkConversationParticipantRequestBody(conversation_short_id, conversation_type, participants, mark_action, mark_types, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_BatchMarkConversationParticipantRequestBody extends ProtoAdapter<BatchMarkConversationParticipantRequestBody> {
    public ProtoAdapter_BatchMarkConversationParticipantRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchMarkConversationParticipantRequestBody.class);
    }

    @Override
    public int encodedSize(BatchMarkConversationParticipantRequestBody value) {
      // Sums each field's tagged size plus the preserved unknown bytes, and must list the same
      // fields as encode. For example, participants [1, 300] adds 5 bytes: a tag byte and one
      // varint byte for 1, then a tag byte and two varint bytes for 300. Null scalars add nothing.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.conversation_type)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(3, value.participants)
          + MarkAction.ADAPTER.encodedSizeWithTag(4, value.mark_action)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.mark_types)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchMarkConversationParticipantRequestBody value) throws IOException {
      // Fields are written in tag order, then the unknown fields; a null scalar writes nothing.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.conversation_type);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 3, value.participants);
      MarkAction.ADAPTER.encodeWithTag(writer, 4, value.mark_action);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.mark_types);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchMarkConversationParticipantRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          // One id per tag-3 occurrence, appended to the list the Builder constructor created.
          case 3: builder.participants.add(ProtoAdapter.INT64.decode(reader)); break;
          // A number outside MarkAction throws EnumConstantNotFoundException. The number is then
          // kept as a VARINT unknown field under tag 4 and mark_action stays null, so re-encoding
          // still emits it.
          case 4: try {
            builder.mark_action(MarkAction.ADAPTER.decode(reader));
          } catch (ProtoAdapter.EnumConstantNotFoundException e) {
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
          // Each tag 5 carries one length-prefixed UTF-8 string; "ab" takes a tag byte, a length
          // byte and two data bytes.
          case 5: builder.mark_types.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, using the token that call returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BatchMarkConversationParticipantRequestBody redact(BatchMarkConversationParticipantRequestBody value) {
      // Only unknown fields are removed; the known fields pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
