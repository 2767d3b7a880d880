/*
 * Carries a speech-to-text result: an optional check_code and check_message plus a required
 * AudioRecognitionResponseInfo named audio. Builder.build() enforces only audio, so a body with no
 * code or message is valid, and the optional fields then stay null rather than taking the zero or
 * empty defaults. decode() fills a Builder tag by tag and builds it, while the ADAPTER writes tags
 * 1, 2 and 3 followed by any unknown fields kept from decoding. The nested audio is encoded,
 * decoded and redacted through AudioRecognitionResponseInfo.ADAPTER.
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

/**
 * 结果信息
 */
public final class AudioRecognitionResponseBody extends Message<AudioRecognitionResponseBody, AudioRecognitionResponseBody.Builder> {
  public static final ProtoAdapter<AudioRecognitionResponseBody> ADAPTER = new ProtoAdapter_AudioRecognitionResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults for the optional fields; build() and decode() leave an unset field null instead of
   * using these, so callers must handle null themselves.
   */
  public static final Long DEFAULT_CHECK_CODE = 0L;

  public static final String DEFAULT_CHECK_MESSAGE = "";

  /**
   * 返回码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long check_code;

  /**
   * 报错信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String check_message;

  /**
   * 音频对象信息
   */
  @WireField(
      tag = 3,
      adapter = "com.bytedance.im.imcloud.proto.AudioRecognitionResponseInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final AudioRecognitionResponseInfo audio;

  public AudioRecognitionResponseBody(Long check_code, String check_message,
      AudioRecognitionResponseInfo audio) {
    this(check_code, check_message, audio, ByteString.EMPTY);
  }

  /**
   * Stores the references without checks; only build() enforces that audio is set, and check_code
   * and check_message may legitimately be null.
   */
  public AudioRecognitionResponseBody(Long check_code, String check_message,
      AudioRecognitionResponseInfo audio, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.check_code = check_code;
    this.check_message = check_message;
    this.audio = audio;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.check_code = check_code;
    builder.check_message = check_message;
    builder.audio = audio;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * The optional fields go through Internal.equals because either side may be null, while audio is
   * compared directly since build() requires it.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AudioRecognitionResponseBody)) return false;
    AudioRecognitionResponseBody o = (AudioRecognitionResponseBody) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(check_code, o.check_code)
        && Internal.equals(check_message, o.check_message)
        && audio.equals(o.audio);
  }

  /**
   * Cached in the inherited hashCode field with 0 meaning not computed; a null optional field adds
   * 0, so with an unknown-field hash of 2 and both optionals null the value is 2*37*37 = 2738
   * before audio's hash is added.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (check_code != null ? check_code.hashCode() : 0);
      result = result * 37 + (check_message != null ? check_message.hashCode() : 0);
      result = result * 37 + audio.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * Optional fields appear only when set, but audio is always appended, so the text handed to
   * replace() always begins with ", " and the swap never cuts real content; with only audio set
   * the result is "AudioRecognitionResponseBody{audio=...}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (check_code != null) builder.append(", check_code=").append(check_code);
    if (check_message != null) builder.append(", check_message=").append(check_message);
    builder.append(", audio=").append(audio);
    return builder.replace(0, 2, "AudioRecognitionResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AudioRecognitionResponseBody, Builder> {
    public Long check_code;

    public String check_message;

    public AudioRecognitionResponseInfo audio;

    public Builder() {
    }

    /**
     * 返回码
     */
    public Builder check_code(Long check_code) {
      this.check_code = check_code;
      return this;
    }

    /**
     * 报错信息
     */
    public Builder check_message(String check_message) {
      this.check_message = check_message;
      return this;
    }

    /**
     * 音频对象信息
     */
    public Builder audio(AudioRecognitionResponseInfo audio) {
      this.audio = audio;
      return this;
    }

    /**
     * Only audio is required; check_code and check_message pass through even when null.
     */
    @Override
    public AudioRecognitionResponseBody build() {
      if (audio == null) {
        throw Internal.missingRequiredFields(audio, "audio");
      }
      return new AudioRecognitionResponseBody(check_code, check_message, audio, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AudioRecognitionResponseBody extends ProtoAdapter<AudioRecognitionResponseBody> {
    public ProtoAdapter_AudioRecognitionResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, AudioRecognitionResponseBody.class);
    }

    /**
     * Sums the tagged sizes of all three fields plus the unknown bytes; it must match what
     * encode() writes, including for a body whose optional fields are null.
     */
    @Override
    public int encodedSize(AudioRecognitionResponseBody value) {
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.check_code)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.check_message)
          + AudioRecognitionResponseInfo.ADAPTER.encodedSizeWithTag(3, value.audio)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AudioRecognitionResponseBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.check_code);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.check_message);
      AudioRecognitionResponseInfo.ADAPTER.encodeWithTag(writer, 3, value.audio);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AudioRecognitionResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.check_code(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.check_message(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.audio(AudioRecognitionResponseInfo.ADAPTER.decode(reader)); break;
          // Unknown tags are read with the raw adapter for their peeked wire type and kept, so
          // re-encoding keeps them.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A body without tag 3 on the wire fails here in build(), even if a code and message were
      // present.
      return builder.build();
    }

    /**
     * Redacts the nested audio through its adapter and drops unknown fields; check_code and
     * check_message are kept unchanged.
     */
    @Override
    public AudioRecognitionResponseBody redact(AudioRecognitionResponseBody value) {
      Builder builder = value.newBuilder();
      builder.audio = AudioRecognitionResponseInfo.ADAPTER.redact(builder.audio);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
