/*
 * Immutable protobuf message for a video, built on the Wire runtime, with two single strings under
 * tags 1 and 2 and two repeated string lists under tags 3 and 4. Instances come from Builder, and
 * the nested adapter turns them into bytes and back. Any tag the class doesn't declare is kept as
 * raw unknown-field bytes, so it survives a decode and a re-encode.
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

public final class VideoOption extends Message<VideoOption, VideoOption.Builder> {
  public static final ProtoAdapter<VideoOption> ADAPTER = new ProtoAdapter_VideoOption();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VID = "";

  public static final String DEFAULT_COVER_URI = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cover_uri;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> urls;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> cover_urls;

  public VideoOption(String vid, String cover_uri, List<String> urls, List<String> cover_urls) {
    this(vid, cover_uri, urls, cover_urls, ByteString.EMPTY);
  }

  /**
   * Every other constructor and Builder.build end here. equals, hashCode and toString call methods
   * on urls and cover_urls with no null checks, so both lists must arrive non-null.
   */
  public VideoOption(String vid, String cover_uri, List<String> urls, List<String> cover_urls, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vid = vid;
    this.cover_uri = cover_uri;
    this.urls = Internal.immutableCopyOf("urls", urls);
    this.cover_urls = Internal.immutableCopyOf("cover_urls", cover_urls);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vid = vid;
    builder.cover_uri = cover_uri;
    builder.urls = Internal.copyOf("urls", urls);
    builder.cover_urls = Internal.copyOf("cover_urls", cover_urls);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoOption)) return false;
    VideoOption o = (VideoOption) other;
    // Unknown fields take part in equality, so two messages with the same declared values but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vid, o.vid)
        && Internal.equals(cover_uri, o.cover_uri)
        && urls.equals(o.urls)
        && cover_urls.equals(o.cover_urls);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call. Each field folds in as result *
    // 37 + its hash, with 0 for a null string.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      result = result * 37 + (cover_uri != null ? cover_uri.hashCode() : 0);
      result = result * 37 + urls.hashCode();
      result = result * 37 + cover_urls.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vid != null) builder.append(", vid=").append(vid);
    if (cover_uri != null) builder.append(", cover_uri=").append(cover_uri);
    if (!urls.isEmpty()) builder.append(", urls=").append(urls);
    if (!cover_urls.isEmpty()) builder.append(", cover_urls=").append(cover_urls);
    // Each present field adds a leading ", name=value", and replacing the first two characters
    // swaps the first comma and space for "VideoOption{". With nothing set the builder is empty,
    // replace clamps its end to the length, and the result is "VideoOption{}".
    return builder.replace(0, 2, "VideoOption{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoOption, Builder> {
    public String vid;

    public String cover_uri;

    public List<String> urls;

    public List<String> cover_urls;

    public Builder() {
      // The lists start empty and mutable because decode appends each repeated element straight to
      // these fields.
      urls = Internal.newMutableList();
      cover_urls = Internal.newMutableList();
    }

    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    public Builder cover_uri(String cover_uri) {
      this.cover_uri = cover_uri;
      return this;
    }

    public Builder urls(List<String> urls) {
      // Replaces the whole list rather than appending to it, after checking its elements for null.
      Internal.checkElementsNotNull(urls);
      this.urls = urls;
      return this;
    }

    public Builder cover_urls(List<String> cover_urls) {
      Internal.checkElementsNotNull(cover_urls);
      this.cover_urls = cover_urls;
      return this;
    }

    @Override
    public VideoOption build() {
      return new VideoOption(vid, cover_uri, urls, cover_urls, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VideoOption extends ProtoAdapter<VideoOption> {
    public ProtoAdapter_VideoOption() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoOption.class);
    }

    @Override
    public int encodedSize(VideoOption value) {
      // Must stay in step with encode, which writes the same four fields under the same tags plus
      // the raw unknown bytes. Otherwise the length written for an enclosing field won't match the
      // body.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.cover_uri)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.urls)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.cover_urls)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoOption value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cover_uri);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.urls);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.cover_urls);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoOption decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage. nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated single tag overwrites the earlier value. Tags 3 and 4 append one string per
          // occurrence, so two tag-3 entries give a two-element urls list in wire order.
          case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.cover_uri(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.cover_urls.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public VideoOption redact(VideoOption value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; the four declared fields are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
