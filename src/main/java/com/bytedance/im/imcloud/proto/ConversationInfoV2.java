/*
 * Holds one conversation's summary as an immutable Wire protobuf message. It carries identifiers,
 * a type, a string ticket, inbox and count fields, a participation flag, and four nested messages:
 * a first page of participants, one participant, core info and settings. Instances come from the
 * two constructors, from Builder.build(), or from the nested adapter's decode, which reads tags
 * into a Builder and then builds it. The adapter's encodedSize and encode walk the same twelve
 * tags in the same order, and tags the decoder does not know are kept as unknown fields and
 * written back after the known ones. Any field may be null, and a null field is neither counted
 * nor written.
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

public final class ConversationInfoV2 extends Message<ConversationInfoV2, ConversationInfoV2.Builder> {
  /**
   * The one adapter every instance passes to the Message superclass; encoding, decoding and
   * redaction of this type all go through it.
   */
  public static final ProtoAdapter<ConversationInfoV2> ADAPTER = new ProtoAdapter_ConversationInfoV2();

  private static final long serialVersionUID = 0L;

  /**
   * Build and decode keep an unset field null instead of copying these values in, so a reader of
   * the object sees null, not the default.
   */
  public static final String DEFAULT_CONVERSATION_ID = "";

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  public static final String DEFAULT_TICKET = "";

  public static final Integer DEFAULT_INBOX_TYPE = 0;

  public static final Integer DEFAULT_PARTICIPANTS_COUNT = 0;

  public static final Integer DEFAULT_BADGE_COUNT = 0;

  public static final Boolean DEFAULT_IS_PARTICIPANT = false;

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

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ticket;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer inbox_type;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer participants_count;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer badge_count;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_participant;

  /**
   * Nested messages under tags 9 to 12 are sized, written and read through their own types'
   * adapters as length-delimited sub-messages.
   */
  @WireField(
      tag = 9,
      adapter = "com.bytedance.im.imcloud.proto.ParticipantsPage#ADAPTER"
  )
  public final ParticipantsPage first_page_participants;

  @WireField(
      tag = 10,
      adapter = "com.bytedance.im.imcloud.proto.Participant#ADAPTER"
  )
  public final Participant user_info;

  @WireField(
      tag = 11,
      adapter = "com.bytedance.im.imcloud.proto.ConversationCoreInfo#ADAPTER"
  )
  public final ConversationCoreInfo conversation_core_info;

  @WireField(
      tag = 12,
      adapter = "com.bytedance.im.imcloud.proto.ConversationSettingInfo#ADAPTER"
  )
  public final ConversationSettingInfo conversation_setting_info;

  public ConversationInfoV2(String conversation_id, Long conversation_short_id, Integer conversation_type, String ticket, Integer inbox_type, Integer participants_count, Integer badge_count, Boolean is_participant, ParticipantsPage first_page_participants, Participant user_info, ConversationCoreInfo conversation_core_info, ConversationSettingInfo conversation_setting_info) {
    // Convenience form for a message with no unknown fields; it delegates with ByteString.EMPTY.
    this(conversation_id, conversation_short_id, conversation_type, ticket, inbox_type, participants_count, badge_count, is_participant, first_page_participants, user_info, conversation_core_info, conversation_setting_info, ByteString.EMPTY);
  }

  public ConversationInfoV2(String conversation_id, Long conversation_short_id, Integer conversation_type, String ticket, Integer inbox_type, Integer participants_count, Integer badge_count, Boolean is_participant, ParticipantsPage first_page_participants, Participant user_info, ConversationCoreInfo conversation_core_info, ConversationSettingInfo conversation_setting_info, ByteString unknownFields) {
    // The unknownFields bytes are raw encoded fields with tags outside 1 to 12, kept so that
    // re-encoding reproduces them.
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.ticket = ticket;
    this.inbox_type = inbox_type;
    this.participants_count = participants_count;
    this.badge_count = badge_count;
    this.is_participant = is_participant;
    this.first_page_participants = first_page_participants;
    this.user_info = user_info;
    this.conversation_core_info = conversation_core_info;
    this.conversation_setting_info = conversation_setting_info;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes into a fresh Builder, so edits to the builder leave
    // this instance untouched; nested message objects are shared by reference, not copied.
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.ticket = ticket;
    builder.inbox_type = inbox_type;
    builder.participants_count = participants_count;
    builder.badge_count = badge_count;
    builder.is_participant = is_participant;
    builder.first_page_participants = first_page_participants;
    builder.user_info = user_info;
    builder.conversation_core_info = conversation_core_info;
    builder.conversation_setting_info = conversation_setting_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationInfoV2)) return false;
    ConversationInfoV2 o = (ConversationInfoV2) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognised bytes compare unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(ticket, o.ticket)
        && Internal.equals(inbox_type, o.inbox_type)
        && Internal.equals(participants_count, o.participants_count)
        && Internal.equals(badge_count, o.badge_count)
        && Internal.equals(is_participant, o.is_participant)
        && Internal.equals(first_page_participants, o.first_page_participants)
        && Internal.equals(user_info, o.user_info)
        && Internal.equals(conversation_core_info, o.conversation_core_info)
        && Internal.equals(conversation_setting_info, o.conversation_setting_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the Message superclass's hashCode field with 0 meaning not yet
    // computed, so a message whose hash really is 0 recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash (0 for null), so the result
      // depends on field order: swapping inbox_type 1 and badge_count 2 changes the hash.
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (ticket != null ? ticket.hashCode() : 0);
      result = result * 37 + (inbox_type != null ? inbox_type.hashCode() : 0);
      result = result * 37 + (participants_count != null ? participants_count.hashCode() : 0);
      result = result * 37 + (badge_count != null ? badge_count.hashCode() : 0);
      result = result * 37 + (is_participant != null ? is_participant.hashCode() : 0);
      result = result * 37 + (first_page_participants != null ? first_page_participants.hashCode() : 0);
      result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
      result = result * 37 + (conversation_core_info != null ? conversation_core_info.hashCode() : 0);
      result = result * 37 + (conversation_setting_info != null ? conversation_setting_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field appends ", name=value"; null fields are left out entirely.
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (ticket != null) builder.append(", ticket=").append(ticket);
    if (inbox_type != null) builder.append(", inbox_type=").append(inbox_type);
    if (participants_count != null) builder.append(", participants_count=").append(participants_count);
    if (badge_count != null) builder.append(", badge_count=").append(badge_count);
    if (is_participant != null) builder.append(", is_participant=").append(is_participant);
    if (first_page_participants != null) builder.append(", first_page_participants=").append(first_page_participants);
    if (user_info != null) builder.append(", user_info=").append(user_info);
    if (conversation_core_info != null) builder.append(", conversation_core_info=").append(conversation_core_info);
    if (conversation_setting_info != null) builder.append(", conversation_setting_info=").append(conversation_setting_info);
    // Replacing the first two characters turns the leading ", " into the header, e.g. ", ticket=t"
    // becomes "ConversationInfoV2{ticket=t}"; with every field null the builder is empty, replace
    // clamps to its length and the result is "ConversationInfoV2{}".
    return builder.replace(0, 2, "ConversationInfoV2{").append('}').toString();
  }

  /**
   * Mutable builder whose fields are public and may also be set through chained setters, each of
   * which overwrites the previous value and returns this.
   */
  public static final class Builder extends Message.Builder<ConversationInfoV2, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public String ticket;

    public Integer inbox_type;

    public Integer participants_count;

    public Integer badge_count;

    public Boolean is_participant;

    public ParticipantsPage first_page_participants;

    public Participant user_info;

    public ConversationCoreInfo conversation_core_info;

    public ConversationSettingInfo conversation_setting_info;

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

    public Builder ticket(String ticket) {
      this.ticket = ticket;
      return this;
    }

    public Builder inbox_type(Integer inbox_type) {
      this.inbox_type = inbox_type;
      return this;
    }

    public Builder participants_count(Integer participants_count) {
      this.participants_count = participants_count;
      return this;
    }

    public Builder badge_count(Integer badge_count) {
      this.badge_count = badge_count;
      return this;
    }

    public Builder is_participant(Boolean is_participant) {
      this.is_participant = is_participant;
      return this;
    }

    public Builder first_page_participants(ParticipantsPage first_page_participants) {
      this.first_page_participants = first_page_participants;
      return this;
    }

    public Builder user_info(Participant user_info) {
      this.user_info = user_info;
      return this;
    }

    public Builder conversation_core_info(ConversationCoreInfo conversation_core_info) {
      this.conversation_core_info = conversation_core_info;
      return this;
    }

    public Builder conversation_setting_info(ConversationSettingInfo conversation_setting_info) {
      this.conversation_setting_info = conversation_setting_info;
      return this;
    }

    @Override
    public ConversationInfoV2 build() {
      // buildUnknownFields() yields the bytes collected by addUnknownField during decode or copied
      // in by newBuilder; no field is checked or defaulted here, so nulls pass straight through.
      return new ConversationInfoV2(conversation_id, conversation_short_id, conversation_type, ticket, inbox_type, participants_count, badge_count, is_participant, first_page_participants, user_info, conversation_core_info, conversation_setting_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationInfoV2 extends ProtoAdapter<ConversationInfoV2> {
    public ProtoAdapter_ConversationInfoV2() {
      // LENGTH_DELIMITED means that when this message is nested inside another it is written as a
      // length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, ConversationInfoV2.class);
    }

    @Override
    public int encodedSize(ConversationInfoV2 value) {
      // Must add up to exactly what encode writes, since a parent writes this size as the length
      // prefix before the bytes; each term includes the tag key and a null field adds 0. For
      // example conversation_type = 1 alone costs 2 bytes, one key byte for tag 3 and one varint
      // byte, while a negative INT32 takes a 10-byte varint.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.ticket)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.inbox_type)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.participants_count)
          + ProtoAdapter.INT32.encodedSizeWithTag(7, value.badge_count)
          + ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_participant)
          + ParticipantsPage.ADAPTER.encodedSizeWithTag(9, value.first_page_participants)
          + Participant.ADAPTER.encodedSizeWithTag(10, value.user_info)
          + ConversationCoreInfo.ADAPTER.encodedSizeWithTag(11, value.conversation_core_info)
          + ConversationSettingInfo.ADAPTER.encodedSizeWithTag(12, value.conversation_setting_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationInfoV2 value) throws IOException {
      // Fields are written in tag order 1 to 12; encodeWithTag skips null values.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ticket);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.inbox_type);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.participants_count);
      ProtoAdapter.INT32.encodeWithTag(writer, 7, value.badge_count);
      ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_participant);
      ParticipantsPage.ADAPTER.encodeWithTag(writer, 9, value.first_page_participants);
      Participant.ADAPTER.encodeWithTag(writer, 10, value.user_info);
      ConversationCoreInfo.ADAPTER.encodeWithTag(writer, 11, value.conversation_core_info);
      ConversationSettingInfo.ADAPTER.encodeWithTag(writer, 12, value.conversation_setting_info);
      // Unknown fields are appended verbatim after all known fields, so their position among the
      // known fields in the input is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationInfoV2 decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes with a token, so a nested decode
      // stops at its own boundary.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; a tag that appears twice is decoded twice
      // and the later value replaces the earlier one, nested message fields included.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.ticket(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.inbox_type(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.participants_count(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.badge_count(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.is_participant(ProtoAdapter.BOOL.decode(reader)); break;
          case 9: builder.first_page_participants(ParticipantsPage.ADAPTER.decode(reader)); break;
          case 10: builder.user_info(Participant.ADAPTER.decode(reader)); break;
          case 11: builder.conversation_core_info(ConversationCoreInfo.ADAPTER.decode(reader)); break;
          case 12: builder.conversation_setting_info(ConversationSettingInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read raw using the wire encoding peeked from its key and stored as
            // an unknown field, so it survives a decode followed by an encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // No required-field check happens; tags that never appeared leave their fields null.
      return builder.build();
    }

    @Override
    public ConversationInfoV2 redact(ConversationInfoV2 value) {
      // Redaction copies the message, replaces each non-null nested message with that type's own
      // redacted form, keeps scalar fields as they are, and drops the unknown fields.
      Builder builder = value.newBuilder();
      if (builder.first_page_participants != null) builder.first_page_participants = ParticipantsPage.ADAPTER.redact(builder.first_page_participants);
      if (builder.user_info != null) builder.user_info = Participant.ADAPTER.redact(builder.user_info);
      if (builder.conversation_core_info != null) builder.conversation_core_info = ConversationCoreInfo.ADAPTER.redact(builder.conversation_core_info);
      if (builder.conversation_setting_info != null) builder.conversation_setting_info = ConversationSettingInfo.ADAPTER.redact(builder.conversation_setting_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
