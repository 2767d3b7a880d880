/*
 * Carries one page of results for a conversation query: a list of message bodies and a flag for
 * whether more remain. The list keeps wire order. The nested adapter writes each element as its
 * own tag-1 record, then has_more and the unknown bytes. Decoding appends each tag-1 record to the
 * Builder's list.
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

public final class MessagesInConversationResponseBody extends Message<MessagesInConversationResponseBody, MessagesInConversationResponseBody.Builder> {
  public static final ProtoAdapter<MessagesInConversationResponseBody> ADAPTER = new ProtoAdapter_MessagesInConversationResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * This default is offered to callers; a missing has_more stays null rather than becoming false.
   */
  public static final Boolean DEFAULT_HAS_MORE = false;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.MessageBody#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MessageBody> messages;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_more;

  public MessagesInConversationResponseBody(List<MessageBody> messages, Boolean has_more) {
    this(messages, has_more, ByteString.EMPTY);
  }

  public MessagesInConversationResponseBody(List<MessageBody> messages, Boolean has_more, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.messages = Internal.immutableCopyOf("messages", messages);
    this.has_more = has_more;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.messages = Internal.copyOf("messages", messages);
    builder.has_more = has_more;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MessagesInConversationResponseBody)) return false;
    MessagesInConversationResponseBody o = (MessagesInConversationResponseBody) other;
    // The list is compared with List.equals, element by element in order, so the same messages in
    // another order are not equal.
    return unknownFields().equals(o.unknownFields())
        && messages.equals(o.messages)
        && Internal.equals(has_more, o.has_more);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The list's hash is added without a null check, unlike has_more. With unknown-field hash u,
      // list hash m and has_more null, the result is (u*37+m)*37+0.
      result = result * 37 + messages.hashCode();
      result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, so a body with no messages and has_more false prints
    // MessagesInConversationResponseBody{has_more=false}.
    if (!messages.isEmpty()) builder.append(", messages=").append(messages);
    if (has_more != null) builder.append(", has_more=").append(has_more);
    return builder.replace(0, 2, "MessagesInConversationResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MessagesInConversationResponseBody, Builder> {
    public List<MessageBody> messages;

    public Boolean has_more;

    /**
     * Starts with an empty mutable list so decode can append through builder.messages.add without
     * calling a setter.
     */
    public Builder() {
      messages = Internal.newMutableList();
    }

    public Builder messages(List<MessageBody> messages) {
      // Rejects a list with null elements. The list itself is stored, not copied, so the caller's
      // later edits reach this builder until build.
      Internal.checkElementsNotNull(messages);
      this.messages = messages;
      return this;
    }

    public Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    @Override
    public MessagesInConversationResponseBody build() {
      return new MessagesInConversationResponseBody(messages, has_more, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MessagesInConversationResponseBody extends ProtoAdapter<MessagesInConversationResponseBody> {
    public ProtoAdapter_MessagesInConversationResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, MessagesInConversationResponseBody.class);
    }

    @Override
    public int encodedSize(MessagesInConversationResponseBody value) {
      // asRepeated sizes each element as its own length-prefixed tag-1 field. An empty list adds 0
      // bytes, and has_more true adds 2 (a key plus a one-byte varint).
      return MessageBody.ADAPTER.asRepeated().encodedSizeWithTag(1, value.messages)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MessagesInConversationResponseBody value) throws IOException {
      MessageBody.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.messages);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MessagesInConversationResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record adds one element in arrival order; unlike scalar fields, repeats
          // accumulate rather than overwrite.
          case 1: builder.messages.add(MessageBody.ADAPTER.decode(reader)); break;
          case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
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
    public MessagesInConversationResponseBody redact(MessagesInConversationResponseBody value) {
      Builder builder = value.newBuilder();
      // Besides clearing unknown fields, redaction applies MessageBody's own redaction to each
      // element of the builder's list.
      Internal.redactElements(builder.messages, MessageBody.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
