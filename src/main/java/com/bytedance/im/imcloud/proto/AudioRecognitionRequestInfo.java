/*
 * Holds one request to turn an audio message into text: a content string, uid, server_message_id,
 * an AudioOption and conv_short_id, all five required. Callers fill a Builder and call build(),
 * which throws if any of the five is null. decode() reads tagged fields from a ProtoReader into
 * the same Builder, so a wire message that lacks one fails the same way. The ADAPTER writes the
 * fields in tag order 1, 2, 3, 5, 6 and then appends any unknown fields kept from decoding, so a
 * received message re-encodes with those bytes intact.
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
 * 请求音转文信息
 */
public final class AudioRecognitionRequestInfo extends Message<AudioRecognitionRequestInfo, AudioRecognitionRequestInfo.Builder> {
  /**
   * One shared adapter instance; the constructors hand it to Message, and the nested AudioOption
   * is sized, written, read and redacted through AudioOption.ADAPTER.
   */
  public static final ProtoAdapter<AudioRecognitionRequestInfo> ADAPTER = new ProtoAdapter_AudioRecognitionRequestInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Zero and empty defaults for the required fields; build() and decode() never substitute them
   * for a missing value, they throw instead.
   */
  public static final String DEFAULT_CONTENT = "";

  public static final Long DEFAULT_UID = 0L;

  public static final Long DEFAULT_SERVER_MESSAGE_ID = 0L;

  public static final Long DEFAULT_CONV_SHORT_ID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String content;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uid;

  /**
   * 消息的server_message_id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long server_message_id;

  /**
   * 音频对象数据
   */
  @WireField(
      tag = 5,
      adapter = "com.bytedance.im.imcloud.proto.AudioOption#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final AudioOption audio_option;

  /**
   * 会话信息,conv_short_id
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long conv_short_id;

  /**
   * Constructor for locally made messages with no unknown fields, so encode() appends nothing
   * after tag 6.
   */
  public AudioRecognitionRequestInfo(String content, Long uid, Long server_message_id,
      AudioOption audio_option, Long conv_short_id) {
    this(content, uid, server_message_id, audio_option, conv_short_id, ByteString.EMPTY);
  }

  /**
   * Stores the references as given without checking for null; only Builder.build() enforces that
   * the required fields are set.
   */
  public AudioRecognitionRequestInfo(String content, Long uid, Long server_message_id,
      AudioOption audio_option, Long conv_short_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.content = content;
    this.uid = uid;
    this.server_message_id = server_message_id;
    this.audio_option = audio_option;
    this.conv_short_id = conv_short_id;
  }

  /**
   * Copies every field reference and the unknown bytes into a fresh Builder, so a caller can
   * change the copy while this message, whose fields are final, stays as it was.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.content = content;
    builder.uid = uid;
    builder.server_message_id = server_message_id;
    builder.audio_option = audio_option;
    builder.conv_short_id = conv_short_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Compares unknown fields first, then each field with equals(); the required fields are
   * dereferenced directly, which relies on build() or decode() having rejected nulls.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AudioRecognitionRequestInfo)) return false;
    AudioRecognitionRequestInfo o = (AudioRecognitionRequestInfo) other;
    return unknownFields().equals(o.unknownFields())
        && content.equals(o.content)
        && uid.equals(o.uid)
        && server_message_id.equals(o.server_message_id)
        && audio_option.equals(o.audio_option)
        && conv_short_id.equals(o.conv_short_id);
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed, so a
   * message whose hash really is 0 is recomputed on each call. Each step multiplies by 37 and adds
   * the next field's hash: with an unknown-field hash of 2 and a content hash of 5, the value is
   * 2*37+5 = 79 before uid is folded in.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + content.hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + server_message_id.hashCode();
      result = result * 37 + audio_option.hashCode();
      result = result * 37 + conv_short_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * Every field is appended after a leading ", ", then replace() swaps the first two characters
   * for the class name and a brace, e.g. ", content=hi, uid=7" becomes
   * "AudioRecognitionRequestInfo{content=hi, uid=7" before the closing brace is added.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", content=").append(content);
    builder.append(", uid=").append(uid);
    builder.append(", server_message_id=").append(server_message_id);
    builder.append(", audio_option=").append(audio_option);
    builder.append(", conv_short_id=").append(conv_short_id);
    return builder.replace(0, 2, "AudioRecognitionRequestInfo{").append('}').toString();
  }

  /**
   * Mutable holder with public fields; each setter returns this for chaining, and nothing is
   * validated until build().
   */
  public static final class Builder extends Message.Builder<AudioRecognitionRequestInfo, Builder> {
    public String content;

    public Long uid;

    public Long server_message_id;

    public AudioOption audio_option;

    public Long conv_short_id;

    public Builder() {
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    /**
     * 消息的server_message_id
     */
    public Builder server_message_id(Long server_message_id) {
      this.server_message_id = server_message_id;
      return this;
    }

    /**
     * 音频对象数据
     */
    public Builder audio_option(AudioOption audio_option) {
      this.audio_option = audio_option;
      return this;
    }

    /**
     * 会话信息,conv_short_id
     */
    public Builder conv_short_id(Long conv_short_id) {
      this.conv_short_id = conv_short_id;
      return this;
    }

    /**
     * Throws, naming the null fields, when any of the five is unset; otherwise it carries over the
     * unknown fields gathered by addUnknownField during decode.
     */
    @Override
    public AudioRecognitionRequestInfo build() {
      if (content == null || uid == null || server_message_id == null || audio_option == null || conv_short_id == null) {
        throw Internal.missingRequiredFields(content, "content", uid, "uid", server_message_id, "server_message_id", audio_option, "audio_option", conv_short_id, "conv_short_id");
      }
      return new AudioRecognitionRequestInfo(content, uid, server_message_id, audio_option, conv_short_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AudioRecognitionRequestInfo extends ProtoAdapter<AudioRecognitionRequestInfo> {
    public ProtoAdapter_AudioRecognitionRequestInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AudioRecognitionRequestInfo.class);
    }

    /**
     * Must agree byte for byte with encode(): the tagged sizes of the five fields plus the raw
     * length of the unknown bytes.
     */
    @Override
    public int encodedSize(AudioRecognitionRequestInfo value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.content)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.uid)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.server_message_id)
          + AudioOption.ADAPTER.encodedSizeWithTag(5, value.audio_option)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.conv_short_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AudioRecognitionRequestInfo value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uid);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.server_message_id);
      AudioOption.ADAPTER.encodeWithTag(writer, 5, value.audio_option);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.conv_short_id);
      // Unknown fields go last, after the known tags, as raw bytes that already carry their own
      // tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AudioRecognitionRequestInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage() returns a token that endMessage() needs to close this nested message;
      // nextTag() yields -1 once the message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.uid(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.server_message_id(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.audio_option(AudioOption.ADAPTER.decode(reader)); break;
          case 6: builder.conv_short_id(ProtoAdapter.INT64.decode(reader)); break;
          // Tags not listed above, tag 4 among them, are read with the raw adapter for their wire
          // type and kept, so encode() writes them back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A field repeated on the wire simply overwrites the earlier value; build() then throws if a
      // required tag never appeared.
      return builder.build();
    }

    /**
     * Passes the nested audio_option through its own adapter's redact and drops unknown fields;
     * the scalar fields are copied unchanged.
     */
    @Override
    public AudioRecognitionRequestInfo redact(AudioRecognitionRequestInfo value) {
      Builder builder = value.newBuilder();
      builder.audio_option = AudioOption.ADAPTER.redact(builder.audio_option);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
