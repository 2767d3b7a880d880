/*
 * Defines an immutable protobuf message with seventeen tagged fields, two string-keyed maps and a
 * nested profile, along with the Wire builder and adapter that convert it to and from bytes.
 * Decoding fills a Builder field by field as tags arrive, and build() then copies the maps into
 * unmodifiable ones and fixes the message. Encoding and size calculation walk the same tags 1 to
 * 17 in order and append any unknown fields last. newBuilder() goes the other way, copying a
 * message back into a mutable builder, which the adapter's redact() uses to strip unknown fields
 * and redact nested values.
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
import java.util.Map;

import okio.ByteString;

/**
 * Instances are immutable once built: scalar fields are final and both maps are stored as
 * unmodifiable copies, so equals and the cached hashCode stay valid for the object's lifetime. A
 * field that was never set, or was absent on the wire, is null rather than its default.
 */
public final class MessageBody extends Message<MessageBody, MessageBody.Builder> {
  /**
   * Shared adapter handed to the Message superclass by every instance and used for encoding
   * through it, so the tags in ProtoAdapter_MessageBody define this message's byte layout.
   */
  public static final ProtoAdapter<MessageBody> ADAPTER = new ProtoAdapter_MessageBody();

  private static final long serialVersionUID = 0L;

  /**
   * None of these DEFAULT_ constants is read by the constructor, builder or decoder in this class;
   * an absent field stays null, and code wanting the proto default must fall back to the matching
   * constant itself.
   */
  public static final String DEFAULT_CONVERSATION_ID = "";

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Long DEFAULT_SERVER_MESSAGE_ID = 0L;

  public static final Long DEFAULT_INDEX_IN_CONVERSATION = 0L;

  public static final Long DEFAULT_INDEX_IN_CONVERSATION_V2 = 0L;

  public static final Long DEFAULT_ORDER_IN_CONVERSATION = 0L;

  public static final Long DEFAULT_SENDER = 0L;

  public static final String DEFAULT_SEC_SENDER = "";

  public static final Long DEFAULT_CREATE_TIME = 0L;

  public static final Integer DEFAULT_MESSAGE_TYPE = 0;

  public static final String DEFAULT_CONTENT = "";

  public static final Integer DEFAULT_STATUS = 0;

  public static final Long DEFAULT_VERSION = 0L;

