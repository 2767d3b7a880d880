/*
 * Holds four optional 64-bit values (tags 1 to 4), an optional 32-bit count (tag 5) and a
 * string-to-string map (tag 6) as an immutable message. The Builder gathers values through chained
 * setters, and build hands them with decoded unknown fields to the constructor, which freezes the
 * map. The nested adapter owns one map adapter for tag 6. Decoding fills the Builder tag by tag,
 * with the last value winning for scalars and map entries merged. Encoding writes tags 1 to 6 in
 * order, then the preserved unknown bytes.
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

public final class ConversationSettingInfo extends Message<ConversationSettingInfo, ConversationSettingInfo.Builder> {
  public static final ProtoAdapter<ConversationSettingInfo> ADAPTER = new ProtoAdapter_ConversationSettingInfo();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is used by build or decode; each unset field stays null, so a missing
   * value can be told from an explicit 0.
   */
  public static final Long DEFAULT_MIN_INDEX = 0L;

  public static final Long DEFAULT_READ_INDEX = 0L;

  public static final Long DEFAULT_MIN_INDEX_V2 = 0L;

  public static final Long DEFAULT_READ_INDEX_V2 = 0L;

  public static final Integer DEFAULT_READ_BADGE_COUNT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long min_index;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long read_index;

  /**
   * No code here ties tags 3 and 4 to tags 1 and 2; each value is stored, compared and encoded on
   * its own.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long min_index_v2;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long read_index_v2;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer read_badge_count;

  /**
   * Each entry travels as a separate tag-6 key/value record.
   */
  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  public ConversationSettingInfo(Long min_index, Long read_index, Long min_index_v2, Long read_index_v2, Integer read_badge_count, Map<String, String> ext) {
    this(min_index, read_index, min_index_v2, read_index_v2, read_badge_count, ext, ByteString.EMPTY);
  }

  public ConversationSettingInfo(Long min_index, Long read_index, Long min_index_v2, Long read_index_v2, Integer read_badge_count, Map<String, String> ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.min_index = min_index;
    this.read_index = read_index;
    this.min_index_v2 = min_index_v2;
    this.read_index_v2 = read_index_v2;
    this.read_badge_count = read_badge_count;
    // Only the map is copied into an immutable form; the scalars are stored as passed and may be
    // null.
    this.ext = Internal.immutableCopyOf("ext", ext);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.min_index = min_index;
    builder.read_index = read_index;
    builder.min_index_v2 = min_index_v2;
    builder.read_index_v2 = read_index_v2;
    builder.read_badge_count = read_badge_count;
    // A mutable copy of the map, so builder edits leave this message unchanged.
    builder.ext = Internal.copyOf("ext", ext);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationSettingInfo)) return false;
    ConversationSettingInfo o = (ConversationSettingInfo) other;
    // All six fields and the unknown fields must match, and map comparison ignores entry order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(min_index, o.min_index)
        && Internal.equals(read_index, o.read_index)
        && Internal.equals(min_index_v2, o.min_index_v2)
        && Internal.equals(read_index_v2, o.read_index_v2)
        && Internal.equals(read_badge_count, o.read_badge_count)
        && ext.equals(o.ext);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Worked case: only read_badge_count 2 set, an empty map (hash 0) and unknown hash u give
      // u*37^5 + 2 after tag 5 and u*37^6 + 74 after ext, wrapping on int overflow. The result is
      // cached in the inherited field.
      result = unknownFields().hashCode();
      result = result * 37 + (min_index != null ? min_index.hashCode() : 0);
      result = result * 37 + (read_index != null ? read_index.hashCode() : 0);
      result = result * 37 + (min_index_v2 != null ? min_index_v2.hashCode() : 0);
      result = result * 37 + (read_index_v2 != null ? read_index_v2.hashCode() : 0);
      result = result * 37 + (read_badge_count != null ? read_badge_count.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null scalars and an empty map are skipped, e.g. read_index 10 with ext {a=b} gives
    // "ConversationSettingInfo{read_index=10, ext={a=b}}".
    if (min_index != null) builder.append(", min_index=").append(min_index);
    if (read_index != null) builder.append(", read_index=").append(read_index);
    if (min_index_v2 != null) builder.append(", min_index_v2=").append(min_index_v2);
    if (read_index_v2 != null) builder.append(", read_index_v2=").append(read_index_v2);
    if (read_badge_count != null) builder.append(", read_badge_count=").append(read_badge_count);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    return builder.replace(0, 2, "ConversationSettingInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationSettingInfo, Builder> {
    public Long min_index;

    public Long read_index;

    public Long min_index_v2;

    public Long read_index_v2;

    public Integer read_badge_count;

    public Map<String, String> ext;

    public Builder() {
      // Starts with an empty mutable map so decode can putAll directly.
      ext = Internal.newMutableMap();
    }

    public Builder min_index(Long min_index) {
      this.min_index = min_index;
      return this;
    }

    public Builder read_index(Long read_index) {
      this.read_index = read_index;
      return this;
    }

    public Builder min_index_v2(Long min_index_v2) {
      this.min_index_v2 = min_index_v2;
      return this;
    }

    public Builder read_index_v2(Long read_index_v2) {
      this.read_index_v2 = read_index_v2;
      return this;
    }

    public Builder read_badge_count(Integer read_badge_count) {
      this.read_badge_count = read_badge_count;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      // Rejects null keys and values, then keeps the caller's map reference until build copies it.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    @Override
    public ConversationSettingInfo build() {
      return new ConversationSettingInfo(min_index, read_index, min_index_v2, read_index_v2, read_badge_count, ext, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationSettingInfo extends ProtoAdapter<ConversationSettingInfo> {
    /**
     * Created once per adapter and shared by encodedSize, encode and decode for tag 6.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_ConversationSettingInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationSettingInfo.class);
    }

    @Override
    public int encodedSize(ConversationSettingInfo value) {
      // Mirrors encode term by term: null scalars and an empty map add 0. The total serves as the
      // length prefix when this message is nested.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.min_index)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.read_index)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.min_index_v2)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.read_index_v2)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.read_badge_count)
          + ext.encodedSizeWithTag(6, value.ext)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationSettingInfo value) throws IOException {
      // Tags go out in ascending order, and a null scalar writes nothing, so decoding it back
      // yields null, not 0.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.min_index);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.read_index);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.min_index_v2);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.read_index_v2);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.read_badge_count);
      ext.encodeWithTag(writer, 6, value.ext);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationSettingInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Repeated occurrences of tags 1 to 5 overwrite each other through the setters; the last
          // value read wins.
          case 1: builder.min_index(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.read_index(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.min_index_v2(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.read_index_v2(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.read_badge_count(ProtoAdapter.INT32.decode(reader)); break;
          // Decoded entries merge into the builder's map, so a key seen twice keeps the value read
          // last.
          case 6: builder.ext.putAll(ext.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are kept with their wire encoding so encode writes them back.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ConversationSettingInfo redact(ConversationSettingInfo value) {
      Builder builder = value.newBuilder();
      // All known fields, the map included, are kept; only unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
