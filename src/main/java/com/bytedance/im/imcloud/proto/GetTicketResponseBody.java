/*
 * Wraps one optional string as a protobuf message, with a Builder and a nested adapter that sizes,
 * writes, reads and redacts it. Decode fills the Builder and build makes the immutable message,
 * while unknown tags are kept as bytes and written back after field 1.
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

public final class GetTicketResponseBody extends Message<GetTicketResponseBody, GetTicketResponseBody.Builder> {
  public static final ProtoAdapter<GetTicketResponseBody> ADAPTER = new ProtoAdapter_GetTicketResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by decode or build: a message without tag 1 has ticket null. Null differs from the
   * empty string in equals, in toString and in encoding, where an empty string is still written
   * under tag 1.
   */
  public static final String DEFAULT_TICKET = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ticket;

  public GetTicketResponseBody(String ticket) {
    this(ticket, ByteString.EMPTY);
  }

  public GetTicketResponseBody(String ticket, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null marks the field absent, and ProtoAdapter.STRING then contributes no bytes for tag 1.
    this.ticket = ticket;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ticket = ticket;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetTicketResponseBody)) return false;
    GetTicketResponseBody o = (GetTicketResponseBody) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ticket, o.ticket);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // For ticket "a" this step adds 97, the String hash of "a", to the unknown-fields hash times
      // 37.
      result = result * 37 + (ticket != null ? ticket.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (ticket != null) builder.append(", ticket=").append(ticket);
    // An empty ticket still prints as "GetTicketResponseBody{ticket=}", while null prints
    // "GetTicketResponseBody{}".
    return builder.replace(0, 2, "GetTicketResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetTicketResponseBody, Builder> {
    public String ticket;

    public Builder ticket(String ticket) {
      this.ticket = ticket;
      return this;
    }

    @Override
    public GetTicketResponseBody build() {
      return new GetTicketResponseBody(ticket, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetTicketResponseBody extends ProtoAdapter<GetTicketResponseBody> {
    public ProtoAdapter_GetTicketResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTicketResponseBody.class);
    }

    @Override
    public int encodedSize(GetTicketResponseBody value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.ticket)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTicketResponseBody value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ticket);
      // Unknown fields go after the known field, as raw bytes that already hold their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTicketResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Reads the length-prefixed string; a repeated tag 1 replaces the earlier value.
          case 1: builder.ticket(ProtoAdapter.STRING.decode(reader)); break;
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
    public GetTicketResponseBody redact(GetTicketResponseBody value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed; ticket is not marked for redaction and is kept as is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
