/*
 * Describes a request to add members to a conversation as a protobuf message with seven tagged
 * fields plus any unknown fields. The conversation is given by a string id, a numeric short id and
 * a type. Members come in two repeated lists: bare int64 ids in participants and Participant
 * records in participant_member_infos. Beside them sit the string-to-string biz_ext map and the
 * is_drop_reconnect flag. The ProtoAdapter decodes by filling a fresh Builder tag by tag and
 * calling build(). Encoding writes tags 1 through 7 in order and then the preserved unknown bytes,
 * and encodedSize adds up the same parts. After decoding, absent scalars are null, while absent
 * lists and the map are empty.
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
import java.util.Map;

import okio.ByteString;

public final class ConversationAddParticipantsRequestBody extends Message<ConversationAddParticipantsRequestBody, ConversationAddParticipantsRequestBody.Builder> {
  public static final ProtoAdapter<ConversationAddParticipantsRequestBody> ADAPTER = new ProtoAdapter_ConversationAddParticipantsRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT values match the proto3 zero values, but the constructor and decoder never put
   * them in; a missing field stays null.
   */
  public static final String DEFAULT_CONVERSATION_ID = "";

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  public static final Boolean DEFAULT_IS_DROP_RECONNECT = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conversation_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conversation_short_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  /**
   * Holds bare int64 ids; since the adapter uses asRepeated, each id goes on the wire as its own
   * tag-4 record.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> participants;

  @WireField(
      tag = 5,
      adapter = "com.bytedance.im.imcloud.proto.Participant#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Participant> participant_member_infos;

  /**
   * Map field: on the wire each entry is a separate tag-6 record holding one string key and one
   * string value, as in protobuf map encoding.
   */
  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> biz_ext;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_drop_reconnect;

  public ConversationAddParticipantsRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, List<Long> participants, List<Participant> participant_member_infos, Map<String, String> biz_ext, Boolean is_drop_reconnect) {
    this(conversation_id, conversation_short_id, conversation_type, participants, participant_member_infos, biz_ext, is_drop_reconnect, ByteString.EMPTY);
  }

  public ConversationAddParticipantsRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, List<Long> participants, List<Participant> participant_member_infos, Map<String, String> biz_ext, Boolean is_drop_reconnect, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.participants = Internal.immutableCopyOf("participants", participants);
    this.participant_member_infos = Internal.immutableCopyOf("participant_member_infos", participant_member_infos);
    this.biz_ext = Internal.immutableCopyOf("biz_ext", biz_ext);
    this.is_drop_reconnect = is_drop_reconnect;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.participants = Internal.copyOf("participants", participants);
    builder.participant_member_infos = Internal.copyOf("participant_member_infos", participant_member_infos);
    builder.biz_ext = Internal.copyOf("biz_ext", biz_ext);
    builder.is_drop_reconnect = is_drop_reconnect;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationAddParticipantsRequestBody)) return false;
    ConversationAddParticipantsRequestBody o = (ConversationAddParticipantsRequestBody) other;
    // Lists are compared element by element, so the same ids in a different order make two
    // requests unequal; the map compares entries without regard to order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && participants.equals(o.participants)
        && participant_member_infos.equals(o.participant_member_infos)
        && biz_ext.equals(o.biz_ext)
        && Internal.equals(is_drop_reconnect, o.is_drop_reconnect);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + participants.hashCode();
      result = result * 37 + participant_member_infos.hashCode();
      result = result * 37 + biz_ext.hashCode();
      result = result * 37 + (is_drop_reconnect != null ? is_drop_reconnect.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (!participants.isEmpty()) builder.append(", participants=").append(participants);
    if (!participant_member_infos.isEmpty()) builder.append(", participant_member_infos=").append(participant_member_infos);
    if (!biz_ext.isEmpty()) builder.append(", biz_ext=").append(biz_ext);
    if (is_drop_reconnect != null) builder.append(", is_drop_reconnect=").append(is_drop_reconnect);
    // Example: with only conversation_type 2 set, the result is
    // "ConversationAddParticipantsRequestBody{conversation_type=2}"; empty collections are left
    // out.
    return builder.replace(0, 2, "ConversationAddParticipantsRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationAddParticipantsRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public List<Long> participants;

    public List<Participant> participant_member_infos;

    public Map<String, String> biz_ext;

    public Boolean is_drop_reconnect;

    /**
     * The collections start empty and mutable, so decode can add to them directly through the
     * public fields without calling the setters.
     */
    public Builder() {
      participants = Internal.newMutableList();
      participant_member_infos = Internal.newMutableList();
      biz_ext = Internal.newMutableMap();
    }

    public Builder conversation_id(String conversation_id) {
      this.conversation_id = conversation_id;
      return this;
    }

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    /**
     * Like the other collection setters, this stores the caller's list object itself, so later
     * changes by the caller show up in what build() receives.
     */
    public Builder participants(List<Long> participants) {
      Internal.checkElementsNotNull(participants);
      this.participants = participants;
      return this;
    }

    public Builder participant_member_infos(List<Participant> participant_member_infos) {
      Internal.checkElementsNotNull(participant_member_infos);
      this.participant_member_infos = participant_member_infos;
      return this;
    }

    public Builder biz_ext(Map<String, String> biz_ext) {
      Internal.checkElementsNotNull(biz_ext);
      this.biz_ext = biz_ext;
      return this;
    }

    public Builder is_drop_reconnect(Boolean is_drop_reconnect) {
      this.is_drop_reconnect = is_drop_reconnect;
      return this;
    }

    @Override
    public ConversationAddParticipantsRequestBody build() {
      return new ConversationAddParticipantsRequestBody(conversation_id, conversation_short_id, conversation_type, participants, participant_member_infos, biz_ext, is_drop_reconnect, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationAddParticipantsRequestBody extends ProtoAdapter<ConversationAddParticipantsRequestBody> {
    /**
     * Map adapter made once per adapter instance. It writes biz_ext as one tag-6 record per entry
     * and decodes one record at a time.
     */
    private final ProtoAdapter<Map<String, String>> biz_ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_ConversationAddParticipantsRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationAddParticipantsRequestBody.class);
    }

    @Override
    public int encodedSize(ConversationAddParticipantsRequestBody value) {
      // This sum mirrors encode field by field; a null scalar or an empty collection adds 0.
      // Example: a request with only conversation_type 3 set takes 2 bytes (one tag byte for field
      // 3, one varint byte for the value), plus the unknown fields.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(4, value.participants)
          + Participant.ADAPTER.asRepeated().encodedSizeWithTag(5, value.participant_member_infos)
          + biz_ext.encodedSizeWithTag(6, value.biz_ext)
          + ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_drop_reconnect)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationAddParticipantsRequestBody value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 4, value.participants);
      Participant.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.participant_member_infos);
      biz_ext.encodeWithTag(writer, 6, value.biz_ext);
      ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_drop_reconnect);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationAddParticipantsRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-4 record adds one id, so ids keep their wire order and duplicates are kept.
          case 4: builder.participants.add(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.participant_member_infos.add(Participant.ADAPTER.decode(reader)); break;
          // Each tag-6 record decodes to a one-entry map that is merged in with putAll; a key seen
          // twice keeps the later value.
          case 6: builder.biz_ext.putAll(biz_ext.decode(reader)); break;
          case 7: builder.is_drop_reconnect(ProtoAdapter.BOOL.decode(reader)); break;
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
    public ConversationAddParticipantsRequestBody redact(ConversationAddParticipantsRequestBody value) {
      Builder builder = value.newBuilder();
      // Only the participant_member_infos elements go through Participant's redaction. The ids,
      // the map and the scalars are kept as they are, and the unknown fields are dropped.
      Internal.redactElements(builder.participant_member_infos, Participant.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
