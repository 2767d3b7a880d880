/*
 * Immutable Wire protobuf message with a 64-bit user id, a nested Participant message, a boolean
 * and two 64-bit values. Values come in through the nested Builder or a constructor. The adapter
 * in ADAPTER encodes fields in tag order 1 to 5, nesting the Participant as a length-prefixed
 * record sized by Participant.ADAPTER. Decode rebuilds the message through a Builder and keeps
 * unknown tags as raw bytes. Redaction reaches into the nested Participant as well as clearing
 * this message's unknown bytes.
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

public final class MemberInfo extends Message<MemberInfo, MemberInfo.Builder> {
  public static final ProtoAdapter<MemberInfo> ADAPTER = new ProtoAdapter_MemberInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied anywhere in this class. A field absent from the wire stays
   * null.
   */
  public static final Long DEFAULT_USER_ID = 0L;

  public static final Boolean DEFAULT_IS_IN_CONVERSATION = false;

  public static final Long DEFAULT_CREATE_TIME = 0L;

  public static final Long DEFAULT_PING_TIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long user_id;

  /**
   * newBuilder hands the builder this same Participant instance rather than a copy.
   */
  @WireField(
      tag = 2,
      adapter = "com.bytedance.im.imcloud.proto.Participant#ADAPTER"
  )
  public final Participant participant;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_in_conversation;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long create_time;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long ping_time;

  public MemberInfo(Long user_id, Participant participant, Boolean is_in_conversation, Long create_time, Long ping_time) {
    this(user_id, participant, is_in_conversation, create_time, ping_time, ByteString.EMPTY);
  }

  /**
   * Values are stored unchecked. unknownFields carries raw bytes of unrecognised tags into equals,
   * hashCode and encode.
   */
  public MemberInfo(Long user_id, Participant participant, Boolean is_in_conversation, Long create_time, Long ping_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.participant = participant;
    this.is_in_conversation = is_in_conversation;
    this.create_time = create_time;
    this.ping_time = ping_time;
  }

  @Override
  public Builder newBuilder() {
    // Copies all five fields and the unknown bytes, so an unchanged builder builds an equal
    // message. Redact starts from here.
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.participant = participant;
    builder.is_in_conversation = is_in_conversation;
    builder.create_time = create_time;
    builder.ping_time = ping_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MemberInfo)) return false;
    MemberInfo o = (MemberInfo) other;
    // The nested Participant is compared through its own equals, and unknown bytes also count
    // toward equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(participant, o.participant)
        && Internal.equals(is_in_conversation, o.is_in_conversation)
        && Internal.equals(create_time, o.create_time)
        && Internal.equals(ping_time, o.ping_time);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed. Each field's hash,
    // including the nested Participant's, or 0 for null, is folded in by multiplying by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (participant != null ? participant.hashCode() : 0);
      result = result * 37 + (is_in_conversation != null ? is_in_conversation.hashCode() : 0);
      result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
      result = result * 37 + (ping_time != null ? ping_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields are printed, and the participant prints through its own toString. For
    // example, user_id 42 with is_in_conversation false gives "MemberInfo{user_id=42,
    // is_in_conversation=false}".
    StringBuilder builder = new StringBuilder();
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (participant != null) builder.append(", participant=").append(participant);
    if (is_in_conversation != null) builder.append(", is_in_conversation=").append(is_in_conversation);
    if (create_time != null) builder.append(", create_time=").append(create_time);
    if (ping_time != null) builder.append(", ping_time=").append(ping_time);
    return builder.replace(0, 2, "MemberInfo{").append('}').toString();
  }

  /**
   * Mutable holder used by callers and by decode. Setters accept null, skip validation and return
   * this.
   */
  public static final class Builder extends Message.Builder<MemberInfo, Builder> {
    public Long user_id;

    public Participant participant;

    public Boolean is_in_conversation;

    public Long create_time;

    public Long ping_time;

    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder participant(Participant participant) {
      this.participant = participant;
      return this;
    }

    public Builder is_in_conversation(Boolean is_in_conversation) {
      this.is_in_conversation = is_in_conversation;
      return this;
    }

    public Builder create_time(Long create_time) {
      this.create_time = create_time;
      return this;
    }

    public Builder ping_time(Long ping_time) {
      this.ping_time = ping_time;
      return this;
    }

    @Override
    public MemberInfo build() {
      return new MemberInfo(user_id, participant, is_in_conversation, create_time, ping_time, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MemberInfo extends ProtoAdapter<MemberInfo> {
    public ProtoAdapter_MemberInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MemberInfo.class);
    }

    @Override
    public int encodedSize(MemberInfo value) {
      // Must match encode exactly, since an enclosing writer uses it as this message's length
      // prefix. The participant's share includes its tag and length prefix, and a null participant
      // adds 0.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.user_id)
          + Participant.ADAPTER.encodedSizeWithTag(2, value.participant)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_in_conversation)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.create_time)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.ping_time)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MemberInfo value) throws IOException {
      // Writes tags 1 to 5 in order, then the preserved unknown bytes.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.user_id);
      Participant.ADAPTER.encodeWithTag(writer, 2, value.participant);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_in_conversation);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.create_time);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.ping_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MemberInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be returned to endMessage so the reader leaves this message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_id(ProtoAdapter.INT64.decode(reader)); break;
          // If tag 2 appears more than once, the last Participant replaces the earlier one rather
          // than being merged with it.
          case 2: builder.participant(Participant.ADAPTER.decode(reader)); break;
          case 3: builder.is_in_conversation(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.create_time(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.ping_time(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read by their wire type and stored, not skipped.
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
    public MemberInfo redact(MemberInfo value) {
      Builder builder = value.newBuilder();
      // A present Participant is replaced by its adapter's redacted form, and an absent one is
      // left null. The other four fields are kept unchanged.
      if (builder.participant != null) builder.participant = Participant.ADAPTER.redact(builder.participant);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
