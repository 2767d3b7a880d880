/*
 * Carries the reply to a request to join a VoIP room: an optional nested VoipInfo plus a status
 * code, a check code and a check message, all four optional. Instances are immutable, and changes
 * go through newBuilder, which copies every field and the retained unknown bytes into a Builder
 * whose build creates a fresh instance. The nested adapter converts the message to and from
 * protobuf bytes, writing tags 1 to 4 in ascending order. It keeps any unrecognized tags, so a
 * decode followed by an encode passes them through.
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

public final class JoinVoipResponseBody extends Message<JoinVoipResponseBody, JoinVoipResponseBody.Builder> {
  /**
   * Single shared codec. Every instance hands it to the Message base class in the constructor, so
   * encoding any instance goes through the adapter below.
   */
  public static final ProtoAdapter<JoinVoipResponseBody> ADAPTER = new ProtoAdapter_JoinVoipResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Neither decode nor build applies these defaults: a tag missing from the input leaves the
   * matching field null. Callers that want 0 or the empty string must fall back to these constants
   * themselves.
   */
  public static final Integer DEFAULT_STATUS = 0;

  public static final Long DEFAULT_CHECK_CODE = 0L;

  public static final String DEFAULT_CHECK_MESSAGE = "";

  /**
   * 加入房间返回的信息
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.VoipInfo#ADAPTER"
  )
  public final VoipInfo info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long check_code;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String check_message;

  public JoinVoipResponseBody(VoipInfo info, Integer status, Long check_code, String check_message) {
    this(info, status, check_code, check_message, ByteString.EMPTY);
  }

  public JoinVoipResponseBody(VoipInfo info, Integer status, Long check_code, String check_message, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.info = info;
    this.status = status;
    this.check_code = check_code;
    this.check_message = check_message;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.info = info;
    builder.status = status;
    builder.check_code = check_code;
    builder.check_message = check_message;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JoinVoipResponseBody)) return false;
    JoinVoipResponseBody o = (JoinVoipResponseBody) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(info, o.info)
        && Internal.equals(status, o.status)
        && Internal.equals(check_code, o.check_code)
        && Internal.equals(check_message, o.check_message);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a message
    // whose hash really is 0 is recomputed on each call. Each step multiplies the running value by
    // 37 and adds one field's hash, or 0 for null; for example, running value h and status 5 give
    // h*37 + 5.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (info != null ? info.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (check_code != null ? check_code.hashCode() : 0);
      result = result * 37 + (check_message != null ? check_message.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (info != null) builder.append(", info=").append(info);
    if (status != null) builder.append(", status=").append(status);
    if (check_code != null) builder.append(", check_code=").append(check_code);
    if (check_message != null) builder.append(", check_message=").append(check_message);
    // Each present field appended a leading ", ", and replace swaps the first two characters for
    // the type name. So status 0 alone gives "JoinVoipResponseBody{status=0}", and with every
    // field null the empty buffer becomes "JoinVoipResponseBody{}".
    return builder.replace(0, 2, "JoinVoipResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JoinVoipResponseBody, Builder> {
    public VoipInfo info;

    public Integer status;

    public Long check_code;

    public String check_message;

    public Builder() {
    }

    /**
     * 加入房间返回的信息
     */
    public Builder info(VoipInfo info) {
      this.info = info;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public Builder check_code(Long check_code) {
      this.check_code = check_code;
      return this;
    }

    public Builder check_message(String check_message) {
      this.check_message = check_message;
      return this;
    }

    @Override
    public JoinVoipResponseBody build() {
      return new JoinVoipResponseBody(info, status, check_code, check_message, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_JoinVoipResponseBody extends ProtoAdapter<JoinVoipResponseBody> {
    public ProtoAdapter_JoinVoipResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, JoinVoipResponseBody.class);
    }

    @Override
    public int encodedSize(JoinVoipResponseBody value) {
      // This must equal the byte count that encode writes, because the size becomes the length
      // prefix when this message is nested in another. A null field counts 0 here, just as encode
      // writes nothing for it.
      return VoipInfo.ADAPTER.encodedSizeWithTag(1, value.info)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.status)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.check_code)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.check_message)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JoinVoipResponseBody value) throws IOException {
      VoipInfo.ADAPTER.encodeWithTag(writer, 1, value.info);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.check_code);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.check_message);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JoinVoipResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes between beginMessage and its matching endMessage are
      // consumed. A repeated tag 1 to 4 calls the setter again, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.info(VoipInfo.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            builder.status(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 3: {
            builder.check_code(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 4: {
            builder.check_message(ProtoAdapter.STRING.decode(reader));
            break;
          }
          // Unrecognized tags are decoded in their raw wire form and kept in the builder. Build
          // then stores them as unknownFields, and encode writes them back after the known fields.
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
    public JoinVoipResponseBody redact(JoinVoipResponseBody value) {
      Builder builder = value.newBuilder();
      // Only the nested info is redacted, through VoipInfo's own adapter; status, check_code and
      // check_message stay unchanged, while retained unknown bytes are dropped.
      if (builder.info != null) builder.info = VoipInfo.ADAPTER.redact(builder.info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
