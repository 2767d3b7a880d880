/*
 * Wire message with an optional string vid on tag 1 and a repeated string urls on tag 2, plus any
 * unknown fields carried through. The constructor freezes urls into an unmodifiable list,
 * newBuilder hands out an editable copy, and the adapter encodes, decodes and redacts through
 * Builder. Equality and hash cover vid, urls and the unknown bytes.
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

public final class AudioOption extends Message<AudioOption, AudioOption.Builder> {
  public static final ProtoAdapter<AudioOption> ADAPTER = new ProtoAdapter_AudioOption();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> urls;

  public AudioOption(String vid, List<String> urls) {
    this(vid, urls, ByteString.EMPTY);
  }

  public AudioOption(String vid, List<String> urls, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vid = vid;
    // Wire's immutableCopyOf rejects a null list, so urls is never null and later edits to the
    // source list do not show through.
    this.urls = Internal.immutableCopyOf("urls", urls);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vid = vid;
    // The builder gets its own editable list, so adding urls to it leaves this message unchanged.
    builder.urls = Internal.copyOf("urls", urls);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AudioOption)) return false;
    AudioOption o = (AudioOption) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vid, o.vid)
        && urls.equals(o.urls);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the message's hashCode field, with 0 meaning not yet computed; a null
    // vid adds 0 to the sum.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      result = result * 37 + urls.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vid != null) builder.append(", vid=").append(vid);
    if (!urls.isEmpty()) builder.append(", urls=").append(urls);
    // Each present field adds a leading ", " that replace swaps for the prefix: vid a with no urls
    // gives AudioOption{vid=a}, and neither gives AudioOption{}.
    return builder.replace(0, 2, "AudioOption{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AudioOption, Builder> {
    public String vid;

    public List<String> urls;

    public Builder() {
      urls = Internal.newMutableList();
    }

    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    public Builder urls(List<String> urls) {
      // Rejects null elements, then keeps the caller's list itself, so changes the caller makes
      // before build show up in the built message.
      Internal.checkElementsNotNull(urls);
      this.urls = urls;
      return this;
    }

    @Override
    public AudioOption build() {
      return new AudioOption(vid, urls, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AudioOption extends ProtoAdapter<AudioOption> {
    public ProtoAdapter_AudioOption() {
      super(FieldEncoding.LENGTH_DELIMITED, AudioOption.class);
    }

    @Override
    public int encodedSize(AudioOption value) {
      // Wire's encodedSizeWithTag gives 0 for a null vid, so an unset vid costs no bytes, while
      // each url pays its own tag.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.urls)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AudioOption value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.urls);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AudioOption decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 record appends one url, so repeated tags build the list in wire order; a
          // repeated tag 1 overwrites vid, keeping the last.
          case 2: builder.urls.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public AudioOption redact(AudioOption value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
