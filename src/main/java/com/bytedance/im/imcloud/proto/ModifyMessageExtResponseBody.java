/*
 * Holds the reply to an ext update, as an immutable Wire protobuf message with a Builder and a
 * ProtoAdapter. It carries the resulting ext string map and an optional version number. Neither
 * field is required, so build() never fails for missing fields. ADAPTER encodes ext under tag 1
 * and version under tag 2. Decoding runs through a fresh Builder, keeping any other tags as
 * unknown fields that are written back out on encode.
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

public final class ModifyMessageExtResponseBody extends Message<ModifyMessageExtResponseBody, ModifyMessageExtResponseBody.Builder> {
  public static final ProtoAdapter<ModifyMessageExtResponseBody> ADAPTER = new ProtoAdapter_ModifyMessageExtResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default for version; decode leaves an absent version null instead of applying it.
   */
  public static final Long DEFAULT_VERSION = 0L;

  /**
   * The Builder starts this map empty; equals, hashCode and toString use it without a null check.
   */
  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long version;

  public ModifyMessageExtResponseBody(Map<String, String> ext, Long version) {
    this(ext, version, ByteString.EMPTY);
  }

  /**
   * Stores ext as an immutable copy, so later changes to the caller's map do not reach this
   * message.
   */
  public ModifyMessageExtResponseBody(Map<String, String> ext, Long version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ext = Internal.immutableCopyOf("ext", ext);
    this.version = version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ext = Internal.copyOf("ext", ext);
    builder.version = version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Equal when unknown bytes, ext and version all match; two null versions count as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModifyMessageExtResponseBody)) return false;
    ModifyMessageExtResponseBody o = (ModifyMessageExtResponseBody) other;
    return unknownFields().equals(o.unknownFields())
        && ext.equals(o.ext)
        && Internal.equals(version, o.version);
  }

  /**
   * The hash is cached in the inherited hashCode field, with 0 meaning not computed. It folds in
   * unknown fields, ext and version as result*37+part, a null version counting as 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ext.hashCode();
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * With empty ext and null version the builder is still empty; replace over 0 to 2 then clamps to
   * its length, giving ModifyMessageExtResponseBody{}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    if (version != null) builder.append(", version=").append(version);
    return builder.replace(0, 2, "ModifyMessageExtResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ModifyMessageExtResponseBody, Builder> {
    public Map<String, String> ext;

    public Long version;

    public Builder() {
      ext = Internal.newMutableMap();
    }

    /**
     * Rejects null keys or values and keeps the caller's map itself until build() copies it.
     */
    public Builder ext(Map<String, String> ext) {
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    public Builder version(Long version) {
      this.version = version;
      return this;
    }

    @Override
    public ModifyMessageExtResponseBody build() {
      return new ModifyMessageExtResponseBody(ext, version, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ModifyMessageExtResponseBody extends ProtoAdapter<ModifyMessageExtResponseBody> {
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_ModifyMessageExtResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ModifyMessageExtResponseBody.class);
    }

    @Override
    public int encodedSize(ModifyMessageExtResponseBody value) {
      return ext.encodedSizeWithTag(1, value.ext)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.version)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ModifyMessageExtResponseBody value) throws IOException {
      ext.encodeWithTag(writer, 1, value.ext);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.version);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Repeated tag-1 entries merge into one map, later keys overwriting earlier ones; a repeated
     * version keeps the last value. Unknown tags are kept rather than dropped.
     */
    @Override
    public ModifyMessageExtResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.ext.putAll(ext.decode(reader)); break;
          case 2: builder.version(ProtoAdapter.INT64.decode(reader)); break;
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
     * Drops only the unknown fields; ext and version are kept.
     */
    @Override
    public ModifyMessageExtResponseBody redact(ModifyMessageExtResponseBody value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
