/*
 * Holds the twelve fields of a send-message request as an immutable protobuf message: scalar
 * strings and integers, a string map ext, a repeated int64 list mentioned_users, a nested
 * ReferencedMessageInfo and a MessagePriority enum. The nested adapter stored in ADAPTER encodes
 * fields in tag order and decodes them into a Builder, merging map entries and appending list
 * elements as they arrive. Unknown tags, and priority values the enum does not know, are kept as
 * unknown fields so they survive re-encoding. The constructor stores unmodifiable copies of the
 * map and the list, and newBuilder() hands mutable copies back. Redaction drops unknown fields
 * here and redacts the nested message through its own adapter.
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

public final class SendMessageRequestBody extends Message<SendMessageRequestBody, SendMessageRequestBody.Builder> {
  public static final ProtoAdapter<SendMessageRequestBody> ADAPTER = new ProtoAdapter_SendMessageRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are declared but not applied. The constructors and build() pass fields through
   * unchanged, so an unset scalar stays null and is omitted when encoded.
   */
  public static final String DEFAULT_CONVERSATION_ID = "";

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  public static final String DEFAULT_CONTENT = "";

  public static final Integer DEFAULT_MESSAGE_TYPE = 0;

  public static final String DEFAULT_TICKET = "";

  public static final String DEFAULT_CLIENT_MESSAGE_ID = "";

  public static final Long DEFAULT_TO_USER_ID = 0L;

  /**
   * The declared default is NORMAL, but an unset priority stays null rather than taking this
   * value.
   */
  public static final MessagePriority DEFAULT_PRIORITY = MessagePriority.NORMAL;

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
  public final String content;

  /**
   * A map field: each entry travels as its own tag-5 record, and decode merges the records into
   * one map.
   */
  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer message_type;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ticket;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String client_message_id;

  /**
   * A repeated field, held as a list rather than null when nothing is set. Element order is kept
   * through encode and decode.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> mentioned_users;

  /**
   * A nested message with its own adapter. It is encoded as a length-delimited field, skipped when
   * null, and redacted recursively by redact().
   */
  @WireField(
      tag = 10,
      adapter = "com.bytedance.im.imcloud.proto.ReferencedMessageInfo#ADAPTER"
  )
  public final ReferencedMessageInfo ref_msg_info;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long to_user_id;

  /**
   * An enum field. On decode a number the enum does not list leaves this null and is stored as an
   * unknown field instead.
   */
  @WireField(
      tag = 12,
      adapter = "com.bytedance.im.imcloud.proto.MessagePriority#ADAPTER"
  )
  public final MessagePriority priority;

  public SendMessageRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, String content, Map<String, String> ext, Integer message_type, String ticket, String client_message_id, List<Long> mentioned_users, ReferencedMessageInfo ref_msg_info, Long to_user_id, MessagePriority priority) {
    // Delegates with no unknown fields.
    this(conversation_id, conversation_short_id, conversation_type, content, ext, message_type, ticket, client_message_id, mentioned_users, ref_msg_info, to_user_id, priority, ByteString.EMPTY);
  }

  public SendMessageRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, String content, Map<String, String> ext, Integer message_type, String ticket, String client_message_id, List<Long> mentioned_users, ReferencedMessageInfo ref_msg_info, Long to_user_id, MessagePriority priority, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.content = content;
    // Takes an unmodifiable copy, so later changes to the caller's map or a builder's map do not
    // reach this message.
    this.ext = Internal.immutableCopyOf("ext", ext);
    this.message_type = message_type;
    this.ticket = ticket;
    this.client_message_id = client_message_id;
    // The list gets the same unmodifiable copy. ref_msg_info and the scalars are stored as given.
    this.mentioned_users = Internal.immutableCopyOf("mentioned_users", mentioned_users);
    this.ref_msg_info = ref_msg_info;
    this.to_user_id = to_user_id;
    this.priority = priority;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.content = content;
    // Map and list are copied into mutable collections so builder edits leave this message
    // untouched. The other fields share references, since their values are not changed in place.
    builder.ext = Internal.copyOf("ext", ext);
    builder.message_type = message_type;
    builder.ticket = ticket;
    builder.client_message_id = client_message_id;
    builder.mentioned_users = Internal.copyOf("mentioned_users", mentioned_users);
    builder.ref_msg_info = ref_msg_info;
    builder.to_user_id = to_user_id;
    builder.priority = priority;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendMessageRequestBody)) return false;
    SendMessageRequestBody o = (SendMessageRequestBody) other;
    // Unknown bytes count toward equality. The list comparison is order-sensitive, so [1, 2] and
    // [2, 1] differ, while the map comparison ignores entry order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(content, o.content)
        && ext.equals(o.ext)
        && Internal.equals(message_type, o.message_type)
        && Internal.equals(ticket, o.ticket)
        && Internal.equals(client_message_id, o.client_message_id)
        && mentioned_users.equals(o.mentioned_users)
        && Internal.equals(ref_msg_info, o.ref_msg_info)
        && Internal.equals(to_user_id, o.to_user_id)
        && Internal.equals(priority, o.priority);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base Message, and 0 means not yet computed. A message whose hash
    // truly is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      // Folds each field in as result * 37 plus its hash, with 0 for a null scalar. For example, a
      // running result of 3 and a conversation_id hash of 10 give 121.
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      // ext and mentioned_users have no null branch, so an empty map or list still adds its own
      // hash.
      result = result * 37 + ext.hashCode();
      result = result * 37 + (message_type != null ? message_type.hashCode() : 0);
      result = result * 37 + (ticket != null ? ticket.hashCode() : 0);
      result = result * 37 + (client_message_id != null ? client_message_id.hashCode() : 0);
      result = result * 37 + mentioned_users.hashCode();
      // Delegates to the nested message's own hashCode.
      result = result * 37 + (ref_msg_info != null ? ref_msg_info.hashCode() : 0);
      result = result * 37 + (to_user_id != null ? to_user_id.hashCode() : 0);
      result = result * 37 + (priority != null ? priority.hashCode() : 0);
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
    if (content != null) builder.append(", content=").append(content);
    // Empty collections are skipped just like null scalars. For example, with only
    // conversation_type set to 3, the result is SendMessageRequestBody{conversation_type=3}.
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    if (message_type != null) builder.append(", message_type=").append(message_type);
    if (ticket != null) builder.append(", ticket=").append(ticket);
    if (client_message_id != null) builder.append(", client_message_id=").append(client_message_id);
    if (!mentioned_users.isEmpty()) builder.append(", mentioned_users=").append(mentioned_users);
    if (ref_msg_info != null) builder.append(", ref_msg_info=").append(ref_msg_info);
    if (to_user_id != null) builder.append(", to_user_id=").append(to_user_id);
    if (priority != null) builder.append(", priority=").append(priority);
    // Replaces the leading ", " of the first printed field with the type name. If nothing is
    // printed, replace clamps to the empty length and the result is SendMessageRequestBody{}.
    return builder.replace(0, 2, "SendMessageRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SendMessageRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public String content;

    public Map<String, String> ext;

    public Integer message_type;

    public String ticket;

    public String client_message_id;

    public List<Long> mentioned_users;

    public ReferencedMessageInfo ref_msg_info;

    public Long to_user_id;

    public MessagePriority priority;

    /**
     * Starts both collections empty and mutable, so decode can add to them directly and build()
     * always has something to copy.
     */
    public Builder() {
      ext = Internal.newMutableMap();
      mentioned_users = Internal.newMutableList();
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

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      // Rejects null entries, then keeps the caller's map reference itself until build() copies
      // it.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    public Builder message_type(Integer message_type) {
      this.message_type = message_type;
      return this;
    }

    public Builder ticket(String ticket) {
      this.ticket = ticket;
      return this;
    }

    public Builder client_message_id(String client_message_id) {
      this.client_message_id = client_message_id;
      return this;
    }

    public Builder mentioned_users(List<Long> mentioned_users) {
      // Rejects null elements, then keeps the caller's list reference until build() makes the
      // unmodifiable copy.
      Internal.checkElementsNotNull(mentioned_users);
      this.mentioned_users = mentioned_users;
      return this;
    }

    public Builder ref_msg_info(ReferencedMessageInfo ref_msg_info) {
      this.ref_msg_info = ref_msg_info;
      return this;
    }

    public Builder to_user_id(Long to_user_id) {
      this.to_user_id = to_user_id;
      return this;
    }

    public Builder priority(MessagePriority priority) {
      this.priority = priority;
      return this;
    }

    @Override
    public SendMessageRequestBody build() {
      // Unknown fields gathered by addUnknownField during decode, or carried over by newBuilder,
      // are packed into the message here.
      return new SendMessageRequestBody(conversation_id, conversation_short_id, conversation_type, content, ext, message_type, ticket, client_message_id, mentioned_users, ref_msg_info, to_user_id, priority, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SendMessageRequestBody extends ProtoAdapter<SendMessageRequestBody> {
    /**
     * One string-to-string map adapter, created per adapter instance and reused for the size,
     * encode and decode of every message.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_SendMessageRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, SendMessageRequestBody.class);
    }

    @Override
    public int encodedSize(SendMessageRequestBody value) {
      // The sum must equal the bytes encode writes, term for term in the same tag order. Null
      // scalars, an empty list, an empty map and a null ref_msg_info each contribute 0, and the
      // unknown bytes are counted as they stand.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.content)
          + ext.encodedSizeWithTag(5, value.ext)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.message_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.ticket)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.client_message_id)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(9, value.mentioned_users)
          + ReferencedMessageInfo.ADAPTER.encodedSizeWithTag(10, value.ref_msg_info)
          + ProtoAdapter.INT64.encodedSizeWithTag(11, value.to_user_id)
          + MessagePriority.ADAPTER.encodedSizeWithTag(12, value.priority)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendMessageRequestBody value) throws IOException {
      // Writes fields in tag order 1 to 12, then appends the stored unknown bytes, so unknown data
      // ends up after all known fields.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
      ext.encodeWithTag(writer, 5, value.ext);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.message_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ticket);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.client_message_id);
      // asRepeated writes each element as its own tag-9 record; an empty list writes nothing.
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 9, value.mentioned_users);
      ReferencedMessageInfo.ADAPTER.encodeWithTag(writer, 10, value.ref_msg_info);
      ProtoAdapter.INT64.encodeWithTag(writer, 11, value.to_user_id);
      MessagePriority.ADAPTER.encodeWithTag(writer, 12, value.priority);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendMessageRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Repeated scalar tags overwrite, so the last
      // one wins, while tags 5 and 9 accumulate.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-5 record yields one entry. putAll adds it, and a key seen twice keeps the
          // later value.
          case 5: builder.ext.putAll(ext.decode(reader)); break;
          case 6: builder.message_type(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.ticket(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.client_message_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each decoded value is appended, preserving the order the values were read in.
          case 9: builder.mentioned_users.add(ProtoAdapter.INT64.decode(reader)); break;
          case 10: builder.ref_msg_info(ReferencedMessageInfo.ADAPTER.decode(reader)); break;
          case 11: builder.to_user_id(ProtoAdapter.INT64.decode(reader)); break;
          case 12: {
            // An enum number without a MessagePriority constant makes the adapter throw rather
            // than return a value, and priority stays unset.
            try {
              builder.priority(MessagePriority.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The unmatched number is stored as a varint unknown field under tag 12, widened
              // from int to long. For example, a number 42 with no constant leaves priority null,
              // and encode writes 42 back under tag 12.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // An unrecognised tag is read raw by its wire encoding and kept for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with beginMessage and its token to close this message's scope.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SendMessageRequestBody redact(SendMessageRequestBody value) {
      Builder builder = value.newBuilder();
      // The nested message is redacted through its own adapter, so whatever that adapter strips is
      // removed here too. A null reference is left as is.
      if (builder.ref_msg_info != null) builder.ref_msg_info = ReferencedMessageInfo.ADAPTER.redact(builder.ref_msg_info);
      // Unknown fields of this message are dropped; all twelve declared fields are otherwise kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
