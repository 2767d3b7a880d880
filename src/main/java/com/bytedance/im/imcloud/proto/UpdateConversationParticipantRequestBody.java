/*
 * Protobuf request body for changing one participant's record in a conversation. It has eight
 * optional fields under tags 1 to 8, including a string-to-string ext map at tag 7, plus
 * unrecognised tags kept as raw bytes. The adapter fills a Builder tag by tag, and build() passes
 * every field to the constructor, which keeps an immutable copy of the map. newBuilder() reverses
 * this with a mutable copy of the map. Scalar fields may be null and are then skipped by size,
 * encode, hashCode and toString. ext is always a map after construction.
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

public final class UpdateConversationParticipantRequestBody extends Message<UpdateConversationParticipantRequestBody, UpdateConversationParticipantRequestBody.Builder> {
  public static final ProtoAdapter<UpdateConversationParticipantRequestBody> ADAPTER = new ProtoAdapter_UpdateConversationParticipantRequestBody();

  private static final long serialVersionUID = 0L;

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
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long user_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer role;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String alias;

  /**
   * Encoded on the wire as repeated key/value entries under tag 7, with strings for both keys and
   * values.
   */
  @WireField(
      tag = 7,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar_url;

  /**
   * Builds an instance with no unknown fields.
   */
  public UpdateConversationParticipantRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Long user_id, Integer role, String alias, Map<String, String> ext, String avatar_url) {
    this(conversation_id, conversation_short_id, conversation_type, user_id, role, alias, ext, avatar_url, ByteString.EMPTY);
  }

  public UpdateConversationParticipantRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Long user_id, Integer role, String alias, Map<String, String> ext, String avatar_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.user_id = user_id;
    this.role = role;
    this.alias = alias;
    // A null map makes this call throw, so ext is never null once an instance exists.
    this.ext = Internal.immutableCopyOf("ext", ext);
    this.avatar_url = avatar_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.user_id = user_id;
    builder.role = role;
    builder.alias = alias;
    // Gives the builder its own mutable map, so builder edits do not change this instance's ext.
    builder.ext = Internal.copyOf("ext", ext);
    builder.avatar_url = avatar_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateConversationParticipantRequestBody)) return false;
    UpdateConversationParticipantRequestBody o = (UpdateConversationParticipantRequestBody) other;
    // Internal.equals treats two nulls as equal, while ext, never null, is compared with
    // Map.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(role, o.role)
        && Internal.equals(alias, o.alias)
        && ext.equals(o.ext)
        && Internal.equals(avatar_url, o.avatar_url);
  }

  @Override
  public int hashCode() {
    // Reads the same inherited cache field that other messages access as plain hashCode. 0 means
    // not yet computed.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Null fields add 0, so a field that is not set still multiplies the running value by 37 and
      // keeps later fields at different positions.
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (role != null ? role.hashCode() : 0);
      result = result * 37 + (alias != null ? alias.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (role != null) builder.append(", role=").append(role);
    if (alias != null) builder.append(", alias=").append(alias);
    // Only a non-empty ext is printed. With only role 2 set, the result is
    // "UpdateConversationParticipantRequestBody{role=2}".
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
    return builder.replace(0, 2, "UpdateConversationParticipantRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UpdateConversationParticipantRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public Long user_id;

    public Integer role;

    public String alias;

    public Map<String, String> ext;

    public String avatar_url;

    public Builder() {
      // Starts as an empty mutable map so decode can putAll into it without the setter.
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

    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder role(Integer role) {
      this.role = role;
      return this;
    }

    public Builder alias(String alias) {
      this.alias = alias;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      // Rejects a map with null keys or values. The map is stored as given and only copied in
      // build().
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    public Builder avatar_url(String avatar_url) {
      this.avatar_url = avatar_url;
      return this;
    }

    @Override
    public UpdateConversationParticipantRequestBody build() {
      return new UpdateConversationParticipantRequestBody(conversation_id, conversation_short_id, conversation_type, user_id, role, alias, ext, avatar_url, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UpdateConversationParticipantRequestBody extends ProtoAdapter<UpdateConversationParticipantRequestBody> {
    /**
     * Map adapter created once per adapter instance and reused by encodedSize, encode and decode
     * for tag 7.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_UpdateConversationParticipantRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateConversationParticipantRequestBody.class);
    }

    @Override
    public int encodedSize(UpdateConversationParticipantRequestBody value) {
      // A null field adds 0 bytes. The total must equal what encode writes, because an enclosing
      // message uses it as this message's length prefix.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.user_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.role)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.alias)
          + ext.encodedSizeWithTag(7, value.ext)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.avatar_url)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateConversationParticipantRequestBody value) throws IOException {
      // Fields are written in tag order, and the raw unknown bytes come last.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.user_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.role);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.alias);
      ext.encodeWithTag(writer, 7, value.ext);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.avatar_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateConversationParticipantRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a scalar tag appears twice, the setter overwrites the earlier value, so the last
          // occurrence wins.
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.user_id(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.role(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.alias(ProtoAdapter.STRING.decode(reader)); break;
          // Entries from each tag-7 record are merged with putAll, so a later record with the same
          // key replaces the earlier value.
          case 7: builder.ext.putAll(ext.decode(reader)); break;
          case 8: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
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
    public UpdateConversationParticipantRequestBody redact(UpdateConversationParticipantRequestBody value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped. Every declared field, including ext, is kept as is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
