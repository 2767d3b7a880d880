/*
 * Holds the read state of one chat message as an immutable protobuf message: a required message
 * ID, an optional receiver-read flag, lists of user IDs that have and have not read it, and an
 * optional version. A message can be built two ways: callers fill a Builder and call build(), or
 * ADAPTER decodes bytes by filling a Builder and then calling build(). In both cases build() is
 * what rejects a missing message_id. ADAPTER writes the fields in tag order 1 to 5 and then any
 * unknown fields, and decode reads them back in whatever order they arrive.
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

/**
 * 消息已读
 */
public final class MessageRead extends Message<MessageRead, MessageRead.Builder> {
  /**
   * 消息ID
   */
  @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          label = WireField.Label.REQUIRED,
          tag = 1
  )
  public final Long message_id;

  /**
   * 对端消息是否被读
   */
  @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#BOOL",
          tag = 2
  )
  public final Boolean receiver_is_read;

  /**
   * 已读的用户ID列表
   */
  @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          label = WireField.Label.REPEATED,
          tag = 3
  )
  public final List<Long> read_uids;

  /**
   * 未读的用户ID列表
   */
  @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          label = WireField.Label.REPEATED,
          tag = 4
  )
  public final List<Long> unread_uids;

  /**
   * 消息的版本
   */
  @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT64",
          tag = 5
  )
  public final Long message_version;

  private static final long serialVersionUID = 0L;

  /**
   * Single shared adapter, passed to the superclass by every constructor and used for all encoding
   * and decoding of this type.
   */
  public static final ProtoAdapter<MessageRead> ADAPTER = new ProtoAdapter_MessageRead();

  public static final Long DEFAULT_MESSAGE_ID = 0L;

  public static final Boolean DEFAULT_RECEIVER_IS_READ = false;

  public static final Long DEFAULT_MESSAGE_VERSION = 0L;

  public MessageRead(Long message_id, Boolean receiver_is_read, List<Long> read_uids, List<Long> unread_uids, Long message_version) {
    // A message created this way carries no unknown fields.
    this(message_id, receiver_is_read, read_uids, unread_uids, message_version, ByteString.EMPTY);
  }

  public MessageRead(Long message_id, Boolean receiver_is_read, List<Long> read_uids, List<Long> unread_uids, Long message_version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message_id = message_id;
    this.receiver_is_read = receiver_is_read;
    // Both lists go through Internal.immutableCopyOf, tagged with their field names, so the
    // message itself never holds the caller's mutable list.
    this.read_uids = Internal.immutableCopyOf("read_uids", read_uids);
    this.unread_uids = Internal.immutableCopyOf("unread_uids", unread_uids);
    this.message_version = message_version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.message_id = message_id;
    builder.receiver_is_read = receiver_is_read;
    // The builder gets mutable lists through Internal.copyOf, so editing the builder leaves this
    // instance unchanged.
    builder.read_uids = Internal.copyOf("read_uids", read_uids);
    builder.unread_uids = Internal.copyOf("unread_uids", unread_uids);
    builder.message_version = message_version;
    // Unknown fields carry over, so a message rebuilt from this builder re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MessageRead)) return false;
    MessageRead o = (MessageRead) other;
    // message_id and the two lists are compared with equals directly, because build() requires the
    // ID and the constructor always sets both lists. The optional fields, which may be null, go
    // through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && message_id.equals(o.message_id)
        && Internal.equals(receiver_is_read, o.receiver_is_read)
        && read_uids.equals(o.read_uids)
        && unread_uids.equals(o.unread_uids)
        && Internal.equals(message_version, o.message_version);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A message
    // whose real hash is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in as result * 37 + fieldHash. A null optional field adds 0.
      result = result * 37 + message_id.hashCode();
      result = result * 37 + (receiver_is_read != null ? receiver_is_read.hashCode() : 0);
      result = result * 37 + read_uids.hashCode();
      result = result * 37 + unread_uids.hashCode();
      result = result * 37 + (message_version != null ? message_version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", message_id=").append(message_id);
    if (receiver_is_read != null) builder.append(", receiver_is_read=").append(receiver_is_read);
    if (!read_uids.isEmpty()) builder.append(", read_uids=").append(read_uids);
    if (!unread_uids.isEmpty()) builder.append(", unread_uids=").append(unread_uids);
    if (message_version != null) builder.append(", message_version=").append(message_version);
    // Replaces the leading ", " with the class prefix. For example, a message with only message_id
    // 5 prints "MessageRead{message_id=5}", because empty lists and null optional fields are
    // skipped.
    return builder.replace(0, 2, "MessageRead{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MessageRead, Builder> {
    public Long message_id;

    public Boolean receiver_is_read;

    public List<Long> read_uids;

    public List<Long> unread_uids;

    public Long message_version;

    /**
     * The lists start empty and mutable, so decode can append elements one at a time without
     * calling the list setters.
     */
    public Builder() {
      read_uids = Internal.newMutableList();
      unread_uids = Internal.newMutableList();
    }

    /**
     * 消息ID
     */
    public Builder message_id(Long message_id) {
      this.message_id = message_id;
      return this;
    }

    /**
     * 消息的版本
     */
    public Builder message_version(Long message_version) {
      this.message_version = message_version;
      return this;
    }

    /**
     * 已读的用户ID列表
     */
    public Builder read_uids(List<Long> read_uids) {
      // Throws if any element is null. The list object is stored as given, not copied.
      Internal.checkElementsNotNull(read_uids);
      this.read_uids = read_uids;
      return this;
    }

    /**
     * 对端消息是否被读
     */
    public Builder receiver_is_read(Boolean receiver_is_read) {
      this.receiver_is_read = receiver_is_read;
      return this;
    }

    /**
     * 未读的用户ID列表
     */
    public Builder unread_uids(List<Long> unread_uids) {
      Internal.checkElementsNotNull(unread_uids);
      this.unread_uids = unread_uids;
      return this;
    }

    @Override
    public MessageRead build() {
      // message_id is the only required field. Building without it throws, and this includes
      // decoding bytes that lack tag 1.
      if (message_id == null) {
        throw Internal.missingRequiredFields(message_id, "message_id");
      }
      return new MessageRead(message_id, receiver_is_read, read_uids, unread_uids, message_version, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MessageRead extends ProtoAdapter<MessageRead> {
    public ProtoAdapter_MessageRead() {
      // LENGTH_DELIMITED, because an embedded message is written as a length prefix followed by
      // its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, MessageRead.class);
    }

    @Override
    public int encodedSize(MessageRead value) {
      // The size must match exactly what encode writes: the tagged size of each field plus the raw
      // length of the unknown-field bytes.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.message_id)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.receiver_is_read)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(3, value.read_uids)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(4, value.unread_uids)
          + ProtoAdapter.INT64.encodedSizeWithTag(5, value.message_version)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MessageRead value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.message_id);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.receiver_is_read);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 3, value.read_uids);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 4, value.unread_uids);
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.message_version);
      // Unknown fields are written as raw bytes after the known fields, so tags this class does
      // not know about survive a decode and re-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MessageRead decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned by beginMessage must be passed to endMessage once every tag has been
      // read.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For single-value tags, a later occurrence overwrites an earlier one.
          case 1: builder.message_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.receiver_is_read(ProtoAdapter.BOOL.decode(reader)); break;
          // Each decoded ID is appended, so repeated occurrences of tags 3 and 4 build up in the
          // order they appear.
          case 3: builder.read_uids.add(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.unread_uids.add(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.message_version(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any tag other than 1 to 5 is read with the raw adapter for its wire encoding and
            // stored as an unknown field.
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
    public MessageRead redact(MessageRead value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed, and every known field keeps its value in the redacted
      // copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
