/*
 * Carries the reply to a message-read query: a list of MessageRead entries and nothing else. The
 * Builder collects the entries. The nested adapter encodes each entry through MessageRead.ADAPTER
 * under tag 1, and decodes by appending entries to a Builder one at a time. Unrecognised tags are
 * kept as unknown bytes and written back on encode. No field is required, so an empty body builds
 * fine and encodes to zero bytes apart from unknown fields.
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

public final class GetMessageReadResponseBody extends Message<GetMessageReadResponseBody, GetMessageReadResponseBody.Builder> {
  public static final ProtoAdapter<GetMessageReadResponseBody> ADAPTER = new ProtoAdapter_GetMessageReadResponseBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.MessageRead#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MessageRead> message_read;

  public GetMessageReadResponseBody(List<MessageRead> message_read) {
    this(message_read, ByteString.EMPTY);
  }

  public GetMessageReadResponseBody(List<MessageRead> message_read, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as an immutable copy. A null list is rejected, while an empty one is accepted.
    this.message_read = Internal.immutableCopyOf("message_read", message_read);
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.message_read = Internal.copyOf("message_read", message_read);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMessageReadResponseBody)) return false;
    GetMessageReadResponseBody o = (GetMessageReadResponseBody) other;
    return unknownFields().equals(o.unknownFields())
        && message_read.equals(o.message_read);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means "not computed yet". The hash is cached afterwards, except when it really is 0, in
    // which case it is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + message_read.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With an empty list nothing is appended. replace(0, 2, ...) on the empty builder clamps to
    // its length, giving GetMessageReadResponseBody{}.
    if (!message_read.isEmpty()) builder.append(", message_read=").append(message_read);
    return builder.replace(0, 2, "GetMessageReadResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetMessageReadResponseBody, Builder> {
    public List<MessageRead> message_read;

    public Builder() {
      // A mutable list, so decode can add entries directly.
      message_read = Internal.newMutableList();
    }

    public Builder message_read(List<MessageRead> message_read) {
      // Null entries are refused here. The given list is kept by reference until build() copies
      // it.
      Internal.checkElementsNotNull(message_read);
      this.message_read = message_read;
      return this;
    }

    @Override
    public GetMessageReadResponseBody build() {
      return new GetMessageReadResponseBody(message_read, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetMessageReadResponseBody extends ProtoAdapter<GetMessageReadResponseBody> {
    public ProtoAdapter_GetMessageReadResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMessageReadResponseBody.class);
    }

    @Override
    public int encodedSize(GetMessageReadResponseBody value) {
      // Each entry costs its tag, a length prefix and its own encoded size as computed by
      // MessageRead.ADAPTER.
      return MessageRead.ADAPTER.asRepeated().encodedSizeWithTag(1, value.message_read)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMessageReadResponseBody value) throws IOException {
      MessageRead.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.message_read);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMessageReadResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 decodes one nested MessageRead and appends it, so entry order
          // follows the wire.
          case 1: builder.message_read.add(MessageRead.ADAPTER.decode(reader)); break;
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
    public GetMessageReadResponseBody redact(GetMessageReadResponseBody value) {
      Builder builder = value.newBuilder();
      // Each entry is redacted with MessageRead.ADAPTER's own redact before unknown fields are
      // cleared.
      Internal.redactElements(builder.message_read, MessageRead.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
