/*
 * Holds a request for the read state of messages in one conversation: a required conversation
 * short id, an optional conversation type and a list of message ids. Values are made through the
 * nested Builder, which rejects a missing short id. The nested adapter converts them to and from
 * protobuf wire bytes. Decoding goes through the same Builder, so parsed input gets the same
 * required-field check, and tags this schema doesn't know are kept as unknown bytes and written
 * back on encode.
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

public final class GetMessageReadRequestBody extends Message<GetMessageReadRequestBody, GetMessageReadRequestBody.Builder> {
  /**
   * One shared codec. Every instance hands it to the Message superclass, and size, encode, decode
   * and redact all run through it.
   */
  public static final ProtoAdapter<GetMessageReadRequestBody> ADAPTER = new ProtoAdapter_GetMessageReadRequestBody();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  /**
   * Schema default only. Neither build() nor decode fills it in, so an unset conversation_type
   * stays null and adds no bytes when encoded.
   */
  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  /**
   * Required. build() throws while this is null, so any instance made by the builder or by decode
   * carries it.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long conversation_short_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  /**
   * Written as one tag/varint pair per id, in list order, with duplicates kept.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> message_ids;

  public GetMessageReadRequestBody(Long conversation_short_id, Integer conversation_type, List<Long> message_ids) {
    this(conversation_short_id, conversation_type, message_ids, ByteString.EMPTY);
  }

  public GetMessageReadRequestBody(Long conversation_short_id, Integer conversation_type, List<Long> message_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_short_id = conversation_short_id;
    this.conversation_type = conversation_type;
    // Stored as an immutable copy, so later changes to the caller's list don't reach this message.
    // A null list is rejected here.
    this.message_ids = Internal.immutableCopyOf("message_ids", message_ids);
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_short_id = conversation_short_id;
    builder.conversation_type = conversation_type;
    // The builder gets a mutable copy, so edits made through it leave this immutable instance
    // untouched.
    builder.message_ids = Internal.copyOf("message_ids", message_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMessageReadRequestBody)) return false;
    GetMessageReadRequestBody o = (GetMessageReadRequestBody) other;
    // The short id is compared with equals directly. The nullable conversation_type goes through
    // Internal.equals, so two nulls count as equal.
    return unknownFields().equals(o.unknownFields())
        && conversation_short_id.equals(o.conversation_short_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && message_ids.equals(o.message_ids);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means "not yet computed", so the hash is cached after the first call. A hash that
    // really is 0 is simply recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + conversation_short_id.hashCode();
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + message_ids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The short id is always appended, so the text always starts with ", ". replace(0, 2, ...)
    // swaps that prefix for the class name, giving for example
    // GetMessageReadRequestBody{conversation_short_id=7}.
    builder.append(", conversation_short_id=").append(conversation_short_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (!message_ids.isEmpty()) builder.append(", message_ids=").append(message_ids);
    return builder.replace(0, 2, "GetMessageReadRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetMessageReadRequestBody, Builder> {
    public Long conversation_short_id;

    public Integer conversation_type;

    public List<Long> message_ids;

    public Builder() {
      // Starts with a mutable list so decode can append ids with add() instead of going through
      // the setter.
      message_ids = Internal.newMutableList();
    }

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    public Builder message_ids(List<Long> message_ids) {
      // Rejects null elements up front. The list reference itself is stored, and build() makes the
      // immutable copy later.
      Internal.checkElementsNotNull(message_ids);
      this.message_ids = message_ids;
      return this;
    }

    @Override
    public GetMessageReadRequestBody build() {
      if (conversation_short_id == null) {
        throw Internal.missingRequiredFields(conversation_short_id, "conversation_short_id");
      }
      return new GetMessageReadRequestBody(conversation_short_id, conversation_type, message_ids, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetMessageReadRequestBody extends ProtoAdapter<GetMessageReadRequestBody> {
    public ProtoAdapter_GetMessageReadRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMessageReadRequestBody.class);
    }

    @Override
    public int encodedSize(GetMessageReadRequestBody value) {
      // Each set field costs its tag plus a varint, and a null field costs nothing. For example,
      // short id 5, no type and ids [1, 2] give 2 + 0 + 4 = 6 bytes, plus any unknown bytes.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.conversation_short_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.conversation_type)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(3, value.message_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMessageReadRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conversation_short_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.conversation_type);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 3, value.message_ids);
      // Unknown fields captured during decode are appended verbatim, so they survive a
      // decode/encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMessageReadRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. Each time tag 3 appears, one more
      // id is appended.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.message_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read using its raw wire encoding and kept as an unknown field
            // instead of being dropped.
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
    public GetMessageReadRequestBody redact(GetMessageReadRequestBody value) {
      Builder builder = value.newBuilder();
      // No field is marked for redaction, so redacting only drops unknown fields. build() still
      // enforces the short id.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
