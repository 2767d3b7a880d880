/*
 * Holds one transcription: the uid and server_message_id that identify the message, plus
 * audio_text, the recognized text; all three are required. Builder.build() throws when any of them
 * is null, and decode() routes tags 1 to 3 from a ProtoReader into a Builder before building, so
 * incomplete wire data fails at that point. The ADAPTER writes the three tags in order followed by
 * any unknown fields captured during decode, and its redact() keeps the known fields as they are.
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
 * 音转文信息
 */
public final class AudioRecognitionResponseInfo extends Message<AudioRecognitionResponseInfo, AudioRecognitionResponseInfo.Builder> {
  public static final ProtoAdapter<AudioRecognitionResponseInfo> ADAPTER = new ProtoAdapter_AudioRecognitionResponseInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Zero and empty defaults that neither build() nor decode() substitutes for a missing field; an
   * absent value makes build() throw.
   */
  public static final Long DEFAULT_UID = 0L;

  public static final Long DEFAULT_SERVER_MESSAGE_ID = 0L;

  public static final String DEFAULT_AUDIO_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uid;

  /**
   * 消息的server_message_id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long server_message_id;

  /**
   * 音频转译出来的文本
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String audio_text;

  public AudioRecognitionResponseInfo(Long uid, Long server_message_id, String audio_text) {
    this(uid, server_message_id, audio_text, ByteString.EMPTY);
  }

  /**
   * Stores the references as given; null checks happen only in Builder.build().
   */
  public AudioRecognitionResponseInfo(Long uid, Long server_message_id, String audio_text,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.server_message_id = server_message_id;
    this.audio_text = audio_text;
  }

  /**
   * Copies the three field references and the unknown bytes into a new Builder, leaving this
   * immutable message untouched by later edits.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uid = uid;
    builder.server_message_id = server_message_id;
    builder.audio_text = audio_text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared first; the three fields are dereferenced directly, relying on
   * build() or decode() having rejected nulls.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AudioRecognitionResponseInfo)) return false;
    AudioRecognitionResponseInfo o = (AudioRecognitionResponseInfo) other;
    return unknownFields().equals(o.unknownFields())
        && uid.equals(o.uid)
        && server_message_id.equals(o.server_message_id)
        && audio_text.equals(o.audio_text);
  }

  /**
   * Computed once and cached, with 0 meaning not yet computed; with an unknown-field hash of 1 and
   * uid 7 the first two steps give 1*37+7 = 44, since a small non-negative Long hashes to its own
   * value.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + server_message_id.hashCode();
      result = result * 37 + audio_text.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * Each field is appended after ", " and the first two characters are then replaced by the class
   * name and brace; audio_text is printed in full.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", uid=").append(uid);
    builder.append(", server_message_id=").append(server_message_id);
    builder.append(", audio_text=").append(audio_text);
    return builder.replace(0, 2, "AudioRecognitionResponseInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AudioRecognitionResponseInfo, Builder> {
    public Long uid;

    public Long server_message_id;

    public String audio_text;

    public Builder() {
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
     * 音频转译出来的文本
     */
    public Builder audio_text(String audio_text) {
      this.audio_text = audio_text;
      return this;
    }

    /**
     * Throws, naming the unset fields, when any of the three is null; otherwise keeps the unknown
     * fields collected during decode.
     */
    @Override
    public AudioRecognitionResponseInfo build() {
      if (uid == null || server_message_id == null || audio_text == null) {
        throw Internal.missingRequiredFields(uid, "uid", server_message_id, "server_message_id", audio_text, "audio_text");
      }
      return new AudioRecognitionResponseInfo(uid, server_message_id, audio_text, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AudioRecognitionResponseInfo extends ProtoAdapter<AudioRecognitionResponseInfo> {
    public ProtoAdapter_AudioRecognitionResponseInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AudioRecognitionResponseInfo.class);
    }

    /**
     * Must match encode() exactly: the tagged sizes of the three fields plus the length of the
     * unknown bytes.
     */
    @Override
    public int encodedSize(AudioRecognitionResponseInfo value) {
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.server_message_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.audio_text)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AudioRecognitionResponseInfo value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.server_message_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.audio_text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AudioRecognitionResponseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message; a repeated tag overwrites the earlier
      // value in the Builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uid(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.server_message_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.audio_text(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and stored, so encode()
          // can write it back unchanged.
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
     * Only unknown fields are dropped; uid, server_message_id and audio_text are kept as they are,
     * and build() checks again that all three are set.
     */
    @Override
    public AudioRecognitionResponseInfo redact(AudioRecognitionResponseInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
