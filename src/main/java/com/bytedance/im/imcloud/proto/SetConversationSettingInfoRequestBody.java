/*
 * Holds a request to change one conversation's settings: three conversation fields (id, short id,
 * type) and four int fields, all optional, in an immutable protobuf message with tags 1 through 7.
 * The Builder gathers field values and unknown bytes, and build passes them to the full
 * constructor; newBuilder goes the other way. The nested adapter writes the fields in tag order
 * and then the unknown bytes. Decode reads tags into a fresh Builder and keeps unrecognised ones
 * so they survive re-encoding. Every field is a boxed type, so null can mark a field as unset.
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

public final class SetConversationSettingInfoRequestBody extends Message<SetConversationSettingInfoRequestBody, SetConversationSettingInfoRequestBody.Builder> {
  public static final ProtoAdapter<SetConversationSettingInfoRequestBody> ADAPTER = new ProtoAdapter_SetConversationSettingInfoRequestBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conversation_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conversation_short_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  /**
   * stick_top, mute, favorite and push_status are plain int32 values. No range is checked here, so
   * any int can be set and sent.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer stick_top;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer mute;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer favorite;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer push_status;

  public SetConversationSettingInfoRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Integer stick_top, Integer mute, Integer favorite, Integer push_status) {
    this(conversation_id, conversation_short_id, conversation_type, stick_top, mute, favorite, push_status, ByteString.EMPTY);
  }

  /**
   * Takes the unknown bytes collected by the Builder or by decode; the shorter constructor passes
   * ByteString.EMPTY.
   */
  public SetConversationSettingInfoRequestBody(String conversation_id, Long conversation_short_id, Integer conversation_type, Integer stick_top, Integer mute, Integer favorite, Integer push_status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    this.stick_top = stick_top;
    this.mute = mute;
    this.favorite = favorite;
    this.push_status = push_status;
  }

  @Override
  public Builder newBuilder() {
    // Every field is carried across by reference along with the unknown bytes, so build on an
    // unchanged Builder yields an equal message.
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    builder.stick_top = stick_top;
    builder.mute = mute;
    builder.favorite = favorite;
    builder.push_status = push_status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetConversationSettingInfoRequestBody)) return false;
    SetConversationSettingInfoRequestBody o = (SetConversationSettingInfoRequestBody) other;
    // Equality covers the unknown bytes as well, so two messages with the same known fields but
    // different unrecognised data are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(stick_top, o.stick_top)
        && Internal.equals(mute, o.mute)
        && Internal.equals(favorite, o.favorite)
        && Internal.equals(push_status, o.push_status);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // Zero marks the hash as not yet computed. Each field is folded in with a factor of 37, with
    // null counting as 0, and the result is cached.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (stick_top != null ? stick_top.hashCode() : 0);
      result = result * 37 + (mute != null ? mute.hashCode() : 0);
      result = result * 37 + (favorite != null ? favorite.hashCode() : 0);
      result = result * 37 + (push_status != null ? push_status.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (stick_top != null) builder.append(", stick_top=").append(stick_top);
    if (mute != null) builder.append(", mute=").append(mute);
    if (favorite != null) builder.append(", favorite=").append(favorite);
    if (push_status != null) builder.append(", push_status=").append(push_status);
    // Only non-null fields are listed; with mute 1 and nothing else set the text is
    // SetConversationSettingInfoRequestBody{mute=1}.
    return builder.replace(0, 2, "SetConversationSettingInfoRequestBody{").append('}').toString();
  }

  /**
   * Unlike the core-info Builder there is no map to set up, so every field starts as null.
   */
  public static final class Builder extends Message.Builder<SetConversationSettingInfoRequestBody, Builder> {
    public String conversation_id;

    public Long conversation_short_id;

    public Integer conversation_type;

    public Integer stick_top;

    public Integer mute;

    public Integer favorite;

    public Integer push_status;

    public Builder conversation_id(String conversation_id) {
      this.conversation_id = conversation_id;
      return this;
    }

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    public Builder stick_top(Integer stick_top) {
      this.stick_top = stick_top;
      return this;
    }

    public Builder mute(Integer mute) {
      this.mute = mute;
      return this;
    }

    public Builder favorite(Integer favorite) {
      this.favorite = favorite;
      return this;
    }

    public Builder push_status(Integer push_status) {
      this.push_status = push_status;
      return this;
    }

    @Override
    public SetConversationSettingInfoRequestBody build() {
      // No field is required, so build succeeds even when nothing has been set.
      return new SetConversationSettingInfoRequestBody(conversation_id, conversation_short_id, conversation_type, stick_top, mute, favorite, push_status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SetConversationSettingInfoRequestBody extends ProtoAdapter<SetConversationSettingInfoRequestBody> {
    public ProtoAdapter_SetConversationSettingInfoRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, SetConversationSettingInfoRequestBody.class);
    }

    @Override
    public int encodedSize(SetConversationSettingInfoRequestBody value) {
      // Must match encode field for field. For mute 1 the key byte is (5 << 3) | 0 = 40 and the
      // value is one varint byte, 2 bytes in all, while a negative int32 takes ten value bytes
      // under protobuf's varint rule.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.stick_top)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.mute)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.favorite)
          + ProtoAdapter.INT32.encodedSizeWithTag(7, value.push_status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetConversationSettingInfoRequestBody value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.stick_top);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.mute);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.favorite);
      ProtoAdapter.INT32.encodeWithTag(writer, 7, value.push_status);
      // Unknown bytes follow the seven known tags, so the message passes on fields it does not
      // recognise.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetConversationSettingInfoRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1 at the end of the message, in whatever order they
      // arrive on the wire.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          // As with the other tags, a repeated tag 4 overwrites the earlier value, so the last one
          // wins.
          case 4: builder.stick_top(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.mute(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.favorite(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.push_status(ProtoAdapter.INT32.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire encoding and stored in the
          // Builder as an unknown field.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage using the same token; the two calls must stay
      // paired.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SetConversationSettingInfoRequestBody redact(SetConversationSettingInfoRequestBody value) {
      // No field here is marked for redaction, so all seven values stay and only the unknown bytes
      // are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
