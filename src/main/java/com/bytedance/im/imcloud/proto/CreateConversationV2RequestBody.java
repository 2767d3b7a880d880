/*
 * Describes a request to create a conversation as a Wire protobuf message. It holds a numeric
 * type, a list of participant ids, a persistence flag, an idempotency string, display text fields
 * and a free-form string map. The message holds immutable copies of the list and map, while the
 * Builder holds mutable ones that decode fills in place and newBuilder refills from an existing
 * message. ADAPTER maps the fields to tags 1 to 9 and writes known fields in tag order, then any
 * unknown fields kept from decoding, so unrecognized input survives a decode-and-encode round
 * trip.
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

public final class CreateConversationV2RequestBody extends Message<CreateConversationV2RequestBody, CreateConversationV2RequestBody.Builder> {
  public static final ProtoAdapter<CreateConversationV2RequestBody> ADAPTER = new ProtoAdapter_CreateConversationV2RequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * None of these DEFAULT values are applied by the Builder or the decoder. An absent scalar field
   * stays null, and both toString and hashCode handle that.
   */
  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  public static final Boolean DEFAULT_PERSISTENT = false;

  public static final String DEFAULT_IDEMPOTENT_ID = "";

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_AVATAR_URL = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final String DEFAULT_NOTICE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> participants;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean persistent;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String idempotent_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar_url;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String notice;

  /**
   * This is a map field: on the wire each entry is its own tag-9 record holding a string key and a
   * string value.
   */
  @WireField(
      tag = 9,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  public CreateConversationV2RequestBody(Integer conversation_type, List<Long> participants, Boolean persistent, String idempotent_id, String name, String avatar_url, String description, String notice, Map<String, String> ext) {
    this(conversation_type, participants, persistent, idempotent_id, name, avatar_url, description, notice, ext, ByteString.EMPTY);
  }

  public CreateConversationV2RequestBody(Integer conversation_type, List<Long> participants, Boolean persistent, String idempotent_id, String name, String avatar_url, String description, String notice, Map<String, String> ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_type = conversation_type;
    // Both collections are stored as immutable copies, so the message cannot change through the
    // list or map handed in, or through a Builder made from it.
    this.participants = Internal.immutableCopyOf("participants", participants);
    this.persistent = persistent;
    this.idempotent_id = idempotent_id;
    this.name = name;
    this.avatar_url = avatar_url;
    this.description = description;
    this.notice = notice;
    this.ext = Internal.immutableCopyOf("ext", ext);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_type = conversation_type;
    // Mutable copies let the returned Builder add participants or ext entries without touching
    // this message.
    builder.participants = Internal.copyOf("participants", participants);
    builder.persistent = persistent;
    builder.idempotent_id = idempotent_id;
    builder.name = name;
    builder.avatar_url = avatar_url;
    builder.description = description;
    builder.notice = notice;
    builder.ext = Internal.copyOf("ext", ext);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreateConversationV2RequestBody)) return false;
    CreateConversationV2RequestBody o = (CreateConversationV2RequestBody) other;
    // participants and ext are compared with plain equals because the constructor always stores
    // copies. List order matters, so the same ids in another order are unequal; map order does
    // not.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_type, o.conversation_type)
        && participants.equals(o.participants)
        && Internal.equals(persistent, o.persistent)
        && Internal.equals(idempotent_id, o.idempotent_id)
        && Internal.equals(name, o.name)
        && Internal.equals(avatar_url, o.avatar_url)
        && Internal.equals(description, o.description)
        && Internal.equals(notice, o.notice)
        && ext.equals(o.ext);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + participants.hashCode();
      result = result * 37 + (persistent != null ? persistent.hashCode() : 0);
      result = result * 37 + (idempotent_id != null ? idempotent_id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (notice != null ? notice.hashCode() : 0);
      // Each step multiplies by 37 before adding the next field's hash, so swapping two string
      // values between fields, such as name and notice, generally changes the result.
      result = result * 37 + ext.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (!participants.isEmpty()) builder.append(", participants=").append(participants);
    if (persistent != null) builder.append(", persistent=").append(persistent);
    if (idempotent_id != null) builder.append(", idempotent_id=").append(idempotent_id);
    if (name != null) builder.append(", name=").append(name);
    if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
    if (description != null) builder.append(", description=").append(description);
    if (notice != null) builder.append(", notice=").append(notice);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    // With only name set to team, the result is CreateConversationV2RequestBody{name=team}. An
    // empty participant list or ext map is omitted just like a null field.
    return builder.replace(0, 2, "CreateConversationV2RequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CreateConversationV2RequestBody, Builder> {
    public Integer conversation_type;

    public List<Long> participants;

    public Boolean persistent;

    public String idempotent_id;

    public String name;

    public String avatar_url;

    public String description;

    public String notice;

    public Map<String, String> ext;

    /**
     * Starts with an empty mutable list and map so decode can add entries directly.
     */
    public Builder() {
      participants = Internal.newMutableList();
      ext = Internal.newMutableMap();
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    public Builder participants(List<Long> participants) {
      // Rejects null elements, then keeps the caller's list by reference until build copies it, so
      // edits to that list before build still show up.
      Internal.checkElementsNotNull(participants);
      this.participants = participants;
      return this;
    }

    public Builder persistent(Boolean persistent) {
      this.persistent = persistent;
      return this;
    }

    public Builder idempotent_id(String idempotent_id) {
      this.idempotent_id = idempotent_id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder avatar_url(String avatar_url) {
      this.avatar_url = avatar_url;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder notice(String notice) {
      this.notice = notice;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      // Rejects a map with null entries, then keeps the caller's map by reference until build
      // copies it.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    @Override
    public CreateConversationV2RequestBody build() {
      return new CreateConversationV2RequestBody(conversation_type, participants, persistent, idempotent_id, name, avatar_url, description, notice, ext, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CreateConversationV2RequestBody extends ProtoAdapter<CreateConversationV2RequestBody> {
    /**
     * Built once per adapter and shared by encodedSize, encode and decode. Inside those methods,
     * ext means this adapter, while value.ext is the message's map.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_CreateConversationV2RequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateConversationV2RequestBody.class);
    }

    @Override
    public int encodedSize(CreateConversationV2RequestBody value) {
      // This sum must count exactly what encode writes: repeated participants add one tag and
      // varint per id, and each ext entry adds its own tag-9 record. A mismatch would corrupt the
      // length prefix when this message is nested in another.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.conversation_type)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(2, value.participants)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.persistent)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.idempotent_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.name)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.avatar_url)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.description)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.notice)
          + ext.encodedSizeWithTag(9, value.ext)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateConversationV2RequestBody value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.conversation_type);
      // Participants are written as one tag-2 record per id in list order, not packed.
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 2, value.participants);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.persistent);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.idempotent_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.avatar_url);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.description);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.notice);
      ext.encodeWithTag(writer, 9, value.ext);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateConversationV2RequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated scalar tag replaces the earlier value, so conversation_type 1 then 2
          // decodes as 2.
          case 1: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-2 occurrence appends one id, so duplicates are kept: ids 4, 4, 7 on the wire
          // give a list of three.
          case 2: builder.participants.add(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.persistent(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.idempotent_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.notice(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-9 record decodes to a one-entry map that is merged in. A key seen twice keeps
          // the later value, so entries k=1 then k=2 leave k=2.
          case 9: builder.ext.putAll(ext.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are read raw in their own encoding and saved, so encode writes them
            // back unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build copies the mutable list and map into immutable ones for the returned message.
      return builder.build();
    }

    @Override
    public CreateConversationV2RequestBody redact(CreateConversationV2RequestBody value) {
      // No field here is marked redacted, so redaction keeps every known field and only drops
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
