/*
 * Requests messages by server id within one conversation. The conversation is identified by an
 * optional string id, type and numeric short id, and the request carries a list of server message
 * ids. The Builder gathers the values, and build() never rejects input because no field is
 * required. The nested adapter writes only set fields under tags 1 to 4 and decodes through the
 * Builder. Unrecognised tags are kept as unknown bytes that encode writes back. Equality, hashing
 * and toString each handle any optional field being null.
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

public final class GetMessagesByIdListRequestBody extends Message<GetMessagesByIdListRequestBody, GetMessagesByIdListRequestBody.Builder> {
  public static final ProtoAdapter<GetMessagesByIdListRequestBody> ADAPTER = new ProtoAdapter_GetMessagesByIdListRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Schema defaults only. build() and decode never substitute them, so unset fields stay null and
   * are left out of the encoding.
   */
  public static final String DEFAULT_CONVERSATION_ID = "";

  public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  /**
   * Tag 1, a length-delimited string. For example, "abc" encodes as 1 tag byte + 1 length byte + 3
   * bytes = 5.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String conversation_id;

  /**
   * Tag 2, a plain int32 varint. A negative value such as -1 is sign-extended and takes 10 bytes
   * after the tag.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer conversation_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conversation_short_id;

  /**
   * Tag 4, written as one tag/varint pair per id rather than as a packed block.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> server_message_id_list;

  public GetMessagesByIdListRequestBody(String conversation_id, Integer conversation_type, Long conversation_short_id, List<Long> server_message_id_list) {
    this(conversation_id, conversation_type, conversation_short_id, server_message_id_list, ByteString.EMPTY);
  }

  public GetMessagesByIdListRequestBody(String conversation_id, Integer conversation_type, Long conversation_short_id, List<Long> server_message_id_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_id = conversation_id;
    this.conversation_type = conversation_type;
    this.conversation_short_id = conversation_short_id;
    // Stored as an immutable copy, so later edits to the caller's list are not seen. A null list
    // is rejected.
    this.server_message_id_list = Internal.immutableCopyOf("server_message_id_list", server_message_id_list);
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_id = conversation_id;
    builder.conversation_type = conversation_type;
    builder.conversation_short_id = conversation_short_id;
    // A mutable copy, so changes made through the builder can't alter this instance.
    builder.server_message_id_list = Internal.copyOf("server_message_id_list", server_message_id_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMessagesByIdListRequestBody)) return false;
    GetMessagesByIdListRequestBody o = (GetMessagesByIdListRequestBody) other;
    // Internal.equals lets each nullable field match when both sides are null. The id list is
    // never null once constructed, so it is compared directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_id, o.conversation_id)
        && Internal.equals(conversation_type, o.conversation_type)
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && server_message_id_list.equals(o.server_message_id_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field contributes 0 but still goes through the multiply-by-37 step, so each field's
      // position still shapes the hash.
      result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
      result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + server_message_id_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
    if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (!server_message_id_list.isEmpty()) builder.append(", server_message_id_list=").append(server_message_id_list);
    // If nothing is set, the builder is empty and replace(0, 2, ...) clamps to its length, giving
    // GetMessagesByIdListRequestBody{}.
    return builder.replace(0, 2, "GetMessagesByIdListRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetMessagesByIdListRequestBody, Builder> {
    public String conversation_id;

    public Integer conversation_type;

    public Long conversation_short_id;

    public List<Long> server_message_id_list;

    public Builder() {
      // A mutable list, so decode can append ids with add().
      server_message_id_list = Internal.newMutableList();
    }

    public Builder conversation_id(String conversation_id) {
      this.conversation_id = conversation_id;
      return this;
    }

    public Builder conversation_type(Integer conversation_type) {
      this.conversation_type = conversation_type;
      return this;
    }

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder server_message_id_list(List<Long> server_message_id_list) {
      // Null ids are refused here. The list is stored by reference until build() copies it.
      Internal.checkElementsNotNull(server_message_id_list);
      this.server_message_id_list = server_message_id_list;
      return this;
    }

    @Override
    public GetMessagesByIdListRequestBody build() {
      // No required-field check here. A builder with nothing set yields an empty request, which
      // encodes to zero bytes apart from unknown fields.
      return new GetMessagesByIdListRequestBody(conversation_id, conversation_type, conversation_short_id, server_message_id_list, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetMessagesByIdListRequestBody extends ProtoAdapter<GetMessagesByIdListRequestBody> {
    public ProtoAdapter_GetMessagesByIdListRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMessagesByIdListRequestBody.class);
    }

    @Override
    public int encodedSize(GetMessagesByIdListRequestBody value) {
      // A null field adds nothing. For example, id "abc" (5), type 1 (2), short id 9 (2) and ids
      // [4, 5] (4) total 13 bytes plus unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.conversation_type)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.conversation_short_id)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(4, value.server_message_id_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMessagesByIdListRequestBody value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.conversation_type);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.conversation_short_id);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 4, value.server_message_id_list);
      // Unknown fields from decode go out unchanged after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMessagesByIdListRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag signals the end with -1. A repeated tag 4 appends one id per
      // occurrence, so order and duplicates follow the wire.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.server_message_id_list.add(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognised tag is decoded by its raw wire encoding and saved as an unknown
            // field instead of failing.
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
    public GetMessagesByIdListRequestBody redact(GetMessagesByIdListRequestBody value) {
      Builder builder = value.newBuilder();
      // No field is marked for redaction, so only unknown fields are dropped. Because nothing is
      // required, this build() can't throw.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
