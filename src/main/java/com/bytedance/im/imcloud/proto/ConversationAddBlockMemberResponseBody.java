/*
 * Holds the reply to a block-members request as a single repeated list of member ids, named
 * failed_member_id, along with any unrecognized fields. It follows the same Wire message pattern
 * as the request: an immutable value, a Builder to assemble it, and an adapter to encode it, size
 * it and decode it into the Builder. No field is required, so build() never rejects a message, and
 * an empty body decodes to an empty list.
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

public final class ConversationAddBlockMemberResponseBody extends Message<ConversationAddBlockMemberResponseBody, ConversationAddBlockMemberResponseBody.Builder> {
  public static final ProtoAdapter<ConversationAddBlockMemberResponseBody> ADAPTER = new ProtoAdapter_ConversationAddBlockMemberResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Repeated tag 1. An empty list is valid and is written as no bytes at all.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> failed_member_id;

  public ConversationAddBlockMemberResponseBody(List<Long> failed_member_id) {
    this(failed_member_id, ByteString.EMPTY);
  }

  public ConversationAddBlockMemberResponseBody(List<Long> failed_member_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.failed_member_id = Internal.immutableCopyOf("failed_member_id", failed_member_id);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.failed_member_id = Internal.copyOf("failed_member_id", failed_member_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationAddBlockMemberResponseBody)) return false;
    ConversationAddBlockMemberResponseBody o = (ConversationAddBlockMemberResponseBody) other;
    // Unknown fields are compared first and then the id list, element by element and in order.
    return unknownFields().equals(o.unknownFields())
        && failed_member_id.equals(o.failed_member_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed. A list whose
    // combined hash comes out as 0 is rehashed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + failed_member_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // When the list is empty nothing is appended, and the replace on the empty builder inserts
    // only the class name, so the output is "ConversationAddBlockMemberResponseBody{}".
    if (!failed_member_id.isEmpty()) builder.append(", failed_member_id=").append(failed_member_id);
    return builder.replace(0, 2, "ConversationAddBlockMemberResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationAddBlockMemberResponseBody, Builder> {
    public List<Long> failed_member_id;

    public Builder() {
      // The list starts empty and mutable so that decode can add each tag-1 value as it arrives.
      failed_member_id = Internal.newMutableList();
    }

    public Builder failed_member_id(List<Long> failed_member_id) {
      // Null elements are rejected when a list is supplied through this setter.
      Internal.checkElementsNotNull(failed_member_id);
      this.failed_member_id = failed_member_id;
      return this;
    }

    @Override
    public ConversationAddBlockMemberResponseBody build() {
      // There is no required-field check here, because the message declares only a repeated field.
      return new ConversationAddBlockMemberResponseBody(failed_member_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationAddBlockMemberResponseBody extends ProtoAdapter<ConversationAddBlockMemberResponseBody> {
    public ProtoAdapter_ConversationAddBlockMemberResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationAddBlockMemberResponseBody.class);
    }

    @Override
    public int encodedSize(ConversationAddBlockMemberResponseBody value) {
      // This must cover exactly what encode writes: every id in tag 1, plus the unknown bytes.
      return ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(1, value.failed_member_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationAddBlockMemberResponseBody value) throws IOException {
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 1, value.failed_member_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationAddBlockMemberResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each tag-1 entry appends one id, so ids keep their wire order. Any other tag is read in
      // its own encoding and kept as an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.failed_member_id.add(ProtoAdapter.INT64.decode(reader)); break;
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
    public ConversationAddBlockMemberResponseBody redact(ConversationAddBlockMemberResponseBody value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
