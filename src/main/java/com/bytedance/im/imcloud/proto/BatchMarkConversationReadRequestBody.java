/*
 * Immutable protobuf message that batches several MarkConversationReadRequestBody messages in one
 * repeated field, with a Builder and a wire adapter. Each tag-1 occurrence on the wire is a
 * length-delimited nested message, which the nested type's own ADAPTER decodes before it is
 * appended. Encoding writes each element back the same way through that adapter. Redaction goes
 * one level deeper than in the scalar-only messages: it redacts every nested element with the
 * element's adapter and also drops this message's unknown fields.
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

public final class BatchMarkConversationReadRequestBody extends Message<BatchMarkConversationReadRequestBody, BatchMarkConversationReadRequestBody.Builder> {
  public static final ProtoAdapter<BatchMarkConversationReadRequestBody> ADAPTER = new ProtoAdapter_BatchMarkConversationReadRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Repeated nested message: each element is written as tag 1, a length prefix and the element's
   * encoded bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.MarkConversationReadRequestBody#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MarkConversationReadRequestBody> mark_read_requests;

  public BatchMarkConversationReadRequestBody(List<MarkConversationReadRequestBody> mark_read_requests) {
    this(mark_read_requests, ByteString.EMPTY);
  }

  public BatchMarkConversationReadRequestBody(List<MarkConversationReadRequestBody> mark_read_requests, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Immutable copy of the list, so changes to the caller's list do not reach this message.
    this.mark_read_requests = Internal.immutableCopyOf("mark_read_requests", mark_read_requests);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copy for the builder, so edits there leave this instance alone.
    builder.mark_read_requests = Internal.copyOf("mark_read_requests", mark_read_requests);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BatchMarkConversationReadRequestBody)) return false;
    BatchMarkConversationReadRequestBody o = (BatchMarkConversationReadRequestBody) other;
    return unknownFields().equals(o.unknownFields())
        && mark_read_requests.equals(o.mark_read_requests);
  }

  @Override
  public int hashCode() {
    // Cached hash, with 0 meaning unset; the list hash folds in each element's own hashCode, in
    // order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + mark_read_requests.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list prints as "BatchMarkConversationReadRequestBody{}"; otherwise each element's
    // own toString appears inside the list.
    if (!mark_read_requests.isEmpty()) builder.append(", mark_read_requests=").append(mark_read_requests);
    return builder.replace(0, 2, "BatchMarkConversationReadRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BatchMarkConversationReadRequestBody, Builder> {
    public List<MarkConversationReadRequestBody> mark_read_requests;

    public Builder() {
      mark_read_requests = Internal.newMutableList();
    }

    public Builder mark_read_requests(List<MarkConversationReadRequestBody> mark_read_requests) {
      // Null elements are rejected; the list is stored by reference until build() copies it.
      Internal.checkElementsNotNull(mark_read_requests);
      this.mark_read_requests = mark_read_requests;
      return this;
    }

    @Override
    public BatchMarkConversationReadRequestBody build() {
      return new BatchMarkConversationReadRequestBody(mark_read_requests, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_BatchMarkConversationReadRequestBody extends ProtoAdapter<BatchMarkConversationReadRequestBody> {
    public ProtoAdapter_BatchMarkConversationReadRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchMarkConversationReadRequestBody.class);
    }

    @Override
    public int encodedSize(BatchMarkConversationReadRequestBody value) {
      // The element sizes come from MarkConversationReadRequestBody.ADAPTER, so changes to that
      // message change this size too; it must stay in step with encode.
      return MarkConversationReadRequestBody.ADAPTER.asRepeated().encodedSizeWithTag(1, value.mark_read_requests)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchMarkConversationReadRequestBody value) throws IOException {
      MarkConversationReadRequestBody.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mark_read_requests);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchMarkConversationReadRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence decodes one whole nested message and appends it, keeping the wire
          // order.
          case 1: builder.mark_read_requests.add(MarkConversationReadRequestBody.ADAPTER.decode(reader)); break;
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
    public BatchMarkConversationReadRequestBody redact(BatchMarkConversationReadRequestBody value) {
      Builder builder = value.newBuilder();
      // Replaces each element with its redacted form from the element adapter before the unknown
      // fields are cleared. The builder's list is a mutable copy, so the original message is not
      // touched.
      Internal.redactElements(builder.mark_read_requests, MarkConversationReadRequestBody.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
