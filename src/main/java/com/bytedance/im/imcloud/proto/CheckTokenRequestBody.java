/*
 * Carries a token-check request made of an optional 64-bit uid (tag 1), an optional 32-bit app_id
 * (tag 2) and a string-to-string ext map (tag 3), and converts it to and from protobuf bytes
 * through Wire. Scalar fields are nullable boxed values that stay null when absent on the wire.
 * The map is frozen into an unmodifiable copy by the constructor and copied back to a mutable map
 * by newBuilder. Unrecognized tags are kept as unknown-field bytes and written after the known
 * fields.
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

public final class CheckTokenRequestBody extends Message<CheckTokenRequestBody, CheckTokenRequestBody.Builder> {
  public static final ProtoAdapter<CheckTokenRequestBody> ADAPTER = new ProtoAdapter_CheckTokenRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * A uid absent from the wire decodes to null, not to this value; callers that want the default
   * must substitute it themselves.
   */
  public static final Long DEFAULT_UID = 0L;

  public static final Integer DEFAULT_APP_ID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long uid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer app_id;

  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  public CheckTokenRequestBody(Long uid, Integer app_id, Map<String, String> ext) {
    this(uid, app_id, ext, ByteString.EMPTY);
  }

  public CheckTokenRequestBody(Long uid, Integer app_id, Map<String, String> ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.app_id = app_id;
    // The map is frozen into an unmodifiable copy, so later edits to the builder's map do not
    // affect this message.
    this.ext = Internal.immutableCopyOf("ext", ext);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uid = uid;
    builder.app_id = app_id;
    builder.ext = Internal.copyOf("ext", ext);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CheckTokenRequestBody)) return false;
    CheckTokenRequestBody o = (CheckTokenRequestBody) other;
    // Internal.equals compares the nullable scalars so that two nulls count as equal; ext and the
    // unknown bytes must match too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uid, o.uid)
        && Internal.equals(app_id, o.app_id)
        && ext.equals(o.ext);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null scalar contributes 0, so a message with uid null and one with a uid whose hash is 0
      // add the same term; the total is cached unless it is 0.
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uid != null) builder.append(", uid=").append(uid);
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    // Fields that are null or empty are left out entirely; the first appended ", " is replaced by
    // the class name, so an empty request prints as CheckTokenRequestBody{}.
    return builder.replace(0, 2, "CheckTokenRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CheckTokenRequestBody, Builder> {
    public Long uid;

    public Integer app_id;

    public Map<String, String> ext;

    public Builder() {
      // Only the map needs an initial value; uid and app_id start as null, which means absent.
      ext = Internal.newMutableMap();
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder app_id(Integer app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      // Rejects null keys or values up front; the map is kept by reference until build() copies
      // it.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    @Override
    public CheckTokenRequestBody build() {
      return new CheckTokenRequestBody(uid, app_id, ext, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CheckTokenRequestBody extends ProtoAdapter<CheckTokenRequestBody> {
    /**
     * Builds the map codec once per adapter so each entry can be sized, written and read as a
     * key/value pair under tag 3.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_CheckTokenRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, CheckTokenRequestBody.class);
    }

    @Override
    public int encodedSize(CheckTokenRequestBody value) {
      // Null scalars contribute 0 bytes, and the map adds one tag-3 entry per key, so the size
      // matches what encode writes.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.app_id)
          + ext.encodedSizeWithTag(3, value.ext)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CheckTokenRequestBody value) throws IOException {
      // A null uid or app_id writes nothing for that tag; fields are written in tag order, then
      // the unknown bytes.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.app_id);
      ext.encodeWithTag(writer, 3, value.ext);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CheckTokenRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uid(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.app_id(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-3 record holds one entry, and putAll merges it into the builder's map; if a
          // key appears twice, e.g. a=1 then a=2, the later entry wins and ext ends as {a=2}.
          case 3: builder.ext.putAll(ext.decode(reader)); break;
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
    public CheckTokenRequestBody redact(CheckTokenRequestBody value) {
      Builder builder = value.newBuilder();
      // No field here is marked redacted, so redaction only drops the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
