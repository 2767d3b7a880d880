/*
 * Holds one optional 64-bit conversation short id (tag 1) as an immutable protobuf message. A
 * Builder gathers the value, and a nested ProtoAdapter converts the message to and from wire
 * bytes. Decoding fills a Builder tag by tag and then calls build. Encoding writes tag 1 and then
 * the unknown fields kept from decoding, so tags this class does not know survive a decode and
 * re-encode round trip.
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

public final class ConversationPingRequestBody extends Message<ConversationPingRequestBody, ConversationPingRequestBody.Builder> {
  public static final ProtoAdapter<ConversationPingRequestBody> ADAPTER = new ProtoAdapter_ConversationPingRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing here applies this default: an unset field stays null after build and decode, so a
   * caller that wants zero must substitute it.
   */
  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long conversation_short_id;

  public ConversationPingRequestBody(Long conversation_short_id) {
    // Constructor for messages built in code, which carry no preserved unknown fields.
    this(conversation_short_id, ByteString.EMPTY);
  }

  public ConversationPingRequestBody(Long conversation_short_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_short_id = conversation_short_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_short_id = conversation_short_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationPingRequestBody)) return false;
    ConversationPingRequestBody o = (ConversationPingRequestBody) other;
    // Unknown fields take part in equality, so two messages with the same id but different
    // preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conversation_short_id, o.conversation_short_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // real hash of 0 is recomputed on each call. Example: id 5 and unknown-fields hash u give u*37
    // + 5.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps that first
    // separator for the class name, e.g. ", conversation_short_id=5" becomes
    // "ConversationPingRequestBody{conversation_short_id=5}". With no field set the buffer is
    // empty, replace clamps its end to the length, and the result is
    // "ConversationPingRequestBody{}".
    return builder.replace(0, 2, "ConversationPingRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationPingRequestBody, Builder> {
    public Long conversation_short_id;

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    @Override
    public ConversationPingRequestBody build() {
      // Passes the field as is, null included, together with the unknown fields collected through
      // addUnknownField during decode.
      return new ConversationPingRequestBody(conversation_short_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationPingRequestBody extends ProtoAdapter<ConversationPingRequestBody> {
    public ProtoAdapter_ConversationPingRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationPingRequestBody.class);
    }

    @Override
    public int encodedSize(ConversationPingRequestBody value) {
      // A null field adds 0 bytes, matching encode, which writes nothing for null. The two must
      // agree because the writer uses this size as the length prefix when the message is nested.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.conversation_short_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationPingRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conversation_short_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationPingRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop so the reader knows where this message's
      // bytes stop; nextTag returns -1 at that limit.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 occurs more than once, each occurrence overwrites the builder value, so the
          // last one wins.
          case 1: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognized tag is read with the raw adapter for its wire type and stored, so
            // encode can write it back unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ConversationPingRequestBody redact(ConversationPingRequestBody value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; the id is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
