/*
 * Holds a page of MessageBody entries, a has_more flag and an integer status as an immutable
 * protobuf message that the Wire library can encode and decode. Callers assemble it with the
 * nested Builder. The nested adapter encodes tags 1 to 3 in order and decodes by filling a fresh
 * Builder, appending one message per tag-1 occurrence. Unknown tags are kept as raw bytes, so a
 * decode followed by an encode writes them out again.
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

public final class PreviewerMessagesInConversationResponseBody extends Message<PreviewerMessagesInConversationResponseBody, PreviewerMessagesInConversationResponseBody.Builder> {
  /**
   * The one codec for this type; the constructor registers it with Message so every serialization
   * of an instance goes through it.
   */
  public static final ProtoAdapter<PreviewerMessagesInConversationResponseBody> ADAPTER = new ProtoAdapter_PreviewerMessagesInConversationResponseBody();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_HAS_MORE = false;

  public static final Integer DEFAULT_STATUS = 0;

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

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  public PreviewerMessagesInConversationResponseBody(List<MessageBody> messages, Boolean has_more, Integer status) {
    this(messages, has_more, status, ByteString.EMPTY);
  }

  public PreviewerMessagesInConversationResponseBody(List<MessageBody> messages, Boolean has_more, Integer status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is copied into an unmodifiable one. has_more and status are stored as given, and
    // null means the field was not sent.
    this.messages = Internal.immutableCopyOf("messages", messages);
    this.has_more = has_more;
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own editable list so changes made through the builder never alter this
    // message.
    builder.messages = Internal.copyOf("messages", messages);
    builder.has_more = has_more;
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PreviewerMessagesInConversationResponseBody)) return false;
    PreviewerMessagesInConversationResponseBody o = (PreviewerMessagesInConversationResponseBody) other;
    // Unknown fields take part in equality, then messages are compared in order and the two scalar
    // fields null-safely.
    return unknownFields().equals(o.unknownFields())
        && messages.equals(o.messages)
        && Internal.equals(has_more, o.has_more)
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    // Uses the hash cached in Message's hashCode field; a value of 0 means not cached yet, so it
    // is recomputed. For example, unknown fields hashing to 1, an empty list (hash 1), has_more
    // false (hash 1237) and status null give ((1*37+1)*37+1237)*37+0 = 97755.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + messages.hashCode();
      result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!messages.isEmpty()) builder.append(", messages=").append(messages);
    if (has_more != null) builder.append(", has_more=").append(has_more);
    if (status != null) builder.append(", status=").append(status);
    // For example, has_more true and status 0 print
    // "PreviewerMessagesInConversationResponseBody{has_more=true, status=0}". The empty list is
    // left out, and replace swaps the first ", " for the type name and brace.
    return builder.replace(0, 2, "PreviewerMessagesInConversationResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PreviewerMessagesInConversationResponseBody, Builder> {
    public List<MessageBody> messages;

    public Boolean has_more;

    public Integer status;

    public Builder() {
      // An empty mutable list to start with, so decode can append each incoming message.
      messages = Internal.newMutableList();
    }

    public Builder messages(List<MessageBody> messages) {
      // Rejects null elements but keeps the caller's list by reference until build() copies it.
      Internal.checkElementsNotNull(messages);
      this.messages = messages;
      return this;
    }

    public Builder has_more(Boolean has_more) {
      this.has_more = has_more;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    @Override
    public PreviewerMessagesInConversationResponseBody build() {
      return new PreviewerMessagesInConversationResponseBody(messages, has_more, status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PreviewerMessagesInConversationResponseBody extends ProtoAdapter<PreviewerMessagesInConversationResponseBody> {
    public ProtoAdapter_PreviewerMessagesInConversationResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, PreviewerMessagesInConversationResponseBody.class);
    }

    @Override
    public int encodedSize(PreviewerMessagesInConversationResponseBody value) {
      // Must equal the bytes encode writes. An empty list and null scalars add 0, and unknown
      // fields add their raw size.
      return MessageBody.ADAPTER.asRepeated().encodedSizeWithTag(1, value.messages)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PreviewerMessagesInConversationResponseBody value) throws IOException {
      // Each MessageBody is written as its own tag-1 field, then the scalars, then the preserved
      // unknown bytes.
      MessageBody.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.messages);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PreviewerMessagesInConversationResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. Tag 1 appends one message each time, while a repeated tag
      // 2 or 3 replaces the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.messages.add(MessageBody.ADAPTER.decode(reader)); break;
          case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unknown tag is decoded with the raw adapter for its wire type and kept for
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope that beginMessage opened; the token must match.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PreviewerMessagesInConversationResponseBody redact(PreviewerMessagesInConversationResponseBody value) {
      Builder builder = value.newBuilder();
      // Each message is replaced with MessageBody's own redacted form and unknown fields are
      // dropped; has_more and status are kept.
      Internal.redactElements(builder.messages, MessageBody.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
