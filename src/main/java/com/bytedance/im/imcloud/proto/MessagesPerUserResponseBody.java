/*
 * Holds one page of results as an immutable protobuf message: a repeated list of MessageBody
 * entries, a boolean, four INT64 fields and a repeated list of ConversationBadgeCountInfo entries.
 * The nested ProtoAdapter reads tags 1 to 7 into a Builder and then calls build. It writes an
 * instance back as tags 1 to 7, followed by any unknown fields kept from decoding. newBuilder and
 * build carry values, including unknown fields, between the message and its mutable Builder.
 * Decode and redact both work through that pair.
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

public final class MessagesPerUserResponseBody extends Message<MessagesPerUserResponseBody, MessagesPerUserResponseBody.Builder> {
  /**
   * Shared codec for this type; every constructor hands it to the Message base, which encodes and
   * decodes instances through it.
   */
  public static final ProtoAdapter<MessagesPerUserResponseBody> ADAPTER = new ProtoAdapter_MessagesPerUserResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Zero values for fields 2 to 6. Decoding leaves a field that is missing from the input as null,
   * so these are what a caller can fall back to.
   */
  public static final Boolean DEFAULT_HAS_MORE = false;

  public static final Long DEFAULT_NEXT_CURSOR = 0L;

  public static final Long DEFAULT_NEXT_CONVERSATION_VERSION = 0L;

  public static final Long DEFAULT_NEXT_CMD_INDEX = 0L;

  public static final Long DEFAULT_NEXT_INTERVAL = 0L;

  /**
   * Field 1 is repeated: each occurrence of tag 1 on the wire adds one element, in input order.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.MessageBody#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MessageBody> messages;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_more;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long next_cursor;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long next_conversation_version;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long next_cmd_index;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long next_interval;

  /**
   * Field 7 works like field 1, with one ConversationBadgeCountInfo appended per tag 7 read.
   */
  @WireField(
      tag = 7,
      adapter = "com.bytedance.im.imcloud.proto.ConversationBadgeCountInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ConversationBadgeCountInfo> conversation_badge_count;

  public MessagesPerUserResponseBody(List<MessageBody> messages, Boolean has_more, Long next_cursor, Long next_conversation_version, Long next_cmd_index, Long next_interval, List<ConversationBadgeCountInfo> conversation_badge_count) {
    this(messages, has_more, next_cursor, next_conversation_version, next_cmd_index, next_interval, conversation_badge_count, ByteString.EMPTY);
  }

  /**
   * Both list fields are held as whatever Internal.immutableCopyOf returns, while the five scalars
   * are stored as given and may be null. equals, hashCode and toString call list methods directly
   * but null-check the scalars.
   */
  public MessagesPerUserResponseBody(List<MessageBody> messages, Boolean has_more, Long next_cursor, Long next_conversation_version, Long next_cmd_index, Long next_interval, List<ConversationBadgeCountInfo> conversation_badge_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.messages = Internal.immutableCopyOf("messages", messages);
    this.has_more = has_more;
    this.next_cursor = next_cursor;
    this.next_conversation_version = next_conversation_version;
    this.next_cmd_index = next_cmd_index;
    this.next_interval = next_interval;
    this.conversation_badge_count = Internal.immutableCopyOf("conversation_badge_count", conversation_badge_count);
  }

  /**
   * Returns a Builder preloaded with this message's fields and unknown bytes, so build() on an
   * unchanged builder gives an equal message; redact relies on this to edit a copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.messages = Internal.copyOf("messages", messages);
    builder.has_more = has_more;
    builder.next_cursor = next_cursor;
    builder.next_conversation_version = next_conversation_version;
    builder.next_cmd_index = next_cmd_index;
    builder.next_interval = next_interval;
    builder.conversation_badge_count = Internal.copyOf("conversation_badge_count", conversation_badge_count);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown-field bytes take part in equality, so a message decoded with extra tags is not equal
   * to one built without them, even when every known field matches.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MessagesPerUserResponseBody)) return false;
    MessagesPerUserResponseBody o = (MessagesPerUserResponseBody) other;
    return unknownFields().equals(o.unknownFields())
        && messages.equals(o.messages)
        && Internal.equals(has_more, o.has_more)
        && Internal.equals(next_cursor, o.next_cursor)
        && Internal.equals(next_conversation_version, o.next_conversation_version)
        && Internal.equals(next_cmd_index, o.next_cmd_index)
        && Internal.equals(next_interval, o.next_interval)
        && conversation_badge_count.equals(o.conversation_badge_count);
  }

  /**
   * Caches the result in the inherited hashCode field, using 0 as not yet computed; a message
   * whose hash really comes out as 0 is simply recomputed on each call, giving the same value.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step is result*37 plus the next field's hash, and a null scalar counts as 0. For
      // example, with unknown-field hash h and messages hash m, the running value here is h*37+m.
      result = result * 37 + messages.hashCode();
      result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
      result = result * 37 + (next_cursor != null ? next_cursor.hashCode() : 0);
      result = result * 37 + (next_conversation_version != null ? next_conversation_version.hashCode() : 0);
      result = result * 37 + (next_cmd_index != null ? next_cmd_index.hashCode() : 0);
      result = result * 37 + (next_interval != null ? next_interval.hashCode() : 0);
      result = result * 37 + conversation_badge_count.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every present field is appended with a leading comma and space, and replace(0, 2, ...) swaps
    // that first separator for the type name and brace. With only has_more=true set, the buffer is
    // ", has_more=true" and the result is MessagesPerUserResponseBody{has_more=true}. With nothing
    // set, the empty buffer gives MessagesPerUserResponseBody{}.
    StringBuilder builder = new StringBuilder();
    if (!messages.isEmpty()) builder.append(", messages=").append(messages);
    if (has_more != null) builder.append(", has_more=").append(has_more);
    if (next_cursor != null) builder.append(", next_cursor=").append(next_cursor);
    if (next_conversation_version != null) builder.append(", next_conversation_version=").append(next_conversation_version);
    if (next_cmd_index != null) builder.append(", next_cmd_index=").append(next_cmd_index);
    if (next_interval != null) builder.append(", next_interval=").append(next_interval);
    if (!conversation_badge_count.isEmpty()) builder.append(", conversation_badge_count=").append(conversation_badge_count);
    return builder.replace(0, 2, "MessagesPerUserResponseBody{").append('}').toString();
  }

  /**
   * Mutable counterpart filled by callers and by decode; its fields are public so decode can add
   * to the lists directly.
   */
  public static final class Builder extends Message.Builder<MessagesPerUserResponseBody, Builder> {
    public List<MessageBody> messages;

    public Boolean has_more;

    public Long next_cursor;

    public Long next_conversation_version;

    public Long next_cmd_index;

    public Long next_interval;

    public List<ConversationBadgeCountInfo> conversation_badge_count;

    /**
     * Lists start empty rather than null because decode calls add on them and build passes them to
     * the constructor unchecked.
     */
    public Builder() {
      messages = Internal.newMutableList();
      conversation_badge_count = Internal.newMutableList();
    }

    /**
     * Internal.checkElementsNotNull rejects a list containing null. The builder then keeps the
     * caller's list object itself, so later edits to that list are seen by build().
     */
    public Builder messages(List<MessageBody> messages) {
      Internal.checkElementsNotNull(messages);
      this.messages = messages;
      return this;
    }

    public Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    public Builder next_cursor(Long next_cursor) {
      this.next_cursor = next_cursor;
      return this;
    }

    public Builder next_conversation_version(Long next_conversation_version) {
      this.next_conversation_version = next_conversation_version;
      return this;
    }

    public Builder next_cmd_index(Long next_cmd_index) {
      this.next_cmd_index = next_cmd_index;
      return this;
    }

    public Builder next_interval(Long next_interval) {
      this.next_interval = next_interval;
      return this;
    }

    /**
     * Same rule as messages(): null elements are rejected and the given list object is kept as is.
     */
    public Builder conversation_badge_count(List<ConversationBadgeCountInfo> conversation_badge_count) {
      Internal.checkElementsNotNull(conversation_badge_count);
      this.conversation_badge_count = conversation_badge_count;
      return this;
    }

    /**
     * Makes a new message from the current builder state plus the unknown fields added so far
     * through addUnknownField or addUnknownFields.
     */
    @Override
    public MessagesPerUserResponseBody build() {
      return new MessagesPerUserResponseBody(messages, has_more, next_cursor, next_conversation_version, next_cmd_index, next_interval, conversation_badge_count, super.buildUnknownFields());
    }
  }

  /**
   * Registered as length-delimited, the wire type used when this message is nested inside another.
   */
  public static final class ProtoAdapter_MessagesPerUserResponseBody extends ProtoAdapter<MessagesPerUserResponseBody> {
    public ProtoAdapter_MessagesPerUserResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, MessagesPerUserResponseBody.class);
    }

    /**
     * Sums each field's tagged size plus the raw unknown bytes. This must cover exactly what
     * encode writes, field for field, or length prefixes computed from it will not match the
     * bytes.
     */
    @Override
    public int encodedSize(MessagesPerUserResponseBody value) {
      return MessageBody.ADAPTER.asRepeated().encodedSizeWithTag(1, value.messages)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.next_cursor)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.next_conversation_version)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.next_cmd_index)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.next_interval)
          + ConversationBadgeCountInfo.ADAPTER.asRepeated().encodedSizeWithTag(7, value.conversation_badge_count)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MessagesPerUserResponseBody value) throws IOException {
      // Known fields go out in tag order 1 to 7, and the kept unknown bytes are appended last. A
      // decode-then-encode round trip therefore keeps tags this type does not know, placed after
      // the known ones.
      MessageBody.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.messages);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.next_cursor);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.next_conversation_version);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.next_cmd_index);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.next_interval);
      ConversationBadgeCountInfo.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.conversation_badge_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MessagesPerUserResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop; nextTag yields -1
      // once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Tags 1 and 7 append one decoded element each, while tags 2 to 6 go through setters, so
          // if a scalar tag appears twice the last value wins.
          case 1: builder.messages.add(MessageBody.ADAPTER.decode(reader)); break;
          case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.next_cursor(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.next_conversation_version(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.next_cmd_index(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.next_interval(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.conversation_badge_count.add(ConversationBadgeCountInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored on the
            // builder, which is what encode later writes back out.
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
    public MessagesPerUserResponseBody redact(MessagesPerUserResponseBody value) {
      // Works on a builder copy: redacts each nested list element with its own adapter and drops
      // unknown fields, while fields 2 to 6 pass through unchanged.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.messages, MessageBody.ADAPTER);
      Internal.redactElements(builder.conversation_badge_count, ConversationBadgeCountInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
