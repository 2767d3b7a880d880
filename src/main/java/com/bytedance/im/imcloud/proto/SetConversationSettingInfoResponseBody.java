/*
 * Immutable Wire protobuf message holding one optional nested ConversationSettingInfo at tag 1. It
 * comes with a Builder and a nested ProtoAdapter that sizes, writes, reads and redacts it. Decode
 * fills a fresh Builder tag by tag and then calls build, while newBuilder copies the field and
 * unknown fields back into a Builder. Unrecognized tags are kept as unknown fields and written
 * after the known field, so a decode then encode round trip keeps them.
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

public final class SetConversationSettingInfoResponseBody extends Message<SetConversationSettingInfoResponseBody, SetConversationSettingInfoResponseBody.Builder> {
  public static final ProtoAdapter<SetConversationSettingInfoResponseBody> ADAPTER = new ProtoAdapter_SetConversationSettingInfoResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Nested message at tag 1; null means the field was absent, and the adapter then writes and
   * counts nothing for it.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.ConversationSettingInfo#ADAPTER"
  )
  public final ConversationSettingInfo conversation_setting_info;

  public SetConversationSettingInfoResponseBody(ConversationSettingInfo conversation_setting_info) {
    this(conversation_setting_info, ByteString.EMPTY);
  }

  public SetConversationSettingInfoResponseBody(ConversationSettingInfo conversation_setting_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_setting_info = conversation_setting_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_setting_info = conversation_setting_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetConversationSettingInfoResponseBody)) return false;
    SetConversationSettingInfoResponseBody o = (SetConversationSettingInfoResponseBody) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_setting_info, o.conversation_setting_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed, so a message
    // whose hash truly comes out as 0 is recomputed on each call. With a null field the result is
    // just the unknown fields' hash times 37.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_setting_info != null ? conversation_setting_info.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_setting_info != null) builder.append(", conversation_setting_info=").append(conversation_setting_info);
    // Each present field adds a leading ", name=value", and replace swaps the first two characters
    // for the class name and brace, e.g. ", conversation_setting_info=X" becomes
    // "SetConversationSettingInfoResponseBody{conversation_setting_info=X}". With no field set the
    // builder is empty and the result is the name followed by {}.
    return builder.replace(0, 2, "SetConversationSettingInfoResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SetConversationSettingInfoResponseBody, Builder> {
    public ConversationSettingInfo conversation_setting_info;

    public Builder conversation_setting_info(ConversationSettingInfo conversation_setting_info) {
      this.conversation_setting_info = conversation_setting_info;
      return this;
    }

    @Override
    public SetConversationSettingInfoResponseBody build() {
      return new SetConversationSettingInfoResponseBody(conversation_setting_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SetConversationSettingInfoResponseBody extends ProtoAdapter<SetConversationSettingInfoResponseBody> {
    public ProtoAdapter_SetConversationSettingInfoResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, SetConversationSettingInfoResponseBody.class);
    }

    @Override
    public int encodedSize(SetConversationSettingInfoResponseBody value) {
      // Must equal the bytes encode writes: the tagged, length-prefixed nested message (0 when
      // null) plus the raw unknown-field bytes.
      return ConversationSettingInfo.ADAPTER.encodedSizeWithTag(1, value.conversation_setting_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetConversationSettingInfoResponseBody value) throws IOException {
      ConversationSettingInfo.ADAPTER.encodeWithTag(writer, 1, value.conversation_setting_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetConversationSettingInfoResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bounds are reached; if tag 1 appears twice, the
      // second value replaces the first.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_setting_info(ConversationSettingInfo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage to restore the enclosing length limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SetConversationSettingInfoResponseBody redact(SetConversationSettingInfoResponseBody value) {
      Builder builder = value.newBuilder();
      // Redacts the nested message through its own adapter and drops unknown fields so none of
      // their raw bytes survive.
      if (builder.conversation_setting_info != null) builder.conversation_setting_info = ConversationSettingInfo.ADAPTER.redact(builder.conversation_setting_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
