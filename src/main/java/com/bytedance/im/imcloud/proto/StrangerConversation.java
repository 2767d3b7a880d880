/*
 * Immutable Wire protobuf message for a conversation: a string id, an int64 short id, an optional
 * nested MessageBody, int32 and int64 counters, a repeated Participant list and a string-to-string
 * map. The constructor passes the list and map through Internal.immutableCopyOf and newBuilder
 * through Internal.copyOf. The nested adapter's decode appends participants and merges map entries
 * into a Builder one tag at a time before build. Encode writes fields in tag order 1 to 7, then
 * any unknown fields kept from decoding, and redact recurses into nested messages.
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

public final class StrangerConversation extends Message<StrangerConversation, StrangerConversation.Builder> {
  public static final ProtoAdapter<StrangerConversation> ADAPTER = new ProtoAdapter_StrangerConversation();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CONVERSATION_ID = "";

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Integer DEFAULT_BADGE_COUNT = 0;

  public static final Long DEFAULT_UNREAD = 0L;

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
      adapter = "com.bytedance.im.imcloud.proto.MessageBody#ADAPTER"
  )
  public final MessageBody last_message;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer badge_count;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long unread;

  /**
   * Repeated nested messages at tag 6, each written as its own tagged entry; equals, hashCode and
   * toString use the list without a null check.
   */
  @WireField(
      tag = 6,
      adapter = "com.bytedance.im.imcloud.proto.Participant#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Participant> participants;

  /**
   * Map at tag 7 with string keys and values; on the wire each entry is its own tag 7 record.
   */
  @WireField(
      tag = 7,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  public StrangerConversation(String conversation_id, Long conversation_short_id, MessageBody last_message, Integer badge_count, Long unread, List<Participant> participants, Map<String, String> ext) {
    this(conversation_id, conversation_short_id, last_message, badge_count, unread, participants, ext, ByteString.EMPTY);
  }

  public StrangerConversation(String conversation_id, Long conversation_short_id, MessageBody last_message, Integer badge_count, Long unread, List<Participant> participants, Map<String, String> ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.last_message = last_message;
    this.badge_count = badge_count;
    this.unread = unread;
    // Only the list and map go through Internal.immutableCopyOf; scalars and last_message are
    // stored as given.
    this.participants = Internal.immutableCopyOf("participants", participants);
    this.ext = Internal.immutableCopyOf("ext", ext);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.last_message = last_message;
    builder.badge_count = badge_count;
    builder.unread = unread;
    builder.participants = Internal.copyOf("participants", participants);
    builder.ext = Internal.copyOf("ext", ext);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StrangerConversation)) return false;
    StrangerConversation o = (StrangerConversation) other;
    // Scalars and last_message compare null-safely; participants compare in order, and ext
    // compares as a map, where order does not matter.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(last_message, o.last_message)
        && Internal.equals(badge_count, o.badge_count)
        && Internal.equals(unread, o.unread)
        && participants.equals(o.participants)
        && ext.equals(o.ext);
  }

  @Override
  public int hashCode() {
    // Cached hash, 0 meaning not yet computed. Starting from the unknown fields' hash, each of the
    // seven fields in declaration order is folded in as result * 37 + its hash, with a null scalar
    // adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (last_message != null ? last_message.hashCode() : 0);
      result = result * 37 + (badge_count != null ? badge_count.hashCode() : 0);
      result = result * 37 + (unread != null ? unread.hashCode() : 0);
      result = result * 37 + participants.hashCode();
      result = result * 37 + ext.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (last_message != null) builder.append(", last_message=").append(last_message);
    if (badge_count != null) builder.append(", badge_count=").append(badge_count);
    if (unread != null) builder.append(", unread=").append(unread);
    // Null scalars and an empty list or map are omitted, and replace swaps the first ", " for the
    // class name, e.g. only badge_count=2 gives "StrangerConversation{badge_count=2}".
    if (!participants.isEmpty()) builder.append(", participants=").append(participants);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    return builder.replace(0, 2, "StrangerConversation{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StrangerConversation, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public MessageBody last_message;

    public Integer badge_count;

    public Long unread;

    public List<Participant> participants;

    public Map<String, String> ext;

    /**
     * An empty mutable list and map let decode add participants and put map entries without
     * assigning them first.
     */
    public Builder() {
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

    public Builder last_message(MessageBody last_message) {
      this.last_message = last_message;
      return this;
    }

    public Builder badge_count(Integer badge_count) {
      this.badge_count = badge_count;
      return this;
    }

    public Builder unread(Long unread) {
      this.unread = unread;
      return this;
    }

    public Builder participants(List<Participant> participants) {
      // Rejects null elements, then keeps the caller's collection itself, so edits made to it
      // before build still show up; the ext setter below does the same for map keys and values.
      Internal.checkElementsNotNull(participants);
      this.participants = participants;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    @Override
    public StrangerConversation build() {
      return new StrangerConversation(conversation_id, conversation_short_id, last_message, badge_count, unread, participants, ext, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_StrangerConversation extends ProtoAdapter<StrangerConversation> {
    /**
     * Map codec built once per adapter and reused for encodedSize, encode and decode of tag 7.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_StrangerConversation() {
      super(FieldEncoding.LENGTH_DELIMITED, StrangerConversation.class);
    }

    @Override
    public int encodedSize(StrangerConversation value) {
      // Must equal encode's output: each present scalar and last_message with its tag, every
      // participant and every map entry tagged separately, then the raw unknown bytes. Null fields
      // and empty collections count 0.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + MessageBody.ADAPTER.encodedSizeWithTag(3, value.last_message)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.badge_count)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.unread)
          + Participant.ADAPTER.asRepeated().encodedSizeWithTag(6, value.participants)
          + ext.encodedSizeWithTag(7, value.ext)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StrangerConversation value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      MessageBody.ADAPTER.encodeWithTag(writer, 3, value.last_message);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.badge_count);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.unread);
      Participant.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.participants);
      ext.encodeWithTag(writer, 7, value.ext);
      // Unknown fields come last, matching the order encodedSize counts.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StrangerConversation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Runs until nextTag returns -1 at the end of this message; repeated scalar or last_message
      // tags keep the last value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.last_message(MessageBody.ADAPTER.decode(reader)); break;
          case 4: builder.badge_count(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.unread(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag 6 adds one participant in wire order.
          case 6: builder.participants.add(Participant.ADAPTER.decode(reader)); break;
          // Each tag 7 record decodes to a one-entry map that putAll merges in, so if key "a"
          // arrives twice the later value wins.
          case 7: builder.ext.putAll(ext.decode(reader)); break;
          default: {
            // Unknown tag: it is read raw by its wire type and kept on the Builder so build
            // attaches it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Restores the enclosing length limit that beginMessage saved.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StrangerConversation redact(StrangerConversation value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted through their own adapters: last_message when present, and
      // each participant in the Builder's list, which newBuilder obtained via Internal.copyOf
      // rather than the message's own list.
      if (builder.last_message != null) builder.last_message = MessageBody.ADAPTER.redact(builder.last_message);
      Internal.redactElements(builder.participants, Participant.ADAPTER);
      // Unknown fields are dropped; strings, counters and ext come through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
