/*
 * Wraps the reply to a create-conversation request: one nested ConversationInfoV2 record and an
 * integer status, encoded and decoded with Wire. ADAPTER delegates the nested record to
 * ConversationInfoV2.ADAPTER for size, encoding, decoding and redaction, and handles the status as
 * an int32 varint. Unknown fields read during decode are kept on the message and written after the
 * known fields, so unrecognized data survives a round trip.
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

public final class CreateConversationV2ResponseBody extends Message<CreateConversationV2ResponseBody, CreateConversationV2ResponseBody.Builder> {
  public static final ProtoAdapter<CreateConversationV2ResponseBody> ADAPTER = new ProtoAdapter_CreateConversationV2ResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the Builder nor the decoder applies this value, so a missing status decodes as null,
   * not 0.
   */
  public static final Integer DEFAULT_STATUS = 0;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.ConversationInfoV2#ADAPTER"
  )
  public final ConversationInfoV2 conversation;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  public CreateConversationV2ResponseBody(ConversationInfoV2 conversation, Integer status) {
    this(conversation, status, ByteString.EMPTY);
  }

  public CreateConversationV2ResponseBody(ConversationInfoV2 conversation, Integer status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation = conversation;
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The nested record is passed by reference rather than copied.
    builder.conversation = conversation;
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreateConversationV2ResponseBody)) return false;
    CreateConversationV2ResponseBody o = (CreateConversationV2ResponseBody) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation, o.conversation)
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null record adds 0. With a null record and status 2, the result is h*37*37+2 for
      // unknown-field hash h.
      result = result * 37 + (conversation != null ? conversation.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation != null) builder.append(", conversation=").append(conversation);
    if (status != null) builder.append(", status=").append(status);
    // With status 0 and no conversation, the text is CreateConversationV2ResponseBody{status=0}. A
    // status of 0 is still printed because only null is skipped.
    return builder.replace(0, 2, "CreateConversationV2ResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CreateConversationV2ResponseBody, Builder> {
    public ConversationInfoV2 conversation;

    public Integer status;

    public Builder conversation(ConversationInfoV2 conversation) {
      this.conversation = conversation;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    @Override
    public CreateConversationV2ResponseBody build() {
      return new CreateConversationV2ResponseBody(conversation, status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CreateConversationV2ResponseBody extends ProtoAdapter<CreateConversationV2ResponseBody> {
    public ProtoAdapter_CreateConversationV2ResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateConversationV2ResponseBody.class);
    }

    @Override
    public int encodedSize(CreateConversationV2ResponseBody value) {
      // The nested record is sized with its tag and length prefix by its own adapter, and a null
      // record or null status adds nothing.
      return ConversationInfoV2.ADAPTER.encodedSizeWithTag(1, value.conversation)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateConversationV2ResponseBody value) throws IOException {
      // The record is written before the status, following tag order, and the saved unknown bytes
      // come last.
      ConversationInfoV2.ADAPTER.encodeWithTag(writer, 1, value.conversation);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateConversationV2ResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A second tag-1 record replaces the first outright instead of being merged with it.
          case 1: builder.conversation(ConversationInfoV2.ADAPTER.decode(reader)); break;
          // A repeated status tag keeps the last value, so 1 then 3 decodes as 3.
          case 2: builder.status(ProtoAdapter.INT32.decode(reader)); break;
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
    public CreateConversationV2ResponseBody redact(CreateConversationV2ResponseBody value) {
      Builder builder = value.newBuilder();
      // The nested record is redacted through its own adapter, or skipped when null, before this
      // message's unknown fields are cleared.
      if (builder.conversation != null) builder.conversation = ConversationInfoV2.ADAPTER.redact(builder.conversation);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
