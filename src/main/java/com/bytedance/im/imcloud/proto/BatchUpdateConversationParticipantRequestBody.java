/*
 * Defines an immutable protobuf request carrying a conversation's id, short id and type, a list of
 * participant ids, a role value and a string-to-string ext map. It is built with the nested
 * Builder and turned into bytes or back by the nested adapter held in ADAPTER. Decoding fills a
 * fresh Builder tag by tag and then calls build, which copies the collections into immutable form.
 * Tags this class does not know are kept as unknown fields, so a decode followed by an encode
 * writes them back out.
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

public final class BatchUpdateConversationParticipantRequestBody extends Message<BatchUpdateConversationParticipantRequestBody, BatchUpdateConversationParticipantRequestBody.Builder> {
  /**
   * The single codec for this message; the constructor hands it to the superclass, so every size,
   * encode and decode request for an instance goes through it.
   */
  public static final ProtoAdapter<BatchUpdateConversationParticipantRequestBody> ADAPTER = new ProtoAdapter_BatchUpdateConversationParticipantRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied by the constructor or the builder; an unset field
   * stays null and is left off the wire, so callers must fall back to these values themselves.
   */
  public static final String DEFAULT_CONVERSATION_ID = "";

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  public static final Integer DEFAULT_ROLE = 0;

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
   * Repeated int64 values, kept in wire order with duplicates preserved.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> participants;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer role;

  /**
   * Each map entry travels as its own tag-6 record on the wire.
   */
  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  public BatchUpdateConversationParticipantRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, List<Long> participants, Integer role, Map<String, String> ext) {
    this(conversation_id, conversation_short_id, conversation_type, participants, role, ext, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not model, so that re-encoding a
   * decoded message writes them out again.
   */
  public BatchUpdateConversationParticipantRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, List<Long> participants, Integer role, Map<String, String> ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    // An immutable copy keeps later changes to the builder's or caller's list from reaching this
    // message.
    this.participants = Internal.immutableCopyOf("participants", participants);
    this.role = role;
    this.ext = Internal.immutableCopyOf("ext", ext);
  }

  @Override
  public Builder newBuilder() {
    // The collections are copied into mutable form so that edits made through the builder leave
    // this immutable message untouched.
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.participants = Internal.copyOf("participants", participants);
    builder.role = role;
    builder.ext = Internal.copyOf("ext", ext);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BatchUpdateConversationParticipantRequestBody)) return false;
    BatchUpdateConversationParticipantRequestBody o = (BatchUpdateConversationParticipantRequestBody) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unknown bytes are not equal. The list and the map are compared with plain equals
    // because the constructor always assigns them.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && participants.equals(o.participants)
        && Internal.equals(role, o.role)
        && ext.equals(o.ext);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really comes out as 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in with a multiplier of 37; a null field adds 0.
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + participants.hashCode();
      result = result * 37 + (role != null ? role.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is written with a leading ", ".
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (!participants.isEmpty()) builder.append(", participants=").append(participants);
    if (role != null) builder.append(", role=").append(role);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    // replace(0, 2, ...) turns the first ", " into the class name, so a message with only role 3
    // set prints "BatchUpdateConversationParticipantRequestBody{role=3}". With nothing appended,
    // replace clamps to the empty buffer and the result is "...{}".
    return builder.replace(0, 2, "BatchUpdateConversationParticipantRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BatchUpdateConversationParticipantRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public List<Long> participants;

    public Integer role;

    public Map<String, String> ext;

    public Builder() {
      // Starting with empty mutable collections lets decode add elements straight into them.
      participants = Internal.newMutableList();
      ext = Internal.newMutableMap();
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
     * The caller's list is kept by reference after the null-element check, so changes made to it
     * before build still show up; build then takes the immutable copy.
     */
    public Builder participants(List<Long> participants) {
      Internal.checkElementsNotNull(participants);
      this.participants = participants;
      return this;
    }

    public Builder role(Integer role) {
      this.role = role;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    @Override
    public BatchUpdateConversationParticipantRequestBody build() {
      // buildUnknownFields returns the bytes buffered by addUnknownField during decode or by
      // newBuilder.
      return new BatchUpdateConversationParticipantRequestBody(conversation_id, conversation_short_id, conversation_type, participants, role, ext, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_BatchUpdateConversationParticipantRequestBody extends ProtoAdapter<BatchUpdateConversationParticipantRequestBody> {
    /**
     * The map adapter is created once per adapter instance and reused by the size, encode and
     * decode methods.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_BatchUpdateConversationParticipantRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchUpdateConversationParticipantRequestBody.class);
    }

    @Override
    public int encodedSize(BatchUpdateConversationParticipantRequestBody value) {
      // The size must count exactly what encode writes. Null fields and empty collections add no
      // bytes, and the unknown-field bytes are added as-is.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(4, value.participants)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.role)
          + ext.encodedSizeWithTag(6, value.ext)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchUpdateConversationParticipantRequestBody value) throws IOException {
      // Known fields are written in tag order, then the unknown bytes are written verbatim.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 4, value.participants);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.role);
      ext.encodeWithTag(writer, 6, value.ext);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchUpdateConversationParticipantRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage to close this message's
      // length-delimited scope; nextTag returns -1 when that scope is used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          // Every tag-4 value is appended, so participants build up in the order they arrive.
          case 4: builder.participants.add(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.role(ProtoAdapter.INT32.decode(reader)); break;
          // Each decoded entry is merged with putAll, so a key that appears twice keeps the later
          // value.
          case 6: builder.ext.putAll(ext.decode(reader)); break;
          default: {
            // An unrecognised tag is read according to its wire encoding and stored on the
            // builder, so it survives a round trip.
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
    public BatchUpdateConversationParticipantRequestBody redact(BatchUpdateConversationParticipantRequestBody value) {
      // Redaction only drops unknown fields; no field here is marked for redaction, so every known
      // value is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
