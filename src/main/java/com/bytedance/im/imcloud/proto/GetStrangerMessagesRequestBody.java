/*
 * Holds an immutable protobuf request that names a stranger conversation by numeric short id and
 * carries a reset_unread_count flag, with its Builder and adapter. Callers create it through the
 * Builder or a constructor, and the adapter writes both fields by tag and reads them back. Any
 * other tag is preserved as an unknown field through newBuilder and re-encoding. Neither field is
 * required, so an empty input decodes to a message with both fields null.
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

public final class GetStrangerMessagesRequestBody extends Message<GetStrangerMessagesRequestBody, GetStrangerMessagesRequestBody.Builder> {
  public static final ProtoAdapter<GetStrangerMessagesRequestBody> ADAPTER = new ProtoAdapter_GetStrangerMessagesRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * These constants are not applied anywhere in the class. An absent short id or flag decodes to
   * null, and the caller must supply a fallback.
   */
  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final Boolean DEFAULT_RESET_UNREAD_COUNT = false;

  /**
   * The short id is an int64 under tag 1. A negative id still encodes, but as a ten-byte varint.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conversation_short_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean reset_unread_count;

  public GetStrangerMessagesRequestBody(Long conversation_short_id, Boolean reset_unread_count) {
    // Form for callers with no unknown fields to carry.
    this(conversation_short_id, reset_unread_count, ByteString.EMPTY);
  }

  public GetStrangerMessagesRequestBody(Long conversation_short_id, Boolean reset_unread_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_short_id = conversation_short_id;
    this.reset_unread_count = reset_unread_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies both fields and the unknown fields, so rebuilding without changes gives an equal
    // message.
    builder.conversation_short_id = conversation_short_id;
    builder.reset_unread_count = reset_unread_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetStrangerMessagesRequestBody)) return false;
    GetStrangerMessagesRequestBody o = (GetStrangerMessagesRequestBody) other;
    // Unknown fields count toward equality. A null flag and false are not equal here.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_short_id, o.conversation_short_id)
        && Internal.equals(reset_unread_count, o.reset_unread_count);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited field unless it works out to 0. With running value h,
    // a null short id and a false flag, the result is (h*37+0)*37+1237.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      result = result * 37 + (reset_unread_count != null ? reset_unread_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    if (reset_unread_count != null) builder.append(", reset_unread_count=").append(reset_unread_count);
    // With short id 7 and the flag false, this prints
    // GetStrangerMessagesRequestBody{conversation_short_id=7, reset_unread_count=false}. With both
    // fields null it prints the name followed by {}.
    return builder.replace(0, 2, "GetStrangerMessagesRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetStrangerMessagesRequestBody, Builder> {
    public Long conversation_short_id;

    public Boolean reset_unread_count;

    /**
     * Stores the value with no check. Null, zero and negative ids are all accepted.
     */
    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder reset_unread_count(Boolean reset_unread_count) {
      this.reset_unread_count = reset_unread_count;
      return this;
    }

    @Override
    public GetStrangerMessagesRequestBody build() {
      // Carries the unknown fields collected in the builder into the message.
      return new GetStrangerMessagesRequestBody(conversation_short_id, reset_unread_count, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetStrangerMessagesRequestBody extends ProtoAdapter<GetStrangerMessagesRequestBody> {
    public ProtoAdapter_GetStrangerMessagesRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, GetStrangerMessagesRequestBody.class);
    }

    @Override
    public int encodedSize(GetStrangerMessagesRequestBody value) {
      // A short id of 300 costs 3 bytes (key plus two-byte varint), and a set flag costs 2. Null
      // fields cost 0 here and are skipped by encode.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.conversation_short_id)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.reset_unread_count)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetStrangerMessagesRequestBody value) throws IOException {
      // Fields go out in tag order, and the unknown bytes are appended unchanged.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conversation_short_id);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.reset_unread_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetStrangerMessagesRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading stops at -1. A repeated tag replaces the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.reset_unread_count(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unrecognized tag is read raw by its peeked encoding so it can be written out
            // again.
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
    public GetStrangerMessagesRequestBody redact(GetStrangerMessagesRequestBody value) {
      // Both known fields are kept, and only unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
