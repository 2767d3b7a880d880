/*
 * Holds one request to change a message's ext string map, optionally with edited content, as an
 * immutable Wire protobuf message with a Builder and a ProtoAdapter. Callers fill a Builder, whose
 * build() rejects a missing conversation_short_id, message_id or ticket, and get an immutable
 * instance. newBuilder() goes the other way, turning an instance back into an editable Builder.
 * ADAPTER converts instances to protobuf bytes under tags 1 to 9 and back. Decoding goes through a
 * fresh Builder, so received bytes face the same required-field check, and unknown tags are kept
 * and written back out on encode.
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

public final class ModifyMessageExtRequestBody extends Message<ModifyMessageExtRequestBody, ModifyMessageExtRequestBody.Builder> {
  /**
   * Single adapter used for all encoding and decoding of this type; each instance also hands it to
   * the Message superclass.
   */
  public static final ProtoAdapter<ModifyMessageExtRequestBody> ADAPTER = new ProtoAdapter_ModifyMessageExtRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Protobuf default values for the fields; the adapter never substitutes them, so an absent
   * optional field decodes to null and applying these is left to callers.
   */
  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Long DEFAULT_MESSAGE_ID = 0L;

  public static final String DEFAULT_TICKET = "";

  public static final Boolean DEFAULT_IS_EDITED = false;

  public static final String DEFAULT_CONTENT = "";

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  public static final Integer DEFAULT_MESSAGE_TYPE = 0;

  public static final String DEFAULT_CONVERSATION_ID = "";

  /**
   * Tags 1 to 3 are required: build() throws when any is null, and equals and hashCode call them
   * without null checks.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long conversation_short_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long message_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String ticket;

  /**
   * String-to-string map at tag 4; on the wire each entry is its own tag-4 record. The Builder
   * starts it as an empty map, and equals, hashCode and toString use it without a null check.
   */
  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  /**
   * Tags 5 to 9 are optional and stay null when not set or not present in decoded bytes; null
   * fields are skipped on encode.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_edited;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer message_type;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conversation_id;

  public ModifyMessageExtRequestBody(Long conversation_short_id, Long message_id, String ticket,
      Map<String, String> ext, Boolean is_edited, String content, Integer conversation_type,
      Integer message_type, String conversation_id) {
    this(conversation_short_id, message_id, ticket, ext, is_edited, content, conversation_type, message_type, conversation_id, ByteString.EMPTY);
  }

  /**
   * Main constructor; unknownFields carries bytes for tags this class does not know so they
   * survive a decode-encode round trip. ext is stored as an immutable copy, so later changes to
   * the caller's map do not reach this message.
   */
  public ModifyMessageExtRequestBody(Long conversation_short_id, Long message_id, String ticket,
      Map<String, String> ext, Boolean is_edited, String content, Integer conversation_type,
      Integer message_type, String conversation_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_short_id = conversation_short_id;
    this.message_id = message_id;
    this.ticket = ticket;
    this.ext = Internal.immutableCopyOf("ext", ext);
    this.is_edited = is_edited;
    this.content = content;
    this.conversation_type = conversation_type;
    this.message_type = message_type;
    this.conversation_id = conversation_id;
  }

  /**
   * Copies every field into a new Builder, with ext as a fresh mutable map, so changing the
   * builder leaves this message untouched; unknown fields are carried over too.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_short_id = conversation_short_id;
    builder.message_id = message_id;
    builder.ticket = ticket;
    builder.ext = Internal.copyOf("ext", ext);
    builder.is_edited = is_edited;
    builder.content = content;
    builder.conversation_type = conversation_type;
    builder.message_type = message_type;
    builder.conversation_id = conversation_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when their unknown-field bytes and all nine fields match; optional
   * fields go through Internal.equals, which treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModifyMessageExtRequestBody)) return false;
    ModifyMessageExtRequestBody o = (ModifyMessageExtRequestBody) other;
    return unknownFields().equals(o.unknownFields())
        && conversation_short_id.equals(o.conversation_short_id)
        && message_id.equals(o.message_id)
        && ticket.equals(o.ticket)
        && ext.equals(o.ext)
        && Internal.equals(is_edited, o.is_edited)
        && Internal.equals(content, o.content)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(message_type, o.message_type)
        && Internal.equals(conversation_id, o.conversation_id);
  }

  /**
   * The hash is computed once and cached in the inherited hashCode field, with 0 meaning not yet
   * computed, so a message whose hash really is 0 is recomputed on each call. Each field folds in
   * as result*37+field, a null counting as 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + conversation_short_id.hashCode();
      result = result * 37 + message_id.hashCode();
      result = result * 37 + ticket.hashCode();
      result = result * 37 + ext.hashCode();
      result = result * 37 + (is_edited != null ? is_edited.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (message_type != null ? message_type.hashCode() : 0);
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Every part starts with ", " and the first two characters are then replaced by the class name
   * and brace, so with only the required fields set, e.g. 5, 7 and "t", the result is
   * ModifyMessageExtRequestBody{conversation_short_id=5, message_id=7, ticket=t}. Empty ext and
   * null optional fields are left out.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", conversation_short_id=").append(conversation_short_id);
    builder.append(", message_id=").append(message_id);
    builder.append(", ticket=").append(ticket);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    if (is_edited != null) builder.append(", is_edited=").append(is_edited);
    if (content != null) builder.append(", content=").append(content);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (message_type != null) builder.append(", message_type=").append(message_type);
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    return builder.replace(0, 2, "ModifyMessageExtRequestBody{").append('}').toString();
  }

  /**
   * Mutable, unsynchronised staging object; its fields are public and may also be set directly,
   * bypassing the setters' checks.
   */
  public static final class Builder extends Message.Builder<ModifyMessageExtRequestBody, Builder> {
    public Long conversation_short_id;

    public Long message_id;

    public String ticket;

    public Map<String, String> ext;

    public Boolean is_edited;

    public String content;

    public Integer conversation_type;

    public Integer message_type;

    public String conversation_id;

    public Builder() {
      ext = Internal.newMutableMap();
    }

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder message_id(Long message_id) {
      this.message_id = message_id;
      return this;
    }

    public Builder ticket(String ticket) {
      this.ticket = ticket;
      return this;
    }

    /**
     * Rejects null keys or values, then keeps the given map itself, not a copy; build() makes the
     * immutable copy, so the map can still be changed until then.
     */
    public Builder ext(Map<String, String> ext) {
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    public Builder is_edited(Boolean is_edited) {
      this.is_edited = is_edited;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    public Builder message_type(Integer message_type) {
      this.message_type = message_type;
      return this;
    }

    public Builder conversation_id(String conversation_id) {
      this.conversation_id = conversation_id;
      return this;
    }

    /**
     * Fails when any required field is null, naming the missing ones; optional fields may stay
     * null. Unknown fields added to this builder are attached to the result.
     */
    @Override
    public ModifyMessageExtRequestBody build() {
      if (conversation_short_id == null
          || message_id == null
          || ticket == null) {
        throw Internal.missingRequiredFields(conversation_short_id, "conversation_short_id",
            message_id, "message_id",
            ticket, "ticket");
      }
      return new ModifyMessageExtRequestBody(conversation_short_id, message_id, ticket, ext, is_edited, content, conversation_type, message_type, conversation_id, super.buildUnknownFields());
    }
  }

  /**
   * Reads and writes the message as a length-delimited protobuf record; encodedSize and encode
   * must cover the same fields with the same tags, or length prefixes written for this message
   * would not match its bytes.
   */
  public static final class ProtoAdapter_ModifyMessageExtRequestBody extends ProtoAdapter<ModifyMessageExtRequestBody> {
    /**
     * Map adapter for ext, which encodes each entry as a key-value pair under the field's tag.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_ModifyMessageExtRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ModifyMessageExtRequestBody.class);
    }

    /**
     * Sum of each field's tagged size plus the raw unknown-field bytes; null fields contribute
     * nothing.
     */
    @Override
    public int encodedSize(ModifyMessageExtRequestBody value) {
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.conversation_short_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.message_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.ticket)
          + ext.encodedSizeWithTag(4, value.ext)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_edited)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.content)
          + ProtoAdapter.INT32.encodedSizeWithTag(7, value.conversation_type)
          + ProtoAdapter.INT32.encodedSizeWithTag(8, value.message_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.conversation_id)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in tag order 1 to 9, then appends the preserved unknown-field bytes unchanged.
     */
    @Override
    public void encode(ProtoWriter writer, ModifyMessageExtRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conversation_short_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.message_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ticket);
      ext.encodeWithTag(writer, 4, value.ext);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_edited);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.content);
      ProtoAdapter.INT32.encodeWithTag(writer, 7, value.conversation_type);
      ProtoAdapter.INT32.encodeWithTag(writer, 8, value.message_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.conversation_id);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Fields may arrive in any order and a repeated scalar tag keeps its last value; ext entries
     * merge with putAll, so a key seen twice keeps the later value. beginMessage and endMessage
     * must bracket the loop, and the final build() throws if tag 1, 2 or 3 never appeared.
     */
    @Override
    public ModifyMessageExtRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.message_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.ticket(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.ext.putAll(ext.decode(reader)); break;
          case 5: builder.is_edited(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.message_type(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are read with the raw adapter for their wire type and kept in the builder
          // rather than dropped.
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

    /**
     * Only the unknown fields are removed; no field here is marked for redaction, so all nine
     * fields, ticket and content included, are kept as they are.
     */
    @Override
    public ModifyMessageExtRequestBody redact(ModifyMessageExtRequestBody value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
