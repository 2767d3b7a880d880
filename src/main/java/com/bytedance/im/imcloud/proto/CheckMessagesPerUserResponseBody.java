/*
 * Wraps a repeated list of InboxMessagesPerUserResponseBody messages under tag 1 and converts it
 * to and from protobuf bytes through Wire. Decoding reads tags until the message ends, appending
 * each tag-1 record to a Builder list and stashing any other tag as an unknown field, then build()
 * freezes the list. Encoding writes the elements in list order followed by the stashed unknown
 * bytes. Redaction walks into each element through that element's adapter.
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

public final class CheckMessagesPerUserResponseBody extends Message<CheckMessagesPerUserResponseBody, CheckMessagesPerUserResponseBody.Builder> {
  public static final ProtoAdapter<CheckMessagesPerUserResponseBody> ADAPTER = new ProtoAdapter_CheckMessagesPerUserResponseBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.InboxMessagesPerUserResponseBody#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<InboxMessagesPerUserResponseBody> messages;

  public CheckMessagesPerUserResponseBody(List<InboxMessagesPerUserResponseBody> messages) {
    this(messages, ByteString.EMPTY);
  }

  public CheckMessagesPerUserResponseBody(List<InboxMessagesPerUserResponseBody> messages, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The copy is unmodifiable, so neither the builder nor the original list can change the
    // message after construction.
    this.messages = Internal.immutableCopyOf("messages", messages);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.messages = Internal.copyOf("messages", messages);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CheckMessagesPerUserResponseBody)) return false;
    CheckMessagesPerUserResponseBody o = (CheckMessagesPerUserResponseBody) other;
    // Unknown fields are part of equality, so a message decoded from bytes with an extra
    // unrecognized tag differs from one built without it.
    return unknownFields().equals(o.unknownFields())
        && messages.equals(o.messages);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Combines the unknown-field hash and the list hash as unknownHash * 37 + listHash, for
      // example 3 * 37 + 10 = 121, and stores it in the inherited cache field so later calls skip
      // the work unless the value came out 0.
      result = result * 37 + messages.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!messages.isEmpty()) builder.append(", messages=").append(messages);
    // Replacing the first two characters turns the leading ", " into the class name; with no
    // messages the builder is empty and the output is CheckMessagesPerUserResponseBody{}.
    return builder.replace(0, 2, "CheckMessagesPerUserResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CheckMessagesPerUserResponseBody, Builder> {
    public List<InboxMessagesPerUserResponseBody> messages;

    public Builder() {
      messages = Internal.newMutableList();
    }

    public Builder messages(List<InboxMessagesPerUserResponseBody> messages) {
      // Null elements are rejected immediately; the caller's list is kept by reference, so edits
      // to it before build() still show up in the built message.
      Internal.checkElementsNotNull(messages);
      this.messages = messages;
      return this;
    }

    @Override
    public CheckMessagesPerUserResponseBody build() {
      return new CheckMessagesPerUserResponseBody(messages, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CheckMessagesPerUserResponseBody extends ProtoAdapter<CheckMessagesPerUserResponseBody> {
    public ProtoAdapter_CheckMessagesPerUserResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, CheckMessagesPerUserResponseBody.class);
    }

    @Override
    public int encodedSize(CheckMessagesPerUserResponseBody value) {
      // The sum must equal the byte count encode produces, since an enclosing message writes this
      // value as a length-prefixed field.
      return InboxMessagesPerUserResponseBody.ADAPTER.asRepeated().encodedSizeWithTag(1, value.messages)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CheckMessagesPerUserResponseBody value) throws IOException {
      InboxMessagesPerUserResponseBody.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.messages);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CheckMessagesPerUserResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // One nested message per tag-1 record, appended in wire order; each element is decoded
          // in full by its own adapter before the loop continues.
          case 1: builder.messages.add(InboxMessagesPerUserResponseBody.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognized tag is read raw according to its wire encoding and kept, so
            // re-encoding this message reproduces it.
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
    public CheckMessagesPerUserResponseBody redact(CheckMessagesPerUserResponseBody value) {
      Builder builder = value.newBuilder();
      // Each element is replaced by its own redacted form, then this message's unknown fields are
      // cleared.
      Internal.redactElements(builder.messages, InboxMessagesPerUserResponseBody.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
