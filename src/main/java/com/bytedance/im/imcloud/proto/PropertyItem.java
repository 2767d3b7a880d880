/*
 * Holds an immutable protobuf message with five optional fields (two int64, three strings),
 * together with its Builder and its Wire ProtoAdapter. Callers fill a Builder and call build().
 * ProtoAdapter_PropertyItem sizes the message with encodedSize, writes it with encode, and reads
 * it back with decode, which fills a fresh Builder one tag at a time. Fields whose tags this class
 * does not know are kept as raw unknownFields, so decoding and then re-encoding passes them
 * through. equals, hashCode and newBuilder all take those raw bytes into account.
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

import okio.ByteString;

public final class PropertyItem extends Message<PropertyItem, PropertyItem.Builder> {
  public static final ProtoAdapter<PropertyItem> ADAPTER = new ProtoAdapter_PropertyItem();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied by the constructor, so a field that was never set stays
   * null rather than becoming 0 or an empty string.
   */
  public static final Long DEFAULT_UID = 0L;

  public static final String DEFAULT_SEC_UID = "";

  public static final Long DEFAULT_CREATE_TIME = 0L;

  public static final String DEFAULT_IDEMPOTENT_ID = "";

  public static final String DEFAULT_VALUE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long uid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sec_uid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long create_time;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String idempotent_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String value;

  public PropertyItem(Long uid, String sec_uid, Long create_time, String idempotent_id, String value) {
    this(uid, sec_uid, create_time, idempotent_id, value, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of fields that decode could not map. The shorter constructor
   * passes ByteString.EMPTY when there are none.
   */
  public PropertyItem(Long uid, String sec_uid, Long create_time, String idempotent_id, String value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.sec_uid = sec_uid;
    this.create_time = create_time;
    this.idempotent_id = idempotent_id;
    this.value = value;
  }

  @Override
  public Builder newBuilder() {
    // Copies the field references and the unknown bytes. Strings and Longs are immutable, so later
    // edits to the builder never reach this message.
    Builder builder = new Builder();
    builder.uid = uid;
    builder.sec_uid = sec_uid;
    builder.create_time = create_time;
    builder.idempotent_id = idempotent_id;
    builder.value = value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PropertyItem)) return false;
    PropertyItem o = (PropertyItem) other;
    // Unknown bytes are compared first, so two messages with the same known fields but different
    // preserved raw data are not equal. Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uid, o.uid)
        && Internal.equals(sec_uid, o.sec_uid)
        && Internal.equals(create_time, o.create_time)
        && Internal.equals(idempotent_id, o.idempotent_id)
        && Internal.equals(value, o.value);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, and 0 means not yet computed. A message
    // whose hash really works out to 0 is therefore recomputed on every call. Each step multiplies
    // by 37 and adds the next field's hash, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (sec_uid != null ? sec_uid.hashCode() : 0);
      result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
      result = result * 37 + (idempotent_id != null ? idempotent_id.hashCode() : 0);
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each set field is appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // separator for the prefix. With only uid=7 set, ", uid=7" becomes "PropertyItem{uid=7}". With
    // nothing set the builder is empty, the range clamps to length 0, and the result is
    // "PropertyItem{}".
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    if (sec_uid != null) builder.append(", sec_uid=").append(sec_uid);
    if (create_time != null) builder.append(", create_time=").append(create_time);
    if (idempotent_id != null) builder.append(", idempotent_id=").append(idempotent_id);
    if (value != null) builder.append(", value=").append(value);
    return builder.replace(0, 2, "PropertyItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PropertyItem, Builder> {
    public Long uid;

    public String sec_uid;

    public Long create_time;

    public String idempotent_id;

    public String value;

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder sec_uid(String sec_uid) {
      this.sec_uid = sec_uid;
      return this;
    }

    public Builder create_time(Long create_time) {
      this.create_time = create_time;
      return this;
    }

    public Builder idempotent_id(String idempotent_id) {
      this.idempotent_id = idempotent_id;
      return this;
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    @Override
    public PropertyItem build() {
      // buildUnknownFields returns what addUnknownField or addUnknownFields collected, so raw data
      // carried over from newBuilder or decode survives into the new message.
      return new PropertyItem(uid, sec_uid, create_time, idempotent_id, value, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PropertyItem extends ProtoAdapter<PropertyItem> {
    public ProtoAdapter_PropertyItem() {
      // LENGTH_DELIMITED is the wire type used when this message is nested in another: a length
      // prefix followed by encodedSize bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PropertyItem.class);
    }

    @Override
    public int encodedSize(PropertyItem value) {
      // Must total exactly what encode writes, because a parent message writes this number as the
      // length prefix. Null fields add 0. For example, uid=300 alone costs 1 tag byte plus a
      // 2-byte varint, 3 in all, and sec_uid "abc" costs 1 tag byte, 1 length byte and 3 UTF-8
      // bytes, 5 in all.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.sec_uid)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.create_time)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.idempotent_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.value)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PropertyItem value) throws IOException {
      // Null fields write nothing, so only the fields that were set reach the wire. Unknown bytes
      // go last, after all known fields, whatever their position in the input.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sec_uid);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.create_time);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.idempotent_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PropertyItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must be paired with the same token. nextTag returns -1 once
      // this message's bytes are used up. If a tag appears twice, the later value overwrites the
      // earlier one.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uid(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.sec_uid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.create_time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.idempotent_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.value(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept, so
            // fields from a newer sender survive a decode and re-encode.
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
    public PropertyItem redact(PropertyItem value) {
      // No field here is marked as redacted, so redaction keeps every known field and drops only
      // the preserved unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
