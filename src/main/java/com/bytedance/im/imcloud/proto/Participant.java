/*
 * Holds one participant as an immutable protobuf message: an int64 user id, two strings and a
 * string-to-string map, plus any unknown fields kept from decoding. Values are set on a Builder,
 * and build() turns them into the message. ProtoAdapter_Participant writes the fields as tags 1 to
 * 4 followed by the raw unknown bytes, and reads them back into a fresh Builder. newBuilder()
 * turns a message back into a Builder for edits. Equality and hashing cover every field, including
 * the unknown bytes.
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

public final class Participant extends Message<Participant, Participant.Builder> {
  public static final ProtoAdapter<Participant> ADAPTER = new ProtoAdapter_Participant();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not apply these defaults, so a field that was never set stays null and is
   * left out of the encoding.
   */
  public static final Long DEFAULT_USER_ID = 0L;

  public static final String DEFAULT_ALIAS = "";

  public static final String DEFAULT_AVATAR_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long user_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String alias;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar_url;

  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  public Participant(Long user_id, String alias, String avatar_url, Map<String, String> ext) {
    this(user_id, alias, avatar_url, ext, ByteString.EMPTY);
  }

  public Participant(Long user_id, String alias, String avatar_url, Map<String, String> ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.alias = alias;
    this.avatar_url = avatar_url;
    // The map is copied into an immutable one, so later changes to the Builder's map do not reach
    // the built message.
    this.ext = Internal.immutableCopyOf("ext", ext);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.alias = alias;
    builder.avatar_url = avatar_url;
    // A mutable copy lets the Builder change entries without touching this message's immutable
    // map.
    builder.ext = Internal.copyOf("ext", ext);
    // Carrying the unknown fields over means tags this class does not know survive a rebuild and
    // re-encode.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Participant)) return false;
    Participant o = (Participant) other;
    // Unknown bytes take part in equality, so two messages with the same four fields but different
    // unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(alias, o.alias)
        && Internal.equals(avatar_url, o.avatar_url)
        && ext.equals(o.ext);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed. Each step
    // multiplies by 37 and adds the next field's hash, using 0 for a null field, so a result that
    // happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (alias != null ? alias.hashCode() : 0);
      result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (alias != null) builder.append(", alias=").append(alias);
    if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    // Each present field adds a leading ", ", and replace(0, 2, ...) swaps the first one for the
    // class name. For example, alias "a" alone gives "Participant{alias=a}", and with nothing set
    // the result is "Participant{}".
    return builder.replace(0, 2, "Participant{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Participant, Builder> {
    public Long user_id;

    public String alias;

    public String avatar_url;

    public Map<String, String> ext;

    public Builder() {
      // Starting with an empty mutable map lets decode add entries through putAll without a null
      // check.
      ext = Internal.newMutableMap();
    }

    public Builder user_id(Long user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder alias(String alias) {
      this.alias = alias;
      return this;
    }

    public Builder avatar_url(String avatar_url) {
      this.avatar_url = avatar_url;
      return this;
    }

    public Builder ext(Map<String, String> ext) {
      // This fails if the map holds a null key or value. The map is stored as given, not copied,
      // until build() copies it.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    @Override
    public Participant build() {
      // buildUnknownFields gathers the unknown tags added during decode or copied in by
      // newBuilder.
      return new Participant(user_id, alias, avatar_url, ext, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_Participant extends ProtoAdapter<Participant> {
    /**
     * The map adapter writes each entry of ext as its own tag-4 record, each holding a string key
     * and a string value.
     */
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_Participant() {
      super(FieldEncoding.LENGTH_DELIMITED, Participant.class);
    }

    @Override
    public int encodedSize(Participant value) {
      // The size must match what encode writes. A null field adds 0 bytes here, just as encode
      // skips it.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.user_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.alias)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_url)
          + ext.encodedSizeWithTag(4, value.ext)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Participant value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.user_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.alias);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_url);
      ext.encodeWithTag(writer, 4, value.ext);
      // Unknown bytes are already in wire form and go last, after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Participant decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes of this message, as bounded by beginMessage, are used
      // up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.alias(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-4 record decodes one entry, and putAll merges it in, so when a key repeats
          // the last value wins.
          case 4: builder.ext.putAll(ext.decode(reader)); break;
          // Unrecognized tags are read by their wire type and kept as unknown fields, so
          // re-encoding writes them back out.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed here so that the reader resumes right after
      // this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Participant redact(Participant value) {
      // Redaction here only drops the unknown fields; all four known fields are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
