/*
 * Carries a token-check result made of an optional boolean is_matched (tag 1) and a
 * string-to-string ext map (tag 2), converting it to and from protobuf bytes through Wire. A
 * Builder gathers the values and build() freezes them, copying the map into an unmodifiable one.
 * The adapter sizes, writes and reads the fields in tag order, and keeps unrecognized tags as
 * unknown-field bytes. Redaction returns a copy with the unknown fields removed and everything
 * else unchanged.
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

public final class CheckTokenResponseBody extends Message<CheckTokenResponseBody, CheckTokenResponseBody.Builder> {
  public static final ProtoAdapter<CheckTokenResponseBody> ADAPTER = new ProtoAdapter_CheckTokenResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * If tag 1 is absent from the wire, is_matched stays null rather than taking this value.
   */
  public static final Boolean DEFAULT_IS_MATCHED = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_matched;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  public CheckTokenResponseBody(Boolean is_matched, Map<String, String> ext) {
    this(is_matched, ext, ByteString.EMPTY);
  }

  public CheckTokenResponseBody(Boolean is_matched, Map<String, String> ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_matched = is_matched;
    // The map is frozen into an unmodifiable copy so the message stays immutable after
    // construction.
    this.ext = Internal.immutableCopyOf("ext", ext);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_matched = is_matched;
    builder.ext = Internal.copyOf("ext", ext);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CheckTokenResponseBody)) return false;
    CheckTokenResponseBody o = (CheckTokenResponseBody) other;
    // A null is_matched equals only another null, so a result with false and one with the flag
    // unset are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_matched, o.is_matched)
        && ext.equals(o.ext);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // An unset flag contributes 0 while Boolean values use their own hashes; the combined result
      // is cached in the inherited field unless it is 0.
      result = result * 37 + (is_matched != null ? is_matched.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (is_matched != null) builder.append(", is_matched=").append(is_matched);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    // A null flag and an empty map are left out; replacing the leading ", " gives, for example,
    // CheckTokenResponseBody{is_matched=true} when only the flag is set.
    return builder.replace(0, 2, "CheckTokenResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CheckTokenResponseBody, Builder> {
    public Boolean is_matched;

    public Map<String, String> ext;

    public Builder() {
      // The map starts empty so decode can merge entries into it; is_matched starts null, meaning
      // unset.
      ext = Internal.newMutableMap();
    }

    public Builder is_matched(Boolean is_matched) {
      this.is_matched = is_matched;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      // Rejects null keys or values at this point; the map is kept by reference and only copied by
      // build().
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    @Override
    public CheckTokenResponseBody build() {
      return new CheckTokenResponseBody(is_matched, ext, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CheckTokenResponseBody extends ProtoAdapter<CheckTokenResponseBody> {
    /**
     * Map codec created once per adapter, used for each tag-2 key/value entry when sizing, writing
     * and reading.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_CheckTokenResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, CheckTokenResponseBody.class);
    }

    @Override
    public int encodedSize(CheckTokenResponseBody value) {
      // Size is the flag's bytes (0 when null), plus one tag-2 entry per map key, plus the raw
      // unknown bytes, which is exactly what encode writes.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_matched)
          + ext.encodedSizeWithTag(2, value.ext)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CheckTokenResponseBody value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_matched);
      ext.encodeWithTag(writer, 2, value.ext);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CheckTokenResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.is_matched(ProtoAdapter.BOOL.decode(reader)); break;
          // Every tag-2 record carries one entry that putAll merges into the builder's map, so
          // when a key repeats the later entry replaces the earlier one.
          case 2: builder.ext.putAll(ext.decode(reader)); break;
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
    public CheckTokenResponseBody redact(CheckTokenResponseBody value) {
      Builder builder = value.newBuilder();
      // Clears unknown fields only; the flag and the map pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