  /**
   * Tag numbers are the fields' identities on the wire, so renumbering one breaks compatibility
   * with bytes already written; the adapter string picks the codec, STRING, varint INT32 or varint
   * INT64.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conversation_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conversation_short_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long server_message_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long index_in_conversation;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long index_in_conversation_v2;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long order_in_conversation;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long sender;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sec_sender;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long create_time;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer message_type;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  /**
   * Never null after construction, because the constructor stores a copy; equals, hashCode and
   * toString therefore call methods on it with no null check. Each entry travels as its own tag-13
   * record.
   */
  @WireField(
      tag = 13,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long version;

  /**
   * Values are nested PropertyItemList messages; like ext this holds an unmodifiable copy, and
   * redact() recurses into every value.
   */
  @WireField(
      tag = 16,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.bytedance.im.imcloud.proto.PropertyItemList#ADAPTER"
  )
  public final Map<String, PropertyItemList> property_list;

  /**
   * Nested message written length-delimited under tag 17; null when absent, and redact() replaces
   * it with Profile.ADAPTER's redacted copy.
   */
  @WireField(
      tag = 17,
      adapter = "com.bytedance.im.imcloud.proto.Profile#ADAPTER"
  )
  public final Profile user_profile;

  /**
   * Builds a message with no unknown fields by passing ByteString.EMPTY to the full constructor.
   */
  public MessageBody(String conversation_id, Integer conversation_type, Long conversation_short_id, Long server_message_id, Long index_in_conversation, Long index_in_conversation_v2, Long order_in_conversation, Long sender, String sec_sender, Long create_time, Integer message_type, String content, Map<String, String> ext, Integer status, Long version, Map<String, PropertyItemList> property_list, Profile user_profile) {
    this(conversation_id, conversation_type, conversation_short_id, server_message_id, index_in_conversation, index_in_conversation_v2, order_in_conversation, sender, sec_sender, create_time, message_type, content, ext, status, version, property_list, user_profile, ByteString.EMPTY);
  }

  public MessageBody(String conversation_id, Integer conversation_type, Long conversation_short_id, Long server_message_id, Long index_in_conversation, Long index_in_conversation_v2, Long order_in_conversation, Long sender, String sec_sender, Long create_time, Integer message_type, String content, Map<String, String> ext, Integer status, Long version, Map<String, PropertyItemList> property_list, Profile user_profile, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_type = conversation_type;
    this.conversation_short_id = conversation_short_id;
    this.server_message_id = server_message_id;
    this.index_in_conversation = index_in_conversation;
    this.index_in_conversation_v2 = index_in_conversation_v2;
    this.order_in_conversation = order_in_conversation;
    this.sender = sender;
    this.sec_sender = sec_sender;
    this.create_time = create_time;
    this.message_type = message_type;
    this.content = content;
    // Copying here instead of keeping the caller's map means later edits to a builder's map cannot
    // change a message already built; the name argument labels any error raised for that field.
    this.ext = Internal.immutableCopyOf("ext", ext);
    this.status = status;
    this.version = version;
    this.property_list = Internal.immutableCopyOf("property_list", property_list);
    this.user_profile = user_profile;
  }

  /**
   * Returns a mutable copy: both maps go into new mutable maps so edits to the builder leave this
   * message untouched, and unknown fields are carried over, so building it unchanged gives a
   * message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_type = conversation_type;
    builder.conversation_short_id = conversation_short_id;
    builder.server_message_id = server_message_id;
    builder.index_in_conversation = index_in_conversation;
    builder.index_in_conversation_v2 = index_in_conversation_v2;
    builder.order_in_conversation = order_in_conversation;
    builder.sender = sender;
    builder.sec_sender = sec_sender;
    builder.create_time = create_time;
    builder.message_type = message_type;
    builder.content = content;
    builder.ext = Internal.copyOf("ext", ext);
    builder.status = status;
    builder.version = version;
    builder.property_list = Internal.copyOf("property_list", property_list);
    builder.user_profile = user_profile;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MessageBody)) return false;
    MessageBody o = (MessageBody) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different unrecognized tags are unequal. Scalars use Internal.equals so two nulls match; the
    // maps are compared with equals directly because the constructor always assigns them.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(server_message_id, o.server_message_id)
        && Internal.equals(index_in_conversation, o.index_in_conversation)
        && Internal.equals(index_in_conversation_v2, o.index_in_conversation_v2)
        && Internal.equals(order_in_conversation, o.order_in_conversation)
        && Internal.equals(sender, o.sender)
        && Internal.equals(sec_sender, o.sec_sender)
        && Internal.equals(create_time, o.create_time)
        && Internal.equals(message_type, o.message_type)
        && Internal.equals(content, o.content)
        && ext.equals(o.ext)
        && Internal.equals(status, o.status)
        && Internal.equals(version, o.version)
        && property_list.equals(o.property_list)
        && Internal.equals(user_profile, o.user_profile);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // result that really is 0 is recomputed on each call; caching holds because every field is
    // final and the maps are unmodifiable.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, null adding 0, so field order
      // matters: with unknown-fields hash u, conversation_id null and conversation_type = 2, the
      // value after this line and the next is u*37*37 + 2, and int overflow just wraps.
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (server_message_id != null ? server_message_id.hashCode() : 0);
      result = result * 37 + (index_in_conversation != null ? index_in_conversation.hashCode() : 0);
      result = result * 37 + (index_in_conversation_v2 != null ? index_in_conversation_v2.hashCode() : 0);
      result = result * 37 + (order_in_conversation != null ? order_in_conversation.hashCode() : 0);
      result = result * 37 + (sender != null ? sender.hashCode() : 0);
      result = result * 37 + (sec_sender != null ? sec_sender.hashCode() : 0);
      result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
      result = result * 37 + (message_type != null ? message_type.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + property_list.hashCode();
      result = result * 37 + (user_profile != null ? user_profile.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only set fields are printed, each prefixed with ", "; the leading separator is cut off at
    // the end.
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (server_message_id != null) builder.append(", server_message_id=").append(server_message_id);
    if (index_in_conversation != null) builder.append(", index_in_conversation=").append(index_in_conversation);
    if (index_in_conversation_v2 != null) builder.append(", index_in_conversation_v2=").append(index_in_conversation_v2);
    if (order_in_conversation != null) builder.append(", order_in_conversation=").append(order_in_conversation);
    if (sender != null) builder.append(", sender=").append(sender);
    if (sec_sender != null) builder.append(", sec_sender=").append(sec_sender);
    if (create_time != null) builder.append(", create_time=").append(create_time);
    if (message_type != null) builder.append(", message_type=").append(message_type);
    if (content != null) builder.append(", content=").append(content);
    // The maps are printed only when non-empty, since they are never null.
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    if (status != null) builder.append(", status=").append(status);
    if (version != null) builder.append(", version=").append(version);
    if (!property_list.isEmpty()) builder.append(", property_list=").append(property_list);
    if (user_profile != null) builder.append(", user_profile=").append(user_profile);
    // replace(0, 2, ...) swaps the first ", " for the class name, e.g. only sender = 7 gives
    // "MessageBody{sender=7}"; with nothing set the buffer is empty, replace clamps its end to
    // length 0, and the result is "MessageBody{}".
    return builder.replace(0, 2, "MessageBody{").append('}').toString();
  }

  /**
   * Mutable holder used by callers and by decode(); fields may be assigned directly or through the
   * chaining setters, each of which returns this builder.
   */
  public static final class Builder extends Message.Builder<MessageBody, Builder> {
    public String conversation_id;

    public Integer conversation_type;

    public Long conversation_short_id;

    public Long server_message_id;

    public Long index_in_conversation;

    public Long index_in_conversation_v2;

    public Long order_in_conversation;

    public Long sender;

    public String sec_sender;

    public Long create_time;

    public Integer message_type;

    public String content;

    public Map<String, String> ext;

    public Integer status;

    public Long version;

    public Map<String, PropertyItemList> property_list;

    public Profile user_profile;

    /**
     * Starting with empty mutable maps lets decode() call putAll on ext and property_list without
     * a null check.
     */
    public Builder() {
      ext = Internal.newMutableMap();
      property_list = Internal.newMutableMap();
    }

    public Builder conversation_id(String conversation_id) {
      this.conversation_id = conversation_id;
      return this;
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder server_message_id(Long server_message_id) {
      this.server_message_id = server_message_id;
      return this;
    }

    public Builder index_in_conversation(Long index_in_conversation) {
      this.index_in_conversation = index_in_conversation;
      return this;
    }

    public Builder index_in_conversation_v2(Long index_in_conversation_v2) {
      this.index_in_conversation_v2 = index_in_conversation_v2;
      return this;
    }

    public Builder order_in_conversation(Long order_in_conversation) {
      this.order_in_conversation = order_in_conversation;
      return this;
    }

    public Builder sender(Long sender) {
      this.sender = sender;
      return this;
    }

    public Builder sec_sender(String sec_sender) {
      this.sec_sender = sec_sender;
      return this;
    }

    public Builder create_time(Long create_time) {
      this.create_time = create_time;
      return this;
    }

    public Builder message_type(Integer message_type) {
      this.message_type = message_type;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    /**
     * Rejects a map holding a null key or value before storing it; the map replaces any entries
     * added earlier and is kept by reference until build() copies it.
     */
    public Builder ext(Map<String, String> ext) {
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public Builder version(Long version) {
      this.version = version;
      return this;
    }

    /**
     * Same rules as ext: null keys or values are rejected, and the map is replaced, not merged.
     */
    public Builder property_list(Map<String, PropertyItemList> property_list) {
      Internal.checkElementsNotNull(property_list);
      this.property_list = property_list;
      return this;
    }

    public Builder user_profile(Profile user_profile) {
      this.user_profile = user_profile;
      return this;
    }

    @Override
    public MessageBody build() {
      // Each call makes a new message from the current state, copying the maps, so the builder can
      // be changed and built again; buildUnknownFields() supplies unknown tags gathered by
      // decode() or copied in by newBuilder().
      return new MessageBody(conversation_id, conversation_type, conversation_short_id, server_message_id, index_in_conversation, index_in_conversation_v2, order_in_conversation, sender, sec_sender, create_time, message_type, content, ext, status, version, property_list, user_profile, super.buildUnknownFields());
    }
  }

  /**
   * Wire codec for MessageBody; its length-delimited encoding means a nested MessageBody is
   * written as a length prefix followed by its fields.
   */
  public static final class ProtoAdapter_MessageBody extends ProtoAdapter<MessageBody> {
    /**
     * Map adapters are built once per adapter instance and reused; inside this class the names ext
     * and property_list mean these adapters, while value.ext and builder.ext are the message's
     * maps.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<String, PropertyItemList>> property_list = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PropertyItemList.ADAPTER);

    public ProtoAdapter_MessageBody() {
      super(FieldEncoding.LENGTH_DELIMITED, MessageBody.class);
    }

    @Override
    public int encodedSize(MessageBody value) {
      // Must total exactly what encode() writes, term for term, because the length prefix of an
      // enclosing message such as MessageInfo's body comes from this sum; null fields add 0 and
      // each map entry adds its own tag and length.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.conversation_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.conversation_short_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.server_message_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.index_in_conversation)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.index_in_conversation_v2)
          + ProtoAdapter.INT64.encodedSizeWithTag(7, value.order_in_conversation)
          + ProtoAdapter.INT64.encodedSizeWithTag(8, value.sender)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.sec_sender)
          + ProtoAdapter.INT64.encodedSizeWithTag(10, value.create_time)
          + ProtoAdapter.INT32.encodedSizeWithTag(11, value.message_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(12, value.content)
          + ext.encodedSizeWithTag(13, value.ext)
          + ProtoAdapter.INT32.encodedSizeWithTag(14, value.status)
          + ProtoAdapter.INT64.encodedSizeWithTag(15, value.version)
          + property_list.encodedSizeWithTag(16, value.property_list)
          + Profile.ADAPTER.encodedSizeWithTag(17, value.user_profile)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MessageBody value) throws IOException {
      // Fields are written in tag order 1 to 17, and encodeWithTag writes nothing for a null
      // field.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.conversation_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.conversation_short_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.server_message_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.index_in_conversation);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.index_in_conversation_v2);
      ProtoAdapter.INT64.encodeWithTag(writer, 7, value.order_in_conversation);
      ProtoAdapter.INT64.encodeWithTag(writer, 8, value.sender);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.sec_sender);
      ProtoAdapter.INT64.encodeWithTag(writer, 10, value.create_time);
      ProtoAdapter.INT32.encodeWithTag(writer, 11, value.message_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 12, value.content);
      ext.encodeWithTag(writer, 13, value.ext);
      ProtoAdapter.INT32.encodeWithTag(writer, 14, value.status);
      ProtoAdapter.INT64.encodeWithTag(writer, 15, value.version);
      property_list.encodeWithTag(writer, 16, value.property_list);
      Profile.ADAPTER.encodeWithTag(writer, 17, value.user_profile);
      // Re-emits the unknown tags captured on decode, so a round trip keeps data this class does
      // not recognize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MessageBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage() bounds reading to this message's bytes, so nextTag() returns -1 at its end;
      // the token must be handed back to endMessage() below.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag seen twice keeps the last value, since each setter overwrites.
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.server_message_id(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.index_in_conversation(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.index_in_conversation_v2(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.order_in_conversation(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.sender(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.sec_sender(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.create_time(ProtoAdapter.INT64.decode(reader)); break;
          case 11: builder.message_type(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          // Each map entry arrives as a separate tag-13 record, decoded into a one-entry map and
          // merged, so entries accumulate; a repeated key keeps its later value, e.g. ("a","1")
          // then ("a","2") leaves {a=2}.
          case 13: builder.ext.putAll(ext.decode(reader)); break;
          case 14: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 15: builder.version(ProtoAdapter.INT64.decode(reader)); break;
          case 16: builder.property_list.putAll(property_list.decode(reader)); break;
          // A second tag-17 record replaces the profile instead of merging into it.
          case 17: builder.user_profile(Profile.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded with the raw adapter for their wire type and kept on
            // the builder, so encode() writes them back.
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
    public MessageBody redact(MessageBody value) {
      // Works on a copy, so the input message is left unchanged; scalar fields and ext pass
      // through as they are, since none is marked redacted.
      Builder builder = value.newBuilder();
      // Replaces each PropertyItemList value with PropertyItemList.ADAPTER's redacted form.
      Internal.redactElements(builder.property_list, PropertyItemList.ADAPTER);
      if (builder.user_profile != null) builder.user_profile = Profile.ADAPTER.redact(builder.user_profile);
      // Unknown fields are dropped, so the result carries only known tags.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
