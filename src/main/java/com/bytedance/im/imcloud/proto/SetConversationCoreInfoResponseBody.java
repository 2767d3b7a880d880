/*
 * Wraps one ConversationCoreInfo message under tag 1 as the response body for setting core info.
 * The nested adapter hands the field's size, encoding, decoding and redaction to
 * ConversationCoreInfo.ADAPTER. It keeps unrecognised tags as unknown bytes and writes them after
 * the field. The Builder collects the field and unknown bytes, and build passes both to the
 * two-argument constructor.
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

public final class SetConversationCoreInfoResponseBody extends Message<SetConversationCoreInfoResponseBody, SetConversationCoreInfoResponseBody.Builder> {
  public static final ProtoAdapter<SetConversationCoreInfoResponseBody> ADAPTER = new ProtoAdapter_SetConversationCoreInfoResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * A nested message rather than a scalar, so its bytes are length-delimited inside this message.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.ConversationCoreInfo#ADAPTER"
  )
  public final ConversationCoreInfo conversation_core_info;

  public SetConversationCoreInfoResponseBody(ConversationCoreInfo conversation_core_info) {
    this(conversation_core_info, ByteString.EMPTY);
  }

  public SetConversationCoreInfoResponseBody(ConversationCoreInfo conversation_core_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_core_info = conversation_core_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_core_info = conversation_core_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetConversationCoreInfoResponseBody)) return false;
    SetConversationCoreInfoResponseBody o = (SetConversationCoreInfoResponseBody) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_core_info, o.conversation_core_info);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Uses the nested message's own hashCode, folded in with a factor of 37. A cached value of 0
      // means the hash has not been computed yet.
      result = result * 37 + (conversation_core_info != null ? conversation_core_info.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The nested message appears through its own toString; when it is null the result is
    // SetConversationCoreInfoResponseBody{}.
    if (conversation_core_info != null) builder.append(", conversation_core_info=").append(conversation_core_info);
    return builder.replace(0, 2, "SetConversationCoreInfoResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SetConversationCoreInfoResponseBody, Builder> {
    public ConversationCoreInfo conversation_core_info;

    public Builder conversation_core_info(ConversationCoreInfo conversation_core_info) {
      this.conversation_core_info = conversation_core_info;
      return this;
    }

    @Override
    public SetConversationCoreInfoResponseBody build() {
      return new SetConversationCoreInfoResponseBody(conversation_core_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SetConversationCoreInfoResponseBody extends ProtoAdapter<SetConversationCoreInfoResponseBody> {
    public ProtoAdapter_SetConversationCoreInfoResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, SetConversationCoreInfoResponseBody.class);
    }

    @Override
    public int encodedSize(SetConversationCoreInfoResponseBody value) {
      // Counts the key, the nested message's length prefix and its bytes, plus the unknown bytes,
      // to match what encode writes.
      return ConversationCoreInfo.ADAPTER.encodedSizeWithTag(1, value.conversation_core_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetConversationCoreInfoResponseBody value) throws IOException {
      ConversationCoreInfo.ADAPTER.encodeWithTag(writer, 1, value.conversation_core_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetConversationCoreInfoResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier nested message through the setter; the two are
          // not merged.
          case 1: builder.conversation_core_info(ConversationCoreInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded with the raw adapter for their wire encoding and
            // stored as unknown fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must receive the token that beginMessage returned for this same message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SetConversationCoreInfoResponseBody redact(SetConversationCoreInfoResponseBody value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested message so its own redaction rules apply; a null field
      // is skipped instead of being passed to the adapter.
      if (builder.conversation_core_info != null) builder.conversation_core_info = ConversationCoreInfo.ADAPTER.redact(builder.conversation_core_info);
      // The unknown bytes are then cleared, leaving only the redacted nested message.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
