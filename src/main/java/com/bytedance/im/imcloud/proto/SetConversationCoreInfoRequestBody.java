/*
 * Holds a request to set a conversation's id, short id and type, four text fields and a
 * string-to-string ext map, as an immutable protobuf message with tags 1 through 8. Values reach
 * it through the Builder, whose setters store fields and whose build passes them, along with
 * collected unknown bytes, to the full constructor. The nested adapter encodes fields in tag order
 * followed by the unknown bytes. It decodes by feeding each tag into a fresh Builder, merging
 * tag-8 map entries into the Builder's own map.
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

public final class SetConversationCoreInfoRequestBody extends Message<SetConversationCoreInfoRequestBody, SetConversationCoreInfoRequestBody.Builder> {
  public static final ProtoAdapter<SetConversationCoreInfoRequestBody> ADAPTER = new ProtoAdapter_SetConversationCoreInfoRequestBody();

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
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String desc;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String icon;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String notice;

  /**
   * Encoded as repeated key/value entries under tag 8, per the protobuf map format; both keys and
   * values are strings.
   */
  @WireField(
      tag = 8,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  public SetConversationCoreInfoRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, String name, String desc, String icon, String notice, Map<String, String> ext) {
    this(conversation_id, conversation_short_id, conversation_type, name, desc, icon, notice, ext, ByteString.EMPTY);
  }

  public SetConversationCoreInfoRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, String name, String desc, String icon, String notice, Map<String, String> ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.name = name;
    this.desc = desc;
    this.icon = icon;
    this.notice = notice;
    // The map goes through Internal.immutableCopyOf, unlike the scalar fields above, which are
    // stored as given.
    this.ext = Internal.immutableCopyOf("ext", ext);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.name = name;
    builder.desc = desc;
    builder.icon = icon;
    builder.notice = notice;
    // The map is passed through Internal.copyOf rather than assigned directly as the scalar fields
    // are.
    builder.ext = Internal.copyOf("ext", ext);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetConversationCoreInfoRequestBody)) return false;
    SetConversationCoreInfoRequestBody o = (SetConversationCoreInfoRequestBody) other;
    // Map equality ignores entry order, so two messages whose ext maps hold the same pairs compare
    // equal however the maps were filled.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(name, o.name)
        && Internal.equals(desc, o.desc)
        && Internal.equals(icon, o.icon)
        && Internal.equals(notice, o.notice)
        && ext.equals(o.ext);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // Zero means not yet computed. The hash folds each field in with a factor of 37, using 0 for
    // null scalars, and stores the result for later calls.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (desc != null ? desc.hashCode() : 0);
      result = result * 37 + (icon != null ? icon.hashCode() : 0);
      result = result * 37 + (notice != null ? notice.hashCode() : 0);
      result = result * 37 + ext.hashCode();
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
    if (name != null) builder.append(", name=").append(name);
    if (desc != null) builder.append(", desc=").append(desc);
    if (icon != null) builder.append(", icon=").append(icon);
    if (notice != null) builder.append(", notice=").append(notice);
    // An empty ext map is left out, the same way null scalars are. For name "x" and nothing else
    // the result is SetConversationCoreInfoRequestBody{name=x}.
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    return builder.replace(0, 2, "SetConversationCoreInfoRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SetConversationCoreInfoRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public String name;

    public String desc;

    public String icon;

    public String notice;

    public Map<String, String> ext;

    /**
     * Starting with an empty mutable map gives decode's putAll a target and lets build run without
     * any call to the ext setter.
     */
    public Builder() {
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

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder desc(String desc) {
      this.desc = desc;
      return this;
    }

    public Builder icon(String icon) {
      this.icon = icon;
      return this;
    }

    public Builder notice(String notice) {
      this.notice = notice;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      // Checks the map's contents, then keeps the caller's map itself rather than a copy, so
      // changes the caller makes before build are still seen by build.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    @Override
    public SetConversationCoreInfoRequestBody build() {
      return new SetConversationCoreInfoRequestBody(conversation_id, conversation_short_id, conversation_type, name, desc, icon, notice, ext, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SetConversationCoreInfoRequestBody extends ProtoAdapter<SetConversationCoreInfoRequestBody> {
    /**
     * One map adapter per adapter instance, shared by encodedSize, encode and decode for tag 8.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_SetConversationCoreInfoRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, SetConversationCoreInfoRequestBody.class);
    }

    @Override
    public int encodedSize(SetConversationCoreInfoRequestBody value) {
      // Must total exactly the bytes encode writes, field for field. For conversation_id "abc"
      // that is a key byte, a length byte and 3 data bytes, 5 in all.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.name)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.desc)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.icon)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.notice)
          + ext.encodedSizeWithTag(8, value.ext)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetConversationCoreInfoRequestBody value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.desc);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.icon);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.notice);
      ext.encodeWithTag(writer, 8, value.ext);
      // Unknown bytes go last, after all known tags, so a decoded message re-encodes with its
      // unrecognised fields kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetConversationCoreInfoRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 when the message's bytes run out, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For tags 1 to 7 a repeated tag overwrites the earlier value through the setter, so the
          // last occurrence wins.
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.desc(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.icon(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.notice(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-8 record decodes to a map and is merged with putAll, so entries build up
          // across records. If key "a" arrives with "1" and then with "2", the Builder ends with a
          // mapped to "2".
          case 8: builder.ext.putAll(ext.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire encoding and kept as
            // an unknown field instead of being dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token returned by beginMessage, so the two calls must stay paired
      // around the loop.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SetConversationCoreInfoRequestBody redact(SetConversationCoreInfoRequestBody value) {
      // Redaction keeps every known field as it is, the ext map included, and only clears the
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
