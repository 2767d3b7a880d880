/*
 * Wire protobuf message with two repeated int64 lists (tags 1 and 4), an optional int32 at tag 2
 * and a string-to-string map at tag 3, plus preserved unknown fields. Immutable instances are
 * built from a Builder whose collection fields start empty, so a fresh builder never holds null
 * lists or a null map. The nested adapter sizes, writes and reads these four tags in numeric
 * order. During decode it appends list entries, merges map entries and overwrites attitude.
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

public final class ReplyFriendApplyRequestBody extends Message<ReplyFriendApplyRequestBody, ReplyFriendApplyRequestBody.Builder> {
  public static final ProtoAdapter<ReplyFriendApplyRequestBody> ADAPTER = new ProtoAdapter_ReplyFriendApplyRequestBody();

  /**
   * Nothing in this class applies this value: the builder, constructors and decoder leave attitude
   * null when it is absent.
   */
  public static final Integer DEFAULT_ATTITUDE = 0;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> user_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer attitude;

  /**
   * Encoded as one tag-3 entry per map pair, using the map adapter held by the nested adapter
   * class.
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> from_user_ids;

  public ReplyFriendApplyRequestBody(List<Long> user_id, Integer attitude, Map<String, String> ext,
      List<Long> from_user_ids) {
    this(user_id, attitude, ext, from_user_ids, ByteString.EMPTY);
  }

  /**
   * Each collection is copied into an unmodifiable form; attitude is stored as given and may be
   * null.
   */
  public ReplyFriendApplyRequestBody(List<Long> user_id, Integer attitude, Map<String, String> ext,
      List<Long> from_user_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = Internal.immutableCopyOf("user_id", user_id);
    this.attitude = attitude;
    this.ext = Internal.immutableCopyOf("ext", ext);
    this.from_user_ids = Internal.immutableCopyOf("from_user_ids", from_user_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = Internal.copyOf("user_id", user_id);
    builder.attitude = attitude;
    builder.ext = Internal.copyOf("ext", ext);
    builder.from_user_ids = Internal.copyOf("from_user_ids", from_user_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReplyFriendApplyRequestBody)) return false;
    ReplyFriendApplyRequestBody o = (ReplyFriendApplyRequestBody) other;
    // attitude is compared with Internal.equals because either side may be null; the collection
    // fields are never null after construction.
    return unknownFields().equals(o.unknownFields())
        && user_id.equals(o.user_id)
        && Internal.equals(attitude, o.attitude)
        && ext.equals(o.ext)
        && from_user_ids.equals(o.from_user_ids);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + user_id.hashCode();
      // A null attitude contributes 0, the same as an attitude whose own hash is 0, so null and 0
      // hash alike but still differ in equals().
      result = result * 37 + (attitude != null ? attitude.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      result = result * 37 + from_user_ids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!user_id.isEmpty()) builder.append(", user_id=").append(user_id);
    if (attitude != null) builder.append(", attitude=").append(attitude);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    if (!from_user_ids.isEmpty()) builder.append(", from_user_ids=").append(from_user_ids);
    // The first ", " is replaced by the class name. With only attitude set to 1 the output is
    // ReplyFriendApplyRequestBody{attitude=1}.
    return builder.replace(0, 2, "ReplyFriendApplyRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ReplyFriendApplyRequestBody, Builder> {
    public List<Long> user_id;

    public Integer attitude;

    public Map<String, String> ext;

    public List<Long> from_user_ids;

    public Builder() {
      user_id = Internal.newMutableList();
      ext = Internal.newMutableMap();
      from_user_ids = Internal.newMutableList();
    }

    public Builder user_id(List<Long> user_id) {
      Internal.checkElementsNotNull(user_id);
      this.user_id = user_id;
      return this;
    }

    /**
     * Unlike the collection setters, this accepts null with no check, which means the field is
     * left out when encoding.
     */
    public Builder attitude(Integer attitude) {
      this.attitude = attitude;
      return this;
    }

    /**
     * The map's entries are checked for null keys and values. The map itself is kept by reference
     * until build() copies it.
     */
    public Builder ext(Map<String, String> ext) {
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    public Builder from_user_ids(List<Long> from_user_ids) {
      Internal.checkElementsNotNull(from_user_ids);
      this.from_user_ids = from_user_ids;
      return this;
    }

    @Override
    public ReplyFriendApplyRequestBody build() {
      return new ReplyFriendApplyRequestBody(user_id, attitude, ext, from_user_ids, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ReplyFriendApplyRequestBody extends ProtoAdapter<ReplyFriendApplyRequestBody> {
    /**
     * A map adapter that encodes each key/value pair as a small message. The field name matches
     * the message field, so in the methods below plain ext is this adapter and value.ext is the
     * data.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_ReplyFriendApplyRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ReplyFriendApplyRequestBody.class);
    }

    @Override
    public int encodedSize(ReplyFriendApplyRequestBody value) {
      // A null attitude adds 0 bytes, an empty map adds 0, and each list element adds its own tag
      // and varint. For example, user_id [7] alone gives 2 bytes.
      return ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(1, value.user_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.attitude)
          + ext.encodedSizeWithTag(3, value.ext)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(4, value.from_user_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReplyFriendApplyRequestBody value) throws IOException {
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 1, value.user_id);
      // When attitude is null nothing is written for tag 2, so a decoded copy also has null, not
      // 0.
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.attitude);
      ext.encodeWithTag(writer, 3, value.ext);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 4, value.from_user_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReplyFriendApplyRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_id.add(ProtoAdapter.INT64.decode(reader)); break;
          // If tag 2 appears more than once, the last value wins.
          case 2: builder.attitude(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-3 entry decodes to a one-pair map. putAll merges it, so a repeated key keeps
          // its later value.
          case 3: builder.ext.putAll(ext.decode(reader)); break;
          case 4: builder.from_user_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          // Unknown tags are stored raw on the builder and written back after the known fields by
          // encode().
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
    public ReplyFriendApplyRequestBody redact(ReplyFriendApplyRequestBody value) {
      Builder builder = value.newBuilder();
      // No field here is marked for redaction, so all four fields survive and only the unknown
      // bytes are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
