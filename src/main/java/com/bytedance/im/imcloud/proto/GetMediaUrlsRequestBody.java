/*
 * Holds a protobuf request body that names a media item by app id, uri, media type, an encryption
 * flag and an encrypted uri, together with lists of image, video, audio and file options and a
 * ReadURLFrom enum. The message converts to and from wire bytes with the Wire library. ADAPTER
 * decodes bytes into a Builder, and build() on that Builder produces the message. encodedSize and
 * encode visit fields 1 to 10 in the same order, then the unknown fields. Unrecognised tags, and
 * enum numbers that ReadURLFrom does not define, travel through unknownFields so they are written
 * back when the message is re-encoded.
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

public final class GetMediaUrlsRequestBody extends Message<GetMediaUrlsRequestBody, GetMediaUrlsRequestBody.Builder> {
  public static final ProtoAdapter<GetMediaUrlsRequestBody> ADAPTER = new ProtoAdapter_GetMediaUrlsRequestBody();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_SOURCE_APPID = 0;

  public static final String DEFAULT_URI = "";

  public static final Integer DEFAULT_MEDIA_TYPE = 0;

  public static final Boolean DEFAULT_ENCRYPTED = false;

  public static final String DEFAULT_ENCRYPTED_URI = "";

  public static final ReadURLFrom DEFAULT_READ_URL_FROM = ReadURLFrom.URL_VSDK;

  /**
   * Scalar fields are null when the tag never appeared on the wire; the DEFAULT_ constants are not
   * filled in here.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer source_appid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String uri;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer media_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean encrypted;

  /**
   * Fields 5 to 8 are repeated message fields: each element is a separate record carrying its tag,
   * and list order follows the order of the records on the wire.
   */
  @WireField(
      tag = 5,
      adapter = "com.bytedance.im.imcloud.proto.ImgOption#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ImgOption> img_options;

  @WireField(
      tag = 6,
      adapter = "com.bytedance.im.imcloud.proto.VideoOption#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VideoOption> video_options;

  @WireField(
      tag = 7,
      adapter = "com.bytedance.im.imcloud.proto.AudioOption#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AudioOption> audio_options;

  @WireField(
      tag = 8,
      adapter = "com.bytedance.im.imcloud.proto.FileOption#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FileOption> file_options;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String encrypted_uri;

  /**
   * This is an enum field; when decoding meets a number ReadURLFrom does not define, this stays
   * unset and the raw number goes into unknownFields.
   */
  @WireField(
      tag = 10,
      adapter = "com.bytedance.im.imcloud.proto.ReadURLFrom#ADAPTER"
  )
  public final ReadURLFrom read_url_from;

  public GetMediaUrlsRequestBody(Integer source_appid, String uri, Integer media_type,
      Boolean encrypted, List<ImgOption> img_options, List<VideoOption> video_options,
      List<AudioOption> audio_options, List<FileOption> file_options, String encrypted_uri,
      ReadURLFrom read_url_from) {
    this(source_appid, uri, media_type, encrypted, img_options, video_options, audio_options, file_options, encrypted_uri, read_url_from, ByteString.EMPTY);
  }

  /**
   * The unknown bytes go to the Message superclass; scalars are stored as given, and the four
   * lists go through Internal.immutableCopyOf under their field names.
   */
  public GetMediaUrlsRequestBody(Integer source_appid, String uri, Integer media_type,
      Boolean encrypted, List<ImgOption> img_options, List<VideoOption> video_options,
      List<AudioOption> audio_options, List<FileOption> file_options, String encrypted_uri,
      ReadURLFrom read_url_from, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.source_appid = source_appid;
    this.uri = uri;
    this.media_type = media_type;
    this.encrypted = encrypted;
    this.img_options = Internal.immutableCopyOf("img_options", img_options);
    this.video_options = Internal.immutableCopyOf("video_options", video_options);
    this.audio_options = Internal.immutableCopyOf("audio_options", audio_options);
    this.file_options = Internal.immutableCopyOf("file_options", file_options);
    this.encrypted_uri = encrypted_uri;
    this.read_url_from = read_url_from;
  }

  @Override
  public Builder newBuilder() {
    // The builder starts from every field of this message plus its unknown fields, so building it
    // again without changes yields an equal message.
    Builder builder = new Builder();
    builder.source_appid = source_appid;
    builder.uri = uri;
    builder.media_type = media_type;
    builder.encrypted = encrypted;
    builder.img_options = Internal.copyOf("img_options", img_options);
    builder.video_options = Internal.copyOf("video_options", video_options);
    builder.audio_options = Internal.copyOf("audio_options", audio_options);
    builder.file_options = Internal.copyOf("file_options", file_options);
    builder.encrypted_uri = encrypted_uri;
    builder.read_url_from = read_url_from;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMediaUrlsRequestBody)) return false;
    GetMediaUrlsRequestBody o = (GetMediaUrlsRequestBody) other;
    // Unknown fields are compared first; nullable scalars go through Internal.equals, and the
    // lists are compared directly, element by element in order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(source_appid, o.source_appid)
        && Internal.equals(uri, o.uri)
        && Internal.equals(media_type, o.media_type)
        && Internal.equals(encrypted, o.encrypted)
        && img_options.equals(o.img_options)
        && video_options.equals(o.video_options)
        && audio_options.equals(o.audio_options)
        && file_options.equals(o.file_options)
        && Internal.equals(encrypted_uri, o.encrypted_uri)
        && Internal.equals(read_url_from, o.read_url_from);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message in which 0 means not computed yet; a message
    // whose real hash is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null scalar adds 0, so a null field and one whose own hash is 0 contribute the same
      // amount at that step.
      result = result * 37 + (source_appid != null ? source_appid.hashCode() : 0);
      result = result * 37 + (uri != null ? uri.hashCode() : 0);
      result = result * 37 + (media_type != null ? media_type.hashCode() : 0);
      result = result * 37 + (encrypted != null ? encrypted.hashCode() : 0);
      result = result * 37 + img_options.hashCode();
      result = result * 37 + video_options.hashCode();
      result = result * 37 + audio_options.hashCode();
      result = result * 37 + file_options.hashCode();
      result = result * 37 + (encrypted_uri != null ? encrypted_uri.hashCode() : 0);
      // Each field folds in as result * 37 + h. For example, starting from 1 and folding only a
      // source_appid of 2 gives 1 * 37 + 2 = 39; later null fields then multiply by 37 and add 0.
      result = result * 37 + (read_url_from != null ? read_url_from.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only set scalars and non-empty lists are printed, each prefixed by ", ".
    StringBuilder builder = new StringBuilder();
    if (source_appid != null) builder.append(", source_appid=").append(source_appid);
    if (uri != null) builder.append(", uri=").append(uri);
    if (media_type != null) builder.append(", media_type=").append(media_type);
    if (encrypted != null) builder.append(", encrypted=").append(encrypted);
    if (!img_options.isEmpty()) builder.append(", img_options=").append(img_options);
    if (!video_options.isEmpty()) builder.append(", video_options=").append(video_options);
    if (!audio_options.isEmpty()) builder.append(", audio_options=").append(audio_options);
    if (!file_options.isEmpty()) builder.append(", file_options=").append(file_options);
    if (encrypted_uri != null) builder.append(", encrypted_uri=").append(encrypted_uri);
    if (read_url_from != null) builder.append(", read_url_from=").append(read_url_from);
    // The first ", " is swapped for the class name; with nothing set the builder is empty, replace
    // clamps its end to length 0, and the result is "GetMediaUrlsRequestBody{}".
    return builder.replace(0, 2, "GetMediaUrlsRequestBody{").append('}').toString();
  }

  /**
   * Fields are public, so decode can add list elements directly, and setters return this so calls
   * can be chained.
   */
  public static final class Builder extends Message.Builder<GetMediaUrlsRequestBody, Builder> {
    public Integer source_appid;

    public String uri;

    public Integer media_type;

    public Boolean encrypted;

    public List<ImgOption> img_options;

    public List<VideoOption> video_options;

    public List<AudioOption> audio_options;

    public List<FileOption> file_options;

    public String encrypted_uri;

    public ReadURLFrom read_url_from;

    /**
     * Lists start empty and mutable, so decode can call add on them at once; scalars start null.
     */
    public Builder() {
      img_options = Internal.newMutableList();
      video_options = Internal.newMutableList();
      audio_options = Internal.newMutableList();
      file_options = Internal.newMutableList();
    }

    public Builder source_appid(Integer source_appid) {
      this.source_appid = source_appid;
      return this;
    }

    public Builder uri(String uri) {
      this.uri = uri;
      return this;
    }

    public Builder media_type(Integer media_type) {
      this.media_type = media_type;
      return this;
    }

    public Builder encrypted(Boolean encrypted) {
      this.encrypted = encrypted;
      return this;
    }

    /**
     * The list is checked with checkElementsNotNull and then kept by reference, so later changes
     * by the caller before build() show up in the built message.
     */
    public Builder img_options(List<ImgOption> img_options) {
      Internal.checkElementsNotNull(img_options);
      this.img_options = img_options;
      return this;
    }

    public Builder video_options(List<VideoOption> video_options) {
      Internal.checkElementsNotNull(video_options);
      this.video_options = video_options;
      return this;
    }

    public Builder audio_options(List<AudioOption> audio_options) {
      Internal.checkElementsNotNull(audio_options);
      this.audio_options = audio_options;
      return this;
    }

    public Builder file_options(List<FileOption> file_options) {
      Internal.checkElementsNotNull(file_options);
      this.file_options = file_options;
      return this;
    }

    public Builder encrypted_uri(String encrypted_uri) {
      this.encrypted_uri = encrypted_uri;
      return this;
    }

    public Builder read_url_from(ReadURLFrom read_url_from) {
      this.read_url_from = read_url_from;
      return this;
    }

    @Override
    public GetMediaUrlsRequestBody build() {
      // Unknown fields gathered by addUnknownField are turned into bytes by buildUnknownFields and
      // passed into the new message.
      return new GetMediaUrlsRequestBody(source_appid, uri, media_type, encrypted, img_options, video_options, audio_options, file_options, encrypted_uri, read_url_from, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetMediaUrlsRequestBody extends ProtoAdapter<GetMediaUrlsRequestBody> {
    public ProtoAdapter_GetMediaUrlsRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMediaUrlsRequestBody.class);
    }

    @Override
    public int encodedSize(GetMediaUrlsRequestBody value) {
      // This sum must match the bytes encode writes, since an enclosing message uses it as the
      // length prefix. Each list adapter comes from asRepeated, which counts one tagged record per
      // element.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.source_appid)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.uri)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.media_type)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.encrypted)
          + ImgOption.ADAPTER.asRepeated().encodedSizeWithTag(5, value.img_options)
          + VideoOption.ADAPTER.asRepeated().encodedSizeWithTag(6, value.video_options)
          + AudioOption.ADAPTER.asRepeated().encodedSizeWithTag(7, value.audio_options)
          + FileOption.ADAPTER.asRepeated().encodedSizeWithTag(8, value.file_options)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.encrypted_uri)
          + ReadURLFrom.ADAPTER.encodedSizeWithTag(10, value.read_url_from)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMediaUrlsRequestBody value) throws IOException {
      // Known fields are written in tag order 1 to 10, and the preserved unknown bytes follow
      // them.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.source_appid);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uri);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.media_type);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.encrypted);
      ImgOption.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.img_options);
      VideoOption.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.video_options);
      AudioOption.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.audio_options);
      FileOption.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.file_options);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.encrypted_uri);
      ReadURLFrom.ADAPTER.encodeWithTag(writer, 10, value.read_url_from);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMediaUrlsRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bounds opened by beginMessage are used up; endMessage later
      // receives the same token to close those bounds.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a scalar tag occurs more than once, each setter call overwrites the earlier value,
          // so the last occurrence wins.
          case 1: builder.source_appid(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.uri(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.media_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.encrypted(ProtoAdapter.BOOL.decode(reader)); break;
          // Each record of tags 5 to 8 decodes one element and appends it, so repeated records
          // build up the list in wire order.
          case 5: builder.img_options.add(ImgOption.ADAPTER.decode(reader)); break;
          case 6: builder.video_options.add(VideoOption.ADAPTER.decode(reader)); break;
          case 7: builder.audio_options.add(AudioOption.ADAPTER.decode(reader)); break;
          case 8: builder.file_options.add(FileOption.ADAPTER.decode(reader)); break;
          case 9: builder.encrypted_uri(ProtoAdapter.STRING.decode(reader)); break;
          case 10: {
            try {
              builder.read_url_from(ReadURLFrom.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // e.value is the enum number that was read. It is stored as a VARINT unknown field
              // under tag 10, so re-encoding writes it back even though it has no ReadURLFrom
              // constant.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognised tags are read by their wire encoding and stored in the builder, so
            // re-encoding keeps them.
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
    public GetMediaUrlsRequestBody redact(GetMediaUrlsRequestBody value) {
      // Elements of the four option lists are redacted through their own adapters. Scalars, the
      // uri strings and the enum are carried over as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.img_options, ImgOption.ADAPTER);
      Internal.redactElements(builder.video_options, VideoOption.ADAPTER);
      Internal.redactElements(builder.audio_options, AudioOption.ADAPTER);
      Internal.redactElements(builder.file_options, FileOption.ADAPTER);
      // Unknown fields are dropped because their contents cannot be redacted field by field.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
