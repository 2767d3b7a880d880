/*
 * Immutable protobuf message holding two optional strings and two repeated string lists, read and
 * written through the Wire runtime. An instance comes from a constructor, from Builder.build, or
 * from ProtoAdapter_ImgOption.decode, which fills a Builder tag by tag and then builds it. Tags 1
 * to 4 appear in the WireField annotations and again in encodedSize, encode and decode, so all of
 * them must change together. Fields whose tag is not recognized are kept as raw bytes and written
 * back unchanged on encode.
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

public final class ImgOption extends Message<ImgOption, ImgOption.Builder> {
  public static final ProtoAdapter<ImgOption> ADAPTER = new ProtoAdapter_ImgOption();

  private static final long serialVersionUID = 0L;

  /**
   * Empty text is the protobuf default for tplv. A tplv that was never set stays null in the
   * message and does not take this value.
   */
  public static final String DEFAULT_TPLV = "";

  public static final String DEFAULT_FORMAT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tplv;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String format;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> params;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> urls;

  public ImgOption(String tplv, String format, List<String> params, List<String> urls) {
    this(tplv, format, params, urls, ByteString.EMPTY);
  }

  public ImgOption(String tplv, String format, List<String> params, List<String> urls, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.tplv = tplv;
    this.format = format;
    // The lists are copied into immutable lists, so later edits to a Builder's list do not reach a
    // built message.
    this.params = Internal.immutableCopyOf("params", params);
    this.urls = Internal.immutableCopyOf("urls", urls);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tplv = tplv;
    builder.format = format;
    // Mutable copies let the builder append elements without touching this message's immutable
    // lists.
    builder.params = Internal.copyOf("params", params);
    builder.urls = Internal.copyOf("urls", urls);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImgOption)) return false;
    ImgOption o = (ImgOption) other;
    // Unknown fields count toward equality. Two messages with equal known fields but different
    // unrecognized bytes are therefore not equal. Lists are compared element by element, in order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(tplv, o.tplv)
        && Internal.equals(format, o.format)
        && params.equals(o.params)
        && urls.equals(o.urls);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash works out to exactly 0 is recomputed on every call and gives the same
    // result each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (tplv != null ? tplv.hashCode() : 0);
      result = result * 37 + (format != null ? format.hashCode() : 0);
      result = result * 37 + params.hashCode();
      result = result * 37 + urls.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (tplv != null) builder.append(", tplv=").append(tplv);
    if (format != null) builder.append(", format=").append(format);
    if (!params.isEmpty()) builder.append(", params=").append(params);
    if (!urls.isEmpty()) builder.append(", urls=").append(urls);
    // Each set field was appended with a leading comma and space, and replace swaps those first
    // two characters for the class name. With only tplv set to a, the text is ImgOption{tplv=a}.
    // With nothing set, the builder is empty, replace clamps its end to 0, and the result is
    // ImgOption{}.
    return builder.replace(0, 2, "ImgOption{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ImgOption, Builder> {
    public String tplv;

    public String format;

    public List<String> params;

    public List<String> urls;

    public Builder() {
      params = Internal.newMutableList();
      urls = Internal.newMutableList();
    }

    public Builder tplv(String tplv) {
      this.tplv = tplv;
      return this;
    }

    public Builder format(String format) {
      this.format = format;
      return this;
    }

    public Builder params(List<String> params) {
      // Null elements are rejected here, but the list itself is stored by reference. Edits the
      // caller makes to it afterwards show up in the builder until build copies it.
      Internal.checkElementsNotNull(params);
      this.params = params;
      return this;
    }

    public Builder urls(List<String> urls) {
      Internal.checkElementsNotNull(urls);
      this.urls = urls;
      return this;
    }

    @Override
    public ImgOption build() {
      return new ImgOption(tplv, format, params, urls, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ImgOption extends ProtoAdapter<ImgOption> {
    public ProtoAdapter_ImgOption() {
      super(FieldEncoding.LENGTH_DELIMITED, ImgOption.class);
    }

    @Override
    public int encodedSize(ImgOption value) {
      // This sum must mirror encode exactly, because it sets the length prefix when this message
      // is nested in another. A null string adds 0, and each list element adds its own tag and
      // length. For example, tplv abc alone costs 1 tag byte, 1 length byte and 3 data bytes, 5 in
      // all.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.tplv)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.format)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.params)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.urls)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ImgOption value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tplv);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.format);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.params);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.urls);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ImgOption decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.tplv(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.format(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence of tag 3 appends one element, so the list order follows the order on
          // the wire.
          case 3: builder.params.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.urls.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognized tag is read raw according to its wire encoding and kept, so
            // re-encoding passes it on.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ImgOption redact(ImgOption value) {
      Builder builder = value.newBuilder();
      // No field here is marked redacted, so redaction only drops the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
