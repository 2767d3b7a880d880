/*
 * Holds one named configuration entry as a protobuf message with two string fields: conf_name
 * under tag 1 and conf_value under tag 2. A Builder assembles it and a ProtoAdapter gives its wire
 * form. Either field may be null. A null field is left out when encoding, and it stays null after
 * decoding when its tag is absent, so this class never applies the empty-string DEFAULT constants.
 * Unrecognised tags are kept as raw unknown fields and written back after the two known ones.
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

public final class Config extends Message<Config, Config.Builder> {
  public static final ProtoAdapter<Config> ADAPTER = new ProtoAdapter_Config();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CONF_NAME = "";

  public static final String DEFAULT_CONF_VALUE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conf_name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conf_value;

  public Config(String conf_name, String conf_value) {
    this(conf_name, conf_value, ByteString.EMPTY);
  }

  public Config(String conf_name, String conf_value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conf_name = conf_name;
    this.conf_value = conf_value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conf_name = conf_name;
    builder.conf_value = conf_value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Config)) return false;
    Config o = (Config) other;
    // A field that is null and one set to "" count as different here, because Internal.equals
    // compares the references and values as they stand.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conf_name, o.conf_name)
        && Internal.equals(conf_value, o.conf_value);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null string adds 0 at its position. Multiplying by 37 between steps weights name and
      // value differently, so swapping the two strings usually changes the hash.
      result = result * 37 + (conf_name != null ? conf_name.hashCode() : 0);
      result = result * 37 + (conf_value != null ? conf_value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conf_name != null) builder.append(", conf_name=").append(conf_name);
    if (conf_value != null) builder.append(", conf_value=").append(conf_value);
    // Example: conf_name "k" with conf_value null gives "Config{conf_name=k}"; with both null the
    // result is "Config{}".
    return builder.replace(0, 2, "Config{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Config, Builder> {
    public String conf_name;

    public String conf_value;

    public Builder conf_name(String conf_name) {
      this.conf_name = conf_name;
      return this;
    }

    public Builder conf_value(String conf_value) {
      this.conf_value = conf_value;
      return this;
    }

    @Override
    public Config build() {
      return new Config(conf_name, conf_value, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_Config extends ProtoAdapter<Config> {
    public ProtoAdapter_Config() {
      super(FieldEncoding.LENGTH_DELIMITED, Config.class);
    }

    @Override
    public int encodedSize(Config value) {
      // Each non-null string counts its tag, its length prefix and its UTF-8 bytes; a null field
      // adds 0 because nothing is written for it.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conf_name)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.conf_value)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Config value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conf_name);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.conf_value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Config decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 or 2 appears twice, the setter overwrites the earlier value, so the last
          // occurrence wins.
          case 1: builder.conf_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conf_value(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The encoding is peeked before reading so that an unknown value of any wire type can
            // be consumed and kept.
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
    public Config redact(Config value) {
      // Neither string is marked redacted, so redaction keeps both and only discards unknown
      // fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
