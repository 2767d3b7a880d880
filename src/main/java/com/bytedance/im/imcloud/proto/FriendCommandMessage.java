/*
 * Represents a command message between friends as an immutable Wire protobuf message. It carries
 * an app id, a message id and type, optional content, index, sender and receiver ids, an inbox
 * type, and a string-to-string ext map. The first three fields are required: Builder.build throws
 * while any is null, and decode builds through a fresh Builder, so received bytes missing one fail
 * to decode. The other scalar fields may be null, while ext is never null but may be empty. The
 * nested adapter computes sizes, encodes, decodes and redacts, and carries unrecognised tags as
 * unknown fields.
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

public final class FriendCommandMessage extends Message<FriendCommandMessage, FriendCommandMessage.Builder> {
  public static final ProtoAdapter<FriendCommandMessage> ADAPTER = new ProtoAdapter_FriendCommandMessage();

  private static final long serialVersionUID = 0L;

  /**
   * Decode and build leave absent fields null instead of filling in these constants.
   */
  public static final Integer DEFAULT_APP_ID = 0;

  public static final Long DEFAULT_MESSAGE_ID = 0L;

  public static final FriendMessageType DEFAULT_MESSAGE_TYPE = FriendMessageType.NotUsed;

  public static final String DEFAULT_CONTENT = "";

  public static final Long DEFAULT_INDEX = 0L;

  public static final Long DEFAULT_FROM_ID = 0L;

  public static final Long DEFAULT_TO_ID = 0L;

  public static final Integer DEFAULT_INBOX_TYPE = 0;

  /**
   * app id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer app_id;

  /**
   * command messageid用于命令消息标示
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long message_id;

  /**
   * 命令消息内容,消息内容的类型
   */
  @WireField(
      tag = 3,
      adapter = "com.bytedance.im.imcloud.proto.FriendMessageType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final FriendMessageType message_type;

  /**
   * 消息内容
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  /**
   * 这个字段非必须
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long index;

  /**
   * A map field: on the wire each entry is its own tag-6 record holding one key and one value.
   */
  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long from_id;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long to_id;

  /**
   * 消息盒子类型
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer inbox_type;

  public FriendCommandMessage(Integer app_id, Long message_id, FriendMessageType message_type,
      String content, Long index, Map<String, String> ext, Long from_id, Long to_id,
      Integer inbox_type) {
    this(app_id, message_id, message_type, content, index, ext, from_id, to_id, inbox_type, ByteString.EMPTY);
  }

  public FriendCommandMessage(Integer app_id, Long message_id, FriendMessageType message_type,
      String content, Long index, Map<String, String> ext, Long from_id, Long to_id,
      Integer inbox_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_id = app_id;
    this.message_id = message_id;
    this.message_type = message_type;
    this.content = content;
    this.index = index;
    // Internal.immutableCopyOf rejects a null map, so ext is never null; an empty map means no
    // entries.
    this.ext = Internal.immutableCopyOf("ext", ext);
    this.from_id = from_id;
    this.to_id = to_id;
    this.inbox_type = inbox_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_id = app_id;
    builder.message_id = message_id;
    builder.message_type = message_type;
    builder.content = content;
    builder.index = index;
    // A mutable copy, so builder edits do not touch this message's map.
    builder.ext = Internal.copyOf("ext", ext);
    builder.from_id = from_id;
    builder.to_id = to_id;
    builder.inbox_type = inbox_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FriendCommandMessage)) return false;
    FriendCommandMessage o = (FriendCommandMessage) other;
    // Required fields are compared with equals directly and optional ones with the null-safe
    // Internal.equals. ext is compared as a map, so entry order does not matter.
    return unknownFields().equals(o.unknownFields())
        && app_id.equals(o.app_id)
        && message_id.equals(o.message_id)
        && message_type.equals(o.message_type)
        && Internal.equals(content, o.content)
        && Internal.equals(index, o.index)
        && ext.equals(o.ext)
        && Internal.equals(from_id, o.from_id)
        && Internal.equals(to_id, o.to_id)
        && Internal.equals(inbox_type, o.inbox_type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + app_id.hashCode();
      result = result * 37 + message_id.hashCode();
      result = result * 37 + message_type.hashCode();
      // A null optional field contributes 0, the same as a value whose hash is 0.
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (index != null ? index.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      result = result * 37 + (from_id != null ? from_id.hashCode() : 0);
      result = result * 37 + (to_id != null ? to_id.hashCode() : 0);
      result = result * 37 + (inbox_type != null ? inbox_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", app_id=").append(app_id);
    builder.append(", message_id=").append(message_id);
    builder.append(", message_type=").append(message_type);
    // Optional fields appear only when set, and ext only when non-empty; the three required ones
    // always print. Every piece begins with ", ", which replace(0, 2, ...) swaps for the class
    // name.
    if (content != null) builder.append(", content=").append(content);
    if (index != null) builder.append(", index=").append(index);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    if (from_id != null) builder.append(", from_id=").append(from_id);
    if (to_id != null) builder.append(", to_id=").append(to_id);
    if (inbox_type != null) builder.append(", inbox_type=").append(inbox_type);
    return builder.replace(0, 2, "FriendCommandMessage{").append('}').toString();
  }

  public static final class ProtoAdapter_FriendCommandMessage extends ProtoAdapter<FriendCommandMessage> {
    /**
     * One map adapter, reused across calls, handles the ext field's string keys and values.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_FriendCommandMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, FriendCommandMessage.class);
    }

    @Override
    public int encodedSize(FriendCommandMessage value) {
      // Null optional fields add nothing, because the tagged size of a null value is zero. Each
      // ext entry adds its own key, length and entry bytes; unknown fields are counted last.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.app_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.message_id)
          + FriendMessageType.ADAPTER.encodedSizeWithTag(3, value.message_type)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.content)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.index)
          + ext.encodedSizeWithTag(6, value.ext)
          + ProtoAdapter.INT64.encodedSizeWithTag(7, value.from_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(8, value.to_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(9, value.inbox_type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FriendCommandMessage value) throws IOException {
      // Field order matches encodedSize. Null optional fields are skipped, and the raw
      // unknown-field bytes follow last.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.app_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.message_id);
      FriendMessageType.ADAPTER.encodeWithTag(writer, 3, value.message_type);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.index);
      ext.encodeWithTag(writer, 6, value.ext);
      ProtoAdapter.INT64.encodeWithTag(writer, 7, value.from_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 8, value.to_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 9, value.inbox_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FriendCommandMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A scalar tag seen twice keeps the last value read, while tag 6 merges entries.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.app_id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.message_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: {
            try {
              builder.message_type(FriendMessageType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unknown FriendMessageType number is kept as a raw varint unknown field so
              // re-encoding preserves it. message_type then stays null, and build throws for the
              // missing required field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.index(ProtoAdapter.INT64.decode(reader)); break;
          // Each decoded entry is merged into the builder's map, and a repeated key keeps the
          // value read last.
          case 6: builder.ext.putAll(ext.decode(reader)); break;
          case 7: builder.from_id(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.to_id(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.inbox_type(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read according to its wire type and stored verbatim as an unknown
            // field.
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
    public FriendCommandMessage redact(FriendCommandMessage value) {
      // No field is marked redacted, so content, ids and ext pass through unchanged and only
      // unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<FriendCommandMessage, Builder> {
    public Integer app_id;

    public Long message_id;

    public FriendMessageType message_type;

    public String content;

    public Long index;

    public Map<String, String> ext;

    public Long from_id;

    public Long to_id;

    public Integer inbox_type;

    public Builder() {
      // Starts with an empty mutable map so that decode can putAll into it without a null check.
      ext = Internal.newMutableMap();
    }

    /**
     * app id
     */
    public Builder app_id(Integer app_id) {
      this.app_id = app_id;
      return this;
    }

    /**
     * command messageid用于命令消息标示
     */
    public Builder message_id(Long message_id) {
      this.message_id = message_id;
      return this;
    }

    /**
     * 命令消息内容,消息内容的类型
     */
    public Builder message_type(FriendMessageType message_type) {
      this.message_type = message_type;
      return this;
    }

    /**
     * 消息内容
     */
    public Builder content(String content) {
      this.content = content;
      return this;
    }

    /**
     * 这个字段非必须
     */
    public Builder index(Long index) {
      this.index = index;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      // Rejects null keys and null values. The map is stored as given, so changes to it made
      // before build show in the message.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    public Builder from_id(Long from_id) {
      this.from_id = from_id;
      return this;
    }

    public Builder to_id(Long to_id) {
      this.to_id = to_id;
      return this;
    }

    /**
     * 消息盒子类型
     */
    public Builder inbox_type(Integer inbox_type) {
      this.inbox_type = inbox_type;
      return this;
    }

    @Override
    public FriendCommandMessage build() {
      // Fails with an exception naming each of app_id, message_id and message_type that is null;
      // optional fields and ext are not checked.
      if (app_id == null
          || message_id == null
          || message_type == null) {
        throw Internal.missingRequiredFields(app_id, "app_id",
            message_id, "message_id",
            message_type, "message_type");
      }
      return new FriendCommandMessage(app_id, message_id, message_type, content, index, ext, from_id, to_id, inbox_type, super.buildUnknownFields());
    }
  }
}
