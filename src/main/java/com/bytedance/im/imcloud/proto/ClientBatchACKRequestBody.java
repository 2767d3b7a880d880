/*
 * Carries a batch of ClientACKRequestBody entries as one protobuf message under tag 1. It comes
 * with a Builder for assembly and a ProtoAdapter that sizes, encodes, decodes and redacts it.
 * Decoding fills a fresh Builder: each tag-1 record read appends one entry, any other tag is kept
 * as an unknown field, and build() then makes the message. Encoding writes the entries in list
 * order, followed by the saved unknown bytes, so a decode-then-encode round trip keeps fields this
 * class does not know.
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

public final class ClientBatchACKRequestBody extends Message<ClientBatchACKRequestBody, ClientBatchACKRequestBody.Builder> {
  /**
   * One shared adapter; every constructor passes it to Message, so serializing any instance goes
   * through ProtoAdapter_ClientBatchACKRequestBody.
   */
  public static final ProtoAdapter<ClientBatchACKRequestBody> ADAPTER = new ProtoAdapter_ClientBatchACKRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1 is this list's identity on the wire; renumbering it breaks compatibility with peers that
   * encode or decode the same message.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.ClientACKRequestBody#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ClientACKRequestBody> ack_list;

  public ClientBatchACKRequestBody(List<ClientACKRequestBody> ack_list) {
    this(ack_list, ByteString.EMPTY);
  }

  public ClientBatchACKRequestBody(List<ClientACKRequestBody> ack_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ack_list = Internal.immutableCopyOf("ack_list", ack_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ack_list = Internal.copyOf("ack_list", ack_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClientBatchACKRequestBody)) return false;
    ClientBatchACKRequestBody o = (ClientBatchACKRequestBody) other;
    // Unknown fields take part in equality, so two batches with the same ack_list but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && ack_list.equals(o.ack_list);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose real hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + ack_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!ack_list.isEmpty()) builder.append(", ack_list=").append(ack_list);
    // Each appended part starts with ", ", so replacing the first two characters with the class
    // prefix gives "ClientBatchACKRequestBody{ack_list=[...]}". With an empty list the builder is
    // empty and the result is "ClientBatchACKRequestBody{}".
    return builder.replace(0, 2, "ClientBatchACKRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ClientBatchACKRequestBody, Builder> {
    public List<ClientACKRequestBody> ack_list;

    public Builder() {
      ack_list = Internal.newMutableList();
    }

    /**
     * Keeps the caller's list object itself, not a copy, so changes the caller makes to it before
     * build() end up in the message.
     */
    public Builder ack_list(List<ClientACKRequestBody> ack_list) {
      Internal.checkElementsNotNull(ack_list);
      this.ack_list = ack_list;
      return this;
    }

    @Override
    public ClientBatchACKRequestBody build() {
      return new ClientBatchACKRequestBody(ack_list, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ClientBatchACKRequestBody extends ProtoAdapter<ClientBatchACKRequestBody> {
    public ProtoAdapter_ClientBatchACKRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ClientBatchACKRequestBody.class);
    }

    @Override
    public int encodedSize(ClientBatchACKRequestBody value) {
      // Each element is sized as its own tag-1 record, then the byte length of the preserved
      // unknown fields is added; this sum must match what encode writes.
      return ClientACKRequestBody.ADAPTER.asRepeated().encodedSizeWithTag(1, value.ack_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClientBatchACKRequestBody value) throws IOException {
      ClientACKRequestBody.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.ack_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClientBatchACKRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bounds opened by beginMessage are used up; endMessage must
      // then be called with the same token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.ack_list.add(ClientACKRequestBody.ADAPTER.decode(reader)); break;
          default: {
            // For a tag this class does not know, the wire encoding is peeked first so the raw
            // value can be read in its own format and stored for re-encoding.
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
    public ClientBatchACKRequestBody redact(ClientBatchACKRequestBody value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.ack_list, ClientACKRequestBody.ADAPTER);
      // Redaction runs ClientACKRequestBody's own redaction on every entry and drops the unknown
      // fields, whose contents cannot be inspected.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
